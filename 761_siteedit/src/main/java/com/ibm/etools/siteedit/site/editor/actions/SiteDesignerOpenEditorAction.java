/*
 * Opens the page behind the first selected item in an editor, on the workbench page of the editor
 * the action was built for.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.site.util.OpenEditor;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * 編集モデルを開くアクション
 */
public class SiteDesignerOpenEditorAction extends SiteDesignerSelectionAction {
	protected IEditorPart editor;

	public SiteDesignerOpenEditorAction(IEditorPart ep) {
		super(ep, false, true);
		setId("open.editor");

		editor = ep;
		setText(MessageUtil.getString("Menu.edit.openeditor.text"));
		setToolTipText(MessageUtil.getString("Menu.edit.openeditor.tooltop"));
	}

	public void run() {
		String url = super.getFirstSelectedUrl();
		// An empty URL means no selected item gives a page to open.
		if (url.length() > 0) {
			IWorkbenchPage page = ((IWorkbenchPart) editor).getSite().getPage();
			// Without a project there is nothing to resolve the URL against, so nothing opens.
			if (this.getProject() != null) {
				OpenEditor oep = new OpenEditor(this.getProject(), page);
				oep.open(url);
			}
		}
	}
}
