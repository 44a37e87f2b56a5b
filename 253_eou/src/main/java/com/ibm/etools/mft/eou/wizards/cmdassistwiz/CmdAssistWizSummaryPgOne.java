package com.ibm.etools.mft.eou.wizards.cmdassistwiz;

import com.ibm.etools.mft.eou.widgets.EouButton;
import com.ibm.etools.mft.eou.widgets.EouMultiLineTextBox;
import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.IEouWizard;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.PlatformUI;

abstract public class CmdAssistWizSummaryPgOne extends EouPage
{
  public static final String copyright = 
    "Licensed Material - Property of Acme Works " +
    "5724-E11, 5724-E26 " +
    "(c)Copyright Acme Works 2002, 2006 - All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use,duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Works";
    
	  private static final String nlPageKey = "CmdAssistWizSummaryPgOne.";
	  private boolean bQMAlreadyExisted;
	  private boolean brefreshQMState = false;
	  private boolean brefreshRunningState = false;

  /**
   * Sumamry text object.
   */
   protected EouMultiLineTextBox mtxt_summary;
    
	/**
	 * Saves the log shown in the multi line text.
	 */
	EouButton btn_LogPath;
	
	String target = null;
	


  /**
   * Constructs a CmdAssistWizSummaryPgOne.
   */
  public CmdAssistWizSummaryPgOne(String nlKey)
  {
    super(nlKey);
  }


