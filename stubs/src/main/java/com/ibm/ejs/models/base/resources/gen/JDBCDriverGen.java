// Stand-in for the application server 4 configuration model (com.ibm.ejs.models.base, the maker's,
// which no registry serves): a JDBC driver (implementation class, URL prefix).
package com.ibm.ejs.models.base.resources.gen;

public interface JDBCDriverGen extends J2EEResourceProviderGen {

	String getImplementationClassName();

	String getUrlPrefix();
}
