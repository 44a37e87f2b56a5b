/*
 * Hands the palette a new InsertJSTLTagAction, with empty text, for every id it is asked for.
 */
package com.ibm.etools.webtools.customtag.jstl.palette;

import com.ibm.etools.webedit.palette.ActionContributor;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

public class JSTLActionContributor implements
		ActionContributor {
	public JSTLActionContributor() {
		super();
	}
	/**
	 * @see com.ibm.etools.webedit.palette.ActionContributor#setEditor(IEditorPart)
	 */
	public void setEditor(IEditorPart fEditor) {

	}
	/**
	 * @see com.ibm.etools.webedit.palette.ActionContributor#getAction(String)
	 */
	public IAction getAction(String id) {
		// The id becomes the action id, which InsertJSTLTagAction passes to
		// JSTLUtil.getJSTLTagFactory to choose the tag it inserts.
		return new InsertJSTLTagAction(id, "");
	}
}
