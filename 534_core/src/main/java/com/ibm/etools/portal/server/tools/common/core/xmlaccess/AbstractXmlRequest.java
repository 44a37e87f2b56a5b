package com.ibm.etools.portal.server.tools.common.core.xmlaccess;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.core.WPSCommonCorePlugin;
import com.ibm.etools.portal.server.tools.common.xmlaccess.Base64;
import com.ibm.etools.portal.server.tools.common.xmlaccess.Messages;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessConstants;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessLoggingUtil;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessResponse;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLDocumentWriter;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLDocumentWriterToBuffer;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegateAttribute;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Date;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base of the portal's XML access requests on the portal server (core IWPServer): a subclass builds
 * the request document in createDocument(), and execute() posts it to the server's XML access URL
 * and wraps the reply as an XMLAccessResponse (as 533_common's common.xmlaccess.AbstractXmlRequest,
 * whose response, exception, writers and log file it uses).
 */
public abstract class AbstractXmlRequest implements XMLAccessConstants {
	protected Document doc = null;
	protected Element root = null;
	protected XMLAccessResponse response = null;
	protected boolean created = false;
	protected IWPServer server = null;
	protected XMLAccessDelegate[] prevDelegates = null;
	protected XMLAccessResponse[] prevResponses = null;
	protected XMLAccessDelegateAttribute[] attribs = null;
	protected IVirtualComponent component = null;
	protected IVirtualComponent earComponent = null;
	/** The retry count of the HTTP retry handler. */
	protected int attempts = 15;

	protected abstract void createDocument();

	public AbstractXmlRequest(String type, boolean createOids, String schemaVersion) {
		createEmptyDocument(type, createOids, schemaVersion);
	}

	protected Document createEmptyDocument(String type, boolean createOids, String schemaVersion) {
		doc = newDocument();
		root = doc.createElement("request"); //$NON-NLS-1$
		root.setAttribute("type", type); //$NON-NLS-1$
		root.setAttribute("create-oids", String.valueOf(createOids)); //$NON-NLS-1$
		root.setAttribute("xsi:noNamespaceSchemaLocation", schemaVersion); //$NON-NLS-1$
		root.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance"); //$NON-NLS-1$ //$NON-NLS-2$
		doc.appendChild(root);
		return doc;
	}

