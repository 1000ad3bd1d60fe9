/*
 * Runs a ping, reads the average round-trip time and packet loss out of its text output and posts
 * them to PingViewModel. The three stage statuses then follow with short delays: all "success"
 * plus finished true, or all "failed" if any step throws, with finished left unchanged.
 */
package app.network

import app.lorrilia.DivUtils
import app.log.LogBuffer
import kotlinx.coroutines.delay

class PingTask(private val viewModel: PingViewModel) {

    suspend fun run() {
        try {
            val rawOutput: String = DivUtils.runPingCommand()!!
            // For "min/avg/max/mdev = 10.1/20.5/30.2/4.1 ms", field [1] of the split text is
            // "20.5".
            val avgIndex: Int = rawOutput.indexOf("min/avg/max/mdev = ") + 20
            val avgRtt: Double = (rawOutput.substring(avgIndex).split("/")[1]).toDouble()
            val rounded: Int = NetworkInfo.roundToMs(avgRtt)
            LogBuffer.appendLine("ping avg = " + rounded)
            viewModel.pingAverage.postValue("" + rounded + " ms")
            LogBuffer.appendLine("ping msg = " + rawOutput)
            var packetLossTitle = "0%"
            // For "4 packets transmitted, 4 received, 0% packet loss", the part " 0% packet loss"
            // yields "0%"; with no such line the default stays.
            rawOutput.split("\n").forEach { line ->
                if (line.contains("packet loss")) {
                    line.split(",").forEach {
                        if (it.contains("packet loss")) {
                            val packetLoss: String = it.trim()
                            packetLossTitle = packetLoss.split(" ")[0]
                        }
                    }
                }
            }
            viewModel.packetLoss.postValue(packetLossTitle)
            delay(300L)
            viewModel.stageOneStatus.postValue("success")
            delay(500L)
            viewModel.stageTwoStatus.postValue("success")
            delay(400L)
            viewModel.stageThreeStatus.postValue("success")
            viewModel.finished.postValue(true)
        } catch (exception: Exception) {
            exception.printStackTrace()
            delay(300L)
            viewModel.stageOneStatus.postValue("failed")
            delay(500L)
            viewModel.stageTwoStatus.postValue("failed")
            delay(400L)
            viewModel.stageThreeStatus.postValue("failed")
        }
    }
}
