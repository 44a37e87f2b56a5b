package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.dxx.DxxDadSource;
import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.DxxOperation;
import com.ibm.etools.webservice.rt.dxx.DxxRetrieveXML;
import com.ibm.etools.webservice.rt.dxx.DxxService;
import com.ibm.etools.webservice.rt.dxx.DxxStatementTemplate;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.xml.XML;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.RPCConstants;
import org.apache.soap.util.xml.QName;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Runs a retrieve operation: fills a temporary table through a stored procedure, reads the
 * documents back and wraps them in one result element.
 */
public class DxxExecRetrieveXML extends DxxExec {
	public DxxExecRetrieveXML(DxxRetrieveXML operator) {
		super(operator);

	}

	/**
	 * Wraps every retrieved document, with its declarations dropped, inside one result element and
	 * parses the text into a DOM element.
	 */
	private Element buildResultElement(Vector retrievedDocuments) throws Exception {

		DxxRetrieveXML operator = (DxxRetrieveXML)getOperator();
		DxxOperation operation = operator.getOperation();
		DxxService service = (DxxService)operation.getService();

		OperationParameter[] parameters = operation.getParameters();
		OperationParameter returnParam = OperationParameter.getReturn(parameters);

		QName returnQname = returnParam.getQname();

		//
		// Build a buffer containing all the retrieved documents with no declarations.
		//
		StringBuffer buffer = new StringBuffer();
		buffer.append("<?xml version='1.0' encoding='UTF-8'?>\r\n");
		String prefix = "xsd1";
		// For an operation named getOrders the tag is xsd1:getOrdersResult.
		String resultTag = new StringBuffer(String.valueOf(prefix)).append(":").append(operation.getName()).append("Result").toString();
		String uri = service.getXsdNamespaceUri();
		// The xsd1 prefix is bound to the service schema namespace, and the default namespace is
		// the return parameter's namespace.
		buffer.append(new StringBuffer("\n<").append(resultTag).append(" xmlns:").append(prefix).append("='").append(uri).append("'").append(" xmlns='").append(returnQname.getNamespaceURI()).append("' >").toString());
		for (Enumeration e = retrievedDocuments.elements(); e.hasMoreElements();) {
			String document = (String) e.nextElement();
			buffer.append(dropDeclarations(document));
		}

		buffer.append(new StringBuffer("\n</").append(resultTag).append(">").toString());
		//
		// Parse the result.
		//
		String resultStr = buffer.toString();
		// The concatenated text must parse as a single document, so each retrieved document must
		// be well formed once its declarations are dropped.
		Document resultDocument = XML.parse(resultStr);
		if (resultDocument == null)
			throw new Exception("unable to create result document");

		Element resultElt = resultDocument.getDocumentElement();

		return resultElt;

	}

	public Parameter[] exec(Parameter inputs[]) throws Exception {

		DxxRetrieveXML operator = (DxxRetrieveXML)getOperator();
		DxxOperation operation = operator.getOperation();
		DxxService service = (DxxService)operation.getService();
		DxxGroup group = (DxxGroup)service.getGroup();

		Connection connection = null;
		try {
			//
			// Get a connection.
			//

			connection = group.getConnection();

			//
			// Generate an override string if necessary.
			//

			String override = generateOverride(inputs);

			// 
			// Call the stored proc to generate and retrieve the document.
			//
			Vector retrievedDocuments = retrieveDocuments(connection, override);

			// 
			// Close the connection.
			//
			connection.close();
			// Nulling the reference keeps the finally block from closing the connection a second
			// time.
			connection = null;

			Element resultElt = buildResultElement(retrievedDocuments);

			Parameter[] parameters = new Parameter[1];
			// The element is returned as literal XML, not with SOAP encoding.
			parameters[0] = new Parameter(RPCConstants.ELEM_RETURN, Element.class, resultElt, "http://xml.apache.org/xml-soap/literalxml");
			return parameters;

		} catch (Exception ex) {

			throw ex;

		} finally {

			if (connection != null)
				connection.close();

		}

	}

	/**
	 *
	 * Generates an override parameter
	 */
	private String generateOverride(Parameter inputs[]) throws IllegalArgumentException {

		DxxRetrieveXML operator = (DxxRetrieveXML)getOperator();

		int overrideType = operator.getOverrideType();

		//
		// If no override specified (type 0), simply return
		//

		if (overrideType == 0)
			return null;

		//
		// Generate override string.
		//
		DxxStatementTemplate override_tokens = operator.getOverride_tokens();
		// The override text is built by substituting the input values into the operator's override
		// template.
		String override = override_tokens.substituteVariables(inputs);

		return override;
	}