	private static Document newDocument() {
		try {
			return javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public void init(IWPServer server) {
		this.server = server;
	}

	public void init(IWPServer server, IVirtualComponent component, IVirtualComponent earComponent, XMLAccessDelegateAttribute[] attributes,
			XMLAccessDelegate[] prevDelegates, XMLAccessResponse[] prevResponses) {
		this.server = server;
		this.component = component;
		this.earComponent = earComponent;
		this.attribs = attributes;
		this.prevDelegates = prevDelegates;
		this.prevResponses = prevResponses;
	}

	public void setComponent(IVirtualComponent component) {
		this.component = component;
	}

	public Element createElement(Element parent, String name) {
		Element e = doc.createElement(name);
		parent.appendChild(e);
		return e;
	}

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
	 * Posts the request document to the server's XML access URL; null without contacting the
	 * server when there is no document, else the response when it reports OK, else an exception.
	 */
	public XMLAccessResponse execute() throws XMLAccessException {
		if (server == null) {
			throw new XMLAccessException(Messages.AbstractXmlRequest_0, null);
		}
		URL url = server.getXmlAccessURL();
		if (url == null)
			throw new XMLAccessException(Messages.AbstractXmlRequest_10, null);
		Document doc = getDocument();
		if (doc == null) {
			return null;
		}
		HttpClient httpClient = new HttpClient();
		if ("8.0".equals(server.getTargetPortalVersion())) //$NON-NLS-1$
			// Basic authentication for portal 8.0
			httpClient.getState().setCredentials(new AuthScope(server.getHost(), url.getPort(), "WPS"), //$NON-NLS-1$
					new UsernamePasswordCredentials(server.getAdminID(), server.getAdminPassword()));
		PostMethod method = new PostMethod(url.toString());
		try {
			method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler(attempts, true));
			method.setRequestHeader("WPS-Authorization", server.getAdminID() + ":" + server.getAdminPassword()); //$NON-NLS-1$ //$NON-NLS-2$
			method.setRequestHeader("WPS-User", server.getAdminID()); //$NON-NLS-1$
			method.setRequestHeader("WPS-Password", server.getAdminPassword()); //$NON-NLS-1$
			method.setRequestHeader("Content-Type", "text/xml; charset=UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
			try {
				method.setRequestHeader("WPS-Encoding", "Base64"); //$NON-NLS-1$ //$NON-NLS-2$
				method.setRequestHeader("WPS-User-Encoded", Base64.encode(server.getAdminID().getBytes("UTF-8"))); //$NON-NLS-1$ //$NON-NLS-2$
				method.setRequestHeader("WPS-Password-Encoded", Base64.encode(server.getAdminPassword().getBytes("UTF-8"))); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (UnsupportedEncodingException e) {
				WPSCommonCorePlugin.log(IStatus.ERROR, e.getMessage(), e);
			}
			StringBuffer stringBuff = new StringBuffer();
			XMLDocumentWriterToBuffer.write(doc, stringBuff);
			method.setRequestEntity(new ByteArrayRequestEntity(stringBuff.toString().getBytes("UTF-8"), "UTF-8")); //$NON-NLS-1$ //$NON-NLS-2$
			httpClient.executeMethod(method);
			if (method.getStatusCode() != HttpStatus.SC_OK) {
				throw new XMLAccessException(Messages.AbstractXmlRequest_10, url);
			}
			response = new XMLAccessResponse(new ByteArrayInputStream(method.getResponseBody()));
		} catch (IOException ioe) {
			throw new XMLAccessException(ioe.getMessage(), url);
		} finally {
			method.releaseConnection();
		}
		if (!response.isOK()) {
			throw new XMLAccessException(response.getErrorMessage(), url);
		}
		return response;
	}

	/** Builds the document once; later calls return the same document. */
	public Document getDocument() {
		if (!created) {
			createDocument();
			created = true;
		}
		return doc;
	}

	/** The first attribute with the id, or null. */
	public XMLAccessDelegateAttribute getAttribute(String id) {
		if (attribs == null)
			return null;
		for (int i = 0; i < attribs.length; i++) {
			if (attribs[i].getId().equals(id))
				return attribs[i];
		}
		return null;
	}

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

	/** Updates an existing attribute, else adds it last. */
	public void setAttribute(String id, String value) {
		XMLAccessDelegateAttribute attrib = getAttribute(id);
		if (attrib != null) {
			attrib.setStringValue(value);
			return;
		}
		int i = 0;
		if (attribs != null) {
			XMLAccessDelegateAttribute[] newAttribs = new XMLAccessDelegateAttribute[attribs.length + 1];
			System.arraycopy(attribs, 0, newAttribs, 0, attribs.length);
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

	/** Never null. */
	public XMLAccessDelegate[] getPreviousDelegates() {
		if (prevDelegates == null) {
			return new XMLAccessDelegate[] {};
		}
		return prevDelegates;
	}

	/** Executes with the request and its response logged to the default XML access log. */
	public XMLAccessResponse executeWithLogging() throws XMLAccessException {
		return executeWithLogging(XMLAccessLoggingUtil.getDefaultLogFile());
	}

	/**
	 * Executes with the request logged before and the response after (also on failure) to the file;
	 * with no file, only executes.
	 */
	public XMLAccessResponse executeWithLogging(File log) throws XMLAccessException {
		if (log == null) {
			return execute();
		}
		logRequest(log);
		try {
			XMLAccessResponse response = execute();
			XMLAccessLoggingUtil.logResponse(response, log);
			return response;
		} catch (XMLAccessException xmlae) {
			xmlae.log();
			XMLAccessLoggingUtil.logResponse(xmlae.getResponse(), log);
			throw xmlae;
		}
	}

	private void logRequest(File file) {
		PrintWriter writer;
		try {
			writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"))); //$NON-NLS-1$
		} catch (IOException e) {
			return;
		}
		writer.println(Messages.XMLAccessLoggingUtil_3 + new Date());
		try {
			Document doc = getDocument();
			if (doc != null) {
				XMLDocumentWriter.write(doc, writer);
			} else {
				writer.println("XML Access Delegate returned a null document"); //$NON-NLS-1$
			}
		} catch (Exception e) {
			writer.println("XML Access Delegate threw an exception during document creation:"); //$NON-NLS-1$
			e.printStackTrace(writer);
		}
		writer.println();
		writer.close();
	}

	/** Nothing to do after execution by default. */
	public void postExecution() {
	}
}
