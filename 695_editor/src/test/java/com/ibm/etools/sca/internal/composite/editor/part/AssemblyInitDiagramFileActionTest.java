package com.ibm.etools.sca.internal.composite.editor.part;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import com.ibm.etools.sca.Composite;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gmf.runtime.diagram.core.DiagramEditingDomainFactory;
import org.junit.Test;

/** Initialize Diagram File: the New Diagram File wizard gets the composite of the selected .composite file as its root. */
public class AssemblyInitDiagramFileActionTest {

	@Test
	public void diagramRootIsTheFilesComposite() throws Exception {
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("oasis_composite_diagram", new XMIResourceFactoryImpl());
		File dir = Files.createTempDirectory("initdiagram").toFile();
		URI model = URI.createFileURI(new File(dir, "billing.composite").getPath());
		AssemblyDiagramEditorUtil.createDiagram(URI.createFileURI(new File(dir, "billing.oasis_composite_diagram").getPath()), model, null);

		EObject root = AssemblyInitDiagramFileAction.getDiagramRoot(
				DiagramEditingDomainFactory.getInstance().createEditingDomain().getResourceSet(), model);

		assertEquals("billing", ((Composite) root).getName());
		assertEquals(1000, AssemblyVisualIDRegistry.getDiagramVisualID(root));
	}
}
