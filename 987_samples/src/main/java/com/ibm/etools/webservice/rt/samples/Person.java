package com.ibm.etools.webservice.rt.samples;

/**
 * A Person Bean defines the basic properties of a person such as
 * the first and last name.
 * <P>
 */
public class Person {
	/**
	 * Both names start out empty rather than null, but the setters accept null.
	 */
	private String fieldFirstName = new String();
	private String fieldLastName = new String();


public String toString() {
	return getFullName();
}


/**
 * Copies field values by way of the getters and setters, so subclass overrides of those take part;
 * p must not be null.
 */
public void copy(Person p) {
	setFirstName(p.getFirstName());
	setLastName(p.getLastName());
}


public String getFirstName() {
	return fieldFirstName;
}


public String getFullName() {
	// With a null first name, String.valueOf gives "null"; with first "Ann" and last "Lee" the
	// result is "Ann Lee".
	return new StringBuffer(String.valueOf(getFirstName())).append(" ").append(getLastName()).toString();
}


public String getLastName() {
	return fieldLastName;
}


public void setFirstName(String firstName) {
	fieldFirstName = firstName;
}


public void setLastName(String lastName) {
	fieldLastName = lastName;
}
}
