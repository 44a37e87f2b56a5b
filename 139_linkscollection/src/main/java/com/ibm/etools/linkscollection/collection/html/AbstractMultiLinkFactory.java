package com.ibm.etools.linkscollection.collection.html;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.linksmodel.CodebaseInfo;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linkscollection.util.LineLocator;
import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.wst.sse.ui.internal.util.Sorter;

/**
 * Abstract HTML LinkFactory class.
 * This is the super class of tags such as <code>APPLET</code>
 * which need to support multi-reference links and codebase information.
 */
public abstract class AbstractMultiLinkFactory extends HTMLLinkFactory {

	protected static final String ARCHIVE = "archive"; //$NON-NLS-1$
	
	protected CSSLinkInHTMLFactory cssLinkFactory = new CSSLinkInHTMLFactory();

	/**
	 * Construct an <code>AbstractMultiLinkFactory</code> object.
	 */
	protected AbstractMultiLinkFactory() {
		super();
	}	
	
	/**
	 * Return the <code>IGeneralLinkTag</code> array from the attibute string for CSS.
	 *
	 * @param tagName tag name of an element.
	 * @param attributes the value and the location of the attributes of the element.
	 * @return links tagName and attribute name containing CSS
	 */
	protected IGeneralLinkTag[] processStyleAttr(String tagName, LinkTagAttribute[] attributes) {
		LinkTagAttribute[] style = getAttributes(new String[] {"style"}, attributes); //$NON-NLS-1$
		if (style != null) {
			return cssLinkFactory.getLinks(tagName, style, null, null);
		}
		else {
			return new IGeneralLinkTag[0];
		}			
	}

	/**
	 * Gets non-null CodebaseInfo object with possibly valid codebase and location information.
	 * 
	 * @param attributes array of LinkTagAttribute objects
	 * @return non-null CodebaseInfo object
	 */
	protected CodebaseInfo getCodebaseInfo(LinkTagAttribute[] attributes) {
		LinkTagAttribute[] codebaseAttr = getAttributes(new String[] {"codebase"}, attributes); //$NON-NLS-1$
		// With no codebase attribute the info gets an empty codebase and a null location; only the
		// first codebase attribute is used.
		String codeBaseValue = (codebaseAttr != null ? codebaseAttr[0].value : ""); //$NON-NLS-1$
		LinkLocation codeBaseLoc = (codebaseAttr != null ? codebaseAttr[0].location : null);
		
		CodebaseInfo cb = new CodebaseInfo();
		cb.setCodebase(codeBaseValue);
		cb.setLoc(codeBaseLoc);
		return cb;
	}	
	
	/**
	 * Process possible codebase-based values of attributes. Link tags will be added to linkTagArray
	 * if valid attribute values are found.
	 * 
	 * @param tagName tag name
	 * @param codeAttrs array of LinkTagAttribute objects for attributes that have a codebase-based value
	 * @param cb non-null CodebaseInfo object
	 */
	protected void processCodebasedAttrs(String tagName, LinkTagAttribute[] codeAttrs, CodebaseInfo cb) {
		// process a code attribute
		int linkTagAttrSize = (codeAttrs != null ? codeAttrs.length : 0);
		for (int i = 0; i < linkTagAttrSize; i++) {
			LinkTagAttribute linkTagAttr = (LinkTagAttribute) codeAttrs[i];
			String codeValue = linkTagAttr.value;
			LinkLocation codeLoc = linkTagAttr.location;
			
			// Empty code values produce no link.
			if (codeValue.length() > 0) {
				
				Link link = new Link(tagName, linkTagAttr.name, codeValue, 
						linkTagAttr.valueCouldBeDynamic);
				link.setLocation(codeLoc);
				link.setCodebaseInfo(cb);
				linkTagArray.addLink(link);
				setAttributes(tagName, linkTagAttr.name, link);
			}
		}
	}	
	
	/**
	 * Process <code>archive</code> attributes.  Link tags will be added to linkTagArray
	 * if valid <code>archive</code> attribute values are found.
	 * 
	 * @param tagName tag name
	 * @param attributes array of LinkTagAttribute objects
	 * @param separator token separator to be used to split any values into individual tokens
	 * @param cb a non-null CodebaseInfo object
	 */		
	protected void processArchiveAttrs (String tagName, LinkTagAttribute[] attributes, String separator, CodebaseInfo cb) {
		// process any archive attributes
		LinkTagAttribute[] archiveAttr = getAttributes(new String[] {ARCHIVE}, attributes);
		Vector arcLinks = null;
		if (archiveAttr != null){
			// Only the first archive attribute is split; later ones are ignored.
			arcLinks = splitAttribute(archiveAttr[0], separator);
		}
		if (arcLinks != null){			
			Enumeration en = ((Vector)arcLinks).elements();
			while (en.hasMoreElements()){
				LinkTagAttribute linkTagAttr = (LinkTagAttribute)en.nextElement();
				Link link = new Link(tagName, linkTagAttr.name, linkTagAttr.value, 
						linkTagAttr.valueCouldBeDynamic);
				link.setLocation(linkTagAttr.location);
				link.setCodebaseInfo(cb);
				linkTagArray.addLink(link);
				setAttributes(tagName, linkTagAttr.name, link);
			}
		}
	}

