/*
 * Adds a managed-bean entry to the faces configuration for a diagram action node when no bean of
 * that name exists. It reports what follow-up work is needed through two shared approver flags and
 * a ManagedBeanClassAdapter. The constructor splits the node's action name into a bean name and an
 * action name, and doExecuteWithResult runs createFacesAction only when both are present.
 * createFacesAction opens the faces configuration for writing and applies its edit through a
 * FacesChangeCommand. It keeps that command so undo, redo and dispose can delegate to it.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds.nodes;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.faces.internal.FacesChangeCommand;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.CreateManagedBeanFromTemplateCommand;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.web.faces.FacesAction;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanNameType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanScopeType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;

/**
 * This command adds a managed bean entry to the faces configuration if needed
 * and signals whether the bean class or the action must be created.
 */
public class CreateFacesActionNodeResourceCommand extends AbstractCommand
		implements IWorkspaceLockMarker {

	/** The command that modifies the faces configuration. */
	private FacesChangeCommand facesChangeCommand;
	/**
	 * The node whose "faces.action.node.name" property and FacesAction adapter are read; its
	 * FacesAction adapter is removed on undo.
	 */
	private final MNode node;
	/** the file to modify. */
	private IFile javaFile;
	/**
	 * Taken from the first two name segments; both are null when the name has fewer than two
	 * segments, which makes execution cancel.
	 */
	private final String beanName;
	private final String actionName;
	/**
	 * Flags shared with later commands: addActionAprover is set when the bean exists without this
	 * action, and createManagedBeanAprover when the bean entry is new or its class type cannot be
	 * found.
	 */
	private final CommandExecutionAprover addActionAprover;
	private final CommandExecutionAprover createManagedBeanAprover;
	/**
	 * Receives the class name, project and source file of an already configured bean so a later
	 * command can work on it.
	 */
	private final ManagedBeanClassAdapter managedBeanClassAdapter;

	/**
	 * Create a new instance given the target node.
	 * 
	 * @param propagatingNode
	 *            the target node
	 * @param targetPath
	 *            if not null; this path is used for naming new actions/beans.
	 *            If null, attempts to read the "faces.action.node.name" property of the node
	 * @param addActionAprover If the action needs to be added to the bean.
	 */
	public CreateFacesActionNodeResourceCommand(MNode propagatingNode,
			String targetPath, CommandExecutionAprover addActionAprover, 				
			CommandExecutionAprover createManagedBeanAprover,
			ManagedBeanClassAdapter managedBeanClassAdapter) {
		super(ResourceHandler.CreateFacesAction);
		this.node = propagatingNode;		
		this.addActionAprover = addActionAprover;
		this.createManagedBeanAprover = createManagedBeanAprover;
		this.managedBeanClassAdapter = managedBeanClassAdapter;

		String aName = WebProvider.getStringProperty(
				"faces.action.node.name", getNode()); //$NON-NLS-1$
		// An explicit targetPath takes precedence over the node property.
		if (targetPath != null) {
			aName = targetPath;
		}
		// Example: segments ["cart", "checkout"] give beanName "cart" and actionName "checkout"; a
		// single segment leaves both null.
		List facesAction = FacesProvider.getNameSegments(aName);
		if (facesAction.size() > 1) {
			beanName = (String) facesAction.get(0);
			actionName = (String) facesAction.get(1);
		} else {
			beanName = null;
			actionName = null;
		}		
	}

	/**
	 * Create the faces action
	 * @param monitor the progress monitor
	 * @return the command result
	 */
	protected CommandResult createFacesAction(final IProgressMonitor monitor) {
		final IProject project = FacesProvider
				.getProjectForElement(getNode());

		monitor.beginTask("", 1500); //$NON-NLS-1$
		monitor.subTask(ResourceHandler.CreatingFacesAction);

		IResource folder = FacesProvider.getDefaultFacesFolder(getNode().getParent());
		FacesConfigArtifactEdit edit = FacesConfigSchemeUtil
				.getFacesConfigArtifactEditManagedBeanForWrite(folder);

		// If no configuration can be loaded, returns OK without making any change.
		try {
			if (edit.getFacesConfig() == null) {
				return CommandResult.newOKCommandResult();
			}
		} catch (RuntimeException e) {
			// Releases the write edit before rethrowing, so a failed load does not leave it held.
			if (edit != null)
				edit.dispose();
			throw e;
		}
		// Runs inside FacesChangeCommand against the loaded configuration; it returns true on
		// every path.
		FacesChangeCommand.FacesChanges changes = new FacesChangeCommand.FacesChanges() {
			protected boolean doFacesChanges(FacesConfigType config) {
				List /* <ManagedBeanType> */list = config.getManagedBean();
				boolean beanFound = false;
				boolean actionFound = false;
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					ManagedBeanType managedBean = (ManagedBeanType) iter
							.next();
					// beanName is non-null here because doExecuteWithResult checks it; a bean
					// without a name element compares against null and does not match.
					if (beanName.equals(managedBean.getManagedBeanName() == null ? null : managedBean.getManagedBeanName().getTextContent())) {
						// bean already exists...but check for this exact action.
						beanFound = true;
						FacesAction facesActionHandle = (FacesAction) node.getAdapter(FacesAction.class);
						// The action counts as present only when the node's FacesAction adapter
						// carries the same action name.
						if (facesActionHandle != null && actionName.equals(facesActionHandle.getActionName())) {
							actionFound = true;
							break;
						} else {
							// retrieve the bean class
							managedBeanClassAdapter.setManagedBeanClass(managedBean.getManagedBeanClass() != null ? managedBean.getManagedBeanClass().getTextContent() : null);
							IProject project = FacesProvider.getProjectForElement(getNode());
							managedBeanClassAdapter.setProject(project);
							IJavaProject javaProject = JavaCore.create(project);
							try {
								IType type = javaProject.findType(managedBean.getManagedBeanClass() != null ? managedBean.getManagedBeanClass().getTextContent() : null);
								if (type != null && type.exists()) {
									managedBeanClassAdapter.setManagedBeanFile((IFile)type.getUnderlyingResource());
								} else {
									// bean class does not exist...request its creation
									createManagedBeanAprover.setProceed(true);
								}
							} catch (JavaModelException e) {
								// do nothing..
							}

						}
						// Only the first bean with a matching name is examined.
						break;
					}
				}
				monitor.worked(100);
				if (!beanFound) {
					// The new class name is the default package plus a name derived from beanName;
					// for example, package "a.b" and derived name "Cart" give "a.b.Cart".
					String pkg = CreateManagedBeanFromTemplateCommand
							.getDefaultFacesActionPackageName(Model2Util.findComponent(project));
					String path = new StringBuilder()
					.append(pkg)
					.append(".") //$NON-NLS-1$
					.append(CreateManagedBeanFromTemplateCommand
							.getActionFromPath(beanName)).toString();
					monitor.worked(100);
					monitor.subTask(ResourceHandler.CreateFacesActionNodeResourceCommand_CreateManagedBeanEntry);
					
					// Builds a request-scoped managed-bean entry with that name and class, then
					// appends it to the configuration.
					ManagedBeanType managedBean = FacesConfigFactory.eINSTANCE.createManagedBeanType();
					ManagedBeanNameType name = FacesConfigFactory.eINSTANCE.createManagedBeanNameType();
					name.setTextContent(beanName);
					managedBean.setManagedBeanName(name);
					ManagedBeanClassType clazz = FacesConfigFactory.eINSTANCE.createManagedBeanClassType();
					clazz.setTextContent(path);
					managedBean.setManagedBeanClass(clazz);
					ManagedBeanScopeType scope = FacesConfigFactory.eINSTANCE.createManagedBeanScopeType();
					scope.setTextContent("request"); //$NON-NLS-1$
					managedBean.setManagedBeanScope(scope);
					config.getManagedBean().add(managedBean);
					
					// A new entry means the class must be generated; addActionAprover is not set
					// in this case.
					createManagedBeanAprover.setProceed(true);						
				}
				else if (!actionFound)
				{
					// add the action...just bubble the info up
					addActionAprover.setProceed(true);						
				}
				return true;
			}
		};
		// The command is kept in a field so undo, redo and dispose can reach it.
		this.facesChangeCommand = FacesChangeCommand.getFacesCommand(
				edit, changes, true);
		this.facesChangeCommand.execute();
		monitor.done();

		return CommandResult.newOKCommandResult();
	}	

	public void dispose() {
		if (this.facesChangeCommand != null) {
			this.facesChangeCommand.dispose();
		}
		super.dispose();
	}

	protected CommandResult doExecuteWithResult(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {

		// do nothing if the expected faces action isn't there.
		if (beanName != null && actionName != null) {
			// The result of createFacesAction is ignored, so a missing configuration also yields
			// OK here.
			createFacesAction(progressMonitor);
			return CommandResult.newOKCommandResult();
		} else {
			// Without both names nothing is touched, and the command reports cancellation.
			return CommandResult.newCancelledCommandResult();
		}
	}
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// Redo replays only the configuration change; the approver flags and the adapter keep
		// whatever the first execution set.
		if (this.facesChangeCommand != null) {
			this.facesChangeCommand.redo();
		}
		return CommandResult.newOKCommandResult();
	}
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// Removes the node's FacesAction adapter first; the configuration is reverted only if the
		// change command was created and can undo.
		this.node.removeAdapter(FacesAction.class);
		if (this.facesChangeCommand != null && this.facesChangeCommand.canUndo()) {
			this.facesChangeCommand.undo();
		}
		return CommandResult.newOKCommandResult();
	}
	protected IFile getFileToModify() {
		return this.javaFile;
	}
	/**
	 * @return the node
	 */
	private MNode getNode() {
		return this.node;
	}
}
