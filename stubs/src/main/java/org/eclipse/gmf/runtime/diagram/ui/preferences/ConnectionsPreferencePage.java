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

public class ConnectionsPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
    public ConnectionsPreferencePage()
    {
        super(GRID);
    }

    public void init(IWorkbench workbench)
    {
    }

    /** Sets the defaults of this page's preferences in the store. */
    public static void initDefaults(IPreferenceStore store)
    {
        store.setDefault("Connectors.lineStyle", 0);
    }

    protected void createFieldEditors()
    {
        addFields(getFieldEditorParent());
    }

    /** Adds this page's field editors to the parent (GMF's AbstractPreferencePage hook; subclasses add theirs). */
    protected void addFields(org.eclipse.swt.widgets.Composite parent)
    {
        addField(new RadioGroupFieldEditor("Connectors.lineStyle", "Connection line style", 1,
            new String[][] { { "Oblique", "0" }, { "Rectilinear", "1" } }, parent));
    }

    /** Adds the line style field editor to the composite (GMF's hook for pages that lay out their own groups). */
    protected void addFieldEditors(org.eclipse.swt.widgets.Composite composite)
    {
        addField(new RadioGroupFieldEditor("Connectors.lineStyle", "Connection line style", 1,
            new String[][] { { "Oblique", "0" }, { "Rectilinear", "1" } }, composite));
    }
}
