/*
 * Creates or re-realizes a diagram edge between Struts nodes and mirrors that link into the
 * underlying source resources or the diagram's persisted properties. doExecuteWithResult branches
 * on the request's "existing edge" flag, then on whether target and source are realized. Existing
 * edges get their name and source path rewritten, or path properties stored on an unrealized
 * target. New edges may retarget the source item, destroying its other edges after a confirmation
 * dialog. The resource command that rewrote the source is kept in updateSource so that undo and
 * redo replay it next to the transactional model changes. getTargetPath supplies the
 * module-relative path used throughout.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.diagram.model.internal.services.ReverseEngineerConstants;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateStrutsLinkResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateStrutsSourceResourceCommand;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.UpdateEdgeNameProperty;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.UpdateEdgePropertyCommand;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.ui.statushandlers.StatusManager;

public class CreateStrutsLinkCommand extends AbstractTransactionalCommand implements
IWorkspaceLockMarker
{
    /**
     * Supplies the new edge, the editing domain, the files to edit and the named parameters read
     * during execution: "existing edge", "source reference", "source node item" and the
     * reverse-engineering flag.
     */
    private final CreateRelationshipRequest request;

    /**
     * The last source-rewriting resource command this command executed; it stays null when no
     * branch built one, and then undo and redo touch only the model.
     */
    private AbstractCommand updateSource;

    /**
     * Set to true once the user has approved a retarget, so a later execution of this same
     * instance reuses that answer instead of showing the dialog again.
     */
    private boolean askedRetargetAndAffirmative;

    /**
     * The affected workspace files are derived from the request's elements to edit, so the request
     * must already carry them at construction time.
     */
    public CreateStrutsLinkCommand(String label, CreateRelationshipRequest request)
    {
        super(request.getEditingDomain(), label, getWorkspaceFiles(request
                .getElementsToEdit()));
        this.request = request;
    }

    @Override
    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
            throws ExecutionException
    {
        // The request's new element is assumed to be the MEdge being created or re-realized; both
        // endpoints are read from it.
        MEdge edge = (MEdge) request.getNewElement();
        MNode target = edge.getTarget();
        String targetString = null;

        MNode source = edge.getSource();
        // Module-relative path to the target, or "" when the request has no new element; see
        // getTargetPath.
        targetString = getTargetPath();

        String targetModule = StrutsProvider.getModuleName(target);

        // A missing parameter counts as a new edge; the null check comes before unboxing the
        // Boolean.
        Boolean isExisting = (Boolean) request.getParameter("existing edge");

        IProject project = WebProvider.getProjectForElement(source);
        if (isExisting != null && isExisting)
        {
            if (target.isRealized())
            {
                SourceReference sourceRef = (SourceReference) request
                        .getParameter("source reference");
                // Without a source reference this branch changes nothing, and execution falls
                // through to refreshRealization.
                if (sourceRef != null)
                {
                    UpdateEdgeNameProperty updateProperties=null;
                    
                    // For Struts 1.1 projects the edge name is the module followed by the path,
                    // for example "/admin" + "/x.do" giving "/admin/x.do"; otherwise it is the
                    // path alone.
                    if(StrutsProjectCoreUtil.isStruts1_1(project)) {
                     updateProperties = new UpdateEdgeNameProperty(
                                getEditingDomain(), edge, new StringBuilder(String.valueOf(targetModule)).append(targetString)
                                        .toString(), null, true);   
                    }else{
                     updateProperties = new UpdateEdgeNameProperty(
                            getEditingDomain(), edge, targetString, null, true);
                    }
                    updateProperties.execute(progressMonitor, info);
                    // The first failing step returns its result, and every later step is skipped.
                    if(!updateProperties.getCommandResult().getStatus().isOK())
                    {
                        return updateProperties.getCommandResult();
                    }
                    Item sourceItem = sourceRef.getSource();
                    
                    // Keeps the query of the source item's current target, so that rewriting the
                    // path preserves the parameters; for example "/a.do?x=1" yields query "x=1",
                    // which becomes "?x=1". The edge name was set above, before the query is
                    // appended, so it never carries the query.
                    String rawPath = StrutsProvider.getItemTargetPath(sourceItem);
                    String query = "";
                    if (rawPath != null)
                    {
                        query = URIUtil.parse(rawPath).query;
                        if (query != null && !query.isEmpty())
                        {
                            query = "?" + query;
                        }
                        else
                        {
                            query = "";
                        }
                    }
                    targetString = targetString + query;
                    
                    // The source resource is left untouched during reverse engineering;
                    // Boolean.TRUE.equals also treats an absent parameter as false.
                    if (!Boolean.TRUE.equals(request
                            .getParameter(ReverseEngineerConstants.REVERSE_ENGINEERING)))
                    {
                        if(StrutsProjectCoreUtil.isStruts1_1(project)){
                            // Struts 1.1 folds the module into the path and passes null as the
                            // module; other versions pass the module as a separate argument.
                            updateSource = new UpdateStrutsSourceResourceCommand(sourceItem,
                                    new StringBuilder(String.valueOf(targetModule)).append(targetString).toString(), null, target,
                                    null);
                        }else{
                         	updateSource = new UpdateStrutsSourceResourceCommand(sourceItem,
                                    targetString, targetModule, target, null);                         
                        }
                        
                        updateSource.execute(progressMonitor, info);

                        if(!updateSource.getCommandResult().getStatus().isOK())
                        {
                            return updateSource.getCommandResult();
                        }
                    }
                    
                    // A duplicate index carried by the source reference is copied onto the edge;
                    // when updateStringProperty returns false, a new persisted property is added
                    // instead.
                    Integer dupIndex = (Integer) sourceRef
                            .getParameter("web.dup.index");
                    if (dupIndex != null)
                    {
                        if (!WebProvider.updateStringProperty(
                                "web.dup.index", dupIndex
                                        .toString(), edge))
                        {
                            Property indexProperty = DiagramModelFactory.eINSTANCE
                                    .createProperty();
                            indexProperty
                                    .setName("web.dup.index");
                            indexProperty.setValue(dupIndex.toString());
                            edge.getPersistedProperties().add(indexProperty);
                        }
                    }
                    else
                    {
                        // Without a duplicate index, the edge index is computed from the source
                        // node by edge type.
                        WebProvider.setEdgeIndexByType(source, edge);
                    }
                }
            }
            else
            {
                // target is not realized - set value in .diagram file
                SourceReference sourceRef = (SourceReference) request
                        .getParameter("source reference");

                // Without a source reference or source item, the unrealized target is left
                // unchanged.
                if (sourceRef != null)
                {
                    Item sourceItem = sourceRef.getSource();
                    if (sourceItem != null)
                    {
                        // The link text is stripped of quotes, depatterned against the project of
                        // the link's container resource, and then reduced to its path, so any
                        // query is dropped.
                        ILink iLink = (ILink) sourceItem.getAdapter(ILink.class);
                        String iLinkText = AbstractWebProvider.trimQuotes(iLink.getLinkText());
                        iLinkText = StrutsReferencesUtil.depatternActionString(iLink.getContainer().getResource().getProject(), iLinkText, null);
                        iLinkText = URIUtil.parse(iLinkText).path;
                        // The edge index is set before the target's properties, whatever kind of
                        // node the target is.
                        WebProvider.setEdgeIndexByType(source, edge);
                        
                        // Action mappings store the link path as their name key; a null, empty or
                        // "/" path stores nothing.
                        if(StrutsProvider.isActionMapping(target)){
			                if(iLinkText!=null && iLinkText.length()>0 && !"/".equals(iLinkText)){
			                    if (!WebProvider.updateStringProperty(
			                            "struts.action.name.key", iLinkText, target))
			                    {
			                        Property nameProperty = DiagramModelFactory.eINSTANCE
			                                .createProperty();
			                        nameProperty.setName("struts.action.name.key");
			                        nameProperty.setValue(iLinkText);
			                        target.getPersistedProperties().add(nameProperty);
			                    }
			                }
                        }
                        else if(WebProvider.isWebPageNode(target))
                        {
                            // Web page nodes store the path under the path key, with a leading
                            // slash added, so "page.jsp" becomes "/page.jsp".
                            if(!iLinkText.equals("") && !iLinkText.equals("/"))
                            {
                                if(!iLinkText.startsWith("/"))
                                {
                                    iLinkText="/" + iLinkText;
                                }
                                if (!WebProvider.updateStringProperty(
                                        "web.path.key", iLinkText, target))
                                {
                                    Property pathProperty = DiagramModelFactory.eINSTANCE
                                            .createProperty();
                                    pathProperty.setName("web.path.key");
                                    pathProperty.setValue(iLinkText);
                                    target.getPersistedProperties().add(pathProperty);
                                }
                            }
                        }
                        
                    }
                }
            }
        }
        else
        {
            // edge doesn't exist yet
            NodeItem sourceItem = (NodeItem) request
                    .getParameter("source node item");
            // A new edge takes its source item from the request; the query is carried over just as
            // in the existing-edge branch.
            String rawPath = StrutsProvider.getItemTargetPath(sourceItem);
            String query = "";
            if (rawPath != null)
            {
                query = URIUtil.parse(rawPath).query;
                if (query != null && !query.isEmpty())
                {
                    query = "?" + query;
                }
                else
                {
                    query = "";
                }
            }
            targetString = targetString + query;
            
            // Source resources are rewritten only when the source is realized; an unrealized
            // source only has the edge checked for validity.
            if (source.isRealized())
            {
                if (!target.isRealized())
                {
                    // An unrealized target makes the source rewrite use an empty path; only the
                    // module may remain in Struts 1.1 projects.
                    targetString="";
                }
                List<MEdge> existingEdges = new ArrayList<MEdge>();
                boolean retargettingEdge = false;
                ILink oldTargetLink = null;
                // oldTargetLink is read only when the item adapts to ILink.
                if(sourceItem!=null){
	                ILink iLink = (ILink) sourceItem.getAdapter(ILink.class);
	                if(iLink!=null){
	                    oldTargetLink=StrutsProvider.getStrutsItemTargetLink(sourceItem);
	                }            
                }
                if (sourceItem != null) {
                    // existing edges starting at the current source
                    List<MEdge> itemTarges = EdgeGeneratorService.getInstance()
                            .getItemsEdges(sourceItem);

                    // Any edge from the same item to a different target marks this as a retarget
                    // and is collected for deletion; edges to this same target are kept.
                    for (Iterator<MEdge> iterator1 = itemTarges.iterator(); iterator1.hasNext();) {
                        MEdge existingEdge = iterator1.next();
                        // edges to the same target are kept
                        if (!target.equals(existingEdge.getTarget())) {
                            retargettingEdge = true;
                            existingEdges.add(existingEdge);
                        }
                    }
                }
                
                // the item may point elsewhere even without an edge
                if (!retargettingEdge) {
                    // Even with no such edges, a retarget is assumed when the item currently links
                    // somewhere other than the new target's ILink; a null old link means no
                    // retarget.
                    retargettingEdge = oldTargetLink != null && !oldTargetLink.equals(edge.getTarget().getAdapter(ILink.class));
                }
                if (retargettingEdge) {
                    // Evaluates to true straight away once approval has been recorded; otherwise
                    // the dialog's answer decides.
                    boolean allowRetarget = askedRetargetAndAffirmative ? askedRetargetAndAffirmative :
                            WebProvider.allowRetargetDialog();

                        
                    // Declining cancels the monitor before anything is destroyed or rewritten.
                    if (!allowRetarget) {
                        progressMonitor.setCanceled(true);
                        return CommandResult.newCancelledCommandResult();
                    }
                    askedRetargetAndAffirmative = true;

                    // The item's edges are queried again; only when exactly one remains is its
                    // target's ILink taken as oldTargetLink.
                    List<MEdge> edges = EdgeGeneratorService.getInstance().getItemsEdges(sourceItem);

                    MNode oldTarget = null;
                    if (edges.size() == 1)
                    {
                        oldTarget = edges.get(0).getTarget();
                    }
                    
                    if(oldTarget != null && oldTarget.getAdapter(ILink.class)!=null){
                        oldTargetLink= (ILink)oldTarget.getAdapter(ILink.class);
                    }
                    // Each collected edge is destroyed through its element type's edit command;
                    // the first non-OK result is returned, and the remaining edges and the source
                    // rewrite are skipped.
                    for (Iterator<MEdge> iterator = existingEdges.iterator(); iterator.hasNext();) {
                        MEdge existingEdge = iterator.next();
                        DestroyElementRequest destroyReq = new DestroyElementRequest(existingEdge, false);
                        ICommand destroyCommand = existingEdge.getElementType().getEditCommand(
                            destroyReq);
                        destroyCommand.execute(progressMonitor, info);
                        if (!destroyCommand.getCommandResult().getStatus().isOK())
                        {
                            return destroyCommand.getCommandResult();
                        }
                    }

                    // The source is rewritten first, and the edge name is set only after that
                    // succeeds, with the same module rule as above.
                    if(StrutsProjectCoreUtil.isStruts1_1(project)){
                    	updateSource = new UpdateStrutsSourceResourceCommand(sourceItem,
                        new StringBuilder(String.valueOf(targetModule)).append(targetString).toString(), null, target,
                        null);
                        updateSource.execute(progressMonitor, info);
                        if(!updateSource.getCommandResult().getStatus().isOK())
                        {
                            return updateSource.getCommandResult();
                        }
                        UpdateEdgePropertyCommand.updateProperty(edge,
                                "web.edgename.key",
                                new StringBuilder(String.valueOf(targetModule)).append(targetString).toString(), null, true);
                        
                    }else{
                    	updateSource = new UpdateStrutsSourceResourceCommand(sourceItem,
                            targetString, targetModule, target, null);
                        updateSource.execute(progressMonitor, info);

                        if(!updateSource.getCommandResult().getStatus().isOK())
                        {
                            return updateSource.getCommandResult();
                        }
                        UpdateEdgePropertyCommand.updateProperty(edge,
                                "web.edgename.key", targetString, null, true);
                    }
                    
                    //set index
                    WebProvider.setEdgeIndexByType(source, edge);
                    // The retarget branch sets the index and refreshes the edge itself, then
                    // returns early, so the shared index call further down does not run for it.
                    edge.refreshRealization();
                    return CommandResult.newOKCommandResult();

                // not re-targetting, but edge doesn't exist
                } else if (target.isRealized()) {

                    // With no source item there is nothing to rewrite, so a new link is created in
                    // the source's resource from the edge's two endpoints.
                    if (sourceItem == null) {
                        // No source item: create the link in the source resource.
                        updateSource = new CreateStrutsLinkResourceCommand(edge.getSource(), edge.getTarget(), true);
                        updateSource.execute(progressMonitor, info);
                        if (!updateSource.getCommandResult().getStatus().isOK()) {
                            return updateSource.getCommandResult();
                        }
                    } else {
                        if(StrutsProjectCoreUtil.isStruts1_1(project)){
                            updateSource = new UpdateStrutsSourceResourceCommand(sourceItem,
                                new StringBuilder(String.valueOf(targetModule)).append(targetString).toString(), null, target,
                                null);
                            updateSource.execute(progressMonitor, info);
                            if(!updateSource.getCommandResult().getStatus().isOK())
                            {
                                return updateSource.getCommandResult();
                            }
                            UpdateEdgePropertyCommand.updateProperty(edge,
                                    "web.edgename.key",
                                    new StringBuilder(String.valueOf(targetModule)).append(targetString).toString(), null, true);
                        }
                        else
                        {
                            updateSource = new UpdateStrutsSourceResourceCommand(sourceItem,
                                    targetString, targetModule, target, null);
                            updateSource.execute(progressMonitor, info);
                            if(!updateSource.getCommandResult().getStatus().isOK())
                            {
                                return updateSource.getCommandResult();
                            }
                            UpdateEdgePropertyCommand.updateProperty(edge,
                                    "web.edgename.key", targetString, null, true);
                        }
                    }

                }
                //set index
                WebProvider.setEdgeIndexByType(source, edge);
            }
            else
            {
                // check that the new edge is valid
                IStatus status = StrutsProvider.checkNewEdgeValidity(edge);
                // Any severity other than OK is shown to the user in a blocking way, and the
                // creation is cancelled.
                if(status.getSeverity() != 0)
                {
                    StatusManager manager= StatusManager.getManager();
                    manager.handle(status,StatusManager.BLOCK);                    
                    progressMonitor.setCanceled(true);
                    return CommandResult.newCancelledCommandResult();
                }
                
            }
        }
        // Reached by every path that did not return earlier, including a realized source whose
        // target is unrealized and that is not retargeting.
        edge.refreshRealization();
        return CommandResult.newOKCommandResult();
    }

    @Override
    protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException
    {
        // Model changes are redone first, then the source resource command; the resource redo's
        // result is ignored, and the model status is what gets returned.
        IStatus status = super.doRedo(monitor, info);
        doRedoWithResult(monitor, info);
        return status;
    }

    /**
     * Replays only updateSource and always reports OK, even when nothing was recorded.
     */
    protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
            throws ExecutionException
    {
        if (updateSource != null)
        {
            updateSource.redo(progressMonitor, info);
        }
        return CommandResult.newOKCommandResult();
    }

    @Override
    protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException
    {
        // The order is reversed from redo: the source resource change is undone before the model
        // changes.
        doUndoWithResult(monitor, info);
        return super.doUndo(monitor, info);
    }

    protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
            throws ExecutionException
    {
        if (updateSource != null)
        {
            updateSource.undo(progressMonitor, info);
        }
        return CommandResult.newOKCommandResult();
    }

    /**
     * Returns "" when there is no new element, and whatever getTargetNodePath returns otherwise,
     * which may be null. When the module parsed from the path equals the target's module, that
     * prefix is cut off: path "/admin/x.do" with module "/admin" loses 6 characters and becomes
     * "/x.do".
     */
    protected String getTargetPath()
    {
        MEdge edge = (MEdge) request.getNewElement();
        if(edge ==null)
        {
            return "";
        }
        MNode target = edge.getTarget();
        MNode source = edge.getSource();

        String targetString = StrutsTargetUtilities.getTargetNodePath(source, target);

        String targetModule = StrutsProvider.getModuleName(edge.getTarget());

        if (targetString != null && targetModule != null)
        {
            String pathTargetModule = StrutsReferencesUtil.parseModuleFromPath(WebProvider
                    .getProjectForElement(source), targetString);
            if (pathTargetModule.equals(targetModule))
            {
                targetString = targetString.substring(targetModule.length());
            }
        }
        return targetString;
    }
}
