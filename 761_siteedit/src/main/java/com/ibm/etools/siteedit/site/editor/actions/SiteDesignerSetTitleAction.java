/*
 * Action that sets a title. It is enabled only for a single selection that passes the page and
 * file-accessibility checks, and it carries the edit.set.title id (and so request type), localized
 * text and an icon.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.site.util.MessageUtil;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;

/**
 * タイトルを設定するアクション
 */
public class SiteDesignerSetTitleAction extends SiteDesignerSelectionAction {
	public SiteDesignerSetTitleAction(IEditorPart part) {
		super(part, false, true);
		
		setId("edit.set.title"); //$NON-NLS-1$
		setText(MessageUtil.getString("Menu.edit.settitle.text")); //$NON-NLS-1$
		setToolTipText(MessageUtil.getString("Menu.edit.settitle.tooltip")); //$NON-NLS-1$
		setImageDescriptor(ImageDescriptor.createFromFile(siteDesignerPluginClass==null ? (siteDesignerPluginClass = loadPluginClass("com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin")) : siteDesignerPluginClass, "icons/edittitle.gif")); //$NON-NLS-1$
	}

	/**
	 * The plugin class is looked up by name once and cached here; a missing class is rethrown as
	 * NoClassDefFoundError.
	 */
	static Class siteDesignerPluginClass;
	static Class loadPluginClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
