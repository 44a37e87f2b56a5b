/*
 * Opens a dialog for choosing which filters apply to the presentation model of a TUI design page
 * and, when the user confirms, fires a change event on the chosen filter set. init and run both
 * reach the editor through the design page. On any other workbench part, init sets only the id and
 * run does nothing. The action stays enabled whatever the selection is.
 */
package com.ibm.etools.tui.ui.actions;

import com.ibm.etools.tui.filters.ITuiFilterSet;
import com.ibm.etools.tui.filters.TuiFilterSet;
import com.ibm.etools.tui.filters.TuiFilterSetChangeEvent;
import com.ibm.etools.tui.models.ITuiPresentationModel;
import com.ibm.etools.tui.ui.dialogs.FilterSelectionDialog;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;

import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class FilterSelectionAction
      extends SelectionAction {
   /**
    * Fixed id under which this action is registered and looked up.
    */
   public static final String ID = "tui.configureFilter";

   /**
    * @param part
    */
   public FilterSelectionAction(IWorkbenchPart part) {
      super(part);
   }

   /**
    * Always enabled.
    * 
    * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
    */
   protected boolean calculateEnabled() {
      return true;
   }

   /**
    * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#init()
    */
   protected void init() {
      if (getWorkbenchPart() instanceof TuiDesignPage) {
         ITuiEditor editor = ((TuiDesignPage)getWorkbenchPart()).getTuiEditor();
         if (editor != null) {
            // The menu label is set only when the design page has an editor that can supply its
            // resource bundle.
            setText(editor.getTuiPlugin().getTuiResourceBundle().getString("TUI_Configure_Filters"));
         }
      }
      setId(ID);
   }

   /**
    * Opens the filter selection dialog and notifies the filter set on confirmation.
    */
   public void run() {
      if (getWorkbenchPart() instanceof TuiDesignPage) {
         ITuiEditor editor = ((TuiDesignPage)getWorkbenchPart()).getTuiEditor();
         if (editor != null) {
            // The dialog works on the editor's current presentation model.
            ITuiPresentationModel model = editor.getPresentationModel();

            FilterSelectionDialog dlg = new FilterSelectionDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().
                  getShell(), model, editor, editor);
            // Cancelling leaves the filter set as it is and fires no event.
            if (dlg.open() == Window.OK) {
               ITuiFilterSet filter = dlg.getFilterSet();

               // Only a TuiFilterSet can fire the change event, so with any other ITuiFilterSet
               // implementation the dialog's result is not announced.
               if (filter instanceof TuiFilterSet) {
                  TuiFilterSet tuiFilter = (TuiFilterSet)filter;
                  TuiFilterSetChangeEvent event = new TuiFilterSetChangeEvent(filter,
                                                                              0);
                  tuiFilter.fireFilterSetChangeEvent(event);
               }
            }
         }
      }
   }

}
