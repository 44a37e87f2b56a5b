/*
 * Forwards a workbench command such as print to the action the active editor registers under the
 * same id, and is enabled only while the editor supplies one.
 */
package com.ibm.etools.mft.decision.service.ui.editor.actions;

import com.ibm.etools.mft.decision.service.ui.editor.DecisionServiceEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;

public class GlobalEditorAction extends AbstractAction implements IGlobalAction {

	public GlobalEditorAction(String id) {
		this.setId(id);
		this.setEnabled(false);
	}

	public String getMenuPath() {
		Action delegate = getActionDelegate();
		// A delegate that does not implement IGlobalAction yields the empty path.
		return delegate instanceof IGlobalAction ? ((IGlobalAction) delegate).getMenuPath() : ""; //$NON-NLS-1$
	}

	protected void refreshEnablement() {
		this.setEnabled(getActionDelegate()!=null);
	}
	
	private Action getActionDelegate() {
		Action actionDelegate = null;
		DecisionServiceEditor editor = (DecisionServiceEditor) getActiveEditor();
		if (editor != null) {
			actionDelegate = editor.getActionDelegate(this.getId());
		}
		return actionDelegate;
	}
	
    public void run()
    {
        Action action = getActionDelegate();
        if ( action != null )
        {
            action.run();
        }
    }
    
    
    public void setActiveEditor(IEditorPart targetEditor)
    {
        // The base setActiveEditor does not refresh, so enablement is recomputed here once the
        // editor is stored.
        super.setActiveEditor(targetEditor);
        refreshEnablement();
    }

    
}
