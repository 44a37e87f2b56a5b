/*
 * Builds and edits faces-config DOM documents. It adds component entries whose component-extension
 * holds a source JSP, a tag name or resource lists, adds a renderer and resolvers, removes
 * components or JSP references, and merges chosen sections from one document into another. Most
 * methods first fetch a container node (faces-config root, application, lifecycle, render-kit,
 * component-extension) through lookups that append the element when it is absent, so even a query
 * can change the document. Components are matched by the first child text of their
 * component-class. Merging finds source text nodes containing a given string and imports their
 * enclosing section into the matching container of the target.
 */
package com.ibm.etools.jsf.composite.internal.util;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds no state; every method works on the DOM nodes passed in and changes them in place, and
 * lookups use getElementsByTagName, which searches the whole document rather than only the root's
 * direct children.
 */
public class FacesConfigUtil {

    /**
     * Element names of the faces-config vocabulary, used both to find existing nodes and to create
     * new ones.
     */
    public static final String FACES_CONFIG = "faces-config";
    public static final String COMPONENT = "component";
    public static final String COMPONENT_TYPE = "component-type";
    public static final String COMPONENT_CLASS = "component-class";
    public static final String COMPONENT_FAMILY = "component-family";
    public static final String COMPONENT_EXTENSION = "component-extension";
    /**
     * source-jsp, and tag-name below, are placed as children of component-extension, not of
     * component itself.
     */
    public static final String SOURCE_JSP = "source-jsp";

    
    public static final String TAG_NAME = "tag-name";
    public static final String RESOURCE = "resource";
    public static final String RESOURCES = "resources";
    public static final String APPLICATION = "application";
    public static final String RENDER_KIT = "render-kit";
    public static final String RENDERER = "renderer";
    public static final String RENDERER_CLASS = "renderer-class";
    public static final String RENDERER_TYPE = "renderer-type";
    /**
     * Matched as a suffix during merging, so any element name ending in "resolver" takes the
     * resolver path.
     */
    public static final String RESOLVER = "resolver";
    /**
     * During merging a base-name text marks a resource bundle; its grandparent is the section that
     * gets copied.
     */
    public static final String RESOURCE_BUNDLE_BASE_NAME = "base-name";
    public static final String MANAGED_BEAN_CLASS = "managed-bean-class";
    public static final String ACTION_LISTENER = "action-listener";
    public static final String PHASE_LISTENER = "phase-listener";
    public static final String LIFECYCLE = "lifecycle";
    public static final String CONVERTER = "converter";
    public static final String CONVERTER_CLASS = "converter-class";
    public static final String VALIDATOR = "validator";
    public static final String VALIDATOR_CLASS = "validator-class";
   
    
    /**
     * Appends a new component with component-type then component-class children under the root,
     * creating the root if absent. Nothing checks for an existing component with the same class,
     * so two calls give two entries. The returned node is what addTagNameToComponent and
     * addResourceReferencesToComponent expect.
     */
    public static Node addComponentNode(Document doc, String componentType,
            String componentClass) {
        Node root = getFacesConfigNode(doc);
        Node componentNode = doc.createElement(COMPONENT);
        root.appendChild(componentNode);
        Node componentTypeNode = doc.createElement(COMPONENT_TYPE);
        componentNode.appendChild(componentTypeNode);
        componentTypeNode.appendChild(doc.createTextNode(componentType));
        Node componentClassNode = doc.createElement(COMPONENT_CLASS);
        componentNode.appendChild(componentClassNode);
        componentClassNode.appendChild(doc.createTextNode(componentClass));
        return componentNode;
    }
    
