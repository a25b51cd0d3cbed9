/*
 * A prompt dialog that shows two fixed images and offers a way into ExperienceActivity. Tapping
 * the go-to view starts that activity, when an Activity was given, and then dismisses. The close
 * view or a touch outside just dismisses. Views are bound in onCreate after the layout is set,
 * which the window-based binding needs in order to find them.
 */
package com.ixrotro.smell.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.activity.ExperienceActivity;
import com.ixrotro.smell.util.GlideUtil;

@SuppressWarnings("all")
public class AddExperienceDialog extends BaseDialog {
	@BindView(R.id.add_experience_dialog_layout_background_image)
	public ImageView backgroundImage;
	@BindView(R.id.add_experience_dialog_layout_center_image)
	public ImageView centerImage;
	/**
	 * Kept as an Activity so startActivity can be called on it; when it is null the go-to tap only
	 * dismisses.
	 */
	private Activity activity = null;

	public AddExperienceDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@OnClick(R.id.add_experience_dialog_layout_to_experience_act)
	public void toExperienceAct(View view) {
		if (activity != null) {
			activity.startActivity(new Intent(activity, ExperienceActivity.class));
		}
		// Dismisses whether or not the activity was started.
		dismiss();
	}

	@OnClick(R.id.add_experience_dialog_layout_close)
	public void close(View view) {
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_experience_dialog_layout);
		ButterKnife.bind(AddExperienceDialog.this);
		// Lets a touch outside the dialog close it as the close view does.
		setCanceledOnTouchOutside(true);
		GlideUtil.show(getContext(), backgroundImage, R.drawable.add_experience_dialog_layout_background_image);
		GlideUtil.show(getContext(), centerImage, R.drawable.add_experience_dialog_layout_center_icon);
	}
}
