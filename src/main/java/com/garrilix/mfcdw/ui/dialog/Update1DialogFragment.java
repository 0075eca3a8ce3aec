/*
 * Shows an update prompt as a centred, dimmed dialog. Its title, message and close button come
 * from an UpdateInfoBean passed in through showWithInfo. When is_force is 1, the close button is
 * hidden, outside touches and cancel are disabled, and Back is swallowed, so only the confirm area
 * reaches the listener. Confirm and close taps are forwarded to the UpdateListener, and the
 * showing flag tracks visibility from initViews until dismissal. show and showAllowingStateLoss
 * both add the fragment by transaction; the second commits even after the host's state has been
 * saved.
 */
package com.garrilix.mfcdw.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.mfcdw.R;

import java.lang.reflect.Field;

import unnamed.UpdateListener;

public class Update1DialogFragment extends DialogFragment implements View.OnClickListener {
    private Activity activity;
    private Dialog dialog;
    /**
     * Set in initViews and cleared in onDismiss and dismissSafely; isShowing returns it.
     */
    private boolean showing;
    private UpdateListener listener;
    private UpdateInfoBean updateInfo;
    private ImageView closeView;
    /**
     * The arguments bundle stays empty; update info reaches the fragment only through
     * showWithInfo.
     */
    public static Update1DialogFragment newInstance() {
        Update1DialogFragment fragment = new Update1DialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    LinearLayout okButtonLayout;
    TextView titleText, messageText;
    private void initViews(View view) {
        hideTitleDivider();
        showing=true;
        okButtonLayout = view.findViewById(R.id.ok_btn_layout);

        titleText = view.findViewById(R.id.exit_app_str);
        messageText = view.findViewById(R.id.exit_app_str2);
        okButtonLayout.setOnClickListener(this);
        closeView= view.findViewById(R.id.closeIv);
        closeView.setOnClickListener(this);
        // Without update info the close button is hidden as well, the same as for a forced update.
        if(updateInfo!=null){
            if(updateInfo.getIs_force()==1){//强制更新
                closeView.setVisibility(View.GONE);
            }else {
                closeView.setVisibility(View.VISIBLE);
            }
        }else {
            closeView.setVisibility(View.GONE);
        }

    }
    private void hideTitleDivider() {
        if (dialog == null) {
            return;
        }
        // Any exception, such as one from a missing divider view, is caught and printed, so the
        // dialog still shows.
        try {
            int dividerId = dialog.getContext()
                    .getResources()
                    .getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(dividerId);
            divider.setBackgroundColor(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two ids are checked separately; onClick only notifies the listener and does not
        // dismiss the dialog itself.
        if (id == R.id.ok_btn_layout) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
        if (id == R.id.closeIv) {
            if (listener != null) {
                listener.onCancel();
            }
        }

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        activity = getActivity();
        FragmentActivity activity = getActivity();
        if (dialog != null && activity != null) {
            // 点击dialog外部消失, unless the update is forced
            boolean forced = updateInfo != null && updateInfo.getIs_force() == 1;
            // Both calls use the same flag, so a forced update can be closed neither by an outside
            // tap nor by cancel.
            dialog.setCanceledOnTouchOutside(!forced);
            dialog.setCancelable(!forced);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setDimAmount(0.4f); //设置背景透明度
            window.setAttributes(params);
            // A transparent window background leaves only the inflated layout visible over the 0.4
            // dim.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View v = inflater.inflate(R.layout.dialog_update_app, container, false);

        // initViews runs after the dialog field is assigned above, which hideTitleDivider needs.
        initViews(v);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Back dismisses unless the update is forced (its close button is hidden), and is
                // consumed either way.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // initViews set the close button's visibility from is_force, so that
                    // visibility stands in for the forced flag here.
                    if (closeView.getVisibility() == View.VISIBLE) dismissSafely();
                    // 设置dialog显示隐藏标志位
                    return true;
                } else {
                    return false;
                }
            }
        });

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing=false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Texts are refilled on every resume, and only when both the version name and the message
        // are present; otherwise the layout's own texts stay.
        if (updateInfo != null&&updateInfo.getVersionname()!=null&&updateInfo.getMessage()!=null) {
            // The title joins the app name, a fixed text and the version name.
            titleText.setText(AppContext.instance.getString(R.string.app_name)+"新版"+updateInfo.getVersionname());
            messageText.setText(""+updateInfo.getMessage());
        }



    }
    @Override
    public void show(FragmentManager manager, String tag) {
        // A remove is committed before each add so that an already added instance is taken out
        // first. If a commit throws, for example once the host's state is saved, the fallback
        // commits allowing state loss.
        try {
            //在每个add事务前增加一个remove事务
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            //失败时改用允许丢失状态的方式显示
            showAllowingStateLoss(manager, tag);
        }
    }
    /**
     * 外部调用关闭dialog
     * {@link #dismissAllowingStateLoss()}
     */
    public void dismissSafely() {
        // Cleared before dismissing, so isShowing reports false even when dismissAllowingStateLoss
        // throws.
        showing=false;
        try {
            dismissAllowingStateLoss();
        }catch (Exception ex){
            ex.printStackTrace();

        }
    }
    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // 设置mDismissed属性为false
        try {
            // Sets by reflection the two private DialogFragment flags that show would otherwise
            // set, so the fragment is treated as shown by this call. A missing field is printed
            // and the add still goes ahead.
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // 开启事务
        FragmentTransaction ft = manager.beginTransaction();
        //创建一个add事务
        ft.add(this, tag);
        // 允许丢失提交
        ft.commitAllowingStateLoss();
    }
    public boolean isShowing(){
        return  showing;
    }
    public void showWithInfo(FragmentManager manager, String tag, UpdateInfoBean update){
        // updateInfo is read when the views are built and on resume, which run after the committed
        // transaction executes, not during this call.
        show(manager,tag);
        this.updateInfo=update;
    }
}
