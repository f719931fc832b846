package com.velrivik.lib.itv;

/**
 * ITV 数据类型：T 的取值与定长类型的字节长度（VARCHAR、BYTE_ARRAY 的长度在数据中给出）
 */
public enum DataTypeEnum {
    BYTE(0, 1),
    SIGNED_BYTE(1, 1),
    BOOL(2, 1),
    SHORT(3, 2),
    SIGNED_SHORT(4, 2),
    INT(5, 4),
    SIGNED_INT(6, 4),
    FLOAT(7, 4),
    VARCHAR(8, null),
    BYTE_ARRAY(9, null);

    private final int value;
    private final Integer len;

    DataTypeEnum(int value, Integer len) {
        this.value = value;
        this.len = len;
    }

    public int getValue() {
        return value;
    }

    public Integer getLen() {
        return len;
    }

    public static DataTypeEnum getDataType(int value) {
        for (DataTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
