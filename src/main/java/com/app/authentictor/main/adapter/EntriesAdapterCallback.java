/*
 * Loads the stored entries for one EntriesAdapter when its lifecycle is created, passing
 * DatabaseHolder a CallbackRouter with code 5 that wraps the adapter. If the observer is added to
 * a lifecycle that is already past CREATED, it still gets onCreate, because androidx replays
 * missed events.
 */
package com.app.authentictor.main.adapter;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.datastore.CallbackRouter;
import app.entries.EntriesAdapter;
import app.entries2.DatabaseHolder;
import app.entries2.EntryDao;

/**
 * Each call to a launches a CallbackRouter with code 5 for the held adapter through
 * DatabaseHolder.
 */
public final class EntriesAdapterCallback implements DefaultLifecycleObserver {
    public final EntriesAdapter callback;

    public EntriesAdapterCallback(EntriesAdapter callback) {
        this.callback = callback;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        EntryDao dao = DatabaseHolder.dao;
        DatabaseHolder.loadEntries(new CallbackRouter(5, callback));
    }
}
