/*
 * Scans a portlet deployment descriptor model and returns the links that the references framework
 * tracks for it. detectLinks first adds a link for the file itself, then walks every element of
 * the shared DOM in document order. For portlet, filter, event-definition and portlet-app elements
 * it creates a link from that element to a child naming a Java class or resource bundle. Each link
 * type comes from PortletXMLConstants, and the trimmed text of a name child labels the link where
 * one applies.
 */
package com.ibm.etools.portlet.validation.references.internal.providers.detectors;

import com.ibm.etools.portlet.validation.references.internal.PortletXMLConstants;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.services.providers.ILinkDetectorProvider;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.AbstractWebProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

public class PortletXMLLinkDetector implements ILinkDetectorProvider {


    /**
     * Works on the DOM of the model held by SharedModel; incomingReferences is not read. The
     * returned list always holds at least the self link, even for a document with no matching
     * elements.
     */
    public List<ILink> detectLinks(
                ReferenceElementFactory factory, SharedModel sharedModel,
                Set<IResolvedReference> incomingReferences){
        List<ILink> links = new ArrayList<ILink>();

        // add link to myself
        links.add(factory.createLink(PortletXMLConstants.TYPE_PORTLET_XML_FILELINK, null, null, TextRange.EMPTY,
                    null, TextRange.EMPTY, true));
        // The cast assumes the shared model is an IDOMModel; any other model type fails here with
        // ClassCastException.
        IDOMModel model = (IDOMModel) sharedModel.getSharedModel(); 
        IDOMDocument document = model.getDocument();
          
        // SHOW_ELEMENT limits the walk to element nodes, and nextNode visits them depth first in
        // document order, so matching elements are found at any nesting level, not only under the
        // root.
        TreeWalker iter = ((DocumentTraversal) document).createTreeWalker(document,NodeFilter.SHOW_ELEMENT, null, false);
        
        Node n = iter.nextNode();
        while(n != null) {
            String nodeName = n.getNodeName();
            // Element names are compared ignoring case; the four checks are separate if
            // statements, but a node name can match only one of them.
            if(nodeName.equalsIgnoreCase("portlet")) { //$NON-NLS-1$
                // found a portlet entry
                NodeList childNodes = n.getChildNodes();
                // The portlet-name text labels the portlet class link, so a name of " MyPortlet "
                // yields a link named "MyPortlet"; when getTextContent returns null, null is
                // passed as the name.
                Node portletName = AbstractWebProvider.getNode(childNodes, "portlet-name"); //$NON-NLS-1$
                String name = AbstractWebProvider.getTextContent((IDOMElement) portletName);
                if(name != null) {
                    name = name.trim();
                }

                // portlet class
                Node portletClass = AbstractWebProvider.getNode(childNodes, "portlet-class"); //$NON-NLS-1$

                // A portlet without a portlet-class child gets no class link, but its
                // resource-bundle and preferences validator children are still checked.
                if(portletClass != null) {
                    ILink linkToAdd = AbstractWebProvider.createLink(factory,
                                (IDOMElement) n,
                                (IDOMElement) portletClass,
                                PortletXMLConstants.TYPE_PORTLET_CLASS_RESOURCE,
                                name);
                    links.add(linkToAdd);
                }

                // resource-bundle
                Node resourceBundle = AbstractWebProvider.getNode(childNodes, "resource-bundle"); //$NON-NLS-1$
                if(resourceBundle != null) {
                    ILink linkToAdd = AbstractWebProvider.createLink(factory,
                                (IDOMElement) n,
                                (IDOMElement) resourceBundle,
                                PortletXMLConstants.TYPE_PORTLET_RESOURCE_BUNDLE_RESOURCE,
                                null);
                    links.add(linkToAdd);
                }                
                
                // The preferences-validator element sits inside portlet-preferences, so it is
                // looked up one level deeper and only when that container exists.
                Node portletPreferences = AbstractWebProvider.getNode(childNodes, "portlet-preferences"); //$NON-NLS-1$
                if(portletPreferences != null) {
                    // validator class
                    Node preferencesValidatorClass = AbstractWebProvider.getNode(portletPreferences.getChildNodes(),
                                "preferences-validator"); //$NON-NLS-1$
                    if(preferencesValidatorClass != null) {
                        ILink linkToAdd = AbstractWebProvider.createLink(factory,
                                    (IDOMElement) n,
                                    (IDOMElement) preferencesValidatorClass,
                                    PortletXMLConstants.TYPE_PORTLET_PREFERENCE_VALIDATOR_CLASS_RESOURCE,
                                    null);
                        links.add(linkToAdd);
                    }
                    
                }
            }
            
            // For filter elements the trimmed filter-name text labels the link to the filter-class
            // child.
            if(nodeName.equalsIgnoreCase("filter")) {
                Node filterName  = AbstractWebProvider.getNode(n.getChildNodes(), "filter-name"); //$NON-NLS-1$
                String filter = AbstractWebProvider.getTextContent((IDOMElement) filterName);
                if(filter != null) {
                    filter = filter.trim();
                }
                
                Node filterClass = AbstractWebProvider.getNode(n.getChildNodes(), "filter-class"); //$NON-NLS-1$
                if(filterClass != null) {
                    ILink linkToAdd = AbstractWebProvider.createLink(factory,
                                (IDOMElement) n,
                                (IDOMElement) filterClass,
                                PortletXMLConstants.TYPE_PORTLET_FILTER_CLASS_LINK,
                                filter);
                    links.add(linkToAdd);
                }
                
            }
            
            
            if(nodeName.equalsIgnoreCase("event-definition")) { //$NON-NLS-1$
                Node qname = AbstractWebProvider.getNode(n.getChildNodes(), "qname"); //$NON-NLS-1$
                
                // Falls back to a name child when there is no qname child, so either form of event
                // name can label the value-type link.
                if(qname == null) {
                    qname = AbstractWebProvider.getNode(n.getChildNodes(), "name"); //$NON-NLS-1$
                }
                String name = AbstractWebProvider.getTextContent((IDOMElement) qname);
                if(name != null) {
                    name = name.trim();
                }
                
                Node valueType = AbstractWebProvider.getNode(n.getChildNodes(), "value-type"); //$NON-NLS-1$
                if(valueType != null) {
                    ILink linkToAdd = AbstractWebProvider.createLink(factory,
                                (IDOMElement) n,
                                (IDOMElement) valueType,
                                PortletXMLConstants.TYPE_PORTLET_EVENT_CLASS_LINK,
                                name);
                    links.add(linkToAdd);
                }
                
            }
            
            
            // An application-level resource-bundle gives the same link type as a per-portlet one,
            // anchored at the portlet-app element instead.
            if(nodeName.equalsIgnoreCase("portlet-app")) { //$NON-NLS-1$
                Node resourceBundle = AbstractWebProvider.getNode(n.getChildNodes(), "resource-bundle"); //$NON-NLS-1$
                if(resourceBundle != null) {
                    ILink linkToAdd = AbstractWebProvider.createLink(factory,
                                (IDOMElement) n,
                                (IDOMElement) resourceBundle,
                                PortletXMLConstants.TYPE_PORTLET_RESOURCE_BUNDLE_RESOURCE,
                                null);
                    links.add(linkToAdd);
                }
                
            }
            
            // Advancing at the end of every pass keeps the walk going whichever branch matched;
            // the loop ends when nextNode returns null after the last element.
            n = iter.nextNode();
        }
        
        
        return links;
    }

}
