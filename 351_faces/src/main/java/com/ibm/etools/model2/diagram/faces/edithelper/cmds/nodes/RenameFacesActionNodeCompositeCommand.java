/*
 * Builds the ordered list of commands run by one direct edit of a Faces action node. It composes
 * RenameFacesActionNodeCommand first. If the bean or action part changed, a name property update
 * follows. Then it adds a retarget command for each input edge and an update for each action
 * outcome sub-item, and ends with a compartment refresh. One CommandExecutionAprover is shared by
 * the rename command and every outcome command, so the user's answer in the rename dialog reaches
 * the outcome updates.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.edges.RetargetFacesEdgeCompositeCommand;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.UpdateFacesActionNodeNameProperty;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.UpdateFacesActionOutcomeSubItemCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.resource.cmds.RefreshCompartmentsCommand;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Composite command to rename a Faces action node.
 */
public class RenameFacesActionNodeCompositeCommand extends CompositeCommand {
	/**
	 * The constructor which creates a set of commands to rename a Faces action node.
	 * 
	 * @param req The set request from the direct edit policy
	 */
	public RenameFacesActionNodeCompositeCommand(SetRequest req) {
		super(ResourceHandler.RenameFacesAction);
		
		MNode node = (MNode)req.getElementToEdit().eContainer();
		String newValue = (String) req.getValue();
		String oldAction = null;
		String oldActionName = null;
		String oldBeanName = null;
		FacesActionHandle facesActionHandle = (FacesActionHandle) node.getAdapter(FacesActionHandle.class);
		// Without a handle, the old values come from the node's stored name property; a single
		// segment is the action name and leaves the old bean name empty.
		if (facesActionHandle == null){
			oldAction = FacesProvider.getStringProperty("faces.action.node.name", node);
			List facesAction = FacesProvider.getNameSegments(oldAction);
			if (facesAction.size() > 1){
				oldBeanName = (String) facesAction.get(0);
				oldActionName = (String) facesAction.get(1);
			}
			else{
				oldBeanName = "";
				oldActionName = (String) facesAction.get(0);
			}
		}
		else{
			// With a handle, the full old name, the action and the bean all come from it;
			// oldAction is later passed to each outcome command.
			oldAction = facesActionHandle.getName();
			oldActionName = facesActionHandle.getActionName();
			oldBeanName = facesActionHandle.getBeanName();
		}
		String newActionName = "";
		String newBeanName = "";
		// Fewer than two segments leave both new names empty.
		List facesAction = FacesProvider.getNameSegments(newValue);
		if (facesAction.size() > 1){
			newBeanName = (String) facesAction.get(0);
			newActionName = (String) facesAction.get(1);
		}
		CommandExecutionAprover updateOutcomeSubItems = new CommandExecutionAprover();
		// Composed first, so the rename command sets the approver before the outcome commands
		// composed below execute.
		compose(new RenameFacesActionNodeCommand(req, updateOutcomeSubItems));

		// only update the name property when the bean or action name changes
		if (!oldBeanName.equals(newBeanName) || !oldActionName.equals(newActionName)) {
			compose(new UpdateFacesActionNodeNameProperty(node, newValue));
		}

		List inputEdges = node.getInput();
		for (Iterator iter = inputEdges.iterator(); iter.hasNext();) {
			MEdge edge = (MEdge) iter.next();
			// Each incoming edge is reoriented onto the same node, so the retarget command handles
			// it against the renamed action.
			ReorientRelationshipRequest reorient = new ReorientRelationshipRequest(edge, node, node, ReorientRelationshipRequest.REORIENT_TARGET);
			RetargetFacesEdgeCompositeCommand retargetEdge = new RetargetFacesEdgeCompositeCommand(reorient);
			compose(retargetEdge);
		}

		EList subOutcomes = getSubItems(node);
		for (Iterator iter = subOutcomes.iterator(); iter.hasNext();) {
			SubItem subOutcome = (SubItem) iter.next();
			UpdateFacesActionOutcomeSubItemCommand outcomeCommand = new UpdateFacesActionOutcomeSubItemCommand(subOutcome, newValue, oldAction,  updateOutcomeSubItems);
			compose(outcomeCommand);
		}
		// Composed last, so the compartments are refreshed after every other change.
		compose(new RefreshCompartmentsCommand(node));
	}

	/**
	 * Collects only direct children of items in the node's second compartment whose type is the
	 * Faces action outcome sub-item. A node with fewer than two compartments yields an empty list.
	 */
	private EList getSubItems(MNode node) {
		EList ret = new BasicEList();
			
		EList compartments = node.getCompartments();
		if (compartments.size() > 1) {
			Compartment compartment = (Compartment) compartments.get(1);
			EList items = compartment.getItems();
			for (int i = 0; i < items.size(); i++) {
				Item item = (Item) items.get(i);
				EList subItems = item.eContents();
				for (int j = 0; j < subItems.size(); j++) {
					EObject subItem = (EObject) subItems.get(j);
					if ((subItem instanceof Item) && "com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem".equals(((Item)subItem).getType())) {
						ret.add(subItem);
					}					
				}
			}
			return ret;
		}
		else {
			return ret;
		}
	}
}
