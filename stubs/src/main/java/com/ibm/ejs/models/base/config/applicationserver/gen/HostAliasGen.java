// Stand-in for the application server 4 configuration model (com.ibm.ejs.models.base, the maker's,
// which no registry serves): a host name and port that a virtual host answers to.
package com.ibm.ejs.models.base.config.applicationserver.gen;

public interface HostAliasGen {

	String getHostname();

	String getPort();
}
