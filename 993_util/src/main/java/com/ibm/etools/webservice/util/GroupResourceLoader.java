/*
 * Gives the group checkers their view of one group directory: listings of its .nst, .dad and .dadx
 * files by extension, lookup of readable files by path, and existence queries against DXX tables
 * in DB2. The constructor validates the directory. Only when the directory holds at least one
 * .dadx file does it build a DxxConnectionFactory from group.properties and open one trial
 * connection. The outcome is kept in dbConnectionOK, which isResourceInDatabase consults first.
 * Database lookups therefore report false whenever the trial failed or was skipped.
 */
package com.ibm.etools.webservice.util;

import com.ibm.etools.webservice.rt.dxx.DxxStatementTemplate;
import com.ibm.etools.webservice.rt.dxx.exec.DxxConnectionFactory;
import com.ibm.tools.BasicCheckerResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ListIterator;
import java.util.Properties;

/**
 * The GroupResourceLoader wraps access to the local file system and to the DB2 connection.
 * It provides the minimal resource access necessary for checking a group directory.
 */
public class GroupResourceLoader
{
	/**
	 * Group directory being checked; all listings and relative lookups resolve against it.
	 */
	private File servletDirectory;
	
	private static final String GROUP_PROPERTIES_FILE = "group.properties";

    /**
     * Stays null when the group has no .dadx files or no readable group.properties.
     */
    private DxxConnectionFactory factory;
   
    /**
     * Set only after the constructor's trial connection succeeded; it gates every later database
     * query.
     */
    private boolean dbConnectionOK = false;
        
    /**
     * The quoted resource name is appended directly after the trailing "= " to form the full
     * query.
     */
    public static final String DTD_REF_SQL_QUERY = "SELECT CONTENT FROM DB2XML.DTD_REF WHERE DTDID = ";
    public static final String XML_USAGE_SQL_QUERY = "SELECT DAD FROM DB2XML.XML_USAGE WHERE COL_NAME = ";
	
	/**
	 * Throws with a localized message when the path is not a readable directory. A failed
	 * connection or a missing group.properties is only recorded as a warning result and printed,
	 * never thrown.
	 */
	public GroupResourceLoader(String servletDirectoryName, ArrayList allResults) throws Exception
	{
		servletDirectory =  new File(servletDirectoryName);
		
		if (servletDirectory.exists() && servletDirectory.isDirectory() && servletDirectory.canRead()) {}
		else
		{
			Object[] arg = {servletDirectoryName};
			String isNotReadableDirectory = MessageFormat.format(DADXEnvChecker.msgResources.getString("isNotReadableDirectory"), arg);
			
			throw new Exception(isNotReadableDirectory);
		}
		
		// Without .dadx files no database setup is attempted, leaving factory null and
		// dbConnectionOK false.
		if (getDadxFilesList().size() == 0) return;

		factory = getFactoryConnection();
        
        if (factory != null)
        {
            // If we found a factory, verify a connection is possible
            
            Connection conn = null;
            
            try {
                // The connection is opened only to prove it works and is closed again in the
                // finally block; later queries open their own.
                conn = factory.getConnection();
                
                dbConnectionOK = true;
            }
            catch (Exception exp) {
                String warning = DADXEnvChecker.msgResources.getString("WARNING");
                
                Check_install.printOutput(warning+" "+exp.getMessage());
                
                allResults.add(new BasicCheckerResult(servletDirectoryName, 7, 2, -1, -1, exp.getMessage()));
            }
            finally {
                if (conn != null) conn.close();
            }
		}
		else
		{			
			// no dxx connection factory found, assume local resources only
			String dbConnectionFailed = DADXEnvChecker.msgResources.getString("dbConnectionFailed");
			
			String warning = DADXEnvChecker.msgResources.getString("WARNING");
			
			Check_install.printOutput(warning+" "+dbConnectionFailed);
			
			allResults.add(new BasicCheckerResult(servletDirectoryName, 7, 2, -1, -1, dbConnectionFailed));
		}
	}
	
