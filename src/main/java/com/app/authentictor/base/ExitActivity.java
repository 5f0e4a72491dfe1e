/*
 * An activity that finishes as soon as it is created, so starting it leaves no screen behind.
 */
package com.app.authentictor.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class ExitActivity extends AppCompatActivity {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
