// Stand-in for the Web Tools WSDL model's plug-in (org.eclipse.wst.wsdl.WSDLPlugin, which no
// registry serves): gives the WSDL4J factory that reads and writes the model (see
// internal.util.WSDL4JFactoryImpl).
package org.eclipse.wst.wsdl;

public final class WSDLPlugin {

	public static final WSDLPlugin INSTANCE = new WSDLPlugin();

	private WSDLPlugin() {
	}

	/** A WSDL4J factory whose writers write this model's extension elements as their DOM elements. */
	public javax.wsdl.factory.WSDLFactory createWSDL4JFactory() {
		return new org.eclipse.wst.wsdl.internal.util.WSDL4JFactoryImpl();
	}
}
