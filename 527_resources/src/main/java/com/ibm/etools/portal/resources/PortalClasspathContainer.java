package com.ibm.etools.portal.resources;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.JavaProject;

/**
 * IBM Portal classpath container.
 */
@SuppressWarnings("deprecation")
public class PortalClasspathContainer implements IClasspathContainer {

    /**
     * Static, so the guard is shared by every container instance and every project, not just this
     * one.
     */
    private static boolean inProgress = false;

    private IPath containerPath;
    private IJavaProject javaProject;
    private IProject project;

    /**
     * Rebuilt on each getClasspathEntries() call; addClasspathEntry relies on both collections
     * being set first.
     */
    private List returnList = null; // list of IClasspathEntries
    private Set existingLibraries = null; // set of library file names

    // Classpath variable based paths
    private static final String[] WPS_42_CLASSPATH_ENTRIES = {
            "WPS_PLUGINDIR/lib/app/portlet-api.jar",
            "WPS_PLUGINDIR/lib/app/wpsportlets.jar",
            "WPS_PLUGINDIR/lib/app/wps.jar" };

    private static final String[] WPS_50_CLASSPATH_ENTRIES = {
            "WPS_V5_PLUGINDIR/shared/app/portlet-api.jar",
            "WPS_V5_PLUGINDIR/shared/app/wpsportlets.jar",
            "WPS_V5_PLUGINDIR/shared/app/wps.jar",
            "WPS_V5_PLUGINDIR/shared/app/portlet.jar",
            "WPS_V5_PLUGINDIR/shared/app/cs.jar",
            "WPS_V5_PLUGINDIR/shared/app/lotusworkplacelib/people.jar",
            "WAS_50_PLUGINDIR/lib/dynacache.jar" };

    /**
     * Computed once per JVM by the first constructor whose plugin location is non-null; a null
     * location leaves them null and they are retried by later constructors.
     */
    private static IPath WP42TLD_PATH = null;
    private static IPath JAAS50_PATH = null;
    private static IPath WP50APP_PATH = null;

    /**
	 * Constructor
	 * @param containerPath
	 */
    public PortalClasspathContainer(IPath containerPath,
            IJavaProject javaProject) {
        super();

        this.containerPath = containerPath;
        this.javaProject = javaProject;
        this.project = javaProject.getProject();

        // Retrieve paths to the resource plugin's libraries
        if (WP42TLD_PATH == null) {
            IPath ibmPlugin = PortalResourcesPlugin.getResourcePluginLocation();
            if (ibmPlugin != null)
                WP42TLD_PATH = ibmPlugin.append("v42/tld/");
        }

        if (WP50APP_PATH == null) {
            IPath ibmPlugin = PortalResourcesPlugin.getResourcePluginLocation();
            if (ibmPlugin != null)
                WP50APP_PATH = ibmPlugin.append("v50/app/");
        }

        // Retrieve path to the JAAS library
        if (JAAS50_PATH == null) {
            IPath ibmPlugin = PortalResourcesPlugin.getRuntimeRootLocation();
            if (ibmPlugin != null)
                JAAS50_PATH = ibmPlugin.append("base_v5/java/jre/lib/ext/jaas.jar");
        }
    }

    /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.IClasspathContainer#getClasspathEntries()
	 */
    public IClasspathEntry[] getClasspathEntries() {
        // Recursion guard check
        if (inProgress)
            return new IClasspathEntry[0];

        // Resolving the project's classpath can re-enter this container, so the static guard
        // returns an empty array to nested calls instead of recursing.
        try {
            // Recursion guard on as we will be getting and resolving our own classpath entries
            inProgress = true;
            // Create a new list to store our classpath entries
            returnList = new ArrayList();

            // Retrieve the resolved classpath for the project in order to check for the existence of our JARs
            existingLibraries = new HashSet();
            try {
                IClasspathEntry[] rawClasspath = javaProject.getRawClasspath();
                // Only library file names are collected, so a JAR is skipped when any library with
                // the same last segment exists, whatever its folder.
                IClasspathEntry[] resolvedClasspath = ((JavaProject) javaProject).resolveClasspath(
                        rawClasspath);
                for (int i = 0; i < resolvedClasspath.length; i++) {
                    if (resolvedClasspath[i].getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
                        existingLibraries.add(resolvedClasspath[i].getPath().lastSegment());
                    }
                }
            } catch (JavaModelException e) {
            }

            // Check the project for the existence of the J2EE library, if it doesn't exist, we don't need to do anything
            if (existingLibraries.contains("j2ee.jar")) {
                // Check to see if this is a WebSphere Portal 4.x project
                if (existingLibraries.contains("websphere.jar")) {
                    // Add in the Portal 4 jars
                    addClasspathVariables(WPS_42_CLASSPATH_ENTRIES);

                    // Add in the lib portion of the tld but only if it is available
                    if (WP42TLD_PATH != null)
                        addClasspathEntry(WP42TLD_PATH);
                } else {
                    // Add in the Portal 5 jars
                    addClasspathVariables(WPS_50_CLASSPATH_ENTRIES);

                    // Add in the app jars but only when they're available
                    if (WP50APP_PATH != null)
                        addClasspathEntry(WP50APP_PATH);
                }

                // Add in the JAAS jar unless the NO_JAAS option is set or security.jar is already present
                if (JAAS50_PATH != null
                        && !getOption("NO_JAAS")
                        && !existingLibraries.contains("security.jar")) {
                    // Only added when the JAAS path resolved, NO_JAAS is absent from the container
                    // path and no security.jar is already a library.
                    addClasspathEntry(JAAS50_PATH);
                }
            }
        } catch (Throwable e) {
            // If any exceptions occur, short circuit and return what we currently have
            inProgress = false;
            // Any failure returns the entries gathered so far and clears the guard so later calls
            // can run again.
            return (IClasspathEntry[]) returnList
                    .toArray(new IClasspathEntry[returnList.size()]);
        }

        inProgress = false;
        return (IClasspathEntry[]) returnList
                .toArray(new IClasspathEntry[returnList.size()]);
    }

    /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.IClasspathContainer#getDescription()
	 */
    public String getDescription() {
        return PortalResourcesPlugin.getString("PORTAL_CLASSPATH_CONTAINER");
    }

    /* (non-Javadoc)
	 * @see org.eclipse.jdt.core.IClasspathContainer#getKind()
	 */
    public int getKind() {
        return IClasspathContainer.K_APPLICATION;
    }

    public IPath getPath() {
        // Only the first segment identifies the container; trailing segments such as NO_JAAS are
        // options read by getOption.
        return containerPath.uptoSegment(1);
    }

    private void addClasspathEntry(IPath entry) {
        if (entry != null) {
            // Duplicates by file name are dropped, so an entry is never added twice nor over a
            // library of the same name.
            if (!existingLibraries.contains(entry.lastSegment())) {
                returnList.add(JavaCore.newLibraryEntry(entry, null, null));
            }
        }
    }

    private void addClasspathVariables(String[] variables) {
        for (int i = 0; i < variables.length; i++) {
            // If the variable is not yet set the resolved path may be null, which
            // addClasspathEntry ignores.
            addClasspathEntry(JavaCore.getResolvedVariablePath(new Path(
                    variables[i])));
        }
    }

    private boolean getOption(String option) {
        String[] use = containerPath.segments();
        // Starts at 1 because segment 0 is the container id; matching is case-insensitive, e.g.
        // "/ID/no_jaas" counts as NO_JAAS.
        for (int i = 1; i < use.length; i++) {
            if (use[i].equalsIgnoreCase(option))
                return true;
        }
        return false;
    }
}
