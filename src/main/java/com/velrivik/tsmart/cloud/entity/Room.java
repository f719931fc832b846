package com.velrivik.tsmart.cloud.entity;

/**
 * A room sent with a new family (/family/addFamily/2.2.1).
 */
public class Room {
    private String roomName;

    public Room(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomName() {
        return roomName;
    }
}
