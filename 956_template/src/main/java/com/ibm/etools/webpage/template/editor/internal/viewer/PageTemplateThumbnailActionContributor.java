/*
 * Gives the thumbnail viewer template actions: the context menu contribution and the default
 * action each build a new ApplyOrReplaceTemplateAction aimed at the selected file's location.
 */
package com.ibm.etools.webpage.template.editor.internal.viewer;

import com.ibm.etools.webedit.editor.thumbnail.PageDesignerThumbnailActionContributor;
import com.ibm.etools.webpage.template.editor.internal.actions.ApplyOrReplaceTemplateAction;
import com.ibm.iwt.thumbnail.FileInfo;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

public class PageTemplateThumbnailActionContributor extends PageDesignerThumbnailActionContributor {
	/**
	 * Adds an action applying the given file as a template.
	 */
	public void contributeContextMenuFor(IMenuManager menuMgr, FileInfo file) {

		// A null file adds no entry, leaving the menu as the caller built it.
		if (file == null) return;
		
		ApplyOrReplaceTemplateAction action = new ApplyOrReplaceTemplateAction();
		action.setTargetTemplateLocation(file.getLocation());

		menuMgr.add(action);
	}
	/**
	 * Returns an action applying the given file as a template.
	 */
	public IAction getDefaultActionFor(FileInfo file) {

		if (file == null) return null;
				
		// A new action per call means each returned action keeps its own target location.
		ApplyOrReplaceTemplateAction action = new ApplyOrReplaceTemplateAction();
		action.setTargetTemplateLocation(file.getLocation());
		
		return action;
	}
}
