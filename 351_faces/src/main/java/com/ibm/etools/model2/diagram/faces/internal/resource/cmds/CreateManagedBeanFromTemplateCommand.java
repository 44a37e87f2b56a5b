/*
 * Generates a new Java class holding a single public String method, placing it in an "actions"
 * package of the project's source folder, and lets undo delete the file and redo restore it.
 * Execute turns the diagram path into a class name with getActionFromPath and picks the package
 * with getDefaultFacesActionPackageName. It then creates the package and an empty compilation unit
 * and builds the source from the JDT CodeGeneration templates plus a body from EventsUtil. Finally
 * it formats that source, writes it through a working copy and records the resulting file in
 * javaFile. Redo and undo act only on javaFile, so they do nothing until an execute has succeeded.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.jsf.events.api.EventsUtil;
import com.ibm.etools.model2.base.util.Model2ProjectPropertyUtils;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.ui.CodeGeneration;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class CreateManagedBeanFromTemplateCommand extends AbstractCommand {

	private final String path;
	private final IProject project;
	private final String actionName;
	/**
	 * Null until execute has written the class; it stays null when approval is refused, when the
	 * source folder is not a package fragment root, or when creation fails.
	 */
	private IFile javaFile;

	private final CommandExecutionAprover createManagedBeanAprover;

	public CreateManagedBeanFromTemplateCommand(String path, IProject project,
			String actionName,
			CommandExecutionAprover createManagedBeanAprover) {
		super(ResourceHandler.CreateManagedBean);
		this.path = path;
		this.project = project;
		this.actionName = actionName;
		this.createManagedBeanAprover = createManagedBeanAprover;
	}

	/**
	 * Tweak the path into a valid Java class name.
	 */
	public static String getActionFromPath(String path) {
		// The identifier is legalized first and its first letter is then capitalized, so the
		// result can serve as both the class name and the file name.
		return JavaCodeUtil.capitalizeFirst(JavaCodeUtil
				.legalizeJavaIdentifier(path));
	}

	/**
	 * Get the new package name for the action file.
	 * 
	 * @param component
	 * @return Package name
	 */
	public static String getDefaultFacesActionPackageName(
			IVirtualComponent component) {
		// The name is the project's package prefix plus ".actions", e.g. prefix "com.x" gives
		// "com.x.actions"; an empty prefix gives just "actions".
		String pkg = Model2ProjectPropertyUtils.getPackagePrefix(component
				.getProject());
		if (pkg.length() > 0) {
			pkg += "."; //$NON-NLS-1$
		}
		pkg += "actions"; //$NON-NLS-1$
		
		IProject project = component.getProject();
		IFolder folder = Model2Util.getSourceFolder(project);
		IJavaElement rootElement = JavaCore.create(folder);
		if (rootElement instanceof IPackageFragmentRoot) {
			IPackageFragmentRoot root = (IPackageFragmentRoot) rootElement;
			try {
				IJavaElement[] children = root.getChildren();
				for (int i = 0; i < children.length; i++) {
					IJavaElement javaElement = children[i];
					if (javaElement.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
						IPackageFragment frag = (IPackageFragment) javaElement;
						String fName = frag.getElementName();
						// Matching ignores case and then adopts the existing package's exact
						// spelling, so an existing package that differs only in case is reused
						// rather than duplicated.
						if (fName.equalsIgnoreCase(pkg)) {
							pkg = fName;
							break;
						}
					}
				}
			} catch (JavaModelException e) {

				// A failure while listing packages falls back to the computed name unchanged.
				return pkg;
			}
		}
		return pkg;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.ICommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if(!createManagedBeanAprover.isProceed()) {
			return CommandResult.newOKCommandResult();
		}
		
		// The 1200 units are split as 100 for the folder lookup, 100 for the Java element, and 500
		// each for the package and the compilation unit.
		progressMonitor.beginTask("", 1200); //$NON-NLS-1$

		progressMonitor.subTask(ResourceHandler.CreateActionClass);
		IFolder folder = Model2Util.getSourceFolder(project);
		progressMonitor.worked(100);
		IJavaElement rootElement = JavaCore.create(folder);
		progressMonitor.worked(100);
		if (rootElement instanceof IPackageFragmentRoot) {
			IPackageFragmentRoot root = (IPackageFragmentRoot) rootElement;

			try {
				// Only the first slash is removed, e.g. "/orders/list" becomes "orders/list", and
				// the rest is left to getActionFromPath to legalize.
				String noFirstSlash = path.replaceFirst("/", ""); //$NON-NLS-1$ //$NON-NLS-2$
				String actionCUName = getActionFromPath(noFirstSlash);
				String pkg = getDefaultFacesActionPackageName(Model2Util
						.findComponent(project));

				IPackageFragment selectedFragment = root
						.createPackageFragment(
								pkg,
								false,
								new SubProgressMonitor(
										progressMonitor,
										500,
										SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));

				// Because force is false, JDT fails if the file already exists; the resulting
				// JavaModelException is a CoreException and comes back as an error result below.
				ICompilationUnit unit = selectedFragment
						.createCompilationUnit(actionCUName + ".java", "", //$NON-NLS-1$ //$NON-NLS-2$
								false, new SubProgressMonitor(progressMonitor,
										500,
										SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
				String fileComment = CodeGeneration.getFileComment(unit, unit
						.findRecommendedLineSeparator());
				String typeComment = CodeGeneration.getTypeComment(unit,
						actionCUName, unit.findRecommendedLineSeparator());
				String typeContent = "public class " + actionCUName + " { " + unit.findRecommendedLineSeparator() 
						+ CodeGeneration.getMethodComment(unit, actionCUName, actionName, new String[0], new String[0], 
								Signature.createTypeSignature("java.lang.String", false), new String[0], null, unit.findRecommendedLineSeparator()) //$NON-NLS-1$
						+ " public String " + actionName + "() {" + unit.findRecommendedLineSeparator() + EventsUtil.getMethodContents(project, null, null) + unit.findRecommendedLineSeparator(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				typeContent += "}" + unit.findRecommendedLineSeparator() + "}";   //$NON-NLS-1$ //$NON-NLS-2$
				// Wraps the type source with the file and type comments from the project's code
				// templates.
				String fullContents = CodeGeneration.getCompilationUnitContent(unit, fileComment, typeComment, typeContent, unit.findRecommendedLineSeparator());
				fullContents = JavaCodeUtil.formatString(fullContents, 8, 0);
				// The unit is opened as a working copy and its whole buffer replaced; the commit
				// must come before the discard, or the new contents would be lost.
				unit.becomeWorkingCopy(null);
				unit.getBuffer().replace(0,unit.getBuffer().getLength(),fullContents);
				unit.commitWorkingCopy(false, null);
				unit.discardWorkingCopy();
				javaFile = (IFile)unit.getResource();
			} catch (CoreException e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			}
			
		}

		progressMonitor.done();
		return CommandResult.newOKCommandResult();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doRedoWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if(javaFile!= null) {
			try {
				// Restores the contents from the newest local history state, which exists because
				// undo deletes with keepHistory set; with no history the file is not recreated.
				IFileState[] state = javaFile.getHistory(progressMonitor);
				if(state != null && state.length>0) {
					javaFile.create(state[0].getContents(), false, progressMonitor);
				}
			} catch (CoreException e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		
		return CommandResult.newOKCommandResult();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doUndoWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if(javaFile!= null) {
			try {
				// Deletes with force and keepHistory both true, so the content remains in local
				// history for redo.
				javaFile.delete(true, true, progressMonitor);
			} catch (CoreException e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		return CommandResult.newOKCommandResult();
	}

	

}
