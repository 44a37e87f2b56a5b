/*
 * Runs a copy publish as a progress-reporting operation. It gathers the top-most selected
 * resources, sizes the monitor, and hands them to a CopyManager shared by all operations. The
 * manager calls back into updateMonitor for each file and into setStatsString at the end, and
 * callers read the outcome through getErrorString and getStatsString after execute returns. A
 * PublishException from the manager is kept as the error string and rethrown as a CoreException.
 */
package com.ibm.etools.portal.serverattach.v5.internal.exporter;

import com.ibm.etools.j2ee.plugin.J2EEPlugin;
import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.iwt.ftpexport.IContinueQuery;
import com.ibm.iwt.publish.api.IPublishManager;
import com.ibm.iwt.publish.api.PublishBaseOperation;
import com.ibm.iwt.publish.api.PublishException;
import com.ibm.iwt.publish.api.PublishServerInfo;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * This class provides support for the publish operation
 */
public class CopyOperation extends PublishBaseOperation {

	/**
	 * Shared by all CopyOperation instances and created lazily by getExportManager; the manager
	 * resets its counters on each publish call.
	 */
	private static IPublishManager fCopyManager = null;	
	String fErrorString = null;
	String fStatsString = null;
	protected IContinueQuery fContinueCallback = null;
	/**
	 * Ancestor paths already visited by hasParentResource, kept for the life of this operation.
	 */
	private Hashtable checkedParents = new Hashtable();

	public CopyOperation(IResource resource, IStructuredSelection selection, PublishServerInfo si, String method,
			IContinueQuery callback) {
		super(resource, selection, si, method, callback);
		fContinueCallback = callback;		
	}

	protected void execute(IProgressMonitor monitor) throws CoreException {
		// Add counts for pre-operations and post-operations, if any supported
		// by implementation
		monitor.beginTask(Messages.getString("_UI_CopyOperation.0"), 3); //$NON-NLS-1$

		// First of three ticks: collecting the resources to export.
		fMonitor = new SubProgressMonitor(monitor, 1);
		fMonitor.beginTask(Messages.getString("_UI_CopyOperation.1"), 1); //$NON-NLS-1$

		Vector exportObjects = new Vector();

		if (fSelection != null) {
			Iterator iterator = fSelection.iterator();

			while (iterator.hasNext()) {
				IResource resx = (IResource) iterator.next();

				// A resource with a selected ancestor is left out, since publishing that ancestor
				// already covers it.
				if (!hasParentResource(resx))
					exportObjects.addElement(resx);
			}
		} else if (fResource != null)
			exportObjects.addElement(fResource);

		fMonitor.worked(1);
		fMonitor.done();

		// The remaining two ticks cover the publish, split into one unit per top-level item.
		fMonitor = new SubProgressMonitor(monitor, 2);
		fMonitor.beginTask(Messages.getString("_UI_CopyOperation.2"), getPublishCount(exportObjects)); //$NON-NLS-1$

		try {
			IPublishManager exportManager = (CopyManager) getExportManager();

			try {
				exportManager.publish(exportObjects, fPublishServerInfo, fPublishMethod, fOverwriteCallback, this);
			} catch (PublishException e) {
				fErrorString = e.getMessage();
				throw new CoreException(J2EEPlugin.newErrorStatus(e.getMessage(), e));
			}
		} finally {
			fMonitor.worked(2);
			fMonitor.done();

			fMonitor = null;

			monitor.worked(1);
			monitor.done();
		}
	}

	public String getErrorString() {
		return fErrorString;
	}

	/**
	 * Counts each file, folder or project once without looking at its members, so a project and a
	 * file give 2.
	 */
	private int getPublishCount(Vector collection) {
		int count = 0;
		int size = collection.size();

		for (int index = 0; index < size; index++) {
			IResource resx = (IResource) collection.elementAt(index);

			if (resx.getType() == IResource.FILE)
				count++;
			else if (resx.getType() == IResource.FOLDER)
				count++;
			else if (resx.getType() == IResource.PROJECT)
				count++;
		}

		return count;
	}

	public String getStatsString() {
		return fStatsString;
	}

	/**
	 * Initialization errors are logged rather than thrown, and the instance is kept either way.
	 */
	private static IPublishManager getExportManager() {
		if (fCopyManager == null) {
			fCopyManager = new CopyManager();
		
			String eclipsePath = ServerAttachV5Plugin.getInstallLocation().toString();

			try {
				fCopyManager.initialize(eclipsePath);
			} catch (Exception e) {
				ServerAttachV5Plugin.getInstance().log(e);
			}
		}

		return fCopyManager;
	}

	private boolean hasParentResource(IResource checkResource) {
		if (fSelection != null) {
			IResource resx = checkResource.getParent();
			
			// Walks up from the parent, recording each visited path; the walk stops at the first
			// ancestor already recorded by an earlier call.
			while (resx != null && !checkedParents.containsKey(resx.getFullPath())) {
				checkedParents.put(resx.getFullPath(), resx);
				
				Iterator iterator = fSelection.iterator();
				
				while (iterator.hasNext()) {
					IResource selected = (IResource)iterator.next();
					
					if (resx.equals(selected))
						return true;
				}
				
				resx = resx.getParent();
			}
		}
		return false;
	}

	public String setStatsString(String newString) {
		this.fStatsString = newString;
		return newString;
	}

	/**
	 * Called by CopyManager for each file, advancing the monitor by one unit and showing the
	 * file's path.
	 */
	public void updateMonitor(IProgressMonitor checkMonitor, String msg) {
		if (checkMonitor != null) {
			checkMonitor.subTask(msg);
			checkMonitor.worked(1);
		}
	}

}
