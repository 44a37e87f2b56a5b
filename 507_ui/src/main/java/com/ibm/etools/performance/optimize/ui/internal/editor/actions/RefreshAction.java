/*
 * A push-button action whose run delegates to the results page's refresh, with a localized label
 * and enabled and disabled icons from the shared image registry.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.actions;

import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.internal.Messages;
import com.ibm.etools.performance.optimize.ui.internal.editor.pages.OptimizeResultsEditorPage;

import org.eclipse.jface.action.Action;

/**
 * This class is used to refresh the results editor page
 * 
 *
 */
public class RefreshAction extends Action {

	private final OptimizeResultsEditorPage resultEditor;

	public RefreshAction(OptimizeResultsEditorPage editor) {
		// Checked only when assertions are enabled; otherwise a null page is stored and run throws
		// NullPointerException.
		assert(editor!=null);
		resultEditor = editor;
		setToolTipText(Messages.Refresh);
		setText(Messages.Refresh);
		setImageDescriptor(FrameworkUI.getSharedImages().getImageDescriptor("refresh.enabled.image")); //$NON-NLS-1$
		setDisabledImageDescriptor(FrameworkUI.getSharedImages().getImageDescriptor("refresh.disabled.image")); //$NON-NLS-1$
	}
	
	
	public int getStyle() {
		return Action.AS_PUSH_BUTTON;
	}

	public void run() {
		resultEditor.refresh();
	}
}
