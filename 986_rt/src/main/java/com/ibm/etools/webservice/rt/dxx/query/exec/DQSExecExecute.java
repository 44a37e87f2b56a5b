/*
 * Runs an SQL statement taken from the queryInputParameter and returns its result sets as XML.
 * exec extracts the SQL text, reads optional extended options, prepares and executes the
 * statement, and writes a resultsPresent flag. It then writes every result set through
 * DB2WebRowSetImpl and returns the text as the single executeOutputParameter. Resources are closed
 * on the normal path, and the finally block closes whatever an exception left open.
 */
package com.ibm.etools.webservice.rt.dxx.query.exec;

import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.dxx.query.DQSExecute;
import com.ibm.etools.webservice.rt.dxx.xmlrowset.XMLRowSetInterface;
import com.ibm.etools.webservice.rt.dxx.xmlrowset.impl.DB2WebRowSetImpl;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.XMLString;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.xml.namespace.QName;

/**
 * DQSExecExecute executes a DQS execute operation.
 * 
 */
public class DQSExecExecute extends DQSExec {

	public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";

	/**
	 * DQSExecExecute constructor
	 * 
	 * @param execute
	 *            DQSExecute operation to execute
	 */
	public DQSExecExecute(DQSExecute execute) {

		super(execute);

		WORFLogger.getLogger().log((short) 4, this, "DQSExecExecute(DQSExecute)",
				"trace entry");
	}

	/**
	 * Executes the DQS execute operation.
	 * 
	 * @param inputParameters The input parameters
	 * @param headers The SOAP headers
	 * 
	 * @return The output parameters
	 * 
	 * @exception Exception
	 *                Exception occurred while executing the operation
	 */

	public Parameter[] exec(Parameter[] inputParameters, Header[] headers)
			throws Exception {

		Parameter[] outputParameters = null;

		WORFLogger.getLogger().log((short) 4, this, "exec(Parameter[])", "trace entry");

		PreparedStatement pstmt = null;
		Service service = ((DQSExecute) getOperator()).getOperation()
				.getService();
		DxxGroup group = (DxxGroup) service.getGroup();
		StringWriter out = new StringWriter();
		Connection con = null;

		try {
			String sql = extractQuery(inputParameters, "queryInputParameter");
			if (sql == null) {
				throw new DADXRuntimeException(WORFMessages.getMessage(
						"WORF_MSG_064", "queryInputParameter"));
			}

			// This object is always created, so getConnection, prepareStatement and
			// prepareResultSet receive options even when no extendedInputParameter is sent.
			ExtendedInputDeserializer extendedInputData = new ExtendedInputDeserializer();

			Parameter param = getParameter(inputParameters,
					"extendedInputParameter");
			if (param != null) {
				extendedInputData.deserialize(this
						.extractProperties(param));
			}

			con = getConnection(extendedInputData, headers);

			// The SQL text is prepared as given, and no parameter values are bound in this method.
			pstmt = con.prepareStatement(sql);

			prepareStatement(pstmt, extendedInputData);

			boolean moreResults = pstmt.execute();

			String namespacePrefix = "dqs";

			out.write('<');

			out.write(namespacePrefix);

			out.write(":executeOutputData xmlns:");
			out.write(namespacePrefix);
			out.write("=\"");
			out.write("http://schemas.ibm.com/db2/dqs/types/soap");
			out.write("\">\n");

			String elementPrefix = namespacePrefix + ':';

			// resultsPresent reflects only the first result. It is false when that result is an
			// update count, and in that case outputResultSequences is written empty.
			if (moreResults) {
				out.write("<resultsPresent>true</resultsPresent>\n");
			} else {
				out.write("<resultsPresent>false</resultsPresent>\n");
			}

			out.write('<');
			out.write(elementPrefix);
			out.write("outputResultSequences>\n");

			ResultSet rs = null;
			XMLRowSetInterface xmlrs = null;
			if (moreResults) {
				// The loop continues while getMoreResults reports another ResultSet and stops at
				// an update count or at the end of the results; a null getResultSet is skipped.
				do {
					xmlrs = new DB2WebRowSetImpl();

					rs = pstmt.getResultSet();
					if (rs != null) {
						prepareResultSet(rs, extendedInputData);
						xmlrs.writeXml(rs, out);
						rs.close();
						rs = null;
					}

					xmlrs = null;

				} while (pstmt.getMoreResults());
			}

			out.write("</");
			out.write(elementPrefix);
			out.write("outputResultSequences>\n");

			out.write("</");
			out.write(elementPrefix);
			out.write("executeOutputData>\n");
			out.flush();

			String buff = out.toString();
			// Each resource is set to null after its close, so the finally block only closes what
			// an exception left open.
			out.close();
			out = null;

			XMLString outputParam = new XMLString(buff);

			pstmt.close();
			pstmt = null;

			con.close();
			con = null;

			outputParameters = new Parameter[1];

			outputParameters[0] = null;

			QName qname = null;
			// RPC style uses an unqualified executeOutputParameter name; document style qualifies
			// it with the service's XSD namespace URI.
			if (!group.getDocumentStyle()) {
				qname = new QName("executeOutputParameter");
			} else {
				qname = new QName(service.getXsdNamespaceUri(),
						"executeOutputParameter");
			}

			outputParameters[0] = Factory.getInstance().createParameter(qname,
					outputParam.getClass(), outputParam,
					Factory.getInstance().getLiteralEncodingStyleURI());
		} catch (Exception e) {
			throw e;
		} finally {
			if (pstmt != null)
				pstmt.close();
			if (con != null)
				con.close();
			if (out != null)
				out.close();
		}
		return outputParameters;
	}
}
