/*
 * Gathers the Web Services export binding properties for a node dropped from a WSDL onto a flow.
 * Loading from the SCDL picks the first binding operation as the default. The configuration
 * dialog, built from the displayable operation list, may then replace that choice. Finalizing
 * writes the chosen operation and a newly generated asynchronous correlator into the inherited
 * binding property values, so `selectedOperation` must be settled before finalizing runs.
 */
package com.ibm.etools.mft.sca.ui.dnd.contributors.properties;

import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLDropOnFlowCanvasUserData;
import com.ibm.etools.mft.sca.scdlmodel.AbstractSCABindingInformation;
import com.ibm.etools.mft.sca.ui.dnd.dialogs.SCAConfigurationDialog;
import com.ibm.etools.mft.sca.ui.dnd.dialogs.WebServicesExportConfigurationDialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class SCAWebservicesExportDNDProperties extends
		AbstractSCAWebservicesDNDProperties implements ISCAExportDNDProperties {

	protected String selectedOperation;
	/**
	 * Prefix joined to an `FCBUtils` unique ID string to form the `asyncResponseCorrelator` value.
	 */
	public static final String AsynchID = "AsynchronousID_on_"; //$NON-NLS-1$
	/**
	 * @param selectedBindingInWSDL
	 * @param selectedWSDL
	 */
	public SCAWebservicesExportDNDProperties(
			AbstractSCABindingInformation selectedBindingInWSDL,
			IFile selectedWSDL, boolean toDropOnSCADomain) {
		super(selectedBindingInWSDL, selectedWSDL, toDropOnSCADomain);
	}

	/**
	 * Loads the properties and selects the first binding operation
	 * by default.
	 * @return null if no error occurred else the error message to
	 * display 
	 */
	protected String loadPropertiesFromSCDL() {
		String errorMessage = super.loadPropertiesFromSCDL();
		// A load error, a null list or an empty list leaves `selectedOperation` unset, so a null
		// operation is later stored unless the dialog supplies one.
		if(errorMessage == null && 
				bindingOperationsList != null &&
				bindingOperationsList.size() != 0){
			this.selectedOperation = bindingOperationsList.get(0).getName();
		}
		return errorMessage;
	}
	

	protected SCAConfigurationDialog getConfigurableValuesDialog(){
		return new WebServicesExportConfigurationDialog(
				getOperationsListForDialog(), this.urlValue);
	}
	
	public List<String> getOperationsListForDialog() {
		if (this.bindingInSCDL != null) {
			// Without a binding an empty list is returned, so the dialog always receives a
			// non-null list.
			return WSDLDropOnFlowCanvasUserData.getDisplayableOperationTable(this.bindingInSCDL);
		}
		return new ArrayList<String>();
	}

	/**
	 * Takes the operation chosen in the dialog, if any.
	 */
	protected void setConfigurableValuesFromDialog() {
		if (this.scaConfigurationDialog != null) {
			String newOperationName = ((WebServicesExportConfigurationDialog) this.scaConfigurationDialog)
							.getSelectedOperationValue();
			// A null selection keeps the default operation chosen during loading.
			if (newOperationName != null) {
				this.selectedOperation = newOperationName;
			}
		}
	}
	

	/**
	 * @see com.ibm.etools.mft.sca.ui.dnd.contributors.properties.AbstractSCADNDProperties#finalizePropertiesAndTerminalsToSet()
	 */
	protected void finalizePropertiesAndTerminalsToSet(){
		super.finalizePropertiesAndTerminalsToSet();
		this.bindingPropertyValues
				.put("selectedOperation", selectedOperation); //$NON-NLS-1$
		// A new ID is generated on each finalize call, so repeated drops get distinct correlators.
		String asyncID = AsynchID + FCBUtils.getAsynchronousUniqueIDString();
		this.bindingPropertyValues.put("asyncResponseCorrelator", //$NON-NLS-1$
				asyncID);
		this.operationsForDynamicTerminals = null;
	}

	protected String getURLPropertyName(){
		return "webServiceURL"; //$NON-NLS-1$
	}
	
	protected boolean getRemoveHostNameFromURL() {
		return false;
	}

}
// end SCAWebservicesExportDNDProperties
