package com.ibm.etools.pacdesign.common.diagram.builder;

import com.ibm.etools.pacdesign.common.MapUMLtoEltPacD;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;

import java.util.List;

import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Model;

/**
 * Builder for communication diagrams; nodes live inside the CommunicationCompartment of the
 * CommunicationFrame rather than directly under the diagram.
 */
public class CommunicationDiagramBuilder extends DiagramBuilder {

	public static final String copyright = "Licensed Materials - Property of Example\n" + "5725-H03\n" + "(C) Copyright Example Corp. 2015.   All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The constructor only stores its arguments; the diagram itself is created later in
	 * createDiagramObject.
	 */
	public CommunicationDiagramBuilder(final Model mod, final MapUMLtoEltPacD entpacdUML, final GraphePacD gr, final int coefEspace) {
		mapEltUMLtoEltpacd = entpacdUML;
		model = mod;
		graphe = gr;
		coeffEspace = coefEspace;
	}

	@Override
	public void formatEdge(final Edge edge) {
		super.formatEdge(edge);
	}

	@Override
	public Node getNodeFromElement(final Element eltUML) {
		final List<Node> lstNode = getDiagramNodes();
		Node node = null;
		// Scans every node with no early exit, so when several nodes show the same element the
		// last one wins; returns null when none match.
		for (int i = 0; i < lstNode.size(); i++)
			if (lstNode.get(i).getElement().equals(eltUML))
				node = lstNode.get(i);
		return node;
	}

	@Override
	public List<Node> getDiagramNodes() {

		// Get the communication compartment of the DiagramObject
		final Node interactionNode = getCommunicationCompartmentNode();

		// Get the list of node contained in the compartment
		final List<Node> lst = interactionNode.getPersistedChildren();

		return lst;

	}

	/**
	 * This method returns the node representing the CommunicationCompartment
	 * View.
	 * 
	 * @return the CommunicationCompartment node
	 */
	public Node getCommunicationCompartmentNode() {

		// Get Communication Frame containing the Communication Compartment
		final Node communicationNode = (Node) UMLModeler.getInstance().getChildView(diagram, "CommunicationFrame");

		// Get Communication Compartment
		final Node communicationCompartmentNode = (Node) UMLModeler.getInstance().getChildView(communicationNode, "CommunicationCompartment");

		// Persist the node in order to get the elements contained in the
		// compartment
		communicationCompartmentNode.persistChildren();

		return communicationCompartmentNode;
	}

	/**
	 * Persist all node needed to insert texte node in diagram
	 */
	@Override
	protected void persistElement() {
		super.persistElement();
		// The compartment children are persisted after the base class persists its elements, so
		// the text nodes inserted in the compartment are saved too.
		Node n = getCommunicationCompartmentNode();
		n.persistChildren();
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
		// Text nodes go into the compartment, not the diagram root.
		addTexteNodes(getCommunicationCompartmentNode());
	}

	/**
	 * Method used to create the initial diagram (container class) representing the diagram.
	 */
	@Override
	protected void createDiagramObject() {

		// Get the package hierarchy (packages containing the diagram)
		final org.eclipse.uml2.uml.Package pack = (org.eclipse.uml2.uml.Package) model.getPackagedElements().get(0);

		// Get the collaboration element (containing the interaction)
		final Collaboration colla = (Collaboration) pack.getPackagedElements().get(0);

		// Get the interaction to which the diagram is associated
		final Interaction inter = (Interaction) colla.getOwnedBehaviors().get(0);

		// Create the diagram
		diagram = UMLModeler.getInstance().createDiagram(inter, 2, inter);

		// Set the name to the diagram
		if (diagram != null) {
			diagram.setName(graphe.getNomGraphe());
			// Layout runs only when creation succeeded; a null diagram is left for the command to
			// detect.
			UMLModeler.getInstance().layout(diagram, 0);
		}
	}
}
