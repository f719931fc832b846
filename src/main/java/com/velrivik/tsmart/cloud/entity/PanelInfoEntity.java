/*
 * Describes a product panel made of identifying strings, a background colour string and a list of
 * PanelAttributeStyleEntity items. Each item nests a PanelPointEntity, which in turn nests
 * PanelEnum entries. Parcelling walks that tree: writeTypedList calls each element's writeToParcel
 * in turn, and createTypedArrayList rebuilds each element through its type's CREATOR. In both
 * directions the six strings come first and the list comes last.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PanelInfoEntity implements Parcelable {
    private String id;
    private String productId;
    private String name;
    private String bgColor;
    private String productName;
    private String productModel;
    private List<PanelAttributeStyleEntity> attributeStyle;

    public PanelInfoEntity() {
    }

    public List<PanelAttributeStyleEntity> getAttributeStyle() {
        return attributeStyle;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductName() {
        return productName;
    }

    public void setAttributeStyle(List<PanelAttributeStyleEntity> attributeStyle) {
        this.attributeStyle = attributeStyle;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }


    public static final Creator<PanelInfoEntity> CREATOR = new Creator<PanelInfoEntity>() {
        @Override
        public PanelInfoEntity createFromParcel(Parcel in) {
            return new PanelInfoEntity(in);
        }

        @Override
        public PanelInfoEntity[] newArray(int size) {
            return new PanelInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.productId);
        dest.writeString(this.name);
        dest.writeString(this.bgColor);
        dest.writeString(this.productName);
        dest.writeString(this.productModel);
        // writeTypedList writes the element count and then each element without a class name per
        // element, so the reader must know the type is PanelAttributeStyleEntity. A null list is
        // written as a count of -1.
        dest.writeTypedList(this.attributeStyle);
    }

    public PanelInfoEntity(Parcel in) {
        this.id = in.readString();
        this.productId = in.readString();
        this.name = in.readString();
        this.bgColor = in.readString();
        this.productName = in.readString();
        this.productModel = in.readString();
        // createTypedArrayList returns null when the written count was -1, so a null list stays
        // null instead of becoming empty. An empty list comes back as a new empty list.
        this.attributeStyle = in.createTypedArrayList(PanelAttributeStyleEntity.CREATOR);
    }
}
