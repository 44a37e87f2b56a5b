/*
 * Exercises GMFUMLModeler outside a workbench. Diagram kind 1 gives a Class diagram and kind 0 an
 * Activity diagram, and an unknown kind gives null. The first diagram made also creates the
 * model's uml2.diagrams annotation, which holds that diagram. A second test creates a Model in an
 * .emx file, saves it and reopens it.
 */
package com.ibm.etools.pacdesign.diagram.builder.gmf;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The GMF modeler of the PacDesign import: its diagrams, its model files. */
public class GMFUMLModelerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void diagramKindsAndTheDiagramsAnnotation() {
		GMFUMLModeler modeler = new GMFUMLModeler();
		Model model = UMLFactory.eINSTANCE.createModel();
		// This first diagram creates the uml2.diagrams annotation, and the annotation's contents
		// hold the diagram itself.
		Diagram classes = modeler.createDiagram(model, 1);
		assertEquals("Class", classes.getType());
		EAnnotation diagrams = model.getEAnnotation("uml2.diagrams");
		assertEquals(1, diagrams.getContents().size());
		assertSame(classes, diagrams.getContents().get(0));
		// a later diagram is made, but the annotation that exists already does not list it
		Diagram activity = modeler.createDiagram(model, 0, model);
		assertEquals("Activity", activity.getType());
		// The annotation still holds one entry after the second diagram is made.
		assertEquals(1, diagrams.getContents().size());
		// an unknown kind makes no diagram
		assertNull(modeler.createDiagram(model, 7));
		// The node is created inside the diagram it is given.
		Node node = modeler.createNode(classes, model.createOwnedClass("Invoice", false));
		assertSame(classes, node.eContainer());
	}

	@Test
	public void modelFileIsCreatedSavedAndOpened() throws Exception {
		// Mapping the emx extension to the UML resource factory lets the .emx path be created,
		// saved and loaded as a UML resource.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("emx", UMLResource.Factory.INSTANCE);
		GMFUMLModeler modeler = new GMFUMLModeler();
		File file = new File(tmp.getRoot(), "sales.emx");
		Model model = modeler.createModelResource(Model.class, file.getPath());
		model.setName("sales");
		modeler.saveModelResource(model);
		assertTrue(file.isFile());
		// The saved XMI text carries the name that was set after creation.
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("name=\"sales\""));
		// only a Model may be the root
		try {
			// A null root class is refused with IllegalArgumentException.
			modeler.createModelResource(null, new File(tmp.getRoot(), "other.emx").getPath());
			fail();
		} catch (IllegalArgumentException e) {
			// expected
		}
		// Opening the saved path returns the Model instance already in memory rather than a new
		// copy.
		assertSame(model, modeler.openModelResource(file.getPath()));
	}
}
