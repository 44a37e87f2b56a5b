package com.ibm.etools.jsf.util;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/** Facelet composite components: .xhtml pages that declare the JSF composite namespace. */
public class JsfComponentUtil {
	public static final String COMPOSITE_NAMESPACE = "http://java.sun.com/jsf/composite"; //$NON-NLS-1$

	public static boolean isFaceletComposite(IFile file) {
		if (file == null || !file.exists() || !"xhtml".equalsIgnoreCase(file.getFileExtension())) //$NON-NLS-1$
			return false;
		try (InputStream in = file.getContents(true)) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			return text.contains(COMPOSITE_NAMESPACE) && text.contains(":interface"); //$NON-NLS-1$
		} catch (Exception e) {
			return false;
		}
	}

	/** A Facelets page: an .xhtml file in a Facelets (JSF 2.0+ or Facelets facet) project. */
	public static boolean isFacelet(IFile file) {
		return file != null && "xhtml".equalsIgnoreCase(file.getFileExtension()) //$NON-NLS-1$
				&& JsfProjectUtil.isFaceletsProject(file.getProject());
	}

	/** The page file of a DOM (from its model's base location), or null. */
	private static IFile fileOf(IDOMDocument doc) {
		if (doc == null || doc.getModel() == null || doc.getModel().getBaseLocation() == null)
			return null;
		Path path = new Path(doc.getModel().getBaseLocation());
		return path.segmentCount() < 2 ? null : ResourcesPlugin.getWorkspace().getRoot().getFile(path);
	}

	public static boolean isFaceletComposite(IDOMDocument doc) {
		return isFaceletComposite(fileOf(doc));
	}

	public static boolean isFacelet(IDOMDocument doc) {
		return isFacelet(fileOf(doc));
	}

	/** A tag of a JSF 2 composite component library (namespace .../jsf/composite/<library>). */
	public static boolean isFaceletCompositeInstance(String uri, String tag, IProject project) {
		return uri != null && tag != null && (uri.startsWith(COMPOSITE_NAMESPACE + "/") //$NON-NLS-1$
				|| uri.startsWith("http://xmlns.jcp.org/jsf/composite/")); //$NON-NLS-1$
	}

	/** A tag of a JSF tag library (by its library URI), including composite component libraries. */
	public static boolean isJsfTag(String uri, String tag, IProject project) {
		return tag != null && (isJsfUri(uri) || isFaceletCompositeInstance(uri, tag, project));
	}

	/** The id stem of new components of a tag: its name less the input/output/command/select kind words, lower-camel. */
	public static String getIdPrefix(String uri, String tag, IProject project) {
		if (tag == null || tag.length() == 0)
			return "id"; //$NON-NLS-1$
		String stem = tag.replaceFirst("^(input|output|command|selectOne|selectMany|graphic|panel)(?=[A-Z])", ""); //$NON-NLS-1$ //$NON-NLS-2$
		return Character.toLowerCase(stem.charAt(0)) + stem.substring(1);
	}

	public static String generateUniqueId(Document doc, String prefix) {
		return generateUniqueId(doc, prefix, null);
	}

	/** prefix + the smallest number from 1 that no element id of the document nor the given ids already use. */
	public static String generateUniqueId(Document doc, String prefix, List ids) {
		java.util.Set<String> used = new java.util.HashSet<String>();
		for (Node n : elements(doc))
			used.add(((Element) n).getAttribute("id")); //$NON-NLS-1$
		if (ids != null)
			for (Object o : ids)
				used.add(String.valueOf(o));
		int i = 1;
		while (used.contains(prefix + i))
			i++;
		return prefix + i;
	}

	/** count ids prefix+n, each unused in the document and among the earlier ones. */
	public static String[] generateUniqueIds(Document doc, String prefix, int count) {
		String[] ids = new String[Math.max(count, 0)];
		List<String> taken = new ArrayList<String>();
		for (int i = 0; i < ids.length; i++)
			taken.add(ids[i] = generateUniqueId(doc, prefix, taken));
		return ids;
	}

	/** The first element of that name (case-insensitive) in document order, or null. */
	public static Node getFirstNodeInstance(Document doc, String name) {
		for (Node n : elements(doc))
			if (n.getNodeName().equalsIgnoreCase(name))
				return n;
		return null;
	}

	/** The elements of JSF tags (see isJsfTag(Node)) in a document, in document order. */
	public static List findJsfNodes(Document doc) {
		List<Node> list = new ArrayList<Node>();
		for (Node n : elements(doc))
			if (isJsfTag(n))
				list.add(n);
		return list;
	}

	/** The ids of the JSF tags in a document whose components are of one of the component types. */
	public static List getIdsOfType(Document doc, String[] componentTypes, boolean includeSubtypes) {
		List<String> ids = new ArrayList<String>();
		for (Object o : findJsfNodes(doc)) {
			Node n = (Node) o;
			String id = n instanceof Element ? ((Element) n).getAttribute("id") : null; //$NON-NLS-1$
			if (id == null || id.length() == 0)
				continue;
			for (int i = 0; i < componentTypes.length; i++)
				if (checkComponentSuperclass(n, componentTypes[i])) {
					ids.add(id);
					break;
				}
		}
		return ids;
	}

	/** As getIdsOfType(doc, componentTypes, includeSubtypes), kept to the tags inside node (include) or outside it and not node itself (!include). */
	public static List getIdsOfType(Document doc, String[] componentTypes, boolean includeSubtypes, Node node, boolean include) {
		List ids = getIdsOfType(doc, componentTypes, includeSubtypes);
		if (node == null)
			return ids;
		for (Node n : elements(doc)) {
			boolean inside = false;
			for (Node p = n.getParentNode(); p != null && !inside; p = p.getParentNode())
				inside = p == node;
			if ((inside != include || n == node) && n instanceof Element)
				ids.remove(((Element) n).getAttribute("id")); //$NON-NLS-1$
		}
		return ids;
	}

	/** A custom component page: a JSF page with the custom component library's component tag. */
	public static boolean isCompositePage(Document doc) {
		if (!isJsfPage(doc))
			return false;
		for (Node n : elements(doc))
			if ("component".equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName().substring(n.getNodeName().indexOf(':') + 1)) //$NON-NLS-1$
					&& "http://www.ibm.com/jsf/customcomponent".equals(uriOf(n))) //$NON-NLS-1$
				return true;
		return false;
	}

	private static boolean isJsfUri(String uri) {
		return uri != null && (uri.startsWith("http://java.sun.com/jsf/") || uri.startsWith("http://xmlns.jcp.org/jsf/") //$NON-NLS-1$ //$NON-NLS-2$
				|| uri.startsWith("http://www.ibm.com/jsf/")); //$NON-NLS-1$
	}

	/** The elements of a document in document order. */
	private static List<Node> elements(Document doc) {
		List<Node> list = new ArrayList<Node>();
		if (doc == null)
			return list;
		NodeIterator it = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
		for (Node n = it.nextNode(); n != null; n = it.nextNode())
			list.add(n);
		return list;
	}

	/** A tag of a JSF tag library: its prefix maps (xmlns: on it or an ancestor, or a JSP taglib directive) to a JSF URI. */
	public static boolean isJsfTag(Node node) {
		return isJsfUri(uriOf(node));
	}

	/** The JSF core library's facet tag (f:facet under any prefix mapped to the core URI). */
	public static boolean isFacetTag(Node node) {
		String uri = uriOf(node);
		return uri != null && uri.endsWith("/jsf/core") && isJsfUri(uri) //$NON-NLS-1$
				&& "facet".equals(node.getNodeName().substring(node.getNodeName().indexOf(':') + 1)); //$NON-NLS-1$
	}

	/** A JSF converter tag: a JSF library's convert* or converter tag (f:convertNumber, f:converter...). */
	public static boolean isConverterTag(Node node) {
		String name = isJsfTag(node) ? node.getNodeName().substring(node.getNodeName().indexOf(':') + 1) : null;
		return name != null && name.startsWith("convert"); //$NON-NLS-1$
	}

	/** A JSF validator tag: a JSF library's validate* or validator tag (f:validateLength, f:validator...). */
	public static boolean isValidatorTag(Node node) {
		String name = isJsfTag(node) ? node.getNodeName().substring(node.getNodeName().indexOf(':') + 1) : null;
		return name != null && (name.startsWith("validate") || name.equals("validator")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The tag library URI of an element's prefix, or null. */
	private static String uriOf(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE || node.getNodeName().indexOf(':') < 0)
			return null;
		String prefix = node.getNodeName().substring(0, node.getNodeName().indexOf(':'));
		String uri = node.getNamespaceURI();
		for (Node n = node; uri == null && n instanceof Element; n = n.getParentNode())
			if (((Element) n).hasAttribute("xmlns:" + prefix)) //$NON-NLS-1$
				uri = ((Element) n).getAttribute("xmlns:" + prefix); //$NON-NLS-1$
		if (uri == null && node.getOwnerDocument() != null) {
			NodeList directives = node.getOwnerDocument().getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
			for (int i = 0; uri == null && i < directives.getLength(); i++)
				if (prefix.equals(((Element) directives.item(i)).getAttribute("prefix"))) //$NON-NLS-1$
					uri = ((Element) directives.item(i)).getAttribute("uri"); //$NON-NLS-1$
		}
		return uri;
	}

	/** A JSF page: it declares a JSF tag library (JSP taglib directive or xmlns: attribute). */
	public static boolean isJsfPage(Document doc) {
		for (Node n : elements(doc)) {
			if ("jsp:directive.taglib".equals(n.getNodeName()) && isJsfUri(((Element) n).getAttribute("uri"))) //$NON-NLS-1$ //$NON-NLS-2$
				return true;
			NamedNodeMap attrs = n.getAttributes();
			for (int i = 0; i < attrs.getLength(); i++)
				if (attrs.item(i).getNodeName().startsWith("xmlns:") && isJsfUri(attrs.item(i).getNodeValue())) //$NON-NLS-1$
					return true;
		}
		return false;
	}

	/** A JSF page file: its DOM (read through the structured model manager) declares a JSF tag library. */
	public static boolean isJsfPage(IFile file) {
		if (file == null || !file.exists())
			return false;
		org.eclipse.wst.sse.core.internal.provisional.IStructuredModel model = null;
		try {
			model = org.eclipse.wst.sse.core.StructuredModelManager.getModelManager().getModelForRead(file);
			return model instanceof org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel
					&& isJsfPage(((org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel) model).getDocument());
		} catch (Exception e) {
			return false;
		} finally {
			if (model != null)
				model.releaseFromRead();
		}
	}

	/** The component class of a tag: Html + the tag name in the standard (javax.faces.component.html) or extended library's package, or null. */
	private static String componentClassOf(String uri, String tag) {
		if (uri == null || tag == null || tag.length() == 0)
			return null;
		String pkg = uri.equals("http://java.sun.com/jsf/html") || uri.equals("http://xmlns.jcp.org/jsf/html") ? "javax.faces.component.html." //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				: uri.equals("http://www.ibm.com/jsf/html_extended") ? "com.ibm.faces.component.html." : null; //$NON-NLS-1$ //$NON-NLS-2$
		return pkg == null ? null : pkg + "Html" + Character.toUpperCase(tag.charAt(0)) + tag.substring(1); //$NON-NLS-1$
	}

	/** The tag's component class, found on the project's build path, is className or extends/implements it. */
	public static boolean checkComponentSuperclass(String uri, String tag, IProject project, String className) {
		return isSuperclass(componentClassOf(uri, tag), className, project);
	}

	/** The class className, found on the project's build path, is superClassName or extends/implements it. */
	public static boolean isSuperclass(String className, String superClassName, IProject project) {
		if (className == null || className.length() == 0 || project == null || superClassName == null)
			return false;
		try {
			org.eclipse.jdt.core.IJavaProject jp = org.eclipse.jdt.core.JavaCore.create(project);
			org.eclipse.jdt.core.IType type = jp == null || !jp.exists() ? null : jp.findType(className);
			if (type == null)
				return false;
			if (superClassName.equals(type.getFullyQualifiedName()))
				return true;
			for (org.eclipse.jdt.core.IType t : type.newSupertypeHierarchy(null).getAllSupertypes(type))
				if (superClassName.equals(t.getFullyQualifiedName()))
					return true;
		} catch (Exception e) {
			// no Java model for the project
		}
		return false;
	}

	/** The component class of a JSF element of a page (by its tag library and local name); null when not known. */
	public static String getComponentClassName(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return null;
		String name = node.getNodeName();
		return componentClassOf(uriOf(node), name.substring(name.indexOf(':') + 1));
	}

	/** As above for an element of a page: its tag library (by prefix), local name and the page's project. */
	public static boolean checkComponentSuperclass(Node node, String className) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		String name = node.getNodeName();
		IProject project = node.getOwnerDocument() instanceof IDOMDocument ? JsfProjectUtil.getProjectForPage((IDOMDocument) node.getOwnerDocument()) : null;
		return checkComponentSuperclass(uriOf(node), name.substring(name.indexOf(':') + 1), project, className);
	}

	/**
	 * Calls a static method of a class of the project's Java build path (its output folders and resolved
	 * libraries, with this bundle's loader as parent) and returns its result; null when the class or method
	 * can't be had or the call fails.
	 */
	public static Object callStaticMethod(String className, String methodName, Class[] types, Object[] args, IProject project) {
		try {
			org.eclipse.jdt.core.IJavaProject jp = org.eclipse.jdt.core.JavaCore.create(project);
			if (jp == null || !jp.exists()) return null;
			List<java.net.URL> urls = new ArrayList<java.net.URL>();
			org.eclipse.core.resources.IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			urls.add(root.getFolder(jp.getOutputLocation()).getLocation().toFile().toURI().toURL());
			for (org.eclipse.jdt.core.IClasspathEntry e : jp.getResolvedClasspath(true)) {
				org.eclipse.core.runtime.IPath p = e.getEntryKind() == org.eclipse.jdt.core.IClasspathEntry.CPE_SOURCE ? e.getOutputLocation() : e.getEntryKind() == org.eclipse.jdt.core.IClasspathEntry.CPE_LIBRARY ? e.getPath() : null;
				if (p == null) continue;
				org.eclipse.core.resources.IResource r = root.findMember(p);
				urls.add((r != null ? r.getLocation() : p).toFile().toURI().toURL());
			}
			ClassLoader loader = new java.net.URLClassLoader(urls.toArray(new java.net.URL[0]), JsfComponentUtil.class.getClassLoader());
			return Class.forName(className, true, loader).getMethod(methodName, types).invoke(null, args);
		} catch (Throwable t) {
			return null;
		}
	}

	/**
	 * The converter ids the project's JSF runtime registers: the <converter-id>s of the META-INF/faces-config.xml
	 * of each library on the project's Java build path (the JSF implementation and component libraries), each
	 * once, in build path order. Empty when the project has no Java nature.
	 */
	public static java.util.Iterator getConverterIds(IProject project) {
		return libraryConfigIds(project, "converter-id").iterator(); //$NON-NLS-1$
	}

	/** The validator ids the project's JSF runtime registers, found as {@link #getConverterIds(IProject)}. */
	public static java.util.Iterator getValidatorIds(IProject project) {
		return libraryConfigIds(project, "validator-id").iterator(); //$NON-NLS-1$
	}

	private static List<String> libraryConfigIds(IProject project, String idElement) {
		List<String> ids = new ArrayList<String>();
		try {
			org.eclipse.jdt.core.IJavaProject jp = org.eclipse.jdt.core.JavaCore.create(project);
			if (jp == null || !jp.exists()) return ids;
			javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			for (org.eclipse.jdt.core.IClasspathEntry e : jp.getResolvedClasspath(true)) {
				if (e.getEntryKind() != org.eclipse.jdt.core.IClasspathEntry.CPE_LIBRARY) continue;
				org.eclipse.core.resources.IResource r = ResourcesPlugin.getWorkspace().getRoot().findMember(e.getPath());
				java.io.File jar = (r != null ? r.getLocation() : e.getPath()).toFile();
				if (!jar.isFile()) continue;
				try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(jar)) {
					java.util.zip.ZipEntry config = zip.getEntry("META-INF/faces-config.xml"); //$NON-NLS-1$
					if (config == null) continue;
					try (InputStream in = zip.getInputStream(config)) {
						NodeList list = factory.newDocumentBuilder().parse(in).getElementsByTagName(idElement);
						for (int i = 0; i < list.getLength(); i++) {
							String id = list.item(i).getTextContent().trim();
							if (!ids.contains(id)) ids.add(id);
						}
					}
				} catch (Exception unreadable) {
					// a library that is no zip or whose faces-config cannot be parsed adds no ids
				}
			}
		} catch (Exception e) {
			// no build path: no ids
		}
		return ids;
	}
}
