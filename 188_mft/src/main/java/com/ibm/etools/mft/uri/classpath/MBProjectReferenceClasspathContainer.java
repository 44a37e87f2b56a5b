package com.ibm.etools.mft.uri.classpath;

import com.ibm.etools.mft.applib.intf.IMBLibrary;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.uri.URIPluginMessages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IAccessRule;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.ClasspathEntry;

/**
 * Classpath container holding the classpath to all other Message Broker
 * projects referenced by this project.
 */
public class MBProjectReferenceClasspathContainer implements
		IClasspathContainer {

	public static final IPath PATH = new Path(
			"com.ibm.etools.mft.uri.classpath.MBProjectReference"); //$NON-NLS-1$

	private IClasspathEntry[] fEntries = null;

	private IProject project = null;

	/**
	 * Constructor.
	 *
	 * @param project
	 *            The project for which to compute the referenced projects
	 */
	public MBProjectReferenceClasspathContainer(final IProject project) {

		this.project = project;
	}

	/**
	 * Implements getKind().
	 *
	 * @return The kind of this container.
	 */
	public int getKind() {

		return IClasspathContainer.K_APPLICATION;
	}

	/**
	 * Implements getPath().
	 *
	 * @return The path of this container.
	 */
	public IPath getPath() {

		return PATH;
	}

	/**
	 * Implements getDescription().
	 *
	 * @return The description of this container.
	 */
	public String getDescription() {

		return URIPluginMessages.javaClassPathContainer;
	}

	/**
	 * @return The classpath entries.
	 */
	public IClasspathEntry[] getClasspathEntries() {

		// A container built without a project contributes no entries rather than failing.
		if (null == this.project) {
			return new IClasspathEntry[0];
		}
		// Entries are recomputed on every call, so the result follows the current workspace
		// references; fEntries only keeps the last result.
		this.fEntries = computeEntries();
		return this.fEntries;
	}

	private IClasspathEntry[] computeEntries() {
		List<IClasspathEntry> cpEntries = new ArrayList<IClasspathEntry>();

		// Only the first referencing application, library or broker project is used; a project
		// referenced by none gets an empty classpath.
		IProject applicationOrLibraryProject = ApplicationLibraryHelper
				.getFirstApplicationOrLibraryOrBrokerProjectReferencingProject(project);
		if (applicationOrLibraryProject == null) {
			return new IClasspathEntry[0];
		}

		HashSet<IMBLibrary> aHashSet = ApplicationLibraryHelper
				.getAllLibrariesReferencedByProject(applicationOrLibraryProject);
		HashSet<IProject> collected = new HashSet<IProject>();
		for (Iterator<IMBLibrary> iterator = aHashSet.iterator(); iterator
				.hasNext();) {
			IMBLibrary library = iterator.next();
			// When the referencing project is an application, its shared libraries add nothing to
			// this classpath.
			if (WorkspaceHelper.isApplicationProject(applicationOrLibraryProject)
					&& WorkspaceHelper.isSharedLibraryProject(library
							.getProject())) {
				// application -> shared-library: shared libraries are skipped.
				continue;
			}
			// The collected set is passed in so the recursive walk can see projects already
			// gathered from earlier libraries.
			collected.addAll(ApplicationLibraryHelper
					.getReferencedProjectRecursively(library.getProject(),
							collected));
		}

		HashSet<IProject> done = new HashSet<IProject>();
		for (Iterator<IProject> iterator = collected.iterator(); iterator
				.hasNext();) {
			IProject p = iterator.next();
			if (done.contains(p)) {
				continue;
			}
			// Non-Java projects cannot be classpath entries, and this project itself is left out
			// so it never references itself.
			if (!isJavaProject(p)
					|| p == project) {
				// no Java project -> no need for classpath container.
				continue;
			}
			done.add(p);

			// Each entry is exported (the boolean true), so projects depending on this one also
			// see the referenced projects.
			IClasspathEntry classpathEntry = JavaCore
					.newProjectEntry(p.getFullPath(),
							new IAccessRule[0], true,
							new IClasspathAttribute[0], false);
			cpEntries.add(classpathEntry);
		}

		// Order follows HashSet iteration, so the entry order is not stable between calls.
		return cpEntries.toArray(new IClasspathEntry[cpEntries.size()]);
	}

	/**
	 * Tests if the project is a classical Java project.
	 * 
	 * @param project
	 *            the project to test.
	 * @return True if it is a classical Java project.
	 */
	public static boolean isJavaProject(final IProject project) {

		return hasNature(project, JavaCore.NATURE_ID);
	}

	/**
	 * Tests if the project has the given nature.
	 * 
	 * @param project
	 *            the project to test.
	 * @param natureId
	 *            the nature to look for.
	 * @return True if the project has the nature.
	 */
	public static boolean hasNature(final IProject project, final String natureId) {

		try {
			// Any CoreException, such as one for a closed or missing project, makes the test
			// answer false.
			for (String nature : project.getDescription().getNatureIds()) {
				if (natureId.equals(nature)) {
					return true;
				}
			}
		} catch (final CoreException ce) {
		}
		return false;
	}

	/**
	 * Checks if this container is applied.
	 * 
	 * @return True is this container is applied, false otherwise.
	 */
	public static boolean hasMBClassPathContainer(IProject project) {
		IJavaProject javaProject = JavaCore.create(project);

		try {
			for (IClasspathEntry cpEntry : javaProject.getRawClasspath()) {
				// Entries are matched by path string, so any entry with this container path
				// counts, whatever its kind.
				if (PATH.toString().equals(cpEntry.getPath().toString())) {
					return true;
				}
			}
		} catch (JavaModelException e) {
		}
		return false;
	}

	/**
	 * Adds this container to the project's classpath.
	 */
	@SuppressWarnings("restriction")
	public static void addContainer(IProject project) {
		IJavaProject javaProject = JavaCore.create(project);

		try {
			List<IClasspathEntry> cpEntries = new ArrayList<IClasspathEntry>(
					Arrays.asList(javaProject.getRawClasspath()));

			// Uses the internal JDT ClasspathEntry class, hence the restriction warning
			// suppression; the entry is exported.
			IClasspathEntry classpathEntry = new ClasspathEntry(
					IPackageFragmentRoot.K_SOURCE, IClasspathEntry.CPE_CONTAINER,
					PATH, ClasspathEntry.INCLUDE_ALL,
					ClasspathEntry.EXCLUDE_NONE, null, null, null, false,
					new IAccessRule[0], true, new IClasspathAttribute[0]);
			// Appended without checking for an existing entry, so callers test
			// hasMBClassPathContainer first to avoid duplicates.
			cpEntries.add(classpathEntry);

			// A JavaModelException leaves the classpath unchanged and is not reported.
			javaProject.setRawClasspath(
					cpEntries.toArray(new IClasspathEntry[0]),
					new NullProgressMonitor());
		} catch (JavaModelException e) {
			// determining java-model elements failed. weird.
		}
	}

	/**
	 * Removes this container from the project's classpath.
	 */
	@SuppressWarnings("restriction")
	public static void removeContainer(IProject project) {
		IJavaProject javaProject = JavaCore.create(project);

		try {
			List<IClasspathEntry> cpEntries = new ArrayList<IClasspathEntry>(
					Arrays.asList(javaProject.getRawClasspath()));

			List<IClasspathEntry> entriesToRemove = new ArrayList<IClasspathEntry>();
			for (IClasspathEntry e : cpEntries) {
				// Every entry with this container path is removed, including duplicates.
				if (PATH.toString().equals(e.getPath().toString())) {
					entriesToRemove.add(e);
				}
			}

			cpEntries.removeAll(entriesToRemove);

			javaProject.setRawClasspath(
					cpEntries.toArray(new IClasspathEntry[0]),
					new NullProgressMonitor());
		} catch (JavaModelException e) {
			// determining java-model elements failed. weird.
		}
	}

}
