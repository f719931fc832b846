package com.velrivik.tsmart.interfaces;

import com.google.gson.JsonObject;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.tsmart.cloud.entity.MeshEntity;

/**
 * Mesh network calls. Unlike the device, family and group interfaces, this one declares no
 * release(). Every method is asynchronous, returning an HttpTask and reporting through an
 * HttpFormatCallback. meshGatewayAdd and getUnicastAddress deliver a String, meshCreateOrGet a
 * MeshEntity, and the rest JsonObject. addMeshNode takes seven Strings before nodeType, starting with
 * familyId and then netId, so argument order must follow the signature exactly.
 */
public interface ITSmartMesh {
    /**
     * 分配mesh节点
     *
     * @param netId    网络id
     * @param devId    设备id
     * @param unicast  mesh地址
     * @param pid      产品id
     * @param hexVid   uuid
     * @param hexMac   mac
     * @param nodeType 节点类型
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask addMeshNode(String familyId, String netId, String devId, String unicast, String pid, String hexVid, String hexMac, int nodeType, HttpFormatCallback<JsonObject> rec);

    /**
     * 移除mesh节点
     *
     * @param id  id
     * @param rec 回调
     * @return HttpTask
     */
    HttpTask deleteMeshNode(String id, HttpFormatCallback<JsonObject> rec);

    /**
     * 分配mesh节点地址
     *
     * @param meshId mesh id
     * @param count  数量
     * @param rec    回调
     * @return HttpTask
     */
    HttpTask getUnicastAddress(String meshId, int count, HttpFormatCallback<String> rec);

    /**
     * 获取mesh网络新入网
     *
     * @param familyId   家庭id
     * @param deviceId   设备id
     * @param mac        设备mac
     * @param pid        产品id
     * @param productKey 产品key
     * @param netId      网络id
     * @param rec        回调
     * @return HttpTask
     */
    HttpTask meshGatewayAdd(String familyId, String deviceId, String mac, String pid, String productKey, String netId, HttpFormatCallback<String> rec);

    /**
     * 移除蓝牙网关
     *
     * @param familyId 家庭id
     * @param deviceId 设备id
     * @param code     产品codeKey
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask meshGatewayRemove(String familyId, String deviceId, String code, HttpFormatCallback<JsonObject> rec);

    /**
     * 新增或获取网络
     *
     * @param familyId 家庭id
     * @param netName  mesh网络名称（默认为：familyId_meshId）
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask meshCreateOrGet(String familyId, String netName, HttpFormatCallback<MeshEntity> rec);
}
