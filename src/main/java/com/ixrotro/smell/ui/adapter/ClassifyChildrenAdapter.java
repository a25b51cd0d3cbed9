/*
 * Shows one row per ClassifyBean, made of a banner image, the bean's name and an inner
 * three-column grid. The grid groups the bean's second-level classifications into sections, each
 * with a header followed by its third-level entries. mClickListener and clickTopListener are
 * handed to each ViewHolder when it is created. onAdapterItemClickChildListener is read only when
 * a grid cell is tapped, and it reports the outer row, the section index and the entry index.
 * updateList swaps the list and redraws every row, which also rebuilds every inner grid.
 */
package com.ixrotro.smell.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.bean.ClassificationThree;
import com.ixrotro.smell.bean.ClassificationTow;
import com.ixrotro.smell.bean.ClassifyBean;
import com.ixrotro.smell.ui.GlideImageView;
import com.ixrotro.smell.ui.OnAdapterItemClickChildListener;
import com.ixrotro.smell.ui.OnAdapterItemClickListener;
import com.ixrotro.smell.util.GlideUtil;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.List;

public class ClassifyChildrenAdapter extends RecyclerView.Adapter<ClassifyChildrenAdapter.ViewHolder> {

    private Context context;
    /**
     * Replaced by the constructor and by updateList, so the empty list is only a default; the
     * caller's list is held as given, not copied.
     */
    private List<ClassifyBean> list = new ArrayList<>();
    private OnAdapterItemClickListener mClickListener = null;

    /**
     * Read at click time inside MySection, so changing it also affects rows that are already
     * bound.
     */
    private OnAdapterItemClickChildListener onAdapterItemClickChildListener = null;

    /**
     * Passed to each ViewHolder at creation and used for taps on the title layout.
     */
    private OnAdapterItemClickListener clickTopListener = null;

