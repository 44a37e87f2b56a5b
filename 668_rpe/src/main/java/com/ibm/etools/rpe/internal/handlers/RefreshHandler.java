/*
 * Command handler that refreshes the design view of the active RichPageEditor: it shows the
 * loading status on the split pane, ends any in-place text edit and reloads the browser.
 */
package com.ibm.etools.rpe.internal.handlers;

import com.ibm.etools.rpe.internal.ui.RichPageEditor;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class RefreshHandler extends AbstractHandler {

	/**
	 * Qualified name whose qualifier and local name are both Orientation; nothing in this class
	 * reads it.
	 */
	public static final QualifiedName ORIENTATION_PROP_KEY = new QualifiedName(
			"Orientation", "Orientation"); //$NON-NLS-1$ //$NON-NLS-2$

	public Object execute(ExecutionEvent event) throws ExecutionException {
		IEditorPart editorPart = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage().getActiveEditor();

		// Any other kind of active editor is ignored, and the command returns null.
		if (editorPart != null && editorPart instanceof RichPageEditor) {
			RichPageEditor editor = (RichPageEditor) editorPart;
			doWork(editor);
		}

		return null;
	}

	/**
	 * The edit is finished before the reload, the same order the design mode and orientation
	 * handlers use.
	 */
	public void doWork(RichPageEditor editor) {
		editor.getSplitPane().setLoadingStatus(true);
		editor.getDesignPaneController().getTextEditor()
				.finishEditing(true);
		editor.getDesignPaneController().reloadBrowser();
	}
}
