package com.ibm.etools.webtools.library.common.javaee.webxml;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads and edits the deployment descriptor (WEB-INF/web.xml) of a web project: context
 * parameters, servlets and their mappings, listeners and filters. The edits go through the
 * shared structured model of web.xml, so they work for every descriptor version; new elements
 * are placed in the order of the web-app content model.
 * (Written for the build: in no part; the members its callers use.)
 */
public class WebXmlOperationUtils {

	/** Order of the web-app children (web.xml 2.3 DTD; later versions accept any order). */
	private static final List ORDER = Arrays.asList(new String[] { "icon", "display-name", "description", "distributable", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"context-param", "filter", "filter-mapping", "listener", "servlet", "servlet-mapping", "session-config", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			"mime-mapping", "welcome-file-list", "error-page", "taglib", "resource-env-ref", "resource-ref", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			"security-constraint", "login-config", "security-role", "env-entry", "ejb-ref", "ejb-local-ref" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	private WebXmlOperationUtils() {
	}

	/** An edit (or a read) of the web.xml document. */
	interface DocumentTask {
		boolean run(Document document);
	}

	public static void defineServlet(IProject project, final String servletName, final String servletClassName,
			final String servletMappingUrl, final String servletLoadOnStartup) {
		modify(project, new DocumentTask() {
			public boolean run(Document document) {
				defineServlet(document, servletName, servletClassName, servletMappingUrl, servletLoadOnStartup);
				return true;
			}
		});
	}

	public static void defineAdditionalServletMapping(IProject project, final String servletName, final String servletMappingUrl) {
		modify(project, new DocumentTask() {
			public boolean run(Document document) {
				defineServletMapping(document, servletName, servletMappingUrl);
				return true;
			}
		});
	}

	/**
	 * Defines the context parameters; a parameter already in web.xml keeps its value unless
	 * overwrite is set.
	 */
	public static void defineContextParams(IProject project, final ContextParamDefinition[] params, final boolean overwrite) {
		modify(project, new DocumentTask() {
			public boolean run(Document document) {
				for (int i = 0; i < params.length; i++)
					defineContextParam(document, params[i].getName(), params[i].getValue(), params[i].getDescription(), overwrite);
				return true;
			}
		});
	}

	public static void defineContextParam(IProject project, String name, String value, String description, boolean overwrite) {
		defineContextParams(project, new ContextParamDefinition[] { new ContextParamDefinition(name, value, description) }, overwrite);
	}

	public static boolean isDuplicateContextParam(IProject project, final String paramName) {
		return read(project, new DocumentTask() {
			public boolean run(Document document) {
				return findChild(document.getDocumentElement(), "context-param", "param-name", paramName) != null; //$NON-NLS-1$ //$NON-NLS-2$
			}
		});
	}

	/**
	 * True if a servlet of the given class is declared and, when urlSpec is not empty, mapped to
	 * that URL pattern.
	 */
	public static boolean isDuplicateServlet(IProject project, final String className, final String urlSpec) {
		return read(project, new DocumentTask() {
			public boolean run(Document document) {
				return isDuplicateServlet(document, className, urlSpec);
			}
		});
	}

	public static void defineListener(IProject project, final String listenerClassName) {
		modify(project, new DocumentTask() {
			public boolean run(Document document) {
				Element webApp = document.getDocumentElement();
				if (findChild(webApp, "listener", "listener-class", listenerClassName) != null) //$NON-NLS-1$ //$NON-NLS-2$
					return false;
				Element listener = create(document, "listener"); //$NON-NLS-1$
				addText(listener, "listener-class", listenerClassName); //$NON-NLS-1$
				insert(webApp, listener);
				return true;
			}
		});
	}

	public static boolean isDuplicateListener(IProject project, final String listenerClassName) {
		return read(project, new DocumentTask() {
			public boolean run(Document document) {
				return findChild(document.getDocumentElement(), "listener", "listener-class", listenerClassName) != null; //$NON-NLS-1$ //$NON-NLS-2$
			}
		});
	}

	/** Defines a filter with its init parameters and mappings; nothing is added without a filter class. */
	public static void defineFilter(IProject project, final String filterName, final String filterClass, final String description,
			final InitParamDefinition[] params, final FilterMappingDefinition[] mappings) {
		modify(project, new DocumentTask() {
			public boolean run(Document document) {
				return defineFilter(document, filterName, filterClass, description, params, mappings);
			}
		});
	}

	// ---- document level

	static void defineServlet(Document document, String servletName, String servletClassName, String servletMappingUrl,
			String servletLoadOnStartup) {
		Element webApp = document.getDocumentElement();
		if (findChild(webApp, "servlet", "servlet-name", servletName) == null) { //$NON-NLS-1$ //$NON-NLS-2$
			Element servlet = create(document, "servlet"); //$NON-NLS-1$
			addText(servlet, "servlet-name", servletName); //$NON-NLS-1$
			addText(servlet, "servlet-class", servletClassName); //$NON-NLS-1$
			if (servletLoadOnStartup != null) {
				try {
					addText(servlet, "load-on-startup", Integer.valueOf(servletLoadOnStartup.trim()).toString()); //$NON-NLS-1$
				} catch (NumberFormatException e) {
					// not a number: no load-on-startup
				}
			}
			insert(webApp, servlet);
		}
		defineServletMapping(document, servletName, servletMappingUrl);
	}

	static void defineServletMapping(Document document, String servletName, String url) {
		Element webApp = document.getDocumentElement();
		if (url == null || hasServletMapping(webApp, servletName, url))
			return;
		Element mapping = create(document, "servlet-mapping"); //$NON-NLS-1$
		addText(mapping, "servlet-name", servletName); //$NON-NLS-1$
		addText(mapping, "url-pattern", url); //$NON-NLS-1$
		insert(webApp, mapping);
	}

	static void defineContextParam(Document document, String name, String value, String description, boolean overwrite) {
		Element webApp = document.getDocumentElement();
		Element param = findChild(webApp, "context-param", "param-name", name); //$NON-NLS-1$ //$NON-NLS-2$
		if (param != null) {
			if (overwrite) {
				Element valueElement = firstChild(param, "param-value"); //$NON-NLS-1$
				if (valueElement == null)
					addText(param, "param-value", value); //$NON-NLS-1$
				else
					setText(valueElement, value);
			}
			return;
		}
		param = create(document, "context-param"); //$NON-NLS-1$
		addParam(param, name, value, description, isDtdVersion(webApp));
		insert(webApp, param);
	}

	static boolean isDuplicateServlet(Document document, String className, String urlSpec) {
		Element webApp = document.getDocumentElement();
		for (Node n = webApp.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (isElement(n, "servlet") && className.equals(childText((Element) n, "servlet-class"))) { //$NON-NLS-1$ //$NON-NLS-2$
				if (urlSpec == null || urlSpec.length() == 0 || hasServletMapping(webApp, childText((Element) n, "servlet-name"), urlSpec)) //$NON-NLS-1$
					return true;
			}
		}
		return false;
	}

	static boolean defineFilter(Document document, String filterName, String filterClass, String description,
			InitParamDefinition[] params, FilterMappingDefinition[] mappings) {
		if (filterClass == null)
			return false;
		Element webApp = document.getDocumentElement();
		boolean dtd = isDtdVersion(webApp);
		Element filter = create(document, "filter"); //$NON-NLS-1$
		if (!dtd && description != null)
			addText(filter, "description", description); //$NON-NLS-1$
		addText(filter, "filter-name", filterName); //$NON-NLS-1$
		if (dtd && description != null)
			addText(filter, "description", description); //$NON-NLS-1$
		addText(filter, "filter-class", filterClass); //$NON-NLS-1$
		for (int i = 0; params != null && i < params.length; i++) {
			Element initParam = create(document, "init-param"); //$NON-NLS-1$
			addParam(initParam, params[i].getName(), params[i].getValue(), params[i].getDescription(), dtd);
			filter.appendChild(initParam);
		}
		insert(webApp, filter);
		for (int i = 0; mappings != null && i < mappings.length; i++) {
			Element mapping = create(document, "filter-mapping"); //$NON-NLS-1$
			addText(mapping, "filter-name", filterName); //$NON-NLS-1$
			addText(mapping, mappings[i].isUrlPattern() ? "url-pattern" : "servlet-name", mappings[i].getMappingPattern()); //$NON-NLS-1$ //$NON-NLS-2$
			String[] dispatchers = mappings[i].getDispatchers();
			for (int j = 0; !dtd && dispatchers != null && j < dispatchers.length; j++)
				addText(mapping, "dispatcher", dispatchers[j]); //$NON-NLS-1$
			insert(webApp, mapping);
		}
		return true;
	}

	// ---- helpers

	private static IFile getWebXml(IProject project) {
		IVirtualComponent component = project == null ? null : ComponentCore.createComponent(project);
		if (component == null)
			return null;
		return component.getRootFolder().getFile("WEB-INF/web.xml").getUnderlyingFile(); //$NON-NLS-1$
	}

	private static void modify(IProject project, DocumentTask task) {
		IFile webXml = getWebXml(project);
		if (webXml == null || !webXml.exists())
			return;
		IStructuredModel model = null;
		try {
			model = StructuredModelManager.getModelManager().getModelForEdit(webXml);
			if (model instanceof IDOMModel) {
				boolean changed;
				model.aboutToChangeModel();
				try {
					changed = task.run(((IDOMModel) model).getDocument());
				} finally {
					model.changedModel();
				}
				if (changed)
					model.save();
			}
		} catch (Exception e) {
			org.eclipse.jem.util.logger.proxy.Logger.getLogger().logError(e);
		} finally {
			if (model != null)
				model.releaseFromEdit();
		}
	}

	private static boolean read(IProject project, DocumentTask task) {
		IFile webXml = getWebXml(project);
		if (webXml == null || !webXml.exists())
			return false;
		IStructuredModel model = null;
		try {
			model = StructuredModelManager.getModelManager().getModelForRead(webXml);
			return model instanceof IDOMModel && task.run(((IDOMModel) model).getDocument());
		} catch (Exception e) {
			return false;
		} finally {
			if (model != null)
				model.releaseFromRead();
		}
	}

	/** web.xml 2.3 and earlier have no version attribute; their DTD fixes the child order. */
	private static boolean isDtdVersion(Element webApp) {
		return webApp.getAttribute("version").length() == 0; //$NON-NLS-1$
	}

	private static void addParam(Element param, String name, String value, String description, boolean dtd) {
		if (!dtd && description != null)
			addText(param, "description", description); //$NON-NLS-1$
		addText(param, "param-name", name); //$NON-NLS-1$
		addText(param, "param-value", value); //$NON-NLS-1$
		if (dtd && description != null)
			addText(param, "description", description); //$NON-NLS-1$
	}

	private static boolean hasServletMapping(Element webApp, String servletName, String url) {
		for (Node n = webApp.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (isElement(n, "servlet-mapping") && servletName != null && servletName.equals(childText((Element) n, "servlet-name"))) { //$NON-NLS-1$ //$NON-NLS-2$
				for (Node u = n.getFirstChild(); u != null; u = u.getNextSibling()) {
					if (isElement(u, "url-pattern") && url.equals(text(u))) //$NON-NLS-1$
						return true;
				}
			}
		}
		return false;
	}

	/** The child of the given name whose key child has the given text. */
	private static Element findChild(Element parent, String name, String keyName, String key) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (isElement(n, name) && key != null && key.equals(childText((Element) n, keyName)))
				return (Element) n;
		}
		return null;
	}

