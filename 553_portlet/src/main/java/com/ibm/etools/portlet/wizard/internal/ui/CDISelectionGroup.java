/*
 * Adds a CDI checkbox and a read-only description to a wizard page grid and keeps them in step
 * with the creation data model. The checkbox is bound to the CDI_ENABLED property through the
 * shared sync helper. The group listens on the model, so each change of the selected portlet type
 * re-runs setCDIState. That method enables the widgets for faces portlets whose API id lacks "ibm"
 * and whose JSF facet is not below 2.0. Other types turn the property off and drop the CDI facet
 * from the project working copy.
 */
package com.ibm.etools.portlet.wizard.internal.ui;

import com.ibm.etools.portlet.wizard.nls.WizardUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class CDISelectionGroup implements IDataModelListener {
	private Label fLabel;
	private Button fCDICheckBox = null;
	private Text fCDIDescText;
	private DataModelSynchHelper synchHelper;
	private IDataModel model;

	public CDISelectionGroup(Composite parent, IDataModel model, DataModelSynchHelper helper, int numCols) {
		this.synchHelper = helper;
		this.model = model;

		// CDI Enabled checkbox
		fLabel = new Label(parent, SWT.NONE);
		fCDICheckBox = new Button(parent, SWT.CHECK);
		fCDICheckBox.setText(WizardUI.CDI_CheckBoxText);
		model.addListener(this);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// A three-column grid needs one more filler to finish the checkbox row before the
		// description row starts.
		if (numCols == 3) {
			new Label(parent, SWT.NONE);
		}

		//CDI Description Text
		new Label(parent, SWT.NONE);

		fCDIDescText = new Text(parent, SWT.MULTI | SWT.WRAP);
		fCDIDescText.setEditable(false);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 200;
		gd.heightHint = 70;
		fCDIDescText.setLayoutData(gd);

		fCDIDescText.setText(WizardUI.CDI_DescText);

		synchHelper.synchCheckbox(fCDICheckBox, "IPortletCreationDataModelProperties.CDI_ENABLED", null);
		setCDIState();
	}

	public void propertyChanged(DataModelEvent event) {
		if (event.getPropertyName().equals("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE")) {
			setCDIState();
		}
	}

	private void setCDIState() {
		String api = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
		String type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
		if (type != null) {
			// Example: type "faces" with no API set, or with an API id that does not contain
			// "ibm", goes on to the JSF check. Type "faces" under an API id containing "ibm" falls
			// to the else branch like any non-faces type.
			if (type.contains("faces") && (api == null || !api.contains("ibm"))) {
				if (isLowerThanJsf20()) {
					//JSF version is less than 2.0
					enableDisableCDI(false);
				} else {
					enableDisableCDI(true);
				}
			} else {
				// Clears the property before disabling, so a value checked earlier does not stay
				// set behind a disabled checkbox.
				model.setBooleanProperty("IPortletCreationDataModelProperties.CDI_ENABLED", false);
				enableDisableCDI(false);
				IFacetedProjectWorkingCopy facetedProjectWorkingCopy = (IFacetedProjectWorkingCopy)model.getProperty("IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY");
				if (facetedProjectWorkingCopy != null && facetedProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("com.ibm.etools.javaee.cdi"))) {
					facetedProjectWorkingCopy.removeProjectFacet(ProjectFacetsManager.getProjectFacet("com.ibm.etools.javaee.cdi").getDefaultVersion());
				}
			}
		}
	}

	private void enableDisableCDI(boolean state) {
		fCDICheckBox.setEnabled(state);
		fCDIDescText.setEnabled(state);
	}

	/**
	 * True only when a working copy exists, has the jst.jsf facet, and that facet's version string
	 * does not start with "2.". For example, "1.2" gives true and "2.0" gives false. A missing
	 * working copy or JSF facet gives false, which leaves CDI enabled.
	 */
	private boolean isLowerThanJsf20() {
		IFacetedProjectWorkingCopy facetedProjectWorkingCopy = (IFacetedProjectWorkingCopy)model.getProperty("IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY");
		if (facetedProjectWorkingCopy != null && facetedProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.jsf"))) {
			IProjectFacetVersion facet = null;
			facet = facetedProjectWorkingCopy.getProjectFacetVersion(ProjectFacetsManager.getProjectFacet("jst.jsf"));
			String version = facet.getVersionString();
			if (version != null && !version.startsWith("2.")) { //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}

}
