/*
 * Sets or clears the include attribute of a Struts action mapping as an undoable diagram command.
 * Execution builds a StrutsChangeCommand for the config file that holds the action mapping link
 * and runs it. That inner command is kept in a field that redo, undo and dispose reuse, so redo
 * and undo do nothing until execution has built it. An empty include means the reference is being
 * removed, and getDeletionTree describes that removal only when the action path has no wildcards.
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

public class UpdateStaticIncludeResourceCommand extends
		ResourceModificationCommand implements IDeletionCommand{

	private final IAdaptable actionMappingHandleAdapter;
	/**
	 * Cached by getFileToModify once the link handle resolves.
	 */
	private IFile file;
	private final String include;
	private final List<?> resourceToDelete;
	/**
	 * Stays null until execution builds it, so redo, undo and dispose skip it before then or when
	 * the factory returned null.
	 */
	private StrutsChangeCommand strutsChangeCommand;

	public UpdateStaticIncludeResourceCommand(IAdaptable actionMappingHandleAdapter,
			String include, List<?> resourceToDelete) {
		super(Messages.UpdateStaticInclude);
		this.actionMappingHandleAdapter = actionMappingHandleAdapter;
		this.include = include;
		this.resourceToDelete = resourceToDelete;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand#dispose()
	 */
	@Override
	public void dispose() {
		super.dispose();
        if (strutsChangeCommand != null)
        	strutsChangeCommand.dispose();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand#doExecuteResourceModification(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// An empty include means clear. For example, include "" with a null deletion list returns
		// OK at once without building any change.
		boolean removeReferences = "".equals(include);//$NON-NLS-1$
		if (resourceToDelete == null && removeReferences)
			return CommandResult.newOKCommandResult();
		// When clearing, the deletion list is searched for the trimmed link text string, the same
		// value getDeletionTree gives its descriptor; without a match nothing is changed.
		if (removeReferences && !resourceToDelete.contains(getCurrentTarget()))
			return CommandResult.newOKCommandResult();
		
		StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {
			protected boolean doStrutsChanges(StrutsConfig strutsConfig) { 
				// Looks up the ActionMapping matching the link handle in the loaded config; if
				// there is no match the include is left alone, but the change still returns true.
				ActionMapping mapping = (ActionMapping)StrutsLinksSearchUtil.getCorrespondingEObject(
						StrutsconfigPackage.eINSTANCE.getActionMapping(), strutsConfig, getActionMappingHandle());
				if (mapping != null) {
					String path = mapping.getPath();
					ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(getActionMappingHandle().getContainer().getResource().getProject(), path);
					// On a wildcard path an existing non-empty include is kept. For example, path
					// "/list*" with include "/x.jsp" stays unchanged, while path "/list" gets the
					// new value; an unset or empty include is always overwritten.
					if (!wcu.actionHasWildcards() ||
							(!mapping.isSetInclude() || "".equals(mapping.getInclude()))) {//$NON-NLS-1$
						mapping.setInclude(include);
					}
				}
				return true;	
			}
		};
		// If no command is returned for the file, nothing runs and OK is still returned.
		strutsChangeCommand = StrutsChangeCommand.getStrutsCommand(getFileToModify(), changes, true);
		if (strutsChangeCommand != null)
			strutsChangeCommand.execute();
		return CommandResult.newOKCommandResult();

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand#doRedoWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		if (strutsChangeCommand != null)
			strutsChangeCommand.redo();
		return CommandResult.newOKCommandResult();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand#doUndoWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		// Undo is passed on only when the inner command reports it can be undone.
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo())
			strutsChangeCommand.undo();	
		return CommandResult.newOKCommandResult();
	}

	private ILink getActionMappingHandle() {
		// Adapts again on every call and may return null, which only getFileToModify checks for.
		ILink actionMappingHandle = (ILink) actionMappingHandleAdapter.getAdapter(ILink.class);
		return actionMappingHandle;
	}
	
	private String getCurrentTarget() {
		return AbstractWebProvider.trimQuotes(getActionMappingHandle().getLinkText());
	}

	public ResourceTree getDeletionTree() {
		// if we are going to clear the include, then return a description of removing reference
		if (include.equals("")) {//$NON-NLS-1$
			// The adapter is cast to Item, and the wildcard test uses the name of the node's link
			// rather than the mapping path used during execution.
			Item item = (Item)actionMappingHandleAdapter; 
			
			// If the action path contains wildcard characters then the link to the downstream resource could still be
			// present even after the include is removed, as the include could have templated values. Therefore only
			// remove the reference if there are no wildcards.
			ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(
					((ILink)item.getNode().getAdapter(ILink.class)).getContainer().getResource().getProject(), 
					((ILink)item.getNode().getAdapter(ILink.class)).getName());
			if (!wcu.actionHasWildcards()) {
				// Built from the trimmed link text, so it matches the string that execution looks
				// for in the deletion list.
				ResourceDescriptor desc = new ResourceDescriptor(getCurrentTarget());
				desc.setDisplayText(NLS.bind(Messages.UpdateFileXRemoveReferenceToX,  
						getFileToModify().getLocation().lastSegment(), getCurrentTarget()));  
				return new ResourceTree(desc);
			}
		}			
		// Null when the include is not being cleared or the action has wildcards.
		return null;
	}

	protected IFile getFileToModify() {
		// Resolved from the link's container resource, cast to IFile; while the handle is null the
		// field stays null and the lookup is retried.
		if (file == null) {
			ILink handle = getActionMappingHandle();
			if (handle != null)
				file = (IFile) handle.getContainer().getResource();
		}
		return file;
	}

}
