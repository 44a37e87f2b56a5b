/*
 * Feeds GenerationInfoEditor a WSDL document through createSynchInput and reads back the packet it
 * builds. The workspace objects and runtime providers are dynamic proxies whose answers come from
 * maps keyed by method name. The load helper wires an editor input to a source file, its project
 * and an existing flow file, and injects the runtimes into the editor's private provider field. It
 * then parses a definitions element whose extra namespace declarations the caller passes in.
 */
package com.ibm.etools.sfm.editors;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.text.Document;
import org.eclipse.ui.IFileEditorInput;
import org.junit.Test;

import com.ibm.etools.sfm.generator.INeoRuntimeProvider;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.wsdl.util.WSDLResourceFactoryImpl;

/** The generation info editor loads its document: the runtime is the one whose short name the WSDL declares as a prefix. */
public class GenerationInfoEditorTest {
	/**
	 * Each call returns the map entry for its method name; hashCode and equals fall back to
	 * identity so proxies compare only to themselves, and unmapped boolean methods return false
	 * while everything else returns null.
	 */
	private static Object fake(Class type, java.util.Map answers) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
				(p, m, a) -> m.getName().equals("hashCode") ? System.identityHashCode(p)
						: m.getName().equals("equals") ? p == a[0] : answers.containsKey(m.getName()) ? answers.get(m.getName())
						: m.getReturnType() == boolean.class ? Boolean.FALSE : null);
	}

	private static GenerationInfoEditor.GenerationInfoPacket load(String prefixes, INeoRuntimeProvider... runtimes) throws Exception {
		// The factory is keyed by extension, which matches the order.wsdl path the source file
		// reports.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl());
		java.util.Map flow = new java.util.HashMap();
		flow.put("exists", Boolean.TRUE);
		java.util.Map project = new java.util.HashMap();
		project.put("getFile", fake(IFile.class, flow));
		java.util.Map src = new java.util.HashMap();
		src.put("getFullPath", new Path("/p/order.wsdl"));
		src.put("getProject", fake(IProject.class, project));
		java.util.Map input = new java.util.HashMap();
		input.put("getFile", fake(IFile.class, src));
		input.put("getName", "order.wsdl");
		GenerationInfoEditor editor = new GenerationInfoEditor();
		// The providers are set by reflection on the private field fExtensionProviders, so the
		// varargs order (mq before cia in the first test) is the order the editor sees.
		Field f = GenerationInfoEditor.class.getDeclaredField("fExtensionProviders");
		f.setAccessible(true);
		f.set(editor, runtimes);
		editor.createSynchInput((IFileEditorInput) fake(IFileEditorInput.class, input), new Document(
				"<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' " + prefixes + " targetNamespace='urn:t' name='order'/>"));
		return (GenerationInfoEditor.GenerationInfoPacket) editor.getSynchInput().getSynchData();
	}

	private static INeoRuntimeProvider runtime(String shortName, Node model) {
		java.util.Map m = new java.util.HashMap();
		m.put("getShortName", shortName);
		m.put("createGenerationInfoModel", model);
		return (INeoRuntimeProvider) fake(INeoRuntimeProvider.class, m);
	}

	@Test
	public void picksTheDeclaredRuntime() throws Exception {
		Node model = new Node();
		model.setLocalName("order");
		model.setPortTypeLocalName("orderPortType");
		model.setPortTypeNamespace("urn:t");
		INeoRuntimeProvider cia = runtime("cia", model);
		GenerationInfoEditor.GenerationInfoPacket packet = load("xmlns:cia='urn:cia'", runtime("mq", new Node()), cia);
		assertSame(cia, packet.runtime);
		assertSame(model, packet.root);
		assertEquals("order", packet.def.getQName().getLocalPart());
	}

	@Test
	public void rejectsAFileWithoutARuntime() {
		try {
			load("", runtime("mq", new Node()));
			fail();
		} catch (Exception e) {
			assertEquals("This is not a valid generation properties file.", e.getMessage());
		}
	}
}
