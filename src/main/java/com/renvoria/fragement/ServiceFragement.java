package com.renvoria.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvoria.R;

/**
 * The service tab: holds the service page, ServiceDetailFragement3, as a child fragment.
 */
public class ServiceFragement extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_fragement_layout, container, false);
        // A restored or kept child page is not added a second time.
        if (getChildFragmentManager().findFragmentById(R.id.fl_service) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_service, new ServiceDetailFragement3()).commit();
        }
        return view;
    }
}
