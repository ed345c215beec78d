/*
 * Shows the first-run agreement prompt. showDialog inflates a layout into an AlertDialog and fills
 * its text with a message whose two bracketed titles are tappable links to BrowserActivity. It
 * then wires the agree and disagree labels. Either label first calls the registered
 * CenterClickListener with this instance and the tapped view, then dismisses the AlertDialog and
 * clears the static reference. The Dialog superclass instance is never shown itself; it is only
 * what the listener receives.
 */
package com.meltavik.cleaner.phonemaster.ui;

import androidx.annotation.NonNull;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavik.cleaner.phonemaster.R;

/**
 * @desc 服务协议对话框
 */
public class ServiceAgreementDialog extends Dialog {
    /**
     * Static so the hosting activity can dismiss it in onDestroy. showDialog sets it and either
     * label handler resets it to null, so it holds the last prompt shown.
     */
    public static AlertDialog agreementDialog;

    public interface CenterClickListener {
        void onClick(ServiceAgreementDialog serviceAgreementDialog, View view);
    }

    /**
     * Read at click time, not when showDialog runs, so a listener set right after showDialog still
     * gets the first click.
     */
    public CenterClickListener centerClickListener;

    public ServiceAgreementDialog(@NonNull Context context) {
        super(context);
    }

    public void showDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.service_agreement, null);
        TextView tvContent = view.findViewById(R.id.sa_content);
        TextView tvDisagree = view.findViewById(R.id.sa_disagree);
        TextView tvAgree = view.findViewById(R.id.sa_agree);


        // Underlines the disagree label. setFlags replaces the paint's existing flags rather than
        // adding to them.
        tvDisagree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Span offsets below are char indices into this string. The first three lines take 18, 15
        // and 6 chars, so 《用户协议》 covers 39 to 44 and 《隐私政策》 covers 46 to 51, giving exclusive ends
        // 45 and 52. Editing any text before them shifts every offset.
        String contentString = "尊敬的用户，欢迎您使用本软件!!!\n" +
                "为了保护您的个人信息和隐私，\n" +
                "请认真阅读\n" +
                "《用户协议》和《隐私政策》\n" +
                "只有当您同意并接受所有条款后\n" +
                "才可以使用本软件。";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(contentString);


        // Tapping opens BrowserActivity with the page and its title as extras. Since
        // updateDrawState skips super, neither the default underline nor the default link color is
        // applied; the ForegroundColorSpan below supplies the color.
        ClickableSpan privacySpan =new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, BrowserActivity.class);
                intent.putExtra("url", "https://cdn.example/docs/privacy_policy.html");
                intent.putExtra("title", "隐私政策");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan agreementSpan =new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, BrowserActivity.class);
                intent.putExtra("url", "https://cdn.example/docs/user_agreemen.html");
                intent.putExtra("title", "用户协议");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // 设置点击监听器
        ssb.setSpan(privacySpan, 46, 52,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        ssb.setSpan(agreementSpan, 39, 45,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        tvContent.setText(ssb);

        // 设置颜色
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#7588e9")),
                46, // 开始的位置
                52, // 结束的位置
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 设置颜色
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#7588e9")),
                39, // 开始的位置
                45, // 结束的位置
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 设置字号
        ssb.setSpan(new RelativeSizeSpan(1.2f),
                46, // 开始的位置
                52, // 结束的位置
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // 设置字号
        ssb.setSpan(new RelativeSizeSpan(1.2f),
                39, // 开始的位置
                45, // 结束的位置
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );


        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it their
        // onClick never fires. A zero-alpha highlight hides the tap background.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.parseColor("#00000000"));

        // 应用ClickableSpan到目标文本
        tvContent.setText(ssb);


        // Not cancelable, so back presses cannot close the prompt and only the two labels end it.
        // The labels are wired after show(), which returns the dialog kept in the static field.
        builder.setView(view);
        builder.setCancelable(false);
        agreementDialog = builder.show();

        tvDisagree.setOnClickListener(v -> handleDisagree(tvDisagree, v));
        tvAgree.setOnClickListener(v -> handleAgree(tvAgree, v));
    }

    /**
     * Both labels report to the same listener, which tells them apart by the view's id.
     */
    private void handleDisagree(TextView disagree, View v) {
        if (centerClickListener != null) {
            centerClickListener.onClick(this, disagree);
        }
        agreementDialog.dismiss();
        agreementDialog =null;
    }

    private void handleAgree(TextView tvAgree, View v) {
        if (centerClickListener != null) {
            centerClickListener.onClick(this, tvAgree);
        }
        agreementDialog.dismiss();
        agreementDialog =null;
    }


    public void setOnCenterClickListener(CenterClickListener listener) {
        this.centerClickListener = listener;
    }
}
