/*
 * Base screen that keeps the screen awake for a configured time, gates actions behind runtime
 * permissions or the app PIN, and tracks how many app screens are started. requestPermission and
 * requestPin store callbacks in fields, and ActivityResultCallback or onRestart later runs and
 * clears them. The static startedCount and lastStopTime are shared by every subclass, and
 * PinGateActivity reads them to decide when to show the lock screen. startActivityForResult drops
 * repeated launches of the same target within 500 ms.
 */
package app.lock.ui;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.os.BuildCompat;

import com.app.authentictor.ad.AppOpenAdManager;
import com.app.authentictor.application.AuthApplication;
import com.app.authentictor.pin.PinActivity;
import com.app.authentictor.splash.SplashActivity;

import app.config.ConfigManager;
import app.files.ui.OtpScanHelper;
import app.util.Checks;
import kotlin.jvm.functions.Function0;
import otp.authenticator.app.authentication.password.R;
import permission.PermissionDialog;
import permission.PermissionDialogHost;
import prefs.Prefs;
import kotlin.text.StringsKt;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

public abstract class BaseLockActivity extends AppCompatActivity implements PermissionDialogHost {
    /**
     * Number of started BaseLockActivity instances across the app. It reaches 0 only when every
     * one of them has stopped.
     */
    public static int startedCount;
    /**
     * Wall-clock time of the last moment startedCount dropped to 0. It stays 0 until the first
     * such stop.
     */
    public static long lastStopTime;
    public ActivityResultLauncher<Intent> pinLauncher;
    public ActivityResultLauncher<String> permissionLauncher;
    /**
     * Class name or intent action of the last launch checked by startActivityForResult, used with
     * lastLaunchTime to debounce.
     */
    public String lastLaunchTarget;
    public long lastLaunchTime;

    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    public CountDownTimer wakeLockTimer;
    /**
     * Pending callbacks and the settings intent. Each field is set by requestPermission or
     * requestPin and consumed by ActivityResultCallback or onRestart.
     */
    public Function0 pinSuccessCallback;
    public Function0 pinFailureCallback;
    public String pendingPermission;
    public Function0 pendingPermissionCallback;
    public Intent permissionIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long wakeLockSeconds = ConfigManager.getLong("wakelock_seconds");
        // 0 leaves the screen timeout alone, and a negative value keeps the screen on for the
        // whole life of the activity. A positive value keeps it on only that many seconds, so 90
        // gives a 90000 ms timer.
        if (wakeLockSeconds != 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (wakeLockSeconds >= 0) {
                long millis = TimeUnit.SECONDS.toMillis(wakeLockSeconds);
                // The timer is created here but started elsewhere, if at all. Its onFinish clears
                // the keep-screen-on flag, and onDestroy cancels it.
                wakeLockTimer = new TimeoutTimer(millis, this);
            }
        }
        ActivityResultContracts.RequestPermission permissionRequestContract = new ActivityResultContracts.RequestPermission();
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why both launchers are built in onCreate.
        permissionLauncher = registerForActivityResult(permissionRequestContract, new ActivityResultCallback(this, 0));
        ActivityResultContracts.StartActivityForResult pinResultContract = new ActivityResultContracts.StartActivityForResult();
        pinLauncher = registerForActivityResult(pinResultContract, new ActivityResultCallback(this, 1));
    }

    @Override
    public void onStart() {
        super.onStart();
        // In onStart each newly started screen makes itself the app's current activity.
        AuthApplication.currentActivity = this;
        startedCount++;
    }

    @Override
    public void onStop() {
        super.onStop();
        // A newly opened screen's onStart runs before the old screen's onStop, so the reference is
        // cleared only if no other screen has replaced it.
        if (Checks.areEqualNullSafe(AuthApplication.currentActivity, this)) {
            AuthApplication.currentActivity = null;
        }
        startedCount--;
        // Reaching 0 means the app has gone to the background. The stop time feeds
        // PinGateActivity's 30 second check, and BackgroundCloseRunnable is posted on the main
        // thread to run 45 minutes later.
        if (startedCount == 0) {
            lastStopTime = System.currentTimeMillis();
            new Handler(Looper.getMainLooper()).postDelayed(new BackgroundCloseRunnable(this), TimeUnit.MINUTES.toMillis(45));
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first focus change on any of these screens finishes a splash screen still held in
        // the static field, then drops the reference.
        Activity activity = SplashActivity.instance;
        if (activity != null) {
            activity.finish();
        }
        SplashActivity.instance = null;
    }

    /** requestPermission under the name that the detail screen's save and share clicks call it by. */
    public final void checkPermission(String permission, Function0 actionCallback) {
        requestPermission(permission, actionCallback);
    }

    public final void requestPermission(String permission, Function0 actionCallback) {
        // If already granted, the action runs at once and nothing is stored.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            actionCallback.invoke();
            return;
        }
        boolean launchRequest = true;
        // The first request for a permission always shows the system prompt. Later requests check
        // whether the system would still show a rationale.
        if (!Prefs.isFirstRequest(permission)) {
            boolean showRationale;
            // Below Android 13 (T) the notification permission never counts as showing a
            // rationale, so it always takes the settings-dialog path here.
            if (!BuildCompat.isAtLeastT() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                showRationale = false;
            } else {
                showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            }
            if (!showRationale) {
                // The system will no longer ask, so explain and offer the app's permission settings instead
                launchRequest = false;
                String packageName = getPackageName();
                String manufacturer = Build.MANUFACTURER;
                Intent settingsIntent;
                // The manufacturer picks a vendor permission screen. A null or unlisted
                // manufacturer gets the standard app-details settings on API 28 and above, or the
                // legacy InstalledAppDetails screen below that.
                if (manufacturer != null) {
                    switch (manufacturer) {
                        case "Xiaomi":
                            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            intent.putExtra("extra_pkgname", packageName);
                            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"));
                            settingsIntent = intent;
                            break;
                        case "LG":
                            Intent intent2 = new Intent("android.intent.action.MAIN");
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.putExtra("packageName", packageName);
                            intent2.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity"));
                            settingsIntent = intent2;
                            break;
                        case "OPPO":
                            settingsIntent = new Intent();
                            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            settingsIntent.putExtra("packageName", packageName);
                            settingsIntent.setComponent(new ComponentName("com.coloros.securitypermission", "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity"));

                            break;
                        case "vivo":
                            settingsIntent = new Intent();
                            String model = Build.MODEL;
                            // Models containing "Y85" but not "Y85A", or containing "vivo Y53L",
                            // get PurviewTabActivity. All other vivo models get the detail screen.
                            // For example, "vivo Y85" goes to PurviewTabActivity and "vivo Y85A"
                            // goes to the detail screen.
                            if ((!StringsKt.contains(model, "Y85", false) || StringsKt.contains(model, "Y85A", false)) && !StringsKt.contains(model, "vivo Y53L", false)) {
                                settingsIntent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                                settingsIntent.setAction("secure.intent.action.softPermissionDetail");
                                settingsIntent.putExtra("packagename", packageName);
                                break;
                            } else {
                                settingsIntent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
                                settingsIntent.putExtra("packagename", packageName);
                                settingsIntent.putExtra("tabId", "1");
                                break;
                            }
                        case "Meizu":
                            settingsIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                            settingsIntent.addCategory("android.intent.category.DEFAULT");
                            settingsIntent.putExtra("packageName", packageName);
                            break;
                        case "HUAWEI":
                            settingsIntent = new Intent();
                            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            settingsIntent.putExtra("packageName", packageName);
                            settingsIntent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
                            break;
                        default:
                            settingsIntent = new Intent();
                            if (Build.VERSION.SDK_INT >= 28) {
                                settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                settingsIntent.setData(Uri.fromParts("package", packageName, null));
                            } else {
                                settingsIntent.setAction("android.intent.action.VIEW");
                                settingsIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                settingsIntent.putExtra("com.android.settings.ApplicationPkgName", packageName);
                            }
                            break;
                    }
                } else {
                    settingsIntent = new Intent();
                    if (Build.VERSION.SDK_INT >= 28) {
                        settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        settingsIntent.setData(Uri.fromParts("package", packageName, null));
                    } else {
                        settingsIntent.setAction("android.intent.action.VIEW");
                        settingsIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        settingsIntent.putExtra("com.android.settings.ApplicationPkgName", packageName);
                    }
                }
                // The chosen intent and permission are kept on the activity. onRestart rechecks
                // pendingPermission when the user comes back from settings.
                permissionIntent = settingsIntent;
                pendingPermission = permission;
                // The dialog names every permission other than CAMERA as file access.
                String permissionName = getString(Checks.areEqualNullSafe(permission, "android.permission.CAMERA")? R.string.camera: R.string.file_access);
                PermissionDialog dialog = new PermissionDialog();
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_PERMISSION_NAME", permissionName);
                dialog.setArguments(bundle);
                // The dialog is shown under the same tag that showLoadingDialog uses.
                dialog.show(getSupportFragmentManager(), OtpScanHelper.class.getSimpleName());
            }
        }
        if (launchRequest) {
            ActivityResultLauncher<String> launcher = permissionLauncher;
            if (launcher != null) {
                launcher.launch(permission);
            } else {
                Checks.throwUninitialized("permissionlancher");
                throw null;
            }
            // Later requests for this permission skip the first-request shortcut and go through
            // the rationale check.
            Prefs.setFirstRequest(permission, false);
        }
        // Reached on both the prompt path and the settings path. The callback then waits for
        // ActivityResultCallback kind 0 or for onRestart.
        pendingPermissionCallback = actionCallback;
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        boolean allowed;
        String className;
        // An intent with neither component nor action is always allowed and leaves the debounce
        // state unchanged. Otherwise the component class name, or failing that the action, is the
        // key.
        if (intent.getComponent() == null) {
            if (intent.getAction() == null) {
                allowed = true;
            }else {
                String action = intent.getAction();
                if (action == null) {
                    action = "";
                }
                // If the same key was launched within 500 ms, the launch is dropped. For example,
                // a last launch at t=1000 and a new one at t=1300 gives 1000 < 800, which is
                // false, so it is blocked. The time is updated even when blocked, so taps repeated
                // every 300 ms all stay blocked.
                allowed = !action.equals(this.lastLaunchTarget) || this.lastLaunchTime < System.currentTimeMillis() - 500;
                this.lastLaunchTarget = action;
                this.lastLaunchTime = System.currentTimeMillis();

            }
        } else {
            ComponentName component = intent.getComponent();
            if (component != null) {
                className = component.getClassName();
            } else {
                className = null;
            }
            if (className == null) {
                className = "";
            }
            allowed = !className.equals(this.lastLaunchTarget) || this.lastLaunchTime < System.currentTimeMillis() - 500;
            this.lastLaunchTarget = className;
            this.lastLaunchTime = System.currentTimeMillis();
        }
        if (allowed) {
            super.startActivityForResult(intent, requestCode);
            ComponentName target = intent.getComponent();
            // Only after an allowed launch: skipNextShow becomes true when the target has no
            // component or belongs to another package, such as a settings screen. It becomes false
            // for this app's own screens.
            AppOpenAdManager.skipNextShow = !Checks.areEqualNullSafe(target != null ? target.getPackageName() : null, getPackageName());
        }
    }

    public final void showLoadingDialog() {
        LoadingDialogFragment dialog = this.loadingDialog;
        // The dialog is a single instance per activity, so an already added dialog is not shown
        // again.
        if (dialog.isAdded()) {
            return;
        }
        // Committing a fragment transaction after the state is saved throws, so the dialog is not
        // shown then.
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        try {
            String tag = OtpScanHelper.class.getSimpleName();
            // The same transaction removes any stale instance before show() adds it. An
            // IllegalStateException is only logged.
            dialog.show(getSupportFragmentManager().beginTransaction().remove(dialog), tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public final void hideLoadingDialog() {
        try {
            // Allowing state loss lets this run after onSaveInstanceState without throwing.
            this.loadingDialog.dismissAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so its onFinish does not reach this activity's window after
        // destroy.
        CountDownTimer timer = wakeLockTimer;
        if (timer != null) {
            timer.cancel();
        }
        wakeLockTimer = null;
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Handles the return from the settings path. The permission is rechecked, the action runs
        // if it is now granted, and the callback is cleared either way. pendingPermission itself
        // is left set.
        if (pendingPermissionCallback == null) return;
        String permission = pendingPermission;
        if (permission == null) return;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            Function0 actionCallback = pendingPermissionCallback;
            if (actionCallback != null) {
                actionCallback.invoke();
            }
        } else {
            showToast(R.string.no_permission);
        }
        pendingPermissionCallback = null;
    }

    public final int getNavigationBarHeight() {
        Resources resources = getResources();
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system resource is absent. Both height methods then
        // fall back to the app's default_status_bar_height.
        if (identifier > 0) {
            return resources.getDimensionPixelSize(identifier);
        }
        return resources.getDimensionPixelSize(R.dimen.default_status_bar_height);
    }

    public final int getStatusBarHeight() {
        Resources resources = getResources();
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return resources.getDimensionPixelSize(identifier);
        }
        return resources.getDimensionPixelSize(R.dimen.default_status_bar_height);
    }

    public final void requestPin(Function0 actionCallback, Function0 failureCallback) {
        // With no PIN set, the success callback runs directly and failureCallback is never called.
        if (Prefs.getPin().length() > 0) {
            pinSuccessCallback = actionCallback;
            pinFailureCallback = failureCallback;
            Intent intent = new Intent(this, PinActivity.class);
            // Mode 3 here, while PinGateActivity uses mode 2. The result returns through
            // ActivityResultCallback kind 1.
            intent.putExtra("KEY_MODE", 3);
            ActivityResultLauncher<Intent> launcher = pinLauncher;
            if (launcher != null) {
                launcher.launch(intent);
            } else {
                Checks.throwUninitialized("pinLauncher");
                throw null;
            }
        } else {
            actionCallback.invoke();
        }
    }

    /** Lays the screen out under the status bar, with the navigation bar hidden (as onResume does on the guide). */
    public final void setupSystemBars() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(4610);
    }

    public final void showToast(int stringId) {
        Toast.makeText(this, getString(stringId), Toast.LENGTH_SHORT).show();
    }
}
