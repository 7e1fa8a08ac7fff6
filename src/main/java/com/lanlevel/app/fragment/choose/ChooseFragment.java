/*
 * Builds a home screen of book lists: the view is inflated, each grid gets an empty list and
 * adapter, a progress dialog is shown and an index request is sent with this fragment as its
 * listener. The reply arrives in callback, which parses it into indexGetResponse and, when its
 * status is "1", fills the ad carousel and five sections (hiding any with no items) and then binds
 * the grid item clicks. Pull-to-refresh sends the same request again through refresh, and callback
 * ends the refresh spinner. The "more" headers and ad taps read the stored response or ad record
 * to pick which screen to open.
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
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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
 * Acts as the success listener for the index request and as the pull-to-refresh listener, so one
 * callback method serves both the first load and every refresh.
 */
public class ChooseFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {
    /**
     * Argument keys read back in onCreate into mParam1 and mParam2; no other shown code reads
     * those two fields.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @InjectView(R.id.ptrl_sv)
    PullToRefreshLayout ptrlSv;

    @InjectView(R.id.findsearch_frame)
    FrameLayout ivSearch;

    @InjectView(R.id.search_right)
    ImageView ivSearchRight;

    @InjectView(R.id.findsearch_text)
    AutoCompleteTextView mSearch;

    @InjectView(R.id.rl_recommend_more)
    RelativeLayout rlRecommendMore;

    @InjectView(R.id.rl_new_more)
    RelativeLayout rlNewMore;

    @InjectView(R.id.rl_main_recommend_more)
    RelativeLayout rlMainRecommendMore;

    @InjectView(R.id.rl_hot_more)
    RelativeLayout rlHotMore;

    @InjectView(R.id.rl_ad)
    RelativeLayout rlAd;

    @InjectView(R.id.ll_recommend)
    LinearLayout llRecommend;

    @InjectView(R.id.ll_new)
    LinearLayout llNew;

    @InjectView(R.id.ll_main_recommend)
    LinearLayout llMainRecommend;

    @InjectView(R.id.ll_changxiao)
    LinearLayout llChangxiao;

    @InjectView(R.id.ll_channel)
    LinearLayout ll_channel;

    @InjectView(R.id.tv_recommend)
    TextView tvRecommend;

    @InjectView(R.id.tv_recommend_more)
    TextView tvRecommendMore;

    @InjectView(R.id.tv_new)
    TextView tvNew;

    @InjectView(R.id.tv_new_more)
    TextView tvNewMore;

    @InjectView(R.id.tv_main_recommend)
    TextView tvMainRecommend;

    @InjectView(R.id.tv_main_recommend_more)
    TextView tvMainRecommendMore;

    @InjectView(R.id.tv_hot)
    TextView tvHot;

    @InjectView(R.id.tv_hot_more)
    TextView tvHotMore;

    @InjectView(R.id.main_adlist_1)
    AbSlidingPlayView abSlidingPlayView;

    /**
     * Page views for the ad carousel, rebuilt from scratch on every initAds call so a refresh
     * never stacks new pages on top of old ones.
     */
    ArrayList<View> allListAbSlidingPlayView;

    @InjectView(R.id.gv_recommend)
    MyGridView gvRecommend;

    RecommendAdapter recommendAdapter;

    /**
     * This list and the other model lists below are the very instances handed to their adapters in
     * initData, so they must be changed in place (clear then addAll); assigning a new list would
     * leave the adapter showing the old one.
     */
    ArrayList<BookTable> recommendModels;

    @InjectView(R.id.rv_new)
    MyGridView rvNew;

    QianLiAdapter newBookAdapter;

    ArrayList<BookTable> newBookModels;

    @InjectView(R.id.rv_main_recommend)
    MyGridView rvMainRecommend;

    NewMainRecommendAdapter mainRecommendAdapter;

    ArrayList<BookTable> mainRecommendModels;

    @InjectView(R.id.gv_hot)
    MyGridView gvHot;

    HotAdapter hotAdapter;

    ArrayList<BookTable> hotModels;


    @InjectView(R.id.gv_channel)
    MyGridView gvChannel;

