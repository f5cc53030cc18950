/* Stand-in for OkGo 3's Request base class: the type that Callback.onStart receives. */
package com.lzy.okgo.request.base;

public abstract class Request<T, R extends Request> {
}
