/*
 * A preferences page with two groups of check boxes tied to the Web UI plug-in's store. One group
 * holds global diagram behaviour, and the other holds what happens when a Web app or diagram is
 * opened or created. initDefaults supplies the default values for these keys; the preference
 * initializer calls it after the base defaults, and some of those it replaces. createControl
 * builds the page and then links its control to a help context.
 */
package com.ibm.etools.model2.diagram.web.ui.preferences.pages;

import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import org.eclipse.core.runtime.Platform;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages;
import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramsPreferencePage;
import org.eclipse.gmf.runtime.draw2d.ui.internal.graphics.GCUtilities;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.PlatformUI;

/**
 * Provides Web-specific Diagrams preferences page.
 */
public class WebDiagramPreferencePage
        extends DiagramsPreferencePage {

    // label constants

    private String GLOBAL_SETTINGS_GROUP_LABEL = DiagramUIMessages.DiagramsPreferencePage_globalGroup_label;
    /**
     * Labels come from the shared diagram UI messages, so these options read the same as on the
     * generic diagrams page.
     */
    private String SHOW_CONNECTION_HANDLES_LABEL = DiagramUIMessages.DiagramsPreferencePage_showConnectionHandles_label;
    private String SHOW_POPUP_BARS_LABEL = DiagramUIMessages.DiagramsPreferencePage_showPopupBars_label;
    private String ENABLE_ANIMATED_LAYOUT = DiagramUIMessages.DiagramsPreferencePage_enableAnimatedLayout_label;
    private String ENABLE_ANIMATED_ZOOM = DiagramUIMessages.DiagramsPreferencePage_enableAnimatedZoom_label;
    private String ENABLE_ANTIALIAS = DiagramUIMessages.DiagramsPreferencePage_enableAntiAlias_label;

    // fields

    private BooleanFieldEditor showConnectionHandles = null;
    /**
     * Kept as fields, though after creation only enableAntiAlias is used again, for its enabled
     * state.
     */
    private BooleanFieldEditor showPopupBars = null; 
    private BooleanFieldEditor enableAnimatedLayout = null;
    private BooleanFieldEditor enableAnimatedZoom = null;
    private BooleanFieldEditor enableAntiAlias = null;

    /**
     * Creates a new instance of the Web diagrams preferences page
     * with the saved preference store.
     */
    public WebDiagramPreferencePage() {
        // Setting the store here makes every field editor load and save through the Web UI
        // plug-in's store.
        setPreferenceStore(WebUIPlugin.getDefault().getPreferenceStore());
    }

    /**
     * Adds fields to the parent composite.
     * @param parent The parent composite.
     */
    protected void addFields(Composite parent) {

        // The group spans both columns of the parent and takes its spare width.
        Group generalGlobalGroup = new Group(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout(2, false);
        generalGlobalGroup.setLayout(gridLayout);
        GridData mainGridData = new GridData(GridData.GRAB_HORIZONTAL
            | GridData.HORIZONTAL_ALIGN_FILL);
        mainGridData.grabExcessHorizontalSpace = true;
        mainGridData.horizontalSpan = 2;
        generalGlobalGroup.setLayoutData(mainGridData);
        generalGlobalGroup.setText(GLOBAL_SETTINGS_GROUP_LABEL);

        // This composite is the parent of the field editors; setEnabled below needs this same
        // composite to reach their controls.
        Composite composite = new Composite(generalGlobalGroup, SWT.NONE);

        // show connections handles
        showConnectionHandles = new BooleanFieldEditor(
            "Global.showConnectionHandles", //$NON-NLS-1$
            SHOW_CONNECTION_HANDLES_LABEL, composite);
        addField(showConnectionHandles);

        // show popup bars
        showPopupBars = new BooleanFieldEditor(
            "Global.showPopupBars", //$NON-NLS-1$
            SHOW_POPUP_BARS_LABEL, composite);
        addField(showPopupBars);

        // enable animated layout
        enableAnimatedLayout = new BooleanFieldEditor(
            "Global.enableAnimatedLayout", //$NON-NLS-1$
            ENABLE_ANIMATED_LAYOUT, composite);
        addField(enableAnimatedLayout);

        // enable animated zoom.
        enableAnimatedZoom = new BooleanFieldEditor(
            "Global.enableAnimatedZoom", //$NON-NLS-1$
            ENABLE_ANIMATED_ZOOM, composite);
        addField(enableAnimatedZoom);

        // enable anti-alias.
        enableAntiAlias = new BooleanFieldEditor(
            "Global.enableAntiAlias", //$NON-NLS-1$
            ENABLE_ANTIALIAS, composite);
        addField(enableAntiAlias);            
        // Anti-aliasing can be changed only where advanced graphics are supported; on Linux the
        // next call turns it off anyway, in line with its false default there.
        enableAntiAlias.setEnabled(GCUtilities.supportsAdvancedGraphics(), composite);
        if ("linux".equals(Platform.getOS())) { //$NON-NLS-1$
            enableAntiAlias.setEnabled(false, composite);
        }
        
        // A second group, laid out the same way, holds the options for opening and creating.
        Group openGroup = new Group(parent, SWT.NONE);

        openGroup.setLayout(new GridLayout(2, false));
        GridData openGridData = new GridData(GridData.GRAB_HORIZONTAL
            | GridData.HORIZONTAL_ALIGN_FILL);
        openGridData.grabExcessHorizontalSpace = true;
        openGridData.horizontalSpan = 2;
        openGroup.setLayoutData(openGridData);
        openGroup.setText(Messages.OpenSettings); 

        Composite openComposite = new Composite(openGroup, SWT.NONE);


        // Both options default to true in initDefaults.
        BooleanFieldEditor autoOpen = new BooleanFieldEditor(
            "open.wde.auto", //$NON-NLS-1$
            Messages.OpenEditorInNewWebApp, openComposite);
        addField(autoOpen);

        BooleanFieldEditor addWelcome = new BooleanFieldEditor(
            "add.welcome.node", //$NON-NLS-1$
            Messages.AddWelcomeNodeToNewDiagrams, openComposite);
        addField(addWelcome);

    }

    /**
     * Sets default values for properties.
     */
    public static void initDefaults(IPreferenceStore preferenceStore) {
        // Base defaults go first so that the lines below can override the same keys.
        DiagramsPreferencePage.initDefaults(preferenceStore);
        if ("linux".equals(Platform.getOS())) { //$NON-NLS-1$
            // Anti-aliasing is off by default only on Linux; elsewhere the base default stays.
            preferenceStore.setDefault("Global.enableAntiAlias", false); //$NON-NLS-1$
        }
        // Both delete-confirmation prompts are off by default for Web diagrams.
        preferenceStore.setDefault("Global.promptOnDelFromDiagram", false); //$NON-NLS-1$
        preferenceStore.setDefault("Global.promptOnDelFromModel", false); //$NON-NLS-1$
        
        preferenceStore.setDefault("open.wde.auto", true); //$NON-NLS-1$
        preferenceStore.setDefault("add.welcome.node", true); //$NON-NLS-1$
    }

    /**
     *@see org.eclipse.jface.preference.IPreferencePage#createControl(Composite)
     */
    public void createControl(Composite parent) {
        // The base class must build the page first, so that getControl returns the control that
        // gets the help context.
        super.createControl(parent);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(
            getControl(), "com.ibm.etools.model2.diagram.web.ui.wde_preferences"); //$NON-NLS-1$
    }
}
