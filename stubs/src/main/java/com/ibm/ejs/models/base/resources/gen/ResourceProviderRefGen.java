// Stand-in for the application server 4 configuration model (com.ibm.ejs.models.base, the maker's,
// which no registry serves): a node's reference to a resource provider, with the classpath it loads from.
package com.ibm.ejs.models.base.resources.gen;

public interface ResourceProviderRefGen {

	String getClasspath();
}
