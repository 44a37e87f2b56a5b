/*
 * Shows a wizard page whose one content widget is a user account control, and moves keyboard focus
 * to a password box each time the page is shown. createControl wraps the parent in a one-column
 * composite, passes it to the base page so the shared modify listener exists, then attaches that
 * listener so every edit re-runs the base page's validation.
 */
package com.ibm.etools.mft.eou.wizards;

import com.ibm.etools.mft.eou.widgets.EouPasswordText;
import com.ibm.etools.mft.eou.widgets.EouUserAccount;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class EouCollectSrvcAccPage extends EouPage {

// -----------------------------------------------------------------------------
// Variable definitions 
// -----------------------------------------------------------------------------

	// static final
	public static final String copyright = "Licensed Material - Property of Sample Vendor Ltd. All Rights Reserved.";

	//Composite for the container
	protected Composite c;

// -----------------------------------------------------------------------------
// Methods 
// -----------------------------------------------------------------------------

	// ------------------------------------------------
	// EouCollectSrvcAccPage 
	// ------------------------------------------------
	public EouCollectSrvcAccPage(String nlKey) {
		super(nlKey);
	}

	// ------------------------------------------------
	// createControl 
	// ------------------------------------------------
	public void createControl(Composite parent) {

		// The page's own composite is created first because the base createControl stores whatever
		// it receives as the root that validation later walks.
		c = new Composite(parent, SWT.NONE);

		// Must come before addModifyListener below: the base call is what creates modifyListener.
		super.createControl(c);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		c.setLayout(layout);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		c.setLayoutData(gd);

		// Login info
		EouUserAccount userName = new EouUserAccount(c, "control", this);
		userName.addModifyListener(modifyListener);

		// Establish the Tab order of the controls
		Control[] tabList = { userName };
		// The base page builds its validation list from this tab list on the first validatePage
		// call, so a control left out here is never checked.
		c.setTabList(tabList);

		//Notify that composite contains the page's control
		setControl(c);

		// Determine if the page is complete based on the control's contents
		validatePage();
	}

	// ------------------------------------------------
	// setVisible 
	// ------------------------------------------------
	public void setVisible(boolean visible) {

		super.setVisible(visible);

		// The key is the page key plus "control.txt_Password"; getPageControl gives null when
		// nothing was registered under that name.
		EouPasswordText passwordBox = (EouPasswordText) getPageControl(getNLPageKey()+"control.txt_Password");
		passwordBox.setFocus();
	}

// -----------------------------------------------------------------------------
// End of Class
// -----------------------------------------------------------------------------
}
