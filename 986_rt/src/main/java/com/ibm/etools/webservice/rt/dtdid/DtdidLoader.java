/*
 * Finds the text of a DTD named by a dtdid resource by trying three sources in turn: a readable
 * file at that path, the DB2XML.DTD_REF table reached through the connection factory, and the
 * group manager's own loader under a /groups path. Each failed source is logged and the next one
 * is tried, and getResourceAsStream returns null when no source yields a stream. getResourceAsFile
 * also serves DtdidDescriptor, which uses it to record whether the resource is a file and when it
 * was last modified.
 */
package com.ibm.etools.webservice.rt.dtdid;

import com.ibm.etools.webservice.rt.dxx.DxxStatementTemplate;
import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.resource.ConnectionFactory;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.resource.ResourceLoader;
import com.ibm.etools.webservice.rt.resource.ResourceNotFoundException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

//: Basic DTD loader to handle dtdid:
//
public class
    DtdidLoader
    implements ResourceLoader
{
    public static final String copyright="(c) Copyright IBM Corporation 2000, 2002.";

    //------------------------------------------------------------------------
    //--- Class constants
    //------------------------------------------------------------------------

    //--- Scheme we work for
    public static final String SCHEME="dtdid";

    //============
    // DB MANAGER SERVICE
    //
    public static final String SQL_QUERY =
    "SELECT CONTENT FROM DB2XML.DTD_REF WHERE DTDID = ";

    //------------------------------------------------------------------------
    //--- Properties
    //------------------------------------------------------------------------

    //--- The SQL connection factory
    private ConnectionFactory factory;

    //--- The group for resource lookups in the backup loader
    private Group myGroup;


    //------------------------------------------------------------------------
    //--- Initialization
    //------------------------------------------------------------------------

    /**
     * Initialize the new loader so it can be used in the appropriate group and
     * with the provided connection factory.
     *
     * @param parm_group The group that is associated with this loader
     * @param parm_factory The connection factory to use with lookups
     */
    public
    DtdidLoader(Group parm_group, ConnectionFactory parm_factory)
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "DtdidLoader(Group, ConnectionFactory)", 
				   "trace entry");
	// Localize factory
	factory = parm_factory;

	// Localize group
	myGroup = parm_group;
    }


    //------------------------------------------------------------------------
    //--- Interface implementation methods
    //------------------------------------------------------------------------

    public File
	getResourceAsFile(String parm_resource)
    {
	WORFLogger.getLogger().log((short) 4, this,
	    "getResourcAsFile(String)", "trace entry");
	File file = new File(parm_resource);
	// The name is used directly as a file-system path. A missing path, a directory or an
	// unreadable file yields null rather than an exception.
	if (file.exists()&& file.isFile() && file.canRead()) {
	    return file;
	}
	return null;
    }

    public InputStream
	getResourceAsStream(String parm_resource)
    {
	WORFLogger.getLogger().log((short) 4, this, 
	    "getResourceAsStream(String)", "trace entry");
	// The order sets precedence: a readable file with the same name shadows the database row, and
	// the database row shadows the group loader.
	try {
	    return getResourceAsStreamFromFile(parm_resource);
	} catch (ResourceNotFoundException rnfe) {
	    WORFLogger.getLogger().log((short) 7, this, "getResourceAsStream", rnfe); 
	}
	try {
	    // Any exception from the database step, including a missing row, is logged, and the lookup
	    // moves on to the group loader.
	    return getResourceAsStreamFromDatabase(parm_resource);
	} catch (Exception  e) {
	    WORFLogger.getLogger().log((short) 7, this, "getResourceAsStream", e); 
	}
	try {
	    // The last fallback asks the manager's loader for a path built from "/groups", the group
	    // name and the resource name; any exception it throws is logged and swallowed.
	    return myGroup.getManager().getLoader().
	        getResourceAsStream("/groups" + myGroup.getGroupName() +
	                            "/" + parm_resource);
	} catch (Exception  e) {
	    WORFLogger.getLogger().log((short) 7, this, "getResourceAsStream", e); 
	}
	return null;
    }

    public InputStream
	getResourceAsStreamFromDatabase(String parm_resource)
	throws Exception
    {
	WORFLogger.getLogger().log((short) 4, this, 
	    "getResourceAsStreamFromDatabase(String)", "trace entry");
	// Set up variables
	Connection connection = factory.getConnection(null);
        Statement statement = null;
        ResultSet resultSet = null;
        String result = null;
        InputStream inputStream = null;

	try {
            statement = connection.createStatement();

            // The resource name is passed through DxxStatementTemplate.quote before it is appended
            // to SQL_QUERY as the DTDID comparison value.
            String query = DxxStatementTemplate.quote(parm_resource);
            query = SQL_QUERY + query;

            resultSet = statement.executeQuery(query);
            // Only the CONTENT column of the first row is read; any further rows are ignored.
            if (resultSet.next())
                result = resultSet.getString(1);
            // Closing and nulling these on the success path leaves the finally block with only the
            // connection to close.
            resultSet.close();
            resultSet = null;
            statement.close();
            statement = null;
	    // An empty result set and a NULL CONTENT value are both reported as
	    // ResourceNotFoundException.
	    if (result == null) {
		throw new ResourceNotFoundException(parm_resource);
	    }
	    // getBytes() encodes with the platform default charset, so the bytes in the stream depend
	    // on that setting.
	    inputStream = new ByteArrayInputStream(result.getBytes());
	} catch (Exception  e) {
	    WORFLogger.getLogger().log((short) 7, this, "getResourceAsStreamFromDatabase", e); 
	    // The exception is rethrown after logging so that getResourceAsStream can fall through to
	    // its next source.
	    throw (e);
	} finally {
            if (statement != null) {
                statement.close();
                statement = null;
            }
            if (resultSet != null) {
                resultSet.close();
                resultSet = null;
            }
            // The connection was obtained for this call alone and is closed on every path, whether
            // the lookup succeeds or fails.
            connection.close();
        }

	return(inputStream);
    }

    public InputStream
	getResourceAsStreamFromFile(String parm_resource)
	throws ResourceNotFoundException
    {
	WORFLogger.getLogger().log((short) 4, this,
	    "getResoureAsStreamFromFile(String)", "trace entry");
	// The readability check from getResourceAsFile runs first, so a missing file surfaces as
	// ResourceNotFoundException before any stream is opened.
	File file = getResourceAsFile(parm_resource);
	if (file == null) {
	    throw new ResourceNotFoundException(parm_resource);
	}
	try {
	    InputStream inputStream = new FileInputStream(file);
	    return inputStream;
	} catch (FileNotFoundException fnfe) {
	    WORFLogger.getLogger().log((short) 7, this, "getResourceAsStreamFromFile", fnfe);
	    // This should never happen
	    throw(new ResourceNotFoundException(parm_resource));
	}
    }

    //--- What scheme this loader responds to.
    public String
	getScheme()
    {
	return (SCHEME);
    }

    /**
     * Make a new descriptor to be associated with the named resource.
     *
     * @param parm_resource The resource loaded
     */
    public ResourceDescriptor
	makeResourceDescriptor(String parm_resource)
    {
	WORFLogger.getLogger().log((short) 4, this, 
	    "makeResourceDescriptor(String)", "trace entry");
	// The descriptor's constructor calls getResourceAsFile on this loader to capture the file
	// state that its update check later compares against.
	return (new DtdidDescriptor(parm_resource, this));
    }

}
