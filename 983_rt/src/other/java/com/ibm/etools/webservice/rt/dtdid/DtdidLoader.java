/*
 * Loads DTD content for a DTDID. It first treats the DTDID as a local file path and, failing that,
 * reads the CONTENT column of DB2XML.DTD_REF through a connection from the factory. It also builds
 * DtdidDescriptor objects for its scheme.
 */
package com.ibm.etools.webservice.rt.dtdid;

import com.ibm.etools.webservice.rt.dxx.DxxStatementTemplate;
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

public class DtdidLoader implements ResourceLoader
{
   public static final String SCHEME    = "dtdid" ;

   public static final String SQL_QUERY =
       "SELECT CONTENT FROM DB2XML.DTD_REF WHERE DTDID = "    ;

   private ConnectionFactory factory ;

   public DtdidLoader (ConnectionFactory f)
   {
      this.factory = f ;
   }

   /**
    * Returns the file only when the path exists, is a regular file and is readable. Otherwise it
    * returns null, which descriptors treat as not file-backed.
    */
   public File getResourceAsFile (String dtdid)
   {
      File file = new File (dtdid) ;
      if (file.exists () && file.isFile () && file.canRead ())
         return file ;
      return null ;
   }

   /**
    * Returns null rather than throwing when neither the file nor the database yields content;
    * database errors are swallowed as well.
    */
   public InputStream getResourceAsStream (String dtdid)
   {
      try
      {
         return getResourceAsStreamFromFile (dtdid) ;
      }
      catch (ResourceNotFoundException e)
      {
         try
         {
            return getResourceAsStreamFromDatabase (dtdid) ;
         }
         catch (Exception e1) { /* not found anywhere */ }
      }
      return null ;
   }

   public InputStream getResourceAsStreamFromDatabase (String dtdidV)
      throws Exception
   {
      Connection con       = factory.getConnection () ;
      Statement  stmt      = null ;
      ResultSet  rs        = null ;
      InputStream is       = null ;
      try
      {
         stmt = con.createStatement () ;
         // The DTDID becomes a SQL literal through the statement template's quoting and is
         // appended to the query text.
         String dtdidVsqlV = DxxStatementTemplate.quote (dtdidV) ;
	      String sql_query = SQL_QUERY + dtdidVsqlV ;
         rs = stmt.executeQuery (sql_query) ;
         String dtd        = null ;
         // Only the first matching row is read. A missing row or NULL content becomes a
         // ResourceNotFoundException, and found content is encoded with the platform default
         // charset.
         if (rs.next ()) dtd = rs.getString (1) ;
         // Closing and nulling these early keeps the finally block from closing them a second
         // time; the connection is closed there on every path.
         rs.close () ;
         rs = null ;
         stmt.close () ;
         stmt = null ;
         if (dtd == null) throw new ResourceNotFoundException (dtdidV) ;
         is   = new ByteArrayInputStream (dtd.getBytes ()) ;
      }
      catch (Exception e) { throw e ; }
      finally
      {
         if (stmt!=null) stmt.close () ;
         if (rs  !=null) rs.close () ;
         con.close () ;
      }
      return is ;
   }

   public InputStream getResourceAsStreamFromFile (String dtdid)
      throws ResourceNotFoundException
   {
      File file = getResourceAsFile (dtdid) ;
      if (file==null) throw new ResourceNotFoundException (dtdid) ;
      try
      {
         return new FileInputStream (file) ;
      }
      catch (FileNotFoundException e)
      {
         throw new ResourceNotFoundException (dtdid) ;
      }
   }

   public String getScheme ()
   {
      return SCHEME ;
   }

   public ResourceDescriptor makeResourceDescriptor (String dtdid)
   {
      return new DtdidDescriptor (dtdid, this) ;
   }
}
