package com.ibm.etools.webedit.editor.thumbnail;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.iwt.thumbnail.FileInfo;
import com.ibm.iwt.thumbnail.IThumbnailActionContributor;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

/**
 * <p>
 * Provides additional entries to the context menu that allows HTML source thumbnails to be enabled/disabled. 
 * </p>
 *
 * @see com.ibm.iwt.thumbnail.IThumbnailActionContributor
 */
public class ThumbnailSettingsActionContributor implements IThumbnailActionContributor {
	
	/* (non-Javadoc)
	 * @see com.ibm.iwt.thumbnail.IThumbnailActionContributor#contributeContextMenuFor(IMenuManager, FileInfo)
	 */
	public void contributeContextMenuFor(IMenuManager menu, FileInfo input) {
		// A new action is created on every menu build, so no state carries over between menus; the
		// input file is not consulted.
		menu.add(new HTMLThumbnailSettingsAction(ResourceHandler.Show_HTML_as_Thumbnail));
	}

	/* (non-Javadoc)
	 * @see com.ibm.iwt.thumbnail.IThumbnailActionContributor#isActive()
	 */
	public boolean isActive() {
		// Always active, so the settings entry is offered for every thumbnail.
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.iwt.thumbnail.IThumbnailActionContributor#getDefaultActionFor(FileInfo)
	 */
	public IAction getDefaultActionFor(FileInfo input) {
		// No default action; double-click or open behaviour falls to other contributors or the
		// viewer.
		return null;
	}
}
