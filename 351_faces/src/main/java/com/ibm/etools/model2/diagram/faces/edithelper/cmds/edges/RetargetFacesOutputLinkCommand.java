/*
 * Reorients an output-link edge to a new end by rewriting the raw link in the page item behind it.
 * When the edge's source is realized, it computes the path to the new target node and finds the
 * item that generated the edge. It then runs an update command that replaces the old raw link with
 * that path. The update command is stored so undo can reverse it, and redo simply runs the
 * execution again.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.commands.ReorientEdgeCommand;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.UpdateFacesOutputLinkResourceCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.WebTargetTypeUtilities;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesOutputHandle;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

/**
 * Handles retargeting a faces output link to another destination.
 */
public class RetargetFacesOutputLinkCommand extends AbstractCommand implements IWorkspaceLockMarker
{
  private final ReorientRelationshipRequest req;
  /**
   * Stays null unless a link handle was found, in which case undo does nothing.
   */
  private UpdateFacesOutputLinkResourceCommand updateResource;

  /**
   * Sole constructor.
   *
   * @param req The reorient request.  The Relationship element in the request is an MEdge object.
   */
  public RetargetFacesOutputLinkCommand(final ReorientRelationshipRequest req)
  {
    super(Messages.UpdateHTMLLink);
    this.req = req;
  }

  /**
   * Executes the command.
   */
  protected CommandResult doExecuteWithResult(final IProgressMonitor progressMonitor, final IAdaptable info) throws ExecutionException
  {
    MEdge edge = (MEdge)req.getRelationship();
    // An unrealized source changes nothing and still reports OK.
    if (edge.getSource().isRealized())
    {
      // The path is computed against the requested new end, not the edge's current target.
      String targetPath = WebTargetTypeUtilities.getTargetNodePath(edge.getSource(), ReorientEdgeCommand.getTargetNode(req.getNewRelationshipEnd()));
      // The item is searched for among the source node's compartments; if none produced this edge,
      // the command succeeds without changes.
      Item item = EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(), edge);
      
      if (item != null)
      {
        // The class is looked up by name once and then cached in this class's own static field,
        // apart from the one in the create command.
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
          String oldPath = handle.getRawLink();
          updateResource = new UpdateFacesOutputLinkResourceCommand(oldPath, targetPath, item, Collections.singletonList(oldPath));
          updateResource.execute(progressMonitor, info);

          // A failed update's result is passed back unchanged.
          if (!updateResource.getCommandResult().getStatus().isOK())
            return updateResource.getCommandResult();
        }
      }
    }
    return CommandResult.newOKCommandResult();
  }

  /**
   * Reexecutes the command.
   */
  protected CommandResult doRedoWithResult(final IProgressMonitor progressMonitor, final IAdaptable info) throws ExecutionException
  {
    // Redo repeats the lookup and update, replacing the stored update command.
    return doExecuteWithResult(progressMonitor, info);
  }

  /**
   * Undoes the command.
   */
  protected CommandResult doUndoWithResult(final IProgressMonitor progressMonitor, final IAdaptable info) throws ExecutionException
  {
    // Undo reports OK whether or not an update was reversed.
    if (updateResource != null)
      updateResource.undo(progressMonitor, info);

    return CommandResult.newOKCommandResult();
  }

  static Class linkHandleClass;
}
