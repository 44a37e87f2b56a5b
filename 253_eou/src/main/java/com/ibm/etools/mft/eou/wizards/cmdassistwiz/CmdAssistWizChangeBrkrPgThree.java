/*
 * A wizard page of optional settings: a statistics archive interval, an HTTP listener port, a work
 * path, a user lil path, and fast path and pub/sub migration checkboxes. Each optional entry field
 * starts disabled, and one shared selection listener enables it when its checkbox is ticked,
 * sometimes also filling in a default value. For the HTTP listener, a select-port checkbox can
 * copy the port from another page's field, which it reaches through the wizard by a composed key.
 * getNextPage skips ahead to the summary page whenever the page is not validating, marking each
 * page in between complete. The only other behaviour in setVisible is the superclass's.
 */
package com.ibm.etools.mft.eou.wizards.cmdassistwiz;

import com.ibm.etools.mft.eou.widgets.EouButton;
import com.ibm.etools.mft.eou.widgets.EouFileNameText;
import com.ibm.etools.mft.eou.widgets.EouIntegerText;
import com.ibm.etools.mft.eou.widgets.EouPortNumberText;
import com.ibm.etools.mft.eou.widgets.EouWMQINameText;
import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.EouWizard;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public final class CmdAssistWizChangeBrkrPgThree
    extends EouPage
{
public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
	                                   + "(c)Copyright IBM Corp. 2002, 2006 "
	                                   + "- All Rights Reserved. "
	                                   + "US Government Users Restricted Rights - "
	                                   + "Use,duplication or disclosure restricted by "
	                                   + "GSA ADP Schedule Contract with IBM Corp.";

/**
 * Resource strings and the page key are looked up under this prefix, as it stands.
 */
private static final String nlPageKey = "CmdAssistWizCreateBrkrPgThree."; //$NON-NLS-1$

private EouButton cbox_StatArcvInterval;
private EouButton cbox_HttpLstnr;
private EouButton cbox_SelectPort;
	 EouButton cbox_WorkPathOptn;
	 EouButton btn_WorkPath;
	 EouButton cbox_UserLilPathOptn;
	 EouButton btn_UserLilPath;
private EouButton cbox_FastPath;
private EouButton cbox_PubSubMigration;

private EouIntegerText txt_StatArcvInterval;
	 EouFileNameText txt_WorkPath;
	 EouFileNameText txt_UserLilPath;
private EouPortNumberText txt_HttpLstnr;

	 DirectoryDialog dlg_WorkPath;
	 DirectoryDialog dlg_UserLilPath;

public CmdAssistWizChangeBrkrPgThree() { super(nlPageKey); }

public String getNLPageKey() { return nlPageKey;}

/**
 * Unlike the first page, there is no check for Next being pressed on the current page, so any call
 * made while not validating marks the pages in between complete. The result is null if the chain
 * ends before the summary page or no summary page is registered.
 */
public IWizardPage getNextPage()
{
	IWizardPage nextPage = super.getNextPage();

	if(nextPage == null || validatingPage()) return nextPage;
	else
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
				if(nextPage == null) return nextPage;
			}
			return targetPage;
		}
		else return targetPage;
	}
}

