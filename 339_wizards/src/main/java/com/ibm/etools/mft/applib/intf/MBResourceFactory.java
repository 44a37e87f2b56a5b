/*
 * Wraps a workspace project as an application, library or plain object, choosing by its natures.
 * The application nature is tested first, so a project with both natures becomes an Application.
 * All three classes share Base: the project is its own default project, and its members are its
 * open referenced projects. Only Library defines equality, by project, so a HashSet of libraries
 * keeps one entry per project.
 */
package com.ibm.etools.mft.applib.intf;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;

/**
 * Makes the application and library objects of workspace projects.
 */
public class MBResourceFactory {

	/**
	 * One shared instance; the protected constructor leaves subclassing possible.
	 */
	public static final MBResourceFactory eINSTANCE = new MBResourceFactory();

	protected MBResourceFactory() {
	}

	/** The application or library that the given project is: an application for a project with the application nature. */
	public IMBApplAndLibBase createMBApplicationOrLibrary(final IProject project) {
		if (ApplicationLibraryHelper.isApplicationProject(project))
			return new Application(project);
		if (ApplicationLibraryHelper.isLibraryProject(project))
			return new Library(project);
		return new Base(project);
	}

	private static class Base implements IMBApplAndLibBase {
		private final IProject project;

		Base(IProject project) {
			this.project = project;
		}

		public IProject getProject() {
			return project;
		}

		public IProject getDefaultMBProject() {
			return project;
		}

		/**
		 * Empty for a closed project or an unreadable description, and closed references are
		 * skipped; for example, if open Orders references open Flows, this gives [Flows].
		 */
		public List<IProject> getAllMemberProjects() {
			List<IProject> members = new ArrayList<IProject>();
			try {
				if (project.isOpen())
					for (IProject referenced : project.getReferencedProjects())
						if (referenced.isOpen())
							members.add(referenced);
			} catch (CoreException e) {
				// no description: no members
			}
			return members;
		}
	}

	private static class Application extends Base implements IMBApplication {
		Application(IProject project) {
			super(project);
		}
	}

	private static class Library extends Base implements IMBLibrary {
		Library(IProject project) {
			super(project);
		}

		/**
		 * Two Library objects made for the same project are equal, which lets
		 * getAllLibrariesReferencedByProject drop duplicates.
		 */
		public boolean equals(Object o) {
			return o instanceof Library && ((Library) o).getProject().equals(getProject());
		}

		public int hashCode() {
			return getProject().hashCode();
		}
	}
}
