/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources.jms), the maker's: a JMS
 * provider, holding its resource factories (JMS connection factories and destinations) in one list.
 */
package com.ibm.ejs.models.base.resources.jms;

import java.util.List;

public interface JMSProvider {
	/** The provider's factories: its JMSConnectionFactory and JMSDestination objects, in order. */
	List getFactories();
}
