// Stand-in for the application server 4 configuration model (com.ibm.ejs.models.base, the maker's,
// which no registry serves): a data source of a JDBC driver.
package com.ibm.ejs.models.base.resources;

import com.ibm.ejs.models.base.resources.gen.DataSourceGen;

public interface DataSource extends DataSourceGen {
}
