package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads an image (a URL or a resource id) into an ImageView with Glide, with rounded corners when a radius is given,
 * showing the placeholder drawable, when given, until it loads.
 */
object ImageLoader {
    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context?, source: Any?, view: ImageView, radius: Number = 0, placeholder: Int = 0) {
        context ?: return
        val request = Glide.with(context).load(source).let { if (placeholder != 0) it.placeholder(placeholder) else it }
        if (radius.toInt() > 0) request.transform(RoundedCorners(radius.toInt())).into(view) else request.into(view)
    }
}
