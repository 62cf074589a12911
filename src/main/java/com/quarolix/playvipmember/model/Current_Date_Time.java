package com.quarolix.playvipmember.model;

/**
 * Gson reply of current_time.php; nothing reads its fields.
 */
public class Current_Date_Time {
}
