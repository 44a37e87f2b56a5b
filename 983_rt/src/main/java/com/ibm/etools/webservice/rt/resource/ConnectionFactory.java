package com.ibm.etools.webservice.rt.resource;

import java.sql.Connection;
import java.util.Properties;

/**
 * Supplies database connections.
 */
public interface ConnectionFactory
{
  /**
   * Get a connection to the specified database.
   *
   * @return a connection to the data source and schema.
   */
  public default Connection getConnection() throws Exception {
    return getConnection((Properties) null);
  }

  /**
   * Get a connection to the specified database, with connection properties (may be null).
   */
  public Connection getConnection(Properties properties) throws Exception;

  /**
   * Get a connection to the specified database as the given user.
   */
  public Connection getConnection(String userID, String password, Properties properties) throws Exception;
}
