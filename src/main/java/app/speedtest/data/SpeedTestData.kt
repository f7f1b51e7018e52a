/*
 * Holds one speed test's state as an immutable value, where each add*Measurement call returns a
 * copy with the running sum, count, average and min/max for one direction updated. Each
 * finalize*Peaks call turns those accumulators into the minimum, average and final speed.
 * Finalizing needs the adds to have run first, since it reads the max Float fields they set;
 * finalizing with no samples yields 0 for all three. The min accumulators start at
 * Double.MAX_VALUE to mark that no positive sample has been seen.
 */
package app.speedtest.data

import com.aldenex.tv.remote.control.domain.speedtest.state.SpeedTestState

/**
 * Data class để chứa tất cả dữ liệu của bài kiểm tra tốc độ
 */
data class SpeedTestData(
    // Trạng thái hiện tại của test
    val state: SpeedTestState = SpeedTestState.NOT_READY,

    // Thông tin vị trí và địa chỉ
    val selfLocation: GeoLocation? = null,
    val hostAddress: HostAddress? = null,
    val clientInfo: ClientInfo? = null,

    // Tốc độ hiện tại
    val currentDownloadSpeed: Double? = null,
    val currentUploadSpeed: Double? = null,

    // Kết quả latency
    val latencyIdle: LatencyResult? = null,
    val latencyUpload: LatencyResult? = null,
    val latencyDownload: LatencyResult? = null,

    // Kết quả đo
    val pingAverage: Float = 0f,
    val downloadAverage: Float = 0f,
    val uploadAverage: Float = 0f,
    val minDownloadSpeed: Float = 0f,
    val minUploadSpeed: Float = 0f,
    val ping: Float = 0f,
    val maxDownloadSpeed: Float = 0f,
    val maxUploadSpeed: Float = 0f,
    val downloadSpeed: Float = 0f,
    val uploadSpeed: Float = 0f,

    val currentDisplaySpeed: Float = 0f,

    val currentTestType: String = "",
    val location: String = "",
    val server: String = "",
    val isTesting: Boolean = false,

    // Các giá trị thời gian
    val pingTime: Float = 0f,
    val downloadDuration: Float = 0f,
    val uploadDuration: Float = 0f,

    // Dữ liệu tích lũy để tính toán thống kê
    val totalPing: Double = 0.0,
    val pingCount: Int = 0,
    val totalDownloadSpeed: Double = 0.0,
    val downloadMeasurementCount: Int = 0,
    val totalUploadSpeed: Double = 0.0,
    val uploadMeasurementCount: Int = 0,
    val minDownloadSpeedInternal: Double = Double.MAX_VALUE,
    val maxDownloadSpeedInternal: Double = 0.0,
    val minUploadSpeedInternal: Double = Double.MAX_VALUE,
    val maxUploadSpeedInternal: Double = 0.0
) {
    /**
     * Thêm một phép đo download mới
     */
    fun addDownloadMeasurement(mbps: Double): SpeedTestData {
        val newTotalDownloadSpeed = totalDownloadSpeed + mbps
        val newDownloadMeasurementCount = downloadMeasurementCount + 1
        // The average counts every sample, including zero or negative ones, while min and max
        // below skip them; for example, samples 10 then 0 give an average of 5 but a min and max
        // of 10.
        val avgDownloadSpeed = (newTotalDownloadSpeed / newDownloadMeasurementCount).toFloat()

        // Cập nhật min/max
        var newMinDownloadSpeed = minDownloadSpeedInternal
        var newMaxDownloadSpeed = maxDownloadSpeedInternal

        // A sample of 0 or less leaves min and max untouched, so the Double.MAX_VALUE marker
        // survives until a positive sample arrives.
        if (mbps > 0) {
            if (mbps > newMaxDownloadSpeed) newMaxDownloadSpeed = mbps
            if (mbps < newMinDownloadSpeed) newMinDownloadSpeed = mbps
        }

        // Only the max is copied into its public Float field here; minDownloadSpeed keeps its old
        // value until finalizeDownloadPeaks runs.
        return copy(
            currentDownloadSpeed = mbps,
            downloadAverage = avgDownloadSpeed,
            maxDownloadSpeed = newMaxDownloadSpeed.toFloat(),
            totalDownloadSpeed = newTotalDownloadSpeed,
            downloadMeasurementCount = newDownloadMeasurementCount,
            minDownloadSpeedInternal = newMinDownloadSpeed,
            maxDownloadSpeedInternal = newMaxDownloadSpeed
        )
    }

    /**
     * Cập nhật các đỉnh download cuối cùng
     */
    fun finalizeDownloadPeaks(): SpeedTestData {
        // A min still at Double.MAX_VALUE means no positive sample arrived, so 0 is reported
        // instead of that huge value.
        val minSpeed = if (minDownloadSpeedInternal == Double.MAX_VALUE) 0f
        else minDownloadSpeedInternal.toFloat()

        // The guard avoids 0.0/0, which would give NaN when no samples were added.
        val avgDownloadSpeed = if (downloadMeasurementCount > 0) {
            (totalDownloadSpeed / downloadMeasurementCount).toFloat()
        } else 0f

        // The final downloadSpeed is the peak sample seen, not the average.
        return copy(
            minDownloadSpeed = minSpeed,
            downloadAverage = avgDownloadSpeed,
            downloadSpeed = maxDownloadSpeed
        )
    }

    /**
     * Thêm một phép đo upload mới
     */
    fun addUploadMeasurement(mbps: Double): SpeedTestData {
        val newTotalUploadSpeed = totalUploadSpeed + mbps
        val newUploadMeasurementCount = uploadMeasurementCount + 1
        // Same accumulation as the download path: the average includes non-positive samples and
        // reflects every call so far.
        val avgUploadSpeed = (newTotalUploadSpeed / newUploadMeasurementCount).toFloat()

        // Cập nhật min/max
        var newMinUploadSpeed = minUploadSpeedInternal
        var newMaxUploadSpeed = maxUploadSpeedInternal

        // As with download, non-positive samples never change min or max.
        if (mbps > 0) {
            if (mbps > newMaxUploadSpeed) newMaxUploadSpeed = mbps
            if (mbps < newMinUploadSpeed) newMinUploadSpeed = mbps
        }

        // minUploadSpeed is left alone here and is only set by finalizeUploadPeaks.
        return copy(
            currentUploadSpeed = mbps,
            uploadAverage = avgUploadSpeed,
            maxUploadSpeed = newMaxUploadSpeed.toFloat(),
            totalUploadSpeed = newTotalUploadSpeed,
            uploadMeasurementCount = newUploadMeasurementCount,
            minUploadSpeedInternal = newMinUploadSpeed,
            maxUploadSpeedInternal = newMaxUploadSpeed
        )
    }

    /**
     * Cập nhật các đỉnh upload cuối cùng
     */
    fun finalizeUploadPeaks(): SpeedTestData {
        // MAX_VALUE here means no positive upload sample was seen, so the minimum is reported as
        // 0.
        val minSpeed = if (minUploadSpeedInternal == Double.MAX_VALUE) 0f
        else minUploadSpeedInternal.toFloat()

        val avgUploadSpeed = if (uploadMeasurementCount > 0) {
            (totalUploadSpeed / uploadMeasurementCount).toFloat()
        } else 0f

        // uploadSpeed takes the peak value, so a run with samples 4, 8 and 6 reports 8 with an
        // average of 6.
        return copy(
            minUploadSpeed = minSpeed,
            uploadAverage = avgUploadSpeed,
            uploadSpeed = maxUploadSpeed
        )
    }
}
