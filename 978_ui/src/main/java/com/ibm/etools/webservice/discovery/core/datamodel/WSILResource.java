package com.ibm.etools.webservice.discovery.core.datamodel;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A WS-Inspection document. Its linked resources are the WSDL descriptions and UDDI service references of
 * its services and the WSIL documents it links to, each with the abstract written beside it.
 */
public class WSILResource extends WebServiceResource {
	static final String NS_WSDL = "http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$
	static final String NS_WSIL = "http://schemas.xmlsoap.org/ws/2001/10/inspection/"; //$NON-NLS-1$
	static final String NS_UDDI = "urn:uddi-org:api"; //$NON-NLS-1$
	static final String NS_UDDI_V2 = "urn:uddi-org:api_v2"; //$NON-NLS-1$

	public WSILResource(String uri, String documentation) {
		super(uri, documentation);
	}

	public WSILResource(String uri) {
		this(uri, null);
	}

	public WebServiceResource[] getLinkedResources() throws Exception {
		Element inspection = loadDocument().getDocumentElement();
		List<WebServiceResource> result = new ArrayList<WebServiceResource>();
		for (Node n = inspection.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			Element e = (Element) n;
			if ("service".equals(e.getLocalName())) { //$NON-NLS-1$
				String abstractText = childText(e, "abstract"); //$NON-NLS-1$
				for (Node d = e.getFirstChild(); d != null; d = d.getNextSibling()) {
					if (d instanceof Element && "description".equals(d.getLocalName())) //$NON-NLS-1$
						addDescription((Element) d, abstractText, result);
				}
			} else if ("link".equals(e.getLocalName()) && NS_WSIL.equals(e.getAttribute("referencedNamespace")) //$NON-NLS-1$ //$NON-NLS-2$
				&& e.getAttribute("location").length() > 0) { //$NON-NLS-1$
				result.add(new WSILResource(resolve(e.getAttribute("location")), childText(e, "abstract"))); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return result.toArray(new WebServiceResource[result.size()]);
	}

	private void addDescription(Element description, String abstractText, List<WebServiceResource> result) {
		String namespace = description.getAttribute("referencedNamespace"); //$NON-NLS-1$
		String location = description.getAttribute("location"); //$NON-NLS-1$
		if (NS_WSDL.equals(namespace) && location.length() > 0) {
			result.add(new WSDLResource(resolve(location), abstractText));
		} else if (NS_UDDI.equals(namespace) || NS_UDDI_V2.equals(namespace)) {
			// <wsiluddi:serviceDescription location="inquiry URL"><wsiluddi:serviceKey>...</...></...>
			for (Node n = description.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && "serviceDescription".equals(n.getLocalName())) { //$NON-NLS-1$
					Element sd = (Element) n;
					String key = childText(sd, "serviceKey"); //$NON-NLS-1$
					if (key != null && sd.getAttribute("location").length() > 0) { //$NON-NLS-1$
						UDDIQueryServiceResource query = new UDDIQueryServiceResource(key, sd.getAttribute("location"), true); //$NON-NLS-1$
						query.documentation = abstractText;
						result.add(query);
					}
				}
			}
		}
	}
}
