package com.ibm.etools.sca.internal.jms.ui.provider.binding;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.WireFormat;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingFactory;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSDefaultWireFormatType;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Definition for a WireFormatJMSDefault ("jmsDefault")
 * 
 */

public class WireFormatJMSDefaultDefinition implements IAbstractElementDefinition{

	/**
	 * Returns the EReference for this abstract element definition
	 * 
	 * @return EReference target EReference
	 */
	@Override
	public EReference getEReference() {
		// This is the wire-format counterpart of the operation-selector definition, and it uses
		// the same display name.
		return JMSBindingPackage.eINSTANCE.getDocumentRoot_WireFormatJmsDefault();
	}

	/**
	 * Returns the translatable name for this abstract element definition
	 * 
	 * @return String translatable name
	 *           
	 */
	public String getTranslatableName() {
		return BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_29;
	}


	/**
	 * Gets the appropriate EMF section for this element definition
	 * 
	 * @param customContainer EMF Reference Container for this abstract definition
	 * @param toolkit FormToolKit used to create the section UI
	 * @param timer Timer instance needed for certain operations (i.e. autocompletion)
	 * @param parentPage Parent details page for this section
	 * @return EMFSection section for this abstract element definition
	 *           
	 */
	public EMFSection getEMFSection(
			EMFReferenceContainer customContainer, FormToolkit toolkit,
			EventTimer timer, IDetailsPage parentPage) {
		// Returns null, so this definition offers no section for editing.
		return null;
	}

	/**
	 * Creates an extension for this abstract element definition (i.e. creates an
	 * EObject associated with a bindingProtocolExtension element for this binding extension
	 * 
	 * @return EObject associated with a bindingProtocolExtension element for this binding extension
	 *           
	 */
	@Override
	public EObject createExtension() {
		// A new, unattached instance is created on every call.
		return JMSBindingFactory.eINSTANCE.createJMSDefaultWireFormatType();
	}

	/**
	 * Returns whether this abstract definition is already set for the passed
	 * in EObject (usually a Binding)
	 * 
	 * @param selection EObject to check to see if this abstract definition is set
	 * @return boolean indicating if this abstract definition is already set
	 *           
	 */	
	public boolean isSet(EObject selection) {
		// A selection that is not a Binding, or a binding with no wire format, counts as not set.
		if(selection instanceof Binding){
			WireFormat wf = ((Binding) selection).getWireFormat();
			if(wf != null){
				// Only the JMS default wire format type counts; any other wire format gives false.
				return wf instanceof JMSDefaultWireFormatType;
			}
		}
		return false;
	}

}
