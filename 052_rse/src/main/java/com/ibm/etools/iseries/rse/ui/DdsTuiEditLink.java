/*
 * Finds, on first use, an IDdsTuiEditLink that another plugin contributes through the Eclipse
 * extension registry, and forwards requests for the Sd and Rd editor open actions to it. Both
 * public getters share the one cached link and return null when no contributor is found.
 */
package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Link to the DDS TUI Editor in use.
 *
 */
public class DdsTuiEditLink {

	private static final String EDIT_EXTENSION_POINT = "com.ibm.etools.iseries.dds.tui.ddsTuiPluginLink"; //$NON-NLS-1$

	private static IDdsTuiEditLink editLink = null;

	private DdsTuiEditLink() {}

	/**
	 * Takes the first editLink element whose class attribute creates an IDdsTuiEditLink. Elements
	 * that fail to load are printed and skipped. If none qualify, the cache stays null, so the
	 * next getter call searches the registry again.
	 */
	private static void linkToExtender() {
		IExtensionRegistry extReg = Platform.getExtensionRegistry();
		if (extReg == null) return;

		IConfigurationElement[] elements = extReg.getConfigurationElementsFor(EDIT_EXTENSION_POINT);
		for (int j = 0; j < elements.length; j++) {
			if ("editLink".equals(elements[j].getName())) { //$NON-NLS-1$
				try {
					Object execExt = elements[j].createExecutableExtension("class"); //$NON-NLS-1$

					if (execExt instanceof IDdsTuiEditLink) {
						editLink = (IDdsTuiEditLink) execExt;
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static QSYSSystemBaseAction getSdEditorOpenAction(boolean browseOnly) {
		if (editLink == null) {
			linkToExtender();
		}

		if (editLink != null) {
			return editLink.getSdEditorOpenAction(browseOnly);
		}

		return null;
	}

	public static QSYSSystemBaseAction getRdEditorOpenAction(boolean browseOnly) {
		if (editLink == null) {
			linkToExtender();
		}

		if (editLink != null) {
			return editLink.getRdEditorOpenAction(browseOnly);
		}

		return null;
	}
}
