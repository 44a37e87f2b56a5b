package com.ibm.etools.j2ee.j2eeproject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;

/**
 * What a J2EE module project is created or changed with: its name, location and Java build path
 * entries, collected in order (an entry of a path already held is not added again).
 */
public class J2EEJavaProjectInfo {

	protected IProject project;
	protected String projectName;
	protected IPath projectLocation;
	protected List classpathEntries = new ArrayList();

	public IProject getProject() { return project; }
	public void setProject(IProject project) { this.project = project; }
	public String getProjectName() { return projectName; }
	public void setProjectName(String projectName) { this.projectName = projectName; }
	public IPath getProjectLocation() { return projectLocation; }
	public void setProjectLocation(IPath projectLocation) { this.projectLocation = projectLocation; }

	public void addToClasspathEntries(IClasspathEntry[] entries) {
		for (int i = 0; i < entries.length; i++) {
			boolean held = false;
			for (int j = 0; j < classpathEntries.size() && !held; j++)
				held = ((IClasspathEntry) classpathEntries.get(j)).getPath().equals(entries[i].getPath());
			if (!held)
				classpathEntries.add(entries[i]);
		}
	}

	public IClasspathEntry[] getClasspathEntries() {
		return (IClasspathEntry[]) classpathEntries.toArray(new IClasspathEntry[classpathEntries.size()]);
	}
}
