/*
 * Lazily created singleton that builds JDT search scopes over the whole workspace, one Java
 * project or one Java element, each covering sources and, as asked, application and JRE libraries.
 */
package com.ibm.etools.mft.java.search;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;

public class JavaSearchScopeFactory {

    public static final String copyright = "Licensed Material - Property of IBM " + "5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2012" + " - All Rights Reserved. US Government Users Restricted Rights -" + " Use,duplication or disclosure restricted by GSA ADP Schedule" + " Contract with IBM Corp.";
    private static JavaSearchScopeFactory fgInstance;

    private JavaSearchScopeFactory() {
        super();
    }

    /**
     * Created on the first call and reused by every later one.
     */
    public static JavaSearchScopeFactory getInstance() {
        if (fgInstance == null) {
            fgInstance = new JavaSearchScopeFactory();
        }
        return fgInstance;
    }

    public IJavaSearchScope createJavaProjectSearchScope(IJavaProject javaProject, boolean searchAppLibraries, boolean searchJreLibraries) {

        // The project is the only root; library entries are added by the flags.
        return SearchEngine.createJavaSearchScope(new IJavaElement[] { javaProject }, getSearchFlags(searchAppLibraries, searchJreLibraries));
    }

    public IJavaSearchScope createJavaElementSearchScope(IJavaElement javaElement, boolean searchAppLibraries, boolean searchJreLibraries) {

        return SearchEngine.createJavaSearchScope(new IJavaElement[] { javaElement }, getSearchFlags(searchAppLibraries, searchJreLibraries));
    }

    /**
     * Example: both flags true give SOURCES | APPLICATION_LIBRARIES | SYSTEM_LIBRARIES, both false
     * give SOURCES alone, and one true adds just its own bit.
     */
    private static int getSearchFlags(boolean searchAppLibraries, boolean searchJreLibraries) {

        // Always search source files; application and JRE libraries
        // only when requested.
        int searchFlags = IJavaSearchScope.SOURCES;

        if (searchAppLibraries)
            searchFlags |= IJavaSearchScope.APPLICATION_LIBRARIES;
        if (searchJreLibraries)
            searchFlags |= IJavaSearchScope.SYSTEM_LIBRARIES;

        return searchFlags;
    }

    public IJavaSearchScope createWorkspaceScope(boolean searchAppLibraries, boolean searchJreLibraries) {

        try {
            // Covers every Java project under the workspace root; getJavaProjects can throw
            // JavaModelException, in which case null is returned and callers get no scope.
            return SearchEngine.createJavaSearchScope(JavaCore.create(ResourcesPlugin.getWorkspace().getRoot()).getJavaProjects(), getSearchFlags(searchAppLibraries, searchJreLibraries));
        } catch (JavaModelException jme) {
            return null;
        }

    }

}
