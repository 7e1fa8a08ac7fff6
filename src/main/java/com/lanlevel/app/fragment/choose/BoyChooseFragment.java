/*
 * Builds a book-recommendation home screen from a single index request. onCreateView binds the
 * views, connects five grid adapters to empty lists, shows a progress dialog and sends the
 * request. callback parses the JSON reply. When the status is "1", it fills the ad carousel, four
 * book sections and a channel grid, hiding any section whose list is null or empty, then attaches
 * the item click handlers. A pull-to-refresh sends the same request again, and callback ends the
 * refresh. Taps on ads, section headers and nav items open other screens through
 * startActivityWithFragment, and ads that need an account first check the login state.
 */
package com.lanlevel.app.fragment.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.IndexGetData;
import com.quanenor.api.request.IndexGetRequest;
import com.quanenor.api.response.IndexGetResponse;
import com.quanenor.api.table.Ad_appTable;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_cateTable;
import com.qddnovel.app.R;
import com.lanlevel.app.adapter.home.user.category.ChannelChooseAdapter;
import com.lanlevel.app.adapter.home.user.choose.HotAdapter;
import com.lanlevel.app.adapter.home.user.choose.NewMainRecommendAdapter;
import com.lanlevel.app.adapter.home.user.choose.QianLiAdapter;
import com.lanlevel.app.adapter.home.user.choose.RecommendAdapter;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.WebViewFragment;
import com.lanlevel.app.fragment.category.CategoryBangFragment;
import com.lanlevel.app.fragment.category.CategoryChannelFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.fragment.user.UserSalaryFragment;
import com.lanlevel.app.fragment.user.UserSignFragment;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.abview.AbOnItemClickListener;
import com.lanlevel.app.view.abview.AbSlidingPlayView;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 男生推荐
 */
