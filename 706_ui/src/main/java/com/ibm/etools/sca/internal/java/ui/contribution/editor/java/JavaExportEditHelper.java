/*
 * Export variant of the package edit helper. It reads and writes the package name on JavaExport
 * objects, creates new ones through the factory, and browses packages only within the owning
 * project's sources and application libraries.
 */
package com.ibm.etools.sca.internal.java.ui.contribution.editor.java;

import com.ibm.etools.sca.contribution.javaContribution.JavaContributionFactory;
import com.ibm.etools.sca.contribution.javaContribution.JavaExport;
import com.ibm.etools.sca.internal.java.ui.Activator;
import com.ibm.etools.sca.internal.java.ui.Trace;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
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

public class JavaExportEditHelper extends AbstractJavaEditHelper {
    protected ElementListSelectionDialog createPackageDialog(Shell shell, IProject parentProject) {
        IJavaSearchScope searchScope = null;

        // If the project lacks the Java nature or getNature throws, searchScope stays null and the
        // dialog is built with no scope; the exception is traced only when DEBUG is on.
        try {
            IProjectNature jNature = parentProject.getNature(JavaCore.NATURE_ID);

            if (jNature != null) {
                IJavaProject javaProj = JavaCore.create(parentProject);
                // The scope covers the project's source folders and application libraries, not JRE
                // system libraries.
                searchScope = SearchEngine.createJavaSearchScope(new IJavaProject[] { javaProj }, IJavaSearchScope.SOURCES
                        |  IJavaSearchScope.APPLICATION_LIBRARIES);
            }
        } catch (CoreException e) {
            if (Trace.DEBUG) {
                Activator.getTrace().trace(null, e.getMessage(), e);
            }
        }

        // The dialog runs its search through the workbench progress service; the flags add
        // interfaces and binaries to the elements it considers.
        PackageSelectionDialog dialog = new PackageSelectionDialog(shell, PlatformUI.getWorkbench().getProgressService(),
                IJavaElementSearchConstants.CONSIDER_INTERFACES | IJavaElementSearchConstants.CONSIDER_BINARIES, searchScope);
        dialog.setTitle(ContributionJavaMessages.TITLE_JAVA_EXPORT_DIALOG);
        dialog.setMessage(ContributionJavaMessages.LABEL_NAME_PATTERN_JAVA_EXPORT);

        return dialog;
    }

    protected String getPackage(Object data) {
        // Casts without checking, so data must be a JavaExport.
        return ((JavaExport) data).getPackageName();
    }

    protected void setPackage(Object data, String packageNameString) {
        ((JavaExport) data).setPackageName(packageNameString);
    }

    /**
     * Used by updateData in add mode to build one export for each listed name.
     */
    protected Object newDataObject(String packageNameString) {
        JavaExport dataObj = JavaContributionFactory.eINSTANCE.createJavaExport();
        dataObj.setPackageName(packageNameString);
        return dataObj;
    }

}
