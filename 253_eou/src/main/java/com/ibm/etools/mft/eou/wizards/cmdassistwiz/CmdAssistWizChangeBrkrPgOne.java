/*
 * A wizard page that shows a component's name, queue manager and data source as read-only fields,
 * plus checkboxes that turn on security details (user name and password, or password only) and a
 * data source password. Each time the page is shown after Next, refreshValues reloads the names
 * and clears the three option checkboxes and all credential fields. One selection listener, built
 * in createControl and shared by those checkboxes, switches fields on and off and decides page
 * completeness. It skips completeness while the wizard reports it is working. When the page is not
 * validating and Next is pressed on it, getNextPage marks each page in between complete and jumps
 * straight to the summary page.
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public final class CmdAssistWizChangeBrkrPgOne
    extends EouPage
{
public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
	                                   + "(c)Copyright IBM Corp. 2002, 2006 "
	                                   + "- All Rights Reserved. "
	                                   + "US Government Users Restricted Rights - "
	                                   + "Use,duplication or disclosure restricted by "
	                                   + "GSA ADP Schedule Contract with IBM Corp.";

private static final String nlPageKey = "CmdAssistWizChangeBrkrPgOne."; //$NON-NLS-1$
/**
 * Set true on entry to refreshValues and false again as its last step, so it is true only while
 * the fields are being reloaded.
 */
private boolean brefreshingValues; // -- this flag is true is we are in the middle of initialising fields. Otherwise false

	 Label lbl_UserName;
	 Label lbl_Password;
private  Label lbl_DSPassword;
private  EouWMQINameText txt_BRKRName;
private  EouMQNameText txt_QMName;
private  EouMQNameText txt_DSName;
	 EouUsrNameText txt_UserName;
	 EouPasswordText txt_Password;
	 EouPasswordText txt_DSPassword;
	 EouButton cbox_SDetailsOptn;
	 EouButton cbox_PasswordOnlyOptn;
	 EouButton cbox_DSPasswordOptn;
private EouButton cbox_Restart;
	 Group grp_SDetails;

public CmdAssistWizChangeBrkrPgOne() { super(nlPageKey); setAltPageCompletePrompt(true); }

/**
 * Must run only after createControl, because every field it touches is created there; setVisible
 * calls it only when Next was pressed.
 */
