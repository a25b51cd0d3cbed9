/*
 * A dialog for naming a new collection group. It shows a group icon, an input field whose length
 * is capped, and close and done controls, and it opens the soft keyboard once the entry animation
 * time has passed. The done button and the keyboard's send action both hand the EditText to
 * OnClickAddGroupOverListener. The button dismisses the dialog unless the listener returns true,
 * while the send action only returns the listener's answer to the keyboard. Views are bound in
 * onCreate, so the fields are null before the dialog is shown, and the handlers' null checks cover
 * that.
 */
package com.ixrotro.smell.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.util.AppUtil;
import com.ixrotro.smell.util.Clog;
import com.ixrotro.smell.util.GlideUtil;

import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("all")
public class AddCollectionGroupDialog extends BaseDialog {
	@BindView(R.id.fish_push_add_group_dialog_layout_show_group_icon)
	public ImageView showGroupIcon;
	@BindView(R.id.fish_push_add_group_dialog_layout_input_group_edit)
	public EditText inputGroupEdit;//添加分组标签名称
	/**
	 * Created on the thread that builds the dialog; the Timer below posts here so the keyboard is
	 * opened back on that thread, and any message opens it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (inputGroupEdit != null) {
				AppUtil.showSoftKeyBoard(inputGroupEdit);
			}
		}
	};
	/**
	 * An empty icon string selects the default background image in onCreate.
	 */
	private String iconStr = "";

	public AddCollectionGroupDialog(@NonNull Context context) {
		super(context);
	}

	public AddCollectionGroupDialog(@NonNull Context context, String iconStr) {
		super(context);
		this.iconStr = iconStr;
	}

	@OnClick(R.id.fish_push_add_group_dialog_layout_dismiss)
	public void dismiss(View view) {
		dismiss();
	}

	@OnClick(R.id.fish_push_add_group_dialog_layout_add_group_over)
	public void addGroupOver(View view) {
		// A true return keeps the dialog open, leaving the caller to dismiss it. A false return, a
		// missing listener or an unbound field dismisses it at once.
		if (inputGroupEdit != null && onClickAddGroupOverListener != null && onClickAddGroupOverListener.addGroupOver(inputGroupEdit)) {

		} else {
			dismiss();
		}
	}

	@OnEditorAction(R.id.fish_push_add_group_dialog_layout_input_group_edit)
	public boolean inputGroupEditOnEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only IME_ACTION_SEND is handled; every other action returns false so the system treats
		// it as usual.
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			//点击键盘确认
			if (inputGroupEdit != null && onClickAddGroupOverListener != null) {
				return onClickAddGroupOverListener.addGroupOver(inputGroupEdit);
			}
		}
		return false;
	}

	private OnClickAddGroupOverListener onClickAddGroupOverListener = null;

	public void setOnClickAddGroupOverListener(OnClickAddGroupOverListener onClickAddGroupOverListener) {
		this.onClickAddGroupOverListener = onClickAddGroupOverListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fish_push_add_group_dialog_layout);
		// Must follow setContentView, because the one-argument binding looks the views up under
		// the window's decor view.
		ButterKnife.bind(AddCollectionGroupDialog.this);
		getWindow().setWindowAnimations(R.style.ConfirmDialogInOutAnim);
		init();
		// A given icon is center-cropped; the default background is stretched with FIT_XY to fill
		// the view.
		if (!ProductUtil.isNull(iconStr)) {
			showGroupIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			GlideUtil.show(getContext(), showGroupIcon, iconStr);
		} else {
			showGroupIcon.setScaleType(ImageView.ScaleType.FIT_XY);
			GlideUtil.show(getContext(), showGroupIcon, R.drawable.fish_push_add_group_dialog_layout_image_background);
		}
		inputGroupEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					// The cursor is saved and the watcher detached first, so the watcher's own
					// deletions and setText do not call it again. While the measured length of s
					// stays above 20, each pass deletes from just before the cursor to the
					// selection end and moves both bounds back one. With the cursor at 10 and no
					// selection, character 9 goes and the cursor becomes 9.
					int selectionStart = inputGroupEdit.getSelectionStart();
					int selectionEnd = inputGroupEdit.getSelectionEnd();
					inputGroupEdit.removeTextChangedListener(this);
					if (!TextUtils.isEmpty(inputGroupEdit.getText())) {
						Editable editable = inputGroupEdit.getText();
						while (AppUtil.calculateLength(s.toString()) > 20) {
							editable.delete(selectionStart - 1, selectionEnd);
							selectionStart = selectionStart - 1;
							selectionEnd = selectionEnd - 1;
						}
					}
					// Setting the text moves the cursor, so the saved, shifted start is restored
					// before the watcher is attached again.
					inputGroupEdit.setText(s);
					inputGroupEdit.setSelection(selectionStart);
					inputGroupEdit.addTextChangedListener(this);
				} catch (Exception e) {
					// If any step throws, the error is logged and the watcher is re-attached, so
					// later edits are still checked.
					Clog.e(e);
					inputGroupEdit.removeTextChangedListener(this);
					inputGroupEdit.addTextChangedListener(this);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		inputGroupEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself at once, so the keyboard delay is set up only on the
				// first layout.
				inputGroupEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				if (handler != null) {
					int dialogAnimTime = getContext().getResources().getInteger(R.integer.dialog_in_out_anim_time);
					// The keyboard waits for dialog_in_out_anim_time milliseconds on a Timer
					// thread; a value of zero or less sends the message at once.
					if (dialogAnimTime > 0) {
						final Timer timer = new Timer();
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								handler.sendEmptyMessage(1);
								// Cancelling after the single task ends the Timer's background
								// thread.
								timer.cancel();
							}
						}, dialogAnimTime);
					} else {
						handler.sendEmptyMessage(1);
					}
				}
			}
		});
	}

	private void init() {
	}

	/**
	 * Return true from addGroupOver to keep the dialog open after the done button; the send key
	 * passes the value back as its handled flag.
	 */
	public interface OnClickAddGroupOverListener {
		boolean addGroupOver(EditText editText);
	}
}