	/**
	 *
	 * Executes the db2xml.dxxRetrieveXML or db2xml.dxxGenXML stored proc. This proc will
	 * retrieve a set of xml documents which match the given criteria. This routine will
	 * return the documents in a vector containing strings. (One document
	 * per vector element)
	 *
	 *
	 */
	private Vector retrieveDocuments(Connection con, String override) throws Exception {

		DxxRetrieveXML operator = (DxxRetrieveXML)getOperator();
		DxxDadSource dadSource = operator.getDadSource();

		// A collection name selects dxxRetrieveXML. Otherwise the DAD string itself is passed to
		// dxxGenXML.
		String storedProcName = dadSource.isCollectionName()? "db2xml.dxxRetrieveXML":"db2xml.dxxGenXML";
		String source = dadSource.isCollectionName()? dadSource.getSource():dadSource.getDadString();

		Vector documents = new Vector();
		Statement stmt = null;
		CallableStatement callableStmt = null;
		ResultSet rs = null;

		try {

			//
			// Set autocommit on. The stored proc does a commit/rollback, so if we don't have
			// autocommit on, we'll get inconsistant results.
			//

			con.setAutoCommit(true);

			//
			// Create a temporary table to hold the result documents.
			// The name of this table must be unique.
			//
			stmt = con.createStatement();
			// The table suffix is a random number from 0 to 9999, so two concurrent calls can pick
			// the same name.
			int tabNum = (int) (Math.random() * 10000);
			String resultTab = new StringBuffer("dxxtempdxx").append(tabNum).toString();
			String resultColName = "xml";
			String validColName = "is_valid";

			//
			// Create a table to hold the result.
			// For RetrieveXML, we create a table with the following columns .
			//		xml			db2xml.xmlclob holds the generated XML document
			//      is_valid    integer containing 1 if document is validated and 0 otherwise

			//
			try {
				// Any table left over with this name is dropped first. A failure here, usually
				// because the table does not exist, is ignored.
				stmt.executeUpdate(new StringBuffer("drop table ").append(resultTab).toString());
			} catch (Exception exx) {
			}

			stmt.executeUpdate(new StringBuffer("create table ").append(resultTab).append(" (").append(resultColName).append(" db2xml.xmlclob not logged, ")

			.append(validColName).append(" integer)").toString());

			//
			// Build and call the stored proc.
			//
			String sql = new StringBuffer("CALL ").append(storedProcName).append("(?,?,?,?,?,?,?,?,?,?)").toString();

			callableStmt = con.prepareCall(sql);

			int errCode = 0;
			String msgText = "";

			// Parameters 8 to 10 are outputs. Parameter 9 is the error code and parameter 10 is
			// the message text.
			callableStmt.registerOutParameter(8, java.sql.Types.INTEGER);
			callableStmt.registerOutParameter(9, java.sql.Types.INTEGER);
			callableStmt.registerOutParameter(10, java.sql.Types.VARCHAR);

			// Retrieval is capped at 100 documents per call.
			int maxNumOfDocs = 100;

			callableStmt.setString(1, source);

			callableStmt.setString(2, resultTab);
			callableStmt.setString(3, resultColName);
			callableStmt.setString(4, validColName);

			callableStmt.setInt(5, operator.getOverrideType());
			callableStmt.setString(6, override);
			callableStmt.setInt(7, maxNumOfDocs);

			// Autocommit is switched off only around the call, so the procedure's work is
			// committed or rolled back explicitly. It is switched back on afterwards for the reads
			// and the table drop.
			con.setAutoCommit(false);

			try {

				callableStmt.execute();
				con.commit();

			} catch (Exception sqlEx) {
				con.rollback();
				throw sqlEx;

			} finally {
				con.setAutoCommit(true);
			}

			// Output parameter 8 is read, but its value is never used.
			callableStmt.getInt(8);
			errCode = callableStmt.getInt(9);
			msgText = callableStmt.getString(10);

			callableStmt.close();
			callableStmt = null;

			//
			// If we get a return code back from the stored proc, throw an
			// exception.
			//

			if (errCode != 0) {
				// A nonzero code ends the call before the table is read or dropped, so the
				// temporary table is left behind.
				throw new Exception((String) msgText);
			}

			//
			// Read the resultant documents out of the table.
			//

			rs = stmt.executeQuery(new StringBuffer("select ").append(resultColName).append(" from ").append(resultTab).toString());

			while (rs.next()) {
				String wclob = rs.getString(1);
				documents.addElement(wclob);
			}

			rs.close();
			rs = null;

			//
			// Drop the result table.
			//
			stmt.executeUpdate(new StringBuffer("drop table ").append(resultTab).toString());

			stmt.close();
			stmt = null;

			return documents;

		} catch (Exception ex) {

			throw ex;

		} finally {

			// If an error occurs, any statement, result set or call still open is closed here.
			if (stmt != null) {

				stmt.close();
				stmt = null;
			}

			if (rs != null) {

				rs.close();
				rs = null;
			}

			if (callableStmt != null) {

				callableStmt.close();
				callableStmt = null;

			}

		}

	}

}
