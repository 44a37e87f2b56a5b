/*
 * Adds commands that keep faces-config navigation rules in step with diagram edits on
 * action-outcome edges, hooked into GMF edit-helper advice. A reorient is handed to the shared
 * retarget composite command. Destroying an edge resolves the item that produced it, plus its
 * parent when it is a SubItem. If neither is selected for deletion, a navigation-rule update is
 * queued with an empty target. Creating an edge returns a create composite command, except during
 * reverse engineering of the case described below.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.edges;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.diagram.model.internal.services.ReverseEngineerConstants;
import com.ibm.etools.jsf.facesconfig.emf.NavigationCaseType;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.edges.CreateFacesActionOutcomeEdgeCompositeCommand;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.edges.RetargetFacesEdgeCompositeCommand;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.UpdateNavigationRuleResourceCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;

import java.util.Collections;
import java.util.List;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.osgi.util.NLS;

public class FacesActionOutcomeEdgeAdvice extends AbstractEditHelperAdvice {

  /**
   * A null return adds no command. Only reorients, and destroys of an MEdge whose item resolves
   * and is not covered by the selection, get one.
   */
  public ICommand getBeforeEditCommand(IEditCommandRequest request) {

    if (request instanceof ReorientRelationshipRequest) {
      ReorientRelationshipRequest req = (ReorientRelationshipRequest) request;
      RetargetFacesEdgeCompositeCommand cmd = new RetargetFacesEdgeCompositeCommand(
          req);
      return cmd;
    } else if (request instanceof DestroyElementRequest) {
      DestroyElementRequest req = (DestroyElementRequest) request;
      if (req.getElementToDestroy() instanceof MEdge) {
        MEdge edge = (MEdge) req.getElementToDestroy();

        // The links compartment is taken from the edge's source node, and the item is searched for
        // only there.
        Compartment links = WebProvider.getLinksCompartment(edge.getSource());
        Item item = EdgeGeneratorService.getInstance().getEdgesItem(
            Collections.singletonList(links), edge);
        
        NodeItem parentItem = null;
        // A SubItem's parent is kept so that deleting the parent also counts as deleting this
        // outcome.
        if(item instanceof SubItem)
          parentItem = ((SubItem)item).getParent();

        List resourceToDelete = (List) request
            .getParameter("resources to delete");
        List selectedResources = (List) request
            .getParameter("selected resources");
        if (item != null && selectedResources != null) {
          // && binds tighter than ||, so this reads: item selected, or (parent exists and parent
          // selected). Either way the update is skipped.
          if(selectedResources.contains(item) || parentItem!=null && selectedResources.contains(parentItem))
            return null;
          // The TargetNodeAdapter holds a null node and an empty path, and an approver built with
          // true goes with the update. resourceToDelete comes straight from the request parameter.
          UpdateNavigationRuleResourceCommand update = new UpdateNavigationRuleResourceCommand(
              edge.getSource(), item, new TargetNodeAdapter(null, ""),
              resourceToDelete, new CommandExecutionAprover(true));
          return update;
        }
      }
    }
    return null;
  }

  public ICommand getAfterEditCommand(IEditCommandRequest request) {

    if (request instanceof CreateRelationshipRequest) {
      CreateRelationshipRequest req = (CreateRelationshipRequest) request;
      // Stays true unless the reverse-engineering check below clears it.
      boolean doExecute = true;

      // While reverse engineering, a navigation case without a from-view
      // element whose fromAction is null (not an empty string) is left
      // untouched, so no empty fromAction gets written into it.
      if (Boolean.TRUE.equals(req
          .getParameter(ReverseEngineerConstants.REVERSE_ENGINEERING))) {
        // The source reference is read only when the REVERSE_ENGINEERING parameter is exactly
        // Boolean.TRUE. A missing reference, a non-outcome item or a missing handle leaves
        // doExecute true.
        SourceReference ref = (SourceReference) req
            .getParameter("source reference");
        if (ref != null) {
          Item item = ref.getSource();
          if (FacesProvider.isActionOutcomeItem(item)) {
            NavigationCaseHandle navigationCaseHandle = (NavigationCaseHandle) item
                .getAdapter(NavigationCaseHandle.class);
            if (navigationCaseHandle != null) {
              if (!navigationCaseHandle.getNavigationRuleHandle().doesFromViewElementExist()) {
                NavigationCaseType navigationCase = navigationCaseHandle.getNavigationCase();
                if (navigationCase != null && navigationCase.getFromAction() == null)
                  doExecute = false;
              }
            }
          }
        }
      }
      // An unexecutable command makes the whole create request fail instead of writing an empty
      // fromAction.
      if (!doExecute) {
        return UnexecutableCommand.INSTANCE;
      }
      // The label binds the element type's display name into the localized outcome message.
      return new CreateFacesActionOutcomeEdgeCompositeCommand(NLS.bind(
          ResourceHandler.UpdateFacesOutcomeForX, req.getElementType()
              .getDisplayName()), req);
    }
    return null;
  }
}
