/*
 * Holds the column layout of a query result (column names, SQL types, nullability, XML element
 * names and XML types) and uses it both to write XML schema and to serialize result rows as XML.
 * One constructor reads the layout from the database by preparing the query and reading statement
 * metadata; the other builds it from declared DADX columns. The per-column arrays are parallel,
 * index i describing JDBC column i+1. addSchemaDefinitions emits the schema for a root element
 * with repeating row elements. resultSetToXml first checks a live result set against the stored
 * layout, then writes the root, one row element per row and one child per column, with BLOB values
 * sent as attachments.
 */
package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.dadx.DadxColumn;
import com.ibm.etools.webservice.rt.dadx.DadxResultSetMetadata;
import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.DxxQuery;
import com.ibm.etools.webservice.rt.dxx.DxxService;
import com.ibm.etools.webservice.rt.dxx.DxxSqlXml;
import com.ibm.etools.webservice.rt.dxx.exception.DADXDatabaseException;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.framework.OperationSupport;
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
	public static final String copyright="(c) Copyright Sample Vendor 2000, 2002.";

	//Name 
	public static final String ROW="Row";
	/**
	 * name is the root element name of the result; rowName is the element written once per row.
	 */
	private String name;
	private String rowName;
	private DxxService		service;

	//ResultSet MetaData
	private int 			columnCount;
	/**
	 * All of these arrays have length columnCount.
	 */
	private String			columnNames[]; 
	private boolean			columnNullable[]; 
	private int				columnTypes[];
	private String			xmlNames[];
	private QName			xmlQNames[];
	/**
	 * True when a column has an explicit XML element; xmlQNames then holds that element's name,
	 * otherwise it holds the XML type mapped from the column's SQL type.
	 */
	private boolean			xmlResults[];

	/**
	 * Reads the layout without executing the query: the query is prepared with its markers
	 * substituted and only the statement's metadata is read, using a connection obtained with null
	 * properties. The row name is the operation name plus "Row", e.g. operation "listOrders" gives
	 * "listOrdersRow".
	 */
	public DxxResultSetMetaData(DxxQuery operator) throws DADXDatabaseException {

		WORFLogger.getLogger().log((short) 4, this, "DxxResultSetMetaData(DxxQuery)", "trace entry");
		this.name = operator.getResultName();
		this.service = (DxxService)operator.getOperation().getService();
		Connection con = null;
		PreparedStatement s = null;
		try {
				String qLang = operator.getSqlQuery().substituteMarkers();
				OperationSupport o = operator.getOperation();
				DxxService dxxSvc = (DxxService)o.getService();
				DxxGroup group = (DxxGroup)dxxSvc.getGroup();

				// Get a jdbc connection
				con = group.getConnection(null);
				s = con.prepareStatement(qLang);
				ResultSetMetaData rsmd = s.getMetaData();

				// Get MetaData values
				String operationName = o.getName();
				this.rowName=operationName+ROW;

				columnCount = rsmd.getColumnCount();
				columnNames = new String[columnCount];
				columnNullable = new boolean[columnCount];
				columnTypes = new int[columnCount];
				xmlNames = new String[columnCount];
				xmlQNames = new QName[columnCount];
				xmlResults = new boolean[columnCount];
				for (int i=0; i < columnCount; i++) {
					int sqlColumnIndex = i + 1;
					columnNames[i] = rsmd.getColumnName(sqlColumnIndex);
					// Only columnNoNulls counts as non-nullable, so a driver answer of "unknown"
					// is treated as nullable.
					columnNullable[i] =
						rsmd.isNullable(sqlColumnIndex) != ResultSetMetaData.columnNoNulls;
					columnTypes[i] = rsmd.getColumnType(sqlColumnIndex);
					xmlNames[i] = DxxSqlXml.sqlIdentifierToXmlName(
							columnNames[i], true);
					// The operator may declare an XML element for a column; a null lookup means
					// the column gets a plain mapped type.
					QName qn = operator.findXmlResult(columnNames[i]);
					xmlResults[i] = qn != null;
					xmlQNames[i] = xmlResults[i] ? qn :
						dxxSvc.mapSqlToXml(columnTypes[i]);
				}
			} catch (AbstractMethodError e1) {
				WORFLogger.getLogger().log((short) 3, 
										   this, 
										   "DxxResultSetMetaData", 
										   WORFMessages.getMessage("WORF_MSG_137"));
				WORFLogger.getLogger().log((short) 3, 
										   this, 
										   "DxxResultSetMetaData", 
										   e1.getMessage());
				throw new DADXDatabaseException(WORFMessages.getMessage("WORF_MSG_138",e1.getMessage()));

			} catch (Exception e2) {
				// Any other failure is logged with a timestamp and its message, and the thrown
				// DADXDatabaseException carries only the timestamp, so the original cause text
				// appears only in the log.
				String timestamp=DateFormat.getInstance().format(Calendar.getInstance().getTime());
				WORFLogger.getLogger().log((short) 3, 
										   this, 
										   "DxxResultSetMetaData", 
										   WORFMessages.getMessage("WORF_MSG_138",timestamp));
				WORFLogger.getLogger().log((short) 3, 
										   this, 
										   "DxxResultSetMetaData", 
										   e2.getMessage());
				throw new DADXDatabaseException(WORFMessages.getMessage("WORF_MSG_138",timestamp));
			} finally {
			if (s != null) {
				try {
					s.close();
				} catch (SQLException ex) {
				}
				s = null;
			}
			if (con != null) {
				try {
					con.close();
				} catch (SQLException ex1) {
				}
				con = null;
			}
		}
	}

	/**
	 * Builds the same arrays from declared columns without touching the database. A column's "as"
	 * name, when present, replaces the column name as the source of the XML element name; e.g.
	 * column ORDER_ID declared as "id" is converted from "id".
	 */
	public DxxResultSetMetaData(DxxService service, DadxResultSetMetadata dadxResult) {
		
		WORFLogger.getLogger().log((short) 4, this, "DxxResultSetMetaData(DxxService, DadxResultSetMetadata)", "trace entry");
		this.service = service;
		this.name = dadxResult.getName();
		this.rowName = dadxResult.getRowName();
		DadxColumn[] columns = dadxResult.getColumns();
		int count = columns.length;
		columnCount = count;
		this.columnNames = new String[count];
		this.columnTypes = new int[count];
		this.columnNullable = new boolean[count];
		this.xmlNames = new String[count];
		this.xmlResults = new boolean[count];
		this.xmlQNames = new QName[count];
		for (int i = 0; i < count; i++) {
			DadxColumn col = columns[i];
			this.columnNames[i] = col.getName();
			this.columnTypes[i] = col.getType();
			this.columnNullable[i] = col.isNullable();
			String xml = col.getAs();
			if (xml == null) {
				xml = this.columnNames[i];
			}
			this.xmlNames[i] = DxxSqlXml.sqlIdentifierToXmlName(xml, true);
			QName qn = col.getElement();
			this.xmlResults[i] = qn != null;
			this.xmlQNames[i] = this.xmlResults[i] ? qn : service.mapSqlToXml(columnTypes[i]);
		}
	}

	//
	// Add definitions to XML schema to describe this result set
	//
	public void addSchemaDefinitions(Schema xsd) {
		WORFLogger.getLogger().log((short) 4, this, "addSchemaDefinitions(Schema)", "trace entry");
		XsdConstants xsdConst = service.getSchemaXsdConstants();
		String xsdUri = xsdConst.getNamespaceUri();
		String nilAttr = xsdConst.getNillable();
		// Produces element(name) > complexType > sequence > element(rowName, minOccurs 0,
		// maxOccurs unbounded) > complexType > sequence, with one field element per column in
		// column order, so a result with no rows is valid.
		Element def = xsd.addElement(name, "element");
		def.setAttribute("name", name);
		Element complexType = XML.addElement(def, xsdUri, "complexType");
		Element seq = XML.addElement(complexType, xsdUri, "sequence");
		String rowString = getRowName();
		Element row = XML.addElement(seq, xsdUri, "element");
		row.setAttribute("name", rowString);
		row.setAttribute("minOccurs", "0");
		row.setAttribute("maxOccurs", "unbounded");
		Element rowComplexType = XML.addElement(row, xsdUri, "complexType");
		Element rowSeq = XML.addElement(rowComplexType, xsdUri, "sequence");
		NamespaceEnvironment nse = xsd.getNamespaceEnvironment();
		for (int i = 1; i <= columnCount; i++) {
			int index = i - 1;
			Element field = XML.addElement(rowSeq, xsdUri, "element");
			field.setAttribute("name", xmlNames[index]);
			// The nillable attribute name comes from the schema's XSD constants.
			if (columnNullable[index]) {
				field.setAttribute(nilAttr, "true");
			}
			String qName;
			try {
				// qualifyName turns the QName into its prefixed form within the schema's namespace
				// environment; any failure becomes an IllegalArgumentException naming the local
				// part.
				qName = nse.qualifyName(xmlQNames[index]);
			} catch (Exception e) {
				throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_101",xmlQNames[index].getLocalPart()));
			}
			// A column with a declared XML element gets an anonymous complexType whose sequence
			// refers to that element; other columns are typed directly.
			if (xmlResults[index]) {
				Element subType = XML.addElement(field, xsdUri, "complexType");
				Element fieldSeq = XML.addElement(subType, xsdUri, "sequence");
				Element subField = XML.addElement(fieldSeq, xsdUri, "element");
				subField.setAttribute("ref", qName);
			} else {
				field.setAttribute("type", qName);
			}
		}
	}

	public XMLString buildResultSetXMLString(ResultSet result) throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "buildResultSetXMLString(ResultSet)", "trace entry");
		XMLString temp = resultSetToXml(result);
		return temp;
	}

	public int getColumnCount() {
		return columnCount;
	}

	/**
	 * The getters return the internal arrays themselves, so changes made by a caller alter this
	 * object's layout.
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
		return service;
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

	// Serialize the rows of the result set as XML, attaching BLOB columns
	public XMLString resultSetToXml(ResultSet rs) throws Exception {
		// Reads the caller's result set until next() returns false and does not close it.
		WORFLogger.getLogger().log((short) 4, this, "resultSetToXml(ResultSet)", "trace entry");
		ResultSetMetaData rsmd = rs.getMetaData();
		StringBuffer xml = new StringBuffer(500);
		XMLString temp = new XMLString();
		// Validate that metadata agrees with what we thought it should be
		if (columnCount != rsmd.getColumnCount()) {
			String[] value = new String[] { 
				name, 
				String.valueOf(columnCount), 
				String.valueOf(rsmd.getColumnCount())
			};
			throw new IllegalArgumentException(
				WORFMessages.getMessage("WORF_MSG_139",value));
		}
		DxxGroup g = (DxxGroup) service.getGroup();
		NST nst = null;
		try {
			// Any failure to get the NST is ignored, leaving nst null, which only skips the dtdid
			// lookups further down.
			nst = g.getNst();
		}
		catch (Exception ex1) { 
		}
		for (int i = 0; i < columnCount; i++) {
			int sqlColumn = i + 1;
			// Validate that metadata agrees with what we thought it should be
			if (!columnNames[i].equals(rsmd.getColumnName(sqlColumn))) {
				String[] value = new String[] { 
					name, 
					String.valueOf(sqlColumn), 
					String.valueOf(columnNames[i]), 
					String.valueOf(rsmd.getColumnName(sqlColumn))
				};
				throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_152",value));
			}
			if (columnTypes[i] != rsmd.getColumnType(sqlColumn)) {
				String a = DadxColumn.findTypeName(columnTypes[i]);
				// Only the live type name falls back to "?" when findTypeName returns null.
				String b = DadxColumn.findTypeName(rsmd.getColumnType(sqlColumn));
				if (b == null) {
					b = "?";
				}
				String[] value = new String[] { 
					name, 
					String.valueOf(sqlColumn), 
					a, 
					String.valueOf(columnTypes[i]),
					b, 
					String.valueOf(rsmd.getColumnType(sqlColumn))
				};
				throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_153",value));
			}
			// Applies the same nullability rule as the database-reading constructor, so the two
			// stay comparable.
			boolean isNullable = rsmd.isNullable(sqlColumn)!=ResultSetMetaData.columnNoNulls;
			if(columnNullable[i] != isNullable) {
				String[] value = new String[] { 
					name, 
					String.valueOf(sqlColumn), 
					String.valueOf(columnNullable[i]), 
					String.valueOf(isNullable)
				};
				throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_154",value));
			}
		}
		XsiConstants xsiConst =
			service.getInstanceXsiConstants();
		String xsiUri = xsiConst.getNamespaceUri();
		String nilAttr = xsiConst.getNil();
		String rootTag;
		// In the non-document style the root is prefixed "xsd1:" and declares that prefix for the
		// service's XSD namespace; e.g. name "orders" gives <xsd1:orders xmlns:xsd1="..."
		// xmlns:xsi="...">. The xsi prefix is declared in both styles because null columns use it.
		if(!service.getGroup().getDocumentStyle()) {
			rootTag=new StringBuffer().append("xsd1:").append(name).toString();
		} else {
			rootTag = name;
		}
		xml.append("<");
		xml.append(rootTag);
		if (!service.getGroup().getDocumentStyle()) {
			xml.append( " xmlns:xsd1=\"");
			xml.append( service.getXsdNamespaceUri());
			xml.append("\"");
		}
		xml.append( " xmlns:xsi=\"");
		xml.append( xsiUri);
		xml.append( "\">\n");
		while (rs.next()) {
			xml.append( "<");
			// Row and column elements are written unprefixed in both styles.
			xml.append( rowName);
			xml.append( ">\n");
			for (int i = 0; i < columnCount; i++) {
				int sqlIndex = i + 1;
				Object value = rs.getObject(sqlIndex);
				if (value != null) {
					String namespace = xmlResults[i] ? xmlQNames[i].getNamespaceURI() : null;
					// BLOB content is not inlined: an empty element carrying an href is written,
					// and the blob's binary stream is added as an attachment under the same href.
					if (columnTypes[i] == Types.BLOB) {	// BLOBs require special handling
						Blob b = (Blob) value;
						String attachmentHref = "TBDid";
						xml.append("<");
						xml.append(xmlNames[i]);
						xml.append(" href=\"");
						xml.append(attachmentHref);
						xml.append( "\"/>\n");
						temp.addAttachment(new AttachmentWrapper(attachmentHref, b.getBinaryStream()));

					} else {
						String dtdid = null;
						// A dtdid is looked up only for columns with a declared XML element and
						// only when an NST was obtained.
						if (namespace != null && nst != null) {
							dtdid = nst.namespace_dtdid(namespace);
						}
						String a = DxxExec.sqlObjectToXml(value,
														  columnTypes[i],
														  namespace,
														  dtdid);
						xml.append("<");
						xml.append(xmlNames[i]);
						xml.append(">");
						xml.append(a);
						xml.append( "</");
						xml.append(xmlNames[i]);
						xml.append( ">\n");
					}
				} else {
					// A SQL NULL becomes a self-closing element with the xsi nil attribute set to
					// "true".
					xml.append( "<");
					xml.append( xmlNames[i]);
					xml.append( " xsi:");
					xml.append( nilAttr);
					xml.append( "=\"true\"/>\n");
				}
			}
			xml.append( "</");
			xml.append( rowName);
			xml.append( ">\n");
		}
		xml.append( "</");
		xml.append( rootTag);
		xml.append( ">");
		// The returned XMLString carries both the XML text and any BLOB attachments collected
		// while writing the rows.
		temp.setString(xml.toString());
		return temp;
	}

}
