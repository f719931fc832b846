package stubcloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static stubcloud.StubCloudServer.*;

/**
 * Part of the stand-in for the vendor cloud (see StubCloudServer): the company's products with their
 * data points and panels, the panel bundles (RN versions) and firmware packages (TSmartDevice's
 * product, panel and firmware endpoints). The operator publishes them:
 * <ul>
 * <li>/product/publish {id, companyId, productTypeId, typeName, name, model, image, points: [DataPointEntity]}</li>
 * <li>/panel/rnVersion/publish {productId (none = the common bundle), version, url}</li>
 * <li>/firmware/publish {productId, type, version, originalFileName, url}</li>
 * </ul>
 * A device is offered the newest package of each firmware type of its product whose version differs
 * from the one it reported (/bluetooth/.../upload/version), with an upgrade task whose status the
 * device reports.
 */
final class ProductApi {
    private final StubCloudServer s;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final List<JsonObject> bundles = new ArrayList<>();
    private final List<JsonObject> packages = new ArrayList<>();
    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();

    ProductApi(StubCloudServer s) {
        this.s = s;
        s.open("/product/publish", call -> {
            JsonObject product = call.body.deepCopy();
            call.need("id");
            call.need("name");
            if (!product.has("points")) product.add("points", new JsonArray());
            products.put(call.str("id"), product);
            return null;
        });
        s.open("/panel/rnVersion/publish", call -> {
            bundles.add(obj("productId", call.str("productId"), "version", call.need("version"), "url", call.need("url")));
            return null;
        });
        s.open("/firmware/publish", call -> {
            product(call);
            packages.add(obj("id", s.newId(), "productId", call.str("productId"), "type", call.num("type", 0),
                    "version", call.need("version"), "originalFileName", call.need("originalFileName"), "url", call.need("url")));
            return null;
        });
        s.user("/device/app_product_category/list", this::categories);
        s.user("/device/companyProduct/list", this::categories);
        s.user("/product/appAllPointList", call -> {
            List<JsonObject> points = new ArrayList<>();
            for (JsonElement point : product(call).getAsJsonArray("points")) points.add(point.getAsJsonObject());
            return page(points, call);
        });
        s.user("/panel/selectedInfo/get", this::panel);
        s.user("/panel/selectedInfo/nonPreview/get", this::panel);
        s.user("/panel/rnVersion/get", call -> {
            JsonObject newest = null;
            for (JsonObject bundle : bundles) {
                if (Objects.equals(text(bundle, "productId"), call.str("productId"))) newest = bundle;
            }
            if (newest == null) throw new CloudError(FAIL, "No panel bundle");
            return newest;
        });
        s.user("/firmware/product/upgradePackage/get", call -> {
            String productId = text(product(call), "id");
            JsonObject newest = null;
            for (JsonObject pkg : packages) if (is(pkg, "productId", productId)) newest = pkg;
            if (newest == null) throw new CloudError(FAIL, "No firmware for the product");
            return newest;
        });
        s.user("/firmware/upgradePackage/downloadLink", call -> {
            String productId = text(product(call), "id");
            JsonArray list = new JsonArray();
            for (JsonObject pkg : packages) {
                if (is(pkg, "productId", productId) && is(pkg, "originalFileName", call.str("originalFileName"))) list.add(pkg);
            }
            return list;
        });
        s.user("/firmware/upgradePackage/get", this::check);
        s.user("/firmware/upgrade", call -> {
            task(call).addProperty("upgradeTime", now());
            return null;
        });
        s.user("/firmware/upgradestatus/update", call -> {
            JsonObject task = task(call);
            task.addProperty("status", call.num("status", 0));
            task.addProperty("index", call.num("index", 0));
            task.addProperty("type", call.num("type", 0));
            return null;
        });
    }

    private JsonObject product(Call call) {
        JsonObject product = products.get(call.need("productId"));
        if (product == null) throw new CloudError(FAIL, "Product not found");
        return product;
    }

    private JsonObject device(Call call) {
        JsonObject device = DeviceApi.byKey(s, call.need("deviceId"));
        if (device == null || !DeviceApi.visible(s, call.userId(), device)) {
            throw new CloudError(DEVICE_NOT_EXIST, "The device is not in your account");
        }
        return device;
    }

    /** The products of the company (companyId), by category, under data.list. */
    private Object categories(Call call) {
        Map<String, JsonObject> categories = new LinkedHashMap<>();
        for (JsonObject product : products.values()) {
            if (text(product, "companyId") != null && !is(product, "companyId", call.str("companyId"))) continue;
            String typeId = text(product, "productTypeId");
            JsonObject category = categories.get(typeId);
            if (category == null) {
                category = obj("id", typeId, "typeName", text(product, "typeName"), "companyId", text(product, "companyId"),
                        "productList", new JsonArray());
                categories.put(typeId, category);
            }
            JsonObject view = product.deepCopy();
            view.remove("points");
            category.getAsJsonArray("productList").add(view);
        }
        return obj("list", array(categories.values()));
    }

    private Object panel(Call call) {
        JsonObject product = product(call);
        return obj("id", text(product, "id"), "productId", text(product, "id"), "name", text(product, "name"),
                "productName", text(product, "name"), "productModel", text(product, "model"));
    }

    /** The newest package of each type (or of type) of the device's product that it hasn't got. */
    private Object check(Call call) {
        JsonObject device = device(call);
        Map<String, JsonObject> newest = new LinkedHashMap<>();
        for (JsonObject pkg : packages) {
            if (is(pkg, "productId", text(device, "productId")) && (call.str("type") == null || is(pkg, "type", call.str("type")))) {
                newest.put(text(pkg, "type"), pkg);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject pkg : newest.values()) {
            String current = call.str("version") != null ? call.str("version") : reported(device, text(pkg, "type"));
            if (is(pkg, "version", current)) continue;
            JsonObject task = null;
            for (JsonObject t : tasks.values()) if (is(t, "deviceId", text(device, "id")) && is(t, "packageId", text(pkg, "id"))) task = t;
            if (task == null) {
                task = obj("id", s.newId(), "deviceId", text(device, "id"), "packageId", text(pkg, "id"), "status", 0);
                tasks.put(text(task, "id"), task);
            }
            list.add(obj("productFirmwareType", obj("id", text(pkg, "type"), "productI", text(pkg, "productId"), "serialNumber", pkg.get("type")),
                    "updateStatus", task.get("status"), "upgradePackage", pkg, "upgradeTask", task));
        }
        return list;
    }

    /** The software version the device reported for the firmware type, or null. */
    private static String reported(JsonObject device, String type) {
        if (!device.has("versions")) return null;
        for (JsonElement version : device.getAsJsonArray("versions")) {
            if (is(version.getAsJsonObject(), "type", type)) return text(version.getAsJsonObject(), "softwareVersion");
        }
        return null;
    }

    /** The upgrade task taskId of the call's device. */
    private JsonObject task(Call call) {
        JsonObject device = device(call);
        JsonObject task = tasks.get(call.need("taskId"));
        if (task == null || !is(task, "deviceId", text(device, "id"))) throw new CloudError(FAIL, "Upgrade task not found");
        return task;
    }
}
