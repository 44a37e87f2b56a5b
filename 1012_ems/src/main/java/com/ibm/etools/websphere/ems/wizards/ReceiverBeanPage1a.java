/*
 * Subclass of ReceiverBeanPage1 for updating a receiver bean; it retitles the page and replaces
 * the EJB line with a label and a read-only bean combo, inheriting everything else from the parent
 * page.
 */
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
 * Receiver bean page 1a - variant of <code>ReceiverBeanPage1</code> for updating a receiver bean.
 */
			
public class ReceiverBeanPage1a extends ReceiverBeanPage1 {


	public ReceiverBeanPage1a(IWorkbench aWorkbench, IStructuredSelection aSelection) {
		super(aWorkbench, aSelection);
		
		setTitle(CmmPlugin.getString("update_rb")); 
		
	}
	
	
	/**
	 * Builds the EJB line with no button; the combo spans NUM_COLUMNS - 1 columns, e.g. 2 of 3, so
	 * that together with its label it fills one grid row.
	 */
	protected void createEJBLine(Composite parent, int NUM_COLUMNS) {
		Label ejbLabel = new Label(parent, SWT.NULL);
		ejbLabel.setText(CmmPlugin.getString("ejb"));
	
		ejbCombo = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData data1 = new GridData(GridData.FILL_HORIZONTAL);
		data1.horizontalSpan = NUM_COLUMNS - 1;
		ejbCombo.setLayoutData(data1);
		ejbCombo.addListener(SWT.Selection, this);
	 	WorkbenchHelp.setHelp(ejbCombo, "com.ibm.etools.websphere.ems.comn0002");
	}

}
