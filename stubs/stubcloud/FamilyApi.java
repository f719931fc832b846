package stubcloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubcloud.StubCloudServer.*;

/**
 * Part of the stand-in for the vendor cloud (see StubCloudServer): families, rooms, members, family
 * invites and QR codes, location, weather (where: the family's location) and the family counts
 * (TSmartFamily's endpoints). userType 1 is the owner, 2 a member.
 */
final class FamilyApi {
    private final StubCloudServer s;
    /** Family QR content -> familyId. */
    private final Map<String, String> qrCodes = new HashMap<>();

    FamilyApi(StubCloudServer s) {
        this.s = s;
        s.user("/family/list", this::familyList);
        s.user("/family/addFamily", this::addFamily);
        s.user("/family/addFamily/2.2.1", this::addFamily);
        s.user("/family/editFamilyName", this::editFamilyName);
        s.user("/family/leave", this::leave);
        s.user("/family/addRoom", this::addRoom);
        s.user("/family/deleteRoom", this::deleteRoom);
        s.user("/family/editRoomName", this::editRoomName);
        s.user("/family/room/setting", this::roomSetting);
        s.user("/family/roomList", this::roomList);
        s.user("/family/acc/member/addv2", this::addMember);
        s.user("/family/invite/accept", this::inviteAccept);
        s.user("/family/editMemberName", this::editMemberName);
        s.user("/family/removeMember", this::removeMember);
        s.user("/family/setUserType", this::setUserType);
        s.user("/family/memberList", this::memberList);
        s.user("/family/recentMember", this::recentMember);
        s.user("/family/qrCode/content/get", this::qrCodeGet);
        s.user("/family/qr/member/add", this::qrMemberAdd);
        s.user("/family/set/location", this::setLocation);
        s.user("/family/set/locationId", this::setLocationId);
        s.user("/family/get/location", this::getLocation);
        s.user("/family/device/count", this::deviceCount);
        s.user("/family/get/weather", this::weather);
    }

