/*
 * Sets or clears the input of the action mapping that a link handle points to, editing the
 * configuration file that holds that link. An empty input means the reference is being removed.
 * That happens only when the current target is among the resources chosen for deletion, while any
 * other input is applied directly. The edit runs through a StrutsChangeCommand kept in a field,
 * which later serves redo, undo and disposal. For an empty input on an action without wildcards,
 * the command also reports a deletion tree for the removed reference.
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
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;

public class UpdateActionInputResourceCommand extends ResourceModificationCommand
		implements IDeletionCommand {
	
	/**
	 * Adapted to ILink to reach the mapping and its file; getDeletionTree also casts it to Item.
	 */
	private final IAdaptable actionMappingHandleAdapter;
	private IFile file;
	private final String input;
	/**
	 * Null until execute builds it, or when getStrutsCommand returns null; redo, undo and dispose
	 * then do nothing with it.
	 */
	private StrutsChangeCommand strutsChangeCommand;
	private final List<?> resourceToDelete;
	String oldInput;

	public UpdateActionInputResourceCommand(IAdaptable actionMappingHandleAdapter, String input, List<?> resourceToDelete) {
		super(Messages.UpdateActionInput);
		this.actionMappingHandleAdapter = actionMappingHandleAdapter;
		this.input = input;
		this.resourceToDelete = resourceToDelete;
	}

	public void dispose() {
		super.dispose();
		if (strutsChangeCommand != null) {
			strutsChangeCommand.dispose();
		}
	}
	
	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		
		final ILink handle = getActionMappingHandle();
		// An empty string signals removal of the input reference.
		boolean removeReferences = ("".equals(input));

		// A removal with no chosen resources succeeds without any change.
		if (resourceToDelete == null && removeReferences) {
			return CommandResult.newOKCommandResult();
		}

		// only remove references when needed
		if (!removeReferences || resourceToDelete.contains(getCurrentTarget())) {
			// Reached for a non-empty input, or for a removal whose trimmed link text is in the
			// chosen list.
			StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {
				protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
					
					// Finds the action mapping in the parsed configuration that corresponds to the
					// handle.
					ActionMapping mapping = (ActionMapping) StrutsLinksSearchUtil
								.getCorrespondingEObject(StrutsconfigPackage.eINSTANCE.getActionMapping(),
										strutsConfig, handle);
					if (mapping != null) {
						String path = mapping.getPath();
						ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(handle.getContainer().getResource().getProject(), path);
						// Leaves the input unchanged only when the path has wildcards and a
						// non-empty input is already set; otherwise it writes the new value, which
						// may be empty.
						if (!(wcu.actionHasWildcards() && mapping.isSetInput() && !("".equals(mapping.getInput())))) {
							mapping.setInput(input);
						}
					}
					// Returns true even when no matching mapping was found.
					return true;
				}
			};
			strutsChangeCommand = StrutsChangeCommand.getStrutsCommand(getFileToModify(), changes,
					true);
			if (strutsChangeCommand != null) {
				strutsChangeCommand.execute();
			}
		}
		return CommandResult.newOKCommandResult();
	}
	
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand != null) {
			strutsChangeCommand.redo();
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// Undo runs only when the change command reports it can undo.
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo()) {
			strutsChangeCommand.undo();
		}
		return CommandResult.newOKCommandResult();
	}

	private ILink getActionMappingHandle() {
		final ILink actionMappingHandle = (ILink) actionMappingHandleAdapter.getAdapter(ILink.class);
		return actionMappingHandle;
	}

	private String getCurrentTarget() {
		return AbstractWebProvider.trimQuotes((getActionMappingHandle().getLinkText()));
	}
	
	public ResourceTree getDeletionTree() {
		// A deletion tree is produced only for a removal, that is, an empty input.
		if (input.equals("")) {
			
			Item item =(Item) actionMappingHandleAdapter;
			// The wildcard check uses the project and name of the node's link, not the mapping
			// handle.
			ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(((ILink)item.getNode().getAdapter(ILink.class)).getContainer().getResource().getProject(), ((ILink)item.getNode().getAdapter(ILink.class)).getName());
			
			// Actions with wildcards get no deletion entry, and null is returned for them.
			if (!wcu.actionHasWildcards()) {
				ResourceDescriptor desc = new ResourceDescriptor(getCurrentTarget());
				desc.setDisplayText(NLS.bind(Messages.UpdateFileXRemoveReferenceToX, getFileToModify()
						.getLocation().lastSegment(), getCurrentTarget()));
				return new ResourceTree(desc);
			}
		}
		return null;
	}
	
	protected IFile getFileToModify() {
		if (file == null) {
			final ILink handle = getActionMappingHandle();
			if (handle != null) {
				// Cast to a file from the link's container resource; the file stays null when
				// there is no handle.
				file = (IFile)handle.getContainer().getResource();
			}
		}
		return file;
	}
}
