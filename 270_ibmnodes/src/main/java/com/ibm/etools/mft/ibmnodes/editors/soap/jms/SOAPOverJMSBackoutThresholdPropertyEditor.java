/*
 * Positive-integer editor for the SOAP over JMS backout threshold whose enablement follows the
 * node's transactionMode. At creation it reads the enum literal from the node model and disables
 * itself when that literal is "no". Later, notifications from the transaction-mode enum editor,
 * matched by display name, turn it off or on. overideEnabled holds the most recent decision.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.jms;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.PrimitivePropertyConstants;

import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

public class SOAPOverJMSBackoutThresholdPropertyEditor extends GenericSOAPOverJMSPositiveIntegerPropertyEditor {

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.api.IPropertyEditor#notifyChanged(com.ibm.etools.mft.api.IPropertyEditor)
	 */
	public void notifyChanged(IPropertyEditor editor) {
		//Let super do it's stuff first
		super.notifyChanged(editor);

		// Any notification that arrives before the inherited processNotifications flag is true is
		// dropped after super has seen it, so enablement stays unchanged until then.
		if (!processNotifications)
			return;

		//If this is the transactionality EditorProperty editor
		if (editor instanceof GenericSOAPOverJMSEnumPropertyEditor &&
				editor.getDisplayName().equals(this.getResourceString("Property.transactionMode")))
		{
			// The enum editor's value is an Integer index into SOAPRequestReplyTransactionModes.
			// An entry of "no" at that index disables this editor, and any other entry re-enables
			// it.
			int selectedValue = ((Integer)((GenericSOAPOverJMSEnumPropertyEditor)editor).getValue()).intValue();
			if(PrimitivePropertyConstants.SOAPRequestReplyTransactionModes[selectedValue].equals("no"))
			{
			   //overideEnabled records that the transaction mode "no" disables this editor
			   overideEnabled = true;
			   this.setEnabled(false);
			}
			else
			{
				overideEnabled = false;
				this.setEnabled(true);
			}
		}		
	}
	

	private Boolean overideEnabled = Boolean.FALSE;
	public void createControls(Composite parent) {
		
		super.createControls(parent);
		if (label != null)
			label.setBackground(parent.getBackground());
		EStructuralFeature entp = MOF.getEStructuralFeature((FCMBlock)node,"transactionMode");
		EEnumLiteral transactionality = (EEnumLiteral)node.eGet(entp);
		
		// This reads the literal name from the model, whereas notifyChanged looks the value up by
		// index in the constants table.
		overideEnabled = new Boolean((transactionality.getName().equals("no")));
		
		// setEnabled(false) is called only when the editor is currently enabled, so a "no" mode
		// leaves an already disabled editor untouched.
		if ((overideEnabled.booleanValue()) && (isEnabled())) {
			this.setEnabled(false);
		}
	}	
}
