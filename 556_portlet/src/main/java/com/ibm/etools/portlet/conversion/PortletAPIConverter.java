package com.ibm.etools.portlet.conversion;

import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.portlet.PortletArtifactEdit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMAdapter;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Convert a portlet project from the IBM Portlet API to the JSR 168 API
 */
public class PortletAPIConverter implements PortletAPIConverterConstants {
	
	/**
	 * Set only by reinstallFacets and never cleared, so a converter reused for a second component
	 * keeps a true value from the first.
	 */
	private boolean hasFacesPortlet = false; // Does this project contain a JSF portlet?

	/**
	 * Convert a portlet project from the IBM Portlet API to the JSR 168 API
	 * 
	 * @param component The component for the project to convert.
	 * 
	 * @return True for success, false for failure.
	 */
	public boolean convert(IVirtualComponent component) {
		if (component == null) {
			return false;
		}
		boolean success = true;
		PortletArtifactEdit portletArtifactEdit = null;
		WebArtifactEdit webArtifactEdit = null;
		List facesArtifactEdits = null;
		try {
			
			// Get the current DD
			portletArtifactEdit = PortletArtifactEdit.getPortletArtifactEditForRead(component);
			// The portlet DD is only read and is replaced by a new file; web.xml is edited in
			// place.
			Document portletDocument = getDocument(portletArtifactEdit.getPortletAppModel());
			
			// Get the current web.xml
			webArtifactEdit = WebArtifactEdit.getWebArtifactEditForWrite(component);
			Document webDocument = getDocument(webArtifactEdit.getWebApp());

			// Create a new portlet.xml
			Document newPortletDocument = createPortletDocument();
			// This must run before convertWebDocument, which decides which servlets to remove by
			// matching them against the portlet-class values in the new document, including
			// classes overridden by c2a-application-portlet-class.
			convertPortletDocument(portletDocument, webDocument, newPortletDocument);
			
			// Reinstall any facets
			reinstallFacets(component);

			// Convert web.xml
			convertWebDocument(webArtifactEdit, webDocument, newPortletDocument);
			
			// Convert faces-config.xml, if there is a JSF portlet
			if (hasFacesPortlet) {
				IProject project = component.getProject();
				facesArtifactEdits = new ArrayList();
				// Every faces-config file of the project is converted, and each edit is kept so it
				// can be saved and disposed later.
				String facesConfigFiles[] = JSFFacesConfigUtil.getFacesConfigPaths(project);
				for (int i = 0; i < facesConfigFiles.length; i++) {
					FacesConfigArtifactEdit facesArtifactEdit =
						FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(project, facesConfigFiles[i]);
					if (facesArtifactEdit != null) {
						facesArtifactEdits.add(facesArtifactEdit);
						Document facesDocument = getDocument(facesArtifactEdit.getFacesConfig());
						if (facesDocument != null) {
							convertFacesDocument(facesDocument);
						}
					}
				}
			}
			
			// Release unused Artifact Editors (and their resources)
			portletArtifactEdit.dispose();
			// Cleared so the finally block does not dispose it a second time.
			portletArtifactEdit = null;
			
			// Save the converted DDs
			savePortletDocument(component, newPortletDocument);
			// web.xml and the faces configs are saved only after the new portlet.xml has been
			// written.
			webArtifactEdit.save(null);
			if (facesArtifactEdits != null) {
				for (Iterator it = facesArtifactEdits.iterator(); it.hasNext(); ) {
					((FacesConfigArtifactEdit)it.next()).save(null);
				}
			}
		} catch (Exception exc) {
			// Any failure is reported only as false. Facet changes and files already saved before
			// the failure stay as they are.
			success = false;
		} finally {
			if (portletArtifactEdit != null) {
				portletArtifactEdit.dispose();
			}
			if (webArtifactEdit != null) {
				webArtifactEdit.dispose();
			}
			if (facesArtifactEdits != null) {
				for (Iterator it = facesArtifactEdits.iterator(); it.hasNext(); ) {
					((FacesConfigArtifactEdit)it.next()).dispose();
				}
			}
		}
		return success;
	}

