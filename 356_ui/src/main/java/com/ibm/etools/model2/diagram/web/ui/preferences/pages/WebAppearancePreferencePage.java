package com.ibm.etools.model2.diagram.web.ui.preferences.pages;

import com.ibm.etools.model2.diagram.web.ui.WebDiagramColors;
import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import org.eclipse.gmf.runtime.common.ui.preferences.FontFieldEditor;
import org.eclipse.gmf.runtime.diagram.ui.preferences.AppearancePreferencePage;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.widgets.Composite;

/*
 * Provides Web-specific Appearance preferences page.
 */
public class WebAppearancePreferencePage
        extends AppearancePreferencePage {

    // label constants

    private String DEFAULT_FONT_LABEL = Messages.DefaultFont;
    /**
     * Labels are read from Messages when the page is created, so they follow the current locale.
     */
    private String FONT_COLOR_LABEL = Messages.DefaultFontColor;
    private String WEBPAGE_FILL_COLOR_LABEL = Messages.WebPageColor; 
    private String WEBPAGE_LINE_COLOR_LABEL = Messages.WebPageLineColor; 
    private String NOTE_FILL_COLOR_LABEL = Messages.NoteFillColor; 
    private String NOTE_LINE_COLOR_LABEL = Messages.NoteLineColor; 
    private String WEBAPP_FILL_COLOR_LABEL = Messages.WebProjectColor; 
    private String WEBAPP_LINE_COLOR_LABEL = Messages.WebProjectLineColor; 
    /**
     * Creates a new instance, sets the preference store.
     */
    public WebAppearancePreferencePage() {
        // Uses the Web UI plugin's store, so these values live apart from the generic diagram
        // preferences.
        setPreferenceStore(WebUIPlugin.getDefault().getPreferenceStore());
    }

    /**
     * Adds Web-specific appearance configuration fields to parent.
     * @param parent
     */
    protected void addFontAndColorFields(Composite parent) {
        // default font
        FontFieldEditor defaultFontEditor = new FontFieldEditor(
            "Appearance.defaultFont", DEFAULT_FONT_LABEL, parent); //$NON-NLS-1$
        // Each key passed to an editor must match a default set in initDefaults; otherwise
        // "Restore Defaults" has no value to restore.
        addField(defaultFontEditor);

        // default font color
        ColorFieldEditor fontColorEditor = new ColorFieldEditor(
            "Appearance.fontColor", FONT_COLOR_LABEL, parent); //$NON-NLS-1$
        addField(fontColorEditor);

        // Web: page
        ColorFieldEditor webFillColorEditor = new ColorFieldEditor(
            "webpage.Appearance.fillColor", WEBPAGE_FILL_COLOR_LABEL, parent); //$NON-NLS-1$
        // The webpage and webapp keys are prefixed per element type, so each can be coloured
        // independently of the base Appearance keys.
        addField(webFillColorEditor);

        // Web: page line
        ColorFieldEditor webLineColorEditor = new ColorFieldEditor(
            "webpage.Appearance.lineColor", WEBPAGE_LINE_COLOR_LABEL, parent); //$NON-NLS-1$
        addField(webLineColorEditor);

        // Web: webapp
        ColorFieldEditor webappFillColorEditor = new ColorFieldEditor(
            "webapp.Appearance.fillColor", WEBAPP_FILL_COLOR_LABEL, parent); //$NON-NLS-1$
        addField(webappFillColorEditor);

        // Web: webapp line
        ColorFieldEditor webappLineColorEditor = new ColorFieldEditor(
            "webapp.Appearance.lineColor", WEBAPP_LINE_COLOR_LABEL, parent); //$NON-NLS-1$
        addField(webappLineColorEditor);
        
        // Note: fill color
        ColorFieldEditor noteFillColorEditor = new ColorFieldEditor(
            "Appearance.noteFillColor", NOTE_FILL_COLOR_LABEL, parent); //$NON-NLS-1$
        addField(noteFillColorEditor);

        // Note: line color
        ColorFieldEditor noteLineColorEditor = new ColorFieldEditor(
            "Appearance.noteLineColor", NOTE_LINE_COLOR_LABEL, parent); //$NON-NLS-1$
        addField(noteLineColorEditor);
    }

    /**
     * Sets the help context IDs.
     */
    protected void initHelp() {
        // Use same help contexts for diagram and Web appearance preference pages.
        super.initHelp();
    }

    /**
     * Sets default values for properties.
     */
    public static void initDefaults(IPreferenceStore store) {

        // InitDefaults from base class
        AppearancePreferencePage.initDefaults(store);

        // Base defaults are set first, so any key also defined by the base class is overwritten by
        // the Web values below.
        PreferenceConverter.setDefault(store, "webpage.Appearance.fillColor", WebDiagramColors.webPageSolid); //$NON-NLS-1$
        PreferenceConverter.setDefault(store, "webpage.Appearance.lineColor", WebDiagramColors.webPageLine); //$NON-NLS-1$
        PreferenceConverter.setDefault(store, "webapp.Appearance.fillColor", WebDiagramColors.webAppSolid); //$NON-NLS-1$
        // The webapp line default reuses the web page line colour, not a webapp-specific one.
        PreferenceConverter.setDefault(store, "webapp.Appearance.lineColor", WebDiagramColors.webPageLine); //$NON-NLS-1$
        // The welcome keys get defaults here even though this page shows no editor for them.
        PreferenceConverter.setDefault(store, "welcome.Appearance.fillColor", WebDiagramColors.welcomeSolid); //$NON-NLS-1$
        PreferenceConverter.setDefault(store, "welcome.Appearance.lineColor", WebDiagramColors.welcomeLine); //$NON-NLS-1$
    }
}
