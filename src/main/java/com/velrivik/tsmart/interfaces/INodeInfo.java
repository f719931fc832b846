/*
 * A mesh node's address and on/off state, plus the constants for those state values.
 */
package com.velrivik.tsmart.interfaces;

public interface INodeInfo {

    public static final int ON_OFF_STATE_OFF = 0x00;
    public static final int ON_OFF_STATE_ON = 0x01;
    /**
     * Offline uses -1, outside the 0/1 switch values, so it cannot be confused with off.
     */
    public static final int ON_OFF_STATE_OFFLINE = -1;

    int getMeshAddress();

    /**
     * 该Mesh节点的开关状态{@link INodeInfo#ON_OFF_STATE_OFF}、{@link INodeInfo#ON_OFF_STATE_ON}、{@link INodeInfo#ON_OFF_STATE_OFFLINE}
     *
     * @return
     */
    int getOnOff();

}
