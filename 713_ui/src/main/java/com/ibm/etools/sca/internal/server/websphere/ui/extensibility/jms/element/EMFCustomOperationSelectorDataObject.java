/*
 * Data object for the class field of a custom JMS operation selector. getData shows the class from
 * the selected binding's selector, and getOperationSelector builds the object to store from the
 * edited text.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.jms.element;

import com.ibm.etools.sca.OperationSelector;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.SCABindingDetailsPropertiesPage;
import com.ibm.etools.sca.internal.jms.ui.provider.binding.controls.EMFOperationSelectorDataObject;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.webshpere.model.extensions.OperationSelectorJMSCustomType;
import com.ibm.etools.sca.webshpere.model.extensions.WASFactory;

public class EMFCustomOperationSelectorDataObject extends EMFOperationSelectorDataObject {
	public EMFCustomOperationSelectorDataObject(EMFReferenceContainer container, SCABindingDetailsPropertiesPage parentPage) {
		super(container, parentPage);
	}

	/**
	 * Unlike the wire format data objects, this always creates a new selector and never edits the
	 * current one, so no other state on the existing selector is carried over.
	 */
	protected OperationSelector getOperationSelector(String value) {
		OperationSelectorJMSCustomType returnObj = WASFactory.eINSTANCE.createOperationSelectorJMSCustomType();
		returnObj.setClassValue(value);
		return returnObj;
	}

	/**
	 * Returns "" when the selector is missing, of another type, or has no class.
	 */
	public String getData() {
		String returnObj = ""; //$NON-NLS-1$
		
		OperationSelector opSelector = parentPage.getSelection().getOperationSelector();
		if (opSelector != null && opSelector instanceof OperationSelectorJMSCustomType) {
			OperationSelectorJMSCustomType opSelectorType = (OperationSelectorJMSCustomType) opSelector;
			String classValue = opSelectorType.getClassValue();
			returnObj = (classValue == null) ? "" : classValue;
		}
		
		return returnObj;
	}
}
