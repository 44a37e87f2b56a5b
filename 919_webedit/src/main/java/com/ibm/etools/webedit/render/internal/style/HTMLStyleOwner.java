/*
 * Extends a style owner with HTML editing context: the related comment node and root document,
 * layout table and cell flags, sub-model and visualizer presence, view options and URL context.
 */
package com.ibm.etools.webedit.render.internal.style;

import com.ibm.etools.webedit.render.style.ViewOption;
import com.ibm.etools.xve.renderer.style.StyleOwner;
import com.ibm.etools.xve.renderer.utils.URLContext;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;

public interface HTMLStyleOwner extends StyleOwner {
	public Comment getCommentNode();
	public Document getRootDocumentNode();
	public boolean isLayoutTable();
	public boolean isLayoutCell();
	public boolean hasSubModel();
	public boolean hasVisualizer(); 
	public ViewOption getViewOption();
	
	public URLContext getURLContext();
}