    /** The caller's families, with the caller's userType and invite state (flag 2 = invited). */
    private Object familyList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject row : s.members) {
            if (!is(row, "userId", call.userId())) continue;
            JsonObject family = s.families.get(text(row, "familyId")).deepCopy();
            family.remove("ownerId");
            family.add("userType", row.get("userType"));
            family.add("flag", row.get("flag"));
            family.add("inviteId", row.get("inviteId"));
            family.add("sender", row.get("sender"));
            family.addProperty("roomNum", rooms(text(family, "id")).size());
            list.add(family);
        }
        return list;
    }

    /** roomNames is a list of names; the 2.2.1 form sends rooms, a list of room objects. */
    private Object addFamily(Call call) {
        String id = s.newId();
        s.families.put(id, obj("id", id, "familyName", call.need("familyName"), "ownerId", call.userId()));
        s.members.add(obj("familyId", id, "userId", call.userId(), "nickName", text(call.user, "name"),
                "userType", 1, "memberType", 0, "flag", 0));
        addRooms(call, id);
        return obj("id", id);
    }

    private void addRooms(Call call, String familyId) {
        for (String key : new String[]{"roomNames", "rooms"}) {
            JsonElement names = call.body.get(key);
            if (names == null || !names.isJsonArray()) continue;
            for (JsonElement name : names.getAsJsonArray()) {
                if (name.isJsonObject()) {
                    JsonObject room = name.getAsJsonObject();
                    newRoom(familyId, text(room, room.has("roomName") ? "roomName" : "name"), text(room, "image"));
                } else {
                    newRoom(familyId, name.getAsString(), call.str("image"));
                }
            }
        }
    }

    static JsonObject newRoom(StubCloudServer s, String familyId, String roomName, String image) {
        String id = s.newId();
        JsonObject room = obj("id", id, "familyId", familyId, "roomName", roomName, "image", image);
        s.rooms.put(id, room);
        return room;
    }

    private JsonObject newRoom(String familyId, String roomName, String image) {
        return newRoom(s, familyId, roomName, image);
    }

    private List<JsonObject> rooms(String familyId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : s.rooms.values()) if (is(room, "familyId", familyId)) list.add(room);
        return list;
    }

    /** The room, if it is in one of the caller's families. */
    private JsonObject room(Call call, String roomId) {
        JsonObject room = roomId == null ? null : s.rooms.get(roomId);
        if (room == null) throw new CloudError(FAIL, "Room not found");
        s.family(call, text(room, "familyId"));
        return room;
    }

    private Object editFamilyName(Call call) {
        s.family(call, call.need("familyId")).addProperty("familyName", call.need("familyName"));
        return null;
    }

    /** A member leaves; when the owner leaves, the family goes with its rooms and members. */
    private Object leave(Call call) {
        String familyId = call.need("familyId");
        JsonObject family = s.family(call, familyId);
        if (is(family, "ownerId", call.userId())) {
            s.families.remove(familyId);
            s.rooms.values().removeIf(room -> is(room, "familyId", familyId));
            s.members.removeIf(row -> is(row, "familyId", familyId));
        } else {
            s.members.remove(s.member(familyId, call.userId()));
        }
        return null;
    }

    private Object addRoom(Call call) {
        String familyId = call.need("familyId");
        s.family(call, familyId);
        addRooms(call, familyId);
        return null;
    }

    /** Devices of a deleted room stay in the family without a room. */
    private Object deleteRoom(Call call) {
        JsonObject room = room(call, call.need("roomId"));
        s.rooms.remove(text(room, "id"));
        for (JsonObject device : s.devices.values()) {
            if (is(device, "roomId", text(room, "id"))) device.remove("roomId");
        }
        return null;
    }

    private Object editRoomName(Call call) {
        room(call, call.need("roomId")).addProperty("roomName", call.need("roomName"));
        return null;
    }

    /** The room id comes under "id", its family's under "familyId". */
    private Object roomSetting(Call call) {
        JsonObject room = room(call, call.need("id"));
        if (!is(room, "familyId", call.str("familyId"))) throw new CloudError(FAIL, "Room not found");
        if (call.str("roomName") != null) room.addProperty("roomName", call.str("roomName"));
        if (call.str("image") != null) room.addProperty("image", call.str("image"));
        return null;
    }

    private Object roomList(Call call) {
        String familyId = call.need("familyId");
        s.family(call, familyId);
        JsonArray list = new JsonArray();
        for (JsonObject room : rooms(familyId)) {
            JsonObject copy = room.deepCopy();
            int count = 0;
            for (JsonObject device : s.devices.values()) if (is(device, "roomId", text(room, "id"))) count++;
            copy.addProperty("deviceNum", count);
            list.add(copy);
        }
        return list;
    }

    /** Invites a registered account; it sees the family with flag 2 until it accepts. */
    private Object addMember(Call call) {
        String familyId = call.need("familyId");
        s.family(call, familyId);
        JsonObject invitee = s.account(call.need("accNumber"));
        if (invitee == null) throw new CloudError(FAIL, "The account is not registered");
        String userId = text(invitee, "id");
        if (userId.equals(call.userId())) throw new CloudError(QR_CAN_NOT_INVITE_SELF, "You can't invite yourself");
        if (s.member(familyId, userId) != null) throw new CloudError(QR_ALREADY_IN_FAMILY, "Already in this family");
        String inviteId = s.newId();
        String name = call.str("nickName");
        s.members.add(obj("familyId", familyId, "userId", userId, "nickName", name != null ? name : text(invitee, "name"),
                "userType", call.num("userType", 2), "memberType", 0, "flag", 2, "inviteId", inviteId,
                "sender", text(call.user, "name")));
        return null;
    }

    /** status 1 accepts the invite, anything else refuses it. */
    private Object inviteAccept(Call call) {
        String inviteId = call.need("inviteId");
        for (JsonObject row : s.members) {
            if (is(row, "inviteId", inviteId) && is(row, "userId", call.userId()) && is(row, "flag", "2")) {
                if (call.num("status", 0) == 1) row.addProperty("flag", 0);
                else s.members.remove(row);
                return null;
            }
        }
        throw new CloudError(FAIL, "Invitation not found");
    }

    private JsonObject otherMember(Call call) {
        String familyId = call.need("familyId");
        s.family(call, familyId);
        JsonObject row = s.member(familyId, call.need("userId"));
        if (row == null) throw new CloudError(FAIL, "Member not found");
        return row;
    }

    private Object editMemberName(Call call) {
        otherMember(call).addProperty("nickName", call.need("memberName"));
        return null;
    }

    private Object removeMember(Call call) {
        JsonObject row = otherMember(call);
        if (is(s.families.get(text(row, "familyId")), "ownerId", text(row, "userId"))) {
            throw new CloudError(FAIL, "The owner can't be removed");
        }
        s.members.remove(row);
        return null;
    }

    private Object setUserType(Call call) {
        otherMember(call).addProperty("userType", call.num("userType", 2));
        return null;
    }

    private JsonObject memberView(JsonObject row) {
        JsonObject user = s.users.get(text(row, "userId"));
        JsonObject view = row.deepCopy();
        view.addProperty("memberName", text(row, "nickName"));
        if (user != null) {
            view.add("phone", user.get("phone"));
            view.add("email", user.get("email"));
            view.add("avatar", user.get("avatar"));
            view.add("name", user.get("name"));
        }
        return view;
    }

    private Object memberList(Call call) {
        String familyId = call.need("familyId");
        s.family(call, familyId);
        JsonArray list = new JsonArray();
        for (JsonObject row : s.members) if (is(row, "familyId", familyId)) list.add(memberView(row));
        return list;
    }

    /** The other members of the caller's families, once each. */
    private Object recentMember(Call call) {
        Map<String, JsonObject> others = new LinkedHashMap<>();
        for (JsonObject mine : s.members) {
            if (!is(mine, "userId", call.userId()) || is(mine, "flag", "2")) continue;
            for (JsonObject row : s.members) {
                if (is(row, "familyId", text(mine, "familyId")) && !is(row, "userId", call.userId())) {
                    others.put(text(row, "userId"), memberView(row));
                }
            }
        }
        return array(others.values());
    }

    /** The content of the family's QR code, to be scanned by the one who joins. */
    private Object qrCodeGet(Call call) {
        String familyId = call.need("familyId");
        s.family(call, familyId);
        String content = "family:" + familyId + ":" + Integer.toHexString(s.random.nextInt());
        qrCodes.put(content, familyId);
        return content;
    }

    /** Joins the family of the scanned QR content (sent under userId). */
    private Object qrMemberAdd(Call call) {
        String familyId = qrCodes.get(call.need("userId"));
        if (familyId == null || !s.families.containsKey(familyId)) throw new CloudError(QR_INVALID, "The QR code is invalid");
        JsonObject row = s.member(familyId, call.userId());
        if (row != null && is(s.families.get(familyId), "ownerId", call.userId())) {
            throw new CloudError(QR_CAN_NOT_INVITE_SELF, "You can't invite yourself");
        }
        if (row != null) throw new CloudError(QR_ALREADY_IN_FAMILY, "Already in this family");
        s.members.add(obj("familyId", familyId, "userId", call.userId(), "nickName", text(call.user, "name"),
                "userType", 2, "memberType", 0, "flag", 0));
        return null;
    }

    private Object setLocation(Call call) {
        JsonObject family = s.family(call, call.need("id"));
        family.addProperty("longitude", call.str("longitude"));
        family.addProperty("latotide", call.str("latitude"));
        family.addProperty("country", call.str("country"));
        family.addProperty("city", call.str("city"));
        return null;
    }

    private Object setLocationId(Call call) {
        s.family(call, call.need("id")).addProperty("locationId", call.need("locationId"));
        return null;
    }

    private Object getLocation(Call call) {
        JsonObject family = s.family(call, call.need("id"));
        return obj("longitude", text(family, "longitude"), "latitude", text(family, "latotide"));
    }

    /** Where the family's weather is: its location (or location id); refused until it has set one. */
    private Object weather(Call call) {
        JsonObject family = s.family(call, call.need("id"));
        if (text(family, "longitude") == null && text(family, "city") == null && text(family, "locationId") == null) {
            throw new CloudError(FAIL, "The family has not set its location");
        }
        return obj("locationId", text(family, "locationId"), "country", text(family, "country"), "city", text(family, "city"),
                "longitude", text(family, "longitude"), "latitude", text(family, "latotide"));
    }

    private Object deviceCount(Call call) {
        String familyId = call.need("familyId");
        s.family(call, familyId);
        String roomId = call.str("roomId");
        int count = 0;
        for (JsonObject device : s.devices.values()) {
            if (is(device, "familyId", familyId) && (roomId == null || roomId.isEmpty() || is(device, "roomId", roomId))) count++;
        }
        return count;
    }
}
