package com.ibm.etools.webapplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.itp.wt.nature.WebEditModel;

/**
 * The web application of a web module: its deployment descriptor WEB-INF/web.xml with its servlets
 * and servlet mappings. Removing a servlet or mapping from the lists, or adding one, changes the
 * descriptor, which is written back at once.
 */
public class WebApp {

	private final IFile file;
	private final Document document;
	private final List servlets = new Elements();
	private final List servletMappings = new Elements();

	private WebApp(IFile file, Document document) {
		this.file = file;
		this.document = document;
		NodeList nodes = document.getDocumentElement().getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node instanceof Element && "servlet".equals(localName(node)))
				servlets.add(new Servlet((Element) node));
			else if (node instanceof Element && "servlet-mapping".equals(localName(node)))
				servletMappings.add(new ServletMapping((Element) node));
		}
	}

	/**
	 * The web application of the edit model's module, read from its WEB-INF/web.xml.
	 */
	public static WebApp getWebApp(WebEditModel model) throws CoreException {
		IFile file = model.getMetaFolder().getFile("web.xml"); //$NON-NLS-1$
		if (!file.exists())
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", //$NON-NLS-1$
					"The web module has no deployment descriptor " + file.getFullPath())); //$NON-NLS-1$
		try (InputStream in = file.getContents(true)) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			return new WebApp(file, factory.newDocumentBuilder().parse(in));
		}
		catch (CoreException e) {
			throw e;
		}
		catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", //$NON-NLS-1$
					file.getFullPath() + ": " + e.getMessage(), e)); //$NON-NLS-1$
		}
	}

	static String localName(Node node) {
		return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
	}

	/** The servlets (Servlet), in descriptor order. */
	public List getServlets() {
		return servlets;
	}

	/** The servlet mappings (ServletMapping), in descriptor order. */
	public List getServletMappings() {
		return servletMappings;
	}

	/** The first mapping of the servlet, or null. */
	public ServletMapping getServletMapping(Servlet servlet) {
		for (int i = 0; i < servletMappings.size(); i++) {
			ServletMapping mapping = (ServletMapping) servletMappings.get(i);
			if (servlet != null && servlet.getServletName().equals(mapping.getServletName()))
				return mapping;
		}
		return null;
	}

	/** The servlet of that name, or null. */
	public Servlet getServletNamed(String name) {
		for (int i = 0; i < servlets.size(); i++)
			if (((Servlet) servlets.get(i)).getServletName().equals(name))
				return (Servlet) servlets.get(i);
		return null;
	}

	/**
	 * Adds a servlet of the class with init parameters (name, value pairs) and its mapping to the
	 * URL pattern; the descriptor is written back.
	 */
	public Servlet addServlet(String name, String className, String urlPattern, String[] initParams) {
		Element root = document.getDocumentElement();
		String ns = root.getNamespaceURI();
		Element servlet = document.createElementNS(ns, "servlet"); //$NON-NLS-1$
		child(servlet, "servlet-name", name); //$NON-NLS-1$
		child(servlet, "servlet-class", className); //$NON-NLS-1$
		for (int i = 0; initParams != null && i + 1 < initParams.length; i += 2) {
			Element param = document.createElementNS(ns, "init-param"); //$NON-NLS-1$
			child(param, "param-name", initParams[i]); //$NON-NLS-1$
			child(param, "param-value", initParams[i + 1]); //$NON-NLS-1$
			servlet.appendChild(param);
		}
		child(servlet, "load-on-startup", "-1"); //$NON-NLS-1$ //$NON-NLS-2$
		Element mapping = document.createElementNS(ns, "servlet-mapping"); //$NON-NLS-1$
		child(mapping, "servlet-name", name); //$NON-NLS-1$
		child(mapping, "url-pattern", urlPattern); //$NON-NLS-1$
		// servlets precede the mappings, which precede the rest of the descriptor
		Node before = servletMappings.isEmpty() ? null : ((ServletMapping) servletMappings.get(0)).element;
		if (before == null)
			before = firstAfterServlets(root);
		root.insertBefore(servlet, before);
		Node afterMappings = servletMappings.isEmpty() ? before
				: ((ServletMapping) servletMappings.get(servletMappings.size() - 1)).element.getNextSibling();
		root.insertBefore(mapping, afterMappings);
		Servlet result = new Servlet(servlet);
		((Elements) servlets).addQuietly(result);
		((Elements) servletMappings).addQuietly(new ServletMapping(mapping));
		write();
		return result;
	}

	private Node firstAfterServlets(Element root) {
		String[] later = { "session-config", "mime-mapping", "welcome-file-list", "error-page", "taglib", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				"jsp-config", "resource-env-ref", "resource-ref", "security-constraint", "login-config", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				"security-role", "env-entry", "ejb-ref", "ejb-local-ref" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof Element)
				for (int i = 0; i < later.length; i++)
					if (later[i].equals(localName(node)))
						return node;
		return null;
	}

	private void child(Element parent, String name, String text) {
		Element child = document.createElementNS(parent.getNamespaceURI(), name);
		child.setTextContent(text);
		parent.appendChild(child);
	}

	/** Writes the descriptor back to web.xml. */
	void write() {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			if (document.getDoctype() != null) {
				if (document.getDoctype().getPublicId() != null)
					transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, document.getDoctype().getPublicId());
				if (document.getDoctype().getSystemId() != null)
					transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, document.getDoctype().getSystemId());
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			transformer.transform(new DOMSource(document), new StreamResult(out));
			file.setContents(new ByteArrayInputStream(out.toByteArray()), true, true, null);
		}
		catch (Exception e) {
			throw new IllegalStateException(file.getFullPath() + " could not be written: " + e.getMessage(), e); //$NON-NLS-1$
		}
	}

	/** A list of descriptor elements: removing one removes it from the descriptor. */
	private class Elements extends ArrayList {
		private static final long serialVersionUID = 1L;

		void addQuietly(Object o) {
			super.add(o);
		}

		public boolean remove(Object o) {
			if (!super.remove(o))
				return false;
			Element element = o instanceof Servlet ? ((Servlet) o).element : ((ServletMapping) o).element;
			element.getParentNode().removeChild(element);
			write();
			return true;
		}
	}
}
