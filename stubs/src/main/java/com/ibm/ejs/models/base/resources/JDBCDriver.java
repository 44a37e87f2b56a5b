// Stand-in for the application server 4 configuration model (com.ibm.ejs.models.base, the maker's,
// which no registry serves): a JDBC driver resource provider.
package com.ibm.ejs.models.base.resources;

import com.ibm.ejs.models.base.resources.gen.JDBCDriverGen;

public interface JDBCDriver extends JDBCDriverGen {
}
