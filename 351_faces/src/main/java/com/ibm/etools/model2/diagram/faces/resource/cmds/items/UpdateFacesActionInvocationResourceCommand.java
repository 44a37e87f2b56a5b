/*
 * Retargets or removes a Faces action invocation link in a JSP, using the link handle and Item
 * obtained from linkHandleAdapter. When the target adapter is null or has a non-empty target path,
 * execution does one of two things: it builds a fresh action expression and stores it in the
 * descriptor, or it picks an action name and renames the invocation through a
 * RenameFacesActionInvocationResourceCommand. When the target path is empty and the handle is
 * listed for deletion, it rewrites the link in the JSP instead. Flags record each side effect so
 * undo reverses only those. Any update also sets the shared updateEdgePropertiesAprover to
 * proceed.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.model2.diagram.faces.UICommandType;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.FacesTargetUtilities;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.edithelper.nodes.FacesCommandHelper;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesImageUtility;
import com.ibm.etools.model2.faces.util.FacesUtils;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Change the from-action value of a Faces action invocation in
 * the same file as where a Faces action was invoked.
 */
public class UpdateFacesActionInvocationResourceCommand 
    extends ResourceModificationCommand implements IDeletionCommand{
    /*
     * Adapts to the Item and the LinkToFacesActionHandle of the link.
     */
    private final IAdaptable /*Item*/ linkHandleAdapter;

    
    /**
     * Handles scheduled for deletion; the JSP link is rewritten only when the current link handle
     * is in this list, and a null list disables that path.
     */
    private final List resourceToDelete;

    /**
     * Set to proceed after a link rewrite or rename succeeds, so a command holding the same
     * approver can run; undo never resets it.
     */
    private final CommandExecutionAprover updateEdgePropertiesAprover;
    
    /**
     * A null adapter keeps the descriptor's from-action, a non-empty target path selects a new
     * action, and a null or empty path selects the removal branch.
     */
    private final TargetNodeAdapter targetAdapter;
    /**
     * Captured on the first execution only (guarded by gotActionName), so redo and undo keep the
     * first value.
     */
    private String oldActionName;
    private boolean gotActionName;
    /**
     * -2 marks the duplicate index as not yet computed; once set, it is reused across redo and
     * undo.
     */
    private int index = -2;
    
    /**
     * Created on the first execution and redone, not recreated, on later ones, so its undo state
     * stays with this command.
     */
    private RenameFacesActionInvocationResourceCommand renameActionInvocation;
    private String actionName;
    private IFile pageCodeFile;
    /**
     * These three flags record which changes execution made; undo reverses only flagged changes
     * and clears each flag.
     */
    private boolean addedActionToManagedBean = false;
    private boolean renamedActionInvocation = false;
    private boolean updatedFacesLink = false;
    /**
     * jspFile, path, tagName and uri are captured from the handle during execution and reused by
     * undo to find the rewritten link.
     */
    private IFile jspFile;
    private String path;
    private String tagName;
    private String uri;
    private final MNode sourceNode;
    
    /**
     * When this approver's isProceed is false, both execute and undo return OK without touching
     * anything.
     */
    private final CommandExecutionAprover thisAprover;
    
    /**
     * Read for isGenerateAction and getFromAction, and written with the generated action
     * expression.
     */
    private final NavRuleDescriptor descriptor;

    

    /**
     * @param sourceNode - the model2 node to match.
     * @param linkHandleAdapter - adapts to the Item and the link handle of the
     * Faces action invocation
     * @param descriptor - the NavRuleDescriptor for this connection
     * @param targetAdapter
     * @param resourceToDelete
     */
    public UpdateFacesActionInvocationResourceCommand(MNode sourceNode, 
            IAdaptable linkHandleAdapter, NavRuleDescriptor descriptor,
            TargetNodeAdapter targetAdapter,
            List resourceToDelete
            )
    {
        // Supplies a fresh approver for edge updates, so no other command sees its state.
        this(sourceNode, linkHandleAdapter, descriptor, targetAdapter, resourceToDelete, new CommandExecutionAprover());
    }
    
    /**
     * @param sourceNode - the model2 node to match.
     * @param linkHandleAdapter - adapts to the Item and the link handle of the
     * Faces action invocation
     */
    public UpdateFacesActionInvocationResourceCommand(MNode sourceNode,  
            IAdaptable linkHandleAdapter, NavRuleDescriptor descriptor,
            TargetNodeAdapter targetAdapter,
            List resourceToDelete,
            CommandExecutionAprover updateEdgePropertiesAprover)
    {
        // Adds a new approver for this command, constructed with true.
        this(sourceNode, linkHandleAdapter, descriptor, targetAdapter, resourceToDelete, updateEdgePropertiesAprover, new CommandExecutionAprover(true));
        
    }
    
    public UpdateFacesActionInvocationResourceCommand(MNode sourceNode, 
            IAdaptable linkHandleAdapter, NavRuleDescriptor descriptor,
            TargetNodeAdapter targetNodeAdapter,
            List resourcesToDelete,
            CommandExecutionAprover updateEdgePropertiesAprover,
            CommandExecutionAprover thisAprover)
    {
        super(ResourceHandler.UpdateFacesActionInvocation);
        this.sourceNode = sourceNode;
        
        this.linkHandleAdapter = linkHandleAdapter;
        this.descriptor = descriptor;
        this.thisAprover = thisAprover;
        
        this.targetAdapter = targetNodeAdapter;
        this.resourceToDelete = resourcesToDelete;
        
        this.updateEdgePropertiesAprover = updateEdgePropertiesAprover;
    }
    
    /**
     * Returns null when the adapter cannot supply an Item.
     */
    protected Item getItemFromAdapter()
    {
        Item item = (Item) linkHandleAdapter.getAdapter(Item.class);
        return item;
    }
    
    public boolean canExecute(){
        // Executability depends only on whether the source node is realized, not on the link
        // handle.
        return this.sourceNode.isRealized();
    }
    
    /**
     * Resolves the file of the source item's node; null when no Item is available.
     */
    protected IFile getFileToModify() { 
        Item sourceItem = getItemFromAdapter();
        
        if (sourceItem == null) 
            return null;
            
        IFile sourceFile = FacesProvider.getFileForNode(sourceItem.getNode());
            
        return sourceFile;
    }
 
    protected CommandResult doExecuteResourceModification(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        // A non-proceeding approver turns execution into a successful no-op.
        if (!thisAprover.isProceed())
            return CommandResult.newOKCommandResult();
        
        // Reading the old name only once means a redo after a rename still uses the name from
        // before the first execution.
        if (!gotActionName) {
            Item item = getItemFromAdapter(); 
            oldActionName = FacesProvider.getStringProperty("faces.action.invocation.item.name", item); //$NON-NLS-1$
            gotActionName = true;
        }
        
        // A null handle means the link was deleted; then nothing changes, the approver stays
        // untouched, and OK is returned.
        LinkToFacesActionHandle handle = getHandle();
       
        Item item = (Item) linkHandleAdapter.getAdapter(Item.class);
        
        IHandle targetHandle = null;

        //make sure handle has not been deleted
        if (handle != null) 
        {
            //get corresponding IHandle for JSP link
            targetHandle = handle.getTarget();
            // Computed once and cached, so later runs address the same duplicate position among
            // links to this target.
            index = getDuplicateIndex(item, targetHandle, handle);
            jspFile = getJspFile();//resource where source is located         
            
            // From-action, tag name and taglib URI are kept so undo can locate and restore the
            // link.
            path = handle.getFromAction();
            tagName = handle.getLink().getTagName();
            uri = handle.getLink().getTaglibName();
            
            String newPath = null;
            
            // Taken when there is no target adapter or its path is non-empty; a null or empty path
            // goes to the removal branch.
            if (targetAdapter == null || (targetAdapter.getTargetPath() != null && targetAdapter.getTargetPath().length() > 0))
            {
                if (descriptor.isGenerateAction())
                {
                    // The id prefix depends on the tag's library URI, its tag name and the JSP's
                    // project.
                    String prefix = JsfComponentUtil.getIdPrefix(uri, tagName, jspFile.getProject());
                    // Generate a new ID for this file
                    String id = null;
                    String managedBean = null;
                    IStructuredModel model = null;
                    try{
                        // A model taken for read must be released, which the finally block does
                        // even on the error returns.
                        model = StructuredModelManager.getModelManager().getModelForRead(jspFile);
                        if(model != null) {
                            IDOMDocument document = ((IDOMModel)model).getDocument();
                            // The id is unique within the document, with no extra ids reserved.
                            id = JsfComponentUtil.generateUniqueId(document, prefix, Collections.EMPTY_LIST);
                            managedBean = CodeBehindUtil.getManagedBeanName(document);
                        }
                    } catch(IOException e) {
                        return CommandResult.newErrorCommandResult(e);
                    } catch(CoreException e) {
                        return CommandResult.newErrorCommandResult(e);
                    }
                    finally{
                       if( model != null ){
                          model.releaseFromRead();
                       }   
                    }
                    
                    // Either value is missing when the model could not be obtained or the page has
                    // no managed bean; both cases return an error.
                    if (id == null || managedBean == null) 
                    {
                        return CommandResult.newErrorCommandResult(ResourceHandler.CouldntGenerateIdForJsfTag);
                    }
                    
                    //set actionName 
                    actionName = "#{" + managedBean + ".do" + id + "Action}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    // With bean pc_Page and id button1 the result is #{pc_Page.dobutton1Action}.
                    // No rename runs and no flag is set here, so undo does nothing for this
                    // branch.
                    descriptor.setFromAction(actionName);
                }
                else
                {
                    if (targetAdapter == null)
                    {
                        // Without a target adapter, the action already held by the descriptor is
                        // used for the rename.
                        actionName = descriptor.getFromAction();
                    }
                    else
                    {
                        MNode node = targetAdapter.getNode();
                        if (FacesProvider.isFacesActionNode(node))
                        {
                            // For an action node, the action becomes a value binding built from
                            // the target node's path.
                            actionName = BindingUtil.makeVbl(FacesTargetUtilities.getTargetNodePath(node));
                        }
                        // For a web page node, the action name is unwrapped and split. When it has
                        // more than one segment, the second becomes the method added to the page
                        // code file.
                        if (FacesProvider.isWebPageNode(node)) {
                            pageCodeFile = CodeBehindUtil.getPageCodeFile(jspFile);
                            actionName = FacesImageUtility.stripMethodValueExpression(actionName);
                            List nameSegs = FacesImageUtility.getNameSegments(actionName);
                            if (nameSegs.size() > 1) {
                                actionName = (String)nameSegs.get(1);
                                // The method body comes from
                                // FacesCommandHelper.actionMethodContents; the flag lets undo
                                // remove the method again.
                                FacesUtils.addActionToManagedBean(pageCodeFile, actionName, FacesCommandHelper.actionMethodContents);
                                addedActionToManagedBean = true;
                            }
                        }
                    }
                    
                    // A rename that does not return an OK status is returned as is, and its flag
                    // stays false.
                    if (this.renameActionInvocation == null) { //PERFORMING THE RENAME!!!
                        this.renameActionInvocation = new RenameFacesActionInvocationResourceCommand(linkHandleAdapter, actionName, oldActionName, index, false);
                        renameActionInvocation.execute(monitor, info);
                        if (!renameActionInvocation.getCommandResult().getStatus().isOK())
                            return renameActionInvocation.getCommandResult();
                        else
                            renamedActionInvocation = true;
                    } else { // Do again
                        // On redo, the existing rename command is redone; its result is not
                        // checked before the flag is set.
                        renameActionInvocation.redo(monitor, info);
                        renamedActionInvocation = true;
                    }
                }
            }
            else //delete if target is nothing
            {
                
                //if deleting node, remove resource
                if (resourceToDelete != null && resourceToDelete.contains(getHandle())) {
                    try {
                        // Rewrites the link at the cached duplicate index from the old path to the
                        // new one. path is then updated so undo looks for the current value.
                        newPath = targetAdapter.getTargetPath();
                        FacesTargetUtilities.updateFacesLink(index, jspFile, path, tagName, uri, newPath);
                        path = newPath;
                    } catch (Exception e) {
                        // Any exception becomes an error result, and updatedFacesLink stays false.
                        return DiagramCommandResult.newErrorCommandResult(e);
                    }
                    updatedFacesLink = true;
                }
            }
        }
        
        // The edge-properties approver is switched on only when a link rewrite or rename actually
        // happened.
        if (updatedFacesLink || renamedActionInvocation)
            updateEdgePropertiesAprover.setProceed(true);
        
        return CommandResult.newOKCommandResult();
    }
    
    /**
     * Gets the index of this handle among other handles to the same target, from the same source,
     * with the same UIType. 
     * 
     * @param item
     * @param targetHandle
     * @param sourceHandle (not necessarily related to item or targetHandle)
     * @return the duplicate index
     */
    private int getDuplicateIndex(Item item, IHandle targetHandle, LinkToFacesActionHandle sourceHandle) {
        if (index == -2) {
            // A command-button handle counts duplicates among button links, while any other handle
            // counts among plain links.
            UICommandType uiCommandType = UICommandType.LINK_TYPE;
            if (sourceHandle.isCommandButton())
                uiCommandType = UICommandType.BUTTON_TYPE;
            index = FacesProvider.getDuplicateIndex(item, targetHandle, uiCommandType);
        }
        return index;
    }
    
    /**
     * Resolved from the Item's node on first use and cached; an unavailable Item would fail here.
     */
    private IFile getJspFile() {
        if (jspFile == null)
            this.jspFile = FacesProvider.getFileForNode(getItemFromAdapter().getNode());
        return jspFile;
    }
    
    /**
     * The nested rename command is disposed before this command's own resources.
     */
    public void dispose(){
        if (renameActionInvocation != null)
            renameActionInvocation.dispose();
        super.dispose();
    }

    /**
     * Returns null once the link handle no longer exists.
     */
    private LinkToFacesActionHandle getHandle(){
          LinkToFacesActionHandle handle =
          (LinkToFacesActionHandle) linkHandleAdapter.getAdapter(LinkToFacesActionHandle.class);
          return handle;
    }

    /**
     * Reads the target fragment of the current link, so it needs a non-null handle.
     */
    private String getCurrentTarget(){
        return getHandle().getLink().getFragment();
    }

    /**
     * Reports one resource, the link handle, labelled with the file name and current target, but
     * only when the target path is exactly empty; otherwise returns null.
     */
    public ResourceTree getDeletionTree() {
        if (targetAdapter.getTargetPath().equals("")) { //$NON-NLS-1$
            ResourceDescriptor desc = new ResourceDescriptor(getHandle());
            desc.setDisplayText(NLS.bind(ResourceHandler.UpdateFileXRemoveReferenceToX, getFileToModify().getLocation().lastSegment(), getCurrentTarget()));
            ResourceTree tree = new ResourceTree(desc);
            return tree;
        } else 
            return null;
    }


    /**
     * Redo re-runs execution; the cached index, old name and existing rename command make the
     * rerun repeat the same change.
     */
    protected CommandResult doRedoWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        return doExecuteResourceModification(monitor, info);
    }

    protected CommandResult doUndoWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        if (!thisAprover.isProceed())
            return CommandResult.newOKCommandResult();
        
        if (updatedFacesLink) {
            try {
                // Writes the link back at the cached index, passing oldActionName as the value to
                // restore.
                FacesTargetUtilities.updateFacesLink(index, jspFile, path, tagName, uri, oldActionName);
            } catch (Exception e) {
                return DiagramCommandResult.newErrorCommandResult(e);
            }
            updatedFacesLink = false;
        }
        if (addedActionToManagedBean) {
            // Removes the action method that execution added to the page code file.
            FacesUtils.removeManagedBeanAction(pageCodeFile, actionName);
            addedActionToManagedBean = false;
        }
        if (renamedActionInvocation) {
            // Undoes the nested rename last, after the link and the managed bean have been
            // restored.
            renameActionInvocation.undo(monitor, info);
            renamedActionInvocation = false;
        }
        
        return CommandResult.newOKCommandResult();
    }

   
}