    ChannelChooseAdapter channelAdapter;

    ArrayList<Book_cateTable> catagoryModels;

    /**
     * Shown only for the first load in onCreateView and dismissed in callback; refresh does not
     * show it again.
     */
    MyProgressDialog2 myProgressDialog;

    IndexGetRequest indexGetRequest;
    /**
     * Latest parsed reply, read by the "more" click handlers. It is null until the first reply
     * arrives, so taps on a "more" header before then do nothing.
     */
    IndexGetResponse indexGetResponse;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_choose_fragment, container, false);
        // Injection must run before initPtr and initData, because both use the injected views.
        ButterKnife.inject(ChooseFragment.this, view);
        initPtr();
        // Adapters and their empty lists must exist before the request goes out, since callback
        // fills those same lists.
        initData();
        // The four "more" headers share one listener, onClick(View), which dispatches on the view
        // id.
        rlRecommendMore.setOnClickListener(this);
        rlNewMore.setOnClickListener(this);
        rlMainRecommendMore.setOnClickListener(this);
        rlHotMore.setOnClickListener(this);

        // Must be created before the request is sent, because callback calls isShowing and dismiss
        // on it.
        myProgressDialog = new MyProgressDialog2(getContext(), "请稍候");
        myProgressDialog.show();
        indexGetRequest = new IndexGetRequest();
        // Same request as refresh builds, so a refresh reloads exactly what the first load showed.
        indexGetRequest.sex = "0";
        apiClient.doIndexGet(indexGetRequest, this);
        return view;
    }

    private void initPtr() {
        // Load-more is turned off, which is why loadMore is left empty.
        ptrlSv.setCanLoadMore(false);
        ptrlSv.setRefreshListener(this);
    }

    /**
     * Each block shows its section only when its list is non-null and non-empty; for example an
     * empty news_list.list hides llNew while the other sections still fill. A section's title text
     * is set only when that section is shown.
     */
    private void initUI(IndexGetResponse indexGetResponse) {
        ArrayList<Ad_appTable> ads = indexGetResponse.data.ad_list1;
        if (ads == null || ads.size() == 0) {
            rlAd.setVisibility(View.GONE);
        } else {
            initAds(indexGetResponse.data.ad_list1);
            rlAd.setVisibility(View.VISIBLE);
        }

        ArrayList<BookTable> recommends = indexGetResponse.data.hots_list.list;
        if (recommends == null || recommends.size() == 0) {
            llRecommend.setVisibility(View.GONE);
        } else {
            initRecommends(indexGetResponse.data.hots_list.list);
            tvRecommend.setText(indexGetResponse.data.hots_list.text);
            llRecommend.setVisibility(View.VISIBLE);
        }

        ArrayList<BookTable> news = indexGetResponse.data.news_list.list;
        if (news == null || news.size() == 0) {
            llNew.setVisibility(View.GONE);
        } else {
            initNews(indexGetResponse.data.news_list.list);
            tvNew.setText(indexGetResponse.data.news_list.text);
            llNew.setVisibility(View.VISIBLE);
        }

        ArrayList<BookTable> mains = indexGetResponse.data.best_list.list;
        if (mains == null || mains.size() == 0) {
            llMainRecommend.setVisibility(View.GONE);
        } else {
            initMainRecommend(indexGetResponse.data.best_list.list);
            tvMainRecommend.setText(indexGetResponse.data.best_list.text);
            llMainRecommend.setVisibility(View.VISIBLE);
        }

        // The changxiao list feeds the hot grid, the hot adapter and tvHot, not a view of its own
        // name.
        ArrayList<BookTable> changxiaos = indexGetResponse.data.changxiao_list.list;
        if (changxiaos == null || changxiaos.size() == 0) {
            llChangxiao.setVisibility(View.GONE);
        } else {
            initChangXiao(indexGetResponse.data.changxiao_list.list);
            tvHot.setText(indexGetResponse.data.changxiao_list.text);
            llChangxiao.setVisibility(View.VISIBLE);
        }

        // Categories have no title text; only the grid is filled and shown.
        ArrayList<Book_cateTable> categories = indexGetResponse.data.nv_list;
        if (categories == null || categories.size() == 0) {
            ll_channel.setVisibility(View.GONE);
        } else {
            initChannel(indexGetResponse.data.nv_list);
            ll_channel.setVisibility(View.VISIBLE);
        }
    }

    private void initAds(final ArrayList<Ad_appTable> ads) {
        abSlidingPlayView.setPlayType(1);
        abSlidingPlayView.setPageLineHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        //避免重复添加view
        if (abSlidingPlayView.getCount() > 0) {
            abSlidingPlayView.removeAllViews();
        }
        //避免内存持有
        if (allListAbSlidingPlayView != null) {
            allListAbSlidingPlayView.clear();
            allListAbSlidingPlayView = null;
        }
        allListAbSlidingPlayView = new ArrayList<View>();
        // Inflated with a null parent, so each page view is attached only when the carousel takes
        // it in addViews.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = null;
        int size = ads.size();
        for (int i = 0; i < size; i++) {
            String imgUrl = ads.get(i).img;
            view = inflater.inflate(R.layout.tf_item_pic_100, null);
            ImageView mImageView = view.findViewById(R.id.pic_item);
            // An empty URL skips the image load, leaving the page's layout default in place.
            if (!TextUtils.isEmpty(imgUrl)) {
                Utils.getImage(getActivity(), mImageView, imgUrl);
            }
            allListAbSlidingPlayView.add(view);
        }

        // 设置播放view列表
        abSlidingPlayView.addViews(allListAbSlidingPlayView);
        // 开始轮播
        abSlidingPlayView.startPlay();
        // The listener keeps a reference to ads. Pages were added in the same order as ads, so
        // position i is the ad that built page i.
        abSlidingPlayView.setOnItemClickListener(new AbOnItemClickListener() {
            @Override
            public void onClick(int position) {
                commonSwitch(ads.get(position));
            }
        });
    }

    /**
     * Picks the target screen from ad.app_type, passing ad.name and ad.content as arguments. A
     * type not listed here does nothing. For "sign", "pays" and "salay", a user who is not ready
     * is sent to the pre-login screen and the return skips the target.
     */
    private void commonSwitch(Ad_appTable ad) {
        switch (ad.app_type) {
            case "html":
                WebViewFragment webViewFragment = WebViewFragment.newInstance(ad.name, ad.content, "1");
                startActivityWithFragment(webViewFragment);
                break;
            case "keywords":
                SearchFragment searchFragment = SearchFragment.newInstance(ad.content, "2");
                startActivityWithFragment(searchFragment);
                break;
            case "cate_id":
                CategoryChannelFragment channelFragment = CategoryChannelFragment.newInstance(ad.name, ad.content);
                startActivityWithFragment(channelFragment);
                break;
            case "book_id":
                BookDetailTotalFragment bookDetailTotalFragment = BookDetailTotalFragment.newInstance(ad.name, ad.content, "0");
                startActivityWithFragment(bookDetailTotalFragment);
                break;
            case "sign":
                if (!UserController.getInstance().isUserReady()) {
                    UserPreLoginFragment userPreLoginFragment = UserPreLoginFragment.newInstance();
                    startActivityWithFragment(userPreLoginFragment);
                    return;
                }
                UserSignFragment userSignFragment = UserSignFragment.newInstance(null, null);
                startActivityWithFragment(userSignFragment);
                break;
            case "pays": {
                if (!UserController.getInstance().isUserReady()) {
                    UserPreLoginFragment preLoginFragment = UserPreLoginFragment.newInstance();
                    startActivityWithFragment(preLoginFragment);
                    return;
                }
                // Unlike the other cases, top-up starts an activity directly with an Intent
                // instead of going through startActivityWithFragment.
                Intent intent = new Intent(getActivity(), TestChargeActivity.class);
                intent.putExtra("mParam2", "");
                startActivity(intent);
                break;
            }
            case "salay":
                if (!UserController.getInstance().isUserReady()) {
                    UserPreLoginFragment preLoginFragment = UserPreLoginFragment.newInstance();
                    startActivityWithFragment(preLoginFragment);
                    return;
                }

                UserSalaryFragment salaryFragment = UserSalaryFragment.newInstance(null, null);
                startActivityWithFragment(salaryFragment);
                break;
        }
    }

    /**
     * Refills the list shared with the adapter and then notifies it; each of the next four methods
     * follows the same pattern for its own section.
     */
    private void initRecommends(ArrayList<BookTable> recommends) {
        recommendModels.clear();
        recommendModels.addAll(recommends);
        recommendAdapter.notifyDataSetChanged();
    }

    private void initNews(ArrayList<BookTable> news) {
        newBookModels.clear();
        newBookModels.addAll(news);
        newBookAdapter.notifyDataSetChanged();
    }

    private void initMainRecommend(ArrayList<BookTable> mains) {
        mainRecommendModels.clear();
        mainRecommendModels.addAll(mains);
        mainRecommendAdapter.notifyDataSetChanged();
    }

    private void initChangXiao(ArrayList<BookTable> changxiaos) {
        hotModels.clear();
        hotModels.addAll(changxiaos);
        hotAdapter.notifyDataSetChanged();
    }

    private void initChannel(ArrayList<Book_cateTable> channels) {
        catagoryModels.clear();
        catagoryModels.addAll(channels);
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Creates each list and adapter pair once per view; the model lists are empty until callback
     * fills them.
     */
    private void initData() {
        recommendModels = new ArrayList();
        recommendAdapter = new RecommendAdapter(getContext(), recommendModels);
        gvRecommend.setAdapter(recommendAdapter);

        newBookModels = new ArrayList();
        newBookAdapter = new QianLiAdapter(getContext(), newBookModels);
        rvNew.setAdapter(newBookAdapter);

        mainRecommendModels = new ArrayList();
        mainRecommendAdapter = new NewMainRecommendAdapter(getContext(), mainRecommendModels);
        rvMainRecommend.setAdapter(mainRecommendAdapter);

        hotModels = new ArrayList();
        hotAdapter = new HotAdapter(getContext(), hotModels);
        gvHot.setAdapter(hotAdapter);

        catagoryModels = new ArrayList();
        channelAdapter = new ChannelChooseAdapter(getContext(), catagoryModels);
        gvChannel.setAdapter(channelAdapter);
    }

    /**
     * Runs after every successful reply and replaces the previous listeners. Each handler opens
     * the book detail screen with the tapped book's title and id.
     */
    private void initClick() {
        gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips the tap if the list has been emptied or nulled (onDestroy nulls it) or the
                // position is past its end.
                if (recommendModels == null || recommendModels.size() == 0 || position >= recommendModels.size()) {
                    return;
                }

                BookDetailTotalFragment book = BookDetailTotalFragment.newInstance(recommendModels.get(position).title,
                        recommendModels.get(position).id, "0");
                startActivityWithFragment(book);
            }
        });

        rvNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (newBookModels == null || newBookModels.size() == 0 || position >= newBookModels.size()) {
                    return;
                }

                BookDetailTotalFragment book = BookDetailTotalFragment.newInstance(newBookModels.get(position).title,
                        newBookModels.get(position).id, "0");
                startActivityWithFragment(book);
            }
        });

        rvMainRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mainRecommendModels == null || mainRecommendModels.size() == 0 || position >= mainRecommendModels.size()) {
                    return;
                }

                BookDetailTotalFragment book = BookDetailTotalFragment.newInstance(mainRecommendModels.get(position).title,
                        mainRecommendModels.get(position).id, "0");
                startActivityWithFragment(book);
            }
        });

        gvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (hotModels == null || hotModels.size() == 0 || position >= hotModels.size()) {
                    return;
                }

                BookDetailTotalFragment book = BookDetailTotalFragment.newInstance(hotModels.get(position).title,
                        hotModels.get(position).id, "0");
                startActivityWithFragment(book);
            }
        });

        gvChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the category channel screen with the tapped category's name and id.
                CategoryChannelFragment categoryFragment = CategoryChannelFragment.newInstance(catagoryModels.get(position).name, catagoryModels.get(position).id);
                startActivityWithFragment(categoryFragment);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the injected views once the view is destroyed; callback checks getView for this
        // reason before it touches any of them.
        ButterKnife.reset(ChooseFragment.this);
    }

    @Override
    public void onClick(View v) {
        // Each "more" case returns early if the reply, its data or that section is null, then
        // opens the ranking screen with the section's title. The third argument is "end" for both
        // the hots and news sections, "favs" for best_list and "hits" for changxiao_list.
        switch (v.getId()) {
            case R.id.rl_recommend_more:
                if (indexGetResponse == null) {
                    return;
                }
                IndexGetData data1 = indexGetResponse.data;
                if (data1 == null) {
                    return;
                }
                Index_bookData hots_list = data1.hots_list;
                if (hots_list == null) {
                    return;
                }

                CategoryBangFragment categoryBangFragment = CategoryBangFragment.newInstance(hots_list.text, "", "end");
                startActivityWithFragment(categoryBangFragment);
                break;
            case R.id.rl_new_more:
                 if (indexGetResponse == null) {
                    return;
                }
                IndexGetData data2 = indexGetResponse.data;
                if (data2 == null) {
                    return;
                }
                Index_bookData news_list = data2.news_list;
                if (news_list == null) {
                    return;
                }

                CategoryBangFragment categoryBangFragment2 = CategoryBangFragment.newInstance(news_list.text, "", "end");
                startActivityWithFragment(categoryBangFragment2);
                break;
            case R.id.rl_main_recommend_more:
                if (indexGetResponse == null) {
                    return;
                }
                IndexGetData data3 = indexGetResponse.data;
                if (data3 == null) {
                    return;
                }
                Index_bookData best_list = data3.best_list;
                if (best_list == null) {
                    return;
                }

                CategoryBangFragment categoryBangFragment3 = CategoryBangFragment.newInstance(best_list.text, "", "favs");
                startActivityWithFragment(categoryBangFragment3);
                break;
            case R.id.rl_hot_more:
                if (indexGetResponse == null) {
                    return;
                }
                IndexGetData data4 = indexGetResponse.data;
                if (data4 == null) {
                    return;
                }
                Index_bookData changxiao_list = data4.changxiao_list;
                if (changxiao_list == null) {
                    return;
                }

                CategoryBangFragment categoryBangFragment4 = CategoryBangFragment.newInstance(changxiao_list.text, "", "hits");
                startActivityWithFragment(categoryBangFragment4);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still in flight so no reply reaches a destroyed fragment.
        if (null != apiClient) {
            apiClient.cancelRequests();
        }
        // The lists become null here, which the grid click handlers guard against with their null
        // checks.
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

    @Override
    public void callback(JSONObject responseJson) {
        // With no activity, or with it finishing or the view already gone, the reply is dropped
        // and pending requests are cancelled. This keeps callback from touching views that
        // ButterKnife.reset has unbound.
        if (getActivity() == null) {
            if (null != apiClient) {
                apiClient.cancelRequests();
            }
            return;
        }

        if (getActivity().isFinishing() || getView() == null) {
            if (null != apiClient) {
                apiClient.cancelRequests();
            }
            return;
        }

        // Dismisses the dialog if the first load left it up; on a refresh it is already hidden, so
        // nothing changes.
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }

        // The stored reply is replaced even when its status is not "1", so the "more" headers
        // always read the latest reply while the lists on screen stay as they were.
        indexGetResponse = new IndexGetResponse(responseJson);
        if (indexGetResponse.status.equals("1")) {
            initUI(indexGetResponse);
            initClick();
        }

        // Runs whatever the status, so the pull-to-refresh spinner always stops once a reply is
        // handled.
        ptrlSv.finishRefresh();
    }

    @Override
    public void refresh() {
        // Sends the same request as the first load, without the progress dialog; the reply comes
        // back through callback.
        indexGetRequest = new IndexGetRequest();
        indexGetRequest.sex = "0";
        apiClient.doIndexGet(indexGetRequest, this);
    }

    @Override
    public void loadMore() {

    }

    /**
     * Opens the search screen with both arguments empty.
     */
    public void onClick() {
        SearchFragment searchFragment = SearchFragment.newInstance("", "");
        startActivityWithFragment(searchFragment);
    }
}
