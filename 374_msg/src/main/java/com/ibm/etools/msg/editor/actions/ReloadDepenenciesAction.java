/*
 * A toolbar and menu action that reloads the editor it is attached to, but only when that editor
 * has no unsaved changes. Text, tooltip and the normal, hover and disabled icons are set once in
 * the constructor, and setEditor must be called before run has any effect.
 */
package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.ui.AbstractMSGEditor;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.utilities.WorkbenchUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.part.EditorPart;

public class ReloadDepenenciesAction extends Action {

  public static final String copyright =
          "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
                  + "(c)Copyright Examplesoft Inc. 2002, 2003 - All Rights Reserved." //$NON-NLS-1$
                  + " US Government Users Restricted Rights - Use," //$NON-NLS-1$
                  + "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc."; //$NON-NLS-1$

  private AbstractMSGEditor fAbstractMSGEditor = null;

  public ReloadDepenenciesAction() {

    super();
    setText(MSGEditorPlugin.getMSGString("Messages.Editor.ReloadDependencies.Label"));
    setToolTipText(MSGEditorPlugin.getMSGString("Messages.Editor.ReloadDependencies.Tooltip")); //$NON-NLS-1$

    setImageDescriptor(
            ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImageDescriptor("icons/full/etool16/reload.gif") //$NON-NLS-1$
    );
    setHoverImageDescriptor(
            ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImageDescriptor("icons/full/ctool16/reload.gif") //$NON-NLS-1$
    );
    setDisabledImageDescriptor(
            ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImageDescriptor("icons/full/dtool16/reload.gif") //$NON-NLS-1$
    );

  }

  public void setEditor(AbstractMSGEditor editor) {
    fAbstractMSGEditor = editor;
  }

  /**
   * With no editor set, nothing happens. A dirty editor gets a warning titled with its input name
   * instead of a reload, so unsaved edits are not discarded, while a clean editor is reloaded. The
   * editor must be an EditorPart for the title lookup.
   */
  public void run() {

    if (fAbstractMSGEditor != null) {
      if (fAbstractMSGEditor.isDirty() == true) {
        WorkbenchUtil.displayWarning(
                ((EditorPart) fAbstractMSGEditor).getEditorInput().getName(),
                MSGEditorPlugin.getMSGString("Messages.Editor.ReloadDependencies.Warning")
        );
      }
      else {
        fAbstractMSGEditor.reloadEditor();
      }
    }
  }
}
