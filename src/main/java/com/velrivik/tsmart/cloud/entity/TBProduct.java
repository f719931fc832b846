/*
 * Holds one product's catalogue data, such as type, model, name, code, description, status,
 * supplier, image and times, along with an isTitle flag, a titleName and a tag, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor use one
 * field order, which starts with id although id is declared last. A field added to one must go in
 * the same place in the other. TBProductCategory rebuilds lists of products through the CREATOR
 * field here.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TBProduct implements Parcelable {
    /**
     * productTypeId :产品分类id
     * model : 产品模型
     * name : 产品名字
     * productCode : 产品code
     * productDesc : 产品描述
     * manufacturer : 制造商
     * image : 产品图片
     * status : 产品状态
     * delFlag : 删除标志
     */

    private String productTypeId;
    private String model;
    private String name;
    private String productCode;
    private String productDesc;
    private int status;
    private int delFlag;
    private String createTime;
    private String updateTime;
    private String hardwareVersion;
    private String technicalSupplier;
    /**
     * An Integer rather than an int so it can be null; the parcel code keeps that null instead of
     * turning it into 0.
     */
    private Integer lineType;
    private String companyId;
    private String manufacturer;
    private String image;
    /**
     * The accessor pair is isTitle and setTitle, so by JavaBeans naming the property is title, not
     * isTitle.
     */
    private boolean isTitle; // 是否是标题
    private String tag;
    private String titleName; // 标题名称
    private String id;

    /**
     * Leaves the strings and lineType null, status and delFlag 0, and isTitle false.
     */
    public TBProduct() {
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return image;
    }

    /**
     * May return null; unboxing it to int without a check throws.
     */
    public Integer getLineType() {
        return lineType;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public int getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getTechnicalSupplier() {
        return technicalSupplier;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLineType(Integer lineType) {
        this.lineType = lineType;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTechnicalSupplier(String technicalSupplier) {
        this.technicalSupplier = technicalSupplier;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly, since a Parcel holds values by
        // position, not by name.
        dest.writeString(this.id);
        dest.writeString(this.companyId);
        dest.writeString(this.productTypeId);
        dest.writeString(this.model);
        dest.writeString(this.name);
        dest.writeString(this.productCode);
        dest.writeString(this.productDesc);
        // status and delFlag go as plain ints.
        dest.writeInt(this.status);
        dest.writeInt(this.delFlag);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.hardwareVersion);
        dest.writeString(this.technicalSupplier);
        dest.writeString(this.manufacturer);
        dest.writeString(this.image);
        // writeValue writes a type tag first; for a null lineType it writes only a null tag, which
        // readValue turns back into null.
        dest.writeValue(this.lineType);
        // The boolean is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isTitle ? (byte) 1 : (byte) 0);
        dest.writeString(this.tag);
        dest.writeString(this.titleName);
    }

    /**
     * Reads each value in the order writeToParcel wrote it.
     */
    public TBProduct(Parcel in) {
        this.id = in.readString();
        this.companyId = in.readString();
        this.productTypeId = in.readString();
        this.model = in.readString();
        this.name = in.readString();
        this.productCode = in.readString();
        this.productDesc = in.readString();
        this.status = in.readInt();
        this.delFlag = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.hardwareVersion = in.readString();
        this.technicalSupplier = in.readString();
        this.manufacturer = in.readString();
        this.image = in.readString();
        // The cast is to Integer because readValue returns Object; a null stays null.
        this.lineType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isTitle = in.readByte() != 0;
        this.tag = in.readString();
        this.titleName = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild products from a Parcel, and TBProductCategory
     * passes it to createTypedArrayList.
     */
    public static final Creator<TBProduct> CREATOR = new Creator<TBProduct>() {
        @Override
        public TBProduct createFromParcel(Parcel source) {
            return new TBProduct(source);
        }

        @Override
        public TBProduct[] newArray(int size) {
            return new TBProduct[size];
        }
    };
}
