/*
 * Preference page for Faces connector colors: one line color each for action outcomes, action
 * invocations and page navigation outcomes, kept in the web UI plugin's preference store.
 * initDefaults gives all three keys the same default color. addFields builds a one-column main
 * composite holding one titled group, and createFacesGroup fills that group through
 * addFacesColorFields, one ColorFieldEditor per key. The key strings used by the editors must
 * match those in initDefaults exactly.
 */
package com.ibm.etools.model2.diagram.faces.ui.internal.preferences.pages;

import com.ibm.etools.diagram.ui.internal.DiagramColors;
import com.ibm.etools.model2.diagram.faces.ui.internal.nls.ResourceHandler;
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
     * Group title and editor labels are resolved from ResourceHandler once, when the class is
     * initialized.
     */
    private static final String FACESGROUPLABEL = ResourceHandler.FacesConnectionColors;
	private static final String FACES_ACTION_COLOR_LABEL = ResourceHandler.FacesActionColor; 
    private static final String FACES_OUTCOME_COLOR_LABEL = ResourceHandler.FacesOutcomeColor;
    
	private static final String FACES_PAGENAVIGATION_LABEL = ResourceHandler.FacesNavigation;

	public FacesConnectorsPreferencePage() {
		super();
		setPreferenceStore(WebUIPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * All three connector kinds default to the same color, DiagramColors.wireRealized, so they
	 * look alike until the user changes one, and Restore Defaults sets each back to that shared
	 * value.
	 */
	public static void initDefaults(IPreferenceStore store) {
		PreferenceConverter.setDefault(store, "faces.actionoutcome.Appearance.lineColor", DiagramColors.wireRealized);//$NON-NLS-1$
		PreferenceConverter.setDefault(store, "faces.actioninvocation.Appearance.lineColor", DiagramColors.wireRealized);//$NON-NLS-1$
		PreferenceConverter.setDefault(store, "faces.pagenavigationoutcome.Appearance.lineColor", DiagramColors.wireRealized);//$NON-NLS-1$
		
	}
	
	
	/**
	 * Editors are created in the order outcome, invocation, page navigation, which is the order of
	 * their rows. addField registers each one so the page loads, stores and resets it.
	 */
	protected void addFacesColorFields(Composite composite) {		
		ColorFieldEditor navigation = new ColorFieldEditor(
				"faces.actionoutcome.Appearance.lineColor",//$NON-NLS-1$
				FACES_OUTCOME_COLOR_LABEL, composite);
			addField(navigation);	
			ColorFieldEditor actionref = new ColorFieldEditor(
				"faces.actioninvocation.Appearance.lineColor",//$NON-NLS-1$
				FACES_ACTION_COLOR_LABEL, composite);
			addField(actionref);
			ColorFieldEditor pagenavigation = new ColorFieldEditor(
					"faces.pagenavigationoutcome.Appearance.lineColor",//$NON-NLS-1$
					FACES_PAGENAVIGATION_LABEL, composite);
				addField(pagenavigation);					
	}

	/**
	 * Does not call the inherited addFields. The page content is only the main composite and the
	 * Faces group inside it.
	 */
	protected void addFields(Composite parent) {
		Composite main = createPageLayout(parent);
		createFacesGroup(main);	    
	}

	/**
	 * Built like the appearance page's group. The inner composite spans both group columns and is
	 * laid out in two columns with no margins and an 8-pixel gap, giving one label and color
	 * button per row.
	 */
	protected Composite createFacesGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		group.setLayout(new GridLayout(2, false));

		Composite composite = new Composite(group, SWT.NONE);
		GridLayout gridLayout = new GridLayout(2,false);
		composite.setLayout(gridLayout);
	
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = 2;
		composite.setLayoutData(gridData);
		group.setText(FACESGROUPLABEL);
		addFacesColorFields(composite);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = layout.marginHeight = 0;
		layout.horizontalSpacing = 8;
		composite.setLayout(layout);
		
		return group;
	}
	
	/**
	 * A single column that fills the width, so the Faces group stretches across the page.
	 */
	private Composite createPageLayout(Composite parent) {
		Composite main = new Composite(parent, SWT.NONE);
		main.setLayout(new GridLayout(1, false));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = 1;
		main.setLayoutData(gridData);
		return main;
	}

}
