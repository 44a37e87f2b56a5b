/*
 * Action for inserting a thumbnail as a background image. It is enabled only when the target has a
 * declaration, which exists only if the selected nodes lie in one style rule.
 */
package com.ibm.etools.webedit.css.thumbnail;

import com.ibm.iwt.thumbnail.FileInfo;

public class ThumbnailInsertBackgroundAction extends StyleThumbnailAction {

	public ThumbnailInsertBackgroundAction(String label, FileInfo file, StyleThumbnailActionContributor.CSSActionTarget target) {
		super(label, file, target);
	}
	
	protected boolean canPerform() {
		return target != null && target.decl != null ? true : false;
	}
	
	public void run() {
	}
}
