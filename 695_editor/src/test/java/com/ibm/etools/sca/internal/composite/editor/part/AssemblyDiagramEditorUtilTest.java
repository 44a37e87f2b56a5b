/*
 * The test creates both files in a temporary folder through createDiagram, with no workbench and a
 * null monitor, then reads the composite back from disk to check its name and namespace.
 */
package com.ibm.etools.sca.internal.composite.editor.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.util.ScaResourceFactoryImpl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.junit.Test;

/**
 * What the composite diagram creation wizard makes on Finish: a composite named after its file
 * (with a target namespace) and a "Composite" notation diagram of it, both saved.
 */
public class AssemblyDiagramEditorUtilTest {

	@Test
	public void finishMakesTheCompositeAndItsDiagram() throws Exception {
		// The fresh resource set in the reread below uses this global registry; createDiagram
		// registers a factory only on its own set.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("composite", new ScaResourceFactoryImpl());
		// createDiagram creates the diagram resource through the global registry, so its extension
		// needs a factory here.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("oasis_composite_diagram", new XMIResourceFactoryImpl());
		File dir = Files.createTempDirectory("assembly").toFile();
		URI model = URI.createFileURI(new File(dir, "orders.composite").getPath());
		URI diagramURI = URI.createFileURI(new File(dir, "orders.oasis_composite_diagram").getPath());

		Resource diagram = AssemblyDiagramEditorUtil.createDiagram(diagramURI, model, null);

		assertTrue(new File(dir, "orders.composite").length() > 0);
		assertTrue(new File(dir, "orders.oasis_composite_diagram").length() > 0);
		Diagram view = (Diagram) diagram.getContents().get(0);
		assertEquals("Composite", view.getType());
		// A new resource set forces the composite to be loaded from the saved file rather than
		// from objects held in memory.
		Resource reread = new ResourceSetImpl().getResource(model, true);
		assertEquals("orders", ((DocumentRoot) reread.getContents().get(0)).getComposite().getName());
		assertEquals("http://orders", ((DocumentRoot) reread.getContents().get(0)).getComposite().getTargetNamespace());
	}
}
