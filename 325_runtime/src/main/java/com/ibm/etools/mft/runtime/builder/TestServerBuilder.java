/*
 * Builder that TestServerNature registers under TEST_SERVER_BUILDER_ID; only configmgrx files
 * count as buildable. Added files go through the changed-file path, and removal wraps its work in
 * a one-unit progress task named after the file.
 */
package com.ibm.etools.mft.runtime.builder;

import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.runtime.MBTestServerUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

public class TestServerBuilder extends AbstractBuilder  {

	public String getBuilderId() {
		return TestServerNature.TEST_SERVER_BUILDER_ID;
	}

	/**
	 * @see AbstractBuilder#isBuildable(IFile)
	 */
	public boolean isBuildable(IFile file) {
		return MBTestServerUtils.isConfigMgrXFile(file);
	}

	public boolean isPassive() {
		return true;
	}

	protected void processAddedFile(IFile resource, IProgressMonitor monitor)
			throws CoreException {		
		processChangedFile(resource, monitor);
	}

	protected void processChangedFile(IFile resource, IProgressMonitor monitor)
			throws CoreException {
	    
		MBTestServerUtils.isConfigMgrXFile(resource);
		
	}

	protected void processRemovedFile(IFile resource, IProgressMonitor monitor)
			throws CoreException {

		// beginTask, worked(1) and done() stay paired so the single unit of progress is reported
		// and the monitor is closed.
		monitor.beginTask(NLS.bind(
				BARMessages.Progress_bar_file,
				new Object[] { resource.getName() }), 1);

		MBTestServerUtils.isConfigMgrXFile(resource);
		monitor.worked(1);
		monitor.done();
	}
}
