/*
 * Shows a product's specification picker with up to three attribute rows, each listing its values
 * horizontally; picking one value per row selects one entry of the "specs" list, and that entry's
 * image, price, stock and spec values fill the header. onCreate reads both lists from the intent,
 * gives each attribute row a NameAdapter bound to that attribute's position, hides unused rows and
 * shows entry 0. The three selection indexes are shared state: adapters read them to highlight
 * chips and write them on tap, then turn all three into the entry index. Both buttons close the
 * screen.
 */
package com.ixrotro.smell.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.BaseActivity;
import com.ixrotro.smell.bean.ShopSpec;
import com.ixrotro.smell.bean.ShopSpecSet;
import com.ixrotro.smell.util.GlideUtil;

import java.util.ArrayList;

public class SpecificationPreviewActivity extends BaseActivity {

    @BindView(R.id.img_specification)
    ImageView imgSpecification;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_stock_num)
    TextView tvStockNum;
    @BindView(R.id.tv_choose_name)
    TextView tvChooseName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_specification)
    RecyclerView rvSpecification;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.rv_specification2)
    RecyclerView rvSpecification2;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.rv_specification3)
    RecyclerView rvSpecification3;

    /**
     * Selected position in the first, second and third attribute rows; all start at 0 so the
     * highlighted chips match entry 0, which onCreate shows first.
     */
    private int selectIndex = 0;
    private int selectIndex2 = 0;
    private int selectIndex3 = 0;
    /**
     * Attributes from the "topSpecs" extra; position i drives row i+1, and its value count is that
     * row's radix in the entry index built on click.
     */
    private ArrayList<ShopSpec> shopSpecs;
    /**
     * Indexed by the mixed-radix number built from the three selections, so entries are read as
     * listed with the first attribute changing slowest and the last fastest.
     */
    private ArrayList<ShopSpecSet> shopSpecSets;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specification_preview);
        ButterKnife.bind(this);

        shopSpecSets = getIntent().getParcelableArrayListExtra("specs");
        shopSpecs = getIntent().getParcelableArrayListExtra("topSpecs");

        // Only attribute counts 1 to 3 set up rows; each row gets its own horizontal
        // LinearLayoutManager, since one manager cannot be attached to two RecyclerViews, and an
        // adapter told which attribute it shows.
        if (shopSpecs.size() == 1) {
            tvName.setText(shopSpecs.get(0).getAttributeName());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSpecification.setLayoutManager(layoutManager);
            NameAdapter adapter = new NameAdapter(0);
            rvSpecification.setAdapter(adapter);

            tvName2.setVisibility(View.GONE);
            tvName3.setVisibility(View.GONE);
            rvSpecification2.setVisibility(View.GONE);
            rvSpecification3.setVisibility(View.GONE);
        } else if (shopSpecs.size() == 2) {
            tvName.setText(shopSpecs.get(0).getAttributeName());
            tvName2.setText(shopSpecs.get(1).getAttributeName());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSpecification.setLayoutManager(layoutManager);
            NameAdapter adapter = new NameAdapter(0);
            rvSpecification.setAdapter(adapter);

            LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
            layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSpecification2.setLayoutManager(layoutManager2);
            NameAdapter adapter2 = new NameAdapter(1);
            rvSpecification2.setAdapter(adapter2);

            tvName3.setVisibility(View.GONE);
            rvSpecification3.setVisibility(View.GONE);
        } else if (shopSpecs.size() == 3) {
            tvName.setText(shopSpecs.get(0).getAttributeName());
            tvName2.setText(shopSpecs.get(1).getAttributeName());
            tvName3.setText(shopSpecs.get(2).getAttributeName());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSpecification.setLayoutManager(layoutManager);
            NameAdapter adapter = new NameAdapter(0);
            rvSpecification.setAdapter(adapter);

            LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
            layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSpecification2.setLayoutManager(layoutManager2);
            NameAdapter adapter2 = new NameAdapter(1);
            rvSpecification2.setAdapter(adapter2);

            LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
            layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSpecification3.setLayoutManager(layoutManager3);
            NameAdapter adapter3 = new NameAdapter(2);
            rvSpecification3.setAdapter(adapter3);
        }


        // The header starts on entry 0, which matches the all-zero starting selections.
        GlideUtil.show(this, imgSpecification, shopSpecSets.get(0).getImageUrl());
        tvPrice.setText("" + shopSpecSets.get(0).getPrice());
        tvStockNum.setText("库存" + shopSpecSets.get(0).getStock());

        // Appends each spec value and a comma after the label, then the substring drops the final
        // comma, so values [Red, L] end as label plus "Red,L".
        String choose = "已选:";
        for (String s :
                shopSpecSets.get(0).getSpecValue()) {
            choose += s + ",";
        }
        choose = choose.substring(0, choose.length() - 1);
        tvChooseName.setText(choose);
    }

    /**
     * Delete and confirm both end the activity without setting a result.
     */
    @OnClick({R.id.img_delete, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                finish();
                break;
            case R.id.tv_confirm:
                finish();
                break;
        }
    }

    /**
     * Lists the values of attribute index as tappable chips; index also decides which shared
     * selection field the adapter reads and writes and which RecyclerView it refreshes.
     */
    class NameAdapter extends RecyclerView.Adapter<NameHolder> {

        private int index;

        NameAdapter(int index) {
            this.index = index;
        }

        @NonNull
        @Override
        public NameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SpecificationPreviewActivity.this)
                    .inflate(R.layout.list_item_spec_preview, null);
            return new NameHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NameHolder holder, final int position) {
            // Both branches set color and background because holders are recycled and would
            // otherwise keep an old chip's highlight.
            holder.tvName.setText(shopSpecs.get(index).getSelectValues().get(position));
            if (index == 0) {
                if (position == selectIndex) {
                    holder.tvName.setTextColor(Color.parseColor("#00cccc"));
                    holder.tvName.setBackgroundResource(R.drawable.bg_preview_select);
                } else {
                    holder.tvName.setTextColor(Color.parseColor("#000000"));
                    holder.tvName.setBackgroundResource(R.drawable.bg_edit_round_gray);
                }
            } else if (index == 1) {
                if (position == selectIndex2) {
                    holder.tvName.setTextColor(Color.parseColor("#00cccc"));
                    holder.tvName.setBackgroundResource(R.drawable.bg_preview_select);
                } else {
                    holder.tvName.setTextColor(Color.parseColor("#000000"));
                    holder.tvName.setBackgroundResource(R.drawable.bg_edit_round_gray);
                }
            } else if (index == 2) {
                if (position == selectIndex3) {
                    holder.tvName.setTextColor(Color.parseColor("#00cccc"));
                    holder.tvName.setBackgroundResource(R.drawable.bg_preview_select);
                } else {
                    holder.tvName.setTextColor(Color.parseColor("#000000"));
                    holder.tvName.setBackgroundResource(R.drawable.bg_edit_round_gray);
                }
            }
            // A new listener is set on every bind so it captures this holder's current position.
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on the value already selected in this row do nothing, so the header is
                    // not reloaded.
                    if (!(index == 0 && position == selectIndex) &&
                            !(index == 1 && position == selectIndex2) &&
                            !(index == 2 && position == selectIndex3)) {

                        int specNo = 0;
                        if (index == 0) {
                            selectIndex = position;
                            // Rebinds every chip in the row so the old highlight clears and the
                            // new one appears.
                            rvSpecification.getAdapter().notifyDataSetChanged();
                            if (shopSpecs.size() == 1) {
                                specNo = selectIndex;
                            } else if (shopSpecs.size() == 2) {
                                // Two attributes: row 1 counts in steps of row 2's size, e.g.
                                // sizes 2 and 3 with selections 1 and 0 give 1*3+0 = 3.
                                specNo = selectIndex * shopSpecs.get(1).getSelectValues().size() + selectIndex2;
                            } else {
                                // Three attributes: sizes 2, 3 and 4 with selections 1, 2 and 3
                                // give 1*3*4 + 2*4 + 3 = 23, the last of 24 entries.
                                specNo = selectIndex * shopSpecs.get(1).getSelectValues().size() * shopSpecs.get(2).getSelectValues().size() +
                                        selectIndex2 * shopSpecs.get(2).getSelectValues().size() + selectIndex3;
                            }
                        } else if (index == 1) {
                            selectIndex2 = position;
                            rvSpecification2.getAdapter().notifyDataSetChanged();
                            if (shopSpecs.size() == 2) {
                                // Row 2 was just set, so the same formula is rebuilt from the
                                // current first-row selection and the new second-row one.
                                specNo = selectIndex * shopSpecs.get(1).getSelectValues().size() + selectIndex2;
                            } else {
                                specNo = selectIndex * shopSpecs.get(1).getSelectValues().size() * shopSpecs.get(2).getSelectValues().size() +
                                        selectIndex2 * shopSpecs.get(2).getSelectValues().size() + selectIndex3;
                            }
                        } else if (index == 2) {
                            selectIndex3 = position;
                            rvSpecification3.getAdapter().notifyDataSetChanged();

                            // A third row exists only when there are three attributes, so only the
                            // three-attribute formula is needed here.
                            specNo = selectIndex * shopSpecs.get(1).getSelectValues().size() * shopSpecs.get(2).getSelectValues().size() +
                                    selectIndex2 * shopSpecs.get(2).getSelectValues().size() + selectIndex3;
                        }

                        // Refreshes the header from the chosen entry in the same way onCreate does
                        // for entry 0.
                        GlideUtil.show(SpecificationPreviewActivity.this, imgSpecification,
                                shopSpecSets.get(specNo).getImageUrl());
                        tvPrice.setText("" + shopSpecSets.get(specNo).getPrice());
                        tvStockNum.setText("库存" + shopSpecSets.get(specNo).getStock());

                        String choose = "已选:";
                        for (String s :
                                shopSpecSets.get(specNo).getSpecValue()) {
                            choose += s + ",";
                        }
                        choose = choose.substring(0, choose.length() - 1);
                        tvChooseName.setText(choose);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null attribute gives an empty row instead of reading its value list.
            if (shopSpecs.get(index) == null) {
                return 0;
            } else {
                return shopSpecs.get(index).getSelectValues().size();
            }
        }
    }

    class NameHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public NameHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
