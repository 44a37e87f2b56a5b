package com.ibm.etools.portal.wab.ui.internal.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Writes the Java source the filter operations generate into the project's source folder, and opens
 * it in the Java editor.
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

	/**
	 * Opens the class the model describes (its project and qualified class name) in the Java
	 * editor; a failure is shown in an error dialog.
	 */
	public static void openJavaClass(IDataModel model, Shell shell) {
		IProject project = (IProject) model.getProperty("NewJavaClassDataModel.PROJECT"); //$NON-NLS-1$
		String className = model.getStringProperty("NewJavaClassDataModel.QUALIFIED_CLASS_NAME"); //$NON-NLS-1$
		try {
			IType type = JavaCore.create(project).findType(className);
			if (type != null)
				JavaUI.openInEditor(type);
		} catch (CoreException e) {
			ErrorDialog.openError(shell, null, null, e.getStatus());
		}
	}
}
