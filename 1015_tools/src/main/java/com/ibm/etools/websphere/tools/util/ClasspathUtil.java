package com.ibm.etools.websphere.tools.util;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Contains several utitily methods for the project classpath.
 */
public class ClasspathUtil {

    public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
    
    private ClasspathUtil() {
        super();
    }

    /**
     * Appends classpath2 to classpath1 and returns the new classpath.
     * @param String classpath1
     * @param String classpath2
     * 
     * @return String
     */

    public static String appendClasspathStr(String classpath1, String classpath2) {
        String result = ""; //$NON-NLS-1$
        // Empty or null parts are skipped so no stray separator appears: ("", "b") gives "b",
        // ("a", null) gives "a", ("a", "b") gives "a" + File.pathSeparator + "b", both empty gives
        // "".
        if ((classpath1 == null) || (classpath1.length() <= 0)) {
            if ((classpath2 != null) && classpath2.length() > 0)
                result = classpath2;
            return result;
        }

        if ((classpath2 == null) || (classpath2.length() <= 0)) {
            result = classpath1;
        return result;
        }
        result = classpath1 + File.pathSeparator + classpath2;
        return result;
    }		
    
    /**
     * Converts a String[] to a String.
     * 
     * @return String
     * @param String[] classpath
     */
    protected static String convertToClasspathString(String[] classpath) {
        StringBuffer sb = new StringBuffer();
        // The separator goes only between entries, so {"a","b","c"} gives "a;b;c" on Windows and
        // "a:b:c" elsewhere; an empty array gives "". A null array throws.
        for (int i = 0; i < classpath.length; i++) {
            if (i > 0)
                sb.append(File.pathSeparator);
            sb.append(classpath[i]);
        }
        return sb.toString();
    }
    
    /**
     * Converts an IPath[] to a String.
     * 
     * @return String
     * @param IPath[] classpath
     */
    public static String convertToClasspathString(IPath[] classpath) {
        return convertToClasspathString(convertToString(classpath));
    }

    /**
     * Converts an IPath[] to a String[].
     * 
     * @return java.lang.String[]
     * @param IPath[] jarFiles
     */
    protected static String[] convertToString(IPath[] jarFiles) {

        // Null or empty input gives an empty array, never null.
        if (jarFiles == null || jarFiles.length == 0) {
            return (new String[0]);
        }
        int nbrJarFiles = jarFiles.length;
        String[] ja = new String[nbrJarFiles];
        for (int i = 0; i < nbrJarFiles; i++) {
            ja[i] = jarFiles[i].toOSString();
        }
        return ja;
    }

    /**
     * Filters out null IPaths, rt.jar, and the runtime project.
     * 
     * @param buildPath org.eclipse.core.runtime.IPath[]
     * @return org.eclipse.core.runtime.IPath[]
     */
    protected static IPath[] filterClasspath(IPath[] buildPath) {
        if (buildPath == null || buildPath.length == 0) {
            return new IPath[0];
        }
        Vector filteredClasspath = new Vector();
        // weed out the "rt.jar" and the com.ibm.etools.webspere.runtime project
        int nbrEntry = buildPath.length;
        for (int i = 0; i < nbrEntry; i++) {
            boolean exclude = false;
            if (buildPath[i] == null) {
                exclude = true;
            } else if ("rt.jar".equals(buildPath[i].lastSegment())) { //$NON-NLS-1$
                exclude = true;
            } else {
                // now make sure none of the original target path entries point
                // to the runtime project
                int size = buildPath[i].segmentCount();
                if (size > 3) {
                    String pathSegment = buildPath[i].segment(size - 2);
                    if ("runtime".equals(pathSegment) //$NON-NLS-1$
                        && "com.ibm.etools.websphere.runtime".equals(buildPath[i].segment(size - 3))) { //$NON-NLS-1$
                        exclude = true;
                    }
                }
            }
            if (!exclude) {
                filteredClasspath.add(buildPath[i]);
            }
        }
        // now copy out the filteredClasspath elements
        IPath[] paths = new IPath[filteredClasspath.size()];
        filteredClasspath.toArray(paths);
        return paths;
    }
    