public void createControl(Composite parent)
{
	Composite topLevel = new Composite(parent, SWT.NULL);
	super.createControl(topLevel);

	final SelectionListener listener = new SelectionListener()
										{ public void widgetSelected(SelectionEvent e)
										  { final Object source = e.getSource();
										  	final Button cbox = (Button)(source);
											// isClicked is the new selection state of the checkbox
											// that fired the event.
											boolean isClicked = cbox.getSelection();

											if(source == cbox_StatArcvInterval)
									  		{ txt_StatArcvInterval.setEnabled(isClicked == true);
									  		}
									  		else if(source == cbox_HttpLstnr)
									  		{ Group grp_HttpLstnr = (Group)cbox_HttpLstnr.getParent().getChildren()[10];
									  		  Control[] children = grp_HttpLstnr.getChildren();
									  		  final int arrLen	= children.length;

									  		  // The group and each of its children, the
									  		  // select-port checkbox included, follow the HTTP
									  		  // option's tick state.
									  		  grp_HttpLstnr.setEnabled(isClicked == true);
									  		  for(int i=0; i < arrLen; i++)
											  { children[i].setEnabled(isClicked == true);
									  		  }
									  		  // Ticking resets the port to 5555 with a white
									  		  // background; unticking leaves the last text in
									  		  // place.
									  		  if(isClicked == true)
									  		  { txt_HttpLstnr.setText("5555"); //$NON-NLS-1$
									  		  	txt_HttpLstnr.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
									  		  }
									  		}
									  		else if(source == cbox_WorkPathOptn)
									  		{ txt_WorkPath.setEnabled(isClicked == true);
									  		  btn_WorkPath.setEnabled(isClicked == true);
									  		  // -- if there is no path set then set to default first disk i.e. c:\
									  		  if(isClicked == true && txt_WorkPath.getText().length() == 0)
									  		  { txt_WorkPath.setText("c:\\"); //$NON-NLS-1$
									  		  }
									  		}
									  		else if(source == cbox_UserLilPathOptn)
									  		{ txt_UserLilPath.setEnabled(isClicked == true);
									  		  btn_UserLilPath.setEnabled(isClicked == true);
									  		}
									  		else if(source == cbox_SelectPort)
									  		{ EouWizard wizard = (EouWizard)getWizard();
									  		  // The port field belongs to another page and is
									  		  // looked up through the wizard by a key built from
									  		  // shared constants plus a fixed suffix.
									  		  EouWMQINameText txt_PortFld = (EouWMQINameText)wizard.getPageControl(CommonWizardEntities.EOU_PATH_QUALIFIER
									  		                                                                     +CommonWizardEntities.WIZARD_PREFIX_TOKEN
									  		                                                                     +CommonWizardEntities.wTXT_PORTNAME_FLD+":wiz:cawiz"); //$NON-NLS-1$
									  		  final String errorStr = txt_PortFld.selectExistingPort();
									  		  // A non-null result is an error message. It is shown
									  		  // in a modal dialog, the checkbox is unticked again,
									  		  // and the listener field is left unchanged.
									  		  if(errorStr != null)
									  		  { ModalError mde = new ModalError(true, getShell(), null, null, errorStr);
									  		    mde.postDialog();
									  		    cbox_SelectPort.setSelection(false);
									  		    return;
									  		  }
									  		  String portNumStr = txt_PortFld.getText();
									  		  Color bgd = null;
									  		  // Example: "7080" is copied into the listener field
									  		  // with a white background. An empty value turns it
									  		  // red, and so does "abc", which fails to parse,
									  		  // leaving the field's text unchanged.
									  		  if(portNumStr == null || portNumStr.length() == 0)
									  		  { bgd	= Display.getCurrent().getSystemColor(SWT.COLOR_RED);
									  		  }
									  		  else
									  		  { bgd	= Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
									  		  	try
									  		  	{ int numRes = Integer.parseInt(portNumStr);
									  		  	  txt_HttpLstnr.setText(portNumStr);
									  		  	}
									  		  	catch (NumberFormatException nfe)
									  		  	{ bgd = Display.getCurrent().getSystemColor(SWT.COLOR_RED);
									  		  	}
									  		  }
									  		  txt_HttpLstnr.setBackground(bgd);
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

	cbox_StatArcvInterval = new EouButton(topLevel,
									   SWT.CHECK,
									   "cbox_StatArcvInterval", //$NON-NLS-1$
									   this);

	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING|GridData.VERTICAL_ALIGN_CENTER);
	cbox_StatArcvInterval.setLayoutData(gd);
	gd.horizontalSpan = 2;
	cbox_StatArcvInterval.setText(getResourceString(nlPageKey+"lbl_StatArcvInterval")); //$NON-NLS-1$
	cbox_StatArcvInterval.setToolTipText(getResourceString(nlPageKey+"cbox_StatArcvInterval.tip")); //$NON-NLS-1$
	cbox_StatArcvInterval.addSelectionListener(listener);

	txt_StatArcvInterval = new EouIntegerText(topLevel,
						            		  SWT.BORDER | SWT.SINGLE,
						            	  	  "txt_StatArcvInterval", //$NON-NLS-1$
						            	   	   10,
						            	       14400,
						            	       this);

	txt_StatArcvInterval.addModifyListener(modifyListener);
	txt_StatArcvInterval.setEnabled(false);

    Label dummy = new Label(topLevel, SWT.SEPARATOR | SWT.HORIZONTAL);
	gd = new GridData(GridData.VERTICAL_ALIGN_CENTER|GridData.HORIZONTAL_ALIGN_FILL);
	dummy.setLayoutData(gd);
	// No span is set here, so this spacer takes a single column of the two.
	dummy.setVisible(false);

	cbox_HttpLstnr = new EouButton(topLevel, SWT.CHECK, "cbox_HttpLstnrOptn", this); //$NON-NLS-1$
	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING|GridData.VERTICAL_ALIGN_CENTER); cbox_HttpLstnr.setLayoutData(gd);
	gd.horizontalSpan = 2;
	cbox_HttpLstnr.setText(getResourceString(nlPageKey+"lbl_HttpLstnrOptn")); //$NON-NLS-1$
	cbox_HttpLstnr.addSelectionListener(listener);

	// -- Group frame Control

	Group group = new Group(topLevel,SWT.SHADOW_ETCHED_IN);
	l = new GridLayout(); group.setLayout(l); l.numColumns = 2;
	gd = new GridData(GridData.FILL_BOTH);
	group.setLayoutData(gd); gd.horizontalSpan = 2;
	group.setText(getResourceString(nlPageKey+"lbl_HttpLstnrDetails")); //$NON-NLS-1$
	group.setEnabled(false);

    Label lbl = new Label(group, SWT.NONE); lbl.setText(getResourceString(nlPageKey+"lbl_HttpLstnr"));  //$NON-NLS-1$
    lbl.setEnabled(false);

	txt_HttpLstnr = new EouPortNumberText(group,
								    	  SWT.BORDER | SWT.SINGLE,
								    	  "txt_HttpLstnr", //$NON-NLS-1$
								    	  this);

    txt_HttpLstnr.addModifyListener(modifyListener);
	txt_HttpLstnr.setEnabled(false);

	cbox_SelectPort = new EouButton(group, SWT.CHECK, "cbox_SelectPort", this); //$NON-NLS-1$
	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING|GridData.VERTICAL_ALIGN_CENTER); cbox_SelectPort.setLayoutData(gd);
	gd.horizontalSpan = 2;
	cbox_SelectPort.setText(getResourceString(nlPageKey+"lbl_SelectPort")); //$NON-NLS-1$
	((Button)cbox_SelectPort.getControl()).setEnabled(false);

	group.setTabList(new Control[]
					 { txt_HttpLstnr, });

    dummy = new Label(topLevel, SWT.SEPARATOR | SWT.HORIZONTAL);
	gd = new GridData(GridData.VERTICAL_ALIGN_CENTER|GridData.HORIZONTAL_ALIGN_FILL);
	dummy.setLayoutData(gd);
	gd.horizontalSpan = 3;
	dummy.setVisible(false);

	cbox_WorkPathOptn = new EouButton(topLevel,
									  SWT.CHECK,
									  "cbox_WorkPathOptn", //$NON-NLS-1$
									  this);

	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING|GridData.VERTICAL_ALIGN_CENTER);
	cbox_WorkPathOptn.setLayoutData(gd);
	gd.horizontalSpan = 2;
	cbox_WorkPathOptn.setText(getResourceString(nlPageKey+"lbl_WorkPathOptn")); //$NON-NLS-1$
	cbox_WorkPathOptn.addSelectionListener(listener);

	txt_WorkPath = new EouFileNameText(topLevel,
							           SWT.BORDER | SWT.SINGLE,
							           "txt_WorkPath", //$NON-NLS-1$
							           this);

	txt_WorkPath.addModifyListener(modifyListener);
    txt_WorkPath.getControl().setEnabled(false);

	btn_WorkPath = new EouButton(topLevel, SWT.NONE, "btn_WorkPath", this); //$NON-NLS-1$
	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING|GridData.VERTICAL_ALIGN_CENTER); btn_WorkPath.setLayoutData(gd);
	btn_WorkPath.setText(getResourceString(nlPageKey+"lbl_WorkPath")); //$NON-NLS-1$
	btn_WorkPath.addSelectionListener(listener);
	btn_WorkPath.getControl().setEnabled(false);

	// Both directory dialogs are built once, against the page shell, and keep their message and
	// title for the life of the page.
	dlg_WorkPath = new DirectoryDialog(getShell(), SWT.APPLICATION_MODAL);
	dlg_WorkPath.setMessage(getResourceString(nlPageKey+"dlg_WorkPath.msg")); //$NON-NLS-1$
	dlg_WorkPath.setText(getResourceString(nlPageKey+"dlg_WorkPath.title")); //$NON-NLS-1$

	cbox_UserLilPathOptn = new EouButton(topLevel,
									   SWT.CHECK,
									   "cbox_UserLilPathOptn", //$NON-NLS-1$
									   this);

	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING|GridData.VERTICAL_ALIGN_CENTER);
	cbox_UserLilPathOptn.setLayoutData(gd);
	gd.horizontalSpan = 2;
	cbox_UserLilPathOptn.setText(getResourceString(nlPageKey+"lbl_UserLilPathOptn")); //$NON-NLS-1$
	cbox_UserLilPathOptn.addSelectionListener(listener);

	txt_UserLilPath = new EouFileNameText(topLevel,
							            SWT.BORDER | SWT.SINGLE,
							            "txt_UserLilPath", //$NON-NLS-1$
							            this);

	txt_UserLilPath.addModifyListener(modifyListener);
	txt_UserLilPath.getControl().setEnabled(false);

	btn_UserLilPath = new EouButton(topLevel, SWT.NONE, "btn_UserLilPath", this); //$NON-NLS-1$
	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING|GridData.VERTICAL_ALIGN_CENTER); btn_UserLilPath.setLayoutData(gd);
	btn_UserLilPath.setText(getResourceString(nlPageKey+"lbl_UserLilPath")); //$NON-NLS-1$
	btn_UserLilPath.addSelectionListener(listener);
	btn_UserLilPath.getControl().setEnabled(false);

	dlg_UserLilPath = new DirectoryDialog(getShell(), SWT.APPLICATION_MODAL);
	dlg_UserLilPath.setMessage(getResourceString(nlPageKey+"dlg_UserLilPath.msg")); //$NON-NLS-1$
	dlg_UserLilPath.setText(getResourceString(nlPageKey+"dlg_UserLilPath.title")); //$NON-NLS-1$

	cbox_FastPath = new EouButton(topLevel, SWT.CHECK, "cbox_FastPath", this); //$NON-NLS-1$
	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING|GridData.VERTICAL_ALIGN_CENTER); cbox_FastPath.setLayoutData(gd);
	gd.horizontalSpan = 2;
	cbox_FastPath.setText(getResourceString(nlPageKey+"lbl_FastPath")); //$NON-NLS-1$

	cbox_PubSubMigration = new EouButton(topLevel, SWT.CHECK, "cbox_PubSubMigration", this); //$NON-NLS-1$
	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING|GridData.VERTICAL_ALIGN_CENTER); cbox_PubSubMigration.setLayoutData(gd);
	gd.horizontalSpan = 2;
	cbox_PubSubMigration.setText(getResourceString(nlPageKey+"lbl_PubSubMigration")); //$NON-NLS-1$

	PlatformUI.getWorkbench().getHelpSystem().setHelp(topLevel, "com.ibm.etools.mft.eou.caw"); //$NON-NLS-1$

	// Keyboard traversal covers the interval, the HTTP group and the two path fields; the
	// checkboxes and browse buttons are left out.
	topLevel.setTabList(new Control[]
					 { 	txt_StatArcvInterval,
					 	group,
					 	txt_WorkPath,
					 	txt_UserLilPath,
					   });

	setControl(topLevel);
	validatePage();
}

/**
 * Nothing is reloaded here, so values entered on this page survive leaving and returning by either
 * Back or Next.
 */
public void setVisible(boolean visible)
{
	super.setVisible(visible);
}

} // -- End CmdAssistWizChangeBrkrPgThree Class
