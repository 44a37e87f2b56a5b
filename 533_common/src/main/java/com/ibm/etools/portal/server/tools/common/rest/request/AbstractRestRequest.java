package com.ibm.etools.portal.server.tools.common.rest.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.xmlaccess.Base64;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLDocumentWriterToBuffer;

import java.io.ByteArrayInputStream;
import java.text.MessageFormat;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.DeleteMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Base of the portal REST (Atom) requests: builds the request document in doc/root and sends it to
 * the portal's content handler with HTTP Basic auth from the server's admin ID and password.
 */
public abstract class AbstractRestRequest implements RestRequstContants {
	protected IWPServer server;
	protected IVirtualComponent component;
	protected String serverUrl;
	protected Document doc;
	protected Element root;
	protected int maxRetry = 5;

	public AbstractRestRequest(IWPServer server, IVirtualComponent comp, String baseUrl) {
		this.server = server;
		this.component = comp;
		this.serverUrl = baseUrl;
	}

	public abstract void execute() throws RestException;

	protected Element createElementAtomNS(Element parent, String name) {
		return createElementNS(parent, name, NAMESPACE_ATOM_PREFIX, NAMESPACE_ATOM);
	}

	protected Element createElementBaseNS(Element parent, String name) {
		return createElementNS(parent, name, NAMESPACE_BASE_PREFIX, NAMESPACE_BASE);
	}

	protected Element createElementModelNS(Element parent, String name) {
		return createElementNS(parent, name, NAMESPACE_MODEL_PREFIX, NAMESPACE_MODEL);
	}

	protected Element createElementPortalNS(Element parent, String name) {
		return createElementNS(parent, name, NAMESPACE_PORTAL_PREFIX, NAMESPACE_PORTAL);
	}

	protected Element createElementThrNS(Element parent, String name) {
		return createElementNS(parent, name, NAMESPACE_THR_PREFIX, NAMESPACE_THR);
	}

	protected Element createElementNS(Element parent, String name, String prefix, String namespace) {
		Element element = doc.createElementNS(namespace, prefix + SEPARATOR + name);
		parent.appendChild(element);
		return element;
	}

	protected void setAttributeXmlNS(Element element, String name, String value) {
		setAttributeNS(element, name, value, NAMESPACE_XML_PREFIX, NAMESPACE_XML);
	}

	protected void setAttributePortalNS(Element element, String name, String value) {
		setAttributeNS(element, name, value, NAMESPACE_PORTAL_PREFIX, NAMESPACE_PORTAL);
	}

	protected void setAttributeNS(Element element, String name, String value, String prefix, String namespace) {
		element.setAttributeNS(namespace, prefix + SEPARATOR + name, value);
	}

	/** Starts a new request document whose root is an atom:feed declaring the portal namespaces. */
	protected void createEmptyDocument() {
		doc = new DocumentImpl();
		root = doc.createElementNS(NAMESPACE_ATOM, NAMESPACE_ATOM_PREFIX + SEPARATOR + FEED);
		String[][] ns = { { NAMESPACE_BASE_PREFIX, NAMESPACE_BASE }, { NAMESPACE_MODEL_PREFIX, NAMESPACE_MODEL },
				{ NAMESPACE_PORTAL_PREFIX, NAMESPACE_PORTAL }, { NAMESPACE_THR_PREFIX, NAMESPACE_THR },
				{ NAMESPACE_XSI_PREFIX, NAMESPACE_XSI }, { NAMESPACE_ATOM_PREFIX, NAMESPACE_ATOM },
				{ NAMESPACE_EXT_PREFIX, NAMESPACE_EXT }, { NAMESPACE_MM_PREFIX, NAMESPACE_MM } };
		for (int i = 0; i < ns.length; i++)
			root.setAttribute(XMLNS + SEPARATOR + ns[i][0], ns[i][1]);
		doc.appendChild(root);
	}

	protected Document doGetRequest(String url) throws RestException {
		return parse(send(new GetMethod(url)));
	}

