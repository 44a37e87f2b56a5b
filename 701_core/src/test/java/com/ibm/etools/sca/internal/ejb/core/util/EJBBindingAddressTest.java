package com.ibm.etools.sca.internal.ejb.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding;
import com.ibm.etools.sca.internal.ejb.core.model.extensions.EJBBindingExtensionFactory;

/**
 * An EJB binding as the binding type creates it, its URI and EJB link name read back into the parts
 * the binding's editor shows.
 */
public class EJBBindingAddressTest {

	private static EJBSessionBeanBinding binding() {
		return (EJBSessionBeanBinding) new EJBBindingExtensionFactory().createExtension();
	}

	@Test
	public void corbanameUriSplitsIntoHostPortKeyAndHome() {
		EJBSessionBeanBinding binding = binding();
		binding.setURI(EJBURIProcessor.getURIString("shop.example.com", "2809", "NameServiceServerRoot", "ejb/OrderHome"));
		EJBURIProcessor uri = new EJBURIProcessor(binding);
		assertTrue(uri.process());
		assertEquals("shop.example.com", uri.getHostName());
		assertEquals("2809", uri.getPort());
		assertEquals("NameServiceServerRoot", uri.getKeyString());
		assertEquals("ejb/OrderHome", uri.getPathToHome());
	}

	/** A URI of another scheme is refused; a local one is kept whole. */
	@Test
	public void otherSchemesAreRefused() {
		EJBSessionBeanBinding binding = binding();
		binding.setURI("http://shop.example.com/OrderHome");
		assertFalse(new EJBURIProcessor(binding).process());
		binding.setURI("ejblocal:ejb/OrderHome");
		EJBURIProcessor local = new EJBURIProcessor(binding);
		assertTrue(local.process());
		assertEquals("ejblocal:ejb/OrderHome", local.getPathToHome());
	}

	/** A link name "jar#bean" splits at its last '#'; one without a '#' (a typing slip) is refused. */
	@Test
	public void linkNameSplitsAtTheLastSeparator() {
		EJBSessionBeanBinding binding = binding();
		binding.setEjbLinkName("orders.jar#OrderBean");
		EJBLinkNameProcessor link = new EJBLinkNameProcessor(binding);
		assertTrue(link.process());
		assertEquals("orders.jar", link.getJarName());
		assertEquals("OrderBean", link.getName());
		binding.setEjbLinkName("orders.jar/OrderBean");
		assertFalse(new EJBLinkNameProcessor(binding).process());
	}
}
