// Stand-in for the application server 4 configuration model (com.ibm.ejs.models.base, the maker's,
// which no registry serves): an HTTP transport of the web container.
package com.ibm.ejs.models.base.config.applicationserver;

import com.ibm.ejs.models.base.config.applicationserver.gen.HTTPTransportGen;

public interface HTTPTransport extends HTTPTransportGen {
}
