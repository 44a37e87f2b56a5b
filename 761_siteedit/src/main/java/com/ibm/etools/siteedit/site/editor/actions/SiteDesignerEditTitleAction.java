/*
 * Configures the edit-title selection action with its id, localized text and tooltip, and its
 * enabled and disabled icons. It inherits its behaviour from the superclass.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;

import org.eclipse.ui.IEditorPart;

/**
 * <p>Edit Title Action Class</p>
 *
 * <p>Edit Title action class</p>
 *
 */
public class SiteDesignerEditTitleAction extends SiteDesignerSelectionAction {

	public SiteDesignerEditTitleAction(IEditorPart editor) {
		super(editor, false, false);
		super.setId("edit.title");
		setText(MessageUtil.getString("Menu.edit.title.text"));
		setToolTipText(MessageUtil.getString("Menu.edit.title.tooltip"));
		setImageDescriptor(ImageDescriptorUtil.createFullClcl16ImageDescriptor("edit_title.gif"));
		setDisabledImageDescriptor(ImageDescriptorUtil.createFullDlcl16ImageDescriptor("edit_title.gif"));
	}
}
