/*
 * Plain mutable record holding map and path strings with their numeric ids and offsets, plus
 * device, record and user ids. It has no serialization of its own, and its only logic is toString,
 * which prints every field.
 */
package com.velrivik.tsmart.cloud.entity;

public class LastMapAndPathData {
    private String map;
    private String path;
    /**
     * The int fields default to 0, so an instance that was never filled reports mapId, pathId and
     * both offsets as 0, the same as real zero values.
     */
    private int mapId;
    private int mapOffset;
    private int pathOffset;
    private String deviceId;
    private String id;
    private int pathId;
    private String uid;

    public String getDeviceId() {
        return deviceId;
    }

    public String getId() {
        return id;
    }

    public String getMap() {
        return map;
    }

    public int getMapId() {
        return mapId;
    }

    public int getMapOffset() {
        return mapOffset;
    }

    public String getPath() {
        return path;
    }

    public int getPathId() {
        return pathId;
    }

    public int getPathOffset() {
        return pathOffset;
    }

    public String getUid() {
        return uid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setMapOffset(int mapOffset) {
        this.mapOffset = mapOffset;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPathId(int pathId) {
        this.pathId = pathId;
    }

    public void setPathOffset(int pathOffset) {
        this.pathOffset = pathOffset;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not, so mapId 3 with map "abc"
        // prints map='abc' and mapId=3. A null field prints as 'null', the same as the literal
        // text null. The whole map and path strings are included, so the output grows with them.
        return "LastMapAndPathData{" +
                "map='" + map + '\'' +
                ", path='" + path + '\'' +
                ", mapId=" + mapId +
                ", mapOffset=" + mapOffset +
                ", pathOffset=" + pathOffset +
                ", deviceId='" + deviceId + '\'' +
                ", id='" + id + '\'' +
                ", pathId=" + pathId +
                ", uid='" + uid + '\'' +
                '}';
    }
}
