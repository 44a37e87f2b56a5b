/*
 * Sets the target path of a forward in a Struts configuration file. It chooses between a
 * module-prefixed, context-relative path for Struts 1.1 projects and a separate module attribute
 * otherwise, depending on whether the target module differs from the forward's own module. The
 * constructor first strips the target module prefix from the path through fixTargetPath. An empty
 * path means removing the reference: it is applied only when the forward handle is in the deletion
 * list, and getDeletionTree offers that handle. The inner StrutsChangeCommand is kept for redo,
 * undo and dispose. The file is either supplied by the second constructor or resolved lazily.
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
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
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
 * A command that will modify the targetPath of an ActionForward    
 */
public class UpdateForwardPathResourceCommand 
		extends ResourceModificationCommand 
		implements IDeletionCommand {

	/**
	 * Preset by the second constructor; otherwise filled lazily from the forward link's container.
	 */
	private IFile file;
	private final IAdaptable forwardHandle;
	/**
	 * Null when built through the second constructor; then an empty target path makes execution a
	 * no-op.
	 */
	private final List<?> resourceToDelete;
	private StrutsChangeCommand strutsChangeCommand;
	/**
	 * Not final because fixTargetPath may shorten it during construction.
	 */
	private String targetPath;	
	/**
	 * May be null; then fixTargetPath leaves the path as given and the forward is never treated as
	 * cross-module.
	 */
	private final String targetModule;
	
	public UpdateForwardPathResourceCommand(final IAdaptable forwardAdaptable,  
											final String targetPath, 
										    final String targetModule,
											final List<?> resourceToDelete) { 
		super(Messages.UpdateForward);
		this.forwardHandle = forwardAdaptable;
		this.targetPath = targetPath;		
		this.resourceToDelete = resourceToDelete;
		this.targetModule = targetModule;
		// Must run after targetModule is assigned, because it reads that field.
		fixTargetPath();		
	}
	
	public UpdateForwardPathResourceCommand(final IFile file,  
											final IAdaptable forwardAdaptable,  
											final String targetPath, 
										    final String targetModule) { 
		// Passes a null deletion list, since this form is used for a plain path change rather than
		// reference removal.
		this(forwardAdaptable, targetPath, targetModule, null); 	
		// The explicit file is set after delegation, so getFileToModify returns it instead of
		// deriving one from the link.
		this.file = file;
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


	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info)		throws ExecutionException {
		final ILink handle = getForwardHandle();
		// For example, a target path of "" after fixTargetPath makes this true.
		final boolean removeReferences = "".equals(targetPath); //$NON-NLS-1$
		//Nothing to remove when the target path is empty and there are no resources to delete, so return OK 
		if ( null == resourceToDelete
				&& removeReferences) {
			return CommandResult.newOKCommandResult();				
		}
		//when removing references, update the forward only if its handle is part of the deletion tree, otherwise return OK
		if ( !removeReferences
				||  resourceToDelete.contains(getForwardHandle())) {
			if (handle != null) {
				StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {
					protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
						Forward forward = (Forward) StrutsLinksSearchUtil.getCorrespondingEObject(
								StrutsconfigPackage.eINSTANCE.getForward(), strutsConfig, handle);
						// The forward's own module comes from its link, and it is compared with
						// the target module below.
						ILink forwardLink = (ILink) forwardHandle.getAdapter(ILink.class);
						String forwardModule = StrutsReferencesUtil.getModuleForILink(forwardLink, null);
						if (forward != null) {
							// We need to determine if this forward is a cross-module forward
							boolean crossModuleForward = forwardModule != null && 
							targetModule != null && !forwardModule.equals(targetModule);
							boolean canUpdateForward = true;
							EObject parent = forward.eContainer();
							if (parent instanceof ActionMapping) {
								String path = ((ActionMapping) parent).getPath();
								ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(forwardLink.getContainer().getResource().getProject(), path);
								// A forward under a wildcard action mapping that already has a
								// non-empty path is left unchanged.
								if ((wcu.actionHasWildcards()) && forward.isSetPath() &&  !"".equals(forward.getPath())) { //$NON-NLS-1$
									canUpdateForward = false;
								} 									
							}
							if (canUpdateForward) {
								if (crossModuleForward) {
									// In Struts 1.1 the module is folded into a context-relative
									// path; for example, "/shop" plus "/list.jsp" becomes
									// "/shop/list.jsp", with the module attribute unset.
									if (StrutsProjectCoreUtil.isStruts1_1(getFileToModify().getProject())) {
										forward.setPath(targetModule+targetPath);										
										forward.setContextRelative(crossModuleForward);  
										forward.unsetModule();
									} else {
										// In other projects the path stays module-relative, the
										// module goes in its own attribute, and contextRelative is
										// unset.
										forward.setPath(targetPath);	
										if (targetModule != null){
											forward.setModule(targetModule);	
										}
										forward.unsetContextRelative();
									}
								} else {
									// Same-module case: Struts 1.1 writes contextRelative as
									// false, because crossModuleForward is false here.
									if (StrutsProjectCoreUtil.isStruts1_1(getFileToModify().getProject())) {
										forward.setPath(targetPath);	
										forward.setContextRelative(crossModuleForward);
										forward.unsetModule();
									} else {
										forward.setPath(targetPath);
										forward.unsetContextRelative();
										forward.unsetModule();
									}
								}
							} 
						}
						// Returns true even when no matching forward was found or the update was
						// skipped.
						return true;
					}
				};
				// If no command is returned, nothing is executed, and later undo and redo do
				// nothing.
				strutsChangeCommand = StrutsChangeCommand.getStrutsCommand(getFileToModify(), changes, true);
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
	 * Removes the target module prefix from the target path when the path 
	 * belongs to the target module 
	 */
	protected void fixTargetPath() {
		// Nothing is stripped when either value is null or the adaptable yields no link.
		if (targetPath == null || targetModule == null) {
			return;
		}
		ILink forwardLink = (ILink) forwardHandle.getAdapter(ILink.class);
		if (forwardLink != null) {
			String pathTargetModule = 
				StrutsReferencesUtil.parseModuleFromPath(forwardLink.getContainer().getResource().getProject(), targetPath);
			// For example, with target module "/shop" and path "/shop/list.jsp", a parsed module
			// of "/shop" leaves the path "/list.jsp".
			if (pathTargetModule.equals(targetModule)) {
				targetPath = targetPath.substring(targetModule.length());
			}							
		}
	}
	
	/**
	 * Offers a deletion entry only for an empty target path whose owning action name has no
	 * wildcards; otherwise returns null. It casts the forward adaptable to Item.
	 */
	public ResourceTree getDeletionTree() {
		if (targetPath.equals("")) { //$NON-NLS-1$
			final Item item = (Item) forwardHandle;
			ILink actionLink = (ILink) item.getNode().getAdapter(ILink.class);
			boolean canUpdate = true;
			if (actionLink != null) {
				ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(actionLink.getContainer().getResource().getProject(),actionLink.getName());
				if (wcu.actionHasWildcards()) {
					canUpdate = false;
				} 
			}
			if (canUpdate) {
				// Wraps the forward handle, the same object that execution looks for in the
				// deletion list.
				final ResourceDescriptor desc = new ResourceDescriptor(getForwardHandle());
				desc.setDisplayText(NLS.bind(Messages.UpdateFileXRemoveReferenceToX,
						getFileToModify().getLocation().lastSegment(), getForwardHandle().getLinkText()));
				return new ResourceTree(desc);
			} 	
		}
		return null;
	}

	/**
	 * Returns the preset file or the one derived from the link, caching it after the first
	 * successful lookup.
	 */
	protected IFile getFileToModify() {
		if (file == null) {
			ILink handle = getForwardHandle();
			if (handle != null) {
				file = (IFile) handle.getContainer().getResource();
			}
		}
		return file;
	}

	
	/**
	 * Returns null when the adaptable does not adapt to ILink.
	 */
	public ILink getForwardHandle() {
		return (ILink) forwardHandle.getAdapter(ILink.class);
	}	  
}
