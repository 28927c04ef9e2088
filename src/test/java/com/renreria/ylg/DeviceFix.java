package com.renreria.ylg;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;

import com.amap.api.location.AMapLocation;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device's position for screens that locate with the AMap SDK: the SDK reads GPS fixes from
 * the location manager, which Robolectric stands in for. Its first fix comes only after its own
 * server calls have failed (some seconds of real time), so the wait is longer than
 * StandInTest.waitFor's.
 */
public final class DeviceFix {

    private DeviceFix() {
    }

    /** Hands the location manager a GPS fix at the position, now. */
    public static void give(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * A located fix with the address fields that AMap's servers add to it (they are not reachable
     * here), as the SDK hands it to a screen's listener.
     */
    public static AMapLocation withAddress(double latitude, double longitude) {
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        fix.setErrorCode(0);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setCountry("中国");
        fix.setProvince("上海市");
        fix.setCity("上海市");
        fix.setDistrict("黄浦区");
        fix.setStreet("南京东路");
        fix.setNumber("100号");
        return fix;
    }

    /** Grants what the locating screens ask for: location, camera and storage. */
    public static void grantLocationCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Plays the camera the screen just started: writes a picture to the FileProvider file its
     * capture intent names and hands the result back.
     */
    public static void takePhoto(Activity screen) throws IOException {
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri target = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // file_paths.xml maps "external" to the external storage root.
        File file = new File(Environment.getExternalStorageDirectory(), target.getPath().substring("/external/".length()));
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Keeps giving the fix and running the main looper until the screen shows it has one. */
    public static void giveUntil(double latitude, double longitude, BooleanSupplier located) {
        long end = System.currentTimeMillis() + 60000;
        while (!located.getAsBoolean() && System.currentTimeMillis() < end) {
            give(latitude, longitude);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("no fix", located.getAsBoolean());
    }
}
