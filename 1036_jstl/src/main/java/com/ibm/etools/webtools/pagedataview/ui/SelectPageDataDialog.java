package com.ibm.etools.webtools.pagedataview.ui;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for a reference (an EL path such as sessionScope.cart.total) to one piece of the page's data.
 */
public class SelectPageDataDialog extends Dialog {

	private final IPageDataModel model;
	private Text text;
	private String referenceString;

	public SelectPageDataDialog(Shell parentShell, IPageDataModel model) {
		super(parentShell);
		this.model = model;
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		text = new Text(area, SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return area;
	}

	protected void okPressed() {
		String s = text.getText().trim();
		referenceString = s.length() == 0 ? null : s;
		super.okPressed();
	}

	public String getReferenceString() {
		return referenceString;
	}
}
