/*
 * Clears a form bean's association from an action mapping in a Struts configuration file, and can
 * also remove the form bean itself, as an undoable diagram deletion. The action mapping comes from
 * the node's ILink adapter. Its form bean attribute link is found through StrutsSearchUtil and
 * resolved to the bean declaration. getDeletionTree offers the association as the root entry with
 * the bean as its child, and execution acts only on links listed in the request's "resources to
 * delete" parameter. The edit runs in a StrutsChangeCommand kept in a field, which redo, undo and
 * dispose forward to.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.items;

import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;

public class DeleteStrutsFormBeanCommand extends ResourceModificationCommand
		implements IDeletionCommand{
	/**
	 * Config file holding the action mapping, filled lazily by getFileToModify.
	 */
	private IFile file;
	private final MNode node;
	/**
	 * Created on execution; if getStrutsCommand returns null it stays null, and redo, undo and
	 * dispose then skip it.
	 */
	private StrutsChangeCommand strutsChangeCommand;
	private final DestroyNonModelElementRequest request;
	public DeleteStrutsFormBeanCommand(String label, DestroyNonModelElementRequest request, MNode node) {		
		super(label);
		this.request = request;
		this.node = node;
	}

	
	/**
	 * Applies only the removals the request selects, inside a StrutsChangeCommand against the file
	 * from getFileToModify.
	 */
	private void deleteActionMapping(IProgressMonitor progressMonitor){
		final ILink actionMappingHandle = getActionMappingHandle();

		StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges(){

			// Maps each link to its model element in the given config through
			// StrutsLinksSearchUtil; a null bean or mapping just skips that step.
			protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
				List<ILink> resourcesToDelete = (List<ILink>)request.getParameter("resources to delete"); //$NON-NLS-1$
				// Without the parameter nothing in the config is changed.
				if (resourcesToDelete != null){
					ILink formBeanLink = getFormBeanLink();
					ILink formAssociation = getFormBeanAssociationLink();
					FormBean bean = (FormBean)StrutsLinksSearchUtil.getCorrespondingEObject(StrutsconfigPackage.eINSTANCE.getFormBean(), strutsConfig, formBeanLink);
					ActionMapping mapping = (ActionMapping)StrutsLinksSearchUtil.getCorrespondingEObject(StrutsconfigPackage.eINSTANCE.getActionMapping(), strutsConfig, actionMappingHandle);
					// The two checks are independent: a list holding only the association unsets
					// the mapping's name while the bean stays declared, and a list holding only
					// the bean link removes the bean while the mapping keeps its name.
					if (resourcesToDelete.contains(formAssociation)){
						if (mapping != null)
							mapping.unsetName();
					}
					if (resourcesToDelete.contains(formBeanLink)){
						if (bean != null)
							strutsConfig.getFormBeans().remove(bean);
					}					
				}
				return false;
			}
			
		};
		
		
		// Kept in the field so later undo, redo and dispose reach the same command; a null result
		// means no edit is made.
		strutsChangeCommand = StrutsChangeCommand.getStrutsCommand(getFileToModify(), changes, true);
		if (strutsChangeCommand != null)
			strutsChangeCommand.execute();
	}
	/**
	 * Disposes the wrapped struts command after this command's own resources.
	 */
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
	 * Undo is skipped when the wrapped command reports it cannot undo, and the result is OK either
	 * way.
	 */
	protected CommandResult doUndoWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand != null){
			if (strutsChangeCommand.canUndo())
				strutsChangeCommand.undo();
		}
		
		return CommandResult.newOKCommandResult();
	}
	/**
	 * May be null when the node does not adapt to ILink.
	 */
	private ILink getActionMappingHandle(){
		ILink actionMappingHandle = (ILink)node.getAdapter(ILink.class);
		return actionMappingHandle;
		
	}
	private String getCurrentTarget(){
		ILink actionMappingHandle = getActionMappingHandle();
		return actionMappingHandle.getName();
	}

	/**
	 * The root is the association, labelled with the action's name and the unquoted attribute
	 * text; the bean is added as a child only when the reference resolves, so a dangling attribute
	 * gives a one-entry tree.
	 */
	public ResourceTree getDeletionTree() {
		ResourceDescriptor removeAssociation = new ResourceDescriptor(getFormBeanAssociationLink());
		removeAssociation.setDisplayText(NLS.bind(Messages.DeleteStrutsFormBeanCommand_0, getCurrentTarget(), getFormBeanAssociationLinkName()));
		ResourceTree tree = new ResourceTree(removeAssociation);
		ILink formBeanLink = getFormBeanLink();
		if (formBeanLink != null){
			ResourceDescriptor removeBean = new ResourceDescriptor(formBeanLink);
			removeBean.setDisplayText(NLS.bind(Messages.DeleteStrutsFormBeanCommand_1, getFormBeanLinkName()));
			tree.addChild(removeBean);
		}
		
		return tree;
	}
	/**
	 * Cached after the first call: the resource containing the action mapping link, cast to IFile.
	 */
	protected IFile getFileToModify() {
		if (file == null){
			ILink handle = getActionMappingHandle();
			file = (IFile)handle.getContainer().getResource();
		}
		return file;
	}
	/**
	 * Link of the action's form bean attribute, or null when the node has no ILink.
	 */
	private ILink getFormBeanAssociationLink(){
		ILink handle = getActionMappingHandle();
		if (handle != null){
			ILink formBean = StrutsSearchUtil.getFormBeanLinkForAction(handle);
			return formBean;
		}
		return null;
	}

	/**
	 * Quotes around the link text are trimmed for display; empty string when there is no
	 * association.
	 */
	private String getFormBeanAssociationLinkName(){
		ILink link = getFormBeanAssociationLink();
		if (link != null)
			return AbstractWebProvider.trimQuotes(link.getLinkText());
		return ""; //$NON-NLS-1$
	}
	/**
	 * Resolves the association as a "struts.formbean.ref" reference and takes the first target the
	 * collection yields; null when there is no association or nothing resolves.
	 */
	private ILink getFormBeanLink(){
		ILink link = getFormBeanAssociationLink();
		if (link != null){

			Collection<IResolvedReference> targets = link.resolveReference("struts.formbean.ref", null); //$NON-NLS-1$
			if (!targets.isEmpty()){
				IResolvedReference r = targets.iterator().next();
				return r.getTarget();
			}
		}
		return null;
	}

	/**
	 * Display name of the resolved bean link, empty when it does not resolve.
	 */
	private String getFormBeanLinkName(){
		ILink link = getFormBeanLink();
		if (link != null)
			return link.getName();
		return ""; //$NON-NLS-1$
	}

}
