/*
 * Action whose run only opens an information dialog on the active shell, titled with the
 * drag-and-drop label and showing the drag-and-drop message; it ignores the current selection.
 */
package com.ibm.etools.mft.integration.perspective.internal.actions;

import com.ibm.etools.mft.integration.perspective.internal.Messages;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Action that shows the drag and drop information message
 */

public class DropAction extends SelectionListenerAction {

   public DropAction() {
      super(Messages.DRAG_AND_DROP_ACTION_LABEL);
   }

   public void run() {
      MessageDialog.openInformation(Display.getDefault().getActiveShell(), Messages.DRAG_AND_DROP_ACTION_LABEL, Messages.DRAG_AND_DROP_ACTION_MESSAGE);
   }

}
