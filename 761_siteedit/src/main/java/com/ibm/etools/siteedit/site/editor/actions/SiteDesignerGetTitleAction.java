/*
 * Configures the get-title selection action like its siblings, except that its icon is loaded from
 * a file path relative to the plugin class.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.site.util.MessageUtil;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;

/**
 * <p>Get Title Action Class</p>
 *
 * <p>Get Title action class</p>
 *
 */
public class SiteDesignerGetTitleAction extends SiteDesignerSelectionAction {

	public SiteDesignerGetTitleAction(IEditorPart editor) {
		super(editor, false, true);
		super.setId("edit.get.title");

		setText(MessageUtil.getString("Menu.edit.gettitle.text"));
		setToolTipText(MessageUtil.getString("Menu.edit.gettitle.tooltip"));
		// the icon is loaded relative to the plugin class
		Class cls = siteDesignerPluginClass == null ? (siteDesignerPluginClass = loadClass("com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin")) : siteDesignerPluginClass;
		setImageDescriptor(ImageDescriptor.createFromFile(cls,"icons/edittitle.gif"));
	}
	static Class siteDesignerPluginClass;
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch(ClassNotFoundException e) {
			// A missing class is rethrown as NoClassDefFoundError, an unchecked Error, so
			// construction fails.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
