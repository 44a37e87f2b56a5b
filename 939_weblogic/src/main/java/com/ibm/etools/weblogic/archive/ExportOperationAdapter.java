/*
 * Supplies a default export operation that keeps string properties and a progress monitor, and
 * whose export reports success without writing anything; subclasses can build their own statuses
 * through newStatus.
 */
package com.ibm.etools.weblogic.archive;

import com.ibm.etools.weblogic.common.CommonPlugin;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class ExportOperationAdapter implements IExportOperation{

	private Properties properties = new Properties();
	private IProgressMonitor monitor;


	/** 
	 * @see IExportOperation#getProperty(String)
	 */
	public String getProperty(String name) {
		return properties.getProperty(name);
	}


	/** 
	 * @see IExportOperation#setProperty(String, String)
	 */
	public void setProperty(String name, String value) {
		properties.setProperty(name, value);
	}


	/** 
	 * @see IExportOperation#getProgressMonitor()
	 */
	public IProgressMonitor getProgressMonitor() {
		// Never returns null: with no monitor set, each call hands back a fresh
		// NullProgressMonitor, so a cancellation flagged on one is not seen by the next call.
		if (monitor == null)
			return new NullProgressMonitor();

		return monitor;
	}


	/** 
	 * @see IExportOperation#setProgressMonitor(IProgressMonitor)
	 */
	public void setProgressMonitor(IProgressMonitor monitor) {
		this.monitor = monitor;
	}


	/** 
	 * @see IExportOperation#export(IProject, IPath)
	 */
	public IStatus export(IProject project, IPath path) {
		return newStatus(IStatus.OK, CommonPlugin.getResource("%ok"), null);
	}
	
	protected IStatus newStatus(int status, String msg, Throwable exception) {
		// The plugin's bundle symbolic name serves as the status plugin id, and the status code is
		// always 0.
		return new Status(status, ((Plugin) CommonPlugin.getInstance()).getBundle().getSymbolicName(), 0, msg, exception);
	}


}
