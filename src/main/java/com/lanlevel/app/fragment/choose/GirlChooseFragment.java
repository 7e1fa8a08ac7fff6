/*
 * Loads a book home page from one index request and fills an ad carousel, four book sections and a
 * category grid from the reply. onCreateView builds the adapters, shows a progress dialog and
 * sends the request. callback parses the reply into IndexGetResponse, fills each section through
 * initUI and then registers item clicks through initClick. Each section's ArrayList is created
 * once in initData and shared with its adapter, so later loads only clear and refill those same
 * lists. Pull-to-refresh sends the same request again, and the "more" headers and ad taps open
 * other screens using the last stored response.
 */
package com.lanlevel.app.fragment.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.IndexGetData;
import com.quanenor.api.data.Index_bookData;
import com.quanenor.api.request.IndexGetRequest;
import com.quanenor.api.response.IndexGetResponse;
import com.quanenor.api.table.Ad_appTable;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_cateTable;
import com.qddnovel.app.R;
import com.lanlevel.app.adapter.home.user.category.ChannelChooseAdapter;
import com.lanlevel.app.adapter.home.user.choose.HotAdapter;
import com.lanlevel.app.adapter.home.user.choose.QianLiAdapter;
import com.lanlevel.app.adapter.home.user.choose.RVMainRecommendAdapter;
import com.lanlevel.app.adapter.home.user.choose.RecommendAdapter;
import com.lanlevel.app.common.WrapContentLinearLayoutManager;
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
import com.lanlevel.app.view.MyRecyclerView2;
import com.lanlevel.app.view.abview.AbOnItemClickListener;
import com.lanlevel.app.view.abview.AbSlidingPlayView;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class GirlChooseFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {


    /**
     * Bundle keys read in onCreate; this class never writes them, so whoever builds the fragment's
     * arguments must use these exact strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments Bundle both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * initPtr and initData must run before the request is sent, because callback uses the refresh
     * layout and the section lists that these two calls set up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_novel_choose_girl_fragment, container, false);
        ButterKnife.inject(this, view);
        initPtr();
        initData();
        // The four "more" headers all go to onClick below, which tells them apart by view id.
        rlRecommendMore.setOnClickListener(this);
        rlNewMore.setOnClickListener(this);
        rlMainRecommendMore.setOnClickListener(this);
        rlHotMore.setOnClickListener(this);
        // The dialog is dismissed in callback, so it stays up until the first reply arrives or the
        // activity goes away.
        myProgressDialog = new MyProgressDialog2(getContext(), "请稍候");
        myProgressDialog.show();
        indexGetRequest = new IndexGetRequest();
        // refresh sends the same value, so a pull-to-refresh asks for exactly the same feed as the
        // first load.
        indexGetRequest.sex = "0";
        // Passing this as the listener routes the reply to callback.
        apiClient.doIndexGet(indexGetRequest, this);
        return view;
    }

    PullToRefreshLayout ptrlSv;

    /**
     * Load-more is turned off, so only refresh() can be triggered by the layout and loadMore stays
     * empty.
     */
    private void initPtr() {
        ptrlSv.setCanLoadMore(false);
        ptrlSv.setRefreshListener(this);
    }


    IndexGetRequest indexGetRequest;
    /**
     * Holds the latest parsed reply; onClick reads it for section titles and does nothing while it
     * is still null.
     */
    IndexGetResponse indexGetResponse;
    AbSlidingPlayView abSlidingPlayView;
    /**
     * Pages currently in the carousel; initAds rebuilds this list from scratch on every load.
     */
    ArrayList<View> allListAbSlidingPlayView;

    /**
     * Each block shows its section only when the list has at least one entry and hides it
     * otherwise, so a reload that returns an empty list hides a section that was visible before.
     */
    private void initUI(IndexGetResponse indexGetResponse) {
        if (indexGetResponse.data.ad_list1 == null || indexGetResponse.data.ad_list1.size() == 0) {
            rlAd.setVisibility(View.GONE);
        } else {
            initAds(indexGetResponse.data.ad_list1);
            rlAd.setVisibility(View.VISIBLE);
        }
        // Only the inner list is checked for null here, so the reply must always carry a hots_list
        // object.
        if (indexGetResponse.data.hots_list.list == null || indexGetResponse.data.hots_list.list.size() == 0) {
            llRecommend.setVisibility(View.GONE);
        } else {
            initRecommends(indexGetResponse.data.hots_list.list);
            tvRecommend.setText(indexGetResponse.data.hots_list.text);
            llRecommend.setVisibility(View.VISIBLE);
        }

        if (indexGetResponse.data.news_list.list == null || indexGetResponse.data.news_list.list.size() == 0) {
            llNew.setVisibility(View.GONE);
        } else {
            initNews(indexGetResponse.data.news_list.list);
            tvNew.setText(indexGetResponse.data.news_list.text);
            llNew.setVisibility(View.VISIBLE);
        }

        if (indexGetResponse.data.best_list.list == null || indexGetResponse.data.best_list.list.size() == 0) {
            llMainRecommend.setVisibility(View.GONE);
        } else {
            initMainRecommend(indexGetResponse.data.best_list.list);
            tvMainRecommend.setText(indexGetResponse.data.best_list.text);
            llMainRecommend.setVisibility(View.VISIBLE);
        }


        // The changxiao list feeds the "hot" widgets (hotModels, tvHot), not a separately named
        // section.
        if (indexGetResponse.data.changxiao_list.list == null || indexGetResponse.data.changxiao_list.list.size() == 0) {
            llChangxiao.setVisibility(View.GONE);
        } else {
            initChangXiao(indexGetResponse.data.changxiao_list.list);
            tvHot.setText(indexGetResponse.data.changxiao_list.text);
            llChangxiao.setVisibility(View.VISIBLE);
        }

        // The nv_list categories fill the channel grid, whose clicks open CategoryChannelFragment.
        if (indexGetResponse.data.nv_list == null || indexGetResponse.data.nv_list.size() == 0) {
            ll_channel.setVisibility(View.GONE);
        } else {
            initChannel(indexGetResponse.data.nv_list);
            ll_channel.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Builds one inflated page per ad in list order. Pages whose img is empty are still added, and
     * they keep the layout's default image. Existing pages are removed first so that a refresh
     * replaces the carousel instead of adding to it.
     */
    private void initAds(final ArrayList<Ad_appTable> list) {
        abSlidingPlayView.setPlayType(1);
        abSlidingPlayView.setPageLineHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        // Pages are removed only when the carousel already holds some, which is the case only on
        // reloads.
        if (abSlidingPlayView.getCount() > 0) {
            abSlidingPlayView.removeAllViews();
        }
        if (allListAbSlidingPlayView != null) {
            allListAbSlidingPlayView.clear();
            allListAbSlidingPlayView = null;
        }

        allListAbSlidingPlayView = new ArrayList<View>();
        LayoutInflater mInflater = LayoutInflater.from(getActivity());

        // Example: three ads give three pages, at indexes 0, 1 and 2.
        for (int i = 0; i < list.size(); i++) {
            final String imgUrl = list.get(i).img;
            View mPlayView = mInflater.inflate(R.layout.tf_item_pic_100, null);
            final ImageView imageView = mPlayView.findViewById(R.id.pic_item);
            if (!TextUtils.isEmpty(imgUrl)) {
                Utils.getImage(getActivity(), imageView, imgUrl);
            }
            allListAbSlidingPlayView.add(mPlayView);
        }
        abSlidingPlayView.addViews(allListAbSlidingPlayView);
        abSlidingPlayView.startPlay();
        // The click position is used directly as an index into list. This works because pages were
        // added in the same order, so tapping page 2 opens list.get(2).
        abSlidingPlayView.setOnItemClickListener(new AbOnItemClickListener() {
            @Override
            public void onClick(int position) {
                commonSwitch(list.get(position));
            }

        });
    }

    /**
     * Chooses a screen from ad_appTable.app_type. Unmatched types do nothing, and a null app_type
     * throws NullPointerException, because Java string switches call hashCode. The sign, pays and
     * salay cases need a ready user; otherwise they open the pre-login screen and return.
     */
    private void commonSwitch(Ad_appTable ad_appTable) {
        switch (ad_appTable.app_type) {
            case "html":
                // content is passed through unchanged as the page address for WebViewFragment.
                startActivityWithFragment(WebViewFragment.newInstance(ad_appTable.name, ad_appTable.content, "1"));  //url  自带参数
                break;
            case "keywords":
                startActivityWithFragment(SearchFragment.newInstance(ad_appTable.content, "2"));  //keywords
                break;
            case "cate_id":
                startActivityWithFragment(CategoryChannelFragment.newInstance(ad_appTable.name, ad_appTable.content));  //cate_id  , name
                break;
            case "book_id":
                // The same detail screen is opened by book item clicks, with the same trailing
                // "0".
                startActivityWithFragment(BookDetailTotalFragment.newInstance(ad_appTable.name, ad_appTable.content, "0"));  //book_id, name
                break;
            case "sign":
                if (!UserController.getInstance().isUserReady()) {
                    startActivityWithFragment(UserPreLoginFragment.newInstance());
                    return;
                }
                startActivityWithFragment(UserSignFragment.newInstance(null, null));  //无参数
                break;
            case "pays":
                if (!UserController.getInstance().isUserReady()) {
                    startActivityWithFragment(UserPreLoginFragment.newInstance());
                    return;
                }
                // Charging opens as a separate Activity instead of going through
                // startActivityWithFragment, and it is given an empty mParam2 extra.
                Intent intent = new Intent(getActivity(), TestChargeActivity.class);
                intent.putExtra("mParam2", "");
                startActivity(intent);
                break;
            case "salay":
                if (!UserController.getInstance().isUserReady()) {
                    startActivityWithFragment(UserPreLoginFragment.newInstance());
                    return;
                }
                startActivityWithFragment(UserSalaryFragment.newInstance(null, null));  //无参数
                break;
        }
    }

    RelativeLayout rlRecommendMore;
    TextView tvRecommendMore;
    TextView tvRecommend;
    RecommendAdapter recommendAdapter;
    ArrayList<BookTable> recommendModels;
    MyGridView gvRecommend;

    /**
     * Clears and refills the list instance that recommendAdapter already holds. Assigning a new
     * list to recommendModels would leave the adapter showing the old one. The three init methods
     * below follow the same pattern.
     */
    private void initRecommends(ArrayList<BookTable> tableArrayList) {
        recommendModels.clear();
        recommendModels.addAll(tableArrayList);
        recommendAdapter.notifyDataSetChanged();
    }

    RelativeLayout rlNewMore;
    MyGridView rvNew;
    QianLiAdapter newBookAdapter;
    ArrayList<BookTable> newBookModels;
    TextView tvNew;

    private void initNews(ArrayList<BookTable> tableArrayList) {
        newBookModels.clear();
        newBookModels.addAll(tableArrayList);
        newBookAdapter.notifyDataSetChanged();
    }

    TextView tvMainRecommendMore;
    MyRecyclerView2 rvMainRecommend;
    TextView tvMainRecommend;
    RelativeLayout rlMainRecommendMore;
    RVMainRecommendAdapter mainRecommendAdapter;
    ArrayList<BookTable> mainRecommendModels;

    private void initMainRecommend(ArrayList<BookTable> tableArrayList) {
        mainRecommendModels.clear();
        mainRecommendModels.addAll(tableArrayList);
        mainRecommendAdapter.notifyDataSetChanged();
    }

    TextView tvHotMore;
    MyGridView gvHot;
    TextView tvHot;
    RelativeLayout rlHotMore;
    HotAdapter hotAdapter;
    ArrayList<BookTable> hotModels;

    private void initChangXiao(ArrayList<BookTable> tableArrayList) {
        hotModels.clear();
        hotModels.addAll(tableArrayList);
        hotAdapter.notifyDataSetChanged();
    }

    MyProgressDialog2 myProgressDialog;
    RelativeLayout rlAd;
    TextView tvNewMore;
    MyGridView gvChannel;
    ChannelChooseAdapter channelAdapter;
    ArrayList<Book_cateTable> catagoryModels;
    LinearLayout ll_channel, llRecommend, llNew, llChangxiao, llMainRecommend;

    private void initChannel(ArrayList<Book_cateTable> tableArrayList) {
        catagoryModels.clear();
        catagoryModels.addAll(tableArrayList);
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Creates every section list and hands that exact instance to its adapter; the init methods
     * then rely on these references staying the same.
     */
    private void initData() {
        recommendModels = new ArrayList<>();
        recommendAdapter = new RecommendAdapter(getContext(), recommendModels);
        gvRecommend.setAdapter(recommendAdapter);
        newBookModels = new ArrayList<>();
        newBookAdapter = new QianLiAdapter(getContext(), newBookModels);
        rvNew.setAdapter(newBookAdapter);
        mainRecommendModels = new ArrayList<>();
        // The recycler's size does not depend on its adapter's contents, so it can skip
        // re-measuring when items change.
        rvMainRecommend.setHasFixedSize(true);
        // Vertical scrolling is turned off for the main recommend list, which leaves scrolling and
        // pull gestures to the enclosing refresh layout.
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvMainRecommend.setLayoutManager(wrapContentLinearLayoutManager);
        mainRecommendAdapter = new RVMainRecommendAdapter(mainRecommendModels, getContext());
        rvMainRecommend.setAdapter(mainRecommendAdapter);
        hotModels = new ArrayList<>();
        hotAdapter = new HotAdapter(getContext(), hotModels);
        gvHot.setAdapter(hotAdapter);
        catagoryModels = new ArrayList<>();
        channelAdapter = new ChannelChooseAdapter(getContext(), catagoryModels);
        gvChannel.setAdapter(channelAdapter);
    }

    /**
     * Runs after every successful reply, and each setter replaces the previous listener, so
     * repeated refreshes do not stack handlers.
     */
    private void initClick() {
        gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid listeners ignore taps while their list is empty or the position lies
                // outside it. For example, with 6 books a position of 6 returns.
                if (recommendModels == null || recommendModels.size() == 0) {
                    return;
                }
                if (position >= recommendModels.size()) {
                    return;
                }
                BookDetailTotalFragment new_fragment = BookDetailTotalFragment.newInstance(recommendModels.get(position).title, recommendModels.get(position).id, "0");
                startActivityWithFragment(new_fragment);
            }
        });
        rvNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (newBookModels == null || newBookModels.size() == 0) {
                    return;
                }
                if (position >= newBookModels.size()) {
                    return;
                }
                BookDetailTotalFragment new_fragment = BookDetailTotalFragment.newInstance(newBookModels.get(position).title, newBookModels.get(position).id, "0");
                startActivityWithFragment(new_fragment);
            }
        });

        // Unlike the grids, this listener and the channel listener index the list without a range
        // check.
        mainRecommendAdapter.setOnRecyclerViewListener(new RVMainRecommendAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                BookDetailTotalFragment new_fragment = BookDetailTotalFragment.newInstance(mainRecommendModels.get(position).title, mainRecommendModels.get(position).id, "0");
                startActivityWithFragment(new_fragment);
            }

        });

        gvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (hotModels == null || hotModels.size() == 0) {
                    return;
                }
                if (position >= hotModels.size()) {
                    return;
                }
                BookDetailTotalFragment new_fragment = BookDetailTotalFragment.newInstance(hotModels.get(position).title, hotModels.get(position).id, "0");
                startActivityWithFragment(new_fragment);
            }
        });
        gvChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击分类  跳转
                CategoryChannelFragment categoryChannelFragment = CategoryChannelFragment.newInstance(catagoryModels.get(position).name, catagoryModels.get(position).id);
                startActivityWithFragment(categoryChannelFragment);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made by ButterKnife.inject in onCreateView.
        ButterKnife.reset(this);
    }

    /**
     * Each branch walks response, then data, then its section and returns at the first null, so a
     * tap before a reply has been parsed does nothing. It then opens CategoryBangFragment with the
     * section title, an empty second argument and a per-section key: "end" for recommend and new,
     * "favs" for main recommend, "hits" for hot.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_recommend_more:
                //推荐更多
                if (indexGetResponse == null) {
                    return;
                }
                IndexGetData indexGetData = indexGetResponse.data;
                if (indexGetData == null) {
                    return;
                }
                Index_bookData hots_list = indexGetData.hots_list;
                if (hots_list == null) {
                    return;
                }
                startActivityWithFragment(CategoryBangFragment.newInstance(hots_list.text, "", "end"));
                break;
            case R.id.rl_new_more:
                //新书推荐
                if (indexGetResponse == null) {
                    return;
                }
                indexGetData = indexGetResponse.data;
                if (indexGetData == null) {
                    return;
                }
                Index_bookData news_list = indexGetData.news_list;
                if (news_list == null) {
                    return;
                }
                startActivityWithFragment(CategoryBangFragment.newInstance(news_list.text, "", "end"));
                break;
            case R.id.rl_main_recommend_more:
                if (indexGetResponse == null) {
                    return;
                }
                indexGetData = indexGetResponse.data;
                if (indexGetData == null) {
                    return;
                }
                Index_bookData best_list = indexGetData.best_list;
                if (best_list == null) {
                    return;
                }
                startActivityWithFragment(CategoryBangFragment.newInstance(best_list.text, "", "favs"));
                break;
            case R.id.rl_hot_more:
                //热销
                if (indexGetResponse == null) {
                    return;
                }
                indexGetData = indexGetResponse.data;
                if (indexGetData == null) {
                    return;
                }
                Index_bookData changxiao_list = indexGetData.changxiao_list;
                if (changxiao_list == null) {
                    return;
                }
                startActivityWithFragment(CategoryBangFragment.newInstance(changxiao_list.text, "", "hits"));
                break;
        }
    }

    /**
     * Asks apiClient to cancel outstanding requests, then drops the list, adapter and response
     * references held by this fragment. The channel list and adapter are not cleared here.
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
        // Only a request to the JVM; the collector may run later or not at all.
        System.gc();
    }

    /**
     * Leaves early and cancels requests when there is no activity, the activity is finishing or
     * the view is gone. This keeps the code below from touching views that no longer exist.
     */
    @Override
    public void callback(JSONObject jo) {
        if (getActivity() == null) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }
        if (getActivity().isFinishing() || getView() == null) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        // The reply is stored even when status is not "1", so onClick uses whatever this response
        // contains from then on.
        indexGetResponse = new IndexGetResponse(jo);
        // Only status "1" updates the sections; any other status leaves them showing the previous
        // content.
        if (indexGetResponse.status.equals("1")) {
            initUI(indexGetResponse);
            initClick();
        }
        // Runs on every reply that gets this far, so the pull indicator stops whether or not the
        // load succeeded.
        ptrlSv.finishRefresh();
    }

    /**
     * Sends the same request as onCreateView without showing the dialog; the refresh layout's own
     * indicator shows progress until callback calls finishRefresh.
     */
    @Override
    public void refresh() {
        indexGetRequest = new IndexGetRequest();
        indexGetRequest.sex = "0";
        apiClient.doIndexGet(indexGetRequest, GirlChooseFragment.this);
    }

    /**
     * Never called, because initPtr disables load-more.
     */
    @Override
    public void loadMore() {

    }
}
