package unnamed;

/** What the update dialog's buttons do: update now, or close. */
public interface UpdateListener {
    void onConfirm();

    void onCancel();
}
