package com.ibm.etools.pacdesign.diagram.builder.rsa;

import static org.junit.Assert.*;

import com.ibm.xtools.umlnotation.UMLShape;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;

import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.Routing;
import org.eclipse.gmf.runtime.notation.RoutingStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.Test;

/** The RSA modeler of the PacDesign import: the diagram kinds it makes and the display settings it sets. */
public class RSAUMLModelerTest {

	@Test
	public void diagramKindsRoutingAndStereotypeDisplay() {
		RSAUMLModeler modeler = new RSAUMLModeler();
		Model model = UMLFactory.eINSTANCE.createModel();
		// class diagrams come from the two-argument form only, the others from the three-argument form
		Diagram classes = modeler.createDiagram(model, 1);
		assertEquals("Class", classes.getType());
		assertNull(modeler.createDiagram(model, 0));
		Activity activity = (Activity) model.createPackagedElement("run", UMLPackage.Literals.ACTIVITY);
		Diagram flow = modeler.createDiagram(model, 0, activity);
		assertEquals("Activity", flow.getType());
		assertNotNull(modeler.getChildView(modeler.getChildView(flow, "Activity Frame"), "ActivityCompartment"));
		assertNull(modeler.createDiagram(model, 1, activity));

		Node a = modeler.createNode(classes, model.createOwnedClass("A", false));
		Node b = modeler.createNode(classes, model.createOwnedClass("B", false));
		modeler.setShowStereotype(a, 1);
		assertEquals(UMLStereotypeDisplay.ICON_LITERAL, ((UMLShape) a).getShowStereotype());
		// other values leave the display as it was
		modeler.setShowStereotype(a, 5);
		assertEquals(UMLStereotypeDisplay.ICON_LITERAL, ((UMLShape) a).getShowStereotype());

		Edge edge = modeler.createEdge(a, b, "Reference");
		modeler.setRouting(edge, 1);
		assertEquals(Routing.RECTILINEAR_LITERAL, ((RoutingStyle) edge.getStyle(NotationPackage.Literals.ROUTING_STYLE)).getRouting());
		// any value but 1 and 2 routes by hand
		modeler.setRouting(edge, 9);
		assertEquals(Routing.MANUAL_LITERAL, ((RoutingStyle) edge.getStyle(NotationPackage.Literals.ROUTING_STYLE)).getRouting());
	}
}
