/*
 * Writes the metadata block of a DB2WebRowSet XML document for a JDBC result set: a column count,
 * then one column-definition element per column holding its index, nullability, name, precision,
 * scale, JDBC type, type name and XML schema type. writeMetadata is the entry point and hands each
 * column to writeColumnDefinition, which reads ResultSetMetaData and writes one line per field.
 * getMetaDataInfo turns a column's java.sql.Types code into either an XML schema type or a JDBC
 * type name, depending on a selector constant. All methods are static and keep no state. They
 * write straight to the caller's Writer and never flush it, so flushing is left to the caller.
 */
package com.ibm.etools.webservice.rt.dxx.xmlrowset.impl;

import java.io.IOException;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

public class MetadataTagger 
{
  /**
   * Element name used for both the opening and the closing tag of the whole block.
   */
  private final static String strmetadata = "metadata";
  /**
   * Selector values for the datetype argument of getMetaDataInfo: 1 asks for the XML schema type
   * name, 2 for the JDBC type name.
   */
  private static final int INFO_DATATYPE_XML   = 1;
  private static final int INFO_DATATYPE_JDBC  = 2;

  /**
   * Each nesting level adds DB2WebRowSetImpl.DEFAULT_INDENT spaces to indentsize. With the 3
   * passed by DB2WebRowSetImpl.writeXml, the metadata tags start at column 3, column-count and
   * column-definition at 6, and the per-column fields at 9.
   */
  public static void writeMetadata(ResultSet rs, Writer writer, int indentsize)
                                           throws IOException, SQLException
  {
    DB2WebRowSetImpl.writeIndent(indentsize, writer);
    DB2WebRowSetImpl.writeStartTag( strmetadata, writer);
    writer.write('\n');

    DB2WebRowSetImpl.writeIndent(indentsize+DB2WebRowSetImpl.DEFAULT_INDENT, writer);
    writer.write("<column-count>");

    // A result set with zero columns writes a count of 0 and no column-definition elements,
    // because the loop below then never runs.
    writer.write(Integer.toString(rs.getMetaData().getColumnCount()));
    writer.write("</column-count>" + '\n');

    // The loop counter is zero-based but JDBC column indexes start at 1, so i+1 is passed on. The
    // metadata object is fetched again on every pass through the loop.
    for(int i=0; i<rs.getMetaData().getColumnCount(); i++)
    {
      DB2WebRowSetImpl.writeIndent(indentsize+DB2WebRowSetImpl.DEFAULT_INDENT, writer);
      writer.write("<column-definition>\n");
      // Two DEFAULT_INDENT steps put the fields one level inside column-definition. On the first
      // pass, i is 0 and the element written is column-index 1.
      writeColumnDefinition(rs, writer, i+1, indentsize+2*DB2WebRowSetImpl.DEFAULT_INDENT);

      DB2WebRowSetImpl.writeIndent(indentsize+DB2WebRowSetImpl.DEFAULT_INDENT, writer);
      writer.write("</column-definition>\n");
    }
    DB2WebRowSetImpl.writeIndent(indentsize, writer);
    DB2WebRowSetImpl.writeEndTag(strmetadata, writer);
    writer.write('\n');
  }

