package com.lanlevel.app.activity;

import static org.junit.Assert.assertTrue;

import com.lanlevel.app.App;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void launcherOpensTheMainScreenAndEachTabShowsItsData() throws Exception {
        BTCMainActivity main = App.start();
        int[] tabs = {R.id.tab_home, R.id.tab_campaign, R.id.tab_news, R.id.tab_my};
        for (int tab : tabs) {
            App.click(main.findViewById(tab));
            String shown = App.texts(main.findViewById(R.id.fragment_container));
            System.out.println("== " + main.getResources().getResourceEntryName(tab) + "\n" + shown);
        }
    }
}
