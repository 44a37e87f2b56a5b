/*
 * Stand-in for the GMF diagram UI preference pages (org.eclipse.gmf.runtime.diagram.ui.preferences),
 * which no registry serves at a release that runs on the 4.26 platform: field-editor pages over the
 * diagram preference keys GMF uses, each with the defaults it sets (initDefaults). Only the members
 * the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.*;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class PrintingPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
    public PrintingPreferencePage()
    {
        super(GRID);
    }

    public void init(IWorkbench workbench)
    {
    }

    /** Sets the defaults of this page's preferences in the store. */
    public static void initDefaults(IPreferenceStore store)
    {
        store.setDefault("print.useWorkspaceSettings", true);
        store.setDefault("print.fitToPage", false);
    }

    protected void createFieldEditors()
    {
        addField(new BooleanFieldEditor("print.useWorkspaceSettings", "Use workspace settings", getFieldEditorParent()));
        addField(new BooleanFieldEditor("print.fitToPage", "Fit diagram to page", getFieldEditorParent()));
    }
}