  private static void writeColumnDefinition(ResultSet rs, Writer writer, int i, int indentsize)
                                   throws IOException, SQLException
  { 
    // Here i is already the one-based JDBC column index, and every metadata call below uses it
    // unchanged.
    ResultSetMetaData meta = rs.getMetaData();
 
    DB2WebRowSetImpl.writeIndent(indentsize, writer);
    writer.write("<column-index>");
    writer.write(Integer.toString(i));
    writer.write("</column-index>\n");

    DB2WebRowSetImpl.writeIndent(indentsize, writer);
    writer.write("<nullable>");
    // The integer nullability code from ResultSetMetaData is written as is (0 for no nulls, 1 for
    // nullable, 2 for unknown), not as a word.
    writer.write(Integer.toString(meta.isNullable(i)));
    writer.write("</nullable>\n");

    DB2WebRowSetImpl.writeIndent(indentsize, writer);
    writer.write("<column-name>");
    // Unlike the numeric fields, the column name is not written directly but through
    // XMLSaveString.writeStrXMLtoWriter.
    XMLSaveString.writeStrXMLtoWriter(meta.getColumnName(i), writer);
    writer.write("</column-name>\n");

    DB2WebRowSetImpl.writeIndent(indentsize, writer);
    writer.write("<column-precision>");
    writer.write(Integer.toString(meta.getPrecision(i)));
    writer.write("</column-precision>\n");

    DB2WebRowSetImpl.writeIndent(indentsize, writer);
    writer.write("<column-scale>");
    writer.write(Integer.toString(meta.getScale(i)));
    writer.write("</column-scale>\n");

    DB2WebRowSetImpl.writeIndent(indentsize, writer);
    writer.write("<column-type>");
    // For a listed type this is a JDBC name such as VARCHAR. For an unlisted type code it is the
    // decimal code itself.
    writer.write(MetadataTagger.getMetaDataInfo(rs, i, INFO_DATATYPE_JDBC));
    writer.write("</column-type>\n");

    DB2WebRowSetImpl.writeIndent(indentsize, writer);
    writer.write("<column-type-name>");
    // The database's own type name also goes through XMLSaveString, so it can differ from the JDBC
    // name written in column-type.
    XMLSaveString.writeStrXMLtoWriter(meta.getColumnTypeName(i), writer);
    writer.write("</column-type-name>\n");

    DB2WebRowSetImpl.writeIndent(indentsize, writer);
    writer.write("<xml-type>");
    // For an unlisted type code this is the XML schema type string.
    writer.write(MetadataTagger.getMetaDataInfo(rs, i, INFO_DATATYPE_XML));
    writer.write("</xml-type>\n");
  }

