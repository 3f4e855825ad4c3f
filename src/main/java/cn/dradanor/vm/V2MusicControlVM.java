/*
 * Lists installed apps that receive media buttons and tracks which one is chosen as the music
 * player. refreshData runs once from the constructor. It builds one entry per package, marks the
 * entry matching the saved preference, and posts the list to datas and the match to choiceData.
 * choicePkg moves the mark to a new entry, keeps the previous entry in lastData, saves the new
 * package and publishes it.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.activity.device.notification.music.MusicControl;
import cn.dradanor.entity.MusicControlInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class V2MusicControlVM extends AndroidViewModel {

    public MutableLiveData<List<MusicControlInfo>> datas = new MutableLiveData<>();

    public MutableLiveData<MusicControlInfo> choiceData = new MutableLiveData<>();

    /**
     * Holds the entry that was marked before the last choicePkg call. It stays unchanged if the
     * saved player is not in the list.
     */
    public MusicControlInfo lastData;

    public V2MusicControlVM(@NonNull Application application) {
        super(application);
        new Gson();
        refreshData();
    }

    /**
     * Must run on the main thread, since choiceData is set with setValue. Entries are changed in
     * place inside the existing list, so datas itself is not re-posted.
     */
    public void choicePkg(MusicControlInfo info) {
        ResolveInfo choice = MusicControl.getPrefMusicPlayer(getApplication().getApplicationContext());
        // Nothing changes before the list has loaded or while no app takes media buttons; with no
        // choice saved yet, the default player stands as the one being replaced.
        if (null == datas.getValue() || null == choice) {
            return;
        }
        List<MusicControlInfo> oldDatas = datas.getValue();
        for (MusicControlInfo musicControlInfo : oldDatas) {
            if (musicControlInfo.getPkgName().equals(choice.activityInfo.packageName)) {
                lastData = musicControlInfo;
                musicControlInfo.setChoice(false);
                break;
            }
        }
        info.setChoice(true);
        MusicControl.saveMusicPkg(info.getPkgName());
        choiceData.setValue(info);
    }

    public void refreshData() {
        PackageManager pm = getApplication().getPackageManager();
        ResolveInfo choice = MusicControl
                .getPrefMusicPlayer(getApplication().getApplicationContext());
        List<ResolveInfo> musicPlayList = MusicControl
                .getMediaButtonReceiver(pm);

        // With no receivers, datas is not posted. It keeps its previous value, null right after
        // construction, and choicePkg then returns early.
        if (null == musicPlayList || musicPlayList.size() == 0) {
            return;
        }

        List<MusicControlInfo> newDatas = new ArrayList<>();
        // One package can expose several receivers. The inner scan keeps only the first entry per
        // package name; addToDatas is true when the package is already listed.
        for (ResolveInfo mPlayer : musicPlayList) {
            boolean addToDatas = false;
            for (MusicControlInfo musicControlInfo : newDatas) {
                if (musicControlInfo.getPkgName().equals(mPlayer.activityInfo.packageName)) {
                    addToDatas = true;
                    break;
                }
            }
            if (!addToDatas) {
                MusicControlInfo info = new MusicControlInfo();
                info.setIcon(mPlayer.loadIcon(pm));
                info.setName(mPlayer.loadLabel(pm).toString());
                info.setPkgName(mPlayer.activityInfo.packageName);
                if (null != choice && info.getPkgName().equals(choice.activityInfo.packageName)) {
                    info.setChoice(true);
                    // Uses postValue so it can be called off the main thread. Only the entry
                    // matching the saved player is posted here.
                    choiceData.postValue(info);
                }else {
                    info.setChoice(false);
                }
                Lg.d("music event =" + info.getName() + " pkg =" + info.getPkgName());

                newDatas.add(info);
            }
        }
        datas.postValue(newDatas);
    }

}
