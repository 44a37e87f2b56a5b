package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.WSDLGatewayUtils;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.ibmnodes.editors.soap.SOAPGatewayEditor;

import org.eclipse.swt.widgets.Composite;

public class WSDLMessageSetEditor extends AbstractReadOnlyMessageSetEditor implements IPropertyEditorNodeDecorator
{
	protected Object fPreviousValueBeforeDisable = null;
	protected FCMNode node = null;
	
	 /** Needed to notify the property editor of the node on which we're editing. */
    public void setNode(FCMNode _node) {
           node = _node;
    }
	
    // Ensure the message set is updated whenever the WSDLNamePropertyEditor's value changes
	public void notifyChanged(IPropertyEditor property) {
		if ( property instanceof WSDLNamePropertyEditor ) {
			String newMessageSetName = ((WSDLNamePropertyEditor)property).getMessageSetName();
			// Skips a null name and an unchanged one to avoid redundant updates.
			if ( newMessageSetName != null && !newMessageSetName.equals(currentValue) ) {
				setCurrentValue(newMessageSetName);
			}
		}
		if (property instanceof SOAPGatewayEditor){ //If the property editor that changed is the WSDL gateway editor, then update the gateway editor status, and force an update of this control
			// Gateway mode disables the field; leaving it restores the value saved when it was
			// disabled.
			this.updateControlDueToWSDLGatewayValue(!WSDLGatewayUtils.isSOAPNodeGatewayModeEnabled(node));
		}
	}	
	
	public boolean expectsIdValue() {
		// this field is a read only text
		return false;
	}

	/**
     * Method declared on IPropertyEditor.
     */
	@Override
     public void createControls(Composite parent){
           super.createControls(parent);
           // Applies the current gateway state right after the controls are built.
           updateControlDueToWSDLGatewayValue(!WSDLGatewayUtils.isSOAPNodeGatewayModeEnabled(node));
     }
     
   
     /**
     * This method will enable/disable the controls associated with the editor and ensure that the
     *'value' of the editor is kept while it is disabled and restored when it is enabled again.
     */
     protected void updateControlDueToWSDLGatewayValue(boolean isSelectable) {
           if (isSelectable) {
                 setEnabled(true);
                 if (fPreviousValueBeforeDisable != null) {
                        setCurrentValue(fPreviousValueBeforeDisable);
                        fPreviousValueBeforeDisable = null;
                        setChanged();
                        notifyObservers();
                 }
           } else {
                 // Only the first disable saves the value, so a later disable cannot replace it
                 // with the empty string.
                 if (fPreviousValueBeforeDisable == null) {
                        fPreviousValueBeforeDisable = getValue();
                 }
                 // Empties the displayed message set name while the node is in gateway mode.
                 setCurrentValue(new String());
                 setChanged();
                 setEnabled(false);
                 notifyObservers();
           }
     }
}
