package com.ibm.etools.webservice.discovery.core.datamodel;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap12.SOAP12Address;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/** A WSDL document; its linked resources are its services with their SOAP address ports. */
public class WSDLResource extends WebServiceResource {
	public static final String LOCATION_LOCAL = "webservice.discovery.core.datamodel.local"; //$NON-NLS-1$
	public static final String LOCATION_REMOTE = "webservice.discovery.core.datamodel.remote"; //$NON-NLS-1$
	public static final String STATUS_RUNNING = "webservice.discovery.core.datamodel.running"; //$NON-NLS-1$
	public static final String STATUS_STOPPED = "webservice.discovery.core.datamodel.stopped"; //$NON-NLS-1$
	public static final String STATUS_UNKNOWN = "webservice.discovery.core.datamodel.unknown"; //$NON-NLS-1$

	private volatile String serviceStatus = STATUS_UNKNOWN;

	public WSDLResource(String uri, String documentation) {
		super(uri, documentation);
	}

	public WSDLResource(String uri) {
		this(uri, null);
	}

	/** Local when the document is a file or is served by this machine, else remote. */
	public String getLocation() {
		try {
			URI u = URI.create(uri);
			String host = u.getHost();
			if (host == null || "localhost".equalsIgnoreCase(host)) //$NON-NLS-1$
				return LOCATION_LOCAL;
			InetAddress address = InetAddress.getByName(host);
			return address.isLoopbackAddress() || NetworkInterface.getByInetAddress(address) != null ? LOCATION_LOCAL : LOCATION_REMOTE;
		} catch (Exception e) {
			return LOCATION_REMOTE;
		}
	}

	/** Running or stopped once the services have been read and their first SOAP endpoint tried; unknown before. */
	public String getServiceStatus() {
		return serviceStatus;
	}

	private static String probe(String endpoint) {
		try {
			URLConnection connection = new URL(endpoint).openConnection();
			connection.setConnectTimeout(2000);
			connection.setReadTimeout(2000);
			if (connection instanceof HttpURLConnection) {
				((HttpURLConnection) connection).getResponseCode();
				((HttpURLConnection) connection).disconnect();
			} else {
				connection.connect();
			}
			return STATUS_RUNNING;
		} catch (Exception e) {
			return STATUS_STOPPED;
		}
	}

	public WebServiceResource[] getLinkedResources() throws Exception {
		WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
		reader.setFeature("javax.wsdl.verbose", false); //$NON-NLS-1$
		Definition definition = reader.readWSDL(uri, loadDocument());
		List<WebServiceResource> services = new ArrayList<WebServiceResource>();
		for (Iterator<?> s = definition.getServices().values().iterator(); s.hasNext();) {
			Service service = (Service) s.next();
			List<SOAPAddressPortInfo> ports = new ArrayList<SOAPAddressPortInfo>();
			for (Iterator<?> p = service.getPorts().values().iterator(); p.hasNext();) {
				Port port = (Port) p.next();
				String address = null;
				for (Object ext : port.getExtensibilityElements()) {
					if (ext instanceof SOAPAddress)
						address = ((SOAPAddress) ext).getLocationURI();
					else if (ext instanceof SOAP12Address)
						address = ((SOAP12Address) ext).getLocationURI();
				}
				if (address != null) {
					String binding = port.getBinding() != null && port.getBinding().getQName() != null
						? port.getBinding().getQName().toString() : null;
					QName portType = port.getBinding() != null && port.getBinding().getPortType() != null
						? port.getBinding().getPortType().getQName() : null;
					ports.add(new SOAPAddressPortInfo(port.getName(), binding, address, portType));
				}
			}
			Element doc = service.getDocumentationElement();
			services.add(new WSDLServiceResource(uri, service.getQName(), doc == null ? null : doc.getTextContent().trim(),
				ports.toArray(new SOAPAddressPortInfo[ports.size()])));
		}
		String status = STATUS_UNKNOWN;
		for (WebServiceResource service : services) {
			SOAPAddressPortInfo[] ports = ((WSDLServiceResource) service).getSoapAddressPortInformation();
			if (ports.length > 0) {
				status = probe(ports[0].getSoapAddress());
				break;
			}
		}
		serviceStatus = status;
		return services.toArray(new WebServiceResource[services.size()]);
	}
}
