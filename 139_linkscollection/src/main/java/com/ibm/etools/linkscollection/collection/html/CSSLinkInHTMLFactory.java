package com.ibm.etools.linkscollection.collection.html;

import com.ibm.etools.linkscollection.Logger;
import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.css.CSSParser;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

import java.util.Vector;

/**
 * A <code>CSSLinkInHTMLFactory</code> object creates a Link object for each CSS link.  It adds
 * an object that implements <code>IGeneralLinkTag</code> interface and is built from the Link object
 * to <code>LinkTagArray</code> object. The <code>LinkTagArray</code> object that has got all the new
 * instances of objects implementing <code>IGeneralLinkTag</code> interface is then returned.
 */
public class CSSLinkInHTMLFactory extends HTMLLinkFactory {

	private CSSParser cssParser;
	
	/**
	 * Creates an <code>IGeneralLinkTag[]</code> with all CSS links within this element.
	 *
	 * @param tagName Name of the tag/element where the CSS appears (STYLE, LINK, or 
	 *   any other element with a style attribute) (not in the text itself).
	 * @param attributes The attributes of the tag we are collecting links for.
	 *   If text is given, they must contain type="text/css" for the text to be parsed,
	 *   otherwise the links are collected from the values of these attributes.
	 * @param text The element text.
	 * @param textLocation The element text location.
	 * @return IGeneralLinkTag[] All the CSS links collected.
	 */
	public IGeneralLinkTag[] getLinks(String tagName, LinkTagAttribute[] attributes, String text, LinkLocation textLocation) { 
		linkTagArray.initialize();
	
		// Guard kept for a parser that was never created; the constructor always creates one.
		if (cssParser == null) {
			Logger.log(201, "ERROR_CSSParser_not_initialized___1"); //$NON-NLS-1$
			return new IGeneralLinkTag[0];
		}
		if (text != null && text.length() > 0) {
			boolean isCSS = false;
			int attrLen = attributes.length;
			for (int i = 0; i < attrLen; i++) {
				String attrName = attributes[i].name;
				if (attrName.compareToIgnoreCase("type") == 0) { //$NON-NLS-1$
					String attrValue = attributes[i].value;
					// The type value must equal text/css exactly, case included, though the
					// attribute name itself is case-insensitive.
					if (attrValue.compareTo("text/css") == 0) { //$NON-NLS-1$
						 isCSS = true;
						 break;
					}
				}
			}
			if (isCSS == false) {
				return new IGeneralLinkTag[0];
			}
			// Element text is parsed as a full stylesheet at the text's offset and line.
			Vector vec = cssParser.reParse(text, true, textLocation.getColumnStart(), textLocation.getLineOffset());
			return (IGeneralLinkTag[])vec.toArray(new IGeneralLinkTag[vec.size()]);			
		}
		else {
			// Without text, every given attribute value is parsed as a declaration list, so
			// callers pass only style attributes.
			int attrLen = attributes.length;
			for (int i = 0; i < attrLen; i++) {
				String content = attributes[i].value;
				Vector vec = cssParser.reParse(content, false, attributes[i].location.getColumnStart(), attributes[i].location.getLineOffset());

				if (vec != null && !vec.isEmpty()) {
					linkTagArray.addAllLinks(vec);
				}				
			}			
			return linkTagArray.getLinkArray();
		}

	}
	/**
	 * Constructs an <code>CSSLinkInHTMLFactory</code> object.  
	 */
	public CSSLinkInHTMLFactory() {
		super();
		cssParser = new CSSParser();
	}
	
	/**
	 * The link settings of CSS links are made by the CSS parser.
	 */
	protected void setAttributes(String tagName, String attributeName, Link link) {

	}
}
