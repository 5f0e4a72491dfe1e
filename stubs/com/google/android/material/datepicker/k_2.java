// Stand-in for Material's date-picker calendar, whose private month list dead merged library code in
// app/tasks/TaskRunner.java scrolls; Material keeps that list private. The app never reaches it.
// Only the members it uses.
package com.google.android.material.datepicker;

import androidx.recyclerview.widget.RecyclerView;

/** The calendar and its month list. */
public final class k_2 {
    public RecyclerView r0;
}