	private static Element firstChild(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (isElement(n, name))
				return (Element) n;
		}
		return null;
	}

	private static String childText(Element parent, String name) {
		Element child = firstChild(parent, name);
		return child == null ? null : text(child);
	}

	private static String text(Node node) {
		String text = node.getTextContent();
		return text == null ? null : text.trim();
	}

	private static boolean isElement(Node node, String name) {
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		String local = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
		int colon = local.indexOf(':');
		return name.equals(colon < 0 ? local : local.substring(colon + 1));
	}

	private static Element create(Document document, String name) {
		String prefix = document.getDocumentElement().getPrefix();
		String qname = prefix == null || prefix.length() == 0 ? name : prefix + ':' + name;
		return document.createElementNS(document.getDocumentElement().getNamespaceURI(), qname);
	}

	private static void addText(Element parent, String name, String value) {
		Element child = create(parent.getOwnerDocument(), name);
		setText(child, value);
		parent.appendChild(child);
	}

	private static void setText(Element element, String value) {
		while (element.getFirstChild() != null)
			element.removeChild(element.getFirstChild());
		element.appendChild(element.getOwnerDocument().createTextNode(value == null ? "" : value)); //$NON-NLS-1$
	}

	/** Inserts a web-app child after the last child of the same or an earlier kind. */
	private static void insert(Element webApp, Element child) {
		int order = ORDER.indexOf(child.getLocalName() != null ? child.getLocalName() : child.getNodeName());
		Node after = null;
		Node firstElement = null;
		for (Node n = webApp.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE)
				continue;
			if (firstElement == null)
				firstElement = n;
			String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
			int index = ORDER.indexOf(name.substring(name.indexOf(':') + 1));
			if (index >= 0 && index <= order)
				after = n;
		}
		Node before = after != null ? after.getNextSibling() : firstElement;
		webApp.insertBefore(child, before);
	}
}
