/*
 * Delivers a saved-image Uri to a Kotlin Function1 when run, skipping a null listener. Both kinds
 * behave the same; QrImageSaver posts kind 1 for file Uris below API 29 and kind 0 for MediaStore
 * Uris.
 */
package app.sharing;

import android.net.Uri;

import kotlin.jvm.functions.Function1;

public final class UriCallbackRunnable implements Runnable {

    public final Function1 listener;

    public final Uri uri;

    public final int kind;

    public UriCallbackRunnable(Function1 listener, Uri uri, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.uri = uri;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (this.listener != null) {
                    this.listener.invoke(this.uri);
                }
                break;
            default:
                if (this.listener != null) {
                    listener.invoke(this.uri);
                }
        }

    }

}
