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

public class DiagramsPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
    public DiagramsPreferencePage()
    {
        super(GRID);
    }

    public void init(IWorkbench workbench)
    {
    }

    /** Sets the defaults of this page's preferences in the store. */
    public static void initDefaults(IPreferenceStore store)
    {
        store.setDefault("Global.showConnectionHandles", true);
        store.setDefault("Global.showPopupBars", true);
        store.setDefault("Global.enableAnimatedLayout", true);
        store.setDefault("Global.enableAnimatedZoom", true);
        store.setDefault("Global.enableAntiAlias", true);
    }

    protected void createFieldEditors()
    {
        addFields(getFieldEditorParent());
    }

    /** Adds this page's field editors to the parent (GMF's AbstractPreferencePage hook; subclasses add theirs). */
    protected void addFields(org.eclipse.swt.widgets.Composite parent)
    {
        addField(new BooleanFieldEditor("Global.showConnectionHandles", "Show connection handles", parent));
        addField(new BooleanFieldEditor("Global.showPopupBars", "Show popup bars", parent));
        addField(new BooleanFieldEditor("Global.enableAnimatedLayout", "Enable animated layout", parent));
        addField(new BooleanFieldEditor("Global.enableAnimatedZoom", "Enable animated zoom", parent));
        addField(new BooleanFieldEditor("Global.enableAntiAlias", "Enable anti-aliasing", parent));
    }
}
