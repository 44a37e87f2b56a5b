package com.ibm.etools.webservice.rt.dxx.xmlrowset.impl;

import com.ibm.etools.webservice.rt.dxx.xmlrowset.XMLRowSetInterface;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.SQLException;

/** 
 *  <p>This is the DB2WebRowSet implementation 
 *  </p>
 */ 
public class DB2WebRowSetImpl implements XMLRowSetInterface
{ 
  public final static int DEFAULT_INDENT = 3;
  private final static String strRowSetRoot = "db2WebRowSet";
  private final static String xsiSchemaLocation ="http://www.w3.org/2001/XMLSchema-instance";
  private final static String rowSetNameSpace ="http://schemas.ibm.com/db2/dqs/db2WebRowSet";// DB2 specific
  /**
   * Resolved relative to this class's package when the schema is loaded as a resource.
   */
  private final static String schemaLocation = strRowSetRoot + ".xsd";

  /**
   * Static cache shared by all instances; it is filled on the first getCommonSchema call and then
   * reused.
   */
  private static String schemaDocument = null;

  public DB2WebRowSetImpl(){
  }

  /** 
   *  <P>Formats the contents of the resultset into the data format of a DB2WebRowSet and writes
   *  it to the writer provided.</p> 
   */ 
  public void writeXml(ResultSet rs, Writer writer) throws IOException, SQLException
  {
    // Root part of XML document
    writer.write('<');
    writer.write( strRowSetRoot); 
    writer.write(" xmlns=\""); 
    writer.write(rowSetNameSpace); 
    writer.write("\" xmlns:xsi=\""); 
    writer.write(xsiSchemaLocation); 
    writer.write("\">\n");

    // Handle column metadata in XML document
    MetadataTagger.writeMetadata( rs, writer, DEFAULT_INDENT );

    // Handle ResultSet in XML document
    ResultSetTagger.handleResultSet(rs,writer,DEFAULT_INDENT);

    writer.write("</");
    writer.write(strRowSetRoot);
    writer.write(">\n");
    writer.flush();
  }

  public boolean isCommonSchemaexternal()
  {
    return false;
  } // public boolean isCommonSchemaexternal()

  /** 
   *  Returns the target namespace of the DB2WebRowSet that this Impl implements
   *  @return The DB2 specific custom WebRowSet schema namespace.
   */ 
  public String getCommonSchemaNamespace()
  {
    return rowSetNameSpace;
  } // public String getCommonSchemaNamespace()

  public String getCommonSchemaLocation()
  {
    return null;
  } 

  public void getCommonSchema(Writer writer) throws Exception
  {
    // Two threads may both see null and load the schema twice; the result is the same text either
    // way.
    if(schemaDocument == null)
       loadSchema();

    if(schemaDocument != null){
      writer.write(schemaDocument);
      writer.flush();
    }
  }

  public static void writeIndent(int iNumSpaces, Writer writer)
                                 throws IOException
  {
    for (int i = 0; i < iNumSpaces; i++)
       writer.write(' ');
  } // public static void writeIndent(int iNumSpaces, Writer writer)

  public static void writeStartTag(String sValue, Writer writer) 
                                   throws IOException
  {
       writer.write('<');
       writer.write(sValue);
       writer.write('>');
  } 
                                  
  public static void writeEndTag(String sValue, Writer writer) 
                                 throws IOException
  {
        writer.write("</");
        writer.write(sValue);
        writer.write('>');
  } 

  public static void writeNullTag(String sValue, Writer writer) 
                                  throws IOException
  { 
        writer.write('<');
        writer.write(sValue);
        writer.write(" xsi:nil=\"true\"/>");
  } 

  private void loadSchema() throws IOException
  {
    // The stream is read with the platform default charset, and a missing resource makes the
    // reader constructor throw.
    InputStreamReader isr = new InputStreamReader(getClass().getResourceAsStream(schemaLocation));

    StringBuffer sb = new StringBuffer();
    char buff[] = new char[16384];
    int num=0, offset=0;

    while((num = isr.read(buff)) > -1){
      // offset is always 0, so each read appends the first num characters of the buffer.
      sb.append(buff, offset, num);
    }
    
    isr.close();
      
    schemaDocument = sb.toString();
  }
}
