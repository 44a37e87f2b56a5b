package com.ibm.etools.sfm.mapping.ui.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.junit.Test;

import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.MappingFactory;
import com.ibm.ccl.mapping.impl.MappingRootImpl;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

/** Adding a message as target of a mapping adds root and message designators; undo and redo take them out and back. */
public class AddTargetCommandTest {
	private static final String NS = "http://example.org/orders";

	@Test
	public void addsOutputsAndUndoes() {
		new MsgsPlugin(); // the command's label comes from the messages plug-in

		// the message: a global element "order" of a schema
		XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		schema.setTargetNamespace(NS);
		XSDElementDeclaration order = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		order.setName("order");
		schema.getContents().add(order);
		MRGlobalElement global = MSGCoreModelFactory.eINSTANCE.createMRGlobalElement();
		global.setSchemaObject(order);
		MRMessage message = MSGCoreModelFactory.eINSTANCE.createMRMessage();
		message.setMessageDefinition(global);

		// the Ecore model of the schema: a document root with the "order" element
		EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
		ePackage.setName("orders");
		ePackage.setNsURI(NS);
		EClass documentRoot = EcoreFactory.eINSTANCE.createEClass();
		documentRoot.setName("DocumentRoot");
		ePackage.getEClassifiers().add(documentRoot);
		ExtendedMetaData.INSTANCE.setName(documentRoot, "");
		ExtendedMetaData.INSTANCE.setContentKind(documentRoot, ExtendedMetaData.MIXED_CONTENT);
		EReference orderFeature = EcoreFactory.eINSTANCE.createEReference();
		orderFeature.setName("order");
		orderFeature.setEType(documentRoot);
		documentRoot.getEStructuralFeatures().add(orderFeature);
		ExtendedMetaData.INSTANCE.setFeatureKind(orderFeature, ExtendedMetaData.ELEMENT_FEATURE);
		ExtendedMetaData.INSTANCE.setName(orderFeature, "order");
		ExtendedMetaData.INSTANCE.setNamespace(orderFeature, NS);

		MappingRootImpl root = new MappingRootImpl();
		Mapping mapping = MappingFactory.eINSTANCE.createMapping();

		AddTargetCommand command = new AddTargetCommand(root, mapping, null, ePackage, message);
		assertTrue(command.canExecute());
		command.execute();

		assertEquals(1, root.getOutputs().size());
		MappingDesignator rootDesignator = (MappingDesignator) root.getOutputs().get(0);
		assertSame(ePackage, rootDesignator.getObject());
		assertSame(root, rootDesignator.eContainer());
		assertEquals(1, mapping.getOutputs().size());
		MappingDesignator designator = (MappingDesignator) mapping.getOutputs().get(0);
		assertSame(orderFeature, designator.getObject());
		assertSame(rootDesignator, designator.getParent());
		assertTrue(root.getInputs().isEmpty() && mapping.getInputs().isEmpty());

		command.undo();
		assertTrue(root.getOutputs().isEmpty());
		assertTrue(mapping.getOutputs().isEmpty());

		command.redo();
		assertSame(rootDesignator, root.getOutputs().get(0));
		assertSame(designator, mapping.getOutputs().get(0));
	}
}
