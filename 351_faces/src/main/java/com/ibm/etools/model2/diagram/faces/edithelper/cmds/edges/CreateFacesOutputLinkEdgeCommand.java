/*
 * Runs inside a transaction when a new output-link edge is created in the diagram, and keeps the
 * page's link resource in step with that edge. It first works out a target path from the edge's
 * source and target nodes. Then one of three things happens: an existing edge only gets its
 * duplicate index or migrated path, or a realized source gets its link created or updated,
 * possibly after the user agrees to retarget and the item's other edges are deleted. The create
 * and update subcommands it runs are kept in fields so undo can reverse them before the
 * transactional undo. Redo repeats the whole execution.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.extensible.ProjectHandle;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.CreateOutputLinkResourceCommand;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.UpdateFacesOutputLinkResourceCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.WebTargetTypeUtilities;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesOutputHandle;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

/**
 * Handles creating faces output link edges.  The target path of the link is computed from the
 * source and target nodes of the new edge.
 */
public class CreateFacesOutputLinkEdgeCommand extends AbstractTransactionalCommand implements IWorkspaceLockMarker
{
  /**
   * Supplies the new edge, the source, and the parameters "existing edge", "source reference" and
   * "source node item" that choose the branch taken in doExecuteWithResult.
   */
  private final CreateRelationshipRequest request;
  /**
   * Set only when the matching resource command was run; null means doUndo has nothing of that
   * kind to reverse.
   */
  private CreateOutputLinkResourceCommand createLink;
  private UpdateFacesOutputLinkResourceCommand updateLink;
  /**
   * Starts false, so the first retarget shows the dialog; once the user agrees it stays true, and
   * later executions such as redo retarget without asking again.
   */
  private boolean askedRetargetAndAffirmative = false;

  /**
   * Sole constructor.
   *
   * @param label A label for use if the command is added to the undo/redo stack.
   * @param request The creation request.  The new element is an MEdge object.
   */
  public CreateFacesOutputLinkEdgeCommand(final String label, final CreateRelationshipRequest request)
  {
    // The files of the elements to edit are handed to the transactional base as the workspace
    // files this command touches.
    super(request.getEditingDomain(), label, getWorkspaceFiles(request.getElementsToEdit()));
    this.request = request;
  }

