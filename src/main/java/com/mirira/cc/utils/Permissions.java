/*
 * Asks for Android runtime permissions and reports one integer result through a callback. request
 * chooses a path by API level: below Marshmallow it only checks the current grant state and
 * answers synchronously, and from Marshmallow on it delegates to request2. request2 answers at
 * once when everything is already granted; otherwise it adds a view-less fragment that asks the
 * system and later reports the outcome. The result codes are 0 for granted and -1 for denied,
 * matching PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
 */
package com.mirira.cc.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Permissions {

    /**
     * Java overload resolution sends a single String to the non-varargs has, which checks against
     * this process's pid and uid, while String arrays go to the varargs has, which uses
     * ContextCompat.
     */
    public static void request(Activity context, String permission, Consumer<Integer> callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            request2(context, permission, callback);
        } else {
            if (has(context, permission)) {
                // 0 and -1 equal PERMISSION_GRANTED and PERMISSION_DENIED, the same codes the
                // fragment reports.
                callback.accept(0);
            } else {
                callback.accept(-1);
            }
        }
    }

    public static void request(Activity context, String[] permissions, Consumer<Integer> callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            request2(context, permissions, callback);
        } else {
            if (has(context, permissions)) {
                callback.accept(0);
            } else {
                callback.accept(-1);
            }
        }
    }

    public static void request2(Activity context, String permission, Consumer<Integer> callback) {
        FragmentManager fm = context.getFragmentManager();
        PermissionRequestFragment fragment;
        if (!has(context, permission)) {
            fragment = new PermissionRequestFragment(new String[]{permission}, callback);
            // commitAllowingStateLoss lets the transaction go through even after the activity has
            // saved its state, instead of throwing.
            fm.beginTransaction().add(fragment, null).commitAllowingStateLoss();
        } else {
            callback.accept(0);
        }
    }

    public static void request2(Activity context, String[] permissions, Consumer<Integer> callback) {
        FragmentManager fm = context.getFragmentManager();
        PermissionRequestFragment fragment;
        // If any permission is missing, the whole array is requested again, including ones already
        // granted.
        if (!has(context, permissions)) {
            fragment = new PermissionRequestFragment(permissions, callback);
            fm.beginTransaction().add(fragment, null).commitAllowingStateLoss();
        } else {
            callback.accept(0);
        }
    }


    /**
     * 判断当前权限是否已经申请
     */
    private static boolean has(Context context, String... permissions) {
        // Returns true only when every permission is granted; an empty array leaves it true.
        boolean hasAllPermissions = true;
        List<String> permissionList = new ArrayList<>();

        for (String permission : permissions) {
            if (checkPermission(context,permission) != PackageManager.PERMISSION_GRANTED) {
                //添加到请求列表
                permissionList.add(permission);
            }
        }

        //如果请求列表不为空，则需要去请求
        if (permissionList.size() != 0) {
            hasAllPermissions = false;
        }

        return hasAllPermissions;
    }


    /**
     * 判断当前权限是否已经申请
     */
    private static boolean has(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(),
            android.os.Process.myUid()) ==
            PackageManager.PERMISSION_GRANTED;
    }

    private static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context,permission);
    }


    public interface Consumer<T> {
        void accept(T t);
    }



    /**
     * 申请权限
     */
    public static class PermissionRequestFragment extends Fragment {

        private final String[] mPermissions;
        private final Consumer<Integer> mCallback;

        public PermissionRequestFragment(String[] permissions, Consumer<Integer> callback) {
            mPermissions = permissions;
            mCallback = callback;
        }

        /**
         * The system calls this no-argument constructor when it recreates the fragment; both
         * fields stay null, so onCreate makes no request and any result is dropped.
         */
        public PermissionRequestFragment() {
            mPermissions = null;
            mCallback = null;
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPermissions != null) {
                // Requesting from the fragment routes the system's answer to this fragment's
                // onRequestPermissionsResult rather than to the activity.
                requestPermissions(mPermissions, 0);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Removal comes before the early return, so the fragment is also removed when the
            // request is cancelled and grantResults is empty; in that case the callback never
            // runs.
            getFragmentManager().beginTransaction().remove(this).commit();
            if (mCallback == null || grantResults.length == 0) {
                return;
            }
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            // Example: grantResults {0, -1} stops the loop at -1, so the callback receives -1; {0,
            // 0} reports 0.
            int state = allGranted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            mCallback.accept(state);
        }
    }


}
