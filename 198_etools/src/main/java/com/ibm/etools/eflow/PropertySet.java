package com.ibm.etools.eflow;

import org.eclipse.emf.ecore.EClass;

/**
 * A property set of the flow model: a class that a node's complex property refers to, whose own
 * simple properties are listed by its property organizer (a chain of property descriptors, one
 * per attribute). Written from its caller (the node properties file builder, UDNPropertiesUtil).
 */
public interface PropertySet extends EClass {

	/** The organizer whose descriptor chain describes the set's attributes. */
	PropertyOrganizer getPropertyOrganizer();
}
