package com.ibm.etools.webtools.wdotags.actions;

import com.ibm.etools.webtools.sdo.actions.JSFDropUtil;
import com.ibm.etools.webtools.wdotags.WdoTagsPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Helpers of the data tag actions.
 */
public class WdoUtil {

	private WdoUtil() {
	}

	/**
	 * The drop logic registered for code behind data (extension point JSFDropUtil, type "CBData") that
	 * reports the active page as a JSF page; null when none does (the page is no JSF page, or no JSF drop
	 * logic is installed).
	 */
	public static JSFDropUtil getDropUtilForAJSFPage() {
		IConfigurationElement[] configs = Platform.getExtensionRegistry()
				.getExtensionPoint(WdoTagsPlugin.getPluginID(), "JSFDropUtil").getConfigurationElements(); //$NON-NLS-1$
		for (int i = 0; i < configs.length; i++) {
			if ("CBData".equals(configs[i].getAttribute("type"))) { //$NON-NLS-1$ //$NON-NLS-2$
				Object obj = null;
				try {
					obj = configs[i].createExecutableExtension("class"); //$NON-NLS-1$
				} catch (CoreException e) {
					WdoTagsPlugin.getDefault().getLog().log(e.getStatus());
				}
				if (obj instanceof JSFDropUtil && ((JSFDropUtil) obj).isJSFPage())
					return (JSFDropUtil) obj;
			}
		}
		return null;
	}
}
