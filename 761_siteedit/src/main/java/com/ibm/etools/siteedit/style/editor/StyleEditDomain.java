package com.ibm.etools.siteedit.style.editor;

import com.ibm.sed.model.xml.XMLModel;

import org.eclipse.swt.widgets.Shell;

/**
 * Gives access to the edited XML model and the shell used as parent for dialogs.
 */
public interface StyleEditDomain {
	XMLModel getModel();
	Shell getDialogParent();
}
