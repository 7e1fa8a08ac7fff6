/*
 * Shows the user's profile screen. After inflation the view fields are bound, a loading dialog
 * appears, and onResume either fetches the user from the server or shows the logged-out state.
 * Three paths load the user: onResume, pull-to-refresh through refresh, and a ReFreshMyEvent from
 * EventBus. Each path hands the parsed response to initUI, which fills the header and posts a
 * DotEvent for the message badge. Most row clicks check UserController.isUserReady and either open
 * their screen or fall back to login. The fragment registers with EventBus in onCreateView and
 * unregisters in onDestroy.
 */
package com.lanlevel.app.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.response.UserGetResponse;
import com.quanenor.api.table.UserTable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.qddnovel.app.R;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.DotEvent;
import com.lanlevel.app.event.ReFreshMyEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.coin.SwitchCoinFragment;
import com.lanlevel.app.fragment.message.MessageFragment;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.lanlevel.app.fragment.pay.WalletFragment;
import com.lanlevel.app.fragment.read.ReadListFragment;
import com.lanlevel.app.fragment.setting.FeedbackFragment;
import com.lanlevel.app.fragment.setting.LaunageSettingFragment;
import com.lanlevel.app.fragment.setting.SettingFragment;
import com.lanlevel.app.fragment.userinfo.UserEditInfoFragment;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UserFragment extends BaseFrameFragment implements BaseRefreshListener {


    /**
     * Options for the avatar image: the default head drawable shows while loading, on failure and
     * for an empty URL. The image is cached in memory and on disk.
     */
    private DisplayImageOptions commOptionsCache;

    /**
     * Must run before initUI loads an avatar, since displayImage reads commOptionsCache;
     * onCreateView calls it before onResume can trigger a load. RGB_565 uses 2 bytes per pixel
     * instead of 4, so a 200x200 avatar takes 80,000 bytes rather than 160,000.
     */
    private void initView() {
        commOptionsCache = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.no_login_head)
                .showImageOnLoading(R.drawable.no_login_head)
                .showImageForEmptyUri(R.drawable.no_login_head)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false).displayer(new SimpleBitmapDisplayer())
                .build();
    }


    /**
     * Argument keys that onCreate reads into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    TextView tvUserId;

    ImageView iconShare;
    ImageView iconUpdatePsw;

    ImageView iconMyMessage;
    RelativeLayout rlMessage;

    ImageView iconContactUs;
    RelativeLayout rlMySetting;

    TextView tvUserScore;
    ImageView ivBg;
    TextView llSign;
    TextView llSalary;
    RelativeLayout rlSwitchCoin;
    ImageView ivHotDot;
    PullToRefreshLayout ptrlSv;
    RoundedImageView userAvatar;


    /**
     * onResume fetches only while this is true; it starts true and onDestroy sets it back to true.
     */
    boolean mNeedRefresh = true;
    FrameLayout flUserInfo;
    RelativeLayout rlMyLanuage;
    RelativeLayout rlMyRead;
    ImageView iconMore;
    RelativeLayout rlMyAccount;
    TextView tvRecharge;
    RelativeLayout rlMyConsunmer;


    public UserFragment() {
        // Required empty public constructor
    }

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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_user, container, false);
        // Fills the view fields and click handlers; every later line that touches ptrlSv or
        // another bound field depends on this call.
        ButterKnife.inject(this, view);

        ptrlSv.setRefreshListener(this);

        // The check prevents a second register call, which EventBus rejects, when the view is
        // recreated for an instance that is still registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // The dialog is dismissed by the first fetch callback that reaches a live view, or by the
        // logged-out branch of onResume. It is not shown on a finishing activity.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        if (!myProgressDialog.isShowing() && !activity.isFinishing())
            myProgressDialog.show();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the fragment holds no views after its layout is gone; the
        // fragment itself may live on and inflate a new view later.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels pending user requests so their callbacks do not run after destruction; the
        // callbacks also check getActivity and getView for the same reason.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mParam1 = null;
        mParam2 = null;

        mNeedRefresh = true;

        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetches only when three things hold: the gate flag is set, UserController has a ready
        // user, and a session token is stored. For example, a user with an empty session takes the
        // else branch and sees the logged-out header with no network call.
        if (mNeedRefresh && UserController.getInstance().isUserReady() && !TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {


            final UserGetRequest request = UserGetRequest.getInstance();

            apiClient.doUserGet(request, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject jsonObject) {


                    // The response can arrive after the fragment has detached, when getActivity is
                    // null. The callback then cancels the remaining requests and returns before
                    // touching any view.
                    if (getActivity() == null) {

                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }

                        return;
                    }
                    // A null getView means the layout was destroyed and reset has cleared the
                    // bound fields, so initUI would run on cleared fields.
                    if (getActivity().isFinishing() || getView() == null) {

                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }

                        return;
                    }

                    if (myProgressDialog.isShowing())
                        myProgressDialog.dismiss();
                    // The response is parsed, stored as the current user, and its token and id are
                    // saved, so the session check above passes on the next resume.
                    UserGetResponse userGetResponse = new UserGetResponse(jsonObject);
                    UserController.getInstance().setUserTable(userGetResponse.data);
                    SharedPrefsUtil.getInstance(getActivity()).setSession(userGetResponse.data.token);
                    SharedPrefsUtil.getInstance(getActivity()).setuId(userGetResponse.data.id);

                    // Readiness is read again after setUserTable, so the UI reflects the user just
                    // stored.
                    initUI(UserController.getInstance().isUserReady(), userGetResponse.data);
                }
            });
        } else {

            // Without a fetch nothing else would dismiss the dialog shown in onCreateView, so it
            // is closed here before the logged-out state is drawn.
            if (myProgressDialog.isShowing())
                myProgressDialog.dismiss();
            initUI(false, null);


        }


    }

    /**
     * ready selects the layout. When false, it shows the login prompt, a score of "0", the default
     * avatar and no badge, and disables pull-to-refresh. When true, it enables pull-to-refresh and
     * fills the header from userTable. Load-more stays off in both cases.
     */
    private void initUI(boolean ready, UserTable userTable) {
        if (!ready) {
            ptrlSv.setCanRefresh(false);
            ptrlSv.setCanLoadMore(false);
            tvUserId.setText(getResources().getString(R.string.label_for_login_register));
            tvUserScore.setText("0");
            ivHotDot.setVisibility(View.GONE);
            userAvatar.setImageResource(R.drawable.no_login_head);

            // Posting DotEvent keeps every subscriber's badge in step with this screen's hidden
            // dot.
            EventBus.getDefault().post(new DotEvent("0"));
        } else {
            ptrlSv.setCanRefresh(true);
            ptrlSv.setCanLoadMore(false);

            tvUserId.setText("账户ID：" + userTable.username);


            // An empty img leaves whatever avatar is currently displayed; otherwise the image
            // loader shows the default head until the image arrives or fails.
            if (userTable != null && !TextUtils.isEmpty(userTable.img)) {
                ImageLoader.getInstance().displayImage(userTable.img, userAvatar, commOptionsCache);
            }

            tvUserScore.setText(userTable.score);

            if (userTable != null) {
                // Only msg_sys equal to "1" shows the dot and posts DotEvent("1"). Any other
                // value, including empty or null, hides it and posts "0". For example, msg_sys "2"
                // hides the dot.
                if (!TextUtils.isEmpty(userTable.msg_sys) && !userTable.msg_sys.equals("")) {
                    if (userTable.msg_sys.equals("1")) {
                        ivHotDot.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new DotEvent("1"));
                    } else {
                        ivHotDot.setVisibility(View.GONE);
                        EventBus.getDefault().post(new DotEvent("0"));
                    }
                } else {
                    ivHotDot.setVisibility(View.GONE);
                    EventBus.getDefault().post(new DotEvent("0"));
                }
            } else {
                ivHotDot.setVisibility(View.GONE);
                EventBus.getDefault().post(new DotEvent("0"));
            }


        }
    }

    /**
     * Opens the pre-login screen; every gated click in this fragment falls back to this when no
     * user is ready.
     */
    public void login() {

        startActivityWithFragment(UserPreLoginFragment.newInstance());

    }

    /**
     * Routes the rows bound to onClick by view id; an id with no case does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_account:


                if (UserController.getInstance().isUserReady()) {
                    //渠道账户
                    startActivityWithFragment(WalletFragment.newInstance("", ""));

                } else {
                    login();
                }


                break;
            // The consumption row opens the same WalletFragment with empty arguments as the
            // account row.
            case R.id.rl_my_consunmer:


                if (UserController.getInstance().isUserReady()) {
                    //奇币消费
                    startActivityWithFragment(WalletFragment.newInstance("", ""));
                } else {
                    login();
                }


                break;
            case R.id.rl_my_read:
                if (UserController.getInstance().isUserReady()) {
                    //阅读历史
                    startActivityWithFragment(ReadListFragment.newInstance("", ""));
                } else {
                    login();
                }

                break;


            case R.id.rl_my_setting:


                if (UserController.getInstance().isUserReady()) {
                    //设置
                    startActivityWithFragment(SettingFragment.newInstance("", ""));
                } else {
                    login();
                }

                break;

            // Feedback is gated on a ready user like the other rows; otherwise the login screen
            // opens.
            case R.id.rl_myfeedback:
                if (UserController.getInstance().isUserReady()) {
                    //反馈中心
                    startActivityWithFragment(FeedbackFragment.newInstance("", ""));
                } else {

                    login();
                }

                break;
            case R.id.rl_mymsg:
                if (UserController.getInstance().isUserReady()) {
                    //我的消息
                    startActivityWithFragment(MessageFragment.newInstance("", ""));
                } else {

                    login();
                }

                break;


        }
    }

    /**
     * Tapping the header opens profile editing for a ready user and login otherwise.
     */
    public void clickUser() {

        if (UserController.getInstance().isUserReady()) {
            startActivityWithFragment(UserEditInfoFragment.newInstance());//我的基本信息
        } else {

            login();
        }


    }

    /**
     * Recharge starts an Activity directly through an Intent, not through
     * startActivityWithFragment, and passes an empty mParam2 extra.
     */
    public void clickRecharge() {
        if (UserController.getInstance().isUserReady()) {
            //充值
            Intent intent = new Intent(getActivity(), TestChargeActivity.class);
            intent.putExtra("mParam2", "");
            startActivity(intent);

        } else {
            login();
        }

    }

    /**
     * Language settings are gated on a stored session rather than on isUserReady, so a stored
     * session can reach this screen even when UserController has no user.
     */
    public void clickLaunage() {
        //语言设置
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            login();
        } else {
            // The current language is passed as the second argument. It falls back to "zh-cn" when
            // there is no user or the user's lang is empty.
            if (UserController.getInstance().getUser() != null) {
                if (TextUtils.isEmpty(UserController.getInstance().getUser().lang) || UserController.getInstance().getUser().lang.equals("")) {
                    startActivityWithFragment(LaunageSettingFragment.newInstance("", "zh-cn"));
                } else {
                    startActivityWithFragment(LaunageSettingFragment.newInstance("", UserController.getInstance().getUser().lang));
                }

            } else {
                startActivityWithFragment(LaunageSettingFragment.newInstance("", "zh-cn"));
            }
        }

    }

    /**
     * Handles the sign, salary and coin-switch views; each needs a ready user and opens its screen
     * with null arguments.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sign:
                if (!UserController.getInstance().isUserReady()) {
                    login();
                } else {
                    startActivityWithFragment(UserSignFragment.newInstance(null, null));
                }
                break;
            case R.id.ll_salary:
                if (!UserController.getInstance().isUserReady()) {
                    login();
                } else {
                    startActivityWithFragment(UserSalaryFragment.newInstance(null, null));
                }
                break;
            case R.id.rl_switch_coin:
                if (!UserController.getInstance().isUserReady()) {
                    login();
                } else {
                    startActivityWithFragment(SwitchCoinFragment.newInstance(null, null));
                }
                break;
        }
    }


    private String mFacebookPageId = "1000000000000001";
    private String mFacebookUrl = "https://www.facebook.com/1000000000000001";


    /**
     * Pull-to-refresh entry point. It runs the same fetch as onResume without that method's gate,
     * then ends the refresh and load-more indicators once a response reaches a live view.
     */
    @Override
    public void refresh() {

        final UserGetRequest request = UserGetRequest.getInstance();

        apiClient.doUserGet(request, new ApiClient.OnSuccessListener() {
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
                // The dialog can still be up if this response arrives before the one started by
                // onResume.
                if (myProgressDialog != null && myProgressDialog.isShowing())
                    myProgressDialog.dismiss();

                // Indicators are stopped only on this success path; the early returns above leave
                // them as they are.
                ptrlSv.finishRefresh();
                ptrlSv.finishLoadMore();
                UserGetResponse userGetResponse = new UserGetResponse(jsonObject);
                UserController.getInstance().setUserTable(userGetResponse.data);
                SharedPrefsUtil.getInstance(getActivity()).setSession(userGetResponse.data.token);
                SharedPrefsUtil.getInstance(getActivity()).setuId(userGetResponse.data.id);

                initUI(UserController.getInstance().isUserReady(), userGetResponse.data);
            }
        });
    }

    /**
     * initUI always passes false to setCanLoadMore, so this has no work to do.
     */
    @Override
    public void loadMore() {

    }


    /**
     * Runs on the main thread, so the request starts there and the view updates in its callback
     * use the fragment's views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReFreshMyEvent(ReFreshMyEvent event) {

        final UserGetRequest request = UserGetRequest.getInstance();

        apiClient.doUserGet(request, new ApiClient.OnSuccessListener() {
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

                if (myProgressDialog != null && myProgressDialog.isShowing())
                    myProgressDialog.dismiss();

                ptrlSv.finishRefresh();
                ptrlSv.finishLoadMore();

                // Unlike refresh and onResume, this path shows the response without storing it in
                // UserController or saving the token and id. isUserReady therefore reflects
                // whatever user was stored earlier.
                UserGetResponse userGetResponse = new UserGetResponse(jsonObject);

                initUI(UserController.getInstance().isUserReady(), userGetResponse.data);
            }
        });
    }
}
