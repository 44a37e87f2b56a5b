package com.ibm.etools.portal.internal.attrview.contributor;

import com.ibm.etools.portal.internal.dialogs.Messages;

import org.eclipse.swt.widgets.Shell;

/** Written for the build (in no part): the URL link's page chooser, opened on the link's current page. */
public class SelectPageDialog extends com.ibm.etools.portal.internal.dialogs.SelectPageDialog {

	public SelectPageDialog(Shell parentShell, String uniqueName) {
		super(parentShell, Messages._UI_SelectPageDialog_0, Messages._UI_SelectPageDialog_1);
		this.uniqueName = uniqueName;
	}
}
