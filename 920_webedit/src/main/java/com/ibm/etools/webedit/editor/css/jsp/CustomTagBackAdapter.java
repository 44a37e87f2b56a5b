package com.ibm.etools.webedit.editor.css.jsp;

import org.w3c.dom.Node;

/**
 * Implemented by objects that can lead back to the custom tag node they were made for.
 */
public interface CustomTagBackAdapter {
	/*
	 * Returns the custom tag node this adapter belongs to.
	 */
	Node getCustomTagNode();
}
