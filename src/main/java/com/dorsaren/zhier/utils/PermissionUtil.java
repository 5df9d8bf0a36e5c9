/*
 * Runtime checks and requests for location and camera permissions, plus GPS and Bluetooth state
 * helpers. The permission checks return true below Android 6.0, where permissions are granted at
 * install. On newer devices they choose the checking API by the app's targetSdkVersion, read from
 * PackageManager. The request helpers open the system dialog and deliver the results to the
 * activity's onRequestPermissionsResult under the given request code. The Bluetooth helpers fetch
 * the default adapter on each call and return whether they started a system enable prompt.
 */
package com.dorsaren.zhier.utils;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

public class PermissionUtil {


    /**
     * Returns 0 when the package lookup fails, which sends callers to the below-23 branch.
     */
    private static int getTargetSdkVersion(Context context) {
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }

    public static boolean hasLocationPermission(Context context) {
        boolean has = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //android 6.0
            int target = getTargetSdkVersion(context);
            // Apps targeting 23 or higher use Context.checkSelfPermission; older targets use the
            // support PermissionChecker, which also reflects app-op state the user can revoke for
            // legacy apps.
            if (target >= 23) {
                int status = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                has = (status == PackageManager.PERMISSION_GRANTED);
            } else {
                int status = PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                has = (status == PermissionChecker.PERMISSION_GRANTED);
            }
        }
        return has;
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network-based location is not considered.
        boolean isOpenGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpenGps;
    }

    public static void requestLocationPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                requestCode);
    }

    /**
     * 是否有蓝牙设备
     */
    public static boolean isBluetoothSupported() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null when the device has no Bluetooth hardware.
        return bluetoothAdapter != null;
    }

    /**
     * 蓝牙是否打开
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Requires a Bluetooth-capable device, because the adapter is used here without a null
        // check; check isBluetoothSupported first.
        return bluetoothAdapter.isEnabled();
    }

    /**
     * 打开蓝牙
     */
    public static boolean enableBluetooth(Context context) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Returns true only when the enable prompt was launched and false when Bluetooth was
        // already on. The intent is started without a result, so the caller never learns whether
        // the user agreed.
        if (bluetoothAdapter.isEnabled()) {
            LogUtils.logStatus("your device has opend bluetooth");
        } else {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            context.startActivity(enableBtIntent);
            return true;
        }
        return false;
    }

    public static boolean enableBluetoothForResult(Context context, int requestCode) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter.isEnabled()) {
            LogUtils.logStatus("your device has opend bluetooth");
        } else {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // An Activity is needed to receive the result under requestCode; any other context
            // gets false and no prompt.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(enableBtIntent, requestCode);
                return true;
            }

        }
        return false;
    }

    //相机权限
    public static boolean hasCameraPermission(Context context) {
        // Same version and target logic as hasLocationPermission, applied to CAMERA.
        boolean has = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //android 6.0
            int target = getTargetSdkVersion(context);
            if (target >= 23) {
                int status = context.checkSelfPermission(Manifest.permission.CAMERA);
                has = (status == PackageManager.PERMISSION_GRANTED);
            } else {
                int status = PermissionChecker.checkSelfPermission(context, Manifest.permission.CAMERA);
                has = (status == PermissionChecker.PERMISSION_GRANTED);
            }
        }
        return has;
    }

    public static void requestCameraPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA},
                requestCode);
    }
}
