package com.ibm.etools.sca.internal.ws.core.model.extensions;

import com.ibm.etools.sca.binding.wsBinding.WsBindingFactory;
import com.ibm.etools.sca.internal.core.platform.extensions.IModelExtensionFactory;

import org.eclipse.emf.ecore.EObject;

/**
 * Model extension factory for the standard WebService SCA binding. The extension is just an instance
 * of the respective model object ({@link WebServiceBinding}).
 * 
 */
public class WSBindingExtensionFactory implements IModelExtensionFactory {

	/**
	 * {@inheritDoc}
	 */
	public EObject createExtension() {
		return WsBindingFactory.eINSTANCE.createWebServiceBinding();
	}
}
