/*
 * Hosts a bottom tab bar and swaps child fragments into R.id.fragment_container as tabs are
 * picked. onCreateView binds the views, registers on EventBus and creates the child fragments
 * once. It then shows the bookshelf, sets label text from a stored language preference, and sets
 * the red dot from the session and the user's msg_sys. Tab clicks go through onSelectTab, which
 * restyles icons and labels, then through selectTab and switchFragment, which hides the current
 * child and adds or shows the target. EventBus events toggle between the tab bar and the edit bar,
 * jump to the second tab and toggle the dot, while edit-bar clicks post delete, share and
 * select-all events.
 */
package com.lanlevel.app.fragment.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.qddnovel.app.R;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.AddBookEvent;
import com.lanlevel.app.event.CheckedAllEvent;
import com.lanlevel.app.event.DeleteEvent;
import com.lanlevel.app.event.DotEvent;
import com.lanlevel.app.event.EditEvent;
import com.lanlevel.app.event.ShareEvent;
import com.lanlevel.app.fragment.bookshelf.BookShelfListFragment;
import com.lanlevel.app.fragment.category.CategoryFragment;
import com.lanlevel.app.fragment.choose.ChooseFragment;
import com.lanlevel.app.fragment.choose.GirlChooseFragment;
import com.lanlevel.app.fragment.user.UserFragment;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewTabsFragment extends Fragment {
    RelativeLayout rlBottomBar;
    RelativeLayout rlSelect;
    RelativeLayout rlDelete;
    RelativeLayout rlShare;
    RelativeLayout rlEdit;
    TextView tabHomeText;
    TextView tabCateText;
    TextView tabNewsText;
    TextView tabMyText;
    /**
     * Unselected icons, indexed like mTabImages and mTabTexts, so entry i styles tab i.
     */
    int[] mTabImageIds = new int[]{R.drawable.icon_bookshelf_unselected,
            R.drawable.icon_choose_unselected, R.drawable.icon_cate_unselected,
            R.drawable.icon_my_unselected};
    /**
     * Selected icons at the same indexes as mTabImageIds.
     */
    int[] mTabImageIdsSelected = new int[]{R.drawable.icon_bookshelf_selected, R.drawable.icon_choose_selected,
            R.drawable.icon_cate_selected, R.drawable.icon_my_selected};
    ImageView ivHotDot;
    List<ImageView> mTabImages;
    List<TextView> mTabTexts;
    BookShelfListFragment bookShelfListFragment;
    GirlChooseFragment girlChooseFragment;
    ChooseFragment chooseFragment;
    CategoryFragment categoryFragment;
    UserFragment userFragment;

    /**
     * Select-all state, flipped on each rl_select click and sent as "1" or "0" in CheckedAllEvent.
     */
    private boolean isCheckedAll = false;
    /**
     * Child currently visible in the container. It is null until the first switchFragment call,
     * which adds a child without hiding anything.
     */
    Fragment currentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tf_toolbar_new, container, false);
        ButterKnife.inject(this, view);
        // The guard stops a second onCreateView on this retained instance from registering again,
        // which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        // Children are built only when null, so a retained instance reuses the same child
        // fragments each time its view is rebuilt.
        if (bookShelfListFragment == null) {
            bookShelfListFragment = new BookShelfListFragment();
        }
        if (chooseFragment == null) {
            chooseFragment = new ChooseFragment();
        }
        if (girlChooseFragment == null) {
            girlChooseFragment = new GirlChooseFragment();
        }
        if (categoryFragment == null) {
            categoryFragment = new CategoryFragment();
        }
        if (userFragment == null) {
            userFragment = new UserFragment();
        }
        // This only switches the child fragment; icon and label colours stay as inflated.
        selectTab(R.id.tab_home);
        // A value of "0" sets the simplified labels and "1" the traditional ones. An empty or
        // other value keeps the layout text.
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getLanuageType())) {
            if (SharedPrefsUtil.getInstance(getContext()).getLanuageType().equals("0")) {//简体
                initSimple();
            } else if (SharedPrefsUtil.getInstance(getContext()).getLanuageType().equals("1")) {//繁体
                initTrandictonal();
            }
        }
        // The dot shows only when a session exists, a user is loaded and its msg_sys equals "1";
        // every other path hides it.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            ivHotDot.setVisibility(View.GONE);
        } else {
            if (null != UserController.getInstance().getUser()) {
                if (TextUtils.isEmpty(UserController.getInstance().getUser().msg_sys) || UserController.getInstance().getUser().msg_sys.equals("")) {
                    ivHotDot.setVisibility(View.GONE);
                } else {
                    if (UserController.getInstance().getUser().msg_sys.equals("1")) {
                        ivHotDot.setVisibility(View.VISIBLE);
                    } else {
                        ivHotDot.setVisibility(View.GONE);
                    }
                }
            } else {
                ivHotDot.setVisibility(View.GONE);
            }
        }
        return view;
    }

    private void initSimple() {
        tabHomeText.setText("书架");
        tabCateText.setText("精选");
        tabNewsText.setText("书城");
        tabMyText.setText("我的");
    }

    private void initTrandictonal() {
        tabHomeText.setText("書架");
        tabCateText.setText("精選");
        tabNewsText.setText("書城");
        tabMyText.setText("我的");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view field bound in onCreateView.
        ButterKnife.reset(this);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance and its child-fragment fields across configuration changes, which is
        // why onCreateView reuses existing children.
        setRetainInstance(true);
    }

    /**
     * A label counts as selected when its parent's id equals the clicked id. For example, tapping
     * tab_home gives index 0 mTabImageIdsSelected[0] and the bg_Main colour, and resets indexes 1
     * to 3 to their unselected icon and black.
     */
    public void onSelectTab(View tabView) {
        final int tabId = tabView.getId();
        ButterKnife.apply(mTabTexts, new ButterKnife.Action<TextView>() {
            public void apply(TextView textView, int index) {
                if (((ViewGroup) textView.getParent()).getId() == tabId) {
                    mTabImages.get(index).setImageResource(mTabImageIdsSelected[index]);
                    mTabTexts.get(index).setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
                } else {
                    mTabImages.get(index).setImageResource(mTabImageIds[index]);
                    mTabTexts.get(index).setTextColor(getActivity().getResources().getColor(R.color.black));
                }
            }
        });
        selectTab(tabId);
    }

    /**
     * 选择tab
     *
     * @param tabId
     */
    void selectTab(int tabId) {
        // Ids other than the four tabs match no case and leave the current child unchanged.
        switch (tabId) {
            case R.id.tab_home:
                switchFragment(bookShelfListFragment);
                break;
            case R.id.tab_campaign:
                switchFragment(girlChooseFragment);
                break;
            case R.id.tab_news:
                switchFragment(categoryFragment);
                break;
            case R.id.tab_my:
                switchFragment(userFragment);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditEvent editEvent) {
        // A msg of "0" shows the tab bar and hides the edit bar; any other value does the reverse.
        if (editEvent.getMsg().equals("0")) {
            rlEdit.setVisibility(View.GONE);
            rlBottomBar.setVisibility(View.VISIBLE);

        } else {
            rlEdit.setVisibility(View.VISIBLE);
            rlBottomBar.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddBookEvent addBookEvent) {
        // Index 1 and tab_campaign both name the second tab, so its highlight matches the fragment
        // shown.
        selectedTabIndex(1, R.id.tab_campaign);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DotEvent dotEvent) {
        // "0" hides the dot and any other message shows it.
        if (dotEvent.getMsg().equals("0")) {
            ivHotDot.setVisibility(View.GONE);
        } else {
            ivHotDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择某个tab
     *
     * @param index   index
     * @param tabId   tab 的 id
     */
    private void selectedTabIndex(int index, int tabId) {
        // Same styling as onSelectTab, but chosen by position. For example, index 1 highlights the
        // second entry and resets entries 0, 2 and 3.
        for (int i = 0; i < mTabImages.size(); i++) {
            if (index == i) {
                mTabImages.get(index).setImageResource(mTabImageIdsSelected[i]);
                mTabTexts.get(index).setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
            } else {
                mTabImages.get(i).setImageResource(mTabImageIds[i]);
                mTabTexts.get(i).setTextColor(getActivity().getResources().getColor(R.color.black));
            }

        }
        selectTab(tabId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onClick(View view) {

        // Only the delete, share and select ids are handled, and these three bars are wired to
        // this method by the injector.
        switch (view.getId()) {
            case R.id.rl_delete:
                EventBus.getDefault().post(new DeleteEvent("DeleteEvent"));
                break;
            case R.id.rl_share:
                EventBus.getDefault().post(new ShareEvent("ShareEvent"));
                break;
            case R.id.rl_select:
                // The first click sets the flag and sends "1", the next clears it and sends "0",
                // and so on in turn.
                if (!isCheckedAll) {
                    isCheckedAll = true;
                    EventBus.getDefault().post(new CheckedAllEvent("1"));
                } else {
                    isCheckedAll = false;
                    EventBus.getDefault().post(new CheckedAllEvent("0"));
                }
                break;
        }
    }

    /**
     * A child not yet added is added to fragment_container, and the current child is hidden first
     * if there is one. An already added child is shown and the current child hidden.
     */
    private void switchFragment(Fragment targetFragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                ft.hide(currentFragment);
                ft.add(R.id.fragment_container, targetFragment);
                // commitAllowingStateLoss lets the switch go through even after the host has saved
                // its state, but then the change can be lost on restore.
                ft.commitAllowingStateLoss();
            } else {
                ft.add(R.id.fragment_container, targetFragment);
                ft.commit();
            }
            System.out.println("还没添加呢");
        } else {
            ft.hide(currentFragment);
            ft.show(targetFragment);
            ft.commitAllowingStateLoss();
            System.out.println("添加了( ⊙o⊙ )哇");
        }
        // The bookshelf refreshes each time it becomes the target, except on the very first
        // switch, when it has just been added.
        if (currentFragment != null) {
            if (targetFragment instanceof BookShelfListFragment) {
                bookShelfListFragment.refresh();
            }
        }
        // Recorded last so that the next switch hides this child.
        currentFragment = targetFragment;
    }
}
