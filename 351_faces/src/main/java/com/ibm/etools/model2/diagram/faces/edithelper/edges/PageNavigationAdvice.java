/*
 * Adds commands that keep navigation rules in step with diagram edits on page-code outcome edges,
 * hooked into GMF edit-helper advice. Reorient and destroy follow the same path as the
 * action-outcome advice: retarget, or update the rule with an empty target unless the item or its
 * parent is selected for deletion. Creation goes through two independent checks that share one
 * proceed flag. The first applies during reverse engineering to page-code outcome items whose rule
 * has no from-view-id. The second runs when the source item's link handle is static or carries an
 * action it does not accept. If either check fails, the request is vetoed.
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
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.facesconfig.emf.NavigationRuleType;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.edges.CreatePageCodeOutcomeEdgeCompositeCommand;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.edges.RetargetFacesEdgeCompositeCommand;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.UpdateNavigationRuleResourceCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationRuleHandle;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle;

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

public class PageNavigationAdvice extends AbstractEditHelperAdvice {

  /**
   * Returns a retarget command for reorients. For a destroyed MEdge it returns an update command
   * only when the edge's item resolves and neither it nor its parent is among the selected
   * resources; otherwise it returns null.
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

        Compartment links = WebProvider.getLinksCompartment(edge.getSource());
        Item item = EdgeGeneratorService.getInstance().getEdgesItem(
            Collections.singletonList(links), edge);
        NodeItem parentItem = null;
        // The parent of a SubItem is tracked so that deleting the parent covers this edge too.
        if(item instanceof SubItem)
          parentItem = ((SubItem)item).getParent();

        List resourceToDelete = (List) request
            .getParameter("resources to delete");
        List selectedResources = (List) request
            .getParameter("selected resources");
        if (item != null && selectedResources != null) {
          // && binds tighter than ||, so a selected parent only counts when it exists.
          if(selectedResources.contains(item) || parentItem!=null && selectedResources.contains(parentItem))
            return null;
          // The update is given a null target node, an empty target path and an approver built
          // with true.
          UpdateNavigationRuleResourceCommand update = new UpdateNavigationRuleResourceCommand(
              edge.getSource(), item, new TargetNodeAdapter(null, ""),
              resourceToDelete,new CommandExecutionAprover(true));
          return update;
        }
      }
    }
    return null;
  }

  /**
   * Returns null for any request other than CreateRelationshipRequest.
   */
  public ICommand getAfterEditCommand(IEditCommandRequest request) {
    
    if (request instanceof CreateRelationshipRequest) {
      
        CreateRelationshipRequest req = (CreateRelationshipRequest)request;
        // Both checks below can only clear the flag, never reset it, so any single rejection wins.
        boolean proceed=true;
        // Only an explicit Boolean.TRUE parameter turns this check on. Outside reverse
        // engineering, a rule without a from-view-id does not block creation.
        if(Boolean.TRUE.equals(req.getParameter(ReverseEngineerConstants.REVERSE_ENGINEERING))) {
            SourceReference ref = (SourceReference)req.getParameter("source reference");
            if(ref != null) {
                Item item = ref.getSource();
                if(FacesProvider.isPageCodeOutcomeItem(item)) {
                     NavigationCaseHandle caseHandle =  (NavigationCaseHandle)item
                         .getAdapter(NavigationCaseHandle.class);
                     if(caseHandle!=null) {
                         // The case handle's parent is cast to the rule handle, and the rule's
                         // fromViewId is read from its model.
                         NavigationRuleHandle ruleHandle = (NavigationRuleHandle)caseHandle.getParent();
                         NavigationRuleType model = ruleHandle.getNavigationRule();
                         String from = model.getFromViewId();
                         // A null fromViewId blocks creation. An empty string does not, because
                         // only null is tested.
                         if(from==null) proceed=false;
                         
                     }
                }
            }
        }
        // A non-Item source skips this check, so the flag keeps whatever the first check left.
        if(req.getSource() instanceof Item) {
            Item sourceItem = (Item)req.getSource(); 
            if(sourceItem!=null) {
                LinkToFacesActionHandle hdl = (LinkToFacesActionHandle)sourceItem.getAdapter(LinkToFacesActionHandle.class);
                if(hdl!=null) {
                    if(hdl.isStaticNavigation()) proceed=false;
                    else {
                        String act = hdl.getFromAction();
                        // Same rules as for action invocation. An expression needs a dot, as in
                        // bean.method. A non-expression action proceeds only when empty: ""
                        // passes, "success" fails.
                        if(BindingUtil.isVblExpression(act)) {
                            if(act.indexOf('.')==-1) proceed = false; // only do this when we're given a method name.
                        } else if(act.length()!=0) proceed=false; // only do this for empty-EL
                    }
                    
                }
            }
        }
        // The label binds the element type's display name into the localized page-code outcome
        // message.
        if(proceed)
            return new CreatePageCodeOutcomeEdgeCompositeCommand(
                NLS.bind(ResourceHandler.UpdatePageCodeOutcomeForX,req.getElementType().getDisplayName()) ,req);
        // Returning the unexecutable command vetoes the create request rather than merely adding
        // nothing.
        return UnexecutableCommand.INSTANCE;
    }
    return null;
  }
}
