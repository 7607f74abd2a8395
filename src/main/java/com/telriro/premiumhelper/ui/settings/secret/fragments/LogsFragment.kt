/*
 * Lists log files from LogsLoader in a RecyclerView, and tapping one opens a panel that reads the
 * file off the main thread and shows it in a WebView, with a share button. The close icon first
 * hides an open log and otherwise sends a back press to the activity. The binding is set in
 * onCreateView and every later method reads it, so loading starts in onViewCreated, after
 * inflation. File reads and list loading run on Dispatchers.IO and switch to Main before touching
 * views.
 */
package com.telriro.premiumhelper.ui.settings.secret.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telriro.premiumhelper.PremiumHelper
import loader.LogsLoader
import adapter.LogsAdapter
import model.LogItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import databinding.FragmentLogsBinding

class LogsFragment : Fragment() {

    /**
     * Assigned in onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLogsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLogsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadLogList()
    }

    private fun loadLogList() {
        // When the fragment has no context, nothing is loaded.
        context?.let { ctx ->
            lifecycleScope.launch(Dispatchers.IO) {
                // The list is loaded on the IO dispatcher, and each row click is routed to showLog
                // with the tapped item.
                LogsLoader.loadLogs(ctx).let { logList ->
                    val adapter = LogsAdapter(logList, object : LogsAdapter.OnLogClickListener {
                        override fun onLogClick(model: LogItem) {
                            showLog(model)
                        }
                    })
                    withContext(Dispatchers.Main) {
                        binding.recyclerView.apply {
                            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                            this.adapter = adapter
                        }

                        // The close listener is attached only after the list has loaded, so until
                        // then the icon does nothing.
                        binding.ivClose.setOnClickListener { closeLogView() }
                    }
                }
            }
        }
    }

    private fun closeLogView() {
        // Closing has two steps: the first tap hides an open log, and the next tap leaves the
        // screen.
        if (binding.logsOpenLayout.isVisible) {
            binding.logsOpenLayout.isVisible = false
            binding.ivShareLog.isVisible = false
            binding.webView.clearHistory()
            binding.webView.loadUrl("about:blank") // Resets the WebView
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun showLog(item: LogItem) {
        binding.ivShareLog.isVisible = true
        binding.logsOpenLayout.isVisible = true
        // The listener is replaced on each open, so sharing always uses the path of the log shown
        // last.
        binding.ivShareLog.setOnClickListener {
            shareLog(item.path)
        }

        lifecycleScope.launch(Dispatchers.IO) {
            val logContent = readLogFile(item.path)
            withContext(Dispatchers.Main) {
                // The file text is handed over as HTML, so any markup in it is rendered.
                binding.webView.loadData(logContent, "text/html", "UTF-8")
            }
        }
    }
    private suspend fun readLogFile(filePath: String): String {
        // Without a context the result is an empty string and no file is read.
        context ?: return ""
        val file = File(filePath)
        val logs = StringBuilder()
        try {
            val reader = BufferedReader(FileReader(file))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                logs.append(line)
            }
            reader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return logs.toString()
    }

    private fun shareLog(logPath: String) {
        context?.let { context ->
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".com.telriro.premiumhelper.share",
                File(logPath)
            )

            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            val chooserIntent = Intent.createChooser(intent, "Share Logs File")
            // onLogShared is reported and the chooser opened only when some app can handle the
            // plain send intent.
            if (intent.resolveActivity(context.packageManager) != null) {
                PremiumHelper.getInstance().onLogShared()
                startActivity(chooserIntent)
            } else {
                Toast.makeText(context, "No app available to handle this action", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
