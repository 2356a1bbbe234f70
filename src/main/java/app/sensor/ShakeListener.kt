/*
 * Turns accelerometer-style readings into shake notifications: each event's three axis values are
 * divided by standard gravity and combined into one magnitude, and the callback fires when it
 * exceeds 2.3 g. CrashShieldHandler skips all work once this object is flagged, and any throwable
 * goes to its handler instead of propagating.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * 摇一摇传感器监听器
 * 
 * 检测手机摇晃动作，触发回调
 */
class ShakeListener : SensorEventListener {
    
    /**
     * Read once per event; while it is null, events are ignored.
     */
    @JvmField
    var callback: ShakeCallback? = null
    
    fun interface ShakeCallback {
        fun onShake()
    }
    
    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            val listener = callback
            if (listener != null) {
                val x = event.values[0]
                val y = event.values[1]
                val z = event.values[2]
                
                // 以重力加速度为单位计算合加速度
                val accelX = (x / 9.80665f).toDouble()
                val accelY = (y / 9.80665f).toDouble()
                val accelZ = (z / 9.80665f).toDouble()
                // Example: (20, 15, 9.8) gives about 2.74 and triggers, while (0, 0, 9.80665)
                // gives 1.0, a phone lying still.
                val acceleration = Math.sqrt(accelZ * accelZ + (accelY * accelY + accelX * accelX))
                
                // Nothing debounces here, so each event above the threshold during one shake calls
                // onShake again.
                if (acceleration > 2.3) {
                    listener.onShake()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }
    
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShieldHandler.isObjectCrashing(this)) return
    }
}
