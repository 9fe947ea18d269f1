/*
 * Splash activity that finishes at once when its stored "agreed" flag is true, and otherwise opens
 * the consent dialog through PrivacyDialogStyle2Util.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

public class SplashActivity extends Activity {

    public static SplashActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This static reference lets code outside the activity, such as the tests, reach the
        // current instance.
        instance = this;
        if (getPreferences(MODE_PRIVATE).getBoolean("agreed", false)) {
            UserAgreementConfirm();
        } else {
            PrivacyDialogStyle2Util.openAlertDialog(this);
        }
    }

    public void UserAgreementConfirm() {
        // Saving the flag makes later launches skip the dialog; it is written again even when
        // already true.
        getPreferences(MODE_PRIVATE).edit().putBoolean("agreed", true).apply();
        finish();
    }
}
