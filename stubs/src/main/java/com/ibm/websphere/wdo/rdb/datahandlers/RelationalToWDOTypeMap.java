// Stand-in for the application server's SDO JDBC mediator runtime (the maker's, not served): just what the SDO tools call.
package com.ibm.websphere.wdo.rdb.datahandlers;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.Column;
import java.sql.Types;

/** Maps JDBC types to the mediator's column types and their labels. */
public class RelationalToWDOTypeMap {
  public static final int[] VARIABLE_TYPES = { Column.STRING, Column.INT, Column.LONG, Column.SHORT, Column.DOUBLE,
      Column.FLOAT, Column.DECIMAL, Column.BOOLEAN, Column.DATE, Column.TIME, Column.TIMESTAMP };
  public static final String[] VARIABLE_TYPES_LABELS = { "String", "int", "long", "short", "double",
      "float", "BigDecimal", "boolean", "Date", "Time", "Timestamp" };

  public static int getRelationalTypeForJDBC(int sqlType) {
    switch (sqlType) {
      case Types.BIT: case Types.BOOLEAN: return Column.BOOLEAN;
      case Types.TINYINT: case Types.SMALLINT: return Column.SHORT;
      case Types.INTEGER: return Column.INT;
      case Types.BIGINT: return Column.LONG;
      case Types.REAL: return Column.FLOAT;
      case Types.FLOAT: case Types.DOUBLE: return Column.DOUBLE;
      case Types.NUMERIC: case Types.DECIMAL: return Column.DECIMAL;
      case Types.DATE: return Column.DATE;
      case Types.TIME: return Column.TIME;
      case Types.TIMESTAMP: return Column.TIMESTAMP;
      case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: return Column.BYTES;
      case Types.BLOB: return Column.BLOB;
      case Types.CLOB: return Column.CLOB;
      case Types.JAVA_OBJECT: case Types.OTHER: return Column.OBJECT;
      default: return Column.STRING;
    }
  }

  public static String getLabelForWDODataType(int type) {
    for (int i = 0; i < VARIABLE_TYPES.length; i++) if (VARIABLE_TYPES[i] == type) return VARIABLE_TYPES_LABELS[i];
    switch (type) {
      case Column.BYTE: return "byte";
      case Column.BYTES: return "byte[]";
      case Column.CHARACTER: return "char";
      case Column.INTEGER: return "BigInteger";
      case Column.BLOB: return "Blob";
      case Column.CLOB: return "Clob";
      case Column.OBJECT: return "Object";
      default: return "String";
    }
  }
}
