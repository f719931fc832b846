/*
 * Describes one styled attribute of a panel, with a display name, an icon, a sort value and a
 * nested PanelPointEntity, and parcels it. writeToParcel and the Parcel constructor share one
 * field order. The nested point is written with writeParcelable and read back with
 * PanelPointEntity's class loader. PanelInfoEntity writes lists of these with writeTypedList and
 * reads them back through CREATOR.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PanelAttributeStyleEntity implements Parcelable {
    private String pointId;
    private String showName;
    private String styleInfoId;
    private String icon;
    private int sort;
    private PanelPointEntity point;

    public PanelAttributeStyleEntity() {
    }

    public String getIcon() {
        return icon;
    }

    public PanelPointEntity getPoint() {
        return point;
    }

    public String getPointId() {
        return pointId;
    }

    public String getShowName() {
        return showName;
    }

    public int getSort() {
        return sort;
    }

    public String getStyleInfoId() {
        return styleInfoId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPoint(PanelPointEntity point) {
        this.point = point;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStyleInfoId(String styleInfoId) {
        this.styleInfoId = styleInfoId;
    }


    public static final Creator<PanelAttributeStyleEntity> CREATOR = new Creator<PanelAttributeStyleEntity>() {
        @Override
        public PanelAttributeStyleEntity createFromParcel(Parcel in) {
            return new PanelAttributeStyleEntity(in);
        }

        @Override
        public PanelAttributeStyleEntity[] newArray(int size) {
            return new PanelAttributeStyleEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pointId);
        dest.writeString(this.showName);
        dest.writeString(this.styleInfoId);
        dest.writeString(this.icon);
        dest.writeInt(this.sort);
        // A null point is written as a null marker and read back as null. Otherwise its class name
        // precedes its fields.
        dest.writeParcelable(this.point, flags);
    }

    /**
     * Reads in exactly the writeToParcel order. This class has no readFromParcel, so this
     * constructor, reached through CREATOR, is the only way back from a Parcel.
     */
    public PanelAttributeStyleEntity(Parcel in) {
        this.pointId = in.readString();
        this.showName = in.readString();
        this.styleInfoId = in.readString();
        this.icon = in.readString();
        this.sort = in.readInt();
        this.point = in.readParcelable(PanelPointEntity.class.getClassLoader());
    }
}
