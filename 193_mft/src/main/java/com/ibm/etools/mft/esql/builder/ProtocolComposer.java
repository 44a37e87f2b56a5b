/*
 * Builds and tests string URIs that name builder symbols. ESQL subroutines, module Main entries
 * and members use the "esql" scheme; database schemas use "schxmi" and tables and columns use
 * "tblxmi". Compose methods build these strings. Selector methods return anonymous objects whose
 * equals(Object) reports whether a URI string matches a pattern. Parse methods read schema, table
 * and column back out. Database names are upper-cased both when composed and inside selectors, so
 * callers may pass any case, but stored URIs must be upper case to match. A '.' in the fragment is
 * what marks a column rather than a table.
 */
package com.ibm.etools.mft.esql.builder;

import org.eclipse.emf.common.util.URI;

public class ProtocolComposer {
  public static final String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - " + //$NON-NLS-1$
    "All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  private static final String PROTOCOL_ESQL     = "esql";  //$NON-NLS-1$
  private static final String PROTOCOL_RDBTABLE = "tblxmi";  //$NON-NLS-1$
  private static final String PROTOCOL_RDBSCHEMA = "schxmi"; //$NON-NLS-1$

  private static final String ESQL_SUBROUTINE = "subroutine";//$NON-NLS-1$
  private static final String ESQL_MEMBER = "member";   //$NON-NLS-1$
  
  /**
   * Appended to a module name so a module's main entry sits under the subroutine authority beside
   * ordinary routines.
   */
  private static final String ESQL_SUBROUTINE_MAIN = ".Main";     //$NON-NLS-1$

  public ProtocolComposer() {
    super();
  }

  public String getEsqlSubroutine(String schemaName, String routineName) 
  {
    StringBuffer subroutineuri = new StringBuffer(PROTOCOL_ESQL);
    subroutineuri.append("://"); //$NON-NLS-1$
    subroutineuri.append(ESQL_SUBROUTINE);
    subroutineuri.append('/');
    subroutineuri.append(schemaName);
    subroutineuri.append('#');
    subroutineuri.append(routineName);
    
    return subroutineuri.toString();
  }

  public String getEsqlMainInModule(String schemaName, String moduleName) 
  {
    StringBuffer subroutineuri = new StringBuffer(PROTOCOL_ESQL);
    subroutineuri.append("://"); //$NON-NLS-1$
    subroutineuri.append(ESQL_SUBROUTINE);
    subroutineuri.append('/');
    subroutineuri.append(schemaName);
    subroutineuri.append('#');
    subroutineuri.append(moduleName);
    subroutineuri.append(ESQL_SUBROUTINE_MAIN);
    
    return subroutineuri.toString();
  }

  public String getEsqlMember(String schemaName, String memberName) 
  {
    StringBuffer memberuri = new StringBuffer(PROTOCOL_ESQL);
    memberuri.append("://"); //$NON-NLS-1$
    memberuri.append(ESQL_MEMBER);
    memberuri.append('/');
    memberuri.append(schemaName);
    memberuri.append('#');
    memberuri.append(memberName);
    
    return memberuri.toString();
  }

  /**
   * Example: "sales" gives "schxmi:SALES"; a null schema throws from toUpperCase.
   */
  public String getRDBSchema(String schema) 
  {
    StringBuffer buf = new StringBuffer(PROTOCOL_RDBSCHEMA);
    buf.append(':');
    buf.append(schema.toUpperCase());
    return buf.toString();
  }

  /**
   * Accepts any string whose parsed URI scheme is schxmi; non-strings are rejected.
   */
  public Object getSelectorForAllRDBSchemas() {
    return new Object() {
            public boolean equals(Object obj) {
        if (obj instanceof String) {
          return PROTOCOL_RDBSCHEMA.equals(URI.createURI((String) obj).scheme());
        }
        return false;
      }
    };
  }

  /**
   * Example: ("sales", "orders") gives "tblxmi:SALES#ORDERS"; getRDBColumn with "id" adds ".ID" to
   * the fragment.
   */
  public String getRDBTable(String schema, String table) {
    StringBuffer buf = new StringBuffer(PROTOCOL_RDBTABLE);
    buf.append(':');
    buf.append(schema.toUpperCase());
    buf.append('#');
    buf.append(table.toUpperCase());
    return buf.toString();
  }

