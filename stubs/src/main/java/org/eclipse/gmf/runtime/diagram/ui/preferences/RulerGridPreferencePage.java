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

public class RulerGridPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
    public RulerGridPreferencePage()
    {
        super(GRID);
    }

    public void init(IWorkbench workbench)
    {
    }

    /** Sets the defaults of this page's preferences in the store. */
    public static void initDefaults(IPreferenceStore store)
    {
        store.setDefault("rulergrid.viewrulers", false);
        store.setDefault("rulergrid.viewgrid", false);
        store.setDefault("rulergrid.snaptogrid", true);
        store.setDefault("rulergrid.gridspacing", 12);
    }

    protected void createFieldEditors()
    {
        addField(new BooleanFieldEditor("rulergrid.viewrulers", "Show rulers", getFieldEditorParent()));
        addField(new BooleanFieldEditor("rulergrid.viewgrid", "Show grid", getFieldEditorParent()));
        addField(new BooleanFieldEditor("rulergrid.snaptogrid", "Snap to grid", getFieldEditorParent()));
        addField(new IntegerFieldEditor("rulergrid.gridspacing", "Grid spacing (pixels):", getFieldEditorParent()));
    }
}
