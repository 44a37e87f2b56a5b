/*
 * Creates a Java class for a managed bean from a template bundled with the plugin, in the
 * project's source folder under a default "actions" package. The class name comes from the given
 * path. The template's placeholders are filled with that name, the package, the action method name
 * and localized success and failure outcomes. Only a newly created file is remembered. Undo
 * deletes that file, keeping local history, and redo recreates it from the newest history entry.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.model2.base.util.Model2ProjectPropertyUtils;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.faces.internal.DiagramFacesPlugin;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class CreateManagedBeanFromTemplateCommand extends AbstractCommand {
	private final String path;
	private final IProject project;
	private final String actionName;
	/**
	 * Null unless this command created the unit, for example when the approver declined, the
	 * folder is not a package root, or the class already existed; undo and redo then do nothing.
	 */
	private IFile javaFile;
	private final CommandExecutionAprover createManagedBeanAprover;

	public CreateManagedBeanFromTemplateCommand(String path, IProject project, String actionName, CommandExecutionAprover createManagedBeanAprover) {
		super(ResourceHandler.CreateManagedBean);
		this.path = path;
		this.project = project;
		this.actionName = actionName;
		this.createManagedBeanAprover = createManagedBeanAprover;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// A declined approval returns OK with nothing created and no progress reported.
		if (!createManagedBeanAprover.isProceed()) {
			return CommandResult.newOKCommandResult();
		}
		progressMonitor.beginTask("", 1200); //$NON-NLS-1$
		progressMonitor.subTask(ResourceHandler.CreateActionClass);
		IFolder folder = Model2Util.getSourceFolder(project);
		progressMonitor.worked(100);
		IJavaElement rootElement = JavaCore.create(folder);
		progressMonitor.worked(100);
		// If the source folder does not map to a package fragment root, nothing is created, yet
		// the result is still OK.
		if (rootElement instanceof IPackageFragmentRoot) {
			IPackageFragmentRoot root = (IPackageFragmentRoot) rootElement;
			try {
				//create the selected package instance from the package name			
				String pkg = getDefaultFacesActionPackageName(Model2Util.findComponent(project));
				progressMonitor.worked(100);
				IPackageFragment selectedFragment = root.createPackageFragment(pkg, false, new SubProgressMonitor(progressMonitor, 500,
						SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
				// Only the first '/' is removed, so "/login" becomes "login" before it is turned
				// into the class name.
				String noFirstSlash = path.replaceFirst("/", ""); //$NON-NLS-1$ //$NON-NLS-2$
				String actionCUName = getActionFromPath(noFirstSlash);
				// An existing class is left untouched, and its 500 progress units are reported as
				// done, so the bar still advances.
				if (!selectedFragment.getCompilationUnit(actionCUName + ".java").exists()) { //$NON-NLS-1$
					String template = readTemplateFile();


					// `{$bean}`, `{$success}` and `{$failure}` are replaced everywhere, while
					// `{$package}` and `{$actionMethod}` are replaced only at their first
					// occurrence.
					template = template.replaceAll("\\{\\$bean\\}", actionCUName); //$NON-NLS-1$
					template = template.replaceFirst("\\{\\$package\\}", pkg); //$NON-NLS-1$
					template = template.replaceFirst("\\{\\$actionMethod\\}", actionName); //$NON-NLS-1$
					template = template.replaceAll("\\{\\$success\\}", ResourceHandler.Success); //$NON-NLS-1$
					template = template.replaceAll("\\{\\$failure\\}", ResourceHandler.Failure); //$NON-NLS-1$
					ICompilationUnit unit = selectedFragment.createCompilationUnit(actionCUName + ".java", template, false, new SubProgressMonitor(progressMonitor, 500, //$NON-NLS-1$
							SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
					// The created unit's file is kept so undo can delete it and redo can restore
					// it.
					javaFile = (IFile) unit.getUnderlyingResource();
				} else {
					progressMonitor.worked(500);
				}

			} catch (JavaModelException e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		progressMonitor.done();
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Reads the bundled template in 1024-byte chunks, decoding each with the platform default
	 * charset; a missing or unreadable template yields an empty or partial string instead of an
	 * error.
	 */
	protected String readTemplateFile() {
		StringBuffer typeTemplate = new StringBuffer();
		try {
			InputStream is = FileLocator.openStream(DiagramFacesPlugin.getDefault().getBundle(), new Path("templates/facesActionDefaultClass.template"), false); //$NON-NLS-1$
			if (is != null) {
				byte[] buffer = new byte[1024];
				int read = 0;

				try {
					while ((read = is.read(buffer, 0, 1024)) >= 0) {
						typeTemplate.append(new String(buffer, 0, read));
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		} catch (IOException e2) {
		}
		return typeTemplate.toString();
	}

	/**
	 * Turns a path into a Java identifier and upper-cases its first character to get a class name.
	 */
	public static String getActionFromPath(String path) {
		return JavaCodeUtil.capitalizeFirst(JavaCodeUtil.legalizeJavaIdentifier(path));
	}

	/**
	 * Returns the default faces action package name for the specified module
	 * component.
	 * 
	 * @param component
	 *            the module component to search for the default package
	 * @return the default package.
	 */
	public static String getDefaultFacesActionPackageName(IVirtualComponent component) {
		String pkg = Model2ProjectPropertyUtils.getPackagePrefix(component.getProject());
		// An empty prefix gives plain "actions", with no leading dot.
		if (pkg.length() > 0)
			pkg = pkg + "."; //$NON-NLS-1$
		pkg = pkg + "actions"; //$NON-NLS-1$
		IProject project = component.getProject();

		// see if the package exists, if not use this
		IFolder folder = Model2Util.getSourceFolder(project);
		IJavaElement rootElement = JavaCore.create(folder);
		if (rootElement instanceof IPackageFragmentRoot) {
			IPackageFragmentRoot root = (IPackageFragmentRoot) rootElement;

			try {
				IJavaElement[] e = root.getChildren();
				for (int i = 0; i < e.length; i++) {
					IJavaElement javaElement = e[i];
					if (javaElement.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
						IPackageFragment frag = (IPackageFragment) javaElement;
						String fName = frag.getElementName();
						if (fName.equalsIgnoreCase(pkg)) {
							pkg = fName;
							break;
						}
					}
				}
			} catch (JavaModelException e) {
				return pkg;
			}
		}
		return pkg;
	}

	/**
	 * `IFile.getHistory` lists states newest first, so `state[0]` holds the contents saved when
	 * undo deleted the file. Empty history recreates nothing. `create` with force false reports an
	 * error result if the file exists again.
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (javaFile != null) {
			try {
				IFileState[] state = javaFile.getHistory(progressMonitor);
				if (state != null && state.length > 0)
					javaFile.create(state[0].getContents(), false, progressMonitor);
			} catch (CoreException e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (javaFile != null) {
			try {
				// The second argument keeps local history, which is what lets redo restore the
				// deleted contents.
				javaFile.delete(true, true, progressMonitor);
			} catch (CoreException e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		return CommandResult.newOKCommandResult();
	}

}
