/*
 * Robolectric tests of buying chapters inside the reader: a paid chapter shows a pay dialog
 * instead of its text, and buying it needs a login. Once bought, the chapter shows and auto-buy
 * also buys the next chapter as it loads, charging each chapter once. With too few coins the
 * dialog becomes a top-up prompt that opens the charge screen. The helpers drive the reader with
 * taps at fractions of its width and return the dialog's texts. The Backend rule supplies each
 * test's server data, and the @After hook puts the billing stub back to unpaid.
 */
package com.lanlevel.app.fragment.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.billing.BillingStub;
import com.lanlevel.app.App;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.dialog.ChargeDialog;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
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
        // The third test switches the stub to paid; without this reset, a later test's purchase
        // would succeed where it expects a cancel.
        BillingStub.setPaid(false);
    }

    /** Reads on from chapter 1 until the paid chapter 3 asks to be bought. */
    private static String turnToChapter3(ReadBookActivity reader) throws Exception {
        // A tap at 0.9 of the width pages forward. Chapter 1 may span several pages, so this loops
        // until the first position value reaches 2, chapter 2, rather than tapping a fixed number
        // of times.
        while (Reader.pos(reader)[0] < 2) {
            Reader.tap(reader, 0.9f);
        }
        // This tap asks for chapter 3, which is paid. The reader keeps chapter 2 on screen, as the
        // tests assert, and raises the pay dialog.
        Reader.tap(reader, 0.9f);
        // Waits for the dialog and also for its tv_user_rest field to hold text, since that field
        // can still be empty when the dialog first shows and callers match on the coin amounts.
        Backend.await(() -> Reader.showing(ReadPayDialog.class) != null
                && ((TextView) Reader.showing(ReadPayDialog.class).findViewById(R.id.tv_user_rest)).length() > 0);
        // The dialog's texts come back as one string, so callers can match a run such as a price
        // followed by a button label.
        return App.texts(Reader.showing(ReadPayDialog.class).getWindow().getDecorView());
    }

    private static void switchAutoBuyOn(ReadBookActivity reader) throws Exception {
        Reader.tap(reader, 0.5f);
        App.click(reader.findViewById(R.id.tvBookMore));
        App.click(reader.findViewById(R.id.iv_switch_close));
        Reader.tap(reader, 0.5f);
    }

    /** Chapter 3 from the contents, with auto-buy on and too few coins: the top-up prompt leads to the top-up screen. */
    private static TestChargeActivity topUpFromTheContents(ReadBookActivity reader) throws Exception {
        Reader.contents(reader);
        // Picks chapter 3 by title. With auto-buy on and a balance too small, the reader shows
        // ChargeDialog rather than ReadPayDialog.
        App.tap(reader.findViewById(R.id.rv_directory), "第三章 剑意");
        App.click(Reader.showing(ChargeDialog.class).findViewById(R.id.submit));
        // The dialog's submit starts TestChargeActivity, and settle lets it load before the caller
        // clicks pay.
        TestChargeActivity charge = App.open(reader, TestChargeActivity.class);
        App.settle();
        return charge;
    }

    @Test
    public void aPaidChapterAsksToPayInsteadOfShowingItsTextAndBuyingNeedsALogin() throws Exception {
        // Not signed in: the price still shows, but subscribing opens the login fragment and
        // chapter 2 stays on screen.
        ReadBookActivity reader = Reader.open();
        assertTrue(turnToChapter3(reader).contains("10 coins\n"));
        assertEquals(Reader.chapter("101", 2), Reader.shown(reader));
        App.click(Reader.showing(ReadPayDialog.class).findViewById(R.id.tv_subsrcibe_chapter));
        App.open(reader, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof UserPreLoginFragment);
        assertEquals(Reader.chapter("101", 2), Reader.shown(reader));
    }

    @Test
    public void buyingAPaidChapterShowsItAndTheNextIsBoughtOnOpeningEachChargedOnce() throws Exception {
        ReadBookActivity reader = Reader.readNow(Reader.featuredBook(App.startSignedIn()));
        String dialog = turnToChapter3(reader);
        // 100 coins is the signed-in balance, shown beside the Subscribe button and the chapter
        // title.
        assertTrue(dialog, dialog.contains("10 coins\n") && dialog.contains("100 coins\nSubscribe\n第三章 剑意"));

        ReadPayDialog pay = Reader.showing(ReadPayDialog.class);
        App.click(pay.findViewById(R.id.tv_subsrcibe_chapter));
        Backend.await(() -> !pay.isShowing());
        assertEquals(Reader.chapter("101", 3), Reader.shown(reader));
        // The server record of chapter 10103 must now read paid while is_free stays 0.
        assertTrue(Reader.item("10103").contains("\"is_free\":\"0\",\"is_pay\":\"1\""));
        // auto-buy (checked in the dialog) buys chapter 4 as it is loaded to read ahead
        Backend.await(() -> Reader.coins() == 80);
        Reader.tap(reader, 0.9f);
        assertEquals(Reader.chapter("101", 4), Reader.shown(reader));
        // Going back to chapter 3 and forward again must raise no pay dialog and leave the balance
        // at 80, so chapter 4 is not charged twice.
        Reader.tap(reader, 0.1f);
        assertEquals(Reader.chapter("101", 3), Reader.shown(reader));
        Reader.tap(reader, 0.9f);
        assertEquals(4, Reader.pos(reader)[0]);
        assertNull(Reader.showing(ReadPayDialog.class));
        assertEquals(80, Reader.coins());
    }

    @Test
    public void withTooFewCoinsTheReaderAsksToTopUpAndOpensTheChapterOnceToppedUp() throws Exception {
        // Registers a fresh user and stores its token as the session, so the reader runs with a
        // balance of 0.
        String token = Reader.server("/user/register", "{\"username\":\"poor\",\"password\":\"x\"}")
                .getJSONObject("data").getString("token");
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(token);
        ReadBookActivity reader = Reader.open();
        switchAutoBuyOn(reader);

        // reading on into the paid chapter, auto-buy cannot pay: it asks to top up and auto-buy goes off
        String dialog = turnToChapter3(reader);
        assertTrue(dialog, dialog.contains("0 coins\nTop up & subscribe\n"));
        assertEquals(Reader.chapter("101", 2), Reader.shown(reader));
        // After the failed automatic purchase, the server turns is_auto_pay to 0 on the book's
        // item 10101; the test waits for that before closing the dialog.
        Backend.await(() -> Reader.item("10101").contains("\"is_auto_pay\":\"0\""));
        App.click(Reader.showing(ReadPayDialog.class).findViewById(R.id.iv_close));

        // auto-buy on, the chapter opened asks to top up: cancelled (result 7), it stays unpaid
        switchAutoBuyOn(reader);
        TestChargeActivity charge = topUpFromTheContents(reader);
        App.click(charge.findViewById(R.id.tv_pay));
        // Hands the charge screen's result back to the reader. After a cancel, no ChargeDialog may
        // reopen and nothing is charged.
        Reader.returnResult(reader, charge);
        assertNull(Reader.showing(ChargeDialog.class));
        assertEquals(Reader.chapter("101", 2), Reader.shown(reader));
        assertEquals(0, Reader.coins());

        // paid (result 6): the chapter is loaded again, bought by auto-buy, and shown
        charge = topUpFromTheContents(reader);
        BillingStub.setPaid(true);
        App.click(charge.findViewById(R.id.tv_pay));
        // Waits for the charge screen to finish, so its result code is set before it is returned.
        Backend.await(charge::isFinishing);
        Reader.returnResult(reader, charge);
        Backend.await(() -> Reader.pos(reader)[0] == 3);
        assertEquals(Reader.chapter("101", 3), Reader.shown(reader));
        // The top-up uses the preselected item of 500 + 50 = 550 coins. Two chapters at 10 each
        // are then bought: chapter 3 and the next one loaded ahead.
        Backend.await(() -> Reader.coins() == 550 - 10 - 10);
    }
}
