/*
 * Stores one XML document from a request through stored procedures in the DB2XML schema. exec
 * serializes the request's input element with getXMLInput, opens a connection from the service
 * group, passes the text to storeDocument and returns an empty result array. storeDocument picks
 * the insert procedure for a collection name or the shred procedure for an inline DAD. It treats
 * anything other than one specific success message as a failure.
 */
package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.dxx.DxxDadSource;
import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.DxxService;
import com.ibm.etools.webservice.rt.dxx.DxxStoreXML;
import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.sql.CallableStatement;
import java.sql.Connection;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * Implements functionality for a dxx storeXML operation.
 */
public class DxxExecStoreXML extends DxxExec {
    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$

    /**
     * @param operator com.ibm.etools.webservice.rt.dxx.DxxStoreXML.
     */
    public DxxExecStoreXML(DxxStoreXML operator) {
        super(operator);
        WORFLogger.getLogger().log((short) 4, this, "DxxExecStoreXML(DxxStoreXML)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$
    }


    /**
     * Returns an empty array on success. The connection is closed and nulled on success, so the
     * finally block closes it only when storing failed.
     */
    public Parameter[] exec(Parameter[] parameters, Header[] headers) throws Exception {
        WORFLogger.getLogger().log((short) 4, this, "exec(Parameter[])", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$

	Parameter[] results;
        DxxStoreXML operator = (DxxStoreXML)getOperator();
        DxxService service = (DxxService)operator.getOperation().getService();
        DxxGroup group = (DxxGroup)service.getGroup();

        //Get the input document.
        String document = getXMLInput(parameters, operator.getDadSource());

        //Store the document in the database
        Connection connection = null;

        try {
            connection = group.getConnection(getJCCConnectionProperties(headers, group));
            storeDocument(connection, document);
            connection.close();
	    connection = null;
            
	    results = new Parameter[0];
	} catch (Exception e) {
	    throw e;
	} finally {
	    if (connection != null) connection.close();   // If not closed out already
	}
	return results;
    }

    /**
     * param parameters
     * return the input document.
     */
    private String getXMLInput(Parameter[] parameters, DxxDadSource dadSource) throws Exception {
        WORFLogger.getLogger().log((short) 4, this, "getXMLInput(Parameter[], DxxDadSource)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$

        // parameters must be non-null and its first element must be named input, compared
        // case-insensitively. Otherwise an IllegalArgumentException with message WORF_MSG_050 is
        // thrown.
        if (parameters == null) {
            throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_050")); //$NON-NLS-1$
        }

        Parameter parameter = parameters[0]; // the first and only parameter

        if (parameter == null || !parameter.getName().equalsIgnoreCase("input")) { //$NON-NLS-1$

            throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_050")); //$NON-NLS-1$
        }

        //  The document is a DOM element that needs to get serialized
        //  skip the wrapper "input" element first..

        Element element = (Element)parameter.getValue();
        // The printer is configured with the local part and namespace of the DAD source's QName
        // and with its DTD ID.
        QName qname = dadSource.getQname();
        String localPart = qname.getLocalPart();
        String namespaceURI = qname.getNamespaceURI();
        String dtdid = dadSource.getDtdid();

        String documentString = null;
        DOM2DTDPrinter printer = new DOM2DTDPrinter(localPart, namespaceURI, dtdid);

        // Without document style the parameter value itself is serialized. With document style its
        // first child element is serialized instead.
        if (getOperator().getOperation().getService().getGroup().getDocumentStyle()==false) {
            documentString = printer.elementToString(element);
        } else  {
            Element elChild = DOMUtils.getFirstChildElement(element);
            documentString = printer.elementToString(elChild);      
        }

        return documentString;
    }

    /**
     * param con: The jdbc connection
     * param document: the XML document to store
     */
    private void storeDocument(Connection con, String document) throws Exception {
        WORFLogger.getLogger().log((short) 4, this, "storeDocument(Connection, String)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$

        DxxDadSource dadSource = ((DxxStoreXML)getOperator()).getDadSource();
        String procname;

        // A collection name selects DXXINSERTXML, which is given that collection name. Otherwise
        // DXXSHREDXML receives the full DAD text.
        if (dadSource.isCollectionName()) {
            //Call the stored procedure DB2XML.DXXINSERTXML
            procname = "DB2XML.DXXINSERTXML"; //$NON-NLS-1$
        } else {
            //Call the stored procedure DB2XML.DXXSHREDXML
            procname = "DB2XML.DXXSHREDXML"; //$NON-NLS-1$
        }

        String collection = null;

        if (dadSource.isCollectionName()) {
            collection = dadSource.getSource();
        } else {
            collection = dadSource.getDadString();
        }

        int nReturnCode = 0;
        String msg = ""; //$NON-NLS-1$

        try {
            // A null collection or document returns without calling any procedure, so exec reports
            // success with nothing stored.
            if (collection == null || document == null) {
                return;
            }

	    // Auto-commit is turned on, so the procedure's changes commit without an explicit commit.
	    if (con.getAutoCommit() == false) {
                con.setAutoCommit(true);
            }

            StringBuffer procBuffer = new StringBuffer();

            // The markers are: 1 collection or DAD, 2 document text. The outputs are 3 return code
            // and 4 message.
            procBuffer.append("CALL ").append(procname).append("(?,?,?,?)"); //$NON-NLS-1$ //$NON-NLS-2$

            CallableStatement callStatement = null;

            callStatement = con.prepareCall(procBuffer.toString());
            callStatement.setString(1, collection);
            callStatement.setString(2, document);

            callStatement.registerOutParameter(3, java.sql.Types.INTEGER);
            callStatement.registerOutParameter(4, java.sql.Types.VARCHAR);

            callStatement.execute();

            nReturnCode = callStatement.getInt(3);
            msg = callStatement.getString(4);

            callStatement.close();

            // Success needs both return code 0 and a message starting DXXQ025I. Code 0 with any
            // other message, or any non-zero code, throws an Exception carrying the message.
            if (nReturnCode != 0 || !msg.startsWith("DXXQ025I")) { //$NON-NLS-1$
                throw new Exception(msg);
            }
        } catch (Exception e) {
            throw e;
        }
    }
}
