/*
 * Holds a schedule entry that Gson fills from JSON keys, plus two vars, recordingPath and jobId,
 * that carry no SerializedName and can be changed after parsing. Equality and hashing cover all
 * eight properties, and that includes the mutable pair.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

class Program(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("channel_id")
    val channelId: String? = "",
    @SerializedName("start_timestamp")
    val startTimestamp: Long = 0,
    @SerializedName("stop_timestamp")
    val stopTimestamp: Long = 0,
    var recordingPath: String? = null,
    var jobId: Int = -1
) {
    /**
     * Prints only the two timestamps and leaves out id, title and the rest.
     */
    override fun toString(): String {
        return "Start StartTimeStamp $startTimestamp StopTimeStamp $stopTimestamp"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Program) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (channelId != other.channelId) return false
        if (startTimestamp != other.startTimestamp) return false
        if (stopTimestamp != other.stopTimestamp) return false
        if (recordingPath != other.recordingPath) return false
        if (jobId != other.jobId) return false

        return true
    }

    /**
     * Mirrors equals field by field, with null strings hashing to 0. Changing recordingPath or
     * jobId changes the hash, so a HashSet or map that already holds this object would no longer
     * find it.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + description.hashCode()
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + startTimestamp.hashCode()
        result = 31 * result + stopTimestamp.hashCode()
        result = 31 * result + (recordingPath?.hashCode() ?: 0)
        result = 31 * result + jobId
        return result
    }

}
