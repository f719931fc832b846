package com.velrivik.tsmart.interfaces;

import com.google.gson.JsonObject;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.tsmart.cloud.entity.CustomSceneEntity;
import com.velrivik.tsmart.cloud.entity.DeviceSceneLinkageIdListEntity;
import com.velrivik.tsmart.cloud.entity.LinkageEntity;
import com.velrivik.tsmart.cloud.entity.SceneActionRec;
import com.velrivik.tsmart.cloud.entity.SceneEntity;

import java.util.List;

/**
 * Scene and linkage calls, with no release() declared. addLinkage and editLinkage take the Integer
 * type before conditionExpression and actionExpression, so follow the signature order. The add
 * calls for linkage conditions, linkage actions and scene actions deliver a String, while their
 * edit and delete calls deliver JsonObject. customSceneList takes type as a String, while
 * customSceneAddOrEdit takes it as an Integer.
 */
public interface ITSmartSceneLinkage {
    /**
     * 获取情景绑定的设备id列表
     *
     * @param cdIds 联动或情景id列表
     * @param rec   回调
     * @return HttpTask
     */
    HttpTask getDeviceSceneIdList(List<String> cdIds, HttpFormatCallback<List<DeviceSceneLinkageIdListEntity>> rec);

    /**
     * 获取联动绑定的设备id列表
     *
     * @param cdIds 联动或情景id列表
     * @param rec   回调
     * @return HttpTask
     */
    HttpTask getDeviceLinkageIdList(List<String> cdIds, HttpFormatCallback<List<DeviceSceneLinkageIdListEntity>> rec);

    /**
     * 新增联动
     *
     * @param familyId            家庭id
     * @param name                联动名称
     * @param icon                联动图标
     * @param conditionExpression
     * @param actionExpression
     * @param type
     * @param rec                 回调
     * @return HttpTask
     */
    HttpTask addLinkage(String familyId, String name, String icon, Integer type, String conditionExpression, String actionExpression, HttpFormatCallback<JsonObject> rec);

    /**
     * Delivers a String for a linkage id. getSceneId below is the scene counterpart with the same
     * shape.
     */
    HttpTask getLinkageId(String linkageId, HttpFormatCallback<String> rec);

    /**
     * Scene counterpart of getLinkageId: a String goes in and a String is delivered.
     */
    HttpTask getSceneId(String sceneId, HttpFormatCallback<String> rec);

    /**
     * 联动查询
     *
     * @param familyId 家庭id
     * @param page     页面
     * @param size     页面尺寸
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask linkageList(String familyId, int page, int size, HttpPageDataCallback<LinkageEntity> rec);

    /**
     * 联动详情
     *
     * @param linkageId 联动id
     * @param familyId  家庭id
     * @param rec       回调
     * @return HttpTask
     */
    HttpTask linkageDetail(String linkageId, String familyId, HttpFormatCallback<LinkageEntity> rec);

    /**
     * 编辑联动
     *
     * @param linkageId           联动id
     * @param familyId            家庭id
     * @param name                联动名称
     * @param icon                联动图标
     * @param conditionExpression
     * @param actionExpression
     * @param type
     * @param rec                 回调
     * @return HttpTask
     */
    HttpTask editLinkage(String linkageId, String familyId, String name, String icon, Integer type, String conditionExpression, String actionExpression, HttpFormatCallback<JsonObject> rec);

    /**
     * 删除联动
     *
     * @param linkageId 联动id
     * @param familyId  家庭id
     * @param rec       回调
     * @return HttpTask
     */
    HttpTask deleteLinkage(String linkageId, String familyId, HttpFormatCallback<JsonObject> rec);

    /**
     * 联动启动&停止&取消定时启动
     *
     * @param linkageId 联动id
     * @param type      类型
     * @param familyId  家庭id
     * @param rec       回调
     * @return HttpTask
     */
    HttpTask linkageExecute(String linkageId, String familyId, Integer type, HttpFormatCallback<JsonObject> rec);

    /**
     * 新增联动条件
     *
     * @param linkageId
     * @param param1
     * @param conType
     * @param entityType
     * @param conParam
     * @param unit
     * @param rec
     * @return HttpTask
     */
    HttpTask addLinkageCondition(String name, String linkageId, Integer param1, Integer conType, Integer entityType, String conParam, String unit, HttpFormatCallback<String> rec);

    /**
     * 编辑联动条件
     *
     * @param linkCId    联动条件id
     * @param eId        设备id
     * @param exprType   表达式类型 1 ～ 3
     * @param expression 表达式
     * @param entityType 实体类型
     * @param extra      内容
     * @param rec        回调
     * @return HttpTask
     */
    HttpTask editLinkageCondition(String linkCId, String eId, Integer exprType, Integer expression, Integer entityType, String extra, String unit, HttpFormatCallback<JsonObject> rec);

    /**
     * 联动条件删除
     *
     * @param linkCId 联动条件id
     * @param linkId  联动id
     * @param rec     回调
     * @return HttpTask
     */
    HttpTask deleteLinkageCondition(String linkCId, String linkId, HttpFormatCallback<JsonObject> rec);

