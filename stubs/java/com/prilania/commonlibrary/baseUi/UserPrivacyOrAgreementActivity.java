// Replacement of the maker's common library, which is not served.
package com.prilania.commonlibrary.baseUi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/** Shows the text that the extra "type" names, with the caller's company and app names in it. */
public class UserPrivacyOrAgreementActivity extends Activity {
    public enum PRIVACY {
        privacy, agreement
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String company = getIntent().getStringExtra("replayCompanyName");
        String app = getIntent().getStringExtra("replayAppName");
        boolean privacy = PRIVACY.privacy.name().equals(getIntent().getStringExtra("type"));
        setTitle(privacy ? "隐私政策" : "用户协议");
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(privacy
                ? String.format("%s重视您的隐私。“%s”只在本机保存您收藏、下载、浏览的壁纸和编辑的图片，不收集、不上传您的个人信息。", company, app)
                : String.format("欢迎使用%s提供的“%s”。壁纸仅供个人使用，请勿用于商业或违法用途。使用本应用即表示您同意本协议。", company, app));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
