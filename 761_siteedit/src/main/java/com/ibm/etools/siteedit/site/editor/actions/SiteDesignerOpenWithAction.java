/*
 * Registers an editor selection action under the id "open.with", adding nothing beyond the
 * inherited behaviour.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import org.eclipse.ui.IEditorPart;

/**
 * 編集モデルを開くアクション
 */
public class SiteDesignerOpenWithAction extends SiteDesignerSelectionAction {

	public SiteDesignerOpenWithAction(IEditorPart ep) {
		super(ep, false, true);
		setId("open.with");
	}

}
