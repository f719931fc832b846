/*
 * Controls the mesh connection: auto-connect with or without a given device list, read each node's
 * state as INodeInfo, and link to the cloud device manager.
 */
package com.velrivik.tsmart.interfaces;

import java.util.List;

public interface ISigMeshManager {
    /**
     * 自动连接
     */
    void autoConnect();

    void autoConnect(List<ITBDevice> devices,boolean must);

    /**
     * 获取节点数据信息
     * @return  节点数据集合
     */
    List<INodeInfo> getNodeInfo();

    /**
     * 关联到CloudDeviceManager
     *
     * @param cloudDeviceManager
     */
    void setCloudDeviceManager(ICloudDeviceManager cloudDeviceManager);
}
