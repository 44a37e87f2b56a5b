package com.ibm.etools.struts.utilities;

import java.util.TreeSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;

/** Java model helpers of the Struts wizards. */
public class JDTUtils {

	/**
	 * The resource bundles of the project's source folders, by their base names as Struts names
	 * them (package.Name for package/Name.properties; locale variants such as Name_fr.properties
	 * count as Name), sorted; empty when the project has none or cannot be read.
	 */
	public static String[] getResourceBundleNames(IJavaProject project) {
		TreeSet<String> names = new TreeSet<String>();
		try {
			if (project != null && project.exists())
				for (IPackageFragmentRoot root : project.getPackageFragmentRoots()) {
					if (root.getKind() != IPackageFragmentRoot.K_SOURCE)
						continue;
					for (IJavaElement child : root.getChildren()) {
						IPackageFragment pkg = (IPackageFragment) child;
						for (Object o : pkg.getNonJavaResources())
							if (o instanceof IFile && "properties".equals(((IFile) o).getFileExtension())) //$NON-NLS-1$
								names.add(bundleName(pkg.getElementName(), ((IFile) o).getName()));
					}
				}
		} catch (JavaModelException e) {
			// unreadable project: no bundles to offer
		}
		return names.toArray(new String[names.size()]);
	}

	private static String bundleName(String pkg, String fileName) {
		String base = fileName.substring(0, fileName.length() - ".properties".length()); //$NON-NLS-1$
		base = base.replaceFirst("_[a-z]{2}(_[A-Z]{2})?$", ""); //$NON-NLS-1$ //$NON-NLS-2$
		return pkg.length() == 0 ? base : pkg + '.' + base;
	}
}