	/**
	* Convenience method to get a reference to the cancel button. It searches the button bar
	* for the button labelled "Cancel".
	*/
	private Button getCancelButton()
	{
		// Looks up buttonBar directly on the WizardDialog and matches the label "Cancel" exactly,
		// so a translated label is not found and null is returned.
		Control[] children = ((Composite)((WizardDialog)getWizard().getContainer()).
		buttonBar).getChildren();
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof Button)
			{
				Button b = (Button)children[i];
				if (b.getText().equals("Cancel"))
				{
					return b;
				}
			}
		}

		return null;
	}
	
	/**
	* Disables the cancel button.
	*/
	private void disableCancelButton()
	{
		Button b = getCancelButton();
		if (b != null)
		{
			b.setEnabled(false);
		}
	}

	  
	/**
	* Enables the cancel button.
	*/
	private void enableCancelButton()
	{
		Button b = getCancelButton();
		if (b != null)
		{
			b.setEnabled(true);
		}
	}
    
     /**
     * Checks if the QueueManager or Broker supplied is running
     */
    protected boolean isRunning(String runningComponentName) {
		// The flag set here is only cleared when the component properties are null; both return
		// paths inside the if leave it true.
		brefreshRunningState = true;
		String cName;
		HashMap componentInfo;

		cName=null;
		// component properties
		componentInfo = (HashMap) ((IEouWizard) getWizard())
				.getComboList(-8,
						runningComponentName);
		if (componentInfo != null) {
			// A component counts as running when its AdminAgentPID property exists and is not the
			// string "0". A missing PID means it is not running.
			if (componentInfo.containsKey("AdminAgentPID")
					&& !componentInfo.get("AdminAgentPID").equals("0")) {
				return true;
			} else
				return false;
		}
		brefreshRunningState = false;
		return false;
	} // isRunning()
   
   
  /**
   * Checks if the QueueManager needs to be created/deleted is already there or deleted.
   */
  
  protected boolean isNewQMgr(String qmgrName)
  {
	  // The flag is cleared only on the final return; the two early return paths leave it true.
	  brefreshQMState = true;
	  // list of all queue manager names
	  String[] qmgrNames = (String[]) ((IEouWizard) getWizard()).getComboList(
				-9, null);
	  // If no list is available, the queue manager is treated as not new.
	  if(qmgrNames==null)
	  	return false;
	  // An empty name is never matched against the list, so it always counts as new. A null name
	  // throws an exception here.
	  if (qmgrName.length() > 0) {
			for (int i = 0; i < qmgrNames.length; i++) {
				if (qmgrNames[i] != null && qmgrNames[i].equals(qmgrName)) {
					return false;
				}
			}
			
		}
	  	brefreshQMState = false;
		return true;
  }

  

    /**
     * Flipping is blocked once the tasks have been run and were cancelled
     * or did not succeed.
     */
  	public boolean canFlipToNextPage()
	{
  		CmdAssistWiz wizard = (CmdAssistWiz)getWizard();
  		// Flipping is allowed before the tasks have run, or after they succeeded without being
  		// cancelled.
  		if (!wizard.canFinish() || (!wizard.tasksCancelled() && wizard.tasksSucceeded()))
		{
			return true;
		}
  		else
  		{
			return false;
  		}
	}
  
    /**
     * This is a hook method called when the next button is pressed for this 
     * current page.
     * <p>
     * If the finish flag is not set, the summary text is cleared, the tasks
     * are performed, a message reporting their outcome is shown, the cancel
     * button is disabled and null is returned.
     * <p>
     * If the finish flag is set, the choice page is returned. When next is
     * pressed on this page, the finish and task flags are reset and the cancel
     * button is re-enabled first.
     * 
     * @return IWizardPage - null after performing the tasks, otherwise the
     *      choice page.
     */
  
   	public IWizardPage getNextPage()
	{
		CmdAssistWiz wizard = (CmdAssistWiz)getWizard();
		// The finish flag means the tasks have already run. Next then leads back to the choice
		// page for another round.
		if(wizard.canFinish())
		{
			if(isNextPressed()&&isCurrentPage())
			{
				// Resetting the flags only on a real next press keeps JFace's own button-state
				// queries from clearing the outcome.
				wizard.canFinish(false);
				wizard.setTasksCancelled(false);
				wizard.setTasksSucceeded(false);
				enableCancelButton();
				return wizard.getPage("CmdAssistWizChoicePgOne.");
			}
			else {
				return wizard.getPage("CmdAssistWizChoicePgOne.");
			}
		}
	
		else
		{
			mtxt_summary.setText("");
			setMessage(getResourceString("CmdAssistWizSummaryPgOne.pagecomplete.promptmsg2"));
		
			// The tasks are run from getNextPage itself. Returning null afterwards keeps the
			// wizard on this page so the results can be shown.
			wizard.performTasks();
			  if (wizard.tasksSucceeded()) {
				setMessage(getResourceString("CmdAssistWizSummaryPgOne.pagecomplete.promptmsg3"));
			  } else if (wizard.tasksCancelled()) {
				setMessage(getResourceString("CmdAssistWizSummaryPgOne.pagecomplete.promptmsg4"));
			  } else {
				setMessage(getResourceString("CmdAssistWizSummaryPgOne.pagecomplete.promptmsg5"));
			  }
			// Cancel is disabled once the tasks have finished. It is enabled again only when next
			// or back is pressed after the finish flag is set.
			disableCancelButton();
			return null;
		}
	} // getNextPage()

    
    /**
    * This is a hook method called when the back button is pressed for this 
    * current page.
    * <p>
    * If the finish flag is set and back is pressed on this page, the finish and
    * task flags are reset and the cancel button is re-enabled. If the finish flag
    * is set, back is not pressed and the tasks have succeeded, the page is not
    * flipped.
    *
    * @return IWizardPage - Null if the finish flag is true, back is not pressed
    * and the tasks have succeeded, else a reference to the previous page.
    */
  
   public IWizardPage getPreviousPage()
   {
	    IWizardPage wizardpage;
		CmdAssistWiz wizard = (CmdAssistWiz)getWizard();
		
		if (wizard.canFinish())
		{
			// On a real back press the tasks' outcome is reset, so the previous pages can be
			// changed and the tasks run again.
			if (isBackPressed() && isCurrentPage())
			{
				wizard.canFinish(false);
				wizard.setTasksCancelled(false);
				wizard.setTasksSucceeded(false);
				enableCancelButton();
				wizardpage = super.getPreviousPage();
			}
			else if(wizard.tasksSucceeded())
			{
				// A null page here disables back after the tasks have succeeded.
				wizardpage = null;
			}
			else
			{
				wizardpage = super.getPreviousPage();
			}
		}
		else
		{
			wizardpage = super.getPreviousPage();
		}
		return wizardpage;
   } // getPreviousPage()

  /**
   * This is a template method for creating the control for this summary page.
   *
   * @param parent the parent of the control.
   */
  
  public void createControl(Composite parent)
  {
    Composite composite = new Composite(parent, SWT.NONE);
    super.createControl(composite);
    
    final Composite compSetup = composite;
        
    final SelectionListener compSetupListener = new SelectionAdapter()
    {
		/**
		 *	This is called by Save Log button 
		 *
		 * @param e the selection event.
		 */
		public void widgetSelected(SelectionEvent e)
		{
			String outputString = mtxt_summary.getText();
			// This line is written before the summary without a line separator, so the first line
			// of the summary follows straight on from it.
			String licenseMessage="(C) Copyright Acme Works 2002, 2006 - All Rights Reserved.";
			String outputPath = null;
			// open a new file dialog.
			FileDialog destinationDialog = new FileDialog(
					getControl().getShell(), SWT.SAVE);
			destinationDialog
					.setText(getResourceString("CmdAssistWizSummaryPgOne.dlg_LogPath.shellTitle"));
			destinationDialog.setFilterExtensions(new String[] { "*.log" });
			// Will only show .log files.
			destinationDialog.setFilterPath(target);
			destinationDialog.setFileName("CmdAssistCmd.log");
			outputPath = destinationDialog.open();
			File outputfile = null;
			PrintWriter outfile = null;
			if (outputPath != null) {
				File file = new File(outputPath);
				// An existing file is overwritten only if the user confirms in the dialog.
				if (!file.exists() || fileOptions(file)) {
					try {
						outputfile = new File(outputPath);
						outfile = new PrintWriter(new BufferedWriter(
								new FileWriter(outputfile)));
						outfile.print(licenseMessage);
						outfile.print(outputString);
						// The writer is closed only on success. If an IOException occurs, the
						// writer is left open and only an error message is shown.
						outfile.close();
					} catch (IOException ex) {
						setErrorMessage(getResourceString("CmdAssistWizSummaryPgOne.btn_LogPath.errtitle"));
					}
				}
			}}
			private boolean fileOptions(File file) {
				// Asks whether an already existing file may be replaced
				return MessageDialog
						.openQuestion(getControl().getShell(),
								getResourceString("CmdAssistWizSummaryPgOne.getSaveAsFileDialog.shellTitle"),
								file.getName()
										+ ' '
										+ getResourceString("CmdAssistWizSummaryPgOne.getSaveAsFileDialog.shellmsg"));
			}
		};

		GridLayout lay = new GridLayout();
		lay.numColumns = 1;
		compSetup.setLayout(lay);
		compSetup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		mtxt_summary = new EouMultiLineTextBox(compSetup,SWT.MULTI | SWT.BORDER | SWT.READ_ONLY | SWT.V_SCROLL | SWT.H_SCROLL, "mtxt_summary", this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(compSetup, "com.ibm.etools.mft.eou.caw");
		composite.setTabList(new Control[]{mtxt_summary});
		//Save Log button
		btn_LogPath = new EouButton(compSetup, SWT.NONE, "btn_LogPath",this);
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.HORIZONTAL_ALIGN_BEGINNING);
		btn_LogPath.setLayoutData(gd);
		btn_LogPath.setText(getResourceString("DefaultCfgWizPgThree.lbl_LogPath"));
		btn_LogPath.addSelectionListener(compSetupListener);
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		// The default folder for the save dialog is the workspace .metadata folder plus a name
		// taken from the resources. Slashes are converted to the platform separator.
		target = root.getLocation().toString() + File.separator + ".metadata"
				+ File.separator;  
		target=target.replace('/', File.separatorChar);
		target=target+getResourceString("CmdAssistWizSummaryPgOne.dlg_LogPath.filterName");
		setControl(composite);
		// The page starts incomplete. Finishing depends on the wizard's task flags rather than on
		// page completeness.
		setPageComplete(false);
    } // createControl()
    
    /**
     * Sets the control visible or invisible.
     *
     * @param visible <code>true</code> to make the control visible; 
     *    <code>false</code> otherwise.
     */
  
  public void setVisible(boolean visible)
  {
    super.setVisible(visible);
  } 
    
} // class CmdAssistWizSummaryPgOne
