/*
 * Adds commands that keep the Faces resource in step with diagram edits on action-invocation
 * edges, hooked into GMF edit-helper advice. A reorient is handed to a retarget composite command.
 * Destroying an edge finds the item that produced it and, unless that item is itself selected for
 * deletion, queues a resource update built from an empty action and target. A new edge is vetoed
 * when the source item's link handle rules out an action binding.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.edges;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.edges.CreateFacesActionInvocationEdgeCompositeCommand;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.edges.RetargetFacesEdgeCompositeCommand;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.UpdateFacesActionInvocationResourceCommand;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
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

public class FacesActionInvocationEdgeAdvice extends AbstractEditHelperAdvice {

  /**
   * Runs before the main edit, and a null return adds no command. Only reorient requests, and
   * destroy requests on an MEdge whose item resolves and is unselected, yield a command.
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
        MNode sourceNode = edge.getSource();
        if (sourceNode != null) {
          // The lookup needs a source node, so an edge without one falls through to null. The
          // search covers only that node's links compartment, and item is null when no entry
          // produced the edge.
          Compartment links = WebProvider.getLinksCompartment(sourceNode );
          Item item = EdgeGeneratorService.getInstance().getEdgesItem(
              Collections.singletonList(links), edge);

          List resourceToDelete = (List) request
              .getParameter("resources to delete");
          List selectedResources = (List) request
              .getParameter("selected resources");
          // resourceToDelete may still be null here and is passed on as is. A missing item or
          // selection list means no update command.
          if (item != null && selectedResources != null) {
            // When the item is itself being deleted, the edge gets no separate update.
            if (selectedResources.contains(item))
              return null;

            TargetNodeAdapter adapter = new TargetNodeAdapter();
            NavRuleDescriptor descriptor = new NavRuleDescriptor();
            // The update receives an empty fromAction and an empty target path, not the edge's
            // current values.
            descriptor.setFromAction("");
            adapter.setTargetPath(""); 
            UpdateFacesActionInvocationResourceCommand update 
              = new UpdateFacesActionInvocationResourceCommand(sourceNode, item, descriptor, adapter,resourceToDelete);
            return update;
          }
        }
      }
    }
    return null;
  }

  /**
   * Only CreateRelationshipRequest gets a command here: either the create composite or an
   * unexecutable veto.
   */
  public ICommand getAfterEditCommand(IEditCommandRequest request) {
    
    if (request instanceof CreateRelationshipRequest) {
          
        // Each check below can only clear this flag. A source that is not an Item skips every
        // check and proceeds.
        boolean proceed= true;
        
        CreateRelationshipRequest req = (CreateRelationshipRequest)request;
        if(req.getSource() instanceof Item) {
            Item sourceItem = (Item)req.getSource(); 
            if(sourceItem!=null) {
                LinkToFacesActionHandle hdl = (LinkToFacesActionHandle)sourceItem.getAdapter(LinkToFacesActionHandle.class);
                if(hdl!=null) {
                    if(hdl.isStaticNavigation()) proceed=false;
                    else {
                        String act = hdl.getFromAction();
                        // Worked cases: an expression without a dot is rejected and one with a
                        // dot, such as bean.method, passes. A non-expression proceeds only when
                        // empty, so "" passes and "success" is rejected.
                        if(BindingUtil.isVblExpression(act)) {
                            if(act.indexOf('.')==-1) proceed = false; // only do this when we're given a method name.
                        } else if(act.length()!=0) proceed=false; // only do this for empty-EL
                    }
                    
                }
            }
            // UnexecutableCommand makes the whole create edit non-executable.
            if(!proceed) return UnexecutableCommand.INSTANCE;            
        }
        // The label binds the element type's display name into the localized message.
        return new CreateFacesActionInvocationEdgeCompositeCommand(
                NLS.bind(ResourceHandler.UpdateFacesActionInvocationX,req.getElementType().getDisplayName()) ,req);
    }
    return null;
  }
}
