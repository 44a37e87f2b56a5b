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
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

final public class CmdAssistWizDeleteUnsPgOne extends EouPage
{
  public static final String copyright = 
    "Licensed Material - Property of Acme Works " +
    "5724-E11, 5724-E26 " +
    "(c)Copyright Acme Works 2002, 2006 - All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use,duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Works";
    
  private static final String nlPageKey = "CmdAssistWizDeleteUnsPgOne.";
  private boolean bQmgrExists;
  private boolean bQmgrShared;
  private String qmgrSharedComponent;
  private boolean brefreshingQmgr;

    /**
     * The queue manager name label.
     */
    Label lbl_QMName;
    
    /**
     * The work path label.
     */
    Label lbl_WorkPath;
    
    /**       
     * The read-only broker name text object.
     */
    private EouWMQINameText txt_BRKRName;
    
    /**       
     * The read-only queue manager name text object.
     */
    EouMQNameText txt_QMName;
    
    /**
     * The read-only work path text object.
     */
    EouFileNameText txt_WorkPath;

    /**       
     * The delete queue manager check box button.
     */
    EouButton cbox_DeleteQmgrOptn;
    
    /**       
     * The work path check box button.
     */
    EouButton cbox_WorkPathOptn;  

    /**
    * Constructs a CmdAssistWizDeleteUnsPgOne.
    */
  public CmdAssistWizDeleteUnsPgOne()
  {
    super(nlPageKey);
  }


	/**
	 * Reads the environment for the component named on this page and records whether its queue
	 * manager exists and whether another component uses it. The flags are reset at the start, so a
	 * run that returns early leaves both false.
	 */
	private void processEnvrn() {
		String qmgrSharedComponentTemp;
		// Set for the duration of the refresh. It stays true if the method returns early because
		// no queue manager list is available.
		brefreshingQmgr = true;
		bQmgrExists = false;
		bQmgrShared = false;
		String qmgrName = null;
		// list of all queue manager names
		String[] qmgrNames = (String[]) ((IEouWizard) getWizard())
				.getComboList(-9, null);
		// Without the list of queue managers nothing can be checked, so bQmgrExists stays false
		// and getNextPage reports the queue manager as missing.
		if (qmgrNames == null) {
			return;
		}
		//fetch Queue Manager Name
		HashMap brokerInfo = (HashMap) ((IEouWizard) getWizard())
				.getComboList(-8,
						txt_BRKRName.getText());
		
		// Nothing is shown and bQmgrExists stays false unless the component properties name a
		// queue manager.
		if (brokerInfo != null && brokerInfo.containsKey("QueueManagerName")) {
			String workPath = (String) brokerInfo.get("WorkPath");
			// The work path controls stay hidden unless a work path is known. setVisible hides
			// them again each time the page is entered.
			if(workPath!=null)
			{
				txt_WorkPath.setText(workPath);
				cbox_WorkPathOptn.setVisible(true);
				lbl_WorkPath.setVisible(true);
				txt_WorkPath.setVisible(true);
			}
			qmgrName = (String) brokerInfo.get("QueueManagerName");
			txt_QMName.setText(qmgrName);
			// The match is exact and case-sensitive, and null entries in the list are skipped.
			for (int i = 0; i < qmgrNames.length; i++) {
				if (qmgrNames[i] != null && qmgrNames[i].equals(qmgrName)) {
					bQmgrExists = true;
					break;
				}
			}
		}
		// Sharing is only looked for when the queue manager exists, so bQmgrShared is never true
		// while bQmgrExists is false.
		if (bQmgrExists) {
			String cName;
			HashMap componentInfo;
			String[] sharedComponents0;
			String[] sharedComponents1;
			// look for other components that use the same queue manager
			sharedComponents0 = (String[]) ((IEouWizard) getWizard())
					.getComboList(-7,
							Integer.toString(0));
			// Components are searched in two groups, 0 and then 1. The first component found on
			// the same queue manager is recorded, and the second group is read only when the first
			// has no match.
			if (sharedComponents0 != null) {
				for (int i = 0; i < sharedComponents0.length; i++) {
					cName = sharedComponents0[i];
					if (cName == null)
						continue;
					componentInfo = (HashMap) ((IEouWizard) getWizard())
							.getComboList(
									-8,
									cName);
					if (componentInfo == null
							|| (!componentInfo.containsKey("QueueManagerName")))
						continue;
					qmgrSharedComponentTemp = (String) componentInfo
							.get("QueueManagerName");
					if (qmgrSharedComponentTemp != null
							&& qmgrSharedComponentTemp.equals(qmgrName)) {
						bQmgrShared = true;
						// Kept as the component named in the error message shown when deletion is
						// blocked.
						qmgrSharedComponent = cName;
						break;
					}
				}
			}
			if (!bQmgrShared) {
				sharedComponents1 = (String[]) ((IEouWizard) getWizard())
						.getComboList(
								-7,
								Integer.toString(1));
				if (sharedComponents1 != null) {
					for (int i = 0; i < sharedComponents1.length; i++) {
						cName = sharedComponents1[i];
						if (cName == null)
							continue;
						componentInfo = (HashMap) ((IEouWizard) getWizard())
								.getComboList(
										-8,
										cName);
						if (componentInfo == null
								|| (!componentInfo
										.containsKey("QueueManagerName")))
							continue;
						qmgrSharedComponentTemp = (String) componentInfo
								.get("QueueManagerName");
						if (qmgrSharedComponentTemp != null
								&& qmgrSharedComponentTemp.equals(qmgrName)) {
							bQmgrShared = true;
							qmgrSharedComponent = cName;
							break;
						}
					}
				}
			}
		}
		brefreshingQmgr = false;
	}
    
