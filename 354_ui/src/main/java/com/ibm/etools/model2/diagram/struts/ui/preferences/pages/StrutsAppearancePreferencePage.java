/*
 * Preference page for the default fill and line colors of action mapping nodes and global nodes in
 * the Struts diagram, kept in StrutsUIPlugin's preference store. The constructor binds that store.
 * The GMF superclass calls createFontAndColorGroup, which builds a titled group and hands its
 * inner composite to addFontAndColorFields, where four ColorFieldEditors are registered under
 * fixed keys. The static initDefaults writes defaults under the same four keys and is called by
 * StrutsDiagramPreferenceInitializer, so any key changed in one place must change in the other.
 */
package com.ibm.etools.model2.diagram.struts.ui.preferences.pages;

import com.ibm.etools.model2.diagram.struts.ui.StrutsDiagramColors;
import com.ibm.etools.model2.diagram.struts.ui.StrutsUIPlugin;
import com.ibm.etools.model2.diagram.struts.ui.nls.Messages;

import org.eclipse.gmf.runtime.diagram.ui.preferences.AppearancePreferencePage;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.PlatformUI;

/**
 * Preference Page to set the default fill and line colors of action mapping
 * and global nodes.
 */

public class StrutsAppearancePreferencePage extends AppearancePreferencePage {

	/**
	 * Labels are copied from Messages when each page instance is built, so they show the text
	 * loaded at that moment.
	 */
	private String ACTIONMAPPING_FILL_COLOR_LABEL = Messages.StrutsActionFillColor;

	private String ACTIONMAPPING_LINE_COLOR_LABEL = Messages.StrutsActionLineColor;
	
	private String GLOBALNODE_FILL_COLOR_LABEL = Messages.StrutsGlobalNodeFillColor;
	
	private String GLOBALNODE_LINE_COLOR_LABEL = Messages.StrutsGlobalNodeLineColor;
	
	
	public StrutsAppearancePreferencePage() {
		// Every editor registered through addField reads and saves its color in this store, which
		// is also the store the initializer fills with defaults.
		setPreferenceStore(StrutsUIPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * A layout is set on parentComp before the editors are created, because they place their
	 * controls into its grid. It is then replaced with a two-column grid with no margins and
	 * 8-pixel spacing, so each label stays on one row with its color control.
	 */
	protected Composite createFontAndColorGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setLayout(new GridLayout(3, false));

		Composite parentComp = new Composite(group, SWT.NONE);
		GridLayout grid2 = new GridLayout(3, false);
		parentComp.setLayout(grid2);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = 3;
		parentComp.setLayoutData(gridData);
		group.setText(Messages.Colors);

		addFontAndColorFields(parentComp);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 8;
		parentComp.setLayout(layout);

		// Links the page control to a help context id, so the help key opens that topic.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(),"com.ibm.etools.model2.diagram.web.ui.wde_wizard");		
		return group;
	}

	/*
	 * create controls for the various color settings
	 */

	protected void addFontAndColorFields(Composite composite) {
		// The key string must match the one in initDefaults, or this editor has no default to show
		// or restore.
		ColorFieldEditor actionMappingFillColorEditor = new ColorFieldEditor("actionMapping.Appearance.fillColor", ACTIONMAPPING_FILL_COLOR_LABEL,
				composite);
		addField(actionMappingFillColorEditor);
		
		ColorFieldEditor actionMappingLineColorEditor = new ColorFieldEditor("actionMapping.Appearance.lineColor", 
				ACTIONMAPPING_LINE_COLOR_LABEL, composite);
		addField(actionMappingLineColorEditor);

		ColorFieldEditor globalNodeFillColorEditor = new ColorFieldEditor("globalNode.Appearance.fillColor", 
				GLOBALNODE_FILL_COLOR_LABEL,composite);
		addField(globalNodeFillColorEditor);
		
		ColorFieldEditor globalNodeLineColorEditor = new ColorFieldEditor("globalNode.Appearance.lineColor", 
				GLOBALNODE_LINE_COLOR_LABEL,composite);
		addField(globalNodeLineColorEditor);
	
	}

	/**
	 * Only calls the superclass, so help setup is unchanged.
	 */
	protected void initHelp() {
		super.initHelp();
	}

	/**
	 * setDefault writes default-level values, which apply until the user stores a color of their
	 * own and which Restore Defaults brings back. Action mappings use the strutsAction colors and
	 * global nodes the strutsGlobal colors.
	 */
	public static void initDefaults(IPreferenceStore store) {
		PreferenceConverter.setDefault(store, "actionMapping.Appearance.fillColor", StrutsDiagramColors.strutsActionSolid);
		PreferenceConverter.setDefault(store, "actionMapping.Appearance.lineColor", StrutsDiagramColors.strutsActionLine);
		
		PreferenceConverter.setDefault(store, "globalNode.Appearance.fillColor",StrutsDiagramColors.strutsGlobalSolid);
		PreferenceConverter.setDefault(store, "globalNode.Appearance.lineColor", StrutsDiagramColors.strutsGlobalLine);
	}

	protected IPreferenceStore doGetPreferenceStore() {
		return null;
	}
}
