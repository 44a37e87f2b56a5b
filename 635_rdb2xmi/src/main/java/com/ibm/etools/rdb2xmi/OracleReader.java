/*
 * Reads schema metadata from an Oracle database for the XMI model builder, through the base
 * RDBReader's JDBC metadata and query helpers. Schemas, tables and views come from the JDBC
 * DatabaseMetaData calls, filtered by the base class's filter methods. Constraint details and view
 * text come from SQL templates over the Oracle data dictionary, filled in through getQueryString.
 * Each SQLException is rethrown as an RDB2XMIException with code 0, so callers see a single
 * exception type.
 */
package com.ibm.etools.rdb2xmi;

import com.ibm.etools.rdbschema.RDBPredefinedType;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;

class OracleReader extends RDBReader {
  
  /**
   * The constraint type letter goes in as {0} and the table name as {1}; getUniqueConstraints
   * passes "U" and getCheckConstraints passes "C".
   */
  private static final String CONSTRAINT_QUERY = "SELECT CONSTRAINT_NAME " + " FROM USER_CONSTRAINTS " + " WHERE CONSTRAINT_TYPE = ''{0}'' " + " AND TABLE_NAME = ''{1}''";

  private static final String UNIQUE_CONSTRAINT_COLUMNS_QUERY = "SELECT COLUMN_NAME " + " FROM USER_CONS_COLUMNS " + " WHERE CONSTRAINT_NAME = ''{0}'' ORDER BY POSITION";

  private static final String CHECK_CONSTRAINT_COLUMNS_QUERY = "SELECT COLUMN_NAME " + " FROM USER_CONS_COLUMNS" + " WHERE CONSTRAINT_NAME = ''{0}''";

  private static final String CHECK_CONSTRAINT_BODY_QUERY = "SELECT SEARCH_CONDITION " + " FROM USER_CONSTRAINTS " + " WHERE CONSTRAINT_NAME = ''{0}''";

  private static final String VIEW_DEFINITION_QUERY = "SELECT TEXT " + " FROM ALL_VIEWS " + " WHERE VIEW_NAME = ''{0}'' " + " AND OWNER = ''{1}''";

  /**
   * No Oracle-specific setup is done when the reader is initialised.
   */
  protected void init_() {}

