/*
 * Groups a set of URL strings under a group id, together with a type int and a time string, and
 * parcels them. writeToParcel writes groupId, the URL list, type, then time. Both the Parcel
 * constructor and readFromParcel read that order back, so all three must change together.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Photography implements Parcelable {

    private String groupId;
    private List<String> url;
    private int type;
    private String time;


    public Photography() {
    }

    public String getGroupId() {
        return groupId;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    public static final Creator<Photography> CREATOR = new Creator<Photography>() {
        @Override
        public Photography createFromParcel(Parcel in) {
            return new Photography(in);
        }

        @Override
        public Photography[] newArray(int size) {
            return new Photography[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        // writeStringList writes a count followed by each string. A null list is written as -1,
        // and createStringArrayList turns that back into null, not an empty list.
        dest.writeStringList(this.url);
        dest.writeInt(this.type);
        dest.writeString(this.time);
    }

    public void readFromParcel(Parcel source) {
        this.groupId = source.readString();
        // Replaces the url reference with a newly created list instead of filling the existing
        // one, so another holder of the old list does not see the change.
        this.url = source.createStringArrayList();
        this.type = source.readInt();
        this.time = source.readString();
    }

    public Photography(Parcel in) {
        this.groupId = in.readString();
        this.url = in.createStringArrayList();
        this.type = in.readInt();
        this.time = in.readString();
    }
}
