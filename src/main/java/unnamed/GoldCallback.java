package unnamed;

import com.garrilix.common.bean.GoldBean;

/**
 * Gold given or refused. The models call onGold; an implementer overrides onGold, or only onGoldSuccess, which
 * onGold calls for a bean that came.
 */
public interface GoldCallback {
    default void onGold(GoldBean goldBean, String toastMsg) {
        if (goldBean != null) {
            onGoldSuccess(goldBean, toastMsg == null ? "" : toastMsg);
        }
    }

    default void onGoldSuccess(GoldBean goldBean, String msg) {
    }

    void onGoldError(String errMsg);
}
