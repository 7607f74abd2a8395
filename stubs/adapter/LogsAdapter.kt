// Stand-in for the premium SDK's log list adapter (published nowhere): one text row per log file.
package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.LogItem
import java.io.File

class LogsAdapter(private val items: List<LogItem>, private val listener: OnLogClickListener) :
    RecyclerView.Adapter<LogsAdapter.Holder>() {

    interface OnLogClickListener {
        fun onLogClick(model: LogItem)
    }

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.textView.text = File(item.path).name
        holder.textView.setOnClickListener { listener.onLogClick(item) }
    }

    override fun getItemCount() = items.size
}
