/*
 * Menu action with id insert.add.site.part that only sets its id, label and tooltip; all behaviour
 * comes from SiteDesignerSelectionAction.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.site.util.MessageUtil;

import org.eclipse.ui.IEditorPart;

public class SiteDesignerAddSitePartAction extends SiteDesignerSelectionAction {

	public SiteDesignerAddSitePartAction( IEditorPart editor ) {
		super(editor , false , false);
		setId( "insert.add.site.part" );
		
		setText(MessageUtil.getString("Menu.insert.addpart.text"));
		setToolTipText(MessageUtil.getString("Menu.insert.addpart.tooltip"));
		
	}
	
}