	/**
	 * Convert old portlet.xml to a new portlet.xml that follows the JSR 168 API.
	 * 
	 * @param oldDocument The current portlet.xml
	 * @param webDocument The current web.xml
	 * @param newDocument A document to create the new portlet.xml
	 * 
	 * @throws ParserConfigurationException
	 */
	private void convertPortletDocument(Document oldDocument, Document webDocument, Document newDocument) throws ParserConfigurationException {
		
		// Create a new portlet-app element
		Element oldPortletApp = getFirstElement(oldDocument, "portlet-app"); 
		Element newPortletApp = getFirstElement(newDocument, "portlet-app");
		// The old uid becomes the new id.
		newPortletApp.setAttribute("id", oldPortletApp.getAttribute("uid"));
		newPortletApp.setAttribute("version", "1.0");
		
		// Get all servlets and portlets
		boolean supportsConfigMode = false;
		NodeList servlets = webDocument.getElementsByTagName("servlet");
		NodeList oldPortlets = oldDocument.getElementsByTagName("portlet");
		NodeList concretePortlets = oldDocument.getElementsByTagName("concrete-portlet");
		// Each concrete-portlet yields at most one new portlet. It is skipped silently when its
		// href chain to a portlet and servlet is broken or a name or class is missing.
		for (int i = 0, l = concretePortlets.getLength(); i < l; i++) {
			Element concretePortlet = (Element)concretePortlets.item(i);
			
			// Get referenced portlet
			Element oldPortlet = getReferencedElement(concretePortlet, oldPortlets);
			if (oldPortlet == null) {
				continue;
			}
			
			// Get referenced servlet
			Element servlet = getReferencedElement(oldPortlet, servlets);
			if (servlet == null) {
				continue;
			}
			
			// If there is no portlet-name, then there is not enough information to convert the portlet
			Element oldPortletName = getFirstElement(concretePortlet, "portlet-name");
			if (oldPortletName == null) {
				continue;
			}
			
			// If there is no servlet-class, then there is not enough information to convert the portlet
			Element servletClass = getFirstElement(servlet, "servlet-class"); 
			if (servletClass == null) {
				continue;
			}
			
			// Create a new portlet element
			Element newPortlet = newDocument.createElement("portlet");
			
			// Set portlet-name and display-name
			String portletName = getElementData(oldPortletName);
			newPortlet.appendChild(createElementData(newDocument, "portlet-name", portletName));
			newPortlet.appendChild(createElementData(newDocument, "display-name", portletName));

			// Set portlet-class
			String className = getElementData(servletClass);
			boolean isFacesPortlet = false;
			boolean isCooperativePortlet = false;
			// The old JSF wrapper class maps to the JSR 168 faces portlet class and marks this
			// portlet as a JSF portlet.
			if (className != null && className.equals("com.ibm.faces.webapp.WPFacesGenericPortlet")) {
				className = "com.ibm.faces.portlet.FacesPortlet";
				isFacesPortlet = true;
			}
			Element portletClass = createElementData(newDocument, "portlet-class", className);
			newPortlet.appendChild(portletClass);
			
			// Add WPS markup init-param element
			Element initParam = newDocument.createElement("init-param");
			initParam.appendChild(createElementData(newDocument, "name", "wps.markup"));
			Element wpsMarkupValue = newDocument.createElement("value");
			initParam.appendChild(wpsMarkupValue);
			newPortlet.appendChild(initParam);
			
			// Add other init-param elements
			NodeList webInitParams = servlet.getElementsByTagName("init-param");
			for (int j = 0, ll = webInitParams.getLength(); j < ll; j++) {
				Element webInitParam = (Element)webInitParams.item(j);
				String paramName = getElementData(getFirstElement(webInitParam, "param-name"));
				if (paramName == null) {
					continue;
				}
				String paramValue = getElementData(getFirstElement(webInitParam, "param-value"));
				if (paramValue == null) {
					continue;
				}
				// This param replaces the portlet-class text and is not copied as an init-param.
				// It also marks the portlet as cooperative, which later routes its config-params
				// into init-params.
				if (paramName.equals("c2a-application-portlet-class")) {
					if (paramValue.equals("com.ibm.faces.webapp.WPFacesGenericPortlet")) {
						paramValue = "com.ibm.faces.portlet.FacesPortlet";
					}
					setElementData(portletClass, paramValue);
					isCooperativePortlet = true;
				} else {
					// initParam ends up as the last init-param appended, which later insertions
					// rely on.
					initParam = newDocument.createElement("init-param");
					initParam.appendChild(createElementData(newDocument, "name", paramName));
					initParam.appendChild(createElementData(newDocument, "value", paramValue));
					newPortlet.appendChild(initParam);
				}
			}
			
			// Set expiration-cache
			Element cache = getFirstElement(oldPortlet, "cache"); 
			if (cache != null) {
				String expires = getElementData(getFirstElement(cache, "expires"));
				newPortlet.appendChild(createElementData(newDocument, "expiration-cache", expires));
			}
			
			// Set supports
			Element oldSupports = getFirstElement(oldPortlet, "supports"); 
			if (oldSupports != null) {
				// html is always listed. For example, markups html, wml and chtml give
				// "html,wml,chtml". chtml adds to wps.markup but gets no supports element.
				String wpsMarkup = "html"; //$NON-NLS-1$
				NodeList markups = oldSupports.getElementsByTagName("markup");
				for (int j = 0, ll = markups.getLength(); j < ll; j++) {
					Element markup = (Element)markups.item(j);
					if (markup.hasAttribute("name")) {
						String name = markup.getAttribute("name");
						Element newSupports = null;
						if (name.equals("html")) {
							newSupports = newDocument.createElement("supports");
							newSupports.appendChild(createElementData(newDocument, "mime-type", "text/html"));
						} else if (name.equals("wml")) {
							newSupports = newDocument.createElement("supports");
							newSupports.appendChild(createElementData(newDocument, "mime-type", "text/vnd.wap.wml"));
							if (wpsMarkup.indexOf("wml") < 0) {
								wpsMarkup += ',' + "wml";
							}
						} else if (name.equals("chtml")) {
							if (wpsMarkup.indexOf("chtml") < 0) {
								wpsMarkup += ',' + "chtml";
							}
						}
						if (newSupports != null) {
							if (getFirstElement(markup, "view") != null) {
								newSupports.appendChild(createElementData(newDocument, "portlet-mode", "view"));
							}
							if (getFirstElement(markup, "edit") != null) {
								newSupports.appendChild(createElementData(newDocument, "portlet-mode", "edit"));
							}
							if (getFirstElement(markup, "help") != null) {
								newSupports.appendChild(createElementData(newDocument, "portlet-mode", "help"));
							}
							if (getFirstElement(markup, "configure") != null) {
								// The old configure mode maps to the custom "config" mode, which
								// must also be declared once at portlet-app level after the loop.
								newSupports.appendChild(createElementData(newDocument, "portlet-mode", "config"));
								supportsConfigMode = true;
							}
							newPortlet.appendChild(newSupports);
						}
					}
				}
				setElementData(wpsMarkupValue, wpsMarkup);
			}
			
			// Set supported locale and portlet info
			String title = null;
			String shortTitle = null;
			String keywords = null;
			String description = null;
			Element supportedLocale = null;
			Element portletInfo = null;
			NodeList languages = concretePortlet.getElementsByTagName("language");
			for (int j = 0, ll = languages.getLength(); j < ll; j++) {
				Element language = (Element)languages.item(j);
				// Only the first language supplies title, short title, keywords and description.
				// Every language with a locale attribute adds a supported-locale.
				if (j == 0) {
					title = getElementData(getFirstElement(language, "title"));
					shortTitle = getElementData(getFirstElement(language, "title-short"));
					keywords = getElementData(getFirstElement(language, "keywords"));
					description = getElementData(getFirstElement(language, "description"));
				}
				if (language.hasAttribute("locale")) {
					String locale = language.getAttribute("locale");
					supportedLocale = createElementData(newDocument, "supported-locale", locale);
					newPortlet.appendChild(supportedLocale);
				}
			}
			// portlet-info is written only when the first language has a title element with
			// leading text. Short title and keywords are added only if they are non-empty.
			if (title != null) {
				portletInfo = newDocument.createElement("portlet-info");
				portletInfo.appendChild(createElementData(newDocument, "title", title));
				if (shortTitle != null && shortTitle.length() > 0) {
					portletInfo.appendChild(createElementData(newDocument, "short-title", shortTitle));
				}
				if (keywords != null && keywords.length() > 0) {
					portletInfo.appendChild(createElementData(newDocument, "keywords", keywords));
				}
				newPortlet.appendChild(portletInfo);
			}
			if (description != null && description.length() > 0) {
				// Placed as the very first child of the portlet, ahead of portlet-name.
				newPortlet.insertBefore(createElementData(newDocument, "description", description), newPortlet.getFirstChild());
			}
			
			// Set portlet preferences
			NodeList configParams = concretePortlet.getElementsByTagName("config-param");
			int configParamsLength = configParams.getLength();
			if (configParamsLength > 0) {
				Element portletPreferences = newDocument.createElement("portlet-preferences");
				for (int j = 0; j < configParamsLength; j++) {
					Element configParam = (Element)configParams.item(j);
					String paramName = getElementData(getFirstElement(configParam, "param-name"));
					if (paramName == null) {
						continue;
					}
					String paramValue = getElementData(getFirstElement(configParam, "param-value"));
					if (paramValue == null) {
						continue;
					}
					// The renamed param falls through and is still added as a preference with its
					// original value, after the extra pagecontext.enable preference.
					if (paramName.equals("c2a-action-descriptor")) {
						paramName = "com.ibm.portal.propertybroker.wsdllocation";
						Element p = newDocument.createElement("preference");
						p.appendChild(createElementData(newDocument, "name", "com.ibm.portal.pagecontext.enable"));
						p.appendChild(createElementData(newDocument, "value", "true"));
						p.appendChild(createElementData(newDocument, "read-only", "true"));
						portletPreferences.appendChild(p);
						isCooperativePortlet = true;
					} else if (paramName.equals("c2a-nls-file")) {
						continue; // Does not appear to have any analog
					} else if (paramName.startsWith("com.ibm.faces.portlet.page")) {
						// Special case for JSF Portlet
						Element ip = newDocument.createElement("init-param");
						ip.appendChild(createElementData(newDocument, "name", paramName));
						ip.appendChild(createElementData(newDocument, "value", paramValue));
						// Insert right after the last init-param so all init-params stay together
						// ahead of expiration-cache and supports. If initParam is the last child,
						// its next sibling is null and insertBefore appends.
						newPortlet.insertBefore(ip, initParam.getNextSibling());
						initParam = ip;
						isFacesPortlet = true;
						continue;
					} else if (isCooperativePortlet && isFacesPortlet) {
						// Special case for CSP
						Element ip = newDocument.createElement("init-param");
						ip.appendChild(createElementData(newDocument, "name", paramName));
						ip.appendChild(createElementData(newDocument, "value", paramValue));
						newPortlet.insertBefore(ip, initParam.getNextSibling());
						initParam = ip;
						continue;
					}
					Element preference = newDocument.createElement("preference");
					preference.appendChild(createElementData(newDocument, "name", paramName));
					preference.appendChild(createElementData(newDocument, "value", paramValue));
					preference.appendChild(createElementData(newDocument, "read-only", "true"));
					portletPreferences.appendChild(preference);
				}
				// Omitted when every config-param was skipped or moved to an init-param.
				if (portletPreferences.hasChildNodes()) {
					newPortlet.appendChild(portletPreferences);
				}
			}
			
			// Add portlet element to portlet-app element
			newPortletApp.appendChild(newPortlet);
		}
		// Declared once for the whole application if any portlet used configure.
		if (supportsConfigMode) {
			Element customPortletMode = newDocument.createElement("custom-portlet-mode");
			customPortletMode.appendChild(createElementData(newDocument, "portlet-mode", "config"));
			newPortletApp.appendChild(customPortletMode);
		}
	}
	
