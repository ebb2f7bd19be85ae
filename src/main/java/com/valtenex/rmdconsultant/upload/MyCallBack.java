/*
 * Generic two-outcome callback: callback delivers a value of type T, failed reports a failure
 * without one.
 */
package com.valtenex.rmdconsultant.upload;

public interface MyCallBack<T>{
     void callback(T t);
     void failed();
}
