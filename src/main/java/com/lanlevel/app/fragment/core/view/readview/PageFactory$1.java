package com.lanlevel.app.fragment.core.view.readview;

import android.graphics.Canvas;
import android.text.TextUtils;

import com.quanenor.api.ApiClient;
import com.quanenor.api.response.UserGetResponse;
import com.lanlevel.app.event.StatusEvent;
import com.lanlevel.app.fragment.core.manager.SettingManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class PageFactory$1 implements ApiClient.OnSuccessListener
{
    final Canvas canvas;
    final PageFactory pageFactory;
    
    PageFactory$1(PageFactory pagefactory, Canvas canvas)
    {
        pageFactory = pagefactory;
        this.canvas = canvas;
    }
    
    public void callback(JSONObject jsonobject)
    {
        UserGetResponse usergetresponse = new UserGetResponse(jsonobject);
        if (!TextUtils.isEmpty(usergetresponse.data.score)) {
            if (TextUtils.isEmpty(pageFactory.bookItemTable.item_coin)) {
                pageFactory.bookItemTable.item_coin = "0";
                pageFactory.isLoadAnim = true;
                pageFactory.currentPage = 0;
                pageFactory.bookItemTable = SettingManager.getInstance().getBookItem(pageFactory.bookId, pageFactory.bookItemTable.next_id);
                pageFactory.setTitle(pageFactory.bookItemTable.title);
                pageFactory.setBookItemTable(pageFactory.bookItemTable);
                pageFactory.onDraw(canvas, pageFactory.bookItemTable);
                pageFactory.onCacheReadListener(pageFactory.bookId, "" + pageFactory.currentChapter, pageFactory.bookItemTable);
                pageFactory.isComplete = true;
                pageFactory.returnValue();
                return;
            } else if (Integer.parseInt(usergetresponse.data.score) >= Integer.parseInt(pageFactory.bookItemTable.item_coin)) {
                pageFactory.isLoadAnim = true;
                pageFactory.currentPage = 0;
                pageFactory.bookItemTable = SettingManager.getInstance().getBookItem(pageFactory.bookId, pageFactory.bookItemTable.next_id);
                pageFactory.setTitle(pageFactory.bookItemTable.title);
                pageFactory.setBookItemTable(pageFactory.bookItemTable);
                pageFactory.onDraw(canvas, pageFactory.bookItemTable);
                pageFactory.onCacheReadListener(pageFactory.bookId, "" + pageFactory.currentChapter, pageFactory.bookItemTable);
                pageFactory.isComplete = true;
                pageFactory.returnValue();
                return;
            } else {
                pageFactory.isLoadAnim = false;
                pageFactory.onChapterFreeByNoAutoPay(pageFactory.bookId, SettingManager.getInstance().getBookItem(pageFactory.bookId, pageFactory.bookItemTable.next_id));
                pageFactory.isComplete = true;
                EventBus.getDefault().post(new StatusEvent("OK"));
                pageFactory.returnNoMoneyValue();
                return;
            }
        } else {
            pageFactory.isLoadAnim = false;
            EventBus.getDefault().post(new StatusEvent("OK"));
            pageFactory.onChapterFreeByAutoPayNoMoney(pageFactory.bookId, SettingManager.getInstance().getBookItem(pageFactory.bookId, pageFactory.bookItemTable.next_id));
            pageFactory.isComplete = true;
            pageFactory.returnNoMoneyValue();
            return;
        }
    }
}
