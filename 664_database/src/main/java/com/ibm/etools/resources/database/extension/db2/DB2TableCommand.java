/*
 * Sets up DB2 storage for the model tables. createTablespaces makes a 32 K buffer pool and a
 * system-managed tablespace that uses it, but only when the catalog lookup in tablespaceExists
 * finds no HYADES_TABLESPACE.
 */
package com.ibm.etools.resources.database.extension.db2;

import java.sql.ResultSet;
import java.sql.Statement;

import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.extensions.JDBCHelper;
import org.eclipse.hyades.resources.database.internal.extensions.TableCommand;

public class DB2TableCommand extends TableCommand {
  public DB2TableCommand(JDBCHelper helper, DBMap map) {
    super(helper, map);
  }

  /**
   * Creates the Hyades buffer pool and tablespace unless the tablespace already exists.
   * 
   * @throws Exception
   */
  protected void createTablespaces() throws Exception {
    if (!tablespaceExists()) {
      // The buffer pool is created first because the tablespace statement names it, and its 32 K
      // page size must match the tablespace's.
      String bufferPool = "CREATE BUFFERPOOL HYADES_BUFFERPOOL SIZE 10000 PAGESIZE 32 K";
      String tableSpace = "CREATE TABLESPACE HYADES_TABLESPACE PAGESIZE 32 K "
          + "MANAGED BY SYSTEM USING('c:\\DB2\\Hyades') BUFFERPOOL HYADES_BUFFERPOOL";

      helper.executeUpdateStatement(bufferPool);
      helper.executeUpdateStatement(tableSpace);
    }
  }

  /**
   * @return true if the Hyades tablespace exists
   * @throws Exception
   */
  protected boolean tablespaceExists() throws Exception {
    boolean flag = false;
    String query = "SELECT TBSPACE FROM SYSCAT.TABLESPACES WHERE TBSPACE='HYADES_TABLESPACE'";
    Statement statement = helper.createStatement();
    ResultSet rs = helper.executeQuery(statement, query);
    // The flag turns true if the catalog returns any row, so an empty result means the tablespace
    // is missing.
    while (rs.next()) {
      flag = true;
    }
    rs.close();
    statement.close();
    return flag;
  }

}
