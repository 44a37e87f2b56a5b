/*
 * Builds an SQL update operation from a DADX operation element. The first child must be the SQL
 * update element, whose text becomes the SQL; the following sibling elements must all be parameter
 * elements with unique names and kind "in". Each parameter becomes an input OperationParameter, in
 * document order: typed ones are SOAP encoded and element ones are literal. An int "return" output
 * is appended, the SQL and the parameter names go into a DxxStatementTemplate, and the operation
 * is given a literal encoding style and the parameter array. makeDxxExec passes this object to a
 * DxxExecUpdate to run.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dadx.DadxParameter;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.dxx.exception.DADXSyntaxException;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExecUpdate;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.xml.XML;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.util.Hashtable;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class DxxUpdate extends DxxOperator {

    public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002.";

    /**
     * Set once by the constructor from the SQL text and the parameter names in declaration order.
     */
    private DxxStatementTemplate sqlUpdate;

    public DxxUpdate(DxxOperation op, Element dfNode) throws Exception {
        super(op);
        WORFLogger.getLogger().log((short) 4, this, "DxxUpdate(DxxOperation, Element)",
                                   "trace entry");
        Service dxxService = (DxxService) op.getService();
        DxxGroup dxxGroup = (DxxGroup) dxxService.getGroup();
        // Only the first child element may be the SQL update. If the child is missing or is any
        // other element, a syntax error is raised naming the expected element and the parent tag.
        Element sqlNode = DOMUtils.getFirstChildElement(dfNode);
        if (sqlNode == null
            || !XML.matchLocalElement(DADX.E_SQL_UPDATE, sqlNode)) {
            String[] args = { DADX.E_SQL_UPDATE.getLocalPart(),
                              dfNode.getTagName()
            };
            throw new DADXSyntaxException(WORFMessages.getMessage("WORF_MSG_041",
                                                                  args));
        }
        // The SQL statement is the character data of the SQL update element.
        String sqlSource = DOMUtils.getChildCharacterData(sqlNode);
        Element paramNode = DOMUtils.getNextSiblingElement(sqlNode);
        // hash only detects duplicate names. vec keeps document order, which fixes each
        // parameter's index in paramNames and opParams.
        Hashtable hash = new Hashtable();
        Vector vec = new Vector();
        while (paramNode != null) {
            if (!DADX.E_PARAMETER.equals(new QName(paramNode.getNamespaceURI(),
                                                   paramNode.getLocalName()))) {
                String[] args = { DADX.E_PARAMETER.getLocalPart(),
                                  dfNode.getTagName()
                };
                throw new DADXSyntaxException(WORFMessages.getMessage("WORF_MSG_041",
                                                                      args));
            }
            DadxParameter dadxParam = new DadxParameter(paramNode);
            String paramName = dadxParam.getName();
            // A repeated parameter name is reported as a runtime exception rather than a syntax
            // exception.
            if (hash.get(paramName) != null) {
                String[] args = { DADX.E_PARAMETER.getLocalPart(), paramName,
                                  paramNode.getTagName()
                };
                throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_008",
                                                                       args));
            }
            String paramKind = dadxParam.getKind();
            // Updates accept only input parameters; any other kind is rejected.
            if (!paramKind.equals("in")) {
                throw new DADXSyntaxException(WORFMessages.getMessage("WORF_MSG_070",
                                                                      paramName));
            }
            hash.put(paramName, dadxParam);
            vec.add(dadxParam);
            paramNode = DOMUtils.getNextSiblingElement(paramNode);
        }
        /* Allocate parameter list to update operation */
        int numParams = vec.size() + 1;
        // One slot per input plus the return slot. For example, two parameters give an array of
        // three, with the return at index 2.
        OperationParameter[] opParams = new OperationParameter[numParams];
        String[] paramNames = new String[vec.size()];
        for (int i = 0; i < vec.size(); i++) {
            DadxParameter dxxParam = (DadxParameter) vec.elementAt(i);
            String paramName = dxxParam.getName();
            QName paramType = dxxParam.getType();
            QName paramElem = dxxParam.getElement();
            paramNames[i] = paramName;
            opParams[i] = new OperationParameter();
            opParams[i].setName(paramName);
            // Each input gets kind 1; the return entry below gets kind 2.
            opParams[i].setKind(1);
            // When a parameter declares a type, the type is used and any element declaration is
            // ignored.
            if (paramType != null) {
                // typed parameter, SOAP encoded
                opParams[i].setQname(paramType);
                opParams[i].setType(true);
                opParams[i].setEncodingStyleUri("http://schemas.xmlsoap.org/soap/encoding/");
            } else {
                // element parameter, literal
                opParams[i].setQname(paramElem);
                opParams[i].setType(false);
                opParams[i].setEncodingStyleUri(Factory.getInstance()
                                                .getLiteralEncodingStyleURI());
            }
        }
        /* Add return parameter of type xsd:int to update operation */
        String xsdUri = dxxService.getInstanceXsdConstants().getNamespaceUri();
        // The int type takes the service's own schema namespace, so the return type matches the
        // schema version the service uses.
        QName typeInt = new QName(xsdUri, "int");
        String paramName = "return";
        opParams[numParams - 1] = new OperationParameter();
        OperationParameter opParam = opParams[numParams - 1];
        opParam.setName(paramName);
        opParam.setKind(2);
        opParam.setQname(typeInt);
        opParam.setType(true);
        opParam.setEncodingStyleUri("http://schemas.xmlsoap.org/soap/encoding/");

        /* Update operation initialization */
        sqlUpdate = new DxxStatementTemplate(sqlSource, paramNames);
        // The operation as a whole is marked literal, even though the typed parameters and the
        // return entry carry the SOAP encoding URI individually.
        op.setEncodingStyleUri(Factory.getInstance()
                               .getLiteralEncodingStyleURI());
        op.setParameters(opParams);
    }

    public DxxStatementTemplate getSqlUpdate() {
        return sqlUpdate;
    }


    /**
     * Each call creates a new executor bound to this update definition and its shared statement
     * template.
     */
    public DxxExec makeDxxExec() {
        WORFLogger.getLogger().log((short) 4, this, "makeDxxExec()", "trace entry");
        return new DxxExecUpdate(this);
    }
}
