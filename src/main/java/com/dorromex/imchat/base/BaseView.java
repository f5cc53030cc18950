/*
 * Callbacks each screen view gives presenters for empty results and failures.
 */
package com.dorromex.imchat.base;

public interface BaseView {
    void onEmpty();

    void onError();
}
