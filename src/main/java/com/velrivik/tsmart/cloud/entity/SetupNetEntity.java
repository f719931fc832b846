/*
 * Holds four display strings (id, tips, intro and button text) and passes them between components
 * as a Parcelable.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SetupNetEntity implements Parcelable {

    private String id;
    private String tips;
    private String intro;
    private String btnText;

    /**
     * Declared before writeToParcel but reads in its order: id, tips, intro, btnText. A null
     * string written there comes back as null.
     */
    public SetupNetEntity(Parcel parcel) {
        this.id = parcel.readString();
        this.tips = parcel.readString();
        this.intro = parcel.readString();
        this.btnText = parcel.readString();
    }

    public String getBtnText() {
        return btnText;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getTips() {
        return tips;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.tips);
        dest.writeString(this.intro);
        dest.writeString(this.btnText);
    }

    public static final Parcelable.Creator<SetupNetEntity> CREATOR =
            new Parcelable.Creator<SetupNetEntity>() {
                // createFromParcel and newArray carry no @Override, but their signatures still
                // implement the Creator methods.
                public SetupNetEntity createFromParcel(Parcel in) {
                    return new SetupNetEntity(in);
                }

                public SetupNetEntity[] newArray(int size) {
                    return new SetupNetEntity[size];
                }
            };

    /**
     * Leaves all four strings null until the setters are called.
     */
    public SetupNetEntity() {
    }
}
