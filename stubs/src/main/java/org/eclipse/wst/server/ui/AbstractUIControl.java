/*
 * Stand-in for Eclipse Web Tools' server tools UI (org.eclipse.wst.server.ui), which no registry
 * serves at the release the project builds against. Only the members the project calls are present.
 */
package org.eclipse.wst.server.ui;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A contribution to a server wizard page that may enable, disable or fill the page's own controls
 * (by their property names, such as PROP_HOSTNAME): it puts entries in controlMap and fires the
 * change; the page's listeners read the map.
 */
public abstract class AbstractUIControl {

	/** What a contribution asks of one control of the page: enabled or not, and its new value (null: unchanged). */
	public static class UIControlEntry {
		private final boolean enabled;
		private final String value;

		public UIControlEntry(AbstractUIControl control, boolean enabled, String value) {
			this.enabled = enabled;
			this.value = value;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public String getNewTextValue() {
			return value;
		}
	}

	/** Hears the contribution's asks. */
	public interface IUIControlListener {
		public void handleUIControlMapChanged(Map<String, UIControlEntry> controlMap);
	}

	protected Map<String, UIControlEntry> controlMap = new HashMap<String, UIControlEntry>();

	private final List<IUIControlListener> listeners = new ArrayList<IUIControlListener>();

	public void setUIControlListener(IUIControlListener listener) {
		listeners.add(listener);
	}

	public void fireUIControlChangedEvent() {
		for (IUIControlListener listener : listeners) {
			listener.handleUIControlMapChanged(controlMap);
		}
	}

	public abstract void handlePropertyChanged(PropertyChangeEvent event);
}