	/** @return the HTTP status code */
	protected int doDeleteRequest(String url) throws RestException {
		DeleteMethod method = new DeleteMethod(url);
		send(method);
		return method.getStatusCode();
	}

	protected Document doPostRequest(String url, Document requestDoc) throws RestException {
		PostMethod method = new PostMethod(url);
		StringBuffer body = new StringBuffer();
		XMLDocumentWriterToBuffer.write(requestDoc, body);
		try {
			method.setRequestEntity(new ByteArrayRequestEntity(body.toString().getBytes("UTF-8"), APPLICATION_ATOMXML + "; charset=UTF-8")); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RestException(e.getMessage(), e);
		}
		return parse(send(method));
	}

	/** Sends an already serialized body; @return the HTTP status code */
	protected int doPutRequestStr(String url, String request) throws RestException {
		PutMethod method = new PutMethod(url);
		try {
			method.setRequestEntity(new ByteArrayRequestEntity(request.getBytes("UTF-8"), APPLICATION_ATOMXML + "; charset=UTF-8")); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RestException(e.getMessage(), e);
		}
		send(method);
		return method.getStatusCode();
	}

	/** Runs the method with Basic auth and retries; a 404 or any failure becomes a RestException. */
	private byte[] send(HttpMethodBase method) throws RestException {
		HttpClient client = new HttpClient();
		client.getParams().setParameter(HttpClientParams.ALLOW_CIRCULAR_REDIRECTS, Boolean.TRUE);
		method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler(maxRetry, false));
		method.setRequestHeader("Content-Type", APPLICATION_ATOMXML + "; charset=UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
		method.setRequestHeader("Authorization", "Basic " //$NON-NLS-1$ //$NON-NLS-2$
				+ Base64.encode((server.getAdminID() + ":" + server.getAdminPassword()).getBytes())); //$NON-NLS-1$
		try {
			client.executeMethod(method);
			byte[] response = method.getResponseBody();
			if (method.getStatusCode() == 404)
				throw new RestException(MessageFormat.format(Messages.AbstractRestRequest_0, new Object[] { serverUrl }));
			return response;
		} catch (RestException e) {
			throw e;
		} catch (Exception e) {
			throw new RestException(e.getMessage(), e);
		} finally {
			method.releaseConnection();
		}
	}

	private Document parse(byte[] response) throws RestException {
		try {
			DOMParser parser = new DOMParser();
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			parser.parse(new InputSource(new ByteArrayInputStream(response)));
			return parser.getDocument();
		} catch (Exception e) {
			throw new RestException(e.getMessage(), e);
		}
	}

	/**
	 * @return the href of the first link whose attribute has the value, in the first atom:entry whose
	 *         atom:title is match (case-insensitive); null if none
	 */
	protected String getAtomLink(Document responseDoc, String match, String attribute, String value) throws RestException {
		NodeList entries = responseDoc.getDocumentElement().getElementsByTagName("atom:entry"); //$NON-NLS-1$
		for (int i = 0; i < entries.getLength(); i++) {
			Element entry = (Element) entries.item(i);
			NodeList titles = entry.getElementsByTagName("atom:title"); //$NON-NLS-1$
			if (titles.getLength() == 0 || !titles.item(0).getTextContent().equalsIgnoreCase(match))
				continue;
			NodeList links = entry.getElementsByTagName("atom:link"); //$NON-NLS-1$
			for (int j = 0; j < links.getLength(); j++) {
				Element link = (Element) links.item(j);
				if (link.getAttribute(attribute).equalsIgnoreCase(value))
					return link.getAttribute(HREF);
			}
		}
		return null;
	}

	/** Like Element.getElementsByTagName, but finding none is a RestException. */
	protected NodeList getElementsByTagName(Element element, String tagName) throws RestException {
		NodeList list = element.getElementsByTagName(tagName);
		if (list == null || list.getLength() == 0)
			throw new RestException();
		return list;
	}
}
