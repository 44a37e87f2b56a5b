/*
 * Shows a modal prompt saying a source member is locked by another job and records the user's
 * choice as a result code. The member constructor binds the message text and help context for
 * either the open case (downLoad true) or the save case. createInner then lays out the text, a
 * display-job button and either two radio buttons or one check box. handleEvent keeps those
 * controls consistent and can open a property dialog for the locking job. processOK turns the
 * control state into a code that callers read with getResult once open returns; it stays RC_CANCEL
 * unless processOK sets another.
 */
package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.comm.filters.ISeriesJobFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.propertypages.JobDefinitionPropertyPage;
import com.ibm.etools.iseries.rse.ui.propertypages.JobInternationalPropertyPage;
import com.ibm.etools.iseries.rse.ui.propertypages.JobRunPropertyPage;
import com.ibm.etools.iseries.rse.ui.propertypages.JobStatusPropertyPage;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/**
 * Dialog shown when a source member is locked by another job.
 */
public class QSYSSourceMemberLockDialog extends SystemPromptDialog
{
  public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$

  /**
   * True when opening the member, false when saving it; this picks the message, the initial focus,
   * the control layout and how processOK reads the controls.
   */
  private boolean downLoad;
  
  /**
   * RC_CANCEL equals the initial value of result, so a dialog closed without processOK setting a
   * code reads as cancel.
   */
  public static final int RC_CANCEL = 0;
  public static final int RC_OPEN_BROWSE = 1;
  public static final int RC_END_JOB = 2;

  /**
   * Created only when downLoad is true and stays null in save mode, so every use sits behind a
   * downLoad check.
   */
  private Button useBrowseModeButton;
  /**
   * A radio button in open mode and a check box in save mode; processOK and handleEvent read it
   * either way through getSelection.
   */
  private Button endJobButton;
  private Button displayJobButton;
  private int result = 0;
  /**
   * Kept so handleEvent can parent the error message dialog and the job property dialog.
   */
  private Shell shell;
  /**
   * Set only by the member constructor; with the title-only constructor it stays null.
   */
  private String msgText;
  /**
   * Used both in the displayed message and as the filter string for finding the locking job.
   */
  private String jobId;
  private IBMiConnection connection;

    /**
     * Constructor for a member locked by another job.
     * @param shell - parent shell
     * @param member - the locked member
     * @param downLoad - true when opening the member, false when saving it
     * @param jobId - the job holding the lock
     * @param connection - the connection the member lives on
     */
 public QSYSSourceMemberLockDialog(Shell shell, IQSYSMember member, boolean downLoad, String jobId,
        IBMiConnection connection) 
 {
    // Chaining first stores the shell and sets blocking before the member-specific fields are
    // filled in.
    this(shell, IBMiUIResources.RESID_MBRLOCK_TITLE);
    this.downLoad = downLoad;
    this.jobId = jobId;
    this.connection = connection;
    if (downLoad) {
    	// The message binds the member full name, host name and job id, while the details leave
    	// out the job id.
    	String msgText = NLS.bind(IBMiUIResources.MSG_DOWNLOAD_LOCK_NO_WRITE_DSPJOB, new String[] {member.getFullName(), connection.getHostName(), jobId});
    	String msgDetails = NLS.bind(IBMiUIResources.MSG_DOWNLOAD_LOCK_NO_WRITE_DSPJOB_DETAILS, new String[] {member.getFullName(), connection.getHostName()});
    	SystemMessage message = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF5030", IStatus.ERROR, msgText, msgDetails);
    	SystemWidgetHelpers.setHelp(shell, "com.ibm.etools.iseries.rse.ui.nfag0004");
    	// The local msgText shadows the field; the field receives only the message's level-one
    	// text, which is what createInner displays.
    	this.msgText = message.getLevelOneText();
    }
    else {
    	String msgText = NLS.bind(IBMiUIResources.MSG_UPLOAD_LOCK_NO_WRITE_DSPJOB, new String[] {member.getFullName(), connection.getHostName(), jobId});
    	String msgDetails = NLS.bind(IBMiUIResources.MSG_UPLOAD_LOCK_NO_WRITE_DSPJOB_DETAILS, new String[] {member.getFullName(), connection.getHostName()});
    	SystemMessage message = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF5031", IStatus.ERROR, msgText, msgDetails);
    	SystemWidgetHelpers.setHelp(shell, "com.ibm.etools.iseries.rse.ui.nfag0005");
    	this.msgText = message.getLevelOneText();
    }
 }
  