	/**
	 * Returns the <em>group.properties</em> file of the group directory as a <code>DxxConnectionFactory</code>,
	 * or <code>null</code> if no readable group.properties file is present there.
	 * @return DxxConnectionFactory
	 */
	private DxxConnectionFactory getFactoryConnection() throws Exception
	{
		InputStream stream = null;

		try {
			File file = getResourceAsFile(GROUP_PROPERTIES_FILE, true);
            
			if (file == null) return null;
			
			stream = new FileInputStream(file);
			
			Properties props = new Properties();
			
			props.load(stream);
			
			return new DxxConnectionFactory(props);
		}
		finally {
			// The stream is closed even if loading the properties or building the factory throws;
			// such exceptions still propagate to the constructor.
			if (stream != null) stream.close();
		}
	}
	
	/**
	 * Returns the absolute path of the first entry ending in .nst, in File.listFiles order, or
	 * null if none. With several .nst files, the choice depends on that listing order.
	 */
	public String getNSTResource() throws Exception
	{
		ListIterator iterator = java.util.Arrays.asList((Object[])servletDirectory.listFiles()).listIterator();
		
		File file = null;
		String path = null;

		while (iterator.hasNext())
		{
			file = (File)iterator.next();
			
			path = file.getAbsolutePath();
			
			if (path.endsWith(".nst")) return path;
		}
		
		return null;
	}
	
	/**
	 * Matches the end of the absolute path, so a name like x.dadx is not collected here; only
	 * names ending exactly in .dad are.
	 */
	public ArrayList getDadFilesList() throws Exception
	{
		ListIterator iterator = java.util.Arrays.asList((Object[])servletDirectory.listFiles()).listIterator();
		
		File file = null;
		String path = null;
		ArrayList dadFilesList = new ArrayList();

		while (iterator.hasNext())
		{
			file = (File)iterator.next();
			
			path = file.getAbsolutePath();
			
			if (path.endsWith(".dad")) dadFilesList.add(path);
		}
		
		return dadFilesList;
	}
	
	/**
	 * Builds a fresh list from a new directory listing on each call. The constructor's size check
	 * and GroupChecker's loop therefore each list the directory separately.
	 */
	public ArrayList getDadxFilesList() throws Exception
	{
		ListIterator iterator = java.util.Arrays.asList((Object[])servletDirectory.listFiles()).listIterator();
		
		File file = null;
		String path = null;
		ArrayList dadxFilesList = new ArrayList();

		while (iterator.hasNext())
		{
			file = (File)iterator.next();
			
			path = file.getAbsolutePath();
			
			if (path.endsWith(".dadx")) dadxFilesList.add(path);
		}
		
		return dadxFilesList;
	}
	
	/**
	 * With useServletDirectory true, the path is joined to the group directory with "/"; otherwise
	 * it is used as given. The File is returned only if it exists, is a regular file and is
	 * readable, else null, so callers test for existence with a single null check.
	 */
	public File getResourceAsFile(String path, boolean useServletDirectory) throws Exception
	{
		if (useServletDirectory)
		{
			path = servletDirectory+"/"+path;
		}

		File f = new File(path);
		
		if (f.exists() && f.isFile() && f.canRead()) return f;
		
		return null;
	}

    /* Returns whether a resource is present in the database
     */
    public boolean isResourceInDatabase(String resource, String table) throws Exception
    {	
        // Returns false without touching the database unless the constructor's trial connection
        // succeeded.
        if (!dbConnectionOK) return false;
        
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        
        try {
            if (factory == null) return false;
            conn = factory.getConnection();
            stmt = conn.createStatement();
            
            resource = DxxStatementTemplate.quote(resource);
            String query = null;
            // The table name picks the query prefix: DTD_REF matches on DTDID, XML_USAGE on
            // COL_NAME.
            if (table.compareTo("DTD_REF") == 0) {
                query = DTD_REF_SQL_QUERY;
            }
            else if (table.compareTo("XML_USAGE") == 0) {
                query = XML_USAGE_SQL_QUERY;
            }
            rs = stmt.executeQuery(query+resource);
            
            String res = null;
            // Only the first column of the first row is read. A row whose value is SQL NULL counts
            // as absent, just like no row at all.
            if (rs.next())
            {
                res = rs.getString(1);
            }
        
            if (res != null) return true;
        }
        finally {
            // Closed in reverse order of opening, on every exit path including the early return
            // when factory is null.
            if (rs != null) rs.close();
            if (stmt != null) stmt.close();
            if (conn != null) conn.close();
        }
        
        return false;
    }    
}
