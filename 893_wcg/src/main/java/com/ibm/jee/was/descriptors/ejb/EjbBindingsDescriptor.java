package com.ibm.jee.was.descriptors.ejb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import com.ibm.etools.wcg.core.WCGCorePlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The WebSphere EJB bindings file (META-INF/ibm-ejb-jar-bnd.xml) of a Java EE 5 EJB project: its
 * session beans' simple binding names and resource-ref bindings. Each change is written to the file.
 * (Written for the build: in no part; only the members its callers use.)
 */
public class EjbBindingsDescriptor {

	private static final String NAMESPACE = "http://websphere.ibm.com/xml/ns/javaee"; //$NON-NLS-1$
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance"; //$NON-NLS-1$
	private static final String SCHEMA_LOCATION = NAMESPACE + " http://websphere.ibm.com/xml/ns/javaee/ibm-ejb-jar-bnd_1_0.xsd"; //$NON-NLS-1$

	private final IProject project;

	public EjbBindingsDescriptor(IProject project) {
		this.project = project;
	}

	/** META-INF/ibm-ejb-jar-bnd.xml in the root folder of the project's module. */
	public IFile getFile() {
		IVirtualComponent component = ComponentCore.createComponent(project);
		return component.getRootFolder().getFile("META-INF/ibm-ejb-jar-bnd.xml").getUnderlyingFile(); //$NON-NLS-1$
	}

	/** Writes an empty bindings file (an ejb-jar-bnd element, version 1.0). */
	public void createDescriptor() throws CoreException {
		Document doc = newDocument();
		Element root = doc.createElementNS(NAMESPACE, "ejb-jar-bnd"); //$NON-NLS-1$
		root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xsi", XSI); //$NON-NLS-1$ //$NON-NLS-2$
		root.setAttributeNS(XSI, "xsi:schemaLocation", SCHEMA_LOCATION); //$NON-NLS-1$
		root.setAttribute("version", "1.0"); //$NON-NLS-1$ //$NON-NLS-2$
		doc.appendChild(root);
		save(doc);
	}

	/** Adds a session element for the bean unless the file has one. */
	public void createSessionBeanBinding(String ejbName) throws CoreException {
		Document doc = load();
		session(doc, ejbName);
		save(doc);
	}

	/** Sets the simple-binding-name of the bean's session element (added when missing). */
	public void setSimpleBindingName(String ejbName, String bindingName) throws CoreException {
		Document doc = load();
		session(doc, ejbName).setAttribute("simple-binding-name", bindingName); //$NON-NLS-1$
		save(doc);
	}

	/** Binds the bean's resource-ref of the given name to the JNDI name (elements added when missing). */
	public void setSessionResourceRefBinding(String ejbName, String resRefName, String bindingName) throws CoreException {
		Document doc = load();
		Element ref = child(session(doc, ejbName), "resource-ref", resRefName); //$NON-NLS-1$
		ref.setAttribute("binding-name", bindingName); //$NON-NLS-1$
		save(doc);
	}

	private Element session(Document doc, String ejbName) {
		return child(doc.getDocumentElement(), "session", ejbName); //$NON-NLS-1$
	}

	/** The child element of the given tag whose name attribute is name; appended when there is none. */
	private Element child(Element parent, String tag, String name) {
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (node instanceof Element && tag.equals(node.getLocalName() != null ? node.getLocalName() : node.getNodeName())
					&& name.equals(((Element) node).getAttribute("name"))) { //$NON-NLS-1$
				return (Element) node;
			}
		}
		Element element = parent.getOwnerDocument().createElementNS(NAMESPACE, tag);
		element.setAttribute("name", name); //$NON-NLS-1$
		parent.appendChild(element);
		return element;
	}

	private Document newDocument() throws CoreException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw error(e);
		}
	}

	private Document load() throws CoreException {
		IFile file = getFile();
		if (!file.exists()) {
			createDescriptor();
		}
		InputStream in = file.getContents(true);
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder().parse(in);
		} catch (Exception e) {
			throw error(e);
		} finally {
			try {
				in.close();
			} catch (java.io.IOException e) {
				// nothing more to read
			}
		}
	}

	private void save(Document doc) throws CoreException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			transformer.transform(new DOMSource(doc), new StreamResult(out));
		} catch (Exception e) {
			throw error(e);
		}
		IFile file = getFile();
		ByteArrayInputStream contents = new ByteArrayInputStream(out.toByteArray());
		if (file.exists()) {
			file.setContents(contents, true, true, null);
		} else {
			file.create(contents, true, null);
		}
	}

	private static CoreException error(Exception e) {
		return new CoreException(new Status(IStatus.ERROR, WCGCorePlugin.PLUGIN_ID, e.getMessage() == null ? e.toString() : e.getMessage(), e));
	}
}
