// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.alef;

import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.editors.text.TextEditorActionContributor;

/**
 * The action bar contributor of LPEX text editors: the platform's text editor actions, except its
 * next and previous annotation handlers: LPEX editors' contributors install their own.
 */
public class LpexContextContributor extends TextEditorActionContributor {

	public void setActiveEditor(IEditorPart part) {
		super.setActiveEditor(part);
		IActionBars bars = getActionBars();
		if (bars != null) {
			bars.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoNextAnnotation", null); //$NON-NLS-1$
			bars.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoPreviousAnnotation", null); //$NON-NLS-1$
		}
	}
}