  public String getRDBColumn(String schema, String table, String column) {
    StringBuffer buf = new StringBuffer(PROTOCOL_RDBTABLE);
    buf.append(':');
    buf.append(schema.toUpperCase());
    buf.append('#');
    buf.append(table.toUpperCase());
    buf.append('.');
    buf.append(column.toUpperCase());

    return buf.toString();
  }

  /**
   * Ignores the schema and upper-cases table and column on every equals call. ("orders", "id")
   * matches "tblxmi:ANY#ORDERS.ID".
   */
  public Object getSelectorForRDBColumnInTable(final String table,
                             final String column) {
    return new Object() {
      public boolean equals(Object obj) {
        if (obj instanceof String) {
          URI urifragment = URI.createURI((String) obj);
          if (PROTOCOL_RDBTABLE.equals(urifragment.scheme())) {
            String keyword = urifragment.fragment();
            String tablecolumn = new StringBuffer(table.toUpperCase()).append(
                '.').append(column.toUpperCase()).toString();
            return tablecolumn.equals(keyword);
          }
          return false;
        }
        return false;
      }
    };
  }

  /**
   * Needs an exact fragment match, so column URIs of the same table such as "#ORDERS.ID" are
   * rejected.
   */
  public Object getSelectorForRDBTable(String table) {
    final String tblName = table.toUpperCase();
    return new Object() {
      public boolean equals(Object obj) {
        if (obj instanceof String) {
          URI urifragment = URI.createURI((String) obj);
          if (PROTOCOL_RDBTABLE.equals(urifragment.scheme())) {
            String keyword = urifragment.fragment();
            return tblName.equals(keyword);
          }
          return false;
        }
        return false;
      }
    };
  }

  /**
   * The URI minus its fragment must end with ":" plus the schema. The colon keeps "LES" from
   * matching "tblxmi:SALES". A dot-free fragment is then taken as a table.
   */
  public Object getSelectorForAllRDBTablesInSchema(final String schema) {
    final String schName = schema.toUpperCase();

    return new Object() {
      public boolean equals(Object obj) {
        if (obj instanceof String) {
          URI urifragment = URI.createURI((String) obj);
          if (PROTOCOL_RDBTABLE.equals(urifragment.scheme())) {
            if (urifragment.trimFragment().toString().endsWith(
                new StringBuffer(":").append(schName).toString())) //$NON-NLS-1$
            {
              String keyword = urifragment.fragment();
              if (keyword != null && keyword.indexOf('.') == -1)
                return true;
              return false;
            }
            return false;
          }
          return false;
        }
        return false;
      }
    };
  }

  /**
   * Any tblxmi URI whose fragment has no dot, meaning a table in any schema.
   */
  public Object getSelectorForAllRDBTables() {
    return new Object() {
      public boolean equals(Object obj) {
        if (obj instanceof String) {
          URI urifragment = URI.createURI((String) obj);
          if (PROTOCOL_RDBTABLE.equals(urifragment.scheme())) {
            String keyword = urifragment.fragment();
            if (keyword != null && keyword.indexOf('.') == -1)
              return true;
            return false;
          }
          return false;
        }
        return false;
      }
    };
  }

  /**
   * The fragment must begin with "TABLE." and be longer than that prefix. For table ORDERS,
   * "ORDERS.ID" matches, "ORDERS." is rejected, and "ORDERSX.ID" fails the prefix test.
   */
  public Object getSelectorForAllRDBColumnsInSchemaTable(String schema,
                               String table) {
    final String schName = schema.toUpperCase();  //$NON-NLS-1$
    final String tblName = table.toUpperCase();

    return new Object() {
      public boolean equals(Object obj) {
        if (obj instanceof String) {
          URI urifragment = URI.createURI((String) obj);
          if (PROTOCOL_RDBTABLE.equals(urifragment.scheme())) {
            if (urifragment.trimFragment().toString().endsWith(
                new StringBuffer(":").append(schName).toString())) //$NON-NLS-1$
            {
              String keyword = urifragment.fragment();
              if (keyword != null && keyword.length() > tblName.length() + 1
                  && keyword.startsWith(tblName + '.'))
                return true;
              return false;
            }
            return false;
          }
          return false;
        }
        return false;
      }
    };
  }

