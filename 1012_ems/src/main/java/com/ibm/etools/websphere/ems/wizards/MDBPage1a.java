/*
 * Subclass of MDBPage1 for updating an existing message-driven bean; it changes only the EJB line,
 * dropping the create button so that all other layout, events and model handling come from
 * MDBPage1.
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
 * MDB Page 1a - variant of <code>MDBPage1</code> for updating an MDB; its EJB line
 * has no create button.
 */
			
public class MDBPage1a extends MDBPage1 {


	public MDBPage1a(IWorkbench aWorkbench, IStructuredSelection aSelection) {
		super(aWorkbench, aSelection);
		setTitle(CmmPlugin.getString("update_mdb"));
		
	}
	
	
	/**
	 * Without the button, the bean combo spans NUM_COLUMNS - 1 columns, e.g. 2 of 3, so label and
	 * combo still fill one row.
	 */
	protected Composite createEJBLine(Composite parent, int NUM_COLUMNS) {
		Label ejbLabel = new Label(parent, SWT.NULL);
		ejbLabel.setText(CmmPlugin.getString("mdb"));
	
		ejbCombo = new Combo(parent, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData data1 = new GridData(GridData.FILL_HORIZONTAL);
		data1.horizontalSpan = NUM_COLUMNS - 1;
		ejbCombo.setLayoutData(data1);
		ejbCombo.addListener(SWT.Selection, this);
	 	WorkbenchHelp.setHelp(ejbCombo, "com.ibm.etools.websphere.ems.comn0002");
	 	
		return parent;
	}

}
