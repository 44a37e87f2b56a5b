/*
 * Summary page of the sample preparation wizard, which runs the chosen sample tasks and shows
 * their output. While the tasks have not yet run, setVisible sets a title and prompt for import,
 * import-and-deploy or removal. The first call to getNextPage made while validatingPage() is false
 * fetches an EouRunnable from EouPlugin and hands it the wizard, the display, the runtime path and
 * the summary text box. It then runs the runnable through the wizard container and records a
 * completion code on the wizard (1 completed, 3 cancelled, 2 otherwise), which the outcome page
 * reads. The log button saves the summary text to a chosen .log file.
 */
package com.ibm.etools.mft.eou.wizards.sampleprepwiz;

import com.ibm.etools.mft.eou.EouPlugin;
import com.ibm.etools.mft.eou.widgets.EouButton;
import com.ibm.etools.mft.eou.widgets.EouMultiLineTextBox;
import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.EouRunnable;
import com.ibm.etools.mft.eou.wizards.EouWizard;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

public final class SamplePrepWizPgFour extends EouPage
{
	public static final String copyright = 
	"Licensed Material - Property of IBM " +
	"5724-E11, 5724-E26 " +
	"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use," +
	"duplication or disclosure restricted by GSA ADP Schedule Contract " +
	"with IBM Corp.";

	private static final String nlPageKey = "SamplePrepWizPgFour."; //$NON-NLS-1$
	
	/**
	 * Read-only scrolling box that is passed to the task runnable as its output control and that
	 * the log button writes to disk.
	 */
	public EouMultiLineTextBox 		mtxt_summary;
	
	/**
	 * Set once the task run has been attempted and never cleared, so the tasks run at most once
	 * per page instance. After that, setVisible stops resetting the prompt and getNextPage only
	 * advances.
	 */
	private boolean tasksPerformed;
	private boolean isSummaryPage = true;
	EouButton		btn_LogPath;
	/**
	 * Starting folder for the log save dialog; it is null until createControl builds it from the
	 * workspace location.
	 */
	String			target = null;
	
	public SamplePrepWizPgFour()
	{
		super(nlPageKey);
                this.tasksPerformed = false;
	}
	
	protected static String getNLPageName()
	{
		return nlPageKey;
	}
	
	public String getNLPageKey()
	{
		return nlPageKey;
	}	
	
