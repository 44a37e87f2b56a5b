// Stand-in for samples.addressbook.AddressBook, the service class of the Apache SOAP address book
// sample (not served by any registry): a name-to-address table that lists itself as, and loads
// itself from, an XML element <AddressBook><Listing name=".."><Address street=".." .../></Listing></AddressBook>.
package samples.addressbook;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AddressBook {
	private final Map entries = new TreeMap();

	public void addEntry(String name, Address address) {
		entries.put(name, address);
	}

	public Address getAddressFromName(String name) throws IllegalArgumentException {
		if (name == null)
			throw new IllegalArgumentException("The name argument must not be null.");
		return (Address) entries.get(name);
	}

	public Element getAllListings() {
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e.getMessage());
		}
		Element book = doc.createElement("AddressBook");
		doc.appendChild(book);
		for (Iterator it = entries.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			Address a = (Address) e.getValue();
			Element listing = doc.createElement("Listing");
			listing.setAttribute("name", (String) e.getKey());
			Element addr = doc.createElement("Address");
			setIf(addr, "street", a.getStreet());
			setIf(addr, "city", a.getCity());
			setIf(addr, "state", a.getState());
			setIf(addr, "zip", a.getZip());
			listing.appendChild(addr);
			book.appendChild(listing);
		}
		return book;
	}

	/** Adds every Listing of el to the book and returns how many were added. */
	public int putListings(Element el) {
		NodeList listings = el.getElementsByTagName("Listing");
		int count = 0;
		for (int i = 0; i < listings.getLength(); i++) {
			Element listing = (Element) listings.item(i);
			NodeList addrs = listing.getElementsByTagName("Address");
			Address a = new Address();
			if (addrs.getLength() > 0) {
				Element addr = (Element) addrs.item(0);
				a.setStreet(get(addr, "street"));
				a.setCity(get(addr, "city"));
				a.setState(get(addr, "state"));
				a.setZip(get(addr, "zip"));
			}
			addEntry(listing.getAttribute("name"), a);
			count++;
		}
		return count;
	}

	private static void setIf(Element e, String name, String value) {
		if (value != null)
			e.setAttribute(name, value);
	}

	private static String get(Element e, String name) {
		return e.hasAttribute(name) ? e.getAttribute(name) : null;
	}
}
