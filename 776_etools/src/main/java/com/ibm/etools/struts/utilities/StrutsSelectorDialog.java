package com.ibm.etools.struts.utilities;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user pick one of a list of names (for example the Struts configuration files of a module).
 * The selection is "" until the user picks one and presses OK.
 */
public class StrutsSelectorDialog extends Dialog {

	private final String title;
	private List data = new ArrayList();
	private org.eclipse.swt.widgets.List list;
	private String selection = ""; //$NON-NLS-1$

	public StrutsSelectorDialog(Shell parentShell, String title) {
		super(parentShell);
		this.title = title;
	}

	public void setData(List names) {
		data = names == null ? new ArrayList() : new ArrayList(names);
	}

	public String getSelection() {
		return selection;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null)
			shell.setText(title);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		list = new org.eclipse.swt.widgets.List(area, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 150;
		gd.widthHint = 300;
		list.setLayoutData(gd);
		for (int i = 0; i < data.size(); i++)
			list.add(String.valueOf(data.get(i)));
		if (!data.isEmpty())
			list.select(0);
		return area;
	}

	protected void okPressed() {
		int i = list.getSelectionIndex();
		selection = i < 0 ? "" : list.getItem(i); //$NON-NLS-1$
		super.okPressed();
	}
}
