/*
 * Builds a portlet API combo with a read-only description box below it and keeps the description
 * matched to the selected API. The combo is bound to the model's SELECTED_PORTLET_API property.
 * The group listens on the model, so each change of that property re-runs handleAPIComboSelected.
 * That method looks up the API extension in the shared registry reader and shows its description.
 */
package com.ibm.etools.portlet.wizard.internal.ui;

import com.ibm.etools.portlet.wizard.internal.ext.PortletAPIExtensionElement;
import com.ibm.etools.portlet.wizard.internal.ext.PortletCreationExtensionRegistryReader;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;

public class PortletAPISelectionGroup implements IDataModelListener {
	private Label fAPILabel;
	private Combo fAPICombo = null;
	private Text fAPIDescText;

	private DataModelSynchHelper synchHelper;
	private IDataModel model;

	public PortletAPISelectionGroup(Composite parent, IDataModel model, DataModelSynchHelper helper, int numCols) {
		this.synchHelper = helper;
		this.model = model;

		// Portlet API combo
		fAPILabel = new Label(parent, SWT.NONE);
		fAPILabel.setText(WizardUI.PortletAPISelectionGroup_PortletAPI);
		fAPICombo = new Combo(parent, SWT.READ_ONLY | SWT.DROP_DOWN | SWT.BORDER);
		model.addListener(this);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		fAPICombo.setLayoutData(gd);
		// In a three-column grid, this filler and the one after the description close out their
		// rows.
		if (numCols == 3) {
			new Label(parent, SWT.NONE);
		}

		//Portlet API Description Text
		new Label(parent, SWT.NONE);
		fAPIDescText = new Text(parent, SWT.MULTI | SWT.WRAP);
		fAPIDescText.setEditable(false);

		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 200;
		gd.heightHint = 70;
		fAPIDescText.setLayoutData(gd);
		if (numCols == 3) {
			new Label(parent, SWT.NONE);
		}

		// The label and description box are passed as dependent controls of the combo binding.
		synchHelper.synchCombo(fAPICombo, "IPortletCreationDataModelProperties.SELECTED_PORTLET_API", new Control[]{fAPILabel, fAPIDescText});

		// Runs once after binding, so the description reflects the value the model holds at
		// creation and not only after the first change.
		handleAPIComboSelected();

	}

	public void propertyChanged(DataModelEvent event) {
		if (event.getPropertyName().equals("IPortletCreationDataModelProperties.SELECTED_PORTLET_API")) {
			handleAPIComboSelected();
		}
	}

	protected void handleAPIComboSelected() {
		PortletAPIExtensionElement ext = null;
		String apiDesc = fAPICombo.getText();
		// Empty combo text means nothing is selected, so no API is recorded and the description is
		// cleared. Otherwise the id is taken from the model property, saved as the last selected
		// API on the registry reader singleton, and used to find the extension.
		if (apiDesc != null && apiDesc.length() > 0) {
			String apiId = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
			PortletCreationExtensionRegistryReader.getInstance().setLastSelectedAPI(apiId);
			ext = PortletCreationExtensionRegistryReader.getInstance().getAPIExtension(apiId);
		}
		// An id with no registered extension also leaves the description empty.
		if (ext != null) {
			fAPIDescText.setText(ext.getDescription());
		} else {
			fAPIDescText.setText(""); //$NON-NLS-1$
		}
	}

}
