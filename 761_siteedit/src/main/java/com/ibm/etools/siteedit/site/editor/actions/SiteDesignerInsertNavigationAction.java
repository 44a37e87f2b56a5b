/*
 * Configures the insert-navigation selection action with its id, localized text, tooltip and
 * toolbar icon. No disabled icon is set.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;

import org.eclipse.ui.IEditorPart;

public class SiteDesignerInsertNavigationAction extends SiteDesignerSelectionAction {

	public SiteDesignerInsertNavigationAction(IEditorPart editor) {
		super(editor, false, false);

		super.setId("insert.navigation");
		
		setText(MessageUtil.getString("Menu.insert.navigation.text"));
		setToolTipText(MessageUtil.getString("Menu.insert.navigation.tooltip"));
		setImageDescriptor(ImageDescriptorUtil.createFullCTool16ImageDescriptor("navigation.gif"));
	}
}
