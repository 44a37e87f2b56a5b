/*
 * Gathers headings, rows and cell text from nested tags into a TableCore, then writes that core's
 * HTML fragment to the page output when the tag ends.
 */
package com.ibm.etools.siteedit.sitelib.handler;

import com.ibm.etools.siteedit.sitelib.core.TableCore;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class TableTag extends TagSupport {
	private final boolean DEBUG = false;

	private TableCore table = new TableCore();
	private int rows = 0;
	
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag()  {
		return EVAL_BODY_INCLUDE;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		try {
			JspWriter out = pageContext.getOut();
			out.println(table.getHTMLFragment());

		} catch (Exception jspe) {
			// Any failure while writing is rethrown as a JspException carrying only its message.
			throw new JspException(jspe.getMessage());
		}
		return EVAL_PAGE;
	}

	public void addHeading(String heading) {
		table.addHeading(heading);
	}

	public int addRow() {
		table.addRow();
		// Returns the count before incrementing, so the first row gets index 0 and the second gets
		// 1; row tags pass this index back to addElement.
		return rows++;
	}
	
	public void addElement(int row, String content) {
		table.addElement(row, content);
	}

}
