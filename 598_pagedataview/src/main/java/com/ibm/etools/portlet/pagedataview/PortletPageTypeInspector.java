package com.ibm.etools.portlet.pagedataview;

import com.ibm.etools.webtools.pagedatamodel.api.IPageTypeInspector;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Page type inspector for portlet pages
 * 
 */
public class PortletPageTypeInspector implements IPageTypeInspector {
	
	// The URI used to recognize the JSR 168 Portlet Taglib
	private static final String JSR_PORTLET_TAGLIB_URI = IPortletConstants.JSR1_0_PORTLET_TAGLIB_URI;

	// The URI used to recognize the JSR 286 Portlet Taglib
	private static final String JSR286_PORTLET_TAGLIB_URI = IPortletConstants.JSR2_0_PORTLET_TAGLIB_URI;

	// The URI used to recognize the IBM Portlet Taglib
	private static final String IBM_PORTLET_TAGLIB_URI = "/portlet.tld"; //$NON-NLS-1$

	public static final String PAGE_TYPE_PORTLET = "PORTLET"; //$NON-NLS-1$

	public static final String PAGE_TYPE_IBM_PORTLET = "IBM_PORTLET"; //$NON-NLS-1$
	
	/**
	 * Determine the portlet page type from the taglib directives or,
	 * if there are none, from the xmlns:portlet attribute of div tags
	 */
	public String getPageType(Document document) {
		// The first directive whose uri matches wins; IBM is checked before the JSR URIs within
		// each directive.
		NodeList tags = document.getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
        for ( int i = 0; i < tags.getLength(); i++ )
        {
            Node tag = tags.item(i);
            NamedNodeMap nnp = tag.getAttributes();
            Node node = nnp.getNamedItem("uri");
            // Directives without a uri attribute are skipped.
            if (node == null) {
            	continue;
            }
            if (node.getNodeValue().endsWith(IBM_PORTLET_TAGLIB_URI)) { 
            	return PAGE_TYPE_IBM_PORTLET;
            }
            if (node.getNodeValue().endsWith(JSR_PORTLET_TAGLIB_URI) ||node.getNodeValue().endsWith(JSR286_PORTLET_TAGLIB_URI)){ //$NON-NLS-1$  
            	return PAGE_TYPE_PORTLET;
            }
            }
        // The div fallback is used only when the page has no taglib directives; directives that
        // match nothing give null.
        if(tags != null && tags.getLength() <=0) {
        	NodeList divTags = document.getElementsByTagName("div"); //$NON-NLS-1$
        	if(divTags != null){
        		for ( int i = 0; i < divTags.getLength(); i++ ){
					Node div = divTags.item(i);
					NamedNodeMap nnp = div.getAttributes();
					if(nnp != null){
						Node node = nnp.getNamedItem("xmlns:portlet"); //$NON-NLS-1$
						if(node != null){
							// The same suffix rules as for directives apply to the xmlns:portlet
							// attribute of div tags.
							if(node.getNodeValue().endsWith(IBM_PORTLET_TAGLIB_URI)) { 
				            	return PAGE_TYPE_IBM_PORTLET;
				            }
				            if(node.getNodeValue().endsWith(JSR_PORTLET_TAGLIB_URI) || node.getNodeValue().endsWith(JSR286_PORTLET_TAGLIB_URI)){   
				            	return PAGE_TYPE_PORTLET;
				            }
						}
					}
				}
        	}
        }
        return null;
	}

	/**
	 * The viewer does not have to be exclusive so the method is a trivial
	 * implementation returning false;
	 */
	public boolean isExclusive(short operationType) {
		return false;
	}
	
	
}
