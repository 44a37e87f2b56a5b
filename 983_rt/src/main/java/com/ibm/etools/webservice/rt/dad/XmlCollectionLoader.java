package com.ibm.etools.webservice.rt.dad;

import com.ibm.etools.webservice.rt.dxx.DxxStatementTemplate;
import com.ibm.etools.webservice.rt.resource.ConnectionFactory;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.resource.ResourceLoader;
import com.ibm.etools.webservice.rt.resource.ResourceNotFoundException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Resource loader for XML collection (xcollection) DADs stored in a database
 * table.  Database connections are obtained from the connection factory
 * provided.
 *
 */
public class XmlCollectionLoader implements ResourceLoader
{
  /**
   * The XML collection DAD access scheme.
   */
  public static final String SCHEME = "xmlCollection";

  /**
   * The query for a collection's DAD, completed by the quoted collection name.
   */
  public static final String SQL_QUERY =
    "SELECT DAD " +
    "FROM DB2XML.XML_USAGE " +
    "WHERE COL_NAME = ";

  private ConnectionFactory factory;

  /**
   * Creates a new XmlCollectionLoader instance.
   * @param factory the database connection factory for this loader.
   */
  public XmlCollectionLoader(ConnectionFactory factory)
  {
    this.factory = factory;
  }

  /**
   * Returns an input stream for the given resource in this loader's access
   * scheme.
   * @param resource the fully-qualified resource name.
   * @return an input stream for the given resource, or <code>null</code> if
   * not available.
   */
  public InputStream getResourceAsStream(String resource)
  {
    try
    {
      // Any failure, including a missing collection, becomes null, which the content handlers turn
      // into IllegalArgumentException.
      return getResourceAsStreamFromDatabase(resource);
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /**
   * Returns an input stream from the database for the given resource.
   * @param collectionName the fully-qualified collection resource name.
   * @return an input stream for the given resource.
   * @exception Exception the access fails.
   */
  public InputStream getResourceAsStreamFromDatabase(String collectionName)
  throws Exception
  {
    Connection con = null;
    Statement stmt = null;
    ResultSet rs = null;
    try
    {
      con = factory.getConnection();
      stmt = con.createStatement();
      // The name goes into the statement text as a quoted literal, not as a bound parameter.
      String key = DxxStatementTemplate.quote(collectionName);
      rs = stmt.executeQuery(SQL_QUERY + key);
      String dad = null;
      // Only the first matching row is read, and any further rows are ignored.
      if (rs.next())
      {
        dad = rs.getString(1);
      }
      // Covers both no row at all and a row whose DAD column is SQL NULL.
      if (dad == null)
      {
        throw new ResourceNotFoundException(collectionName);
      }
      // Cut the DAD at the first NUL character
      int index = dad.indexOf(0);
      // Text from the first NUL onward is dropped before parsing. For example, "<DAD/>\0\0"
      // becomes "<DAD/>".
      if (index != -1)
      {
        dad = dad.substring(0, index);
      }
      // Encoded with the platform default charset.
      return new ByteArrayInputStream(dad.getBytes());
    }
    finally
    {
      // Closed in reverse order of opening; each close runs only if that object was created.
      if (rs != null) { rs.close(); }
      if (stmt != null) { stmt.close(); }
      if (con != null) { con.close(); }
    }
  }

  /**
   * Returns the loader access scheme for this resource loader.
   * @return the loader access scheme for this resource loader.
   */
  public String getScheme()
  {
    return SCHEME;
  }

  /**
   * Returns a newly-constructed resource descriptor for this scheme's
   * resources.
   * @param resource the fully-qualified resource name.
   * @return a newly-constructed resource descriptor for the named resource.
   */
  public ResourceDescriptor makeResourceDescriptor(String resource)
  {
    return new XmlCollectionDescriptor(resource, this);
  }
}
