/*
 * Creates RDB resource sets for this project and finds them from RDB model proxies or data source
 * names. Database, schema and table proxies are each reduced to their database's RDB protocol URI,
 * which is passed as a string to the inherited getResourceSet(String). As a result, every proxy of
 * one database resolves to the same lookup string.
 */
package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mapping.emf.MappableResourceSet;
import com.ibm.etools.mapping.emf.MappableResourceSetManager;
import com.ibm.etools.mft.rdb.RDBBaseProxy;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;
import com.ibm.etools.mft.rdb.RDBSchemaProxy;
import com.ibm.etools.mft.rdb.RDBTableProxy;
import com.ibm.etools.mft.rdb.protocol.RDBProtocol;

import org.eclipse.core.resources.IProject;

public class RDBResourceSetManager extends MappableResourceSetManager {


	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
		"(c)Copyright IBM Corp. 2002, 2006 - " +
		"All Rights Reserved. US Government Users Restricted Rights - " +
		"Use,duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";  //$NON-NLS-1$

	public RDBResourceSetManager(IProject project) {
		super(project);
	}
    
    /**
     * Each set this manager creates is an RDBMappableResourceSet, so it gets the converter that
     * resolves relative URIs against the main resource.
     */
    protected MappableResourceSet createResourceSet(String mapName) {
        return new RDBMappableResourceSet(this.fProject, mapName);
    }
    
    
    /**
     * Schema and table proxies are walked up to their database; proxy types other than these three
     * give null.
     */
    public MappableResourceSet getResourceSet(RDBBaseProxy rdbRef) {
        if (rdbRef instanceof RDBDatabaseProxy) {
            return getResourceSet(((RDBDatabaseProxy)rdbRef).getRDBProtocolURI().toString());
        } else if (rdbRef instanceof RDBSchemaProxy) {
            return getResourceSet(((RDBSchemaProxy)rdbRef).getDatabase().getRDBProtocolURI().toString());
        } else if (rdbRef instanceof RDBTableProxy) {
            return getResourceSet(((RDBTableProxy)rdbRef).getSchema().getDatabase().getRDBProtocolURI().toString());
        } else {
            // unknown RDBBaseProxy
            return null;
        }
    }
    
    /**
     * Builds the database URI from the data source name with RDBProtocol and looks it up the same
     * way as a proxy's protocol URI string.
     */
    public MappableResourceSet getResourceSetForDataSource(String dataSourceName) {
        RDBProtocol protocol = new RDBProtocol();
        String uri = protocol.composeUriForDatabase(dataSourceName);
        return getResourceSet(uri);
    }
	 
	
    
}
