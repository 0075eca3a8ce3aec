package unnamed

/** The signed-in user; a guest has no id. */
class UserManager private constructor() {
    val userId: String
        get() = CacheHelper.getString("USER_ID")

    companion object {
        private val instance = UserManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
