/*
 * DOM utilities for "WMQI_APPINFO" application information inside XSD annotations. Instance
 * methods find or create that appinfo element on an annotation and build new DOM elements named
 * through the MXSDNamingService. Static methods copy or move attributes and child nodes between
 * elements, test elements for child elements, and strip every appinfo of a given source from a
 * whole schema through MXSDAppInfoRemover. Each static method except copyElements records entry
 * and exit on the class trace component.
 */
package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MXSDAppInfoHelper extends XSDAnnotationBaseHelper {
    public static final String copyright =
    	"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + 
		"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "+
		"US Government Users Restricted Rights - "+
		"Use,duplication or disclosure restricted by GSA ADP Schedule "+
		"Contract with IBM Corp." ;	

	private static final MsgModelTraceComponent tc = 
		MsgModelTraceComponentFactory.register(MXSDAppInfoHelper.class,"WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Shared naming service instance; createElementForEObject is its only user here.
	 */
	private MXSDNamingService namingService = MXSDNamingService.getInstance();



	public MXSDAppInfoHelper(XSDSchema schema) {
		super(schema);
		tc.entry("MXSDAppInfoHelper", new Object[]{schema}); //$NON-NLS-1$
		tc.exit("MXSDAppInfoHelper"); //$NON-NLS-1$
	}
	
	/**
	 * Returns the first existing WMQI_APPINFO element, or else asks the annotation to create one
	 * with that source. anno must not be null here, even though getAppInfo accepts null.
	 */
	public Element getOrCreateAppInfo(XSDAnnotation anno) {
		Element appInfo = getAppInfo(anno);
		if (appInfo == null) {
			appInfo = anno.createApplicationInformation("WMQI_APPINFO"); //$NON-NLS-1$
		}
		return appInfo;
	}
	
	/**
	 * Null annotation and an annotation without a WMQI_APPINFO entry both give null. When several
	 * entries match, only the first is returned.
	 */
	public Element getAppInfo(XSDAnnotation anno) {
		if (anno == null) {
			return null;
		}
		EList list = anno.getApplicationInformation("WMQI_APPINFO"); //$NON-NLS-1$
		Element appInfo = null;
		if (list.isEmpty()){
			return null;
		}
		else {
			appInfo=(Element)list.get(0);
		}
		return appInfo;
	}
	
	/**
	 * Always removes the first child until none remain, since the live child list shifts after
	 * each removal. Text and comment nodes go too, not only elements.
	 */
	public void removeAllChildren (Node node) {
		Node curNode = null;
		while (node.hasChildNodes()) {
			curNode = node.getFirstChild();
			node.removeChild(curNode);
		}
	}
	
	/**
	 * The name is the EObject's default name plus "_" and the prefix when the prefix is non-empty,
	 * then mapped forward by the naming service; a default name "X" with prefix "p" becomes "X_p"
	 * before mapping. ownerElementCandidate only supplies the owner document, and the new element
	 * is not appended anywhere. Any exception, including a null owner, is logged and null is
	 * returned.
	 */
	public Element createElementForEObject(EObject eObj, Element ownerElementCandidate, String prefix) {
		Element ret = null;
		String defaultName = namingService.getDefaultName(eObj);
		if ((prefix != null) && (prefix.length() != 0)) {
			defaultName += "_" + prefix; //$NON-NLS-1$
		}
		String name = namingService.getMappedNameForward(defaultName);
		try {
			ret = ownerElementCandidate.getOwnerDocument().createElement(name);
		} catch (Exception e) {
			tc.error("Unable to create an Element from the EObject: ", new Object[]{eObj}); //$NON-NLS-1$
		}
		return ret;
	}
	
	/**
	 * Each src attribute is set on dest by name and value, so attributes of the same name are
	 * overwritten and other dest attributes are kept.
	 */
	public static void copyAttributes(Element src, Element dest) {
		tc.entry("compyAttributes", new Object[]{dest}); //$NON-NLS-1$
		// copyAttributes -- Copies the attributes from src to dest
		NamedNodeMap attrs1 = src.getAttributes();
		for (int x = 0; x < attrs1.getLength(); x++) {
			/* setAttribute() will override any pre-existing attributes with the
			 * same name.
			 */
			dest.setAttribute( ((Attr) attrs1.item(x)).getName(), ((Attr) attrs1.item(x)).getValue());
		}
		tc.exit("compyAttributes"); //$NON-NLS-1$
	}
	
	
	/**
	 * Appends a deep clone of every src child to dest and leaves src unchanged. Under the DOM
	 * standard the clones belong to src's document, so dest should share that document or
	 * appendChild fails.
	 */
	public static void copyElements(Element src, Element dest) {
		NodeList childNodes = src.getChildNodes();
		for (int x = 0; x < childNodes.getLength(); x++) {
			// Because we're using deep==true, we should get all the children
			dest.appendChild(childNodes.item(x).cloneNode(true));
		}
	}
	
	/**
	 * src always ends with no children. Only Element children reach dest; text, comment and other
	 * nodes are detached and dropped. Taking the first child on each pass keeps the loop correct
	 * while the child list shrinks.
	 */
	public static void moveElements(Element src, Element dest) {
		tc.entry("moveElements", new Object[]{src,dest}); //$NON-NLS-1$
		while (src.hasChildNodes()) {
			Node curNode = src.getFirstChild();
			src.removeChild(curNode);
			if(curNode instanceof Element){
				dest.appendChild(curNode);
			}
		}
		tc.exit("moveElements"); //$NON-NLS-1$
	}
	
	/**
	 * Looks only at direct children; an element holding just text returns false.
	 */
	public static boolean hasElement(Element element) {
		tc.entry("hasElement", new Object[] {element}); //$NON-NLS-1$
		
		final NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i) instanceof Element) {
				tc.exit("hasElement", Boolean.TRUE); //$NON-NLS-1$
				return true;	
			}
		}
		
		tc.exit("hasElement", Boolean.FALSE); //$NON-NLS-1$
		return false;
	}
	
	/**
	 * Recursive: true when any descendant element has attributes. For <x><a><b k="1"/></a></x>, a
	 * has no attributes, but recursion finds b, so the result is true. For <x><a>text</a></x> the
	 * result is false, because text alone is not checked.
	 */
	public static boolean hasElementWithAttributesOrContents(Element element) {
	    tc.entry("hasElementWithAttributesOrContents", new Object[] {element}); //$NON-NLS-1$
	    
	    final NodeList children = element.getChildNodes();
	    for(int i = 0; i < children.getLength(); i++ ) {
	        if( children.item(i) instanceof Element ) {
	            Element childElement = (Element)children.item(i);
	            
	            if( childElement.hasAttributes() || hasElementWithAttributesOrContents(childElement) ) {
	                tc.exit("hasElementWithAttributesOrContents", Boolean.TRUE); //$NON-NLS-1$
	                return true;
	            } 
	        }
	    }
	        
	    tc.exit("hasElementWithAttributesOrContents", Boolean.FALSE); //$NON-NLS-1$
	    return false;
	}

	/**
	 * Delete WMQI_AppInfo tags from given MSG Model Collection.
	 * @param mrMsgCol
	 */
	
	public static void removeWMQIAppInfo(MRMsgCollection mrMsgCol) {
		// Delegates to the schema overload with the collection's schema.
		tc.entry("removeWMQIAppInfo", new Object[]{mrMsgCol}); //$NON-NLS-1$
		XSDSchema xsdSchema = mrMsgCol.getXSDSchema();
		removeWMQIAppInfo(xsdSchema);
		tc.exit("removeWMQIAppInfo"); //$NON-NLS-1$
	}

	/**
	 * Delete WMQI_AppInfo tags from given XSD Schema.
	 * @param xsdSchema
	 */
	
	public static void removeWMQIAppInfo(XSDSchema xsdSchema) {
		tc.entry("removeWMQIAppInfo", new Object[]{xsdSchema}); //$NON-NLS-1$
		// Uses the same source name that getAppInfo and getOrCreateAppInfo look up.
		removeAppInfo(xsdSchema,"WMQI_APPINFO"); //$NON-NLS-1$
		tc.exit("removeWMQIAppInfo"); //$NON-NLS-1$
	}

	/**
	 * Delete an Appinfo for the given AppInfo source from the given XSD Schema.
	 * @param xsdSchema
	 * @param appInfoSource appinfo source identifier
	 */
	
	public static void removeAppInfo(XSDSchema xsdSchema, String appInfoSource) {
		tc.entry("removeAppInfo", new Object[]{xsdSchema, appInfoSource}); //$NON-NLS-1$
		// A new remover is built for each call, bound to this schema and source, and walkModel
		// does the removal.
		new MXSDAppInfoRemover(xsdSchema, appInfoSource).walkModel();
		tc.exit("removeAppInfo"); //$NON-NLS-1$
	}

}
