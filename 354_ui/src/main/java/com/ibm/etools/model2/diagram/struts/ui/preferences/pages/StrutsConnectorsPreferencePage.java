/*
 * Preference page for the line colors of seven kinds of Struts connection: action input, local and
 * global forward, local and global exception, and static forward and include. The constructor
 * binds WebUIPlugin's preference store. The superclass calls addFields, which wraps the page in a
 * one-column composite and builds a titled group, and addStrutsColorFields registers one
 * ColorFieldEditor for each kind under a fixed key. The static initDefaults writes the default for
 * each of the same seven keys into whichever store it is given, so the key strings in both methods
 * must stay identical.
 */
package com.ibm.etools.model2.diagram.struts.ui.preferences.pages;

import com.ibm.etools.diagram.ui.internal.DiagramColors;
import com.ibm.etools.model2.diagram.struts.ui.nls.Messages;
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

/**
 * Preference Page to set the colors of the struts connections in the
 * diagram.
 */

public class StrutsConnectorsPreferencePage extends ConnectionsPreferencePage {

	/**
	 * Because these are static final, the labels are read once, when this class loads. Reading
	 * them triggers the load of Messages, so the text is already filled.
	 */
	private static final String STRUTS_INPUT_COLOR_LABEL = Messages.ActionInputColor;
	private static final String STRUTS_LOCALFORWARD_COLOR_LABEL = Messages.LocalForwardColor;
	private static final String STRUTS_GLOBALFORWARD_COLOR_LABEL = Messages.GlobalForwardColor;
	private static final String STRUTS_LOCALEXCEPTION_COLOR_LABEL = Messages.LocalExceptionColor;
	private static final String STRUTS_GLOBALEXCEPTION_COLOR_LABEL = Messages.GlobalExceptionColor;
	private static final String STRUTS_STATICFORWARD_COLOR_LABEL = Messages.ActionForwardColor;
	private static final String STRUTS_STATICINCLUDE_COLOR_LABEL = Messages.ActionIncludeColor;

	public StrutsConnectorsPreferencePage() {
		// The color editors load and save their values in WebUIPlugin's store.
		setPreferenceStore(WebUIPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * super.addFields is never called, so only the Struts color group appears on this page and
	 * none of the superclass's connection fields.
	 */
	protected void addFields(Composite parent) {
		Composite main = createPageLayout(parent);
		createStrutsGroup(main);
	}

	/*
	 * sets up the overall layout of this page
	 */
	private Composite createPageLayout(Composite parent) {

		// A one-column wrapper that fills the page width and holds the Struts group.
		Composite main = new Composite(parent, SWT.NONE);
		main.setLayout(new GridLayout(1, false));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = 1;
		main.setLayoutData(gridData);
		return main;
	}

	/**
	 * Uses the same pattern as the appearance page: a three-column grid is in place while the
	 * editors are created and is then swapped for a two-column grid with no margins and 8-pixel
	 * spacing.
	 */
	protected Composite createStrutsGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setLayout(new GridLayout(2, false));

		Composite parentComp = new Composite(group, SWT.NONE);
		GridLayout grid2 = new GridLayout(3, false);
		parentComp.setLayout(grid2);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = 2;
		parentComp.setLayoutData(gridData);
		group.setText(Messages.StrutsConnectionColors);

		addStrutsColorFields(parentComp);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 8;
		parentComp.setLayout(layout);

		return group;
	}

	/*
	 * Create the color controls for the appearance properties
	 */
	protected void addStrutsColorFields(Composite composite) {
		// Each key here must match the one in initDefaults exactly, including its case.
		ColorFieldEditor aminput = new ColorFieldEditor(
				"struts.input.Appearance.lineColor",STRUTS_INPUT_COLOR_LABEL,composite);
		addField(aminput);
		
		ColorFieldEditor localforward = new ColorFieldEditor(
				"struts.localforward.Appearance.lineColor", STRUTS_LOCALFORWARD_COLOR_LABEL,	composite);
		addField(localforward);
		
		ColorFieldEditor globalforward = new ColorFieldEditor(
				"struts.globalforward.Appearance.lineColor",STRUTS_GLOBALFORWARD_COLOR_LABEL,composite);
		addField(globalforward);
		
		ColorFieldEditor localexception = new ColorFieldEditor(
				"struts.localexception.Appearance.lineColor",STRUTS_LOCALEXCEPTION_COLOR_LABEL,composite);
		addField(localexception);

		ColorFieldEditor globalexception = new ColorFieldEditor(
				"struts.globalexception.Appearance.lineColor",STRUTS_GLOBALEXCEPTION_COLOR_LABEL,composite);
		addField(globalexception);

		// The static forward and include keys use camel case ("staticForward", "staticInclude"),
		// unlike the lower-case keys above, and must be copied exactly.
		ColorFieldEditor actionforward = new ColorFieldEditor(
				"struts.staticForward.Appearance.lineColor",STRUTS_STATICFORWARD_COLOR_LABEL,	composite);
		addField(actionforward);

		ColorFieldEditor actioninclude = new ColorFieldEditor(
				"struts.staticInclude.Appearance.lineColor",STRUTS_STATICINCLUDE_COLOR_LABEL,composite);
		addField(actioninclude);
	}

	/*
	 * Set the default connection colors
	 */

	public static void initDefaults(IPreferenceStore store) {
		// All seven kinds default to the same color, DiagramColors.wireRealized, so every
		// connection type looks the same until the user changes one.
		PreferenceConverter.setDefault(store,"struts.input.Appearance.lineColor", DiagramColors.wireRealized);
		PreferenceConverter.setDefault(store,"struts.localforward.Appearance.lineColor", DiagramColors.wireRealized);
		PreferenceConverter.setDefault(store,"struts.globalforward.Appearance.lineColor",DiagramColors.wireRealized);
		PreferenceConverter.setDefault(store,"struts.localexception.Appearance.lineColor", DiagramColors.wireRealized);
		PreferenceConverter.setDefault(store,"struts.globalexception.Appearance.lineColor", DiagramColors.wireRealized);
		PreferenceConverter.setDefault(store,"struts.staticForward.Appearance.lineColor", DiagramColors.wireRealized);
		PreferenceConverter.setDefault(store,"struts.staticInclude.Appearance.lineColor",DiagramColors.wireRealized);
	}

}
