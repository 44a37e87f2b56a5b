/*
 * Answers a getColumns request with JDBC column metadata rendered as XML. exec finds the
 * columnsInputParameter and passes its columnsInputData element to ColumnsInputDeserializer. It
 * opens a group connection with properties built from the SOAP headers and passes the four name
 * patterns to DatabaseMetaData.getColumns. The result set is written by DB2WebRowSetImpl with no
 * surrounding element and returned as the single columnsOutputParameter.
 */
package com.ibm.etools.webservice.rt.dxx.query.exec;

import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.dxx.query.DQSGetColumns;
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
import java.sql.ResultSet;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class implements the functionality for getColumns in DQS.
 * 
 */
public class DQSExecGetColumns extends DQSExec {
	public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";

	/**
	 * Constructor with a DQSGetColumns operation.
	 * 
	 * @param object
	 *            The operation to be carried out on a DQSGetColumns
	 */
	public DQSExecGetColumns(DQSGetColumns object) {

		super(object);

		WORFLogger.getLogger().log((short) 4, this, "DQSExecGetColumns(DQSGetColumns)",
				"trace entry");
	}

	/**
	 * Executes the DQS getColumns operation.
	 * 
	 * @param inputParameters
	 *            The input parameters
	 * @param headers
	 *            The SOAP headers
	 * @return Output parameters
	 * @exception Exception
	 *                Error while executing the operation
	 */
	public Parameter[] exec(Parameter[] inputParameters, Header[] headers)
			throws Exception {

		Parameter[] outputParameters = null;

		WORFLogger.getLogger().log((short) 4, this, "exec(Parameter[])", "trace entry");

		Service service = ((DQSGetColumns) getOperator()).getOperation()
				.getService();
		DxxGroup group = (DxxGroup) service.getGroup();

		Connection con = null;
		ResultSet rs = null;
		StringWriter out = null;

		// Get the input parameters
		ColumnsInputDeserializer columnsInputData = new ColumnsInputDeserializer();
		try {
			Parameter qParameter = getParameter(inputParameters,
					"columnsInputParameter");
			if (qParameter == null) {
				throw new DADXRuntimeException(WORFMessages.getMessage(
						"WORF_MSG_064", "columnsInputParameter"));
			}

			Element element = extractColumnsInputData(qParameter);
			if (element == null) {
				throw new DADXRuntimeException(WORFMessages.getMessage(
						"WORF_MSG_064", "columnsInputData"));
			}

			columnsInputData.deserialize(element);

			// Create a connection
			con = group.getConnection(DxxExec.getJCCConnectionProperties(
					headers, group));
			// Auto-commit is forced on before the metadata query, and setAutoCommit is called only
			// when it is off.
			if (!con.getAutoCommit()) {
				con.setAutoCommit(true);
			}

			// Call getColumns
			rs = con.getMetaData().getColumns(
					columnsInputData.getCatalogPattern(),
					columnsInputData.getSchemaPattern(),
					columnsInputData.getTableNamePattern(),
					columnsInputData.getColumnNamePattern());

			// Write the result set as XML
			out = new StringWriter();
			XMLRowSetInterface webRowSet = new DB2WebRowSetImpl();
			try {
				webRowSet.writeXml(rs, out);
			} catch (Exception e) {
				// A serialization failure is rewrapped as a DADXRuntimeException whose message
				// text is WORF_MSG_046 followed by the cause.
				throw new DADXRuntimeException(WORFMessages
						.getMessage(new String("WORF_MSG_046 " + e.toString())));
			} finally {
				webRowSet = null;
			}

			// Create the output
			out.flush();
			String buff = out.toString();
			XMLString outputParam = new XMLString(buff);

			// Each resource is set to null after closing, so the finally block only closes what an
			// exception left open.
			out.close();
			out = null;

			rs.close();
			rs = null;

			con.close();
			con = null;

			outputParameters = new Parameter[1];

			outputParameters[0] = null;

			QName qname = null;
			// RPC style uses an unqualified columnsOutputParameter name; document style qualifies
			// it with the service's XSD namespace URI.
			if (!group.getDocumentStyle()) {
				qname = new QName("columnsOutputParameter");
			} else {
				qname = new QName(service.getXsdNamespaceUri(),
						"columnsOutputParameter");
			}

			outputParameters[0] = Factory.getInstance().createParameter(qname,
					outputParam.getClass(), outputParam,
					Factory.getInstance().getLiteralEncodingStyleURI());
		} catch (Exception e) {
			throw e;
		} finally {
			if (rs != null)
				rs.close();
			if (con != null)
				con.close();
			if (out != null)
				out.close();
		}
		return outputParameters;
	}

	/**
	 * Accepts a columnsInputParameter wrapper and returns its first element child named
	 * columnsInputData, or accepts a bare columnsInputData element as is. A non-Element value, an
	 * element with another name, or a wrapper without that child yields null.
	 */
	private Element extractColumnsInputData(Parameter qParameter) {
		Element e = null;
		if (qParameter != null) {
			Object vObj = qParameter.getValue();
			if (vObj != null) {
				if (vObj instanceof Element) {
					Element v = (Element) vObj;
					e = v;

					if (e.getLocalName().equals("columnsInputParameter")) {
						Node node = v.getFirstChild();
						NodeList nodeList = v.getChildNodes();
						int nodeListCount = nodeList.getLength();
						for (int i = 0; i < nodeListCount; i++) {
							if ((node.getNodeType() == Node.ELEMENT_NODE)
									&& (node.getLocalName()
											.equals("columnsInputData"))) {
								e = (Element) node;
								break;
							} else {
								node = node.getNextSibling();
							}
						}
					}
				}
			}

			// A wrapper without the columnsInputData child leaves e pointing at the wrapper, so it
			// is cleared here.
			if (e != null && e.getLocalName().equals("columnsInputData")) {

			} else {
				e = null;
			}
		}
		return e;
	}
}
