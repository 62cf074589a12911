/*
 * Gson mapping of a video reply: a result string and a list under video that stays null when the
 * key is absent.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Video_res {
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<Video_data> getVideo() {
        return video;
    }

    public void setVideo(List<Video_data> video) {
        this.video = video;
    }

    /**
     * Gson binds through these annotated fields, so declaring them after the accessors does not
     * affect the mapping.
     */
    @SerializedName("result")
@Expose
private String result;
@SerializedName("video")
@Expose
private List<Video_data> video = null;

}
