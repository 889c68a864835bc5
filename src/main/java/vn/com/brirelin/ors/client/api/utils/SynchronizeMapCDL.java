/*
 * Hands a Report from one thread to another by key, using a one-count latch per key that set
 * releases and get awaits.
 */
package vn.com.brirelin.ors.client.api.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import vn.com.brirelin.ors.client.api.entity.Report;

public class SynchronizeMapCDL {

    private static Map<String, Report> syncMap = new ConcurrentHashMap<String, Report>();
    private static Map<String,CountDownLatch> countDownMap = new ConcurrentHashMap<String, CountDownLatch>();

    public static void createCountDownLatchKey(String key) {
        if (!countDownMap.containsKey(key)) {
            countDownMap.put(key, new CountDownLatch(1));
        }
    }

    public static void set(String key, Report value) {
        if (value != null) {
            syncMap.put(key, value);
            // Creating the latch here means a set that comes before get still releases that later
            // get.
            createCountDownLatchKey(key);
            CountDownLatch latch = countDownMap.get(key);
            if (latch != null) {
                latch.countDown();
            }
        }
    }

    public static Report get(String key, int timeOut) throws InterruptedException {
        createCountDownLatchKey(key);
        CountDownLatch latch = countDownMap.get(key);
        latch.await(timeOut, TimeUnit.MILLISECONDS);
        Report report = syncMap.get(key);
        // Both entries are removed after one read, so each key is answered once. A timed-out get
        // returns null and also clears the key.
        remove(key);
        return report;
    }

    public static void remove(String key) {
        syncMap.remove(key);
        countDownMap.remove(key);
    }

}
