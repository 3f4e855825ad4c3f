package com.talsaro.v2.gps.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The map of the GPS screens, placed by a fragment tag in their layouts. It shows the map that
 * MapFactory picks and passes its own lifecycle on to it.
 */
public class MapFragment extends Fragment {
    private IMapWrapper mapWrapper;

    /**
     * The map; it exists once the fragment's view does, which for a fragment tag is as soon as the
     * layout is inflated.
     */
    public IMapWrapper getMapWrapper() {
        return mapWrapper;
    }

    /**
     * Whether the map already shows a position of the user, so it need not ask for one.
     */
    public boolean hasLastAddress() {
        return mapWrapper != null && mapWrapper.hasMyLocation();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mapWrapper = MapFactory.createMapWrapper(requireContext());
        mapWrapper.onCreate(savedInstanceState);
        return mapWrapper.getView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapWrapper != null) mapWrapper.onResume();
    }

    @Override
    public void onPause() {
        if (mapWrapper != null) mapWrapper.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapWrapper != null) mapWrapper.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        if (mapWrapper != null) mapWrapper.onDestroy();
        super.onDestroyView();
    }
}
