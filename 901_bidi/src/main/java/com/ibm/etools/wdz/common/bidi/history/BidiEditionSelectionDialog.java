package com.ibm.etools.wdz.common.bidi.history;

import com.ibm.ftt.bidi.extensions.ui.IBidiEditionSelectionDialog;

import java.util.ResourceBundle;

import org.eclipse.swt.widgets.Shell;

/** The Bidi edition selection dialog as the Bidi handler hands it out. */
public class BidiEditionSelectionDialog extends com.ibm.etools.wdz.common.bidi.compare.BidiEditionSelectionDialog
		implements IBidiEditionSelectionDialog {

	public BidiEditionSelectionDialog(Shell parentShell, ResourceBundle bundle) {
		super(parentShell, bundle);
	}
}
