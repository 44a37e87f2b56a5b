/*
 * Builds one wizard page with a check box and a framed group holding a user name field and a
 * password field; the group, its labels and its fields are all created disabled. Each check box
 * toggle and each text edit leads back into the inherited page validation, which also runs once
 * after all controls exist. When the page has a next page and the inherited validatingPage check
 * is false, Next jumps straight to the summary page and marks every page in between complete.
 */
package com.ibm.etools.mft.eou.wizards.cmdassistwiz;

import com.ibm.etools.mft.eou.widgets.EouButton;
import com.ibm.etools.mft.eou.widgets.EouPasswordText;
import com.ibm.etools.mft.eou.widgets.EouUsrNameText;
import com.ibm.etools.mft.eou.wizards.EouPage;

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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public final class CmdAssistWizChangeBrkrPgTwo extends EouPage
{
	public final static String copyright = "Licensed Material - Property of IBM "
		+ "5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Key passed to the superclass constructor and prefix of every resource-string lookup here, so
	 * the labels come from the CmdAssistWizCreateBrkrPgTwo. entries.
	 */
	private static final String nlPageKey = "CmdAssistWizCreateBrkrPgTwo.";

	Label lbl_DSUserName;
	Label lbl_DSPassword;
	EouButton cbox_DSDetailsOptn;
	EouUsrNameText txt_DSUserName;
	EouPasswordText txt_DSPassword;

	Group grp_DSDetails;

	public CmdAssistWizChangeBrkrPgTwo()
	{
		super(nlPageKey);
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
		// returned and nothing is marked.
		if ((nextPage == null) || validatingPage())
			return nextPage;

		// The summary page is found by its page key; if the wizard has none, null is returned and
		// the wizard gets no next page.
		IWizardPage lastPage = getWizard().getPage("CmdAssistWizSummaryPgOne.");
		if (lastPage == null)
			return lastPage;

		// mark every page up to the summary page as complete
		while (nextPage != lastPage)
		{
			((EouPage) nextPage).setPageComplete(true);
			// Example: with pages this, A, B, summary, A is marked complete and the walk moves to
			// B, then B is marked and the walk reaches the summary and stops, so Next lands on the
			// summary with A and B complete and the summary itself untouched; each page passed
			// must be an EouPage or the cast fails.
			nextPage = nextPage.getNextPage();
			if (nextPage == null)
				return nextPage;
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
				// The listener only revalidates; it does not itself enable or disable the group's
				// fields.
				validatePage();
			}
		};

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		top.setLayout(gridLayout);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		top.setLayoutData(gridData);

		//DataSource details button
		cbox_DSDetailsOptn = new EouButton(top, SWT.CHECK, "cbox_DSDetailsOptn", this);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
		cbox_DSDetailsOptn.setLayoutData(gridData);
		cbox_DSDetailsOptn.setText(getResourceString(nlPageKey + "lbl_DSDetailsOptn"));
		cbox_DSDetailsOptn.addSelectionListener(selectionListener);

		// ************* create a new group for Broker DataSource values
		grp_DSDetails = new Group(top, SWT.SHADOW_ETCHED_IN);
		gridLayout = new GridLayout();
		grp_DSDetails.setLayout(gridLayout);
		// Setting the column count after setLayout still takes effect, because the group holds
		// this same GridLayout object.
		gridLayout.numColumns = 2;

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		grp_DSDetails.setLayoutData(gridData);
		// A span of 2 gives the group a full row of the two-column page grid, below the check box.
		gridData.horizontalSpan = 2;

		grp_DSDetails.setText(getResourceString(nlPageKey + "lbl_DSDetails"));
		grp_DSDetails.setEnabled(false);

		//DataSource user name
		lbl_DSUserName = new Label(grp_DSDetails, SWT.NONE);
		lbl_DSUserName.setText(getResourceString(nlPageKey + "lbl_DSUserName"));
		lbl_DSUserName.setEnabled(false);

		txt_DSUserName = new EouUsrNameText(grp_DSDetails, SWT.SINGLE | SWT.BORDER, "txt_DSUserName", this);
		// modifyListener is not declared here, so it is inherited; edits to either field go to the
		// superclass's handling.
		txt_DSUserName.addModifyListener(modifyListener);
		((Text) txt_DSUserName.getControl()).setEnabled(false);

		//DataSource password
		lbl_DSPassword = new Label(grp_DSDetails, SWT.NONE);
		lbl_DSPassword.setText(getResourceString(nlPageKey + "lbl_DSPassword"));
		lbl_DSPassword.setEnabled(false);

		txt_DSPassword = new EouPasswordText(grp_DSDetails, SWT.PASSWORD | SWT.BORDER, "txt_DSPassword", this);
		txt_DSPassword.addModifyListener(modifyListener);
		txt_DSPassword.getControl().setEnabled(false);

		// **************** End of DataSource details group
		// set the tab list of group and it's child controls
		grp_DSDetails.setTabList(new Control[] { txt_DSUserName, txt_DSPassword });

		PlatformUI.getWorkbench().getHelpSystem().setHelp(top, "com.ibm.etools.mft.eou.caw");

		// set the tab list of page
		top.setTabList(new Control[] { grp_DSDetails });

		// The page control is registered only after every child is built, and validation then runs
		// against the finished controls.
		setControl(top);

		validatePage();
	}

	public void setVisible(boolean visible)
	{
		// Only delegates, so nothing on this page is reset or refreshed when it is shown or
		// hidden.
		super.setVisible(visible);
	}
}
