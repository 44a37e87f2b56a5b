/*
 * Deletes a diagram node that stands for a Faces action, along with its Java source file or just
 * its action method, its managed-bean entry in faces-config, and the navigation cases in the
 * node's links compartment. getDeletionTree builds a preview of what will be removed.
 * doExecuteWithResult does the work through deleteFacesAction, which stores handles, files and two
 * flags in fields so that undo and redo can repeat or reverse the same steps. Whether the whole
 * file or only one method goes depends on how many action handles share the managed bean. The
 * nested faces-config and view-deletion commands are kept so they can be undone, redone and
 * disposed with this one.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.faces.DiagramFacesPlugin;
import com.ibm.etools.model2.diagram.faces.edithelper.nodes.FacesCommandHelper;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.DeleteNavigationCaseResourceCommand;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.DeleteNavigationRuleResourceCommand;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesChangeCommand;
import com.ibm.etools.model2.faces.util.FacesUtils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.util.StringUtil;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.NLS;

public class DeleteFacesActionNodeCommand extends AbstractCommand implements IDeletionCommand {
	/**
	 * Resources the user chose to delete. Execution deletes the Java file only when it is in this
	 * list, and removes the bean entry only when the action handle is in it; a null list skips
	 * both.
	 */
	private final List resourcesToDelete;
	private final MNode node;
	/**
	 * Set when execution deleted the whole Java file. Redo deletes it again and undo restores it
	 * from local history only when this is true.
	 */
	private boolean deletedActionClass = false;
	/**
	 * Set when only the action method was removed from the bean class. Redo removes the method
	 * again and undo re-adds it only when this is true.
	 */
	private boolean deletedActionMethod = false;
	
	/**
	 * These four are filled in by deleteFacesAction and reused by undo and redo. They stay null
	 * when execution returns before reaching them.
	 */
	private IFile javaClassFile;
	private IFile facesConfig;
	private ManagedBeanHandle beanHandle;
	private FacesActionHandle actionHandle;
	
	
	/**
	 * The view-deletion composite built during execution, kept for undo, redo and dispose.
	 */
	private CompositeCommand deleteFacesActionFromViewsCommand;
	/**
	 * The faces-config edit that removes the managed bean. Any earlier instance is disposed before
	 * it is replaced.
	 */
	private FacesChangeCommand facesChangeCommand;
	
	
	public DeleteFacesActionNodeCommand(String label, MNode node, List resourcesToDelete) {
		super(label);
		this.node = node;
		this.resourcesToDelete = resourcesToDelete;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand#getDeletionTree()
	 */
	public ResourceTree getDeletionTree() {
		// The tree lists the Java file (its text names either the class or one method), possibly
		// the action itself, and then the trees of every nested navigation rule command.
		ResourceTree tree = new ResourceTree();
		MNode node = getNode();
		// The FacesActionHandle class is resolved by name once and cached in the static field, and
		// later calls reuse it. A failed lookup becomes a NoClassDefFoundError.
		final Class cls = facesActionHandleClass;
		Class cls2;
		if (cls == null) {
			try {
				cls2 = Class.forName("com.ibm.etools.model2.faces.index.webtools.FacesActionHandle"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
			    throw new NoClassDefFoundError(e.getMessage());
			}
			facesActionHandleClass = cls2;
		} else
			cls2 = cls;
		FacesActionHandle actionMappingHandle = (FacesActionHandle) node.getAdapter(cls2);
		
		// A node without an action handle adapter yields null rather than an empty tree.
		if (actionMappingHandle == null)
			return null;
		
		IFile javaClass = getJavaClassFile(actionMappingHandle);
		if (javaClass != null && javaClass.exists()) {
			IJavaElement element = JavaCore.create(javaClass);
			// The element name is the default. For a compilation unit it is replaced by the fully
			// qualified name of the primary type.
			String javaClassName = element.getElementName();
			if (element instanceof ICompilationUnit) {
				ICompilationUnit cu = (ICompilationUnit)element;
				IType type = cu.findPrimaryType();
				javaClassName = type.getFullyQualifiedName();
			}
			// The default text says the whole class goes. It is replaced below when other actions
			// still share the bean.
			String text = NLS.bind(ResourceHandler.RemoveActionClassX, javaClassName);
			
			//wait to delete the managed bean in the list until the last action mapping 
			//managed bean referenced is deleted
			if (actionMappingHandle != null) {
				ManagedBeanHandle bean = actionMappingHandle.getManagedBeanHandle();
				if (bean != null) {   
					IProject project = FacesProvider.getProjectForElement(getNode());
					IJavaProject jp = JavaCore.create(project);
					try {
						// With 0 or 1 handles this action is the bean's last, so the action itself
						// is also listed, and its text names the faces-config file's project path.
						// With 3 handles only the method is named.
						if (bean.getFacesActionHandles().size() <=1) {
							ResourceDescriptor desc = new ResourceDescriptor(actionMappingHandle);
							//we only want to delete the managed bean if this is the last action mapping
							//that references it
							ManagedBeanHandle handle = actionMappingHandle.getManagedBeanHandle();
							if (handle != null) {
								Resource res = handle.getManagedBean().eResource();
								if (res != null) {
									IFile file = WorkspaceSynchronizer.getFile(res);
									desc.setDisplayText(NLS.bind(ResourceHandler.RemoveFacesActionXinX, BindingUtil.makeVbl(actionMappingHandle.getName()), file.getProjectRelativePath().makeAbsolute().toString()));

									tree.addChild(desc);
								}	
							}
						} else {
							// Looks up a zero-argument method named after the action in the bean
							// class. If that method exists, the text changes to removing only that
							// method; the file descriptor is still added below.
							IType t = jp.findType(bean.getManagedBean().getManagedBeanClass());
							IMethod method = t.getMethod(actionMappingHandle.getActionName(), new String[] {});
							if (method.exists()) {
								text = NLS.bind(ResourceHandler.RemoveMethodXFromClassY, method.getElementName(), javaClassName);
							}
						}
						
					} catch (JavaModelException e) {
						// Java model errors are printed, and the preview goes on with the
						// class-removal text.
						e.printStackTrace();
					}
					
				}
				
			}
			
			ResourceDescriptor desc = new ResourceDescriptor(javaClass);
			desc.setDisplayText(text);
			tree.addChild(desc);
		}
		
		// A fresh view-deletion command is built only so its nested commands can be read. It is
		// never executed here.
		CompositeCommand cmd = getDeleteFromViewsCommand();
		
		Iterator nestedCmdItr = cmd.iterator();
		while(nestedCmdItr.hasNext()) {
			// Each composed command is treated as a navigation case command, and each command
			// nested in it as a navigation rule command. A command of any other type would throw
			// ClassCastException.
			DeleteNavigationCaseResourceCommand deleteFromViewCmd = (DeleteNavigationCaseResourceCommand) nestedCmdItr.next();
			Iterator deleteFromViewsCmdItr = deleteFromViewCmd.iterator();
			while(deleteFromViewsCmdItr.hasNext()){
				DeleteNavigationRuleResourceCommand deletionCmd = (DeleteNavigationRuleResourceCommand) deleteFromViewsCmdItr.next();
				tree.addChild(deletionCmd.getDeletionTree());
			}
		}
		return tree;
	}
	
	/**
	 * Reads the node's own action handle adapter, finds the faces-config file holding the bean,
	 * and maps the bean class name into the project's source folder. For example, a.b.Bean becomes
	 * a/b/Bean.java there. Returns null when there is no handle, no bean or no resource, and the
	 * returned file may not exist.
	 */
	private IFile getJavaClassFile(FacesActionHandle handle) {
		MNode node = getNode();
		final Class cls = facesActionHandleClass;
		Class cls2;
		if (cls == null) {
			try {
				cls2 = Class.forName("com.ibm.etools.model2.faces.index.webtools.FacesActionHandle"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
			    throw new NoClassDefFoundError(e.getMessage());
			}
			facesActionHandleClass = cls2;
		} else
			cls2 = cls;
		FacesActionHandle actionHandle = (FacesActionHandle) node.getAdapter(cls2);
		if (actionHandle != null) {  
			ManagedBeanHandle beanHandle = actionHandle.getManagedBeanHandle();

			if (beanHandle != null) {
				Resource res = beanHandle.getManagedBean().eResource();
				if (res != null) {
					IFile facesConfig = WorkspaceSynchronizer.getFile(res);
					IFolder folder = Model2Util.getSourceFolder(facesConfig.getProject());
					String mBeanPath = beanHandle.getClassname();
					String temp = StringUtil.replaceAll(mBeanPath, ".", "/", false); //$NON-NLS-1$ //$NON-NLS-2$
					temp += ".java"; //$NON-NLS-1$
					return folder.getFile(temp);
					
				}
			}
		}
		
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// deleteFacesAction returns null on success or when there is nothing to do, and an error
		// result otherwise. Null becomes OK.
		CommandResult result = deleteFacesAction(progressMonitor);
		if (result != null)
			return result;
		return CommandResult.newOKCommandResult();
	}
	
	private MNode getNode() {
		return node;
	}

	/**
	 * The steps run in a fixed order: resolve the handles and faces-config, delete the file or the
	 * method if the file was chosen, remove the bean entry if the action was chosen, then delete
	 * the navigation cases. The view step runs whenever a bean exists, even when faces-config is
	 * missing.
	 */
	private CommandResult deleteFacesAction(IProgressMonitor progressMonitor) throws ExecutionException {
		MNode node = getNode();
		final Class cls = facesActionHandleClass;
		Class cls2;
		if (cls == null) {
			try {
				cls2 = Class.forName("com.ibm.etools.model2.faces.index.webtools.FacesActionHandle"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
			    throw new NoClassDefFoundError(e.getMessage());
			}
			facesActionHandleClass = cls2;
		} else
			cls2 = cls;
		actionHandle = (FacesActionHandle) node.getAdapter(cls2);
		if (actionHandle != null) {  
			beanHandle = actionHandle.getManagedBeanHandle();
			
			if (beanHandle != null) {
				Resource res = beanHandle.getManagedBean().eResource();
				if (res != null)
					facesConfig = WorkspaceSynchronizer.getFile(res);

				// The file and bean steps are skipped when the faces-config file is absent.
				if (facesConfig != null && facesConfig.exists()) {
					
						javaClassFile = getJavaClassFile(actionHandle);
						
						if (resourcesToDelete != null && resourcesToDelete.contains(javaClassFile)) {
							IProject project = FacesProvider.getProjectForElement(getNode());
							IJavaProject jp = JavaCore.create(project);
							try {
								// When this is the bean's last action the whole file goes. The
								// second true keeps local history, which undo reads to recreate
								// the file.
								if (beanHandle.getFacesActionHandles().size() <=1) {
									try {
										javaClassFile.delete(true, true, progressMonitor);
									}
									catch (CoreException e) {
										// A failed delete is only logged. The adapter is still
										// removed and the flag still set, so undo will try to
										// restore the file.
										DiagramFacesPlugin.getDefault().getLog().log(e.getStatus());
									}
									MNode node1 = getNode();
									final Class cls3 = facesActionHandleClass;
									Class cls4;
									if (cls3 == null)  {
										try {
											cls4 = Class.forName("com.ibm.etools.model2.faces.index.webtools.FacesActionHandle"); //$NON-NLS-1$
										} catch (ClassNotFoundException e) {
											throw new NoClassDefFoundError(e.getMessage());
										}
										facesActionHandleClass = cls4;
									} else
										cls4 = cls3;
									node1.removeAdapter(cls4);
									deletedActionClass = true;
								} else {	//we just delete the action method here
									// When other actions remain, only this action's method is
									// removed and the file stays. For example, with two actions
									// the file keeps the other action's method.
									IType t = jp.findType(beanHandle.getManagedBean().getManagedBeanClass());
									IMethod method = t.getMethod(actionHandle.getActionName(), new String[] {});
									if (method.exists()) {
										javaClassFile.getProjectRelativePath().makeAbsolute();
										FacesUtils.removeManagedBeanAction(javaClassFile, actionHandle.getActionName());
										deletedActionMethod = true;
									}	

								}
								
							} catch (JavaModelException e) {
								// A Java model failure returns an error before the faces-config
								// and view steps run.
								return DiagramCommandResult.newErrorCommandResult(e);
							}
						}
								
					
					if (resourcesToDelete != null && resourcesToDelete.contains(actionHandle)) {
						if (facesChangeCommand != null) {
							facesChangeCommand.dispose();
						}
						// The anonymous change removes this command's managed bean from the
						// faces-config root, reading the bean handle through the outer instance.
						facesChangeCommand = new FacesChangeCommand(beanHandle.getManagedBean().eContainer()) {
							protected boolean doFacesChanges(FacesConfigType facesConfig) {
								facesConfig.getManagedBean().remove(DeleteFacesActionNodeCommand.this.beanHandle.getManagedBean());
								return true;
							}
						};
						facesChangeCommand.execute();
					}
					
				}
				// The command is rebuilt from the current compartments and stored for undo and
				// redo. A non-OK result is returned to the caller.
				deleteFacesActionFromViewsCommand = getDeleteFromViewsCommand();
				deleteFacesActionFromViewsCommand.execute(progressMonitor, null);
				if (!deleteFacesActionFromViewsCommand.getCommandResult().getStatus().isOK()) {
					return deleteFacesActionFromViewsCommand.getCommandResult();
				}
			}
		}
		return null;
	}
	
	/**
	 * Only the first links compartment that has at least one item is used, and each item becomes a
	 * case command sharing resourcesToDelete. If no such compartment exists, the composite is
	 * empty.
	 */
	private CompositeCommand getDeleteFromViewsCommand() {
		CompositeCommand compositeCmd = new CompositeCommand(null);
		EList compartments = getNode().getCompartments();
		Iterator iter = compartments.iterator();
		while(iter.hasNext()) {
			Compartment compartment = (Compartment)iter.next();
			if (compartment.getType().equals("com.ibm.etools.model2.diagram.web.LinksCompartment") && compartment.getItems().size() > 0) { //$NON-NLS-1$
				Iterator iter2 = compartment.getItems().iterator();
				while(iter2.hasNext()) {
					NodeItem item = (NodeItem)iter2.next();
					DeleteNavigationCaseResourceCommand cmd = new DeleteNavigationCaseResourceCommand(item, resourcesToDelete);
					compositeCmd.compose(cmd);
				}
				return compositeCmd;
			}
		}
		return compositeCmd;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#dispose()
	 */
	public void dispose() {
		// Nested commands are disposed before the superclass.
		if (facesChangeCommand != null)
			facesChangeCommand.dispose();
		
		if (deleteFacesActionFromViewsCommand != null)
			deleteFacesActionFromViewsCommand.dispose();

		super.dispose();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doRedoWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Redo replays execution from the recorded flags and fields without reading the handles
		// again. The method is removed only if it exists again at this point.
		if (deletedActionMethod) {
			IProject project = FacesProvider.getProjectForElement(getNode());
			IJavaProject jp = JavaCore.create(project);
			try {
				IType t = jp.findType(beanHandle.getManagedBean().getManagedBeanClass());
				IMethod method = t.getMethod(actionHandle.getActionName(), new String[] {});
				if (method.exists()) {
					javaClassFile.getProjectRelativePath().makeAbsolute();
					FacesUtils.removeManagedBeanAction(javaClassFile, actionHandle.getActionName());
					deletedActionMethod = true;
				}	

				
			} catch (JavaModelException e) {
				DiagramFacesPlugin.getDefault().getLog().log(e.getStatus());
			}
			
		}
		
		if (deletedActionClass) {
			MNode node = getNode();
			final Class cls = facesActionHandleClass;
			Class cls2;
			if (cls == null) {
				try {
					cls2 = Class.forName("com.ibm.etools.model2.faces.index.webtools.FacesActionHandle"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
				    throw new NoClassDefFoundError(e.getMessage());
				}
				facesActionHandleClass = cls2;
			} else
				cls2 = cls;
			// The adapter is removed before the file is deleted again, and local history is kept
			// so a later undo can restore it.
			node.removeAdapter(cls2);
			try {
				javaClassFile.delete(true, true, progressMonitor);
			}
			catch (CoreException e) {
				DiagramFacesPlugin.getDefault().getLog().log(e.getStatus());
			}
		}
		
		// The nested faces-config and view commands are redone last.
		if (facesChangeCommand != null)
			facesChangeCommand.redo();
		
		if (deleteFacesActionFromViewsCommand != null)
			deleteFacesActionFromViewsCommand.redo(progressMonitor, info);
		
		return CommandResult.newOKCommandResult();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doUndoWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (deletedActionClass) {
			try {
				// getHistory returns states newest first, so index 0 is the content just before
				// deletion. With no history, the file stays missing.
				IFileState[] state = javaClassFile.getHistory(progressMonitor);
				if (state != null && state.length > 0)
					javaClassFile.create(state[0].getContents(), false, progressMonitor);

				Debug.noop();
			}
			catch (CoreException e) {
				// An error here returns before the bean entry and the views are restored.
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		// The faces-config change is undone after the file is restored, and only if it reports it
		// can be undone.
		if (facesChangeCommand != null && facesChangeCommand.canUndo()) {
			facesChangeCommand.undo();
		}
		if (deletedActionMethod) {
			IProject project = FacesProvider.getProjectForElement(getNode());
			IJavaProject jp = JavaCore.create(project);
			try {
				IType t = jp.findType(beanHandle.getManagedBean().getManagedBeanClass());
				IMethod method = t.getMethod(actionHandle.getActionName(), new String[] {});

				// The method is re-added only when it is missing, with the body from
				// FacesCommandHelper.actionMethodContents, in the file behind the bean type.
				if (!method.exists()) {
					IResource res = t.getUnderlyingResource();
					if (res instanceof IFile) {
						IFile pageCodeFile = (IFile)res;
						FacesUtils.addActionToManagedBean(pageCodeFile, actionHandle.getActionName(), FacesCommandHelper.actionMethodContents);
					}	
				}	

				
			} catch (JavaModelException e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			}
			
		}

		// The views are restored last, reversing the execution order.
		if (deleteFacesActionFromViewsCommand != null)
			deleteFacesActionFromViewsCommand.undo(progressMonitor, info);
		
		return CommandResult.newOKCommandResult();
	}
	static Class facesActionHandleClass;	// cached FacesActionHandle class, loaded lazily on first use
}
