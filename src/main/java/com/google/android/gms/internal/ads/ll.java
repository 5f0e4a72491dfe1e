/*
 * Forwards a callback outcome to the ws future: b wraps the error string, or nothing when it is
 * null, in a ResponseException for future.c, and c converts the JSON through the gl in c.b and
 * passes the result to future.b.
 */
package com.google.android.gms.internal.ads;

import errors.ResponseException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ll implements pj {
    public final zk a;
    public final ws b;
    public final ml c;

    public ll(ml source, zk client, ws future) {
        this.c = source;
        this.a = client;
        this.b = future;
    }

    @Override
    public final void b(String newValue) {
        zk client = this.a;
        ws future = this.b;
        try {
            if (newValue == null) {
                future.c(new ResponseException());
            } else {
                future.c(new ResponseException(newValue));
            }
        } catch (IllegalStateException unused) {
        } finally {
            // Runs in finally, so client.p() is called whether the future accepts the value or
            // throws IllegalStateException.
            client.p();
        }
    }

    @Override
    public final void c(JSONObject t) {
        zk client = this.a;
        ws future = this.b;
        try {
            // lets the JSONException catch below compile
            if (false) {
                throw (JSONException) null;
            }
            future.b(((gl) this.c.b).t(t));
        } catch (IllegalStateException unused) {
        } catch (JSONException e) {
            // A JSONException from the conversion goes to future.c in place of a result.
            future.c(e);
        } finally {
            client.p();
        }
    }
}
