package com.ibm.etools.pacdesign.common.diagram.builder;

import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.PackageableElement;

/**
 *  A concrete implementation of DiagramBuilder for Class Diagram
 * 
 */
@SuppressWarnings("unchecked")
public class ClassDiagramBuilder extends DiagramBuilder {

	public static final String copyright = "Licensed Materials - Property of Example\n" + "5725-H03\n" + "(C) Copyright Example Corp. 2015.   All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Add the constraints to the diagram
	 */
	public void addConstraints() {
		// The package is looked up by the name "pack" followed by the graph id, so it must have
		// been created under that exact name; a missing package makes pack null and the next line
		// throws.
		PackageableElement pack = model.getPackagedElement("pack" + graphe.getIdGraphe());
		EList<Element> elements = pack.getOwnedElements();
		Iterator<Element> iter = elements.iterator();
		while (iter.hasNext()) {
			Element elt = iter.next();
			// Only Constraint elements get a node here; classes are added separately in addNodes.
			if (elt instanceof Constraint)
				addConstraintNode(elt);
		}
	}

	/**
	 * Add all constraints reference
	 */
	public void addConstraintsReference(final EList<Element> elements) {
		// Walks every owned element of the diagram package and links each Constraint to the
		// elements it constrains.
		final Iterator<Element> iter = elements.iterator();
		while (iter.hasNext()) {
			final Element elt = iter.next();
			if (elt instanceof Constraint) {
				final List<Element> listConsElt = ((Constraint) elt).getConstrainedElements();
				// One reference edge per constrained element; a constraint with no constrained
				// elements adds no edge.
				for (int i = 0; i < listConsElt.size(); i++)
					addReference(elt, listConsElt.get(i));
			}
		}
	}

	// -------------------------
	/**
	 * Method called from the parent class DiagramBuilder This method defines the
	 * steps to follow to add edges to the diagram.
	 */
	// -------------------------
	@Override
	protected void addEdges() {

		// Get the package associated with the class diagram and its owned
		// elements
		final PackageableElement pack = model.getPackagedElement("pack" + graphe.getIdGraphe());
		// Edges are built after nodes, so each association end needs its class node already on the
		// diagram.
		final EList<Element> elements = pack.getOwnedElements();

		// Add the association links
		final Iterator<Element> iter = elements.iterator();
		while (iter.hasNext()) {
			final Element elt = iter.next();
			if (elt instanceof Association) {
				// addAssociationEdge returns null when no edge can be made; that case only logs a
				// warning and the loop goes on.
				final Edge edge = addAssociationEdge((NamedElement) elt);

				if (edge == null)
					ViewPacdConsole.getInstance().printWarningDuringTransition(model.getName(), "Cannot add association edge!!!");
				else // Modifies label position, direction...
					edgeNameFormat(edge);
			}
		}

		// add the other references
		addReferencesEdges();

		// add the constraints links
		addConstraintsReference(elements);
	}

	// -------------------------
	/**
	 * Method used to add the nodes representing the Class diagram.
	 */
	// -------------------------
	@Override
	protected void addNodes() {

		// Get the package associated with the class diagram
		final PackageableElement pack = model.getPackagedElement("pack" + graphe.getIdGraphe());
		// The same "pack" + id package as in addEdges; both methods must resolve the same package.
		final EList<Element> elements = pack.getOwnedElements();

		// Add the element in the class diagram
		final Iterator<Element> iter = elements.iterator();
		while (iter.hasNext()) {
			final Element elt = iter.next();
			// Only UML classes become nodes here; associations and constraints are handled in
			// later steps.
			if (elt instanceof org.eclipse.uml2.uml.Class)
				addNode(elt);
		}

		// Add the textual nodes
		addTexteNodes(diagram);

		// Add the constraints to the diagram
		addConstraints();

	}

	// -------------------------
	/**
	 * Method used to create the initial diagram (container class) representing the diagram.
	 */
	// -------------------------
	@Override
	protected void createDiagramObject() {
		// Diagram type 1 is passed straight to the modeler; the type codes differ per builder (0
		// free form, 2 communication, 3 state machine).
		diagram = UMLModeler.getInstance().createDiagram(model, 1);
		diagram.setName(graphe.getNomGraphe());
	}

	// -------------------------
	/**
	 * Method used to place all the nodes representing the different Class
	 * elements to create the class diagram.
	 */
	// -------------------------
	@Override
	protected void placeAllNodes() {

		// Get all the class associated to the diagram
		final Set<Node> setNode = mapEltUMLtoEltpacd.getAllNodes();
		final Iterator<Node> iterNode = setNode.iterator();

		// Iterate to place all the class
		while (iterNode.hasNext()) {
			// Every node recorded in the map is placed from its matching PAC Design entity, so a
			// node without an entry gets a null entity.
			final Node node = iterNode.next();
			final EntPacDesign ent = mapEltUMLtoEltpacd.getEltPacDesignFromNode(node);

			// Place the shape representing the class in the diagram
			placeNode(node, ent);
		}

		// Place the textual nodes
		placeAllNodesTexte();
	}
}
