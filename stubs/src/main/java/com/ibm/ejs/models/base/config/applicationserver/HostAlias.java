// Stand-in for the application server 4 configuration model (com.ibm.ejs.models.base, the maker's,
// which no registry serves): a virtual host's alias.
package com.ibm.ejs.models.base.config.applicationserver;

import com.ibm.ejs.models.base.config.applicationserver.gen.HostAliasGen;

public interface HostAlias extends HostAliasGen {
}
