// Stand-in for samples.addressbook.Address, the address bean of the Apache SOAP address book sample
// (not served by any registry). Only what the web service samples pass around.
package samples.addressbook;

public class Address {
	private String street;
	private String city;
	private String state;
	private String zip;

	public Address() {
	}

	public Address(String street, String city, String state, String zip) {
		this.street = street;
		this.city = city;
		this.state = state;
		this.zip = zip;
	}

	public String getStreet() { return street; }
	public void setStreet(String street) { this.street = street; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
	public String getZip() { return zip; }
	public void setZip(String zip) { this.zip = zip; }

	public String toString() {
		return street + ", " + city + ", " + state + " " + zip;
	}
}
