package com.ibm.etools.webservice.discovery.core.datamodel;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A DISCO (.NET discovery) document. Its linked resources are the WSDL contracts (contractRef) and the
 * further DISCO documents (discoveryRef) it lists.
 */
public class DISCOResource extends WebServiceResource {

	public DISCOResource(String uri, String documentation) {
		super(uri, documentation);
	}

	public DISCOResource(String uri) {
		this(uri, null);
	}

	public WebServiceResource[] getLinkedResources() throws Exception {
		Element discovery = loadDocument().getDocumentElement();
		List<WebServiceResource> result = new ArrayList<WebServiceResource>();
		NodeList all = discovery.getElementsByTagNameNS("*", "*"); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < all.getLength(); i++) {
			Element e = (Element) all.item(i);
			String ref = e.getAttribute("ref"); //$NON-NLS-1$
			if (ref.length() == 0)
				continue;
			if ("contractRef".equals(e.getLocalName())) { //$NON-NLS-1$
				String docRef = e.getAttribute("docRef"); //$NON-NLS-1$
				result.add(new WSDLResource(resolve(ref), docRef.length() > 0 ? resolve(docRef) : null));
			} else if ("discoveryRef".equals(e.getLocalName())) { //$NON-NLS-1$
				result.add(new DISCOResource(resolve(ref)));
			}
		}
		return result.toArray(new WebServiceResource[result.size()]);
	}
}
