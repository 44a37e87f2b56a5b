package com.ibm.etools.webtools.customtag.lib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * ClasspathVariableUtil is a wrapper class for manipulating classpath variables
 */
public class ClasspathVariableUtil {

	/**
	 * Creates a new classpath variable entry for the specified name and path.
	 * 
	 * @param varName
	 *            classpath variable name
	 * @param varPath
	 *            variable path.
	 * @return IClasspathEntry - newly created entry.
	 */
	public static IClasspathEntry createNewClasspathVariable(String varName, IPath varPath) {
		IPath variablePath = new Path(varName);
		// The entry path is the variable name followed by varPath, e.g. name "LIB" and path
		// "a/b.jar" give "LIB/a/b.jar"; no source attachment is set.
		IClasspathEntry entry = JavaCore.newVariableEntry(variablePath.append(varPath), null, null);
		return entry;
	}

	/**
	 * Verifies that the classpath entry exists.
	 * 
	 * @param entry
	 *            IClasspath entry to look for.
	 * @param project
	 *            IProject to look under.
	 * @param monitor
	 *            IProgressMonitor to use during operation .
	 * @return boolean doesn't exist.
	 * @throws JavaModelException
	 *             If error reading project.
	 */
	public static boolean doesClasspathEntryExist(IClasspathEntry entry, IProject project, IProgressMonitor monitor) throws JavaModelException {
		IJavaProject javaProject = JavaCore.create(project);
		boolean isAdd = true;
		IClasspathEntry[] entries = javaProject.getRawClasspath();
		// verify if the entry already exists
		for (IClasspathEntry existingEntry : entries) {
			// A match needs both the same path and the same entry kind, so a library entry with an
			// equal path does not block a variable entry.
			if (existingEntry.getPath().equals(entry.getPath()) && existingEntry.getEntryKind() == entry.getEntryKind()) {
				isAdd = false;
				break;
			}
		}
		// Despite the method name, true means no matching entry was found and false means one
		// already exists.
		return isAdd;
	}

	/**
	 * Registers classpath variable
	 * 
	 * @param entry
	 *            classpath entry to add.
	 * @param project
	 *            IProject to add to.
	 * @param monitor
	 *            IProgressMonitor to pass in when registering for listeners.
	 * @return boolean added.
	 * @throws JavaModelException
	 *             if error reading or saving the project.
	 */
	@SuppressWarnings("unchecked")
	public static boolean addClasspathEntry(IClasspathEntry entry, IProject project, IProgressMonitor monitor) throws JavaModelException {
		IJavaProject javaProject = JavaCore.create(project);
		boolean isAdd = true;
		IClasspathEntry[] entries = javaProject.getRawClasspath();
		// verify if the entry already exists
		for (IClasspathEntry existingEntry : entries) {
			// Same match rule as doesClasspathEntryExist; a duplicate leaves the classpath
			// untouched and returns false.
			if (existingEntry.getPath().equals(entry.getPath()) && existingEntry.getEntryKind() == entry.getEntryKind()) {
				isAdd = false;
				break;
			}
		}

		if (isAdd) {
			// add the entry
			List allEntriesList = new ArrayList();
			// The new entry goes after all existing ones, so entry order and resolution priority
			// of earlier entries are kept.
			allEntriesList.addAll(Arrays.asList(entries));
			allEntriesList.add(entry);
			IClasspathEntry[] allEntries = (IClasspathEntry[]) allEntriesList.toArray(new IClasspathEntry[allEntriesList.size()]);
			// save the project
			javaProject.setRawClasspath(allEntries, monitor);
		}
		return isAdd;
	}

	/**
	 * Attempts to gets the classpath variable and sets if needed.
	 * 
	 * @param variableName
	 *            String variable name to look for.
	 * @param forceCreate
	 *            boolean force create.
	 * @param variablePath
	 *            IPath to set the variable to when creating.
	 * @param monitor
	 *            IProgressMonitor to use when creating.
	 * @return IPath of the classpath variable.
	 * @throws JavaModelException
	 *             If error getting from JavaCore.
	 */
	public static IPath getClassPathVariable(String variableName, boolean forceCreate, IPath variablePath, IProgressMonitor monitor) throws JavaModelException {
		IPath ret = JavaCore.getClasspathVariable(variableName);
		// The variable is only created when it is unset, forceCreate is true and a path is given;
		// otherwise null may be returned.
		if ((ret == null) && (forceCreate && (variablePath != null))) {
			// create the variable if it doesn't exist.
			JavaCore.setClasspathVariable(variableName, variablePath, monitor);
			// The value is read back after setting, so the caller gets what JavaCore stored rather
			// than the argument.
			ret = JavaCore.getClasspathVariable(variableName);
		}
		return ret;
	}

}
