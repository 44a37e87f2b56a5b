/*
 * Lets the user choose which HTML-like workspace file the CSS preview uses as its sample page. The
 * selection dialog is rooted at the container for the web component's document root when one
 * exists, and at the workspace root otherwise. On OK the pane gets either the chosen file's
 * location or the editor's first default sample URL. On cancel the pane's current URL is passed
 * back to it. The action is always enabled and never checked.
 */
package com.ibm.etools.webedit.css.edit.preview.actions;

import com.ibm.etools.webedit.css.actions.ICSSContributor;
import com.ibm.etools.webedit.css.edit.preview.CSSPrevFileSelectionDialog;
import com.ibm.etools.webedit.css.edit.preview.PreviewPane;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;

import java.net.URL;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * サンプルファイル変更アクション。
 */
public class ChangeSampleAction extends PreviewAction {
	/**
	 * インスタンスを構築します。
	 * @param id       識別子。
	 * @param contrb   コントリビュータ(アクション対象)。
	 */
	public ChangeSampleAction(String id, ICSSContributor contrb) {
		super(id, contrb);
	}

	protected void run(PreviewPane pvPane) {
		// ファイル選択ダイアログを表示します。
		CSSPrevFileSelectionDialog dialog = new CSSPrevFileSelectionDialog(pvPane.getControl().getDisplay().getActiveShell(),
			new String[]{
			"html", "htm", "jsp",		//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"jhtml", "shtml", "shtm",	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"html-ss", "htpl", "jtpl" }	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			, false, true);
		dialog.setAllowMultiple(false);
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		if (workspaceRoot != null){
			IPath docRoot = null;
			WebComponent component = null;
			try {
				// The WebComponent is used only to read the document root. The finally block
				// disposes it even if that read throws.
				component = new WebComponent(pvPane.getModel());
				docRoot = component.getDocumentRoot();
			} finally {
				if (component != null) component.dispose();
			}
			// ドキュメントルートに該当するIContainerがあるかどうかを検査し、その上で選択肢に表示する
			// 存在しなければworkspaceRootを使う
			IContainer container = (docRoot != null ? ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(docRoot) : null );
			dialog.setInput( (container != null ? container : workspaceRoot) );

		}
		dialog.setInitialSelection(pvPane.getSampleHTMLIFile());

		// ファイル選択
		int retvalue = dialog.open();

		// 0 = OK
		if (retvalue == 0) {
			if (!dialog.isUseDefaultSample()) {
				String location = null;
				IResource resource = (IResource)dialog.getFirstResult();
				// If the result is not a file, location stays null and the pane is given a null
				// location.
				if (resource != null && resource instanceof IFile) {
					location = ((IFile)resource).getLocation().toString();
				}
				pvPane.setSampleHTMLLocation(location);
			} else {
				// Only the first default sample URL is used. With none available, the sample
				// location is cleared.
				URL[] urls = pvPane.getMultiPaneEditor().getSampleHTMLFilesURLs();
				if (urls != null && urls.length > 0) {
					pvPane.setSampleHTMLLocationURL(urls[0]);
				} else {
					pvPane.setSampleHTMLLocation(null);
				}
			}
		} else {
			// On cancel, the pane's existing sample URL is re-applied instead of being left
			// untouched by this action.
			pvPane.setSampleHTMLLocationURL(pvPane.getSampleHTMLLocationURL());
		}
	}

	/**
	 * Enabled whenever a preview pane exists, because PreviewAction.update asks this only in that
	 * case.
	 */
	protected boolean canDoOperation(PreviewPane pane) {
		return true;
	}

	protected boolean isCheckedOperation(PreviewPane pane) {
		return false;
	}
}
