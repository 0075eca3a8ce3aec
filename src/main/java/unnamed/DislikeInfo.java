package unnamed;

/**
 * A reason that a reader may give for disliking a news item.
 */
public class DislikeInfo {
    private final String id;
    private final String name;

    public DislikeInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
