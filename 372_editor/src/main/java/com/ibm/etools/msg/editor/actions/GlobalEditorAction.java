/*
 * Forwards a global action to the action the active message editor registers under the same id.
 * Enablement, menu path and run all come from that delegate, which is looked up again each time.
 * With no editor or no delegate, the action is disabled and run does nothing.
 */
package com.ibm.etools.msg.editor.actions;

import org.eclipse.ui.IEditorPart;

/** A global action (print ...) run by the active tab of the message editor that has one for its id. */
public class GlobalEditorAction extends AbstractAction implements IGlobalAction {

    public GlobalEditorAction(String id) {
        setId(id);
        setEnabled(false);
    }

    public String getMenuPath() {
        AbstractAction delegate = getActionDelegate();
        // Returns an empty path when the delegate is not itself a global action.
        return delegate instanceof IGlobalAction ? ((IGlobalAction) delegate).getMenuPath() : ""; //$NON-NLS-1$
    }

    protected void refreshEnablement() {
        AbstractAction delegate = getActionDelegate();
        setEnabled(delegate != null && delegate.isEnabled());
    }

    private AbstractAction getActionDelegate() {
        return getActiveEditor() == null ? null : getActiveEditor().getActionDelegate(getId());
    }

    public void run() {
        AbstractAction delegate = getActionDelegate();
        if (delegate != null) {
            delegate.run();
        }
    }

    public void setActiveEditor(IEditorPart activeEditor) {
        super.setActiveEditor(activeEditor);
        // Re-evaluated on every editor switch so the enabled state follows the new editor's
        // delegate.
        refreshEnablement();
    }
}