    /**
     * Gets the page's resource key.
     *
     * @return java.lang.String - the resource key of this page.
     */
    public String getNLPageKey()
    {
        return nlPageKey;
    }

    /**
     * Returns the next page.
     * <p>
     * If next is pressed on this page, the component's environment is read
     * again. The page is not flipped and an error message is shown if the
     * queue manager does not exist, or if it is to be deleted while another
     * component still uses it.
     *
     * @return the next page of this current page.
     */
    public IWizardPage getNextPage()
    {
      	IWizardPage nextPage = super.getNextPage();
      	// A page with no successor, or a call made while the page is validating, passes straight
      	// through without reading the environment again.
      	if(nextPage==null||validatingPage())
	    {
		    return nextPage;
	    }
      	  // The environment is read again only on a real press of next on this page, so it
      	  // reflects any change since the page was shown.
      	  if (isNextPressed() && isCurrentPage()) {
      		  processEnvrn();
	          if (!bQmgrExists){
	              setMessage(null); // clear info/prompt
	              // The error message depends on whether deletion of the queue manager was asked
	              // for. Either way the page stays put and is marked incomplete.
	              if (cbox_DeleteQmgrOptn.getSelection()) {
	                  setErrorMessage(getResourceString("CmdAssistWizDeleteUnsPgOne.txt_QMName.errormsg2"));
	              } else {
	                  setErrorMessage(getResourceString("CmdAssistWizDeleteUnsPgOne.txt_QMName.errormsg3"));
	              }
	              setPageComplete(false);
	              return this;
	          }

	          // Check if QueueManager to be deleted is used by any other components
	          if (cbox_DeleteQmgrOptn.getSelection()&&bQmgrShared){
	              setMessage(null); // clear info/prompt
	        	  setErrorMessage(getMessage("CmdAssistWizDeleteUnsPgOne.txt_QMName.errormsg4", new Object[] {qmgrSharedComponent}));	        	  
	              setPageComplete(false);
	              return this;
	          }     	  
      	}
      	return nextPage;
    } // getNextPage()

    
	/**
	* Creates the control of this delete page.
	*
	* @param parent the parent of the control.
	*/
	public void createControl(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		// The base page is given the inner composite, and every widget below is placed on that
		// same composite.
		super.createControl(composite);
		final Composite compSetup = composite;
        
		final SelectionListener compSetupListener = new SelectionAdapter()
		{

		  /**
		   * Handles any selection made in the check boxes.
		   *
		   * @param e the selection event.
		   */
			public void widgetSelected(SelectionEvent e)
			{
				
				// Each check box enables only its own label and text. The texts are read-only, so
				// enabling them only changes how they look.
				lbl_QMName.setEnabled(cbox_DeleteQmgrOptn.getSelection());
				txt_QMName.getControl().setEnabled(cbox_DeleteQmgrOptn.getSelection());
				txt_WorkPath.getControl().setEnabled(cbox_WorkPathOptn.getSelection());
				lbl_WorkPath.setEnabled(cbox_WorkPathOptn.getSelection());
				}
		};
        
		GridLayout lay = new GridLayout();
		lay.numColumns = 2;
		compSetup.setLayout(lay);
		compSetup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Broker Name label
    
		Label label = new Label(compSetup, SWT.SHADOW_OUT);
		label.setText(getResourceString("CmdAssistWizDeleteUnsPgOne.lbl_BRKRName"));
		
		//Broker Name text object
		txt_BRKRName = new EouWMQINameText(compSetup, SWT.SINGLE|SWT.BORDER|SWT.READ_ONLY, "txt_BRKRName", this);
		
		// An invisible separator spanning both columns leaves a blank row between the broker name
		// and the options.
		Label labelFiller = new Label(compSetup, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.HORIZONTAL_ALIGN_FILL);
		labelFiller.setLayoutData(gd);
	    // horizontalSpan is set after setLayoutData. This works because the same GridData object
	    // is shared and is read at layout time.
	    gd.horizontalSpan = 2;
	    labelFiller.setVisible(false);
	    
	    
	    cbox_DeleteQmgrOptn = new EouButton(compSetup, SWT.CHECK, "cbox_DeleteQmgrOptn", this);
    	gd = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.HORIZONTAL_ALIGN_BEGINNING);
    	cbox_DeleteQmgrOptn.setLayoutData(gd);
    	gd.horizontalSpan = 2;
    	
