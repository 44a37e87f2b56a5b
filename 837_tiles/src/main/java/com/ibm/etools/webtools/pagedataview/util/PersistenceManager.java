package com.ibm.etools.webtools.pagedataview.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The page data view's per-project persistence document (.pageDataPersistence at the project's root):
 * the variables a user declared in the page data view (which the page's source does not show), by
 * kind, under a "persistence" root. Kinds keep their variables as "variable" elements (name, type);
 * a collection property of a variable keeps the types it contains as nested "contains" elements
 * (one level per nesting depth) under a "collectionProperty" element. Subclasses add their kinds;
 * nodes that show the variables register to be told of changes (getToNotify()).
 */
public class PersistenceManager {
	public static final String PERSISTENCE_FILE_NAME = ".pageDataPersistence"; //$NON-NLS-1$
	protected static final String PERSISTENCE_ELEMENT_NAME = "persistence"; //$NON-NLS-1$
	protected static final String CONTAINS_ELEMENT_NAME = "contains"; //$NON-NLS-1$
	protected static final String COLLECTION_PROPERTY_ELEMENT_NAME = "collectionProperty"; //$NON-NLS-1$
	protected static final String NAME_ATTRIBUTE_NAME = "name"; //$NON-NLS-1$
	protected static final String TYPE_ATTRIBUTE_NAME = "type"; //$NON-NLS-1$

	private final List toNotify;

	public PersistenceManager() {
		this(null);
	}

	/** The list is used as given (not copied); null starts an empty one. */
	public PersistenceManager(List toNotifyList) {
		toNotify = toNotifyList != null ? toNotifyList : new ArrayList();
	}

	/** The nodes to tell when the persisted variables change. */
	public List getToNotify() {
		return toNotify;
	}

	/**
	 * The project's persistence document; when the file does not exist it is created (with an
	 * empty root) if createOnDemand, else null. Null as well when the file cannot be read.
	 */
	protected static Document getPersistenceDocument(IProject project, boolean createOnDemand) {
		if (project == null || !project.isAccessible())
			return null;
		IFile file = project.getFile(PERSISTENCE_FILE_NAME);
		try {
			if (!file.exists()) {
				if (!createOnDemand)
					return null;
				String initial = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + PERSISTENCE_ELEMENT_NAME + "/>"; //$NON-NLS-1$ //$NON-NLS-2$
				file.create(new ByteArrayInputStream(initial.getBytes(StandardCharsets.UTF_8)), true, null);
			}
			try (InputStream in = file.getContents(true)) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setExpandEntityReferences(false);
				return factory.newDocumentBuilder().parse(in);
			}
		} catch (Exception e) {
			log(e, "Could not read " + file.getFullPath()); //$NON-NLS-1$
			return null;
		}
	}

	/** Writes the document back to the project's persistence file (after validateEdit allows it). */
	protected static void writePersistenceDocument(IProject project, Document document) {
		if (project == null || document == null)
			return;
		IFile file = project.getFile(PERSISTENCE_FILE_NAME);
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			t.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			t.transform(new DOMSource(document), new StreamResult(out));
			ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
			if (!file.exists()) {
				file.create(in, true, null);
			} else if (ResourcesPlugin.getWorkspace().validateEdit(new IFile[] { file }, null).isOK()) {
				file.setContents(in, true, false, null);
			}
		} catch (CoreException e) {
			log(e, "Could not write " + file.getFullPath()); //$NON-NLS-1$
		} catch (Exception e) {
			log(e, "Could not write " + file.getFullPath()); //$NON-NLS-1$
		}
	}

	/** The document's persistence root (created when the document has another root or none). */
	protected static Element getRootElement(Document doc) {
		NodeList roots = doc.getElementsByTagName(PERSISTENCE_ELEMENT_NAME);
		if (roots.getLength() > 0)
			return (Element) roots.item(0);
		Element root = doc.createElement(PERSISTENCE_ELEMENT_NAME);
		if (doc.getDocumentElement() == null)
			doc.appendChild(root);
		else
			doc.getDocumentElement().appendChild(root);
		return root;
	}

	/**
	 * The first elementName element under the root, or under the root's first parentElement element
	 * when that is given; a missing elementName element is created (in memory, until the document is
	 * written). Null without a document or when the parent element is missing.
	 */
	protected static Element getElement(Document doc, String parentElement, String elementName) {
		if (doc == null)
			return null;
		Element root = getRootElement(doc);
		if (parentElement != null) {
			root = (Element) root.getElementsByTagName(parentElement).item(0);
			if (root == null)
				return null;
		}
		Element element = (Element) root.getElementsByTagName(elementName).item(0);
		if (element == null) {
			element = doc.createElement(elementName);
			root.appendChild(element);
		}
		return element;
	}

	/** The first childElementName element below parentElement whose attributeName is attributeValue, or null. */
	protected static Element findChildElement(Element parentElement, String childElementName, String attributeName,
			String attributeValue) {
		if (parentElement == null || attributeValue == null)
			return null;
		NodeList nodes = parentElement.getElementsByTagName(childElementName);
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			if (attributeValue.equals(e.getAttribute(attributeName)))
				return e;
		}
		return null;
	}

	/** The direct elementName children of element, in document order. */
	protected static List getVariables(Element element, String elementName) {
		List list = new ArrayList();
		if (element == null)
			return list;
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && elementName.equals(((Element) n).getTagName()))
				list.add(n);
		}
		return list;
	}

	/** The first direct child element named name, or null. */
	private static Element firstChild(Element element, String name) {
		List children = getVariables(element, name);
		return children.isEmpty() ? null : (Element) children.get(0);
	}

	/**
	 * Records containsType as the type the collection (property element) holds, one nesting level
	 * below the deepest one recorded so far (or at the first level when none is).
	 */
	protected static void addContainsNodesToPropertyElement(Element propertyElement, String containsType) {
		if (propertyElement == null || containsType == null)
			return;
		Element level = propertyElement;
		for (Element next = firstChild(level, CONTAINS_ELEMENT_NAME); next != null; next = firstChild(level, CONTAINS_ELEMENT_NAME))
			level = next;
		Element contains = propertyElement.getOwnerDocument().createElement(CONTAINS_ELEMENT_NAME);
		contains.setAttribute(TYPE_ATTRIBUTE_NAME, containsType);
		level.appendChild(contains);
	}

	/** The "contains" element at the depth (1 = first level) of the variable's collection property, or null. */
	protected static Element getContainsElement(Element variableElement, String propertyName, int depth) {
		Element level = findChildElement(variableElement, COLLECTION_PROPERTY_ELEMENT_NAME, NAME_ATTRIBUTE_NAME, propertyName);
		for (int i = 0; level != null && i < depth; i++)
			level = firstChild(level, CONTAINS_ELEMENT_NAME);
		return level == variableElement ? null : level;
	}

	/** The type recorded for the depth's level of the variable's collection property, or null. */
	protected String getContainedType(Element variableElement, String propertyName, int depth) {
		Element contains = depth > 0 ? getContainsElement(variableElement, propertyName, depth) : null;
		if (contains == null)
			return null;
		String type = contains.getAttribute(TYPE_ATTRIBUTE_NAME);
		return type.length() == 0 ? null : type;
	}

	/** Forgets the contained type of the depth's level (and the levels nested in it), and writes the document. */
	protected static void removeNodeContainedType(IProject project, Element variableElement, String propertyName, int depth) {
		Element contains = depth > 0 ? getContainsElement(variableElement, propertyName, depth) : null;
		if (contains == null)
			return;
		Document doc = contains.getOwnerDocument();
		contains.getParentNode().removeChild(contains);
		writePersistenceDocument(project, doc);
	}

	private static void log(Exception e, String message) {
		ILog log = Platform.isRunning() ? Platform.getLog(PersistenceManager.class) : null;
		if (log != null)
			log.log(new Status(IStatus.ERROR, "com.ibm.etools.tiles", message, e)); //$NON-NLS-1$
		else
			System.err.println(message + ": " + e); //$NON-NLS-1$
	}
}
