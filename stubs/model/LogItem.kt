// Stand-in for the premium SDK's log file entry (published nowhere).
package model

data class LogItem(val path: String)
