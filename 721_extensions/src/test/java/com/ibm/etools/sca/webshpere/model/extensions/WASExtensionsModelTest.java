/*
 * Loads a composite whose EJB binding holds the WebSphere custom JMS wire format and operation
 * selector. It then checks that both land in the binding's wireFormat and operationSelector slots
 * with their attributes. The class attribute comes back through getClassValue, and deferLoad stays
 * the string "true" rather than a boolean.
 */
package com.ibm.etools.sca.webshpere.model.extensions;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Test;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.binding.ejbBinding.EJBBindingPackage;
import com.ibm.etools.sca.util.ScaResourceFactoryImpl;

public class WASExtensionsModelTest {

	/** WebSphere's custom JMS wire format and operation selector stand in for a binding's wireFormat and operationSelector. */
	@Test
	public void bindingWithWebSphereWireFormatAndSelector() throws Exception {
		// Reading eINSTANCE registers both packages so the loader resolves the was and ejb
		// namespaces in the XML below.
		WASPackage.eINSTANCE.eClass();
		EJBBindingPackage.eINSTANCE.eClass();
		String xml = "<sca:composite xmlns:sca=\"http://docs.oasis-open.org/ns/opencsa/sca/200912\" xmlns:was=\"" + WASPackage.eNS_URI
				+ "\" xmlns:ejb=\"" + EJBBindingPackage.eNS_URI + "\" name=\"Bank\"><sca:reference name=\"accounts\"><ejb:binding.ejb>"
				+ "<was:wireFormat.jmsCustom class=\"bank.Format\" deferLoad=\"true\"/><was:operationSelector.jmsCustom class=\"bank.Selector\"/>"
				+ "</ejb:binding.ejb></sca:reference></sca:composite>";
		Resource in = new ScaResourceFactoryImpl().createResource(URI.createURI("bank.composite"));
		in.load(new ByteArrayInputStream(xml.getBytes("UTF-8")), null);
		// Root object, then composite, first reference, first binding: the one binding.ejb element
		// in the XML above.
		Binding binding = ((DocumentRoot) in.getContents().get(0)).getComposite().getReferences().get(0).getBindings().get(0);
		WireFormatJMSCustomType format = (WireFormatJMSCustomType) binding.getWireFormat();
		assertEquals("bank.Format", format.getClassValue());
		assertEquals("true", format.getDeferLoad());
		assertEquals("bank.Selector", ((OperationSelectorJMSCustomType) binding.getOperationSelector()).getClassValue());
	}
}
