/*
 * Generic event carrying an action string plus one int, float, string and object argument. It is
 * Parcelable: the five fields are written and read in declaration order, and the object goes in as
 * a nested Parcelable. toString prints all five fields for logging.
 */
package com.velrivik.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class XgEvent implements Parcelable {

    public static final Creator<XgEvent> CREATOR = new Creator<XgEvent>() {
        @Override
        public XgEvent createFromParcel(Parcel source) {
            return new XgEvent(source);
        }

        @Override
        public XgEvent[] newArray(int size) {
            return new XgEvent[size];
        }
    };
    private String action;
    private int intArg;
    private float floatArg;
    /**
     * The capitalised name is used by the matching getter and setter, setStrArg and getStrArg, and
     * in the parcel order.
     */
    private String StrArg;
    /**
     * Any object can be stored, but only null or a Parcelable survives writeToParcel.
     */
    private Object objArg;

    public XgEvent() {
    }

    public String getAction() {
        return action;
    }

    public float getFloatArg() {
        return floatArg;
    }

    public int getIntArg() {
        return intArg;
    }

    public Object getObjArg() {
        return objArg;
    }

    public String getStrArg() {
        return StrArg;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setFloatArg(float floatArg) {
        this.floatArg = floatArg;
    }

    public void setIntArg(int intArg) {
        this.intArg = intArg;
    }

    public void setObjArg(Object objArg) {
        this.objArg = objArg;
    }

    public void setStrArg(String strArg) {
        StrArg = strArg;
    }

    @Override
    public String toString() {
        // Concatenation shows a null string or object as "null".
        return "XgEvent{" +
                "action='" + action + '\'' +
                ", intArg=" + intArg +
                ", floatArg=" + floatArg +
                ", StrArg='" + StrArg + '\'' +
                ", objArg=" + objArg +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeInt(this.intArg);
        dest.writeFloat(this.floatArg);
        dest.writeString(this.StrArg);
        // The cast requires objArg to be null or a Parcelable. Any other object throws
        // ClassCastException during writing.
        dest.writeParcelable((Parcelable) this.objArg, flags);
    }

    public XgEvent(Parcel in) {
        this.action = in.readString();
        this.intArg = in.readInt();
        this.floatArg = in.readFloat();
        this.StrArg = in.readString();
        // Rebuilds the object with XgEvent's class loader, so the object's class has to be
        // loadable from that loader.
        this.objArg = in.readParcelable(XgEvent.class.getClassLoader());
    }
}
