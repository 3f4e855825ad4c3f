/*
 * Supplies a fragment whose whole content is one empty TextView.
 */
package cn.dradanor.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class ListFragment extends Fragment {
    public static ListFragment newInstance(int index) {
        return new ListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new TextView is built from the host activity each time the view is created, so its
        // content does not survive view recreation.
        TextView textView = new TextView(getActivity());
        return textView;
    }
}
