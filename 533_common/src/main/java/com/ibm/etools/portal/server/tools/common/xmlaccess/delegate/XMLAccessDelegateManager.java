/*
 * Builds a shared list of XMLAccess delegates from extension-point contributions, then filters
 * them by server type and saves or restores their enablement and attribute values as a small XML
 * document. getAllXMLAccessDelegates fills the static delegates cache on its first call and sorts
 * it by ordinal, and getXMLAccessDelegates works on that cache. saveSettings writes an "xmlaccess"
 * root holding one "xmldelegate" element per delegate, each with "attribute" children.
 * loadSettings reads that same shape back and matches elements to delegates by id through
 * getXMLAccessDelegate. The ids written by saveSettings therefore have to match the "id.support"
 * form built during discovery.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.delegate;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLDocumentWriter;
import com.ibm.icu.util.StringTokenizer;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

/**
 * 
 * Manager class for delegate related static methods
 */
public class XMLAccessDelegateManager {
   
    // extension point related static variables
    public static final String ID="id";
    public static final String SERVERTYPEIDS="serverTypeIds";
    public static final String TYPE="type";
    public static final String ORDINAL="ordinal";
    public static final String LABEL="label";
    public static final String CLASS="class";
    public static final String SUPPORTS="supports";
    public static final String READONLY="readonly"; 
    public static final String REQUIRES="requires";
    public static final String DEFAULTS="defaults";
    public static final String CRITICAL="critical";
   
    // sub extension static variables
    public static final String ATTRIB="attribute";
    public static final String ATTRIB_ID="id";
    public static final String ATTRIB_LABEL="label";
    public static final String ATTRIB_TYPE="type";
    public static final String ATTRIB_DEFAULT="default";
    
    private static String EXTENSIONPOINT="xmlaccess";
    
    /**
     * Cache shared by every caller: it stays null until the first discovery and is then returned
     * as is. Later registry changes are not picked up, and changes made to the returned delegates
     * are seen by all callers.
     */
    private static XMLAccessDelegate[] delegates=null;
    
    private static final String DELEGATE = "xmldelegate";
    private static final String ENABLED="enabled";	
	
	/**
	 * Get an array of all XMLAccess delegates in a non specific content type set
	 * 
	 * @return
	 */
	public static XMLAccessDelegate[] getAllXMLAccessDelegates() {
	    
	    // Only the first call reads the extension registry; every later call returns the cached
	    // array.
	    if (delegates==null) {
	        
	        List list = new ArrayList();
	    	
	        // parse the extension point contributions and create XMLAccessDelegates
	    	IExtensionRegistry registry = Platform.getExtensionRegistry();
		    IConfigurationElement[] elements = registry.getConfigurationElementsFor(WPSDebugPlugin.PLUGIN_ID, EXTENSIONPOINT);
		    
		    // for each contribution
		    for (int i=0;i<elements.length;i++) {
		        
		        String supports = elements[i].getAttribute(SUPPORTS);
		        // The supports value is split on commas and spaces, so "portal, portlet" gives two
		        // delegates from one contribution, with ids "x.portal" and "x.portlet" for a
		        // contribution id of "x". Tokens other than the three accepted ones add nothing.
		        StringTokenizer strTok = new StringTokenizer(supports, ", ");
		        while (strTok.hasMoreTokens()) {
		            
		            String support = strTok.nextToken();
		            if (support.equals("portal") || support.equals("portlet") || support.equals("iwidget")) {
		                
		                XMLAccessDelegate delegate = new XMLAccessDelegate();
    		            
    		            delegate.setId((String)elements[i].getAttribute(ID) + "." + support);
    		            // The delegate stores the whole supports string, not just the token that
    		            // produced it.
    		            delegate.setSupport(supports);
    		            delegate.setDelegateClass((String)elements[i].getAttribute(CLASS));
    		            delegate.setLabel((String)elements[i].getAttribute(LABEL));
    		            
    		            try {
    		                // Integer.parseInt throws NumberFormatException for both a missing and
    		                // a non-numeric ordinal, so either case falls back to 9999 and the
    		                // delegate sorts after the usual small ordinals.
    		                delegate.setOrdinal(Integer.parseInt(elements[i].getAttribute(ORDINAL)));
    		            } catch (NumberFormatException e) {
    		                delegate.setOrdinal(9999);
    		            }
    		            
    		            // new Boolean(String) is true only for "true" in any letter case, so a
    		            // missing readonly or critical attribute means false.
    		            delegate.setReadOnly(new Boolean(elements[i].getAttribute(READONLY)).booleanValue());
    		            delegate.setRequires(elements[i].getAttribute(REQUIRES));
    		            delegate.setServerTypeIds(elements[i].getAttribute(SERVERTYPEIDS));
    		            delegate.setType(elements[i].getAttribute(TYPE));
    		            delegate.setDefaults(elements[i].getAttribute(DEFAULTS));
    		            delegate.setCritical(new Boolean(elements[i].getAttribute(CRITICAL)).booleanValue());
    		            
    		            // if attributes are defined in the extension point create XMLAccessDelegateAttributes
    		            List attribs = new ArrayList();
    		            IConfigurationElement[] children = elements[i].getChildren();
    		            for (int j=0; j<children.length; j++){
    		                // A holder is created for every child element, but only children named
    		                // "attribute" are filled in and kept.
    		                XMLAccessDelegateAttribute attrib = new XMLAccessDelegateAttribute();
    		                if (children[j].getName().equals(ATTRIB)) {
    		                    attrib.setId(children[j].getAttribute(ATTRIB_ID));
    		                    attrib.setDefaultValue(children[j].getAttribute(ATTRIB_DEFAULT));
    		                    // The current value starts out equal to the default, so a delegate
    		                    // that never goes through loadSettings still carries its defaults.
    		                    attrib.setStringValue(attrib.getDefaultValue());
    		                    attrib.setLabel(children[j].getAttribute(ATTRIB_LABEL));
    		                    attrib.setType(children[j].getAttribute(ATTRIB_TYPE));
    		                    attribs.add(attrib);
    		                }      
    		            }
    		            
    		            delegate.setAttributes((XMLAccessDelegateAttribute[])attribs.toArray(new XMLAccessDelegateAttribute[attribs.size()]));
    		            
    		            // Contributions that fail validate() are dropped without any message.
    		            if (delegate.validate()) {
    		                list.add(delegate);
    		            }
		            }
		        }
		    }

		    delegates = (XMLAccessDelegate[])list.toArray(new XMLAccessDelegate[list.size()]);
		    
		    // sort the delegates by ordinal
		    Arrays.sort(delegates,new Comparator() {
                public int compare(Object o1, Object o2) {
                    if (o1 instanceof XMLAccessDelegate && o2 instanceof XMLAccessDelegate) {
                        // Sorts in ascending ordinal order. Arrays.sort on objects is stable, so
                        // delegates with equal ordinals stay in contribution order.
                        return (((XMLAccessDelegate)o1).getOrdinal()-((XMLAccessDelegate)o2).getOrdinal());
                    }
                    return 0;
                }
            });
	    }
	    
	    return delegates;
	}
	