	/**
	 * Return the array of LinkTagAttribute objects that have the specified attribute names.
	 *
	 * @param attributeNames an array of String objects that specify attribute names.
	 * @param attributes array containing LinkTagAttribute objects parsed from the
	 *     element containing the attributes specified by <code>attributeNames</code>.
	 * @return an array of LinkTagAttribute objects that have the specified attribute names.
	 */
	protected LinkTagAttribute[] getAttributes(String[] attributeNames, LinkTagAttribute[] attributes) {		
		LinkTagAttribute[] retAttr = null;
		// A null attributes array throws here; callers check for it first.
		int attrLen = attributes.length;
		if (attrLen == 0) {
			return null;
		}
		ArrayList vec = new ArrayList(attrLen);
		for (int i = 0; i < attrLen; i++) {
			String attrName = attributes[i].name;
			if (inStrings(attrName, attributeNames)) {
				vec.add(attributes[i]);
			}
		}
		int vecSize = vec.size();
		if (vecSize == 0) {
			// Returns null rather than an empty array when no names match, so callers test for
			// null.
			return null;
		}
		retAttr = new LinkTagAttribute[vecSize];
		for (int i = 0; i < vecSize; i++) {
			retAttr[i] = (LinkTagAttribute)vec.get(i);
		}
		return retAttr;
	}

	/**
	 * Split the value <code>linkTagAttr.value</code> of <code>LinkTagAttribute linkTagAttr</code> based on
	 * the specified separator and create a Vector object that holds a LinkTagAttribute object for
	 * each split token.
	 *
	 * @param linkTagAttr A LinkTagAttribute object that has a valid text as its value.
	 * @param separator The separator to split the text.
	 * @return Vector object that holds a LinkTagAttribute object for each split token.
	 */
	protected Vector splitAttribute(LinkTagAttribute linkTagAttr, String separator) {
		String wholeAttr = linkTagAttr.value;
		LinkLocation wholeLoc = linkTagAttr.location;
		LineLocator lineLocator = new LineLocator(wholeAttr);
		lineLocator.initialize();
		
		// offset of each token within the attribute value
		int valueOffset = 0;
		StringTokenizer tokenizer = new StringTokenizer(wholeAttr, separator, false);
		Vector vec = new Vector();
		while (tokenizer.hasMoreTokens()) {
			String value = (String)tokenizer.nextToken();
			// Searching from the end of the previous token keeps repeated names at their own
			// positions, e.g. "a.jar,a.jar" gives offsets 0 and 6.
			valueOffset = wholeAttr.indexOf(value, valueOffset);
			int attrColStart = wholeLoc.getColumnStart() + valueOffset;
			int colEnd = attrColStart + value.length() - 1;
			// Tokens in a value spanning several lines get the attribute's line plus the line
			// within the value.
			int line = wholeLoc.getLineOffset() + lineLocator.getLineOfOffset(valueOffset);
			LinkLocation location = new LinkLocation(line, attrColStart, colEnd);
			boolean valueCouldBeDynamic = LinkRefactorUtil.checkLinkJSPExpression(value) || LinkRefactorUtil.checkLinkJSPScriptlets(value) || LinkRefactorUtil.checkLinkJSPDeclarations(value);
			LinkTagAttribute attribute = new LinkTagAttribute(linkTagAttr.name, value, valueCouldBeDynamic, location);
			vec.add(attribute);		
			valueOffset += value.length();
		}
		return vec;
	}
	
	/**
	 * Check if the specified target is a member of the set of strings <code>strings</code>.
	 *
	 * @param target the target string to check.
	 * @param strings a set of strings to search for the target.
	 * @return true if the given target is a member of the set of strings, otherwise false.
	 */
	protected boolean inStrings(String target, String[] strings) {
		if (target == null) {
			return false;
		}
		int len = strings.length;
		for (int i = 0; i < len; i++) {
			String s = strings[i];
			if (s != null)
				if (s.compareToIgnoreCase(target) == 0) {
					return true;
				}
		}
		return false;		
	}	

	/**
	 * Sort LinkTag objects based on their startOffset.
	 *
	 * @param links an array of Link objects are to be sorted
	 */
	protected void sortByLocation (IGeneralLinkTag[] links) {
		if (links.length == 0) {
			return;
		}
		
		Sorter sorter = new Sorter (){
			public boolean compare(Object o1, Object o2){
				// Sorting uses only the column start, so ordering assumes the offsets are absolute
				// in the document rather than per line.
				int i1 = ((Link)o1).getLocation().getColumnStart();
				int i2 = ((Link)o2).getLocation().getColumnStart();
				if (i1 < i2){
					return true;
				}
				return false;			
				}
			};
		Object[] sortedLinks = sorter.sort(links);
		// Sorts in place by copying the result back into the caller's array.
		System.arraycopy(sortedLinks, 0, links, 0, sortedLinks.length);
	}
	
	/**
	 * It's not clear that all of these settings are valid for every Link.
	 * This default implementation wil suffice for the time being.
	 *
	 * @param tagName the tag name.
	 * @param attributeName the attribute name, if any of Link links.
	 * @param link a non-null Link object
	 */
	protected void setAttributes(String tagName, String attributeName, Link link) {
		link.setClassLink(false);
		link.setFullpath2WebApp(false);
		link.setIgnoreHTMLBaseHref(false); //false allows htmlBaseHref
		link.setRelative2WebApp(false);
		link.setServletMapping(false);
		link.setUseServerContextRootSensitive(true);
		// A usemap names a map in the page, so it is not resolved against the codebase.
		if (attributeName.compareToIgnoreCase("usemap") == 0) { //$NON-NLS-1$
			link.setCodebaseRelative(false);
		} else {
			link.setCodebaseRelative(true); // this is default
		}
		link.setAllowExternalValidation(true);
	}	
}
