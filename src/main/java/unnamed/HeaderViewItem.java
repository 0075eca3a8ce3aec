package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.proguard.item.ListItem;

/**
 * A list row that shows a view the host gives (the news feed's stick view).
 */
public class HeaderViewItem extends ListItem {
    private final View view;

    public HeaderViewItem(View view) {
        this.view = view;
    }

    @Override
    public Object getData() {
        return view;
    }

    @Override
    public View createView(ViewGroup parent) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
