package com.ibm.etools.webedit.editor;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

/**
 * The edit domain of a page editor that may hold JSP content (the attribute view manager is
 * given one).
 */
public interface JSPEditDomain extends HTMLEditDomain {
	/** Whether JSP editing is enabled for the page being edited. */
	boolean isJSPEnabled();
}
