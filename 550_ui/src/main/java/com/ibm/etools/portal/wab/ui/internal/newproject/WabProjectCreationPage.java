/*
 * Builds the first page of the WAB project wizard on top of the standard web project first page.
 * It hides the EAR composite, the preset panel, the working-set group and the primary facet
 * composite, and adds a group below the standard controls. That group holds a checkbox bound
 * through synchHelper to the CREATE_FILTER model property, and a NameGroup that shares the same
 * model and synchHelper. When CREATE_FILTER changes, the wizard buttons are refreshed, because the
 * wizard's canFinish depends on page completeness. Next is refused from this page.
 */
package com.ibm.etools.portal.wab.ui.internal.newproject;

import com.ibm.etools.portal.wab.ui.WABUIPlugin;
import com.ibm.etools.portal.wab.ui.internal.groups.NameGroup;
import com.ibm.etools.portal.wab.ui.wizard.nls.WizardUI;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jst.servlet.ui.project.facet.WebProjectFirstPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.WorkingSetGroup;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;

public class WabProjectCreationPage extends WebProjectFirstPage implements SelectionListener {

	/**
	 * Faceted project working copy handed in by the wizard at construction.
	 */
	private IFacetedProjectWorkingCopy fProjectWorkingCopy;

	private Button createFilterButton;

	private Text filterNameTextbox;
	private Label fAPILabel;
	private Combo fAPICombo = null;
	private Text fAPIDescText;

	/**
	 * The wizard creates this page with the shared data model and the page name "main".
	 */
	protected WabProjectCreationPage(IDataModel model, String pageName, IFacetedProjectWorkingCopy facetedProjectWorkingCopy) {
		super(model, pageName);

		// We don't support adding to an EAR from this page
		setShouldAddEARComposite(false);
		
		fProjectWorkingCopy = facetedProjectWorkingCopy;
		
		// Banner image is loaded from the plug-in's icons folder.
		setImageDescriptor(WABUIPlugin.getImageDescriptor("icons/wizban/WAB-filter-project-wizard.png")); //$NON-NLS-1$
	}
	
	
	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		
		getModuleTypeID();
		
		// The superclass builds the standard project controls first, so the filter group is
		// appended below them in the same composite.
		Composite topLevelComposite = super.createTopLevelComposite(parent);

		createProjectSettingsGroup(topLevelComposite);

		return topLevelComposite;
	}
	
    private void createProjectSettingsGroup(Composite parent) {
	
		Group filterArea = new Group(parent, SWT.NONE);
		
		// Three columns, with widths not made equal, leave room for the NameGroup's controls
		// beside the checkbox row.
		filterArea.setLayout(new GridLayout(3, false));
		filterArea.setLayoutData(new GridData(SWT.FILL, SWT.FILL,true, true));

		filterArea.setText(WizardUI.Filter_Settings);

		// Checkbox that decides whether a filter class is generated.
		createFilterButton = new Button(filterArea, SWT.CHECK);
		createFilterButton.setText(WizardUI.Create_Filter);
		// The checkbox starts checked; the model's CREATE_FILTER value drives generation in the
		// wizard's postPerformFinish.
		createFilterButton.setSelection( true );
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// Spanning all three columns puts the checkbox on a row of its own above the name fields.
		gd.horizontalSpan =3;
	
		
		createFilterButton.setLayoutData(gd);
		// Binding through synchHelper writes each toggle into the CREATE_FILTER model property,
		// which in turn fires propertyChanged.
		synchHelper.synchCheckbox(createFilterButton,
				"IWABFilterComponentCreationDataModelProperties.CREATE_FILTER", //$NON-NLS-1$
				null);

		// Filter Name field.
		createNameGroup(filterArea);

	}


	/**
	 * Creates the filter name group.
	 */
	protected void createNameGroup(Composite parent) {
		// The group attaches its controls to the given parent and binds them through the same
		// model and synchHelper as the checkbox.
		new NameGroup(parent,model,synchHelper,null);
	}

	/**
	 * Reports the plain web facet as this page's module facet.
	 */
	protected String getModuleFacetID() {
		return "jst.web";
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		
	}
	
	@Override
	public void propertyChanged(DataModelEvent event) {
        // Only CREATE_FILTER changes trigger a button refresh, so Finish enablement follows the
        // checkbox straight away.
        if (event.getPropertyName().equals("IWABFilterComponentCreationDataModelProperties.CREATE_FILTER")) { //$NON-NLS-1$
            getWizard().getContainer().updateButtons();
        }
        // Runs after the refresh so the base page still handles every property event.
        super.propertyChanged(event);
    }
	
	
	/**
	 * The stored dialog settings are only checked for presence; their contents are not read.
	 */
	public void restoreDefaultSettings(){
			IDialogSettings dialogSettings = getDialogSettings();
			if (dialogSettings != null) {
				
				DataModelPropertyDescriptor[] runtimeDescriptors = model.getValidPropertyDescriptors("IFacetProjectCreationDataModelProperties.FACET_RUNTIME"); //$NON-NLS-1$
				// Picks the first valid runtime: with valid runtimes [A, B], FACET_RUNTIME becomes
				// A; with none, the property is left unchanged.
				if (runtimeDescriptors.length > 0) {
					model.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME",runtimeDescriptors[0].getPropertyValue()); //$NON-NLS-1$
				}
			}
	}




	public void widgetSelected(SelectionEvent e) {
		
	}



	/**
	 * Left empty so no facet preset panel is shown.
	 */
	@Override
	protected void createPresetPanel(Composite parent) {
		
	}



	@Override
	protected WorkingSetGroup createWorkingSetGroupPanel(Composite parent,
			String[] workingSetTypes) {
		// we do not want working set capability for this wizard page
		return null;
	}
	@Override
	public boolean canFlipToNextPage() {

		// Next is never enabled from this page; the wizard's getNextPage still supplies the
		// settings page.
		return false;
	}

	@Override
	protected String[] getValidationPropertyNames() {
		// Property names whose validation decides this page's completeness and error messages.
		return new String[] {
				"IProjectCreationPropertiesNew.PROJECT_NAME", //$NON-NLS-1$
				"IProjectCreationPropertiesNew.PROJECT_LOCATION", //$NON-NLS-1$
				"IWABFilterCreationDataModelProperties.FILTER_BASE", //$NON-NLS-1$
				"IWABFilterComponentCreationDataModelProperties.SELECTED_FILTER_TYPE", //$NON-NLS-1$
				"IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY", //$NON-NLS-1$
				"IFacetProjectCreationDataModelProperties.FACET_RUNTIME" //$NON-NLS-1$
				};
	}
	
	/**
	 * Left empty so the primary facet selector is not shown.
	 */
	protected void createPrimaryFacetComposite(Composite parent) {

	}
	
}
