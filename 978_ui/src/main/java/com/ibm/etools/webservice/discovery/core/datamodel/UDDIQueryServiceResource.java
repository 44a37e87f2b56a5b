package com.ibm.etools.webservice.discovery.core.datamodel;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A query of a UDDI (version 2) registry's inquiry API: the services whose name matches the query, or the
 * one service whose key it is. The linked resources are the services found.
 */
public class UDDIQueryServiceResource extends WebServiceResource {
	static final String NS_UDDI_V2 = "urn:uddi-org:api_v2"; //$NON-NLS-1$

	private final String query;
	private final String inquiryURL;
	private final boolean queryByKey;

	public UDDIQueryServiceResource(String query, String inquiryURL, boolean queryByKey) {
		super(inquiryURL, null);
		this.query = query;
		this.inquiryURL = inquiryURL;
		this.queryByKey = queryByKey;
	}

	public String getQuery() {
		return query;
	}

	public String getInquiryURL() {
		return inquiryURL;
	}

	public boolean isQueryByKey() {
		return queryByKey;
	}

	public WebServiceResource[] getLinkedResources() throws Exception {
		List<WebServiceResource> result = new ArrayList<WebServiceResource>();
		if (queryByKey) {
			Element detail = inquire(inquiryURL, "<get_serviceDetail generic=\"2.0\" xmlns=\"" + NS_UDDI_V2 + "\"><serviceKey>" //$NON-NLS-1$ //$NON-NLS-2$
				+ escape(query) + "</serviceKey></get_serviceDetail>"); //$NON-NLS-1$
			NodeList services = detail.getElementsByTagNameNS("*", "businessService"); //$NON-NLS-1$ //$NON-NLS-2$
			for (int i = 0; i < services.getLength(); i++) {
				Element s = (Element) services.item(i);
				result.add(new UDDIServiceResource(childText(s, "name"), childText(s, "description"), //$NON-NLS-1$ //$NON-NLS-2$
					s.getAttribute("serviceKey"), inquiryURL, UDDIServiceResource.overviewURL(s))); //$NON-NLS-1$
			}
		} else {
			Element list = inquire(inquiryURL, "<find_service generic=\"2.0\" xmlns=\"" + NS_UDDI_V2 + "\"><name>" //$NON-NLS-1$ //$NON-NLS-2$
				+ escape(query) + "</name></find_service>"); //$NON-NLS-1$
			NodeList infos = list.getElementsByTagNameNS("*", "serviceInfo"); //$NON-NLS-1$ //$NON-NLS-2$
			for (int i = 0; i < infos.getLength(); i++) {
				Element s = (Element) infos.item(i);
				result.add(new UDDIServiceResource(childText(s, "name"), null, s.getAttribute("serviceKey"), inquiryURL, null)); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return result.toArray(new WebServiceResource[result.size()]);
	}

	/** Posts one inquiry message in a SOAP 1.1 envelope and returns the body's answer element. */
	static Element inquire(String inquiryURL, String message) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(inquiryURL).openConnection();
		http.setRequestMethod("POST"); //$NON-NLS-1$
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "text/xml; charset=utf-8"); //$NON-NLS-1$ //$NON-NLS-2$
		http.setRequestProperty("SOAPAction", "\"\""); //$NON-NLS-1$ //$NON-NLS-2$
		String envelope = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Envelope xmlns=\"http://schemas.xmlsoap.org/soap/envelope/\"><Body>" //$NON-NLS-1$
			+ message + "</Body></Envelope>"; //$NON-NLS-1$
		try (OutputStream out = http.getOutputStream()) {
			out.write(envelope.getBytes(StandardCharsets.UTF_8));
		}
		InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element envelopeElement;
		try {
			envelopeElement = factory.newDocumentBuilder().parse(in).getDocumentElement();
		} finally {
			in.close();
		}
		NodeList bodies = envelopeElement.getElementsByTagNameNS("*", "Body"); //$NON-NLS-1$ //$NON-NLS-2$
		if (bodies.getLength() > 0) {
			for (Node n = bodies.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					Element answer = (Element) n;
					if ("Fault".equals(answer.getLocalName())) //$NON-NLS-1$
						throw new Exception(answer.getTextContent().trim());
					return answer;
				}
			}
		}
		throw new Exception("No UDDI answer from " + inquiryURL); //$NON-NLS-1$
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}
}
