// Stand-in for the application server 4 configuration model (com.ibm.ejs.models.base, the maker's,
// which no registry serves): a provider of J2EE resources (name and description).
package com.ibm.ejs.models.base.resources.gen;

public interface J2EEResourceProviderGen {

	String getName();

	String getDescription();
}
