/*
 * Reads tag library declarations from a structured DOM model and turns each one into a
 * TaglibDirective holding a prefix and a URI. getTaglibDirectivesEx is the main path. When the
 * document element is named jsp:root it takes that element's xmlns: attributes, otherwise the
 * jsp:directive.taglib elements, and in both cases it then appends the document element's xmlns:
 * attributes. Each node is converted by getTaglibDirective, and getTaglibPrefixForURI searches the
 * result. The listener methods only forward to the HTMLModelChangeAdapter attached to the model's
 * document, if there is one.
 */
package com.ibm.etools.webedit.util;

import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.common.utils.TaglibDirective;
import com.ibm.etools.webedit.viewer.utils.HTMLModelChangeAdapter;
import com.ibm.etools.webedit.viewer.utils.ITagLibChangeListener;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HTMLTaglibDirectiveUtil {
	private static final String NODENAME_JSPROOT = "jsp:root";
	private static final String NODENAME_TAGLIB = "jsp:directive.taglib";
	private static final String ATTRNAME_PREFIX = "prefix";
	private static final String ATTRNAME_URI = "uri";
	/**
	 * Prefixes that getTaglibPrefix rejects, so an attribute such as xmlns:jsp or xmlns:java is
	 * not reported as a tag library; the comparison is exact and case-sensitive.
	 */
	private static final String[] reservedPrefix = new String[] { "jsp", "jspx", "java", "javax", "servlet", "sun", "sunw" };
	private static final String XMLNS = "xmlns:";

	/**
	 * Does nothing when the model is null or its document has no HTMLModelChangeAdapter; otherwise
	 * the listener is passed to that adapter as given.
	 */
	public static void addListener(IDOMModel model, ITagLibChangeListener listner) {
		if (model == null)
			return;
		HTMLModelChangeAdapter adapter = (HTMLModelChangeAdapter) model.getDocument().getAdapterFor(HTMLModelChangeAdapter.class);
		if (adapter == null)
			return;
		adapter.addListener(listner);
	}

	/**
	 * Gives null for a null model; otherwise the document's elements whose tag name is exactly
	 * jsp:directive.taglib, in document order.
	 */
	public static NodeList getTaglibDirectives(IDOMModel model) {
		if(model == null) 
			return null;
		NodeList nl = model.getDocument().getElementsByTagName(NODENAME_TAGLIB);
		return nl;
	}

	public static void removeListener(IDOMModel model, ITagLibChangeListener listner) {
		if (model == null || listner == null)
			return;
		HTMLModelChangeAdapter adapter = (HTMLModelChangeAdapter) model.getDocument().getAdapterFor(HTMLModelChangeAdapter.class);
		if (adapter == null)
			return;
		adapter.removeListener(listner);
	}

	/**
	 * A null model gives an empty array, never null; each element of the result is a
	 * TaglibDirective, since nodes that convert to null are dropped.
	 */
	public static Object[] getTaglibDirectivesEx(IDOMModel model) {
		if(model == null)
			return new Object[0];
		Vector directives = new Vector();
		
		// JSP
		if (isJSPDocuments(model)) {
			// isJSPDocuments has just confirmed that the document element exists, which
			// getTaglibDirectiveXML relies on because it reads that element's attributes without a
			// null check.
			Vector attrs = getTaglibDirectiveXML(model);
			for (Iterator i = attrs.iterator(); i.hasNext(); ) {
				Node node = (Node)i.next();
				Object o = getTaglibDirective(node);
				if (o != null)
					directives.add(o);
			}
		} else {
		  // HTML
  		// get taglib directives - jsp:directive.taglib
  		NodeList nl = getTaglibDirectives(model);
  		for (int i = 0; i < nl.getLength(); i++) {
  			Node node = nl.item(i);
		       Object o = getTaglibDirective(node);
			   if (o != null) {
				  directives.add(o);
			   }
  		}	
		}
		
		// get taglib directives from namespace of html node on HTML file		
	    Vector htmlNSTagLibs = getTaglibDirectiveFromHTMLNS(model);
	    if (htmlNSTagLibs != null) {
	    	Iterator itr = htmlNSTagLibs.iterator();
	    	while (itr.hasNext()) {
			    Node node = (Node)itr.next();
			    Object o = getTaglibDirective(node);
			    if (o != null)
					directives.add(o);
	    	}
	    }
			
		Object taglibs[] = new Object[directives.size()];
		directives.toArray(taglibs);
		return taglibs;
	}

	/**
	 * Get tag lib directive from namespace of html node on HTML source.
	 */
	public static Vector<Node> getTaglibDirectiveFromHTMLNS(IDOMModel model) {
		if(model == null)
			return null;
			
		Vector<Node> attrs = new Vector<Node>();
		// A missing root element gives null, while a root without matching attributes gives an
		// empty vector, so callers must handle both.
		Element e = model.getDocument().getDocumentElement();
		if (e == null) {
			return null;
		}
		NamedNodeMap map = e.getAttributes();

		if(map != null) {
			for(int i = 0; i < map.getLength(); i++) {
				Node attr = map.item(i);
				if(attr != null && attr.getNodeType() == Node.ATTRIBUTE_NODE && getTaglibPrefix(attr.getNodeName()) != null)
					attrs.add(attr);
			}
			return attrs;
		}
		else {
			return attrs;
		}
	}
	/**
	 * For an attribute node the prefix comes from its name through getTaglibPrefix, so xmlns:c
	 * with value U gives prefix c and URI U. For an element named jsp:directive.taglib, both
	 * values come from its prefix and uri attributes. Any other node, or a reserved or non-xmlns
	 * attribute, yields null, and the node itself must not be null.
	 */
	public static Object getTaglibDirective(Node node){
		
		TaglibDirective td = null;
		
		if(node.getNodeType() == Node.ATTRIBUTE_NODE){
			String nodeName = node.getNodeName();
			
	       String prefix = getTaglibPrefix(nodeName);
		   if (prefix != null) { // add to taglibs
			  String uri = NodeDataAccessor.getAttribute((Attr)node);
			  td = new TaglibDirective(prefix, uri);
		   }			
		} else if(node.getNodeName().equals(NODENAME_TAGLIB)) {
	        String prefix = NodeDataAccessor.getAttribute((Element)node,ATTRNAME_PREFIX);
	        String uri    = NodeDataAccessor.getAttribute((Element)node,ATTRNAME_URI);
		    td = new TaglibDirective(prefix, uri);		    
		}
		return td;
	}
	
	public static boolean isJSPDocuments(IDOMModel model) {
	   if(getJSPRootElement(model) != null) 
	   	  return true;
	   else 	
	   	  return false;
	}	

	public static Element getJSPRootElement(IDOMModel model) {
		if(model == null)
			return null;
		Element element = model.getDocument().getDocumentElement();
		if(element == null)
			return null;
		return isJSPRootElement(element) ? element : null;
    }  

	/**
	 * Filters the same way as getTaglibDirectiveFromHTMLNS but assumes a document element exists,
	 * so it is only reached after isJSPDocuments returned true.
	 */
	private static Vector getTaglibDirectiveXML(IDOMModel model) {
		if(model == null) return null;
		Vector attrs = new Vector();
		Element e = model.getDocument().getDocumentElement();
		NamedNodeMap map = e.getAttributes();
		if(map != null) {
			for(int i = 0; i < map.getLength(); i++) {
				Node attr = map.item(i);
				if(attr != null && attr.getNodeType() == Node.ATTRIBUTE_NODE && getTaglibPrefix(attr.getNodeName()) != null)
					attrs.add(attr);
			}
			return attrs;
		}
		else {
			return attrs;
		}
	}
	
	/**
	 * Returns the text after xmlns: unless it is reserved. For example xmlns:c gives c, xmlns:jsp
	 * gives null, and a name such as class, which lacks the xmlns: start, gives null. The argument
	 * must not be null.
	 */
	public static String getTaglibPrefix(String attrName) {
		String prefix = null;
		if (!attrName.startsWith(XMLNS))
			return null;
		prefix = attrName.substring(XMLNS.length());
		for (int i = 0; i < reservedPrefix.length; i++) {
			if (prefix.equals(reservedPrefix[i]))
				return null;
		}
		return prefix;
	}

	private static boolean isJSPRootElement(Node node) {
		return node.getNodeName().equals(NODENAME_JSPROOT);
	}
	
	/**
	 * Get prefix mapped with specified URI.
	 */
	public static String getTaglibPrefixForURI(IDOMModel model, String URI) {
         
		// Returns the prefix of the first directive, in getTaglibDirectivesEx order, whose URI
		// equals the argument exactly; gives null when none matches.
		Object[] taglibs = getTaglibDirectivesEx(model);
		for(int i=0; i < taglibs.length; i++) {
			if(taglibs[i] instanceof TaglibDirective) {
			   TaglibDirective td = (TaglibDirective)taglibs[i];
			   if(td.getURI().equals(URI)) {
			   	   return td.getPrefix();
			   }
			}
		}
		return null;	
	}

	
	
}