  /**
   * Doubles each apostrophe so that a name can sit inside a single-quoted SQL literal; for example
   * O'NEIL becomes O''NEIL. A null input returns null.
   */
  private static String quoteLiteral(String value) {
    if (value == null)
      return null;
    StringBuffer buf = new StringBuffer(value.length() + 8);
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (c == '\'')
        buf.append('\'');
      buf.append(c);
    }
    return buf.toString();
  }

  /**
   * Only code 1111 (java.sql.Types.OTHER) is remapped, and then name must not be null. Any other
   * code goes straight to the cache lookup unchanged.
   */
  protected RDBPredefinedType findPrimitiveType_(int code, String name) {

    /*
     * Types reported with code 1111 (OTHER) are mapped to a specific
     * type code, and where needed a normalized name, based on the type name.
     */
    if (code == 1111) {
      // The checks are not chained with else; they never clash, because the only rename that runs
      // first turns FLOAT into NUMBER, and no later test matches NUMBER.
      if (name.equalsIgnoreCase("FLOAT")) {
        name = "NUMBER";
        code = java.sql.Types.FLOAT;
      }
      if (name.equalsIgnoreCase("BLOB"))
        code = java.sql.Types.BLOB;
      if (name.equalsIgnoreCase("CLOB"))
        code = java.sql.Types.CLOB;
      if (name.equalsIgnoreCase("NCLOB"))
        code = java.sql.Types.CLOB;
      if (name.equalsIgnoreCase("NCHAR"))
        code = java.sql.Types.CHAR;
      if (name.equalsIgnoreCase("NVARCHAR2"))
        code = java.sql.Types.VARCHAR;
      // Any TIMESTAMP variant, for example "TIMESTAMP(6) WITH TIME ZONE", collapses to name
      // TIMESTAMP with the TIMESTAMP code.
      if (name.toUpperCase().startsWith("TIMESTAMP")) {
        name = "TIMESTAMP";
        code = java.sql.Types.TIMESTAMP;
      }
      if (name.equalsIgnoreCase("BFILE"))
        code = java.sql.Types.DATALINK;
      // INTERVAL types get a normalised name but keep code 1111 for the lookup.
      if (name.toUpperCase().startsWith("INTERVAL")) {
        name = "INTERVAL";
      }
    }
    return findTypeInCache(code, name);
  }

  public String[] getUserDefinedSchemas() throws RDB2XMIException {

    try {
      Vector userNames = new Vector();
      // The first column of the getSchemas result is the schema name. It is trimmed before being
      // filtered.
      ResultSet userNamesSet = getMetaData().getSchemas();
      while (userNamesSet.next()) {
        // -- user name.
        String userName = userNamesSet.getString(1).trim();

        if (filterSchema(userName))
          userNames.addElement(userName);
      }
      userNamesSet.close();
      String[] list = new String[userNames.size()];
      userNames.copyInto(list);
      return list;
    } catch (SQLException e) {
      throw new RDB2XMIException(e.getMessage(), 0);
    }
  }

  public String[][] getUserDefinedTables(String name) throws RDB2XMIException {

    try {
      // The type strings come from the base class by index; the order of this array fixes the
      // order sent to getTables.
      final String[] TABLE_TYPES = {getTableTypeString(0),
                                    getTableTypeString(2),
                                    getTableTypeString(6),
                                    getTableTypeString(5),
                                    getTableTypeString(3),
                                    getTableTypeString(4)};
      ResultSet tables = getMetaData().getTables(null, name, null, TABLE_TYPES);
      // Holds name and type pairs in a flat list, always name then type, so that the matrix below
      // can be built with two next() calls per row.
      List tableList = new BasicEList();
      while (tables.next()) {
        // table name
        String tableName = tables.getString("TABLE_NAME").trim();
        if (filterTable(tableName)) {
          tableList.add(tableName);
          // table type
          String tableType = tables.getString("TABLE_TYPE");
          tableList.add(tableType);
        }
      }

      Iterator e = tableList.iterator();

      // next,create String[][] for return
      String[][] list = new String[tableList.size() / 2][2];
      int i = 0;
      while (e.hasNext()) {
        list[i][0] = (String) e.next(); // table name
        list[i++][1] = (String) e.next(); // table type
      }
      tables.close();
      return list;
    } catch (SQLException e) {

      throw new RDB2XMIException(e.getMessage(), 0);
    }
  }

  public String[] getUserDefinedViews(String name) throws RDB2XMIException {

    try {
      // -- we are looking for Views only
      final String[] VIEW_TYPE = {getTableTypeString(1)};
      ResultSet views = getMetaData().getTables(null, name, null, VIEW_TYPE);

      Vector viewNames = new Vector();
      while (views.next()) {
        String viewName = views.getString("TABLE_NAME").trim();
        if (filterView(viewName))
          viewNames.addElement(viewName);
      }
      String[] list = new String[viewNames.size()];
      viewNames.copyInto(list);
      views.close();
      return list;
    } catch (SQLException sqle) {
      throw new RDB2XMIException(sqle.getMessage(), 0);
    }
  }

  public String[] getUniqueConstraints(String userName, String tableName) throws RDB2XMIException {

    try {
      return executeQuery(getQueryString(CONSTRAINT_QUERY, new String[] {"U", quoteLiteral(tableName)}), 1);
    } catch (SQLException sqle) {
      throw new RDB2XMIException(sqle.getMessage(), 0);
    }
  }

  public String[] getUniqueConstraintColumns(String userName, String tableName,
      String constraintName) throws RDB2XMIException {

    try {
      return executeQuery(getQueryString(UNIQUE_CONSTRAINT_COLUMNS_QUERY,
          new String[] {quoteLiteral(constraintName)}), 1);
    } catch (SQLException sqle) {
      throw new RDB2XMIException(sqle.getMessage(), 0);
    }
  }

  public String[] getCheckConstraints(String userName, String tableName) throws RDB2XMIException {

    try {
      return executeQuery(getQueryString(CONSTRAINT_QUERY, new String[] {"C", quoteLiteral(tableName)}), 1);
    } catch (SQLException e) {
      throw new RDB2XMIException(e.getMessage(), 0);
    }
  }

  public String[] getCheckConstraintColumns(String userName, String tableName,
      String constraintName) throws RDB2XMIException {

    try {
      return executeQuery(getQueryString(CHECK_CONSTRAINT_COLUMNS_QUERY,
          new String[] {quoteLiteral(constraintName)}), 1);
    } catch (SQLException e) {
      throw new RDB2XMIException(e.getMessage(), 0);
    }
  }

  public String[] getCheckConstraintBody(String userName, String tableName, String constraintName)
      throws RDB2XMIException {

    try {
      return executeQuery(getQueryString(CHECK_CONSTRAINT_BODY_QUERY,
          new String[] {quoteLiteral(constraintName)}), 1);
    } catch (SQLException e) {
      throw new RDB2XMIException(e.getMessage(), 0);
    }
  }

  public String getViewQuery(String userName, String viewName) throws RDB2XMIException {

    try {
      // USER_CONSTRAINTS and USER_CONS_COLUMNS only cover the connected user, but ALL_VIEWS is
      // narrowed by OWNER, so the view's owner must be passed in here.
      String[] viewQuery = executeQuery(getQueryString(VIEW_DEFINITION_QUERY, new String[] {
          quoteLiteral(viewName), quoteLiteral(userName)}), 1);
      // When no row matches, the result is an empty string, not null.
      if (viewQuery.length > 0)
        return viewQuery[0];
      else
        return "";
    } catch (SQLException sqle) {
      throw new RDB2XMIException(sqle.getMessage(), 0);
    }
  }
}
