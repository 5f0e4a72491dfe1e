package com.app.authentictor.base;

import android.os.Bundle;

import e.m_2;

public final class ExitActivity extends m_2 {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing inside onCreate means the activity never shows content and is destroyed right
        // away.
        finish();
    }
}
