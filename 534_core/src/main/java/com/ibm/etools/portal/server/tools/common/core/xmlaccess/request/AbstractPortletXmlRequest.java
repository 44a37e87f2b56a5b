package com.ibm.etools.portal.server.tools.common.core.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.core.WPSCommonUtil;
import com.ibm.etools.portal.server.tools.common.core.internal.util.WPSParserUtil;
import com.ibm.etools.portal.server.tools.common.core.internal.util.trace.Logger;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.AbstractXmlRequest;

import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.resources.IResource;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public abstract class AbstractPortletXmlRequest extends AbstractXmlRequest{

	/**
	 * Cached root element of the portlet deployment descriptor
	 */
	private Element portletXML = null;

	/**
	 * Constant to indicate the Portlet is enabled for general anonymous access
	 */	
	public static final String ATTR_ANONYMOUS_ACCESS = "anonymousAccess"; //$NON-NLS-1$

	/**
	 * Constant to indicate the Portlet is enabled for general access by all
	 * authenticated users
	 */
	public static final String ATTR_ALL_AUTHENTICATED_USERS = "allAuthenticatedUsers"; //$NON-NLS-1$
	
	public AbstractPortletXmlRequest(String type, boolean createOids,String schemaVersion){
		super(type,createOids,schemaVersion);
	}
	
	/**
	 * Obtains a unique id for the web application of a component
	 * 
	 * @param component
	 *            The component
	 * @return The web application uid
	 */
	protected String getWebAppUid(IVirtualComponent component) {
		return WPSCommonUtil.getWebAppUid(component);
	}

	/**
	 * Gets the context root of a Dynamic Web project
	 * 
	 * @param component
	 *            The component of the Dynamic Web project
	 * @return The context root of the such a project, starting with "/"
	 */
	protected String getContextRoot(IVirtualComponent component) {
		WebArtifactEdit webAE = null;
		try {
			webAE = WebArtifactEdit.getWebArtifactEditForRead(component);
			String context = webAE.getServerContextRoot();
			// The server context root is normalized to always start with "/", so "myapp" becomes
			// "/myapp" while "/myapp" is kept as is.
			if (!context.startsWith("/")) { //$NON-NLS-1$
				context = "/" + context; //$NON-NLS-1$
			}
			return context;
		} finally {
			// The edit object is opened for read and must be disposed so the underlying model is
			// released; dispose runs even when reading the context root fails.
			webAE.dispose();
		}
	}

	/**
	 * Reads and caches the root element of the portlet.xml of a component
	 * 
	 * @param component
	 * @return The root element, or null if it can't be read
	 */
	public Element getPortletXML(IVirtualComponent component) {

		// Only the first successful parse is cached; a null result is not cached, so a later call
		// with a missing or unreadable portlet.xml tries again.
		if (portletXML == null) {
			IResource curPortletXml = WPSCommonUtil.getPortletXml(component);
			if (curPortletXml == null) {
				if (Logger.INFO) {
					Logger.println("/debug/info", this, "getRootElement()", //$NON-NLS-1$ //$NON-NLS-2$
							"curPortletXml = null"); //$NON-NLS-1$
				}
				// A missing portlet.xml is logged only at info level and yields null rather than
				// an exception.
				return null;
			}

			try {
				// A file URL is built from the OS path of the resource so it can be opened as a
				// stream; the parse below reads that stream.
				String urlStr = "file:" + curPortletXml.getLocation().toOSString(); //$NON-NLS-1$
				if (Logger.INFO) {
					Logger.println("/debug/info", this, "getRootElement()", //$NON-NLS-1$ //$NON-NLS-2$
							urlStr);
				}

				URL url = new URL(urlStr);
				InputStream inStream = url.openStream();
				InputSource input = new InputSource(inStream);

				// Parse with loading of the external DTD turned off
				Document curDoc = WPSParserUtil
						.parseDocument(
								"http://apache.org/xml/features/nonvalidating/load-external-dtd", false, input); //$NON-NLS-1$
				// The cache ignores the component argument after the first success, so the element
				// stays tied to whichever component was read first.
				portletXML = curDoc.getDocumentElement();
			} catch (Exception e) {
				if (Logger.ERROR) {
					Logger.println("/debug/error", this, //$NON-NLS-1$
							"getRootElement()", e.toString()); //$NON-NLS-1$
				}
				// Any failure to open or parse the file is logged and turned into a null result.
				return null;
			}
		}
		return portletXML;
	}

	/**
	 * The access-control element is created lazily and shared, so at most one is added even when
	 * both roles apply; with neither flag set none is added.
	 */
	protected void createAccessControl(Element parent) {
		Element accessControl = null;
		// All authenticated users get the privileged role unless the attribute is explicitly
		// false, since its default is true.
		if (getBooleanAttributeValue(ATTR_ALL_AUTHENTICATED_USERS, true)) {
			if (accessControl == null) {
				accessControl = createElement(parent, "access-control"); //$NON-NLS-1$
			}
			Element role = createElement(accessControl, "role"); //$NON-NLS-1$
			role.setAttribute("actionset", "Privileged User"); //$NON-NLS-1$ //$NON-NLS-2$
			role.setAttribute("update", "set"); //$NON-NLS-1$ //$NON-NLS-2$
			Element mapping = createElement(role, "mapping"); //$NON-NLS-1$
			mapping.setAttribute("subjectid", "all authenticated portal users"); //$NON-NLS-1$ //$NON-NLS-2$
			mapping.setAttribute("subjecttype", "user_group"); //$NON-NLS-1$ //$NON-NLS-2$
			mapping.setAttribute("update", "set"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Anonymous access is off unless the attribute is set to true.
		if (getBooleanAttributeValue(ATTR_ANONYMOUS_ACCESS, false)) {
			if (accessControl == null) {
				accessControl = createElement(parent, "access-control"); //$NON-NLS-1$
			}
			Element role = createElement(accessControl, "role"); //$NON-NLS-1$
			role.setAttribute("actionset", "User"); //$NON-NLS-1$ //$NON-NLS-2$
			role.setAttribute("update", "set"); //$NON-NLS-1$ //$NON-NLS-2$
			Element mapping = createElement(role, "mapping"); //$NON-NLS-1$
			mapping.setAttribute("subjectid", "anonymous portal user"); //$NON-NLS-1$ //$NON-NLS-2$
			mapping.setAttribute("subjecttype", "user"); //$NON-NLS-1$ //$NON-NLS-2$
			mapping.setAttribute("update", "set"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/**
	 * Page unique names take the form "ibm.portal.rational.portlets." plus the web application
	 * uid.
	 */
	protected String generatePortletPageUniqueName(String webAppUid){
        return "ibm.portal.rational.portlets." + webAppUid; //$NON-NLS-1$
    }

    protected String generatePortletPageUniqueName(IVirtualComponent component){
        return generatePortletPageUniqueName(getWebAppUid(component));
    }
	
	
	
	@Override
	public void postExecution() {
	}

}
