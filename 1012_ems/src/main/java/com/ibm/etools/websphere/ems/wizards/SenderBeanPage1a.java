package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

/**
* SenderBeanPage1a is the update variant of the first sender bean page. Its EJB row
* has no create button.
*/
public class SenderBeanPage1a extends SenderBeanPage1 {

	private static final String copyright = "(c) Copyright Example Corp 2002.";

	public SenderBeanPage1a(IWorkbench workbench, IStructuredSelection selection) {
		super(workbench, selection);
		this.setTitle(CmmPlugin.getString("update_sender_bean"));
	}

	/**
	 * createEJBLine creates the panel and widgets to help the user pick an EJB.
	 * 
	 * Result
	 *    ejbCombo - widget
	 */
	protected Composite createEJBLine(Composite parent, int numColumns) {

		// ---------------------------------------------------------- EJB row
		Label ejbLabel = new Label(parent, SWT.NONE);
		ejbLabel.setText(CmmPlugin.getString("ejb"));
		ejbCombo = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData comboD = new GridData(GridData.FILL_HORIZONTAL);
		// There is no create button here, so the combo takes every column after the label.
		comboD.horizontalSpan = numColumns - 1;
		ejbCombo.setLayoutData(comboD);
		ejbCombo.addListener(SWT.Selection, this);
		WorkbenchHelp.setHelp(ejbCombo, "com.ibm.etools.websphere.ems.comn0002");
		return parent;
	}
}
