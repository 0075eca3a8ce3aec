package unnamed;

import com.garrilix.common.bean.ccy.LiveBean;

/** The quiz result page's actions that the host carries out. */
public interface AnswerActionListener {
    /** Open the red packet at index. */
    void openRed(String index);

    /** Show the page about lives. */
    void openLifeUrl(String url);

    /** There are no lives left to go on with. */
    void showLifeEmpty(LiveBean live);

    /** Show the ad that goes with a life received. */
    void showLifeAd();
}
