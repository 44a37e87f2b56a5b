package com.ibm.etools.eflow.seqflow.impl;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.Test;

import com.ibm.etools.eflow.seqflow.internal.generator.EmptySequenceFlowGenerator;
import com.ibm.etools.seqflow.resource.SeqResourceFactoryImpl;

/**
 * A new sequence flow file as the New sequence flow wizard writes it (EmptySequenceFlowGenerator): the flow type is a
 * SeqBlock, so saving refers to the sequence flow package's classes, which must stand in a resource of their own.
 */
public class SeqFlowPackageImplTest {

	@Test
	public void newSequenceFlowSaves() throws Exception {
		IProject project = (IProject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IProject.class },
			(p, m, a) -> m.getName().equals("getName") ? "SFP1" : null);
		IFile file = (IFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IFile.class },
			(p, m, a) -> m.getName().equals("getProjectRelativePath") ? new Path("flow/Seq1.seqflow")
				: m.getName().equals("getProject") ? project : null);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ResourceSetImpl flows = new ResourceSetImpl();
		flows.getResourceFactoryRegistry().getExtensionToFactoryMap().put("seqflow", new SeqResourceFactoryImpl());
		new EmptySequenceFlowGenerator("Seq1", file).generate(flows, bytes);
		assertTrue(bytes.toString("UTF-8"), bytes.toString("UTF-8").contains("SeqBlock"));
	}
}
