package com.ibm.etools.portal.wab.ui.internal.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Writes the Java source the filter operations generate into the project's source folder.
 */
public class EditorUtil {

	private EditorUtil() {
	}

	/**
	 * Creates (or replaces) a compilation unit below a source folder.
	 *
	 * @param root the source folder
	 * @param fullClassPath the unit's path below it, e.g. a/b/MyFilter.java
	 * @param source the unit's contents
	 * @return the created compilation unit
	 */
	public static ICompilationUnit createJavaResource(IPackageFragmentRoot root, String fullClassPath, String source,
			IProgressMonitor monitor) throws JavaModelException {
		IPath path = new Path(fullClassPath);
		String packageName = path.removeLastSegments(1).toString().replace('/', '.');
		IPackageFragment fragment = root.getPackageFragment(packageName);
		if (!fragment.exists()) {
			fragment = root.createPackageFragment(packageName, true, monitor);
		}
		return fragment.createCompilationUnit(path.lastSegment(), source, true, monitor);
	}
}
