package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mapping.emf.MappableResourceSet;
import com.ibm.etools.mapping.emf.MappableResourceSetManager;
import com.ibm.etools.mft.rdb.RDBBaseProxy;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;
import com.ibm.etools.mft.rdb.RDBSchemaProxy;
import com.ibm.etools.mft.rdb.RDBTableProxy;
import com.ibm.etools.mft.rdb.protocol.RDBProtocol;

import org.eclipse.core.resources.IProject;

/**
 * The top-level RDB Resource Set manager for a project. Its main responsibilities are to make
 * available various top-level models (i.e. RDB Databases).
 */
public class RDBResourceSetManager extends MappableResourceSetManager {
  public final static String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  /**
   * Functionality is exactly the same as the superclass.
   * @param project The project to work on.
   */
  public RDBResourceSetManager(IProject project) {      
    super(project);
  }

  /**
   * @see com.ibm.etools.mapping.emf.MappableResourceSetManager#createResourceSet(java.lang.String)
   */
  protected MappableResourceSet createResourceSet(String rootURI) {
    return new RDBMappableResourceSet(fProject, rootURI); 
  }

  /**
   * Accepts a RDBProxy URI
   * @param proxy The RDB proxy
   * @return the corresponding resource set.
   */
  public MappableResourceSet getResourceSet(RDBBaseProxy proxy) {
    if (proxy instanceof RDBDatabaseProxy) {
        // Schema and table proxies are walked up to their database, so every proxy under one
        // database maps to that database's resource set.
        return getResourceSet(((RDBDatabaseProxy) proxy).getRDBProtocolURI().toString());
    } else if (proxy instanceof RDBSchemaProxy) {
        return getResourceSet(((RDBSchemaProxy) proxy).getDatabase().getRDBProtocolURI().toString());
    } else if (proxy instanceof RDBTableProxy) {
        return getResourceSet(((RDBTableProxy) proxy).getSchema().getDatabase().getRDBProtocolURI().toString());
    }
    // Any other proxy kind, including null, gives null.
    return null;
  }
  
  /**
   * Returns the collection of resources under the given data source.
   * @param dataSourceName a data source name (a name within the current project).
   * @return The resource set of a database. 
   */
  public MappableResourceSet getResourceSetForDataSource(String dataSourceName) {
    new RDBProtocol();
    RDBProtocol protocol = new RDBProtocol();
    // The data source name is turned into the same protocol URI form that database proxies use, so
    // both lookups reach the same set.
    return getResourceSet(protocol.composeUriForDatabase(dataSourceName));
  }
}
