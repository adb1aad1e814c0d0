/*
 * Drives the activation-code screen. The receive button either fills the field with a fresh
 * ten-digit random code or opens a browser page for the game. The confirm button sends the trimmed
 * code to ActivationPresenter once storage write permission is granted. The first time permission
 * is needed, an explanatory dialog appears, remembered through a SpUtil boolean; later attempts
 * request the permission directly. When the presenter reports success, the verified state is
 * stored and this fragment is popped off the back stack.
 */
package com.dalvevo.tw.login.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.dalvevo.common.login.contract.ActivationContract;
import com.dalvevo.common.login.presenter.ActivationPresenter;
import com.dalvevo.tw.R;
import com.dalvevo.tw.login.helper.ActivationHelper;
import com.dalvevo.tw.login.helper.LogUtils;
import com.dalvevo.tw.login.helper.ResUtil;
import com.dalvevo.tw.login.helper.SpUtil;
import com.dalvevo.tw.login.helper.TrackUtil;
import com.dalvevo.tw.login.widget.ConfirmButton;
import com.dalvevo.tw.login.widget.MessageDialog;
import com.dalvevo.util.ConfigUtil;
import com.dalvevo.util.ResourceUtil;

import java.util.Random;

public class ActivationFragment extends BaseFragment implements ActivationContract.View {
    public static final String FLAG = "Flag_Activation";

    /**
     * Attached in initViews so presenter callbacks such as activationSucceed reach this view, and
     * detached in onDestroy.
     */
    private ActivationPresenter mActivationPresenter = new ActivationPresenter();
    private EditText mActivationCode;
    private String ramdomCode;

    @Override
    protected int getLayoutId() {
        return R.layout.e_twui4_fragment_activation;
    }

    @Override
    protected void initViews() {
        TrackUtil.logEvent(getContext(), "s31002", null);
        mActivationPresenter.attachView(this);
        mActivationCode = (EditText) mLayout.findViewById(R.id.activation_code);
        mLayout.findViewById(R.id.activation_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivationHelper.isRandomActivation(getContext())) {
                    // Each of the ten iterations appends one digit from 0 to 9, so a code like
                    // "0382914756" can start with zero and always has ten characters.
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < 10; i++) {
                        sb.append((new Random()).nextInt(10) + "");
                    }
                    ramdomCode = sb.toString();
                    mActivationCode.setText(ramdomCode);
                } else {
                    LogUtils.i("ActivationFragment", "使用旧版本预热功能");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // The base address comes from the string resource "yureUrl", or a built-in
                    // address when that is missing or empty. The game code is appended with no
                    // separator, so the base must end where the value can follow directly.
                    String url = ResourceUtil.getStringByName(context(), "yureUrl");
                    if (TextUtils.isEmpty(url)) {
                        url = "https://www.game-portal.example/skipLink/index.html?gameCode=";
                    }
                    intent.setData(Uri.parse(url + ConfigUtil.getGameCode(context())));
                    getLifecycleActivity().startActivity(intent);
                }
            }
        });
        mLayout.findViewById(R.id.activation_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });
        localization();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Overrides the three labels only when the locale is not Traditional Chinese, so the layout's
     * own texts serve that locale.
     */
    private void localization() {
        if (!ResUtil.isTraditionalChinese(getContext())) {
            ((TextView) mLayout.findViewById(R.id.activation_label)).setText(getString("e_twui4_activation_code"));
            ((TextView) mLayout.findViewById(R.id.activation_receive)).setText(getString("e_twui4_activation_fetch"));
            ((ConfirmButton) mLayout.findViewById(R.id.activation_confirm)).setText(getString("e_twui4_enter_game"));
        }
    }

    private void checkPermission() {
        // Submits at once when write storage is already granted. Otherwise the first attempt shows
        // the explanation dialog, and later attempts go straight to the system request.
        boolean permissionRequired = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        if (!permissionRequired) {
            activation(mActivationCode.getText().toString().trim());
        } else {
            if (SpUtil.getBoolean(getContext(), PERMISSION_PREDIALOG_SHOWED_ACTIVATION)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_ACTIVATION);
            } else {
                showPermissionDialog();
                // The flag is saved whether the user continues or cancels, so the next confirm tap
                // requests the permission directly.
                SpUtil.saveBoolean(getContext(), PERMISSION_PREDIALOG_SHOWED_ACTIVATION, true);
            }
        }
    }

    private void showPermissionDialog() {
        final MessageDialog dialog = new MessageDialog(getContext());
        dialog.setMessage(getString("e_twui4_pd_pre_content_activation"));
        dialog.setLeftButton(getString("e_twui4_pd_cancel"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setRightButton(getString("e_twui4_pd_goon"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_ACTIVATION);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private static final String PERMISSION_PREDIALOG_SHOWED_ACTIVATION = "permission_predialog_showed_activation";//用户是否已经看过存储权限申请说明弹窗
    private static final int PERMISSION_REQUEST_CODE_ACTIVATION = 23;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.i("ActivationFragment onRequestPermissionsResult");
        // Only a granted first result submits the code. A denial shows the explanation dialog
        // again, and an empty result array does nothing.
        if (requestCode == PERMISSION_REQUEST_CODE_ACTIVATION) {
            if (grantResults != null && grantResults.length >= 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    activation(mActivationCode.getText().toString().trim());
                } else {
                    showPermissionDialog();
                }
            }
        }
    }

    @Override
    public void activationSucceed() {
        ActivationHelper.alreadyActivation(getContext());
        getFragmentManager().popBackStack();
    }

    private void activation(String activation) {
        // An empty or all-blank entry only shows a toast and never reaches the presenter.
        if (TextUtils.isEmpty(activation)) {
            toast(getString("e_twui4_t_activation_empty"));
        } else {
            mActivationPresenter.activation(activation);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivationPresenter.detachView();
    }

    @Override
    public String getFlag() {
        return FLAG;
    }
}
