/*
 * Builds a bottom sheet whose list is filled once in onCreate from the in-memory like-group list,
 * through FishPushCollectionDialogShowGroupAdapter. Item clicks are checked against that same list
 * reference and then handed to OnClickGroupListener together with the group. The add-group view
 * calls its own plain click listener. Both listeners are read at click time, so they may be set
 * before or after show().
 */
package com.ixrotro.smell.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.LikeGroupBean;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.ui.adapter.FishPushCollectionDialogShowGroupAdapter;
import com.ixrotro.smell.util.MemoryDataUtil;

import java.util.List;

/**
 * Bottom sheet listing the user's like groups (from MemoryDataUtil) plus "add group". A pick or
 * the add button runs its listener and closes the sheet.
 */
public class FishPushCollectionDialog extends BaseDialog {

    /**
     * Both listeners stay null unless set; a null listener means a click only closes the sheet.
     */
    private View.OnClickListener addGroupListener = null;
    private OnClickGroupListener onClickGroupListener = null;

    public FishPushCollectionDialog(@NonNull Context context) {
        super(context);
    }

    public void setAddGroupListener(View.OnClickListener addGroupListener) {
        this.addGroupListener = addGroupListener;
    }

    public void setOnClickGroupListener(OnClickGroupListener onClickGroupListener) {
        this.onClickGroupListener = onClickGroupListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fish_push_collection_dialog_layout);
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomDialogInOutAnim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        // Fetched once here; the adapter and the click check below both use this same reference.
        final List<LikeGroupBean> groupList = MemoryDataUtil.getInstance().getUserLikeGroupList();
        RecyclerView groupView = (RecyclerView) findViewById(R.id.fish_push_collection_dialog_layout_group_list);
        FishPushCollectionDialogShowGroupAdapter adapter = new FishPushCollectionDialogShowGroupAdapter(getContext(), groupList);
        adapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Ignores a -1 position or one past the end of the list; such a click does nothing
                // and the sheet stays open.
                if (position < 0 || position >= groupList.size()) {
                    return;
                }
                if (onClickGroupListener != null) {
                    onClickGroupListener.clickGroup(v, position, groupList.get(position));
                }
                dismiss();
            }
        });
        // A plain vertical list; RecyclerView shows no rows until a layout manager is set.
        groupView.setLayoutManager(new LinearLayoutManager(getContext()));
        groupView.setAdapter(adapter);

        findViewById(R.id.fish_push_collection_dialog_layout_add_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addGroupListener != null) {
                    addGroupListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * Receives the clicked row view, its position and the group at that position in the list read
     * in onCreate.
     */
    public interface OnClickGroupListener {
        void clickGroup(View view, int position, LikeGroupBean likeGroupBean);
    }
}
