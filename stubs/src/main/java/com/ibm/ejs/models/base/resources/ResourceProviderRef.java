// Stand-in for the application server 4 configuration model (com.ibm.ejs.models.base, the maker's,
// which no registry serves): a node's resource provider reference.
package com.ibm.ejs.models.base.resources;

import com.ibm.ejs.models.base.resources.gen.ResourceProviderRefGen;

public interface ResourceProviderRef extends ResourceProviderRefGen {
}
