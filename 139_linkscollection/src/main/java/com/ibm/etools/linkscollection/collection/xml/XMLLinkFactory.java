/*
 * Turns an element's text and attributes into Link objects, one for each non-null source. They are
 * collected in a per-instance LinkArray that getLinks resets at the start of every call. Each link
 * is configured through setAttributes, which subclasses override to change resolution flags.
 * LinkArray is a doubling buffer whose getLinkArray trims the result to the number of stored
 * links.
 */
package com.ibm.etools.linkscollection.collection.xml;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.ILinkFactory;
import com.ibm.etools.linkscollection.collection.IXMLLinkTag;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

import java.util.Vector;

public class XMLLinkFactory implements ILinkFactory{

	protected LinkArray linkTagArray = new LinkArray();
	
	public IGeneralLinkTag[] getLinks (String tagName, LinkTagAttribute[] attributes, String text,
		LinkLocation textLocation) {
		
		linkTagArray.initialize();
		int numOfAttributes=0;
		if (attributes != null){
			numOfAttributes=attributes.length;
		}
		IXMLLinkTag link = null;
		
		// Only null text is skipped. An empty string still yields a link, with an empty attribute
		// name passed to setAttributes and its dynamism decided by LinkRefactorUtil.
		if(text != null ){
			boolean couldBeDynamic = LinkRefactorUtil.checkLinkJSPAll(text);
			link = new Link(tagName, null, text, couldBeDynamic);
			link.setLocation(textLocation);
			linkTagArray.addLink(link);
			setAttributes(tagName, "", (Link)link);
		}
		
		for (int i=0; i<numOfAttributes; i++) {
			// Null entries in the attribute array are skipped; dynamism comes from the attribute
			// itself.
			if ( attributes[i] != null ){
				link = new Link(tagName, attributes[i].name, attributes[i].value, attributes[i].valueCouldBeDynamic);
				link.setLocation(attributes[i].location);
				linkTagArray.addLink(link);
				//set attributes				
				setAttributes(tagName, attributes[i].name, (Link)link);			
			}
		}	  
		
		IGeneralLinkTag[] linktagarray = linkTagArray.getLinkArray();	  
		return linktagarray;	
	}
	
	/**
	 * Default flags: links ignore an HTML base href, resolve against the project root and may be
	 * validated externally.
	 */
	protected void setAttributes(String tagName, String attributeName, Link link) {
		link.setClassLink(false);
		link.setFullpath2WebApp(false);
		link.setIgnoreHTMLBaseHref(true);
		link.setRelative2WebApp(false);
		link.setServletMapping(false);
		link.setUseServerContextRootSensitive(false);
		link.setCodebaseRelative(false);
		link.setAllowExternalValidation(true);
		link.setUseProjectRoot(true);
	}
	
	protected static class LinkArray{
		/**
		 * Reset to 1 by initialize(). It grows by doubling, so it may exceed elementCount, which
		 * counts the filled slots.
		 */
		private int capacity = 1;
		private int	elementCount;
		private IGeneralLinkTag[] linkTagList;
		
		public void initialize(){
			elementCount = 0;
			capacity = 1;
			linkTagList = null;
		}
		
		public void initialize(int initialcapacity){
			elementCount = 0;
			capacity = initialcapacity;
			linkTagList = null;
		}
		
		/**
		 * Returns an empty array when nothing was added, a trimmed copy when the buffer has spare
		 * slots, and otherwise the buffer itself. For example, three addLink calls leave a buffer
		 * of length 4, so a new array of length 3 is returned.
		 */
		public IGeneralLinkTag[] getLinkArray(){
			if(linkTagList == null){
				linkTagList = new IGeneralLinkTag[0];
			}
			else if(linkTagList.length > elementCount){
				IGeneralLinkTag[] oldLinks = linkTagList;
				linkTagList = new IGeneralLinkTag[elementCount];					
				System.arraycopy(oldLinks, 0, linkTagList , 0, elementCount);
			}
			
			return linkTagList;
		}

		/**
		 * Capacity doubles from its current value until everything fits, and each call allocates a
		 * new buffer. Adding 5 links right after initialize() grows capacity through 1, 2, 4 and 8
		 * and leaves elementCount at 5.
		 */
		public void addAllLinks(IGeneralLinkTag[] linkTagsToAdd) {
			IGeneralLinkTag[] oldLinks;
			if(linkTagList == null || linkTagList.length == 0){
				while(linkTagsToAdd.length > capacity){
					capacity = capacity * 2;
				}
				linkTagList = new IGeneralLinkTag[capacity];
				System.arraycopy(linkTagsToAdd, 0, linkTagList, 0, linkTagsToAdd.length);
			}
			else{
				while(elementCount + linkTagsToAdd.length > capacity){
					capacity = capacity * 2;
				}
				oldLinks = linkTagList;
				linkTagList = new IGeneralLinkTag[capacity];
				System.arraycopy(oldLinks, 0, linkTagList, 0, elementCount);
				System.arraycopy(linkTagsToAdd, 0, linkTagList, elementCount, linkTagsToAdd.length);
			}
			
			elementCount += linkTagsToAdd.length;
		}

		/**
		 * Grows the same way as the array version. Each element is cast to IGeneralLinkTag, so any
		 * other element type throws ClassCastException.
		 */
		public void addAllLinks(Vector linkTagsToAdd) {
			IGeneralLinkTag[] oldLinks;
			int size = linkTagsToAdd.size();
			if(linkTagList == null || linkTagList.length == 0){
				while(size > capacity){
					capacity = capacity * 2;
				}
				linkTagList = new IGeneralLinkTag[capacity];
				for(int i = 0; i < size; i++){
					linkTagList[i] = (IGeneralLinkTag)linkTagsToAdd.get(i);
				}
			}
			else{
				while(elementCount + size > capacity){
					capacity = capacity * 2;
				}
				oldLinks = linkTagList;
				linkTagList = new IGeneralLinkTag[capacity];
				System.arraycopy(oldLinks, 0, linkTagList, 0, elementCount);
				for(int i = 0; i < size; i++){
					linkTagList[elementCount + i] = (IGeneralLinkTag)linkTagsToAdd.get(i);
				}
			}
			
			elementCount += size;
		}

		/**
		 * The first link gets a buffer of exactly one slot. Later calls double capacity once
		 * elementCount reaches it: the second link makes capacity 2 and the third makes it 4.
		 */
		public void addLink(IGeneralLinkTag link) {
			if(linkTagList == null || linkTagList.length == 0){
				linkTagList = new IGeneralLinkTag[1];
				linkTagList[0] = link;				
			}
			else{
				while(elementCount >= capacity){
					capacity = capacity * 2;
				}
				IGeneralLinkTag[] oldLinks = linkTagList;
				linkTagList = new IGeneralLinkTag[capacity];
				System.arraycopy(oldLinks, 0, linkTagList, 0, oldLinks.length);
				linkTagList[elementCount] = link;
			}
			
			elementCount++;
		}		
	}
}
