package com.ibm.etools.wdt.server.core.internal.looseconfig;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.server.core.IModule;

import com.ibm.etools.wdt.server.core.utils.Trace;

/**
 * The archive of a module as the server reads it in place from the workspace: each folder of the
 * module's deployment assembly at its deploy path, except that a Java source folder is replaced by
 * its output folder (the compiled classes are deployed, not the sources).
 */
public class WDTLooseArchive {
	private final IModule module;

	public WDTLooseArchive(IModule module) {
		this.module = module;
	}

	public List<WDTDeploymentEntry> getDeploymentEntries() {
		List<WDTDeploymentEntry> entries = new ArrayList<WDTDeploymentEntry>();
		IProject project = module.getProject();
		if (project == null || project.getLocation() == null)
			return entries;
		IJavaProject javaProject = JavaCore.create(project);
		for (String[] mapping : WDTDeploymentAssemblyUtil.getResourceMappings(project)) {
			IPath source = project.getFullPath().append(mapping[0]);
			IPath onDisk = outputOf(javaProject, source);
			if (onDisk == null)
				onDisk = project.getLocation().append(mapping[0]);
			String target = "/" + WDTDeploymentAssemblyUtil.trimSlashes(mapping[1]); //$NON-NLS-1$
			entries.add(new WDTDeploymentEntry(WDTDeploymentEntry.DIR, target, onDisk.toOSString(), null));
		}
		return entries;
	}

	/** The file system location of the output folder of a source folder, or null for other folders. */
	private static IPath outputOf(IJavaProject javaProject, IPath folder) {
		if (javaProject == null || !javaProject.exists())
			return null;
		try {
			for (IClasspathEntry entry : javaProject.getRawClasspath()) {
				if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE && entry.getPath().equals(folder)) {
					IPath output = entry.getOutputLocation() != null ? entry.getOutputLocation() : javaProject.getOutputLocation();
					return javaProject.getProject().getLocation().append(output.removeFirstSegments(1));
				}
			}
		}
		catch (Exception e) {
			Trace.logError("Could not read the class path of " + javaProject.getElementName(), e); //$NON-NLS-1$
		}
		return null;
	}
}
