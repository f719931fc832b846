/*
 * Holds one typed attribute: an index, a type code, a value, a length for variable-size types and
 * a name that toString leaves out. Instances come only from the static factories. These set the
 * type code from DataTypeEnum and store numbers as boxed values, booleans as 1 or 0 and byte
 * arrays as hex text. The getAs accessors read the value back through its string form. They return
 * 0, false or an empty result when the value is missing or cannot be parsed, and getAsNumber picks
 * among them by type code.
 */
package com.velrivik.lib.itv;

import java.io.Serializable;

/**
 * 用来表示 thing model 的属性
 */
public class TBAttribute implements Serializable {
    /**
     * Fixed, so serialized instances still deserialize after compatible changes to the class.
     */
    private static final long serialVersionUID = 8559550179473922778L;

    /**
     * 数据位置索引
     */
    private Integer i;

    /**
     * 类型
     */
    private Integer t;

    /**
     * 变长变量长度
     */
    private int len;

    /**
     * 变量内容
     */
    private Object v;


    /**
     * 变量名
     */
    private String n;

    public static TBAttribute newTBAttribute() {
        return new TBAttribute();
    }

    /**
     * Private, so every instance is created through newTBAttribute or one of the typed factories.
     */
    private TBAttribute(){
        //Make class not open to other classes
    }

    /**
     * A long argument can hold the full unsigned 32-bit range, which getAsUnsignedInt reads back
     * as long.
     */
    public static TBAttribute newIntAttribute(int i, long v){
        return newTBAttribute(i, DataTypeEnum.INT, v);
    }

    public static TBAttribute newShortAttribute(int i, int v){
        return newTBAttribute(i, DataTypeEnum.SHORT, v);
    }

    public static TBAttribute newByteAttribute(int i, short v){
        return newTBAttribute(i, DataTypeEnum.BYTE, v);
    }

    public static TBAttribute newSignedIntAttribute(int i, int v){
        return newTBAttribute(i, DataTypeEnum.SIGNED_INT, v);
    }

    public static TBAttribute newSignedShortAttribute(int i, short v){
        return newTBAttribute(i, DataTypeEnum.SIGNED_SHORT, v);
    }

    public static TBAttribute newSignedByteAttribute(int i, byte v){
        return newTBAttribute(i, DataTypeEnum.SIGNED_BYTE, v);
    }

    public static TBAttribute newBoolAttribute(int i, boolean v){
        // Stored as Integer 1 or 0, the form that ITVTools casts BOOL values to and that getAsBool
        // compares against.
        return newTBAttribute(i, DataTypeEnum.BOOL, v ? 1 : 0);
    }

    public static TBAttribute newFloatAttribute(int i, float v){
        return newTBAttribute(i, DataTypeEnum.FLOAT, v);
    }

    public static TBAttribute newStringAttribute(int i, String v){
        return newTBAttribute(i, DataTypeEnum.VARCHAR, v);
    }

    public static TBAttribute newByteArrayAttribute(int i, byte[] v){
        // Stored as hex text, so newTBAttribute takes its String branch and len is half the text
        // length; for example, "0a1b" gives 2.
        return newTBAttribute(i, DataTypeEnum.BYTE_ARRAY, Tools.bytesToHexString(v));
    }

    @Deprecated
    public static TBAttribute newTBAttribute(int i, DataTypeEnum dataType, Object v){
        TBAttribute ret = new TBAttribute();
        ret.setI(i);
        ret.setT(dataType.getValue());
        ret.setV(v);

        // For VARCHAR, len counts characters, not encoded bytes, and ITVTools writes its length
        // prefix from the encoded bytes instead. A null v throws NullPointerException here.
        if(DataTypeEnum.VARCHAR == dataType){
            ret.setLen(v.toString().length());
        }else if(DataTypeEnum.BYTE_ARRAY == dataType){
            if(v instanceof String){
                ret.setLen(v.toString().length()/2);
            }else {
                // A raw byte[] sets len to its array length and is stored unconverted.
                ret.setLen(((byte[]) v).length);
            }
        }
        return ret;
    }

