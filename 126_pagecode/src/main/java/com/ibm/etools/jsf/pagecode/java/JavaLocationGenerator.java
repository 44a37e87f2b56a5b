package com.ibm.etools.jsf.pagecode.java;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.jsf.pagecode.api.CodeBehindPreferences;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Where the Java page code of a page goes: a folder (package) in the project's first Java source folder, the
 * page's web content relative folders legalized as Java identifiers (written for the refactoring callers; only
 * the members they call).
 */
public class JavaLocationGenerator {

	/** The folder for a page folder path under the page code package prefix (e.g. src/pagecode/a), or null without a source folder. */
	public static IFolder getDestinationFolder(IProject project, IPath newPath) {
		IFolder root = getSourceFolder(project);
		if (root == null)
			return null;
		String prefix = CodeBehindPreferences.getCodebehindPackagePrefix(project).replace('.', '/');
		String path = legalizedPath(newPath);
		return root.getFolder(new Path(path.length() > 0 ? prefix + "/" + path : prefix)); //$NON-NLS-1$
	}

	/** The package for a page folder path under the page code package prefix; created first when create is true. */
	public static IPackageFragment getDestinationPackage(IProject project, IPath newPath, boolean create) {
		return toPackage(getDestinationFolder(project, newPath), create);
	}

	/** Like getDestinationPackage, but the page folder path is the whole package path (no prefix). */
	public static IPackageFragment getDestinationPackageFullPath(IProject project, IPath newPath, boolean create) {
		IFolder root = getSourceFolder(project);
		if (root == null)
			return null;
		String path = legalizedPath(newPath);
		return toPackage(path.length() > 0 ? root.getFolder(new Path(path)) : root, create);
	}

	private static IFolder getSourceFolder(IProject project) {
		IPackageFragmentRoot[] roots = JavaCodeUtil.getSourceContainers(project);
		return roots.length > 0 && roots[0].getResource() instanceof IFolder ? (IFolder) roots[0].getResource() : null;
	}

	private static String legalizedPath(IPath path) {
		StringBuffer sb = new StringBuffer();
		String[] segments = path.segments();
		for (int i = 0; i < segments.length; i++) {
			if (i > 0)
				sb.append('/');
			sb.append(JavaCodeUtil.legalizeJavaIdentifier(segments[i]));
		}
		return sb.toString();
	}

	private static IPackageFragment toPackage(IFolder folder, boolean create) {
		IPackageFragment pack = folder == null ? null : (IPackageFragment) JavaCore.create(folder);
		if (pack != null && create) {
			try {
				pack = ((IPackageFragmentRoot) pack.getParent()).createPackageFragment(pack.getElementName(), true, null);
			} catch (JavaModelException e) {
				JavaCodeBehindPlugin.getDefault().getLog().log(e.getStatus());
			}
		}
		return pack;
	}
}
