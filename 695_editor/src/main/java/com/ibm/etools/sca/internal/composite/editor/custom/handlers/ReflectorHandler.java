/*
 * Handles a command on the active composite diagram editor: when the first selected item is a
 * diagram part whose view element is a Component, it asks to save a dirty editor and then opens a
 * dialog that refreshes that component by name within the composite. A status from a dialog closed
 * with OK is shown only if it is not OK.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.handlers;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.internal.composite.editor.custom.CustomMessages;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.reflection.RefreshComponentDialog;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditor;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.statushandlers.StatusManager;

public class ReflectorHandler extends AbstractHandler {
  public ReflectorHandler() {
  }

  public Object execute(ExecutionEvent event) throws ExecutionException {
    IEditorPart diagramEditor = HandlerUtil.getActiveEditorChecked(event);

    ISCAComposite scaComposite = null;
    IFile compositeFile = ScaUtil.getCompositeFile(diagramEditor);
    // The composite model is obtained by adapting the editor's composite file.
    scaComposite = (ISCAComposite) compositeFile.getAdapter(ISCAArtifact.class);

    Shell shell = diagramEditor.getEditorSite().getShell();

    ISelection selection = HandlerUtil.getCurrentSelection(event);
    Component component = null;
    if (selection instanceof StructuredSelection) {
      // Only the first selected element is considered; further selections are ignored.
      Object selectedObj = ((StructuredSelection) selection).getFirstElement();

      if (selectedObj instanceof GraphicalEditPart) {
        GraphicalEditPart graphicalEditPart = (GraphicalEditPart) selectedObj;

        if (graphicalEditPart.getModel() instanceof View) {
          EObject element = ((View) graphicalEditPart.getModel()).getElement();
          if (element instanceof Component) {
            component = (Component) element;

            // The save prompt appears only once a Component has been found, so other selections
            // never prompt.
            boolean validState = validateEditorState(diagramEditor);
            if (validState) {
              RefreshComponentDialog dialog = new RefreshComponentDialog(shell, scaComposite, component.getName());
              if (dialog.open() == Window.OK) {
                IStatus status = dialog.getStatus();
                if (!status.isOK()) {
                  // Problems are shown only when the dialog closed with OK; a cancelled dialog
                  // reports nothing.
                  StatusManager.getManager().handle(status, StatusManager.SHOW);
                }
              }
            }
          }
        }
      }
    }
    // The return value carries nothing; all effects happen through the dialog.
    return null;
  }

  /**
   * Asks to save a dirty editor before the refresh.
   * 
   * @param diagramEditor
   * @return true if the editor is an assembly diagram editor that is not dirty or has been saved
   */
  private boolean validateEditorState(IEditorPart diagramEditor) {
    // Starts as false, so an editor that is not an AssemblyDiagramEditor, or a declined save
    // prompt, blocks the refresh.
    boolean result = false;
    if (diagramEditor instanceof AssemblyDiagramEditor) {
      AssemblyDiagramEditor scaEditor = (AssemblyDiagramEditor) diagramEditor;
      if (scaEditor.isDirty()) {
        boolean saveResources = MessageDialog.openConfirm(scaEditor.getSite().getShell(), CustomMessages.DirtyMessage_0,
            CustomMessages.DirtyMessage_1);
        if (saveResources) {
          // The save runs with a null progress monitor before the dialog reads the composite.
          scaEditor.doSave(null);
          result = true;
        }
      } else {
        result = true;
      }
    }

    return result;
  }
}