    public static void addJSPReferenceToComponent(Document doc, String componentClass, String jspSource) {

        // The list covers every component-class element in the document; only the first whose text
        // matches gets the reference.
        NodeList nodes = doc.getElementsByTagName(COMPONENT_CLASS);
        
        for (int i = 0; i<nodes.getLength(); i++) {
            Node node = nodes.item(i);
            // The text is compared untrimmed, so a class name padded with whitespace does not
            // match here.
            String className = node.getFirstChild().getTextContent();
            if (componentClass.equals(className)) {
                
                // The parent of component-class is the component; its extension is created on
                // demand. An existing source-jsp is kept, so a repeated call adds a second one.
                Node componentExtensionNode = getComponentExtensionNode(node.getParentNode(), true);
                
                Node componentSourceJSPNode = doc.createElement(SOURCE_JSP);
                componentExtensionNode.appendChild(componentSourceJSPNode);
                
                componentSourceJSPNode.appendChild(
                    doc.createTextNode(jspSource));
                break;
            }
        }
    }
    
    /**
     * Add resource references to a JSF component
     * 
     * @param componentNode The component node of the faces-config.xml DOM document
     * @param referenceType The reference type, used as prefix of the resources element name
     * @param files The list of resource references
     */
    public static void addResourceReferencesToComponent(Node componentNode, String referenceType, List<String> files) {
        // An empty list returns before anything is created, so no empty resources wrapper is ever
        // added.
        if (componentNode == null || files.size() == 0)
            return;
        
        Document doc = componentNode.getOwnerDocument();
        
        Node componentExtensionNode = getComponentExtensionNode(
                    componentNode, true);
            
        // The wrapper name is built from the prefix: referenceType "script" gives
        // "script-resources", holding one resource child per file in list order. Each call appends
        // a new wrapper even when one of that name exists.
        Node resourcesNode = doc.createElement(referenceType + "-" + RESOURCES);
        componentExtensionNode.appendChild(resourcesNode);

        for (String reference: files) {
            Node referenceNode = doc.createElement(RESOURCE);
            referenceNode.appendChild(doc.createTextNode(reference));
            resourcesNode.appendChild(referenceNode);
        }
    }
    
    
    /**
     * Appends a tag-name under the component-extension, creating the extension if needed; an
     * existing tag-name is not replaced, so repeated calls add more.
     */
    public static void addTagNameToComponent(Node componentNode, String tagName) {
        if (componentNode == null || tagName == null)
            return;
        
        Document doc = componentNode.getOwnerDocument();
        
        Node componentExtensionNode = getComponentExtensionNode(
                    componentNode, true);
            
        Node tagNameNode = doc.createElement(TAG_NAME);
        tagNameNode.appendChild(doc.createTextNode(tagName));
        componentExtensionNode.appendChild(tagNameNode);

    }

    /*
     * Returns the component-extension child of the component node, optionally creating it
     */
    public static Node getComponentExtensionNode(Node componentNode, boolean bCreateIfNotPresent) {
        
        // A null component gives null whatever the flag says.
        if (componentNode == null)
            return null;

        NodeList childNodes = componentNode.getChildNodes();
        // Only direct children are searched and the first component-extension found is returned.
        for (int i=0;i<childNodes.getLength();i++) {
            Node childNode = childNodes.item(i);
            if (COMPONENT_EXTENSION.equals(childNode.getNodeName())) {
                return childNode;
            }
        }
        
        // A created extension is appended as the last child of the component, after its type and
        // class.
        if (bCreateIfNotPresent) {
            Node componentExtensionNode = componentNode.getOwnerDocument().createElement(COMPONENT_EXTENSION);
            componentNode.appendChild(componentExtensionNode);
            return componentExtensionNode;
        }
        else
            return null;
    }
    