private void refreshValues()
{
	brefreshingValues = true;

	EouWizard wizard = (EouWizard)getWizard();
	// The component name comes from the choice page's combo, found through the wizard by its
	// qualified key, so that page must already have created its controls.
	String componentName = ((EouWMQINameCombo)wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText(); //$NON-NLS-1$

	txt_BRKRName.setText(componentName);

	// When the lookup yields null, or the map lacks a key, the queue manager or data source field
	// keeps whatever text it already had.
	HashMap propsNeeded = (HashMap)wizard.getComboList(-8, componentName);
	if(propsNeeded != null)
	{
		if(propsNeeded.containsKey("QueueManagerName")) //$NON-NLS-1$
			txt_QMName.setText((String)propsNeeded.get("QueueManagerName")); //$NON-NLS-1$
		if(propsNeeded.containsKey("DataSourceName")) //$NON-NLS-1$
			txt_DSName.setText((String)propsNeeded.get("DataSourceName")); //$NON-NLS-1$
	}

	// The options always start unticked, and password-only stays disabled until security details
	// is ticked by the listener.
	cbox_SDetailsOptn.setSelection(false);
	cbox_PasswordOnlyOptn.setSelection(false);
	cbox_PasswordOnlyOptn.getControl().setEnabled(false);
	cbox_DSPasswordOptn.setSelection(false);

	txt_UserName.setText(""); //$NON-NLS-1$
   	txt_UserName.getControl().setEnabled(false);
	txt_Password.setText(""); //$NON-NLS-1$
	txt_Password.getControl().setEnabled(false);
	txt_DSPassword.setText(""); //$NON-NLS-1$
	txt_DSPassword.getControl().setEnabled(false);

	// The page starts incomplete; the listener makes it complete only once one of the options is
	// ticked.
	setPageComplete(false);

	brefreshingValues = false;
}

public String getNLPageKey() { return nlPageKey;}

/**
 * If super gives null or the page is validating, that result is returned as is. Otherwise, when
 * Next is pressed on this page, the walk starts from the next page and marks each page complete
 * until the summary page is reached. For example, with pages Two, Three and Summary ahead, Two and
 * Three are marked complete and Summary is returned. The result is null if the chain runs out
 * first or no summary page is registered. In every other case the plain next page is returned.
 */
public IWizardPage getNextPage()
{
	IWizardPage nextPage = super.getNextPage();

	if(nextPage == null || validatingPage()) return nextPage;
	else
	{
		if(isNextPressed() && isCurrentPage())
		{
			// -- if this is the next button being pressed then
			// -- if it is intermittent pages (or multiples of them)
			// -- that all need to be complete, then we complete
			// -- them and get the following ones

			IWizardPage targetPage = getWizard().getPage("CmdAssistWizSummaryPgOne."); //$NON-NLS-1$
			if(targetPage != null)
			{
				while(nextPage != targetPage)
				{
					((EouPage)nextPage).setPageComplete(true);
					nextPage = nextPage.getNextPage();
					// Running off the end of the page chain returns null rather than the summary
					// page.
					if(nextPage == null) return nextPage;
				}
				return targetPage;
			}
			else return targetPage;
		}
		else return nextPage;
	}
}

public void createControl(Composite parent)
{
	Composite topLevel = new Composite(parent, SWT.NULL);
	super.createControl(topLevel);

	// Defined before the widgets because each option checkbox registers it as it is created.
	final SelectionListener listener = new SelectionListener() {
		public void widgetSelected(SelectionEvent e) {
			EouWizard wizard;
			boolean fieldsEnabled, willBeComplete;

			Object source = e.getSource();
			// Ticking security details enables the group and the password-only box. Unticking
			// clears and disables the user name and password fields, so stale credentials are not
			// kept.
			if(source == cbox_SDetailsOptn)
			{ fieldsEnabled = cbox_SDetailsOptn.getSelection();
			  grp_SDetails.setEnabled(fieldsEnabled);

			  if(fieldsEnabled)
			  { cbox_PasswordOnlyOptn.getControl().setEnabled(true);
			  }
			  else
			  { txt_UserName.setText(""); //$NON-NLS-1$
				txt_Password.setText(""); //$NON-NLS-1$
				txt_UserName.getControl().setEnabled(false);
				txt_Password.getControl().setEnabled(false);
				cbox_PasswordOnlyOptn.getControl().setEnabled(false);
			  }

			  // -- since this makes things mandatory when selected, then need to ensure
			  // -- that this forces us to enable Next button when user clicks the
			  // -- checkbox off/on

			  wizard = (EouWizard)getWizard();
	 		  if(!wizard.isWorking())
	 		  { willBeComplete = fieldsEnabled || cbox_DSPasswordOptn.getSelection();
	 		    setPageComplete(willBeComplete);
	 		  }
			}
			else if(source == cbox_DSPasswordOptn)
			{ fieldsEnabled = cbox_DSPasswordOptn.getSelection();
			  txt_DSPassword.getControl().setEnabled(fieldsEnabled);
			  if(fieldsEnabled)
			  { txt_DSPassword.setToolTipText(getResourceString(nlPageKey+"txt_DSPassword.tip")); //$NON-NLS-1$
			  }
			  else
			  { txt_DSPassword.setText(""); //$NON-NLS-1$
			  }

			  // -- since this makes things mandatory when selected, then need to ensure
			  // -- that this forces us to enable Next button when user clicks the
			  // -- checkbox off/on

			  wizard = (EouWizard)getWizard();
	 		  if(!wizard.isWorking())
	 		  { willBeComplete = fieldsEnabled || cbox_SDetailsOptn.getSelection();
	 		    setPageComplete(willBeComplete);
	 		  }
			}
			else if(source == cbox_PasswordOnlyOptn)
			{ fieldsEnabled = cbox_PasswordOnlyOptn.getSelection();
			  lbl_UserName.setEnabled(!fieldsEnabled);
			  txt_UserName.getControl().setEnabled(!fieldsEnabled);

			  if(fieldsEnabled)
			  { txt_Password.setToolTipText(getResourceString(nlPageKey+"txt_Password.tip")); //$NON-NLS-1$
			  	txt_UserName.setText(""); //$NON-NLS-1$
			  	txt_UserName.getControl().setEnabled(false);

				// -- since this makes things mandatory when selected, then need to ensure
				// -- that this forces us to enable Next button when user clicks the
				// -- checkbox off/on

				wizard = (EouWizard)getWizard();
		 		if(!wizard.isWorking())
		 		{ willBeComplete = txt_Password.getText().length() > 0;
		 		  setPageComplete(willBeComplete);
		 		}
			  }
			  else txt_UserName.setToolTipText(getResourceString(nlPageKey+"txt_UserName.tip")); //$NON-NLS-1$
			}
		}
		public void widgetDefaultSelected(SelectionEvent e) {}
	};

	// -- Initialise page layout

	GridLayout l;
	GridData gd;
	l = new GridLayout(); l.numColumns = 2; topLevel.setLayout(l);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	topLevel.setLayoutData(gd);

	Label lbl = new Label(topLevel, SWT.READ_ONLY);
	lbl.setText(getResourceString(nlPageKey+"lbl_BRKRName")); //$NON-NLS-1$

	txt_BRKRName = new EouWMQINameText(topLevel,
								  SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE,
								  "txt_BRKRName", //$NON-NLS-1$
								  this);

	// An invisible separator spanning both columns acts as vertical spacing. The span is set on
	// the same GridData after setLayoutData, so it still applies.
	Label dummyBrkr = new Label(topLevel, SWT.SEPARATOR | SWT.HORIZONTAL);
	gd = new GridData(GridData.VERTICAL_ALIGN_CENTER|GridData.HORIZONTAL_ALIGN_FILL);
	dummyBrkr.setLayoutData(gd);
	gd.horizontalSpan = 2;
	dummyBrkr.setVisible(false);

	lbl = new Label(topLevel, SWT.READ_ONLY);
	lbl.setText(getResourceString(nlPageKey+"lbl_QMName")); //$NON-NLS-1$

	txt_QMName = new EouMQNameText(topLevel,
								  SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE,
								  "txt_QMName", //$NON-NLS-1$
								  this);

	Label dummyQM = new Label(topLevel, SWT.SEPARATOR | SWT.HORIZONTAL);
	gd = new GridData(GridData.VERTICAL_ALIGN_CENTER|GridData.HORIZONTAL_ALIGN_FILL);
	dummyQM.setLayoutData(gd);
	gd.horizontalSpan = 2;
	dummyQM.setVisible(false);

	lbl = new Label(topLevel, SWT.READ_ONLY);
	lbl.setText(getResourceString(nlPageKey+"lbl_DSName")); //$NON-NLS-1$

	txt_DSName = new EouMQNameText(topLevel,
								  SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE,
								  "txt_DSName", //$NON-NLS-1$
								  this);
	Label dummyDS = new Label(topLevel, SWT.SEPARATOR | SWT.HORIZONTAL);
	gd = new GridData(GridData.VERTICAL_ALIGN_CENTER|GridData.HORIZONTAL_ALIGN_FILL);
	dummyDS.setLayoutData(gd);
	gd.horizontalSpan = 2;
	dummyDS.setVisible(false);

	cbox_SDetailsOptn = new EouButton(topLevel,
									   SWT.CHECK,
									   "cbox_SDetailsOptn", //$NON-NLS-1$
									   this);

	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING|GridData.VERTICAL_ALIGN_CENTER);
	cbox_SDetailsOptn.setLayoutData(gd);
	cbox_SDetailsOptn.setText(getResourceString(nlPageKey+"lbl_SDetailsOptn")); //$NON-NLS-1$
	cbox_SDetailsOptn.addSelectionListener(listener);

	// ---------- Group frame Control

	grp_SDetails = new Group(topLevel,SWT.SHADOW_ETCHED_IN);
	// numColumns is set after setLayout on the same GridLayout object, so the group still lays out
	// in two columns.
	l = new GridLayout(); grp_SDetails.setLayout(l); l.numColumns = 2;
	gd = new GridData(GridData.FILL_HORIZONTAL);
	grp_SDetails.setLayoutData(gd); gd.horizontalSpan = 2;
	grp_SDetails.setText(getResourceString(nlPageKey+"lbl_SDetails")); //$NON-NLS-1$
	grp_SDetails.setEnabled(false);

	lbl_UserName = new Label(grp_SDetails, SWT.NONE);
	lbl_UserName.setText(getResourceString(nlPageKey+"lbl_UserName")); //$NON-NLS-1$
	lbl_UserName.setEnabled(false);

	txt_UserName = new EouUsrNameText(grp_SDetails,
							            SWT.BORDER | SWT.SINGLE,
							            "txt_UserName", //$NON-NLS-1$
							            this);
	txt_UserName.setToolTipText(getResourceString(nlPageKey+"txt_UserName.tip")); //$NON-NLS-1$

	txt_UserName.addModifyListener(modifyListener);
    ((Text)txt_UserName.getControl()).setEnabled(false);

	lbl_Password = new Label(grp_SDetails, SWT.NONE);
	lbl_Password.setText(getResourceString(nlPageKey+"lbl_Password")); //$NON-NLS-1$
	lbl_Password.setEnabled(false);

	txt_Password = new EouPasswordText(grp_SDetails,
									   SWT.BORDER|SWT.PASSWORD,
									   "txt_Password", //$NON-NLS-1$
									   this);
	txt_Password.addModifyListener(modifyListener);
    txt_Password.getControl().setEnabled(false);

	cbox_PasswordOnlyOptn = new EouButton(grp_SDetails,
									   SWT.CHECK,
									   "cbox_PasswordOnlyOptn", //$NON-NLS-1$
									   this);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING|GridData.VERTICAL_ALIGN_CENTER);
	cbox_PasswordOnlyOptn.setLayoutData(gd);
	gd.horizontalSpan = 2;
	cbox_PasswordOnlyOptn.setText(getResourceString(nlPageKey+"lbl_PasswordOnlyOptn")); //$NON-NLS-1$
	cbox_PasswordOnlyOptn.addSelectionListener(listener);
	cbox_PasswordOnlyOptn.getControl().setEnabled(false);

	// Only the two text fields are in the group's tab order, so the password-only checkbox is
	// skipped during keyboard traversal.
	grp_SDetails.setTabList(new Control[]
					 { txt_UserName,
					   txt_Password,
					 });

    Label dummy = new Label(topLevel, SWT.SEPARATOR | SWT.HORIZONTAL);
	gd = new GridData(GridData.VERTICAL_ALIGN_CENTER|GridData.HORIZONTAL_ALIGN_FILL);
	dummy.setLayoutData(gd);
	gd.horizontalSpan = 2;
	dummy.setVisible(false);

	cbox_DSPasswordOptn = new EouButton(topLevel,
											 SWT.CHECK,
									   		 "cbox_DSPasswordOptn", //$NON-NLS-1$
									   		 this);

	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING|GridData.VERTICAL_ALIGN_CENTER);
	cbox_DSPasswordOptn.setLayoutData(gd);
	gd.horizontalSpan = 2;
	cbox_DSPasswordOptn.setText(getResourceString(nlPageKey+"lbl_DSPasswordOptn")); //$NON-NLS-1$
	cbox_DSPasswordOptn.addSelectionListener(listener);

	txt_DSPassword = new EouPasswordText(topLevel,
									   	 SWT.BORDER|SWT.PASSWORD,
									   	 "txt_DSPassword",  //$NON-NLS-1$
									   	 this);
	txt_DSPassword.addModifyListener(modifyListener);
    txt_DSPassword.getControl().setEnabled(false);

	cbox_Restart = new EouButton(topLevel, SWT.CHECK, "cbox_Restart", this); //$NON-NLS-1$
	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING|GridData.VERTICAL_ALIGN_CENTER); cbox_Restart.setLayoutData(gd);
	gd.horizontalSpan = 2;
	cbox_Restart.setText(getResourceString(nlPageKey+"lbl_Restart")); //$NON-NLS-1$
	// The restart option starts ticked, and refreshValues does not reset it.
	cbox_Restart.setSelection(true);

	PlatformUI.getWorkbench().getHelpSystem().setHelp(topLevel, "com.ibm.etools.mft.eou.caw"); //$NON-NLS-1$

	// Keyboard traversal on the page covers only the security group and the data source password;
	// the read-only name fields are left out.
	topLevel.setTabList(new Control[]
					 { grp_SDetails,
					   txt_DSPassword
					 });

    setControl(topLevel);

	// Run after setControl so that validation sees the finished control tree.
	validatePage();
}

/**
 * Values are reloaded only when arriving through Next, so returning to this page by Back keeps
 * what the user entered.
 */
public void setVisible(boolean visible)
{
	super.setVisible(visible);
	if(visible)
	{ // -- if prev button is being pressed, we want to ensure prev choices remain unchanged
	  // -- and not those entered on page 2 or later
	  EouWizard wizard = (EouWizard)getWizard();
	  if(isNextPressed())
	  { refreshValues();
	  }
	}
	else
	if(isBackPressed())
	{
	}
}

} // -- End CmdAssistWizChangeBrkrPgOne Class
