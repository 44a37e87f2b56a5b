package com.ibm.etools.mft.ibmnodes.compilers;

import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

/**
 * Base of the property compilers whose value names a file relative to the flow's project (or one of
 * its referenced projects). Subclasses compile the value and collect the dependency files; build
 * reports a file that no project holds (severity noFileDetectedStatus) or that several hold (error).
 */
public abstract class FileNamePropertyCompiler extends ExternalResourcePropertyCompiler {

	public FileNamePropertyCompiler() {
		dependencyFiles = new HashSet();
	}

	/** Message (one argument: the file name) when several projects hold the file. */
	protected abstract String getDuplicateError();

	/** Message (one argument: the file name) when no project holds the file. */
	protected abstract String getUnlocatableError();

	/** Severity of the status reported when the file is not found. */
	protected int noFileDetectedStatus() {
		return IStatus.ERROR;
	}

	public IStatus build(Object value, IProgressMonitor monitor) {
		if (value == null || project == null) {
			return null;
		}
		String name = value.toString();
		int found = project.getFile(name).exists() ? 1 : 0;
		try {
			IProject[] refProjects = project.getReferencedProjects();
			for (IProject refProject : refProjects) {
				IFile file = refProject.getFile(name);
				if (file.exists()) {
					found++;
				}
			}
		} catch (CoreException e) {
			return e.getStatus();
		}
		if (found == 0) {
			return new Status(noFileDetectedStatus(), IBMNodesResources.PLUGIN_ID, NLS.bind(getUnlocatableError(), name));
		}
		if (found > 1) {
			return new Status(IStatus.ERROR, IBMNodesResources.PLUGIN_ID, NLS.bind(getDuplicateError(), name));
		}
		return null;
	}

	public java.util.Set getDependencyFiles() {
		return dependencyFiles;
	}

	public boolean isWhiteSpacePreserved() {
		return false;
	}

	public String getReferencedSymbol(Object obj) {
		return null;
	}

	public String getCompatibilityLevel() {
		return null;
	}

	public String getCompatibilityLevelReason() {
		return null;
	}
}