    public ClassifyChildrenAdapter(Context context, List<ClassifyBean> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<ClassifyBean> getList() {
        return list;
    }

    public OnAdapterItemClickChildListener getOnAdapterItemClickChildListener() {
        return onAdapterItemClickChildListener;
    }

    public void setOnAdapterItemClickChildListener(OnAdapterItemClickChildListener onAdapterItemClickChildListener) {
        this.onAdapterItemClickChildListener = onAdapterItemClickChildListener;
    }

    public OnAdapterItemClickListener getClickTopListener() {
        return clickTopListener;
    }

    public void setClickTopListener(OnAdapterItemClickListener clickTopListener) {
        this.clickTopListener = clickTopListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(
            @NonNull ViewGroup group, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.classify_children_item, group, false);
        // The holder captures the listener values current at this moment; later setter calls do
        // not reach holders that already exist.
        return new ViewHolder(view, mClickListener, clickTopListener);
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return mClickListener;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A null entry skips binding entirely, so the holder keeps whatever it showed before.
        final ClassifyBean bean = list.get(position);
        if (bean != null && holder != null) {

            // Only the first banner is used. A missing list, an empty list or a blank URL falls
            // back to the bundled background, so a recycled holder does not keep another row's
            // image.
            if (bean.getZyClassificationBanners() != null && bean.getZyClassificationBanners().size() > 0
                    && !TextUtils.isEmpty(bean.getZyClassificationBanners().get(0).getImgUrl())) {
                holder.imgPic.setImageUrl(bean.getZyClassificationBanners().get(0).getImgUrl());
            } else {
                holder.imgPic.setImageResource(R.drawable.classify_frag_children_top_background);
            }

            holder.showTitle.setText(bean.getName());

            // A new section adapter and layout manager are built on every bind, so recycling a
            // holder discards the previous row's sections.
            final SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();

            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);

            // section headers span the full row, items take one column
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // View type 0 counts as a header here. It takes all 3 spans, and each entry
                    // takes 1, giving three entries per grid row. For example, a section of 5
                    // entries uses one header row and two entry rows (3 + 2).
                    switch (sectionAdapter.getSectionItemViewType(position)) {
                        case 0:
                            return 3;
                        default:
                            return 1;
                    }
                }
            });
            holder.childrenList.setLayoutManager(manager);

            // Each second-level entry becomes a MySection tagged with this row's position and its
            // own index i. Both values are passed back later in onGrandItemClick.
            if (bean.getZyClassificationTowList() != null) {
                for (int i = 0; i < bean.getZyClassificationTowList().size(); i++) {
                    sectionAdapter.addSection(
                            new MySection(bean.getZyClassificationTowList().get(i), position, i));
                }
            }
            holder.childrenList.setAdapter(sectionAdapter);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    /**
     * 更新
     */
    public void updateList(List<ClassifyBean> list) {
        this.list = list;
        // Rebinds every row, which rebuilds each inner grid from scratch.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an id follows the slot, not the bean, when the list
        // changes.
        return position;
    }

    /**
     * Holds one outer row. ButterKnife fills its view fields in the constructor, and each click
     * method reports the holder's current adapter position to the listener it was given.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.classify_children_item_classify_children_title)
        public TextView showTitle;
        @BindView(R.id.classify_children_item_show_childrem_list)
        public RecyclerView childrenList;

        @BindView(R.id.img_pic)
        public GlideImageView imgPic;

        private OnAdapterItemClickListener mListener = null;
        private OnAdapterItemClickListener clickTopListener = null;

        public ViewHolder(View view, OnAdapterItemClickListener listener, OnAdapterItemClickListener listener2) {
            super(view);
            mListener = listener;
            clickTopListener = listener2;
            // Fills showTitle, childrenList and imgPic and hooks the two @OnClick methods to their
            // layouts.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.classify_children_item_parent_layout)
        public void clickParent() {
            if (mListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while updates are
                // pending, and that value is passed on unchanged.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        @OnClick(R.id.classify_children_item_classify_children_title_layout)
        public void clickTop() {
            if (clickTopListener != null) {
                clickTopListener.onItemClick(itemView, getAdapterPosition());
            }
        }

    }

    /**
     * Holds one third-level grid cell. Its views are found directly with findViewById.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView showImage;
        public TextView showName;
        public LinearLayout clickLayout;

        public ItemViewHolder(View view) {
            super(view);
            showImage = (ImageView) view.findViewById(R.id.classify_children_item_item_show_image);
            showName = (TextView) view.findViewById(R.id.classify_children_item_item_show_name);
            clickLayout = (LinearLayout) view.findViewById(R.id.classify_children_item_item_parent_layout);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a section header, which shows the second-level name.
     */
    class ItemHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;

        public ItemHeaderViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    /**
     * One section of the inner grid for a single second-level classification. Its items are that
     * classification's third-level list, and its header shows the classification's name.
     * parentPosition and childPositon are fixed at construction from the outer row and the section
     * index.
     */
    class MySection extends StatelessSection {
        ClassificationTow classificationTow;
        int parentPosition, childPositon;

        public MySection(ClassificationTow classificationTow, int parent, int posi) {
            super(SectionParameters.builder()
                    .itemResourceId(R.layout.classify_children_item_item)
                    .headerResourceId(R.layout.list_item_classfy_two_header)
                    .build());

            this.classificationTow = classificationTow;
            parentPosition = parent;
            childPositon = posi;

        }

        @Override
        public int getContentItemsTotal() {
            // A null classification, or a null or empty third-level list, yields a section with no
            // items.
            if (classificationTow == null || classificationTow.getZyClassificationThrees() == null
                    || classificationTow.getZyClassificationThrees().size() == 0) {
                return 0;
            } else {
                return classificationTow.getZyClassificationThrees().size();
            }
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // position is the index within this section's third-level list, not within the inner
            // adapter. This method is reached only when getContentItemsTotal returned a non-zero
            // count, so the list is present.
            ClassificationThree three = classificationTow.getZyClassificationThrees().get(position);
            itemHolder.showName.setText(three.getName());
            // When the URL is empty no image load is started, and the view is cleared instead.
            if (!TextUtils.isEmpty(three.getImgUrl())) {
                GlideUtil.show(getContext(), itemHolder.showImage, three.getImgUrl());
            } else {
                itemHolder.showImage.setImageDrawable(null);
            }
            // A new listener replaces the one from the cell's previous use on every bind. A tap
            // reports the outer row, the section index and the entry index, for example row 2,
            // section 1, entry 4.
            itemHolder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onAdapterItemClickChildListener != null) {
                        onAdapterItemClickChildListener.onGrandItemClick(itemHolder.itemView, parentPosition, childPositon, position);
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new ItemHeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            ItemHeaderViewHolder headerViewHolder = (ItemHeaderViewHolder) holder;
            // With a null classification, the header text becomes empty.
            headerViewHolder.tvName.setText(classificationTow != null ? classificationTow.getName() : null);
        }
    }

}
