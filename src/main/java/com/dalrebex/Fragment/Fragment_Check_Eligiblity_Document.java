/*
 * Inflates a fixed layout and holds no state or logic. The view is inflated unattached (false), so
 * the FragmentManager adds it to the container itself.
 */
package com.dalrebex.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalrebex.R;

/**
 * <p>
 * Fragment Class that shows the eligibility document layout.
 */
public class Fragment_Check_Eligiblity_Document extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_fragment_check_eligiblity_document, container, false);
    }
}
