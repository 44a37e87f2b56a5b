/*
 * Runs one SQL update for a service operation and returns the affected-row count as a single
 * output parameter named "return". The group supplies a connection configured from the request
 * headers, the statement template is prepared with its markers substituted, and the input
 * parameters are bound before execution. The qualified name of the result depends on whether the
 * group uses document style.
 */
package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.DxxService;
import com.ibm.etools.webservice.rt.dxx.DxxStatementTemplate;
import com.ibm.etools.webservice.rt.dxx.DxxUpdate;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.xml.namespace.QName;

public class DxxExecUpdate extends DxxExec {
	public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002.";
	
	// Constructors
	public DxxExecUpdate(DxxUpdate operator) {
		super(operator);
		WORFLogger.getLogger().log((short) 4, this, "DxxExecUpdate(DxxUpdate)", "trace entry");
	}

	// Methods
	public Parameter[] exec(Parameter[] inputParms,Header[] header) throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "exec(Parameter[])", "trace entry");

		Service svc = getOperator().getOperation().getService();
		DxxService dxxSvc = (DxxService)svc;

		Connection con = null;
		PreparedStatement s = null;
		try {
			// Get the accessor for this operation
			DxxUpdate dxxUpdate = (DxxUpdate)getOperator();

			// Obtain the group for this operation
			DxxGroup group = (DxxGroup)dxxSvc.getGroup();
			// Connection properties are built from the request headers together with the group;
			// auto-commit is turned on so the update is committed by executeUpdate itself, with no
			// explicit commit.
			con = group.getConnection(DxxExec.getJCCConnectionProperties(header,group));
			con.setAutoCommit(true);
			DxxStatementTemplate sql = dxxUpdate.getSqlUpdate();
			s = con.prepareStatement(sql.substituteMarkers());
			setInputParameters(s,sql,inputParms);
			int rowCount = s.executeUpdate();
			// Closing and nulling the statement and connection here means the finally block closes
			// them only when an exception was thrown before this point.
			s.close();
			s = null;
			con.close();
			con = null;

			// Build the output Parameter
			Parameter[] p = {
				null
			};
			QName qName = null;
			// In the non-document style the result element is unqualified; in document style it is
			// qualified by the service's XSD namespace URI.
			if(!group.getDocumentStyle()) {
				qName = new QName("return");
			} else {
				String namespaceUri = svc.getXsdNamespaceUri();
				qName = new QName(namespaceUri, "return");
				
			}
			// The result is a one-element array holding the row count as an int, tagged with the
			// SOAP encoding style URI.
			p[0] = Factory.getInstance().createParameter(
				qName,								// The Qualified name
				int.class,							// The class
				new Integer(rowCount),				// The value
				Factory.getInstance().getSOAPEncodingEncodingStyleURI()
			);
			return p;

		} finally {
			if (s != null) {
				s.close();
			}
			if (con != null) {
				con.close();
			}
		}
	}
}
