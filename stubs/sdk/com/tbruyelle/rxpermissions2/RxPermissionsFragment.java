// Stand-in for RxPermissions2's headless fragment (com.github.tbruyelle:rxpermissions), which no registry serves.
package com.tbruyelle.rxpermissions2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.ReplaySubject;

/**
 * A fragment without a view that asks the system for permissions and hands each answer to the
 * subject waiting for that permission.
 */
public class RxPermissionsFragment extends Fragment {

    private final Map<String, ReplaySubject<Permission>> subjects = new HashMap<>();
    private final ActivityResultLauncher<String[]> launcher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

    ReplaySubject<Permission> getSubject(String permission) {
        return subjects.get(permission);
    }

    void setSubject(String permission, ReplaySubject<Permission> subject) {
        subjects.put(permission, subject);
    }

    void requestPermissions(String[] permissions) {
        launcher.launch(permissions);
    }

    private void onResult(Map<String, Boolean> results) {
        for (Map.Entry<String, ReplaySubject<Permission>> entry : new HashMap<>(subjects).entrySet()) {
            String name = entry.getKey();
            // An interrupted request answers with no results: every permission counts as denied.
            if (results.isEmpty() || results.containsKey(name)) {
                boolean granted = Boolean.TRUE.equals(results.get(name));
                subjects.remove(name);
                entry.getValue().onNext(new Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)));
                entry.getValue().onComplete();
            }
        }
    }
}
