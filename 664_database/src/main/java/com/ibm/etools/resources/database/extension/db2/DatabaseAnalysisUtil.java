/*
 * Keeps one process-wide XPath-to-SQL converter that is built from the metadata of the connection
 * given to the first instance call. Later calls return that same object and ignore their helper.
 * If building fails, the SQL or data store exception is printed and the converter stays null until
 * setConverter is called.
 */
package com.ibm.etools.resources.database.extension.db2;

import java.sql.SQLException;

import org.eclipse.hyades.resources.database.internal.extensions.JDBCHelper;

import com.ibm.etools.logging.adapter.cei.ac.util.ACDatabaseSepcifics;
import com.ibm.etools.logging.adapter.cei.ac.util.ACXPathToSQLConverter;
import com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreException;

/**
 * Utility class for database query evaluation
 */
public class DatabaseAnalysisUtil {

  /**
   * The field is created lazily by instance and is never reset.
   */
  private static DatabaseAnalysisUtil INSTANCE;

  private ACXPathToSQLConverter converter = null;

  /**
   * @return The converter
   */
  public ACXPathToSQLConverter getConverter() {
    return converter;
  }

  /**
   * @param converter The converter to set.
   */
  public void setConverter(ACXPathToSQLConverter converter) {
    this.converter = converter;
  }

  private DatabaseAnalysisUtil(JDBCHelper helper) {
    try {
      // Database-specific settings come from the JDBC connection metadata, so the converter
      // matches the database behind that first helper.
      ACDatabaseSepcifics ds = new ACDatabaseSepcifics(helper.getConnection().getMetaData());
      converter = new ACXPathToSQLConverter(ds, 1000);
    } catch (SQLException e) {
      e.printStackTrace();
    } catch (DataStoreException e) {
      e.printStackTrace();
    }
  }

  /**
   * @param helper
   * @return the singleton instance of the utility class
   */
  protected static DatabaseAnalysisUtil instance(JDBCHelper helper) {
    // The first helper passed in decides the converter, and every later helper argument is
    // ignored.
    if (INSTANCE == null)
      INSTANCE = new DatabaseAnalysisUtil(helper);
    return INSTANCE;
  }

}
