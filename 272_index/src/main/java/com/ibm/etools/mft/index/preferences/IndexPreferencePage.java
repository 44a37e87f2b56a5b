/*
 * Shows one checkbox that turns index building on or off, and applies a change when the user
 * presses OK or Restore Defaults. The checkbox starts from the stored preference read through
 * IndexPreferencesHelper. Turning indexing off calls IndexTableSchema.disableIndexing. Turning it
 * on schedules a background job that clean-builds each accessible project carrying the message
 * flow or message set nature, with workspace auto-build switched on for the job's run.
 */
package com.ibm.etools.mft.index.preferences;

import com.ibm.etools.mft.index.MBIndexConstants;
import com.ibm.etools.mft.index.MBIndexPlugin;
import com.ibm.etools.mft.index.MBIndexPluginMessages;
import com.ibm.etools.mft.index.model.IndexTableSchema;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * Preference page UI for ESQL Impact Analysis feature
 */
public class IndexPreferencePage extends PreferencePage implements
		IWorkbenchPreferencePage {	

	protected Composite fComposite;
	protected Button fEnableIndex;
	protected Label fEnableIndexHint;
	
	
	
	public final static String PREFERENCE_PAGE_ID = "com.ibm.etools.mft.index.IndexPreferencePage"; //$NON-NLS-1$
	/**
	 * This nature ID and the message set one below select which projects the rebuild job builds; a
	 * project needs only one of them.
	 */
	public final static String FLOW_NATURE_ID = "com.ibm.etools.mft.flow.messageflownature";
	public final static String MSET_NATURE_ID = "com.ibm.etools.msg.validation.msetnature";


	public IndexPreferencePage() {
		super();
		this.setPreferenceStore(MBIndexPlugin.getDefault().getPreferenceStore());
	}
	
	/**
	 * When set, the rebuild job prints a start message and each project's build time to standard
	 * output.
	 */
	protected static boolean DEBUG_BUILD = false;
	
	/**
	 * Called when user hits OK button
	 */
	@Override
	public boolean performOk() 
	{
		// Nothing happens unless the checkbox differs from the stored value, so pressing OK
		// without a change neither disables indexing nor starts a rebuild. The new value is stored
		// before either action.
		if (IndexPreferencesHelper.getInstance().getIsEnableIndexPreference() != this.fEnableIndex.getSelection())
		{
			IndexPreferencesHelper.getInstance().setEnableIndexPreference(this.fEnableIndex.getSelection());
			if (fEnableIndex.getSelection() == false)
			{
				IndexTableSchema.getInstance().disableIndexing();
			}
			else 
			{
			    buildAllMBProjects();
			}
		}
		
		return true;
	}
	
	
	/**
	 * Rebuilds all accessible message flow and message set projects in a background job.
	 */
	protected void buildAllMBProjects() {
		
		Job job = new Job(MBIndexPluginMessages.Index_PreferencePage_RebuildIndexJob) { //$NON-NLS-1$
			
			public IStatus run(IProgressMonitor monitor) {

				if (DEBUG_BUILD)
				{
					System.out.println("Building all MB projects since indexing is now enabled."); //$NON-NLS-1$
				}
				boolean bAutoSetting = false;
				try {
					// temporarily enable auto-build if it is off
					if (! ResourcesPlugin.getWorkspace().getDescription().isAutoBuilding()) {
						bAutoSetting = true;
						IWorkspaceDescription desc = ResourcesPlugin.getWorkspace().getDescription();
						desc.setAutoBuilding(true);
						ResourcesPlugin.getWorkspace().setDescription(desc);
					}
				
					IProject[] prjArray = ResourcesPlugin.getWorkspace().getRoot().getProjects();
					// One unit per project plus two for the joins; inaccessible projects report no
					// unit, so with four projects of which one is closed the total is six but at
					// most five are reported.
					monitor.beginTask(MBIndexPluginMessages.Index_PreferencePage_RebuildIndexJob, prjArray.length+2); //$NON-NLS-1$
	
					for(int i=0; i<prjArray.length; i++) {
						if (prjArray[i].isAccessible()) {
							
							String[] natIdArray = prjArray[i].getDescription().getNatureIds();
							boolean isFlowProject = false;
							for(int j=0; j<natIdArray.length; j++) {
								if (natIdArray[j].equals(FLOW_NATURE_ID) || natIdArray[j].equals(MSET_NATURE_ID))
								{
									isFlowProject = true;
									break;
								}
							}
							if (!isFlowProject)
							{
								;//do nothing
							}
							else 
							{
								long start = System.currentTimeMillis();
								// clean and rebuild
								prjArray[i].build(IncrementalProjectBuilder.CLEAN_BUILD|IncrementalProjectBuilder.INCREMENTAL_BUILD, new NullProgressMonitor());
								if (DEBUG_BUILD)
								{
									System.out.println("Built " + prjArray[i].getName() + ". Took: " + (System.currentTimeMillis() - start) + "ms."); //$NON-NLS-1$
								}
							}
							monitor.worked(1);
						}
					}
					// wait for pending auto and manual builds to complete
					Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);
					monitor.worked(1);
					Job.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_BUILD, monitor);
					monitor.worked(1);

					// restore the original auto-build setting
					if (bAutoSetting) {
						IWorkspaceDescription desc = ResourcesPlugin.getWorkspace().getDescription();
						desc.setAutoBuilding(false);
						ResourcesPlugin.getWorkspace().setDescription(desc);
					}
				} catch (CoreException e) {
					return Status.CANCEL_STATUS;
				} catch (InterruptedException e) {
					return Status.CANCEL_STATUS;
				} 
				return Status.OK_STATUS;				
			}
			public boolean belongsTo(Object family) {

				// Membership in the indexing job family lets Job Manager calls that join or cancel
				// that family include this job.
				if (family == MBIndexConstants.JOB_FAMILY_INDEXING) {
					return true;
				}
				return false;
			}
		};
		job.setPriority(Job.LONG);
		job.setSystem(false);
		job.setUser(true);
		job.schedule();

	}
	
	/**
	 * Called when user hits restore Defaults button
	 */
	@Override
	protected void performDefaults() 
	{
		// The stored value, not the checkbox, is compared with the default. When they differ, the
		// checkbox is reset and indexing is disabled or rebuilt at once, while the stored
		// preference is left for performOk to update.
		boolean currentValue = IndexPreferencesHelper.getInstance().getIsEnableIndexPreference();
		boolean defaultValue = IndexPreferencesHelper.getInstance().getDefaultEnableIndexPreference();
		
		super.performDefaults();
		if (currentValue != defaultValue)
		{
			fEnableIndex.setSelection(defaultValue);
			if (defaultValue)
			{
				buildAllMBProjects();
			}
			else
			{
				IndexTableSchema.getInstance().disableIndexing();
			}
		}
		// Covers a checkbox the user changed while stored and default values agree; with both true
		// and the box unchecked, the branch above is skipped and this line ticks it again.
		if (fEnableIndex.getSelection() != defaultValue)
			fEnableIndex.setSelection(defaultValue);
	}


	@Override
	protected Control createContents(Composite parent) {
		// attach help ID to this page  
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.index.ImpactAnalysisPreference");//$NON-NLS-1$

		fComposite = new Composite(parent,SWT.NONE);
		fComposite.setLayout(new GridLayout(1,true));
		
		fEnableIndex = new Button(fComposite,SWT.CHECK);
		fEnableIndex.setText(MBIndexPluginMessages.Index_PreferencePage_IndexToggle);
		fEnableIndexHint = new Label(fComposite,SWT.WRAP);
		fEnableIndexHint.setText(MBIndexPluginMessages.Index_PreferencePage_IndexToggle_hint);
		GridData data = new GridData();
		// The width hint lets the SWT.WRAP label wrap its text at 500 pixels instead of growing to
		// one long line.
		data.widthHint = 500;
		fEnableIndexHint.setLayoutData(data);
		
		fEnableIndex.setSelection(IndexPreferencesHelper.getInstance().getIsEnableIndexPreference());
		return fComposite;
	}


	@Override
	public void init(IWorkbench arg0) {
	}
}
