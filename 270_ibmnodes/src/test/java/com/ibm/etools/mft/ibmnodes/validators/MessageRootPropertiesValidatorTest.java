/*
 * Checks the DFDL message root rule: the node's "{namespace}:name" value must name a global
 * element of a DFDL schema in the flow's project. A temporary directory holds one schema with
 * element Order in urn:a. An EMF URI mapping points platform:/resource/P/ at that directory, and
 * proxies describe project P, its file, the flow resource and a marker. Each failed check creates
 * a marker, and the marker collects its message text, so the test counts errors by the messages it
 * recorded.
 */
package com.ibm.etools.mft.ibmnodes.validators;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.impl.URIMappingRegistryImpl;
import org.junit.Test;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.EflowFactory;
import com.ibm.etools.eflow.impl.FCMBlockImpl;
import com.ibm.etools.gef.emf.utility.AbstractString;

/** The DFDL message root check: "{namespace}:name" must name a global element of a DFDL schema the project sees. */
public class MessageRootPropertiesValidatorTest {

	/**
	 * Each call is sent to answer by method name and arguments. hashCode and equals use identity
	 * so proxies behave in maps and comparisons.
	 */
	private static Object proxy(Class<?> type, java.util.function.BiFunction<String, Object[], Object> answer) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, a) -> m.getName().equals("hashCode") ? System.identityHashCode(p)
				: m.getName().equals("equals") ? p == a[0] : answer.apply(m.getName(), a));
	}

	/**
	 * Builds a schema whose target namespace is urn:a, holding one global string element with the
	 * given name.
	 */
	private static String schema(String element) {
		return "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:dfdl=\"http://www.ogf.org/dfdl/dfdl-1.0/\""
				+ " targetNamespace=\"urn:a\"><xsd:element name=\"" + element + "\" type=\"xsd:string\"/></xsd:schema>";
	}

	@Test
	public void rootMustBeAGlobalElementOfAVisibleDfdlSchema() throws Exception {
		File dir = Files.createTempDirectory("dfdlproj").toFile();
		Files.write(new File(dir, "order.xsd").toPath(), schema("Order").getBytes("UTF-8"));
		// This mapping lets the workspace path /P/order.xsd load from the temporary file written
		// just above.
		URIMappingRegistryImpl.INSTANCE.put(URI.createURI("platform:/resource/P/"), URI.createFileURI(dir.getAbsolutePath() + "/"));

		// A one-slot array breaks the cycle between file and project: the file's getProject reads
		// the slot when it is called, after the project has been stored.
		IProject[] project = new IProject[1];
		IFile order = (IFile) proxy(IFile.class, (m, a) -> m.equals("getFileExtension") ? "xsd"
				: m.equals("getFullPath") ? new Path("/P/order.xsd") : m.equals("getProject") ? project[0] : null);
		// The project is accessible, references no other projects, and has order.xsd as its only
		// member.
		project[0] = (IProject) proxy(IProject.class, (m, a) -> m.equals("isAccessible") ? Boolean.TRUE
				: m.equals("getReferencedProjects") ? new IProject[0] : m.equals("members") ? new IResource[] { order } : null);
		List<Object> messages = new ArrayList<>();
		// Only the MESSAGE attribute is recorded, one per marker, so the list size counts the
		// problems reported.
		IMarker marker = (IMarker) proxy(IMarker.class, (m, a) -> {
			if (m.equals("setAttribute") && IMarker.MESSAGE.equals(a[0])) messages.add(a[1]);
			return null;
		});
		IResource flow = (IResource) proxy(IResource.class, (m, a) -> m.equals("getProject") ? project[0]
				: m.equals("createMarker") ? marker : null);

		List<EStructuralFeature> props = new ArrayList<>();
		// The list order matters: index 1 is the message domain and index 2 the message type,
		// which the node's eGet below matches on.
		for (String name : Arrays.asList("messageSetProperty", "messageDomainProperty", "messageTypeProperty")) {
			EAttribute attr = EcoreFactory.eINSTANCE.createEAttribute();
			attr.setName(name);
			props.add(attr);
		}
		Composition composition = EflowFactory.eINSTANCE.createComposition();
		composition.setComposite(EflowFactory.eINSTANCE.createFCMComposite());
		// The node's label In1 is what the missing-root message is expected to contain.
		AbstractString label = (AbstractString) proxy(AbstractString.class, (m, a) -> m.equals("getStringValue") ? "In1" : null);
		String[] root = new String[1];
		FCMBlockImpl node = new FCMBlockImpl() {
			// The node gives DFDL as its domain and the current root[0] as its type, and null for
			// the message set.
			public Object eGet(EStructuralFeature f) { return f == props.get(1) ? "DFDL" : f == props.get(2) ? root[0] : null; }
			public Composition getComposition() { return composition; }
			public AbstractString getTranslation() { return label; }
		};
		MessageRootPropertiesValidator validator = new MessageRootPropertiesValidator();

		// The namespace and element both match the schema, so no message is produced.
		root[0] = "{urn:a}:Order";
		validator.validateNodeProperties(node, props, flow, "n");
		assertTrue(messages.toString(), messages.isEmpty());

		root[0] = "{urn:a}:Invoice"; // no such element
		validator.validateNodeProperties(node, props, flow, "n");
		// The Order element exists, but only in urn:a, so urn:b fails.
		root[0] = "{urn:b}:Order"; // other namespace
		validator.validateNodeProperties(node, props, flow, "n");
		root[0] = null;
		validator.validateNodeProperties(node, props, flow, "n");
		// Each of the three bad values adds exactly one message, in call order.
		assertEquals(3, messages.size());
		assertTrue(messages.get(0).toString().contains("{urn:a}:Invoice"));
		// The third message, for the null root, names the node by its label rather than by a root
		// value.
		assertTrue(messages.get(2).toString().contains("In1"));
	}
}
