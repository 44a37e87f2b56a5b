/*
 * Builds an XML access request as a DOM document, posts it over HTTP to a portal server and
 * returns the parsed reply. Subclasses fill the document in createDocument, which getDocument runs
 * once, on the first call. execute then serializes that document, sends it with admin credentials
 * in request headers, and wraps the reply body in an XMLAccessResponse. A server must be set
 * before execute, through init, setServer or a server-taking executeWithLogging overload. Typed
 * attribute helpers read and grow a shared array of delegate attributes that subclasses can
 * consult while building the request.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.actions.RestoreWpsEar;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegateAttribute;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class AbstractXmlRequest implements XMLAccessConstants, IXMLAccessRequest {
	/**
	 * Set by createEmptyDocument or by a subclass in createDocument; the createElement and
	 * createTextNode helpers allocate nodes from this document, so it must be set before they are
	 * called.
	 */
	protected Document doc = null;
	protected Element root = null;
	protected XMLAccessResponse response = null;
	/**
	 * Makes getDocument run createDocument at most once per request object; the three-argument
	 * constructor leaves it false, so the first getDocument call still runs createDocument on top
	 * of the empty request.
	 */
	protected boolean created = false;
	protected IWPServer server = null;
	protected XMLAccessDelegate[] prevDelegates = null;
	protected XMLAccessResponse[] prevResponses = null;
	protected XMLAccessDelegateAttribute[] attribs = null;
	protected IVirtualComponent component = null;
	protected IVirtualComponent earComponent = null;
	/**
	 * Passed as the retry count to the HTTP client's DefaultHttpMethodRetryHandler for each POST.
	 */
	protected int attempts = 15;
	protected int attemptSleep = 5 * 1000;
	/**
	 * Allows one EAR restore and resend when the server answers with a non-200 status; execute
	 * clears it after the first restore, so a second failure throws.
	 */
	protected boolean attemptRestore = true;

	protected abstract void createDocument();

	public AbstractXmlRequest() {
	}

	/**
	 * Starts a request document whose root is a request element carrying the given type,
	 * create-oids flag and schema location.
	 */
	public AbstractXmlRequest(String type, boolean createOids, String schemaVersion) {
		createEmptyDocument(type, createOids, schemaVersion);
	}

	/**
	 * Replaces any existing doc and root; the xmlns:xsi declaration binds the xsi prefix used by
	 * noNamespaceSchemaLocation to the XML Schema instance namespace.
	 */
	protected Document createEmptyDocument(String type, boolean createOids, String schemaVersion) {
		doc = new DocumentImpl();
		root = doc.createElement("request"); //$NON-NLS-1$
		root.setAttribute("type", type); //$NON-NLS-1$
		root.setAttribute("create-oids", String.valueOf(createOids)); //$NON-NLS-1$
		root.setAttribute("xsi:noNamespaceSchemaLocation", schemaVersion); //$NON-NLS-1$
		root.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance"); //$NON-NLS-1$ //$NON-NLS-2$
		doc.appendChild(root);
		return doc;
	}

	/**
	 * Stores references to the given arrays, not copies, so later changes by the caller are
	 * visible here, and setAttribute may swap attribs for a longer array.
	 */
	public void init(IWPServer server, IVirtualComponent component, IVirtualComponent earComponent, XMLAccessDelegateAttribute[] attributes,
			XMLAccessDelegate[] prevDelegates, XMLAccessResponse[] prevResponses) {
		this.server = server;
		this.component = component;
		this.earComponent = earComponent;
		this.attribs = attributes;
		this.prevDelegates = prevDelegates;
		this.prevResponses = prevResponses;
	}

	public void init(IWPServer server, IVirtualComponent component, IVirtualComponent earComponent) {
		this.server = server;
		this.component = component;
		this.earComponent = earComponent;
	}

	public void init(IWPServer server) {
		this.server = server;
	}

	public XMLAccessResponse getResponse() {
		return response;
	}

	public Element createElement(Element parent, String name) {
		Element e = doc.createElement(name);
		parent.appendChild(e);
		return e;
	}

	/**
	 * Adds a child element holding one text node, e.g. name "name" and value "x" give
	 * <name>x</name> under parent.
	 */
	public Element createTextNode(Element parent, String name, String value) {
		Element e = doc.createElement(name);
		e.appendChild(doc.createTextNode(value));
		parent.appendChild(e);
		return e;
	}

	public Element createPortalActionElement(Element parent, String action) {
		Element portal = createElement(parent, "portal"); //$NON-NLS-1$
		portal.setAttribute("action", action); //$NON-NLS-1$
		return portal;

	}

	/**
	 * Throws when no server or XML access URL is known, returns null without contacting the server
	 * when getDocument gives no document, and otherwise loops until a 200 reply is parsed or an
	 * exception is thrown.
	 */
	public XMLAccessResponse execute() throws XMLAccessException {
		if (server == null) {
			throw new XMLAccessException(Messages.AbstractXmlRequest_0, null);
		} else {
			URL url = server.getXmlAccessURL();
			if (url == null)
				throw new XMLAccessException(Messages.AbstractXmlRequest_10, null);
			Document doc = getDocument();
			if (doc == null) {
				return null;
			}
			HttpClient httpClient = new HttpClient();
			if (server.getTargetPortalVersion().equals("8.0")) //$NON-NLS-1$
				// Basic authentication for portal 8.0
				httpClient.getState().setCredentials(new AuthScope(server.getHost(), url.getPort(), "WPS"), //$NON-NLS-1$
						new UsernamePasswordCredentials(server.getAdminID(), server.getAdminPassword()));

			PostMethod method = null;
			// The loop repeats only through the continue after an EAR restore; every other path
			// returns or throws on the first pass.
			while (true) {
				try {
					// Rebuilt on each pass with fresh headers and body.
					method = new PostMethod(url.toString());
					// The retry handler resends up to attempts times on I/O failure, even after
					// the request was already sent, because its second argument is true.
					method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler(attempts, true));
					// Credentials go out three ways: joined as id:password, as separate plain
					// headers, and as UTF-8 bytes under the -Encoded headers that WPS-Encoding
					// flags as Base64.
					String userpassword = new String(server.getAdminID() + ":" + server.getAdminPassword()); //$NON-NLS-1$
					method.setRequestHeader("WPS-Authorization", userpassword); //$NON-NLS-1$
					method.setRequestHeader("WPS-User", server.getAdminID()); //$NON-NLS-1$
					method.setRequestHeader("WPS-Password", server.getAdminPassword()); //$NON-NLS-1$
					method.setRequestHeader("Content-Type", "text/xml; charset=UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
					try {
						method.setRequestHeader("WPS-Encoding", "Base64"); //$NON-NLS-1$ //$NON-NLS-2$
						method.setRequestHeader("WPS-User-Encoded", Base64.encode(server.getAdminID().getBytes("UTF-8"))); //$NON-NLS-1$ //$NON-NLS-2$
						method.setRequestHeader("WPS-Password-Encoded", Base64.encode(server.getAdminPassword().getBytes("UTF-8"))); //$NON-NLS-1$ //$NON-NLS-2$
					} catch (UnsupportedEncodingException e) {
						WPSDebugPlugin.log(IStatus.ERROR, e.getMessage(), e);
					}

					// The document is serialized to text and sent as UTF-8 bytes, matching the
					// charset named in Content-Type.
					StringBuffer stringBuff = new StringBuffer();
					XMLDocumentWriterToBuffer.write(doc, stringBuff);
					method.setRequestEntity(new ByteArrayRequestEntity(stringBuff.toString().getBytes("UTF-8"), "UTF-8")); //$NON-NLS-1$ //$NON-NLS-2$
					try {
						httpClient.executeMethod(method);
						// Any status other than 200 counts as failure, redirects included.
						if (method.getStatusCode() != HttpStatus.SC_OK) {
							try {
								method.releaseConnection();
							} catch (Exception e) {
							}
							// On failure, restore the portal EAR once (except on Express servers) and retry.
							if (attemptRestore && !isPortalExpServer(server)) {
								// Runs the EAR restore without UI; the continue below passes
								// through the finally block before the next pass resends the same
								// document.
								RestoreWpsEar restore = new RestoreWpsEar();
								restore.setServer(server);
								restore.setShowUI(false);
								restore.run(null);
								attemptRestore = false;
								continue; // lets start over with the command.
							} else
								throw new XMLAccessException(Messages.AbstractXmlRequest_10, url);
						}
						// Only a 200 body is parsed here; a parsed reply that is not OK becomes an
						// exception below, after the connection is released.
						byte[] responseBtye = method.getResponseBody();
						response = new XMLAccessResponse(new ByteArrayInputStream(responseBtye));
					} catch (IOException ioe) {
						throw new XMLAccessException(ioe.getMessage(), url);
					}
				} catch (IOException ioe) {
					throw new XMLAccessException(ioe.getMessage(), url);
				} finally {
					// Runs on every exit from the try, including the continue after a restore and
					// each thrown exception, so the connection is released before looping or
					// leaving.
					method.releaseConnection();
				}
				// Reached only after a 200 reply; the exception carries this request and the
				// parsed response so the server's own error can be reported.
				if (!response.isOK()) {
					throw new XMLAccessException(this, response, url);
				}
				return response;
			}
		}
	}

	/**
	 * createDocument runs on the first call only, so later changes to subclass state do not
	 * rebuild the document.
	 */
	public Document getDocument() {
		if (!created) {
			createDocument();
			created = true;
		}
		return doc;
	}

	/**
	 * Linear search returning the first attribute whose id matches; null when attribs is unset or
	 * no id matches.
	 */
	public XMLAccessDelegateAttribute getAttribute(String id) {
		if (attribs == null)
			return null;
		for (int i = 0; i < attribs.length; i++) {
			if (attribs[i].getId().equals(id))
				return attribs[i];
		}
		return null;
	}

	/**
	 * This and the boolean and integer variants return the default when the attribute is absent or
	 * its string value is null; otherwise they return the attribute's own conversion of that
	 * string.
	 */
	public String getStringAttributeValue(String id, String defaultValue) {
		XMLAccessDelegateAttribute attrib = getAttribute(id);
		if (attrib != null && attrib.getStringValue() != null)
			return attrib.getStringValue();
		return defaultValue;
	}

	public boolean getBooleanAttributeValue(String id, boolean defaultValue) {
		XMLAccessDelegateAttribute attrib = getAttribute(id);
		if (attrib != null && attrib.getStringValue() != null)
			return attrib.getBooleanValue();
		return defaultValue;
	}

	public int getIntegerAttributeValue(String id, int defaultValue) {
		XMLAccessDelegateAttribute attrib = getAttribute(id);
		if (attrib != null && attrib.getStringValue() != null)
			return attrib.getIntValue();
		return defaultValue;
	}

	/**
	 * The stream is closed in finally whether parsing returns a document, returns null or throws.
	 */
	protected Document loadDocumentFromFile(IPath path) throws IOException {
		FileInputStream in = null;
		in = new FileInputStream(path.toFile());
		try {
			return loadDocumentFromStream(in);
		} finally {
			in.close();
		}
	}

	/**
	 * External DTDs and external general and parameter entities are switched off, so the parser
	 * reads only the given stream. A malformed document yields null instead of an exception, while
	 * read failures still propagate as IOException.
	 */
	protected Document loadDocumentFromStream(InputStream in) throws IOException {
		Document doc = null;
		try {
			DOMParser parser = new DOMParser();
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			parser.parse(new InputSource(in));
			doc = parser.getDocument();
		} catch (SAXException e) {
			return null;
		}
		return doc;
	}

	/**
	 * All four overloads hand this request to XMLAccessLoggingUtil; the server-taking ones set the
	 * server first so that execute sees it.
	 */
	public XMLAccessResponse executeWithLogging(File log) throws XMLAccessException {
		return XMLAccessLoggingUtil.executeWithLogging(this, log);
	}

	public XMLAccessResponse executeWithLogging(IWPServer server, File log) throws XMLAccessException {
		this.server = server;
		return XMLAccessLoggingUtil.executeWithLogging(this, log);
	}

	public XMLAccessResponse executeWithLogging() throws XMLAccessException {
		return XMLAccessLoggingUtil.executeWithLogging(this);
	}

	public XMLAccessResponse executeWithLogging(IWPServer server) throws XMLAccessException {
		this.server = server;
		return XMLAccessLoggingUtil.executeWithLogging(this);
	}

	public void setAttribs(XMLAccessDelegateAttribute[] attribs) {
		this.attribs = attribs;
	}

	public void setComponent(IVirtualComponent component) {
		this.component = component;
	}

	public void setEarComponent(IVirtualComponent earComponent) {
		this.earComponent = earComponent;
	}

	public void setPrevDelegates(XMLAccessDelegate[] prevDelegates) {
		this.prevDelegates = prevDelegates;
	}

	public void setPrevResponses(XMLAccessResponse[] prevResponses) {
		this.prevResponses = prevResponses;
	}

	public void setServer(IWPServer server) {
		this.server = server;
	}

	/**
	 * Updates an existing id in place; otherwise grows attribs by one, e.g. a length-2 array
	 * becomes length 3 with the new attribute at index 2, and a null array becomes length 1.
	 */
	public void setAttribute(String id, String value) {
		XMLAccessDelegateAttribute attrib = getAttribute(id);
		if (attrib != null) {
			attrib.setStringValue(value);
			return;
		}
		int i = 0;
		if (attribs != null) {
			XMLAccessDelegateAttribute[] newAttribs = new XMLAccessDelegateAttribute[attribs.length + 1];
			for (int j = 0; j < attribs.length; j++) {
				newAttribs[j] = attribs[j];
			}
			i = attribs.length;
			attribs = newAttribs;
		} else {
			attribs = new XMLAccessDelegateAttribute[1];
		}
		attribs[i] = new XMLAccessDelegateAttribute();
		attribs[i].setId(id);
		attribs[i].setStringValue(value);
	}

	public void setBooleanAttribute(String id, boolean value) {
		setAttribute(id, String.valueOf(value));
	}

	public void setIntegerAttribute(String id, int value) {
		setAttribute(id, String.valueOf(value));
	}

	/**
	 * Returns an empty array instead of null so callers can iterate without a check.
	 */
	public XMLAccessDelegate[] getPreviousDelegates() {
		if (prevDelegates == null) {
			return new XMLAccessDelegate[] {};
		}
		return prevDelegates;
	}

	public int getAttempts() {
		return attempts;
	}

	public void setAttempts(int attempts) {
		this.attempts = attempts;
	}

	public int getAttemptSleep() {
		return attemptSleep;
	}

	public void setAttemptSleep(int attemptSleep) {
		this.attemptSleep = attemptSleep;
	}

	public boolean isAttemptRestore() {
		return attemptRestore;
	}

	public void setAttemptRestore(boolean attemptRestore) {
		this.attemptRestore = attemptRestore;
	}

	/**
	 * Empty hook that subclasses may override.
	 */
	public void postExecution() {
	}

	/**
	 * Case-insensitive match of the family name against "express"; a null family name counts as
	 * not Express, so the EAR restore stays enabled for it.
	 */
	private boolean isPortalExpServer(IWPServer server) {
		boolean isExpServer = false;
		String familyName = server.getFamilyName();
		if (familyName != null && familyName.equalsIgnoreCase("express")) //$NON-NLS-1$
			isExpServer = true;
		return isExpServer;
	}
}