    /**
     * Returns the build path of the specfied project.
     * 
     * @param alreadyTraversed List
     * @param javaProject IJavaProject
     * @return org.eclipse.core.runtime.IPath[]
     */
    protected static IPath[] getProjectBuildPath(List alreadyTraversed, IJavaProject javaProject) {
	// The project is marked before recursing, so cycles between referencing projects end instead
	// of looping forever; a project already seen adds nothing again.
	if (alreadyTraversed.contains(javaProject))
		return new IPath[0];
	alreadyTraversed.add(javaProject);
	try {
		if (!javaProject.isOpen()) {
			javaProject.open(new NullProgressMonitor());
		}
		// Unresolvable entries are ignored, and any exception discards the whole result of this
		// project, returning an empty array.
		IClasspathEntry[] buildPaths = javaProject.getResolvedClasspath(true);
		if (buildPaths == null || buildPaths.length == 0) {
			return (new IPath[0]);
		}
		IContainer wsRoot = ((IResource) javaProject.getProject()).getWorkspace().getRoot();
		
		IPath[] workingBuildPath = null;
		int length = buildPaths.length;
		Vector jars = new Vector(length);
		// handle each buildPath
		for (int i = 0; i < length; i++) {
			IClasspathEntry buildPath = buildPaths[i];
			IPath fullPath = buildPath.getPath();
			if (buildPath.getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
				// Workspace-relative library paths become file-system locations; paths outside the
				// workspace are kept as given.
				IResource resource = wsRoot.findMember(fullPath);
				if (resource != null) {
					jars.add(resource.getLocation());
				} else {
					jars.add(fullPath);
				}
			
			// if the buidPath references another java project then
			// expand it as well
			} else if (buildPath.getEntryKind() == IClasspathEntry.CPE_PROJECT) {
				IResource resource = wsRoot.findMember(fullPath);
				// A referenced project is expanded inline at its place in the order, using the
				// same visited list.
				IJavaProject refProject = (IJavaProject) JavaCore.create(resource);
				if (refProject != null) {
					workingBuildPath = getProjectBuildPath(alreadyTraversed, refProject);
					for (int k = 0; k < workingBuildPath.length; k++) {
						jars.add(workingBuildPath[k]);
					}
				}
			}
		}
		IPath[] srcJars = new IPath[jars.size()];
		jars.toArray(srcJars);
		return srcJars;
	} catch (Exception e) {
		// Ignore this invalid entry.
		return (new IPath[0]);
	}
}
    /**
     * @return org.eclipse.core.runtime.IPath[]
     * @params projects org.eclipse.core.resources.IProject[]
     */
    public static IPath[] getProjectsBuildPath(IProject[] projects) {
        if (projects == null || projects.length == 0) {
            return (new IPath[0]);
        }
        IPath[] workingBuildPath = new IPath[0];
        IPath[] buildPath = new IPath[0];
        Vector refList = new Vector();
        // store previously traversed project to avoid an infinite loop
        List alreadyTraversed = new Vector();
        int nbrProjects = projects.length;
        for (int j = 0; j < nbrProjects; j++) {
            try {
                // Non-Java projects, and projects that throw, contribute nothing; the rest still
                // get processed.
                if (projects[j].hasNature(JavaCore.NATURE_ID)) {
                    IJavaProject javaProject = (IJavaProject) projects[j].getNature(JavaCore.NATURE_ID);
                    workingBuildPath = getProjectBuildPath(alreadyTraversed, javaProject);
                    
                    // weed out the "rt.jar" and the
                    // com.ibm.etools.webspere.runtime project
                    workingBuildPath = filterClasspath(workingBuildPath);
                    
                    // now merge the new one with the previous one
                    buildPath = mergeClasspaths(buildPath, workingBuildPath);
                }
            } catch (Exception e) {
                // exception will be ignored
            }
        }
        return buildPath;
    }

    /**
     * Merges the classpath2 with the classpath1.
     * @param classpath1 org.eclipse.core.runtime.IPath[]
     * @param classpath2 org.eclipse.core.runtime.IPath[]
     * @return org.eclipse.core.runtime.IPath[]
     */
    protected static IPath[] mergeClasspaths(IPath[] classpath1, IPath[] classpath2) {
        // An empty side returns the other array itself rather than a copy, and it may be null if
        // classpath2 was null.
        if (classpath1 == null || classpath1.length == 0)
            return classpath2;
        if (classpath2 == null || classpath2.length == 0)
            return classpath1;

        Vector buildPath = new Vector();
        IPath[] mergedBuildPaths = classpath1;
        int nbrEntries = mergedBuildPaths.length;
        for (int i = 0; i < nbrEntries; i++) {
            buildPath.add(mergedBuildPaths[i]);
        }

        nbrEntries = classpath2.length;
        for (int i = 0; i < nbrEntries; i++) {
            // Duplicates already in the list are skipped; duplicates within classpath1 itself are
            // kept.
            if (!buildPath.contains(classpath2[i]))
                buildPath.add(classpath2[i]);
        }
        
        IPath[] mergedPaths = new IPath[buildPath.size()];
        buildPath.toArray(mergedPaths);
        return mergedPaths;
     }
}