    /**
     * Constructor when setting your own title for the dialog.
     * @param shell - parent shell
     * @param title - preset the window title with this.
     */
 public QSYSSourceMemberLockDialog(Shell shell, String title) 
 {
    super(shell, title);
    // Blocking makes open return only after the dialog closes, so the caller can call getResult
    // straight afterwards.
    super.setBlockOnOpen(true);
    this.shell = shell;
 }
  
    protected ISystemMessageLine createMessageLine(Composite c) 
    {
       // The line returned by the superclass call is ignored, and the inherited fMessageLine field
       // is returned instead.
       super.createMessageLine(c);    
       return fMessageLine;
    }

    /**
     * Method declared on SystemPromptDialog.
     */
    protected Control getInitialFocusControl() 
    {
      // Opening focuses OK because browse is preselected and OK works at once; saving focuses
      // Cancel because OK starts disabled.
      if (downLoad)
        return okButton;
      else
      	return cancelButton;
    }

    protected Control createInner(Composite parent) {

      int nbrColumns = 1;      
      Composite composite = SystemWidgetHelpers.createComposite(parent, nbrColumns);
      SystemWidgetHelpers.createVerbiage(composite, msgText, nbrColumns, false, 300);
      displayJobButton = SystemWidgetHelpers.createPushButton(composite, this, 
        		                                              IBMiUIResources.RESID_MBRLOCK_BUTTON_DSPJOB_ROOT_LABEL,
        		                                              IBMiUIResources.RESID_MBRLOCK_BUTTON_DSPJOB_ROOT_TOOLTIP);
      // A blank label that separates the display-job button from the choice controls.
      SystemWidgetHelpers.createLabel(composite, " ");      
      if (downLoad) {      
	      Composite btnComposite = SystemWidgetHelpers.createComposite(composite, nbrColumns);
	      useBrowseModeButton = SystemWidgetHelpers.createRadioButton(btnComposite, this, 
	        		                                              IBMiUIResources.RESID_MBRLOCK_BUTTON_BROWSE_ROOT_LABEL,
	        		                                              IBMiUIResources.RESID_MBRLOCK_BUTTON_BROWSE_ROOT_TOOLTIP);
	      // Preselecting browse means pressing OK with no change gives RC_OPEN_BROWSE.
	      useBrowseModeButton.setSelection(true);
	      endJobButton = SystemWidgetHelpers.createRadioButton(btnComposite, this, 
	        		                                              IBMiUIResources.RESID_MBRLOCK_BUTTON_ENDJOBOPEN_ROOT_LABEL,
	        		                                              IBMiUIResources.RESID_MBRLOCK_BUTTON_ENDJOBOPEN_ROOT_TOOLTIP);
      }
      else {
	      endJobButton = SystemWidgetHelpers.createCheckBox(composite, this, 
	        		                                              IBMiUIResources.RESID_MBRLOCK_BUTTON_ENDJOBSAVE_ROOT_LABEL,
	        		                                              IBMiUIResources.RESID_MBRLOCK_BUTTON_ENDJOBSAVE_ROOT_TOOLTIP);
	      // In save mode handleEvent enables OK only while the end-job box is checked, so an
	      // accepted save dialog means RC_END_JOB.
	      setInitialOKButtonEnabledState(false);
      }
      
      return composite;

    }

	/**
	 * Records the user's choice in the result.
	 * @return true so the dialog closes
	 */ 
	protected boolean processOK()
	{
		// For example, open mode with browse selected gives RC_OPEN_BROWSE, and save mode with the
		// box checked gives RC_END_JOB. Any other state leaves result unchanged. The method
		// returns true in every case, so OK always closes the dialog.
		if (downLoad) {
		  if (useBrowseModeButton.getSelection())
			result = RC_OPEN_BROWSE;
		  else if (endJobButton.getSelection())
			result = RC_END_JOB;
		}
		else if (endJobButton.getSelection()) {
		  result = RC_END_JOB;
		}
		return true;
	}
	  
	public int getResult() {
		return result;
	}

