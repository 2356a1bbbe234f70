package app.popup;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * A plain PopupWindow created from a context.
 */
public final class ContextPopupWindow extends PopupWindow {
	public ContextPopupWindow(Context context) {
		// The context's theme supplies this popup's default window style.
		super(context);
	}
}
