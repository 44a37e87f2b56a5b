/*
 * Deletes the files and faces-config entries tied to a web page node on the diagram, and undoes
 * that deletion. The page's file is resolved from the node. If it is an existing JSP with a
 * managed bean, the command works on three things: the bean's Java source file, the bean entry,
 * and the navigation rule whose from-view exactly matches the page. getDeletionTree shows these as
 * a preview tree, and execution removes only those found in the resourcesToDelete list. The
 * deleted file and the two change commands are kept in fields so undo and dispose can use them
 * later.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.faces.internal.DiagramFacesPlugin;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationRuleHandle;
import com.ibm.etools.model2.faces.util.FacesChangeCommand;
import com.ibm.etools.model2.faces.util.FacesImageUtility;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.util.StringUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.util.NLS;

public class DeleteWebPageNodeCommand extends ResourceModificationCommand implements IDeletionCommand {

	/**
	 * Carries the node being destroyed; every method resolves the page file from its element.
	 */
	private final DestroyElementRequest request;
	/**
	 * Resources chosen for deletion. A null list means neither the Java file nor the faces config
	 * is touched.
	 */
	private final List resourcesToDelete;
	/**
	 * Set during execution when the bean's resource maps to a workspace file.
	 */
	private IFile facesConfig;
	/**
	 * Remembered so undo can recreate the file from local history.
	 */
	private IFile javaClassFile;
	/**
	 * Tells undo that a delete of javaClassFile was attempted and has not yet been restored.
	 */
	private boolean deletedActionClass = false;
	/**
	 * Removes the managed bean; kept so it can be undone and disposed.
	 */
	private FacesChangeCommand facesChangeCommand;
	/**
	 * Removes the matching navigation rule; stays null when no rule matches.
	 */
	private FacesChangeCommand navRuleChangeCommand;

	public DeleteWebPageNodeCommand(String label, DestroyElementRequest request, List resourcesToDelete) {
		super(label);
		this.request = request;
		this.resourcesToDelete = resourcesToDelete;
	}

	/**
	 * Builds the preview as one tree rooted at the bean's config file, with the Java class and
	 * navigation rule as optional children. It returns null for a missing or non-JSP file, a page
	 * with no managed bean, or a bean without a resource.
	 */
	public ResourceTree getDeletionTree() {
		MNode resource = (MNode) request.getElementToDestroy();
		IFile file = FacesProvider.getFileForNode(resource);
		if (file == null) {
			return null;
		}
		IProject project = file.getProject();
		// Only the file name gets the slash, so "home.jsp" becomes "/home.jsp" for the exact
		// from-view match.
		String fileName = FacesImageUtility.addLeadingSlash(file.getName());


		if ( (file != null && file.exists()) && (WebProvider.isJSP(file))) {
			// 1)get managed bean classname for this web page
			String managedBeanName = CodeBehindUtil.getManagedBeanName(file);

			if (managedBeanName != null) {

				// 2)get the managed bean handle
				ManagedBeanHandle managedBeanHandle = FacesImageUtility.getManagedBeanHandle(managedBeanName, file.getProject());

				if (managedBeanHandle != null && managedBeanHandle.getManagedBean() != null) {
					Resource res = managedBeanHandle.getManagedBean().eResource();
					if (res != null) {
						IFile configFile = WorkspaceSynchronizer.getFile(res);


						ResourceDescriptor desc = new ResourceDescriptor(configFile);
						ResourceTree tree = new ResourceTree(desc);
						desc.setDisplayText(NLS.bind(ResourceHandler.RemoveFacesActionXinX, managedBeanName, configFile
								.getProjectRelativePath().makeAbsolute().toString()));


						IFile javaClass = getJavaClassFile(managedBeanHandle);

						if (javaClass != null && javaClass.exists()) {
							// The label starts as a path, then becomes the element name, then
							// becomes the primary type's qualified name when the file is a
							// compilation unit.
							String javaClassName = javaClass.getProjectRelativePath().makeAbsolute().toString();
							IJavaElement element = JavaCore.create(javaClass);
							javaClassName = element.getElementName();
							if (element instanceof ICompilationUnit) {
								ICompilationUnit cu = (ICompilationUnit) element;
								IType type = cu.findPrimaryType();
								javaClassName = type.getFullyQualifiedName();
							}
							ResourceDescriptor javaClassDesc = new ResourceDescriptor(javaClass);
							javaClassDesc.setDisplayText(NLS.bind(ResourceHandler.RemoveActionClassX, javaClassName));
							tree.addChild(javaClassDesc);
						}

						// add navRule deletion
						NavigationRuleHandle ruleHandle = FacesImageUtility.getNavRuleWithExactMatchingFromView(project, fileName);
						if (ruleHandle != null) {
							Resource navRuleResource = ruleHandle.getNavigationRule().eResource();
							if (navRuleResource != null) {
								ResourceDescriptor navRuleDesc = new ResourceDescriptor(navRuleResource);
								// Both values fill the placeholders of the localized message, in
								// this order.
								String[] values = new String[]{configFile.getProjectRelativePath().makeAbsolute().toString(),
												ruleHandle.getFromView()};
								navRuleDesc.setDisplayText(NLS.bind(
										ResourceHandler.DeleteFacesRuleResourceCommand_FromViewXinfileX, values));
								tree.addChild(navRuleDesc);
							}
						}


						return tree;
					}
				}
			}
		}
		return null;
	}



	/**
	 * Always true; cases with nothing to do fall through to an OK result during execution.
	 */
	public boolean canExecute()
		{
			return true;
		}


	/**
	 * Resolves the page file the same way the other methods do.
	 */
	protected IFile getFileToModify() {
		MNode resource = (MNode) request.getElementToDestroy();
		IFile file = FacesProvider.getFileForNode(resource);
		return file;
	}

	/**
	 * Steps run in order: resolve the bean, find its config file, delete the Java file if listed,
	 * then remove the bean and rule if the config is listed. Each early exit still reports OK, so
	 * a page without a bean deletes nothing here.
	 */
	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		MNode resource = (MNode) request.getElementToDestroy();
		IFile file = FacesProvider.getFileForNode(resource);
		if (file == null) {
			return CommandResult.newOKCommandResult();
		}
		IProject project = file.getProject();
		String fileName = FacesImageUtility.addLeadingSlash(file.getName());

		if ( (file != null && file.exists()) && (WebProvider.isJSP(file))) {
			// 1)get managed bean classname for this web page
			String managedBeanName = CodeBehindUtil.getManagedBeanName(file);


			ManagedBeanHandle managedBeanHandle = FacesImageUtility.getManagedBeanHandle(managedBeanName, file.getProject());

			if (managedBeanHandle == null) {
				// no managed bean found, nothing to remove from the faces config
				return CommandResult.newOKCommandResult();
			}

			// 2)get full path, to faces config file
			Resource res = managedBeanHandle.getManagedBean().eResource();
			if (res != null) {
				// If the resource has no workspace file, facesConfig keeps any value from an
				// earlier run.
				facesConfig = WorkspaceSynchronizer.getFile(res);
			}

			if (facesConfig != null && facesConfig.exists()) {

				// 3)get full path to Action Java file
				javaClassFile = getJavaClassFile(managedBeanHandle);
				// The delete is forced and keeps local history (true, true), which is the copy
				// undo restores from.
				if ((resourcesToDelete != null) && (resourcesToDelete.contains(javaClassFile))) {
					try {
						javaClassFile.delete(true, true, progressMonitor);
					} catch (CoreException e) {
						DiagramFacesPlugin.getDefault().getLog().log(e.getStatus());
					}
					// The flag is set after the attempt, whether the delete succeeded or its
					// CoreException was logged.
					deletedActionClass = true;
				}


				// 4)remove the managed bean and its navigation rule from the faces config model
				if ((resourcesToDelete != null) && (resourcesToDelete.contains(facesConfig))) {
					// A redo re-enters this path, so the previous command is disposed before being
					// replaced.
					if (facesChangeCommand != null) {
						facesChangeCommand.dispose();
					}
					// Built on the bean's container; the override drops the bean from the config's
					// managed-bean list.
					facesChangeCommand = new FacesChangeCommand(managedBeanHandle.getManagedBean().eContainer()) {
						protected boolean doFacesChanges(FacesConfigType facesConfig) {
							facesConfig.getManagedBean().remove(managedBeanHandle.getManagedBean());
							return true;
						}
					};

					facesChangeCommand.execute();



					if (navRuleChangeCommand != null) {
						navRuleChangeCommand.dispose();
					}
					// check the nav rules
					NavigationRuleHandle ruleHandle = FacesImageUtility.getNavRuleWithExactMatchingFromView(project, fileName);
					if (ruleHandle != null) {
						navRuleChangeCommand = new FacesChangeCommand(ruleHandle.getFacesConfigFileHandle().getFacesConfig()) {
							protected boolean doFacesChanges(FacesConfigType facesConfig) {
								// Removes the rule through the handle's own faces config rather
								// than through the callback argument.
								ruleHandle.getFacesConfigFileHandle().getFacesConfig().getNavigationRule()
										.remove(ruleHandle.getNavigationRule());
								return true;
							}
						};

						navRuleChangeCommand.execute();
					}
				}
			}
		}
		return CommandResult.newOKCommandResult();
	}


	/**
	 * Redo reruns the full execute path, which looks everything up again and replaces both change
	 * commands.
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return doExecuteWithResult(progressMonitor, info);
	}


	/**
	 * Restores the Java file first, then undoes the bean removal, then the rule removal, each only
	 * if its step ran.
	 */
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {

		if (deletedActionClass) {
			// undo Action file deletion
			try {
				IFileState state[] = javaClassFile.getHistory(progressMonitor);
				if (state != null && state.length > 0) {
					// getHistory lists the newest state first, so the most recent saved contents
					// are recreated.
					javaClassFile.create(state[0].getContents(), false, progressMonitor);
					// The flag is cleared only after a successful restore, so a later undo can try
					// again when no history exists.
					deletedActionClass = false;
				}
				Debug.noop();

			} catch (CoreException e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}

		// now undo the faces config modifications
		if (facesChangeCommand != null && facesChangeCommand.canUndo()) {
			facesChangeCommand.undo();
		}


		if (navRuleChangeCommand != null && navRuleChangeCommand.canUndo()) {
			navRuleChangeCommand.undo();
		}
		return CommandResult.newOKCommandResult();
	}

/**
 * Maps the bean class name to a source path in the project of the config file: "a.b.Bean" becomes
 * "a/b/Bean.java" under the source folder. It returns null when the bean has no resource.
 */
private IFile getJavaClassFile(ManagedBeanHandle beanHandle) {
	Resource res = beanHandle.getManagedBean().eResource();
	if (res != null) {
		IFile facesConfig = WorkspaceSynchronizer.getFile(res);
		IFolder folder = Model2Util.getSourceFolder(facesConfig.getProject());
		String mBeanPath = StringUtil.replaceAll(beanHandle.getClassname(), ".", "/", false);
		mBeanPath = mBeanPath + ".java";
		return folder.getFile(mBeanPath);
	}
	return null;
}

	/* (non-Javadoc)
	 * @see com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand#dispose()
	 */
	public void dispose() {
		// Releases both change commands, if created, before the superclass cleanup.
		if (navRuleChangeCommand != null) {
			navRuleChangeCommand.dispose();
		}
		if (facesChangeCommand != null) {
			facesChangeCommand.dispose();
		}
		super.dispose();
	}
}
