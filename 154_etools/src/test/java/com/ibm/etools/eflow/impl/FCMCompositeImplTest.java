package com.ibm.etools.eflow.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.UtilityFactory;

/**
 * A flow type (FCMComposite, an EClass) keeps its own features apart from EClass's under the running
 * EMF: set reflectively, read back, contained under the right feature, saved and loaded in a flow file.
 */
public class FCMCompositeImplTest {

	@Test
	public void flowTypeFeaturesWorkReflectivelyAndSurviveAFlowFile() throws Exception {
		EflowPackage eflow = EflowPackage.eINSTANCE;
		FCMComposite flow = eflow.getEflowFactory().createFCMComposite();
		flow.setName("MyFlow");
		ConstantString translation = UtilityFactory.eINSTANCE.createConstantString();
		translation.setString("My flow");
		EStructuralFeature feature = eflow.getFCMComposite_Translation();
		flow.eSet(feature, translation);
		assertSame(translation, flow.getTranslation());
		assertSame(translation, flow.eGet(feature));
		assertSame(feature, translation.eContainingFeature());
		assertTrue(flow.eIsSet(feature));
		assertEquals("MyFlow", flow.eGet(org.eclipse.emf.ecore.EcorePackage.Literals.ENAMED_ELEMENT__NAME));

		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("msgflow", new XMIResourceFactoryImpl());
		Resource out = set.createResource(URI.createURI("mem:/p/MyFlow.msgflow"));
		out.getContents().add(flow);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, Collections.emptyMap());

		ResourceSetImpl loadSet = new ResourceSetImpl();
		loadSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("msgflow", new XMIResourceFactoryImpl());
		loadSet.getPackageRegistry().put(eflow.getNsURI(), eflow);
		Resource in = loadSet.createResource(URI.createURI("mem:/p/Copy.msgflow"));
		in.load(new ByteArrayInputStream(bytes.toByteArray()), Collections.emptyMap());
		FCMComposite copy = (FCMComposite) in.getContents().get(0);
		assertEquals("MyFlow", copy.getName());
		assertEquals("My flow", ((ConstantString) copy.getTranslation()).getString());
	}
}
