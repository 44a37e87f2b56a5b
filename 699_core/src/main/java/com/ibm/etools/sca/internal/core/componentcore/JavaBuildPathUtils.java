package com.ibm.etools.sca.internal.core.componentcore;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IAccessRule;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * These helpers change the raw classpath of Java projects. Every method returns quietly (or
 * returns false or an empty list) on null, missing or non-Java input, and CoreExceptions are only
 * traced when Trace.DEBUG is on.
 */
public class JavaBuildPathUtils {
	
	// Attribute flagging the added build path entries as non-dependencies.
	private static final String NON_DEPENDENCY_ATTRIBUTE_NAME = "org.eclipse.jst.component.nondependency";  //$NON-NLS-1$
		
	/**
	 * Adds a project entry when the resource is a Java project and a library entry for any other
	 * resource type. Nothing happens if either side is missing or the resource is already
	 * referenced.
	 */
	public static void addReferenceToProject(IProject currentProject, IResource resourceToRef) {
		if (currentProject == null || resourceToRef == null || !currentProject.exists() || !resourceToRef.exists())
			return;
		
		// bail if there's already a reference
		if (isResourceAlreadyReferenced(currentProject,resourceToRef)) 
			return;
		
		IClasspathEntry entry = null;
		
		IClasspathAttribute[] cpAttrs = new IClasspathAttribute[1];
		// Every entry added here carries the non-dependency attribute with an empty value.
		cpAttrs[0] = JavaCore.newClasspathAttribute(NON_DEPENDENCY_ATTRIBUTE_NAME, ""); //$NON-NLS-1$
	
		switch (resourceToRef.getType()) {
		
		// A referenced project without the Java nature is skipped, and so is one whose nature
		// check fails.
		case IResource.PROJECT:
			// make sure its a java project - no need to add if not.
			try {
				if (!resourceToRef.getProject().hasNature(JavaCore.NATURE_ID))
					return;
			}
			catch (CoreException e) {
				if (Trace.DEBUG) {
					Activator.getTrace().trace(null, e.getMessage(), e);
				}
				return;
			}
			// The arguments are: no access rules, combine access rules true, the non-dependency
			// attribute, and exported false.
			entry = JavaCore.newProjectEntry(resourceToRef.getFullPath(), 
											 new IAccessRule[0],
					                         true, 
					                         cpAttrs,
					                         false);
			break;
		default:
			entry = JavaCore.newLibraryEntry(resourceToRef.getFullPath(), 
					                         null, 
					                         null, 
					                         new IAccessRule[0], 
					                         cpAttrs,
					                         false);		
		}
		
		// add this resource to the app's classpath.
		addClasspathEntry(currentProject, entry);
	}
	
	/**
	 * Removes an entry previously added by addReferenceToProject. It returns early unless the
	 * resource is already on the classpath.
	 */
	public static void removeReferenceToProject(IProject currentProject,IResource resourceToRef) {
		if (currentProject == null || resourceToRef == null || !currentProject.exists() || !resourceToRef.exists())
			return;
		
		// bail if the given resource isn't already on the project's classpath
		if (!isResourceAlreadyReferenced(currentProject,resourceToRef)) 
			return;
		
		// create a new entry for the given resource
		IClasspathEntry entry = null;
		switch (resourceToRef.getType()) {
			case IResource.PROJECT:
				try {
					if (!resourceToRef.getProject().hasNature(JavaCore.NATURE_ID))
						return;
				}
				catch (CoreException e) {
					if (Trace.DEBUG) {
						Activator.getTrace().trace(null, e.getMessage(), e);
					}
					return;
				}
				// The entry is built without the access rules, exported flag or non-dependency
				// attribute that addReferenceToProject sets, so it has to compare equal to the
				// stored entry for removal to find it.
				entry = JavaCore.newProjectEntry(resourceToRef.getFullPath());
				break;
				
			default:
				entry = JavaCore.newLibraryEntry(resourceToRef.getFullPath(), null, null);			
		}
		
		// remove it from the classpath
		removeClasspathEntry(currentProject, entry);
	}
	
	/**
	 * Rewrites the raw classpath without the given entry. Projects lacking the Java nature are
	 * left untouched.
	 */
	private static void removeClasspathEntry(IProject currentProject, IClasspathEntry entry) {		
		IJavaProject javaProject = null;
		
		// find the Java Project for the current proj & do not continue if its not a jav proj
		try {
			if (!currentProject.hasNature(JavaCore.NATURE_ID))
				return;
			javaProject = JavaCore.create(currentProject);
		}
		catch (CoreException e) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
			return;
		}

