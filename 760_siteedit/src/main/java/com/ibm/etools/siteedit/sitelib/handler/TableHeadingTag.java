/*
 * Collects heading text for the nearest enclosing table tag: the start tag finds and stores that
 * ancestor, and each addElement call made by a nested data tag forwards the text to it as a
 * heading.
 */
package com.ibm.etools.siteedit.sitelib.handler;

import javax.servlet.jsp.tagext.TagSupport;

public class TableHeadingTag extends TagSupport {
	private final boolean DEBUG = false;
	
	/*
	 * The enclosing table tag that receives the headings.
	 */
	private TableTag tableParent;

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag()  {
		// Resolved at start so that addElement, called later by nested data tags, has a target.
		tableParent = (TableTag) findAncestorWithClass(this, (tableTagClass == null ? (tableTagClass = classForName("com.ibm.etools.siteedit.sitelib.handler.TableTag")) : tableTagClass));
		return EVAL_BODY_INCLUDE;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag()  {
		return EVAL_PAGE;
	}


	public void addElement(String element) {
		tableParent.addHeading(element);
	}
	
	static Class tableTagClass;
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
