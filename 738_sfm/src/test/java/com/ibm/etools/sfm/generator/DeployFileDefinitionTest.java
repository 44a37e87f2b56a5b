/*
 * Hands DeployFileDefinition a flow file, a target file and a runtime provider, all proxies
 * answering from maps, has it save into a byte stream, and parses the bytes back with WSDL4J. The
 * runtime returns a Node filled with binding, port type, runtime and location values. The checks
 * tie these to the written definition: its name, the runtime prefix, the target namespace and an
 * import.
 */
package com.ibm.etools.sfm.generator;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.lang.reflect.Proxy;

import javax.wsdl.Definition;
import javax.wsdl.xml.WSDLReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Test;
import org.xml.sax.InputSource;

import com.ibm.etools.wsdl.util.WSDLResourceFactoryImpl;

/** The deploy wizard's file writer: the runtime's validated model of the flow, written as a generation info WSDL. */
public class DeployFileDefinitionTest {
	/**
	 * Answers each call from the map by method name; unmapped boolean methods answer false and all
	 * others null.
	 */
	private static Object fake(Class type, java.util.Map answers) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
				(p, m, a) -> answers.containsKey(m.getName()) ? answers.get(m.getName())
						: m.getReturnType() == boolean.class ? Boolean.FALSE : null);
	}

	@Test
	public void writesTheRuntimeModelOfTheFlow() throws Exception {
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl());
		java.util.Map flow = new java.util.HashMap();
		// The flow is order.seqflow with extension seqflow, and the written definition's local
		// name is order, the file name without that extension.
		flow.put("getName", "order.seqflow");
		flow.put("getFileExtension", "seqflow");
		java.util.Map file = new java.util.HashMap();
		file.put("getFullPath", new Path("/p/order.wsdl"));
		Node model = new Node();
		model.setLocalName("orderBinding");
		model.setBindingOpName("run");
		model.setPortTypeLocalName("orderPT");
		model.setPortTypeNamespace("urn:pt");
		model.setRuntimeShortName("cia");
		model.setRuntimeNamespace("urn:cia");
		model.setLocation("order.wsdl");
		java.util.Map runtime = new java.util.HashMap();
		runtime.put("createGenerationInfoModel", model);

		DeployFileDefinition d = new DeployFileDefinition();
		d.setFlow((IFile) fake(IFile.class, flow));
		d.setFile((IFile) fake(IFile.class, file));
		d.setRuntime((INeoRuntimeProvider) fake(INeoRuntimeProvider.class, runtime));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		d.saveResource(new NullProgressMonitor(), out);

		WSDLReader reader = javax.wsdl.factory.WSDLFactory.newInstance().newWSDLReader();
		reader.setFeature("javax.wsdl.verbose", false);
		// Import following is off, so the order.wsdl location is only recorded in the definition
		// and never opened.
		reader.setFeature("javax.wsdl.importDocuments", false);
		Definition def = reader.readWSDL(null, new InputSource(new StringReader(out.toString("UTF-8"))));
		assertTrue(model.isValid());
		assertEquals("order", def.getQName().getLocalPart());
		assertEquals("urn:cia", def.getNamespace("cia"));
		assertEquals("urn:pt", def.getTargetNamespace());
		assertEquals("order.wsdl", ((javax.wsdl.Import) def.getImports("urn:pt").get(0)).getLocationURI());
	}
}
