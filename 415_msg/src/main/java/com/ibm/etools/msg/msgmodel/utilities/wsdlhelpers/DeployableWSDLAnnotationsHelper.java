package com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * this helper class allows us to create generate modified WSDL files with down level
 * annotations.
 */
public class DeployableWSDLAnnotationsHelper {
	/**
	 * this table stores pending annotation that are waiting to be inserted into the wsdl. The key stored here
	 * is the location where the annotations will be inserted. The value stored here represents a list of 
	 * nodes that will be added as children of the appInfo element
	 */
	protected Hashtable<Node,List<Node>> fAnnotationsToAdd = null;
	
	/**
	 * this table stores the set of definitions and the associated targets that will be 
	 * annotated. For each definition there may be several targets
	 */
	protected Hashtable<Definition,List<Node>> fNodesToAddAnnotations = null;
	
	/**
	 * this table stores any annotated nodes and the original nodes they replaced,
	 * so that the originals can be put back later.
	 */

	protected Hashtable<Node,Node> fAnnotatedNodes = new Hashtable<Node,Node>();
	
	/**
	 * the element and attribute names used for our annotations
	 * 
	 */
	static final String ANNOTATION_WRAPPER = "appinfo"; //$NON-NLS-1$
	static final String ANNOTATION_WRAPPER_ATTRIBUTE = "source"; //$NON-NLS-1$
	static final String ANNOTATION_WRAPPER_ATTRIBUTE_VALUE = "WMQI_APPINFO"; //$NON-NLS-1$
	static final String WSDL_ANNOTATION_ELEMENT = "MRWSDLAppInfo"; //$NON-NLS-1$
	static final String ANNOTATION_ELEMENT = "MRMessage";
	static final String GENERATED_MXSD_ELEMENT = "generatedMXSD";
	static final String GENERATED_MXSD_LOCATION_ATTRIBUTE = "location";
	static final String GENERATED_XSD_ELEMENT = "generatedXSD";
	static final String GENERATED_XSD_LOCATION_ATTRIBUTE = "location";
	static final String ANNOTATION_IMPORTED_ATTRIBUTE = "imported";
	public static final String BINDING_ELEMENT = "binding";
	public static final String ANNOTATION_BINDING_ATTRIBUTE = "originalBindingStyle";
	public static final String ANNOTATION_BINDING_QNAME_ATTRIBUTE = "name";
	public static final String ANNOTATION_BINDING_USE_ATTRIBUTE = "hasEncoding";
	public static final String ANNOTATION_BINDING_IMPORTED_ATTRIBUTE = "imported";
	public static final String ANNOTATION_ATTRIBUTE_VALUE_TRUE = "true";
	public static final String ANNOTATION_ATTRIBUTE_VALUE_FALSE = "false";

	/**
	 * the WSDL namespaces that are used by our WSDL artifacts
	 * 
	 */
	private static final String WSDL_NAMESPACE = "wsdl";
	
	/**
	 * the documentation elements that we need to look for when annotating WSDLs
	 * 
	 */
	private static final String QUALIFIED_DOCUMENTATION_ELEMENT = "documentation";
	private static final String QUALIFIED_ANNOTATION_WRAPPER = "appinfo";
	
	public DeployableWSDLAnnotationsHelper () {
		fAnnotationsToAdd = new Hashtable<Node,List<Node>>();
		fNodesToAddAnnotations = new Hashtable<Definition,List<Node>>();
	}
	
	/**
	 * record a pending annotation giving the location of the generated mxsd file
	 * 
	 * @param definition
	 * @param referencedFilePath
	 */
	public void addGeneratedMXSDAnnotation (Definition definition,
			IPath referencedFilePath) {
		Element element = definition.getDocument().createElement(GENERATED_MXSD_ELEMENT);
		element.setAttribute(GENERATED_MXSD_LOCATION_ATTRIBUTE, referencedFilePath.toOSString());
		addPendingAnnotation(definition, DeployableWSDLHelper.getChildNodeWithLocalName(definition.getDocument(),"definitions"), element);
	}
	
	/**
	 * record a pending annotation giving the location of the generated xsd file
	 * 
	 * @param definition
	 * @param generatedXSDLocation
	 */
	public void addGeneratedXSDAnnotation (Definition definition, IPath generatedXSDLocation) {
		Element element = definition.getDocument().createElement(GENERATED_XSD_ELEMENT);
		element.setAttribute(GENERATED_XSD_LOCATION_ATTRIBUTE, generatedXSDLocation.toOSString());
		addPendingAnnotation(definition, DeployableWSDLHelper.getChildNodeWithLocalName(definition.getDocument(),"definitions"), element);
	}
	