	/**
	 * Instantiates all the controls within the page and performs any extra 
	 * initialisation required. This method is called by the runtime and should not 
	 * be invoked by the developer.
	 * 
	 * @param parent Composite
	 */	
	public void createControl(Composite parent)
	{
		Composite tabBox = new Composite(parent, SWT.NONE);
		super.createControl(tabBox);
		
		SelectionAdapter selAd_logPathDialog = new SelectionAdapter()
		{		
			// Opens a save dialog filtered to *.log and writes the summary only when the chosen
			// name ends in "log" after its last dot. Any other name shows an error and writes
			// nothing. A closed dialog returns null and nothing happens.
			public void widgetSelected(SelectionEvent ese)
			{
				if (mtxt_summary != null)
				{
					FileDialog fileDialog = new FileDialog(mtxt_summary.getShell(), SWT.SAVE);
					
					// Sets the path that the dialog will use to filter the filenames,
					fileDialog.setFilterPath(target);
					
					// Set the text that will be shown in the filter text field when the filter extensions are a particular type.
					fileDialog.setFilterNames(new String[] {getResourceString(nlPageKey + "dlg_LogPath.filterName")});
					
					// Sets the extensions used to filter the files shown in the dialog. 
					String[] filter = new String[] {"*.log"};
					fileDialog.setFilterExtensions(filter);
					
					// Open the file dialog
					String selected = fileDialog.open();
					
					// Get the file extension
					if (!(selected == null))
					{			
						// With no dot in the path the index is -1, so substring(0) compares the
						// whole path. For example, C:\logs\out is rejected, while C:\logs\out.log
						// passes.
						int index = selected.lastIndexOf('.'); 
						String extension = selected.substring(index + 1);
						
						if(!(extension.equals("log")))
						{
							// Output filter error message
							String error = getResourceString(nlPageKey + "dlg_LogPath.filterErrorTitle");						
							MessageDialog.openError(getShell(), error, error);
						}
						else
						{
							mtxt_summary.writeToFile(selected);
						}
					}
				}
			}
		} ;	
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		tabBox.setLayout(layout);
		tabBox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		mtxt_summary = new EouMultiLineTextBox(tabBox, 
																					 SWT.READ_ONLY | 
																					 SWT.MULTI | 
																					 SWT.BORDER | 
																					 SWT.V_SCROLL | 
																					 SWT.H_SCROLL,
																					 "mtxt_summary",
																					 this);
		mtxt_summary.setToolTipText(getResourceString(nlPageKey + "txbx_tool_tip"));
			
		btn_LogPath = new EouButton(tabBox, SWT.NONE, "btn_LogPath", this);
		btn_LogPath.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER));
		// The button label is read under DefaultCfgWizPgThree's key, not under this page's prefix.
		btn_LogPath.setText(getResourceString("DefaultCfgWizPgThree.lbl_LogPath"));
		btn_LogPath.addSelectionListener(selAd_logPathDialog);
		
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		// Worked example: a workspace at C:/ws gives C:/ws\.metadata\ here. The replace below
		// turns that into C:\ws\.metadata\, and then the dialog filter name is appended. Where the
		// separator is already '/', the replace changes nothing.
		target = workspaceRoot.getLocation().toString() + File.separator + ".metadata" + File.separator;
		target = target.replace('/', File.separatorChar);
		target = target + getResourceString(nlPageKey + "dlg_LogPath.filterName");		
		
		// Only the summary box is in this composite's tab order, so tabbing does not stop on the
		// log button.
		tabBox.setTabList(new Control[] {mtxt_summary});
		
		setControl(tabBox);
		// The page starts incomplete and becomes complete only after the tasks have run in
		// getNextPage.
		setPageComplete(false);
	}
	
	/**
	 * Indicate whether this is the last page (summary) in the wizard.
	 * @param flag boolean
	 */
	public void setIsSummaryPage(boolean flag)
	{
		isSummaryPage = flag;
	}
	
	/**
	 * @see org.eclipse.jface.dialogs.DialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);

		if (visible) 
		{				
			// The guard means the outcome prompt set by getNextPage is not overwritten if the page
			// is shown again.
			if (!tasksPerformed) 
			{
				// Validate page before performing tasks
				validatePage();
				
				// Actions: 0 import, 1 import and deploy, otherwise removal.
				if (((SamplePrepWiz)getWizard()).getAction() == 0)
				{
					setTitle(getResourceString(nlPageKey + "importTitle"));
					setMessage(getResourceString(nlPageKey + "importPromptmsg"));
				}
				else if (((SamplePrepWiz)getWizard()).getAction() == 1)
				{
					setTitle(getResourceString(nlPageKey + "importAndDeployTitle"));
					setMessage(getResourceString(nlPageKey + "importAndDeployPromptmsg"));
				}
				else
				{
					setTitle(getResourceString(nlPageKey + "removeTitle"));
					setMessage(getResourceString(nlPageKey + "removePromptmsg"));
				}
			}
		}
	}
	
	public IWizardPage getNextPage() 
	{			
		if (! tasksPerformed) 
		{				
			// While validatingPage() reports true, no tasks start and the call only returns the
			// next page.
			if (validatingPage())
			{
				return super.getNextPage();
			}
			
			// The flag is set before the run, so a later call does not retry a failed or cancelled
			// run.
			tasksPerformed = true;
			
			// Every action other than 0 (import only) switches to the admin perspective before the
			// run starts.
			if (((SamplePrepWiz)getWizard()).getAction() != 0)
			{
				// If action is not import only, show the admin perspective
				((EouWizard)getWizard()).showAdminPerspective();
			}
					
			// Get the tasks to execute in the wizard.
			EouRunnable tasksToExecute = (EouRunnable)EouPlugin.getEouInstance().
			getInstanceOf("eourunnable",EouRunnable.class);
			SamplePrepWiz currentWizard = (SamplePrepWiz) getWizard();
			
			boolean canBeCancelled = true;
			try
			{
				if (tasksToExecute != null)
				 {
										 
					// Import (0) and import-and-deploy (1) are configured as cancellable, and
					// removal (2 or 3) is not. The two calls differ only in that flag.
					if (currentWizard.getAction() == 0 || currentWizard.getAction() == 1)
					{
						canBeCancelled = true;
						
						// Import and import-and-deploy sequences can be cancelled								
						tasksToExecute.setRunnableSettings(	(SamplePrepWiz)getWizard(), 
																						Display.getCurrent(), 
																						currentWizard.getRuntimePath(), 
																						(EouMultiLineTextBox)getPageControl(nlPageKey + "mtxt_summary"),
																						canBeCancelled);	
					}
					else
					{
						canBeCancelled = false;
						
						// Removal sequences cannot be cancelled
						tasksToExecute.setRunnableSettings(	(SamplePrepWiz)getWizard(), 
																						Display.getCurrent(), 
																						currentWizard.getRuntimePath(), 
																						(EouMultiLineTextBox)getPageControl(nlPageKey + "mtxt_summary"),
																						canBeCancelled);
					}													
																										
					// run(true, true, ...) runs the tasks on a forked thread with a cancellable
					// progress monitor and returns when they end. A null runnable skips the run.
					getWizard().getContainer().run(true,true,tasksToExecute);
				 }
			
			} catch (InterruptedException ie) {
			} catch (InvocationTargetException ite) { }
			
			// Allow the user to finish the wizard once the tasks have run.
			currentWizard.canFinish(true);
			// Once the run has returned, Cancel in the dialog is switched off, leaving Finish as
			// the way out.
			disableCancelButton();
			this.setPageComplete(true);
			
			// Task completion: 1 completed, 3 cancelled, 2 failed.
			if (tasksToExecute.isTasklistComplete())
			{	
				// The checks run in order: a complete task list counts as 1 even if it also
				// reports cancelled, and every other ending, including one ended by an exception,
				// is stored as 2.
				currentWizard.setTaskCompletion(1);
			}
			else if (tasksToExecute.isTasklistCancelled())
			{
				currentWizard.setTaskCompletion(3);
			}
			else
			{
				currentWizard.setTaskCompletion(2);
			}
			
			// The prompt now changes to the outcome variant of the action family; actions 2 and 3
			// share the removal messages.
			if (currentWizard.getAction() == 0)
			{
				if (((SamplePrepWiz)getWizard()).getTaskCompletion() == 1)
				{
					setMessage(getResourceString(nlPageKey + "importPromptmsgComplete"));
				}
				else if (((SamplePrepWiz)getWizard()).getTaskCompletion() == 3)
				{
					setMessage(getResourceString(nlPageKey + "importPromptmsgCancelled"));
				}
				else
				{
					setMessage(getResourceString(nlPageKey + "importPromptmsgFailed"));
				}
			}
			else if (currentWizard.getAction() == 1)
			{
				if (((SamplePrepWiz)getWizard()).getTaskCompletion() == 1)
				{
					setMessage(getResourceString(nlPageKey + "importAndDeployPromptmsgComplete"));
				}
				else if (((SamplePrepWiz)getWizard()).getTaskCompletion() == 3)
				{
					setMessage(getResourceString(nlPageKey + "importAndDeployPromptmsgCancelled"));
				}
				else
				{
					setMessage(getResourceString(nlPageKey + "importAndDeployPromptmsgFailed"));
				}
			}
			else
			{
				if (((SamplePrepWiz)getWizard()).getTaskCompletion() == 1)
				{
					setMessage(getResourceString(nlPageKey + "removePromptmsgComplete"));
				}
				else if (((SamplePrepWiz)getWizard()).getTaskCompletion() == 3)
				{
					setMessage(getResourceString(nlPageKey + "removePromptmsgCancelled"));
				}
				else
				{
					setMessage(getResourceString(nlPageKey + "removePromptmsgFailed"));
				}
			}
		}
		
		// After the tasks have run, every call simply returns the superclass's next page.
		return super.getNextPage();
	}
	
	private void disableCancelButton()
	{
		// Disables the first Button in the dialog's button bar whose text is exactly "Cancel"; if
		// no button has that text, nothing changes.
		WizardDialog wizardDialog = (WizardDialog)getWizard().getContainer();
		
		// Buttonbar will contain Back, Next, Finish and Cancel buttons.
		Composite buttonBar = (Composite)wizardDialog.buttonBar;
		
		Control[] buttons = buttonBar.getChildren();
		
		for (int i = 0; i < buttons.length; i++)
		{
			if (buttons[i] instanceof Button)
			{
				Button wizardButton = (Button)buttons[i];
				
				if (wizardButton.getText().equals("Cancel"))
				{
					wizardButton.setEnabled(false);
					break;
				}
			}
		}
	}

	public IWizardPage getPreviousPage()
	{
		// Always null, so Back is never offered from this page.
		return null;
	}
}
