package stubcloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubcloud.StubCloudServer.*;

/**
 * Part of the stand-in for the vendor cloud (see StubCloudServer): feedback on a device, the districts
 * with weather, and repair bills (TSmartOther's endpoints). The districts are the countries and
 * cities the families have set as their location. A repair bill's pictures are stored like uploads
 * and listed by name under files; a bill not yet read since it was created or changed lights the red
 * point.
 */
final class OtherApi {
    private final StubCloudServer s;
    private final Map<String, JsonObject> bills = new LinkedHashMap<>();

    OtherApi(StubCloudServer s) {
        this.s = s;
        s.user("/feedback/save", call -> {
            s.feedback.add(obj("userId", call.userId(), "phone", call.str("link"), "describe", call.need("describe"), "time", now(),
                    "type", call.num("type", 0), "deviceId", device(call)));
            return null;
        });
        s.user("/district/v2/weather/list", this::districts);
        s.user("/repair/bill/create", call -> {
            JsonObject bill = obj("id", s.newId(), "userId", call.userId(), "files", new JsonArray(), "createTime", now());
            edit(call, bill);
            bills.put(text(bill, "id"), bill);
            return obj("id", text(bill, "id"));
        });
        s.user("/repair/bill/modify", call -> edit(call, bill(call)));
        s.user("/repair/bill/list", call -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject bill : bills.values()) if (is(bill, "userId", call.userId())) mine.add(0, bill);
            return page(mine, call);
        });
        s.user("/repair/bill/detail", call -> {
            JsonObject bill = bill(call);
            bill.addProperty("read", true);
            return bill;
        });
        s.user("/repair/redPoint/show", call -> {
            for (JsonObject bill : bills.values()) if (is(bill, "userId", call.userId()) && is(bill, "read", "false")) return true;
            return false;
        });
    }

    /** The deviceId the call sends, if any, once it is known to be the caller's. */
    private String device(Call call) {
        String id = call.str("deviceId");
        JsonObject device = DeviceApi.byKey(s, id);
        if (id != null && (device == null || !DeviceApi.visible(s, call.userId(), device))) {
            throw new CloudError(DEVICE_NOT_EXIST, "The device is not in your account");
        }
        return id;
    }

    private JsonObject bill(Call call) {
        JsonObject bill = bills.get(call.need("id"));
        if (bill == null || !is(bill, "userId", call.userId())) throw new CloudError(FAIL, "Repair bill not found");
        return bill;
    }

    /** Stores the sent fields and pictures (files), drops the pictures named in deleteImageIds. */
    private Object edit(Call call, JsonObject bill) {
        device(call);
        for (String key : new String[]{"linkman", "phone", "addr", "addrDetail", "deviceId", "faultDesc", "notes"}) {
            if (call.str(key) != null) bill.addProperty(key, call.str(key));
        }
        if (text(bill, "linkman") == null || text(bill, "phone") == null) throw new CloudError(ARGUMENT_EMPTY, "linkman and phone are needed");
        JsonArray files = bill.getAsJsonArray("files");
        for (String id : call.ids("deleteImageIds")) files.remove(new JsonPrimitive(id));
        for (String file : call.ids("files")) files.add(file);
        bill.addProperty("read", false);
        bill.addProperty("updateTime", now());
        return null;
    }

    /** parentId empty: the countries; a country: its cities. */
    private Object districts(Call call) {
        String parentId = call.str("parentId");
        Map<String, JsonElement> list = new LinkedHashMap<>();
        for (JsonObject family : s.families.values()) {
            String country = text(family, "country");
            String city = text(family, "city");
            if (country == null) continue;
            if (parentId == null || parentId.isEmpty()) {
                list.put(country, obj("id", country, "parentId", "", "type", 1, "cnName", country, "enName", country));
            } else if (parentId.equals(country) && city != null) {
                list.put(country + "/" + city, obj("id", country + "/" + city, "parentId", country, "type", 2, "cnName", city, "enName", city));
            }
        }
        return array(list.values());
    }
}
