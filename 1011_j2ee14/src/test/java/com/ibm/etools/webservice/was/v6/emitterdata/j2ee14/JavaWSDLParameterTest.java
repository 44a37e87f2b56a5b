/*
 * Checks the command line a WSDeployParameter builds from a full set of HTTP and JMS options.
 */
package com.ibm.etools.webservice.was.v6.emitterdata.j2ee14;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JavaWSDLParameterTest {

	/** The wizard's options for an EJB service with HTTP and JMS bindings give the Java2WSDL command line. */
	@Test
	public void bindingOptionsGiveJava2WSDLCommandLine() {
		// The anonymous subclass's initializer sets fields that have no public setter.
		WSDeployParameter p = new WSDeployParameter() {
			{
				beanPackage = "acme";
				httpServicePortName = "OrderHttp";
				jmsServicePortName = "OrderJms";
				arbitraryProperties = new String[] { "jms.destination=queue" };
			}
		};
		p.setBindingTypes("http,jms");
		p.setBeanName("OrderBean");
		p.setUrlLocation("http://localhost:9080/orders");
		p.setWrapped(false);
		p.setSEIName("acme.Order");
		assertEquals("1.4", p.getJ2eeLevel());
		// jms.location=null is expected because jmsLocation is never set.
		assertEquals("Java2WSDL -bindingTypes http,jms -implClass acme.OrderBean -properties "
				+ "http.ServicePortName=OrderHttp,jms.ServicePortName=OrderJms,http.location=http://localhost:9080/orders,"
				+ "jms.location=null,http.wrapped=false,jms.destination=queue acme.Order", p.toString());
	}
}
