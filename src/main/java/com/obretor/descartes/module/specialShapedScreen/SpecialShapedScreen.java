/*
 * Works out the part of the screen clear of a display cutout and exposes it through SafeArea().
 * init starts from the full display size; on API 28+ it reads the platform cutout insets in a task
 * posted to the decor view, so the rect gains them only once that task runs. On older releases it
 * picks a helper from Build.MANUFACTURER, and each helper first checks a vendor notch flag (by
 * reflection, a system property or a package feature) and returns {0, 0} when none is found.
 */
package com.obretor.descartes.module.specialShapedScreen;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obretor.descartes.ModuleBase;
import com.obretor.descartes.common.ModuleType;
import com.obretor.descartes.common.Util;

import java.lang.reflect.Method;

/**
 * 适配异形屏
 * 支持华为、小米、oppo、vivo的异形屏，9.0原生支持的异形屏
 */
public class SpecialShapedScreen extends ModuleBase
{
    /**
     * Left and top hold the insets found below, right and bottom the display size in pixels; right
     * and bottom stay 0 if getDefaultDisplay returns null.
     */
    Rect safeScreenArea_ = new Rect();

    public SpecialShapedScreen()
    {
        super(ModuleType.SpecialShapedScreen);
    }

    @Override
    public void init()
    {
        AnalyzeScreenSafeArea();
    }

    /**
     * Returns the live rect rather than a copy, so callers see the later update from the posted
     * cutout task.
     */
    public Rect SafeArea()
    {
        return safeScreenArea_;
    }

