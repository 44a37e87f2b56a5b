/*
 * Builds one composite command that renames a Faces action node in a diagram and keeps the parts
 * that depend on that name in line. The constructor works out the old bean and action names,
 * either from a FacesAction adapter on the node or by splitting its stored name property. It
 * splits the new value the same way. It then composes, in order: the rename itself, a
 * name-property update only when the bean or action changed, a retarget of each incoming edge, an
 * update of each outcome sub-item, and a compartment refresh. The rename and the outcome updates
 * share one CommandExecutionAprover instance.
 */
package com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.edges.RetargetFacesEdgeCompositeCommand;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.UpdateFacesActionNodeNameProperty;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.UpdateFacesActionOutcomeSubItemCommand;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.RefreshCompartmentsCommand;
import com.ibm.etools.references.web.faces.FacesAction;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Renaming Faces Action Node Composite Command
 */
public class RenameFacesActionNodeCompositeCommand extends CompositeCommand {

	/**
	 * Constructor
	 * @param req
	 */
	public RenameFacesActionNodeCompositeCommand(SetRequest req) {
		super(ResourceHandler.RenameFacesAction);
		// The element being edited sits inside the node, so its container is the action node being
		// renamed.
		MNode node = (MNode) req.getElementToEdit().eContainer();
		String newValue = (String) req.getValue();
		String oldAction = null;
		String oldActionName = null;
		String oldBeanName = null;
		
		FacesAction facesActionHandle = (FacesAction)node.getAdapter(FacesAction.class);
		
		// Without an adapter, the stored name property is split instead. A single segment counts
		// as an action with an empty bean, so "bean.act" gives bean "bean" and action "act", while
		// "act" gives bean "" and action "act".
		if (facesActionHandle == null){
			oldAction = WebProvider.getStringProperty(
					"faces.action.node.name", node); //$NON-NLS-1$
			List<String> facesAction = FacesProvider.getNameSegments(oldAction);
			if (facesAction.size() > 1){
				oldBeanName = facesAction.get(0);
				oldActionName = facesAction.get(1);
			} else {
				oldBeanName = ""; //$NON-NLS-1$
				oldActionName = facesAction.get(0);
			}
			
		} else {
			oldAction = facesActionHandle.getBeanActionName();
			oldActionName = facesActionHandle.getActionName();
			oldBeanName = facesActionHandle.getBeanName();
		}
		
		// capture the new bean, and action names
		List<String> facesAction = FacesProvider.getNameSegments(newValue);
		// For the new value, a single segment leaves both names empty, so "act" gives bean "" and
		// action "".
		String newActionName = ""; //$NON-NLS-1$
		String newBeanName;
		if (facesAction.size() > 1) {
			newBeanName = facesAction.get(0);
			newActionName = facesAction.get(1);
		} else {
			newBeanName = ""; //$NON-NLS-1$
		}
	
		//approval shared by the rename command and the outcome subitem commands
		CommandExecutionAprover updateOutcomeSubItems = new CommandExecutionAprover();
		
		
		// The same approver object is passed to each outcome sub-item command below, tying their
		// execution to this rename command.
		compose(new RenameFacesActionNodeCommand(req, updateOutcomeSubItems));
	
		//if the bean or action names have changed
		if (!oldBeanName.equals(newBeanName) ||
				!oldActionName.equals(newActionName)){
			// Composed only when at least one of the two segments differs, so a rename that keeps
			// both bean and action names leaves the property alone.
			compose(new UpdateFacesActionNodeNameProperty(node, newValue));
		}
		
		//update incoming links to this action
		List<MEdge> inputEdges = node.getInput();
		Iterator<MEdge> iter = inputEdges.iterator();
		while (iter.hasNext()){
			// Each incoming edge is reoriented with this node as both the old and the new target,
			// so its edge command re-resolves the link against the renamed action.
			MEdge edge = iter.next();
			//retarget incoming edges to this node
			ReorientRelationshipRequest reorient = new ReorientRelationshipRequest(
					edge, node, node, ReorientRelationshipRequest.REORIENT_TARGET);
			RetargetFacesEdgeCompositeCommand retargetEdge = new RetargetFacesEdgeCompositeCommand(reorient);
            compose(retargetEdge);
		}
		
		EList<EObject> subOutcomes = getSubItems(node);
		Iterator<EObject> iter1 = subOutcomes.iterator();
		while (iter1.hasNext()){
			// Each outcome command receives the old full action string and the new value, so it
			// can match the old name and replace it.
			SubItem subOutcome = (SubItem)iter1.next();
			UpdateFacesActionOutcomeSubItemCommand outcomeCommand = 
				new UpdateFacesActionOutcomeSubItemCommand(subOutcome, newValue, oldAction, updateOutcomeSubItems);
			compose(outcomeCommand);
		}
		
		// Composed last so the compartments are refreshed after all the changes above.
		compose (new RefreshCompartmentsCommand(node));
		
	}
	
	
		/**
		 * Get the SubItems for outcomes from this action node
		 * 
		 * @return the EList<EObject> of outcome subItem objects
		 */
		private EList<EObject> getSubItems(MNode node) {
			BasicEList list = new BasicEList();
			EList<Compartment> compartments = node.getCompartments();
			// Only the second compartment is searched, so a node with zero or one compartment
			// yields an empty list.
			if (compartments.size() > 1) {
				Compartment compartment = (Compartment) compartments.get(1);

				EList<NodeItem> items = compartment.getItems();
				for (int i = 0; i < items.size(); i++) {
					Item item = (Item) items.get(i);
					EList<EObject> subItems = item.eContents();

					for (int j = 0; j < subItems.size(); j++) {
						// Only direct children that are Items with the outcome sub-item type
						// string are collected; other children are skipped.
						EObject subItem = (EObject) subItems.get(j);
						if (subItem instanceof Item
								&& "com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem"
										.equals(((Item) subItem).getType())) {
							list.add(subItem);
						}
					}
				}

				return list;
			}

			return list;
		}

}
