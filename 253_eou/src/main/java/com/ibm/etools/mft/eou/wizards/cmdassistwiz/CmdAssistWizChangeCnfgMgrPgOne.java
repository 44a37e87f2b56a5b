/*
 * Builds a wizard page that shows, in read-only fields, the name chosen in a combo on the choice
 * page and that name's queue manager. It also offers an optional framed group with a user name
 * field, a password field and a password-only check box, plus a restart check box that starts
 * checked. Each time the page becomes visible and isNextPressed is true, refreshValues copies the
 * chosen name, looks up the queue manager through the wizard, clears the credentials and marks the
 * page incomplete. Check box toggles and text edits feed the inherited validatePage. Next pressed
 * on this current page jumps to the summary page and marks the pages between complete.
 */
package com.ibm.etools.mft.eou.wizards.cmdassistwiz;

import com.ibm.etools.mft.eou.widgets.EouButton;
import com.ibm.etools.mft.eou.widgets.EouMQNameText;
import com.ibm.etools.mft.eou.widgets.EouPasswordText;
import com.ibm.etools.mft.eou.widgets.EouUsrNameText;
import com.ibm.etools.mft.eou.widgets.EouWMQINameCombo;
import com.ibm.etools.mft.eou.widgets.EouWMQINameText;
import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.EouWizard;