	/**
	 * Convert old web.xml to a new web.xml that follows the JSR 168 API.
	 * 
	 * @param webArtifactEdit Artifact Editor for the web.xml
	 * @param webDocument The current web.xml
	 * @param portletDocument The DD for the converted portlet.xml
	 */
	private void convertWebDocument(WebArtifactEdit webArtifactEdit, Document webDocument, Document portletDocument) {
		NodeList portletClasses = portletDocument.getElementsByTagName("portlet-class");
		int portletClassesLength = portletClasses.getLength();
		NodeList servlets = webDocument.getElementsByTagName("servlet");
		// Iterate backwards because getElementsByTagName returns a live list, and removing a
		// servlet shifts the indices of those after it. Servlet mappings below are walked
		// backwards for the same reason.
		for (int i = servlets.getLength() - 1; i >= 0; i--) {
			Element servlet = (Element)servlets.item(i);
			String servletClass = getElementData(getFirstElement(servlet, "servlet-class"));
			if (servletClass != null) {
				boolean isPortletClass = false;
				for (int j = 0; j < portletClassesLength; j++) {
					Element portletClass = (Element)portletClasses.item(j);
					if (servletClass.equals(getElementData(portletClass))) {
						isPortletClass = true;
						break;
					}
				}
				// Servlets whose class is neither a converted portlet class nor one of the two old
				// wrapper classes are left in web.xml.
				if (!isPortletClass && !servletClass.equals("com.ibm.faces.webapp.WPFacesGenericPortlet") && !servletClass.equals("com.ibm.wps.pb.wrapper.PortletWrapper")) {
					continue;
				}
				String servletName = getElementData(getFirstElement(servlet, "servlet-name"));
				if (servletName != null) {
					NodeList servletMappings = webDocument.getElementsByTagName("servlet-mapping");
					for (int j = servletMappings.getLength() - 1; j >= 0; j--) {
						Element servletMapping = (Element)servletMappings.item(j);
						if (servletName.equals(getElementData(getFirstElement(servletMapping, "servlet-name")))) {
							removeElement(servletMapping);
						}
					}
				}
				removeElement(servlet);
			}
		}
	}

