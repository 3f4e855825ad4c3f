package cn.dradanor.utils.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the system share sheet for files, e.g. a screenshot of a history page.
 */
public class ShareBuilder {

    /**
     * Share types: 2 shares images, any other type files of any kind.
     */
    public static final int SHARE_TYPE_IMAGE = 2;

    private String chooserTitle;
    private int shareType;
    private List<Uri> shareFiles = new ArrayList<>();

    public ShareBuilder setChooserTitle(String chooserTitle) {
        this.chooserTitle = chooserTitle;
        return this;
    }

    public ShareBuilder setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareBuilder setShareFiles(List<Uri> shareFiles) {
        this.shareFiles = new ArrayList<>(shareFiles);
        return this;
    }

    /**
     * Ends the setup; the result is shared with share.
     */
    public ShareBuilder build() {
        return this;
    }

    /**
     * Opens the share sheet with read access to the files; one file goes as ACTION_SEND, several as
     * ACTION_SEND_MULTIPLE.
     */
    public void share(Activity activity) {
        Intent intent;
        if (shareFiles.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, shareFiles.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(shareFiles));
        }
        intent.setType(shareType == SHARE_TYPE_IMAGE ? "image/*" : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
