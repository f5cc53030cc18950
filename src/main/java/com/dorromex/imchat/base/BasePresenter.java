/*
 * Presenter hook: attach a view before use, detach it on teardown.
 */
package com.dorromex.imchat.base;

import android.support.annotation.NonNull;

public interface BasePresenter<T extends BaseView> {
    void attachView(@NonNull T view);

    void detachView();
}
