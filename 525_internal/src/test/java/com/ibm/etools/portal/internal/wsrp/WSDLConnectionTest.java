/*
 * Checks that a WSDL file written to a temporary folder is read for its SOAP port addresses. The
 * file has three ports. Ports named after the markup and service description services map to those
 * getters, and any other port is taken as portlet management. With no registration port, that
 * address stays null.
 */
package com.ibm.etools.portal.internal.wsrp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A producer's WSDL gives the SOAP address of each WSRP port by port name; other ports count as portlet management. */
public class WSDLConnectionTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds one WSDL port element with a soap:address location, bound to the binding "B" that the
	 * document declares.
	 */
	private static String port(String name, String url) {
		return "<port name='" + name + "' binding='tns:B'><soap:address location='" + url + "'/></port>";
	}

	@Test
	public void soapAddressesByPortName() throws Exception {
		File wsdl = tmp.newFile("producer.wsdl");
		String text = "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'"
				+ " xmlns:tns='urn:p' targetNamespace='urn:p'><binding name='B' type='tns:T'/><service name='WSRPService'>"
				+ port("WSRPBaseService", "http://host/wsrp/markup") + port("WSRPServiceDescriptionService", "http://host/wsrp/sd")
				+ port("Management", "http://host/wsrp/pm") + "</service></definitions>";
		Files.write(wsdl.toPath(), text.getBytes(StandardCharsets.UTF_8));

		WSDLConnection connection = new WSDLConnection();
		// connect takes a URL string; the file's URI is passed as a file: URL.
		connection.connect(wsdl.toURI().toString());
		assertEquals("http://host/wsrp/markup", connection.getMarkupServiceAddress());
		assertEquals("http://host/wsrp/sd", connection.getServiceDescriptionServiceAddress());
		assertEquals("http://host/wsrp/pm", connection.getPortletManagementServiceAddress());
		assertNull(connection.getRegistrationServiceAddress());

		// a renamed markup port: the old name no longer matches and falls to portlet management
		WSDLConnection renamed = new WSDLConnection();
		// The port name must be set before connect, because the addresses are assigned while the
		// file is read.
		renamed.setMarkupPortName("Markup");
		renamed.connect(wsdl.toURI().toString());
		assertNull(renamed.getMarkupServiceAddress());
		// Two ports are now unmatched, markup and "Management", and either address is accepted,
		// because the test leaves open which of them ends up as portlet management.
		assertTrue(Arrays.asList("http://host/wsrp/markup", "http://host/wsrp/pm").contains(renamed.getPortletManagementServiceAddress()));
	}
}
