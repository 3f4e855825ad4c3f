/*
 * Shows one image on its own screen. onCreate sets the preview layout, clears the title and
 * applies the immersive title bar. It then reads the "imageUrl" intent extra and has Glide load
 * that address into the iv_photo view.
 */
package cn.dradanor.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.ActivityImagePreviewBinding;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;

public class V2ImagePreviewActivity extends BaseActivity<NoViewModel, ActivityImagePreviewBinding> {

    public void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        setTitle("");
        initImmersionBar();
        String url = getIntent().getStringExtra("imageUrl");

        ImageView photoView = findViewById(R.id.iv_photo);
        // Glide is given the application context, so this request is not tied to the activity's
        // lifecycle.
        Glide.with(this.getApplicationContext())
                .load(url)
                .into(photoView);
    }
}
