package com.ibm.etools.wdt.server.core.internal.configuration;

import com.ibm.etools.wdt.server.core.internal.security.RoleMappingFile;
import com.ibm.etools.wdt.server.core.internal.security.SecurityFile;
import com.ibm.etools.wdt.server.core.utils.Trace;
import com.ibm.etools.wdt.server.core.utils.WDTModuleUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.IdentityHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.server.core.IModule;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * An WebSphere Application Server configuration file. Allow us to read, modify
 * and write the file.
 */
@SuppressWarnings("restriction")
public class ConfigurationFile extends AbstractConfiguration implements
		IAdaptable, IConfigurationElement {

	// last time that configuration file was changed
	protected long lastModified = -1;

	// config file
	protected URI uri;

	// Elements that were included from a different file: <include .../>
	protected IdentityHashMap<Element, ConfigurationFile> includes;

	// This is the root <server> element
	protected Element serverElement;

	/**
	 * Read by addApplication and updateModules to decide whether role mappings are copied into
	 * application elements.
	 */
	private boolean securityEnabled = false;

	/**
	 * Creates a configuration loaded from the given file.
	 *
	 * @param configURI
	 * @throws IOException
	 */
	public ConfigurationFile(URI configURI) throws IOException {
		this.uri = configURI;
		load();
	}

	/**
	 * Return the XML document associated with the underlying WebSphere Server
	 * Configuration File The user should not save the Document object as a
	 * result of using this method. Any changes that need to be performed to the
	 * wsserver should use the methods that are available in this class for that
	 * purpose.
	 *
	 * @return the XML document
	 */
	public Document getDocument() {
		return document;
	}

	public URI getURI() {
		return uri;
	}

	/**
	 * @see IConfigurationElement#getPath()
	 */
	@Override
	public IPath getPath() {
		// The URI must be a file: URI, because the File(URI) constructor throws
		// IllegalArgumentException for other schemes.
		return new Path((new File(uri)).getAbsolutePath());
	}

	/**
	 * Creates a new element and appends it to the root server element.
	 *
	 * @param type
	 *            Name of the element to create.
	 * @return the new element, or <code>null</code> if there is no server
	 *         element
	 */
	private Element createServerChild(String type) {
		if (serverElement == null) {
			return null;
		}

		Element element = document.createElement(type);
		serverElement.appendChild(element);
		return element;
	}

	/**
	 *
	 * Check for the existence of a certain element in this configuration file
	 *
	 * @param name
	 *            String of the element name.
	 */
	public boolean hasElement(String name) {
		if (name == null) {
			return false;
		}

		Element elem = getFirstChildElement(getServerElement(), name);
		if (elem == null) {
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 *
	 * Set an attribute of a certain element in this configuration file
	 *
	 * @param elementName
	 *            String of the element name.
	 * @param name
	 *            String of the name attribute.
	 * @param value
	 *            String of the value attribute.
	 */
	public synchronized void setAttribute(String elementName, String name,
			String value) {
		if (elementName == null || name == null) {
			return;
		}

		// find the proper element to change
		Element element = getFirstChildElement(getServerElement(), elementName);
		if (element == null) {
			return;
		}
		element.setAttribute(name, value);
	}

	/**
	 * @see IConfigurationElement#getName()
	 */
	@Override
	public String getName() throws InvalidRegistryObjectException {
		IPath path = new Path(uri.getPath());
		return path.lastSegment();
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	/**
	 *
	 * Add an arbitrary element with a string name to the end of the current
	 * document.
	 *
	 * @param name
	 *            String of the element name.
	 */
	public synchronized void addElement(String name) {
		// add some whitespace
		addPreElementText(serverElement);

		// add new element
		createServerChild(name);

		// add new line after element
		addPostElementText(serverElement);
	}

	/**
	 * Add an application with string name at the end of the current document.
	 *
	 * @param name
	 */
	public synchronized void addApplication(IModule module, String name,
			String type, String location) {
		if (Trace.ENABLED) {
			Trace.trace((byte) 0, "ConfigurationFile adding application: "
					+ name);
		}
		if (name == null || module == null) {
			return;
		}
		String contextRoot = WDTModuleUtil.getContextRoot(module);
		// Determine if the element is already in the config file

		NodeList applications = serverElement
				.getElementsByTagName("application");
		// getElementsByTagName searches all descendants of the server element, not only direct
		// children, so nested application elements also count as matches.
		if (applications != null && applications.getLength() > 0) {
			for (int i = 0; i < applications.getLength(); i++) {
				Element appElem = (Element) applications.item(i);
				if (name.equals(appElem.getAttribute("name"))) {
					// Element exists now check type
					if (type != null && type.equals(appElem.getAttribute("type"))) {
						// type if the same now check location
						if (location != null && location.equals(appElem.getAttribute("location"))) {
				 // location is the same
							return;
						}
					}

					// update the type and the location
					appElem.setAttribute("type", type);
					appElem.setAttribute("location", location);

					return;
				}
			}
		}

		// Add new application to the config file
		// add some whitespace
		addPreElementText(serverElement);

		// add new element
		Element appElement = createServerChild("application");
		// The server element must exist here. createServerChild returns null without one, and this
		// line would then throw.
		appElement.setAttribute("context-root", contextRoot);
		appElement.setAttribute("id", name);
		appElement.setAttribute("name", name);
		appElement.setAttribute("type", type);
		appElement.setAttribute("location", location);
		if (securityEnabled) {
			addSecurity(appElement);
		}

		// add new line after element
		addPostElementText(serverElement);

	}

	private void addSecurity(Element app) {
		if (serverElement == null) {
			return;
		}
		// Role mappings are read from files in the directory of this configuration file.
		RoleMappingFile file = new RoleMappingFile(getPath().removeLastSegments(1), new SecurityFile(getPath()
				.removeLastSegments(1)));
		if (file.getSecurityRoles().size() > 0) {
			this.processContent(app, file.getRoleElement());
		}
	}

	/**
	 * Copies the source element and its children into the given parent.
	 *
	 * @param parent
	 * @param source
	 */
	private void processContent(Element parent, Element source) {

		Element parentElement = document.createElement(source
				.getNodeName());
		NamedNodeMap attributes = source.getAttributes();
		if (attributes != null && attributes.getLength() > 0) {
			for (int i = 0; i < attributes.getLength(); i++) {
				parentElement.setAttribute(
						((Attr) attributes.item(i)).getName(),
						((Attr) attributes.item(i)).getValue());
			}
		}
		NodeList list = source.getChildNodes();
		if (list != null && list.getLength() > 0) {
			for (int i = 0; i < list.getLength(); i++) {
				Node node = list.item(i);

				// Text children of the source are not copied. Each one is replaced by a bare
				// newline appended to the outer parent, not to the copy being built.
				if (node.getNodeType() == Node.TEXT_NODE) {
					Node child = document.createTextNode("\n");
					parent.appendChild(child);
				}

				else {
					// Every non-text child is assumed to be an element. A comment or processing
					// instruction in the source would fail this cast.
					this.processContent(parentElement, (Element) node);
				}
			}
		}
		// The copy is attached only after all its children are built. The whitespace is added
		// after it, ready for the next sibling.
		parent.appendChild(parentElement);
		addPreElementText(parent);

	}

	/**
	 * Remove application with string name
	 *
	 * @param name
	 * @return true if the application was removed
	 */
	public boolean removeApplication(String name) {
		if (name == null) {
			return false;
		}

		// find the proper element to remove
		for (Element appElem = getFirstChildElement(getServerElement(),
				"application"); appElem != null; appElem = getNextElement(
						appElem, "application")) {
			if (name.equals(appElem.getAttribute("name"))) {
			Node previous = appElem.getPreviousSibling();
			if (previous != null && previous.getNodeType() == Node.TEXT_NODE) {
				removeLastLine(previous);
			}

			Node next = appElem.getNextSibling();
			// The application is removed and its whitespace trimmed in the same way as in
			// removeElement.
			appElem.getParentNode().removeChild(appElem);

			if (next != null && next.getNodeType() == Node.TEXT_NODE) {
				removeFirstLine(next);
			}
				return true;
			}
		}

		// none found
		return false;
	}

	/**
	 * Return true if the context root of the application has changed.
	 *
	 * @param name
	 * @return
	 */
	public boolean contextRootIsChanged(String name, String newContextRoot) {
		if (name == null) {
			return false;
		}

		// find the application element
		for (Element appElem = getFirstChildElement(getServerElement(),
				"application"); appElem != null; appElem = getNextElement(
						appElem, "application")) {
			if (name.equals(appElem.getAttribute("name"))) {
				String contextRoot = appElem.getAttribute("context-root");
				// A missing context-root attribute reads as an empty string, so any non-empty
				// newContextRoot counts as a change.
				if (!contextRoot.equals(newContextRoot)) {
					return true;
				} else {
					return false;
				}

			}
		}

		// none found
		return false;
	}

	/**
	 * Save self at the file location
	 *
	 * @throws IOException
	 */
	public void save() throws IOException {
		BufferedOutputStream w = null;
		try {
			// Overwrites the file in place. If the transform fails partway through, a partly
			// written file is left behind.
			w = new BufferedOutputStream(new FileOutputStream(
					new File(uri)));
			save(w);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e.getLocalizedMessage());
		} finally {
			try {
				if (w != null) {
					w.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @return Returns the serverElement.
	 */
	private Element getServerElement() {
		return serverElement;
	}

	/**
	 * Load the config file
	 *
	 */
	private void load() throws IOException {
		InputStream in = null;
		try {
			File file = new File(uri);
			// Recorded before parsing. File.lastModified returns 0 if the file does not exist.
			lastModified = file.lastModified();
			in = new BufferedInputStream(new FileInputStream(file));

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder parser = factory.newDocumentBuilder();

			parser.setErrorHandler(new ErrorHandler() {
				/*
				 * Log warning and resume.
				 */
				public void warning(SAXParseException exception)
						throws SAXException {
					Trace.trace((byte) 1,
							"Warning while reading configuration file",
							exception);
				}

				/*
				 * Log error and resume.
				 */
				public void fatalError(SAXParseException exception)
						throws SAXException {
					// The handler only logs and never throws. After a fatal error the parser still
					// gives up, and that exception is caught below.
					Trace.logError("Error while reading configuration file",
							exception);
				}

				/*
				 * Log error and resume.
				 */
				public void error(SAXParseException exception)
						throws SAXException {
					Trace.logError("Error while reading configuration file",
							exception);
				}
			});

			document = parser.parse(new InputSource(in));
			// For a well-formed file the root element is taken to be server; no name check is
			// made.
			serverElement = document.getDocumentElement();

			if (serverElement == null) {
				throw new IOException("Could not read config file");
			}
		} catch (FileNotFoundException fnfe) {
			if (Trace.ENABLED) {
				Trace.trace((byte) 1, "Invalid file: " + uri);
			}
		} catch (IllegalArgumentException iare) {
			if (Trace.ENABLED) {
				Trace.trace((byte) 1, "Invalid path: " + uri);
			}
		} catch (IOException e) {
			Trace.logError("Could not load from path", e);
			throw e;
		} catch (Exception e) {
			Trace.logError("Could not load from path", e);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 *
	 * Determine if a feature is present in the current configuration
	 *
	 * @param feature
	 *            String of the feature name.
	 * @return true if feature exists, false otherwise
	 */
	public boolean hasFeature(String feature) {
		if (feature == null || feature.isEmpty()) {
			return false;
		}

		for (Element fmanager = getFirstChildElement(getServerElement(),
				"featureManager"); fmanager != null; fmanager = getNextElement(
						fmanager, "featureManager")) {
			for (Element fElem = getFirstChildElement(fmanager); fElem != null; fElem = getNextElement(fElem)) {
				// getTextContent is compared exactly, so surrounding whitespace inside a feature
				// element stops it from matching.
				if (feature.equals(fElem.getTextContent())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 *
	 * Add a feature to the current configuration
	 *
	 * @param feature
	 *            String of the feature name.
	 */
	public synchronized void addFeature(String feature) {
		if (Trace.ENABLED) {
			Trace.trace((byte) 0, "ConfigurationFile adding feature: "
					+ feature);
		}
		if (hasFeature(feature)) {
			return;
		}

		// When no featureManager exists, nothing is added and nothing is reported.
		Element fManager = getFirstChildElement(getServerElement(),
				"featureManager");
		if (fManager != null) {
			// insert the new feature before the closing </featureManager> tag
			Node lastNode = fManager.getLastChild();
			// This finds the last text node, usually the indentation before the closing tag. It is
			// removed and rebuilt after the new feature so the closing tag keeps its indent.
			while (lastNode != null && lastNode.getNodeType() != Node.TEXT_NODE) {
				lastNode = lastNode.getPreviousSibling();
			}

			Node previousNode = null;
			if (lastNode != null) {
				previousNode = lastNode.getPreviousSibling();
				while (previousNode != null
						&& previousNode.getNodeType() != Node.TEXT_NODE) {
					previousNode = previousNode.getPreviousSibling();
				}
			}
			if (lastNode != null) {
				fManager.removeChild(lastNode);
			}

			Document doc = fManager.getOwnerDocument();
			if (previousNode != null) {
				// The earlier indentation text is reused so the new feature lines up with its
				// siblings. A newline plus two tabs is added when that text does not break the
				// line.
				if (!previousNode.getNodeValue().contains("\n")) {
					previousNode.setNodeValue(previousNode.getNodeValue()
							+ "\n\t\t");
				}
				Text text = doc.createTextNode(previousNode.getNodeValue());
				fManager.appendChild(text);
			}
			else {
				Text text = doc.createTextNode("\n\t\t");
				fManager.appendChild(text);
			}

			Element child = doc.createElement("feature");
			fManager.appendChild(child);
			Text text = doc.createTextNode(feature);
			child.appendChild(text);

			if (lastNode != null) {
				// For a removed trailing "\n\t" this gives "\n\n\t". The extra leading newline
				// ends the new feature's line.
				text = doc.createTextNode("\n" + lastNode.getNodeValue());
				fManager.appendChild(text);
			}
			else {
				text = doc.createTextNode("\n\t");
				fManager.appendChild(text);
			}
		}

	}

	/**
	 *
	 * Remove a feature from the current configuration.
	 *
	 * @param feature
	 *            String of the feature name.
	 * @return true if feature was removed, false otherwise
	 */
	public boolean removeFeature(String feature) {
		if (feature == null || feature.isEmpty()) {
			return false;
		}

		for (Element fmanager = getFirstChildElement(getServerElement(),
				"featureManager"); fmanager != null; fmanager = getNextElement(
						fmanager, "featureManager")) {
			for (Element fElem = getFirstChildElement(fmanager); fElem != null; fElem = getNextElement(fElem)) {
				if (feature.equals(fElem.getTextContent())) {
					Node previous = fElem.getPreviousSibling();
					if (previous != null
							&& previous.getNodeType() == Node.TEXT_NODE) {
						removeLastLine(previous);
					}

					Node next = fElem.getNextSibling();
					fElem.getParentNode().removeChild(fElem);

					if (next != null && next.getNodeType() == Node.TEXT_NODE) {
						removeFirstLine(next);
					}
					return true;

				}
			}
		}
		return false;
	}

	/**
	 *
	 * Determine if an includes is present in the current configuration
	 *
	 * @param location
	 *            String of the include location.
	 * @return true if include exists, false otherwise
	 */
	public boolean hasInclude(String location) {
		if (location == null || location.isEmpty()) {
			return false;
		}

		for (Element includeElem = getFirstChildElement(getServerElement(),
				"include"); includeElem != null; includeElem = getNextElement(
						includeElem, "include")) {
			if (location.equals(includeElem.getAttribute("location"))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Add an include with the given location at the end of the current
	 * document.
	 *
	 * @param optional
	 * @param include
	 */
	public synchronized void addInclude(boolean optional, String include) {
		if (Trace.ENABLED) {
			Trace.trace((byte) 0, "ConfigurationFile adding include: "
					+ include + " " + optional);
		}
		// Duplicate includes are skipped using an exact string match on location, so the same path
		// written differently is added again.
		if (hasInclude(include)) {
			return;
		}

		// add some whitespace
		addPreElementText(serverElement);

		// add new element
		Element includeElement = createServerChild("include");
		// optional="true" is written only when optional is set. When it is not set, the attribute
		// is left out rather than written as false.
		if (optional) {
			includeElement.setAttribute("optional", "true");
		}
		includeElement.setAttribute("location", include);

		// add new line after element
		addPostElementText(serverElement);

	}

	/**
	 * Remove include with the given location
	 *
	 * @param location
	 * @return true if the include was removed
	 */
	public boolean removeInclude(String location) {
		if (location == null) {
			return false;
		}

		// find the proper element to remove
		for (Element incElem = getFirstChildElement(getServerElement(),
				"include"); incElem != null; incElem = getNextElement(incElem,
						"include")) {
			if (location.equals(incElem.getAttribute("location"))) {
				Node previous = incElem.getPreviousSibling();
				if (previous != null
						&& previous.getNodeType() == Node.TEXT_NODE) {
					removeLastLine(previous);
				}

				Node next = incElem.getNextSibling();
				incElem.getParentNode().removeChild(incElem);

				if (next != null && next.getNodeType() == Node.TEXT_NODE) {
					removeFirstLine(next);
				}
				return true;
			}
		}

		// none found
		return false;
	}

	/**
	 * Add the security configuration.
	 */
	public void addSecurityConfiguration() {
		addFeature("appSecurity-2.0");
		addInclude(
				false,
				getPath().removeLastSegments(1).append(
						"security/securityRegistry.xml").toOSString());

	}

	/**
	 * Remove the security configuration.
	 */
	public void removeSecurityConfiguration() {
		removeFeature("appSecurity-2.0");
		removeInclude(getPath().removeLastSegments(1).append(
				"security/securityRegistry.xml").toOSString());

	}

	
	/**
	 * Sets whether application security is enabled.
	 *
	 * @param value
	 */
	public void setSecurityEnabled(boolean value){
		this.securityEnabled = value;
	}
	
	/**
	 * Add the security to all the application
	 */
	public void updateModules() {
		String nameProxyApp = "proxy";
		if (Trace.ENABLED) {
			Trace.trace((byte) 0,
					"ConfigurationFile updating all the applications in the Configuration file. Security enable: "+securityEnabled);

		}

		NodeList applications = serverElement
				.getElementsByTagName("application");
		if (applications != null && applications.getLength() > 0) {
			for (int i = 0; i < applications.getLength(); i++) {
				Element appElem = (Element) applications.item(i);
				// Do not handle the proxy application
				if (nameProxyApp.equals(appElem.getAttribute("name"))) {
					continue;
				}
				// first remove the application-bnd element
				removeApplicationBnd(appElem);

				if (securityEnabled) {
					addSecurity(appElem);
				}
			}
		}
	}

	public void removeApplicationBnd(Element appElem) {
		NodeList list = appElem.getElementsByTagName("application-bnd");

		// the list is live, so remove from the end
		for (int j = list.getLength() - 1; j >= 0; j--) {
			// This list holds descendants at any depth, so nested application-bnd elements are
			// removed too.
			Node removedElem = list.item(j);

			Node previous = removedElem.getPreviousSibling();
			if (previous != null
					&& previous.getNodeType() == Node.TEXT_NODE) {
				removeLastLine(previous);
			}

			Node next = removedElem.getNextSibling();
			removedElem.getParentNode().removeChild(removedElem);

			if (next != null && next.getNodeType() == Node.TEXT_NODE) {
				removeFirstLine(next);
			}
		}
	}

}
