package com.app.authentictor.main.adapter;

import androidx.lifecycle.d_2;
import androidx.lifecycle.t_2;

import app.datastore.CallbackRouter;
import com.app.authentictor.main.adapter.EntriesAdapter;
import app.entries2.DatabaseHolder;
import app.entries2.EntryDao;

/**
 * Each call to a launches a CallbackRouter with code 5 for the held adapter through
 * DatabaseHolder.
 */
public final class EntriesAdapter$1 implements d_2 {
    public final EntriesAdapter callback;

    public EntriesAdapter$1(EntriesAdapter callback) {
        this.callback = callback;
    }

    @Override
    public final void a(t_2 owner) {
        EntryDao dao = DatabaseHolder.dao;
        DatabaseHolder.launchNotify(new CallbackRouter(5, callback));
    }
}
