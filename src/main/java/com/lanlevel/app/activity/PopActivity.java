/*
 * Hosts one BackHandledFragment in a container, chosen through the static gCurrentFragment that a
 * caller sets before starting the activity. An optional title bar takes its texts from
 * BackHandledFragment's static title fields. addFragment pushes each fragment onto two stacks held
 * by APP, and onBack pops them to decide between finishing and re-showing the last parent
 * fragment. Back presses go first to the fragment registered through setSelectedFragment, then to
 * the fragment back stack, then to the default handling. The static fields are shared by every
 * instance, so gShowNavigationBar must be set before onCreate picks the layout.
 */
package com.lanlevel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.qddnovel.app.R;
import com.lanlevel.app.APP;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.tframework.tinterface.BackHandledInterface;

public class PopActivity extends FragmentActivity implements BackHandledInterface{
    TextView mTitle;

    TextView mTopRightButton;


    public interface PopActivityListener {

        void onTopRightClick();
    }

    /**
     * Static listener called by the top-right button; while it is null the button does nothing.
     */
    public static PopActivityListener gPopActivityListener;
    /**
     * Fragment shown by the next onCreate; callers set it before launch, and addFragment and
     * onBack update it.
     */
    public static BackHandledFragment gCurrentFragment;

    /**
     * Read in onCreate to pick the layout and in addFragment to decide whether to write the bar
     * texts; mTitle and mTopRightButton are only written there when it is true.
     */
    public static Boolean gShowNavigationBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(gShowNavigationBar ? R.layout.layout_pop_with_navigation_bar : R.layout.layout_pop_without_navigation_bar);

        ButterKnife.inject(this);

        // On a restore savedInstanceState is non-null and the fragment manager re-creates its own
        // fragments, so adding again is skipped to avoid a second copy in the container.
        if (gCurrentFragment != null && savedInstanceState == null) {
            addFragment(gCurrentFragment);
        }
    }

    private boolean hadIntercept;
    private BackHandledFragment mBackHandedFragment;

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {

        try {
            // A fragment whose onBackPressed returns true consumes the press; otherwise one
            // back-stack entry is popped, or the default back handling runs when the stack is
            // empty.
            if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    super.onBackPressed();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * add Fragment
     */
    public void addFragment(BackHandledFragment fragment) {
        try {
            if (gShowNavigationBar) {
                // A non-zero resource id wins over the plain string; when both are unset the text
                // is cleared so an earlier fragment's title does not stay on screen.
                if (BackHandledFragment.titleResId != 0)
                    mTitle.setText(BackHandledFragment.titleResId);
                else {
                    if (!TextUtils.isEmpty(BackHandledFragment.title))
                        mTitle.setText(BackHandledFragment.title);
                    else
                        mTitle.setText("");
                }

                if (BackHandledFragment.topRightTextResId != 0)
                    mTopRightButton.setText(BackHandledFragment.topRightTextResId);
                else {
                    if (!TextUtils.isEmpty(BackHandledFragment.topRightText))
                        mTopRightButton.setText(BackHandledFragment.topRightText);
                    else
                        mTopRightButton.setText("");
                }
            }


            // Both stacks receive the same fragment; onBack compares the popped top of the first
            // one against gCurrentFragment.
            APP.getInstance().getFragments().push(fragment);
            APP.getInstance().getParentfragments().push(fragment);

            gCurrentFragment = fragment;
            // A fragment that is already attached is only shown again, not added a second time.
            if (fragment.isAdded() == false) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.container, fragment);
                // commitAllowingStateLoss lets the add run even after state has been saved, though
                // the change may then be lost on a restore.
                transaction.commitAllowingStateLoss();
            }
            showFragment(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.tf_push_right_in, R.anim.tf_push_left_out);
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    public void hideFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.tf_push_right_in, R.anim.tf_push_left_out);
        transaction.hide(fragment);
        transaction.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(fragment);
        transaction.remove(fragment);
        // Unlike show and hide, this uses commit, which throws IllegalStateException when called
        // after the activity's state has been saved.
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    public void onBack() {
        try {
            // With an empty stack there is nothing to pop, so the activity just closes.
            if (APP.getInstance().getFragments().size() <= 0) {
                finish();

                return;
            }

            BackHandledFragment fragment = APP.getInstance().getFragments().pop();

            // When the popped fragment is the one this activity hosts, it is also popped from the
            // parent stack, gCurrentFragment moves to the new top parent or to null when none
            // remain, and the activity finishes; any other fragment is removed by popFragment.
            if (gCurrentFragment.equals(fragment)) {
                APP.getInstance().getParentfragments().pop();

                if (APP.getInstance().getParentfragments().size() > 0) {
                    gCurrentFragment = APP.getInstance().getLastParentfragment();

                } else {


                    gCurrentFragment = null;
                }

                finish();
            } else
                popFragment(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void popFragment(Fragment fragment) {
        hideFragment(fragment);
        removeFragment(fragment);

        // The bar texts here come from the static fields rather than from current, and each is
        // written only when non-null.
        BackHandledFragment current = APP.getInstance().getLastParentfragment();


        if (BackHandledFragment.title != null) {
            mTitle.setText(BackHandledFragment.title);
        }

        if (BackHandledFragment.topRightText != null) {
            mTopRightButton.setText(BackHandledFragment.topRightText);
        }
        showFragment(current);
    }


    /**
     * Bound to the top-right button by the view injector.
     */
    public void onTopRightClick(View v) {
        if (PopActivity.gPopActivityListener != null)
            PopActivity.gPopActivityListener.onTopRightClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
