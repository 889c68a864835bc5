/*
 * Holds Reports by key in a shared concurrent map, which FixSender fills and SyncSender reads.
 */
package vn.com.brirelin.ors.client.api.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

import vn.com.brirelin.ors.client.api.entity.Report;

public class SynchronizeMap {

    private static final Logger LOG = Logger.getLogger(SynchronizeMap.class);

    private static Map<String, Report> syncMap = new ConcurrentHashMap<String, Report>();

    public static Report get(String key, int timeOut) throws InterruptedException {
        int y = 0;
        // Checks every 100 ms, so a timeOut of 10000 gives at most 100 checks over about ten
        // seconds before returning null. Entries are never removed, so a later get for the same
        // key returns the same Report at once.
        while (y < timeOut) {
            if (syncMap.containsKey(key)) return syncMap.get(key);
            y += 100;
            Thread.sleep(100);
        }
        return null;
    }

    public static void set(String key, Report value) {
        if (value != null) {
            LOG.info("Store key: " + key + " value: " + value);
            syncMap.put(key, value);
        }
    }

}
