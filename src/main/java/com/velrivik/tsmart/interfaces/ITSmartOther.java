package com.velrivik.tsmart.interfaces;

import com.google.gson.JsonObject;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.tsmart.cloud.entity.DistrictWeatherEntity;
import com.velrivik.tsmart.cloud.entity.RepairBillEntity;

import java.io.File;
import java.util.List;

/**
 * Weather, feedback and repair-bill calls, all asynchronous through HttpTask, with no release()
 * declared. repairBillCreate and repairBillModify take a filePath String alongside a List of File.
 * repairBillModify also takes images as a String beside imageList as a List, and catId beside
 * categoryId. Those neighbouring Strings share a type, so the compiler will not flag a swap.
 */
public interface ITSmartOther {
    /**
     * 获取某一地区的天气数据
     *
     * @param districtCentralParentCode 区域中心父编码 3202110000
     * @param rec                       回调
     * @return HttpTask
     */
    HttpTask districtWeatherList(String districtCentralParentCode, HttpFormatCallback<List<DistrictWeatherEntity>> rec);

    /**
     * 用户发送反馈
     *
     * @param feedbackType 反馈类型
     * @param message      消息
     * @param contact      联系人
     * @param remark       备注
     * @param rec          回调
     * @return HttpTask
     */
    HttpTask appUserFeedback(int feedbackType, String message, String contact, String remark, HttpFormatCallback<JsonObject> rec);

    /**
     * 保修新增
     *
     * @param catId    目录id
     * @param devId    设备id
     * @param model    产品型号
     * @param address  详细地址
     * @param extra    额外的其他信息
     * @param filePath 上传的文件路径
     * @param files    上传的文件
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask repairBillCreate(String catId, String devId, String model, String address, String extra, String filePath, String method, List<File> files, HttpFormatCallback<JsonObject> rec);

    /**
     * 保修单列表
     *
     * @param page     页
     * @param pageSize 页尺寸
     * @param rec      回调
     * @return HttpTask
     */
    HttpTask repairBillList(int page, int pageSize, HttpPageDataCallback<RepairBillEntity> rec);

    /**
     * 保修单查看详情
     *
     * @param eBillId 服务单id
     * @param rec     回调
     * @return HttpTask
     */
    HttpTask repairBillDetail(String eBillId, HttpFormatCallback<RepairBillEntity> rec);

    /**
     * 服务单更新
     *
     * @param eBillId    服务单id
     * @param model      产品型号
     * @param catId      目录id
     * @param extra      额外的其他信息
     * @param filePath   上传文件路径
     * @param images     图片
     * @param backBillId backBillId
     * @param files      上传的文件
     * @param imageList  图片列表
     * @param rec        回调
     * @return HttpTask
     */
    HttpTask repairBillModify(String eBillId, String model, String catId, String extra, String filePath, String images, String backBillId, String categoryId, List<File> files, List<String> imageList, HttpFormatCallback<JsonObject> rec);

    /**
     * 是否存在服务单
     *
     * @param rec 回调
     * @return HttpTask
     */
    HttpTask repairRedPoint(HttpFormatCallback<Boolean> rec);
}
