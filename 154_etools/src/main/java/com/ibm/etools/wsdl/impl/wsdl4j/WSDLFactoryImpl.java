/* Own gap (older WSDL model, see com.ibm.etools.wsdl.WSDLPackage): the model's wsdl4j factory. It is wsdl4j's factory
 * (readers, writers, registries) whose new definitions are model objects (com.ibm.etools.wsdl.Definition), so they can
 * be put in a WSDLResourceImpl and still be written by wsdl4j's writer. */
package com.ibm.etools.wsdl.impl.wsdl4j;

import javax.wsdl.Definition;
import javax.wsdl.xml.WSDLReader;

import com.ibm.wsdl.xml.WSDLReaderImpl;

import com.ibm.etools.wsdl.impl.DefinitionImpl;

public class WSDLFactoryImpl extends com.ibm.wsdl.factory.WSDLFactoryImpl {
	public Definition newDefinition() {
		return new DefinitionImpl(super.newDefinition());
	}

	/** A wsdl4j reader that builds what it reads through this factory, so read definitions are model objects too. */
	public WSDLReader newWSDLReader() {
		final WSDLFactoryImpl modelFactory = this;
		return new WSDLReaderImpl() {
			protected javax.wsdl.factory.WSDLFactory getWSDLFactory() {
				return modelFactory;
			}
		};
	}
}
