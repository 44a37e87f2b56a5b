/*
 * Builds the right-click menu for an element in the schema editor, choosing which actions appear
 * from the selected object. fillContextMenuHelper picks one of three layouts. It takes the shared
 * edit, copy, paste and delete actions from the action manager of the domain model's editor, and
 * asks subclasses only for the rename action. Add entries come from the element's own command
 * wrappers, each wrapped in an AddChildAction that runs the wrapper when chosen. The domain model
 * given at construction is the only state, and it is read on every call.
 */
package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.command.SeparatorCommandWrapper;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.ui.MXSDEditor;
import com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchActionConstants;

public abstract class MXSDEditorPopupActions {

  public static final String copyright =
          "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
                  + "(c)Copyright Examplesoft Inc. 2002, 2003 - All Rights Reserved." //$NON-NLS-1$
                  + " US Government Users Restricted Rights - Use," //$NON-NLS-1$
                  + "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc."; //$NON-NLS-1$

  /** model */
  protected MXSDDomainModel fMXSDDomainModel = null;

  public MXSDEditorPopupActions(MXSDDomainModel domainModel) {
    super();
    fMXSDDomainModel = domainModel;
  }

  /**
   * The additions separator is added first in every case; object must be null or an
   * MSGElementImpl, since anything else fails the cast below.
   */
  public void fillContextMenuHelper(IMenuManager contextMenu, Object object) {

    contextMenu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));

    // if no selection, only the edit actions are offered
    if (object == null) {
      getMSGActionManager().addEditActions(contextMenu);
      return;
    }

    MSGElementImpl element = (MSGElementImpl) object;

    // if external element, will be read-only, only editable API is to open xsd file
    if (element instanceof MXSDElementImpl && ((MXSDElementImpl) element).isExternalXSD()) {

      // Omits add, copy, paste, rename and delete, leaving only edit actions and the two open
      // actions.
      getMSGActionManager().addEditActions(contextMenu);
      MXSDEditor mxsdEditor = (MXSDEditor) fMXSDDomainModel.getEditor();
      contextMenu.add(new Separator());
      contextMenu.add(mxsdEditor.getOpenReferenceSelectionAction());
      contextMenu.add(mxsdEditor.getOpenTypeSelectionAction());

    }
    else {

      // Add/Paste elements
      createAddCommands(contextMenu, element);
      // For editable elements the blocks come in this order: add commands, copy and paste, edit
      // actions, open actions, then rename and delete, each block split by a separator.
      contextMenu.add(new Separator());
      contextMenu.add(getMSGActionManager().getMSGCopyAction());
      contextMenu.add(getMSGActionManager().getMSGPasteAction());

      // Edit actions
      contextMenu.add(new Separator());
      getMSGActionManager().addEditActions(contextMenu);
      MXSDEditor mxsdEditor = (MXSDEditor) fMXSDDomainModel.getEditor();

      contextMenu.add(new Separator());

      // Open actions
      contextMenu.add(mxsdEditor.getOpenReferenceSelectionAction());
      contextMenu.add(mxsdEditor.getOpenTypeSelectionAction());

      // Refactoring
      contextMenu.add(new Separator());

      contextMenu.add(getRenameAction(element));

      contextMenu.add(getMSGActionManager().getMSGDeleteAction());

    }
  }
  protected abstract Action getRenameAction(MSGElementImpl element);
  /**
   * Keeps the wrappers in the order the element returns them: a SeparatorCommandWrapper becomes a
   * menu separator, and any other wrapper becomes an AddChildAction only when canExecute is true,
   * so commands that cannot run are hidden rather than shown disabled. Every item must be a
   * BaseCommandWrapper or the cast fails.
   */
  private final void createAddCommands(IMenuManager contextMenu, MSGElementImpl element) {
    Collection cmds = new ArrayList();
    cmds = element.createAddCommands();
    Iterator i = cmds.iterator();

    BaseCommandWrapper wrapper = null;

    while (i.hasNext()) {
      wrapper = (BaseCommandWrapper) i.next();
      if (wrapper instanceof SeparatorCommandWrapper) {
        contextMenu.add(new Separator());
        continue;
      }

      if (wrapper.canExecute()) {
        contextMenu.add(new AddChildAction(this, wrapper));
      }
    }
  }
  /**
   * Looks the manager up through the model's current editor on each call instead of caching it.
   */
  protected MSGActionManager getMSGActionManager() {

    return (fMXSDDomainModel.getEditor()).getMSGActionManager();
  }

  public static class AddChildAction extends Action {

    public static final String copyright =
            "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
                    + "(c)Copyright Examplesoft Inc. 2002, 2003 - All Rights Reserved." //$NON-NLS-1$
                    + " US Government Users Restricted Rights - Use," //$NON-NLS-1$
                    + "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc."; //$NON-NLS-1$

    private MXSDEditorPopupActions popupActions = null;
    private BaseCommandWrapper fWrapper = null;

    /**
     * The menu label is read from w here, so w must not be null.
     */
    public AddChildAction(MXSDEditorPopupActions actions, BaseCommandWrapper w) {
      super(w.getLabel());
      popupActions = actions;
      fWrapper = w;
    }

    public void run() {
      fWrapper.execute();
    }
  }
}
