/*
 * Runs a JDT search for method declarations over one of three scopes, the whole workspace, one
 * Java project or one Java element, and hands every match to a new JavaMethodSearchRequestor,
 * which filters the methods and records them in the symbol and reference tables. Each scope comes
 * from JavaSearchScopeFactory, with application and JRE libraries included as the caller's flags
 * say. Each search runs synchronously on the calling thread, and any failure is printed or
 * swallowed instead of being passed to the caller.
 */
package com.ibm.etools.mft.java.search;

import com.ibm.etools.mapping.plugin.MappingPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;

public class JavaMethodSearch {

    public static final String copyright = "Licensed Material - Property of IBM " + "5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2012" + " - All Rights Reserved. US Government Users Restricted Rights -" + " Use,duplication or disclosure restricted by GSA ADP Schedule" + " Contract with IBM Corp.";

    /**
     * One pattern shared by every search: declarations, not references, of methods with any name,
     * the * selector standing for all names.
     */
    public static final SearchPattern searchMethodPattern = SearchPattern.createPattern("*", IJavaSearchConstants.METHOD, IJavaSearchConstants.DECLARATIONS, SearchPattern.R_EXACT_MATCH);

    /**
     * Unlike the builder, this entry point reads the library options from the mapping plugin's
     * preference store, then indexes every Java project in the workspace.
     */
    public static void updateSymbolTableJavaMethods(IProgressMonitor monitor) {
        boolean searchAppLibraries = MappingPlugin.getInstance().getPreferenceStore().getBoolean("PREF_STORE_SEARCH_APP_LIBRARIES");
        boolean searchJreLibraries = MappingPlugin.getInstance().getPreferenceStore().getBoolean("PREF_STORE_SEARCH_JRE_LIBRARIES");
        try {
            addWorkspaceJavaMethods(searchAppLibraries, searchJreLibraries, monitor);
        } catch (Throwable e) {
        }
    }

    public static void addWorkspaceJavaMethods(boolean searchAppLibraries, boolean searchJreLibraries, IProgressMonitor monitor) {

        try {
            IJavaSearchScope javaSearchScope = JavaSearchScopeFactory.getInstance().createWorkspaceScope(searchAppLibraries, searchJreLibraries);
            SearchParticipant searchParticipant = SearchEngine.getDefaultSearchParticipant();
            SearchEngine searchEngine = new SearchEngine();
            // A fresh requestor per search; the tables it writes to are static and shared by all
            // instances.
            JavaMethodSearchRequestor searchRequestor = new JavaMethodSearchRequestor();
            // The call returns only after every match has been reported to the requestor; the
            // monitor may be null, as the builder passes.
            searchEngine.search(searchMethodPattern, new SearchParticipant[] { searchParticipant }, javaSearchScope, searchRequestor, monitor);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void addJavaProjectJavaMethods(IJavaProject javaProject, boolean searchAppLibraries, boolean searchJreLibraries, IProgressMonitor monitor) {

        try {
            // The scope is the project itself plus, as the flags allow, its application and JRE
            // libraries.
            IJavaSearchScope javaSearchScope = JavaSearchScopeFactory.getInstance().createJavaProjectSearchScope(javaProject, searchAppLibraries, searchJreLibraries);
            SearchParticipant searchParticipant = SearchEngine.getDefaultSearchParticipant();
            SearchEngine searchEngine = new SearchEngine();
            JavaMethodSearchRequestor searchRequestor = new JavaMethodSearchRequestor();
            searchEngine.search(searchMethodPattern, new SearchParticipant[] { searchParticipant }, javaSearchScope, searchRequestor, monitor);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void addJavaElementJavaMethods(IJavaElement javaElement, boolean searchAppLibraries, boolean searchJreLibraries, IProgressMonitor monitor) {

        try {
            // The scope is narrowed to the single element, such as one compilation unit.
            IJavaSearchScope javaSearchScope = JavaSearchScopeFactory.getInstance().createJavaElementSearchScope(javaElement, searchAppLibraries, searchJreLibraries);
            SearchParticipant searchParticipant = SearchEngine.getDefaultSearchParticipant();
            SearchEngine searchEngine = new SearchEngine();
            JavaMethodSearchRequestor searchRequestor = new JavaMethodSearchRequestor();
            searchEngine.search(searchMethodPattern, new SearchParticipant[] { searchParticipant }, javaSearchScope, searchRequestor, monitor);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
