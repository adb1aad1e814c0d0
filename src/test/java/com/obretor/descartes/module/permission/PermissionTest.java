/*
 * Requests permissions through the Permission module and checks three results: the request codes
 * it uses, the OnPermissionRequest messages the game receives, and the calls to a Java
 * PermissionCallback. answer acts as the system's reply. It reads the last request Robolectric
 * recorded, clears the pending flag and calls onRequestPermissionsResult with the given results.
 */
package com.obretor.descartes.module.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.obretor.descartes.ModuleManager;
import com.talnora.zmzx.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    /** The request code of the last request, after which the system answers it with these results. */
    private static int answer(Activity activity, int... results) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Activity ignores a new permission request while this flag is set; clearing it lets the
        // next request in the same test go through.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        return asked.requestCode;
    }

    @Test
    public void requestsReportToTheGameAndTheJavaCallback() throws Exception {
        GameHost.launch();
        Activity activity = GameHost.activity;
        Permission permission = ModuleManager.getInstance().GetPermission();

        permission.RequestPermission(activity, Manifest.permission.CAMERA, "m1");
        // CAMERA uses request code 13, and grant 0 reaches the game as true with mark m1.
        assertEquals(13, answer(activity, 0));

        // A permission already granted needs no reply: the game hears true with m2 straight away.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        permission.RequestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, "m2");

        List<String> called = new ArrayList<>();
        PermissionCallback callback = (name, grantResult, requestCode) -> called.add(name + "|" + grantResult + "|" + requestCode);
        // With a callback instead of a mark, RECORD_AUDIO uses code 11 and the game's message
        // carries "ComeFromJava". The granted location request calls the callback at once with 0
        // and code 10.
        permission.RequestPermission(activity, Manifest.permission.RECORD_AUDIO, callback);
        assertEquals(11, answer(activity, -1));
        permission.RequestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, callback);

        permission.RequestPermission(activity, Manifest.permission.READ_CONTACTS, "m3");
        // READ_CONTACTS uses code 0 and WRITE_EXTERNAL_STORAGE uses code 12; -1 is reported to the
        // game as false.
        assertEquals(0, answer(activity, -1));
        permission.RequestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, "m4");
        assertEquals(12, answer(activity, 0));

        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO + "|-1|11", Manifest.permission.ACCESS_FINE_LOCATION + "|0|10"), called);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA + "|true|m1", Manifest.permission.ACCESS_FINE_LOCATION + "|true|m2",
                Manifest.permission.RECORD_AUDIO + "|false|ComeFromJava", Manifest.permission.READ_CONTACTS + "|false|m3",
                Manifest.permission.WRITE_EXTERNAL_STORAGE + "|true|m4"), GameHost.received("OnPermissionRequest"));
    }

    @Test
    public void emptyOrUnrequestedResultsReportDeniedWithNoMark() throws Exception {
        GameHost.launch();
        Activity activity = GameHost.activity;
        List<String> called = new ArrayList<>();
        ModuleManager.getInstance().GetPermission().RequestPermission(activity, Manifest.permission.CAMERA, (name, result, code) -> called.add(name));

        // Empty arrays report "error_permission" as denied and reach the callback. The later
        // CAMERA reply reaches the game with an empty mark and does not call the callback again.
        activity.onRequestPermissionsResult(13, new String[0], new int[0]);
        activity.onRequestPermissionsResult(13, new String[]{Manifest.permission.CAMERA}, new int[]{0});

        assertEquals(Arrays.asList("error_permission|false|ComeFromJava", Manifest.permission.CAMERA + "|true|"),
                GameHost.received("OnPermissionRequest"));
        assertEquals(Arrays.asList("error_permission"), called);
    }
}
