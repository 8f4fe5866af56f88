/*
 * Singleton record of each user's devices, keyed by username and then by device address, that
 * stores whether each device passed. Binding adds or overwrites an entry, unbinding removes it
 * only when its stored flag matches, and isBind counts a device as bound only if its flag is true.
 * getDeviceJsonByUsername renders one user's devices as a JSON array of address and passed pairs.
 */
package com.fr.fs.control;

import com.fr.json.JSONArray;
import com.fr.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserDeviceControl {

    private static final UserDeviceControl INSTANCE = new UserDeviceControl();

    private final Map<String, Map<String, Boolean>> devices = new ConcurrentHashMap<String, Map<String, Boolean>>();

    public static UserDeviceControl getInstance() {
        return INSTANCE;
    }

    public void bind(String username, String macaddress, boolean passed) {
        // Binding the same address again replaces its flag.
        devices.computeIfAbsent(username, k -> new ConcurrentHashMap<String, Boolean>()).put(macaddress, passed);
    }

    public void unbind(String username, String macaddress, boolean ispassed) {
        Map<String, Boolean> userDevices = devices.get(username);
        if (userDevices != null) {
            // The two-argument remove deletes the entry only when the stored flag equals ispassed;
            // for example, unbind(u, m, false) leaves a device stored as true.
            userDevices.remove(macaddress, ispassed);
        }
    }

    public boolean isBind(String username, String macaddress) {
        Map<String, Boolean> userDevices = findDeviceInfosByUsername(username);
        // Unknown users, unknown addresses and devices stored as false all give false.
        return userDevices != null && Boolean.TRUE.equals(userDevices.get(macaddress));
    }

    public Map<String, Boolean> findDeviceInfosByUsername(String username) {
        return devices.get(username);
    }

    public JSONArray getDeviceJsonByUsername(String username) {
        JSONArray result = new JSONArray();
        for (Map.Entry<String, Boolean> device : devices.get(username).entrySet()) {
            result.put(JSONObject.create().put("macaddress", device.getKey()).put("passed", device.getValue()));
        }
        return result;
    }
}
