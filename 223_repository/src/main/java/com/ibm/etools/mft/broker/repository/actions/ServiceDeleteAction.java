/*
 * Deletes the selected services in a background job after the user confirms. Each service is
 * deleted through its own broker model, one at a time, and a multi-service delete ends with a
 * refresh of every node.
 */
package com.ibm.etools.mft.broker.repository.actions;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.repository.RepositoryPlugin;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;
import com.ibm.etools.mft.broker.repository.model.ServiceModel;
import com.ibm.etools.mft.broker.runtime.BrokerImages;

import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;

public class ServiceDeleteAction extends ServiceAction {

	public ServiceDeleteAction(TreeViewer viewer) {
		super(viewer);
		setText(RepositoryMessages.contentDeleteLabel);
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_DELETE));
	}

	public void run() {
		final List<ServiceModel> services = getServices();
		
		// The confirmation lists the service names joined by commas; declining ends the action
		// before the job is created.
		if (!isConfirmed(NLS.bind(RepositoryMessages.confirmDeleteService, getNames(services)))) return;

		Job job = new Job("Delete Services") {
			protected IStatus run(IProgressMonitor monitor) {
				monitor.beginTask("Deleting Services", services.size());
				int count = 0;
				boolean first = true;
				for (ServiceModel service : services) {
					monitor.subTask("Deleting Service "+service.getName());
					// Deletions after the first wait one second each, so n services add n-1
					// seconds of pauses.
					if (first) {
						first = false;
					} else {
						try {Thread.sleep(1000);} catch (InterruptedException e1) {
							RepositoryPlugin.getLogger().log(Level.WARNING, "Could not sleep well. ", e1);
						}
					}
					service.getBrokerModel().deleteService(service);
					monitor.worked(++count);
				}
				
				// Only a multi-service delete waits ten seconds and then refreshes all nodes on
				// the UI thread; a single delete does no refresh here.
				if (services.size() > 1) {
					try {Thread.sleep(10000);} catch (InterruptedException e) {
						RepositoryPlugin.getLogger().log(Level.WARNING, "Could not sleep well. ", e);
					}

					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							RepositoryRuntimeManager.getInstance().refreshBrokers(false, true);
						}
					});
				}
				return Status.OK_STATUS;
			}
		};
		// The workspace root rule keeps this job from running alongside any job that holds a
		// conflicting rule in the workspace.
		job.setRule(ResourcesPlugin.getWorkspace().getRoot());
		// Marks the job as a system job rather than one the user started.
		job.setUser(false);
		job.schedule();
	}

	/**
	 * Joins the names with commas and no spaces; for example, services A and B give "A,B".
	 */
	private String getNames(List<ServiceModel> services) {
		StringBuffer buffer = new StringBuffer();
		boolean isFirst = true;
		for (ServiceModel service : services) {
			if (isFirst) {
				isFirst = false;
			} else {
				buffer.append(",");
			}
			buffer.append(service.getName());
		}
		return buffer.toString();
	}
}
