/*
 * Resolves a resource bundle link inside the Java project of its source component, trying a class
 * first and then a properties file. The full raw link plus ".class" is looked up with findElement.
 * If no existing element is found, the name is split at its last dot into a package and a file
 * name, and non-Java resources are searched for a matching ".properties" file. Any failure ends as
 * a BrokenLinkFailure.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.links.resolution.base.BrokenLinkFailure;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.LinkResolver;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class ResourceBundleLinkResolver implements LinkResolver {

	/**
	 * @see LinkResolver#resolve(Link)
	 */
	public ResolutionResult resolve(Link link) {

		ResolutionResult ret = null;
		ResourceBundleLinkWrapper resourceBundleLink = (ResourceBundleLinkWrapper) link;

		IJavaProject javaProject = JavaCore.create(link.getSourceComponent().getProject());

		if (javaProject != null) {
			try {
				// makeRelative removes a leading separator, because findElement rejects absolute
				// paths.
				IPath path = new Path(resourceBundleLink.getFullRawLink() + ".class").makeRelative();
				IJavaElement javaElement = javaProject.findElement(path);

				if ((javaElement != null) && javaElement.exists()) {
					ret = new ResolutionTarget(javaElement);
				} else {
					// No such class: look for a properties file of that name instead
					String fileName = resourceBundleLink.getFullRawLink();
					String packageName = "";

					// determine the packageName
					int index = fileName.lastIndexOf('.');
					// The name is split only when the last dot is neither the first nor the last
					// character. "com.x.Msgs" gives package "com.x" and file "Msgs". ".Msgs",
					// "Msgs." and "Msgs" stay whole with an empty package, so every root is
					// searched.
					if ((index != (fileName.length() - 1)) && (index > 0)) {
						packageName = fileName.substring(0, index);
						fileName = fileName.substring(index + 1);
					}
					ret = resolvePropertiesFile(fileName + ".properties", packageName, javaProject);
				}
			} catch (JavaModelException e) {

				// ignore
			}
		}

		// Covers a missing Java project, a swallowed JavaModelException and a search that found
		// nothing.
		if (ret == null) ret = new BrokenLinkFailure(link);

		return ret;

	}

	/*
	 * Resolves ResourceBundle links to a properties file. If the
	 * package is not <code>null</code>, than search in this package for the given
	 * file name, otherwise look for the file name in any source folder.
	 */
	private ResolutionResult resolvePropertiesFile(String fileName, String packageName, IJavaProject javaProject) throws JavaModelException {

		ResolutionResult ret = null;
		// With no package, every package fragment root is searched, library roots included, and
		// the search stops at the first root holding a match.
		if (packageName == null || packageName.equals("")) {
			IPackageFragmentRoot[] roots = javaProject.getAllPackageFragmentRoots();
			for (int i = 0; i < roots.length; i++) {
				Object[] nonJavaResources = roots[i].getNonJavaResources();
				ret = match(fileName, nonJavaResources);
				if(ret!=null){
					break;
				}
			}
		} else {
			IPackageFragment[] packageFragments = javaProject.getPackageFragments();
			for (int i = 0; i < packageFragments.length; i++) {
				// Several fragments can share one package name, one per root, so each of them is
				// checked until a match is found.
				if (packageFragments[i].getElementName().equals(packageName)) {
					Object[] nonJavaResources = packageFragments[i].getNonJavaResources();
					ret = match(fileName, nonJavaResources);
					if(ret!=null){
						break;
					}
				}
			}
		}
		return ret;
	}

	/*
	 * Helper method to match resources, return the resolution target
	 * when a match has been found, null otherwise.
	 */
	private ResolutionResult match(String fileName, Object[] resources) {
		// The first resource whose name equals fileName exactly, case included, wins. Resources
		// that are neither IFile nor IStorage are skipped.
		for (int i = 0; i < resources.length; i++) {
			if (resources[i] instanceof IFile) {
				IFile file = (IFile) resources[i];
				if (file.getName().equals(fileName)) {
					return new ResolutionTarget(file);
				}
			} else if (resources[i] instanceof IStorage) {
				IStorage storage = (IStorage) resources[i];
				if (storage.getName().equals(fileName)) {
					return new ResolutionTarget(storage);
				}
			}
		}
		return null;
	}
}
