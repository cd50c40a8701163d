package com.ixreno.lib_base.utils.ble;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.battery.protocol.DeviceManager;

/**
 * Bound by FmBleList once permissions are granted: runTask starts the scan and then keeps the
 * connected battery's readings coming.
 */
public class BleService extends Service {

    /**
     * Interval of the read poll, in ms.
     */
    public static long pollMillis = 2000;

    /**
     * The main looper runs every poll on the UI thread, alongside the DeviceManager calls made
     * from the screens.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public TaskBinder binder = new TaskBinder();

    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            poll();
            // Reschedules itself after each poll, so polling goes on until onDestroy removes it.
            // An exception in poll() ends the chain. A change to pollMillis takes effect from the
            // next delay.
            handler.postDelayed(this, pollMillis);
        }
    };

    public class TaskBinder extends Binder {
        public void runTask() {
            DeviceManager.startSearch();
            // Removing any pending poll first means a second runTask() restarts the single chain
            // instead of running two chains at double rate.
            handler.removeCallbacks(pollRunnable);
            handler.postDelayed(pollRunnable, pollMillis);
        }
    }

    /**
     * Re-queues the protocol's reads once the queue is empty (sendBatteryWrites checks liveness
     * first). While writes are queued, the liveness check drops a write that got no answer and the
     * queue goes on.
     */
    public static void poll() {
        if (DeviceManager.getWriteQueueSize() == 0) {
            DeviceManager.sendBatteryWrites();
        } else if (DeviceManager.isConnectionAlive()) {
            DeviceManager.processWriteQueue();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Without this, the main-looper handler would keep calling poll() after the service is
        // gone.
        handler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }
}
