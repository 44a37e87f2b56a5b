/*
 * Deletes an action mapping from its Struts configuration file, and can also delete the Java class
 * it names, as an undoable diagram deletion. The node comes from the destroy request. Its ILink
 * adapter identifies the mapping, and through ActionMappingWildcardUtil and StrutsSearchUtil, the
 * action class file. getDeletionTree offers the mapping, unless its name has wildcards, and the
 * class file if it exists; execution removes only what appears in the request's "resources to
 * delete" list. The config edit runs in a StrutsChangeCommand kept for redo, undo and dispose, and
 * undo recreates the class file from local history.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.struts.internal.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.osgi.util.NLS;

public class DeleteActionMappingCommand extends ResourceModificationCommand
		implements IDeletionCommand{
	private IFile file;
	/**
	 * Set on each execution when the class resolves, whether or not it gets deleted; undo reads
	 * it.
	 */
	private IFile javaClassFile;
	private final DestroyElementRequest request;
	private StrutsChangeCommand strutsChangeCommand;
	public DeleteActionMappingCommand(String label, DestroyElementRequest request) {		
		super(label);
		this.request = request;
	}
	/**
	 * An unrealized node skips the inherited check and can always execute.
	 */
	public boolean canExecute() {
		if (getNode().isRealized())
	    	return super.canExecute();
		return true;
	}
	
	/**
	 * Acts only when the node has an ILink and the config file exists; the class file is resolved
	 * first, from the node's concrete action name property, so undo has it even when the mapping
	 * step is skipped.
	 */
	private void deleteActionMapping(IProgressMonitor progressMonitor){
		final ILink actionMappingHandle = (ILink)getNode().getAdapter(ILink.class);
		if (actionMappingHandle != null){
			final IFile strutsConfig = getFileToModify();
			if (strutsConfig != null && strutsConfig.exists()){
				String concreteActionName = WebProvider.getStringProperty("struts.action.name.key", getNode()); //$NON-NLS-1$
				javaClassFile = getJavaClassFile(actionMappingHandle, concreteActionName);
				List<ILink> resourcesToDelete = (List<ILink>)request.getParameter("resources to delete"); //$NON-NLS-1$
				boolean found = false;
				// With no list in the request, neither the mapping nor the class is touched.
				if (resourcesToDelete != null){
					Iterator iter = resourcesToDelete.iterator();
					Object obj;
					while(iter.hasNext()){
						obj = iter.next();
						if (obj instanceof ILink){
							ILink linkToDelete = (ILink)obj;
							// Entries match by name rather than by link identity, and non-ILink
							// entries are ignored; the first match ends the search.
							if (actionMappingHandle.getName().equals(linkToDelete.getName()))
							{
								found = true;
								break;
							}
						}
					}
					if (found){
						StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges(){
			
							// Finds the ActionMapping element for the link in the loaded config
							// and removes it; a missing element leaves the config unchanged.
							protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
								ActionMapping mapping = (ActionMapping)StrutsLinksSearchUtil.getCorrespondingEObject(StrutsconfigPackage.eINSTANCE.getActionMapping(), strutsConfig, actionMappingHandle);
								if (mapping != null){
									strutsConfig.getActionMappings().remove(mapping);
								}
								return true;
							}
							
						};
						// Kept for redo, undo and dispose; stays null when no list entry matches
						// the mapping.
						strutsChangeCommand = StrutsChangeCommand.getStrutsCommand(strutsConfig, changes, true);
						if (strutsChangeCommand != null)
							strutsChangeCommand.execute();
					}
					// The class file is deleted only when the list contains it, independently of
					// the mapping step.
					if (javaClassFile != null && resourcesToDelete.contains(javaClassFile)){
						try {
							// Forced delete that keeps local history, which undo reads back; a
							// failure is logged and execution still reports OK.
							javaClassFile.delete(true, true, progressMonitor);
						} catch (CoreException e) {
							DiagramStrutsPlugin.getDefault().getLog().log(e.getStatus());
						}
					}
							
				}
				
			}
		}
	}
	public void dispose() {
		super.dispose();
		if (strutsChangeCommand != null)
			strutsChangeCommand.dispose();
	}
	protected CommandResult doExecuteResourceModification(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		deleteActionMapping(monitor);
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand != null){
			strutsChangeCommand.redo();
		}
		return CommandResult.newOKCommandResult();		
	}
	
	/**
	 * The struts change is undone first, then the class file is recreated from the first local
	 * history state, which Eclipse orders most recent first.
	 */
	protected CommandResult doUndoWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand != null){
			if (strutsChangeCommand.canUndo())
				strutsChangeCommand.undo();
		}
		if (javaClassFile != null){
			try {
				IFileState[] state = javaClassFile.getHistory(monitor);
				if (state != null && state.length > 0){
					javaClassFile.create(state[0].getContents(), false, monitor);
				}
			} catch (CoreException e) {
				// A CoreException here is logged and turned into an error result instead of OK.
				StrutsPlugin.getDefault().getLog().log(e.getStatus());	
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Children are the mapping, skipped when its name has wildcards, then the existing class file;
	 * null is returned when the node has no ILink or the tree ends up empty.
	 */
	public ResourceTree getDeletionTree() {
		ResourceTree tree = new ResourceTree();
		ILink actionMappingLink = (ILink)getNode().getAdapter(ILink.class);
		if (actionMappingLink != null){
			String concreteActionName = WebProvider.getStringProperty("struts.action.name.key", getNode()); //$NON-NLS-1$
			IFile javaClass = getJavaClassFile(actionMappingLink, concreteActionName);
			ResourceDescriptor classResource = null;
			if (javaClass != null && javaClass.exists()){
				classResource = new ResourceDescriptor(javaClass);
				classResource.setDisplayText(NLS.bind(Messages.RemoveActionClassX, javaClass.getProjectRelativePath().makeAbsolute().toString()));
			}
			
			ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(actionMappingLink.getContainer().getResource().getProject(), actionMappingLink.getName());
			if (!wcUtil.actionHasWildcards()) {
				ResourceDescriptor mappingResource = new ResourceDescriptor(actionMappingLink);
				IFile file = (IFile)actionMappingLink.getContainer().getResource();
				mappingResource.setDisplayText(NLS.bind(Messages.RemoveActionXinX , actionMappingLink.getName(), file.getProjectRelativePath().makeAbsolute().toString()));
				
				tree.addChild(mappingResource);
			}
			if (classResource != null)
				tree.addChild(classResource);
			if (tree.recursiveSize() > 0)
				return tree;
		}
		return null;
	}

	/**
	 * Returns the file containing the node's ILink, or null when there is none.
	 */
	protected IFile getFileToModify() {
		if (file == null){
			ILink actionMappingHandle = (ILink)getNode().getAdapter(ILink.class);
			if (actionMappingHandle != null){
				return (IFile)actionMappingHandle.getContainer().getResource();
			}
		}
		return file;
	}
	/**
	 * Trims quotes from the link text, lets ActionMappingWildcardUtil turn it into a concrete
	 * value for the given action name, then resolves the Java target; null when the link, the
	 * target or its container is missing.
	 */
	private IFile getJavaClassFile(ILink actionMappingLink, String concreteActionName){
		IFile javaClassFile = null;

		
		if (actionMappingLink != null){
			ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(actionMappingLink.getContainer().getResource().getProject(), actionMappingLink.getName());

			String rawType = AbstractWebProvider.trimQuotes(actionMappingLink.getLinkText());

			String concreteType = wcUtil.getConcreteAttributeValue(rawType, concreteActionName);
			ILink target = StrutsSearchUtil.getActionJavaTarget(actionMappingLink, concreteType);
			if (target != null){
				LinkNode<IResource> container = target.getContainer();
				if (container != null)
					javaClassFile = (IFile)container.getResource();
			}
		}
		return javaClassFile;
	}
	
	/**
	 * The request's element to destroy, cast to MNode.
	 */
	private MNode getNode(){
		return (MNode)request.getElementToDestroy();
	}
}
