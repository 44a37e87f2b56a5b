package com.ibm.etools.mft.al.uri.resolver;

import com.ibm.etools.mft.al.plugin.LogFacility;
import com.ibm.wbit.model.utils.resource.BaseURI;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;

/**
 * <p>
 * BaseURI customized for the artifact loader.
 * 
 */
public class BaseURIOverride extends BaseURI {

	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved."+ 
	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + 
	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();//$NON-NLS-1$

	/**
	 * @param uri the base URI
	 */
	public BaseURIOverride(URI uri) {
		super(uri);
	}

	/**
	 * @param string the base URI
	 */
	public BaseURIOverride(String string) {
		super(string);
	}

	/**
	 * Resolves the file within the given project, taking Java source folders into account,
	 * and otherwise within the projects on its classpath or its referenced projects.
	 */
	public IFile resolve(IProject project, IFile file){
		IPath projectPath;
		IFile resolvedFile; 

		// A null file has nothing to resolve.
		if (file == null)
			return null;
		
		projectPath = file.getProjectRelativePath();
		try {
			// First try the same project-relative path inside the given project; for example
			// src/a/b.xsd in the file's project becomes P/src/a/b.xsd.
			resolvedFile = project.getFile(projectPath);
			if (resolvedFile.exists())	
				return resolvedFile;
		}
		catch (Exception e) {
			LogFacility.traceException(new Status(IStatus.ERROR,"com.ibm.etools.mft.artifact.loader",0,"Error while checking if a file exists.",e));
		}
		
		// If the resource is within a Java source folder, then the file's project relative path contains that 
		// source folder.  The source folder in the path should be removed for resolution. 
		try {
			
			// Only a package fragment or its root means the parent folder is a Java source
			// location; anything else keeps the full project-relative path.
			IJavaElement je = JavaCore.create(file.getParent()); 
			if (je instanceof IPackageFragment)
				je = je.getParent();
			
			if (je instanceof IPackageFragmentRoot) {
				IPath resourcePath = file.getParent().getProjectRelativePath();
				IPath sourceRootPath = je.getUnderlyingResource().getProjectRelativePath();
				
				// Strips the source root prefix: a parent of src/com/x with root src leaves com/x,
				// so the file is looked up as com/x/b.xsd in other projects.
				int matchingSegments = resourcePath.matchingFirstSegments(sourceRootPath);
				resourcePath = resourcePath.removeFirstSegments(matchingSegments);
				
				projectPath = resourcePath.append(file.getName());
			}
		}
		catch (Exception e) {
			LogFacility.traceException(new Status(IStatus.ERROR,"com.ibm.etools.mft.artifact.loader",0,"Error while creating Java element for a resource.",e));
		}

		// if the project is a Java project, we use the project entries of the classpath as
		// the resolution scope, otherwise we use the list of referenced projects 
		// to resolve the reference
		try {
			// For Java projects only CPE_PROJECT classpath entries are searched, and null is
			// returned without consulting referenced projects.
			if (project.hasNature(JavaCore.NATURE_ID)) {
				IJavaProject jproject = JavaCore.create(project);
				IClasspathEntry entries[] = jproject.getRawClasspath();
				for (int i = 0; i < entries.length; i++) {
					if (entries[i].getEntryKind() == IClasspathEntry.CPE_PROJECT) {
						IPath p = entries[i].getPath();
						// The entry path may name a project absent from the workspace; findMember
						// then gives no IProject and the entry is skipped.
						IResource r = ResourcesPlugin.getWorkspace().getRoot().findMember(p);
						if (r instanceof IProject) {
							resolvedFile = ResourcesPlugin.getWorkspace().getRoot().getFile(r.getFullPath().append(projectPath));
							if (resolvedFile.exists())
								return resolvedFile;
						}
					}
				}
				return null;
			}
			else {
				IProject[] referencedProjects = project.getReferencedProjects();
				for (int i = 0; i < referencedProjects.length; i++) {
					resolvedFile = ResourcesPlugin.getWorkspace().getRoot().getFile(referencedProjects[i].getFullPath().append(projectPath));
					if (resolvedFile.exists())
						return resolvedFile;
				}
				return null;
			}
		}
		catch (Exception e) {
			LogFacility.traceException(new Status(IStatus.ERROR,"com.ibm.etools.mft.artifact.loader",0,"Error while searching for a file in a project's build path.",e));
			return null;
		}
	}
}
