package com.ibm.etools.portal.internal.attrview.contributor;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Written for the build (in no part): asks for the path of a custom theme policy, starting from
 * the current one; an empty path is not accepted.
 */
public class CustomThemePolicyDialog extends InputDialog {

	public CustomThemePolicyDialog(Shell parentShell, String title, String currentPath) {
		super(parentShell, title, Messages._UI_ThemePolicyPart_1, currentPath != null ? currentPath : "", //$NON-NLS-1$
				s -> s.trim().length() == 0 ? Messages._UI_ThemePolicyPart_1 : null);
	}

	/** The path entered, trimmed. */
	public String getCustomThemePolicyPath() {
		return getValue().trim();
	}
}
