/*
 * Configures the edit-file-name selection action with its id, localized text and tooltip, and its
 * enabled and disabled icons. It inherits run from the superclass.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;

import org.eclipse.ui.IEditorPart;

/**
 * <p>Edit FileName Action Class</p>
 *
 * <p>Edit FileName action class</p>
 *
 */
public class SiteDesignerEditFilenameAction extends SiteDesignerSelectionAction {

	public SiteDesignerEditFilenameAction(IEditorPart editor) {
		super(editor, false, false);
		super.setId("edit.filename");

		setText(MessageUtil.getString("Menu.edit.filename.text"));
		setToolTipText(MessageUtil.getString("Menu.edit.filename.tooltip"));
		setImageDescriptor(ImageDescriptorUtil.createFullClcl16ImageDescriptor("edit_filename.gif"));
		setDisabledImageDescriptor(ImageDescriptorUtil.createFullDlcl16ImageDescriptor("edit_filename.gif"));
	}
}
