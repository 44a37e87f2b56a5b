/*
 * Exposes an address book by forwarding each call, with its arguments and result unchanged, to a
 * wrapped book object.
 */
package com.ibm.etools.webservice.rt.samples;

import org.w3c.dom.Element;

import samples.addressbook.Address;

public class AddressBook {
	/**
	 * Created once per instance, so separate wrappers never share entries.
	 */
	private samples.addressbook.AddressBook addressBook = new samples.addressbook.AddressBook();


public void addEntry(String name, Address address) {
	addressBook.addEntry(name, address);
}


/**
 * IllegalArgumentException is unchecked, so callers need not catch it.
 */
public Address getAddressFromName(String name) throws IllegalArgumentException {
	return addressBook.getAddressFromName(name);
}


public Element getAllListings() {
	return addressBook.getAllListings();
}


public int putListings(Element el) {
	return addressBook.putListings(el);
}
}
