// Stand-in: Visual Editor code generation (org.eclipse.ve.java.core, not served) DefaultClassGenerator, writes a class from a compiled template.
package org.eclipse.ve.internal.java.codegen.util;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.osgi.framework.Bundle;

/**
 * Generates a class of the project from a template of a plug-in. The template is the compiled template
 * class named templateName, in the package its folder names under the plug-in's top template folder
 * (templates/a/b/c holds the templates of package a.b.c).
 */
public class DefaultClassGenerator extends AbstractClassGenerator {

	private final String pluginName;
	private final String templateDir;
	private final String templateName;
	private IJavaProject project;

	public DefaultClassGenerator(String className, String packageName, String pluginName, String templateDir, String templateName) {
		super(className, packageName, null);
		this.pluginName = pluginName;
		this.templateDir = templateDir;
		this.templateName = templateName;
	}

	/** The project the class is written into. */
	public void setProject(IJavaProject project) {
		this.project = project;
	}

	protected IClassTemplate getTemplate() {
		String dir = templateDir.replace('\\', '/');
		int firstSlash = dir.indexOf('/');
		String templatePackage = (firstSlash < 0 ? "" : dir.substring(firstSlash + 1)).replace('/', '.');
		String className = templatePackage.length() == 0 ? templateName : templatePackage + '.' + templateName;
		try {
			Bundle bundle = Platform.getBundle(pluginName);
			Class templateClass = bundle != null ? bundle.loadClass(className) : Class.forName(className);
			return (IClassTemplate) templateClass.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("Template " + className + " of " + pluginName + " cannot be loaded", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/** Writes the class into the package of the project's first source folder, creating the package when missing. */
	public void generateClass(IProgressMonitor monitor) throws CoreException {
		IPackageFragmentRoot sourceRoot = null;
		IPackageFragmentRoot[] roots = project.getPackageFragmentRoots();
		for (int i = 0; i < roots.length && sourceRoot == null; i++)
			if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE)
				sourceRoot = roots[i];
		if (sourceRoot == null)
			throw new CoreException(new Status(IStatus.ERROR, pluginName, "No source folder in " + project.getElementName())); //$NON-NLS-1$
		String packageName = fPackageName == null ? "" : fPackageName; //$NON-NLS-1$
		IPackageFragment fragment = sourceRoot.getPackageFragment(packageName);
		if (!fragment.exists())
			fragment = sourceRoot.createPackageFragment(packageName, true, monitor);
		fragment.createCompilationUnit(fClassName + ".java", generateSource(), true, monitor); //$NON-NLS-1$
	}
}
