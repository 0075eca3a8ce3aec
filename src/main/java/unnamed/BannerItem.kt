package unnamed

/** One page of the music home's banner: its image, text, the list it opens and its type. */
class BannerItem {
    var img = ""
    var text = ""
    var targetId = ""
    var type = ""
}
