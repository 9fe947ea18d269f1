/*
 * An AlertDialog with a title, a styled message and confirm and cancel buttons that passes each
 * button tap to a ClickInterface. In onCreate the message view gets a LinkMovementMethod, so
 * clickable spans in the content react to taps.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class PrivacyDialogStyle2 extends AlertDialog {

    private ClickInterface clickInterface;

    public PrivacyDialogStyle2(Context context, String title, SpannableStringBuilder content, String confirm,
            SpannableStringBuilder cancel) {
        super(context);
        setTitle(title);
        setMessage(content);
        // The lambdas read clickInterface when a button is tapped, not when they are built, so
        // setClickListener must be called before either button is pressed.
        setButton(BUTTON_POSITIVE, confirm, (dialog, which) -> clickInterface.doCofirm());
        setButton(BUTTON_NEGATIVE, cancel, (dialog, which) -> clickInterface.doCancel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //让协议链接可以点击
        ((TextView) findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setClickListener(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    public interface ClickInterface {
        void doCancel();

        void doCofirm();
    }
}