  /**
   * Creates, updates or retargets the output link behind the new edge.
   */
  protected CommandResult doExecuteWithResult(final IProgressMonitor progressMonitor, final IAdaptable info) throws ExecutionException
  {
    // The request's new element must be an MEdge, or this cast throws.
    final MEdge edge = (MEdge) request.getNewElement();
    MNode target = edge.getTarget();
    MNode source = edge.getSource();
    
    // Default path for the link; the migration branch and an unrealized target replace it.
    String targetPath = WebTargetTypeUtilities.getTargetNodePath(source, target);
    // A missing "existing edge" parameter counts as false, so the edge is treated as new.
    Boolean isExisting = (Boolean) request.getParameter("existing edge");
    if (isExisting != null && isExisting.booleanValue()) 
    {
      if (target.isRealized())
      {
        // The "source reference" parameter is dereferenced with no null check, so callers must
        // supply it whenever an existing edge has a realized target.
        SourceReference ref = (SourceReference) request.getParameter("source reference");
        Integer numDupEdges = (Integer) ref.getParameter("web.dup.index");
  
        if (numDupEdges != null)
        {
          // If updating the named property reports false, a new property with the same name and
          // value is appended to the edge instead.
          if (!WebProvider.updateStringProperty("web.dup.index", numDupEdges.toString(), edge))
          {
            Property prop = DiagramModelFactory.eINSTANCE.createProperty();
            prop.setName("web.dup.index");
            prop.setValue(numDupEdges.toString());
            edge.getPersistedProperties().add(prop);
          }
        }
      }
      else if (request.getSource() instanceof Item)
      {
        // If the edge exists and the target node is unrealized, then we are migrating an existing edge and thus
        // need to update its destination path.
        Item item = (Item) request.getSource();
        // The handle class is looked up by name once and cached in the shared static field; a
        // missing class surfaces as NoClassDefFoundError.
        Class handleClass = linkHandleClass;
        if(handleClass == null) {
          try {
            handleClass = Class.forName("com.ibm.etools.model2.faces.index.webtools.LinkToFacesOutputHandle");
          } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
          }
          linkHandleClass = handleClass;
        }
        LinkToFacesOutputHandle handle = (LinkToFacesOutputHandle) item.getAdapter(handleClass);
        if (handle != null)
        {
          // An empty raw link keeps the computed path and leaves the node's path property
          // untouched.
          String to = handle.getRawLink();
          if(!"".equals(to)) {
            IPath temp = new Path(to);
            String[] segs = temp.segments();
            // Example: raw link "faces/pages/a.jsp" has segments faces, pages, a.jsp; the loop
            // builds "pages/a.jsp/" and the trim gives "pages/a.jsp". A one-segment link yields
            // "".
            targetPath = "";
            // We drop the first segment of the raw link.
            for(int i=1; i<segs.length; i++) {
              targetPath += segs[i] + "/";
            }
            if(targetPath.length() > 0 && targetPath.endsWith("/")) {
              targetPath = targetPath.substring(0, targetPath.length() - 1);
            }
            
            // Record the raw link as the path property of the target node
            WebProvider.updateStringProperty("web.path.key", to, target);          
          }
        }
      }
    }
    else if (source.isRealized())
    {
      //If target isn't realized, then need to set the path to an empty
      // path, so that the edge resolves to the file selected by the user, regardless of which 
      // file the diagram is under.
      if ( !target.isRealized() ) targetPath = "";
      
      // Collects the item's edges that lead to a target other than this edge's target; these are
      // the edges deleted when retargeting goes ahead.
      List existingEdges = new ArrayList();
      boolean retargettingEdge = false;
      NodeItem sourceItem = (NodeItem)request.getParameter("source node item");
      if (sourceItem != null) {
        List itemTarges = EdgeGeneratorService.getInstance().getItemsEdges(sourceItem);
        for (Iterator iter = itemTarges.iterator(); iter.hasNext();) {
          MEdge existingEdge = (MEdge) iter.next();
          if (!target.equals(existingEdge.getTarget())) {
            retargettingEdge = true;
            existingEdges.add(existingEdge);
          }
        }
        
        // Even when no edge points elsewhere, the link's own target may differ from the node it is
        // now drawn to. Only HTML and project targets are compared; any other kind leaves
        // retargeting off.
        if (!retargettingEdge) {
          // if the item has no edges, then items target may have changed
          // still have to consider this a retarget.
          Class handleClass = linkHandleClass;
          if(handleClass == null) {
            try {
              handleClass = Class.forName("com.ibm.etools.model2.faces.index.webtools.LinkToFacesOutputHandle");
            } catch(ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
            }
            linkHandleClass = handleClass;
          }
          LinkToFacesOutputHandle handle = (LinkToFacesOutputHandle) sourceItem.getAdapter(handleClass);
          if (handle != null) {
            IHandle itemsTarget = handle.getTarget();
            if (itemsTarget instanceof HTMLHandle) {
              MNode currentTarget = edge.getTarget();
              Class htmlClass = htmlHandleClass;
              if(htmlClass == null) {
                try {
                  htmlClass = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle");
                } catch(ClassNotFoundException e) {
                  throw new NoClassDefFoundError(e.getMessage());
                }
                htmlHandleClass = htmlClass;
              }
              // Retargeting is needed when the link's HTML target differs from the handle the new
              // target node adapts to.
              retargettingEdge = !itemsTarget.equals(currentTarget.getAdapter(htmlClass));              
            } else if (itemsTarget instanceof ProjectHandle) {
              MNode currentTarget = edge.getTarget();
              Class projectClass = projectHandleClass;
              if(projectClass == null) {
                try {
                  projectClass = Class.forName("com.ibm.etools.image.extensible.ProjectHandle");
                } catch(ClassNotFoundException e) {
                  throw new NoClassDefFoundError(e.getMessage());
                }
                projectHandleClass = projectClass;
              }
              retargettingEdge = !itemsTarget.equals(currentTarget.getAdapter(projectClass));                
            }
          }
        }
      }
      
      if (retargettingEdge) {
        // The dialog is shown only while no earlier retarget was approved.
        boolean allowRetarget = !askedRetargetAndAffirmative ? WebProvider.allowRetargetDialog() : askedRetargetAndAffirmative;
        if (allowRetarget) {
          askedRetargetAndAffirmative = true;
          for (Iterator iter = existingEdges.iterator(); iter.hasNext();) {
            MEdge existingEdge = (MEdge) iter.next();    
            // Each old edge is destroyed without a confirmation request. The first failed deletion
            // stops the loop and its result is returned, but any deletions already run stay done.
            DestroyElementRequest req = new DestroyElementRequest(existingEdge, false);
            ICommand delCmd = existingEdge.getElementType().getEditCommand(req);
            delCmd.execute(progressMonitor, info);
            if (!delCmd.getCommandResult().getStatus().isOK()) {
              return delCmd.getCommandResult();
            }
          }
          
          Class handleClass = linkHandleClass;
          if(handleClass == null) {
            try {
              handleClass = Class.forName("com.ibm.etools.model2.faces.index.webtools.LinkToFacesOutputHandle");
            } catch(ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
            }
            linkHandleClass = handleClass;
          }
          LinkToFacesOutputHandle handle = (LinkToFacesOutputHandle) sourceItem.getAdapter(handleClass);
          if (handle != null)
          {
            String oldPath = handle.getRawLink();
            // The raw link is rewritten from its old value to the new target path.
            updateLink = new UpdateFacesOutputLinkResourceCommand(oldPath, targetPath, sourceItem, Collections.singletonList(oldPath));
            updateLink.execute(progressMonitor, info);

            if (!updateLink.getCommandResult().getStatus().isOK())
              return updateLink.getCommandResult();
          }
          
          // Record the index of this new edge among the other edges of the
          // same type from this source to the same target.
          int numDupEdges = 0;
          // Worked example: if two other edges of the same type already run from this source to
          // this target, the new edge gets index 2. The new edge itself is excluded by identity.
          List outputs = source.getOutput();
          for (Iterator iter = outputs.iterator(); iter.hasNext();)
          {
            MEdge possibleDup = (MEdge)iter.next();
            if (possibleDup != edge &&
                edge.getType().equals(possibleDup.getType()) &&
                target.equals(possibleDup.getTarget()))
                numDupEdges++;
          }
          Property prop = DiagramModelFactory.eINSTANCE.createProperty();
          prop.setName("web.dup.index");
          prop.setValue(Integer.toString(numDupEdges));
          edge.getPersistedProperties().add(prop);
          edge.refreshRealization();
          // Returning here skips the create/update and duplicate counting below, which this branch
          // has already done.
          return CommandResult.newOKCommandResult();
        }
        else
        {
          // Declining the dialog cancels before any edge is deleted or any link changed.
          progressMonitor.setCanceled(true);
          return CommandResult.newCancelledCommandResult();
        }
      }

      // If we get here, then we aren't changing targets
      if (target.isRealized())
      {
        if (sourceItem == null)
        {
          createLink = new CreateOutputLinkResourceCommand(source, true);
          createLink.setPath(targetPath.toString());
          createLink.execute(progressMonitor, info);
  
          if (!createLink.getCommandResult().getStatus().isOK())
            return createLink.getCommandResult();
        }
        else
        {
          Class handleClass = linkHandleClass;
          if(handleClass == null) {
            try {
              handleClass = Class.forName("com.ibm.etools.model2.faces.index.webtools.LinkToFacesOutputHandle");
            } catch(ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
            }
            linkHandleClass = handleClass;
          }
          LinkToFacesOutputHandle handle = (LinkToFacesOutputHandle) sourceItem.getAdapter(handleClass);
          if (handle != null)
          {
            String oldPath = handle.getRawLink();
            updateLink = new UpdateFacesOutputLinkResourceCommand(oldPath, targetPath, sourceItem, Collections.singletonList(oldPath));
            updateLink.execute(progressMonitor, info);

            if (!updateLink.getCommandResult().getStatus().isOK())
              return updateLink.getCommandResult();
          }
        }
      }
      
      // Record the index of this new edge among the other edges of the
      // same type from this source to the same target.
      int numDupEdges = 0;
      List outputs = source.getOutput();
      for (Iterator iter = outputs.iterator(); iter.hasNext();)
      {
        MEdge possibleDup = (MEdge)iter.next();
        if (possibleDup != edge &&
            edge.getType().equals(possibleDup.getType()) &&
            target.equals(possibleDup.getTarget()))
            numDupEdges++;
      }
      Property prop = DiagramModelFactory.eINSTANCE.createProperty();
      prop.setName("web.dup.index");
      prop.setValue(Integer.toString(numDupEdges));
      edge.getPersistedProperties().add(prop);
    }