	/**
	 * record a pending annotation giving the location taken from an existing generated xsd reference
	 * 
	 * @param definition
	 * @param xsdReferenceElement
	 */
	public void addGeneratedXSDAnnotation (Definition definition, Element xsdReferenceElement) {
		Element element = definition.getDocument().createElement(GENERATED_XSD_ELEMENT);
		element.setAttribute(GENERATED_XSD_LOCATION_ATTRIBUTE, xsdReferenceElement.getAttribute(GENERATED_XSD_LOCATION_ATTRIBUTE));
		addPendingAnnotation(definition, DeployableWSDLHelper.getChildNodeWithLocalName(definition.getDocument(),"definitions"), element);
	}
	
	/**
	 * mark the definition with an annotation to record the fact that it has 
	 * been imported
	 * 
	 * @param definition
	 * 
	 */
	public void addIsImportedAnnotation (Definition definition) {
		addPendingAnnotation(definition, DeployableWSDLHelper.getChildNodeWithLocalName(definition.getDocument(),"definitions"), null);
	}
	
	/**
	 * record the original style and encoding of a binding, and whether it 
	 * has been imported
	 * 
	 * @param definition
	 * @param aNode
	 * @param bindingName
	 * @param bindingStyle
	 * @param hasEncoding
	 * @param imported
	 * 
	 */
	public void addOriginalBindingAnnotation (Definition definition, Node aNode, String bindingName, String bindingStyle, boolean hasEncoding, boolean imported) {
		Element element = definition.getDocument().createElement(BINDING_ELEMENT);
		element.setAttribute(ANNOTATION_BINDING_USE_ATTRIBUTE, (hasEncoding)?ANNOTATION_ATTRIBUTE_VALUE_TRUE:ANNOTATION_ATTRIBUTE_VALUE_FALSE);
		element.setAttribute(ANNOTATION_BINDING_ATTRIBUTE, bindingStyle);
		element.setAttribute(ANNOTATION_BINDING_QNAME_ATTRIBUTE, bindingName);
		element.setAttribute(ANNOTATION_BINDING_IMPORTED_ATTRIBUTE, (imported)?ANNOTATION_ATTRIBUTE_VALUE_TRUE:ANNOTATION_ATTRIBUTE_VALUE_FALSE);
		addPendingAnnotation(definition, aNode, element);
	}
	
	/**
	 * add an annotation to the table of pending annotations
	 * 
	 * @param definition
	 * @param aNode
	 * @param anAnnotationNode
	 */
	private void addPendingAnnotation (Definition definition,
			Node aNode,
			Node anAnnotationNode) {
		Object obj;
		List<Node> annotations;
		
		obj = null;
		// Annotations are grouped by target node, so a node is listed once in
		// fNodesToAddAnnotations however many annotations it gets; a null annotation still
		// registers the node, and insertAnnotations later skips the null.
		if (fAnnotationsToAdd.containsKey(aNode))
			annotations = fAnnotationsToAdd.get(aNode);
		else {
       		obj = null;
			List<Node> nodes;
			
			if (!fNodesToAddAnnotations.containsKey(definition)) {
				nodes = new ArrayList<Node>();
				fNodesToAddAnnotations.put(definition, nodes);
			} else
				nodes = fNodesToAddAnnotations.get(definition);
			nodes.add(aNode);
			annotations = new ArrayList<Node>();
			fAnnotationsToAdd.put(aNode, annotations);
		}
		annotations.add(anAnnotationNode);
	}
	
