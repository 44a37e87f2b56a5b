package com.ibm.etools.webservice.rt.resource;

import java.sql.Connection;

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
  public Connection getConnection() throws Exception;
}