    public Integer getI() {
        return i;
    }

    public void setI(Integer i) {
        this.i = i;
    }

    public Integer getT() {
        return t;
    }

    public void setT(Integer t) {
        this.t = t;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    @Deprecated
    public Object getV() {
        return v;
    }

    public void setV(Object v) {
        this.v = v;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setByteArrayV(byte[] v){
        this.v = Tools.bytesToHexString(v);
    }

    /**
     * Decodes the string form of v as hex; a null value gives an empty array.
     */
    public byte[]  getAsByeArray(){
        if(this.v!=null){
            return Tools.hexStringToBytes(this.v.toString());
        }
        else {
            return new byte[]{};
        }
    }

    @Deprecated
    public byte getAsSignedByte(){
        if(this.v!=null){
            try {
                // Parsing the string form accepts boxed numbers and numeric text. Anything else,
                // or an out-of-range value such as 200, returns 0.
                return Byte.parseByte(this.v.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        else {
            return 0;
        }
    }

    @Deprecated
    public short getAsSignedShort(){
        if(this.v!=null){
            try {
                return Short.parseShort(this.v.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        else {
            return 0;
        }
    }

    @Deprecated
    public int getAsSignedInt(){
        if(this.v!=null){
            try {
                return Integer.parseInt(this.v.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        else {
            return 0;
        }
    }

    public String getAsString(){
        if(this.v!=null){
            return this.v.toString();
        }
        else {
            return "";
        }
    }

    @Deprecated
    public int getAsUnsignedByte() {
        // Unsigned byte and short values are read as int, which is wide enough for 0..255 and
        // 0..65535.
        return getAsSignedInt();
    }

    @Deprecated
    public int getAsUnsignedShort() {
        return getAsSignedInt();
    }

    @Deprecated
    public long getAsUnsignedInt() {
        if(this.v!=null){
            try {
                // Read as long, so values above Integer.MAX_VALUE, such as 4294967295, come back
                // intact.
                return Long.parseLong(this.v.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        else {
            return 0;
        }
    }

    /**
     *
     * @return
     * type is byte, short, uint, int (signed or unsigned) will return correct value, other types return 0
     *
     */
    public long getAsNumber(){
        // A missing or unknown type gives 0. For example, SHORT with v 40000 returns 40000, while
        // FLOAT returns 0 even when a value is set.
        if(this.getT() == null){
            return 0;
        }

        int datatype = this.getT();
        DataTypeEnum type = DataTypeEnum.getDataType(datatype);
        if(type == null){
            return 0;
        }

        switch (type){
            case BYTE:
                return this.getAsUnsignedByte();
            case SIGNED_BYTE:
                return this.getAsSignedByte();
            case SHORT:
                return this.getAsUnsignedShort();
            case SIGNED_SHORT:
                return this.getAsSignedShort();
            case INT:
                return this.getAsUnsignedInt();
            case SIGNED_INT:
                return this.getAsSignedInt();
            default:
                return 0;
        }
    }

    public float getAsFloat(){
        if(this.v!=null){
            try {
                return Float.parseFloat(this.v.toString());
            }catch (Exception e){
                e.printStackTrace();
                return 0;
            }
        }
        else {
            return 0f;
        }
    }

    public boolean getAsBool(){
        if(this.getT() == null){
            return false;
        }
        // True only when v parses to exactly 1: "1" is true, while "2" or "true" is false.
        return 1==this.getAsSignedByte();
    }

    @Override
    public String toString() {
        // The name n is not printed, and len appears under the key l.
        final StringBuilder sb = new StringBuilder("TBAttribute{");
        sb.append("i=").append(i);
        sb.append(", l=").append(len);
        sb.append(", t=").append(t);
        sb.append(", v=").append(v);
        sb.append('}');
        return sb.toString();
    }
}
