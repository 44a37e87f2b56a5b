package com.ibm.etools.webedit.common.commands.utils;

import org.w3c.dom.Document;

/**
 * Tells whether a document is a page fragment (a file included into other pages, without
 * html/body of its own) and how such a fragment may be edited.
 */
public interface FragmentQuery {

	boolean isFragment(Document doc);

	/** The context the fragment is edited in (e.g. the element name it is included under), or null. */
	String getFragmentContext(Document doc);

	/** Whether a fragment may nevertheless be edited as a complete document. */
	boolean acceptEditingAsComplete();
}
