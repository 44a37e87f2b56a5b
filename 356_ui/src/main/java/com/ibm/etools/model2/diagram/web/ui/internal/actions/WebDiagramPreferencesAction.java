/*
 * Opens the workbench preferences dialog on the web diagram preference page, listing only the page
 * ids that PreferencesPageRegistry returns.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.actions;

import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.ui.internal.preferences.pages.PreferencesPageRegistry;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class WebDiagramPreferencesAction extends Action {
    private final IWorkbenchPart part;
    
    public WebDiagramPreferencesAction(IWorkbenchPart part) {
        this.part = part;
        setText(Messages.WebDiagramPreferences);
    }
    public void run() {
        Shell shell = part.getSite().getShell();
        
        List<String> all = PreferencesPageRegistry.getIds();
        String[] ids = all.toArray(new String[ all.size() ]);
        
        // The fixed id picks the page shown first, the registry ids limit which pages the dialog
        // lists, and null passes no extra data to the page.
        Dialog d = PreferencesUtil.createPreferenceDialogOn(shell, "com.ibm.etools.model2.diagram.web.ui.preferences.pages.WebDiagramPreferencePage", ids, null);
        d.open();
    }

}
