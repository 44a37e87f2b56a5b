// Stand-in for the application server 4 configuration model (com.ibm.ejs.models.base, the maker's,
// which no registry serves): a resource factory's common settings (name, JNDI name, description, category, JTA).
package com.ibm.ejs.models.base.resources.gen;

public interface J2EEResourceFactoryGen {

	String getName();

	String getJndiName();

	String getDescription();

	String getCategory();

	boolean getJtaEnabled();
}
