/*
 * Plain holder of a video's id, title, path, size and duration.
 */
package com.valtenex.rmdconsultant.fragment.chat.domain;

public class VideoEntity {
    public int ID;
    public String title;
    public String filePath;
    public int size;
    public int duration;
}
