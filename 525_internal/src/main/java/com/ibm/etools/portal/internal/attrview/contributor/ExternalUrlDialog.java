package com.ibm.etools.portal.internal.attrview.contributor;

import com.ibm.etools.portal.internal.dialogs.Messages;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Shell;

/** Written for the build (in no part): asks for the address of an external URL link. */
public class ExternalUrlDialog extends InputDialog {

	public ExternalUrlDialog(Shell parentShell, String url) {
		super(parentShell, Messages._UI_ExternalUrlDialog_0, Messages._UI_ExternalUrlDialog_1, url,
				s -> s.trim().length() == 0 ? Messages._UI_ExternalUrlDialog_1 : null);
	}

	public String getUrl() {
		return getValue();
	}
}