    /**
     * Order matters: the full-size rect is written first, then only left and top are replaced, so
     * right and bottom keep the display size.
     */
    void AnalyzeScreenSafeArea()
    {
        // 获取屏幕大小作为当前安全区域大小
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        if(display != null)
        {
            display.getMetrics(metrics);

            safeScreenArea_.left = 0;
            safeScreenArea_.top = 0;
            safeScreenArea_.right = metrics.widthPixels;
            safeScreenArea_.bottom = metrics.heightPixels;
        }

        // On API 28+ the insets are filled in asynchronously; SafeArea() read right after init
        // still shows left and top as 0 there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            getAndroidPNotchParams();
        }
        else
        {
            // Stays {0, 0} for an unmatched manufacturer, leaving left at 0.
            int[] safeSize = {0, 0};
            AndroidPhoneType androidPhoneType = GetAndroidPhoneType();
            switch(androidPhoneType)
            {
                case HuaWei:
                {
                    safeSize = getHuaWeiNotchSize();
                    break;
                }
                case XiaoMi:
                {
                    safeSize = getXiaoMiNotchSize();
                    break;
                }
                case OPPO:
                {
                    safeSize = getOPPONotchSize();
                    break;
                }
                case VIVO:
                {
                    safeSize = getVIVONotchSize();
                    break;
                }
                default:
                {
                    break;
                }
            }

            // Only the second entry of the helper's array is used, as the left inset; e.g. a
            // helper returning {80, 89} gives left 89 and top 0.
            safeScreenArea_.left = safeSize[1];
            safeScreenArea_.top = 0;
        }
    }

    enum AndroidPhoneType
    {
        None,
        HuaWei,
        XiaoMi,
        OPPO,
        VIVO,
    }

    /**
     * Matching uses the upper-cased Build.MANUFACTURER, so any letter case of the four names
     * matches; anything else gives None.
     */
    AndroidPhoneType GetAndroidPhoneType()
    {
        AndroidPhoneType androidPhoneType = AndroidPhoneType.None;

        String manufacturer = android.os.Build.MANUFACTURER.toUpperCase();
        switch (manufacturer)
        {
            case "HUAWEI":
            {
                androidPhoneType = AndroidPhoneType.HuaWei;
                break;
            }
            case "XIAOMI":
            {
                androidPhoneType = AndroidPhoneType.XiaoMi;
                break;
            }
            case "OPPO":
            {
                androidPhoneType = AndroidPhoneType.OPPO;
                break;
            }
            case "VIVO":
            {
                androidPhoneType = AndroidPhoneType.VIVO;
                break;
            }
            default:
            {
                break;
            }
        }

        return androidPhoneType;
    }
    //*************************************************************************************************
    //**********************************          适配Android P              ********************************
    public void getAndroidPNotchParams(){
        final Window window = activity.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        window.setAttributes(lp);

        final View decorView = window.getDecorView();

        decorView.post(new Runnable() {
            @Override
            public void run() {
                DisplayCutout cutout = decorView.getRootWindowInsets().getDisplayCutout();
                if(cutout != null){
                    // Only left and top are copied; the right and bottom insets are just logged,
                    // and the rect keeps the display size there.
                    safeScreenArea_.left = cutout.getSafeInsetLeft();
                    safeScreenArea_.top = cutout.getSafeInsetTop();

                    Util.LogInfo(safeScreenArea_.toString());

                    Util.LogInfo("SafeInsetLeft:" + cutout.getSafeInsetLeft());
                    Util.LogInfo("SafeInsetRight:" + cutout.getSafeInsetRight());
                    Util.LogInfo("SafeInsetTop:" + cutout.getSafeInsetTop());
                    Util.LogInfo("SafeInsetBottom:" + cutout.getSafeInsetBottom());
                }
            }
        });
    }




    //*************************************************************************************************
    //**********************************          适配华为、小米、oppo、vivo异形屏              ********************************

    /**
     * 验证华为设备是否有刘海
     */
    boolean hasNotchInHuaWeiScreen()
    {
        boolean ret = false;
        // The outer catch also swallows Errors such as a linkage failure, so this check cannot
        // throw and returns false instead.
        try
        {
            try
            {
                ClassLoader cl = activity.getClassLoader();
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                // The target method is static, so invoke ignores the Class object passed as
                // receiver; a null return would fail on unboxing and land in the Exception branch.
                ret = (Boolean) get.invoke(HwNotchSizeUtil);
            }
            catch (ClassNotFoundException e)
            {
                Util.LogError("hasNotchInScreen ClassNotFoundException");
            }
            catch (NoSuchMethodException e)
            {
                Util.LogError("hasNotchInScreen NoSuchMethodException");
            }
            catch (Exception e)
            {
                Util.LogError("hasNotchInScreen Exception");
            }
        }
        catch (Throwable e)
        {

        }
        return ret;
    }

    /**
     * 获取华为设备刘海尺寸
     */
    int[] getHuaWeiNotchSize()
    {
        // Stays {0, 0} when no notch is reported or the reflective call fails; otherwise it is the
        // array the vendor utility returns.
        int[] ret = new int[]{0, 0};
        if(!hasNotchInHuaWeiScreen())
        {
            return ret;
        }

        try
        {
            try
            {
                ClassLoader cl = activity.getClassLoader();
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("getNotchSize");
                ret = (int[]) get.invoke(HwNotchSizeUtil);
            }
            catch (ClassNotFoundException e)
            {
                Util.LogError("getNotchSize ClassNotFoundException");
            }
            catch (NoSuchMethodException e)
            {
                Util.LogError("getNotchSize NoSuchMethodException");
            }
            catch (Exception e)
            {
                Util.LogError("getNotchSize Exception");
            }
        }
        catch (Throwable e)
        {

        }
        return ret;
    }

    /**
     * 验证小米设备是否有刘海
     */
    boolean hasNotchInXiaoMiScreen()
    {
        boolean ret = false;
        try
        {
            try
            {
                ClassLoader classLoader = activity.getClassLoader();
                Class seclazz = classLoader.loadClass("android.os.SystemProperties");
                Method method = seclazz.getMethod("getInt", String.class, int.class);
                // Reads an integer through the hidden SystemProperties.getInt with default 0, so a
                // missing property gives false; only the value 1 counts as a notch.
                int has = (int) method.invoke(seclazz, "ro.miui.notch", 0);
                if (has == 1){
                    ret = true;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        catch (Throwable e)
        {

        }
        return ret;
    }

    /**
     * Both sizes come from framework dimen resources looked up by name; getIdentifier gives 0 for
     * an unknown name, which the > 0 checks skip, leaving that entry 0.
     */
    int[] getXiaoMiNotchSize()
    {
        int[] ret = new int[]{0, 0};
        if(hasNotchInXiaoMiScreen()){
            int resourceId = activity.getResources().getIdentifier("notch_width", "dimen", "android");
            if (resourceId > 0){
                ret[0] = activity.getResources().getDimensionPixelSize(resourceId);
            }
            resourceId = activity.getResources().getIdentifier("notch_height", "dimen", "android");
            if (resourceId > 0){
                ret[1] = activity.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return ret;
    }

    /**
     * 验证欧珀设备是否有刘海
     */
    boolean hasNotchInOPPOScreen()
    {
        // True when the package manager reports the vendor's cutout feature string; no reflection
        // is needed.
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * oppo设备刘海高度取状态栏高度
     */
    int[] getOPPONotchSize()
    {
        int[] ret = new int[]{0, 0};
        if(hasNotchInOPPOScreen()){
            // Only the second entry is filled, which is the one AnalyzeScreenSafeArea uses as the
            // left inset.
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0){
                ret[1] = activity.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return ret;
    }

    /**
     * 验证VIVO设备是否有刘海
     */
    boolean hasNotchInVIVOScreen()
    {
        boolean ret = false;
        try
        {
            try
            {
                ClassLoader cl = activity.getClassLoader();
                // As in the other reflective checks, a missing class or method is logged and the
                // result stays false.
                Class FtFeature = cl.loadClass("android.util.FtFeature");
                Method get = FtFeature.getMethod("isFeatureSupport", int.class);
                ret = (Boolean) get.invoke(FtFeature, 0x20);
            }
            catch (ClassNotFoundException e)
            {
                Util.LogError("hasNotchInScreen ClassNotFoundException");
            }
            catch (NoSuchMethodException e)
            {
                Util.LogError("hasNotchInScreen NoSuchMethodException");
            }
            catch (Exception e)
            {
                Util.LogError("hasNotchInScreen Exception");
            }
        }
        catch (Throwable e)
        {

        }
        return ret;
    }

    /**
     * Same status-bar-height approach as the package-feature helper, again filling only the second
     * entry.
     */
    int[] getVIVONotchSize()
    {
        int[] ret = new int[]{0, 0};
        if(hasNotchInVIVOScreen()){
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0){
                ret[1] = activity.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return ret;
    }
}
