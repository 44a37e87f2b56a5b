/*
 * Adds a faces connector color preference page on top of the GMF connections page, backed by the
 * web diagram UI plug-in's preference store. addFields builds a one-column container, then a
 * labelled group whose inner composite receives three color editors: outcome lines, action
 * invocation lines and page-to-page navigation lines. initDefaults gives all three preference keys
 * the same default wire color and is called by the preference initializer, so each key string
 * there must match the one used for its editor.
 */
package com.ibm.etools.model2.diagram.faces.ui.preferences.pages;

import com.ibm.etools.diagram.ui.internal.DiagramColors;
import com.ibm.etools.model2.diagram.faces.ui.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.ConnectionsPreferencePage;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class FacesConnectorsPreferencePage extends ConnectionsPreferencePage {
    /**
     * These static labels are copied from ResourceHandler when this class initializes. Touching
     * ResourceHandler runs its bundle loading first, so the labels hold the loaded text.
     */
    private static final String FACESGROUPLABEL = ResourceHandler.FacesConnectionColors;

    private static final String FACES_ACTION_COLOR_LABEL = ResourceHandler.FacesActionColor;

    private static final String FACES_OUTCOME_COLOR_LABEL = ResourceHandler.FacesOutcomeColor;

    private static final String FACES_PAGENAVIGATION_LABEL = ResourceHandler.FacesNavigation;

    public FacesConnectorsPreferencePage() {
        // associate with UI plug-in
        this
                .setPreferenceStore(WebUIPlugin.getDefault().getPreferenceStore());
    }

    // @Override
    protected void addFields(Composite parent) {
        // Does not call the inherited addFields, so only the faces group built here appears on the
        // page.
        Composite main = createPageLayout(parent);
        createFacesGroup(main);
    }

    private Composite createPageLayout(Composite parent) {
        Composite main = new Composite(parent, SWT.NONE);
        GridLayout gridLaytout = new GridLayout(1, false);
        main.setLayout(gridLaytout);

        // Fills horizontally and grabs extra width so that the group widens with the dialog.
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.grabExcessHorizontalSpace = true;//override for wide dialogs
        gridData.horizontalSpan = 1;
        main.setLayoutData(gridData);
        
        return main;
    }

    protected Composite createFacesGroup(Composite parent) {
        // create group
        Group group = new Group(parent, SWT.NONE);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        group.setLayoutData(gridData);
        GridLayout layout = new GridLayout(2, false);
        group.setLayout(layout);
        // create color fields
        Composite composite = new Composite(group, SWT.NONE);
        GridLayout gridLayout = new GridLayout(2, false);
        composite.setLayout(gridLayout);
        // The composite spans both columns of the group's two-column layout.
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalSpan = 2;
        composite.setLayoutData(gridData);
        // get group label
        group.setText(FACESGROUPLABEL);
        addFacesColorFields(composite);
        //  layout gridding
        GridLayout gridLaytout = new GridLayout();
        gridLaytout.numColumns = 2;
        gridLaytout.marginWidth = 0;
        gridLaytout.marginHeight = 0;
        gridLaytout.horizontalSpacing = 8;
        // Set after the editors are added and replaces the earlier layout. Two columns fit the
        // label and color button of each ColorFieldEditor, one editor per row, with no margins and
        // 8 pixels between label and button.
        composite.setLayout(gridLaytout);

        return group;
    }

    protected void addFacesColorFields(Composite p) {
        ColorFieldEditor colorField;

        //Outcome line
        String lineColorId = "faces.actionoutcome.Appearance.lineColor"; //$NON-NLS-1$
        // Each editor's key binds it to a stored color. The order of the editors here is their row
        // order on the page.
        colorField = new ColorFieldEditor(lineColorId, FACES_OUTCOME_COLOR_LABEL, p);
        addField(colorField);
        
        //Action Line
        String actionLineId = "faces.actioninvocation.Appearance.lineColor"; //$NON-NLS-1$
        ColorFieldEditor actionrefField = new ColorFieldEditor(actionLineId,
                FACES_ACTION_COLOR_LABEL, p);
        addField(actionrefField);
        
        //Page to Page navigation link
        String pagenavLineColor = "faces.pagenavigationoutcome.Appearance.lineColor"; //$NON-NLS-1$
        ColorFieldEditor pagenavigation = new ColorFieldEditor( pagenavLineColor, FACES_PAGENAVIGATION_LABEL, p);
        addField(pagenavigation);
    }

    public static void initDefaults(IPreferenceStore store) {
        String lineColorId = "faces.actionoutcome.Appearance.lineColor"; //$NON-NLS-1$
        // All three connector kinds default to the same wire color, so they look alike until the
        // user changes one.
        PreferenceConverter.setDefault(store, lineColorId, DiagramColors.wireRealized);

        String actionLineId = "faces.actioninvocation.Appearance.lineColor"; //$NON-NLS-1$
        PreferenceConverter.setDefault(store, actionLineId, DiagramColors.wireRealized);

        String pagenavLineColor = "faces.pagenavigationoutcome.Appearance.lineColor"; //$NON-NLS-1$
        PreferenceConverter.setDefault(store,pagenavLineColor,DiagramColors.wireRealized);
        
    }

}