    public static void removeJSPReferenceFromComponent(Document doc, String componentClass, String jspSource) {

        // Walks every component in document order and looks at the direct component-class children
        // of each.
        NodeList componentNodes = doc.getElementsByTagName(COMPONENT);
        
        Outer:
        for (int i=0;i<componentNodes.getLength();i++) {
            
            Node componentNode = componentNodes.item(i);
            
            NodeList childNodes = componentNode.getChildNodes();
            for (int j=0;j<childNodes.getLength();j++) {
                
                Node childNode = childNodes.item(j);
                if (COMPONENT_CLASS.equals(childNode.getNodeName())) {
                    if (childNode.hasChildNodes()) {
                        String className = childNode.getFirstChild().getTextContent();
                        if (componentClass.equals(className)) {
                            
                            // The extension is not created here; a matching component without one
                            // is skipped and the search moves on to later components.
                            Node componentExtensionNode =
                                getComponentExtensionNode(componentNode, false);
                            if (componentExtensionNode != null) {
                                NodeList extensionNodes =
                                    componentExtensionNode.getChildNodes();
                                for (int k=0;k<extensionNodes.getLength();k++) {
                                    
                                    Node node = extensionNodes.item(k);
                                    
                                    if (SOURCE_JSP.equals(node.getNodeName())) {
                                        // Only the first source-jsp child of the extension is
                                        // removed.
                                        componentExtensionNode.removeChild(node);
                                        // Leaving every loop straight after the removal means the
                                        // live NodeLists, whose indexes shift when a child is
                                        // removed, are never read again.
                                        break Outer;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }
    
    /**
     * Removes a component node from the {@linkplain Document}
     * @param doc
     * @param componentClassName
     */
    public static void removeComponentNode(Document doc, String componentClassName) {
        
        // Null input is ignored silently rather than reported.
        if (doc == null || componentClassName == null)
            return;
        
        // The root is fetched (and created if absent) because the component is removed through it.
        Node root = getFacesConfigNode(doc);
        
        NodeList componentNodes = doc.getElementsByTagName(COMPONENT);
        
        Outer:
        for (int i=0;i<componentNodes.getLength();i++) {
            
            Node componentNode = componentNodes.item(i);
            
            NodeList childNodes = componentNode.getChildNodes();
            for (int j=0;j<childNodes.getLength();j++) {
                
                Node childNode = childNodes.item(j);
                if (COMPONENT_CLASS.equals(childNode.getNodeName())) {
                    if (childNode.hasChildNodes()) {
                        String className = childNode.getFirstChild().getTextContent();
                        if (componentClassName.equals(className)) {
                            
                            // DOM removeChild needs the component to be a direct child of the
                            // root; a component nested elsewhere makes this call throw
                            // NOT_FOUND_ERR.
                            root.removeChild(componentNode);
                            // Only the first component with a matching class is removed; later
                            // duplicates remain.
                            break Outer;
                            
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Add a resolver to the faces-config file
     * @param doc
     * @param resolverType
     * @param resolverClass
     */
    public static void addResolver(Document doc, String resolverType, String resolverClass) {
        if (doc == null || resolverClass == null)
            return;
        
        // The application element is fetched, and so created if absent, before the duplicate
        // check, so it is added even when the method returns early.
        Node applicationNode = getApplicationNode(doc);
        
        // Existing resolvers of this element name anywhere in the document are compared by trimmed
        // first-child text: an existing el-resolver holding " a.B " matches resolverClass "a.B",
        // and nothing is added.
        NodeList resolverNodes = doc.getElementsByTagName(resolverType);
        for (int i=0;i<resolverNodes.getLength();i++) {
            Node resolverNode =resolverNodes.item(i);
            if (resolverNode.hasChildNodes() && resolverNode.getFirstChild().getTextContent() != null) {
                if (resolverClass.equals(resolverNode.getFirstChild().getTextContent().trim()))
                    return;
            }
        }
        
        // A new resolver goes last inside the application element.
        Node resolverNode = doc.createElement(resolverType);
        applicationNode.appendChild(resolverNode);
        resolverNode.appendChild(doc.createTextNode(resolverClass));
    }
    
    /**
     * Returns the first application element anywhere in the document, or appends a new one to the
     * root, so repeated calls never create a second one.
     */
    public static Node getApplicationNode(Document doc) {
        if (doc == null)
            return null;

        NodeList applicationNodes = doc.getElementsByTagName(APPLICATION);
        
        Node applicationNode = null;
        if (applicationNodes.getLength() == 0) {
            Node root = getFacesConfigNode(doc);
            applicationNode = doc.createElement(APPLICATION);
            root.appendChild(applicationNode);
        } else {
            applicationNode = applicationNodes.item(0);
        }
        
        return applicationNode;
    }
    
    /**
     * Same lookup-or-create rule as getApplicationNode, applied to the lifecycle element.
     */
    public static Node getLifecycleNode(Document doc) {
        if (doc == null)
            return null;

        NodeList lifecycleNodes = doc.getElementsByTagName(LIFECYCLE);
        
        Node lifecycleNode = null;
        if (lifecycleNodes.getLength() == 0) {
            Node root = getFacesConfigNode(doc);
            lifecycleNode = doc.createElement(LIFECYCLE);
            root.appendChild(lifecycleNode);
        } else {
            lifecycleNode = lifecycleNodes.item(0);
        }
        return lifecycleNode;
    }
    
    public static Node getFacesConfigNode(Document doc) {
        if (doc == null)
            return null;

        // The first faces-config element anywhere in the document counts as the root.
        Node root = doc.getElementsByTagName(FACES_CONFIG).item(0);
        if (root == null) {
            root = doc.createElement(FACES_CONFIG);
            // A Document may have only one document element, so this append succeeds only when the
            // document has none yet.
            doc.appendChild(root);
        }
        return root;
    }
    
    /*
     * Add the composite renderer to the faces-config
     */
    public static void addRenderer(Document doc, String rendererClass) {
        
        if (doc == null || rendererClass == null) {
            return;
        }
        
        Node root = getFacesConfigNode(doc);
        
        // Reuses the first render-kit in the document, or appends a new one to the root.
        NodeList renderKitNodes =
            doc.getElementsByTagName(RENDER_KIT);
        Node renderKitNode = null;
        if (renderKitNodes.getLength() == 0) {
            renderKitNode = doc.createElement(RENDER_KIT);
            root.appendChild(renderKitNode);
        } else {
            renderKitNode = renderKitNodes.item(0);
        }

        // The duplicate check covers renderers in every render kit and compares trimmed
        // renderer-class text: an existing " com.x.R " matches rendererClass "com.x.R", so the
        // method returns unchanged.
        NodeList rendererNodes = doc.getElementsByTagName(RENDERER);

        for (int i = 0; i<rendererNodes.getLength();i++) {
            
            Node rendererNode = rendererNodes.item(i);

            NodeList childNodes = rendererNode.getChildNodes();
            for (int j=0;j<childNodes.getLength();j++) {
                Node childNode = childNodes.item(j);
                if (RENDERER_CLASS.equals(childNode.getNodeName()))
                    if (childNode.hasChildNodes()) {
                        String className = childNode.getFirstChild().getTextContent() != null ? 
                            childNode.getFirstChild().getTextContent().trim() : null;
                        if (rendererClass.equals(className))
                            return;
                    }
            }
        }
        
        // The new renderer gets component-family, renderer-type and renderer-class children in
        // that order; family and type carry the same fixed value.
        Node rendererNode = doc.createElement(RENDERER);
        renderKitNode.appendChild(rendererNode);
        
        Node componentFamilyNode = doc.createElement(COMPONENT_FAMILY);
        componentFamilyNode.appendChild(
                doc.createTextNode("com.ibm.faces.Composite"));
        rendererNode.appendChild(componentFamilyNode);
        
        
        Node rendererTypeNode = doc.createElement(RENDERER_TYPE);
        rendererTypeNode.appendChild(
            doc.createTextNode("com.ibm.faces.Composite"));
        rendererNode.appendChild(rendererTypeNode);
        
        Node rendererClassNode = doc.createElement(RENDERER_CLASS);
        rendererClassNode.appendChild(doc.createTextNode(rendererClass));
        
        rendererNode.appendChild(rendererClassNode);
        
    }
    
    /*
     * Get the component name
     */
    public static String getComponentNameForJSPName(
            Document doc, String componentSourceJSPName) {
        
        // Null input gives null rather than an exception.
        if (doc == null || componentSourceJSPName == null)
            return null;
        
        NodeList componentNodes =
            doc.getElementsByTagName(COMPONENT);
        // For each component, checks the source-jsp children of its component-extension for text
        // exactly equal to the name, untrimmed.
        for (int i = 0; i<componentNodes.getLength();i++) {
            Node componentNode = componentNodes.item(i);
            NodeList childNodes = componentNode.getChildNodes();
            for (int j = 0; j<childNodes.getLength();j++) {
                Node childNode = childNodes.item(j);
                if (COMPONENT_EXTENSION.equals(childNode.getNodeName())) {
                    NodeList kidNodes = childNode.getChildNodes();
                    for (int k=0;k<kidNodes.getLength();k++) {
                        
                        Node kidNode = kidNodes.item(k);
                        if (SOURCE_JSP.equals(kidNode.getNodeName()) &&
                                kidNode.hasChildNodes()) {
                            
                            String jspName =
                                kidNode.getFirstChild().getTextContent();
                            if (componentSourceJSPName.equals(jspName)) {
                                
                                // find the class name
                                for (int n = 0; n<childNodes.getLength();n++) {
                                    // On a match the same component's direct children are scanned
                                    // for component-class and its first child's text is returned;
                                    // if there is none, the outer loops keep searching later
                                    // source-jsp entries and components.
                                    Node classNode = childNodes.item(n);
                                    if (COMPONENT_CLASS.equals(classNode.getNodeName())
                                            && classNode.hasChildNodes()) {
                                        String className = classNode.getFirstChild().getTextContent();
                                        return className;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // Reached when no component refers to the given JSP.
        return null;

    }
    
	/**
	 * Merges the source document into the target document.
	 * 
	 * @param targetDoc the faces-config document to merge to
	 * @param sourceDoc the faces-config document to merge from
	 * @param itemToMerge the text identifying what to merge
	 */
	public static void mergeFacesConfigs (Document targetDoc, Document sourceDoc, String itemToMerge) {
		//Find the text nodes of the source that contain the item to merge
		List<Node> nodesToMerge = getTextNodesThatContainText(
				getFacesConfigNode(sourceDoc), itemToMerge);
		// The list comes from a depth-first walk of the source root; if the source has no
		// faces-config element, getFacesConfigNode appends one to the source document first.
		for (Node node : nodesToMerge) {
			if (node.getTextContent() != null) {
				String textContentTrimmed = node.getTextContent().trim();

				Node parentNode = node.getParentNode();
				// An item counts as present if any target element with the same name as the text's
				// parent has first-child text containing the trimmed source text. Source
				// "com.x.Bean" is treated as present when the target holds "com.x.BeanHelper",
				// because contains is a substring test.
				NodeList targetList = targetDoc.getElementsByTagName(parentNode.getNodeName());
				boolean bExists = false;
				for (int i = 0; i < targetList.getLength(); i++) {
					Node targetNode = targetList.item(i);
					Node targetNodeFirstChild = targetNode.getFirstChild();
					if(targetNodeFirstChild != null)
						if (targetNodeFirstChild.getTextContent() != null)
							if (targetNodeFirstChild.getTextContent().contains(textContentTrimmed)) {
								bExists = true;
								break;
							}
				}
				// Parent names pick the copy. A name ending in resolver copies the parent itself
				// into application, and base-name copies the grandparent into application.
				// managed-bean-class copies the grandparent into the root, action-listener the
				// parent into application, and phase-listener the parent into lifecycle.
				// converter-class and validator-class copy the grandparent into the root. Any
				// other parent name copies nothing.
				if (!bExists) {
					//Copy the enclosing section of this element into the target
					String parentName = parentNode.getNodeName();
	
					//Resolvers
					if(parentName.endsWith(RESOLVER))
						cloneResolverNode(node,targetDoc);
					//Resources
					else if(parentName.equals(RESOURCE_BUNDLE_BASE_NAME))
						cloneResourceBundleNode(node, targetDoc);
					else if(parentName.equals(MANAGED_BEAN_CLASS))
						cloneManagedBeanNode(node,targetDoc);
					else if(parentName.equals(ACTION_LISTENER))
						cloneActionListenerNode(node,targetDoc);
					else if(parentName.equals(PHASE_LISTENER))
						clonePhaseListenerNode(node,targetDoc);					
					else if(parentName.equals(CONVERTER_CLASS) || parentName.equals(VALIDATOR_CLASS))
						cloneConverterOrValidatorNode(node,targetDoc); 
				}
	        }
		}
	}

	private static void cloneManagedBeanNode(Node node, Document targetDoc) {
		// The grandparent of the class text is the enclosing managed-bean section, appended last
		// under the target root.
		Node managedBeanNode = node.getParentNode().getParentNode();
		Node targetFacesConfigNode = getFacesConfigNode(targetDoc);
		// importNode makes a deep copy owned by the target document and leaves the source
		// untouched; appending a node from another document directly would throw
		// WRONG_DOCUMENT_ERR.
		Node clone = targetDoc.importNode(managedBeanNode, true);
		targetFacesConfigNode.appendChild(clone);		
	}

	private static void cloneResourceBundleNode(Node node, Document targetDoc) { 
		// The grandparent of base-name text is the resource-bundle section, copied into the
		// target's application element, which is created if absent.
		Node resourceBundleNode = node.getParentNode().getParentNode();
		Node targetApplicationNode = getApplicationNode(targetDoc);
		Node clone = targetDoc.importNode(resourceBundleNode, true);
		targetApplicationNode.appendChild(clone);
	}

	private static void cloneResolverNode(Node node, Document targetDoc) {
		// Resolvers hold the class name directly, so the parent element itself is the copied
		// section.
		Node resolverNode = node.getParentNode();
		Node targetApplicationNode = getApplicationNode(targetDoc);
		Node clone = targetDoc.importNode(resolverNode, true);						
		targetApplicationNode.appendChild(clone);
	}

	private static void cloneActionListenerNode(Node node, Document targetDoc) {
		// The action-listener element holds the class name directly and is copied whole into
		// application.
		Node listenerNode = node.getParentNode();
		Node targetApplicationNode = getApplicationNode(targetDoc);
		Node clone = targetDoc.importNode(listenerNode, true);						
		targetApplicationNode.appendChild(clone);		
	}

	private static void clonePhaseListenerNode(Node node, Document targetDoc) {
		Node listenerNode = node.getParentNode();
		// Phase listeners are copied into lifecycle, not application, and that element is created
		// in the target if absent.
		Node targetApplicationNode = getLifecycleNode(targetDoc);
		Node clone = targetDoc.importNode(listenerNode, true);						
		targetApplicationNode.appendChild(clone);				
	}
	
	private static void cloneConverterOrValidatorNode(Node node, Document targetDoc) {
		// The grandparent of converter-class or validator-class text is the converter or validator
		// section, appended under the target root.
		Node converterNode = node.getParentNode().getParentNode();
		Node targetFacesConfigNode = getFacesConfigNode(targetDoc);
		Node clone = targetDoc.importNode(converterNode, true);						
		targetFacesConfigNode.appendChild(clone);	
	}

	/**
	 * Collects matching text nodes depth-first in document order. Only TEXT_NODE is tested, so
	 * CDATA section content is never collected. An empty search text matches every text node,
	 * including whitespace between elements.
	 */
	public static List<Node> getTextNodesThatContainText(Node node, String text) {
		List<Node> list = new ArrayList<Node>();
		if(node == null)
			return list;
		if(node.getNodeType() == Node.TEXT_NODE){
			String content = node.getTextContent();
			if(content != null)
				if(content.contains(text)){
					list.add(node);
					// A matching text node returns at once, since text nodes have no children to
					// walk.
					return list;
				}
		}
		// Any other node, or a text node that does not match, recurses into each child through the
		// sibling chain and concatenates the results.
		Node child = node.getFirstChild();
		while(child != null){
			list.addAll(getTextNodesThatContainText(child, text));
			child = child.getNextSibling();
		}
		return list;
	}
}
