/*
 * Reports a download's end: success with its destination, or failure.
 */
package yao.kou.tu.util

interface DownloadListener {
    fun success(destAddr: String)
    fun fail()
}
