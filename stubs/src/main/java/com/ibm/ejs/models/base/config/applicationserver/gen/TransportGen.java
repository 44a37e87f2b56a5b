// Stand-in for the application server 4 configuration model (com.ibm.ejs.models.base, the maker's,
// which no registry serves): a transport of the web container (host and port).
package com.ibm.ejs.models.base.config.applicationserver.gen;

public interface TransportGen {

	String getHostname();

	Integer getPort();

	boolean isExternal();
}
