/*
 * Lists the files of the camera's photo folder as a three-column grid and opens a tapped one in
 * the preview screen by its path. onCreate builds the list once, so photos added later show up
 * only when the screen is created again.
 */
package cn.dradanor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.dradanor.entity.ImageViewInfo;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.RecyclerViewGridAdapter;
import cn.dradanor.vm.base.NoViewModel;
import cn.dradanor.widget.CustomCameraView;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityPhotoBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The remote camera's album: the photos of its photo folder, newest first; a tapped photo opens
 * in the image preview.
 */
public class V2PhotoActivity extends BaseActivity<NoViewModel, V2ActivityPhotoBinding> {

    private RecyclerViewGridAdapter adapter;

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_photo);
        initImmersionBar();
        setTitle(R.string.CE_TakePhoto);

        adapter = new RecyclerViewGridAdapter();
        bindingView.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        bindingView.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ImageViewInfo info = adapter.getItem(position);
                // The preview gets the file's absolute path under the key imageUrl.
                if (info != null) {
                    Intent intent = new Intent(V2PhotoActivity.this, V2ImagePreviewActivity.class);
                    intent.putExtra("imageUrl", info.getUrl());
                    startActivity(intent);
                }
            }
        });
        adapter.refresh(photos());
    }

    /**
     * The folder's files, the last modified first.
     */
    private List<ImageViewInfo> photos() {
        // The filter keeps plain files and drops subfolders. listFiles gives null when the folder
        // does not exist or cannot be read, and that case yields an empty list.
        File[] files = CustomCameraView.photoFolder(this).listFiles(File::isFile);
        List<ImageViewInfo> photos = new ArrayList<>();
        if (files == null) {
            return photos;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a sorts in descending order. A file modified at 2000 ms comes
                // before one modified at 1000 ms, so the newest photo fills the grid's first cell.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            ImageViewInfo info = new ImageViewInfo();
            // The absolute path serves as the item's url, which the grid shows and the preview
            // receives.
            info.setUrl(file.getAbsolutePath());
            photos.add(info);
        }
        return photos;
    }
}
