package com.ibm.etools.pacdesign.common.diagram.builder;

import com.ibm.etools.pacdesign.common.MapUMLtoEltPacD;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;

import java.util.List;

import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.StateMachine;

/**
 * Builder for state machine diagrams; nodes live in the Region view inside the Statemachine view.
 */
public class StateMachineDiagramBuilder extends DiagramBuilder {

	public static final String copyright = "Licensed Materials - Property of Example\n" + "5725-H03\n" + "(C) Copyright Example Corp. 2015.   All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public StateMachineDiagramBuilder(final Model mod, final MapUMLtoEltPacD entpacdUML, final GraphePacD gr, final int coefEspace) {
		mapEltUMLtoEltpacd = entpacdUML;
		model = mod;
		graphe = gr;
		coeffEspace = coefEspace;
	}

	@Override
	public Node getNodeFromElement(final Element eltUML) {
		final List<Node> lstNode = getDiagramNodes();
		Node node = null;
		// The last matching node wins; returns null when no node matches the element.
		for (int i = 0; i < lstNode.size(); i++)
			if (lstNode.get(i).getElement().equals(eltUML))
				node = lstNode.get(i);
		return node;
	}

	@Override
	public List<Node> getDiagramNodes() {

		// Get the region node of the state machine
		final Node regionNode = getRegionNode();

		// Get the list of elements in the region, persisted and transient
		final List<Node> lst = regionNode.getPersistedChildren();
		// Transient children are included so views not yet persisted can still be found; the
		// returned list is the region's persisted children list with the transient ones added to
		// it.
		lst.addAll(regionNode.getTransientChildren());

		return lst;
	}

	/**
	 * Method called from the parent class DiagramBuilder This method defines the
	 * steps to follow to add edges to the diagram.
	 */
	@Override
	protected void addEdges() {
		addReferencesEdges();
	}

	/**
	 * Method called from the parent class DiagramBuilder This method defines the
	 * steps to follow to add nodes to the diagram.
	 */
	@Override
	protected void addNodes() {
		// Text nodes are added to the region, not the diagram root.
		addTexteNodes(getRegionNode());
	}

	/**
	 * Method used to create the initial diagram (container class) representing the diagram.
	 */
	@Override
	protected void createDiagramObject() {

		// Get the package hierarchy (packages containing the diagram)
		final org.eclipse.uml2.uml.Package pack = (org.eclipse.uml2.uml.Package) model.getPackagedElements().get(0);

		// Get the state machine element
		final StateMachine stateMachine = (StateMachine) pack.getPackagedElements().get(0);

		// Create the diagram
		diagram = UMLModeler.getInstance().createDiagram(stateMachine, 3, stateMachine);

		// Set the name to the diagram
		if (diagram != null) {
			diagram.setName(graphe.getNomGraphe());
			// Layout runs only when the diagram was created; the command checks for null
			// afterwards.
			UMLModeler.getInstance().layout(diagram, 0);
		}
	}

	/**
	 * This method retrieves the node representing the region View of the
	 * state machine.
	 * 
	 * @return The region node
	 */
	public Node getRegionNode() {

		// Get the state machine node containing the region
		final Node stateMachineNode = (Node) UMLModeler.getInstance().getChildView(diagram, "Statemachine");

		// Get the region node
		final Node regionNode = (Node) UMLModeler.getInstance().getChildView(stateMachineNode, "Region");

		return regionNode;
	}
}
