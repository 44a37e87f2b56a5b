package com.ibm.etools.siteedit.sitelib.handler;

import javax.servlet.jsp.tagext.TagSupport;

public class TableRowTag extends TagSupport {
	
	private final boolean DEBUG = false;
	/*
	 * Keep the row we are associated with as a member.
	 */
	private int row;
	/*
	 * Need to know the parent to store new elements in.
	 */
	private TableTag table;

	/*
	 * 
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag()  {
		// Each row registers with its table at start and keeps the index it gets back, so cells
		// added later land in this row.
		table = (TableTag) findAncestorWithClass(this, (tableTagClass == null ? (tableTagClass = classForName("com.ibm.etools.siteedit.sitelib.handler.TableTag")) : tableTagClass));
		// Without a table ancestor this line fails with a null reference.
		row = table.addRow();
		return EVAL_BODY_INCLUDE;
	}

	/* 
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag()  {
		return EVAL_PAGE;
	}


	/**
	 * The row index is fixed at doStartTag, so cells are appended to that row in body order.
	 */
	public void addElement(String element) {
		table.addElement(row, element);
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
