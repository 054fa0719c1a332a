// Stand-in for com.google.zxing.client.android.CaptureActivity (ZXing barcode scanner), a plain
// stand-in written for this project: there is no camera scan.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * In place of scanning, the code is typed into a field. OK returns it as the "SCAN_RESULT" extra
 * with RESULT_OK; back returns RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {
    public static final String SCAN_RESULT = "SCAN_RESULT";

    /** Opens the scanner; the result comes back to the activity's onActivityResult. */
    public static void show(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView hint = new TextView(this);
        hint.setText("请输入二维码内容");
        root.addView(hint);

        final EditText input = new EditText(this);
        input.setSingleLine(true);
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            String code = input.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, code));
            finish();
        });
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
