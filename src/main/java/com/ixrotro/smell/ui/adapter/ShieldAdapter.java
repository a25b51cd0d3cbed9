/*
 * Lists Shield entries, each with an avatar, a nickname and a cancel control. The avatar loads
 * through GlideUtil from the head portrait value, or falls back to a placeholder drawable when
 * that value is empty. Each bind attaches a new click listener to the cancel view that passes the
 * entry's shielding id to OnCancelShieldClickListener. updateList swaps in a new list and redraws
 * all rows.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.Shield;
import com.ixrotro.smell.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ShieldAdapter extends RecyclerView.Adapter<ShieldAdapter.ViewHolder> {

    private List<Shield> list = new ArrayList<>();
    private OnCancelShieldClickListener mOnCancelShieldClickListener = null;
    private Context context;

    public ShieldAdapter(Context context, List<Shield> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public void setOnCancelShieldClickListener(OnCancelShieldClickListener mOnCancelShieldClickListener) {
        this.mOnCancelShieldClickListener = mOnCancelShieldClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shield, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final Shield shield = list.get(position);

        // Both else branches matter because holders are recycled. Without the placeholder image
        // and the empty text, a row would keep the previous entry's avatar or name.
        if (!TextUtils.isEmpty(shield.getHeadPortrait())) {
            GlideUtil.show(getContext(), holder.ivAvatar, shield.getHeadPortrait());
        } else {
            holder.ivAvatar.setImageResource(R.drawable.null_user_image);
        }

        if (TextUtils.isEmpty(shield.getNickName())) {
            holder.tvNickName.setText("");
        } else {
            holder.tvNickName.setText(shield.getNickName());
        }

        // A new listener is set on every bind and captures this row's Shield, so a recycled view
        // always reports the id of the entry it now shows. mOnCancelShieldClickListener is read at
        // click time, so setting it after rows are bound still takes effect.
        holder.tvCancelShield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCancelShieldClickListener != null) {
                    mOnCancelShieldClickListener.onCancelShield(shield.getShieldingId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return null != list ? list.size() : 0;
    }

    public void updateList(List<Shield> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivAvatar)
        public ImageView ivAvatar;
        @BindView(R.id.tvNickName)
        public AppCompatTextView tvNickName;
        @BindView(R.id.tvCancelShield)
        public AppCompatTextView tvCancelShield;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface OnCancelShieldClickListener {
        /**
         * Receives the entry's shieldingId, not its list position. The adapter does not remove the
         * entry itself, so the listener must refresh the list.
         */
        void onCancelShield(int shieldId);
    }
}
