/*
 * Holds one device data point (index, name, numeric type code, owner identifiers and a raw String
 * value) and converts the raw value on demand into boolean, byte array, float or integer forms.
 * The numeric and boolean converters turn null, empty input and parse failures into 0 or false
 * instead of throwing, so a caller cannot tell a stored zero from a bad value. getAsNumber picks
 * the converter from the type code through DataTypeEnum.
 */
package com.velrivik.tsmart.cloud.entity;

import android.text.TextUtils;

import com.velrivik.lib.itv.DataTypeEnum;
import com.velrivik.lib.itv.Tools;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Data point information
 */
public class TBAttributeRec implements Serializable {
    /**
     * Fixed so that serialized instances stay readable as long as the field layout stays
     * compatible.
     */
    public static final long serialVersionUID = 536871008L;
    /**
     * Point index
     */
    private int pointIndex;
    /**
     * Point name
     */
    private String pointName;
    /**
     * Type
     *
     * @see DataTypeEnum
     */
    @SerializedName(value = "pointType")
    private int type;

    private String id;

    private String productId;

    private String deviceId;

    private String uid;

    /**
     * Value
     */
    private String value;

    public boolean getAsBoolean() {
        try {
            // "1" is true, and any other byte value such as "0" or "2" is false; null is false
            // without parsing. Text that is not a byte, such as "true" or "300", throws
            // NumberFormatException and falls through to Boolean.parseBoolean, so "true" gives
            // true and "300" gives false.
            return null != value && 1 == Byte.parseByte(value);
        } catch (NumberFormatException n) {
            return Boolean.parseBoolean(value);
        } catch (Throwable t) {
            return false;
        }
    }

    public byte[] getAsByeArray() {
        if (null != value) {
            // Only null is special-cased here; any other value, including the empty string, is
            // passed to Tools.hexStringToBytes as is.
            return Tools.hexStringToBytes(value);
        } else {
            return new byte[]{};
        }
    }

    public float getAsFloat() {
        if (null == value || TextUtils.isEmpty(value)) {
            return 0f;
        } else {
            try {
                // Non-numeric text such as "abc" is logged and returns 0, the same result as null
                // or empty.
                return Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    /**
     * Get data based on type
     *
     * @return num
     */
    public long getAsNumber() {
        DataTypeEnum type = DataTypeEnum.getDataType(getType());
        // When getDataType yields null for the stored type code, the result is 0.
        if (type == null) {
            return 0;
        }
        switch (type) {
            case BYTE:
                // BYTE and SHORT both go through the int parser, so the value is not held to byte
                // or short range: "200" under BYTE gives 200. INT uses Long.parseLong, so
                // "4294967295" survives. The signed variants parse in their own width and widen to
                // long; for example, "-5" as SIGNED_BYTE returns -5.
                return getAsUnsignedByte();
            case SHORT:
                return getAsUnsignedShort();
            case INT:
                return getAsUnsignedInt();
            case SIGNED_BYTE:
                return getAsSignedByte();
            case SIGNED_SHORT:
                return getAsSignedShort();
            case SIGNED_INT:
                return getAsSignedInt();
            default:
                // Any other type constant yields 0.
                return 0;
        }
    }

    @Deprecated
    public byte getAsSignedByte() {
        if (null == value || TextUtils.isEmpty(value)) {
            return 0;
        } else {
            try {
                // Byte.parseByte rejects values outside -128..127, so "128" logs a stack trace and
                // returns 0.
                return Byte.parseByte(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    @Deprecated
    public int getAsSignedInt() {
        if (null == value || TextUtils.isEmpty(value)) {
            return 0;
        } else {
            try {
                return Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    @Deprecated
    public short getAsSignedShort() {
        if (null == value || TextUtils.isEmpty(value)) {
            return 0;
        } else {
            try {
                // Accepts -32768..32767; out-of-range text such as "40000" returns 0.
                return Short.parseShort(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    public String getAsString() {
        // Never returns null: a missing value reads as the empty string.
        if (null == value) {
            return "";
        } else {
            return value;
        }
    }

    @Deprecated
    public long getAsUnsignedInt() {
        if (null == value || TextUtils.isEmpty(value)) {
            return 0;
        } else {
            try {
                // Parsed as a long, so values above Integer.MAX_VALUE such as "3000000000" are
                // kept; negative text such as "-1" is returned as -1.
                return Long.parseLong(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

    }

    @Deprecated
    public int getAsUnsignedByte() {
        // Parses the whole value as an int, so the result stays in byte range only if the stored
        // text does.
        return getAsSignedInt();
    }

    @Deprecated
    public int getAsUnsignedShort() {
        return getAsSignedInt();
    }

    /**
     * Get device ID
     */
    public String getDeviceId() {
        return this.deviceId;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Get point index
     *
     * @return int
     */
    public int getPointIndex() {
        return pointIndex;
    }

    /**
     * Get point name
     *
     * @return String
     */
    public String getPointName() {
        return pointName;
    }

    /**
     * Get product ID
     */
    public String getProductId() {
        return this.productId;
    }

    /**
     * Get type
     *
     * @return int
     * @see DataTypeEnum
     */
    public int getType() {
        return type;
    }

    public String getUid() {
        return this.uid;
    }

    public String getValue() {
        return value;
    }

    /**
     * Set device ID
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Set point index
     *
     * @param pointIndex Point index value
     */
    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    /**
     * Set point name
     *
     * @param pointName Point name
     */
    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    /**
     * Set product ID
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Set type
     *
     * @param type Type
     * @see DataTypeEnum
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Set value
     */
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Shows only pointIndex, pointName, value and type; id, productId, deviceId and uid are
        // left out.
        return "{ " + " pointIndex=" + pointIndex + ", pointName='"
                + pointName + '\'' + ", value='" + value + '\'' + ", type=" + type
                + '}';
    }
}
