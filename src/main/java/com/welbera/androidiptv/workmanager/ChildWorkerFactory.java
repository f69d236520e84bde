/*
 * Contract for objects that build one kind of WorkManager worker from the app context and the
 * worker parameters, never returning null.
 */
package com.welbera.androidiptv.workmanager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.jetbrains.annotations.NotNull;

public interface ChildWorkerFactory {
  @NotNull
  ListenableWorker createWorker(@NotNull Context context,
      @NotNull WorkerParameters params);
}
