package unnamed;

/** What the quiz's result page asks of its host. */
public interface AnswerPageListener {
    /** Reload the page's counters (lives, red packets, balance). */
    void refreshUserInfo();

    /** Show the red-packet grid. */
    void openRedPackage();

    /** The result page is done with. */
    void onNextQuestion();

    /** Load the question to answer next; afterAd when an ad came before it. */
    void loadNextQuestion(boolean afterAd);
}