  /**
   * Same prefix test as the schema-scoped selector above, but URIs from every schema are accepted.
   */
  public Object getSelectorForAllRDBColumnsInTable(String table) {
    final String tblName = table.toUpperCase();

    return new Object() {
      public boolean equals(Object obj) {
        if (obj instanceof String) {
          URI urifragment = URI.createURI((String) obj);
          if (PROTOCOL_RDBTABLE.equals(urifragment.scheme())) {
            String keyword = urifragment.fragment();
            if (keyword != null && keyword.length() > tblName.length() + 1
                && keyword.startsWith(tblName + '.'))
              return true;
            return false;
          }
          return false;
        }
        return false;
      }
    };
  }

  /**
   * Schema suffix test as for tables, but only fragments containing a dot, meaning columns, match.
   */
  public Object getSelectorForAllRDBColumnsInSchema(String schema) {
    final String schName = schema.toUpperCase();  //$NON-NLS-1$

    return new Object() {
      public boolean equals(Object obj) {
        if (obj instanceof String) {
          URI urifragment = URI.createURI((String) obj);
          if (PROTOCOL_RDBTABLE.equals(urifragment.scheme())) {
            if (urifragment.trimFragment().toString().endsWith(
                new StringBuffer(":").append(schName).toString())) //$NON-NLS-1$
            {
              String keyword = urifragment.fragment();
              if (keyword != null && keyword.indexOf('.') > -1)
                return true;
              return false;
            }
            return false;
          }
          return false;
        }
        return false;
      }
    };
  }

  public Object getSelectorForAllRDBColumns() {
    return new Object() {
      public boolean equals(Object obj) {
        if (obj instanceof String) {
          URI urifragment = URI.createURI((String) obj);
          if (PROTOCOL_RDBTABLE.equals(urifragment.scheme())) {
            String keyword = urifragment.fragment();
            if (keyword != null && keyword.indexOf('.') > -1)
              return true;
            return false;
          }
          return false;
        }
        return false;
      }
    };
  }
  
  public String parseForSchemaName(String uri_in)
  {
    String schemaName = ""; //$NON-NLS-1$
    URI thisResourceURI = URI.createURI(uri_in);
    thisResourceURI = thisResourceURI.trimFragment();
    String uri = thisResourceURI.toString();
    int location = uri.indexOf(':');
    if (location > -1 && (location+1 < uri.length()))
    {
      schemaName = uri.substring(location+1);
    }
    return schemaName;
  }
  
  /**
   * Returns the fragment up to its first dot: "tblxmi:SALES#ORDERS.ID" gives "ORDERS", and a URI
   * without a fragment gives "".
   */
  public String parseForTableName(String rdbtableuri)
  {
    String table = "";//$NON-NLS-1$
    URI esqlSymbolURI = URI.createURI(rdbtableuri);
    String fragment = esqlSymbolURI.fragment();
    if (fragment == null)
      return table;
    int fragDotPos = fragment.indexOf('.');
    if (fragDotPos == -1)
    {
      table = fragment;
    }
    else
    {
      table = fragment.substring(0, fragDotPos);
    }
    return table;
  }
  
  /**
   * Returns the text after the fragment's first dot: "#ORDERS.ID" gives "ID". It returns "" for a
   * dot-free table fragment, a trailing dot or no fragment.
   */
  public String parseForColumnName(String rdbcolumnuri)
  {
    String column = "";//$NON-NLS-1$
    URI esqlSymbolURI = URI.createURI(rdbcolumnuri);
    String fragment = esqlSymbolURI.fragment();
    if (fragment == null)
      return column;
    int fragDotPos = fragment.indexOf('.');
    if (fragDotPos == -1)
    {
      column = "";
    }
    else
    {
      if (fragment.length() > fragDotPos+1)
      {
        column = fragment.substring(fragDotPos+1);
      }
      else
      {
        column = "";
      }
    }
    return column;
  }
}
