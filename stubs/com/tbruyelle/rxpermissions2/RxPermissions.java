/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: true when
 * every permission is granted; otherwise asks for them through a headless fragment and emits
 * whether all were granted.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) return Observable.just(true);
        RequestFragment fragment = new RequestFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        // The permission dialog is asked for as soon as request() runs, not on subscription as in
        // RxPermissions, and the subject gives its one result only to subscribers already there.
        fragment.requestPermissions(permissions, 42);
        return fragment.result;
    }

    public static class RequestFragment extends Fragment {
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(granted);
            result.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