	/**
	 * insert any pending annotations
	 * 
	 * @param definition
	 */
	public void insertAnnotations (Definition definition) {
		if (!fNodesToAddAnnotations.containsKey(definition))
			return;

		Map<String,String> namespaces;
		Set<Entry<String,String>> entries;
		String namespace;
		Iterator<Entry<String,String>> i;
		Entry<String,String> entry;

		namespaces = definition.getNamespaces();
		entries = namespaces.entrySet();
		namespace = null;
		i = entries.iterator();
		while (i.hasNext()) {
			entry = i.next();
			// Both the WSDL 1.1 and WSDL 2.0 namespace URIs are accepted, and the first matching
			// prefix is used to qualify the new documentation and appinfo elements.
			if (entry.getValue().equals("http://schemas.xmlsoap.org/wsdl/") || entry.getValue().equals("http://www.w3.org/ns/wsdl")) {
				namespace = entry.getKey();
				break;
			}
		}
		// A null or empty prefix means WSDL is the default namespace, so elements are created
		// unqualified; otherwise a prefix such as "wsdl" becomes "wsdl:".
		if (namespace == null || namespace.isEmpty())
			namespace = ""; //$NON-NLS-1$
		else
			namespace = namespace+":"; //$NON-NLS-1$
		Iterator<Node> n = fNodesToAddAnnotations.get(definition).iterator();
		while (n.hasNext()) {
			Node node;

			node = n.next();

			boolean doDelete = false;
			Node documentationNode;
			Node docReplacement;
			
			documentationNode = DeployableWSDLHelper.getChildNodeWithLocalName(node, QUALIFIED_DOCUMENTATION_ELEMENT);
			// With no documentation child, the whole target node is swapped for a copy with a new
			// documentation element first, and the copy maps back to the original so
			// removeAllAddedAnnotations can restore it.
			if (documentationNode == null) {
				Node copy;
				
				copy = createCopyOfNode(node);
				fAnnotatedNodes.put(copy, node);
				documentationNode = copy.getOwnerDocument().createElement(namespace+QUALIFIED_DOCUMENTATION_ELEMENT);
				copy.insertBefore(documentationNode, copy.getFirstChild());
				// This replacement needs the target to have a parent, so the definitions element
				// itself is only annotated this way when it is not the document root.
				node.getParentNode().replaceChild(copy, node);
				doDelete = true;
			}
			docReplacement = null;
			// With an existing documentation child, only that child is swapped for a copy carrying
			// the appinfo, leaving the original documentation untouched for later restoration.
			if (doDelete == false) {
				Node clone;
				
				clone = createCopyOfNode(documentationNode);
				docReplacement = clone;
				fAnnotatedNodes.put(clone, documentationNode);
			} else
				docReplacement = documentationNode;
	
			Element appInfo;
			appInfo = documentationNode.getOwnerDocument().
                createElement(namespace+QUALIFIED_ANNOTATION_WRAPPER);
        	appInfo.setAttribute(ANNOTATION_WRAPPER_ATTRIBUTE, ANNOTATION_WRAPPER_ATTRIBUTE_VALUE);
			Element wsdlElement;
			wsdlElement = documentationNode.getOwnerDocument().
					createElement(WSDL_ANNOTATION_ELEMENT);
			// Every wrapper is marked imported="true", so a null annotation from
			// addIsImportedAnnotation still yields an MRWSDLAppInfo element with no children.
			wsdlElement.setAttribute("imported", "true");
			appInfo.appendChild(wsdlElement);
			List<Node> annotations;
				
			annotations = fAnnotationsToAdd.get(node);
			for (int x = 0; x < annotations.size(); x++) {
				Node annotation = annotations.get(x);
				if (annotation != null)
					wsdlElement.appendChild(annotation);
			}
			docReplacement.appendChild(appInfo);
			// The clone is swapped in only after the appinfo is appended; in the other branch the
			// new documentation element already sits inside the inserted copy.
			if (doDelete == false)
				node.replaceChild(docReplacement, documentationNode);
		}
	}
	
