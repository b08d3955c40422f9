package mev.loggersdk.modules.Helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.annotations.SerializedName;

/**
 * Device and application info sent with each batch of events.
 */
public class LInfoHelper {

    /**
     * Read from android.os.Build.
     */
    public static class LDeviceInfo {
        /**
         * Field initialisers read Build when the object is made. Gson uses the field names, or the
         * SerializedName values, as JSON keys, so renaming a field changes the payload.
         */
        private String manufacturer = Build.MANUFACTURER;
        private String model = Build.MODEL;
        @SerializedName("android_version")
        private String androidVersion = Build.VERSION.RELEASE;
    }

    /**
     * Read from the context's PackageManager; the version name stays null if the package is not found.
     */
    public static class LApplicationInfo {
        @SerializedName("package_name")
        private String packageName;
        @SerializedName("version_name")
        private String versionName;

        public LApplicationInfo(Context context) {
            packageName = context.getPackageName();
            try {
                // Flags 0 asks for no extra package data, since only versionName is read.
                versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // On failure versionName stays null, and Gson leaves null fields out of the JSON
                // by default.
                e.printStackTrace();
            }
        }
    }
}
