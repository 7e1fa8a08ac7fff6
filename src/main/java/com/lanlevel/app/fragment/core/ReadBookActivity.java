/*
 * Runs the book-reading screen. The book arrives as intent extras, packed by the static
 * startActivity helper and read back in initDatas. A chapter is then either restored from
 * SettingManager's cached reading item or fetched with doBookItem_info, and getBookTocInfo routes
 * paid chapters to the pay or charge dialogs before showChapterRead hands the text to a
 * BaseReadView page widget. The widget reports chapter changes, preload requests, load failures
 * and centre taps through ReadListener. EventBus events from the directory and bookmark fragments
 * re-enter the same fetch path. The activity shares currentChapter, maxChapter, bookItemTable,
 * startRead and isJumpChapter across all of these paths, and configViews relies on fields that
 * initDatas sets first.
 */
package com.lanlevel.app.fragment.core;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBook_user_addRequest;
import com.quanenor.api.request.BookFavsRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.BookItem_listRequest;
import com.quanenor.api.response.BookItem_infoResponse;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_itemTable;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.detai.DetailPagerAdapter;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.BookMarkClickEvent;
import com.lanlevel.app.event.DeleteBookMarkClickEvent;
import com.lanlevel.app.event.DirectoryClickEvent;
import com.lanlevel.app.event.FinishEvent;
import com.lanlevel.app.event.ModeChangeEvent;
import com.lanlevel.app.event.OpenEvent;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.event.ReadListenEvent;
import com.lanlevel.app.event.StatusEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.core.adapter.ReadThemeAdapter;
import com.lanlevel.app.fragment.core.base.BaseActivity;
import com.lanlevel.app.fragment.core.bean.support.BookMark;
import com.lanlevel.app.fragment.core.bean.support.ReadTheme;
import com.lanlevel.app.fragment.core.manager.CacheManager;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.core.manager.ThemeManager;
import com.lanlevel.app.fragment.core.view.readview.BaseReadView;
import com.lanlevel.app.fragment.core.view.readview.OnReadStateChangeListener;
import com.lanlevel.app.fragment.core.view.readview.OverlappedWidget;
import com.lanlevel.app.fragment.core.view.readview.PageWidget;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.fragment.detail.CommunityFragment;
import com.lanlevel.app.fragment.dialog.BookShelfDialog;
import com.lanlevel.app.fragment.dialog.ChargeDialog;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.lanlevel.app.fragment.directory.MarkListFragment;
import com.lanlevel.app.fragment.directory.ReadDirectoryListFragment;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.app.sqlite.DBManager;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.tinterface.BackHandledInterface;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;
import com.lanlevel.tframework.utils.FileManager;
import com.lanlevel.tframework.utils.LogUtils;
import com.lanlevel.tframework.utils.ScreenUtils;
import com.lanlevel.tframework.utils.SharedPreferencesUtil;
import com.lanlevel.tframework.utils.PropertiesUtil;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：阅读界面
 */
public class ReadBookActivity extends BaseActivity implements BackHandledInterface {

    private static final int READ_PHONE_STATE = 1;

    @InjectView(R.id.rl_book_read_root)
    RelativeLayout mRlBookReadRoot;
    @InjectView(R.id.fl_read_widget)
    FrameLayout flReadWidget;
    @InjectView(R.id.dl_root)
    DrawerLayout dlRoot; // 根布局
    @InjectView(R.id.ll_book_read_top)
    LinearLayout mLlBookReadTop; // 顶部
    @InjectView(R.id.tv_book_read_comment)
    TextView mTvBookReadComment; // 评论
    @InjectView(R.id.view_bottom_bar)
    View viewBottomBar; // 底部bar
    @InjectView(R.id.fl_book_read_bottom)
    FrameLayout mLlBookReadBottom; // 底部
    @InjectView(R.id.tv_book_read_toc)
    TextView mTvBookReadToc; // 章节目录
    @InjectView(R.id.tv_book_read_mode)
    TextView mTvBookReadMode; // 白天黑夜切换
    @InjectView(R.id.tv_book_read_settings)
    TextView mTvBookReadSettings; // 设置的切换
    @InjectView(R.id.tv_book_read_more)
    TextView mTvBookReadMore; // 更多的切换
    @InjectView(R.id.ll_readMore)
    LinearLayout llReadMore; // 更多布局
    @InjectView(R.id.rl_readAaSet)
    LinearLayout rlReadAaSet; // ReadAaSet
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout; // 目录+书签
    @InjectView(R.id.viewPager)
    ViewPager viewPagerBook; // 目录+书签预览
    @InjectView(R.id.tv_book_comment)
    TextView tvCommentNums;
    @InjectView(R.id.tv_book_read_toc_title)
    TextView mTvBookReadTocTitle; // 标题
    @InjectView(R.id.iv_add_mark)
    ImageView ivAddMark; // 添加书签
    @InjectView(R.id.iv_back)
    ImageView ivBack; // 返回
    @InjectView(R.id.rl_book_detail)
    RelativeLayout rlBookDetail;

    /**
     * Window decor view, captured in configViews; hideReadBar and showReadBar set system UI flags
     * on it, so neither may run before configViews.
     */
    private View decodeView;
    // 自定义view
    private BaseReadView mPageWidget;
    /**
     * Theme grid adapter built in initAASet; changedMode calls select on it, so changedMode must
     * not run before initAASet has created it.
     */
    private ReadThemeAdapter gvAdapter;
    /**
     * Theme entries from ThemeManager for the current theme; the grid click handler treats the
     * last entry as night mode and every earlier one as a day theme.
     */
    private List<ReadTheme> themes;
    /**
     * 阅读主题切换
     **/
    @InjectView(R.id.gv_theme)
    GridView gvTheme;
    @InjectView(R.id.rl_gv_theme)
    RelativeLayout rlGvTheme;
    /**
     * 亮度调节
     **/
    @InjectView(R.id.seekbar_lightness)
    SeekBar seekbarLightness;
    @InjectView(R.id.rl_brightness)
    RelativeLayout rlBrightness;
    @InjectView(R.id.tv_system_brightness)
    TextView tvSystemBrightness;
    /**
     * 翻页方式
     **/
    @InjectView(R.id.rl_page_setting)
    RelativeLayout rlPageSetting;
    @InjectView(R.id.tv_flip_parallel)
    TextView tvFlipParallel;
    @InjectView(R.id.tv_flip_none)
    TextView tvFlipNone;
    // 开关
    @InjectView(R.id.iv_switch_close)
    ImageView ivSwitchClose;
    @InjectView(R.id.iv_switch_open)
    ImageView ivSwitchOpen;
    // 整个字体大小设置区域
    @InjectView(R.id.rl_font)
    RelativeLayout rlFont;
    // 字体大小调节
    @InjectView(R.id.seekbar_font_size)
    SeekBar seekbarFontSize;
    @InjectView(R.id.tv_default_font)
    TextView tvDefaultFont;
    @InjectView(R.id.tv_default_bg)
    TextView tvDefaultBg;
    @InjectView(R.id.tv_fontsize_minus)
    TextView tvFontsizeMinus;
    @InjectView(R.id.tv_fontsize_plus)
    TextView tvFontsizePlus;
    @InjectView(R.id.tv_reduce_font)
    TextView tvReduceFont;
    @InjectView(R.id.tv_plus_font)
    TextView tvPlusFont;
    // auto_subscribe布局
    @InjectView(R.id.rl_auto_subscribe)
    RelativeLayout rlAutoSubsribe;
    @InjectView(R.id.iv_auto_subscribe)
    ImageView ivAutoSubscribe;
    // 当前章节实体
    Book_itemTable bookItemTable;
    // 章节列表
    private List<Book_itemTable> mChapterList = new ArrayList<>();
    private BookItem_listRequest bookItemListRequest;
    // 书籍详情实体
    BookTable recommendBooks;
    // 网络请求
    ApiClient apiClient;
    // 书籍id
    String bookId;
    // 跳转类型
    String isJumpChapter;
    // 是否已加入书架
    private String isFavs;
    // 目录和书签页
    List<BaseFrameFragment> fragmentList;
    DetailPagerAdapter detailPagerAdapter;
    // Tab内容
    ReadDirectoryListFragment readDirectoryListFragment;
    // Tab内容
    MarkListFragment markListFragment;
    // currentChapter
    int currentChapter = 1;
    // maxChapter
    int maxChapter = 0;
    // startChapter
    private int startChapter = 1;
    // 是否开始阅读的状态
    private boolean startRead = false;
    // 当前阅读主题
    private int curTheme = -1;
    // 书签跳转的起止位置
    int bookMarkStartPosition;
    int bookMarkEndPosition;
    /**
     * Created at the end of initDatas; every bookmark check in this class returns early while it
     * is null, so the bookmark icon is not updated if initDatas returned before this point.
     */
    private DBManager dbManager;
    /**
     * 广播接受者对象
     **/
    private Receiver receiver = new Receiver();
    /**
     * Registered with intentFilter2 (time ticks) in initPagerWidget; unregistered only in
     * onDestroy, unlike receiver, which is dropped on the first page flip or directory jump.
     */
    private Receiver2 receiver2 = new Receiver2();
    /**
     * 意图筛选器对象
     **/
    private IntentFilter intentFilter = new IntentFilter();
    /**
     * Filled in initDatas but registered only in initPagerWidget, which is why initDatas must run
     * before configViews.
     */
    private IntentFilter intentFilter2 = new IntentFilter();
    /**
     * 格式化对象
     **/
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    private boolean isAutoLightness = false;
    // 是否来自SD卡
    private boolean isFromSD = false;
    private int page = 1;
    // 是否允许接受电量变化
    private boolean isCanReceive = true;
    int alertCount = 0;
    BookShelfDialog bookShelfDialog;
    /**
     * The single pay dialog this activity keeps; every path dismisses a showing one before
     * creating the next, and onResume refreshes its user data after login.
     */
    ReadPayDialog readPayDialog;
    /**
     * Charge dialog shown when auto-pay is on but the chapter is unpaid; the request code 6 branch
     * of onActivityResult dismisses it.
     */
    ChargeDialog chargeDialog;
    /**
     * Read, together with tempMaxChapter and tempBookItemTable, by the request code 6 branch of
     * onActivityResult; when either string is empty, the current counters are kept and only the
     * chapter id is re-fetched.
     */
    String tempCurrentChapter;
    String tempMaxChapter;
    Book_itemTable tempBookItemTable;

