package com.ibm.etools.portlet.personalization.internal.util;

import com.ibm.etools.portlet.personalization.PznPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Utility class to help with workbench/java selections
 * 
 */
public class PznSelectionUtil {

  /**
   * Find the resource identified by the selection
   * 
   * @param selection
   *          the selection
   * @return the resource represented by the selection
   */
  public static IResource getSelectedResource(ISelection selection) {

    if (selection != null && selection instanceof IStructuredSelection) {

      IStructuredSelection currentSelection = (IStructuredSelection) selection;
      Object elmt = currentSelection.getFirstElement();

      // If it's an IResource, then we are one step ahead ...
      if (elmt instanceof IResource) {
        return (IResource) elmt;
      } else if (elmt instanceof IJavaElement) {

        try {

          IJavaElement javaElement = (IJavaElement) elmt;
          IResource selectedResource = null;

          // Walks up the Java element parents until one maps to a workspace resource; the loop
          // ends only when a resource is found or a parent call fails.
          while (selectedResource == null) {
            // first try to get to the "corresponding"
            // resource
            selectedResource = javaElement
                .getCorrespondingResource();
            if (selectedResource == null) {
              // then try to get to the "underlying"
              // resource
              selectedResource = javaElement.getUnderlyingResource();

              if (selectedResource == null) {
                javaElement = javaElement.getParent();
              }
            }
          }

          return selectedResource;

        } catch (JavaModelException e) {
          PznPlugin.getLogger().log(e);
        }
      }
    }
    // Null is returned for empty or non-structured selections, for elements that are neither
    // resources nor Java elements, and after a logged model error.
    return null;
  }

  /**
   * Find the Java package of the hrf file represented by the resource.
   * 
   * @param hrfFile
   *          The hrf file selected in Workbench IDE
   * @return The package name where the result properties file should be put, or
   *         empty result properties should be put under root directory of
   *         resource collection, if the provided resource is not belong to any
   *         Java source
   */
  public static String getPackageNameFromHrf(IResource hrfFile) {

    // find the package based on the location of selected resource
    IPath selectedResourceContainerPath = hrfFile.getParent()
        .getFullPath();

    // Find the resource collection paths of the project.
    IProject selectedProject = hrfFile.getProject();
    IPath resourceCollectionPath = PznProjectUtil
        .getResourceCollectionPath(selectedProject);
    IPath resourceCollectionPathV5 = PznProjectUtil
        .getV5ResourceCollectionPath(selectedProject);

    String packageFragmentString = ""; //$NON-NLS-1$

    // The current resource collection folder is checked before the older V5 one, so a file under
    // the current folder never takes the V5 name.
    if (resourceCollectionPath
        .isPrefixOf(selectedResourceContainerPath)) {

      // The path below the collection root becomes the package name, for example a parent folder
      // rules/a/b under the root gives "a.b"; a file directly in the root gives the empty default
      // package.
      packageFragmentString = selectedResourceContainerPath
          .removeFirstSegments(resourceCollectionPath.segmentCount())
          .toString().replace('/', '.');

      // Folder names that are not legal Java package names fall back to the default package.
      if (JavaConventions.validatePackageName(packageFragmentString)
          .getSeverity() == IStatus.ERROR)
        packageFragmentString = ""; //$NON-NLS-1$

    } else if (resourceCollectionPathV5
        .isPrefixOf(selectedResourceContainerPath)) {

      packageFragmentString = selectedResourceContainerPath
          .removeFirstSegments(resourceCollectionPathV5.segmentCount())
          .toString().replace('/', '.');

      if (JavaConventions.validatePackageName(packageFragmentString)
          .getSeverity() == IStatus.ERROR)
        packageFragmentString = ""; //$NON-NLS-1$

    } else {

      // Try to find the Java package fragment with the folder.
      IJavaProject javaProject = JavaCore.create(selectedProject);
      IPackageFragment packageFragment = null;
      try {
        // Outside the collection folders the package comes from the Java model; the result stays
        // empty when the folder is not a package fragment or lookup fails.
        packageFragment = javaProject
            .findPackageFragment(selectedResourceContainerPath);
      } catch (JavaModelException e) {
        PznPlugin.getLogger().log(e);
      }
      if (packageFragment != null) {
        packageFragmentString = packageFragment.getElementName();
      }
    }

    // Drops one trailing dot so the name never ends with a separator.
    if (packageFragmentString.endsWith(".")) { //$NON-NLS-1$
      packageFragmentString = packageFragmentString.substring(0,
          packageFragmentString.length() - 1);
    }

    return packageFragmentString;
  }
}
