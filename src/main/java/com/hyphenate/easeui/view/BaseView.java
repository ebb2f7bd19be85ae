/*
 * Contract for views that subscribe a given Subscriber to an Rx Observable.
 */
package com.hyphenate.easeui.view;

import rx.Observable;
import rx.Subscriber;

public interface BaseView {
    public <T> void Http(Observable postObservable, Subscriber<T> subscriber);
}
