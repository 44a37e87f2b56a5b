/*
 * Builds an XML access update request that adds a static mashup page for the current project under
 * a shared label page. If the label is missing, the request also creates it under the home page.
 * createDocument first locates the default mashup theme. It then runs two export requests against
 * the server, and an XMLAccessException from either is taken to mean that the target node is
 * absent. The page body is a zip read from the plug-in bundle, base64-encoded into a content
 * element. The inherited server and component must be set before the document is built.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.ws.ast.st.core.internal.runtime.Trace;
import com.ibm.ws.util.Base64;

import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Element;

public class AddIwidgetPageXmlRequest extends AbstractIwidgetXmlRequest {
	
	/**
	 * Together these name the bundle entry /StaticpageForIwidget/index.zip that supplies the page
	 * body.
	 */
	public static final String STATICPAGE_DIRECTORY = "StaticpageForIwidget";
	public static final String STATICPAGE_ZIP = "index.zip";
	public static final String STATICPAGE_HTML_FILE = "index.html";
	
	/**
	 * These objectid values are labels local to the request: a locate or update element binds one,
	 * and later content-parentref or themeref attributes refer back to it.
	 */
	public static final String RATIONAL_IWIDGET_OBJID = "rationalIwidgetObjId";
	public static final String MMPAGE_THEME_OBJID = "myMashupPageThemeObjId";
	public static final String HOMEPAGE_OBJID = "homepageObjId";
	
	public AddIwidgetPageXmlRequest() {
		super("update", true, "PortalConfig_6.1.0.2.xsd");
	}

	public void createStaticpageContent(Element parent) {
		try {
			InputStream staticPageStream = 
				WPSDebugPlugin.getInstance().getBundle().getEntry("/" + STATICPAGE_DIRECTORY + "/" + STATICPAGE_ZIP).openStream();
			
			// The buffer grows by copying on every read and keeps only the bytes actually
			// returned. For example, reads of 1024, 1024 and 452 bytes give buffers of 1024, 2048
			// and 2500.
			byte [] buffer = new byte[0];
			int read = 0;
			while(true) {
                byte[] chunk = new byte[1024];
				read = staticPageStream.read(chunk);
				if (read == -1) {
					break;
				} else {
					byte[] temp = new byte[buffer.length + read];
					for (int i=0;i<buffer.length;i++) {
						temp[i] = buffer[i];
					}
					for (int i=0;i<read;i++) {
						temp[buffer.length+i] = chunk[i];
					}
					buffer = temp;
				}
			}
			String base64String = Base64.encode(buffer);
			createTextNode(parent, "content", base64String);
		} catch (IOException e) {
			Trace.trace(Trace.SEVERE, e.getMessage(), e);
		}
	}
	
	@Override
	protected void createDocument() {
		Element portal = createPortalActionElement(root, "locate");
		
		// locate the default mashup theme
        Element themeNode = createElement(portal, "theme");
        themeNode.setAttribute("action", "locate");
        themeNode.setAttribute("objectid", MMPAGE_THEME_OBJID);
        themeNode.setAttribute("uniquename", "com.ibm.portal.mashup.theme.defaultTheme");

		// The flag is set only when the export throws, so a successful export means the label
		// already exists.
		boolean createRationalIwidget = false;
		try {
			//does the rational iwidgets label exist
			ExportIwidgetsPageXmlRequest exportRequest = new ExportIwidgetsPageXmlRequest(server, "ibm.portal.rational.iwidgets");
			exportRequest.executeWithLogging();
		} catch (XMLAccessException e) {
			createRationalIwidget = true;
		}
		
		// A new label is placed first under the located home page with html and chtml markup, and
		// it binds RATIONAL_IWIDGET_OBJID for the project page below.
		if (createRationalIwidget) {
			Element parentPageNode = createElement(portal, "content-node");
			parentPageNode.setAttribute("action", "locate");
			parentPageNode.setAttribute("objectid", HOMEPAGE_OBJID);
			parentPageNode.setAttribute("uniquename", "ibm.portal.Home");
			
			Element contentNode = createElement(portal, "content-node");
			contentNode.setAttribute("action", "update");
			contentNode.setAttribute("active", "true");
			contentNode.setAttribute("content-parentref", HOMEPAGE_OBJID);
			contentNode.setAttribute("ordinal", "first");
			contentNode.setAttribute("type", "label");
			contentNode.setAttribute("uniquename", "ibm.portal.rational.iwidgets");
			contentNode.setAttribute("objectid", RATIONAL_IWIDGET_OBJID);
			Element supportedMarkup1 = createElement(contentNode, "supported-markup");
			supportedMarkup1.setAttribute("markup", "html");
			supportedMarkup1.setAttribute("update", "set");
			Element supportedMarkup2 = createElement(contentNode, "supported-markup");
			supportedMarkup2.setAttribute("markup", "chtml");
			supportedMarkup2.setAttribute("update", "set");
			
			createLocales(contentNode, Messages.AddIwidgetPageXmlRequest_0);
			createAccessControl(contentNode);
		}
		
		boolean createPage = false;
		try {
			//does the project's iwidget page exist
			ExportIwidgetsPageXmlRequest exportRequest = new ExportIwidgetsPageXmlRequest(server, "ibm.portal.rational.iwidgets."+component.getProject().getName());
			exportRequest.executeWithLogging();
		} catch (XMLAccessException e) {
			createPage = true;
		}
		
		// If the project page already exists, nothing more is added after the theme locate and any
		// label creation.
		if (!createPage) {
			return;
		}
		
		// When the label was created above, its objectid is already bound; otherwise it must be
		// located here so that content-parentref resolves.
		if (!createRationalIwidget) {
			Element parentPageNode = createElement(portal, "content-node");
			parentPageNode.setAttribute("action", "locate");
			parentPageNode.setAttribute("objectid", RATIONAL_IWIDGET_OBJID);
			parentPageNode.setAttribute("uniquename", "ibm.portal.rational.iwidgets");
		}
		
        Element contentNode = createElement(portal, "content-node");
		contentNode.setAttribute("action", "update");
		contentNode.setAttribute("active", "true");
		contentNode.setAttribute("allportletsallowed", "true");
		contentNode.setAttribute("type", "staticpage");
		contentNode.setAttribute("content-parentref", RATIONAL_IWIDGET_OBJID);
		contentNode.setAttribute("themeref", MMPAGE_THEME_OBJID);
		contentNode.setAttribute("create-type", "explicit");
		contentNode.setAttribute("ordinal", "first");
		contentNode.setAttribute("uniquename", "ibm.portal.rational.iwidgets."+component.getProject().getName());
		
		createLocales(contentNode, component.getProject().getName());
		
		// The html markup is shown inline, and its content element carries the base64 zip.
		Element pageContent = createElement(contentNode, "pagecontents");
		pageContent.setAttribute("markup", "html");
		pageContent.setAttribute("display-option", "inline");
					
		createStaticpageContent(pageContent);
					
		Element mashupParam = createElement(contentNode, "parameter");
		mashupParam.setAttribute("name", "com.ibm.portal.content.mashuppage");
		mashupParam.setAttribute("type", "string");
		mashupParam.setAttribute("update", "set");
		mashupParam.appendChild(doc.createCDATASection("true"));

		// The file name parameter has the same value as STATICPAGE_HTML_FILE.
		Element htmlFileNameParam = createElement(contentNode, "parameter");
		htmlFileNameParam.setAttribute("name", "com.ibm.portal.static.page.file.name.html");
		htmlFileNameParam.setAttribute("type", "string");
		htmlFileNameParam.setAttribute("update", "set");
		htmlFileNameParam.appendChild(doc.createCDATASection("index.html"));
		
		createAccessControl(contentNode);
	}
	
    /**
     * Adds one localedata element per LOCALES entry, all with the same title; an empty LOCALES
     * adds none.
     */
    protected void createLocales(Element parent, String text)
    {
        for (int i = 0; i < LOCALES.length; i++)
        {
            Element e = createElement(parent, "localedata");
            e.setAttribute("locale", LOCALES[i]);
            createTextNode(e, "title", text);
        }
    }

}
