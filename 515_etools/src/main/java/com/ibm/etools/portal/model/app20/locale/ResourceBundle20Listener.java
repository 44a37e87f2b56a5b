package com.ibm.etools.portal.model.app20.locale;

import com.ibm.etools.portal.model.app20.ResourceBundleType;

/**
 * Told of changes to a JSR 286 portlet's resource bundle (JSR 286 counterpart of app10's ResourceBundleListener).
 */
public interface ResourceBundle20Listener {

	public void portletInfoChanged(ResourceBundleType resourceBundle, String localeName, int infoKey, String oldValue,
			String newValue);

	public void dataReloaded(ResourceBundleType resourceBundle, String localeName);

	/** Does nothing; listeners override what they need. */
	public class Stub implements ResourceBundle20Listener {
		public void portletInfoChanged(ResourceBundleType resourceBundle, String localeName, int infoKey,
				String oldValue, String newValue) {
			// do nothing
		}

		public void dataReloaded(ResourceBundleType resourceBundle, String localeName) {
			// do nothing
		}
	}
}
