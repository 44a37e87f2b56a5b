/*
 * Each test runs the add command on a request for a new binding and then reads the binding back.
 * With no existing reference the command builds one and exposes it through getElement. With one
 * given, it puts that very object in the list and getElement is null.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.binding.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;
import com.ibm.etools.sca.binding.wsBinding.WsBindingFactory;
import com.ibm.etools.sca.binding.wsBinding.addressing.EndpointReference;

import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.junit.Test;

/**
 * Endpoint references of a Web service binding: a new one starts with an empty address (never
 * none), an existing one is added as it is; editing sets the address.
 */
public class WSAddEndpointReferenceCommandTest {

	@Test
	public void newEndpointReferenceHasAnEmptyAddressAndCanBeEdited() throws Exception {
		WebServiceBinding binding = WsBindingFactory.eINSTANCE.createWebServiceBinding();
		// A null second argument asks the command to build a new endpoint reference.
		WSAddEndpointReferenceCommand add = new WSAddEndpointReferenceCommand(new CreateElementRequest(binding, null), null);
		add.execute(null, null);
		EndpointReference endpoint = (EndpointReference) add.getElement();
		assertSame(endpoint, binding.getEndpointReference().get(0));
		assertEquals("", endpoint.getAddress().getValue());

		// Removing the address first shows that the edit command makes a new address when there is
		// none, rather than only changing an existing one.
		endpoint.setAddress(null);
		new WSEditEndpointReferenceCommand(new SetRequest(endpoint, null, "http://localhost:9080/orders")).execute(null, null);
		assertEquals("http://localhost:9080/orders", endpoint.getAddress().getValue());
	}

	@Test
	public void existingEndpointReferenceIsAddedAsItIs() throws Exception {
		WebServiceBinding from = WsBindingFactory.eINSTANCE.createWebServiceBinding();
		WebServiceBinding binding = WsBindingFactory.eINSTANCE.createWebServiceBinding();
		WSAddEndpointReferenceCommand first = new WSAddEndpointReferenceCommand(new CreateElementRequest(from, null), null);
		first.execute(null, null);
		EndpointReference existing = (EndpointReference) first.getElement();
		// The reference made on the first binding is passed in, so assertSame below proves it was
		// not copied.
		WSAddEndpointReferenceCommand add = new WSAddEndpointReferenceCommand(new CreateElementRequest(binding, null), existing);
		add.execute(null, null);
		assertSame(existing, binding.getEndpointReference().get(0));
		assertNull(add.getElement());
	}
}
