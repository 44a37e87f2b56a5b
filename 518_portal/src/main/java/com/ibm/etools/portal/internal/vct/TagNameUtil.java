package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.encode.PortalTaglibUtil;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Tag name checks for portal custom tags, resolved through the taglib prefixes bound in the
 * document, and for plain HTML tags.
 */
public class TagNameUtil {

    /**
     * <p>
     * Check the document, making sure the <strong>nodeName</strong> actually
     * resolves to a navigation tag (needs to consider prefix rebinding)
     * </p>
     * 
     * @param document
     * @param nodeName
     * @return
     */
    public static boolean isNavigationTag(Document document, String nodeName) {
        // The name base includes the colon, so only a qualified name such as "prefix:navigation"
        // can match.
        String nameBase = ":" + "navigation"; //$NON-NLS-1$ //$NON-NLS-2$	
        // Both the namespace URI and the TLD path are tried, in this order; the first one bound in
        // the document decides.
        String[] uris = new String[] {
        		"http://www.ibm.com/xmlns/prod/websphere/portal/v6.0/portal-navigation",
        		"/WEB-INF/tld/portal.tld" };
        return checkPortalCustomTagName(document, uris, nameBase, nodeName);
    }

    public static boolean isIfTag(Document document, String nodeName) {
        String nameBase = ":" + "if"; //$NON-NLS-1$ //$NON-NLS-2$	
        String[] uris = new String[] {
            	"http://www.ibm.com/xmlns/prod/websphere/portal/v6.0/portal-logic", //$NON-NLS-1$
            	"/WEB-INF/tld/portal.tld" }; //$NON-NLS-1$
        return checkPortalCustomTagName(document, uris, nameBase, nodeName);
    }
    
    public static boolean isTitleTag(Document document, String nodeName) {
    	String nameBase = ":" + "title"; //$NON-NLS-1$ //$NON-NLS-2$	
        String[] uris = new String[] {
           "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0/portal-fmt", //$NON-NLS-1$
           "/WEB-INF/tld/portal.tld" }; //$NON-NLS-1$
        return checkPortalCustomTagName(document, uris, nameBase, nodeName);
    }
    
    public static boolean isUserTag(Document document, String nodeName) {
    	String nameBase = ":" + "user"; //$NON-NLS-1$ //$NON-NLS-2$	
        String[] uris = new String[] {
           "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0/portal-fmt", //$NON-NLS-1$
           "/WEB-INF/tld/portal.tld" }; //$NON-NLS-1$
        return checkPortalCustomTagName(document, uris, nameBase, nodeName);
    }
    
    public static boolean isTextTag(Document document, String nodeName) {
    	String nameBase = ":" + "text"; //$NON-NLS-1$ //$NON-NLS-2$	
        String[] uris = new String[] {
           "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0/portal-fmt", //$NON-NLS-1$
           "/WEB-INF/tld/portal.tld" }; //$NON-NLS-1$
        return checkPortalCustomTagName(document, uris, nameBase, nodeName);
    }
    
    public static boolean isULTag(String nodeName) {
    	String nameBase = "ul"; //$NON-NLS-1$
    	return checkHTMLTagName(nameBase, nodeName);
    }
    
    /**
     * Checks whether <em>nameTest</em> equals the name base qualified with the
     * first document prefix found for one of the given taglib uris.
     * 
     * @param document
     * @param uris
     * @param nameBase
     * @param nameTest
     */
    private static boolean checkPortalCustomTagName(Document document,
            String []uris, String nameBase, String nameTest) {
    	if (nameBase == null || nameTest == null){
    		return false;
    	}
    	// A cheap suffix test first, so the taglib lookup runs only for names that could match.
    	if ( ! nameTest.endsWith(nameBase)){
    		// check end of test string right away
    		return false;
    	}
		String uri;
        for (int i = 0; i < uris.length; i++) {
        	uri = uris[i];       	
            Vector prefixes =PortalTaglibUtil.getDocumentPrefixForUri(uri, document);
            if (prefixes != null && prefixes.size() > 0){
                Object prefix;
                String qualifiedName;
                // Only the first prefix bound to a URI is compared, and a URI that has a prefix
                // ends the search even when the name does not match.
                prefix = prefixes.get(0); 
                qualifiedName = prefix + nameBase;
                return (qualifiedName.equals(nameTest));
            }
        }  
        return false;
    }

    private static boolean checkHTMLTagName(String nameBase, String nameTest) {
    	if (nameBase == null || nameTest == null){
    		return false;
    	}
    	// HTML tag names are compared ignoring case, unlike the exact match for portal tags.
    	return (nameBase.equalsIgnoreCase(nameTest));
    }
    
    public static boolean isDivTag(String nodeName) {
    	String nameBase = "div"; //$NON-NLS-1$
    	return checkHTMLTagName(nameBase, nodeName);    	
    }
    

    /**
     * <p>
     * Returns the <em>parent</em> argument if it is a portal title tag,
     * otherwise its first child whose hierarchy contains a portal title tag
     * </p>
     * 
     * @param document
     * @param parent
     * @return
     */
    public static Node getPortalTitleTag(Document document, Node parent) {
         if (parent == null) {
        	return null;
        }
        if (parent.getNodeType() == Node.ELEMENT_NODE
               && isTitleTag(document, parent.getNodeName())) {
               return parent;
        } else {
    		Node child = parent.getFirstChild();
    		while (child != null) {    			
                // Searches depth first; the returned node is the direct child whose subtree holds
                // the title tag, not the title tag itself.
                boolean isTitleTag = getPortalTitleTag(document, child) != null;
                if(isTitleTag){
               	    return child;
                }     		
    			child = child.getNextSibling();
    		}
        	return null;	
        }
    }    

}
