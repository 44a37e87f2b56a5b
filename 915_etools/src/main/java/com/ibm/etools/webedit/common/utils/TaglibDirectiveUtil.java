package com.ibm.etools.webedit.common.utils;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A util class for JSP Taglib directives.
 */
public class TaglibDirectiveUtil {
	private static final String NODENAME_JSPROOT  = "jsp:root"; //$NON-NLS-1$
	private static final String NODENAME_TAGLIB   = "jsp:directive.taglib"; //$NON-NLS-1$
	private static final String ATTRNAME_PREFIX   = "prefix"; //$NON-NLS-1$
	private static final String ATTRNAME_URI      = "uri"; //$NON-NLS-1$
	/**
	 * Prefixes reserved by the JSP specification are never reported as taglib prefixes.
	 */
	private static final String[] reservedPrefix  = {"jsp", "jspx", "java", "javax", "servlet", "sun", "sunw"}; //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	
	private static final String XMLNS = "xmlns:"; //$NON-NLS-1$
	
	/**
	 * Get the taglib directive elements of the model.
	 * @param model
	 * @return
	 */
	public static NodeList getTaglibDirectives(IDOMModel model) {
		if(model == null) {
			return null;
		}
		
		// Only finds jsp:directive.taglib elements; taglibs declared through xmlns attributes are
		// gathered in getTaglibDirectivesEx.
		NodeList nl = model.getDocument().getElementsByTagName(NODENAME_TAGLIB);
		
		return nl;
	}
	
	/**
	 * Get the TaglibDirective objects of the model.
	 * @param model
	 * @return
	 */
	public static Object[] getTaglibDirectivesEx(IDOMModel model) {
		if(model == null) {
			return new Object[0];
		}
		
		Vector result = new Vector();
		
		// A jsp:root document declares taglibs as xmlns attributes on the root; a plain JSP uses
		// taglib directive elements.
		if(isJSPDocuments(model)) {
			Vector nodes = getTaglibDirectiveXML(model);
			Iterator i = nodes.iterator();
			while(i.hasNext()) {
				Node node = (Node)i.next();
				Object o = getTaglibDirective(node);
				if(o != null) {
					result.add(o);
				}
			}
		}
		else {	// is JSP
			NodeList nl = getTaglibDirectives(model);
			for(int i = 0; i < nl.getLength(); i++) {
				Node node = nl.item(i);
				Object o = getTaglibDirective(node);
				if(o != null) {
					result.add(o);
				}
			}
		}
		
		// namespaces in html tag for ex, <html xmlns:x="http://taglib.example/"...>
		Vector<Node> htmlNSTagLibs = getTaglibDirectiveFromHTMLNS(model);
		if (htmlNSTagLibs != null) {
			Iterator<Node> htmlNsTagLibIter = htmlNSTagLibs.iterator();
			while(htmlNsTagLibIter.hasNext()) {
				Node node = htmlNsTagLibIter.next();
				Object o = getTaglibDirective(node);
				if(o != null) {
					result.add(o);
				}				
			}
		}
		
		Object[] array = new Object[result.size()];
		result.toArray(array);
		
		return array;
	}

	/**
	 * Get the namespace attributes of the document element that declare taglib prefixes.
	 * @param model
	 * @return
	 */
	public static Vector<Node> getTaglibDirectiveFromHTMLNS(IDOMModel model) {
		if(model == null)
			return null;
		
		Vector<Node> v = new Vector<Node>();
		
		Node root = model.getDocument().getDocumentElement();
		// Unlike the empty-vector case, a document without a root element yields null.
		if(root == null)
			return null;
		
		NamedNodeMap map = root.getAttributes();
		if(map != null) {
			for(int i = 0; i < map.getLength(); i++) {
				Node attr = map.item(i);
				if(attr != null && attr.getNodeType() == Node.ATTRIBUTE_NODE) {
					if(getTaglibPrefix(attr.getNodeName()) != null) {
						v.add(attr);						
					}
				}
			}
		}		
		
		return v;
	}
	
