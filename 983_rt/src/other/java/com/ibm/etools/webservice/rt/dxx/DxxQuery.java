package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dadx.DadxParameter;
import com.ibm.etools.webservice.rt.dadx.DadxXmlResult;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExecQuery;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.Schema;
import com.ibm.etools.webservice.rt.xml.NamespaceEnvironment;
import com.ibm.etools.webservice.rt.xml.XML;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.soap.util.xml.DOMUtils;
import org.apache.soap.util.xml.QName;
import org.w3c.dom.Element;

/* This class defines an operator that executes a SQL query and
** returns the result as an XML rowset document.  We define
** a unique schema element definition for each such query operator
** and derive the schema element definition from the metadata of
** the query.
*/
public class DxxQuery extends DxxOperator {

	/**
	 * Built from the SQL text plus the parameter names in declaration order, so markers line up
	 * with the operation parameters.
	 */
	private DxxStatementTemplate sqlQuery;
	/**
	 * Maps an XML_result name to its element QName. It is looked up later by a column's converted
	 * XML name.
	 */
	private Hashtable xmlResultTbl = new Hashtable();

	/**
	 * The children must be in this order: SQL_query first, then zero or more XML_result elements,
	 * then parameter elements only. Anything out of place throws IllegalArgumentException.
	 */
	public DxxQuery(DxxOperation operation, Element eltQuery)
		throws IllegalArgumentException {
		super(operation);
		// Process the children of the specified query element to
		// define the SQL statement for this instance, and to
		// define SOAP parameters and a SOAP result for the 
		// enclosing operation.

		DxxService service = (DxxService) operation.getService();
		DxxGroup group = (DxxGroup) service.getGroup();
		Element elt = DOMUtils.getFirstChildElement(eltQuery);
		if (!XML.matchLocalElement(DADX.E_SQL_QUERY, elt)) {
			throw new IllegalArgumentException("expecting SQL_query");
		}
		String xSqlQuery = DOMUtils.getChildCharacterData(elt);
		elt = DOMUtils.getNextSiblingElement(elt);
		DadxXmlResult xmlResult;
		// Process the XML_result elements
		while (elt != null && DADX.E_XML_RESULT.matches(elt)) {
			xmlResult = new DadxXmlResult(operation, elt);
			String name = xmlResult.getName();
			if (xmlResultTbl.get(name) != null) {
				throw new IllegalArgumentException(
					"duplicate XML_result name: " + name);
			}
			QName type = xmlResult.getElement();
			xmlResultTbl.put(name, type);
			elt = DOMUtils.getNextSiblingElement(elt);
		}
		// Process the parameter elements
		Hashtable parameterTbl = new Hashtable();
		DadxParameter parameter;
		Vector parameterList = new Vector();
		String kind;
		String name;
		while (elt != null) {
			if (!DADX.E_PARAMETER.matches(elt))
				throw new IllegalArgumentException("expecting parameter");
			parameter = new DadxParameter(elt);
			name = parameter.getName();
			// Parameter names must be unique; a repeated name throws before the non-"in" check.
			if (parameterTbl.get(name) != null) {
				throw new IllegalArgumentException(
					"duplicate parameter name: " + name);
			}
			kind = parameter.getKind();
			if (!kind.equals("in")) {
				throw new IllegalArgumentException(
					"only in parameters allowed: " + name);
			}
			parameterTbl.put(name, parameter);
			parameterList.add(parameter);
			elt = DOMUtils.getNextSiblingElement(elt);
		}
		int parameterCount = parameterList.size();
		// One slot beyond the query parameters holds the "return" result at the last index.
		int operationParameterCount = parameterCount + 1;
		OperationParameter[] operationParameters =
			new OperationParameter[operationParameterCount];
		// Create operation parameters to represent all the DAD
		// parameters of the query.
		String[] parameterNames;
		int i;
		DadxParameter dadxParam;
		OperationParameter param;

		parameterNames = new String[parameterList.size()];
		for (i = 0; i < parameterList.size(); ++i) {
			dadxParam = (DadxParameter) parameterList.elementAt(i);
			name = dadxParam.getName();
			QName type = dadxParam.getType();
			QName element = dadxParam.getElement();
			parameterNames[i] = name;
			param = operationParameters[i] = new OperationParameter();
			param.setName(name);
			// Always in, because any other kind was rejected while the parameters were read.
			param.setKind(1); // in

			// determine the parameter builtin schema type or global element
			// that this parameter corresponds to and note whether it is a type
			// or element we're dealing with 
			if (type != null) {
				param.setQname(type);
				param.setType(true);
				param.setEncodingStyleUri("http://schemas.xmlsoap.org/soap/encoding/");
			} else {
				param.setQname(element);
				param.setType(false);
				param.setEncodingStyleUri("http://xml.apache.org/xml-soap/literalxml");
			}
		}

		// the operation itself uses literal XML encoding
		operation.setEncodingStyleUri("http://xml.apache.org/xml-soap/literalxml");

		sqlQuery = new DxxStatementTemplate(xSqlQuery, parameterNames);

		// construct an XSD element having anonymous complexType which is a 
		// document/literal sequence of rows corresponding to the metadata
		// resulting from the query
		String opName = operation.getName();
		String xmlResultName = opName + "Result";
		final String XSD_NS = "http://www.w3.org/2001/XMLSchema";
		Schema schema = service.getSchema();
		// <xsd:element name=opNameResult>
		Element eltGlobalDef = schema.addElement(xmlResultName, "element");
		eltGlobalDef.setAttribute("name", xmlResultName);
		//   <xsd:complexType>
		Element eltComplexType =
			XML.addElement(eltGlobalDef, XSD_NS, "complexType");
		//     <xsd:sequence>
		Element eltComplexTypeSequence =
			XML.addElement(eltComplexType, XSD_NS, "sequence");
		//       <xsd:element name=opNameRow minOccurs=0 maxOccurs=unbounded>    
		String opNameRow = opName + "Row";
		Element eltRow = XML.addElement(eltComplexTypeSequence, XSD_NS, "element");
		eltRow.setAttribute("name", opNameRow);
		eltRow.setAttribute("minOccurs", "0");
		eltRow.setAttribute("maxOccurs", "unbounded");
		//         <xsd:complexType>
		Element eltRowComplexType = XML.addElement(eltRow, XSD_NS, "complexType");
		//           <xsd:sequence>
		Element eltRowSequence =
			XML.addElement(eltRowComplexType, XSD_NS, "sequence");
		// a good NamespaceEnvironment qualifier for dealing with mutiple namespaces
		NamespaceEnvironment nsEnv = schema.getNamespaceEnvironment();
		// prepare the SQL query in order to get the detail metadata including column
		// identifiers, and column types and locate the corresponding XML-format 
		// elements to find corresponding XML types
		try {
			// A working connection is needed while the operator is being built. The statement is
			// prepared only to read column metadata, with the markers substituted so the SQL
			// parses.
			Connection connection = group.getConnection();
			String query = getSqlQuery().substituteMarkers();
			PreparedStatement ps = connection.prepareStatement(query);
			ResultSetMetaData metaData = ps.getMetaData();
			int columnCount = metaData.getColumnCount();
			// loop over this set of columns i.e. Select metadata
			for (i = 1; i <= columnCount; ++i) {
				// get column name XSD id i.e. internal name NAME and
				// a flag for nullable column  
				Element eltCol = XML.addElement(eltRowSequence, XSD_NS, "element");
				String columnName = metaData.getColumnName(i);
				// convert the SQL column name to an XML name
				String xmlName = DxxSqlXml.sqlIdentifierToXmlName(columnName, true);
				eltCol.setAttribute("name", xmlName);
				// Only columnNullable sets nillable. A column reported as columnNullableUnknown is
				// treated as not nillable.
				boolean nillable = metaData.isNullable(i) == ResultSetMetaData.columnNullable;
				if (nillable) {
					eltCol.setAttribute("nillable", "true");
				}
				// if an XML_result matches the column name, refer to its
				// element; otherwise use the builtin XSD type that
				// corresponds to the SQL column type
				String att = null;
				// XML_result names are compared against the converted XML name, not the raw SQL
				// column name.
				QName colQname = findXmlResult(xmlName);
				if (colQname != null) {
					att = "ref";
				} else {
					att = "type";
					int type = metaData.getColumnType(i);
					colQname = mapSqlToXml(type);
				}
				String qualifiedName = nsEnv.qualifyName(colQname);
				eltCol.setAttribute(att, qualifiedName);
			} // end of column loop
		} catch (Exception e) {
			throw new IllegalArgumentException(
				"unable to obtain a query metadata");
		}
		// set the return result [single complex virtual element]
		QName xmlResultQName =
			new QName(service.getXsdNamespaceUri(), xmlResultName);

		// add return attribute to operation definition
		OperationParameter result = new OperationParameter();
		// The result goes in the last slot, after all input parameters, matching the size computed
		// above.
		operationParameters[operationParameterCount - 1] = result;
		OperationParameter returnResultHolder = result;
		returnResultHolder.setQname(xmlResultQName);
		returnResultHolder.setName("return");
		returnResultHolder.setKind(2); // out
		returnResultHolder.setType(false); // it goes without saying that it is element
		returnResultHolder.setEncodingStyleUri("http://xml.apache.org/xml-soap/literalxml");
		operation.setParameters(operationParameters);
	}
	public QName findXmlResult(String name) {
		return (QName) xmlResultTbl.get(name);
	}
	public DxxStatementTemplate getSqlQuery() {
		return sqlQuery;
	}
	public DxxExec makeDxxExec() {
		return new DxxExecQuery(this);
	}

