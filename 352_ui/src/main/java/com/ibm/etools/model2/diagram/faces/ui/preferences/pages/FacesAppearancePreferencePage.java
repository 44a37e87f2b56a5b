/*
 * Adds a preference page for faces action shape colors on top of the GMF appearance page, backed
 * by the web diagram UI plug-in's preference store. The inherited page calls
 * createFontAndColorGroup, which builds a labelled group and fills it through
 * addFontAndColorFields with color editors for the action fill and line colors. initDefaults seeds
 * default colors for the same two preference keys and is called by the preference initializer, so
 * the key strings in both methods must stay identical.
 */
package com.ibm.etools.model2.diagram.faces.ui.preferences.pages;

import com.ibm.etools.model2.diagram.faces.ui.FacesDiagramColors;
import com.ibm.etools.model2.diagram.faces.ui.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.AppearancePreferencePage;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class FacesAppearancePreferencePage extends AppearancePreferencePage {
    /**
     * Read from ResourceHandler when each page instance is constructed, after that class's
     * initializer has loaded the bundle.
     */
    private String FACESACTION_FILL_COLOR_LABEL = ResourceHandler.FacesActionFillColor;

    private String FACESACTION_LINE_COLOR_LABEL = ResourceHandler.FacesActionLineColor;

    public FacesAppearancePreferencePage() {
        // associate with UI plug-in
        this
                .setPreferenceStore(WebUIPlugin.getDefault().getPreferenceStore());
    }

    //@Override
    protected Composite createFontAndColorGroup(Composite parent) {
        // create group
        Group group = new Group(parent, SWT.NONE);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        group.setLayoutData(gridData);
        GridLayout layout = new GridLayout(3, false);
        group.setLayout(layout);
        // create color fields
        Composite composite = new Composite(group, SWT.NONE);
        GridLayout gridLayout = new GridLayout(3, false);
        composite.setLayout(gridLayout);

        // The inner composite spans two of the group's three columns and grabs extra width, so the
        // editors stretch in wide dialogs.
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.grabExcessHorizontalSpace = true;//override for wide dialogs
        gridData.horizontalSpan = 2;
        composite.setLayoutData(gridData);

        // get group label
        group.setText(ResourceHandler.Colors);
        addFontAndColorFields(composite);

        // layout gridding
        GridLayout gridLaytout = new GridLayout();
        gridLaytout.numColumns = 2;
        gridLaytout.marginWidth = 0;
        gridLaytout.marginHeight = 0;
        gridLaytout.horizontalSpacing = 8;
        // Replaces the three-column layout set earlier, now that the editors exist. Two columns
        // match the label and color button of each ColorFieldEditor, giving one editor per row.
        composite.setLayout(gridLaytout);

        return group;
    }

    //@override
    protected void addFontAndColorFields(Composite p) {
        ColorFieldEditor fillColorField;
        ColorFieldEditor lineColorField;

        //Faces action fill
        String lineColorId = "facesAction.Appearance.fillColor"; //$NON-NLS-1$
        // The reused variable holds the fill key here and the line key below. Each key binds an
        // editor to a stored color and to its default in initDefaults.
        fillColorField = new ColorFieldEditor(lineColorId,
                FACESACTION_FILL_COLOR_LABEL, p);
        addField(fillColorField);

        //Faces action line
        lineColorId = "facesAction.Appearance.lineColor"; //$NON-NLS-1$
        lineColorField = new ColorFieldEditor(lineColorId,
                FACESACTION_LINE_COLOR_LABEL, p);
        addField(lineColorField);
    }

    //@override
    protected void initHelp() {
        super.initHelp();
    }

    public static void initDefaults(IPreferenceStore store) {
        PreferenceConverter.setDefault(store,
                "facesAction.Appearance.fillColor", //$NON-NLS-1$
                FacesDiagramColors.facesActionSolid);
        PreferenceConverter.setDefault(store,
                "facesAction.Appearance.lineColor", //$NON-NLS-1$
                FacesDiagramColors.facesActionLine);
    }
}
