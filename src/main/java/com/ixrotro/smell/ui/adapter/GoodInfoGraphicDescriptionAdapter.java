/*
 * Shows a list of description blocks, where each block is a JSON object holding a "text" string or
 * an "image" value, in one reusable row with an image view and a text view. onCreateViewHolder
 * inflates the row and binds its views. onBindViewHolder picks which of the two views to show for
 * the object at that position. updateList swaps the whole array and redraws every row, and the
 * array is held by reference, not copied.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;
import com.ixrotro.smell.util.UiUtil;

public class GoodInfoGraphicDescriptionAdapter extends RecyclerView.Adapter<GoodInfoGraphicDescriptionAdapter.ViewHolder> {
    private Context context;
    /**
     * The constructor argument replaces this empty array, and that argument may be null, in which
     * case getItemCount reports zero rows.
     */
    private JSONArray jsonArray = new JSONArray();
    private OnAdapterItemClickListener mClickListener = null;

    public GoodInfoGraphicDescriptionAdapter(Context context, JSONArray jsonArray) {
        this.context = context;
        this.jsonArray = jsonArray;
    }

    public Context getContext() {
        return context;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.good_info_graphic_description_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A null element skips all binding, so a recycled row keeps whatever the previous item put
        // in it.
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        if (jsonObject != null && viewHolder != null) {
            // "text" is tested first, so an object carrying both keys, such as
            // {"text":"a","image":"b"}, renders only the text "a".
            if (jsonObject.containsKey("text")) {
                UiUtil.gone(viewHolder.showImage);
                UiUtil.visible(viewHolder.showText);
                viewHolder.showText.setText(jsonObject.getString("text"));
                // Clearing the hidden view keeps a recycled row from holding on to the bitmap of
                // the item it showed before.
                viewHolder.showImage.setImageBitmap(null);
            } else if (jsonObject.containsKey("image")) {
                UiUtil.visible(viewHolder.showImage);
                UiUtil.gone(viewHolder.showText);
                // The text is emptied for the same reason, before the image value is handed to
                // GlideUtil.show as a string.
                viewHolder.showText.setText("");
                GlideUtil.show(context, viewHolder.showImage, jsonObject.getString("image"));
            } else {
                // An object with neither key gets both views gone and emptied, so the row takes
                // space but shows nothing.
                UiUtil.gone(viewHolder.showImage);
                UiUtil.gone(viewHolder.showText);
                viewHolder.showText.setText("");
                viewHolder.showImage.setImageBitmap(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With a null array the count is zero, so RecyclerView has no position to bind.
        return jsonArray != null ? jsonArray.size() : 0;
    }

    public void updateList(JSONArray jsonArray) {
        // The caller's array is kept as is, so later edits to it reach the screen only after
        // another updateList or notify call.
        this.jsonArray = jsonArray;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the JSON object in it.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.good_info_frag_recommend_item_show_image)
        public ImageView showImage;
        @BindView(R.id.good_info_frag_recommend_item_show_text)
        public TextView showText;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both views must be bound here, because onBindViewHolder uses them without null
            // checks.
            ButterKnife.bind(this, itemView);
        }
    }
}
