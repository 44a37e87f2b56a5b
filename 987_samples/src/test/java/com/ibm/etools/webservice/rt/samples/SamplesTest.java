/*
 * Tests the address book sample. Listings exported as a DOM element must load into a fresh book,
 * and its BeanInfo must describe the service methods.
 */
package com.ibm.etools.webservice.rt.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;

import org.junit.Test;
import org.w3c.dom.Element;

import samples.addressbook.Address;

public class SamplesTest {

	@Test
	public void addressBookServiceRoundTripsListings() {
		AddressBook book = new AddressBook();
		book.addEntry("Ann Lee", new Address("1 Main St", "Springfield", "IL", "62701"));
		Element listings = book.getAllListings();

		AddressBook copy = new AddressBook();
		// putListings returns how many entries it loaded, here the single one added above.
		assertEquals(1, copy.putListings(listings));
		assertEquals("Springfield", copy.getAddressFromName("Ann Lee").getCity());
		// An unknown name gives null rather than an exception.
		assertNull(copy.getAddressFromName("Bob"));
	}

	@Test
	public void beanInfoDescribesTheServiceMethods() throws Exception {
		BeanInfo info = Introspector.getBeanInfo(AddressBook.class);
		// The descriptors come directly from AddressBookBeanInfo, so their order, with addEntry
		// first, is that class's own.
		MethodDescriptor[] methods = new AddressBookBeanInfo().getMethodDescriptors();
		assertEquals(4, methods.length);
		assertEquals("addEntry", methods[0].getName());
		assertEquals("name", methods[0].getParameterDescriptors()[0].getDisplayName());
		// The Introspector result is checked on its own, for the property derived from
		// getAllListings.
		assertEquals("allListings", info.getPropertyDescriptors()[0].getName());
	}
}
