/*
 * Describes the shape of one query's result set and turns that shape into an XML Schema fragment
 * and live rows into XML text. The shape is a set of parallel per-column arrays: names, JDBC type
 * codes, nullability, XML element names and XML qualified names. It is filled either by preparing
 * the query's SQL on a group connection and reading its JDBC metadata, or from a declared DADX
 * column list. `addSchemaDefinitions` writes a result element that wraps repeated row elements.
 * `resultSetToXml` first checks a real `ResultSet` against the stored shape, then serializes every
 * row, sending BLOB values as attachments instead of inline text.
 */
package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.dadx.DadxColumn;
import com.ibm.etools.webservice.rt.dadx.DadxResultSetMetadata;
import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.DxxOperation;
import com.ibm.etools.webservice.rt.dxx.DxxQuery;
import com.ibm.etools.webservice.rt.dxx.DxxService;
import com.ibm.etools.webservice.rt.dxx.DxxSqlXml;
import com.ibm.etools.webservice.rt.dxx.exception.DADXDatabaseException;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.framework.Schema;
import com.ibm.etools.webservice.rt.framework.abstraction.AttachmentWrapper;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.nst.NST;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.XMLString;
import com.ibm.etools.webservice.rt.xml.NamespaceEnvironment;
import com.ibm.etools.webservice.rt.xml.XML;
import com.ibm.etools.webservice.rt.xsd.XsdConstants;
import com.ibm.etools.webservice.rt.xsd.XsiConstants;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DateFormat;
import java.util.Calendar;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class DxxResultSetMetaData {

	public static final String copyright =
		"(c) Copyright IBM Corporation 2000, 2002.";

  /**
   * Element name for each row; the metadata constructor sets it to the operation name plus `ROW`.
   */
  private String   rowName;
  /**
   * Length of every per-column array below; array index i describes JDBC column i+1.
   */
  private int      columnCount;
  private String[] columnNames;
  private boolean[]  columnNullable;
  private int[]    columnTypes;
  /**
   * Element name written for each column, derived from the SQL column name or its alias.
   */
  private String[] xmlNames;
  /**
   * Either the declared XML result element for the column, or the service's XML type for its SQL
   * type code.
   */
  private QName[] xmlQNames;
  /**
   * True where a declared XML element overrides the mapped type; `addSchemaDefinitions` then emits
   * a ref, and serialization passes that element's namespace along.
   */
  private boolean[]  xmlResults;

  public static final String ROW = "Row";

	/**
	 * Name of the outer result element in both the schema and the XML output.
	 */
	private String       name;
  /**
   * Service that supplies the XSD/XSI constants, the group (connection, style, NST) and the XSD
   * namespace URI.
   */
  private DxxService stack;
  
	/**
	 * Prepares, but never executes, the query's SQL so the driver can describe the columns. The
	 * statement and connection are closed in the finally block whether or not this succeeds.
	 */
	public DxxResultSetMetaData(DxxQuery stack)
		throws DADXDatabaseException {
    WORFLogger.getLogger().log(
        (short) 4,
        this,
        "DxxResultSetMetaData(DxxQuery)",
        "trace entry");
    // The field takes the query's result name, while the local `name` declared further down
    // shadows it with the operation name, which is used only for the row name.
    name = stack.getResultName();
    DxxOperation operation = stack.getOperation();
		 DxxService service     = (DxxService)operation.getService();
		this.stack   = (DxxService)stack.getOperation().getService();
    // First we need to prepare the statement to get the
    // metadata.
	    Connection connection = null;
	    PreparedStatement statement = null;

    try {
      String       sql      = stack.getSqlQuery().substituteMarkers();
      
      DxxGroup     group      = (DxxGroup)service.getGroup();

      connection = group.getConnection(null);
      statement = connection.prepareStatement(sql);
      // Reading metadata from a prepared statement describes the columns without fetching any
      // rows.
      ResultSetMetaData metadata = statement.getMetaData();

		 	String name = operation.getName();
		 	// For example, operation "listOrders" yields row element "listOrdersRow".
		 	rowName = name+ROW;
      columnCount = metadata.getColumnCount();
      columnNames = new String[columnCount];
      columnNullable = new boolean[columnCount];
      columnTypes = new int[columnCount];
      xmlNames = new String[columnCount];
      xmlQNames = new QName[columnCount];
      xmlResults = new boolean[columnCount];

      for (int i = 0; i<columnCount; ++i) {
        int column=i+1;
        columnNames[i] = metadata.getColumnName(column);
        // Only `columnNoNulls` counts as non-nullable, so `columnNullableUnknown` is treated as
        // nullable.
        columnNullable[i] = metadata.isNullable(column)!=ResultSetMetaData.columnNoNulls;

        // This may lose some information but it's a starting point
        columnTypes[i] = metadata.getColumnType(column);
        xmlNames[i] = DxxSqlXml.sqlIdentifierToXmlName(columnNames[i], true);
        
        // Values in the XML results set override
        QName qname = stack.findXmlResult(columnNames[i]);
        
        xmlResults[i] = (qname!=null);
        // A declared XML result wins; otherwise the service maps the JDBC type code to an XML
        // type.
        xmlQNames[i] = xmlResults[i] ? qname : service.mapSqlToXml(columnTypes[i]);
      }
    }
    catch (AbstractMethodError e) {

      DateFormat       formatter = DateFormat.getInstance();
      formatter.format(Calendar.getInstance().getTime());

      WORFLogger.getLogger().log(
          (short) 3,
          this,
          "DxxResultSetMetaData",
          WORFMessages.getMessage("WORF_MSG_137"));

      WORFLogger.getLogger().log(
          (short) 3,
          this,
          "DxxResultSetMetaData",
          e.getMessage());
      throw new DADXDatabaseException(
          WORFMessages.getMessage("WORF_MSG_138", e.getMessage()));
    }
    catch (Exception e) {
      
      DateFormat       formatter = DateFormat.getInstance();
      String timestamp = formatter.format(Calendar.getInstance().getTime());

      WORFLogger.getLogger().log(
          (short) 3,
          this,
          "DxxResultSetMetaData",
          WORFMessages.getMessage("WORF_MSG_138", timestamp));

      WORFLogger.getLogger().log(
          (short) 3,
          this,
          "DxxResultSetMetaData",
          e.getMessage());
      throw new DADXDatabaseException(
          WORFMessages.getMessage("WORF_MSG_138", timestamp));
    }
    finally {
      // Make sure the statement is closed
      if(statement!=null) {
        // A close failure is ignored so it cannot replace an exception already on its way out of
        // the try block.
        try {
          statement.close();
        } catch (SQLException e) {
        }
        statement = null;
      }
      // Make sure the connection is closed.
      if(connection!=null) {
        try {
          connection.close();
        }
        catch (SQLException e){
        }
        connection=null;
      }
    }
	}
  
  /**
   * Builds the same shape from a declared column list without touching the database; the declared
   * type codes must later match what the driver reports.
   */
  public DxxResultSetMetaData (DxxService service, DadxResultSetMetadata dadxResultMetadata) {
    WORFLogger.getLogger().log(
        (short) 4,
        this,
        "DxxResultSetMetaData(DxxService, DadxResultSetMetadata)",
        "trace entry");
    stack = service;
    name = dadxResultMetadata.getName();
    rowName = dadxResultMetadata.getRowName();
    
    DadxColumn[] dadxCol = dadxResultMetadata.getColumns();
    
    columnCount = dadxCol.length;
    columnNames = new String[columnCount];
    columnTypes = new int[columnCount];
    columnNullable = new boolean[columnCount];
    xmlNames = new String[columnCount];
    xmlResults = new boolean[columnCount];
    xmlQNames = new QName[columnCount];
    
    for (int i = 0; i < columnCount; i++) {
      DadxColumn currentCol = dadxCol[i];
      columnNames[i] = currentCol.getName();
      columnTypes[i] = currentCol.getType();
      columnNullable[i] = currentCol.isNullable();
      String as = currentCol.getAs();
      // With no alias, the SQL column name itself is turned into the XML name, e.g. no `as` on
      // "CUST_ID" means the XML name comes from "CUST_ID".
      if (as == null) {
        as = columnNames[i];
      }
      xmlNames[i] = DxxSqlXml.sqlIdentifierToXmlName(as, true);

      // Values in the XML results set override
      QName qname = currentCol.getElement();
      xmlResults[i] = (qname!=null);
      xmlQNames[i] = xmlResults[i] ? qname : service.mapSqlToXml(columnTypes[i]);
    }
  }

  /**
   * Appends an element named `name` to the schema: complexType, sequence, then a row element
   * repeated zero or more times. That row element holds its own complexType and sequence with one
   * element per column, in column order.
   */
  public void addSchemaDefinitions(Schema schema)
  {
    WORFLogger.getLogger().log(
        (short) 4,
        this,
        "addSchemaDefinitions(Schema)",
        "trace entry");
    XsdConstants xsd = stack.getSchemaXsdConstants();
    String namespaceUri = xsd.getNamespaceUri();

    String nillableAttribute = xsd.getNillable();
    // Build the results definition
    // <xsd:element name=resultsName>
    //   <xsd:complexType>
    //     <xsd:sequence>
    Element resultElement = schema.addElement(name, "element");
    resultElement.setAttribute("name", name);
    Element resultSequenceElement = XML.addElement(XML.addElement(resultElement, namespaceUri, "complexType"), namespaceUri, "sequence"); 
    
    String rowName = getRowName();

    //        <xsd:element name=rowName minOccurs=0 maxOccurs=unbounded>
    //          <xsd:complexType>
    //            <xsd:sequence>
    Element rowElement = XML.addElement(resultSequenceElement, namespaceUri, "element");
    rowElement.setAttribute("name", rowName);
    rowElement.setAttribute("minOccurs",  "0");
    rowElement.setAttribute("maxOccurs",  "unbounded");
    Element rowSequenceElement = XML.addElement(XML.addElement(rowElement, namespaceUri, "complexType"), namespaceUri, "sequence"); 

    NamespaceEnvironment ne = schema.getNamespaceEnvironment();
    // Add each column to the result set.
    for(int column=1; column<=columnCount; ++column) {
      int index = column-1;
      String columnName      = xmlNames[index];

      // For text we write as:
      //<xsd:element name=columnName nillable="columnNullable">
      //</xsd:element>

      // For nontext we needs to write as:
      //<xsd:element name=columnName type=columnType nillable=columnNullable>
      //</xsd:element>
      Element columnElement = XML.addElement(rowSequenceElement, namespaceUri, "element");
      columnElement.setAttribute("name", columnName);

      // Only nullable columns get nillable="true"; the attribute is omitted otherwise.
      if(columnNullable[index]) {
        columnElement.setAttribute(nillableAttribute,  "true");
      }
      String columnQName;
      try {
        // Qualifying turns the QName into a prefixed string using the schema's namespace
        // environment; any failure becomes an `IllegalArgumentException` naming the local part.
        columnQName = ne.qualifyName(xmlQNames[index]);
      }
      catch (Exception e) {
        throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_101", xmlQNames[index].getLocalPart()));
      }

      // XML-result columns get an anonymous complexType whose sequence references the declared
      // element; plain columns get a type attribute.
      if (xmlResults[index]) {
        // if it's an xml result, use ref="typeQname"
        Element toAppendElement = XML.addElement(columnElement, namespaceUri, "complexType");
        toAppendElement = XML.addElement(toAppendElement, namespaceUri, "sequence"); 
        toAppendElement = XML.addElement(toAppendElement, namespaceUri, "element"); 
        toAppendElement.setAttribute("ref", columnQName);
      }
      else {
        // if it's not an xml result, use type="typeQname"
        columnElement.setAttribute("type",  columnQName);
      }
    }
  }

  
  /**
   * Logs a trace entry and delegates to `resultSetToXml` unchanged.
   */
  public XMLString buildResultSetXMLString(ResultSet resultSet)
    throws Exception
  {
    WORFLogger.getLogger().log(
        (short) 4,
        this,
        "buildResultSetXMLString(ResultSet)",
        "trace entry");

   XMLString xmlString = resultSetToXml(resultSet);
   return xmlString;
  }
  public int getColumnCount() {
    return columnCount;
  }
  /**
   * The getters return the internal arrays themselves, so a caller that writes into one changes
   * this object's stored shape.
   */
  public String[] getColumnNames() {
    return columnNames;
  }
  public boolean[] getColumnNullable() {
    return columnNullable;
  }
  public int[] getColumnTypes() {
    return columnTypes;
  }
	public String getName() {
		return name;
	}
  public String getRowName() {
    return rowName;
  }
	public DxxService getService() {
		return stack;
	}
  public String[] getXmlNames() {
    return xmlNames;
  }
  public QName[] getXmlQNames() {
    return xmlQNames;
  }
  public boolean[] getXmlResults() {
    return xmlResults;
  }
  /**
   * Validates the result set shape before writing anything. It then builds the whole document in
   * one buffer, collecting BLOB attachments on the returned `XMLString` as rows are read.
   */
  public XMLString resultSetToXml (ResultSet resultSet)
    throws Exception
  {
    WORFLogger.getLogger().log(
        (short) 4,
        this,
        "resultSetToXml(ResultSet)",
        "trace entry");
    ResultSetMetaData actual = resultSet.getMetaData();
    // Make sure the shape of the result set is compatible
    // Fail if it isn't.
    StringBuffer buffer = new StringBuffer(500);
    XMLString xmlString = new XMLString();

    // A column count mismatch throws `IllegalArgumentException`; name, type and nullability
    // mismatches further down throw `DADXRuntimeException`.
    if (columnCount != actual.getColumnCount()) {
      String[] msgArgs = 
        {
        name,
        String.valueOf(columnCount),
        String.valueOf(actual.getColumnCount()),
        };
      throw new IllegalArgumentException(
        WORFMessages.getMessage("WORF_MSG_139", msgArgs));
    }
    
    // Get the NST. It may not be available, so consider it an optional feature.
    NST nst = null;
    DxxGroup group = (DxxGroup)stack.getGroup();
    // Failure to obtain the NST leaves it null, which only disables the namespace-to-DTD-id lookup
    // further down.
    try {
      nst = group.getNst();
    }
    catch (Exception e) {
      // There is no NST, continue without it
    }

    for (int i = 0; i < columnCount; i++) {
      int column = i+1;
      // Names must match exactly and case-sensitively, so stored "ID" against driver "id" fails.
      if (!columnNames[i].equals(actual.getColumnName(column))){
        String[] msgArgs = 
          {
          name,
          String.valueOf(column),
          String.valueOf(columnNames[i]),
          String.valueOf(actual.getColumnName(column)),
          };
        throw new DADXRuntimeException(
          WORFMessages.getMessage("WORF_MSG_152", msgArgs));
      }
      // Types are compared as raw JDBC codes; when the actual code has no known name, the message
      // shows "?" in its place.
      if(columnTypes[i]!=actual.getColumnType(column)) {
        String expectedName = DadxColumn.findTypeName(columnTypes[i]);
        String actualName = DadxColumn.findTypeName(actual.getColumnType(column));
        if(actualName==null) {
          actualName = "?";
        }
        String[] msgArgs = 
          {
          name,
          String.valueOf(column),
          expectedName,
          String.valueOf(columnTypes[i]),
          actualName,
          String.valueOf(actual.getColumnType(column)),
          };
        throw new DADXRuntimeException(
          WORFMessages.getMessage("WORF_MSG_153", msgArgs));
      }
      // Uses the same nullability rule as the metadata constructor, so both sides are compared on
      // equal terms.
      boolean actualNullable = actual.isNullable(column)!=ResultSetMetaData.columnNoNulls;
      if(columnNullable[i]!=actualNullable) {
        String[] msgArgs = 
          {
          name,
          String.valueOf(column),
          String.valueOf(columnNullable[i]),
          String.valueOf(actualNullable),
          };
        throw new DADXRuntimeException(
          WORFMessages.getMessage("WORF_MSG_154", msgArgs));
      }
    }

    XsiConstants xsi = stack.getInstanceXsiConstants();
    String namespaceUri = xsi.getNamespaceUri();

    String nilAttribute        = xsi.getNil();

    String elementName;
    // We may have either the encoded style or document style
    if (!stack.getGroup().getDocumentStyle()) {
      elementName   = "xsd1:"+name;
    } else {
      elementName   = name;
    }

    buffer.append("<");
    buffer.append(elementName);
    if(!stack.getGroup().getDocumentStyle()) {
      buffer.append(" xmlns:xsd1=\"");
      buffer.append(stack.getXsdNamespaceUri());
      buffer.append("\"");
    }
    // The xsi prefix is always declared because any null column value is written as xsi:nil.
    buffer.append(" xmlns:xsi=\"");
    buffer.append(namespaceUri);
    buffer.append("\">\n");

    // Each row becomes one row element with the columns as children in column order; an empty
    // result set yields only the empty outer element.
    while(resultSet.next()) {
      buffer.append("<");
      buffer.append(rowName);
      buffer.append(">\n");

      for (int i=0; i<columnCount; ++i) {
        Object object = resultSet.getObject(i+1);
        // A SQL NULL is written as an empty element with the nil attribute set to true, whatever
        // the column's declared nullability.
        if(object==null) {
          buffer.append("<");
          buffer.append(xmlNames[i]);
          buffer.append(" xsi:");
          buffer.append(nilAttribute);
          buffer.append("=\"true\"/>\n");
        }
        else {
          // Only XML-result columns pass a namespace on to value conversion.
          String objectNamespace = xmlResults[i] ? xmlQNames[i].getNamespaceURI() : null;
          // A BLOB is not inlined: its element carries an href naming the attachment id, and the
          // blob's binary stream is attached to the returned `XMLString`.
          if (columnTypes[i] == Types.BLOB) {
            Blob blob = (Blob)object;
            String id = "TBDid";
            // attach them here
            buffer.append("<");
            buffer.append(xmlNames[i]);
            buffer.append(" href=\"");
            buffer.append(id);
            buffer.append("\"/>\n");
            
            // And here
            AttachmentWrapper aw = new AttachmentWrapper(id, blob.getBinaryStream());
            xmlString.addAttachment(aw);
            
          }
          else {
            String objectString;
            String objectDtdid = null;
            // The DTD id is looked up only when the column has a namespace and the NST could be
            // obtained; otherwise null is passed.
            if (objectNamespace!=null && nst != null ) {
              objectDtdid = nst.namespace_dtdid(objectNamespace);
            }
            // The converted text is inserted between the column tags exactly as returned, without
            // further escaping here.
            objectString = DxxExec.sqlObjectToXml(object, columnTypes[i], objectNamespace, objectDtdid);
            buffer.append("<");
            buffer.append(xmlNames[i]);
            buffer.append(">");
            buffer.append(objectString);
            buffer.append("</");
            buffer.append(xmlNames[i]);
            buffer.append(">\n");
          }
        }
      }
      buffer.append("</");
      buffer.append(rowName);
      buffer.append(">\n");
    }
    buffer.append("</");
    buffer.append(elementName);
    buffer.append(">");
    // The text is stored once, after all rows; attachments were added to the same object during
    // the loop.
    xmlString.setString(buffer.toString());
    return (xmlString);
  }
}
