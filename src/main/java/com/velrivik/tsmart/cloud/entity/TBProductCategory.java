/*
 * Holds a product category with its list of TBProduct entries and passes it between Android
 * components as a Parcelable. Through the nested TBProductConverter, a greenDAO property can keep
 * that list as one JSON string. The parcel carries the scalar fields first and the product list
 * last; the Parcel constructor reads them back in that order and rebuilds the list with
 * TBProduct.CREATOR.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 用来存放产品分类信息的实体类
 */

public class TBProductCategory implements Parcelable {
    /**
     * id : id
     * typeName : typeName
     * companyId : companyId
     * del_flag : del_flag
     * createTime : createTime
     * updateTime : updateTime
     */
    private String id;
    private String typeName;
    private String companyId;
    private int del_flag;
    private String createTime;
    private String updateTime;
    /**
     * May be null; the parcel and the converter both carry a null list through as null.
     */
    private List<TBProduct> productList;  // 产品列表

    public String getCompanyId() {
        return companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDel_flag() {
        return del_flag;
    }

    public String getId() {
        return id;
    }

    public List<TBProduct> getProductList() {
        return productList;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDel_flag(int del_flag) {
        this.del_flag = del_flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductList(List<TBProduct> productList) {
        this.productList = productList;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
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
        dest.writeString(this.id);
        dest.writeString(this.typeName);
        dest.writeString(this.companyId);
        dest.writeInt(this.del_flag);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        // writeTypedList writes -1 for a null list, otherwise the count and then each product
        // through its own writeToParcel.
        dest.writeTypedList(this.productList);
    }

    public TBProductCategory(Parcel in) {
        this.id = in.readString();
        this.typeName = in.readString();
        this.companyId = in.readString();
        this.del_flag = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        // createTypedArrayList returns null for the -1 marker, so a null list stays null.
        this.productList = in.createTypedArrayList(TBProduct.CREATOR);
    }

    /**
     * Stores the caller's list instance itself, so later changes to that list show through this
     * category.
     */
    public TBProductCategory(String id, String typeName, String companyId, int del_flag, String createTime,
                             String updateTime, List<TBProduct> productList) {
        this.id = id;
        this.typeName = typeName;
        this.companyId = companyId;
        this.del_flag = del_flag;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.productList = productList;
    }

    public static final Creator<TBProductCategory> CREATOR = new Creator<TBProductCategory>() {
        @Override
        public TBProductCategory createFromParcel(Parcel source) {
            return new TBProductCategory(source);
        }

        @Override
        public TBProductCategory[] newArray(int size) {
            return new TBProductCategory[size];
        }
    };

    public TBProductCategory() {
    }


    /**
     * tbProduct转换器
     */
    public static class TBProductConverter implements PropertyConverter<List<TBProduct>, String>{

        /**
         * Maps null to null and leaves every other string to Gson. Gson needs the full generic
         * type, here taken from the TypeToken subclass, to build TBProduct elements.
         */
        @Override
        public List<TBProduct> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            Gson gson = new Gson();
            // An empty string makes fromJson return null, "[]" gives an empty list, and text that
            // is not valid JSON makes Gson throw.
            return gson.fromJson(databaseValue, new TypeToken<List<TBProduct>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<TBProduct> entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            Gson gson = new Gson();
            // Gson writes each non-transient TBProduct field under its field name. Renaming a
            // TBProduct field therefore changes the stored keys, and rows saved earlier no longer
            // fill that field when read.
            return gson.toJson(entityProperty);
        }
    }
}
