/*
 * Stand-in for the content SDK's side bar of a draw page: the author's avatar, the music disc (dimmed while the video
 * is paused) and a marquee line, kept bottomDp above the bottom.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.proguard.drawad.DrawCallbacks;
import com.bytedance.sdk.dp.utils.UIUtils;

public class DPDrawAdCommLayout extends LinearLayout {
    private final DPCircleImage avatar;
    private final ImageView music;
    private final TextView marquee;

    public DPDrawAdCommLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        avatar = new DPCircleImage(context);
        music = new ImageView(context);
        marquee = new TextView(context);
        marquee.setSingleLine();
        marquee.setSelected(true);
        int size = UIUtils.dp2px(44);
        addView(avatar, new LayoutParams(size, size));
        addView(music, new LayoutParams(size, size));
        addView(marquee, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The feed's listener for the side bar's own clicks: on an ad page the avatar belongs to the ad, so none. */
    public void setClickDrawListener(DrawCallbacks.DrawListener listener) {
    }

    public DPCircleImage getAvatarView() {
        return avatar;
    }

    public ImageView getMusicImgView() {
        return music;
    }

    public void setMarqueeVisible(boolean visible) {
        marquee.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Playing. */
    public void showPlaying() {
        music.setAlpha(1F);
    }

    /** Paused. */
    public void showPaused() {
        music.setAlpha(0.5F);
    }

    public void setBottomOffset(int bottomDp) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), UIUtils.dp2px(bottomDp));
    }
}
