package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

public class PrivacyDialogStyle2Util {

    public static void openAlertDialog(Context context) {
        //弹窗内容
        String Msg = context.getString(R.string.privacy_warning);

        //用户协议位置
        int start_Url = Msg.indexOf("《用");
        //隐私政策位置
        int start_Secret = Msg.indexOf("《隐");

        //添加点击事件
        //设置部分文字点击事件
        SpannableStringBuilder ssb = new SpannableStringBuilder(Msg);
        //用户协议部分
        ForegroundColorSpan fcsUrl = new ForegroundColorSpan(Color.parseColor("#62839A"));
        // Colours and links the six characters from the opening bracket, so the title in the
        // resource must be exactly that long. If the bracket is missing, indexOf gives -1 and
        // setSpan throws.
        ssb.setSpan(fcsUrl, start_Url, start_Url + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Log.i("privacy", "user!");
                Uri uri = Uri.parse("https://games.example/license_cn/user_service.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the page through SplashActivity.instance, which must be set by the time of
                // the tap, whatever context was passed in.
                SplashActivity.instance.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replaces the default link look, dropping the underline and keeping the same
                // colour as the foreground span.
                ds.setUnderlineText(false);
                //设置文字颜色
                ds.setColor(Color.parseColor("#62839A"));
            }
        };
        ssb.setSpan(clickableSpan, start_Url, start_Url + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //隐私部分
        ForegroundColorSpan fcsSecret = new ForegroundColorSpan(Color.parseColor("#62839A"));
        ssb.setSpan(fcsSecret, start_Secret, start_Secret + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpans = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Log.i("privacy", "private!");
                Uri uri = Uri.parse("https://games.example/license_cn/privacy.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                SplashActivity.instance.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                //设置文字颜色
                ds.setColor(Color.parseColor("#62839A"));
            }
        };
        ssb.setSpan(clickableSpans, start_Secret, start_Secret + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        //初始化弹窗
        PrivacyDialogStyle2 dialog = new PrivacyDialogStyle2(context, "用户协议和隐私条款提示", ssb, "同意",
                new SpannableStringBuilder("不同意并退出游戏"));
        dialog.show();
        // With cancel off, back or an outside tap cannot close the dialog, so the user must pick
        // one of the two buttons.
        dialog.setCancelable(false);
        dialog.setClickListener(new PrivacyDialogStyle2.ClickInterface() {
            @Override
            public void doCancel() {
                dialog.dismiss();
                // Declining ends the whole process at once.
                System.exit(0);
            }

            @Override
            public void doCofirm() {
                dialog.dismiss();
                // Agreement is reported only after the dialog is gone.
                SplashActivity.instance.UserAgreementConfirm();
            }
        });
    }
}
