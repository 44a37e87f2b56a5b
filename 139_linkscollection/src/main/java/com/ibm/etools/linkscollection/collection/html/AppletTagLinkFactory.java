package com.ibm.etools.linkscollection.collection.html;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.linksmodel.CodebaseInfo;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

/**
 * A <code>AppletTagLinkFactory</code> object creates a Link object for each attribute that has significant
 * link information and adds it to the <code>LinkTagArray</code> object. The links collected
 * for the attributes of an <code>&lt;APPLET&gt;</code> element are returned sorted by location.
 *
 * The following attributes that have link information are supported:
 *
 * (1) style information
 * (2) codebase information
 *     (a) code
 *     (b) archive
 */
public class AppletTagLinkFactory extends AbstractMultiLinkFactory {	
	/**
	 * @param tagName the tag name of the element that has attributes.
	 * @param attributes LinkTagAttribute objects.
	 * @param text the tag content, if any, of the element that has attributes.
	 * @param textLocation the location of the tag content, if it exists.
	 */
	public IGeneralLinkTag[] getLinks(String tagName, LinkTagAttribute[] attributes, String text, LinkLocation textLocation) {
		// The shared link array is reset on every call, so one factory must not be used for two
		// elements at once.
		linkTagArray.initialize();
		int numOfAttributes = 0;
		if (attributes != null) {
			numOfAttributes = attributes.length;
		}
		if (numOfAttributes == 0) {
			return new IGeneralLinkTag[0];
		}
		
		// process any style attributes	
		IGeneralLinkTag[] styleLinks = processStyleAttr(tagName, attributes);
		// Style links are added first, but the final sort orders all links by location.
		linkTagArray.addAllLinks(styleLinks);
		
		CodebaseInfo cb = getCodebaseInfo(attributes);
				
		// process a code attribute
		LinkTagAttribute[] codeAttrs = getAttributes(new String[] {"code"}, attributes); //$NON-NLS-1$
		processCodebasedAttrs(tagName, codeAttrs, cb);
		
		// process any archive attributes
		processArchiveAttrs(tagName, attributes, ",", cb); //$NON-NLS-1$
		
		IGeneralLinkTag[] linkTags = linkTagArray.getLinkArray();
		sortByLocation(linkTags);
		
		return linkTags;
	}
}
