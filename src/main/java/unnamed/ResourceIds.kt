package unnamed

import com.garrilix.mfcdw.R

/** Drawables the lists and players show while their pictures load. */
object ResourceIds {
    /** The placeholder for a picture of the given kind; every kind shares the one plain placeholder. */
    @JvmStatic
    fun getPlaceholder(kind: Int): Int = R.drawable.placeholder_cover
}
