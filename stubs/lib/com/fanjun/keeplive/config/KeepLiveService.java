// Replacement for KeepLive (com.fanjun.keeplive): the work kept alive, told when it runs and when it stops.
package com.fanjun.keeplive.config;

public interface KeepLiveService {

    void onWorking();

    void onStop();
}