    // ----------------
    // DIALOG CALLBACKS
    // ----------------
	/**
	 * Shows the locking job's properties, or keeps the choice buttons in step.
	 */
	public void handleEvent(Event e)
	{
		Widget source = e.widget;
		if (source == displayJobButton) {
	      Object[] children = null;      
	      // The filter string is built from jobId alone, so the lookup finds the job that holds
	      // the lock.
	      ISeriesJobFilterString jobFilter = new ISeriesJobFilterString(jobId);      

	      try {
	        // If listJobs throws, children stays null; the catch shows and logs the error and
	        // returns before children is read.
	        children = connection.getQSYSJobSubSystem().listJobs(jobFilter.toString(), new NullProgressMonitor());
	      } catch (Exception exc) {
	   		SystemMessageDialog.displayExceptionMessage(shell, exc);
	        IBMiRSEPlugin.logError("Error when locating job " + jobId, exc); 
	        return;
	      }

	      // If no job matches, the error is only logged and no dialog opens.
	      if (children.length == 0) {
	      	IBMiRSEPlugin.logError("Cannot locate the job to delete " + jobId); 
	      	return;
	      }

		  // Only the first match is used; the cast expects listJobs to return IQSYSJob elements.
		  IQSYSJob job = (IQSYSJob) children[0];		      
	      	
	      // Go through the Job Properties Pages
	      //
	      Object editableObject = job;	
	      	
	      // Each of the four pages is bound to the same job and given its own title.
	      JobStatusPropertyPage statusPropertyPage = new JobStatusPropertyPage();
	      statusPropertyPage.setElement((IAdaptable) editableObject);
	      statusPropertyPage.setTitle(IBMiUIResources.RESID_PROPERTY_JOBSTATUS_NAME);
	      	
	      JobDefinitionPropertyPage defnPropertyPage = new JobDefinitionPropertyPage();
	      defnPropertyPage.setElement((IAdaptable) editableObject);
	      defnPropertyPage.setTitle(IBMiUIResources.RESID_PROPERTY_JOBDEFN_NAME);
	      	
	      JobInternationalPropertyPage intlPropertyPage = new JobInternationalPropertyPage();
	      intlPropertyPage.setElement((IAdaptable) editableObject);
	      intlPropertyPage.setTitle(IBMiUIResources.RESID_PROPERTY_JOBINTL_NAME);
	      	
	      JobRunPropertyPage runPropertyPage = new JobRunPropertyPage();
	      runPropertyPage.setElement((IAdaptable) editableObject);
	      runPropertyPage.setTitle(IBMiUIResources.RESID_PROPERTY_JOBRUN_NAME);
	      	
	      PreferenceManager prefMgr = new PreferenceManager();
	      // All four nodes share the id "tempid" and are added to the root in this order.
	      prefMgr.addToRoot(new PreferenceNode("tempid", statusPropertyPage));
	      prefMgr.addToRoot(new PreferenceNode("tempid", defnPropertyPage));
	      prefMgr.addToRoot(new PreferenceNode("tempid", intlPropertyPage));
	      prefMgr.addToRoot(new PreferenceNode("tempid", runPropertyPage));

		  // The property dialog is titled with the job name. The return that follows skips the
		  // choice-control handling below.
		  ISeriesPropertyDialog dialog = new ISeriesPropertyDialog(shell, prefMgr, job.getJobName());
		  dialog.open();
		  return;
		}
		
		// The two radio buttons are kept mutually exclusive by hand. For example, selecting end
		// job clears browse, and if end job is deselected, browse is set again. One of the two
		// stays selected.
		if (downLoad) {
			if (source == useBrowseModeButton) {
				if (useBrowseModeButton.getSelection()) {
					endJobButton.setSelection(false);
				}
				else
					endJobButton.setSelection(true);
			}
			
			if (source == endJobButton) {
				if (endJobButton.getSelection()) {
					useBrowseModeButton.setSelection(false);
				}
				else
					useBrowseModeButton.setSelection(true);				
			}		
		}
		else {
			// In save mode the enabled state of OK follows the check box exactly.
			if (source == endJobButton) {
				if (endJobButton.getSelection()) {
					okButton.setEnabled(true);
				}
				else
					okButton.setEnabled(false);				
			}		
		}
	}
}
