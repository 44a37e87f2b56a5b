/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources.jms), the maker's: a JMS connection factory (name, JNDI name, description, component-managed authentication alias).
 */
package com.ibm.ejs.models.base.resources.jms;

public interface JMSConnectionFactory {
	String getName();
	void setName(String name);
	String getJndiName();
	void setJndiName(String jndiName);
	String getDescription();
	void setDescription(String description);
	String getAuthDataAlias();
	void setAuthDataAlias(String alias);
}
