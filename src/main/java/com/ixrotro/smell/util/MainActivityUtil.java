/*
 * Keeps one app-wide controller for the stack of content fragments shown in the main user
 * activity's container, and keeps the sliding-up panel in step with that stack. thisFrgList is the
 * stack, with the visible fragment last. switchFragment decides whether to push a fragment or
 * raise an existing singleton, swidthThisFragment builds the transaction, and showFrgmentStyle
 * commits it or hands it to the activity when the show style changes. backFragment and
 * closeFragment pop entries and slide the panel back to the offset saved for the fragment
 * underneath. The remaining public methods forward scroll and fixed view registrations to the
 * activity's panel.
 */
package com.ixrotro.smell.util;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.MainUserActivity;
import com.ixrotro.smell.base.BaseFragment;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.base.ShowFragmentMode;
import com.ixrotro.smell.ui.sliding.SlidingUpPanelLayout;
import com.ixrotro.smell.util.map.MapViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivityUtil {

    /**
     * The shared instance. Every call to the two-argument getInstance replaces it, and the
     * no-argument getInstance returns null until one has been made.
     */
    private static MainActivityUtil mInstance = null;

    private ShowFragment nextFragment  = null;  //顺延启动的界面

    private OperationFragmentType nextOperationFragmentType  = OperationFragmentType.NULL;  //顺延启动的界面操作类型

    private MainUserActivity activity = null;

    /**
     * Stack of fragments in the container, bottom first. Index 0 is the root that closeFragment
     * keeps, and the last entry is the one on screen.
     */
    private List<ShowFragment> thisFrgList = null;

    /**
     * Style applied most recently. It decides whether transition animations are set and whether
     * showFrgmentStyle must ask the activity to change style; NULL means none yet.
     */
    private ShowFragmentMode.ShowStyleType lastFrgShowStyle = ShowFragmentMode.ShowStyleType.NULL;

    private MainActivityUtil (MainUserActivity activity, ShowFragment fragment) {
        this.activity = activity;
        init(fragment);
    }

    /**
     * Returns the existing instance and ignores the passed activity if one exists; otherwise it
     * creates one with an empty stack.
     */
    public static MainActivityUtil getInstance(MainUserActivity activity) {

        if (mInstance != null) {
            return mInstance;
        }else {
            return getInstance(activity, null);
        }

    }

    /**
     * Always builds a new instance, which drops the previous stack and style. A non-null fragment
     * becomes the root.
     */
    public static MainActivityUtil getInstance(MainUserActivity activity, ShowFragment fragment) {
            mInstance = new MainActivityUtil(activity, fragment);
        return mInstance;
    }

    public static MainActivityUtil getInstance() {
        return mInstance;
    }


    /**
     * Resets the stack to hold only the root and takes the root's style as current. With a null
     * root the stack stays empty, and switchFragment then does nothing.
     */
    private void init(ShowFragment fragment) {
        if (thisFrgList == null) {
            thisFrgList = new ArrayList<>();
        }
        thisFrgList.clear();
        if (fragment != null) {
            thisFrgList.add(fragment);
            lastFrgShowStyle = fragment.getShowStyleType();
        }else {
            lastFrgShowStyle = ShowFragmentMode.ShowStyleType.NULL;
        }
    }


    public MainUserActivity getActivity() {
        return activity;
    }


    /**
     * Returns the fragment container as a ViewGroup. It returns null when the view is missing, is
     * not a ViewGroup, or the lookup throws.
     */
    public ViewGroup getFragmentView() {
        try {
            ViewGroup v = null;
            View view = activity.findViewById(R.id.activity_main_show_fragment);
            if (view instanceof ViewGroup) {
                v = (ViewGroup) view;
            }
            return v;
        }catch (Exception e) {
            Clog.e(e);
        }
        return null;
    }



    /**
     * Decides how to bring a fragment on screen. DEFAULT-type fragments are always pushed. Other
     * fragments are pushed too, unless one is SINGLETON and matches an entry of the same class
     * (and the same tag object when it has a resources tag). A match below the top is raised
     * instead of pushing a duplicate; a match on top does nothing. Example: with stack [A, B, C]
     * and a tagless singleton of B's class, the match at index 1 is not last, so the stack becomes
     * [A, C, B].
     */
    public void switchFragment (ShowFragment nextFragment) {

        if (activity == null || nextFragment == null) {
            return ;
        }

        // The keyboard is hidden even when the empty-stack check below ends the call.
        AppUtil.hideSoftKeyBoard(activity);

        if (ProductUtil.isNull(thisFrgList)) {
            return ;
        }

        if (nextFragment.getShowType() == ShowFragmentMode.ShowFragmentType.DEFAULT) {
            swidthThisFragment(nextFragment, OperationFragmentType.ADD);
        } else {
            OperationFragmentType nextOperationFragmentType = OperationFragmentType.ADD;
            for (int i = 0; i < thisFrgList.size(); i++) {
                ShowFragment thisFrgListFragment = thisFrgList.get(i);
                boolean tagIsNull = ProductUtil.isNull(nextFragment.getResourcesTag());
                if (tagIsNull && nextFragment.getShowType() == ShowFragmentMode.ShowFragmentType.SINGLETON && thisFrgListFragment.getClass() == nextFragment.getClass()
                        || !tagIsNull && nextFragment.getShowType() == ShowFragmentMode.ShowFragmentType.SINGLETON && thisFrgListFragment.getClass() == nextFragment.getClass() && nextFragment.getResourcesTag() == thisFrgListFragment.getResourcesTag()) {
                    // A match on the top entry means the fragment is already visible. The
                    // operation becomes NULL, and the switch below then does nothing.
                    if (i == thisFrgList.size() - 1) {
                        nextOperationFragmentType = OperationFragmentType.NULL;
                    } else {
                        nextOperationFragmentType = OperationFragmentType.TOP;
                        // The instance already in the stack replaces the new one, so the existing
                        // fragment is raised rather than a copy.
                        nextFragment = thisFrgListFragment;
                        break;
                    }
                }
            }

            switch (nextOperationFragmentType) {
                case ADD:
                    swidthThisFragment(nextFragment, OperationFragmentType.ADD);
                    break;
                case TOP:
                    swidthThisFragment(nextFragment, OperationFragmentType.TOP);
                    break;
            }
        }
    }

    /**
     * Applies ADD or TOP to the stack, hides every other added fragment, then adds or re-shows the
     * target. showFrgmentStyle then commits the transaction. Nothing happens on an empty stack, so
     * a root must exist first.
     */
    private void swidthThisFragment(ShowFragment nextFragment, OperationFragmentType type) {

		if (activity == null || nextFragment == null) {
			return ;
		}

        FragmentManager fmg = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fmg.beginTransaction();

        // Slide animations are set only when the style stays the same or none was set yet; a style
        // change is left to the activity.
        if (lastFrgShowStyle == null || lastFrgShowStyle == ShowFragmentMode.ShowStyleType.NULL || lastFrgShowStyle == nextFragment.getShowStyleType()) {
            transaction.setCustomAnimations(R.anim.show_fragment_in, R.anim.show_fragment_out, R.anim.show_fragment_in, R.anim.show_fragment_out);
        }

        if (transaction == null) return;

        if (thisFrgList != null && thisFrgList.size() > 0) {

            switch (type) {
                case TOP:
                    // Removing and then adding moves the existing entry to the end and keeps a
                    // single copy in the stack.
                    thisFrgList.remove(nextFragment);
                    thisFrgList.add(nextFragment);
                    break;
                case ADD:
                    thisFrgList.add(nextFragment);
                    break;
                default:
                    return ;
            }

            // The loop stops before the last index, which now holds nextFragment. The identity
            // check also skips it if the same fragment appears lower down.
            for(int i=0; i<thisFrgList.size()-1; i++) {
                ShowFragment tmpFragment = thisFrgList.get(i);
                if (tmpFragment != null && tmpFragment.isAdded() && tmpFragment != nextFragment) {
                    transaction.hide(tmpFragment);
                }
            }

            // Saves the panel offset of the fragment now being covered, only for DEFAULT style, so
            // backPanelStyle can slide back to it later. When there is no panel, 0.0 is saved.
            if (thisFrgList.size() >= 2) {
                ShowFragment bgFragment = thisFrgList.get(thisFrgList.size() - 2);
                if (bgFragment != null && bgFragment.getShowStyleType() == ShowFragmentMode.ShowStyleType.DEFAULT) {
                    SlidingUpPanelLayout sl = activity.getSlidingUpPanelLayout();
                    if (sl != null) {
                        bgFragment.setTempPanelState(sl.getSlideOffset());
                    }else {
                        bgFragment.setTempPanelState(0.0f);
                    }
                }
            }

            try {
                // A fragment that is not yet attached is added with its class string as the tag.
                // An attached one was hidden earlier, so it only needs onShow and show.
                if (!nextFragment.isAdded()) {
                    transaction.add(R.id.activity_main_show_fragment, nextFragment, nextFragment.getClass().toString());
                } else {
                    nextFragment.onShow();
                    transaction.show(nextFragment);
                }
                transaction.addToBackStack(null);
            } catch (Exception e) {
                Clog.e(e);
            }

            showFrgmentStyle(nextFragment, transaction);
        }

    }

    /**
     * Pops every entry above the root, calling onFinish on those still added. It then lets the
     * activity close its fragment view and restores the panel to the root's saved offset. The loop
     * walks down from the top, so removing by index never shifts entries it has yet to visit.
     */
    public void closeFragment() {
        if (activity == null) {
            return ;
        }

        if (thisFrgList != null && thisFrgList.size() > 0) {
            for (int i=thisFrgList.size()-1; i>=1; i--) {
                ShowFragment frg = thisFrgList.get(i);
                if (frg != null && frg.isAdded()) {
                    frg.onFinish();
                }
                thisFrgList.remove(i);
            }
        }

        activity.closeFragment();
        backPanelStyle();
    }

    /**
     * Returns true when something sits above the root. A null stack is replaced by an empty list
     * and gives false.
     */
    public boolean canBackFragment() {
        if (thisFrgList == null) {
            thisFrgList = new ArrayList<>();
        }
        return thisFrgList.size() > 1;
    }


    /**
     * Pops the top fragment in one transaction: the fragment below gets onShow and is shown, the
     * top gets onFinish and is removed, and showFrgmentStyle commits. With only the root left
     * nothing is removed, and only the panel offset is restored.
     */
    public void backFragment() {
        if (activity == null) {
            return ;
        }

        FragmentManager fmg = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fmg.beginTransaction();
        if (transaction == null) return;

        if (thisFrgList != null && thisFrgList.size() > 0) {
            ShowFragment lastFragment = thisFrgList.get(thisFrgList.size() - 1);
            if (thisFrgList.size() >= 2){
                ShowFragment nextFragment = thisFrgList.get(thisFrgList.size() - 2);
                nextFragment.onShow();
                if (lastFrgShowStyle == null || lastFrgShowStyle == ShowFragmentMode.ShowStyleType.NULL || lastFrgShowStyle == nextFragment.getShowStyleType()) {
                    transaction.setCustomAnimations(R.anim.show_fragment_in, R.anim.show_fragment_out, R.anim.show_fragment_in, R.anim.show_fragment_out);
                }
                transaction.show(nextFragment);

                lastFragment.onFinish();
                transaction.remove(lastFragment);
                thisFrgList.remove(lastFragment);
                showFrgmentStyle(nextFragment, transaction);
                // Slides the panel back to the offset saved when this fragment was covered.
                backPanelStyle(nextFragment);
            } else {
                backPanelStyle();
            }
        }

    }

    /**
     * This method and the panel methods after it forward to the activity's SlidingUpPanelLayout.
     * Each returns quietly when the activity, a checked argument or the panel is missing.
     */
    public void addListScrollView(View sv, BaseFragment frg) {
        if (activity == null || sv == null || frg == null) {
            return ;
        }

        SlidingUpPanelLayout sl = activity.getSlidingUpPanelLayout();
        if (sl == null) {
            return ;
        }
        sl.addListScrollView(sv, frg);
    }

    public void removeListScrollView(View view) {
        if (activity == null || view == null) {
            return ;
        }

        SlidingUpPanelLayout sl = activity.getSlidingUpPanelLayout();
        if (sl == null) {
            return ;
        }
        sl.removeScrollView(view);
    }

    public void removeListScrollViewFragment(BaseFragment frg) {
        if (activity == null || frg == null) {
            return ;
        }
        SlidingUpPanelLayout sl = activity.getSlidingUpPanelLayout();
        if (sl == null) {
            return ;
        }
        sl.removeScrollView(frg);
    }

    /**
     * Only the view is checked here, so frg may be null, unlike in the add methods.
     */
    public void switchListScrollView(View v, BaseFragment frg) {

        if (activity == null || v == null) {
            return ;
        }
        SlidingUpPanelLayout sl = activity.getSlidingUpPanelLayout();
        if (sl == null) {
            return ;
        }
        sl.swidthListScrollView(v, frg);
    }

    public void addListFixedView (View view, BaseFragment frg) {
        if (activity == null || view == null || frg == null) {
            return ;
        }

        SlidingUpPanelLayout sl = activity.getSlidingUpPanelLayout();
        if (sl == null) {
            return ;
        }
        sl.addListFixedView(view, frg);
    }

    public void removeListFixedView(View view) {
        if (activity == null || view == null) {
            return ;
        }
        SlidingUpPanelLayout sl = activity.getSlidingUpPanelLayout();
        if (sl == null) {
            return ;
        }
        sl.removeFixedView(view);
    }

    public void removeListFixedViewFragment(BaseFragment frg) {
        if (activity == null || frg == null) {
            return ;
        }
        SlidingUpPanelLayout sl = activity.getSlidingUpPanelLayout();
        if (sl == null) {
            return ;
        }
        sl.removeFixedView(frg);
    }

    /**
     * Removes every scroll view and every fixed view registered for the fragment.
     */
    public void removeScrollViewFragment(BaseFragment frg) {
        removeListScrollViewFragment(frg);
        removeListFixedViewFragment(frg);
    }

    public void switchListFixedView(View v, BaseFragment frg) {

        if (activity == null || v == null) {
            return ;
        }
        SlidingUpPanelLayout sl = activity.getSlidingUpPanelLayout();
        if (sl == null) {
            return ;
        }
        sl.swidthListFixedView(v, frg);
    }

    /**
     * Returns null when there is no activity.
     */
    public MapViewUtil getMapViewUtil () {
        if (activity == null) {
            return null;
        }
        return activity.getMapViewUtil();
    }

    /**
     * With no style, it commits directly. With an unchanged style, it first moves a DEFAULT panel
     * that is not fully open (offset other than 1.0) to the top, then commits. With a new style,
     * the transaction goes to activity.setShowStyle, and lastFrgShowStyle changes only if that
     * call returns true.
     */
    private void showFrgmentStyle(ShowFragment nextFragment, FragmentTransaction transaction) {
        if (activity == null || transaction == null || nextFragment == null) {
            return ;
        }

        ShowFragmentMode.ShowStyleType style = nextFragment.getShowStyleType();
        if (style == null || style == ShowFragmentMode.ShowStyleType.NULL) {
            try {
                transaction.commit();
            } catch (Exception e) {
                Clog.e(e);
            }
            return ;
        }

        if (lastFrgShowStyle == style) {
            if (activity != null && lastFrgShowStyle == ShowFragmentMode.ShowStyleType.DEFAULT) {
                SlidingUpPanelLayout sl = activity.getSlidingUpPanelLayout();
                if (sl != null && sl.getSlideOffset() != 1.0f) {
                    sl.smoothToTop();
                }
            }
            try {
                transaction.commit();
            } catch (Exception e) { }
        } else {
            if (activity.setShowStyle(lastFrgShowStyle, style, transaction)) {
                lastFrgShowStyle = style;
            }
        }

    }

    /**
     * Acts only when the returning fragment's style equals the current one and that style is
     * DEFAULT. For example, a saved offset of 0.4 with the panel at 1.0 animates the panel down to
     * 0.4.
     */
    private void backPanelStyle(ShowFragment backFragment) {
        ShowFragmentMode.ShowStyleType style = backFragment.getShowStyleType();
        if (style != null && style != ShowFragmentMode.ShowStyleType.NULL && lastFrgShowStyle == style) {
            if (style == ShowFragmentMode.ShowStyleType.DEFAULT) {
                SlidingUpPanelLayout sl = activity.getSlidingUpPanelLayout();
                float panelState = backFragment.getTempPanelState();
                if (sl != null && sl.getSlideOffset() != panelState) {
                    sl.smoothTo(panelState);
                }
            }
        }
    }

    /**
     * Applies the same restore to whichever fragment is now on top of the stack.
     */
    private void backPanelStyle() {
        if (thisFrgList != null && thisFrgList.size() > 0) {
            ShowFragment backFragment = thisFrgList.get(thisFrgList.size() - 1);
            backPanelStyle(backFragment);
        }
    }

    /**
     * Writes each stack entry's toString to the log, bottom first, between separator lines.
     */
    public void logSmellFrag() {
        if (activity == null) {
            return ;
        }

        if (thisFrgList != null && thisFrgList.size() > 0) {
            Clog.i("----------------------------------------");
            for (int i=0; i<thisFrgList.size(); i++) {
                Clog.i("fragment: " + thisFrgList.get(i).toString());
                Clog.i("+++++++++++++++++++++++++++++++++++");
            }
            Clog.i("----------------------------------------");
        }
    }


    /**
     * ADD pushes a new entry, and TOP moves an existing entry to the end. NULL means the fragment
     * is already on top and nothing is done.
     */
    private enum OperationFragmentType {
        ADD,
        TOP,
        NULL
    }
}
