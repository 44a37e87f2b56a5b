package com.ibm.etools.multicore.tuning.data.lookup;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.nl.Messages;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * A lookup source service for a specific project. It searches for source
 * details within the project.
 */
public class ProjectLookupRepository implements ILookupRepository {

	private IProject _project;

	/**
	 * Visitor that visits all the project files and creates a project source
	 * detail for each project file.
	 */
	private class ProjectFileLocator implements IResourceProxyVisitor {

		private Set<String> _setFileNames;
		private Set<ISourceLookupDetail> _setSourceDetails;

		/**
		 * Constructor for the set of project file names that are source
		 * location candidates.
		 * 
		 * @param setFileNames
		 */
		public ProjectFileLocator(Set<String> setFileNames) {
			_setFileNames = setFileNames;
			_setSourceDetails = new HashSet<ISourceLookupDetail>();
		}

		public boolean visit(IResourceProxy proxy) throws CoreException {

			if (proxy.getType() == IResource.FILE) {
				String fileName = proxy.getName();
				// Matching is by exact file name only, so a file name in several folders produces
				// one detail for each.
				if (_setFileNames.contains(fileName))
					_setSourceDetails.add(new ProjectSourceDetail(proxy
							.requestFullPath().toPortableString(), _project));
			}

			// Returning true keeps the traversal descending into all folders.
			return true;
		}

		/**
		 * Performs the source details query.
		 * 
		 * @return recursively traversed source files.
		 */
		public Set<ISourceLookupDetail> query() {
			try {
				// An inaccessible project yields an empty set instead of an error.
				if (_project.isAccessible())
					_project.accept(this, IContainer.NONE);
			} catch (CoreException ce) {
				Activator.logError(Messages.bind(
						Messages.NL_Error_Project_Lookup, _project.getName()),
						ce);
			}

			return _setSourceDetails;
		}
	};

	/**
	 * Constructor for setting the projects associated with the particular lookup service.
	 * @param project
	 */
	public ProjectLookupRepository(IProject project) {
		_project = project;
	}

	/**
	 * Gets source details using the set of file names as a guide suggesting
	 * which source files could potentially provide source information.
	 * 
	 * @param setFileNames 
	 * @return set of source details which correspond to the set of file names
	 */
	@Override
	public Set<ISourceLookupDetail> getSourceDetails(Set<String> setFileNames) {

		ProjectFileLocator locator = new ProjectFileLocator(setFileNames);

		return locator.query();
	}

	/**
	 * @return project associated with the lookup source service.
	 */
	public IProject getProject() {
		return _project;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
				return true;
		
		// Two repositories are equal when they wrap the same project, which removes duplicate
		// repositories from hash sets.
		if (!(obj instanceof ProjectLookupRepository))
			return false;
		
		final ProjectLookupRepository projectLookupRepository = (ProjectLookupRepository)obj;
		
		if (projectLookupRepository.getProject().equals(_project))
				return true;
		
		return false;		
	}
	
	@Override
	public int hashCode() {
	    int result = 1;
	    // Must stay consistent with equals, which depends only on the project.
	    result = (31 * result) + _project.hashCode();
	    return result;
	  }
}