	/**
	 * Convert faces-config.xml to JSR 168 if necessary. This would be necessary
	 * if any JSF portlet classes are found in faces-config.xml. In this
	 * case, com.ibm.faces.context.WPPortletFacesContextFactoryImpl needs to be 
	 * removed and com.ibm.faces.application.WPPortletVariableResolver needs to 
	 * be changed to com.ibm.faces.portlet.PortletVariableResolver.
	 * 
	 * @param facesDocument The original faces-config.xml.
	 */
	private void convertFacesDocument(Document facesDocument) {
		
		// Find portlet faces context factory and remove it
		Element factory = getFirstElement(facesDocument, "faces-context-factory");
		if (factory != null) {
			String className = getElementData(factory);
			if (className != null && className.equals("com.ibm.faces.context.WPPortletFacesContextFactoryImpl")) {
				removeElement(factory);
			}
		}
		
		// Find portlet variable resolver and replace with new one 
		NodeList resolvers = facesDocument.getElementsByTagName("variable-resolver");
		// A forward loop is fine here because setElementData changes only the text, not the list
		// of resolver elements.
		for (int i = 0, length = resolvers.getLength(); i < length; i++) {
			Element resolver = (Element)resolvers.item(i);
			String className = getElementData(resolver);
			if (className != null && className.equals("com.ibm.faces.application.WPPortletVariableResolver")) {
				setElementData(resolver, "com.ibm.faces.portlet.PortletVariableResolver");
			}
		}
	}

