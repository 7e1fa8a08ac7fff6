/*
 * Robolectric test of feedback written from the write button on the messages screen. A text of
 * only spaces is refused with a toast and the page stays open. A real text is sent, confirmed by a
 * toast, and the page finishes.
 */
package com.lanlevel.app.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void feedbackFromTheMessagesWriteButtonIsSentAndAnEmptyTextIsRefused() throws Exception {
        BTCMainActivity main = App.startSignedIn();
        App.click(main.findViewById(R.id.tab_my));
        App.click(main.findViewById(R.id.rl_mymsg));
        PopActivity messages = App.open(main, PopActivity.class);
        App.click(messages.findViewById(R.id.iv_write));
        PopActivity feedback = App.open(messages, PopActivity.class);
        assertEquals("意见反馈", App.texts(feedback.findViewById(R.id.top_menu_text_title)).trim());

        EditText text = feedback.findViewById(R.id.et_content);
        // Two spaces rather than an empty string: text holding only spaces must also count as no
        // content.
        text.setText("  ");
        App.click(feedback.findViewById(R.id.submit));
        App.waitForToast("请输入反馈内容");
        // The page must stay open after the refusal, so the user can still edit the text.
        assertFalse(feedback.isFinishing());

        text.setText("目录页能否加上搜索？");
        App.click(feedback.findViewById(R.id.submit));
        App.waitForToast("提交成功，感谢您的反馈！");
        assertTrue(feedback.isFinishing());
    }
}
