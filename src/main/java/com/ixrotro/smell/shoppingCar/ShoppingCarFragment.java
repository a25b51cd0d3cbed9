/*
 * Shopping cart screen hosted by the ShowFragment base, asking for the SEARCH_OVER show style. In
 * onLoad it inflates fragment_shopping_car without a parent, binds ButterKnife views to this
 * fragment, runs init and returns the view.
 */
package com.ixrotro.smell.shoppingCar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;
import com.ixrotro.smell.base.ShowFragmentMode;

public class ShoppingCarFragment extends ShowFragment {

    @Override
    public ShowFragmentMode.ShowStyleType getShowStyleType() {
        return ShowFragmentMode.ShowStyleType.SEARCH_OVER;
    }

    public static ShoppingCarFragment newInstance() {
        return new ShoppingCarFragment();
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shopping_car, null);
        // Binding happens before init, so any view fields that init uses are already filled.
        ButterKnife.bind(this, view);
        init();

        return view;
    }

    private void init() {


    }

    @Override
    public void onFinish() {
        super.onFinish();
    }



}
