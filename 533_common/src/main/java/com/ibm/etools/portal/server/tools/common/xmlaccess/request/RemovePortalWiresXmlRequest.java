package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * This xml request removes the wires given in the page map set via setPageMap.
 * The page map should be a map of page-id's mapped to lists
 * of wire-id's.
 * <p>
 * e.g. <br>
 * <pre>
   Map wires = new Hashtable();
   String pageId = ...;
   String wire1 = ...;
   
   ArrayList wireList = new ArrayList();
   wireList.add(wire1);
   ...
   wires.put(pageId, wireList)
 * </pre>
 */
public class RemovePortalWiresXmlRequest extends AbstractXmlRequest
{
    private Map pageMap;
    
    public RemovePortalWiresXmlRequest() {
        super("export", true, "PortalConfig_1.3.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    protected void createDocument() {

        Element portal = createPortalActionElement(root, "locate"); //$NON-NLS-1$
        
        Element contentNodes = null;
        Element wires = null;
        String pageId = ""; //$NON-NLS-1$
        
        // setPageMap must be called first; with no map this loop fails on null, and an empty map
        // gives a locate request with no content nodes.
        for (Iterator iter = pageMap.keySet().iterator(); iter.hasNext();) {
            
            pageId = (String) iter.next();            
            
            contentNodes = createElement(portal, "content-node"); //$NON-NLS-1$
            contentNodes.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
            contentNodes.setAttribute("objectid", pageId); //$NON-NLS-1$
            contentNodes.setAttribute("type", "page"); //$NON-NLS-1$ //$NON-NLS-2$
            
            // Every page id must map to a List of String wire ids; a missing list fails here, and
            // an empty list still emits an update node with no wires.
            for (Iterator wireIter = ((List) pageMap.get(pageId)).iterator(); wireIter.hasNext();) {
                
                String wireId = (String) wireIter.next();
                
                // Null wire ids are skipped so no wire element gets an empty objectid.
                if (wireId == null)
                	continue;
                wires = createElement(contentNodes, "wire"); //$NON-NLS-1$
                wires.setAttribute("action", "delete"); //$NON-NLS-1$ //$NON-NLS-2$
                wires.setAttribute("objectid", wireId); //$NON-NLS-1$
                
            }
        
        }

    }

    public void setPageMap(Map pageMap) {
        this.pageMap = pageMap;
    }
    
}