	/**
	 * create a fresh copy of the specified node including a deep copy of the children 
	 * 
	 * @param aNode
	 * @return the copy of the node
	 */
	private Node createCopyOfNode (Node aNode) {
		List<Node> children = new ArrayList<Node>();
		Node clone;
		NodeList nodeList;
		
		// The shallow clone plus deep-cloned children gives a full copy; the originals are never
		// moved, so they stay intact for restoring later.
		clone = aNode.cloneNode(false);
		nodeList = aNode.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); ++i) {
			children.add(nodeList.item(i));
			clone.appendChild(nodeList.item(i).cloneNode(true));
		}
		
		return clone;
	}
	
	/**
	 * after we have saved out the resource, we have to put things back to the way they started.
	 * Removing any annotations is designed to do this.
	 */
	public void removeAllAddedAnnotations () {
		Enumeration<Node> nodes;
		Node node;
		Node clone;
		
		// Each key is a node inserted into the tree and each value is the original it replaced, so
		// swapping them back undoes insertAnnotations. Entries are removed as they are restored,
		// so a second call does nothing.
		nodes = fAnnotatedNodes.keys();
		while(nodes.hasMoreElements()) {
			node = nodes.nextElement();
			clone = fAnnotatedNodes.remove(node);
			node.getParentNode().replaceChild(clone, node);
		}
	}
	
	/**
	 * return all the information found in the AppInfo annotation
	 * 
	 * @param document
	 * @return the children of every top level annotation
	 */
	public static List<Node> getAllTopLevelAnnotations (Document document) {
		List<Node> list = new ArrayList<Node>();
		List<Element> annotations = getAllTopLevelAnnotationElements(document);
		// A null result from getAllTopLevelAnnotationElements, meaning no documentation node, is
		// turned into an empty list here.
		if (annotations == null || annotations.size() == 0)
			return list;
		Iterator<Element> i = annotations.iterator();
		while(i.hasNext()) {
			Element element = i.next();
			Element modelElement = (Element)DeployableWSDLHelper.getChildNodeWithLocalName(element,
					WSDL_ANNOTATION_ELEMENT);
			if (modelElement == null)
				continue;
			NodeList children = modelElement.getChildNodes();
			for (int x = 0; x < children.getLength(); ++x) {
				list.add(children.item(x));
			}
		}
		
		return list;
	}
	
	/**
	 * find and return the WSDL annotation
	 * 
	 * @param document
	 * @return the annotation element, or null if there is none
	 */
	public static Node getTopLevelAnnotationElement (Document document) {
		Node documentationNode;
		Element appInfoElement;
		
		documentationNode = DeployableWSDLHelper.getTopLevelDocumentationNode(document);
		if (documentationNode == null)
			return null;
		appInfoElement = (Element)DeployableWSDLHelper.getChildNodeWithLocalName(documentationNode, ANNOTATION_WRAPPER);
		// Only an appinfo whose source attribute equals WMQI_APPINFO counts; other appinfo
		// elements under the same documentation node are ignored.
		if (appInfoElement == null || 
			appInfoElement.getAttribute(ANNOTATION_WRAPPER_ATTRIBUTE) == null ||
			!appInfoElement.getAttribute(ANNOTATION_WRAPPER_ATTRIBUTE).equals(ANNOTATION_WRAPPER_ATTRIBUTE_VALUE))
			return null;
		return appInfoElement;
	}
	
	/**
	 * find and return all the WSDL annotations
	 * 
	 * @param document
	 * @return the annotation elements, or null if there is no documentation node
	 */
	public static List<Element> getAllTopLevelAnnotationElements (Document document) {
		List<Element> list = new ArrayList<Element>();
		Node documentationNode;
		List<Node> l;
		Iterator<Node> i;
		Element documentationElement;
		
		documentationNode = DeployableWSDLHelper.getTopLevelDocumentationNode(document);
		if (documentationNode == null)
			return null;
		l = DeployableWSDLHelper.getAllChildNodesWithLocalName(documentationNode, ANNOTATION_WRAPPER);
		i = l.iterator();
		while(i.hasNext()) {
			Node node = i.next();
			if (!(node instanceof Element))
				continue;
			documentationElement = (Element)node;
			if (documentationElement == null || 
				documentationElement.getAttribute(ANNOTATION_WRAPPER_ATTRIBUTE) == null ||
				!documentationElement.getAttribute(ANNOTATION_WRAPPER_ATTRIBUTE).equals(ANNOTATION_WRAPPER_ATTRIBUTE_VALUE))
				continue;
			list.add(documentationElement);
		}
		
		return list;
	}
	
	/**
	 * remove the WSDL annotation from the definition and from any imported definitions
	 * 
	 * @param definition
	 */
	public static void removeWSDLAnnotations (Definition definition) {
		Node node;
		Node parent;
		
		node = DeployableWSDLAnnotationsHelper.getTopLevelAnnotationElement(definition.getDocument());
		if (node == null)
			return;
		parent = node.getParentNode();
		// The documentation node is removed as well when no element children remain after the
		// appinfo is taken out; text-only content does not keep it.
		parent.removeChild(node);
		boolean foundOne = false;
		NodeList nodeList = parent.getChildNodes();
		for (int x = 0; x < nodeList.getLength(); ++x) {
			if (nodeList.item(x) instanceof Element) {
				foundOne = true;
				break;
			}
		}
		if (!foundOne)
			parent.getParentNode().removeChild(parent);
		Iterator<?> i;
		// Recursion follows each resolved import, so annotations are stripped from the whole
		// import tree; unresolved imports are skipped.
		i = definition.getEImports().iterator();
		while(i.hasNext()) {
			Import importItem;
			
			importItem = (Import)i.next();
			if (importItem.getEDefinition() != null)
				removeWSDLAnnotations(importItem.getEDefinition());
		}
	}
}
