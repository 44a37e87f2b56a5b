package com.ibm.etools.sca.internal.jms.ui.provider.binding;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.OperationSelector;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingFactory;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSDefaultOperationSelectorType;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * 
 *  
 * Definition for an OperationSelectorJMSDefault ("jmsDefault")
 * 
 */
public class OperationSelectorJMSDefaultDefinition implements IAbstractElementDefinition{

	/**
	 * Returns the EReference for this abstract element definition
	 * 
	 * @return EReference target EReference
	 *            
	 */
	@Override
	public EReference getEReference() {
		// Both definitions share the display name from message 29, so only this reference and the
		// created type tell them apart.
		return JMSBindingPackage.eINSTANCE.getDocumentRoot_OperationSelectorJmsDefault();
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
		return JMSBindingFactory.eINSTANCE.createJMSDefaultOperationSelectorType();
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
		// A selection that is not a Binding, or a binding with no selector, counts as not set.
		if(selection instanceof Binding){
			OperationSelector ops = ((Binding) selection).getOperationSelector();
			if(ops != null){
				// Only the JMS default selector type counts; any other selector kind gives false.
				return ops instanceof JMSDefaultOperationSelectorType;
			}
		}
		return false;
	}

}
