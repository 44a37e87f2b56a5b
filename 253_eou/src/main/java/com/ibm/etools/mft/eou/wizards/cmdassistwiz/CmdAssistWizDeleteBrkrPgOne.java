/*
 * A wizard page shows the component picked on the choice page, along with its queue manager and,
 * when one is known, its work path, and offers check boxes to delete the queue manager and the
 * work path. setVisible copies the component name across, hides the work-path controls and calls
 * processEnvrn. processEnvrn fills the fields through the wizard's getComboList lookups and sets
 * bQmgrExists, bQmgrShared and qmgrSharedComponent. On Next, getNextPage reruns processEnvrn and
 * keeps the user on this page with an error if the queue manager is missing, or if deleting it was
 * asked for while a listed component still uses it. Otherwise it marks every page up to the
 * summary page complete.
 */
package com.ibm.etools.mft.eou.wizards.cmdassistwiz;

import com.ibm.etools.mft.eou.widgets.EouButton;
import com.ibm.etools.mft.eou.widgets.EouFileNameText;
import com.ibm.etools.mft.eou.widgets.EouMQNameText;
import com.ibm.etools.mft.eou.widgets.EouWMQINameCombo;
import com.ibm.etools.mft.eou.widgets.EouWMQINameText;
import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.EouWizard;
import com.ibm.etools.mft.eou.wizards.IEouWizard;

