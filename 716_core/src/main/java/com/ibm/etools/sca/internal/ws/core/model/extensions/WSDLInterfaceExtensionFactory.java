package com.ibm.etools.sca.internal.ws.core.model.extensions;

import com.ibm.etools.sca.internal.core.platform.extensions.IModelExtensionFactory;
import com.ibm.etools.sca.intf.wsdlInterface.WsdlInterfaceFactory;

import org.eclipse.emf.ecore.EObject;

/**
 * Model extension factory for the standard WSDL SCA interface. The extension is just an instance
 * of the respective model object ({@link WSDLPortType}).
 * 
 */
public class WSDLInterfaceExtensionFactory implements IModelExtensionFactory {

	/**
	 * {@inheritDoc}
	 */
	public EObject createExtension() {
		return WsdlInterfaceFactory.eINSTANCE.createWSDLPortType();
	}
}
