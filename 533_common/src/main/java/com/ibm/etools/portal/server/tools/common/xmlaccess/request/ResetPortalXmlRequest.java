/*
 * Builds a reset request from the portal's own config/work/SetupPortal.xml rather than from
 * scratch. createDocument loads that file and strips the first portal element of its
 * credential-segment, web-app and url-mapping-context children. It also drops its content nodes
 * other than wps.content.root or ibm.portal.Home, then inserts a delete of ibm.portal.Home ahead
 * of the kept node. restorePortalLayout reads the same file on its own and copies layout children
 * into an element supplied by the caller.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;

import java.io.IOException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IRuntime;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ResetPortalXmlRequest extends AbstractXmlRequest {

    /**
     * Whether the restore portal should be quick.
     */
    public static final String ATTR_QUICK_RESET = "quickReset";

    public ResetPortalXmlRequest() {
        super("update", true, "PortalConfig_1.3.xsd");
    }
    
    public ResetPortalXmlRequest(String action, boolean doWrapActions, String version) {
        super(action, doWrapActions, version);
    }
    
    protected void createDocument() {
        // Cleared first so that every early return below leaves no document.
        doc = null;
        
        IRuntime runtime = this.server.getIServer().getRuntime();
        if (runtime == null) {
        	return;
        }
        WPSRuntime wpsRuntime = (WPSRuntime)runtime.loadAdapter(WPSRuntime.class, null);
        if (wpsRuntime == null) {
        	return;
        }

        IPath path = wpsRuntime.getWpsLocation();
        // The file comes from the runtime's installation directory; a missing runtime, adapter or
        // file, or a read error, ends with doc still null.
        path = path.append("config/work/SetupPortal.xml");

        Document setupPortal = null;
        try {
            setupPortal = loadDocumentFromFile(path);
            if (setupPortal == null) {
                return;
            }
        } catch (IOException e) {
            return;
        }
        
		NodeList nodes = setupPortal.getElementsByTagName("portal");
		if (nodes.getLength() == 0) {
			return;
		}
		
		// Only the first portal element is edited.
		Element portal = (Element)nodes.item(0);
		
		Node firstContentRootNode = null;
		
		nodes = portal.getChildNodes();
		
		if (nodes.getLength() == 0) {
			return;
		}
		
		for (int i=0;i<nodes.getLength();i++) {
			Node node = nodes.item(i);
			String name = node.getNodeName();
			
			if (name.equals("credential-segment")) {
				portal.removeChild(node);
			}

			if (name.equals("web-app")) {
				portal.removeChild(node);
			}
			
			if (name.equals("url-mapping-context")) {
				portal.removeChild(node);
			}

			if (name.equals("content-node")) {
				Node uniqueNameNode = node.getAttributes().getNamedItem("uniquename");
				if (uniqueNameNode != null) {
					String uniqueName = uniqueNameNode.getNodeValue();
					// Content nodes with either root name are kept; if both appear, the later one
					// becomes the insertion point, because the variable is overwritten on each
					// match.
					if (uniqueName.equals("wps.content.root") || uniqueName.equals("ibm.portal.Home")) {
						firstContentRootNode = node;
						continue;
					}
				}
				// Content nodes without a uniquename attribute are removed as well.
				portal.removeChild(node);
			}
		}
		
		if (firstContentRootNode != null) {
			// Created through setupPortal because insertBefore needs a node owned by the same
			// document.
			Element e = setupPortal.createElement("content-node");
			e.setAttribute("action", "delete");
			e.setAttribute("uniquename", "ibm.portal.Home");

			portal.insertBefore(e, firstContentRootNode);
		}

		// The edited SetupPortal.xml tree itself becomes the request document.
		doc = setupPortal;
	}

    protected String getContentRootUniqueName() {
    	return "ibm.portal.Home";
    }	

    /**
     * Returns false when the runtime, adapter, file or portal element is missing. Otherwise it
     * appends to parent each portal child except credential segments and content nodes not named
     * ibm.portal.Home, and returns true.
     */
    protected boolean restorePortalLayout(Element parent) {
   
    	IRuntime runtime = this.server.getIServer().getRuntime();
        if (runtime == null) {
        	return false;
        }
        WPSRuntime wpsRuntime = (WPSRuntime)runtime.loadAdapter(WPSRuntime.class, null);
        if (wpsRuntime == null) {
        	return false;
        }

        IPath path = wpsRuntime.getWpsLocation();
        path = path.append("config/work/SetupPortal.xml");

        Document setupPortal = null;
        try {
            setupPortal = loadDocumentFromFile(path);
            if (setupPortal == null) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        
		NodeList nodes = setupPortal.getElementsByTagName("portal");
		if (nodes.getLength() == 0) {
			return false;
		}
		
		Node portal = nodes.item(0);
		
		nodes = portal.getChildNodes();
		
		for (int i=0;i<nodes.getLength();i++) {
			Node node = nodes.item(i);
			String name = node.getNodeName();
			
			if (name.equals("credential-segment")) {
				continue;
			}
			
			// only the home content node is kept
			if (name.equals("content-node")) {
				Node uniqueName = node.getAttributes().getNamedItem("uniquename");
				if (uniqueName == null || !uniqueName.getNodeValue().equals("ibm.portal.Home")) {
					continue;
				}
			}	

			parent.appendChild(node);
		}
	return true;
    }    
}
