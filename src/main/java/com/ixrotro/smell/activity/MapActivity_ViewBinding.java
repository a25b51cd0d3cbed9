/*
 * Binds MapActivity's views from a layout root, which is the window's decor view in the
 * one-argument constructor. It fills the map view field and wires a click on the
 * back-to-current-location view to target.backCurrentLocation through a debouncing listener.
 * unbind clears the field and the listener; a second call throws IllegalStateException because
 * target is already null.
 */
package com.ixrotro.smell.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.ixrotro.smell.R;

@UiThread
public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View backCurrentLocationView;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    target.textureMapView = Utils.findRequiredViewAsType(source, R.id.main_act_map_view, "field 'textureMapView'",TextureMapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_act_back_current_location, "method 'backCurrentLocation'");
    // Kept so that unbind can detach the click listener later.
    backCurrentLocationView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backCurrentLocation(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target=this.target;
    // Nulling target first is what makes a repeated unbind fail instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target=null;

    target.textureMapView = null;

    backCurrentLocationView.setOnClickListener(null);
    backCurrentLocationView=null;
  }
}
