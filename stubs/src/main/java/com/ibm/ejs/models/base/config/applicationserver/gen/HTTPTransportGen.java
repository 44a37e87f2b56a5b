// Stand-in for the application server 4 configuration model (com.ibm.ejs.models.base, the maker's,
// which no registry serves): an HTTP transport, with or without SSL.
package com.ibm.ejs.models.base.config.applicationserver.gen;

public interface HTTPTransportGen extends TransportGen {

	String getRefId();

	boolean isSslEnabled();
}
