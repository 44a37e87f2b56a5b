/*
 * Action for importing a thumbnail CSS file. Unlike the image actions, it needs only a target to
 * be enabled, not a style declaration.
 */
package com.ibm.etools.webedit.css.thumbnail;

import com.ibm.iwt.thumbnail.FileInfo;

public class ThumbnailInsertCSSAction extends StyleThumbnailAction {

	public ThumbnailInsertCSSAction(String label, FileInfo file, StyleThumbnailActionContributor.CSSActionTarget target) {
		super(label, file, target);
	}
	
	protected boolean canPerform() {
		return target != null ? true : false;
	}
		
	public void run() {
	}
}