		// create a new array of classpath entries
		IClasspathEntry [] oldEntries;
		try {
			oldEntries = javaProject.getRawClasspath();
		    // The new array is one shorter than the old, so this relies on the entry appearing
		    // exactly once. If it is absent, the last copy overflows the array and the loop throws
		    // ArrayIndexOutOfBoundsException, which is not caught here. If it is present twice,
		    // the final slot stays null.
		    IClasspathEntry[] newEntries = new IClasspathEntry[oldEntries.length-1];			
			
			// iterate through old entries, copying into new, as long as the entry isnt the one to remove
			int newIndex = 0;
			for (int i = 0; i < oldEntries.length; i++) {
				// The match uses IClasspathEntry.equals, so the entry built by the caller must
				// agree with the stored one in kind, path and every other compared field, not just
				// in path.
				if (!entry.equals(oldEntries[i])) {
					// this is not the entry we are looking for ...
					newEntries[newIndex++] = oldEntries[i];				
				}
			}
			// now load the current classpath with the new one we just created
			javaProject.setRawClasspath(newEntries, true, null);
		}
		catch (CoreException e) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
			return;
		}
	}
	
	
	/**
	 * Accepts a path only when it exists on the local file system via toFile(). A workspace member
	 * is delegated to the resource overload; any other path becomes a library entry with no source
	 * attachment and without the non-dependency attribute.
	 */
	public static void addReferenceToProject(IProject currentProject, IPath dependencyPath) {
		if (currentProject == null || dependencyPath == null || !currentProject.exists() || dependencyPath.isEmpty() || !dependencyPath.toFile().exists())  {
			return;
		}
		
		// bail if there's already a reference
		if (isPathAlreadyReferenced(currentProject,dependencyPath)) {
			return;
		}
		
		IResource resourceInWS = ResourcesPlugin.getWorkspace().getRoot().findMember(dependencyPath);
		if (resourceInWS != null) {
			addReferenceToProject(currentProject,resourceInWS);
		}
		else {
			// the path is outside the workspace, reference it as a library
			IClasspathEntry entry = JavaCore.newLibraryEntry(dependencyPath, 
					   								         null, 
					   								         null);
			// add this resource to the app's classpath.
			addClasspathEntry(currentProject, entry);
		}
	}

	/**
	 * Mirrors the path-based addReferenceToProject, so removal builds the same kind of entry that
	 * adding did.
	 */
	public static void removeReferenceToProject(IProject currentProject, IPath dependencyPath) {
		if (currentProject == null || dependencyPath == null || !currentProject.exists() || dependencyPath.isEmpty() || !dependencyPath.toFile().exists()) {
			return;
		}
		// bail if the given resource isn't already on the project's classpath
		if (!isPathAlreadyReferenced(currentProject,dependencyPath)) {			
			return;
		}
		
		IResource resourceInWS = ResourcesPlugin.getWorkspace().getRoot().findMember(dependencyPath);
		if (resourceInWS != null) {
			removeReferenceToProject(currentProject,resourceInWS);
		}
		else {
			// the path is outside the workspace, it was referenced as a library
			IClasspathEntry entry = JavaCore.newLibraryEntry(dependencyPath, 
					   								         null, 
					   								         null);
			// remove this resource from the app's classpath.
			removeClasspathEntry(currentProject, entry);
		}
	}

	
	/**
	 * A project counts as referencing itself. Otherwise the answer comes from
	 * IJavaProject.isOnClasspath.
	 */
	public static boolean isResourceAlreadyReferenced(IProject project, IResource resource) {
		if (project == null || resource == null || !project.exists() || !resource.exists()) {
			return false;
		}
		else if (project.equals(resource)) {
			// logical build path resource
			return true;
		}
		IJavaProject javaProject = JavaCore.create(project);
		return javaProject.isOnClasspath(resource);		
	}
	
    /**
     * Compares raw classpath entry paths exactly, with no resolution of variables or containers.
     * If the classpath cannot be read, the result is false.
     */
    public static boolean isPathAlreadyReferenced(IProject project, IPath path) {
    	if (project == null || path == null || !project.exists() || path.isEmpty() || !path.toFile().exists()) {
    		return false;
    	}
 		IJavaProject javaProject = JavaCore.create(project);
 		IClasspathEntry [] entries;
		try {
			entries = javaProject.getRawClasspath();
		
	    	for (int i=0;i<entries.length;i++) {
    			if (entries[i].getPath().equals(path))
    				return true;
	    	}
		}
		catch (JavaModelException e) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
		}
		return false;
    }
	
	
	/**
	 * Appends the entry at the end of the raw classpath, keeping the order of the existing
	 * entries.
	 */
	private static void addClasspathEntry(IProject currentProject, IClasspathEntry entry) {
		IJavaProject javaProject = null;
		
		// find the Java Project for the current proj & do not continue if its not a jav proj
		try {
			if (!currentProject.hasNature(JavaCore.NATURE_ID))
				return;
			javaProject = JavaCore.create(currentProject);
		}
		catch (CoreException e) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
			return;
		}

		// create a new array of classpath entries
		IClasspathEntry [] oldEntries;
		try {
			oldEntries = javaProject.getRawClasspath();
		    IClasspathEntry [] newEntries = new IClasspathEntry[oldEntries.length+1];
		    
			// copy the old entries into the new array
			for (int i = 0; i < oldEntries.length; i++) {
				newEntries[i] = oldEntries[i];
			}
			
			// add the new class path entry for the resource
			newEntries[oldEntries.length] = entry;
			javaProject.setRawClasspath(newEntries, true, null);
		}
		catch (CoreException e) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
			return;
		}
		
	}
	
	
	/**
	 * 
	 * @param project the project to walk
	 * @param entryKind type of entry to obtain - library or project
	 * @return List of java project entries. Empty list if project is not a java project.
	 */
	private static List<IPath> getJavaBuildPathEntries(IProject project, int entryKind) {
		List<IPath> returnObj = new ArrayList<IPath>();
		
		IJavaProject javaProject;
		try {
			// Entries are filtered by entry kind on the raw classpath, so entries inside
			// containers are not expanded.
			javaProject = JavaCore.create(project);
		    IClasspathEntry[] classpathEntries = javaProject.getRawClasspath();
		    for (int i=0; i < classpathEntries.length; i++) {
		    	IClasspathEntry entry = classpathEntries[i];
		        if (entry.getEntryKind() == entryKind) {
		        	returnObj.add(entry.getPath());
		        }
		    }
		}
		catch (JavaModelException e) {
				if (Trace.DEBUG) {
					Activator.getTrace().trace(null, e.getMessage(), e);
				}
		}
		return returnObj;
	}
	
	/**
	 * Get all the IProject references in the build path for this project
	 * 
	 * @param project the project to walk
	 * @return List of projects references - empty list if the project is not a java project
	 */
	public static List<IProject> getProjectReferences(IProject project) {
		List<IProject> returnObj = new ArrayList<IProject>();
		if (project == null || !project.exists())
			return returnObj;
		
		List<IPath> projectsPaths = getJavaBuildPathEntries(project, IClasspathEntry.CPE_PROJECT);
		for (IPath path : projectsPaths) {
			// A project entry path such as "/Foo" is passed as a name string to getProject.
			IProject ref = ResourcesPlugin.getWorkspace().getRoot().getProject(path.toString());
			returnObj.add(ref);
		}
		return returnObj;
	}
	
	/**
	 * Get all library references in the build path for this project
	 * 
	 * @param project the project to walk
	 * @return List of IPath pointing to library references - empty list if the project is not a java project
	 */
	public static List<IPath> getLibraries(IProject project) {
		if (project == null || !project.exists())
			return new ArrayList<IPath>();

		return getJavaBuildPathEntries(project, IClasspathEntry.CPE_LIBRARY);
	}
	
	/**
	 * Returns true if the project has an associated Java nature
	 * 
	 * @param project the project to test
	 * @return true if the project is associated with the Java nature
	 */
	public static boolean hasJavaNature(IProject project) {
		// Returns false for a null or missing project, and also when the nature check throws.
		if (project != null && project.exists()) 
		{
			try
			{
				if(!project.hasNature(JavaCore.NATURE_ID))
					return false;
			}
			catch (CoreException e)
			{
				if (Trace.DEBUG) {
					Activator.getTrace().trace(null, e.getMessage(), e);
				}
				return false;
			}
		}
		else
		{
			return false;
		}
		return true;
	}

}
