/*
 * Base for thumbnail actions that hold a file and a CSS action target. Enablement is computed at
 * construction and again on each update call.
 */
package com.ibm.etools.webedit.css.thumbnail;

import com.ibm.iwt.thumbnail.FileInfo;

import org.eclipse.jface.action.Action;

public abstract class StyleThumbnailAction extends Action {
	protected FileInfo file;
	protected StyleThumbnailActionContributor.CSSActionTarget target;

	public StyleThumbnailAction(String label, FileInfo file, StyleThumbnailActionContributor.CSSActionTarget target) {
		super(label);
		this.file = file;
		this.target = target;
		update();
	}
	
	protected abstract boolean canPerform();
	
	/**
	 * A null file or target disables the action without calling canPerform.
	 */
	public void update() {
		// Update "enabled"
		setEnabled(target != null && file != null ? canPerform() : false);
	}
}
