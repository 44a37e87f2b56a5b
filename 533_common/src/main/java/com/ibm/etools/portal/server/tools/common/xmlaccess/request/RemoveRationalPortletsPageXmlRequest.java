package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Check if there are any portlets still left in the rational portlets page.  If not, remove the page as well
 *
 */
public class RemoveRationalPortletsPageXmlRequest extends AbstractXmlRequest {
    
    /**
     * Exports the rational portlets page with its descendants so the outer request can count what
     * is left on it.
     */
    private class ExportRationalPortletsPageXmlRequest extends AbstractXmlRequest {

        public ExportRationalPortletsPageXmlRequest(IWPServer server) {
            super("export", true, "PortalConfig_1.3.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
            this.server = server;
        }

        protected void createDocument() {

            Element portal = createPortalActionElement(root, "locate"); //$NON-NLS-1$

            Element e = createElement(portal, "content-node"); //$NON-NLS-1$
            e.setAttribute("uniquename", "ibm.portal.rational.portlets"); //$NON-NLS-1$ //$NON-NLS-2$
            e.setAttribute("action", "export"); //$NON-NLS-1$ //$NON-NLS-2$
            e.setAttribute("export-descendants", "true"); //$NON-NLS-1$ //$NON-NLS-2$

        }
    }

    
        
    public RemoveRationalPortletsPageXmlRequest(IWPServer server) 
    {
        super("update", true, "PortalConfig_1.3.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
        this.server = server;
    }

    protected void createDocument() 
    {
        // Check if the Rational portlets page contain any portlet at all.
        boolean delete = false;
        // if the export holds no more than 3 content-node elements, the page is considered empty; delete the page.
        try {
            ExportRationalPortletsPageXmlRequest exportRequest = new ExportRationalPortletsPageXmlRequest(server);
            XMLAccessResponse response = exportRequest.executeWithLogging();
            Document doc = response.getDocument();
            // Counts content-node elements at every depth of the export, including the page
            // itself.
            NodeList nl = doc.getElementsByTagName("content-node");
            // With three or fewer content nodes the page is treated as empty and deleted.
            if (nl.getLength() <= 3)
                delete = true;
        } catch (XMLAccessException e) {
            // If the export fails the page is kept, so an unreachable server never causes a
            // delete.
            delete = false;
        }
        
        // When the page is kept the document stays with no locate element.
        if (!delete)
            return;
        

    	Element portal = createPortalActionElement(root, "locate"); //$NON-NLS-1$

    	Element e = createElement(portal, "content-node"); //$NON-NLS-1$
    	e.setAttribute("action", "delete"); //$NON-NLS-1$ //$NON-NLS-2$
    	e.setAttribute("uniquename", "ibm.portal.rational.portlets"); //$NON-NLS-1$ //$NON-NLS-2$

    }
}
