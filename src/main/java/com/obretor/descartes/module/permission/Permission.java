/*
 * Asks the user for one runtime permission per request and reports the outcome to an optional Java
 * callback and, as a pipe-joined message, to the host through Util.SendMsg2Unity. Each
 * RequestPermission overload maps the permission to a request code, checks it with
 * CheckSelfPermission, and either opens the system dialog or reports a grant at once. The dialog's
 * answer arrives in onRequestPermissionsResult, which passes it to _OnRequestPermissionsResult.
 * mMark and mPermissionCallback carry state from request to result, so a new request overwrites
 * what an unfinished one left there.
 */
package com.obretor.descartes.module.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.obretor.descartes.ModuleBase;
import com.obretor.descartes.ModuleManager;
import com.obretor.descartes.common.ModuleType;
import com.obretor.descartes.common.Util;

public class Permission extends ModuleBase
{
    public static  final String PERMISSION_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Request codes handed to requestPermissions and echoed back as requestCode; a permission
     * outside the four constants gets code 0.
     */
    int PERMISSION_LOCATION_INDEX = 10;
    public static  final String PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    int PERMISSION_RECORD_AUDIO_INDEX = 11;
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    int PERMISSION_WRITE_EXTERNAL_STORAGE_INDEX = 12;
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    int PERMISSION_CAMERA_INDEX = 13;


    /**
     * Mark set by the callback overload; _OnRequestPermissionsResult calls mPermissionCallback
     * only while mMark equals it.
     */
    final String COMEFROMJAVA = "ComeFromJava";
    /**
     * Caller tag of the latest request, sent as the third field of the host message and reset to
     * empty after each report.
     */
    String mMark = "";
    PermissionCallback mPermissionCallback = null;

    public Permission()
    {
        super(ModuleType.Permission);
    }

    Boolean IsAtLeastM()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Below API 23 this returns true, since permissions are granted at install. On newer devices,
     * an app targeting 23+ uses the plain check, while an older-target app goes through
     * PermissionChecker, which also looks at the app-op so a permission switched off in settings
     * reads as not granted.
     */
    boolean CheckSelfPermission(Activity activity, String permission)
    {
        boolean bPermission = true;
        if(IsAtLeastM())
        {
            int targetSdkVersion = Util.GetTargetSdkVersion(activity);
            if(targetSdkVersion >= Build.VERSION_CODES.M)
            {
                int granted  = ContextCompat.checkSelfPermission(activity, permission);
                bPermission = granted == PackageManager.PERMISSION_GRANTED;
            }
            else
            {
                int granted  = PermissionChecker.checkSelfPermission(activity, permission);
                bPermission = granted == PackageManager.PERMISSION_GRANTED;
            }
        }
        return bPermission;
    }

    public void RequestPermission(Activity activity, String permission, String mark)
    {
        mMark = mark;

        int index = 0;
        if (permission.equals(PERMISSION_LOCATION))
        {
            index = PERMISSION_LOCATION_INDEX;
        }
        else if (permission.equals(PERMISSION_RECORD_AUDIO))
        {
            index = PERMISSION_RECORD_AUDIO_INDEX;
        }
        else if (permission.equals(PERMISSION_WRITE_EXTERNAL_STORAGE))
        {
            index = PERMISSION_WRITE_EXTERNAL_STORAGE_INDEX;
        }
        else if (permission.equals(PERMISSION_CAMERA))
        {
            index = PERMISSION_CAMERA_INDEX;
        }

        if(!CheckSelfPermission(activity, permission))
        {
            Util.LogInfo("CheckSelfPermission == false");

            ActivityCompat.requestPermissions(activity,
                     new String[]{ permission },
                     index);
        }
        else
        {
            Util.LogInfo("CheckSelfPermission == true");
            // Already granted: report at once, so Unity gets "true" and no dialog is shown.
            _OnRequestPermissionsResult(activity, permission, PackageManager.PERMISSION_GRANTED, index);
        }
    }

    /**
     * Java-side variant: when the permission is already held, cb is called directly with
     * PERMISSION_GRANTED and no host message is sent.
     */
    public void RequestPermission(Activity activity, String permission, PermissionCallback cb)
    {
        mMark = COMEFROMJAVA;

        int index = 0;
        if (permission.equals(PERMISSION_LOCATION))
        {
            index = PERMISSION_LOCATION_INDEX;
        }
        else if (permission.equals(PERMISSION_RECORD_AUDIO))
        {
            index = PERMISSION_RECORD_AUDIO_INDEX;
        }
        else if (permission.equals(PERMISSION_WRITE_EXTERNAL_STORAGE))
        {
            index = PERMISSION_WRITE_EXTERNAL_STORAGE_INDEX;
        }
        else if (permission.equals(PERMISSION_CAMERA))
        {
            index = PERMISSION_CAMERA_INDEX;
        }

        if(!CheckSelfPermission(activity, permission))
        {
            Util.LogInfo("CheckSelfPermission == false");

            ActivityCompat.requestPermissions(activity,
                    new String[]{ permission },
                    index);

            // Stored only when a dialog is opened, so the later result can reach it through
            // _OnRequestPermissionsResult.
            mPermissionCallback = cb;
        }
        else
        {
            Util.LogInfo("CheckSelfPermission == true");
            if (cb != null)
            {
                cb.func(permission, PackageManager.PERMISSION_GRANTED, index);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first entry is read because every request here asks for one permission. Empty
        // arrays give "error_permission" and PERMISSION_DENIED.
        String permission = "";
        if (permissions.length > 0)
        {
            permission = permissions[0];
        }
        else
        {
            permission = "error_permission";
        }

        int grantResult = PackageManager.PERMISSION_DENIED;
        if (grantResults.length > 0)
        {
            grantResult = grantResults[0];
        }

        _OnRequestPermissionsResult(activity, permission, grantResult, requestCode);
    }

    /**
     * Shared reporting step for the immediate-grant path and the dialog result. Example: a granted
     * camera request with mark "scan" sends "android.permission.CAMERA|true|scan" to
     * OnPermissionRequest; a denial sends "false" in the middle field and logs an error.
     */
    void _OnRequestPermissionsResult(Activity activity, String permission, int grantResult, int requestCode)
    {
        // The callback runs first; the host message below is sent in every case.
        if (mMark.equals(COMEFROMJAVA) && mPermissionCallback != null)
        {
            mPermissionCallback.func(permission, grantResult, requestCode);
        }

        if (grantResult == PackageManager.PERMISSION_GRANTED)
        {
            Util.SendMsg2Unity(ModuleManager.DESCARTES_UNITY_HOST, "OnPermissionRequest", permission + "|" + "true" + "|" + mMark);
            Util.LogInfo("Permission granted: " + permission);
        }
        else
        {
            Util.SendMsg2Unity(ModuleManager.DESCARTES_UNITY_HOST, "OnPermissionRequest", permission + "|" + "false" + "|" + mMark);
            Util.LogError("Permission denied: " + permission);
        }

        Util.LogInfo("Permission mark: " + mMark);
        // After clearing, a result with no new request reports an empty third field and skips the
        // callback.
        mMark = "";
    }
}
