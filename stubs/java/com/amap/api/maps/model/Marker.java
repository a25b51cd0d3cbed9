/* Stand-in for the Amap SDK's Marker (stubs/, not the real SDK: the map service is not available here). */
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;

import java.util.Collection;

/**
 * 地图标记：由 AMap.addMarker 生成，保存在地图的标记集合中
 */
public final class Marker {
    /** 没有图标时的点击/绘制尺寸(像素) */
    private static final int DEF_SIZE = 40;

    private final Collection<Marker> owner;
    private final Runnable onChange;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LatLng position;
    private final String snippet;
    private final BitmapDescriptor icon;
    private final float anchorU, anchorV;
    private volatile float zIndex;
    private volatile float alpha = 1f;
    private Object object;
    private Animation animation;
    private Animation.AnimationListener animationListener;

    /**
     * @param owner    地图的标记集合，remove 时从中移除
     * @param onChange 标记变化后通知地图重绘
     */
    public Marker(MarkerOptions options, Collection<Marker> owner, Runnable onChange) {
        this.owner = owner;
        this.onChange = onChange;
        // The options' title is not copied, so this marker cannot return it, unlike Amap's Marker,
        // which has getTitle.
        position = options.position;
        snippet = options.snippet;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        zIndex = options.zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        onChange.run();
    }

    public void remove() {
        if (owner.remove(this)) {
            onChange.run();
        }
    }

    public void destroy() {
        remove();
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.animationListener = listener;
    }

    /**
     * 在主线程执行动画：开始回调，动画时长后到达终值并结束回调
     */
    public void startAnimation() {
        final Animation a = animation;
        final Animation.AnimationListener l = animationListener;
        if (a == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onAnimationStart();
                // The alpha is set to fromAlpha at the start and to toAlpha once the duration has
                // passed, with no steps between; Amap's marker animation changes it gradually over
                // the duration.
                if (a instanceof AlphaAnimation) alpha = ((AlphaAnimation) a).fromAlpha;
                onChange.run();
                main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (a instanceof AlphaAnimation) alpha = ((AlphaAnimation) a).toAlpha;
                        onChange.run();
                        if (l != null) l.onAnimationEnd();
                    }
                }, a.duration);
            }
        });
    }

    /**
     * 以屏幕点 p 为锚点绘制图标
     */
    public void draw(Canvas canvas, PointF p) {
        paint.setAlpha((int) (alpha * 255));
        Bitmap b = bitmap();
        if (b == null) {
            paint.setColor(Color.rgb(51, 136, 255));
            paint.setAlpha((int) (alpha * 255));
            canvas.drawCircle(p.x - (anchorU - 0.5f) * DEF_SIZE, p.y - (anchorV - 0.5f) * DEF_SIZE, DEF_SIZE / 2f, paint);
        } else {
            canvas.drawBitmap(b, p.x - anchorU * b.getWidth(), p.y - anchorV * b.getHeight(), paint);
        }
    }

    /**
     * 屏幕点 (x, y) 是否落在以 p 为锚点的图标上
     */
    public boolean isHit(PointF p, float x, float y) {
        Bitmap b = bitmap();
        int w = b == null ? DEF_SIZE : b.getWidth(), h = b == null ? DEF_SIZE : b.getHeight();
        float left = p.x - anchorU * w, top = p.y - anchorV * h;
        return x >= left && x <= left + w && y >= top && y <= top + h;
    }

    private Bitmap bitmap() {
        Bitmap b = icon == null ? null : icon.getBitmap();
        return b == null || b.isRecycled() ? null : b;
    }
}