	/**
	 * Get all XMLAccess delegates for a specific server type
	 * 
	 * @param serverTypeId
	 * @return
	 */
	public static XMLAccessDelegate[] getXMLAccessDelegates(String serverTypeId) {
	    
	    List list = new ArrayList();
	    // This local hides the static cache but refers to the same sorted array, so the result
	    // keeps the ordinal order.
	    XMLAccessDelegate[] delegates = getAllXMLAccessDelegates();
	    for (int i=0;i<delegates.length;i++) {
	        
	        boolean match = false;
	        String id[] = delegates[i].getServerTypeIds();
	        
	        for(int k=0;k<id.length;k++) {
	            
	            // A '*' makes the declared id a prefix pattern: "a.b*" matches "a.b" and "a.b.c",
	            // and any text after the '*' is ignored. An id without '*' must equal serverTypeId
	            // exactly.
	            int j=id[k].indexOf("*");
	            
    	        // if a '*' is found assume that the # of chars up to it are the important ones
    	        if (j !=-1) {
    	            
    	            match = serverTypeId.startsWith(id[k].substring(0, j));
    	        } else {
    	            // match must be exact
    	            
    	            match = serverTypeId.equals(id[k]);
    	        }
    	        
    	        // The loop stops at the first matching server type id, so each delegate is added
    	        // at most once.
    	        if (match) {
    	            list.add(delegates[i]);
    	            break;
    	        }
	        }
	    }
	    
	    return (XMLAccessDelegate[])list.toArray(new XMLAccessDelegate[list.size()]);
	}
	
	
	/**
	 * Saves the current settings for the specified array of <code>XMLAccessDelegate</code> to the
	 * specified output stream.
	 *
	 * Settings include enablement for the delegates and all <code>XMLAccessDelegateAttribute</code> values.
	 *
	 * @param XMLAccessDelegate[]
	 * @param OutputStream
	 */
	public static void saveSettings(XMLAccessDelegate[] delegates, OutputStream out) {
	    
	    // keep this DOM structure in memory and write top down
	    Document doc = new DocumentImpl();
	    
	    // The root element is named after the extension point, and loadSettings only looks for the
	    // "xmldelegate" elements below it.
	    Element root = doc.createElement(EXTENSIONPOINT);
	    doc.appendChild(root);
	    for (int i=0;i<delegates.length;i++) {
	        
	        Element delegateElement = doc.createElement(DELEGATE);
	        root.appendChild(delegateElement);
	        // The same "id" attribute name keys both delegate and attribute elements, and
	        // loadSettings relies on this to match them on reload.
	        delegateElement.setAttribute(ID, delegates[i].getId());
	        delegateElement.setAttribute(ENABLED, String.valueOf(delegates[i].isEnabled()));
	        
	        XMLAccessDelegateAttribute[]attribs=delegates[i].getAttributes();
	        for (int j=0;j<attribs.length;j++) {
	            
	            Element attributeElement = doc.createElement(ATTRIB);
    	        attributeElement.setAttribute(ID, attribs[j].getId());
    	        
    	        // Each attribute value is stored as the element's text content rather than as an
    	        // XML attribute.
    	        Text valueNode = doc.createTextNode(attribs[j].getStringValue());
    	        attributeElement.appendChild(valueNode);
    	        delegateElement.appendChild(attributeElement);
	        }
	    }
	    
	    // The whole in-memory DOM is serialized in one call once every delegate has been added.
	    XMLDocumentWriter.write(doc, out);
	}
		