	/**
	 * Get informational TaglibDirective object from Node
	 * @param node
	 * @return
	 */
	public static Object getTaglibDirective(Node node) {
		TaglibDirective td = null;
		// An attribute node becomes a directive only when its name is a non-reserved xmlns:
		// declaration; its value is the URI.
		if(node.getNodeType() == Node.ATTRIBUTE_NODE) {
			String nodeName = node.getNodeName();
			String prefix = getTaglibPrefix(nodeName);
			if(prefix != null) {
				String uri = NodeDataAccessor.getAttribute((Attr)node);
				td = new TaglibDirective(prefix, uri);
			}
		}
		else if(node.getNodeName().equals(NODENAME_TAGLIB)) {
			String prefix =  NodeDataAccessor.getAttribute((Element)node, ATTRNAME_PREFIX);
			String uri = NodeDataAccessor.getAttribute((Element)node, ATTRNAME_URI);
			
			td = new TaglibDirective(prefix, uri);
		}
		return td;
	}
	
	
	/**
	 * Is JSPDocuments?
	 * @param model
	 * @return
	 */
	public static boolean isJSPDocuments(IDOMModel model) {
		if(getJSPRootElement(model) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Get the jsp:root document element, if any.
	 * @param model
	 * @return
	 */
	public static org.w3c.dom.Element getJSPRootElement(IDOMModel model) {
		if(model == null) {
			return null;
		}
		
		org.w3c.dom.Element element = model.getDocument().getDocumentElement();
		
		if(element == null)
			return null;
			
		return isJSPRootElement(element) ? element : null;
	}
	
	/**
	 * Get the taglib namespace attributes of the jsp:root element.
	 * @param model
	 * @return
	 */
	private static Vector getTaglibDirectiveXML(IDOMModel model) {
		if(model == null)
			return null;
		
		Vector v = new Vector();
		
		org.w3c.dom.Element root = model.getDocument().getDocumentElement();
		// Called only after isJSPDocuments has found a root element, so root is not null here.
		NamedNodeMap map = root.getAttributes();
		if(map != null) {
			for(int i = 0; i < map.getLength(); i++) {
				Node attr = map.item(i);
				if(attr != null && attr.getNodeType() == Node.ATTRIBUTE_NODE) {
					if(getTaglibPrefix(attr.getNodeName()) != null) {
						v.add(attr);						
					}
				}
			}
		}
		
		return v;
	}
	
	/**
	 * Get Taglib Prefix from attribute name with 'xmlns:prefix=uri'.  
	 * @param attrName
	 * @return
	 */
	public static String getTaglibPrefix(String attrName) {
		
		String prefix = null;
		
		// Names without the "xmlns:" prefix, including a default "xmlns", give null. Example:
		// "xmlns:c" gives "c".
		if(!attrName.startsWith(XMLNS)) {
			return null;
		}
		
		prefix = attrName.substring(XMLNS.length());
		
		for(int i =0; i < reservedPrefix.length; i++) {
			if(prefix.equals(reservedPrefix[i])) {
				return null;
			}
		}
		
		return prefix;
	}

	/**
	 * Is JSPRoot Element?
	 * @param node
	 * @return
	 */
	private static boolean isJSPRootElement(Node node) { 
	    return ( node.getNodeName().equals(NODENAME_JSPROOT) );
	} 
	
	/**
	 * Get TaglibURI for node TagName
	 * @param node
	 * @return
	 */
	public static String getTaglibURI(Node node) {
		if(node != null && node instanceof IDOMNode) {
			// Elements without a namespace prefix have no taglib URI.
			if(node.getPrefix() != null) {
				return getTaglibURIforPrefix(((IDOMNode)node).getModel(), node.getPrefix());
			}
		}
		
		return null;
	}
	
	/**
	 * Get TaglibPrefix for URI
	 * @param model
	 * @param URI
	 * @return
	 */
	public static String getTaglibPrefixForURI(IDOMModel model, String URI) {
		Object[] taglibs = getTaglibDirectivesEx(model);
		for(int i = 0; i < taglibs.length; i++) {
			if(taglibs[i] instanceof TaglibDirective) {
				TaglibDirective td = (TaglibDirective)taglibs[i];
				// The first matching directive wins when several declare the same URI.
				if(td.getURI().equals(URI)) {
					return td.getPrefix();
				}
			}
		}
		return null;
	}
	
	/**
	 * Get TaglibURI for prefix
	 * @param model
	 * @param prefix
	 * @return
	 */
	public static String getTaglibURIforPrefix(IDOMModel model, String prefix) {
		Object[] taglibs = getTaglibDirectivesEx(model);
		for(int i = 0; i < taglibs.length; i++) {
			if(taglibs[i] instanceof TaglibDirective) {
				TaglibDirective td = (TaglibDirective)taglibs[i];
				// The first directive with this prefix wins when a prefix is declared more than
				// once.
				if(td.getPrefix().equals(prefix)) {
					return td.getURI();
				}
			}
		}
		return null;
	}	
}