	/**
	 * Method mapSqlToXml
	 * Map SQL type to equivalent XML Schema type and return its QName

	 * @param type
	 * @return QName corresponding to type
	 * @exception IllegalArgumentException thrown for unsupported SQL type
	 */
	private QName mapSqlToXml(int type) {
		String name;
		// SMALLINT and INTEGER both become xsd integer, REAL becomes double, and FLOAT becomes
		// float. Types not listed, such as BIGINT or BLOB, throw.
		switch (type) {
			case Types.CHAR : // fall through
			case Types.VARCHAR : // fall through
			case Types.CLOB :
				name = "string";
				break;
			case Types.NUMERIC : // fall through
			case Types.DECIMAL :
				name = "decimal";
				break;
			case Types.INTEGER : // fall through
			case Types.SMALLINT :
				name = "integer";
				break;
			case Types.FLOAT :
				name = "float";
				break;
			case Types.REAL : // fall through
			case Types.DOUBLE :
				name = "double";
				break;
			case Types.DATE :
				name = "date";
				break;
			case Types.TIME :
				name = "time";
				break;
			case Types.TIMESTAMP :
				// create an xs:dateTime for a timestamp
				name = "dateTime";
				break;
			default :
				throw new IllegalArgumentException(
					"unsupported SQL type: " + type);
		}
		QName xmlQName =
			new QName("http://www.w3.org/2001/XMLSchema", name);
		return xmlQName;
	}
}
