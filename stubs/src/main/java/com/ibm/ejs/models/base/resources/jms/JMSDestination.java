/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources.jms), the maker's: a JMS destination (name, JNDI name, description).
 */
package com.ibm.ejs.models.base.resources.jms;

public interface JMSDestination {
	String getName();
	void setName(String name);
	String getJndiName();
	void setJndiName(String jndiName);
	String getDescription();
	void setDescription(String description);
}
