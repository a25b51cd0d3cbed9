package com.ixrotro.smell.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Short notice that a post went into a like group; closes by itself.
 */
public class FishPushAddGroupOverDialog extends OperationSuccessfulDialog {

    public FishPushAddGroupOverDialog(@NonNull Context context) {
        super(context, "已加入喜欢分组");
    }
}
