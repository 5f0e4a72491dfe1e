package app.entries2

import com.google.android.gms.internal.ads.t91

abstract class EntryWrapper(entryData: EntryData) {

    val entryData: EntryData

    var code: String

    val algorithmId: Int

    /**
     * Equal when they are the same subclass with the same entry id; the code is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EntryWrapper
        return entryData.id == other.entryData.id
    }

    override fun hashCode(): Int = entryData.id?.hashCode() ?: 0

    init {
        this.entryData = entryData
        code = ""
        // A missing algorithm defaults to SHA1, and names are uppercased first.
        algorithmId = t91.x(
            entryData.algorithm?.uppercase() ?: "SHA1"
        )
    }

    abstract fun refresh()

    abstract fun isValid(): Boolean

}
