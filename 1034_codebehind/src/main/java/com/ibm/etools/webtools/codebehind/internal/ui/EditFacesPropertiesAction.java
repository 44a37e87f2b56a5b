/*
 * Editor action that opens a CodeBehindPropertiesDialog on the editor's target, and is shown only
 * when the active editor's document is a JSF page. setActiveExtendedEditor must run first to cache
 * the edit domain that isVisible checks. Update and execution each get a fresh, non-undoable
 * command from getCommandForExec.
 */
package com.ibm.etools.webtools.codebehind.internal.ui;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Invokes the {@link CodeBehindPropertiesDialog}.
 *
 */
public class EditFacesPropertiesAction extends HTMLEditorAction implements IExtendedEditorAction {
  private HTMLEditDomain domain;
  
	public EditFacesPropertiesAction()   {
	  super("EditFacesProperties", "Edit Faces Properties"); //$NON-NLS-1$ //$NON-NLS-2$
	}
  
  // Convenience method to get around access restrictions
  HTMLEditDomain getSuperTarget() {
    // Called from the anonymous Command below, where super would refer to Command rather than to
    // this action.
    return super.getTarget();
  }
  
  public boolean isVisible() {
    boolean visible = false;
    // The action stays hidden until setActiveExtendedEditor has found an edit domain, and also
    // when that domain has no model.
    if (domain != null) {
      IDOMModel model = domain.getModel();
      if (model != null) {
        IDOMDocument xmlDoc = model.getDocument();
        if (JsfComponentUtil.isJsfPage(xmlDoc)) {
          visible = true;
        }
      }
    }
    return visible;
  }
  
  // Required override
  protected Command getCommandForExec() {
    Command cmd = new Command() {
      public boolean canUndo() {
        return false;
      }
      public void execute() {
        IWorkbench workbench = PlatformUI.getWorkbench();
        Shell shell = workbench.getActiveWorkbenchWindow().getShell();
        // The target is fetched when the command runs, not when it is built.
        CodeBehindPropertiesDialog dialog = new CodeBehindPropertiesDialog(shell, getSuperTarget());
        dialog.open();
      }
    };
    return cmd;
  }
  
  protected Command getCommandForUpdate() {
    Command cmd = getCommandForExec();
    return cmd;
  }
  
  public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
    if (targetEditor != null) {
      // A null editor keeps the previously cached domain. An editor part without an HTMLEditDomain
      // adapter sets domain to null, which hides the action.
      domain = (HTMLEditDomain)targetEditor.getEditorPart().getAdapter(HTMLEditDomain.class);
    }
  }
}
