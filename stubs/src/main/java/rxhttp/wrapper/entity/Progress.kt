// Stand-in for rxhttp's Progress: sizes, percent and speed of a download.
package rxhttp.wrapper.entity

/** [speed] is in bytes per second; [totalSize] is -1 when unknown. */
class Progress<T>(val currentSize: Long, val totalSize: Long, val speed: Long) {
    val progress: Int = if (totalSize > 0) (currentSize * 100 / totalSize).toInt() else 0

    /** Seconds left at the current speed. */
    fun calculateRemainingTime(): Long = if (speed > 0 && totalSize > 0) (totalSize - currentSize) / speed else 0
}
