/*
 * Loads a generation info WSDL into NeoGenerationInfoPacket from an IFile proxy whose contents are
 * the document bytes. A project proxy resolves the flow file and reports no referenced projects.
 * Two runtimes are offered with mq first, and the packet must pick cia because only that prefix is
 * declared. It must also take cia's model as root and keep the flow the project returned.
 */
package com.ibm.etools.sfm.generator;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/** The runtime generation packet reads a generation info WSDL: the flow it names, and the runtime whose prefix it declares. */
public class NeoGenerationInfoPacketTest {
	/**
	 * hashCode and equals use identity so each proxy is a distinct key and equals only itself;
	 * other calls answer from the map, false for unmapped booleans and null otherwise.
	 */
	private static Object fake(Class type, java.util.Map answers) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
				(p, m, a) -> m.getName().equals("hashCode") ? System.identityHashCode(p)
						: m.getName().equals("equals") ? p == a[0] : answers.containsKey(m.getName()) ? answers.get(m.getName())
						: m.getReturnType() == boolean.class ? Boolean.FALSE : null);
	}

	private static INeoRuntimeProvider runtime(String shortName, Node model) {
		java.util.Map m = new java.util.HashMap();
		m.put("getShortName", shortName);
		m.put("createGenerationInfoModel", model);
		return (INeoRuntimeProvider) fake(INeoRuntimeProvider.class, m);
	}

	@Test
	public void findsTheFlowAndTheDeclaredRuntime() throws Exception {
		String wsdl = "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:cia='urn:cia'"
				+ " targetNamespace='http://order.seqflow.com/definitions/' name='order.seqflow'/>";
		java.util.Map flowAnswers = new java.util.HashMap();
		flowAnswers.put("exists", Boolean.TRUE);
		IFile flow = (IFile) fake(IFile.class, flowAnswers);
		java.util.Map projectAnswers = new java.util.HashMap();
		projectAnswers.put("getFile", flow);
		IProject project = (IProject) fake(IProject.class, projectAnswers);
		// The project answers getProject with itself; the entry is added after the proxy exists,
		// which works because the map is read at call time.
		projectAnswers.put("getProject", project);
		java.util.Map description = new java.util.HashMap();
		description.put("getReferencedProjects", new IProject[0]);
		projectAnswers.put("getDescription", fake(org.eclipse.core.resources.IProjectDescription.class, description));
		java.util.Map fileAnswers = new java.util.HashMap();
		fileAnswers.put("exists", Boolean.TRUE);
		fileAnswers.put("getFullPath", new Path("/p/deploy/order.wsdl"));
		// The stream is created once, so every getContents call returns the same stream object,
		// already consumed after the first read.
		fileAnswers.put("getContents", new ByteArrayInputStream(wsdl.getBytes("UTF-8")));
		fileAnswers.put("getProject", project);
		IFile file = (IFile) fake(IFile.class, fileAnswers);
		Node model = new Node();
		model.setLocalName("order");
		model.setPortTypeLocalName("orderPortType");
		model.setPortTypeNamespace("http://order.seqflow.com/definitions/");
		INeoRuntimeProvider mq = runtime("mq", new Node()), cia = runtime("cia", model);

		NeoGenerationInfoPacket packet = new NeoGenerationInfoPacket();
		assertTrue(packet.loadGenerationPacket(project, file, "order", new INeoRuntimeProvider[] { mq, cia }));
		assertSame(cia, packet.getRuntimeProvider());
		assertSame(flow, packet.getChosenFlow());
		assertSame(model, packet.getRoot());
		assertEquals("http://order.seqflow.com/definitions/", packet.getDefinition().getTargetNamespace());
	}
}