  /*
   * Maps the JDBC type of a column to either its XML schema type or its JDBC type name.
   */
  private static String getMetaDataInfo(ResultSet rs, int columnnumber, int datetype)
                                        throws SQLException
  {   
    // Each case returns a value for either selector. Its break is reached only when datetype is
    // neither 1 nor 2, and then control falls to the default handling after the switch.
    switch (rs.getMetaData().getColumnType(columnnumber)) 
    {
      case Types.ARRAY :
           if (datetype == INFO_DATATYPE_XML)
               return "anyType";
           if (datetype == INFO_DATATYPE_JDBC)
               return "ARRAY";

           break;
      // BIGINT is grouped with INTEGER, SMALLINT and TINYINT, all of which are reported with XML
      // type int.
      case Types.BIGINT :
           if (datetype == INFO_DATATYPE_XML)
               return "int";
           if (datetype == INFO_DATATYPE_JDBC)
               return "BIGINT";

           break;
      // All the binary types (BINARY, BLOB, LONGVARBINARY, VARBINARY) are reported with XML type
      // base64Binary.
      case Types.BINARY :
           if (datetype == INFO_DATATYPE_XML)
               return "base64Binary";
           if (datetype == INFO_DATATYPE_JDBC)
               return "BINARY";

           break;
      case Types.BIT :
           if (datetype == INFO_DATATYPE_XML)
               return "boolean";
           if (datetype == INFO_DATATYPE_JDBC)
               return "BIT";

           break;
      case Types.BLOB :
           if (datetype == INFO_DATATYPE_XML)
               return "base64Binary";
           if (datetype == INFO_DATATYPE_JDBC)
               return "BLOB";

           break;
      case Types.BOOLEAN :
           if (datetype == INFO_DATATYPE_XML)
               return "boolean";
           if (datetype == INFO_DATATYPE_JDBC)
               return "BOOLEAN";

           break;
      case Types.CHAR :
           if (datetype == INFO_DATATYPE_XML)
               return "string";
           if (datetype == INFO_DATATYPE_JDBC)
               return "CHAR";

           break;
      case Types.CLOB :
           if (datetype == INFO_DATATYPE_XML)
               return "string";
           if (datetype == INFO_DATATYPE_JDBC)
               return "CLOB";

           break;
      case Types.DATALINK :
           if (datetype == INFO_DATATYPE_XML)
               return "string";
           if (datetype == INFO_DATATYPE_JDBC)
               return "DATALINK";

            break;
      case Types.DATE :
           if (datetype == INFO_DATATYPE_XML)
               return "date";
           if (datetype == INFO_DATATYPE_JDBC)
               return "DATE";

           break;
      case Types.DECIMAL :
           if (datetype == INFO_DATATYPE_XML)
               return "decimal";
           if (datetype == INFO_DATATYPE_JDBC)
               return "DECIMAL";

           break;
      case Types.DISTINCT :
           if (datetype == INFO_DATATYPE_XML)
               return "string";
           if (datetype == INFO_DATATYPE_JDBC)
               return "DISTINCT";

           break;
      case Types.DOUBLE :
           if (datetype == INFO_DATATYPE_XML)
               return "double";
           if (datetype == INFO_DATATYPE_JDBC)
               return "DOUBLE";

           break;
      // FLOAT maps to the XML type double, the same as DOUBLE, while REAL maps to float.
      case Types.FLOAT :
           if (datetype == INFO_DATATYPE_XML)
               return "double";
           if (datetype == INFO_DATATYPE_JDBC)
               return "FLOAT";

           break;
      case Types.INTEGER :
           if (datetype == INFO_DATATYPE_XML)
               return "int";
           if (datetype == INFO_DATATYPE_JDBC)
               return "INTEGER";

           break;
      // Structured and object-like types (JAVA_OBJECT, STRUCT, REF, DISTINCT, OTHER, NULL,
      // DATALINK) are all reported with XML type string, as is the character data.
      case Types.JAVA_OBJECT :
           if (datetype == INFO_DATATYPE_XML)
               return "string";
           if (datetype == INFO_DATATYPE_JDBC)
               return "JAVA_OBJECT";

           break;
      case Types.LONGVARBINARY :
           if (datetype == INFO_DATATYPE_XML)
               return "base64Binary";
           if (datetype == INFO_DATATYPE_JDBC)
               return "LONGVARBINARY";

           break;
      case Types.LONGVARCHAR :
           if (datetype == INFO_DATATYPE_XML)
               return "string";
           if (datetype == INFO_DATATYPE_JDBC)
               return "LONGVARCHAR";

           break;
      case Types.NULL :
           if (datetype == INFO_DATATYPE_XML)
               return "string";
           if (datetype == INFO_DATATYPE_JDBC)
               return "NULL";

           break;
      case Types.NUMERIC :
           if (datetype == INFO_DATATYPE_XML)
               return "decimal";
           if (datetype == INFO_DATATYPE_JDBC)
               return "NUMERIC";

           break;
      case Types.OTHER :
           if (datetype == INFO_DATATYPE_XML)
               return "string";
           if (datetype == INFO_DATATYPE_JDBC)
               return "OTHER";

           break;
      case Types.REF :
           if (datetype == INFO_DATATYPE_XML)
               return "string";
           if (datetype == INFO_DATATYPE_JDBC)
               return "REF";

           break;
      case Types.REAL :
           if (datetype == INFO_DATATYPE_XML)
               return "float";
           if (datetype == INFO_DATATYPE_JDBC)
               return "REAL";

           break;
      case Types.SMALLINT :
           if (datetype == INFO_DATATYPE_XML)
               return "int";
           if (datetype == INFO_DATATYPE_JDBC)
               return "SMALLINT";

           break;
      case Types.STRUCT :
           if (datetype == INFO_DATATYPE_XML)
               return "string";
           if (datetype == INFO_DATATYPE_JDBC)
               return "STRUCT";

           break;
      case Types.TIME :
           if (datetype == INFO_DATATYPE_XML)
               return "time";
           if (datetype == INFO_DATATYPE_JDBC)
               return "TIME";

           break;
      case Types.TIMESTAMP :
           if (datetype == INFO_DATATYPE_XML)
               return "dateTime";
           if (datetype == INFO_DATATYPE_JDBC)
               return "TIMESTAMP";

           break;
      case Types.TINYINT :
           if (datetype == INFO_DATATYPE_XML)
               return "int";
           if (datetype == INFO_DATATYPE_JDBC)
               return "TINYINT";

           break;
      case Types.VARBINARY :
           if (datetype == INFO_DATATYPE_XML)
               return "base64Binary";
           if (datetype == INFO_DATATYPE_JDBC)
               return "VARBINARY";

           break;
      case Types.VARCHAR :
           if (datetype == INFO_DATATYPE_XML)
               return "string";
           if (datetype == INFO_DATATYPE_JDBC)
               return "VARCHAR";

           break;
    }

    // Type codes not listed in the switch end up here. Their XML type is string and their JDBC
    // type is the decimal code. For example, a column of type -9 gets xml-type string and
    // column-type "-9".
    if (datetype == INFO_DATATYPE_XML)
        return "string";
    else if (datetype == INFO_DATATYPE_JDBC)
        return Integer.toString(rs.getMetaData().getColumnType(columnnumber));
    // Reached only when datetype is neither selector constant. Neither call in
    // writeColumnDefinition passes such a value.
    return "";
  }
}