import java.util.HashMap;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public final class CmdAssistWizDeleteBrkrPgOne extends EouPage {
	private static final String nlPageKey = "CmdAssistWizDeleteBrkrPgOne."; //$NON-NLS-1$

	/**
	 * Set by processEnvrn, and true only when the component's QueueManagerName is found in the
	 * wizard's list of all queue managers.
	 */
	private boolean bQmgrExists;
	/**
	 * Set by processEnvrn when a component from the scanned lists has the same QueueManagerName;
	 * qmgrSharedComponent then holds that component's name for error message 4.
	 */
	private boolean bQmgrShared;
	private boolean brefreshingQmgr;
	private String qmgrSharedComponent;

	Label lbl_QMName;
	Label lbl_WorkPath;

	private EouWMQINameText txt_BRKRName;
  EouMQNameText txt_QMName;
  EouFileNameText txt_WorkPath;

	EouButton cbox_DeleteQmgrOptn;
  EouButton cbox_WorkPathOptn;

  public CmdAssistWizDeleteBrkrPgOne() {
    super(nlPageKey); 
  }

	// Reads the component's queue manager and work path, then checks whether that queue manager exists and is shared
	private void processEnvrn() {
		this.brefreshingQmgr = true;
		bQmgrExists = false;
		bQmgrShared = false;
		String brokerQmgr = null;
		String[] sQmgr = null;
		// When this list is null the method returns at once with both flags false, so getNextPage
		// treats the queue manager as missing.
		sQmgr = (String[])((IEouWizard)getWizard()).getComboList(-9, null); // all queue managers
		if (sQmgr == null) {
			return;
		}
		HashMap properties = null;
		// The lookup key is the component name that setVisible copied into txt_BRKRName, so
		// setVisible must run first.
		properties = (HashMap) ((IEouWizard)getWizard()).getComboList(-8, txt_BRKRName.getText()); // component properties
		// With no QueueManagerName entry the fields are left unchanged and bQmgrExists stays
		// false.
		if ((properties != null) && (properties.containsKey("QueueManagerName"))) {
			String workPath =  (String)properties.get("WorkPath");
			if (workPath != null) {
	      txt_WorkPath.setText(workPath);
	      cbox_WorkPathOptn.setVisible(true);
				lbl_WorkPath.setVisible(true);
				txt_WorkPath.setVisible(true);
			}
			brokerQmgr = (String) properties.get("QueueManagerName");
	    txt_QMName.setText(brokerQmgr);
			// The match is an exact, case-sensitive equals with null entries skipped; for example
			// QM1 against the list {null, QM2, QM1} sets bQmgrExists at the third entry and stops.
			for (int i = 0; i < sQmgr.length; i++) {
				if (sQmgr[i] != null) {
					if (sQmgr[i].equals(brokerQmgr)) {
	    			bQmgrExists = true;
	    			break;
					}
				}
			}
		}
		// Sharing is only checked for a queue manager that exists, first among the components
		// listed for argument 1, then for argument 2, stopping at the first whose QueueManagerName
		// equals brokerQmgr.
		if ( bQmgrExists ) {
    	String[] sQmgr1 = null;
   		sQmgr1 = (String[])((IEouWizard)getWizard()).getComboList(-7, Integer.toString(1)); // components of this type
   		if (sQmgr1 != null) {
    		for (int i = 0; i < sQmgr1.length; i++) {
    			String qmgr = sQmgr1[i];
	    		if (qmgr != null) {
	    			HashMap qmgrProperties = null;
	    			qmgrProperties = (HashMap) ((IEouWizard)getWizard()).getComboList(-8, qmgr);
	    			if ((qmgrProperties != null) && (qmgrProperties.containsKey("QueueManagerName"))) {
	    				String qMgrName =  (String)qmgrProperties.get("QueueManagerName");
	    				if (qMgrName != null) {
		    				if (qMgrName.equals(brokerQmgr)) {
		    					bQmgrShared = true;
		    					qmgrSharedComponent = qmgr;
		    					break;
		    				}
	    				}
	    			}
	    		}
    		}
   		}
			if ( !bQmgrShared ) {
				String[] sQmgr3 = null;
				sQmgr3 = (String[])((IEouWizard)getWizard()).getComboList(-7, Integer.toString(2));
				if (sQmgr3 != null) {
					for (int i = 0; i < sQmgr3.length; i++) {
						String qmgr = sQmgr3[i];
						if (qmgr != null) {
							HashMap qmgrProperties = null;
							qmgrProperties = (HashMap) ((IEouWizard)getWizard()).getComboList(-8, qmgr);
							if ((qmgrProperties != null) && (qmgrProperties.containsKey("QueueManagerName"))) {
								String qMgrName =  (String)qmgrProperties.get("QueueManagerName");
								if (qMgrName != null) {
									if (qMgrName.equals(brokerQmgr)) {
										bQmgrShared = true;
										qmgrSharedComponent = qmgr;
										break;
									}
								}
							}
						}
					}
				}
			}
    }
		this.brefreshingQmgr = false;
	}

	public String getNLPageKey() {
		return nlPageKey;
	}

	public IWizardPage getNextPage() {
		IWizardPage nextPage = super.getNextPage();

		if (nextPage == null) return nextPage;
        
        if (validatingPage()) return nextPage; //During validate...
		
		// Only a Next press on the page being shown runs the checks; any other call to getNextPage
		// simply gets the following page.
		if (isNextPressed() && isCurrentPage()) {
			// The lookups are rerun so the decision uses current data rather than what setVisible
			// found earlier.
			processEnvrn();
	    // The error text depends on whether deleting the queue manager was requested, and clearing
	    // the normal message first lets the error stand alone.
	    if ( !bQmgrExists ) {
	    	this.setMessage(null);
	    	if ( cbox_DeleteQmgrOptn.getSelection() ) {
	    		setErrorMessage(getResourceString(nlPageKey + "txt_QMName.errormsg2"));
	    	} else {
	    		setErrorMessage(getResourceString(nlPageKey + "txt_QMName.errormsg3"));
	    	}
	    	setPageComplete(false);
	    	// Returning this page instead of the next one keeps the wizard on this page.
	    	return this;
	    } else if ( cbox_DeleteQmgrOptn.getSelection() && bQmgrShared ) {
	    	this.setMessage(null);
				setErrorMessage(getMessage(nlPageKey + "txt_QMName.errormsg4", new Object[] {qmgrSharedComponent}));
				setPageComplete(false);
				return this;
	    }
	    // Mark every page up to the summary page as complete
	    IWizardPage wizardPg = getWizard().getPage("CmdAssistWizSummaryPgOne.");
      // If the summary page cannot be found, or a page on the way has no next page, null is
      // returned and the wizard gets no next page.
      if (wizardPg == null) return wizardPg;
      // The walk compares page identity and follows each page's own getNextPage, so every page
      // passed must be an EouPage or the cast fails.
      while (nextPage != wizardPg) {
			  ((EouPage)nextPage).setPageComplete(true);
			  IWizardPage pageToBeSet = nextPage.getNextPage();
			  if (pageToBeSet == null) return pageToBeSet;
			  nextPage = pageToBeSet;
      }
    }

		return nextPage;
	}	

	public void createControl(Composite parent) {
		// A two-column grid holds the page; separators and check boxes span both columns, while
		// each label and its field share a row.
		Composite pageArea = new Composite(parent, SWT.NONE);
		super.createControl(pageArea);
		
		SelectionListener sl = new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {}

			public void widgetDefaultSelected(SelectionEvent e) {}
		};

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		pageArea.setLayout(layout);
		pageArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label lbl_BRKRName = new Label(pageArea, SWT.SHADOW_OUT);
		lbl_BRKRName.setText(getResourceString(nlPageKey + "lbl_BRKRName"));
		// The field is read-only, and its text is set only by setVisible.
		txt_BRKRName = new EouWMQINameText(pageArea, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER, "txt_BRKRName", this);  //$NON-NLS-1$

		Label label1 = new Label(pageArea, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
    label1.setLayoutData(gridData);
    gridData.horizontalSpan = 2;
		label1.setVisible(false);

		cbox_DeleteQmgrOptn = new EouButton(pageArea, SWT.CHECK, "cbox_DeleteQmgrOptn", this); //$NON-NLS-1$  //Delete Queue Manager check box
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
    cbox_DeleteQmgrOptn.setLayoutData(gridData);
    gridData.horizontalSpan = 2;
		cbox_DeleteQmgrOptn.setText(getResourceString(nlPageKey + "lbl_DeleteQmgrOptn"));
    cbox_DeleteQmgrOptn.addSelectionListener(sl);

		lbl_QMName = new Label(pageArea, SWT.SHADOW_OUT);
		lbl_QMName.setText(getResourceString(nlPageKey + "lbl_QMName"));
		// The queue-manager label and field are disabled and read-only because they only display
		// what processEnvrn finds.
		lbl_QMName.setEnabled(false);
    txt_QMName = new EouMQNameText(pageArea, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER, "txt_QMName", this);  //$NON-NLS-1$
    txt_QMName.getControl().setEnabled(false);

		Label label2 = new Label(pageArea, SWT.SEPARATOR | SWT.HORIZONTAL);
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
    label2.setLayoutData(gridData);
    gridData.horizontalSpan = 2;
		label2.setVisible(false);

    cbox_WorkPathOptn = new EouButton(pageArea, SWT.CHECK, "cbox_WorkPathOptn", this); //$NON-NLS-1$  //Work path check box
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
    cbox_WorkPathOptn.setLayoutData(gridData);
    gridData.horizontalSpan = 2;
		cbox_WorkPathOptn.setText(getResourceString(nlPageKey + "lbl_WorkPathOptn"));
		cbox_WorkPathOptn.addSelectionListener(sl);
		// These controls stay hidden until processEnvrn finds a WorkPath in the component's
		// properties.
		cbox_WorkPathOptn.setVisible(false);
		
    lbl_WorkPath = new Label(pageArea, SWT.SHADOW_OUT);
    lbl_WorkPath.setText(getResourceString(nlPageKey + "lbl_WorkPath"));
    lbl_WorkPath.setEnabled(false);
    lbl_WorkPath.setVisible(false);
    txt_WorkPath = new EouFileNameText(pageArea, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER, "txt_WorkPath", this);  //$NON-NLS-1$
    txt_WorkPath.getControl().setEnabled(false);
    txt_WorkPath.setVisible(false);
    
		PlatformUI.getWorkbench().getHelpSystem().setHelp(pageArea, "com.ibm.etools.mft.eou.caw");
		
		// Only the two check boxes are in the tab order; the display-only fields are left out.
		pageArea.setTabList(new Control[] {cbox_DeleteQmgrOptn, cbox_WorkPathOptn});
		setControl(pageArea);
	    validatePage();
	}

  public void setVisible(boolean isVisible) {
    super.setVisible(isVisible);
    if (isVisible) {
      // The page is refreshed only when isNextPressed holds, so showing it any other way keeps
      // what is already displayed.
      if (isNextPressed()) {
	    	EouWizard wiz = (EouWizard) getWizard();
	      // This assumes the choice page registered its combo_componentName control as an
	      // EouWMQINameCombo, and any other type fails the cast.
	      txt_BRKRName.setText(((EouWMQINameCombo) wiz.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText());
	      // Resetting before processEnvrn means a work path left from a previous component is
	      // cleared and hidden unless the new component has one.
	      cbox_WorkPathOptn.setVisible(false);
	      cbox_WorkPathOptn.setSelection(false);
			  lbl_WorkPath.setVisible(false);
	      txt_WorkPath.setText("");
	      txt_WorkPath.setVisible(false);
	      processEnvrn(); 
      }
    }
  }		

}
