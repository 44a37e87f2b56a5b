package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.WSDLGatewayUtils;
import com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.ibmnodes.editors.soap.SOAPGatewayEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Extends the abstract Validate Master editor to add the information messages
 * for the build tree and opaque parsing validation options, and disables
 * validation while the SOAP node is in gateway mode.
 * 
 * 
 */

public class ValidateMasterForOpaqueParsingAndBuildTreePropertyEditor extends AbstractValidateMasterPropertyEditor implements
		ILastMessageDetailsPropertyEditor, IPropertyEditorNodeDecorator {

	protected int messageSeverity = 0;
	protected Object fPreviousValueBeforeDisable = null;
	protected FCMNode node = null;
	/**
	 * Set when the editor is hosted in the BAR editor; the once-only build-tree and opaque
	 * messages are then suppressed.
	 */
	protected boolean usedByBar = false;
	
	 public void setNode(FCMNode _node){
         node = _node;
 }

	public String isValid() {
		String msg = null;

		if (!usedByBar) {

			if (displayInfo) {
				
				msg = IBMNodesResources.WarningForBuildTreeValidationPropertyInfoMessage;
				messageSeverity = 1;		
				//			 change display string and set msg severity based on validation option
				if (currentValue.intValue() != 0) {
					msg = IBMNodesResources.WarningForOpaqueOnValidationInfoMessage;
					messageSeverity = 1;

				}
				displayInfo = false; //Only display information message once
			}
		}
		
		// Gateway mode overrides any earlier message, and is checked on every call, not just once.
		if (WSDLGatewayUtils.isSOAPNodeGatewayModeEnabled(node)) {
			msg = IBMNodesResources.WSDL_Gateway_Validation_disabled;
			messageSeverity = 1;
		}

		return msg;
	}

	public int getLastMessageSeverity() {
		return messageSeverity;
	}

	public void notifyChanged(IPropertyEditor editor) {
		boolean isWSDLGatewayEnabled = WSDLGatewayUtils.isSOAPNodeGatewayModeEnabled(node);

		// If property editor that was changed is the SOAP Gateway editor
		if ((editor instanceof SOAPGatewayEditor) && this.isComboEnabled() && isWSDLGatewayEnabled) {
			// Gateway mode is on: reset and disable the validate combo box
			updateControlDueToWSDLGatewayValue(false);

		}
		//Else if the soap node is no longer gateway mode, re-enable the combo.
		else if (!isWSDLGatewayEnabled && !this.isComboEnabled()){
			updateControlDueToWSDLGatewayValue(true);
		}

		// The superclass is notified after the combo state has been adjusted.
		super.notifyChanged(editor);
	}  

	/**
	 * Method declared on IPropertyEditor.
	 */	
	public void createControls(Composite parent) {
		
		// Assumes an active workbench window, page and editor; any of them missing causes a
		// NullPointerException.
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		Object activeEditor = page.getActiveEditor();
		String editorName = activeEditor.getClass().getName();
		if (editorName.equals("com.ibm.etools.mft.bar.editor.internal.ui.BarEditor")) {
			usedByBar = true;
		}

		super.createControls(parent);
		// Applies the gateway state as soon as the combo exists, so a node already in gateway mode
		// opens disabled.
		updateControlDueToWSDLGatewayValue(!WSDLGatewayUtils.isSOAPNodeGatewayModeEnabled(node));
	}
	
	/**
	 * This method will enable/disable the controls associated with the editor
	 * and ensure that the 'value' of the editor is up to date with the combo
	 * box.
	 */
	protected void updateControlDueToWSDLGatewayValue(boolean isSelectable) {
		if (isSelectable) {
			this.enableCombo(true);
			// Restores only if a value was saved by an earlier disable, so enabling twice does not
			// notify twice.
			if (fPreviousValueBeforeDisable != null) {
				this.setCurrentValue(fPreviousValueBeforeDisable);
				fPreviousValueBeforeDisable = null;
				this.setChanged();
				this.notifyObservers();
			}
		} else {
			// Keeps the first saved value across repeated disables, so re-enabling returns the
			// user's choice and not the forced 0.
			if (fPreviousValueBeforeDisable == null) {
				fPreviousValueBeforeDisable = this.getValue();
			}
			this.setCurrentValue(0); // Update textual value
			this.setChanged();
			this.enableCombo(false); // This will update the combo box
			this.notifyObservers(); // Update the value.
		}
	}

}