	/**
	 * loadSettings for the array of <code>XMLAccessDelegate</code> from the specified <code>InputStream<code>
	 * 
	 * @param XMLAccessDelegate[]
	 * @param InputStream
	 */
	public static void loadSettings(XMLAccessDelegate[] delegates, InputStream in) {
		
	    Document doc = null;
	    
	    // parse the input into a DOM
	    try {
            DOMParser parser = new DOMParser();
            // The parser is told not to load external DTDs or resolve external entities, so only
            // the stream's own content is read.
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.parse(new InputSource(in));
            doc = parser.getDocument();
            
            // A missing document or any parse exception returns early and leaves every delegate as
            // it was.
            if (doc == null) {
                return;
            }
        } catch (Exception e) {
	        return;
	    }
	    
	    // Matches "xmldelegate" elements at any depth, in document order.
	    NodeList nodes = doc.getElementsByTagName(DELEGATE);
	    for (int i=0; i<nodes.getLength();i++) {
	        
	        Node node = nodes.item(i);
	        NamedNodeMap attribs = node.getAttributes();
	        Node attribNode = attribs.getNamedItem(ID);
	        if (attribNode!=null) {
	            
	            // locate the given XMLAccessDelegate from the array
	            XMLAccessDelegate delegate = getXMLAccessDelegate(attribNode.getNodeValue(), delegates);
	            if (delegate != null) {
	                
	                attribNode = attribs.getNamedItem(ENABLED);
	                if (attribNode != null) {
	                    
	                    // A missing enabled attribute keeps the current enablement, and any value
	                    // other than "true" (in any case) disables the delegate.
	                    delegate.setEnabled(new Boolean(attribNode.getNodeValue()).booleanValue());
	                }
	                
	                // restore attribute values
	                NodeList children = node.getChildNodes();
	                for (int j=0; j<children.getLength();j++) {
	                    
	                    // The outer node variable is reused for the child here. This is harmless
	                    // because the outer loop fetches each delegate element again from nodes.
	                    node = children.item(j);
	                    // Skips the whitespace text between elements, and the null check below
	                    // skips other non-element nodes, whose attribute map is null.
	                    if (node.getNodeType() != Node.TEXT_NODE) {
		                    attribs = node.getAttributes();
		                    if (attribs != null) {
			                    
			                    attribNode = attribs.getNamedItem(ID);
			                    if (attribNode != null) {
			                        
			                        XMLAccessDelegateAttribute attribute = delegate.getAttribute(attribNode.getNodeValue());
			                        if (attribute != null) {
			                            
				                		NodeList children2 = node.getChildNodes();
				                        for (int k=0;k<children2.getLength();k++) {
				                            
				                            Node valNode = children2.item(k);
				                            // Every text child is assigned in turn, so the value
				                            // ends up as the last text node's content. An empty
				                            // attribute element has no text child and leaves the
				                            // value unchanged.
				                            if (valNode.getNodeType()==Node.TEXT_NODE) {
				                                
				                                attribute.setStringValue(valNode.getNodeValue());
				                            }
				                        }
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
	 * Return the XMLAccessDelegate with the specified id, null if not found in the array
	 * 
	 * @param id
	 * @param delegates
	 * @return
	 */
	public static XMLAccessDelegate getXMLAccessDelegate(String id, XMLAccessDelegate[] delegates) {
	    
	    // Linear scan that returns the first delegate with an equal id. A null id never matches,
	    // so the result is null.
	    for (int i=0;i<delegates.length;i++) {
	        
	        if (delegates[i].getId().equals(id)) {
	            
	            return delegates[i];
	        }
	    }
	    
	    return null;
	}
}
