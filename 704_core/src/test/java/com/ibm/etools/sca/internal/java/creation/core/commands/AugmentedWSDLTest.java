/*
 * Runs WSDLWrapper on small WSDL documents written to a temporary folder. needsService decides
 * whether a document must be augmented, and buildAugmentedWSDL writes the augmented copy to a
 * given file. The last test expects IllegalStateException when a copy is requested for a document
 * that already has a service.
 */
package com.ibm.etools.sca.internal.java.creation.core.commands;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.sca.internal.ws.core.utils.WSDLWrapper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.util.WSDLResourceFactoryImpl;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Java from WSDL: wsimport needs a service, so a WSDL document with only a port type gets an
 * augmented copy (GenerateJavaCommand's first step) that imports it and adds a SOAP binding and a
 * service; a document with a service is used as it is.
 */
public class AugmentedWSDLTest {

	/**
	 * One port type with two operations and no binding or service, so needsService is expected to
	 * report true.
	 */
	static final String PORT_TYPE_ONLY = "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:tns=\"urn:shop\" name=\"Orders\" targetNamespace=\"urn:shop\">\n"
			+ "  <portType name=\"OrderPortType\"><operation name=\"order\"/><operation name=\"cancel\"/></portType>\n"
			+ "</definitions>\n";

	/**
	 * Has a port type, a binding of it and a service whose port uses that binding, so nothing
	 * needs to be added.
	 */
	static final String WITH_SERVICE = "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:tns=\"urn:shop\" name=\"Orders\" targetNamespace=\"urn:shop\">\n"
			+ "  <portType name=\"OrderPortType\"/>\n"
			+ "  <binding name=\"OrderBinding\" type=\"tns:OrderPortType\"/>\n"
			+ "  <service name=\"OrderService\"><port name=\"OrderPort\" binding=\"tns:OrderBinding\"/></service>\n"
			+ "</definitions>\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Maps the .wsdl extension to the WSDL resource factory in the global registry, once for the
	 * class, so EMF resources for .wsdl URIs are created by that factory.
	 */
	@BeforeClass
	public static void registerWsdlResources() {
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl());
	}

	/**
	 * Writes the text as UTF-8 to a new file in this test's temporary folder and returns the
	 * file's absolute file URI.
	 */
	private URI write(String name, String text) throws Exception {
		File file = folder.newFile(name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return URI.createFileURI(file.getAbsolutePath());
	}

	@Test
	public void portTypeOnlyGetsBindingAndService() throws Exception {
		WSDLWrapper wrapper = new WSDLWrapper(write("orders.wsdl", PORT_TYPE_ONLY));
		assertTrue(wrapper.needsService());
		File out = new File(folder.getRoot(), "Temp.wsdl");
		wrapper.buildAugmentedWSDL(URI.createFileURI(out.getAbsolutePath()));
		String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
		// The copy imports the original by target namespace and file name, and names the binding
		// after the port type plus SOAP. Each soapAction comes from the namespace and the
		// operation name: urn:shop and cancel give urn:shop/cancel.
		assertTrue(text, text.contains("namespace=\"urn:shop\""));
		assertTrue(text, text.contains("orders.wsdl\""));
		assertTrue(text, text.contains("name=\"OrderPortTypeSOAP\""));
		assertTrue(text, text.contains("type=\"tns:OrderPortType\""));
		assertTrue(text, text.contains("soapAction=\"urn:shop/cancel\""));
		assertTrue(text, text.contains("use=\"literal\""));
		assertTrue(text, text.contains("<wsdl:service name=\"OrderPortType\">"));
		assertTrue(text, text.contains("location=\"http://localhost:9081/OrderPortTypeComponent/OrderPortType\""));
	}

	@Test
	public void documentWithServiceIsUsedAsItIs() throws Exception {
		assertFalse(new WSDLWrapper(write("shop.wsdl", WITH_SERVICE)).needsService());
	}

	/**
	 * needsService runs first, in the same order as the first test, before the build that is
	 * expected to throw.
	 */
	@Test(expected = IllegalStateException.class)
	public void noAugmentingWhenAServiceIsThere() throws Exception {
		WSDLWrapper wrapper = new WSDLWrapper(write("shop2.wsdl", WITH_SERVICE));
		wrapper.needsService();
		wrapper.buildAugmentedWSDL(URI.createFileURI(new File(folder.getRoot(), "x.wsdl").getAbsolutePath()));
	}
}
