/*
 * Describes a single data point of a product, with its index, types, read and send settings,
 * current value, range and step, plus the enum entries that apply to it, and flattens it to an
 * Android Parcel. Every field is a plain int, float or String except the enum list, which is
 * written last with writeTypedList. The Parcel constructor reads fields in the same sequence and
 * with the same types as writeToParcel. A Parcel carries no field names, so swapping two writes of
 * the same type, for example unit and desc, would silently swap their values instead of failing.
 * Instances are the values held in DataPointDetailEntity's point map.
 */
package com.velrivik.tsmart.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 单个数据点实体类
 */
public class DataPointEntity implements Parcelable {

    private String id;
    /**
     * 产品ID
     */
    private String productId;
    /**
     * 编号
     */
    private int pointIndex;
    /**
     * 名称
     */
    private String pointName;
    /**
     * 数据类型
     */
    private int dataType;
    /**
     * 数据来源
     */
    private int source;
    /**
     * 读写属性
     */
    private int readType;
    /**
     * 发送APP
     */
    private int sendApp;
    /**
     * 单位
     */
    private String unit;
    /**
     * 描述
     */
    private String desc;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 修改时间
     */
    private String updateTime;
    /**
     * 删除标识
     */
    private int delFlag;
    /**
     * 修改人
     */
    private String updateUser;
    /**
     * 数据点的值
     */
    private String dataValue;
    /**
     * 最大值
     */
    private float maxValue;
    /**
     * 最小值
     */
    private float minValue;
    /**
     * 点类别
     */
    private String pointAttribute;
    /**
     * 任务开关
     */
    private int taskSwitch;
    /**
     * 步长
     */
    private String step;

    /**
     * Written to the parcel as an int after step and before the enum list.
     */
    private int flag;

    /**
     * Reached through getDataPointEnums and setDataPointEnums, whose names differ from this
     * field's name.
     */
    private List<DataPointEnumEntity> pointEnum;

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this entity.
     */
    public List<DataPointEnumEntity> getDataPointEnums() {
        return pointEnum;
    }

    public int getDataType() {
        return dataType;
    }

    public String getDataValue() {
        return dataValue;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getDesc() {
        return desc;
    }

    public int getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public String getPointAttribute() {
        return pointAttribute;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    public String getPointName() {
        return pointName;
    }

    public String getProductId() {
        return productId;
    }

    public int getReadType() {
        return readType;
    }

    public int getSendApp() {
        return sendApp;
    }

    public int getSource() {
        return source;
    }

    public String getStep() {
        return step;
    }

    public int getTaskSwitch() {
        return taskSwitch;
    }

    public String getUnit() {
        return unit;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDataPointEnums(List<DataPointEnumEntity> pointEnum) {
        this.pointEnum = pointEnum;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setPointAttribute(String pointAttribute) {
        this.pointAttribute = pointAttribute;
    }

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public void setSendApp(int sendApp) {
        this.sendApp = sendApp;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setTaskSwitch(int taskSwitch) {
        this.taskSwitch = taskSwitch;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public DataPointEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(productId);
        dest.writeInt(pointIndex);
        dest.writeString(pointName);
        dest.writeInt(dataType);
        dest.writeInt(source);
        dest.writeInt(readType);
        dest.writeInt(sendApp);
        dest.writeString(unit);
        dest.writeString(desc);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeInt(delFlag);
        dest.writeString(updateUser);
        dest.writeString(dataValue);
        // writeFloat keeps the same 32-bit precision as the fields, so maxValue and minValue come
        // back bit for bit.
        dest.writeFloat(maxValue);
        dest.writeFloat(minValue);
        dest.writeString(pointAttribute);
        dest.writeInt(taskSwitch);
        dest.writeString(step);
        dest.writeInt(flag);
        // A null list is written as a marker and read back as null by createTypedArrayList, while
        // an empty list comes back as an empty ArrayList.
        dest.writeTypedList(pointEnum);
    }

    public DataPointEntity(Parcel source) {
        this.id = source.readString();
        this.productId = source.readString();
        this.pointIndex = source.readInt();
        this.pointName = source.readString();
        this.dataType = source.readInt();
        // The constructor parameter shares the name of the int field source, so this.source is the
        // field and the bare source is the Parcel.
        this.source = source.readInt();
        this.readType = source.readInt();
        this.sendApp = source.readInt();
        this.unit = source.readString();
        this.desc = source.readString();
        this.createTime = source.readString();
        this.updateTime = source.readString();
        this.delFlag = source.readInt();
        this.updateUser = source.readString();
        this.dataValue = source.readString();
        this.maxValue = source.readFloat();
        this.minValue = source.readFloat();
        this.pointAttribute = source.readString();
        this.taskSwitch = source.readInt();
        this.step = source.readString();
        this.flag = source.readInt();
        // Each entry is rebuilt through DataPointEnumEntity.CREATOR; the result is an ArrayList
        // whatever list type was written.
        this.pointEnum = source.createTypedArrayList(DataPointEnumEntity.CREATOR);
    }

    /**
     * Used by DataPointDetailEntity through readParcelable as well as by Android for direct reads.
     */
    public static final Creator<DataPointEntity> CREATOR = new Creator<DataPointEntity>() {
        @Override
        public DataPointEntity createFromParcel(Parcel source) {
            return new DataPointEntity(source);
        }

        @Override
        public DataPointEntity[] newArray(int size) {
            return new DataPointEntity[size];
        }
    };
}
