/*
 * Shows the about screen. onCreate sets the layout and title, writes the version text from
 * getVersion, then wires the taps through initClick. The policy link opens PrivacyActivity
 * directly. The agreements link passes the agreements URL string through
 * PrivacyActivity.actionStart. The icon's click listener does nothing.
 */
package cn.ralravik.activity.new_main_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralravik.activity.login.PrivacyActivity;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.dortafen.sport.R;

public class AboutActivity extends BaseTitleBlueActivity {
    private ImageView iv_appicon;
    private TextView tv_policy;
    private TextView tv_agreements;

    public String getVersion(){
        // Built only from literals, so it changes only when edited here; the text after "V" goes
        // on a new line, and inside the parentheses the number and the digit string are joined
        // with no separator between them.
        return "V"+ "1.2.13.1"+"\n("+70+"202401291514"+")";
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        setTitle(getString(R.string.liu_about));

        ((TextView)findViewById(R.id.version_tv)).setText(getVersion());

        iv_appicon = findViewById(R.id.iv_appicon);
        tv_policy = findViewById(R.id.tv_policy);
        tv_agreements = findViewById(R.id.tv_agreements);
        // initClick must run after the three findViewById calls above, because it sets listeners
        // on the fields they fill.
        initClick();
    }

    @Override
    protected void onTitleClick() {

    }

    private void initClick() {
        iv_appicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tv_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, PrivacyActivity.class));
            }
        });
        tv_agreements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyActivity.actionStart(AboutActivity.this,getString(R.string.agreements_url));
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
