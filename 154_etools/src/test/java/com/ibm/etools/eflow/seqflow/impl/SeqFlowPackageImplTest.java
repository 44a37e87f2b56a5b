package com.ibm.etools.eflow.seqflow.impl;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;

/**
 * A sequence flow file as the New sequence flow wizard's generator writes it: the flow type is a SeqBlock, so
 * saving refers to the sequence flow package's classes, which must stand in a resource of their own.
 */
public class SeqFlowPackageImplTest {

	@Test
	public void flowTypedAsSeqBlockSaves() throws Exception {
		EPackage flowPackage = EcoreFactory.eINSTANCE.createEPackage();
		flowPackage.setNsURI("Seq1.seqflow");
		flowPackage.setNsPrefix("Seq1.seqflow");
		FCMComposite flow = EflowPackage.eINSTANCE.getEflowFactory().createFCMComposite();
		flow.setName("Seq1");
		flow.getESuperTypes().add(SeqFlowPackage.eINSTANCE.getSeqBlock());
		flowPackage.getEClassifiers().add(flow);
		ResourceSetImpl set = new ResourceSetImpl();
		Resource out = new XMIResourceFactoryImpl().createResource(URI.createURI("mem:/p/Seq1.seqflow"));
		set.getResources().add(out);
		out.getContents().add(flowPackage);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, Collections.emptyMap());
		assertTrue(bytes.toString("UTF-8").contains("SeqBlock"));
	}
}
