package unnamed;

import com.garrilix.common.event.UserWalletWithdrawEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * An ad's outcome. When the ad has closed (or there was none to show), the flow that waited on it goes on: the
 * screen of the ad's position hears it as a UserWalletWithdrawEvent.
 */
public class AdCallback {
    private final AdParams params;

    public AdCallback(AdParams params) {
        this.params = params;
    }

    public void onAdClose() {
        if (params.getListener() != null) {
            params.getListener().onAdClose();
        }
        EventBus.getDefault().post(new UserWalletWithdrawEvent(params.getPosition()));
    }
}
