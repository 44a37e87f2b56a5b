/*
 * Sets or clears the path of an exception entry in a Struts configuration file, where the entry is
 * found through the link handle that the wrapped adaptable yields. Execution builds a
 * StrutsChangeCommand whose callback finds the matching exception object and writes the new path.
 * That inner command is kept so that redo, undo and dispose can forward to it. An empty target
 * path means removing the reference: the command then acts only when the exception's path handle
 * is in the deletion list, and getDeletionTree offers that same handle for deletion. The file to
 * edit is taken from the handle's container and cached.
 */
package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;

/**
 * A command that will modify the path of an Exception    
 */
public class UpdateExceptionPathResourceCommand 
		extends ResourceModificationCommand 
		implements IDeletionCommand {

	/**
	 * Execution does nothing unless this adaptable yields an ILink; getDeletionTree also casts it
	 * to Item.
	 */
	private final IAdaptable actionMappingHandleAdapter;
	/**
	 * Filled lazily by getFileToModify; stays null while no exception handle can be found.
	 */
	private IFile file;
	/**
	 * May be null; with an empty target path and a null list, execution changes nothing.
	 */
	private final List<?> resourceToDelete;
	/**
	 * Stays null unless execution reaches the change step and getStrutsCommand returns a command;
	 * redo, undo and dispose all check for null.
	 */
	private StrutsChangeCommand strutsChangeCommand;
	/**
	 * The empty string means "remove the reference"; getDeletionTree calls equals on it, so it
	 * must not be null there.
	 */
	private final String targetPath;
	
	public UpdateExceptionPathResourceCommand(final IAdaptable actionMappingHandleAdapter,
									    final String targetPath,
										final List<?> resourceToDelete) {
		super(Messages.UpdateException);
		this.targetPath = targetPath;
		this.actionMappingHandleAdapter = actionMappingHandleAdapter;
		this.resourceToDelete = resourceToDelete;
	}
	
	
	
	/**
	 * Also releases the inner Struts command, when one was created.
	 */
	public void dispose() {
		super.dispose();
		if (null != strutsChangeCommand) {
			strutsChangeCommand.dispose();	
		}
	}
	
	/**
	 * Always returns an OK result, whether or not anything was changed.
	 */
	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info)		throws ExecutionException {
		final ILink handle = getExceptionHandle();
		if (handle != null) {
			// For example, a target path of "" makes this true, so the deletion list decides
			// below.
			final boolean removeReferences = "".equals(targetPath); //$NON-NLS-1$
			//Nothing to remove when the target path is empty and there are no resources to delete, so return OK 
			if ( null == resourceToDelete
					&& removeReferences) {
				return CommandResult.newOKCommandResult();				
			}
			//when removing references, update the exception only if its path handle is part of the deletion tree, otherwise return OK
			if ( !removeReferences
					||  resourceToDelete.contains(getExceptionPathHandle())) {
				// The callback runs against the loaded StrutsConfig and returns true even when no
				// matching exception is found.
				final StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {
					protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
						Exception0 exception = (Exception0) StrutsLinksSearchUtil.getCorrespondingEObject(
									StrutsconfigPackage.eINSTANCE.getException0(), strutsConfig, handle);
						if (exception != null) {
							EObject parent = exception.eContainer();
							if (parent instanceof ActionMapping) {
								String path = ((ActionMapping) parent).getPath();
								ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(handle.getContainer().getResource().getProject(), path);
								// Under a wildcard action mapping, an exception that already has a
								// non-empty path keeps it; otherwise the path is overwritten.
								if ( (!wcu.actionHasWildcards()) || (!exception.isSetPath()) || "".equals(exception.getPath())) {
									exception.setPath(targetPath);
								}									
							} else {
								exception.setPath(targetPath);
							}
						}
						return true;
					}
				};
				// If no command is returned, nothing is executed, and later undo and redo do
				// nothing.
				strutsChangeCommand =
						StrutsChangeCommand.getStrutsCommand(getFileToModify(), changes, true);
				if (null != strutsChangeCommand) {
					strutsChangeCommand.execute();
				}
			}
		}
		return CommandResult.newOKCommandResult();
	}
	
	
	/**
	 * Redo only replays the inner Struts command.
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		if (strutsChangeCommand != null) {
			strutsChangeCommand.redo();
		}
		return CommandResult.newOKCommandResult();
	}
	
	
	/**
	 * Undo is skipped when the inner command is missing or reports it cannot undo.
	 */
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo()) {
			strutsChangeCommand.undo();
		}
		return CommandResult.newOKCommandResult();
	}
	
	/**
	 * Offers a deletion entry only for an empty target path whose owning action name has no
	 * wildcards; otherwise returns null.
	 */
	public ResourceTree getDeletionTree() {
		if (targetPath.equals(""))  { //$NON-NLS-1$
			final Item item = (Item) actionMappingHandleAdapter;
			// The wildcard check uses the name of the link adapted from the item's node, not the
			// exception handle.
			ILink actionLink = (ILink) item.getNode().getAdapter(ILink.class);
			boolean canUpdate = true;
			if (actionLink != null) {
				ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(actionLink.getContainer().getResource().getProject(),actionLink.getName());
				if (wcu.actionHasWildcards()) {
					canUpdate = false;
				} 
			}
			if (canUpdate) {
				// Wraps the exception path handle, the same object that execution later looks for
				// in the deletion list.
				final ResourceDescriptor desc = new ResourceDescriptor(getExceptionPathHandle());
				desc.setDisplayText(NLS.bind(Messages.UpdateFileXRemoveReferenceToX,
						getFileToModify().getLocation().lastSegment(), getExceptionPathHandle().getLinkText()));
				return new ResourceTree(desc);
			} 				
		}
		return null;
		}	
	
	/**
	 * Returns null when the adaptable has no ILink.
	 */
	protected ILink getExceptionHandle() {
		final ILink handle = (ILink) actionMappingHandleAdapter.getAdapter(ILink.class);
		return handle;
	}
		
	protected ILink getExceptionPathHandle() {
		ILink tempHandle = getExceptionHandle();
		ILink result = null;
		// A path handle is derived only for links of the exception specialized type; for any other
		// link type the result is null.
		if (tempHandle != null && "struts.exception.link".equals(tempHandle.getSpecializedType().getId())) { //$NON-NLS-1$
			result = StrutsReferencesUtil.getExceptionPathLinkForException(tempHandle);
		}
		return result;
	}
	
	/**
	 * Resolves the file once from the handle's container and reuses it on later calls.
	 */
	protected IFile getFileToModify() {
		if (file == null) {
			ILink handle = getExceptionHandle();
			if (handle != null) {
				file = (IFile) handle.getContainer().getResource();
			}
		}
		return file;
	}
}
