/*
 * Adapts a one-argument Kotlin function to export a list. invoke casts its argument to a List and
 * passes it to a QrImageSaver in list mode, along with the stored context, target Uri and
 * callbacks. The job runs on the shared five-thread pool, and invoke returns Unit at once.
 */
package app.sharing;

import android.content.Context;
import android.net.Uri;

import com.app.authentictor.setting.SettingActivity;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import settings.listener.SettingViewProvider;

public final class ExportLambda extends Lambda implements Function1 {
    public final Context context;

    public final Uri uri;

    public final Function0 onError;

    public final Function0 onSuccess;

    @Override
    public final Object invoke(Object payload) {
        // An argument that is not a List throws ClassCastException here, before any work is
        // queued.
        this.run((List) payload);
        return Unit.INSTANCE;
    }

    private void run(List it) {
        Executor executor = BackgroundExecutor.executor;
        executor.execute(new QrImageSaver(this.context, this.uri, it, this.onSuccess, this.onError));
    }

    /**
     * onSuccess is the success callback and onError the error callback.
     */
    public ExportLambda(SettingActivity settingActivity, Uri uri, SettingViewProvider onSuccess, SettingViewProvider onError) {
        super(1);
        this.context = settingActivity;
        this.uri = uri;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }
}
