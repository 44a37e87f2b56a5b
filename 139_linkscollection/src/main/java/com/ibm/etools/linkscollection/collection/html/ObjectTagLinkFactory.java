/*
 * Gathers links from a tag's attributes by running several kinds of attribute in turn into the
 * inherited linkTagArray. Style attributes come first, then ten mouse and key event handlers
 * parsed by a JavaScriptLinkInHTMLFactory, then usemap handled by a JSPLinkFactory. Last come
 * classid, data and archive values tied to codebase information. The combined links go through
 * sortByLocation before they are returned.
 */
package com.ibm.etools.linkscollection.collection.html;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.xmljsp.JSPLinkFactory;
import com.ibm.etools.linkscollection.linksmodel.CodebaseInfo;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

public class ObjectTagLinkFactory extends AbstractMultiLinkFactory {
	
	private JavaScriptLinkInHTMLFactory javaScriptLinkFactory;
	private JSPLinkFactory jspLinkFactory;
	
	public ObjectTagLinkFactory(){
		javaScriptLinkFactory = new JavaScriptLinkInHTMLFactory();
		jspLinkFactory = new JSPLinkFactory();
	}

	
	/**
	 * The event attributes are passed with null text, so the delegate only runs its attribute
	 * checks on them.
	 */
	protected IGeneralLinkTag[] processEventAttr(String tagName, LinkTagAttribute[] attributes){
		LinkTagAttribute[] events = getAttributes(new String[]{
			"onclick", "ondblclick", "onmousedown", "onmouseup",
			"onmouseover", "onmousemove", "onmouseout",	"onkeypress", "onkeydown", "onkeyup",
		}, attributes);
		
		// When getAttributes yields null, an empty array is returned without calling the delegate.
		if(events!=null){
			return javaScriptLinkFactory.getLinks(tagName, events, null, null);
		}
		return new IGeneralLinkTag[0];
	}
	
	
	protected IGeneralLinkTag[] processNomalAttr(String tagName, LinkTagAttribute[] attributes){
		
		LinkTagAttribute[] attrs = getAttributes(new String[]{
			"usemap"
		}, attributes);
		
		if(attrs!=null){
			return jspLinkFactory.getLinks(tagName, attrs, null, null);
		}
		return new IGeneralLinkTag[0];
	}
	
	
	public IGeneralLinkTag[] getLinks (String tagName, LinkTagAttribute[] attributes, String text,
			LinkLocation textLocation) {
		
		linkTagArray.initialize();
		int numOfAttributes=0;
		if (attributes != null) numOfAttributes = attributes.length;
		
		// With no attributes there is nothing to scan, so an empty array is returned; text and
		// textLocation are never used here.
		if(numOfAttributes==0) return new IGeneralLinkTag[0];
		
		//	style
		IGeneralLinkTag[] styleLinks = processStyleAttr(tagName, attributes);
		linkTagArray.addAllLinks(styleLinks);
		
		//	event
		IGeneralLinkTag[] eventLinks = processEventAttr(tagName, attributes);
		linkTagArray.addAllLinks(eventLinks);
		
		//	usemap
		IGeneralLinkTag[] normalLinks = processNomalAttr(tagName, attributes);
		linkTagArray.addAllLinks(normalLinks);
		
		
		//	codebase based
		CodebaseInfo cb = getCodebaseInfo(attributes);
		// classid and data are picked out and handled against the codebase info read from all
		// attributes.
		LinkTagAttribute[] codeAttrs = getAttributes(new String[]{"classid", "data"}, attributes);
		processCodebasedAttrs(tagName, codeAttrs, cb);
		processArchiveAttrs(tagName, attributes, " ", cb);
		
		IGeneralLinkTag[] linkTags = linkTagArray.getLinkArray();
		sortByLocation(linkTags);
		
		return linkTags;
	}

}
