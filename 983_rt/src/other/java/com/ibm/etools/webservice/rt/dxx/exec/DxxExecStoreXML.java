package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.dxx.DxxDadSource;
import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.DxxOperation;
import com.ibm.etools.webservice.rt.dxx.DxxService;
import com.ibm.etools.webservice.rt.dxx.DxxStoreXML;

import java.sql.CallableStatement;
import java.sql.Connection;

import org.apache.soap.rpc.Parameter;
import org.apache.soap.util.xml.DOM2Writer;
import org.w3c.dom.Element;

/**
 * Executes the DXX storeXML operation
 * 
 */
public class DxxExecStoreXML extends DxxExec {

	/**
	 * Runs the store operation, which takes one XML document from the input and passes it to a
	 * stored procedure.
	 */
	public DxxExecStoreXML(DxxStoreXML operator) {
		super(operator);
	}

	/**
	*
	* Execute the storeXML operation
	* This method runs the insert_xml or shred_xml stored procedure
	* This routine does not return any values
	*
	*/
	public Parameter[] exec(Parameter inputs[]) throws Exception {

		DxxStoreXML operator = (DxxStoreXML) getOperator();
		DxxOperation operation = operator.getOperation();
		DxxService service = (DxxService) operation.getService();
		DxxGroup group = (DxxGroup) service.getGroup();
		// The input is checked and serialized before any connection is opened, so invalid input
		// never uses a connection.
		String xmlInput = getXMLInput(inputs, operator.getDadSource());

		Connection connection = null;
		try {
			//
			// Get a connection
			//
			connection = group.getConnection();

			//
			// Run the insert_xml/shred_xml stored proc
			//

			storeDocument(connection, xmlInput);

			//
			// Disconnect 
			//

			connection.close();
			connection = null;

			Parameter[] parameters = new Parameter[0];

			return parameters;

		} catch (Exception ex) {

			throw ex;

		} finally {

			if (connection != null)
				connection.close();

		}

	}

	private String getXMLInput(Parameter[] inputs, DxxDadSource dadSource) throws Exception {

		if (inputs == null)
			throw new IllegalArgumentException("Input is missing.");

		// Only the first input is used. It must be named input, in any letter case, and its value
		// must be a DOM Element.
		Parameter in = inputs[0];

		if (in == null || !in.getName().equalsIgnoreCase("input"))
			throw new IllegalArgumentException("Invalid input.");

		Element el = (Element) in.getValue();

		// A DOCTYPE is added with the root element name and the DAD source's DTD id as its system
		// identifier.
		String xmlInput = new StringBuffer("<?xml version='1.0' encoding='UTF-8'?>\r\n<!DOCTYPE ").append(el.getNodeName()).append(" SYSTEM \"").append(dadSource.getDtdid()).append("\">\n").append(DOM2Writer.nodeToString(el)).toString();

		return xmlInput;

	}

	private void storeDocument(Connection con, String xmlInput) throws Exception {

		DxxStoreXML operator = (DxxStoreXML) getOperator();
		DxxDadSource dadSource = operator.getDadSource();

		String storedProcName = dadSource.isCollectionName() ? "db2xml.dxxInsertXML" : "db2xml.dxxShredXML";
		String source = dadSource.isCollectionName() ? dadSource.getSource() : dadSource.getDadString();

		CallableStatement callableStmt = null;
		int errCode = 0;
		String msgText = "";

		// If the source or the input is null, nothing is stored and no error is raised.
		if (source != null && xmlInput != null) {
			try {
				//
				// Running shredXML has implicity commit. Calling shredXML will make
				// sure the autocommit is set to true.
				//
				con.setAutoCommit(true); 

				//
				// Build and run the SQL CALL statement
				//
				
				String sql = new StringBuffer("CALL ").append(storedProcName).append("(?,?,?,?)").toString();

				callableStmt = con.prepareCall(sql);

				//
				// Set input parms
				//

				callableStmt.setString(1, source);
				// The whole document, with its prolog and DOCTYPE, is passed as one string
				// parameter.
				callableStmt.setString(2, xmlInput);

				callableStmt.registerOutParameter(3, java.sql.Types.INTEGER);
				callableStmt.registerOutParameter(4, java.sql.Types.VARCHAR);

				callableStmt.execute();

				//
				// Get output parms
				//

				errCode = callableStmt.getInt(3);
				// A zero code alone is not accepted as success. The message must also start with
				// DXXQ025I, otherwise it is thrown as the error.
				msgText = callableStmt.getString(4);

				callableStmt.close();

				//
				// If either the errcode is non-zero, or the message id is not DXXQ025I, we received and error. 
				//

				if (errCode != 0 || !msgText.startsWith("DXXQ025I"))
					throw new Exception(msgText);

			} catch (Exception ex) {
				throw ex;
			}
		}

	}

}
