package com.ibm.etools.pacdesign.common.diagram.builder;

import com.ibm.etools.pacdesign.common.MapUMLtoEltPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;
import com.ibm.etools.pacdesign.common.modelpacd.LienPacD;
import com.ibm.etools.pacdesign.common.modelpacd.OrgUnitPacD;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.ShapeStyle;
import org.eclipse.uml2.uml.Model;

/**
 * Diagram builder to build the free form diagram showing the OrgUnits as
 * rectangles linked by lines.
 * 
 * 
 */
@SuppressWarnings("unchecked")
public class FreeFormDiagramBuilder extends DiagramBuilder {

	public static final String copyright = "Licensed Materials - Property of Example\n" + "5725-H03\n" + "(C) Copyright Example Corp. 2015.   All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Builder for the free form diagram; only OrgUnits become shapes.
	 */
	public FreeFormDiagramBuilder(final Model mod, final MapUMLtoEltPacD map, final GraphePacD gr, final int coefEspace) {
		model = mod;
		graphe = gr;
		mapEltUMLtoEltpacd = map;
		coeffEspace = coefEspace;
	}

	/**
	 * Method used to create the rectangle representing the OrgUnit
	 * 
	 * @param ent
	 */
	public void createRectangle(final EntPacDesign ent) {

		// Create the rectangle node
		final Node nodeRect = UMLModeler.getInstance().createNode(diagram, "rectangle");

		// Get rectangle style
		final ShapeStyle shapeStyle = (ShapeStyle) nodeRect.getStyle(NotationPackage.eINSTANCE.getShapeStyle());

		// Set the rectangle name
		shapeStyle.setDescription(ent.getNom());

		// Place the node
		placeNode(nodeRect, ent);

		// Add to the map the new element (rectangle + OrgUnit)
		mapEltUMLtoEltpacd.addLinkedElement(ent, nodeRect);

	}

	public void createLigne(final LienPacD lien) {
		// Get Source and target nodes
		final Node node1 = mapEltUMLtoEltpacd.getNodeFromEntPacD(lien.getEntpacdesign());
		// Both ends come from the map; an entity without a rectangle yields a null node.
		final Node node2 = mapEltUMLtoEltpacd.getNodeFromEntPacD(lien.getEntpacdesign2());

		// Create the edge
		final Edge edge = UMLModeler.getInstance().createEdge(node1, node2, "line");

		// Insert the edge in the diagram
		diagram.insertEdge(edge);

		// Apply the appropriate format to the edge
		formatEdge(edge, lien);
	}

	@Override
	public int [] getRelativePosition(final Edge edge, final int posAbsX, final int posAbsY) {
		// Link positions are made relative to the entities behind the edge's two end nodes.
		final Node node1 = (Node) edge.getSource();
		final EntPacDesign ent1 = mapEltUMLtoEltpacd.getEltPacDesignFromNode(node1);
		final Node node2 = (Node) edge.getTarget();
		final EntPacDesign ent2 = mapEltUMLtoEltpacd.getEltPacDesignFromNode(node2);

		final int [] positionRelative = getRelativePosition(ent1, ent2, posAbsX, posAbsY);

		return positionRelative;
	}

	@Override
	public List<Node> getDiagramNodes() {
		// Nodes here are direct children of the diagram, unlike the compartment based builders.
		return diagram.getPersistedChildren();
	}

	@Override
	protected void addEdges() {
		// Associate the nodes
		final Set<LienPacD> setLien = graphe.getLien();
		final Iterator<LienPacD> iterLiens = setLien.iterator();

		while (iterLiens.hasNext()) {
			final LienPacD lien = iterLiens.next();
			createLigne(lien);
		}
	}

	@Override
	protected void addNodes() {
		// The entity map is untyped, hence the casts; its iteration order sets the order in which
		// rectangles are created.
		final Set<String> keySet = (Set<String>) graphe.getEntpacdesign().keySet();
		final Iterator<String> iter = keySet.iterator();

		// Create the different rectangles representing the PAC D hierarchy
		while (iter.hasNext()) {
			final EntPacDesign ent = (EntPacDesign) graphe.getEntpacdesign().get(iter.next());

			// Entities other than OrgUnits are skipped, so links touching them have no end node.
			if (ent instanceof OrgUnitPacD)
				createRectangle(ent);
		}
	}

	@Override
	protected void createDiagramObject() {
		diagram = UMLModeler.getInstance().createDiagram(model, 0);
		if (diagram != null)
			diagram.setName(graphe.getNomGraphe());
	}

}
