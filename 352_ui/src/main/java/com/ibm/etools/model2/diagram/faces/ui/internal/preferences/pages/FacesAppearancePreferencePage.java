/*
 * Preference page for the look of Faces action figures in the diagram, holding a fill color and a
 * line color under two keys in the web UI plugin's preference store. initDefaults gives those keys
 * their colors from FacesDiagramColors. createFontAndColorGroup builds a titled group and calls
 * addFontAndColorFields to put one ColorFieldEditor per key inside it. The key literals appear
 * both in initDefaults and in the editors and must stay identical, or an editor would read a key
 * that has no default.
 */
package com.ibm.etools.model2.diagram.faces.ui.internal.preferences.pages;

import com.ibm.etools.model2.diagram.faces.ui.FacesDiagramColors;
import com.ibm.etools.model2.diagram.faces.ui.internal.nls.ResourceHandler;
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
	 * Labels are read from ResourceHandler once for each page instance, when it is constructed.
	 */
	private String FACESACTION_FILL_COLOR_LABEL = ResourceHandler.FacesActionFillColor;
	private String FACESACTION_LINE_COLOR_LABEL = ResourceHandler.FacesActionLineColor;

	public FacesAppearancePreferencePage() {
		super();
		// Binds the page to the web UI plugin's store, which the color editors read and write.
		setPreferenceStore(WebUIPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * PreferenceConverter stores each RGB default as a string, and Restore Defaults on the page
	 * returns the editors to these values.
	 */
	public static void initDefaults(IPreferenceStore store){
		PreferenceConverter.setDefault(store, "facesAction.Appearance.fillColor", FacesDiagramColors.facesActionSolid);//$NON-NLS-1$
		PreferenceConverter.setDefault(store, "facesAction.Appearance.lineColor", FacesDiagramColors.facesActionLine);//$NON-NLS-1$
	}
	
	protected void addFontAndColorFields(Composite composite) {

		ColorFieldEditor facesActionFillColorEditor = new ColorFieldEditor(
			"facesAction.Appearance.fillColor",//$NON-NLS-1$
			FACESACTION_FILL_COLOR_LABEL, composite); 
		addField(facesActionFillColorEditor);

		ColorFieldEditor facesACtionLineColorEditor = new ColorFieldEditor(
			"facesAction.Appearance.lineColor",//$NON-NLS-1$
			FACESACTION_LINE_COLOR_LABEL, composite);
		addField(facesACtionLineColorEditor);
		
	}
	
	/**
	 * The inner composite spans two group columns and ends with a two-column layout with no
	 * margins, so each editor's label and color button make one row.
	 */
	protected Composite createFontAndColorGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		group.setLayout(new GridLayout(3, false));

		Composite composite = new Composite(group, SWT.NONE);
		GridLayout gridLayout = new GridLayout(3,false);
		composite.setLayout(gridLayout);
	
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = 2;
		composite.setLayoutData(gridData);
		group.setText(ResourceHandler.Colors);
		addFontAndColorFields(composite);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = layout.marginHeight = 0;
		layout.horizontalSpacing = 8;
		composite.setLayout(layout);
		
		return group;
	}
	
	/**
	 * Initializes help support 
	 */
	@Override
	protected void initHelp() {
		super.initHelp();
	}

}