    /**
     * Set by readClickChapter and consumed by the next successful getBookTocInfo response, which
     * posts ReFreshShelfEvent once and clears it, so other chapter loads don't refresh the shelf.
     */
    private boolean isDirectoryEvent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @InjectView field; each later method that touches a view depends on this
        // running first.
        ButterKnife.inject(this);
        getCacheData();
    }

    @Override
    public int getLayoutId() {
        // Fullscreen and the inherited statusBarColor are set here, before the layout id is
        // returned, so they are in place by the time the window content is built.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        statusBarColor = ContextCompat.getColor(this, R.color.reader_menu_bg_color);
        return R.layout.activity_read;
    }

    /**
     * Packs the extras under the keys initDatas reads back; flag becomes isJumpChapter, and the
     * two positions are used only when flag is "2", where showChapterRead passes them to
     * setPosition.
     */
    public static void startActivity(Context context, BookTable recommendBooks, boolean isFromSD, String flag, int bookStartPosition, int bookEndPosition) {
        context.startActivity(new Intent(context, ReadBookActivity.class)
                .putExtra("recommendBooksBean", recommendBooks)
                .putExtra("isFromSD", isFromSD)
                .putExtra("type", flag)
                .putExtra("bookStartPosition", bookStartPosition)
                .putExtra("bookEndPosition", bookEndPosition));
    }

    @Override
    public void initDatas() {
        // Every other field this method sets depends on the book extra.
        recommendBooks = (BookTable) getIntent().getSerializableExtra("recommendBooksBean");
        // Without a book nothing below runs, so bookId stays null and dbManager is never created;
        // the bookmark checks elsewhere then return early.
        if (recommendBooks == null) {
            return;
        }
        // 判断此书籍是否加入书架
        if (TextUtils.isEmpty(recommendBooks.is_favs) ||
                recommendBooks.is_favs.equals("")) {
            // isFavs "0" makes both the back key and onClick show the add-to-shelf dialog, because
            // they prompt whenever isFavs is non-empty and not "1".
            isFavs = "0";
        } else {
            isFavs = recommendBooks.is_favs;
        }
        bookId = recommendBooks.id;
        // 是否来自SD卡
        isFromSD = getIntent().getBooleanExtra("isFromSD", false);
        // 跳转类型
        isJumpChapter = getIntent().getStringExtra("type");
        bookMarkStartPosition = getIntent().getIntExtra("bookStartPosition", 0);
        bookMarkEndPosition = getIntent().getIntExtra("bookEndPosition", 0);
        // Type "2" is not persisted, so the stored jump type keeps its previous value;
        // ReadListener copies that stored value back into isJumpChapter after the first chapter
        // change, so later navigation stops using the bookmark positions.
        if (!isJumpChapter.equals("2")) {
            SharedPrefsUtil.getInstance(getApplicationContext()).setJumpType(isJumpChapter);
        }

        // 注册eventBus
        EventBus.getDefault().register(this);
        // Loading dialog; it is closed by the cache path of readCurrentChapter, by
        // showChapterRead, or by the pay branches of getBookTocInfo.
        showDialog();

        //init title
        mTvBookReadTocTitle.setText(recommendBooks.title);

        // At this point the chapter list is still empty and is serialised as an empty JSON array;
        // onClickToc later refreshes the fragment with the current counters.
        readDirectoryListFragment = ReadDirectoryListFragment.newInstance(new Gson().toJson(mChapterList), bookId, currentChapter, startChapter, "0");
        markListFragment = MarkListFragment.newInstance("", "");
        // 关联
        fragmentList = new ArrayList<>();
        fragmentList.add(readDirectoryListFragment);
        fragmentList.add(markListFragment);
        // Page order follows fragmentList: index 0 is the directory and index 1 the bookmarks,
        // which initPager relies on when it refreshes marks on page 1.
        detailPagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(), fragmentList);

        viewPagerBook.setAdapter(detailPagerAdapter);

        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are assigned again
        // on the resulting tabs right after it.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.book_read_toc)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.book_read_mark)));
        // tablayout和viewPage关联
        tabLayout.setupWithViewPager(viewPagerBook);
        tabLayout.getTabAt(0).setText(getResources().getString(R.string.book_read_toc));
        tabLayout.getTabAt(1).setText(getResources().getString(R.string.book_read_mark));
        // Locked closed so the user cannot swipe the directory open; onClickToc opens it from
        // code, and the back key and chapter jumps close it.
        dlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        initPager();

        // 电量和时间广播的过滤条件
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter2.addAction(Intent.ACTION_TIME_TICK);

        // Created last, so a book without an id still reaches this line, but a missing book extra
        // does not.
        dbManager = new DBManager(this);
    }

    @Override
    public void configViews() {
        // The full-screen guide overlay appears until the user taps it once, which stores the
        // read-first flag.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getReadFirst())) {
            firshEnterGuide();
        }

        hideStatusBar();
        decodeView = getWindow().getDecorView();
        // 重新设置top高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlBookReadTop.getLayoutParams();
        // Pushes the top menu below the status bar, less 2 px. For example, a 72 px status bar
        // gives a 70 px top margin.
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(this) - 2;
        mLlBookReadTop.setLayoutParams(layoutParams);
        // 初始化api
        initApi();
        // 初始化AA设置布局，包含几个button
        initAASet();
        // The page widget receives apiClient when it is constructed, so initApi must come first,
        // and initAASet must set curTheme before readCurrentChapter passes it to the widget.
        initPagerWidget();
        // 读取当前阅读章节 从哪本书哪个章节第几页阅读
        readCurrentChapter(null);
    }

    /**
     * 初始化Api
     */
    private void initApi() {
        // Shared client for every request in this activity; onDestroy and finishing callbacks
        // cancel all of its pending requests at once.
        apiClient = new ApiClient(this, new ApiClient.OnApiClientListener() {
            @Override
            public void beforeAjaxPost(JSONObject response, String cmd, boolean status) {
            }

            @Override
            public String getApiUrl() {
                // Base URL comes from the properties file key api.url, and the session token from
                // SharedPrefsUtil, for each request.
                return PropertiesUtil.getInstance().getProperty("api.url");
            }

            @Override
            public String getToken() {
                return SharedPrefsUtil.getInstance(getApplicationContext()).getSession();
            }

            @Override
            public void afterAjaxPost(JSONObject response, String cmd, boolean status) {
                // A null response shows a network toast; a status of 0 shows the server's result
                // text as a toast; other statuses show nothing here and are left to each request's
                // success listener.
                try {
                    if (response == null) {
                        ToastView.showMessage(getApplicationContext(), "网络错误，请检查网络设置");
                        return;
                    }
                    int rc = response.getInt("status"); // response code
                    if (rc == 0) {
                        String rcText = response.getString("result");// response code text
                        ToastView.showMessage(getApplicationContext(), rcText);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Language type "0" adds lang=zh-cn and "1" adds lang=zh-tw; an empty or other value sends
        // no lang parameter.
        Map<String, String> urlParam = new HashMap<>();
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType())) {
            if (SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType().equals("0")) {
                urlParam.put("lang", "zh-cn");
            } else if (SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType().equals("1")) {
                urlParam.put("lang", "zh-tw");
            }
        }
        apiClient.updateRequestParams(urlParam);
    }

    /**
     * Shared with the login branch of onActivityResult, which replaces it with a new request for
     * the current chapter id.
     */
    BookItem_infoRequest bookItemInfoRequest;
    /**
     * Latest battery percentage from the receivers; it is 0 until the first battery broadcast, and
     * showChapterRead passes it to the widget.
     */
    int level;
    /**
     * Set in readCurrentChapter; together with bookId it keys the stored auto-pay flag, so each
     * user and book pair has its own flag.
     */
    String userId;

    /**
     * 获取章节信息并显示阅读内容
     *
     * @param chapterId    章节id，flag不为空时改用当前章节的上一章/下一章
     * @param chapter      当前章节
     * @param chapterCount 总章节数
     */
    public void getBookTocInfo(String chapterId, int chapter, int chapterCount, String flag, Canvas canvas) {
        Log.e("右---", "readPayDialog8");
        bookItemInfoRequest = new BookItem_infoRequest();
        // With a flag and a current chapter, a flag containing "up" requests up_id and any other
        // flag requests next_id, and chapterId is ignored; with no flag, or before any chapter is
        // set, chapterId is requested as given.
        if (flag != null && bookItemTable != null) {
            if (flag.contains("up")) {
                bookItemInfoRequest.id = bookItemTable.up_id;
            } else {
                bookItemInfoRequest.id = bookItemTable.next_id;
            }
        } else {
            bookItemInfoRequest.id = chapterId;
        }

        // currentChapter and maxChapter are taken from the response below, not from the chapter
        // and chapterCount arguments.
        apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {

                if (ReadBookActivity.this == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }

                // A closing activity cancels all pending requests and draws nothing, so a late
                // response cannot touch released views.
                if (isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }

                final BookItem_infoResponse bookItemInfoResponse = new BookItem_infoResponse(response);

                // Parses the chapter counters; an empty string falls back to 1. For example,
                // max_chapter "120" and chapter "" give 120 and 1. A non-numeric value shows a
                // toast and keeps the previous counters.
                try {
                    // 获取总的章节
                    if (!TextUtils.isEmpty(bookItemInfoResponse.data.info.max_chapter)) {
                        ReadBookActivity.this.maxChapter = Integer.parseInt(bookItemInfoResponse.data.info.max_chapter);
                    } else {
                        ReadBookActivity.this.maxChapter = 1;
                    }
                    // 获取当前阅读到第几章
                    if (!TextUtils.isEmpty(bookItemInfoResponse.data.info.chapter)) {
                        ReadBookActivity.this.currentChapter = Integer.parseInt(bookItemInfoResponse.data.info.chapter);
                    } else {
                        ReadBookActivity.this.currentChapter = 1;
                    }
                } catch (Exception e) {
                    ToastView.showMessage(getApplicationContext(), "数字格式异常");
                }

                // 评论数量
                if (!TextUtils.isEmpty(bookItemInfoResponse.data.comment_count) &&
                        !bookItemInfoResponse.data.comment_count.equals("0")) {
                    // The badge is hidden for an empty or "0" count, so a zero is never displayed.
                    if (tvCommentNums != null) {
                        tvCommentNums.setVisibility(View.VISIBLE);
                        tvCommentNums.setText(bookItemInfoResponse.data.comment_count);
                    }
                } else {
                    if (tvCommentNums != null) {
                        tvCommentNums.setVisibility(View.GONE);
                    }
                }

                // Saves the book to chapter-id mapping that readCurrentChapter's fallback uses to
                // resume at this chapter on the next open.
                if (!TextUtils.isEmpty(bookItemInfoResponse.data.info.book_id) && !TextUtils.isEmpty(bookItemInfoResponse.data.info.id)) {
                    SettingManager.getInstance().saveBookReadItem(bookItemInfoResponse.data.info.book_id, bookItemInfoResponse.data.info.id);
                }

                if (isDirectoryEvent) {
                    EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                    isDirectoryEvent = false;
                }

                // An is_free value of "1" takes the payment checks below; any other value reads
                // the chapter straight away.
                if (bookItemInfoResponse.data.info.is_free.equals("1")) {
                    Log.e("右---", "readPayDialog9");
                    bookItemTable = bookItemInfoResponse.data.info;
                    // 收费章节：自动订阅时先判断此章节是否已付款
                    if (bookItemInfoResponse.data.info.is_auto_pay.equals("1")) {
                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 1);
                        // 如果已支付 直接读取章节信息
                        if (bookItemInfoResponse.data.info.is_pay.equals("1")) {
                            bookItemTable = bookItemInfoResponse.data.info;
                            bookItemTable.commentNums = bookItemInfoResponse.data.info.commentNums;
                            showChapterRead(bookItemInfoResponse.data.info, currentChapter, maxChapter, canvas, flag);
                        } else {
                            // 自动支付未成功，关闭加载框
                            hideDialog();
                            // The same two completion flags that showChapterRead sets are set here
                            // too, although no chapter text is shown.
                            if (!mPageWidget.getFactoryComplete()) {
                                mPageWidget.setFactoryComplete();
                            }
                            if (!mPageWidget.getFactoryUpComplete()) {
                                mPageWidget.setFactoryUpComplete();
                            }
                            // 显示金币不足
                            if (chargeDialog != null && chargeDialog.isShowing()) {
                                chargeDialog.dismiss();
                            }

                            chargeDialog = new ChargeDialog(ReadBookActivity.this, R.style.dialog, new CurrentChapterTopUpListener(ReadBookActivity.this));
                            chargeDialog.show();
                        }
                    } else {
                        // 若未自动支付，则弹出购买章节的对话框
                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);
                        hideDialog();
                        if (!mPageWidget.getFactoryComplete()) {
                            mPageWidget.setFactoryComplete();
                        }
                        if (!mPageWidget.getFactoryUpComplete()) {
                            mPageWidget.setFactoryUpComplete();
                        }

                        if (readPayDialog != null && readPayDialog.isShowing()) {
                            readPayDialog.dismiss();
                        }
                        // The pay dialog gets the client, the chapter info and the book title;
                        // what happens after payment is decided by
                        // CurrentChapterPayDialogListener.
                        readPayDialog = new ReadPayDialog(apiClient, ReadBookActivity.this, R.style.dialog, bookItemInfoResponse.data.info, recommendBooks.title, new CurrentChapterPayDialogListener(ReadBookActivity.this));
                        readPayDialog.show();
                    }
                } else {
                    // 非收费章节，直接阅读
                    bookItemTable = bookItemInfoResponse.data.info;
                    bookItemTable.commentNums = bookItemInfoResponse.data.info.commentNums;
                    // 显示阅读
                    showChapterRead(bookItemInfoResponse.data.info, currentChapter, maxChapter, canvas, flag);
                }

                // The auto-pay flag is stored again after whichever branch ran; an empty value is
                // stored as 0.
                if (!TextUtils.isEmpty(bookItemInfoResponse.data.info.is_auto_pay) && !bookItemInfoResponse.data.info.is_auto_pay.equals("")) {
                    if (bookItemInfoResponse.data.info.is_auto_pay.equals("1")) {
                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 1);
                    } else {
                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);
                    }
                } else {
                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);
                }
                // Exactly one switch image stays visible: the open image when is_auto_pay is "1",
                // the closed image otherwise. The onClick(View) handler relies on this to decide
                // which way to toggle.
                if (bookItemInfoResponse.data.info.is_auto_pay.equals("1")) {
                    ivSwitchOpen.setVisibility(View.VISIBLE);
                    ivSwitchClose.setVisibility(View.GONE);
                } else {
                    ivSwitchClose.setVisibility(View.VISIBLE);
                    ivSwitchOpen.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 1、初始化控件AA设置布局
     * 亮度调节，背景切换，字体大小调节，字体切换，屏幕亮度调节
     */
    private void initAASet() {
        // 设置当前主题模式，从而决定跟随黑夜/白天模式
        curTheme = SettingManager.getInstance().getReadTheme();
        // With no jump type, or a type other than "1", ThemeManager themes the whole root layout.
        // Type "1" sets only the read-widget background, picked from curTheme 0 to 4 or NIGHT; any
        // other theme number leaves the background unchanged.
        if (TextUtils.isEmpty(isJumpChapter) || isJumpChapter.equals("")) {
            ThemeManager.getInstance().setReaderTheme(curTheme, mRlBookReadRoot);
        } else {
            if (isJumpChapter.equals("1")) {
                if (curTheme == 0) {
                    flReadWidget.setBackgroundResource(R.drawable.theme_yellow_bg);
                }
                if (curTheme == 1) {
                    flReadWidget.setBackgroundResource(R.drawable.theme_green_bg);
                }
                if (curTheme == 2) {
                    flReadWidget.setBackgroundResource(R.drawable.theme_add_bg);
                }
                if (curTheme == 3) {
                    flReadWidget.setBackgroundResource(R.drawable.theme_gray_bg);
                }
                if (curTheme == 4) {
                    flReadWidget.setBackgroundResource(R.drawable.theme_white_bg);
                }
                if (curTheme == ThemeManager.NIGHT) {
                    flReadWidget.setBackgroundResource(R.drawable.theme_night_bg);
                }
            } else {
                ThemeManager.getInstance().setReaderTheme(curTheme, mRlBookReadRoot);
            }
        }
        // 获取默认背景
        if (curTheme == 4) { // 表示默认阅读背景为4
            tvDefaultBg.setBackgroundResource(R.drawable.bc_read_setting_selected);
            tvDefaultBg.setTextColor(getResources().getColor(R.color.bg_Main));
        } else {
            tvDefaultBg.setBackgroundResource(R.drawable.bc_read_setting_unselected);
            tvDefaultBg.setTextColor(getResources().getColor(R.color.text_color));
        }
        // 设置菜单背景色
        mLlBookReadTop.setBackgroundColor(CommonSharedPreferencesUtil.getInstance()
                .getBoolean("isNight", false) ? getResources().getColor(R.color.reader_menu_bg_color) : getResources().getColor(R.color.white));
        // All five menu panels use the night menu colour when isNight is stored as true and white
        // otherwise; changedMode repeats this whenever the mode switches.
        mLlBookReadBottom.setBackgroundColor(CommonSharedPreferencesUtil.getInstance()
                .getBoolean("isNight", false) ? getResources().getColor(R.color.reader_menu_bg_color) : getResources().getColor(R.color.white));

        tabLayout.setBackgroundColor(CommonSharedPreferencesUtil.getInstance()
                .getBoolean("isNight", false) ? getResources().getColor(R.color.reader_menu_bg_color) : getResources().getColor(R.color.white));

        rlReadAaSet.setBackgroundColor(CommonSharedPreferencesUtil.getInstance()
                .getBoolean("isNight", false) ? getResources().getColor(R.color.reader_menu_bg_color) : getResources().getColor(R.color.white));
        llReadMore.setBackgroundColor(CommonSharedPreferencesUtil.getInstance()
                .getBoolean("isNight", false) ? getResources().getColor(R.color.reader_menu_bg_color) : getResources().getColor(R.color.white));
        // 加载当前背景
        themes = ThemeManager.getReaderThemeData(curTheme);//GridView
        // The adapter receives curTheme so that it can mark the saved theme as selected.
        gvAdapter = new ReadThemeAdapter(this, themes, curTheme);
        gvTheme.setAdapter(gvAdapter);
        gvTheme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Picking any grid theme clears the default-background highlight, since only
                // setDefaultBg and changedMode restore it for theme 4.
                tvDefaultBg.setBackgroundResource(R.drawable.bc_read_setting_unselected);
                tvDefaultBg.setTextColor(getResources().getColor(R.color.text_color));
                // 保存选中的主题
                SettingManager.getInstance().saveReadTheme(position);
                // 切换到某一模式
                if (position < themes.size() - 1) { // 选中非夜间模式
                    changedMode(false, position);
                } else { // 选中夜间模式
                    changedMode(true, position);
                }
            }
        });
        // 设置黑夜跟白日的文字提示
        if (CommonSharedPreferencesUtil.getInstance()
                .getBoolean("isNight", false)) {
            mTvBookReadMode.setText(getString(R.string.book_read_mode_day_manual_setting));
        } else {
            mTvBookReadMode.setText(getString(R.string.book_read_mode_night_manual_setting));
        }
        // 设置亮度滑动条
        seekbarLightness.setMax(100);
        // One listener class serves both seek bars and tells them apart by view id.
        seekbarLightness.setOnSeekBarChangeListener(new SeekBarChangeListener());
        // 是否跟随系统亮度
        if (SettingManager.getInstance().getIsSystemBrightness()) {
            tvSystemBrightness.setBackgroundResource(R.drawable.bc_read_setting_selected);
            tvSystemBrightness.setTextColor(0xFFFF6854);
        } else {
            tvSystemBrightness.setBackgroundResource(R.drawable.bc_read_setting_unselected);
            tvSystemBrightness.setTextColor(0xFF434343);
        }
        // 设置屏幕亮度
        ScreenUtils.setScreenBrightness(SettingManager.getInstance().getBrightness(), this);
        // 设置亮度进度
        seekbarLightness.setProgress(SettingManager.getInstance().getBrightness());
        // 监听系统亮度变化
        getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness"),
                true, Brightness);
        // 进度条字体大小调节区域
        seekbarFontSize.setMax(8);
        // 默认字体为18sp
        int progress = (int) ((ScreenUtils.pxToDpInt(SettingManager.getInstance().getReadFontSize()) - 18) / 1.5f);
        seekbarFontSize.setProgress(progress);
        seekbarFontSize.setOnSeekBarChangeListener(new SeekBarChangeListener());
        // Progress 4, which is 18 + 4 × 1.5 = 24 dp, is the one the default-font button marks as
        // selected.
        if (seekbarFontSize.getProgress() == 4) {
            tvDefaultFont.setBackgroundResource(R.drawable.bc_read_setting_selected);
            tvDefaultFont.setTextColor(getResources().getColor(R.color.bg_Main));
        } else {
            tvDefaultFont.setBackgroundResource(R.drawable.bc_read_setting_unselected);
            tvDefaultFont.setTextColor(getResources().getColor(R.color.text_color));
        }

        // 两种模式
        int flipStyle = CommonSharedPreferencesUtil.getInstance().getInt("flipStyle", 1); // key,default_value
        // Only 0 highlights the None button; 1 (the default) and any other value highlight
        // Parallel.
        if (flipStyle == 0) {
            tvFlipNone.setBackgroundResource(R.drawable.bc_read_setting_selected);
            tvFlipNone.setTextColor(getResources().getColor(R.color.bg_Main));
            tvFlipParallel.setBackgroundResource(R.drawable.bc_read_setting_unselected);
            tvFlipParallel.setTextColor(getResources().getColor(R.color.text_color));
        } else {
            tvFlipParallel.setBackgroundResource(R.drawable.bc_read_setting_selected);
            tvFlipParallel.setTextColor(getResources().getColor(R.color.bg_Main));
            tvFlipNone.setBackgroundResource(R.drawable.bc_read_setting_unselected);
            tvFlipNone.setTextColor(getResources().getColor(R.color.text_color));
        }
    }

    /**
     * 2、初始化PagerWidget
     */
    private void initPagerWidget() {
        // The flip style is fixed when the widget is created, so flipParallel and flipNone change
        // the animation only the next time initPagerWidget runs.
        int flipStyle = CommonSharedPreferencesUtil.getInstance().getInt("flipStyle", 1); // key,default_value
        // Style 0 builds an OverlappedWidget, and styles 1 and 2 both build a PageWidget.
        switch (flipStyle) {
            case 0://None
                // When called from configViews, bookItemTable is still unset here; showChapterRead
                // later hands each chapter over through setBookItemTable.
                mPageWidget = new OverlappedWidget(apiClient, this, bookId, mChapterList, new ReadListener(), bookItemTable, null);
                break;
            case 1://Parallel
                mPageWidget = new PageWidget(apiClient, this, bookId, mChapterList, new ReadListener(), bookItemTable, null);
                break;
            case 2:
                mPageWidget = new PageWidget(apiClient, this, bookId, mChapterList, new ReadListener(), bookItemTable, null);
                break;
        }

        // The battery receiver is unregistered by onFlip, clickDirectory or onDestroy, whichever
        // runs first, and the time receiver only by onDestroy.
        registerReceiver(receiver, intentFilter);
        registerReceiver(receiver2, intentFilter2);

        // Only the night text colours are set here; in day mode the widget keeps its own colours
        // until changedMode sets them.
        if (CommonSharedPreferencesUtil.getInstance()
                .getBoolean("isNight", false)) {
            mPageWidget.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_night),
                    ContextCompat.getColor(this, R.color.chapter_title_night));
        }
        // Clears the container first so that exactly one page widget is attached.
        flReadWidget.removeAllViews();
        flReadWidget.addView(mPageWidget);
    }

    /**
     * 3、初始化目录和书签的ViewPager
     */
    private void initPager() {
        viewPagerBook.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { // position
                // The bookmark list is reloaded each time its tab is selected, so marks added from
                // the reader show up without restarting.
                if (position == 1) {
                    if (markListFragment != null) {
                        if (bookId == null || bookId.equals("")) {
                            ToastView.showMessage(getApplicationContext(), "bookId为空");
                        } else {
                            markListFragment.refreshMark(bookId);
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 4、显示当前应该阅读哪一个章节
     */
    public void readCurrentChapter(String flag) {
        // Read before any fetch, because the auto-pay checks and the getBookTocInfo callbacks key
        // the stored flag by this user id.
        userId = SharedPrefsUtil.getInstance(getApplicationContext()).getuId();
        // 如果无跳转
        if (TextUtils.isEmpty(isJumpChapter)) {
            // 有本地缓存则直接读取缓存
            if (SettingManager.getInstance().getReadBookItem(bookId) != null &&
                    !TextUtils.isEmpty(SettingManager.getInstance().getReadBookItem(bookId).info)) {
                // Draws from the cached item without a network request, so the screen opens at
                // once for a book read before.
                mPageWidget.initCacheData(curTheme, bookId, SettingManager.getInstance().getReadBookItem(bookId));
                // 请求数据结束后，关闭弹窗
                hideDialog();
                bookItemTable = SettingManager.getInstance().getReadBookItem(bookId);
                // 获取总的章节
                maxChapter = Integer.parseInt(bookItemTable.max_chapter);
                // 获取当前阅读到第几章
                currentChapter = Integer.parseInt(bookItemTable.chapter);

                // readPos holds chapter, start offset and end offset; bookmarks are matched on
                // book id, chapter id and start offset.
                int[] readPos = mPageWidget.getReadPos();
                if (dbManager == null) {
                    return;
                }
                if (dbManager.queryBookMarkExist(bookId, bookItemTable.id, readPos[1]).size() > 0) {
                    ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_selected);
                } else {
                    ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_unselected);
                }
                // Without a server response, the switch state comes from the stored auto-pay flag,
                // which getBookTocInfo wrote on the last fetch.
                if (SharedPrefsUtil.getInstance(getApplicationContext()).getIsAutoPay(userId, bookId) == 1) {
                    ivSwitchOpen.setVisibility(View.VISIBLE);
                    ivSwitchClose.setVisibility(View.GONE);
                } else {
                    ivSwitchClose.setVisibility(View.VISIBLE);
                    ivSwitchOpen.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bookItemTable.commentNums) &&
                        !bookItemTable.commentNums.equals("0")) {
                    if (tvCommentNums != null) {
                        tvCommentNums.setVisibility(View.VISIBLE);
                        tvCommentNums.setText(bookItemTable.commentNums);
                    }
                } else {
                    if (tvCommentNums != null) {
                        tvCommentNums.setVisibility(View.GONE);
                    }
                }
            } else {
                // The network fallback starts at the book's view_book_item_id; an empty id shows a
                // toast and leaves the loading dialog open.
                if (recommendBooks == null) {
                    return;
                }
                if (TextUtils.isEmpty(recommendBooks.view_book_item_id)) {
                    ToastView.showMessage(getApplicationContext(), "章节Id为空");
                    return;
                }
                getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, flag, null);
            }

        } else { // 有跳转
            // Types "1" and "2" always fetch from the server starting at view_book_item_id,
            // ignoring any cached item.
            if (isJumpChapter.equals("1")) {
                if (TextUtils.isEmpty(recommendBooks.view_book_item_id)) {
                    ToastView.showMessage(getApplicationContext(), "章节Id为空");
                    return;
                }
                getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, flag, null);
            } else if (isJumpChapter.equals("2")) {
                if (TextUtils.isEmpty(recommendBooks.view_book_item_id)) {
                    ToastView.showMessage(getApplicationContext(), "章节Id为空");
                    return;
                }
                getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, flag, null);
            } else {
                if (SettingManager.getInstance().getReadBookItem(bookId) != null &&
                        !TextUtils.isEmpty(SettingManager.getInstance().getReadBookItem(bookId).info)) {
                    mPageWidget.initCacheData(curTheme, bookId, SettingManager.getInstance().getReadBookItem(bookId));
                    // 请求数据结束后，关闭弹窗
                    hideDialog();
                    // 获取总的章节
                    bookItemTable = SettingManager.getInstance().getReadBookItem(bookId);
                    // Unlike the no-jump branch, this branch falls back to 1 for a missing maximum
                    // or current chapter, e.g. an empty max_chapter gives maxChapter 1.
                    if (bookItemTable != null && !TextUtils.isEmpty(bookItemTable.max_chapter)) {
                        maxChapter = Integer.parseInt(bookItemTable.max_chapter);
                    } else {
                        maxChapter = 1;
                    }
                    // 获取当前阅读到第几章
                    if (bookItemTable != null && !TextUtils.isEmpty(bookItemTable.chapter)) {
                        currentChapter = Integer.parseInt(bookItemTable.chapter);
                    } else {
                        currentChapter = 1;
                    }

                    int[] readPos = mPageWidget.getReadPos();
                    if (dbManager == null) {
                        return;
                    }
                    if (bookItemTable != null && bookItemTable.id != null && dbManager.queryBookMarkExist(bookId, bookItemTable.id, readPos[1]).size() > 0) {
                        ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_selected);
                    } else {
                        ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_unselected);
                    }
                    if (SharedPrefsUtil.getInstance(getApplicationContext()).getIsAutoPay(userId, bookId) == 1) {
                        ivSwitchOpen.setVisibility(View.VISIBLE);
                        ivSwitchClose.setVisibility(View.GONE);
                    } else {
                        ivSwitchClose.setVisibility(View.VISIBLE);
                        ivSwitchOpen.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(bookItemTable.commentNums) &&
                            !bookItemTable.commentNums.equals("0")) {
                        if (tvCommentNums != null) {
                            tvCommentNums.setVisibility(View.VISIBLE);
                            tvCommentNums.setText(bookItemTable.commentNums);
                        }
                    } else {
                        if (tvCommentNums != null) {
                            tvCommentNums.setVisibility(View.GONE);
                        }
                    }

                } else {
                    if (TextUtils.isEmpty(recommendBooks.view_book_item_id)) {
                        ToastView.showMessage(getApplicationContext(), "章节Id为空");
                        return;
                    }
                    // The resume id saved by getBookTocInfo or by the preload handlers takes
                    // priority over the book's default chapter id.
                    if (SettingManager.getInstance().getBookReadItem(bookId) != null) {
                        getBookTocInfo(SettingManager.getInstance().getBookReadItem(bookId), currentChapter, 0, flag, null);
                    } else {
                        getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, flag, null);
                    }
                }
            }
        }
    }

    /**
     * 5、显示具体阅读哪一个章节的内容
     *
     * @param bookItemTable
     * @param currentChapter
     * @param maxChapter
     * @param flag
     */
    final void showChapterRead(final Book_itemTable bookItemTable, int currentChapter, int maxChapter, Canvas canvas, String flag) {
        if (bookItemTable != null) {
            // The chapter is cached under the chapter number passed in, not the number inside the
            // item.
            CacheManager.getInstance().saveChapterFile(bookId, currentChapter, bookItemTable);
        }
        mPageWidget.setTitle(bookItemTable.title); // 获取当前阅读相关的标题
        mPageWidget.setBookItemTable(bookItemTable);
        // Passes the last received battery level, which is 0 if no broadcast has arrived yet.
        mPageWidget.setBattery(level);

        // Only a widget-driven chapter change supplies both a flag and a canvas; setCanvas lets
        // the widget draw the new chapter onto that canvas.
        if (flag != null && canvas != null && bookItemTable != null) {
            mPageWidget.setCanvas(canvas, bookItemTable);
        }

        // A flag containing "-" asks the widget to refresh its previous page with this chapter.
        if (flag != null && flag.contains("-")) {
            mPageWidget.setRfreshPrePage(bookItemTable);
        }

        Log.e("--------->", startRead + "," + isJumpChapter);

        // 首次开始阅读
        if (!startRead) {
            // startRead stays true until clickDirectory or onLoadChapterFailure resets it, so this
            // block runs once per jump.
            startRead = true;
            this.currentChapter = currentChapter;
            if (!TextUtils.isEmpty(isJumpChapter) && !isJumpChapter.equals("")) {
                // Type "1" jumps to the chapter. Type "2" places the reader at the bookmark, e.g.
                // chapter 5 with start 120 and end 480 gives setPosition({5, 120, 480}). Any other
                // type initialises an unprepared widget or jumps in a prepared one.
                if (isJumpChapter.equals("1")) {
                    mPageWidget.jumpToChapter(curTheme, this.currentChapter, maxChapter, bookItemTable);
                } else if (isJumpChapter.equals("2")) {
                    mPageWidget.setPosition(new int[]{this.currentChapter, bookMarkStartPosition, bookMarkEndPosition}, maxChapter, bookItemTable);
                } else {
                    if (!mPageWidget.isPrepared) {
                        mPageWidget.init(curTheme, this.currentChapter, maxChapter, bookItemTable);
                    } else {
                        mPageWidget.jumpToChapter(curTheme, this.currentChapter, maxChapter, bookItemTable);
                    }
                }
                hideDialog();
            } else {
                if (!mPageWidget.isPrepared) {
                    mPageWidget.init(curTheme, this.currentChapter, maxChapter, bookItemTable);
                } else {
                    mPageWidget.jumpToChapter(curTheme, this.currentChapter, maxChapter, bookItemTable);
                }
                hideDialog();
            }
            // The completion flags are set on every path through this method, so the widget is
            // never left with them unset after a chapter is shown.
            if (!mPageWidget.getFactoryComplete()) {
                mPageWidget.setFactoryComplete();
            }
            if (!mPageWidget.getFactoryUpComplete()) {
                mPageWidget.setFactoryUpComplete();
            }
        } else {
            // 获取下一章时已开启阅读
            if (isJumpChapter.equals("1")) {
                mPageWidget.jumpToChapter(curTheme, this.currentChapter, maxChapter, bookItemTable);
            }
            if (!mPageWidget.getFactoryComplete()) {
                mPageWidget.setFactoryComplete();
            }
            if (!mPageWidget.getFactoryUpComplete()) {
                mPageWidget.setFactoryUpComplete();
            }
        }
        // 刷新书签状态
        int[] readPos = mPageWidget.getReadPos();
        if (dbManager == null) {
            return;
        }
        if (dbManager.queryBookMarkExist(bookId, bookItemTable.id, readPos[1]).size() > 0) {
            ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_selected);
        } else {
            ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_unselected);
        }
    }

    /**
     * 阅读页面 顶部 底部 菜单 隐藏显示切换
     */
    private synchronized void hideReadBar() {
        // Also hides the settings and more panels; showReadBar shows only the bars, so reopened
        // menus always start with both panels closed.
        gone(mLlBookReadBottom, mLlBookReadTop, rlReadAaSet, llReadMore, viewBottomBar);
        hideStatusBar();
        // 弱化系统栏
        decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    private synchronized void showReadBar() {
        visible(mLlBookReadBottom, mLlBookReadTop, viewBottomBar);
        showStatusBar();
        // Lets the layout extend under the shown status bar, where the top menu's margin from
        // configViews keeps it clear.
        decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private synchronized void toggleReadBar() {
        // The top bar's visibility alone decides the direction of the toggle.
        if (isVisible(mLlBookReadTop)) {
            hideReadBar();
        } else {
            showReadBar();
            // 首次点击显示指引
            if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getCenterClickFirst())) {
                // The guide appears on the first menu opening until it is tapped, which stores the
                // centre-click flag.
                firshReadGuide();
            }
        }
    }

    /**
     * 6、白天/夜间模式切换
     */
    public void onClickChangeMode() {
        // 收起AA设置ReadAaSet
        gone(rlReadAaSet, llReadMore);
        // Flips the stored night flag; -1 tells changedMode to use the saved theme instead of a
        // grid position.
        changedMode(!CommonSharedPreferencesUtil.getInstance()
                .getBoolean("isNight", false), -1);
        // Posts the mode change so that other EventBus subscribers can restyle themselves.
        EventBus.getDefault().post(new ModeChangeEvent("ModeChangeEvent"));
    }

    /**
     * 切换阅读模式
     *
     * @param isNight true：夜间模式；false：白天和手动模式
     * @param which   选中的主题，小于0时使用已保存的主题
     */
    private void changedMode(boolean isNight, int which) {
        // The flag is stored before anything else because the tab, settings and more panels below
        // read it back.
        CommonSharedPreferencesUtil.getInstance().putBoolean("isNight", isNight);
        // AppCompat's default night mode applies app-wide, not only to this screen.
        AppCompatDelegate.setDefaultNightMode(isNight ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // 未指定主题时读取保存的主题
        if (which >= 0) {
            curTheme = which;
        } else {
            curTheme = SettingManager.getInstance().getReadTheme();
        }
        // Requires the adapter from initAASet.
        gvAdapter.select(curTheme);
        // 切换阅读背景
        mPageWidget.setTheme(isNight ? ThemeManager.NIGHT : curTheme);
        // 设置字体颜色
        mPageWidget.setTextColor(ContextCompat.getColor(mContext,
                isNight ? R.color.chapter_content_night : R.color.chapter_content_day), ContextCompat.getColor(mContext,
                isNight ? R.color.chapter_title_night : R.color.chapter_title_day));
        mTvBookReadMode.setText(getString(isNight ? R.string.book_read_mode_day_manual_setting
                : R.string.book_read_mode_night_manual_setting));
        // setCompoundDrawables draws nothing without bounds, so the bounds are set from the
        // drawable's minimum size first.
        Drawable top = ContextCompat.getDrawable(this,
                isNight ? R.drawable.ic_menu_mode_day_manual : R.drawable.ic_menu_mode_night_manual);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        mTvBookReadMode.setCompoundDrawables(null, top, null, null);
        ThemeManager.getInstance().setReaderTheme(curTheme, mRlBookReadRoot);
        // 设置菜单背景色
        mLlBookReadTop.setBackgroundColor(isNight ? getResources().getColor(R.color.reader_menu_bg_color) : getResources().getColor(R.color.white));
        mLlBookReadBottom.setBackgroundColor(isNight ? getResources().getColor(R.color.reader_menu_bg_color) : getResources().getColor(R.color.white));
        tabLayout.setBackgroundColor(CommonSharedPreferencesUtil.getInstance()
                .getBoolean("isNight", false) ? getResources().getColor(R.color.reader_menu_bg_color) : getResources().getColor(R.color.white));
        rlReadAaSet.setBackgroundColor(CommonSharedPreferencesUtil.getInstance()
                .getBoolean("isNight", false) ? getResources().getColor(R.color.reader_menu_bg_color) : getResources().getColor(R.color.white));
        llReadMore.setBackgroundColor(CommonSharedPreferencesUtil.getInstance()
                .getBoolean("isNight", false) ? getResources().getColor(R.color.reader_menu_bg_color) : getResources().getColor(R.color.white));

        // 获取默认背景
        if (CommonSharedPreferencesUtil.getInstance()
                .getBoolean("isNight", false)) {
            tvDefaultBg.setBackgroundResource(R.drawable.bc_read_setting_unselected);
            tvDefaultBg.setTextColor(getResources().getColor(R.color.text_color));
        } else {
            // 获取默认背景
            if (curTheme == 4) { // 表示默认阅读背景为4
                tvDefaultBg.setBackgroundResource(R.drawable.bc_read_setting_selected);
                tvDefaultBg.setTextColor(getResources().getColor(R.color.bg_Main));
            } else {
                tvDefaultBg.setBackgroundResource(R.drawable.bc_read_setting_unselected);
                tvDefaultBg.setTextColor(getResources().getColor(R.color.text_color));
            }
        }
    }

    /**
     * 字体、背景色、亮度、翻页方式切换设置
     */
    public void setting() {
        // Panels open only while the bottom menu is visible; opening settings closes the more
        // panel, so at most one of the two is shown.
        if (isVisible(mLlBookReadBottom)) {// 显示与隐藏切换
            if (isVisible(rlReadAaSet)) {
                gone(rlReadAaSet);
            } else {
                visible(rlReadAaSet);
                gone(llReadMore);
            }
        }
    }

    /**
     * 评论代码
     */
    public void comment() {
        // The comment screen opens under request code 2 only when the book has a title and an id;
        // onActivityResult updates the badge from its size extra.
        if (recommendBooks != null &&
                !TextUtils.isEmpty(recommendBooks.title) &&
                !TextUtils.isEmpty(recommendBooks.id)) {
            // PopActivity shows whichever fragment is stored in its static field, so the field
            // must be set before the activity is started.
            PopActivity.gCurrentFragment = CommunityFragment.newInstance(recommendBooks.title, recommendBooks.id, "1");
            Intent intent = new Intent(getApplicationContext(), PopActivity.class);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * 更多设置面板显示切换
     */
    public void more() {
        // Mirrors setting(): opening the more panel closes the settings panel, but this one opens
        // without the bottom menu having to be visible.
        if (isVisible(llReadMore)) {// 显示与隐藏切换
            gone(rlReadAaSet, llReadMore);
        } else {
            gone(rlReadAaSet);
            visible(llReadMore);
        }
    }

    /**
     * onClickToc 展开左边侧边栏
     */
    public void onClickToc() {
        // 先收起AA设置ReadAaSet
        gone(rlReadAaSet, llReadMore);
        // Programmatic opening works even though the drawer is locked against swiping.
        dlRoot.openDrawer(Gravity.LEFT);
        if (readDirectoryListFragment != null) {
            // The list is recreated if it was cleared, so that refresh never receives null.
            if (mChapterList == null) {
                mChapterList = new ArrayList<>();
            }
            readDirectoryListFragment.refresh(currentChapter, mChapterList, startChapter);
        }
    }

    /**
     * 跟随系统亮度
     */
    public void setSystemBrightNess() {
        tvSystemBrightness.setBackgroundResource(R.drawable.bc_read_setting_selected);
        tvSystemBrightness.setTextColor(getResources().getColor(R.color.bg_Main));
        // The seek bar's maximum is 100, so setProgress clamps any larger system brightness to 100
        // while the screen keeps the full value.
        ScreenUtils.setScreenBrightness(ScreenUtils.getScreenBrightnessInt255(), this);
        seekbarLightness.setProgress(ScreenUtils.getScreenBrightnessInt255());
        SettingManager.getInstance().saveBrightness(ScreenUtils.getScreenBrightnessInt255());
        SettingManager.getInstance().setIsSystemBrightness(true);
    }

    /**
     * 7、字号减小一级
     */
    public void fontsizeMinus() {
        int progress = seekbarFontSize.getProgress();
        // At progress 0, calcFontSize ignores -1, so the font and the bar stay unchanged; the
        // default marker is then re-read from the bar.
        calcFontSize(progress - 1);
        if (seekbarFontSize.getProgress() == 4) {
            tvDefaultFont.setBackgroundResource(R.drawable.bc_read_setting_selected);
            tvDefaultFont.setTextColor(getResources().getColor(R.color.bg_Main));
        } else {
            tvDefaultFont.setBackgroundResource(R.drawable.bc_read_setting_unselected);
            tvDefaultFont.setTextColor(getResources().getColor(R.color.text_color));
        }
    }

    /**
     * 8、字号增大一级
     */
    public void fontsizePlus() {
        int progress = seekbarFontSize.getProgress();
        // At progress 8, calcFontSize ignores 9; otherwise the size grows by 1.5 dp per step.
        calcFontSize(progress + 1);
        if (seekbarFontSize.getProgress() == 4) {
            tvDefaultFont.setBackgroundResource(R.drawable.bc_read_setting_selected);
            tvDefaultFont.setTextColor(getResources().getColor(R.color.bg_Main));
        } else {
            tvDefaultFont.setBackgroundResource(R.drawable.bc_read_setting_unselected);
            tvDefaultFont.setTextColor(getResources().getColor(R.color.text_color));
        }
    }

    /**
     * 9、恢复默认字号
     */
    public void fontsizeDefault() {
        tvDefaultFont.setBackgroundResource(R.drawable.bc_read_setting_selected);
        tvDefaultFont.setTextColor(getResources().getColor(R.color.bg_Main));
        // Progress 4 gives 18 + 4 × 1.5 = 24 dp.
        calcFontSize(4);
    }

    /**
     * 10、恢复默认背景
     */
    public void setDefaultBg() {
        // Theme 4 is saved and day mode is forced, so choosing the default background also leaves
        // night mode.
        SettingManager.getInstance().saveReadTheme(4);
        changedMode(false, 4);
        EventBus.getDefault().post(new ModeChangeEvent("ModeChangeEvent"));
    }

    /**
     * 平移翻页
     */
    public void flipParallel() {
        // Stores style 1, which initPagerWidget maps to PageWidget; the widget on screen is not
        // rebuilt here.
        CommonSharedPreferencesUtil.getInstance().putInt("flipStyle", 1);
        tvFlipParallel.setBackgroundResource(R.drawable.bc_read_setting_selected);
        tvFlipParallel.setTextColor(getResources().getColor(R.color.bg_Main));
        tvFlipNone.setBackgroundResource(R.drawable.bc_read_setting_unselected);
        tvFlipNone.setTextColor(getResources().getColor(R.color.text_color));
    }

    public void flipNone() {
        // Stores style 0, which initPagerWidget maps to OverlappedWidget.
        CommonSharedPreferencesUtil.getInstance().putInt("flipStyle", 0);
        tvFlipNone.setBackgroundResource(R.drawable.bc_read_setting_selected);
        tvFlipNone.setTextColor(getResources().getColor(R.color.bg_Main));
        tvFlipParallel.setBackgroundResource(R.drawable.bc_read_setting_unselected);
        tvFlipParallel.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * 11、打开书籍详情
     */
    public void clickBookDetail() {
        if (recommendBooks != null) {
            String title = recommendBooks.title;
            if (title != null) {
                // The detail fragment is shown in PopActivity only when the book has a title.
                PopActivity.gCurrentFragment = BookDetailTotalFragment.newInstance(title, bookId, "1");
                startActivity(new Intent(getApplicationContext(), PopActivity.class));
            }
        }
    }

    /**
     * 加入书签
     */
    public void addBookMark() {
        // The bookmark records chapter number, start and end offsets, time, headline, and the
        // chapter's own, previous and next ids.
        int[] readPos = mPageWidget.getReadPos();
        BookMark bookMark = new BookMark();
        bookMark.chapter = readPos[0];
        bookMark.startPos = readPos[1];
        bookMark.endPos = readPos[2];
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        bookMark.time = formatter.format(curDate);
        // The title is stored only for a chapter within 1 to maxChapter; with maxChapter 0, before
        // any response, no mark gets a title.
        if (bookMark.chapter >= 1 && bookMark.chapter <= maxChapter) {
            bookMark.title = bookItemTable.title;
        }
        bookMark.desc = mPageWidget.getHeadLine();
        bookMark.bookId = this.bookId;
        bookMark.chapterId = bookItemTable.id;
        bookMark.upId = bookItemTable.up_id;
        bookMark.nextId = bookItemTable.next_id;
        if (dbManager == null) {
            return;
        }
        // The same button toggles: a mark at this chapter id and start offset is deleted;
        // otherwise a new mark is added, and the list and icon follow.
        if (dbManager.queryBookMarkExist(bookId, bookItemTable.id, readPos[1]).size() > 0) {
            dbManager.deleteBookMarkByThree(bookId, bookItemTable.id, readPos[1]);
            ToastUtils.showSingleToast("删除书签成功");
            if (markListFragment != null) {
                markListFragment.refreshMark(bookId);
            }
            ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_unselected);
        } else {
            dbManager.add(bookMark);
            ToastUtils.showSingleToast("添加书签成功");
            if (markListFragment != null) {
                markListFragment.refreshMark(bookId);
            }
            ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_selected);
        }
    }

    /**
     * 点击目录获取数据，二次请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickDirectory(DirectoryClickEvent directoryClickEvent) {
        if (dlRoot.isDrawerOpen(Gravity.LEFT)) {
            dlRoot.closeDrawer(Gravity.LEFT);
        }

        try {
            // The battery receiver is dropped here, as in onFlip; the catch absorbs an exception
            // if it was already unregistered.
            if (receiver != null) {
                // 广播可能已被注销，捕获重复注销的异常
                unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {

        }
        currentChapter = directoryClickEvent.getCurrentChapter();
        // The event decides startRead; false makes showChapterRead run its first-read path again
        // for the chosen chapter.
        startRead = directoryClickEvent.isStartRead();
        showDialog();
        // maxChapter is passed as the count argument; getBookTocInfo requests the event's chapter
        // id because the flag is null.
        readClickChapter(maxChapter, null, directoryClickEvent.getChapterId());

        hideReadBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent finishEvent) {
        finish();
    }

    public void readClickChapter(int currentChapter, String flag, String chapterId) {
        // Marks this load as a directory jump so that its response posts one shelf refresh.
        isDirectoryEvent = true;
        getBookTocInfo(chapterId, this.currentChapter, currentChapter, flag, null);
    }

    /**
     * 12、点击书签跳转
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickBookMark(final BookMarkClickEvent bookMarkClickEvent) {
        // A bookmark jump goes around getBookTocInfo, so it skips the payment checks and
        // showChapterRead and places the page directly.
        showDialog();
        BookItem_infoRequest bookItemInfoRequest = new BookItem_infoRequest();
        bookItemInfoRequest.id = bookMarkClickEvent.getChapterId();

        apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {

                if (ReadBookActivity.this == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }

                if (isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }

                // The icon is marked before parsing, since the target page is by definition a
                // bookmarked position.
                ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_selected);
                BookItem_infoResponse bookItemInfoResponse = new BookItem_infoResponse(response);

                mPageWidget.setTitle(bookItemInfoResponse.data.info.title);
                mPageWidget.setBookItemTable(bookItemInfoResponse.data.info);
                // Positions come from the event as chapter, start offset and end offset, and the
                // maximum is parsed from the fetched chapter.
                mPageWidget.setPosition(new int[]{bookMarkClickEvent.getChapter(), bookMarkClickEvent.getStartPos(), bookMarkClickEvent.getEndPos()},
                        Integer.parseInt(bookItemInfoResponse.data.info.max_chapter), bookItemInfoResponse.data.info);

                hideReadBar();

                // 关闭侧边栏
                if (dlRoot.isDrawerOpen(Gravity.LEFT)) {
                    dlRoot.closeDrawer(Gravity.LEFT);
                }
                dismissDialog();
            }
        });
    }

    /**
     * 13、删除书签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteBookMark(DeleteBookMarkClickEvent deleteBookMarkClickEvent) {
        // The icon is cleared only when the deleted mark matches both the current chapter id and
        // the current start offset.
        if (mPageWidget.getReadPos()[1] == deleteBookMarkClickEvent.getStartPos() &&
                deleteBookMarkClickEvent.getChapterId().equals(bookItemTable.id)) {
            ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_unselected);
        }
    }

    private void showJoinBookShelfDialog(final BookTable bean) {
        bookShelfDialog = new BookShelfDialog(this,
                R.style.dialog, new BookShelfDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) { // 不加入书架，直接返回
                // confirm true leaves without adding the book, returning RESULT_CANCELED to the
                // caller.
                if (confirm) {
                    if (bookShelfDialog.isShowing()) {
                        bookShelfDialog.dismiss();
                    }
                    setResult(RESULT_CANCELED);
                    ReadBookActivity.this.finish();
                } else {
                    // 跳转登录
                    if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
                        // Without a session, login opens under request code 10, whose result
                        // re-fetches the chapter to update isFavs.
                        PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance("1");
                        Intent intent = new Intent(ReadBookActivity.this, PopActivity.class);
                        startActivityForResult(intent, 10);
                    } else {
                        final MyProgressDialog2 myProgressDialog = new MyProgressDialog2(ReadBookActivity.this, "正在加入书架");
                        myProgressDialog.show();
                        BookFavsRequest bookFavsRequest = new BookFavsRequest();
                        bookFavsRequest.book_id = bean.id;
                        // The add request and its progress dialog are handed to
                        // AddToShelfCallback, which decides what follows.
                        apiClient.doBookFavs(bookFavsRequest, new AddToShelfCallback(ReadBookActivity.this, myProgressDialog));
                    }
                }
            }
        });
        bookShelfDialog.show();
    }

    /**
     * 14、评论、充值、登录页面的回传处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // 评论成功回复，刷新评论数据
                if (resultCode == 3) {
                    // The comment screen returns the new count under the size extra; "0" hides the
                    // badge.
                    String size = data.getStringExtra("size");
                    if (size.equals("0")) {
                        tvCommentNums.setVisibility(View.GONE);
                    } else {
                        tvCommentNums.setVisibility(View.VISIBLE);
                        tvCommentNums.setText(size);
                    }
                }
                break;
            case 6:
                // Result 6 restores the saved chapter and fetches it again with no flag, so its
                // own id is requested; result 7 only closes the charge dialog.
                if (resultCode == 6) {
                    if (chargeDialog != null && chargeDialog.isShowing()) {
                        chargeDialog.dismiss();
                    }
                    bookItemTable = tempBookItemTable;
                    if (bookItemTable == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(bookItemTable.id)) {
                        ToastView.showMessage(getApplicationContext(), "章节Id为空");
                        return;
                    }
                    if (TextUtils.isEmpty(tempCurrentChapter) || TextUtils.isEmpty(tempMaxChapter)) {
                        getBookTocInfo(bookItemTable.id, this.currentChapter, maxChapter, null, null);
                    } else {
                        // Restores the counters saved before the charge screen opened. For
                        // example, "12" and "300" give chapter 12 of 300.
                        this.currentChapter = Integer.parseInt(tempCurrentChapter);
                        maxChapter = Integer.parseInt(tempMaxChapter);
                        getBookTocInfo(bookItemTable.id, this.currentChapter, maxChapter, null, null);
                    }
                } else if (resultCode == 7) {
                    if (chargeDialog != null && chargeDialog.isShowing()) {
                        chargeDialog.dismiss();
                    }
                }
                break;
            case 10:
                // 登录成功回调
                if (resultCode == 10) {

                    // After login, the shelf prompt is closed and the current chapter is fetched
                    // again, only to refresh isFavs and the saved resume id.
                    if (bookShelfDialog != null && bookShelfDialog.isShowing()) {
                        bookShelfDialog.dismiss();
                    }

                    final MyProgressDialog2 myProgressDialog = new MyProgressDialog2(this, getResources().getString(R.string.text_load));
                    myProgressDialog.show();
                    // 重新获取章节信息以刷新加入书架状态
                    bookItemInfoRequest = new BookItem_infoRequest();
                    if (bookItemTable != null) {
                        bookItemInfoRequest.id = bookItemTable.id;
                    }
                    apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject response) {

                            if (ReadBookActivity.this == null) {
                                if (apiClient != null) {
                                    apiClient.cancelRequests();
                                }
                                return;
                            }

                            if (isFinishing()) {
                                if (apiClient != null) {
                                    apiClient.cancelRequests();
                                }
                                return;
                            }

                            BookItem_infoResponse bookItemInfoResponse = new BookItem_infoResponse(response);
                            /* 判断是否已加入书架 */
                            if (TextUtils.isEmpty(bookItemInfoResponse.data.info.is_favs) ||
                                    bookItemInfoResponse.data.info.is_favs.equals("")) {
                                // An empty value is stored as "0", so the back key will prompt for
                                // the shelf again.
                                isFavs = "0";
                            } else {
                                isFavs = bookItemInfoResponse.data.info.is_favs;
                            }
                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }

                            // 保存书源id、当前阅读章节
                            if (!TextUtils.isEmpty(bookItemInfoResponse.data.info.book_id) &&
                                    !TextUtils.isEmpty(bookItemInfoResponse.data.info.id)) {
                                SettingManager.getInstance().saveBookReadItem(bookItemInfoResponse.data.info.book_id, bookItemInfoResponse.data.info.id);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * 15、处理返回键、菜单键和音量键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes, in order, the drawer, the settings panel, the more panel, the menus and
            // then the shelf prompt; only when none applies does the default back run.
            case KeyEvent.KEYCODE_BACK:
                if (dlRoot.isDrawerOpen(Gravity.LEFT)) {
                    dlRoot.closeDrawer(Gravity.LEFT);
                    gone(mTvBookReadTocTitle);
                    return true;
                }
                if (isVisible(rlReadAaSet)) {
                    gone(rlReadAaSet);
                    return true;
                }
                if (isVisible(llReadMore)) {
                    gone(llReadMore);
                    return true;
                }
                if (isVisible(mLlBookReadBottom)) {
                    hideReadBar();
                    return true;
                }
                // "1" means the book is on the shelf; any other non-empty value shows the
                // add-to-shelf prompt instead of leaving.
                if (!TextUtils.isEmpty(isFavs) && !isFavs.equals("1")) {// 如果此书籍没有加入书架，提示加入书架
                    showJoinBookShelfDialog(recommendBooks);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // With volume flipping on, key down is consumed so the system volume doesn't
                // change; the page turns on key up.
                if (SettingManager.getInstance().isVolumeFlipEnable()) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (SettingManager.getInstance().isVolumeFlipEnable()) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                // The menu key toggles the reader menus like a centre tap.
                toggleReadBar();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 音量键翻页
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (SettingManager.getInstance().isVolumeFlipEnable()) {
                    // Volume down turns forward and volume up turns back, once per key release.
                    mPageWidget.nextPage();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (SettingManager.getInstance().isVolumeFlipEnable()) {
                    mPageWidget.prePage();
                    return true;
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 18、摧毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出阅读，清除缓存的电量
        SharedPrefsUtil.getInstance(getApplicationContext()).setFirstEnterBook(null);

        // Pending responses are cancelled before the views and fields below are released.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        // 注销EventBus
        EventBus.getDefault().unregister(this);
        getContentResolver().unregisterContentObserver(Brightness);
        // 解除注册
        try {
            unregisterReceiver(receiver);
            receiver = null;
        } catch (Exception e) {
        }
        try {
            unregisterReceiver(receiver2);
            receiver2 = null;
        } catch (Exception e) {
        }

        // 释放内存方式
        if (mPageWidget.mCurrentPageCanvas != null) {
            mPageWidget.mCurrentPageCanvas = null;
        }
        if (mPageWidget.mNextPageCanvas != null) {
            mPageWidget.mNextPageCanvas = null;
        }
        if (mPageWidget.mCurPageBitmap != null) {
            mPageWidget.mCurPageBitmap = null;
        }
        if (mPageWidget.mNextPageBitmap != null) {
            mPageWidget.mNextPageBitmap = null;
        }
        // 图片释放内存
        if (FileManager.getInstance().bitmap != null) {
            FileManager.getInstance().bitmap = null;
        }
        if (ThemeManager.getInstance().bmp != null) {
            ThemeManager.getInstance().bmp = null;
        }
        decodeView = null;
        themes = null;
        gvAdapter = null;
        recommendBooks = null;
        bookItemTable = null;
        bookId = null;
        isJumpChapter = null;
        isFavs = null;
        fragmentList = null;
        detailPagerAdapter = null;
        readDirectoryListFragment = null;
        markListFragment = null;
        System.gc();
    }

    public void onClick() {
        // Uses the same shelf rule as the back key; otherwise any shelf or pay dialog is closed
        // before finishing with RESULT_CANCELED.
        if (!TextUtils.isEmpty(isFavs) && !isFavs.equals("1")) {// 如果此书籍没有加入书架，提示加入书架
            showJoinBookShelfDialog(recommendBooks);
        } else {
            if (bookShelfDialog != null && bookShelfDialog.isShowing()) {
                bookShelfDialog.dismiss();
            }
            if (readPayDialog != null && readPayDialog.isShowing()) {
                readPayDialog.dismiss();
            }
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    //======开启自动订阅==================================================
    public void onClick(View v) {
        // The closed image is visible while auto-pay is off, so tapping it turns auto-pay on, and
        // the open image turns it off.
        switch (v.getId()) {
            // 开启自动订阅
            case R.id.iv_switch_close:
                clickOpenAutoSub();
                break;
            // 关闭自动订阅
            case R.id.iv_switch_open:
                clickCloseAutoSub();
                break;
        }
    }

    // 关闭自动订阅
    private void clickCloseAutoSub() {
        // 跳转登录注册
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
            // Without a session, login is opened under request code 10 and nothing is changed.
            PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance("1");
            Intent intent = new Intent(this, PopActivity.class);
            startActivityForResult(intent, 10);
        } else {
            // Sends is_pay "0" for the current book and chapter; the switch and the stored flag
            // change only after the server answers.
            BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
            bookBook_user_addRequest.book_id = recommendBooks.id;
            bookBook_user_addRequest.item_id = bookItemTable.id;
            bookBook_user_addRequest.is_pay = "0";

            apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject response) {
                    if (ReadBookActivity.this == null) {
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }
                        return;
                    }

                    if (isFinishing()) {
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }
                        return;
                    }
                    // 关闭自动订阅
                    ivSwitchOpen.setVisibility(View.GONE);
                    ivSwitchClose.setVisibility(View.VISIBLE);
                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);
                }
            });
        }
    }

    // 开启自动订阅
    private void clickOpenAutoSub() {
        // 跳转登录注册
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
            PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance("1");
            Intent intent = new Intent(this, PopActivity.class);
            startActivityForResult(intent, 10);
        } else {
            BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
            // Mirrors clickCloseAutoSub with is_pay "1"; the chapter id comes from bookItemTable,
            // which must already be set.
            bookBook_user_addRequest.book_id = recommendBooks.id;
            bookBook_user_addRequest.item_id = bookItemTable.id;
            bookBook_user_addRequest.is_pay = "1";

            apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject response) {

                    if (ReadBookActivity.this == null) {
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }
                        return;
                    }

                    if (isFinishing()) {
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }
                        return;
                    }

                    // 表示自动订阅
                    ivSwitchOpen.setVisibility(View.VISIBLE);
                    ivSwitchClose.setVisibility(View.GONE);
                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 1);
                }
            });
        }
    }

    // 预加载下一章节数据
    private void initPreLoadNextChapter(final String bookId, final String chapterId, Book_itemTable bookItemTable) {
        // Fetches the chapter the widget is about to reach; the result goes to the settings cache,
        // the resume pointer and the chapter file, but is not drawn.
        BookItem_infoRequest bookItemInfoRequest = new BookItem_infoRequest();
        bookItemInfoRequest.id = chapterId;
        apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                if (ReadBookActivity.this == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }

                if (isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                BookItem_infoResponse bookItemInfoResponse = new BookItem_infoResponse(response);
                SettingManager.getInstance().saveBookItem(bookId, chapterId, bookItemInfoResponse.data.info);
                // The resume id moves to the preloaded chapter, so reopening the book starts
                // there.
                SettingManager.getInstance().saveBookReadItem(bookId, chapterId);

                Book_itemTable book_itemTable = bookItemInfoResponse.data.info;
                // The comment count is copied into the item so that a later cache read can show
                // the badge.
                book_itemTable.commentNums = bookItemInfoResponse.data.comment_count;

                if (!TextUtils.isEmpty(bookItemInfoResponse.data.info.chapter) && !bookItemInfoResponse.data.info.chapter.equals("")) {
                    // The chapter file is keyed by the item's chapter number; an empty number is
                    // stored as chapter 1.
                    CacheManager.getInstance().saveChapterFile(bookId, Integer.parseInt(bookItemInfoResponse.data.info.chapter), bookItemInfoResponse.data.info);
                } else {
                    CacheManager.getInstance().saveChapterFile(bookId, 1, bookItemInfoResponse.data.info);
                }

                // 评论数量
                if (!TextUtils.isEmpty(bookItemInfoResponse.data.comment_count) &&
                        !bookItemInfoResponse.data.comment_count.equals("0")) {
                    if (tvCommentNums != null) {
                        tvCommentNums.setVisibility(View.VISIBLE);
                        tvCommentNums.setText(bookItemInfoResponse.data.comment_count);
                    }
                } else {
                    if (tvCommentNums != null) {
                        tvCommentNums.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    // 预加载上一章节数据
    private void initPreLoadUPChapter(final String bookId, final String chapterId, Book_itemTable bookItemTable) {
        // Same as the next-chapter preload, except that the chapter file is written before the
        // settings entries.
        BookItem_infoRequest bookItemInfoRequest = new BookItem_infoRequest();
        bookItemInfoRequest.id = chapterId;
        apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {

                if (ReadBookActivity.this == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }

                if (isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                BookItem_infoResponse bookItemInfoResponse = new BookItem_infoResponse(response);
                Book_itemTable book_itemTable = bookItemInfoResponse.data.info;
                book_itemTable.commentNums = bookItemInfoResponse.data.comment_count;

                if (!TextUtils.isEmpty(bookItemInfoResponse.data.info.chapter) && !bookItemInfoResponse.data.info.chapter.equals("")) {
                    CacheManager.getInstance().saveChapterFile(bookId, Integer.parseInt(bookItemInfoResponse.data.info.chapter), bookItemInfoResponse.data.info);
                } else {
                    CacheManager.getInstance().saveChapterFile(bookId, 1, bookItemInfoResponse.data.info);
                }

                SettingManager.getInstance().saveBookItem(bookId, chapterId, bookItemInfoResponse.data.info);
                // The resume id becomes the previous chapter's id while it is being preloaded.
                SettingManager.getInstance().saveBookReadItem(bookId, chapterId);

                // 评论数量
                if (!TextUtils.isEmpty(bookItemInfoResponse.data.comment_count) &&
                        !bookItemInfoResponse.data.comment_count.equals("0")) {
                    if (tvCommentNums != null) {
                        tvCommentNums.setVisibility(View.VISIBLE);
                        tvCommentNums.setText(bookItemInfoResponse.data.comment_count);
                    }
                } else {
                    if (tvCommentNums != null) {
                        tvCommentNums.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when logged in, an existing pay dialog is refreshed with the current user's data,
        // e.g. after a login or recharge elsewhere.
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
            if (readPayDialog != null) {
                readPayDialog.initRefresh(UserController.getInstance().getUser());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // 阅读状态回调
    class ReadListener implements OnReadStateChangeListener {
        /**
         * Created only inside this activity, where initPagerWidget passes one to the widget.
         */
        private ReadListener() {
        }

        /**
         * Exposes the enclosing activity to code that holds only the listener.
         */
        ReadBookActivity getActivity() {
            return ReadBookActivity.this;
        }

        @Override
        public void onChapterChanged(int chapter, int position, Book_itemTable bookItemTable, String flag, Canvas canvas) {
            LogUtils.i("onChapterChanged:" + chapter);
            // Leaves bookmark mode after the first chapter change by restoring the stored jump
            // type.
            if (isJumpChapter.equals("2")) {
                isJumpChapter = SharedPrefsUtil.getInstance(getApplicationContext()).getJumpType();
            }
            currentChapter = chapter;
            // The chapter number is posted as a string so that subscribers can follow the reading
            // position.
            EventBus.getDefault().post(new ReadListenEvent(currentChapter + ""));
            // Without a flag only the counter moves; with one, the adjacent chapter is fetched and
            // position is passed as the count argument.
            if (flag != null) {
                getBookTocInfo(bookItemTable.id, currentChapter, position, flag, canvas);
            }
        }

        @Override
        public void onPageChanged(int page, int count) {
            LogUtils.i("onPageChanged:" + page + "-" + count);
        }

        @Override
        public void onLoadChapterFailure(int chapter, int position, Book_itemTable bookItemTable, String flag) {
            LogUtils.i("onLoadChapterFailure:" + chapter);
            if (!TextUtils.isEmpty(isJumpChapter) && isJumpChapter.equals("2")) {
                isJumpChapter = SharedPrefsUtil.getInstance(getApplicationContext()).getJumpType();
            }

            // A failure is retried only when a current chapter with an id exists.
            if (ReadBookActivity.this.bookItemTable == null) {
                return;
            }

            if (TextUtils.isEmpty(ReadBookActivity.this.bookItemTable.id)) {
                return;
            }

            startRead = false;
            // Retries one chapter ahead with startRead reset, so the response takes the first-read
            // path. For example, a failure at chapter 7 requests with currentChapter 8.
            currentChapter = chapter + 1;
            getBookTocInfo(ReadBookActivity.this.bookItemTable.id, currentChapter, position, flag, null);
        }

        @Override
        public void onCenterClick() {
            LogUtils.i("onCenterClick");
            // 中心区域
            toggleReadBar();
        }

        @Override
        public void onFlip() {
            // 翻页时收起菜单
            hideReadBar();
            // 注销电量广播
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        }

        @Override
        public void onBookMarkExist(Book_itemTable bookItemTable) {
            // 重置书签
            int[] readPos = mPageWidget.getReadPos();
            if (dbManager == null) {
                return;
            }
            if (dbManager.queryBookMarkExist(bookId, bookItemTable.id, readPos[1]).size() > 0) {
                ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_selected);
            } else {
                ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_unselected);
            }
        }

        @Override
        public void onCacheReadListener(String bookId, String bookChapterId, Book_itemTable bookItemTable) {
            // 重置下现在正在阅读的章节
            if (isJumpChapter.equals("2")) {
                isJumpChapter = SharedPrefsUtil.getInstance(getApplicationContext()).getJumpType();
            }
            // The chapter argument is a numeric string parsed into the counter; bookId and the
            // current chapter are replaced by the cached item's values.
            currentChapter = Integer.parseInt(bookChapterId);
            ReadBookActivity.this.bookItemTable = bookItemTable;
            ReadBookActivity.this.bookId = bookId;
            EventBus.getDefault().post(new ReadListenEvent(currentChapter + ""));
        }

        @Override
        public void preLoadNextChapterListener(String bookId, String chapterId, Book_itemTable bookItemTable) {
            // Both preload hooks simply delegate to the activity's fetchers.
            initPreLoadNextChapter(bookId, chapterId, bookItemTable);
        }

        @Override
        public void preLoadUPChapterListener(String bookId, String chapterId, Book_itemTable bookItemTable) {
            initPreLoadUPChapter(bookId, chapterId, bookItemTable);
        }

        @Override
        public void onChapterFreeByNoAutoPay(final String bookItemId, Book_itemTable bookItemTable) {
            // 关闭原有的购买界面，显示购买界面
            if (readPayDialog != null && readPayDialog.isShowing()) {
                readPayDialog.dismiss();
            }
            // The new dialog is tied to the next chapter's id through
            // NextChapterPayDialogListener.
            readPayDialog = new ReadPayDialog(apiClient, ReadBookActivity.this, R.style.dialog, bookItemTable, recommendBooks.title, new NextChapterPayDialogListener(this, bookItemId));
            readPayDialog.show();
        }

        @Override
        public void onChapterFreeByAutoPayNoMoney(final String bookItemId, Book_itemTable bookItemTable) {
            // A showing charge dialog is left in place, unlike the current-chapter path, which
            // replaces it.
            if (chargeDialog != null && chargeDialog.isShowing()) {
                return;
            }
            chargeDialog = new ChargeDialog(ReadBookActivity.this, R.style.dialog, new NextChapterTopUpListener(this, bookItemTable));
            chargeDialog.show();
        }
    }

    private class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The fromUser check stops setProgress calls from calcFontSize and setSystemBrightNess
            // from re-entering here.
            if (seekBar.getId() == seekbarFontSize.getId() && fromUser) { // 字体改变
                calcFontSize(progress);
            } else if (seekBar.getId() == seekbarLightness.getId() && fromUser) { // 改变自定义亮度
                // A manual brightness value switches off follow-system and is saved for the next
                // open.
                ScreenUtils.setScreenBrightness(progress, ReadBookActivity.this);
                tvSystemBrightness.setBackgroundResource(R.drawable.bc_read_setting_unselected);
                tvSystemBrightness.setTextColor(getResources().getColor(R.color.text_color));
                // 保存进度条亮度值，方便取出重置
                SettingManager.getInstance().saveBrightness(progress);
                SettingManager.getInstance().setIsSystemBrightness(false);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * 计算字体大小,默认是18sp
     */
    private void calcFontSize(int progress) {
        // Values outside 0 to 8 are ignored, which is what stops the minus and plus buttons at the
        // ends.
        if (progress < 0 || progress > 8) {
            return;
        }
        seekbarFontSize.setProgress(progress);
        // Size is 18 dp plus 1.5 dp per step, converted to pixels. For example, progress 0 gives
        // 18 dp, 3 gives 22.5 dp and 8 gives 30 dp.
        mPageWidget.setFontSize(ScreenUtils.dpToPxInt(18 + (float) progress * 1.5f));
    }

    public void firshEnterGuide() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Inflates a full-size overlay onto the root layout; tapping it stores the flag and
        // removes it.
        final View view = getLayoutInflater().inflate(R.layout.first_enter_guide, null);
        mRlBookReadRoot.addView(view, param);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPrefsUtil.getInstance(getApplicationContext()).setReadFirst("1");
                mRlBookReadRoot.removeView(view);
            }
        });
    }

    public void firshReadGuide() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Same pattern as the entry guide, but keyed on the centre-click flag.
        final View view = getLayoutInflater().inflate(R.layout.first_read_guide, null);
        mRlBookReadRoot.addView(view, param);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefsUtil.getInstance(getApplicationContext()).setCenterClickFirst("1");
                mRlBookReadRoot.removeView(view);
            }
        });
    }

    // 关闭自动订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusEvent(StatusEvent statusEvent) {
        // An EventBus status event runs the same close path as tapping the open switch, including
        // the login redirect.
        clickCloseAutoSub();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenEvent(OpenEvent openEvent) {
        // Loads the event's chapter id with no flag, so it goes through the payment checks in
        // getBookTocInfo.
        getBookTocInfo(String.valueOf(openEvent.getChapterId()), currentChapter, 0, null, null);
    }


    private void getCacheData() {
        // 清空数据
        SharedPreferencesUtil.getInstance().removeAll();
        // 后台统计缓存大小
        if (isFinishing()) {
            return;
        }

        // The cache size is measured off the main thread, and the result is handed to
        // ClearLargeCacheRunnable on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long cacheSizeData = CacheManager.getInstance().getCacheSizeData();
                runOnUiThread(new ClearLargeCacheRunnable(cacheSizeData));
            }
        }).start();
    }

    // 电量
    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("----->", "接收电量");
            // 获取电量和接受当前时间
            if (mPageWidget != null) {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    // The level defaults to 0 when the extra is absent.
                    level = intent.getIntExtra("level", 0);
                    if (bookItemTable != null) {
                        // The first level after entering is stored and shown from then on; later
                        // broadcasts only update the level field until onDestroy clears the stored
                        // value.
                        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getFirstEnterBook())) {
                            SharedPrefsUtil.getInstance(getApplicationContext()).setFirstEnterBook(level + "");
                            mPageWidget.setBattery(level);
                        } else {
                            mPageWidget.setBattery(Integer.parseInt(SharedPrefsUtil.getInstance(getApplicationContext()).getFirstEnterBook()));
                        }
                    }
                    isCanReceive = false;
                } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    mPageWidget.setTime(sdf.format(new Date()));
                }
            }
        }
    }

    /**
     * Registered only for time ticks, which the system sends once a minute, so the clock on the
     * page advances in one-minute steps.
     */
    class Receiver2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 获取电量和接受当前时间
            if (mPageWidget != null) {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    level = intent.getIntExtra("level", 0);
                    if (bookItemTable != null) {
                        mPageWidget.setBattery(level);
                    }
                    isCanReceive = false;
                } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    mPageWidget.setTime(sdf.format(new Date()));
                }
            }
        }
    }

    /**
     * Observes the system screen_brightness setting; it is registered in initAASet and
     * unregistered in onDestroy.
     */
    private ContentObserver Brightness = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
        }
    };

    @Override
    public void initToolBar() {
    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
    }
}
