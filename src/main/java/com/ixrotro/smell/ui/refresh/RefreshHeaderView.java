/*
 * Provides a pull-down refresh header that inflates a fixed layout into itself and records which
 * of three refresh states it is in. Setting a state calls start() for pulling or refreshing and
 * stop() for release.
 */
package com.ixrotro.smell.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ixrotro.smell.R;

public class RefreshHeaderView extends FrameLayout {
    /**
     * Starts as PULL_DOWN_REFRESH, so getRefreshStatus() returns that until setRefreshStatus is
     * first called.
     */
    private PullDownRefreshStatus mRefreshStatus = PullDownRefreshStatus.PULL_DOWN_REFRESH;

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    private void init(Context context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing true attaches the inflated layout as a child of this FrameLayout.
        inflater.inflate(R.layout.base_layout_pull_down_refreshing, this,
                true);
    }

    private void updateRefreshLabel(PullDownRefreshStatus status) {
        start();
    }

    public void setRefreshStatus(PullDownRefreshStatus status) {
        switch (status) {
            case RELEASE_REFRESH:
                stop();
                break;
            case PULL_DOWN_REFRESH:
                start();
                break;
            case REFRESHING:
                start();
                break;
            default:
                break;
        }
        // The field is stored after start() or stop() runs, so those calls still see the previous
        // status.
        mRefreshStatus = status;
    }

    public PullDownRefreshStatus getRefreshStatus() {
        return mRefreshStatus;
    }

    public void start() {
    }

    public void stop() {
    }

    public enum PullDownRefreshStatus {
        RELEASE_REFRESH, PULL_DOWN_REFRESH, REFRESHING
    }
}
