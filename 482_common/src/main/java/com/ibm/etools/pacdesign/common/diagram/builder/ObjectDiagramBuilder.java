package com.ibm.etools.pacdesign.common.diagram.builder;

import com.ibm.etools.pacdesign.common.modelpacd.EltPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;
import com.ibm.etools.pacdesign.common.modelpacd.LienPacD;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.InstanceValue;
import org.eclipse.uml2.uml.Slot;

/**
 * A concrete implementation of DiagramBuilder for Object Diagrams
 * 
 */

//-------------------------
/**
 * This class extends the Diagram Builder and is used to create Object Diagrams
 */
//-------------------------

@SuppressWarnings("unchecked")
public abstract class ObjectDiagramBuilder extends DiagramBuilder {

	/**
	 * Object diagrams: instance specifications typed by a class become nodes, and those typed by
	 * an Association become edges.
	 */
	public static final String copyright = "Licensed Materials - Property of Example\n" + "5725-H03\n" + "(C) Copyright Example Corp. 2015.   All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// -------------------------
	/**
	 * Creates the references links.
	 */
	// -------------------------
	@Override
	public void addEdges() {

		// Get all elements to be created on the diagram
		Set<Element> elements = mapEltUMLtoEltpacd.getAllEltUML();
		Iterator<Element> iter = elements.iterator();

		while (iter.hasNext()) {
			final Element elt = iter.next();
			if (elt instanceof InstanceSpecification) {
				final InstanceSpecification instSpe = (InstanceSpecification) elt;
				// Only the first classifier decides whether the instance is an association link or
				// a node.
				if (instSpe.getClassifiers().get(0) instanceof Association) {
					List<Slot> lstElt = instSpe.getSlots();
					// An association instance is expected to have two slots, each holding an
					// InstanceValue as its first value; fewer slots or values throw.
					InstanceValue instValue1 = (InstanceValue) lstElt.get(0).getValues().get(0);
					InstanceValue instValue2 = (InstanceValue) lstElt.get(1).getValues().get(0);
					InstanceSpecification instSpe1 = instValue1.getInstance();
					InstanceSpecification instSpe2 = instValue2.getInstance();

					// Get the two nodes
					Node node1 = null;
					Node node2 = null;
					// Ends are looked up among nodes already placed, so addNodes must run before
					// this step.
					node1 = getNodeFromElement(instSpe1);
					node2 = getNodeFromElement(instSpe2);

					// Create the association edge
					Edge edge = UMLModeler.getInstance().createEdge(node2, node1, elt);

					// Set the edge name to the label
					setEdgeName(edge, elt);

					// Uses the first PAC Design element mapped to this UML element, which must be
					// a LienPacD.
					edgeFormat(edge, (LienPacD) mapEltUMLtoEltpacd.getEltPacDesignFromUML(elt).get(0));

					diagram.insertEdge(edge);
				}
			}
		}
	}

	/**
	 * Format the edge
	 */
	public Edge edgeFormat(Edge edge, LienPacD lien) {
		// Assumes the edge has at least three persisted children; index 0 is the name label, which
		// setEdgeName may show.
		List<View> edgeContent = edge.getPersistedChildren();

		// Hide the second and third children of the edge
		edgeContent.get(1).setVisible(false);
		edgeContent.get(2).setVisible(false);

		List<int[]> lstBendPoint = new ArrayList<>();
		for (int i = 0; i < lien.getPoints().size(); i++) {
			// Get the position x and y of the point and multiply the output
			// with the coefficient espace
			final int x = ((Point) lien.getPoints().get(i)).x * coeffEspace;
			final int y = ((Point) lien.getPoints().get(i)).y * coeffEspace;

			// Add the point coordinates to the list of BendPoints
			lstBendPoint.add(new int[] { x, y });
		}
		// Set the edge bend points
		setEdgeBendpoints(edge, lstBendPoint);
		return edge;
	}

	/**
	 * Set the edge name from the label of the link
	 */
	public Edge setEdgeName(Edge edge, Element elt) {
		// Get lien
		List<EltPacD> listLien = mapEltUMLtoEltpacd.getEltPacDesignFromUML(elt);

		// Get the liaison name
		String name = ((LienPacD) listLien.get(0)).getLabel();

		// Check if a name has been defined
		if (name != null && !name.equals("")) {
			((InstanceSpecification) ((Node) edge.getChildren().get(0)).getElement()).setName(name);
			((Node) edge.getChildren().get(0)).setVisible(true);
		}
		return edge;
	}

	// -------------------------
	/**
	 * Adds the nodes of the instance specifications that are not instances of
	 * an association. Inherits from DiagramBuilder.
	 */
	// -------------------------
	@Override
	public void addNodes() {
		// Get all elements to be created on the diagram
		Set<Element> elements = mapEltUMLtoEltpacd.getAllEltUML();
		Iterator<Element> iter = elements.iterator();

		while (iter.hasNext()) {
			final Element elt = iter.next();
			if (elt instanceof InstanceSpecification) {
				final InstanceSpecification instSpe = (InstanceSpecification) elt;
				// Check if the instance is an instance of an association or a
				// node instance
				if (!(instSpe.getClassifiers().get(0) instanceof Association))
					addNode(instSpe);
			}

		}
	}

	/**
	 * Method used to place the different element.
	 */
	@Override
	public void placeNode(final Node node, final EntPacDesign ent) {
		super.placeNode(node, ent);
		// Structure compartments are hidden after the base placement, so instance nodes show only
		// their header.
		List<View> lstElt = node.getPersistedChildren();
		for (int i = 0; i < lstElt.size(); i++)
			if (lstElt.get(i).getType().equals("InstanceStructureCompartment"))
				((Node) lstElt.get(i)).setVisible(false);
	}
}