    /**
     * 新增联动动作
     *
     * @param conParam
     * @param conType
     * @param conParam1
     * @param conParam2
     * @param entityType
     * @param StrCon3
     * @param rec
     * @return HttpTask
     */
    HttpTask addLinkageAction(String conParam, Integer conType, String conParam1, String conParam2, Integer entityType, String StrCon3, HttpFormatCallback<String> rec);

    /**
     * 编辑联动动作
     *
     * @param cid         联动id
     * @param expressType 表达式类型
     * @param eId         设备id
     * @param expression  内容
     * @param extra       内容extra [{"code": "scene_num","value": 1},{"code": "lat","value": 0}]
     * @param rec         回调
     * @return HttpTask
     */
    HttpTask editLinkageAction(String cid, Integer expressType, String eId, String expression, Integer worksheetId, String extra, HttpFormatCallback<JsonObject> rec);

    /**
     * 联动动作删除
     *
     * @param cid 联动id
     * @param eid 设备id
     * @param rec 回调
     * @return HttpTask
     */
    HttpTask deleteLinkageAction(String cid, String eid, HttpFormatCallback<JsonObject> rec);

    /**
     * 情景新增
     *
     * @param type 联动id
     * @param name
     * @param conType
     * @param param3
     * @param rec    回调
     * @return HttpTask
     */
    HttpTask addScene(String type, String name, String conP, int conType, String param3, HttpFormatCallback<JsonObject> rec);

    /**
     * Extends the five-argument addScene with param4 and a List of SceneActionRec. conType is a
     * primitive int in both overloads, so it cannot be null.
     */
    HttpTask addScene(String type, String name, String conP, int conType, String param3, String param4, List<SceneActionRec> param5, HttpFormatCallback<JsonObject> rec);

    /**
     * 情景查询
     *
     * @param familyId 家庭id
     * @param page     页
     * @param size     页尺寸
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask sceneList(String familyId, int page, int size, HttpPageDataCallback<SceneEntity> rec);

    /**
     * 情景详情
     *
     * @param sceneId 情景id
     * @param familyId
     * @param rec     回调
     * @return HttpTask
     */
    HttpTask sceneDetail(String sceneId, String familyId, HttpFormatCallback<SceneEntity> rec);

    /**
     * 情景编辑
     *
     * @param param
     * @param familyId
     * @param des
     * @param type
     * @param param4
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask editScene(String param, String familyId, String des, String type, int string, String param4, HttpFormatCallback<JsonObject> rec);

    /**
     * Adds extra and a List of SceneActionRec to the six-argument editScene. The parameter named
     * string is an int placed between Strings, so passing a String there will not compile.
     */
    HttpTask editScene(String param, String familyId, String des, String type, int string, String param4, String extra, List<SceneActionRec> param2, HttpFormatCallback<JsonObject> rec);

    /**
     * 情景删除
     *
     * @param sceneId
     * @param familyId
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask deleteScene(String sceneId, String familyId, HttpFormatCallback<JsonObject> rec);

    /**
     * 情景启动&停止&取消定时启动
     *
     * @param sceneId
     * @param type
     * @param rec    回调
     * @return HttpTask
     */
    HttpTask sceneExecute(String sceneId, int type, HttpFormatCallback<JsonObject> rec);

    /**
     * Overload without type. The other sceneExecute takes type as a primitive int, so this is the
     * only form that can be called without supplying one.
     */
    HttpTask sceneExecute(String sceneId, HttpFormatCallback<JsonObject> rec);
    /**
     * 新增情景动作
     *
     * @param sceneAldId  情景id
     * @param devId       设备id
     * @param actionValue 动作值
     * @param fadeTime    fadeTime
     * @param rec         回调
     * @return HttpTask
     */
    HttpTask addSceneAction(String sceneAldId, String devId, String actionValue, Integer fadeTime, HttpFormatCallback<String> rec);

    /**
     * 编辑情景动作
     *
     * @param cid   情景动作id
     * @param devId 设备id
     * @param param 动作内容
     * @param fade  fadeTime
     * @param rec   回调
     * @return HttpTask
     */
    HttpTask editSceneAction(String cid, String devId, String param, Integer fade, HttpFormatCallback<JsonObject> rec);

    /**
     * 删除情景动作
     *
     * @param cid   情景动作id
     * @param devId 设备id
     * @param rec   回调
     * @return HttpTask
     */
    HttpTask deleteSceneAction(String cid, String devId, HttpFormatCallback<JsonObject> rec);


    /**
     * 推荐场景列表
     *
     * @param familyId 家庭id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask recommendSceneList(final String familyId, final HttpFormatCallback<List<CustomSceneEntity>> rec);


    /**
     * 新增或修改自定义场景
     *
     * @param familyId  家庭id
     * @param deviceId  分组id
     * @param name      分组名称
     * @param category  设备id列表
     * @param iconColor 图标颜色
     * @param type      0:手动场景 1:推荐
     * @param callback  类型描述：【新增场景此值为空】
     * @param rec       回调
     * @return HttpTask
     */
    HttpTask customSceneAddOrEdit(String familyId, String deviceId, String name, String category, String iconColor, Integer type, String callback, HttpFormatCallback<JsonObject> rec);

    /**
     * 自定义场景列表
     *
     * @param type     类型：0:手动场景 1:推荐
     * @param familyId 家庭id
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask customSceneList(final String type, final String familyId, final HttpFormatCallback<List<SceneEntity>> rec);
}
