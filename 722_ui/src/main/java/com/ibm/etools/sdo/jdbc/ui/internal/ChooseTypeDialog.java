/*
 * List dialog whose rows are the entries of IJDBCRdbTagConstants.VARIABLE_TYPES_LABELS.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListDialog;

/**
 * Chooses the Java type a column maps to, among the variable types (IJDBCRdbTagConstants).
 */
public class ChooseTypeDialog extends ListDialog {
	public ChooseTypeDialog(Shell parent) {
		super(parent);
		setTitle(ResourceHandler.ChooseTypeDialog_Default_Title);
		setMessage(ResourceHandler.ChooseTypeDialog_Default_Message);
		setContentProvider(ArrayContentProvider.getInstance());
		setLabelProvider(new LabelProvider());
		// ArrayContentProvider makes each array element one row, and the plain LabelProvider shows
		// each one by toString, so the chosen result is an element of that array.
		setInput(IJDBCRdbTagConstants.VARIABLE_TYPES_LABELS);
	}
}
