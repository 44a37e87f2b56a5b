/*
 * Carries a databinding generator's inputs in one object: the WSDL file, the output project and
 * target folder, an overwrite flag, a status handler, a package name and a progress monitor.
 * Callers fill it through the setters before passing it to generate; unset fields stay null, and
 * overwrite stays false.
 */
package com.ibm.etools.sca.internal.java.creation.core.databinding;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.command.internal.env.eclipse.IEclipseStatusHandler;
import org.eclipse.wst.common.environment.IStatusHandler;

/**
 * A simple parameter object for a databinding generator.
 */
public final class DataBindingGeneratorParameters {

	private IFile wsdlFile;
	private IProject outputProject;
	private String targetFolder;
	private boolean overwrite;
	private IStatusHandler handler;
	private String packageName;
	private IProgressMonitor progressMonitor;

	public IStatusHandler getHandler() {
		return handler;
	}
	public IProject getOutputProject() {
		return outputProject;
	}
	public String getPackageName() {
		return packageName;
	}
	public IProgressMonitor getProgressMonitor() {
		return progressMonitor;
	}
	public String getTargetFolder() {
		return targetFolder;
	}
	public IFile getWsdlFile() {
		return wsdlFile;
	}
	public boolean isOverwrite() {
		return overwrite;
	}
	/**
	 * Takes the Eclipse-specific handler type but stores it cast to the general IStatusHandler,
	 * which is the type getHandler returns.
	 */
	public void setHandler(IEclipseStatusHandler handler) {
		this.handler = (IStatusHandler) handler;
	}
	public void setOutputProject(IProject outputProject) {
		this.outputProject = outputProject;
	}

	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public void setProgressMonitor(IProgressMonitor progressMonitor) {
		this.progressMonitor = progressMonitor;
	}
	public void setTargetFolder(String targetFolder) {
		this.targetFolder = targetFolder;
	}
	public void setWsdlFile(IFile wsdlFile) {
		this.wsdlFile = wsdlFile;
	}
}
