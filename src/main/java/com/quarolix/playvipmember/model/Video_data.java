package com.quarolix.playvipmember.model;

/**
 * Gson model for one video of video.php; nothing reads its fields.
 */
public class Video_data {
}
