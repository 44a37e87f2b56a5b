package com.ibm.etools.sca.internal.java.core.packaging;

import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.packaging.IDependencyProcessor;
import com.ibm.etools.sca.internal.java.core.Activator;
import com.ibm.etools.sca.internal.java.core.Trace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;

/**
 * This class computes dependencies related to the Java nature.
 * 
 * From a given IResource belonging to a Java project, this class will
 * add all the IResources composing the project output folder.
 */
public class JavaTypeDependencyProcessor implements IDependencyProcessor {
	
	/**
	 * Boolean property value that indicates whether or not the Java source code must be included in the package
	 * <br>
	 * <b>Default value is</b>
	 * false
	 */
	public static final String INCLUDE_JAVA_SOURCE = "include.source.code";
	
	/* (non-JavaDoc)
	 * @see com.ibm.etools.sca.internal.core.packaging.IDependencyProcessor#
	 * computeDependencies
	 */
	public List<IResource> computeDependencies(List<ISCAArtifact<?>> artifacts, 
			Map<Object, Object> properties) {
		// The properties map must be non-null even when the source flag is not wanted.
		if (artifacts == null || properties == null) {
			throw new IllegalArgumentException();
		}
		
		// A set so that files reached from several artifacts or shared classpath projects appear
		// once; the order of the returned list is therefore not fixed.
		Set<IResource> dependencies = new HashSet<IResource>();
		IResource resource = null;
		IProject project = null;
		IJavaProject javaProject = null;
		IPath outputLocation = null;
		IResource binFolder = null;
		List<IResource> resourcesFound = null;
		List<IResource> resolvedClasspath = null;
		List<IProject> processedProjects = new ArrayList<IProject>();
		try {
			for (ISCAArtifact<?> artifact : artifacts) {
				resource = artifact.getResource();
				project = resource.getProject();
				// Each project is handled once, but it is only recorded at the end of the loop
				// body, so a project skipped for a missing folder is examined again for later
				// artifacts.
				if (processedProjects.contains(project)) {
					continue;
				}
				javaProject = JavaCore.create(project);
				outputLocation = javaProject.getOutputLocation();
				// The output location is workspace-relative and starts with the project name, e.g.
				// /proj/bin becomes bin before the project lookup.
				outputLocation = outputLocation.removeFirstSegments(1);
				binFolder = project.findMember(outputLocation);
				if (binFolder == null) {
					continue;
				}
				resourcesFound = resolveAllMembers((IContainer) binFolder);

				dependencies.addAll(resourcesFound);
				
				resolvedClasspath = resolveClasspath(javaProject);
				
				dependencies.addAll(resolvedClasspath);
				
				// Check if we need to include the Java sources
				Object object = properties.get(INCLUDE_JAVA_SOURCE);
				if (Boolean.TRUE.equals(object)) {
					IPath srcPath = getJavaSourcesPathSegment(resource);
					IResource srcFolder = project.findMember(srcPath);
					if (srcFolder == null) {
						// Skips recording the project when no source folder is found, though its
						// output and classpath files are already added.
						continue;
					}
					
					resourcesFound = resolveAllMembers((IContainer) srcFolder);
					
					dependencies.addAll(resourcesFound);
				}
				processedProjects.add(project);
			}
			
		} catch (Exception e) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
		}
		
		return new ArrayList<IResource>(dependencies);
	}
	
	/*
	 * Resolves all the members contained in an IContainer.
	 */
	private List<IResource> resolveAllMembers(IContainer container) throws CoreException {
		List<IResource> resources = new ArrayList<IResource>();
		IResource[] members = container.members();
		IResource res = null;
		List<IResource> membersList = null;
		// Walks folders depth-first and returns files only; other member types are dropped.
		for (IResource member : members) {
			res = (IResource) member;
			// Only consider files
			switch (res.getType()) {
			case IResource.FILE:
				resources.add(res);
				break;
			case IResource.FOLDER:
				membersList = resolveAllMembers((IContainer) res);
				resources.addAll(membersList);
				break;
			default:
			}
		}
		return resources;
	}
	
	/*
	 * Returns the path segment of the source folder associated to the resource.
	 * The resource may point to a file or a folder.
	 */
	private IPath getJavaSourcesPathSegment(IResource resource) {
		// Projects and the workspace root give no source path.
		if (!(resource.getType() == IResource.FILE || resource.getType() == IResource.FOLDER)) {
			return null;
		}
		try {
			IProject project = resource.getProject();
			IJavaProject javaProject = JavaCore.create(project);
			IPackageFragment[] packageFragments = javaProject.getPackageFragments();
			// Take the first source folder
			IResource res = null;
			// Returns the path of the first package fragment backed by a folder, so in a project
			// with several source folders only one is used.
			if (packageFragments != null && packageFragments.length > 0) {
				for (IPackageFragment packageFragment : packageFragments) {
					res = (IResource) packageFragment.getResource();
					switch (res.getType()) {
					case IResource.FOLDER:
						return res.getProjectRelativePath();
					}
				}
			}
		} catch (Exception e) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
		}
		// A null result makes the caller's findMember lookup fail, which ends the loop through the
		// catch.
		return null;
	}
	/*
	 * Returns all the resources for the dependencies found in the 
	 * classpath of the javaProject
	 */
	private List<IResource> resolveClasspath(IJavaProject javaProject) 
			throws CoreException {
		// Only direct project entries of the raw classpath are followed; libraries, containers and
		// the projects those projects depend on are not included.
		List<IResource> resources = new ArrayList<IResource>();
		IClasspathEntry[] classpathEntries = javaProject.getRawClasspath();
		int entryKind;
		IPath dependencyPath = null;
		IResource dependencyMember = null;
		IProject project = null;
		IJavaProject javaDependencyProject = null;
		IPath outputLocation = null;
		for (IClasspathEntry classpathEntry: classpathEntries) {
			entryKind = classpathEntry.getEntryKind();
			if (IClasspathEntry.CPE_PROJECT == entryKind) {
				dependencyPath = classpathEntry.getPath();
				dependencyMember = 
					ResourcesPlugin.getWorkspace().getRoot().findMember(dependencyPath);
				project = dependencyMember.getProject();
				javaDependencyProject = JavaCore.create(project);
				outputLocation = javaDependencyProject.getOutputLocation();
				// Same as for the main project: drops the leading project-name segment so the path
				// can be resolved inside that project.
				outputLocation = outputLocation.removeFirstSegments(1);
				IResource binFolder = project.findMember(outputLocation);
				if (binFolder != null) {
					List<IResource> allMembers = resolveAllMembers((IContainer) binFolder);
					resources.addAll(allMembers);
				}
			}
		}
		return resources;
	}
}
