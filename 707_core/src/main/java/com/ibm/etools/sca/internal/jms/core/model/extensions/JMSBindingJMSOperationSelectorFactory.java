/*
 * Builds a new default JMS operation selector model object from the shared JMSBindingFactory
 * instance whenever the model extension mechanism calls createExtension.
 */
package com.ibm.etools.sca.internal.jms.core.model.extensions;

import com.ibm.etools.sca.binding.jmsBinding.JMSBindingFactory;
import com.ibm.etools.sca.internal.core.platform.extensions.IModelExtensionFactory;

import org.eclipse.emf.ecore.EObject;

public class JMSBindingJMSOperationSelectorFactory implements IModelExtensionFactory 
{
	public EObject createExtension()
	{
		return JMSBindingFactory.eINSTANCE.createJMSDefaultOperationSelectorType();
	}
}
