/*
 * Moves the preview viewer of the active CSS multi-pane editor backward or forward through its
 * frame history. Both run and update look up the viewer afresh each time through getViewer. The
 * action is enabled, and acts, only when such a viewer exists and is showing frames.
 */
package com.ibm.etools.webedit.css.edit.preview.actions;

import com.ibm.etools.webedit.css.actions.ICSSAction;
import com.ibm.etools.webedit.css.edit.CSSMultiPaneEditor;
import com.ibm.etools.webedit.viewer.HTMLViewer;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class NavigateFrameAction extends Action implements ICSSAction {
	/** ナビゲーション方向。 */
	private boolean direction;

	/**
	 * インスタンスを構築します。
	 * @param id         ID(nullも可)。
	 * @param text       テキスト。
	 * @param back       ナビゲーション方向。true=Backward; false=Forward。
	 */
	public NavigateFrameAction(String id, String text, boolean back) {
		super(text);
		// true moves backward and false moves forward; the value is passed straight to
		// HTMLViewer.navigate.
		direction = back;
		if (id != null) {
			setId(id);
		}
	}

	public void run() {
		HTMLViewer viewer = getViewer();
		if (viewer == null || !viewer.isFrame())
			return;
		viewer.navigate(direction);
	}

	public void update() {
		HTMLViewer viewer = getViewer();
		setEnabled(viewer == null || !viewer.isFrame() ? false : true);
	}

	/**
	 * 対象プレビュー・ペインのビューアを返します。
	 * @return HTMLViewer ビューア;nullは存在しない意味合い。
	 */
	public HTMLViewer getViewer() {
		IEditorPart editor = null;
		try {
			// A missing window, page or editor anywhere in this chain raises a
			// NullPointerException, which is caught so that the method returns null.
			editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		}
		catch (NullPointerException e) {
		}
		if (editor instanceof CSSMultiPaneEditor) {
			CSSMultiPaneEditor mpEditor = (CSSMultiPaneEditor)editor;
			if (mpEditor.getPreviewPane() != null) {
				return ((CSSMultiPaneEditor)editor).getPreviewPane().getViewer();
			}
		}
		return null;
	}
}
