/*
 * Shows ActivationFragment inside a Robolectric FragmentActivity and checks the activation flow.
 * The receive button fills a code, or opens a pre-heat page when random codes are off. Confirm
 * submits the code, asks for a non-empty one and gates the submission on the storage permission,
 * which is explained once. The server's answer is shown as a toast. InitializationHelper turns the
 * switch answer stubbed in DomainHelper into whether activation is needed, and @After resets both
 * static values.
 */
package com.dalvevo.tw.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalvevo.common.manage.DomainHelper;
import com.dalvevo.tw.R;
import com.dalvevo.tw.login.helper.ActivationHelper;
import com.dalvevo.tw.login.helper.InitializationHelper;
import com.dalvevo.tw.login.view.ActivationFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivationFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity activity;
    private ActivationFragment fragment;

    /** The activation screen, shown as a game shows it before letting the player in. */
    private void show(boolean storageGranted) {
        if (storageGranted) {
            // The permission is granted before the activity is built, so the fragment sees it
            // already granted on the first confirm.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new ActivationFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, fragment.getFlag())
                .addToBackStack(fragment.getFlag()).commit();
        // This runs the commit now, so the fragment's view exists before any findViewById.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private String code() {
        return ((EditText) fragment.getView().findViewById(R.id.activation_code)).getText().toString();
    }

    private void tap(int id) {
        // performClick returns false when no click listener is set, so this also fails on a button
        // that is not wired up.
        assertTrue(fragment.getView().findViewById(id).performClick());
    }

    @After
    public void reset() {
        // Both values are static and would otherwise carry an activation state or switch answer
        // into the next test.
        ActivationHelper.setNewActivation(app, null);
        DomainHelper.switchAnswer = "1001";
    }

    @Test
    public void receivedCodeIsSentAndTheServerRefusesIt() {
        // With the default answer "1001", the switch data marks activation as needed.
        InitializationHelper.initSwitchData(app);
        assertTrue(ActivationHelper.isNeedActivation(app));
        show(true);
        assertEquals("Activation code", ((TextView) fragment.getView().findViewById(R.id.activation_label)).getText().toString());

        tap(R.id.activation_receive);
        // Receive fills in a 10-digit code.
        assertTrue(code().matches("[0-9]{10}"));
        tap(R.id.activation_confirm);

        // After the refusal, activation is still needed and the fragment stays on screen.
        assertEquals("Activation code refused: " + code(), ShadowToast.getTextOfLatestToast());
        assertTrue(ActivationHelper.isNeedActivation(app));
        assertTrue(fragment.isAdded());
    }

    @Test
    public void emptyCodeAsksForOne() {
        show(true);
        tap(R.id.activation_confirm);
        assertEquals("Please enter the activation code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storagePermissionIsExplainedOnceThenRequested() {
        show(false);
        tap(R.id.activation_confirm);
        // Without the permission, confirm first shows an explanation dialog instead of submitting.
        Dialog explained = ShadowDialog.getLatestDialog();
        assertTrue(explained.isShowing());
        LinearLayout message = (LinearLayout) ((ViewGroup) explained.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(com.mover.twzmzx.R.string.e_twui4_pd_pre_content_activation),
                ((TextView) message.getChildAt(0)).getText().toString());
        ((LinearLayout) message.getChildAt(1)).getChildAt(1).performClick();
        assertFalse(explained.isShowing());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // A new activity and fragment still get no second explanation, so the "shown once" state
        // outlives the fragment; ShadowDialog.reset makes null mean that no dialog was shown this
        // time.
        show(false);
        ShadowDialog.reset();
        tap(R.id.activation_confirm);
        assertNull(ShadowDialog.getLatestDialog());

        // -1 is PERMISSION_DENIED, and a denial brings the dialog back.
        fragment.onRequestPermissionsResult(23, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) fragment.getView().findViewById(R.id.activation_code)).setText("1234567890");
        // 0 is PERMISSION_GRANTED, and a grant submits the code that is in the field.
        fragment.onRequestPermissionsResult(23, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals("Activation code refused: 1234567890", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutRandomCodesReceiveOpensThePreHeatPage() {
        // With new activation set to "false", receive fills no code and opens the pre-heat page as
        // a VIEW intent carrying the game code.
        ActivationHelper.setNewActivation(app, "false");
        show(true);
        tap(R.id.activation_receive);
        assertEquals("", code());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://localhost:8080/skipLink/index.html?gameCode=twzmzx", page.getDataString());
    }

    @Test
    public void switchAnswersAndSuccessRecordTheActivation() {
        // "2000" clears the need for activation, and "1001" sets it again.
        DomainHelper.switchAnswer = "2000";
        InitializationHelper.initSwitchData(app);
        assertFalse(ActivationHelper.isNeedActivation(app));
        DomainHelper.switchAnswer = "1001";
        InitializationHelper.initSwitchData(app);
        assertTrue(ActivationHelper.isNeedActivation(app));

        show(true);
        // A success records the activation and pops the fragment, which is not removed until the
        // pending transactions run.
        fragment.activationSucceed();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(ActivationHelper.isNeedActivation(app));
        assertFalse(fragment.isAdded());

        // After a recorded success, "1000" leaves activation not needed.
        DomainHelper.switchAnswer = "1000";
        InitializationHelper.initSwitchData(app);
        assertFalse(ActivationHelper.isNeedActivation(app));
    }
}
