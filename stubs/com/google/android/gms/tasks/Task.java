// Stand-in for Play services' Task: a finished call; listeners run on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class Task<T> {
    private final T mResult;
    private final Exception mException;

    public Task(T result, Exception exception) { mResult = result; mException = exception; }
    public boolean isSuccessful() { return mException == null; }
    public T getResult() { return mResult; }
    public Exception getException() { return mException; }

    public Task<T> addOnCompleteListener(Consumer<Task<T>> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.accept(this));
        return this;
    }
}
