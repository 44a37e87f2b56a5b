package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;

/**
 * Retargets an html:link or html:form tag in a JSP, normalising module and path so that undo can
 * restore the old pair exactly.
 */
public class UpdateStrutsSourceResourceCommand extends ResourceModificationCommand
	   implements IDeletionCommand {
	
	private final IAdaptable linkHandleAdapter;
	private final Item sourceItem;
	private final String souceItemType;
	
	
	private final MNode newTarget;
	
	private final List<?> resourcesToDelete;
	
	private IFile file;

	private final int whichOne;
	
	private String _targetPath; // this should be the NEW path
	private String _targetModule; // this should be the NEW module
	
	private String oldTargetPath;
	private String oldTargetModule;

	private String newLinkAttribute;
	private String oldLinkAttribute;
		

	public UpdateStrutsSourceResourceCommand(IAdaptable linkHandleAdapter, String targetPath, String targetModule, 
			MNode newTarget, List<?> resourcesToDelete) {
		super(Messages.UpdateStrutsLink);
		// The adapter must yield an Item; its type and its position among items of the same type
		// locate the tag to edit.
		this.sourceItem = (Item)linkHandleAdapter.getAdapter(Item.class);
		this.linkHandleAdapter = linkHandleAdapter;
		this.resourcesToDelete = resourcesToDelete;
		this.newTarget = newTarget;
		
		_targetPath = targetPath;
		_targetModule=targetModule;

		souceItemType = sourceItem.getType();

		IProject project = WebProvider.getProjectForElement(sourceItem);
		String pathTargetModule = StrutsReferencesUtil.parseModuleFromPath(project,_targetPath);
		// Struts 1.1 outcome: the module is folded into the path and the target module is always
		// null, for example module "/m" with path "/a.do" becomes "/m/a.do".
		if (StrutsProjectCoreUtil.isStruts1_1(project)) {
			// In struts 1.1 only the MODULE attribute is allowed on an html:link.  It MUST be prepended to the front 
			// of the path. 
			// Mostly we know in this scenario that whenever we modify something,  newTargetPath contains the fully qualified path
			// meaning a module isn't explicitly set on the JSP tag.  In which case it will be automatically found later in 
			// the chain because we MODIFY the value of the MODULE attribute in the Struts config file when the forward or global
			// forward is changed.
			if (_targetPath != null && _targetModule != null) {
				if (!_targetModule.equals(pathTargetModule)) {
					// the explicitly set module does not match the path so we are not in the invalid case where the path
					// contains the module and MODULE is ALSO specified on the JSP tag.  This is what we expect to see
					// almost every time.
					_targetPath = _targetModule + _targetPath;
				}
				else {
					// this is the case where MODULE is specified AND the path contains the same module.  _targetPath
					// should NOT be changed because it's fully qualified as is -- it already starts with _targetModule
				}
			}
			_targetModule = null;
		}
		else { // struts 1.3.  Modules are optionally passed in as attributes, unvalidated, or included in the path /myModule/myAction.do
			if (_targetPath != null && _targetModule != null) {
				// Struts 1.3 outcome: when the path already starts with the given module, that
				// prefix is stripped so it is not doubled, for example "/m/a.do" with "/m" becomes
				// "/a.do"; this assumes a module was parsed from the path.
				if (pathTargetModule.equals(_targetModule)) {
					// current state that _targetPath is a fully qualified path relative to the Web Root, 
					// but it is ALSO set up with a MODULE attribute.  potentially needs correction.
					
					// The projected state after the re-target command is that a MODULE attribute WILL be set
					// but, it must match the BEGINNING part of the target.  The end part (the action part)
					// will be the "new target". It should be set that way.
					_targetPath = _targetPath.substring(_targetModule.length());
				}
			}
		}
		// Computed before execution, so the tag index reflects the file as it stood when the
		// command was built.
		whichOne = StrutsProvider.calculateItemIndexInCompartmentByType(sourceItem);

		// The old target is captured now, because after execution the link text holds the new
		// value.
		oldTargetPath = getCurrentTarget(); // this is currently set as 'module/oldTargetPath' in the file
		oldTargetModule = StrutsProvider.getItemTargetModule(sourceItem);
		
		pathTargetModule = StrutsReferencesUtil.parseModuleFromPath(project,oldTargetPath);
		// Only a 1.3 tag that really carries a module parameter keeps a separate old module; every
		// other case folds it into the old path and clears it.
		boolean oldUsesModuleAttribute = ((getHandle().getParameter("param.struts.module") != null )); //$NON-NLS-1$
		if ( (!StrutsProjectCoreUtil.isStruts1_1(project)) && (oldUsesModuleAttribute)) { 
			//Struts 1.3.  
			if (oldTargetPath!= null && oldTargetModule!=null) {
				if (pathTargetModule.equals(oldTargetModule)) { 
					// WRONG - should  have no module attribute, only the action/module path
					// it's currently set up wrong
					oldTargetPath = oldTargetPath.substring(oldTargetModule.length());
				}
			}
		}
		else {  // struts 1.1 but also possible Struts 1.3 without a MODULE paramater
			// maybe it's not set, or it's not needed
			if (oldTargetPath!=null && oldTargetModule!=null) {
				if (!oldTargetModule.equals(pathTargetModule)) {
					// If they don't match, then prepend it on the original target path
					oldTargetPath = oldTargetModule + oldTargetPath;
				}
			}
			// either way, we clear out old target module
			oldTargetModule=null;
		}
	}
	
	protected CommandResult doExecuteResourceModification(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		
		ILink handle = (ILink) linkHandleAdapter.getAdapter(ILink.class);
		if (handle != null) {
			
			// Runs when there is a new non-empty path, or when the handle itself is marked for
			// deletion.
			if (((_targetPath != null && !"".equals(_targetPath)) //$NON-NLS-1$
					|| (resourcesToDelete != null && resourcesToDelete.contains(getHandle())))) {
				try {
					if (souceItemType.equals("com.ibm.etools.model2.diagram.struts.HtmlLinkItem")) //$NON-NLS-1$
					{
						if (StrutsProvider.isActionMapping(this.newTarget)) 
							this.newLinkAttribute = "action"; //$NON-NLS-1$
						else
							this.newLinkAttribute = "page"; //$NON-NLS-1$
						
						// The old attribute name is recorded only for links, so undo can put back
						// "action" or "page" as it was.
						this.oldLinkAttribute = handle.getParameter("attributeParam"); //$NON-NLS-1$
						
						// Uses the cached file field, which is only filled once getFileToModify
						// has been called.
						StrutsTargetUtilities.updateStrutsLink(whichOne, file,
								newLinkAttribute, oldTargetModule ,oldTargetPath, _targetModule ,_targetPath);
					}
					else if (souceItemType.equals("com.ibm.etools.model2.diagram.struts.HtmlFormItem")) { //$NON-NLS-1$
						StrutsTargetUtilities.updateStrutsForm(whichOne, file, oldTargetPath, _targetPath);
					}
				} catch (Exception e) {
					// Any failure while rewriting the tag is returned as an error result rather
					// than thrown.
					return DiagramCommandResult.newErrorCommandResult(e);
				}
			} else {
				return CommandResult.newOKCommandResult();
			}
		}
		return CommandResult.newOKCommandResult();
	}
	
	protected CommandResult doRedoWithResult(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		// Redo repeats execute with the same stored values, since the old and new targets never
		// change after construction.
		return this.doExecuteResourceModification(progressMonitor, info);
	}
	
	protected CommandResult doUndoWithResult(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		
		ILink handle = (ILink) linkHandleAdapter.getAdapter(ILink.class);
		if (handle != null) {
			try {
				if (souceItemType.equals("com.ibm.etools.model2.diagram.struts.HtmlLinkItem")) //$NON-NLS-1$
					StrutsTargetUtilities.updateStrutsLink(whichOne, file, 
					oldLinkAttribute, _targetModule ,_targetPath,  oldTargetModule ,oldTargetPath);
				else if (souceItemType.equals("com.ibm.etools.model2.diagram.struts.HtmlFormItem")) //$NON-NLS-1$
					StrutsTargetUtilities.updateStrutsForm(whichOne, file, _targetPath, oldTargetPath);
			} catch (Exception e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		return CommandResult.newOKCommandResult();		
	}

	private String getCurrentTarget() {
		return AbstractWebProvider.trimQuotes(getHandle().getLinkText());
	}
	
	/**
	 * Throws if the target path is null; only an empty path yields a tree.
	 */
	public ResourceTree getDeletionTree() {
			// if we are going to clear the forward, then return a description of removing reference
			if (_targetPath.equals("")) {//$NON-NLS-1$
				ResourceDescriptor desc = new ResourceDescriptor(getHandle());
				desc.setDisplayText(NLS.bind(Messages.UpdateFileXRemoveReferenceToX,  
					getFileToModify().getLocation().lastSegment(), getCurrentTarget()));  
				ResourceTree tree = new ResourceTree(desc);
				return tree;
			}
		return null;
	}
	
	protected IFile getFileToModify() {
		// The file is cached after the first lookup; it stays null when the adapter is not an
		// Item.
		if ((file == null) && linkHandleAdapter instanceof Item) { // any Item works, whatever type this command executes on
			Item item = (Item)linkHandleAdapter;
			file = WebProvider.getFileForNode(item.getNode());
		}
		return file;
	}

	private ILink getHandle() {
		ILink handle = (ILink) linkHandleAdapter.getAdapter(ILink.class);
		return handle;
	}
}