	/**
	 * Get DOM document for an EMF-based DD model.
	 * 
	 * @param object The DD model object
	 * 
	 * @return DOM document for the given model object.
	 */
	private Document getDocument(EObject object) {
		// Requires the model to carry an EMF2DOMAdapter; otherwise this throws, and convert
		// reports failure.
		EMF2DOMAdapter adapter = (EMF2DOMAdapter)EcoreUtil.getAdapter(object.eAdapters(), EMF2DOMAdapter.ADAPTER_CLASS);
		Node node = adapter.getNode();
		return node.getOwnerDocument();
	}
	
	/**
	 * Create the DOM document for a new portlet.xml.
	 * 
	 * @return The document.
	 */
	private Document createPortletDocument() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Document document = factory.newDocumentBuilder().newDocument();
		Element element = document.createElement("portlet-app");
		// Namespace declarations are written as plain attributes; the document is built without
		// namespace awareness.
		element.setAttribute("xmlns", "http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd"); //$NON-NLS-1$
		element.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance"); //$NON-NLS-1$
		// schemaLocation holds a namespace and schema location pair separated by a space.
		element.setAttribute("xsi:schemaLocation", "http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd " + //$NON-NLS-1$ 
				"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd"); //$NON-NLS-1$
		document.appendChild(element);
		return document;
	}

	/**
	 * Save a portlet.xml for the given DOM document.
	 * 
	 * @param component The component.
	 * @param document The document.
	 * 
	 * @throws TransformerException
	 * @throws IOException
	 * @throws CoreException
	 */
	private void savePortletDocument(IVirtualComponent component, Document document)
			throws TransformerException, IOException, CoreException {
		
		// Output the DOM document to a byte stream
		Transformer serializer = TransformerFactory.newInstance().newTransformer();
		serializer.setOutputProperty("indent", "yes");
		Source source = new DOMSource(document);
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			serializer.transform(source, new StreamResult(output));
			output.flush();
		} finally {
			output.close();
		}
		
		// Save the byte stream in the portlet.xml file.
		// Also use the formatter to format the XML file.
		ByteArrayInputStream input = new ByteArrayInputStream(output.toByteArray());
		IFile file = component.getRootFolder().getUnderlyingFolder().getFile(new Path("/WEB-INF/portlet.xml"));
		try {
			if (file.exists()) {
				// Forces the write even if the file is out of sync with the workspace, and keeps
				// local history.
				file.setContents(input, true, true, null);
			} else {
				file.create(input, true, null);
			}
			// Formatted after writing, so the indentation from the transformer is only a first
			// pass.
			new FormatProcessorXML().formatFile(file);
		} finally {
			input.close();
		}
	}
	
	/**
	 * Get first instance of an element from a Document object model, if there is one.
	 * @param document Document object model.
	 * @param elementName Name of the Element to return.
	 * @return First Element found with the given name.
	 */
	private Element getFirstElement(Document document, String elementName) {
		if (document == null || elementName == null) {
			return null;
		}
		// getElementsByTagName searches all descendants, not only direct children, so a nested
		// element of the same name can be returned.
		NodeList list = document.getElementsByTagName(elementName);
		if (list == null || list.getLength() == 0) {
			return null;
		}
		return (Element)list.item(0);
	}
	
	/**
	 * Get first instance of an element from a Document model, if there is one.
	 * @param parent Parent element.
	 * @param elementName Name of the element to return.
	 * @return First element found with the given name.
	 */
	private Element getFirstElement(Element parent, String elementName) {
		if (parent == null || elementName == null) {
			return null;
		}
		NodeList list = parent.getElementsByTagName(elementName);
		if (list == null || list.getLength() == 0) {
			return null;
		}
		return (Element)list.item(0);
	}
	
	/**
	 * Get the data in the element.
	 * 
	 * @param element The element.
	 * @return The data in the element, or null if
	 * there is no text content.
	 */
	private String getElementData(Element element) {
		if (element == null) {
			return null;
		}
		// Only the first child counts. Whitespace before a child element yields "" rather than
		// null, and a leading comment yields null. For example, "<a>\n <b/></a>" gives "".
		Node child = element.getFirstChild();
		if (child != null && child.getNodeType() == Node.TEXT_NODE) {
			String data = ((Text)child).getData();
			return data == null ?
					null :
					data.trim();
		}
		return null;
	}
	
	/**
	 * Find an element that is referenced by an element.
	 * An element references another element if the first
	 * element has an "href" attribute that refers to the
	 * "id" attribute of the second element.
	 * 
	 * @param element The first element.
	 * @param possible A list of possible referenced elements
	 * 
	 * @return The referenced element, or null if not found.
	 */
	private Element getReferencedElement(Element element, NodeList possible) {
		if (element == null || possible == null) {
			return null;
		}
		if (!element.hasAttribute("href")) {
			return null;
		}
		// Only the part after the first '#' is used. For example, "portlet.xml#Portlet_1" looks
		// for id "Portlet_1"; the part before '#' is ignored.
		String href = element.getAttribute("href");
		int index = href.indexOf('#');
		if (index < 0) {
			return null;
		}
		String id = href.substring(index + 1);
		for (int i = 0, l = possible.getLength(); i < l; i++) {
			Element e = (Element)possible.item(i);
			if (id.equals(e.getAttribute("id"))) {
				return e;
			}
		}
		return null;
	}
	
	/**
	 * Set the data in an element, replacing any existing
	 * data.
	 * 
	 * @param element The element.
	 * @param data The data to set.
	 */
	private void setElementData(Element element, String data) {
		if (element == null) {
			return;
		}
		// Removes every child, including elements, not just text.
		for (Node child = element.getLastChild(); child != null; child = element.getLastChild()) {
			element.removeChild(child);
		}
		element.appendChild(element.getOwnerDocument().createTextNode(data));
	}
	
	/**
	 * Create an element.
	 * 
	 * @param document The document.
	 * @param elementName The name of the element.
	 * @param elementData The data for the element, or null
	 * if it doesn't have data.
	 */
	private Element createElementData(Document document, String elementName, String elementData) {
		if (document == null || elementName == null) {
			return null;
		}
		Element element = document.createElement(elementName);
		// A null value gives an empty element. For example, a cache with no expires produces an
		// empty expiration-cache.
		if (elementData != null) {
			element.appendChild(document.createTextNode(elementData));
		}
		return element;
	}
	
	/**
	 * Remove an element from the DOM document.
	 * 
	 * @param element The element to remove.
	 */
	private void removeElement(Element element) {
		if (element == null) {
			return;
		}
		Node parent = element.getParentNode();
		if (parent == null) {
			return;
		}
		// Removes the whitespace text node just before the element so no blank line is left
		// behind. A comment in between leaves the whitespace in place.
		Node prev = element.getPreviousSibling();
		if (prev != null && (prev.getNodeType() == Node.TEXT_NODE)) {
			parent.removeChild(prev);
		}
		parent.removeChild(element);
	}

	/**
	 * Reconfig the portlet facets to the correct versions.
	 * 
	 * @param component
	 * @throws CoreException 
	 */
	private void reinstallFacets(IVirtualComponent component) throws CoreException {
		// Both old facet versions are looked up before checking the project, so a missing facet
		// definition throws here and the whole conversion fails.
		IProjectFacetVersion baseFacet = ProjectFacetsManager.getProjectFacet("ibmportlet.base").getVersion("1.0");
		IProjectFacetVersion facesFacet = ProjectFacetsManager.getProjectFacet("ibmportlet.faces").getLatestVersion();
		IFacetedProject facetedProject = ProjectFacetsManager.create(component.getProject());
		Set existingFacets = facetedProject.getProjectFacets();
		List uninstallActions = new ArrayList();
		List installActions = new ArrayList();
		// Only version 1.0 of ibmportlet.base and the latest version of ibmportlet.faces are
		// recognized; other installed versions are left untouched.
		if (existingFacets.contains(baseFacet)) {
			uninstallActions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.UNINSTALL, baseFacet, null));
			IProjectFacetVersion newFacet = ProjectFacetsManager.getProjectFacet("jsr.base").getVersion("1.0");
			installActions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, newFacet, null));
			// The jsr.portal facet version follows the target portal runtime version.
			newFacet = ProjectFacetsManager.getProjectFacet("jsr.portal").getVersion(getRuntimeVersion(component));
			installActions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, newFacet, null));
		}
		if (existingFacets.contains(facesFacet)) {
			uninstallActions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.UNINSTALL, facesFacet, null));
			IProjectFacetVersion newFacet = ProjectFacetsManager.getProjectFacet("jsr.faces").getVersion("1.0");
			installActions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, newFacet, null));
			hasFacesPortlet = true;
		}
		// Uninstall and install are two separate modify calls. The facet set is re-read in between
		// so the install actions are sorted against the post-uninstall state.
		if (!uninstallActions.isEmpty()) {
			ProjectFacetsManager.sort(existingFacets, uninstallActions);
			facetedProject.modify(new HashSet(uninstallActions), null);
			existingFacets = facetedProject.getProjectFacets();
		}
		if (!installActions.isEmpty()) {
			ProjectFacetsManager.sort(existingFacets, installActions);
			facetedProject.modify(new HashSet(installActions), null);
		}
	}

	/**
	 * @param component
	 * @return The version of the target runtime
	 */
	private String getRuntimeVersion(IVirtualComponent component) {
		// Any missing runtime, missing component list, no portal runtime component, or exception
		// all fall back to "6.1".
		try {
			IRuntime runtime = ProjectFacetsManager.create(component.getProject()).getPrimaryRuntime();
			if (runtime == null) {
				return "6.1";
			}
			List components = runtime.getRuntimeComponents();
			if (components == null) {
				return "6.1";
			}
			for (Iterator it = components.iterator(); it.hasNext(); ) {
				IRuntimeComponent rc = (IRuntimeComponent) it.next();
				if ("com.ibm.etools.portal.runtime".equals(rc.getRuntimeComponentType().getId())) {
					return rc.getRuntimeComponentVersion().getVersionString();
				}
			}
		} catch (Exception e) {
		}
		return "6.1";
	}
}
