/*
 * Connection step of the wizard. It is complete when its mandatory fields are set and the
 * controller reports the connection data complete, and it may add a test-connection editor. When
 * the user moves on to a resource-selection step while not connected, it runs connectForDiscovery
 * in a background Job while a modal progress dialog polls for the end. As the job's listener, done
 * sets jobFinished, which ends the polling, and refreshes the next step on the UI thread.
 * jobStatus, jobFinished and nextResourceSelectionStep are shared between the UI thread, the job
 * thread and the dialog's worker thread.
 */
package com.ibm.etools.mft.connector.ui.editor.controller;

import com.ibm.etools.mft.connector.ui.editor.TestConnectionButton;
import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.connector.ui.editor.plugin.ExtUtils;
import com.ibm.etools.mft.connector.ui.editor.plugin.MessageResource;
import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IController;
import com.ibm.etools.mft.wizard.editor.model.ICustomConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IPropertyEditor;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

public class ConnectionConfigStep extends ConfigurationStep implements ICustomConfigurationStep, IJobChangeListener {
	
	/**
	 * Assigned in pageIsGoingToChange before any job is scheduled, because done reads it when the
	 * job ends.
	 */
	ResourceSelectionConfigStep nextResourceSelectionStep = null;
	/**
	 * Written by done on the job's thread and polled by the progress runnable on the dialog's
	 * thread.
	 */
	boolean jobFinished = false;
	/**
	 * Result of the last connect attempt: OK unless connectForDiscovery threw ConnectorException.
	 * pageIsGoingToChange returns it to the wizard.
	 */
	IStatus jobStatus = null;
	
	public ConnectionConfigStep(IController controller) {
		super(controller);
	}
	
	public boolean isComplete() {
		// The mandatory-field check runs first; the controller is asked only if it passes.
		boolean isComplete = super.isComplete();		
		if (isComplete) {			
			//get status from controller/other step			
			isComplete = ((Controller)getController()).isConnectionDataComplete(); 
		}		
		return isComplete;
	}
	
	@Override
	public List<IPropertyEditor> createCustomWidgets() {
		//create the test connect button widget
		if (((Controller)getController()).isTestConnectionEnabled()) {
			ArrayList<IPropertyEditor> editors = new ArrayList<IPropertyEditor>();
			// Looks up an editor class registered for this connector's qualified name; null means
			// none was registered.
			Class<?> editor = ExtUtils.getEditorForConnector(((Controller)getController()).getConnObjDescriptor().getConQName());
			//If Connector did not provide a propertyeditor, we will use the generic test connection button.
			if (editor == null) {
				TestConnectionButton btn = new TestConnectionButton();
				editors.add(btn);
			}//If Connector did provide a property editor. We will use that to create a different version of test connection button
			else {
				try {
					String configEle = ExtUtils.getConfigElementForConnector(((Controller)getController()).getConnObjDescriptor().getConQName());
					// The registered class must be TestConnectionButton or a subclass with an
					// accessible no-argument constructor. If construction fails, the error is
					// logged and the returned list stays empty.
					TestConnectionButton btn = (TestConnectionButton)editor.newInstance();
					btn.setConfigElement(configEle);
					editors.add(btn);
				} catch (IllegalAccessException e) {
					ConnectorEditorPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", 
		    				e.getMessage(), e));
				} catch (InstantiationException e) {
					ConnectorEditorPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", 
		    				e.getMessage(), e));
				}
			}		
			
			return editors;
		}
		return null;	
	}
	
	private void connectToSystem() {
		
	}
	
    /*
     * Perform a connect when the Next button pressed
     */
	@Override
	public IStatus pageIsGoingToChange(final IBaseConfigurationStep nextStep) {
		// Only a move to a resource-selection step triggers a connect; any other next step gets OK
		// at once.
		if (nextStep instanceof ResourceSelectionConfigStep) {
			nextResourceSelectionStep = (ResourceSelectionConfigStep)nextStep;
			// call connect for metadata discovery
			if (!((Controller)getController()).isConnected()) {
				// run the connect method in its own job
				jobFinished = false;
				Job connectJob = new Job(MessageResource.CONNECTING_TO_MQ_JOB) {
					@Override
					protected IStatus run(IProgressMonitor monitor) {
						// The job itself always returns OK; a connect failure is carried only in
						// jobStatus.
						jobStatus = Status.OK_STATUS;
						try {
							((Controller)getController()).connectForDiscovery();

						} catch (ConnectorException e) {
							jobStatus = new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", 
			    				e.getMessage(), e);
						}
						return Status.OK_STATUS;
					}

				};				
				// Marks the job as started by the user for the platform's progress reporting.
				connectJob.setUser(true);
				// The listener is added before schedule so that done cannot fire unseen.
				connectJob.addJobChangeListener(this);
				connectJob.schedule();		    

				// Show a progress dialog that waits for the job to complete
				try {
					IRunnableWithProgress progressRunnable = new IRunnableWithProgress() {

						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							// Polls every 100 ms for up to 50000 ms, that is 500 polls, each
							// reporting 100 of 50000 work units. The loop ends early when
							// jobFinished turns true or the thread is interrupted.
							long maxWaitTime = 50000;
							int sleepInterval = 100;
							monitor.beginTask(MessageResource.WAITING_FOR_CONNECTING_TO_MQ_JOB, (int)maxWaitTime);
							while (jobFinished == false && maxWaitTime > 0) {
								try {
									Thread.sleep(sleepInterval);
									maxWaitTime -= sleepInterval;
									monitor.worked(sleepInterval);
								} catch (InterruptedException e) {
									// Interrupted by user. Nothing to do here.
									break;
								}
							}
						}

					};
					// Display.getCurrent() is non-null only on the UI thread, so this method must
					// be called there.
					ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
					// With fork and cancelable set, the runnable runs on a separate thread while
					// the modal dialog keeps the caller waiting until it returns.
					progressMonitorDialog.run(true, true, progressRunnable);
				} catch (InvocationTargetException e) {
					ConnectorEditorPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", 
		    				e.getMessage(), e));
				} catch (InterruptedException e) {//user cancelled the job
					ConnectorEditorPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", 
		    				e.getMessage(), e));
				}
			} else {
				// Already connected: no job runs, and the next step is refreshed directly.
				jobStatus = Status.OK_STATUS;
				nextResourceSelectionStep.refreshSelection();
			}
			// Returned as it stands when the wait ends. The job sets it to OK when it starts and
			// to an error if the connect throws.
			return jobStatus;
		} else {
			//if next step is not ResouceSelectionStep, do not connect
			return Status.OK_STATUS;
		}
	}

	@Override
	public void aboutToRun(IJobChangeEvent event) {
		// Do nothing
		
	}
	@Override
	public void awake(IJobChangeEvent event) {
		// do nothing
		
	}
	@Override
	public void done(IJobChangeEvent event) {
		// Runs on the job's thread when the job ends; the flag ends the dialog's wait loop.
		jobFinished = true;
		// done runs off the UI thread, so the refresh is posted to the UI thread with asyncExec.
		Display.getDefault().asyncExec(new Runnable() {
	        public void run() {
	        	nextResourceSelectionStep.refreshSelection();
	        }
	     });
		
	}

	@Override
	public void running(IJobChangeEvent event) {
		// do nothing
		
	}

	@Override
	public void scheduled(IJobChangeEvent event) {
		// do nothing
		
	}

	@Override
	public void sleeping(IJobChangeEvent event) {
		// do nothing
		
	}	
}