    // Reached when an existing edge was handled, when the source is unrealized, or after the
    // non-retarget path.
    edge.refreshRealization();
    return CommandResult.newOKCommandResult();
  }

  /**
   * Undoes the link resource changes, then passes the undo call on.
   */
  protected IStatus doUndo(final IProgressMonitor monitor, final IAdaptable info) throws ExecutionException
  {
    // Resource changes are reversed first, create before update, and only then does the base undo
    // roll back the transaction's model changes.
    if (createLink != null)
      createLink.undo(monitor, info);
    if (updateLink != null)
      updateLink.undo(monitor, info);

    return super.doUndo(monitor, info);
  }
  
  /**
   * Passes a redo call on, then executes the command again.
   */
  protected IStatus doRedo(final IProgressMonitor monitor, final IAdaptable info) throws ExecutionException
  {
    // The status returned is the base redo's; the result of re-executing is ignored. Re-execution
    // runs the resource commands again and replaces the stored createLink and updateLink.
    IStatus status = super.doRedo(monitor, info);
    
    doExecuteWithResult(monitor, info);
    
    return status;
  }

  /**
   * Classes loaded lazily by name on first use and shared by every instance of this command.
   */
  static Class linkHandleClass;
  static Class htmlHandleClass;
  static Class projectHandleClass;
}
