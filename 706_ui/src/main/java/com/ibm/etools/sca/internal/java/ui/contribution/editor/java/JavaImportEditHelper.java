/*
 * Import variant of the package edit helper. It works on JavaImport objects and browses packages
 * across every Java project in the workspace; the parentProject argument is not used.
 */
package com.ibm.etools.sca.internal.java.ui.contribution.editor.java;

import com.ibm.etools.sca.contribution.javaContribution.JavaContributionFactory;
import com.ibm.etools.sca.contribution.javaContribution.JavaImport;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.PackageSelectionDialog;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class JavaImportEditHelper extends AbstractJavaEditHelper {

    protected ElementListSelectionDialog createPackageDialog(Shell shell, IProject parentProject) {
        // Scans all workspace projects. getNature throws for closed or missing projects, and such
        // projects are skipped.
        IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();

        // Take the Java projects.
        List<IJavaProject> javaProjects = new ArrayList<IJavaProject>();
        for (IProject project : allProjects) {
            if (project == null) {
                continue;
            }

            IProjectNature jNature = null;
            try {
                jNature = project.getNature(JavaCore.NATURE_ID);
            } catch (CoreException e) {
                continue;
            }

            // A null nature means the project is not a Java project.
            if (jNature != null) {
                IJavaProject javaProj = JavaCore.create(project);
                if (javaProj != null)
                    javaProjects.add(javaProj);
            }
        }

        // Uses the same source-plus-application-library scope as exports, but spans all collected
        // projects; with three open Java projects, packages from all three are offered.
        IJavaSearchScope searchScope = SearchEngine.createJavaSearchScope(javaProjects.toArray(new IJavaProject[javaProjects
                .size()]), IJavaSearchScope.SOURCES
                |  IJavaSearchScope.APPLICATION_LIBRARIES);

        PackageSelectionDialog dialog = new PackageSelectionDialog(shell, PlatformUI.getWorkbench().getProgressService(),
                IJavaElementSearchConstants.CONSIDER_INTERFACES | IJavaElementSearchConstants.CONSIDER_BINARIES, searchScope);
        dialog.setTitle(ContributionJavaMessages.TITLE_JAVA_IMPORT_DIALOG);
        dialog.setMessage(ContributionJavaMessages.LABEL_NAME_PATTERN_JAVA_IMPORT);

        return dialog;
    }

    /**
     * Casts without checking, so data must be a JavaImport.
     */
    protected String getPackage(Object data) {
        return ((JavaImport) data).getPackageName();
    }

    protected void setPackage(Object data, String packageNameString) {
        ((JavaImport) data).setPackageName(packageNameString);
    }

    /**
     * Sets only the package name; no location URI is set.
     */
    protected Object newDataObject(String packageNameString) {
        JavaImport dataObj = JavaContributionFactory.eINSTANCE.createJavaImport();
        dataObj.setPackageName(packageNameString);
        return dataObj;
    }

}