		cbox_DeleteQmgrOptn.setText(getResourceString("CmdAssistWizDeleteUnsPgOne.lbl_DeleteQmgrOptn"));
    	cbox_DeleteQmgrOptn.addSelectionListener(compSetupListener);
    	
		//QueueManager name label
		lbl_QMName = new Label(compSetup, SWT.SHADOW_OUT);
		lbl_QMName.setText(getResourceString("CmdAssistWizDeleteUnsPgOne.lbl_QMName"));
		lbl_QMName.setEnabled(false);
		
	    // TextField for the Queue Manager name
	    
	    txt_QMName = new EouMQNameText(compSetup, SWT.SINGLE|SWT.BORDER|SWT.READ_ONLY, "txt_QMName", this);
	    txt_QMName.getControl().setEnabled(false);

		Label workPathLabelFiller = new Label(compSetup, SWT.SEPARATOR | SWT.HORIZONTAL);
		gd = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.HORIZONTAL_ALIGN_FILL);
		workPathLabelFiller.setLayoutData(gd);
	    gd.horizontalSpan = 2;
	    workPathLabelFiller.setVisible(false);
	    
	    
	    cbox_WorkPathOptn = new EouButton(compSetup, SWT.CHECK, "cbox_WorkPathOptn", this);
    	gd = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.HORIZONTAL_ALIGN_BEGINNING);
    	cbox_WorkPathOptn.setLayoutData(gd);
    	gd.horizontalSpan = 2;
    	cbox_WorkPathOptn.setText(getResourceString("CmdAssistWizDeleteUnsPgOne.lbl_WorkPathOptn"));
    	cbox_WorkPathOptn.addSelectionListener(compSetupListener);
    	 // The work path option starts hidden and is shown only by processEnvrn, when the
    	 // component reports a work path.
    	 cbox_WorkPathOptn.setVisible(false);
		//WorkPath  label
		lbl_WorkPath = new Label(compSetup, SWT.SHADOW_OUT);
		lbl_WorkPath.setText(getResourceString("CmdAssistWizDeleteUnsPgOne.lbl_WorkPath"));
		lbl_WorkPath.setEnabled(false);
		lbl_WorkPath.setVisible(false);
		
		// TextField for WorkPath
		txt_WorkPath = new EouFileNameText(compSetup, SWT.SINGLE|SWT.BORDER|SWT.READ_ONLY, "txt_WorkPath", this);
		txt_WorkPath.getControl().setEnabled(false);
		txt_WorkPath.setVisible(false);
        
		PlatformUI.getWorkbench().getHelpSystem().setHelp(compSetup, "com.ibm.etools.mft.eou.caw");
		// Only the two check boxes are in the tab order, because the texts are read-only.
		composite.setTabList(new Control[]{cbox_DeleteQmgrOptn,cbox_WorkPathOptn});
		setControl(composite);
  
		// Validate the page. It sets the wizard's message line accordingly.
		validatePage();
	  
	} // createControl()
      
	/**
	* Sets this page visible or invisible.
	* <p>
	* If this page is made visible through the next button, the component name
	* is taken from the choice page, the options are reset and the environment
	* is read again.
	 */
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
    	// The page is reset only when it is reached with next, so a return with back keeps the
    	// current selections.
    	if (visible && isNextPressed())
		{
			final EouWizard wizard = (EouWizard)getWizard();

			// fetch broker name from choice page
			txt_BRKRName.setText(((EouWMQINameCombo)wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText());

			//reset
			cbox_DeleteQmgrOptn.setSelection(false);
			
			cbox_WorkPathOptn.setVisible(false);
			cbox_WorkPathOptn.setSelection(false);
			lbl_WorkPath.setVisible(false);
			txt_WorkPath.setText("");
			txt_WorkPath.setVisible(false);
			// Run last, after the work path controls have been hidden and cleared, so that
			// processEnvrn can show them again.
			processEnvrn();
		}
	} // setVisible(boolean)
 
} // class CmdAssistWizDeleteUnsPgOne
