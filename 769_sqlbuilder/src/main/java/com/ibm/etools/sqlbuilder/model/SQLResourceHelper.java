/*
 * Saves SQL statements of one database as .sqx documents, naming each file after the database's
 * document path, the host of its first connection, the database and the statement.
 */
package com.ibm.etools.sqlbuilder.model;

import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.sqlquery.SQLStatement;

import java.util.Hashtable;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Helper for saving SQL statements of a database as documents
 */
public class SQLResourceHelper {
    public static final String copyright = "(c) Copyright Example Soft 2002.";
    
    protected RDBDatabase database;
    
    public SQLResourceHelper(RDBDatabase aDatabase) {
        super();
        database = aDatabase;
        
    }
    
    /**
     * Builds the path from the document path, an optional host prefix and the names; for example,
     * path /p, host srv, database DB and statement Q give /p/srv_DB_Q.sqx, while a missing
     * connection or empty host gives /p/DB_Q.sqx.
     */
    protected String getStatementDocumentName(SQLStatement statement) {
        RDBConnection connection = null;
        
        if(! database.getConnection().isEmpty())
            connection = (RDBConnection)database.getConnection().get(0);
            
        String documentName = database.getDocumentPath() + "/";
        
        if(connection != null) {
            String host = connection.getHost();
            if(host != null && ! host.equals(""))
                documentName = documentName + host +"_";
        }
        
        documentName = documentName + database.getName() +
            "_" + statement.getName() + ".sqx";
        
        return documentName;
    }
    
    /**
     * Creates the resource in SQLModelPlugin's resource set and adds the statement to it; save
     * errors are only logged, so callers cannot tell whether the write succeeded.
     */
    public void saveDocument( SQLStatement statement) {
        
        Resource resource = SQLModelPlugin.getResourceSet().createResource( URI.createURI(getStatementDocumentName(statement)));
        resource.getContents().add(statement);
        try {
             resource.save(new Hashtable());
            }
    
         catch(Exception e) {	 
		    SQLBuilderPlugin.getPlugin().getLogger().writeLog( "Save Exception " + e);
         }
    } 
}
