/*
 * Shows the category screen: two grids of channels, a sliding ad banner and four navigation items,
 * all filled from one server request. onCreateView binds the views, builds the lists and adapters,
 * shows a progress dialog and sends the request; callback then dismisses the dialog and, on status
 * "1", passes the response to initUI. initUI refills the lists the adapters share and builds one
 * banner page per ad. Taps on grid cells, ads, search views and navigation items each open another
 * fragment through startActivityWithFragment. onDestroy cancels outstanding requests and drops the
 * cached data.
 */
package com.lanlevel.app.fragment.category;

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

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookCate_listRequest;
import com.quanenor.api.response.BookCate_listResponse;
import com.quanenor.api.table.Ad_appTable;
import com.quanenor.api.table.Book_cateTable;
import com.qddnovel.app.R;
import com.lanlevel.app.adapter.home.user.category.ChannelBoyAdapter;
import com.lanlevel.app.adapter.home.user.category.ChannelGirlAdapter;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.WebViewFragment;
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
import com.lanlevel.tframework.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class CategoryFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * These view fields are assigned by CategoryFragment$$ViewInjector from the same package, so
     * they must keep package access; they are null before inject and after onDestroyView.
     */
    TextView tvGirlChannel;
    TextView tvBoyChannel;
    MyGridView gvGirlChannel;
    MyGridView gvBoyChannel;
    ImageView ivSearchRight;
    FrameLayout ivSearch;
    AutoCompleteTextView mSearch;
    AbSlidingPlayView abSlidingPlayView;
    /**
     * Holds the banner pages built by initAds; it is recreated on every call, so the banner never
     * keeps pages from an earlier response.
     */
    ArrayList<View> allListAbSlidingPlayView;
    RelativeLayout rlAd;
    LinearLayout llRank;
    LinearLayout llFav;
    LinearLayout llEnd;
    LinearLayout llRead;

    private BookCate_listRequest bookCateListRequest;
    private BookCate_listResponse bookCateListResponse;
    private String mParam1;
    private String mParam2;
    ChannelBoyAdapter channelBoyAdapter;
    ChannelGirlAdapter channelGirlAdapter;
    /**
     * The adapters are built over these exact list instances, so initUI must refill them in place
     * (clear then addAll) for the grids to see new data.
     */
    ArrayList<Book_cateTable> boyCatagoryModels;
    ArrayList<Book_cateTable> girlCatagoryModels;

    public CategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments are supplied, both parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_catagory_fragment, container, false);
        // Binding must come before initData, because initData calls setAdapter on the grid fields
        // this assigns.
        ButterKnife.inject(this, view);
        // myProgressDialog and apiClient are not declared here and come from BaseFrameFragment;
        // the dialog is shown before the request and dismissed in callback.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        // The lists and adapters must exist before the request goes out, since callback leads to
        // initUI, which writes into them.
        initData();
        bookCateListRequest = new BookCate_listRequest();
        apiClient.doBookCate_list(bookCateListRequest, this);

        return view;
    }

    /**
     * Reads response.data directly. Each channel list replaces the shown items only when it is
     * non-null and non-empty, so an empty list keeps the previous items rather than clearing the
     * grid. A missing or empty ad list hides the whole banner container.
     */
    private void initUI(BookCate_listResponse response) {
        ArrayList<Book_cateTable> nanList = response.data.nan_list;

        if (nanList != null && nanList.size() != 0) {
            boyCatagoryModels.clear();
            boyCatagoryModels.addAll(response.data.nan_list);
            channelBoyAdapter.notifyDataSetChanged();
        }

        ArrayList<Book_cateTable> nvList = response.data.nv_list;

        if (nvList != null && nvList.size() != 0) {
            girlCatagoryModels.clear();
            girlCatagoryModels.addAll(response.data.nv_list);
            channelGirlAdapter.notifyDataSetChanged();
        }

        ArrayList<Ad_appTable> adList = response.data.ad_list1;
        if (adList == null || adList.size() == 0) {
            rlAd.setVisibility(View.GONE);
        } else {
            initAds(adList);
            rlAd.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Builds one page per ad, so three ads give three pages. An image is requested only when img
     * is non-empty; otherwise the page shows whatever the tf_item_pic_100 layout holds. A tap on
     * page 2 opens list.get(2) through commonSwitch, because list is captured by the listener.
     */
    private void initAds(final ArrayList<Ad_appTable> list) {
        abSlidingPlayView.setPlayType(1);
        abSlidingPlayView.setPageLineHorizontalGravity(Gravity.CENTER_HORIZONTAL);

        // 清理掉已有的view，防止view重复占位
        if (abSlidingPlayView.getCount() > 0) {
            // Paired with clearing allListAbSlidingPlayView below, so addViews receives only this
            // response's pages.
            abSlidingPlayView.removeAllViews();
        }
        if (allListAbSlidingPlayView != null) {
            allListAbSlidingPlayView.clear();
            allListAbSlidingPlayView = null;
        }
        allListAbSlidingPlayView = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        int adlistSize = list.size();
        for (int i = 0; i < adlistSize; i++) {
            String img = list.get(i).img;
            View adView = inflater.inflate(R.layout.tf_item_pic_100, null);

            ImageView imageView = adView.findViewById(R.id.pic_item);
            if (!TextUtils.isEmpty(img)) {
                Utils.getImage(getActivity(), imageView, img);
            }
            allListAbSlidingPlayView.add(adView);

        }

        abSlidingPlayView.addViews(allListAbSlidingPlayView);
        abSlidingPlayView.startPlay();
        abSlidingPlayView.setOnItemClickListener(new AbOnItemClickListener() {
            @Override
            public void onClick(int position) {
                commonSwitch(list.get(position));
            }
        });
    }

    private void initData() {
        boyCatagoryModels = new ArrayList<>();
        channelBoyAdapter = new ChannelBoyAdapter(getContext(), boyCatagoryModels);
        gvBoyChannel.setAdapter(channelBoyAdapter);

        girlCatagoryModels = new ArrayList<>();
        channelGirlAdapter = new ChannelGirlAdapter(getContext(), girlCatagoryModels);
        gvGirlChannel.setAdapter(channelGirlAdapter);

        // Both grid listeners index the backing list by the tapped position, which matches the
        // adapter because the adapter wraps that same list. The chosen entry's name and id are
        // passed to CategoryChannelFragment.newInstance.
        gvGirlChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CategoryChannelFragment fragment = CategoryChannelFragment.newInstance(girlCatagoryModels.get(position).name, girlCatagoryModels.get(position).id);
                startActivityWithFragment(fragment);
            }
        });

        gvBoyChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CategoryChannelFragment fragment = CategoryChannelFragment.newInstance(boyCatagoryModels.get(position).name, boyCatagoryModels.get(position).id);
                startActivityWithFragment(fragment);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null; callback relies on getView() being null to
        // avoid them.
        ButterKnife.reset(this);
    }

    /**
     * Shared by the three search views through the injector; it opens SearchFragment with two
     * empty strings.
     */
    public void onClick() {
        SearchFragment fragment = SearchFragment.newInstance("", "");
        startActivityWithFragment(fragment);
    }

    /**
     * Runs when the category request succeeds. The activity is checked for null first because the
     * next check dereferences it. If the activity is gone or finishing, or the view is destroyed,
     * pending requests are cancelled and nothing is touched. Only status "1" updates the screen;
     * any other status just closes the dialog.
     */
    @Override
    public void callback(JSONObject jsonObject) {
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

        bookCateListResponse = new BookCate_listResponse(jsonObject);
        String status = bookCateListResponse.status;
        switch (status) {
            case "1":
                initUI(bookCateListResponse);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops a response that is still in flight from reaching callback after
        // the fragment is gone.
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        boyCatagoryModels = null;
        channelBoyAdapter = null;
        girlCatagoryModels = null;
        channelGirlAdapter = null;
        bookCateListRequest = null;
        bookCateListResponse = null;

        // System.gc only asks the runtime for a collection; it does not force one.
        System.gc();
    }

    /**
     * Chooses a destination from the ad's app_type, and an unmatched type does nothing. "sign",
     * "salay" and "pays" first check UserController.isUserReady and otherwise open
     * UserPreLoginFragment. "pays" is the only case that starts an activity with an Intent rather
     * than a fragment.
     */
    private void commonSwitch(final Ad_appTable item) {
        switch (item.app_type) {
            case "html":
                startActivityWithFragment(WebViewFragment.newInstance(item.name, item.content, "1"));
                break;
            case "keywords":
                startActivityWithFragment(SearchFragment.newInstance(item.content, "2"));
                break;
            case "cate_id":
                startActivityWithFragment(CategoryChannelFragment.newInstance(item.name, item.content));
                break;
            case "book_id":

                startActivityWithFragment(BookDetailTotalFragment.newInstance(item.name, item.content, "0"));
                break;
            case "sign":
                if (UserController.getInstance().isUserReady()) {
                    startActivityWithFragment(UserSignFragment.newInstance(null, null));
                } else {
                    startActivityWithFragment(UserPreLoginFragment.newInstance());
                }
                break;
            case "salay":
                if (UserController.getInstance().isUserReady()) {
                    startActivityWithFragment(UserSalaryFragment.newInstance(null, null));
                } else {
                    startActivityWithFragment(UserPreLoginFragment.newInstance());
                }
                break;
            case "pays":
                if (UserController.getInstance().isUserReady()) {
                    Intent intent = new Intent(getActivity(), TestChargeActivity.class);
                    intent.putExtra("mParam2", "");
                    startActivity(intent);
                } else {
                    startActivityWithFragment(UserPreLoginFragment.newInstance());
                }
                break;
        }
    }

    /**
     * Each of the four nav ids opens CategoryBangFragment with its own label and a key string
     * ("hots", "favs", "end" or "hits") as the third argument; any other id is ignored.
     */
    public void onNavClick(View v) {
        switch (v.getId()) {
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

}