public class BoyChooseFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener,
        BaseRefreshListener, View.OnClickListener {

    /**
     * Argument keys that onCreate reads into mParam1 and mParam2 when arguments are supplied.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @InjectView(R.id.tv_recommend)
    TextView        tvRecommend;
    @InjectView(R.id.tv_recommend_more)
    TextView        tvRecommendMore;
    @InjectView(R.id.iv_recommend_right)
    ImageView       ivRecommendRight;
    @InjectView(R.id.rl_recommend_more)
    RelativeLayout  rlRecommendMore;
    @InjectView(R.id.gv_recommend)
    MyGridView      gvRecommend;
    @InjectView(R.id.ll_recommend)
    LinearLayout    llRecommend;
    @InjectView(R.id.tv_new)
    TextView        tvNew;
    @InjectView(R.id.tv_new_more)
    TextView        tvNewMore;
    @InjectView(R.id.iv_new_right)
    ImageView       ivNewRight;
    @InjectView(R.id.rl_new_more)
    RelativeLayout  rlNewMore;
    @InjectView(R.id.rv_new)
    MyGridView      rvNew;
    @InjectView(R.id.ll_new)
    LinearLayout    llNew;
    @InjectView(R.id.tv_main_recommend)
    TextView        tvMainRecommend;
    @InjectView(R.id.iv_main_recommend_right)
    ImageView       ivMainRecommendRight;
    @InjectView(R.id.rl_main_recommend_more)
    RelativeLayout  rlMainRecommendMore;
    @InjectView(R.id.rv_main_recommend)
    MyGridView      rvMainRecommend;
    @InjectView(R.id.ll_main_recommend)
    LinearLayout    llMainRecommend;
    @InjectView(R.id.tv_hot)
    TextView        tvHot;
    @InjectView(R.id.tv_hot_more)
    TextView        tvHotMore;
    @InjectView(R.id.iv_hot_right)
    ImageView       ivHotRight;
    @InjectView(R.id.rl_hot_more)
    RelativeLayout  rlHotMore;
    @InjectView(R.id.gv_hot)
    MyGridView      gvHot;
    @InjectView(R.id.ll_changxiao)
    LinearLayout    llChangxiao;
    @InjectView(R.id.ll_channel)
    LinearLayout    ll_channel;
    @InjectView(R.id.main_adlist_1)
    AbSlidingPlayView abSlidingPlayView;
    @InjectView(R.id.rl_ad)
    RelativeLayout  rlAd;
    @InjectView(R.id.gv_channel)
    MyGridView      gvChannel;
    @InjectView(R.id.cate_read)
    LinearLayout    llRead;
    @InjectView(R.id.cate_rank)
    LinearLayout    llRank;
    @InjectView(R.id.cate_fav)
    LinearLayout    llFav;
    @InjectView(R.id.cate_end)
    LinearLayout    llEnd;
    @InjectView(R.id.ptrl_sv)
    PullToRefreshLayout     ptrlSv;

    /**
     * Each adapter keeps the list created beside it in initData. The initX methods change that
     * same list in place and then notify, so the list object must not be swapped while its adapter
     * is in use.
     */
    RecommendAdapter    recommendAdapter;
    ArrayList<BookTable>        recommendModels;

    QianLiAdapter newBookAdapter;
    ArrayList<BookTable>        newBookModels;

    NewMainRecommendAdapter mainRecommendAdapter;
    ArrayList<BookTable>        mainRecommendModels;

    HotAdapter  hotAdapter;
    ArrayList<BookTable>        hotModels;

    ChannelChooseAdapter    channelAdapter;
    ArrayList<Book_cateTable> catagoryModels;

    private String mParam1;
    private String mParam2;
    /**
     * Holds the last parsed response even when its status is not "1". onClick reads section titles
     * from it, and it stays null until the first callback.
     */
    IndexGetRequest indexGetRequest;
    IndexGetResponse    indexGetResponse;

    /**
     * Pages handed to the ad carousel. initAds rebuilds this list on each successful load.
     */
    ArrayList<View>         allListAbSlidingPlayView;
    /**
     * Shown once in onCreateView and dismissed by the first callback. Refreshes do not show it
     * again.
     */
    MyProgressDialog2 myProgressDialog;

    public BoyChooseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional, so both params stay null when none were set.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.layout_novel_choose_fragment, container, false);
        // Injection must come before initPtr and initData, because both call methods on the
        // injected views.
        ButterKnife.inject(this, v);

        initPtr();
        // Adapters are created before the request is sent, so they already exist when callback
        // reaches the initX methods.
        initData();


        // The four section "more" headers are sent to this fragment's onClick, while the nav items
        // are bound through the @OnClick method.
        rlRecommendMore.setOnClickListener(this);
        rlNewMore.setOnClickListener(this);
        rlMainRecommendMore.setOnClickListener(this);
        rlHotMore.setOnClickListener(this);



        myProgressDialog = new MyProgressDialog2(getContext(), "请稍候");
        myProgressDialog.show();

        indexGetRequest = new IndexGetRequest();
        indexGetRequest.sex = "1";  // 男生
        // The reply arrives in callback, because this fragment is passed as the success listener.
        apiClient.doIndexGet(indexGetRequest, this);

        return v;
    }

    private void initPtr() {
        // Only pull-down refresh is enabled, so loadMore never has work to do.
        ptrlSv.setCanLoadMore(false);
        ptrlSv.setRefreshListener(this);
    }

    /**
     * Every section follows the same rule: an empty or null list hides the whole section block.
     * Otherwise the adapter list is filled, the title comes from the same wrapper's text field,
     * and the block is shown. For example, a news_list with zero books sets llNew to GONE and
     * leaves tvNew as it was.
     */
    private void initUI(IndexGetResponse indexGetResponse) {
        final ArrayList<Ad_appTable> adList = indexGetResponse.data.ad_list1;
        if (adList == null || adList.size() == 0) {
            rlAd.setVisibility(View.GONE);
        } else {
            initAds(adList);
            rlAd.setVisibility(View.VISIBLE);
        }


        // The "recommend" block is filled from hots_list, and the text of that same wrapper
        // becomes its header.
        ArrayList<BookTable> list = indexGetResponse.data.hots_list.list;
        if (list == null || list.size() == 0) {
            llRecommend.setVisibility(View.GONE);
        } else {
            initRecommends(indexGetResponse.data.hots_list.list);
            tvRecommend.setText(indexGetResponse.data.hots_list.text);
            llRecommend.setVisibility(View.VISIBLE);
        }


        ArrayList<BookTable> new_list = indexGetResponse.data.news_list.list;
        if (new_list == null || new_list.size() == 0) {
            llNew.setVisibility(View.GONE);
        } else {
            initNews(indexGetResponse.data.news_list.list);
            tvNew.setText(indexGetResponse.data.news_list.text);
            llNew.setVisibility(View.VISIBLE);
        }

        ArrayList<BookTable> best_list = indexGetResponse.data.best_list.list;
        if (best_list == null || best_list.size() == 0) {
            llMainRecommend.setVisibility(View.GONE);
        } else {
            initMainRecommend(indexGetResponse.data.best_list.list);
            tvMainRecommend.setText(indexGetResponse.data.best_list.text);
            llMainRecommend.setVisibility(View.VISIBLE);
        }

        // The changxiao list goes into the hot grid, and its text goes into tvHot.
        ArrayList<BookTable> changxiao_list = indexGetResponse.data.changxiao_list.list;
        if (changxiao_list == null || changxiao_list.size() == 0) {
            llChangxiao.setVisibility(View.GONE);
        } else {
            initChangXiao(indexGetResponse.data.changxiao_list.list);
            tvHot.setText(indexGetResponse.data.changxiao_list.text);
            llChangxiao.setVisibility(View.VISIBLE);
        }


        // The channel grid has no title view, so only the visibility and the adapter list change.
        ArrayList<Book_cateTable> channelList = indexGetResponse.data.nan_list;
        if (channelList == null || channelList.size() == 0) {
            ll_channel.setVisibility(View.GONE);
        } else {
            initChannel(indexGetResponse.data.nan_list);
            ll_channel.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds one page per ad, in list order, so a carousel position is also an index into the
     * list. Nothing happens if the carousel view is not bound.
     */
    private void initAds(final ArrayList<Ad_appTable> list) {
        if (abSlidingPlayView != null) {
            abSlidingPlayView.setPlayType(1);
            //设置指示器的方向
            abSlidingPlayView.setPageLineHorizontalGravity(Gravity.CENTER_HORIZONTAL);

            // Old pages are removed first, so a refresh replaces the carousel instead of adding
            // the new ads after the old ones.
            if (abSlidingPlayView.getCount() > 0) {
                abSlidingPlayView.removeAllViews();
            }

            if (allListAbSlidingPlayView != null) {
                allListAbSlidingPlayView.clear();
                allListAbSlidingPlayView = null;
            }

            allListAbSlidingPlayView = new ArrayList<View>();

            LayoutInflater mInflater = LayoutInflater.from(getActivity());

            for (int j = 0, count = list.size(); j < count; j++) {
                final String url = list.get(j).img;
                // Each page is inflated without a parent, and the carousel takes ownership of it
                // through addViews.
                View view = mInflater.inflate(R.layout.tf_item_pic_100, null);
                ImageView mPicImg = view.findViewById(R.id.pic_item);

                Log.e("-----------------------", "" + Utils.getWindowWidth(getActivity()));
                // Layout params are computed from the window width by the Utils helper, so every
                // ad image gets the same size.
                LinearLayout.LayoutParams layoutParam = Utils.get3to1LayoutParamLinear(getActivity(), Utils.getWindowWidth(getActivity()));
                mPicImg.setLayoutParams(layoutParam);

                // A page with an empty URL is still added without an image. This keeps the page
                // positions matched to the list indices that the click listener relies on.
                if (!TextUtils.isEmpty(url)) {
                    //下载图片
                    Utils.getImage(getActivity(), mPicImg, url);
                }

                allListAbSlidingPlayView.add(view);
            }

            abSlidingPlayView.addViews(allListAbSlidingPlayView);

            //开始轮播
            abSlidingPlayView.startPlay();

            //监听点击事件
            abSlidingPlayView.setOnItemClickListener(new AbOnItemClickListener() {

                @Override
                public void onClick(int position) {
                    // The position is used directly as an index into the final list captured for
                    // this load.
                    commonSwitch(list.get(position));
                }

            });
        }
    }

    /**
     * Dispatch runs in two steps. The app_type string maps to an index, and then the index picks
     * the target screen. An unknown app_type leaves the index at -1, so the default case does
     * nothing. For example, "keywords" gives 1, which opens SearchFragment with the ad content and
     * "2".
     */
    private void commonSwitch(Ad_appTable ad_appTable) {


        int index = -1;

        switch (ad_appTable.app_type) {
            case "html":
                index = 0;
                break;
            case "keywords":
                index = 1;
                break;
            case "cate_id":
                index = 2;
                break;
            case "sign":
                index=3;
                break;
            case "pays":
                index=4;
                break;
            case "salay":
                index=5;
                break;
        }

        switch (index) {
            case 0:
                // Passes the ad name, the ad content and "1" to the web view fragment.
                startActivityWithFragment(WebViewFragment.newInstance(ad_appTable.name, ad_appTable.content, "1"));
                break;
            case 1:
                startActivityWithFragment(SearchFragment.newInstance(ad_appTable.content, "2"));
                break;
            case 2:
                // Here the ad content is passed as the category identifier.
                startActivityWithFragment(CategoryChannelFragment.newInstance(ad_appTable.name, ad_appTable.content));
                break;
            case 3:
                // Sign-in, charge and salary all need a ready user. Without one, the pre-login
                // screen opens and the method returns without opening the target.
                if(!UserController.getInstance().isUserReady()){
                    startActivityWithFragment(UserPreLoginFragment.newInstance());
                    return;
                }
                startActivityWithFragment(UserSignFragment.newInstance(null, null));
                break;
            case 4:
                if(!UserController.getInstance().isUserReady()){
                    startActivityWithFragment(UserPreLoginFragment.newInstance());
                    return;
                }
                // The charge screen is an Activity rather than a fragment, so it is started with a
                // plain Intent carrying an empty mParam2 extra.
                Intent intent = new Intent(getActivity(), TestChargeActivity.class);
                intent.putExtra("mParam2","");
                startActivity(intent);
                break;
            case 5:
                if(!UserController.getInstance().isUserReady()){
                    startActivityWithFragment(UserPreLoginFragment.newInstance());
                    return;
                }
                startActivityWithFragment(UserSalaryFragment.newInstance(null, null));
                break;
            default:
                break;
        }


    }

    /**
     * Clearing before addAll means each successful load replaces the section's books and does not
     * add to them.
     */
    private void initRecommends(ArrayList<BookTable> list) {
        recommendModels.clear();
        recommendModels.addAll(list);
        recommendAdapter.notifyDataSetChanged();
    }

    private void initNews(ArrayList<BookTable> list) {
        newBookModels.clear();
        newBookModels.addAll(list);
        newBookAdapter.notifyDataSetChanged();
    }

    private void initMainRecommend(ArrayList<BookTable> list) {
        mainRecommendModels.clear();
        mainRecommendModels.addAll(list);
        mainRecommendAdapter.notifyDataSetChanged();
    }

    private void initChangXiao(ArrayList<BookTable> list) {
        hotModels.clear();
        hotModels.addAll(list);
        hotAdapter.notifyDataSetChanged();
    }

    private void initChannel(ArrayList<Book_cateTable> list) {
        catagoryModels.clear();
        catagoryModels.addAll(list);
        channelAdapter.notifyDataSetChanged();
    }


    /**
     * Creates the five list/adapter pairs and attaches each one to its grid. Each list starts
     * empty until the first successful callback.
     */
    private void initData() {
        recommendModels = new ArrayList<>();
        recommendAdapter = new RecommendAdapter(getContext(), recommendModels);
        gvRecommend.setAdapter(recommendAdapter);

        newBookModels = new ArrayList<>();
        newBookAdapter = new QianLiAdapter(getContext(), newBookModels);
        rvNew.setAdapter(newBookAdapter);

        mainRecommendModels = new ArrayList<>();
        mainRecommendAdapter = new NewMainRecommendAdapter(getContext(), mainRecommendModels);
        rvMainRecommend.setAdapter(mainRecommendAdapter);

        hotModels = new ArrayList<>();
        hotAdapter = new HotAdapter(getContext(), hotModels);
        gvHot.setAdapter(hotAdapter);

        catagoryModels = new ArrayList<>();
        channelAdapter = new ChannelChooseAdapter(getContext(), catagoryModels);
        gvChannel.setAdapter(channelAdapter);

    }


    /**
     * Runs after every successful callback. Each grid holds a single item listener, so later calls
     * replace the earlier listeners rather than stacking them.
     */
    private void initClick() {

        gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps when the list is empty or the position lies beyond the current
                // list.
                if (recommendModels == null || recommendModels.size() == 0 || position >= recommendModels.size()) {
                    return;
                }

                // Opens the book detail screen with the tapped book's title and id, plus "0" as
                // the third argument.
                BookDetailTotalFragment bookDetailTotalFragment = BookDetailTotalFragment.newInstance(recommendModels.get(position).title, recommendModels.get(position).id, "0");
                startActivityWithFragment(bookDetailTotalFragment);
            }
        });

        rvNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (newBookModels == null || newBookModels.size() == 0 || position >= newBookModels.size()) {
                    return;
                }

                BookDetailTotalFragment bookDetailTotalFragment = BookDetailTotalFragment.newInstance(newBookModels.get(position).title, newBookModels.get(position).id, "0");
                startActivityWithFragment(bookDetailTotalFragment);
            }
        });

        rvMainRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mainRecommendModels == null || mainRecommendModels.size() == 0 || position >= mainRecommendModels.size()) {
                    return;
                }

                BookDetailTotalFragment bookDetailTotalFragment = BookDetailTotalFragment.newInstance(mainRecommendModels.get(position).title, mainRecommendModels.get(position).id, "0");
                startActivityWithFragment(bookDetailTotalFragment);
            }
        });

        gvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (hotModels == null || hotModels.size() == 0 || position >= hotModels.size()) {
                    return;
                }

                BookDetailTotalFragment bookDetailTotalFragment = BookDetailTotalFragment.newInstance(hotModels.get(position).title, hotModels.get(position).id, "0");
                startActivityWithFragment(bookDetailTotalFragment);
            }
        });

        gvChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // A channel tap opens the category screen with the selected category's name and
                // id.
                CategoryChannelFragment categoryChannelFragment = CategoryChannelFragment.newInstance(catagoryModels.get(position).name, catagoryModels.get(position).id);
                startActivityWithFragment(categoryChannelFragment);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view references, which fits their lifetime to the view and not to
        // the fragment.
        ButterKnife.reset(this);
    }

    /**
     * Cancelling pending requests stops callback from running for this fragment after it is
     * destroyed. The section lists and adapters are then dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelRequests();
        }

        recommendAdapter = null;
        recommendModels = null;

        newBookAdapter = null;

        newBookModels = null;

        mainRecommendAdapter = null;
        mainRecommendModels = null;

        hotAdapter = null;
        hotModels = null;
        mParam1 = null;
        mParam2 = null;
        indexGetRequest = null;
        indexGetResponse = null;
        System.gc();

    }

    /**
     * Each "more" header needs a stored response with data, so taps before the first reply do
     * nothing. For example, rl_hot_more opens the ranking with the changxiao_list title, "" and
     * "hits".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_recommend_more:
                if (indexGetResponse == null) {
                    return;
                }
                IndexGetData data = indexGetResponse.data;
                if (data == null) {
                    return;
                }
                // The recommend header passes the hots_list title and "end".
                startActivityWithFragment(CategoryBangFragment.newInstance(data.hots_list.text, "", "end"));
                break;
            case R.id.rl_new_more:
                if (indexGetResponse == null) {
                    return;
                }
                data = indexGetResponse.data;
                if (data == null) {
                    return;
                }
                startActivityWithFragment(CategoryBangFragment.newInstance(data.news_list.text, "", "end"));
                break;
            case R.id.rl_main_recommend_more:
                if (indexGetResponse == null) {
                    return;
                }
                data = indexGetResponse.data;
                if (data == null) {
                    return;
                }
                // The main-recommend header passes the best_list title and "favs".
                startActivityWithFragment(CategoryBangFragment.newInstance(data.best_list.text, "", "favs"));
                break;
            case R.id.rl_hot_more:
                if (indexGetResponse == null) {
                    return;
                }
                data = indexGetResponse.data;
                if (data == null) {
                    return;
                }
                startActivityWithFragment(CategoryBangFragment.newInstance(data.changxiao_list.text, "", "hits"));
                break;
        }
    }


    /**
     * Nav items use fixed titles and keys, so they work before any response has arrived.
     */
    @OnClick({R.id.cate_read, R.id.cate_rank, R.id.cate_fav, R.id.cate_end})
    public void onNavClick(View view) {
        switch (view.getId()) {

            case R.id.cate_rank:
                startActivityWithFragment(CategoryBangFragment.newInstance("人气榜", "", "hots"));
                break;
            case R.id.cate_fav:
                startActivityWithFragment(CategoryBangFragment.newInstance("收藏榜", "", "favs"));
                break;
            case R.id.cate_end:
                startActivityWithFragment(CategoryBangFragment.newInstance("完结榜", "", "end"));
                break;
            case R.id.cate_read:
                startActivityWithFragment(CategoryBangFragment.newInstance("阅读榜", "", "hits"));
                break;
        }
    }

    @Override
    public void callback(JSONObject jsonObject) {
        if (getActivity() == null) {
            if (apiClient != null) {
                //取消请求
                apiClient.cancelRequests();

            }
            return;
        }
        if (getActivity().isFinishing() || getView() == null) {
            if (apiClient != null) {
                //取消请求
                apiClient.cancelRequests();
            }
            return;
        }
        // Only the first reply finds the dialog still showing. Refresh replies skip the dismissal.
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        // The response is stored before the status check, but the UI and click handlers only
        // change when the status equals "1".
        indexGetResponse = new IndexGetResponse(jsonObject);
        if (indexGetResponse.status.equals("1")) {
            initUI(indexGetResponse);
            initClick();
        }
        // The refresh indicator is stopped whatever the status, so a failed reload still ends the
        // pull animation.
        ptrlSv.finishRefresh();
    }

    @Override
    public void refresh() {
        indexGetRequest = new IndexGetRequest();
        indexGetRequest.sex = "1";   // 男生
        apiClient.doIndexGet(indexGetRequest, this);
    }

    /**
     * Left empty because initPtr turns off load-more for this layout.
     */
    @Override
    public void loadMore() {

    }


}
