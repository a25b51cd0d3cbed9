/*
 * RecyclerView subclass that keeps a MyNestedScrollView reference given through
 * setMyNestedScrollView; otherwise it works as a normal RecyclerView.
 */
package com.ixrotro.smell.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyRecyclerView extends RecyclerView {
    /**
     * Null until setMyNestedScrollView is called.
     */
    private MyNestedScrollView myNestedScrollView = null;

    public MyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMyNestedScrollView(MyNestedScrollView myNestedScrollView) {
        this.myNestedScrollView = myNestedScrollView;
    }

}
