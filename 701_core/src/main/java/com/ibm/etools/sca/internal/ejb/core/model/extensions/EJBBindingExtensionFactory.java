/*
 * Acts as an IModelExtensionFactory whose createExtension asks the EJBBindingFactory singleton for
 * a new EJB session bean binding, so each call returns its own binding object.
 */
package com.ibm.etools.sca.internal.ejb.core.model.extensions;

import com.ibm.etools.sca.binding.ejbBinding.EJBBindingFactory;
import com.ibm.etools.sca.internal.core.platform.extensions.IModelExtensionFactory;

import org.eclipse.emf.ecore.EObject;

public class EJBBindingExtensionFactory implements IModelExtensionFactory {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.sca.internal.core.platform.extensions.IModelExtensionFactory#createExtension()
     */
    public EObject createExtension() {
        return EJBBindingFactory.eINSTANCE.createEJBSessionBeanBinding();
    }
}
