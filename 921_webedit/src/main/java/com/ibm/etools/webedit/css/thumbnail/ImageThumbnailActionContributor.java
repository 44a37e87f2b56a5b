/*
 * Offers an image thumbnail as a background image or bullet image for the selected CSS style rule.
 * It adds two context-menu entries, and the background action is also the default action.
 */
package com.ibm.etools.webedit.css.thumbnail;

import com.ibm.etools.webedit.css.nls.ResourceHandler;
import com.ibm.iwt.thumbnail.FileInfo;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

public class ImageThumbnailActionContributor extends StyleThumbnailActionContributor {
	
	/*
	 * @see IThumbnailActionContributor#contributeContextMenuFor(IMenuManager, FileInfo)
	 */
	public void contributeContextMenuFor(IMenuManager menu, FileInfo fileInfo) {
		if (fileInfo == null) return;
		
		// Both actions need the target's declaration. When the selected nodes span several rules
		// or none, they are still added but show as disabled.
		CSSActionTarget target = getActionTarget();
		if (target == null) return;

		// Insert as Background action
		menu.add(new ThumbnailInsertBackgroundAction(ResourceHandler._UI_Insert_as_Background_Image_1, fileInfo, target));
		// Insert as Bullet action
		menu.add(new ThumbnailInsertBulletAction(ResourceHandler._UI_Insert_as_Bullet_Image_2, fileInfo, target));
	}
	/*
	 * @see IThumbnailActionContributor#getDefaultActionFor(FileInfo)
	 */
	public IAction getDefaultActionFor(FileInfo fileInfo) {
		// A missing file yields no default action, not a disabled one.
		if (fileInfo == null) return null;

		CSSActionTarget target = getActionTarget();
		if (target == null) return null;

		return new ThumbnailInsertBackgroundAction(ResourceHandler._UI_Insert_as_Background_Image_1, fileInfo, target);
	}
}
