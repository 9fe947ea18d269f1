/*
 * Robolectric tests that start SplashActivity with no stored consent and inspect the latest
 * AlertDialog it shows. They check its title and that back does not close it, that each link span
 * opens its page, and that confirming finishes the activity and skips the dialog on the next
 * launch. They also check that declining dismisses the dialog and exits with status zero.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private AlertDialog launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Finds the link text in the dialog message, clicks the span that starts there, and checks the
     * data URL of the next activity the splash starts.
     */
    private void tap(String link, String page) {
        TextView message = launch().findViewById(android.R.id.message);
        assertNotNull(message.getMovementMethod());
        Spanned text = (Spanned) message.getText();
        int start = text.toString().indexOf(link);
        ClickableSpan span = text.getSpans(start, start, ClickableSpan.class)[0];
        // The span must cover exactly the six characters of the bracketed link, so a start of 10
        // gives an end of 16.
        assertEquals(start + 6, text.getSpanEnd(span));
        span.onClick(message);
        assertEquals(page, shadowOf(SplashActivity.instance).getNextStartedActivity().getDataString());
    }

    @Test
    public void launchShowsConsentDialogThatBackCannotClose() {
        AlertDialog dialog = launch();
        assertNotNull(dialog.getContext().getPackageManager().getLaunchIntentForPackage("org.cocos2dx.javascript"));
        assertEquals("用户协议和隐私条款提示", shadowOf(dialog).getTitle().toString());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void userAgreementLinkOpensItsPage() {
        tap("《用户协议》", "https://games.example/license_cn/user_service.html");
    }

    @Test
    public void privacyPolicyLinkOpensItsPage() {
        tap("《隐私政策》", "https://games.example/license_cn/privacy.html");
    }

    @Test
    public void agreeingFinishesSplashAndIsNotAskedAgain() {
        AlertDialog dialog = launch();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(SplashActivity.instance.isFinishing());
        // The second launch finds the agreed flag already set, so no new dialog appears and the
        // latest dialog is still the first one.
        assertSame(dialog, launch());
        assertTrue(SplashActivity.instance.isFinishing());
    }

    @Test
    public void decliningClosesDialogAndExitsWithZero() {
        AlertDialog dialog = launch();
        // Turning an exit with status zero into a SecurityException keeps the test JVM running,
        // while every other permission is still allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
                if (perm.getName().equals("exitVM.0")) {
                    throw new SecurityException();
                }
            }
        });
        try {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // The exit runs in work queued on the main looper, so the exception only appears while
            // the looper is idled.
            assertThrows(SecurityException.class, ShadowLooper::idleMainLooper);
        } finally {
            // Removing the manager in finally keeps later tests from inheriting it.
            System.setSecurityManager(null);
        }
        assertFalse(dialog.isShowing());
    }
}
