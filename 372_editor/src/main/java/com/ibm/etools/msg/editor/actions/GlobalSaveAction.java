package com.ibm.etools.msg.editor.actions;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;

/*
 * Used to represent the Save action.
 */
public class GlobalSaveAction extends AbstractPropertyAction implements IGlobalAction{
  public static final String copyright = "Licensed Material - Property of Acme Tools 5724-E11, 5724-E26 (c)Copyright Acme Tools Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Inc.";//$NON-NLS-1$

  public GlobalSaveAction() {
    // Listens for the editor dirty property so enablement can follow the active editor's dirty
    // state.
    super(IEditorPart.PROP_DIRTY);
    setId(ActionFactory.SAVE.getId());
    setEnabled(false);
  }

  public String getMenuPath() {
    return "file/" + ActionFactory.SAVE.getId();  //$NON-NLS-1$
  }

 

  /**
   * Enables the action when the active editor is dirty and disables it
   * when the active editor is not dirty.
   */
  protected void refreshEnablement() {
	// With no active editor the enabled state is left untouched rather than reset.
	IEditorPart ed = getActiveEditor();
	if (ed != null) {
		boolean isDirty = ed.isDirty();
        // setEnabled is called only when the state actually flips, avoiding redundant change
        // notifications.
        if (isEnabled()) {
			if (!isDirty) {
				setEnabled(false);
			}
		} else 	if (isDirty) {
			setEnabled(true);
		}
	}
  }
  public void run(){
	IEditorPart ed = getActiveEditor();
	if (ed != null) {
		// Passing false saves without asking the user for confirmation.
		ed.getSite().getPage().saveEditor(ed,false);
	}
  }

}
