// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.alef;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/** The LPEX editor plug-in: the texts of its editor actions (prefix + label/tooltip/description). */
public final class LpexPlugin {

	private static final ResourceBundle bundle = new ListResourceBundle() {
		protected Object[][] getContents() {
			return new Object[][] {
				{"ContentAssistProposal.label", "Content Assist"}, //$NON-NLS-1$ //$NON-NLS-2$
				{"ContentAssistProposal.tooltip", "Content Assist"}, //$NON-NLS-1$ //$NON-NLS-2$
				{"ContentAssistProposal.description", "Content Assist"}, //$NON-NLS-1$ //$NON-NLS-2$
				{"ContentAssistTip.label", "Parameter Hints"}, //$NON-NLS-1$ //$NON-NLS-2$
				{"ContentAssistTip.tooltip", "Parameter Hints"}, //$NON-NLS-1$ //$NON-NLS-2$
				{"ContentAssistTip.description", "Parameter Hints"}, //$NON-NLS-1$ //$NON-NLS-2$
			};
		}
	};

	private LpexPlugin() {
	}

	public static ResourceBundle getResourceBundle() {
		return bundle;
	}
}
