/*
 * Lists the RBOs available on the connected account and lets the user pick one. Each time the page
 * is shown the combo is refilled from the shared RbClient. A selection is passed to the wizard
 * through setRBOClassName, where the property and method pages read it back. The page counts as
 * complete only while an item is selected.
 */
package com.ibm.etools.redback.wizards;

import com.ibm.redback.rbtools.RbClient;
import com.ibm.redback.rbtools.RbDynString;
import com.ibm.redback.redbeans.RedObject;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Page for choosing an RBO from the connected account.
 */

public class U2WizardPage3 extends WizardPage {
	private U2Wizard parent;	
	private Composite composite;
	private Combo cRBOs;
	private RbClient rbclient = null;
	private boolean connected=false;

	public U2WizardPage3(U2Wizard parent, RbClient rbclient) {
		super("New U2 Access Bean");
		this.parent = parent;
		this.rbclient = rbclient;
	}

	public void createControl(Composite parent) {

		setMessage(MessageUtil.getString("SELECT_RBO"));
		
		composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);

		Label l1 = new Label(composite, SWT.NONE);
		l1.setText(MessageUtil.getString("RBOS"));
		cRBOs = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		
		cRBOs.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				rboSelected();
			}			
		});

		setControl(composite);
		setPageComplete(validatePage());
		cRBOs.setFocus();
			
	}
	
	/**
	 * Get the current value of the RBO combo box.
	 * 
	 * @return String
	 */
	protected String getRBO()
	{
		return cRBOs.getText();
	}

	public void rboSelected()
	{
		// The property and method pages read this name back with getRBOClassName to fetch the
		// class definition.
		parent.setRBOClassName(cRBOs.getText());
		setPageComplete(validatePage());
	}
	
	public void setVisible(boolean visible){
		super.setVisible(visible);
		if (visible && cRBOs != null) {
			// Clearing first stops items piling up across visits; it also drops any selection, so
			// validatePage below reports incomplete until the user picks again.
			cRBOs.removeAll();	
			RbDynString rds = new RbDynString(rbclient.getRBOItems());
			// Adds the entries at positions 1 through count minus one; position 0 is never added.
			for (int z=1;z<rds.count(RedObject.getVM());z++){
				cRBOs.add(rds.fldext(1,z,1));
			}			
			cRBOs.setFocus();
		}
		setPageComplete(validatePage());
	}

	/**
	 * The page is complete once an RBO is selected.
	 */

	protected boolean validatePage() {
		if(cRBOs.getSelectionIndex()>=0){
			return true;
		}else{
			return false;
		}
	}
	
}
