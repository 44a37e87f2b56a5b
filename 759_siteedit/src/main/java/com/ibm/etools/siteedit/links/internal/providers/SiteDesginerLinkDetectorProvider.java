/*
 * Finds site navigation tags in a page's DOM model and turns their spec and img attributes into
 * link objects. detectLinks first calls parseTagLib, which looks for a taglib directive with the
 * site-edit URI and records its prefix in instance fields. If the directive is found,
 * detectLinksWithTaglib matches elements by that prefix plus fixed local names. Otherwise
 * detectLinksWithoutTaglib matches the fixed "siteedit:" names listed in nameAttributeMap. Because
 * the two fields are shared, parseTagLib must run before detectLinksWithTaglib within the same
 * call.
 */
package com.ibm.etools.siteedit.links.internal.providers;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.services.providers.ILinkDetectorProvider;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.javaee.taglib.HTMLTaglibDirectiveUtil;
import com.ibm.etools.references.web.javaee.taglib.TaglibDirective;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class SiteDesginerLinkDetectorProvider extends AbstractWebProvider implements ILinkDetectorProvider {

  /**
   * A taglib directive whose URI equals this value switches detection to the prefix-based path.
   */
  static final String SITEEDIT_TAGLIB = "http://www.ibm.com/siteedit/sitelib"; //$NON-NLS-1$
	/**
	 * These fixed tag names are used only when no matching directive is found; they are the keys
	 * of nameAttributeMap.
	 */
	static final String SITENAV_TAG_NAVBAR ="siteedit:navbar"; //$NON-NLS-1$
	static final String SITENAV_TAG_NAVTRAIL = "siteedit:navtrail"; //$NON-NLS-1$
	static final String SITENAV_TAG_SITEMAP = "siteedit:sitemap"; //$NON-NLS-1$
	static final String SITENAV_TAG_NAVTAB = "siteedit:navtab"; //$NON-NLS-1$
	static final String SITENAV_ATTRIB_SPEC ="spec"; //$NON-NLS-1$
	static final String SITENAV_ATTRIB_IMG ="img"; //$NON-NLS-1$

	/**
	 * Written by parseTagLib and read by detectLinks. It is reset at the start of each detectLinks
	 * call.
	 */
	private boolean isTaglibDirectivePresent = false;
	/**
	 * Holds the declared prefix with a colon appended. For example, a directive with prefix "sn"
	 * stores "sn:", which detectLinksWithTaglib joins to local names such as "navbar".
	 */
	private String prefixInTaglib = null;
	/**
	 * Maps each fixed tag name to the attributes that become links. Only navtab lists img in
	 * addition to spec.
	 */
	private static HashMap<String, String[]> nameAttributeMap = new HashMap<String, String[]>();
	
	static
	{
		nameAttributeMap.put(SITENAV_TAG_NAVBAR, new String[]{SITENAV_ATTRIB_SPEC});
		nameAttributeMap.put(SITENAV_TAG_NAVTRAIL, new String[]{SITENAV_ATTRIB_SPEC});
		nameAttributeMap.put(SITENAV_TAG_SITEMAP, new String[]{SITENAV_ATTRIB_SPEC});
		nameAttributeMap.put(SITENAV_TAG_NAVTAB, new String[]{SITENAV_ATTRIB_SPEC,SITENAV_ATTRIB_IMG});

	}
	
	public SiteDesginerLinkDetectorProvider() {
		super();
	}
    
	/**
	 * @see ILinkDetectorProvider#detectLinks(ReferenceElementFactory, SharedModel, Set)
	 */
	public List<ILink> detectLinks(ReferenceElementFactory factory, SharedModel sharedModel, Set<IResolvedReference> incomingReferences)
	{
		   // If the shared model is not an IDOMModel, model stays null and parsing is skipped. The
		   // call then falls to the path without a taglib, which returns an empty list.
		   IDOMModel model = null;
		   if(sharedModel.getSharedModel() instanceof IDOMModel)
		    {
			   model =  (IDOMModel)sharedModel.getSharedModel();
		    }
		    
		    // The reset is needed because the same provider instance serves many calls, and a
		    // stale true would select the wrong path.
		    isTaglibDirectivePresent = false;
		    if(model != null) { parseTagLib(model); }
		    
		    if(isTaglibDirectivePresent)
		    {
		    	return detectLinksWithTaglib(factory, sharedModel, incomingReferences);
		    }
		    else
		    {
		    	return detectLinksWithoutTaglib(factory, sharedModel, incomingReferences);
		    }
		
	}
	
	private List<ILink> detectLinksWithoutTaglib(ReferenceElementFactory factory, SharedModel sharedModel, Set<IResolvedReference> incomingReferences)
	{
		List<ILink> links = new ArrayList<ILink>();
		//check if the shared model is DOM Model
	    if (sharedModel.getSharedModel() instanceof IDOMModel) {
	      // Get the Model
	      IDOMModel model = (IDOMModel) sharedModel.getSharedModel();
	    
		    IDOMDocument document = model.getDocument();
	        NodeIterator	iter = ((DocumentTraversal) document).createNodeIterator(document, NodeFilter.SHOW_ELEMENT, null, false);
	        for (Node n = iter.nextNode(); n != null; n = iter.nextNode()) 
	        {
	        	String nName = n.getNodeName();
	        	if (null != nName) {
	        		// The lookup returns null for any element other than the four fixed tags, so
	        		// those elements are skipped.
	        		String[] attributes =  nameAttributeMap.get(nName);
	        		if(attributes != null)
	        		{
	        			IDOMElement domElement = (IDOMElement)n;
	        			if (null != attributes && attributes.length != 0) {
	    					NamedNodeMap attributeNodes = n.getAttributes();
	    					int length = attributeNodes.getLength();
	    					// All attributes of a matched element are scanned and compared
	    					// case-insensitively, so an attribute written "SPEC" still matches
	    					// "spec".
	    					for (int i = 0; i < length; i++) {
	    						Node item = attributeNodes.item(i);
	    						// name stays null, so links from this path have no link name,
	    						// unlike the taglib path, which passes the element name.
	    						String name = null;
	    						String attName = item.getNodeName();
	    						for (String attribute : attributes) {
	    							if (attName.compareToIgnoreCase(attribute) == 0) {
	    								String linkType = getLinkType(nName, attName);
	    	    						IDOMAttr attr = (IDOMAttr) item;
	    								ILink webLink =AbstractWebProvider.createLink(factory, domElement, attr, linkType, name);
	    	    						// Only spec links get the subparse and isSiteLink
	    	    						// parameters; an img link on navtab is added without them.
	    	    						if (attribute.equals(SITENAV_ATTRIB_SPEC)) {
	    	    							factory.addParam(webLink, "subparse", "true"); //$NON-NLS-1$ //$NON-NLS-2$
	    	    							factory.addParam(webLink, "isSiteLink", "true"); //$NON-NLS-1$ //$NON-NLS-2$
	    	    						}
	    	    						links.add(webLink);
	    								// Stops at the first configured attribute that matches, so
	    								// one attribute node yields at most one link.
	    								break;
	    							}
	    						}
	    					}
	    	        	}
	    		}
	        }
	        }
	       return links;
	    }
		    else
		    {
		    	return links;
		    }
	  }
	
	/**
	 * This path is reached only when parseTagLib found a directive, and that requires an
	 * IDOMModel, so the cast below holds.
	 */
	private List<ILink> detectLinksWithTaglib(ReferenceElementFactory factory, SharedModel sharedModel, Set<IResolvedReference> incomingReferences)
	{
		List<ILink> links = new ArrayList<ILink>();
	    // prefixInTaglib was set in the same run that set the directive flag, so the prefix is
	    // non-null on this path.
	    String siteDesignerPrefix = null; 
    	if(prefixInTaglib != null)
	    {
	    	siteDesignerPrefix = prefixInTaglib;
	    }
	    
	    IDOMModel model = (IDOMModel) sharedModel.getSharedModel();
	    IDOMDocument document = model.getDocument();
        NodeIterator	iter = ((DocumentTraversal) document).createNodeIterator(document, NodeFilter.SHOW_ELEMENT, null, false);
        for (Node n = iter.nextNode(); n != null; n = iter.nextNode()) 
        {
        	String nodeName = n.getNodeName();
        	if (null != nodeName ) {
        		IDOMElement domElement = (IDOMElement)n;
	        	// With prefix "sn:", this matches exactly "sn:navbar", "sn:navtrail" or
	        	// "sn:sitemap". The comparison is case-sensitive.
	        	if(new StringBuilder(String.valueOf(siteDesignerPrefix)).append("navbar").toString().equals(nodeName) || //$NON-NLS-1$
	        	   new StringBuilder(String.valueOf(siteDesignerPrefix)).append("navtrail").toString().equals(nodeName) || //$NON-NLS-1$
	        	   new StringBuilder(String.valueOf(siteDesignerPrefix)).append("sitemap").toString().equals(nodeName)) //$NON-NLS-1$
	        	{
	        		// An element without a spec attribute produces no link.
	        		IDOMAttr value = (IDOMAttr)(domElement.getAttributeNode(SITENAV_ATTRIB_SPEC));
	        		if(value != null)
	        		{
	        			ILink siteLink = AbstractWebProvider.createLink(factory, domElement, value /* SourceNode */, "web.commonlink", nodeName /* link name */); //$NON-NLS-1$
						factory.addParam(siteLink, "subparse", "true"); //$NON-NLS-1$ //$NON-NLS-2$
						factory.addParam(siteLink, "isSiteLink", "true"); //$NON-NLS-1$ //$NON-NLS-2$
	        			links.add(siteLink);
	        		}
	        	}
	        	else if(new StringBuilder(String.valueOf(siteDesignerPrefix)).append("navtab").toString().equals(nodeName)) //$NON-NLS-1$
	        	{	       		
	        		// img and spec are handled independently, so one navtab element can yield
	        		// zero, one or two links.
	        		IDOMAttr img = (IDOMAttr)(domElement.getAttributeNode(SITENAV_ATTRIB_IMG));
	        		IDOMAttr spec = (IDOMAttr)(domElement.getAttributeNode(SITENAV_ATTRIB_SPEC));
	        		if(img != null)
	        		{
	        			String valueName = img.getValue();
	        			// The img value is linked only when it ends in .jsp, .jspf or .jsf
	        			// (case-sensitive), and no site parameters are added to it.
	        			if(valueName.endsWith(".jsp") || valueName.endsWith(".jspf") || valueName.endsWith(".jsf"))
	        			{
		        			ILink siteLink = AbstractWebProvider.createLink(factory, domElement, img /* SourceNode */, "web.commonlink", nodeName /* link name */); //$NON-NLS-1$
		        			links.add(siteLink);
	        			}
	        		}
	        		if(spec != null)
	        		{
    					ILink siteLink = AbstractWebProvider.createLink(factory, domElement, spec /*SourceNode*/,"web.commonlink", nodeName /* link name */); //$NON-NLS-1$
    					factory.addParam(siteLink, "subparse", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    					factory.addParam(siteLink, "isSiteLink", "true"); //$NON-NLS-1$ //$NON-NLS-2$

	        			links.add(siteLink);
	        		}
	        	}	
        	}
        }
        return links;	
	}
	
	private void parseTagLib(IDOMModel model)
	{
		// Get the taglib directives
		List<TaglibDirective> tagLibDirectiveEx = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
		
		// The loop does not stop at a match, so when several directives use the site-edit URI, the
		// last one's prefix is kept.
		for (TaglibDirective taglibDirective : tagLibDirectiveEx) {
			if (SITEEDIT_TAGLIB.equals(taglibDirective.getURI())) {
				// Appending the colon lets the prefix be joined directly to local names when
				// building tag names.
				prefixInTaglib = taglibDirective.getPrefix().concat(":"); //$NON-NLS-1$
				isTaglibDirectivePresent = true;
			}
		}
	}
	  
	  /**
	   * Returns "web.commonlink" whatever the arguments are, the same type the taglib path passes
	   * to createLink.
	   */
	  private String getLinkType(String nodeName, String attName) {
		  String linkType = "web.commonlink"; //$NON-NLS-1$
		  return linkType;
	  }

}
