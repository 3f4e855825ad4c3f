/*
 * Shows the welcome screen with three entries. Login opens Login_newActivity, join now opens
 * YDRegWelcomeActivity, and the underlined enter-now link opens Login_newActivity with
 * TOURISTS_MODE set to true. onCreate makes this activity the click listener of all three views,
 * and onClick routes by view id.
 */
package cn.ralravik.Login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import cn.ralravik.Register.YDRegWelcomeActivity;
import cn.ralravik.baseActivity.BaseActivity;
import cn.dradanor.mvp.view.activity.Login_newActivity;
import cn.dortafen.sport.R;

public class YDWelcomeActivity extends BaseActivity implements View.OnClickListener{

    //立即进入
    TextView enterNowTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydwelcome);
        findViewById(R.id.welcome_joinnow).setOnClickListener(this);
        findViewById(R.id.welcome_login).setOnClickListener(this);
        enterNowTv = findViewById(R.id.tv_enterNow);
        enterNowTv.setOnClickListener(this);
        SpannableString loginText = new SpannableString(getString(R.string.login_skip_direct_access));
        // The whole enter-now string is underlined and turned white, with both spans running from
        // 0 to the string's length.
        loginText.setSpan(new UnderlineSpan(),0,loginText.length(), Spanned
                .SPAN_INCLUSIVE_EXCLUSIVE);
        loginText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),0,loginText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        enterNowTv.setText(loginText);
    }

    @Override
    public void onClick(View v) {
        // Only the three registered ids reach a branch; any other view falls to the empty default.
        switch (v.getId()){
            case R.id.welcome_login:
                startActivity(new Intent(this, Login_newActivity.class));
                break;
            case R.id.welcome_joinnow:
                startActivity(new Intent(this, YDRegWelcomeActivity.class));
                break;
            case R.id.tv_enterNow:
                Intent intent = new Intent(this, Login_newActivity.class);
                // This boolean extra is the only difference between the enter-now path and the
                // plain login path.
                intent.putExtra("TOURISTS_MODE",true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
