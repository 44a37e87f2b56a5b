/*
 * Passes the evaluated body text of this tag to the nearest enclosing row tag, or to the nearest
 * enclosing heading tag when no row tag surrounds it, once the tag ends.
 */
package com.ibm.etools.siteedit.sitelib.handler;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

public class TableDataTag extends BodyTagSupport {
	private final boolean DEBUG = false;
	/*
	 * The child's parent is either a heading or a row tag.
	 */
   
	public int doEndTag()  {
		// Each Class object is looked up by name on first use and cached in a static field, so
		// later tags skip the lookup; a row ancestor takes precedence over a heading ancestor.
		Tag trtag = findAncestorWithClass(this, (tableRowTagClass == null ? (tableRowTagClass = classForName("com.ibm.etools.siteedit.sitelib.handler.TableRowTag")) : tableRowTagClass));
		if (trtag == null) {
			TableHeadingTag tag = (TableHeadingTag) findAncestorWithClass(this, (tableHeadingTagClass == null ? (tableHeadingTagClass = classForName("com.ibm.etools.siteedit.sitelib.handler.TableHeadingTag")) : tableHeadingTagClass));
			tag.addElement(getBodyContent().getString());
		
		} else {
			TableRowTag tag = (TableRowTag)trtag;
			tag.addElement(getBodyContent().getString());
		}
		
		return EVAL_PAGE;
	}

	static Class tableRowTagClass;
	static Class tableHeadingTagClass;
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
