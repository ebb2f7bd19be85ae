/*
 * Passes each image path to BitmapUtils.photoPath on its own thread and hands all the results to
 * the callback once the list holds one per path. Results are in completion order, not path order,
 * and the callback runs on the worker thread that adds the last one.
 */
package com.valtenex.rmdconsultant.upload;

import com.valtenex.rmdconsultant.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.nodes.PLog;

public class UploadBase64 {
    private List<String> path ;
    private List<String> list =new ArrayList<>();
    public UploadBase64(List<String> path , MyCallBack<List<String>> callBack) {
        this.path =path;
        for (String str : this.path) {
            PLog.e(str);
            new Thread(()->{
                String encoded = BitmapUtils.photoPath(str);
                // the worker threads share the result list
                synchronized (list) {
                    list.add(encoded);
                    // An empty path list starts no thread, so the callback is never called.
                    if(list.size()==path.size()){
                        callBack.callback(list);
                    }
                }
            }).start();
        }

    }
}
