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

public class AppearancePreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
    public AppearancePreferencePage()
    {
        super(GRID);
    }

    public void init(IWorkbench workbench)
    {
    }

    /** Sets the defaults of this page's preferences in the store. */
    public static void initDefaults(IPreferenceStore store)
    {
        PreferenceConverter.setDefault(store, "Appearance.fontColor", new RGB(0, 0, 0));
        PreferenceConverter.setDefault(store, "Appearance.fillColor", new RGB(255, 255, 255));
        PreferenceConverter.setDefault(store, "Appearance.lineColor", new RGB(0, 0, 0));
    }

    protected void createFieldEditors()
    {
        createFontAndColorGroup(getFieldEditorParent());
        initHelp();
    }

    /** Makes the font and color group (GMF's hook; subclasses may build their own group). */
    protected org.eclipse.swt.widgets.Composite createFontAndColorGroup(org.eclipse.swt.widgets.Composite parent)
    {
        addFontAndColorFields(parent);
        return parent;
    }

    /** Adds the font and color field editors to the composite (GMF's hook). */
    protected void addFontAndColorFields(org.eclipse.swt.widgets.Composite composite)
    {
        addField(new FontFieldEditor("Appearance.defaultFont", "Default font:", composite));
        addField(new ColorFieldEditor("Appearance.fontColor", "Font color:", composite));
        addField(new ColorFieldEditor("Appearance.fillColor", "Fill color:", composite));
        addField(new ColorFieldEditor("Appearance.lineColor", "Line color:", composite));
    }

    /** Sets the page's context help (GMF's hook; none here). */
    protected void initHelp()
    {
    }
}
