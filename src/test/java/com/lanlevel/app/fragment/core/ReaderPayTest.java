package com.lanlevel.app.fragment.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billing.BillingStub;
import com.lanlevel.app.App;
import com.lanlevel.app.fragment.dialog.ChargeDialog;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderPayTest {
    @Rule
    public Backend backend = new Backend();

    @After
    public void billingUnpaid() {
        BillingStub.setPaid(false);
    }

    /** Reads on from the first chapter until the paid chapter 3 asks to be bought. */
    private static ReadPayDialog turnToChapter3(ReadBookActivity reader) throws Exception {
        while (Reader.pos(reader)[0] < 2) {
            Reader.tap(reader, 0.9f);
        }
        Reader.tap(reader, 0.9f);
        return Reader.showing(ReadPayDialog.class);
    }

    private static TestChargeActivity topUpFromTheContents(ReadBookActivity reader) throws Exception {
        App.click(reader.findViewById(R.id.tvBookReadToc));
        Reader.frames(reader);
        Reader.clickText(reader.findViewById(R.id.vp_book), "第三章 剑意");
        App.click(Reader.showing(ChargeDialog.class).findViewById(R.id.submit));
        TestChargeActivity charge = App.open(reader, TestChargeActivity.class);
        App.settle();
        return charge;
    }

    private static void switchAutoBuyOn(ReadBookActivity reader) throws Exception {
        Reader.tap(reader, 0.5f);
        App.click(reader.findViewById(R.id.tvBookMore));
        App.click(reader.findViewById(R.id.iv_switch_close));
        Reader.tap(reader, 0.5f);
    }

    @Test
    public void buyingAPaidChapterShowsItAndTheNextIsBoughtOnOpeningEachChargedOnce() throws Exception {
        ReadBookActivity reader = Reader.readNow(Reader.featuredBook(App.startSignedIn()));
        ReadPayDialog pay = turnToChapter3(reader);
        String shown = App.texts(pay.getWindow().getDecorView());
        assertTrue(shown, shown.contains("10 coins\n") && shown.contains("100 coins\nSubscribe\n第三章 剑意"));

        App.click(pay.findViewById(R.id.tv_subsrcibe_chapter));
        assertFalse(pay.isShowing());
        assertEquals(Reader.chapter("101", 3), Reader.shown(reader));
        assertTrue(Reader.server("/book/item_info", "{\"id\":\"10103\"}", App.DEMO_TOKEN).toString()
                .contains("\"is_free\":\"0\",\"is_pay\":\"1\""));
        // auto-buy (checked in the dialog) bought chapter 4 as it was loaded to read ahead
        assertEquals(80, Reader.coins(App.DEMO_TOKEN));
        Reader.tap(reader, 0.9f);
        assertEquals(Reader.chapter("101", 4), Reader.shown(reader));
        Reader.tap(reader, 0.1f);
        assertEquals(Reader.chapter("101", 3), Reader.shown(reader));
        Reader.tap(reader, 0.9f);
        assertEquals(4, Reader.pos(reader)[0]);
        assertNull(Reader.showing(ReadPayDialog.class));
        assertEquals(80, Reader.coins(App.DEMO_TOKEN));
    }

    @Test
    public void withTooFewCoinsTheReaderAsksToTopUpAndOpensTheChapterOnceToppedUp() throws Exception {
        String token = Reader.server("/user/register", "{\"username\":\"poor\",\"password\":\"x\"}", "")
                .getAsJsonObject("data").get("token").getAsString();
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(token);
        ReadBookActivity reader = Reader.readNow(Reader.featuredBook(App.start()));
        switchAutoBuyOn(reader);

        // reading on into the paid chapter, auto-buy cannot pay: it asks to top up and auto-buy goes off
        ReadPayDialog pay = turnToChapter3(reader);
        String shown = App.texts(pay.getWindow().getDecorView());
        assertTrue(shown, shown.contains("0 coins\nTop up & subscribe\n"));
        assertEquals(Reader.chapter("101", 2), Reader.shown(reader));
        assertTrue(Reader.server("/book/item_info", "{\"id\":\"10101\"}", token).toString().contains("\"is_auto_pay\":\"0\""));
        App.click(pay.findViewById(R.id.iv_close));

        // with auto-buy on, opening the chapter asks to top up: cancelled (result 7) it stays unpaid
        switchAutoBuyOn(reader);
        TestChargeActivity charge = topUpFromTheContents(reader);
        App.click(charge.findViewById(R.id.tv_pay));
        Reader.returnResult(reader, charge);
        assertNull(Reader.showing(ChargeDialog.class));
        assertEquals(Reader.chapter("101", 2), Reader.shown(reader));
        assertEquals(0, Reader.coins(token));

        // a paid top-up (result 6) opens the chapter, bought automatically
        charge = topUpFromTheContents(reader);
        BillingStub.setPaid(true);
        App.click(charge.findViewById(R.id.tv_pay));
        Reader.returnResult(reader, charge);
        assertEquals(Reader.chapter("101", 3), Reader.shown(reader));
        assertEquals(550 - 10 - 10, Reader.coins(token));
    }
}
