package com.ibm.etools.model2.diagram.web.ui.preferences.pages;

import com.ibm.etools.diagram.ui.internal.DiagramColors;
import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import org.eclipse.gmf.runtime.diagram.ui.preferences.ConnectionsPreferencePage;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/*
 * Provides Web-specific Connectors preferences page.
 */
public class WebConnectorsPreferencePage
        extends ConnectionsPreferencePage {
	
	 /**
	  * Static, so the label is read from Messages only once, when the class loads.
	  */
	 private static final String HREF_COLOR_LABEL = Messages.HTMLAnchor;

    /**
     * Creates a new instance that sets the preference store.
     */
    public WebConnectorsPreferencePage() {
        setPreferenceStore(WebUIPlugin.getDefault().getPreferenceStore());
    }

    /**
     * Adds fields to the parent composite.
     * @param parent The parent composite.
     */
    protected void addFields(Composite parent) {
        // Replaces the base layout with one General group and one Standard HTML group stacked in a
        // single column.
        Composite main = createPageLayout(parent);
        createLineStyleGroup(main);
        createWebGroup(main);
    }

    /**
     * Creates the line styles group.
     * Returns the line styles group.
     * @param parent
     * @return Composite containing the group.
     */
    protected Composite createLineStyleGroup(Composite parent) {

        // create group
        Group group = new Group(parent, SWT.NONE);
        group.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
            | GridData.HORIZONTAL_ALIGN_FILL));
        // The inner composite asks for 3 columns, but the group has only 2; the span is then
        // clamped to the group's column count.
        GridLayout mainLayout = new GridLayout(2, false);
        group.setLayout(mainLayout);

        // build composite
        Composite composite = new Composite(group, SWT.NONE);
        GridLayout gridLayout = new GridLayout(3, false);
        composite.setLayout(gridLayout);

        GridData compositeData = new GridData(GridData.GRAB_HORIZONTAL
            | GridData.HORIZONTAL_ALIGN_FILL);
        compositeData.grabExcessHorizontalSpace = true;
        compositeData.horizontalSpan = 3;
        composite.setLayoutData(compositeData);

        // set group name
        group.setText(Messages.General); 

        // Field editors are added before the final layout is set, because adding them can adjust
        // the composite's layout.
        addFieldEditors(composite);

        // build composite
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.horizontalSpacing = 8;
        // Resets the composite to 2 columns with no margins after the editors exist; this replaces
        // the 3-column layout set above.
        composite.setLayout(layout);

        return group;
    }

    /**
     * Creates the page composite layout
     * @param parent
     */
    private Composite createPageLayout(Composite parent) {

        Composite main = new Composite(parent, SWT.NONE);

        GridLayout mainLayout = new GridLayout(1, false);
        main.setLayout(mainLayout);

        GridData compositeData = new GridData(GridData.GRAB_HORIZONTAL
            | GridData.HORIZONTAL_ALIGN_FILL);
        compositeData.grabExcessHorizontalSpace = true;
        compositeData.horizontalSpan = 1;
        main.setLayoutData(compositeData);

        return main;
    }

    /**
     * Creates the web settings group.
     * Returns the composite for the web settings.
     * @param parent
     * @return Composite
     */
    protected Composite createWebGroup(Composite parent) {

        // build group
        Group group = new Group(parent, SWT.NONE);
        group.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
            | GridData.HORIZONTAL_ALIGN_FILL));
        GridLayout mainLayout = new GridLayout(2, false);
        group.setLayout(mainLayout);

        // build composite
        Composite composite = new Composite(group, SWT.NONE);
        GridLayout gridLayout = new GridLayout(3, false);
        composite.setLayout(gridLayout);

        GridData compositeData = new GridData(GridData.GRAB_HORIZONTAL
            | GridData.HORIZONTAL_ALIGN_FILL);
        compositeData.grabExcessHorizontalSpace = true;
        compositeData.horizontalSpan = 3;
        composite.setLayoutData(compositeData);

        // set group name
        group.setText(Messages.StandardHTML); 

        // Same layout sequence as createLineStyleGroup, so both groups line up.
        addWebColorFields(composite);

        // build composite
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.horizontalSpacing = 8;
        composite.setLayout(layout);

        return group;
    }

	/**
	 * Adds color fields.
	 * @param composite The parent composite.
	 */
	protected void addWebColorFields(Composite composite) {

		// Anchor
		ColorFieldEditor href =
			new ColorFieldEditor(
				"html.anchor.Appearance.lineColor", //$NON-NLS-1$
				HREF_COLOR_LABEL,
				composite);
		// The key matches the default set in initDefaults, which lets "Restore Defaults" reset the
		// anchor colour.
		addField(href);
	}

    /**
     * Sets defaults.
     * @param store
     */
    public static void initDefaults(IPreferenceStore store) {
        ConnectionsPreferencePage.initDefaults(store);
        // Overrides the base class line-style default with 0; it must come after the base
        // initDefaults call, or that call would overwrite it.
        store.setDefault("Connectors.lineStyle", 0); //$NON-NLS-1$
        PreferenceConverter.setDefault(store, "html.anchor.Appearance.lineColor", DiagramColors.wireRealized);  //$NON-NLS-1$
    }
}
