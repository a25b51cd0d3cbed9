/*
 * Shows suggestion strings in a RecyclerView and marks every occurrence of the current search
 * string in a row with a colored font tag, rendered as HTML. onCreateViewHolder inflates each row
 * and gives the new ViewHolder the adapter's current click listener. A row tap passes the row view
 * and its adapter position to that listener. update copies the given strings into the adapter's
 * own list and redraws every row.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiaqiao.product.util.ProductUtil;

import com.ixrotro.smell.R;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索建议
 */
public class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.ViewHolder>{
    private Context context = null;
    private List<String> list = new ArrayList<>();
    private String searchStr = "";
    private final String searchStrColor = "#333333";
    private OnAdapterItemClickListener mClickListener = null;

    public SearchSuggestionAdapter(Context context, List<String> list, String searchStr) {
        this.context = context;
        this.list = list;
        this.searchStr = searchStr;
    }

    public void setSearchStr(String searchStr){
        this.searchStr = searchStr;
    }

    public Context getContext(){
        return context;
    }

    public List<String> getList(){
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_suggestion_item, parent, false);
        // The listener is read once, when the holder is created. setOnAdapterItemClickListener
        // must therefore run before rows are created, or earlier holders keep the old, possibly
        // null, listener.
        return new ViewHolder(view, mClickListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mListener) {
        this.mClickListener = mListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        String text = list.get(position);
        // Example: with searchStr "ab", the text "xaby" becomes "x<font
        // color='#333333'>ab</font>y", so only the matched part is colored. Text that does not
        // contain it is set as plain text.
        if(!ProductUtil.isNull(text) && text.contains(searchStr)){
            String show = text.replace(searchStr, "<font color='" + searchStrColor + "'>" + searchStr +"</font>");
            viewHolder.showText.setText(Html.fromHtml(show));//设置搜索蒙版
        } else {
            viewHolder.showText.setText(text);
        }
    }

    @Override
    public int getItemCount() {
        return null != list ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private OnAdapterItemClickListener mListener = null;
        @BindView(R.id.search_suggestion_item_show_text) public TextView showText;

        public ViewHolder(View view, OnAdapterItemClickListener mListener) {
            super(view);
            this.mListener = mListener;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.search_suggestion_item_parent_layout)
        public void clickParent(){
            if(null != mListener){
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

    public void update(List<String> list){
        // The copy matters when the argument is the same object as this.list. Clearing first would
        // otherwise empty both lists before addAll runs, leaving nothing to add.
        List<String> items = new ArrayList<>(list);
        this.list.clear();
        this.list.addAll(items);
        notifyDataSetChanged();
    }
}
