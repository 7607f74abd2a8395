/*
 * Shows a running stopwatch with a large minutes-and-seconds part, a smaller centiseconds part and
 * a separate DNF label. start() resets the display and schedules advance() every 10 ms on a
 * java.util.Timer thread. Each tick bumps the counters and hands the text update to
 * Coroutines.main, which also stores the padded timeText. stop() and reset() cancel the timer and
 * clear it, and the time getters parse timeText.
 */
package com.taltator.ixrotia.ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.HeaderRowBinding
import app.util.Coroutines
import app.util.gone
import app.util.roundFloat
import app.util.visible
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.StyleableResIds
import java.util.Date
import java.util.Timer
import java.util.TimerTask

@SuppressLint("SetTextI18n")
class SpeedCubeTimer(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {
  interface StatusListener {
    fun onStart()
    fun onStop()
  }

  enum class TimerStatus {
    START,
    STOP,
    READY
  }

  private val binding = HeaderRowBinding.bind(
    LayoutInflater.from(context).inflate(LayoutResIds.header_row, this, true)
  )

  private var statusListener: StatusListener? = null

  private var running = false
  private var timer: Timer? = null
  private var centiseconds = 0
  private var seconds = 0
  private var minutes = 0
  /**
   * Zero-padded MM:SS.cc text of the last displayed tick; the time getters read it by fixed
   * character positions.
   */
  private var timeText: String = "00:00.00"
  var textColor: Int = Color.WHITE
    set(value) {
      field = value
      binding.bigDigit.setTextColor(value)
      binding.smallDigit.setTextColor(value)
      binding.dnf.setTextColor(value)
      // Switching to green also brings back the digits and hides the DNF label.
      if (value == Color.GREEN) showDigits()
    }
  var status: TimerStatus = TimerStatus.STOP

  init {
    val array = context.obtainStyledAttributes(attr, StyleableResIds.SpeedCubeTimer)
    // The other two sizes scale from the given size, e.g. 100px gives 60px small digits and a
    // 73.6px DNF label.
    if (array.hasValue(com.taltator.ixrotia.StyleableResIds.SpeedCubeTimer_textSize)) {
      val big: Float = array.getDimension(StyleableResIds.SpeedCubeTimer_textSize, 125F)
      binding.bigDigit.setTextSize(TypedValue.COMPLEX_UNIT_PX, big)
      binding.smallDigit.setTextSize(TypedValue.COMPLEX_UNIT_PX, big * .6f)
      binding.dnf.setTextSize(TypedValue.COMPLEX_UNIT_PX, big * .736f)
    }
    array.recycle()
    binding.bigDigit.text = "0."
    binding.smallDigit.text = "00 "
  }

  private fun showDigits() {
    binding.bigDigit.visible()
    binding.smallDigit.visible()
    binding.dnf.gone()
  }
  private fun advance() {
    // Each tick is one centisecond: 100 of them roll into a second, 60 seconds into a minute, and
    // minutes wrap after 99, so 99:59.99 becomes 00:00.00.
    if (++centiseconds == 100) {
      centiseconds = 0
      if (++seconds >= 60) {
        seconds = 0
        if (++minutes == 100)
          minutes = 0
      }
    }
    // Snapshot the counters so the queued UI block shows this tick even if the timer thread
    // advances again first.
    val centiseconds = this.centiseconds
    val seconds = this.seconds
    val minutes = this.minutes
    Coroutines.main {
      // Once stop() or reset() has nulled the timer, updates still queued are dropped and the
      // display stays as it was.
      if (timer != null || running) {
        binding.smallDigit.text = "${centiseconds / 10}${centiseconds % 10} "
        // The large part drops leading zeros: 5 min 7 s shows as "5:07.", 12 s as "12." and 3 s as
        // "3.".
        if (minutes / 10 > 0)
          binding.bigDigit.text =
            "${minutes / 10}${minutes % 10}:${seconds / 10}${seconds % 10}."
        else if (minutes % 10 > 0)
          binding.bigDigit.text =
            "${minutes % 10}:${seconds / 10}${seconds % 10}."
        else if (seconds / 10 > 0)
          binding.bigDigit.text = "${seconds / 10}${seconds % 10}."
        else
          binding.bigDigit.text = "${seconds % 10}."
        timeText = "${minutes / 10}${minutes % 10}:${seconds / 10}${seconds % 10}" +
          ".${centiseconds / 10}${centiseconds % 10}"
      }
    }
  }

  fun getTime(): String {
    return getTimeInSeconds().roundFloat(2).toString()
  }

  fun getTimeInSeconds(): Float {
    // Minutes times 60 plus the SS.cc part, e.g. "01:13.40" gives 60 + 13.40 = 73.4.
    return (timeText.substring(0, 2).toFloat() * 60) +
      (timeText.substring(3, 8).toFloat())
  }

  fun getTimeWithPlus2(): String {
    return (getTimeInSeconds() + 2).roundFloat(2).toString()
  }

  fun getValue(): String {
    return timeText
  }

  fun reset() {
    centiseconds = 0
    seconds = 0
    minutes = 0
    timer?.cancel()
    timer = null
    timeText = "00:00.00"
  }

  fun showPlaceholder() {
    binding.bigDigit.text = "0."
    binding.smallDigit.text = "00 "
  }

  fun resetAll() {
    showDigits()
    binding.bigDigit.text = "0."
    binding.smallDigit.text = "00 "
    textColor = Color.WHITE
    reset()
  }

  fun showDnf() {
    binding.bigDigit.gone()
    binding.smallDigit.gone()
    binding.dnf.visible()
  }

  fun showTimeWithPlus2() {
    val time = getTimeWithPlus2().toFloat().toInt()
    // Converted to whole seconds first, so e.g. 73.4 shows as "1:13." and exactly 60 as "1:00.".
    if (time >= 60) {
      val min = time / 60
      val sec = time - min * 60
      binding.bigDigit.text = "$min:${if (sec < 10) "0$sec" else sec}."
    } else
      binding.bigDigit.text = "$time."
  }

  fun start() {
    // Clears any previous run, including cancelling an old timer, before scheduling a new one.
    resetAll()
    statusListener?.onStart()
    status = TimerStatus.START
    val startTime: Date = Date()
    val t = Timer("speed_cube_timer", false)
    // Fires every 10 ms from now, and each run calls advance() on the timer's own thread.
    t.scheduleAtFixedRate(object : TimerTask() {
      override fun run() {
        advance()
      }
    }, startTime, 10)
    timer = t
  }

  fun stop() {
    status = TimerStatus.STOP
    timer?.cancel()
    timer = null
    statusListener?.onStop()
  }

  fun setStatusListener(l: StatusListener) {
    statusListener = l
  }
}
