package com.velrivik.tsmart.interfaces;

import com.google.gson.JsonObject;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.tsmart.cloud.entity.MessageEntity;

import java.util.Map;

/**
 * 消息管理
 */
public interface ITSmartMessage {

    /**
     * 系统消息
     *
     * @param page     页
     * @param pageSize 页尺寸
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask systemMessageList(int page, int pageSize, HttpPageDataCallback<MessageEntity> rec);

    /**
     * 消息未读列表
     *
     * @param page     页
     * @param pageSize 页尺寸
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask systemMessageUnReadList(int page, int pageSize, HttpPageDataCallback<MessageEntity> rec);

    /**
     * 系统消息详情
     *
     * @param messageId 消息id
     * @param rec       回调
     * @return HttpTask
     */
    HttpTask systemMessageDetail(String messageId, HttpFormatCallback<MessageEntity> rec);

    /**
     * 系统消息删除
     *
     * @param array 消息id列表
     * @param rec   回调
     * @return HttpTask
     */
    HttpTask systemMessageDelete(final String[] array, HttpFormatCallback<JsonObject> rec);

    /**
     * 所有系统消息已读
     *
     * @param rec 回调
     * @return HttpTask
     */
    HttpTask systemMessageAllRead(HttpFormatCallback<JsonObject> rec);

    /**
     * 查询家庭消息列表
     *
     * @param familyId 家庭id
     * @param page     页
     * @param pageSize 页尺寸
     * @param type     类型
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask familyMessageList(String familyId, int page, int pageSize, Integer type, HttpPageDataCallback<MessageEntity> rec);

    /**
     * 家庭消息删除
     *
     * @param messageId 消息id
     * @param rec       回调
     * @return HttpTask
     */
    HttpTask familyMessageDelete(String messageId, HttpFormatCallback<JsonObject> rec);

    /**
     * 家庭消息已读
     *
     * @param familyId 家庭id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask familyMessageAllReaded(String familyId, HttpFormatCallback<JsonObject> rec);

    /**
     * 设备消息列表
     *
     * @param page     页
     * @param pageSize 页尺寸
     * @param type     类型 保留
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask deviceMessageList221(int page, int pageSize, Integer type, HttpPageDataCallback<MessageEntity> rec);

    /**
     * 设备消息删除
     *
     * @param msgId 消息id
     * @param rec   回调
     * @return HttpTask
     */
    HttpTask deviceMessageDelete(String msgId, HttpFormatCallback<JsonObject> rec);

    /**
     * 确认所有设备消息已读
     *
     * @param devId 设备id
     * @param rec   回调
     * @return HttpTask
     */
    HttpTask deviceMessageAllReaded(String devId, HttpFormatCallback<JsonObject> rec);

    /**
     * 设备消息列表
     *
     * @param devId    设备id
     * @param page     页
     * @param pageSize 页尺寸
     * @param type     类型
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask deviceMessageList(String devId, int page, int pageSize, Integer type, HttpPageDataCallback<MessageEntity> rec);

    /**
     * 消息被静音
     *
     * @param type    通用或家庭消息、设备消息
     * @param onAlert 0：关，1：开 关闭代表接收到的消息被静音。
     * @param rec     回调
     * @return HttpTask
     */
    HttpTask setMessageSwitch(int type, int onAlert, HttpFormatCallback<JsonObject> rec);

    /**
     * 获取设置开关状态
     *
     * @param rec 回调
     * @return HttpTask
     */
    HttpTask getMessageSwitch(HttpFormatCallback<Map<String, Integer>> rec);
}
