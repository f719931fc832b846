/*
 * A mutable bean carrying two image strings and two integer Y values that can cross Android
 * component boundaries as a Parcelable. writeToParcel and the Parcel constructor must keep the
 * same order: two strings, then two ints.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SlideVerificationCodeEntity implements Parcelable {
    private String srcImage;
    private String markImage;
    private int locationY;
    private int milliY;

    public SlideVerificationCodeEntity() {

    }

    public int getLocationY() {
        return locationY;
    }

    public String getMarkImage() {
        return markImage;
    }

    public int getMilliY() {
        return milliY;
    }

    public String getSrcImage() {
        return srcImage;
    }

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public void setMarkImage(String markImage) {
        this.markImage = markImage;
    }

    public void setMilliY(int milliY) {
        this.milliY = milliY;
    }

    public void setSrcImage(String srcImage) {
        this.srcImage = srcImage;
    }

    public static final Parcelable.Creator<SlideVerificationCodeEntity> CREATOR = new Parcelable.Creator<SlideVerificationCodeEntity>() {
        @Override
        public SlideVerificationCodeEntity createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes values in the order
            // writeToParcel produced them.
            return new SlideVerificationCodeEntity(source);
        }

        @Override
        public SlideVerificationCodeEntity[] newArray(int size) {
            return new SlideVerificationCodeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.srcImage);
        dest.writeString(this.markImage);
        // The int fields follow the strings; their position, not their name, identifies them when
        // they are read back.
        dest.writeInt(this.locationY);
        dest.writeInt(this.milliY);
    }

    /**
     * Reading an int where a string was written, or the reverse, would corrupt every later value,
     * so this sequence mirrors writeToParcel line for line.
     */
    public SlideVerificationCodeEntity(Parcel in) {
        this.srcImage = in.readString();
        this.markImage = in.readString();
        this.locationY = in.readInt();
        this.milliY = in.readInt();
    }

}
