/*
 * A Room entity for one inbox_ad row, keyed by the ad's uuid. The list of tracking URLs is kept in
 * a single TEXT column through the nested converter.
 */
package com.meltarix.portal.android.database.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An inbox ad of an account; its mail in the mail store has the same uuid. */
@Entity(tableName = "inbox_ad")
@TypeConverters(InboxAdData.UrlsConverter.class)
public class InboxAdData {
    @PrimaryKey
    @NonNull
    public String uuid = "";
    @NonNull
    public String accountUuid = "";
    /** When the ad expires, in Unix milliseconds; 0 never expires. */
    public long expiresAt;
    @NonNull
    public List<String> deleteTrackingUrls = new ArrayList<>();
    public boolean read;
    public boolean deleted;

    public static class UrlsConverter {
        @TypeConverter
        public static String fromUrls(List<String> urls) {
            // Example: the list a, b is stored as a, a newline, then b; an empty list is stored as
            // empty text.
            return String.join("\n", urls);
        }

        @TypeConverter
        public static List<String> toUrls(String urls) {
            // Empty text becomes an empty list, because splitting it would give one empty URL.
            // Copying into an ArrayList lets the list be changed later.
            return urls.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(urls.split("\n")));
        }
    }
}
