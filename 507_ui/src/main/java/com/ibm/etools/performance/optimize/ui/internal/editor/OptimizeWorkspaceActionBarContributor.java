package com.ibm.etools.performance.optimize.ui.internal.editor;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.EditorActionBarContributor;

/**
 * Contributes actions and updates the status line manager
 */
public class OptimizeWorkspaceActionBarContributor extends
        EditorActionBarContributor {
    /**
     * Upon each switch between editors, clears the status line when the
     * Optimize Workspace editor becomes active
     * @see EditorActionBarContributor#setActiveEditor(IEditorPart)
     */
    public void setActiveEditor(IEditorPart targetEditor) {
        // The base class records the new editor first; the clear below applies only to this
        // editor, so messages other editors set on the status line stay untouched.
        super.setActiveEditor(targetEditor);

        if (targetEditor instanceof OptimizeWorkspaceEditor) {
            // Purge the status line manager's messages
            IStatusLineManager status = getActionBars().getStatusLineManager();
            status.removeAll();
        }
    }
}
