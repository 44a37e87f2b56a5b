package com.ibm.etools.jsf.facelet.internal.common;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Facelets page template helpers. A template's content areas are its &lt;ui:insert&gt; elements, a
 * template client is a &lt;ui:composition&gt; or &lt;ui:decorate&gt; element whose template attribute
 * names the template (relative to the page, or to the web content root when it starts with "/"),
 * and the client's content areas are its &lt;ui:define&gt; children. The ui: prefix is whatever
 * prefix the page declares for the Facelets namespace.
 */
public class FaceletTemplateUtil {

	private static final String[] FACELETS_URIS = {
		"http://java.sun.com/jsf/facelets", //$NON-NLS-1$
		"http://xmlns.jcp.org/jsf/facelets" //$NON-NLS-1$
	};
	private static final String TEMPLATE = "template"; //$NON-NLS-1$
	private static final String NAME = "name"; //$NON-NLS-1$

	/** The &lt;ui:insert&gt; elements of a template model, in document order. */
	public static List<Node> findContentAreasInTemplate(IStructuredModel templateModel) {
		List<Node> result = new ArrayList<Node>();
		if (templateModel instanceof IDOMModel) {
			collect(((IDOMModel)templateModel).getDocument(), "insert", result); //$NON-NLS-1$
		}
		return result;
	}

	/** The &lt;ui:define&gt; children of a template client, or null without a client. */
	public static List<Node> findContentAreasInTemplateClient(Node templateClient) {
		if (templateClient == null) return null;
		List<Node> result = new ArrayList<Node>();
		for (Node child = templateClient.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (isFaceletTag(child, "define")) { //$NON-NLS-1$
				result.add(child);
			}
		}
		return result;
	}

	/** The content areas of the template the client's template attribute names; null when it cannot be read. */
	public static List<Node> findContentAreasFromTemplateOfClient(Element templateClient) {
		IFile templateFile = getTemplateFile(templateClient);
		if (templateFile == null || !templateFile.exists()) return null;
		IStructuredModel model = null;
		try {
			model = StructuredModelManager.getModelManager().getModelForRead(templateFile);
			return findContentAreasInTemplate(model);
		} catch (Exception e) {
			return null;
		} finally {
			if (model != null) model.releaseFromRead();
		}
	}

	/** The name attributes of content areas, CONTENT_AREA_NO_NAME for one without a name; same order. */
	public static List<String> getContentAreaNames(List<Node> contentAreas) {
		List<String> names = new ArrayList<String>();
		if (contentAreas == null) return names;
		for (Node area : contentAreas) {
			Element element = (Element)area;
			names.add(element.hasAttribute(NAME) ? element.getAttribute(NAME) : FaceletTemplateConstants.CONTENT_AREA_NO_NAME);
		}
		return names;
	}

	/** The first &lt;ui:composition&gt; or &lt;ui:decorate&gt; of the page, or null. */
	public static Node findFirstTemplateClientNode(IDOMModel model) {
		if (model == null) return null;
		return findFirstClient(model.getDocument());
	}

	/** Whether the page has a template client whose template attribute is set. */
	public static boolean hasFaceletTemplateApplied(IDOMModel model) {
		Node client = findFirstTemplateClientNode(model);
		return client != null && ((Element)client).getAttribute(TEMPLATE).trim().length() > 0;
	}

	/** The file system location of the template the page's first template client names, or null. */
	public static IPath getTemplatePath(IDOMModel model) {
		IFile templateFile = getTemplateFile((Element)findFirstTemplateClientNode(model));
		return templateFile != null ? templateFile.getLocation() : null;
	}

	/** Whether the file is a Facelets page with at least one &lt;ui:insert&gt;. */
	public static boolean isFaceletTemplate(IFile file) {
		if (file == null || !file.exists()) return false;
		IStructuredModel model = null;
		try {
			model = StructuredModelManager.getModelManager().getModelForRead(file);
			return !findContentAreasInTemplate(model).isEmpty();
		} catch (Exception e) {
			return false;
		} finally {
			if (model != null) model.releaseFromRead();
		}
	}

	private static IFile getTemplateFile(Element templateClient) {
		if (!(templateClient instanceof IDOMNode)) return null;
		String template = templateClient.getAttribute(TEMPLATE).trim();
		IDOMModel model = ((IDOMNode)templateClient).getModel();
		if (template.length() == 0 || model == null || model.getBaseLocation() == null) return null;
		IFile page = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(model.getBaseLocation()));
		IPath path;
		if (template.startsWith("/")) { //$NON-NLS-1$
			IProject project = page.getProject();
			IVirtualComponent component = ComponentCore.createComponent(project);
			IResource root = component != null ? component.getRootFolder().getUnderlyingFolder() : project;
			path = root.getFullPath().append(template);
		} else {
			path = page.getParent().getFullPath().append(template);
		}
		return ResourcesPlugin.getWorkspace().getRoot().getFile(path);
	}

	private static Node findFirstClient(Node node) {
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (isFaceletTag(child, "composition") || isFaceletTag(child, "decorate")) return child; //$NON-NLS-1$ //$NON-NLS-2$
			Node found = findFirstClient(child);
			if (found != null) return found;
		}
		return null;
	}

	private static void collect(Node node, String localName, List<Node> result) {
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (isFaceletTag(child, localName)) result.add(child);
			collect(child, localName, result);
		}
	}

	/** An element named prefix:localName whose prefix is declared (here or on an ancestor) for a Facelets namespace. */
	private static boolean isFaceletTag(Node node, String localName) {
		if (node.getNodeType() != Node.ELEMENT_NODE) return false;
		String name = node.getNodeName();
		int colon = name.indexOf(FaceletTemplateConstants.PREFIX_NODE_JOIN);
		if (colon < 0 || !name.substring(colon + 1).equals(localName)) return false;
		String attr = FaceletTemplateConstants.XMLNS + FaceletTemplateConstants.PREFIX_NODE_JOIN + name.substring(0, colon);
		for (Node n = node; n != null && !(n instanceof Document); n = n.getParentNode()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && ((Element)n).hasAttribute(attr)) {
				String uri = ((Element)n).getAttribute(attr);
				for (String facelets : FACELETS_URIS) {
					if (facelets.equals(uri)) return true;
				}
				return false;
			}
		}
		return false;
	}
}
