package com.ibm.etools.webservice.discovery.core.datamodel;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.wst.ws.internal.parser.wsil.WWWAuthenticationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A web service discovery resource found at a URI (a WSDL, WSIL or DISCO document, or a UDDI query), with
 * the documentation that describes it and the resources it links to. Credentials set on the resource are sent
 * as HTTP basic authentication when its document is read.
 */
public abstract class WebServiceResource {
	protected final String uri;
	protected String documentation;
	protected String userId;
	protected String password;

	protected WebServiceResource(String uri, String documentation) {
		this.uri = uri;
		this.documentation = documentation;
	}

	public String getURI() {
		return uri;
	}

	public String getDocumentation() {
		return documentation;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/** The resources this one lists or describes; reading them may need the server's authentication. */
	public abstract WebServiceResource[] getLinkedResources() throws WWWAuthenticationException, Exception;

	/** Opens the resource's URI, sending the credentials; a 401 answer becomes a WWWAuthenticationException. */
	protected InputStream openStream() throws WWWAuthenticationException, IOException {
		URLConnection connection = new URL(uri).openConnection();
		if (userId != null && password != null) {
			String token = Base64.getEncoder().encodeToString((userId + ":" + password).getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
			connection.setRequestProperty("Authorization", "Basic " + token); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (connection instanceof HttpURLConnection) {
			HttpURLConnection http = (HttpURLConnection) connection;
			if (http.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
				String challenge = http.getHeaderField("WWW-Authenticate"); //$NON-NLS-1$
				http.disconnect();
				throw new WWWAuthenticationException(new IOException(http.getResponseMessage()), challenge, uri);
			}
		}
		return connection.getInputStream();
	}

	/** Reads the resource's document as namespace-aware DOM. */
	protected Document loadDocument() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		try (InputStream in = openStream()) {
			return factory.newDocumentBuilder().parse(in, uri);
		}
	}

	/** A reference resolved against this resource's URI. */
	protected String resolve(String reference) {
		try {
			return URI.create(uri).resolve(reference.trim()).toString();
		} catch (IllegalArgumentException e) {
			return reference;
		}
	}

	/** The trimmed text of the first child element with the given local name, or null. */
	protected static String childText(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && localName.equals(n.getLocalName())) {
				return n.getTextContent().trim();
			}
		}
		return null;
	}
}
