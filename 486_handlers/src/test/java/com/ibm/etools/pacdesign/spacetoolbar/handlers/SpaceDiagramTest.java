/*
 * Checks that spreading a Freeform diagram scales both node positions and edge bendpoints. It
 * builds a notation diagram with one node and one edge, hangs a diagram edit part under a root
 * part whose viewer is a dynamic proxy, calls SpaceDiagram.dilat through a ModelerDiagramEditor,
 * and reads the results back from the notation model.
 */
package com.ibm.etools.pacdesign.spacetoolbar.handlers;

import static org.junit.Assert.assertEquals;

import com.ibm.xtools.modeler.ui.editors.internal.ModelerDiagramEditor;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.editparts.SimpleRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.RelativeBendpoints;
import org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint;
import org.junit.Test;

public class SpaceDiagramTest {

	@Test
	public void spreadingAFreeformDiagramScalesNodeCentresAndBendpoints() {
		NotationFactory f = NotationFactory.eINSTANCE;
		Diagram diagram = f.createDiagram();
		diagram.setType("Freeform");
		Node node = f.createNode();
		Bounds bounds = f.createBounds();
		bounds.setX(100);
		bounds.setY(40);
		bounds.setWidth(20);
		bounds.setHeight(10);
		node.setLayoutConstraint(bounds);
		diagram.insertChild(node);
		Edge edge = f.createEdge();
		RelativeBendpoints points = f.createRelativeBendpoints();
		points.setPoints(java.util.Collections.singletonList(new RelativeBendpoint(10, 20, -30, 40)));
		edge.setBendpoints(points);
		diagram.insertEdge(edge);

		// the diagram's viewer (no display here): only its registry of edit parts by view is read
		final Map<Object, Object> registry = new HashMap<Object, Object>();
		registry.put(node, new GraphicalEditPart(node));
		// The node's edit part is found through the shared registry. Any other method that returns
		// a Map gets a fresh empty map, and all other calls return null.
		EditPartViewer viewer = (EditPartViewer) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { EditPartViewer.class },
				(proxy, method, args) -> method.getName().equals("getEditPartRegistry") ? registry
						: method.getReturnType() == Map.class ? new HashMap<Object, Object>() : null);
		// The diagram part reaches the proxy viewer through this root part.
		SimpleRootEditPart root = new SimpleRootEditPart();
		root.setViewer(viewer);
		DiagramEditPart diagramPart = new DiagramEditPart(diagram);
		diagramPart.setParent(root);

		// A factor of 0.1 multiplies distances by 1.1, so the centre x of 110 becomes 121.
		SpaceDiagram.dilat(new ModelerDiagramEditor(diagramPart), 0.1);

		// the centre (110, 45) moves to (121, 49.5); the node keeps its 20x10 size
		assertEquals(111, bounds.getX());
		assertEquals(44, bounds.getY());
		RelativeBendpoint p = (RelativeBendpoint) ((RelativeBendpoints) edge.getBendpoints()).getPoints().get(0);
		// Bendpoint offsets scale by the same factor: 10 becomes 11 and -30 becomes -33.
		assertEquals(11, p.getSourceX());
		assertEquals(-33, p.getTargetX());
	}
}
