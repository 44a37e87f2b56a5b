package com.ibm.etools.webservice.discovery.ui.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.webservice.discovery.core.datamodel.SOAPAddressPortInfo;
import com.ibm.etools.webservice.discovery.core.datamodel.UDDIServiceResource;
import com.ibm.etools.webservice.discovery.core.datamodel.WSDLResource;
import com.ibm.etools.webservice.discovery.core.datamodel.WSDLServiceResource;
import com.ibm.etools.webservice.discovery.ui.DiscoveryUIMessages;
import com.ibm.etools.webservice.discovery.ui.uddi.UDDIServicesLabelProvider;
import com.ibm.etools.webservice.discovery.ui.url.wsdl.WSDLContentProvider;

public class DiscoveryProvidersTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The WSDL tree shows the document's services, and under each service its SOAP ports. */
	@Test
	public void wsdlTreeListsServicesAndPorts() throws Exception {
		File wsdl = tmp.newFile("stock.wsdl");
		Files.write(wsdl.toPath(), ("<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'"
			+ " xmlns:tns='urn:stock' targetNamespace='urn:stock'>"
			+ "<portType name='Quote'/><binding name='QuoteBinding' type='tns:Quote'><soap:binding transport='http://schemas.xmlsoap.org/soap/http'/></binding>"
			+ "<service name='StockService'><port name='QuotePort' binding='tns:QuoteBinding'><soap:address location='http://127.0.0.1:1/quote'/></port></service>"
			+ "</definitions>").getBytes(StandardCharsets.UTF_8));
		WSDLContentProvider provider = new WSDLContentProvider();
		Object[] services = provider.getElements(new WSDLResource(wsdl.toURI().toString()));
		assertEquals(1, services.length);
		WSDLServiceResource service = (WSDLServiceResource) services[0];
		assertEquals("{urn:stock}StockService", service.getQNameString());
		assertTrue(provider.hasChildren(service));
		Object[] ports = provider.getChildren(service);
		assertEquals(1, ports.length);
		assertEquals("QuotePort", ((SOAPAddressPortInfo) ports[0]).getPortName());
		assertEquals("{urn:stock}QuoteBinding", ((SOAPAddressPortInfo) ports[0]).getBindingQNameString());
	}

	/** The UDDI table's WSDL column turns the lookup placeholders into readable text. */
	@Test
	public void uddiWsdlColumnShowsLookupState() {
		UDDIServicesLabelProvider labels = new UDDIServicesLabelProvider();
		UDDIServiceResource unknown = new UDDIServiceResource("Quotes", null, "key-1", "http://127.0.0.1:1/inquiry", null);
		assertEquals("Quotes", labels.getColumnText(unknown, 0));
		assertEquals("", labels.getColumnText(unknown, 1));
		assertEquals(DiscoveryUIMessages.UDDI_PAGE_LABEL_WSDL_URL_UNKNOWN, labels.getColumnText(unknown, 2));
		unknown.setFastLookupDoesFullLookup(true);
		assertEquals(DiscoveryUIMessages.UDDI_PAGE_LABEL_WSDL_URL_LOOKING_UP, labels.getColumnText(unknown, 2));
		unknown.loadExtendedURL(); // no registry answers: no WSDL
		assertEquals(DiscoveryUIMessages.UDDI_PAGE_LABEL_WSDL_URL_NONE, labels.getColumnText(unknown, 2));
		UDDIServiceResource known = new UDDIServiceResource("Quotes", "Stock quotes", "key-2", "http://127.0.0.1:1/inquiry", "http://h/q.wsdl");
		assertEquals("Stock quotes", labels.getColumnText(known, 1));
		assertEquals("http://h/q.wsdl", labels.getColumnText(known, 2));
	}
}