import java.util.HashMap;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public final class CmdAssistWizChangeCnfgMgrPgOne extends EouPage
{
	public final static String copyright = "Licensed Material - Property of IBM "
		+ "5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Key passed to the superclass constructor and prefix of every resource-string lookup on this
	 * page.
	 */
	private static final String nlPageKey = "CmdAssistWizChangeCnfgMgrPgOne.";
	/**
	 * True only while refreshValues is running; it is set at its start and cleared at its end.
	 */
	private boolean brefreshingValues;

	Label lbl_UserName;
	Label lbl_Password;
	/**
	 * Read-only display fields, filled by refreshValues rather than typed by the user.
	 */
	private EouWMQINameText txt_BRKRName;
	private EouMQNameText txt_QMName;

	EouUsrNameText txt_UserName;
	EouPasswordText txt_Password;
	EouButton cbox_SDetailsOptn;
	EouButton cbox_PasswordOnlyOptn;
	private EouButton cbox_Restart;

	Group grp_SDetails;

	public CmdAssistWizChangeCnfgMgrPgOne()
	{
		super(nlPageKey);
		setAltPageCompletePrompt(true);
	}

	// Refresh the attribute values ...
	// This is to ensure that stale values are not retained across WizardChange
	private void refreshValues()
	{
		brefreshingValues = true;

		// - Set B'Name and QMame values; leave others as default & user definable
		EouWizard wizard = (EouWizard) getWizard();
		// Requires the choice page to have created a control under this key of type
		// EouWMQINameCombo; otherwise the cast fails or getText is called on null.
		EouWMQINameCombo combo = (EouWMQINameCombo) wizard
			.getPageControl("CmdAssistWizChoicePgOne.combo_componentName");
		String BNameSelected = combo.getText();

		txt_BRKRName.setText(BNameSelected);

		// A null map leaves the queue manager field as it was.
		HashMap map = (HashMap) wizard.getComboList(
			-8,
			BNameSelected);
		if (map != null)
		{
			String qmName = "";
			if (map.containsKey("QueueManagerName"))
			{
				// Without a QueueManagerName entry, txt_QMName keeps whatever text it held before.
				qmName = (String) map.get("QueueManagerName");

				txt_QMName.setText(qmName);
			}
		}

		// - Reset default states of other attributes
		// user name
		cbox_SDetailsOptn.setSelection(false);
		// The dependent check box and both fields are also cleared and disabled, so no earlier
		// entry survives into the new run.
		cbox_PasswordOnlyOptn.setSelection(false);
		cbox_PasswordOnlyOptn.getControl().setEnabled(false);
		txt_UserName.setText("");
		txt_UserName.getControl().setEnabled(false);
		// pwd
		txt_Password.setText("");
		txt_Password.getControl().setEnabled(false);

		// After the reset the page stays incomplete until something marks it complete again.
		setPageComplete(false);

		brefreshingValues = false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.eou.wizards.EouPage#getNLPageKey()
	 */
	public String getNLPageKey()
	{
		return nlPageKey;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.WizardPage#getNextPage()
	 */
	public IWizardPage getNextPage()
	{
		IWizardPage nextPage = super.getNextPage();
		// With no next page, or while validatingPage reports true, the ordinary next page is
		// returned.
		if ((nextPage == null) || validatingPage())
			return nextPage;

		// The jump to the summary happens only when Next was pressed and this page is current; any
		// other caller gets the ordinary next page with no page marked.
		if (isNextPressed() && isCurrentPage())
		{
			IWizardPage lastPage = getWizard().getPage("CmdAssistWizSummaryPgOne.");
			// Without a summary page the wizard gets no next page.
			if (lastPage == null)
				return lastPage;

			// mark every page up to the summary page as complete
			while (nextPage != lastPage)
			{
				((EouPage) nextPage).setPageComplete(true);
				// Example: with pages this, A, B, summary, A is marked and the walk moves to B, B
				// is marked and the walk reaches the summary and stops; the summary itself is
				// never marked, and each page passed must be an EouPage for the cast.
				nextPage = nextPage.getNextPage();
				if (nextPage == null)
					return nextPage;
			}
		}
		return nextPage;
	}

	public void createControl(Composite parent)
	{
		Composite top = new Composite(parent,
			SWT.NONE);
		super.createControl(top);

		SelectionListener selectionListener = new SelectionListener()
		{
			public void widgetDefaultSelected(SelectionEvent e)
			{
			}

			public void widgetSelected(SelectionEvent e)
			{
				// Any toggle of the details box, checked or unchecked, clears and disables the
				// password-only box, both text fields and both labels.
				if (e.widget == cbox_SDetailsOptn)
				{
					cbox_PasswordOnlyOptn.setSelection(false);
					cbox_PasswordOnlyOptn.getControl().setEnabled(false);
					txt_UserName.setText("");
					txt_UserName.getControl().setEnabled(false);
					txt_Password.setText("");
					txt_Password.getControl().setEnabled(false);
					lbl_UserName.setEnabled(false);
					lbl_Password.setEnabled(false);
				}
				else if (e.widget == cbox_PasswordOnlyOptn)
				{
					// Toggling the password-only box clears and disables both fields and labels
					// but leaves that box's own state alone.
					txt_UserName.setText("");
					txt_UserName.getControl().setEnabled(false);
					txt_Password.setText("");
					txt_Password.getControl().setEnabled(false);
					lbl_UserName.setEnabled(false);
					lbl_Password.setEnabled(false);
				}

				// Runs after either branch, whichever check box fired.
				validatePage();
			}
		};

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		top.setLayout(gridLayout);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		top.setLayoutData(gridData);
		// Set after setLayoutData, yet it applies, because the composite holds this same GridData
		// object.
		gridData.grabExcessHorizontalSpace = true;

		//BName
		Label lblTemp = new Label(top, SWT.READ_ONLY);
		lblTemp.setText(getResourceString(nlPageKey + "lbl_BRKRName"));
		txt_BRKRName = new EouWMQINameText(top, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER, "txt_BRKRName", this);

		// An invisible separator spanning both columns; a hidden control in a GridLayout still
		// takes its cell, so this acts as a blank spacer row.
		lblTemp = new Label(top, SWT.HORIZONTAL | SWT.SEPARATOR);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		lblTemp.setLayoutData(gridData);
		gridData.horizontalSpan = 2;
		lblTemp.setVisible(false);

		//Queue manager
		lblTemp = new Label(top, SWT.READ_ONLY);
		lblTemp.setText(getResourceString(nlPageKey + "lbl_QMName"));
		txt_QMName = new EouMQNameText(top, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER, "txt_QMName", this);

		lblTemp = new Label(top, SWT.HORIZONTAL | SWT.SEPARATOR);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		lblTemp.setLayoutData(gridData);
		gridData.horizontalSpan = 2;
		lblTemp.setVisible(false);

		//state manager details button
		cbox_SDetailsOptn = new EouButton(top, SWT.CHECK, "cbox_SDetailsOptn", this);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
		cbox_SDetailsOptn.setLayoutData(gridData);
		cbox_SDetailsOptn.setText(getResourceString(nlPageKey + "lbl_SDetailsOptn"));
		cbox_SDetailsOptn.addSelectionListener(selectionListener);

		// ************* create a new group for Broker statemgr UserId & Pwd values
		grp_SDetails = new Group(top, SWT.SHADOW_ETCHED_IN);
		gridLayout = new GridLayout();
		grp_SDetails.setLayout(gridLayout);
		// The column count set after setLayout still applies, since the group keeps this same
		// layout object.
		gridLayout.numColumns = 2;

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		grp_SDetails.setLayoutData(gridData);
		gridData.horizontalSpan = 2;

		grp_SDetails.setText(getResourceString(nlPageKey + "lbl_SDetails"));
		// The group and everything in it start disabled.
		grp_SDetails.setEnabled(false);

		//state manager user name
		lbl_UserName = new Label(grp_SDetails, SWT.NONE);
		lbl_UserName.setText(getResourceString(nlPageKey + "lbl_UserName"));
		lbl_UserName.setEnabled(false);

		txt_UserName = new EouUsrNameText(grp_SDetails, SWT.SINGLE | SWT.BORDER, "txt_UserName", this);
		txt_UserName.addModifyListener(modifyListener);
		txt_UserName.getControl().setEnabled(false);

		//state manager password
		lbl_Password = new Label(grp_SDetails, SWT.NONE);
		lbl_Password.setText(getResourceString(nlPageKey + "lbl_Password"));
		lbl_Password.setEnabled(false);
		txt_Password = new EouPasswordText(grp_SDetails, SWT.PASSWORD | SWT.BORDER, "txt_Password", this);
		txt_Password.addModifyListener(modifyListener);
		txt_Password.getControl().setEnabled(false);

		// The password-only box sits inside the group on its own full row (span 2) and starts
		// disabled.
		cbox_PasswordOnlyOptn = new EouButton(grp_SDetails, SWT.CHECK, "cbox_PasswordOnlyOptn", this);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
		cbox_PasswordOnlyOptn.setLayoutData(gridData);
		gridData.horizontalSpan = 2;
		cbox_PasswordOnlyOptn.setText(getResourceString(nlPageKey + "lbl_PasswordOnlyOptn"));
		cbox_PasswordOnlyOptn.addSelectionListener(selectionListener);
		cbox_PasswordOnlyOptn.getControl().setEnabled(false);

		// **************** End of Broker statemgr details group
		// set the tab list of group and it's child controls
		grp_SDetails.setTabList(new Control[] { txt_UserName, txt_Password });

		// Another hidden spacer row, separating the group from the restart box.
		lblTemp = new Label(top, SWT.HORIZONTAL | SWT.SEPARATOR);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		lblTemp.setLayoutData(gridData);
		gridData.horizontalSpan = 2;
		lblTemp.setVisible(false);

		//Restart button
		cbox_Restart = new EouButton(top, SWT.CHECK, "cbox_Restart", this);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
		cbox_Restart.setLayoutData(gridData);
		gridData.horizontalSpan = 2;

		cbox_Restart.setText(getResourceString(nlPageKey + "lbl_Restart"));
		// Restart starts checked, and refreshValues never touches it, so the user's choice
		// outlasts later refreshes.
		cbox_Restart.setSelection(true);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(top, "com.ibm.etools.mft.eou.caw");

		// set the tab list of page
		top.setTabList(new Control[] { grp_SDetails });

		// The page control is registered only after all children exist, and the first validation
		// then runs against them.
		setControl(top);

		validatePage();
	}

	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		if (visible)
		{
			// The reset runs only when isNextPressed reports true; otherwise the fields keep their
			// current values.
			if (isNextPressed())
			{
				// Refresh the attribute values
				refreshValues();
			}
		}
		else
		{
			if (isBackPressed())
			{
			}

		}
	}
}
