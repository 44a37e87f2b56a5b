package com.ibm.etools.siteedit.util;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;

/**
 * Help contexts of the site designer's pages (written: no part holds this class; only the members
 * the built callers use).
 */
public class SiteHelpUtil {
	public static final String SD_PREFERENCE_PAGE = SiteDesignerPlugin.PLUGIN_ID + ".sd_preference_page"; //$NON-NLS-1$

	/** Hooks the help context to the control (F1 shows it). */
	public static void setHelp(Control control, String contextId) {
		if (control != null && PlatformUI.isWorkbenchRunning()) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(control, contextId);
		}
	}
}
