/*
 * Read-only property section that shows the name, type, subtype, location, start line and end line
 * of a source model element. createControls builds a two-column grid of label and text pairs,
 * taking each label from the helper's display name for a property key. update fills the texts with
 * the helper's string values, but only for CallableBlock or MainEntryPoint semantic objects. Both
 * methods use the same helper, which the constructor sets to a
 * DefaultSourceInfoPropertyNameSectionHelper and either setter can replace. createControls must
 * run before update, because update writes into the text widgets it creates.
 */
package com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection;
import com.ibm.etools.systems.application.visual.editor.ui.properties.IApplicationModelPropertiesHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class SourceInfoNameSection
	extends AbstractApplicationModelPropertySection {
	
	public static final String copyright = 
		"(c) Copyright Acme Software 2006."; //$NON-NLS-1$

	/**
	 * All six text fields stay null until createControls builds them.
	 */
	private Text nameText = null;
	private Text locationText = null;
	private Text languageText = null;
	private Text typeText = null;
	private Text startLineText = null;
	private Text endLineText = null;
	
	/**
	 * Both setPropertySectionHelper and setPropertiesSectionHelper write this one field.
	 */
	private IApplicationModelPropertiesHelper propertiesHelper = null;
	/**
	 * Root of the section's widgets and the value getControl returns; it is null before
	 * createControls.
	 */
	private Composite composite = null;


	public SourceInfoNameSection() {
		this.setPropertySectionHelper(new DefaultSourceInfoPropertyNameSectionHelper());
	}
	
	public void setPropertySectionHelper(IApplicationModelPropertiesHelper propertiesHelper) {
		this.propertiesHelper = propertiesHelper;
	}

	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		composite = getWidgetFactory()
				.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// With two columns, each label lands to the left of the text created after it, so the
		// order of the calls below gives the rows: name, type, subtype, location, startline,
		// endline.
		layout.numColumns = 2;
		composite.setLayout(layout);

		getWidgetFactory().createLabel(composite,
				getPropertiesSectionHelper().getPropertyDisplayName(
						"name", false)); //$NON-NLS-1$

		// The text is read-only, but it is still enabled, so the user can see the value and cannot
		// edit it.
		nameText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY);//$NON-NLS-1$
		// FILL alignment with grab set to true lets the text take up the spare width and height of
		// its grid cell.
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		nameText.setLayoutData(data);
		nameText.setEnabled(true);


		getWidgetFactory().createLabel(composite,
				getPropertiesSectionHelper().getPropertyDisplayName(
						"type", false)); //$NON-NLS-1$

		typeText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY);//$NON-NLS-1$
		// Each control gets a new GridData, because SWT layout data must not be shared between
		// controls.
		data = new GridData(SWT.FILL, SWT.FILL, true, true);
		typeText.setLayoutData(data);
		typeText.setEnabled(true);


		getWidgetFactory().createLabel(composite,
				getPropertiesSectionHelper().getPropertyDisplayName(
						"subtype", false)); //$NON-NLS-1$

		// The subtype value is shown in languageText, in the row labelled with the subtype display
		// name.
		languageText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY);//$NON-NLS-1$
		data = new GridData(SWT.FILL, SWT.FILL, true, true);
		languageText.setLayoutData(data);
		languageText.setEnabled(true);

		getWidgetFactory().createLabel(composite,
				getPropertiesSectionHelper().getPropertyDisplayName(
						"location", false)); //$NON-NLS-1$

		locationText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY);//$NON-NLS-1$
		data = new GridData(SWT.FILL, SWT.FILL, true, true);
		locationText.setLayoutData(data);
		locationText.setEnabled(true);

		getWidgetFactory().createLabel(composite,
				getPropertiesSectionHelper().getPropertyDisplayName(
						"startline", false)); //$NON-NLS-1$

		startLineText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY);//$NON-NLS-1$
		data = new GridData(SWT.FILL, SWT.FILL, true, true);
		startLineText.setLayoutData(data);
		startLineText.setEnabled(true);

		getWidgetFactory().createLabel(composite,
				getPropertiesSectionHelper().getPropertyDisplayName(
						"endline", false)); //$NON-NLS-1$

		endLineText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY);//$NON-NLS-1$
		data = new GridData(SWT.FILL, SWT.FILL, true, true);
		endLineText.setLayoutData(data);
		endLineText.setEnabled(true);
	}


	protected void update() {
		EObject eObject = getEObject();
		// With no object, or no semantic object, the texts keep whatever they showed for the
		// previous selection.
		if (eObject == null)
			return;
		EObject semanticObject = getSemanticObject(eObject);
		if (semanticObject == null)
			return;
		
		// These are the same two types that SourceNodeEditPartPropertySectionFilter accepts; any
		// other type leaves the fields unchanged.
		if (semanticObject instanceof CallableBlock
				|| semanticObject instanceof MainEntryPoint) {
			// Values are fetched with the same keys that createControls used for the labels, so
			// each value lines up with its label.
			String name = getPropertiesSectionHelper().getPropertyValueAsString(
					"name", semanticObject); //$NON-NLS-1$
			nameText.setText(name);
			
			String location = getPropertiesSectionHelper().getPropertyValueAsString(
					"location", semanticObject); //$NON-NLS-1$
			locationText.setText(location);
			
			String subtype = getPropertiesSectionHelper().getPropertyValueAsString(
					"subtype", semanticObject); //$NON-NLS-1$
			languageText.setText(subtype);
			
			String type = getPropertiesSectionHelper().getPropertyValueAsString(
					"type", semanticObject); //$NON-NLS-1$
			typeText.setText(type);
			
			String startline = getPropertiesSectionHelper().getPropertyValueAsString(
					"startline", semanticObject); //$NON-NLS-1$
			startLineText.setText(startline);
			
			String endline = getPropertiesSectionHelper().getPropertyValueAsString(
					"endline", semanticObject); //$NON-NLS-1$
			endLineText.setText(endline);
		}
	}

	/**
	 * Same effect as setPropertySectionHelper; both replace the helper that update and
	 * createControls read.
	 */
	public void setPropertiesSectionHelper(IApplicationModelPropertiesHelper helper) {
		this.propertiesHelper = helper;
	}
	
	public IApplicationModelPropertiesHelper getPropertiesSectionHelper() {
		return propertiesHelper;
	}

	/**
	 * @see com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection#getControl()
	 */
	@Override
	public Control getControl() {
		// Returns null until createControls has run.
		return composite;
	}

}
