/*
 * Builds the UPDATE operator from an operation's DADX element and registers the operation's
 * parameter signature. The constructor requires the first child element to be dxx:sqlUpdate and
 * takes its text as the SQL. It then walks the following sibling elements, each of which must be a
 * parameter with a unique name and kind "in". From those parameters, in document order, it builds
 * the statement template's id list and the operation's parameter array, which ends with one extra
 * "return" entry typed int in the service's namespace. makeDxxExec hands this operator to a
 * DxxExecUpdate, which can read the template through getSqlUpdate.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dadx.DadxParameter;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.dxx.exception.DADXSyntaxException;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExecUpdate;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.xml.XML;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.util.Hashtable;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 *  Class DxxUpdate --
 *    UPDATE operator of DXX.
 *
 */

public class DxxUpdate extends DxxOperator {

    public static final String copyright =
         "(c) Copyright Example Vendor 2000, 2002.";

    /**
     *    Statement template built from the dxx:sqlUpdate element.
     */
    private DxxStatementTemplate sqlUpdate;

    /**
     *  Constructor.
     */
     public DxxUpdate(DxxOperation operation,
                      Element element) throws Exception {
        // operation must be non-null, because it is dereferenced right after this call to reach
        // its service.
        super(operation);
        WORFLogger.getLogger().log((short) 4,
                                     this,
                                     "DxxUpdate(DxxOperation, Element)",
                                     "trace entry");

        // Get service and group.
        DxxService service = (DxxService)operation.getService();
        DxxGroup group = (DxxGroup)service.getGroup();

        // The first child element must be dxx:sqlUpdate
        Element dxxSqlUpdateElem = DOMUtils.getFirstChildElement(element);
        String dxxSqlUpdate = null;
        // A missing first child and a first child with any other name both fail with the same
        // syntax error, which names dxx:sqlUpdate and the parent tag.
        if ((dxxSqlUpdateElem == null) || 
            (!XML.matchLocalElement(DADX.E_SQL_UPDATE, dxxSqlUpdateElem))){
            String msgText = WORFMessages.getMessage("WORF_MSG_041",
                             new String[] {DADX.E_SQL_UPDATE.getLocalPart(),
                                            element.getTagName()});
            throw new DADXSyntaxException(msgText);
        }

        // get dxx:sqlUpdate element
        dxxSqlUpdate = DOMUtils.getChildCharacterData(dxxSqlUpdateElem);

        // Every element after dxx:sqlUpdate is treated as a parameter, and parsing stops when no
        // sibling element is left, so an operation with zero parameters is accepted.
        Element parameterElem = DOMUtils.getNextSiblingElement(dxxSqlUpdateElem);

        // idTable only detects repeated names, while parmInfos keeps the parameters in document
        // order for the arrays built below.
        Hashtable idTable = new Hashtable();
        Vector parmInfos = new Vector();

        while (parameterElem != null) {
            if (!DADX.E_PARAMETER.equals(new QName(parameterElem.getNamespaceURI(), parameterElem.getLocalName()))) {
                String msgText = WORFMessages.getMessage("WORF_MSG_041", new String[] { DADX.E_PARAMETER.getLocalPart(),
                        element.getTagName() });
                throw new DADXSyntaxException(msgText);
            }

            // validate parameter
            DadxParameter dadxParameter = new DadxParameter(parameterElem);
            String id = dadxParameter.getName();

            // A repeated name fails as a runtime exception rather than a syntax exception; for
            // example, two parameters both named id stop at the second one.
            if (idTable.get(id) != null) {
                String msgText = WORFMessages.getMessage("WORF_MSG_008", new String[] { DADX.E_PARAMETER.getLocalPart(), id,
                        parameterElem.getTagName() });
                throw new DADXRuntimeException(msgText);
            }
            // Only input parameters are accepted, because the only output of the UPDATE signature
            // is the int return entry added below.
            if (!dadxParameter.getKind().equals("in")) {
                String msgText = WORFMessages.getMessage("WORF_MSG_070", id);
                throw new DADXSyntaxException(msgText);
            }
            idTable.put(id, dadxParameter);
            parmInfos.add(dadxParameter);
            parameterElem = DOMUtils.getNextSiblingElement(parameterElem);
        }


        // The array has one slot more than there are parameters: with parameters a and b, opParms
        // has length 3, parmIds is {a, b}, and opParms[2] becomes the return entry.
        OperationParameter[] opParms =                  
                new OperationParameter[parmInfos.size() + 1];
        String[] parmIds = new String[parmInfos.size()];

        for (int i = 0; i < parmInfos.size(); i++) {
            DadxParameter dadxP = (DadxParameter) parmInfos.elementAt(i);
            String id = dadxP.getName();
            QName paramType = dadxP.getType();
            QName elementName = dadxP.getElement();
            parmIds[i] = id;
            OperationParameter opP = new OperationParameter();
            opP.setName(id);
            opP.setKind(1);
            // A parameter with a schema type is described by that type under SOAP encoding;
            // otherwise it is described by its element QName under the factory's literal encoding.
            if (paramType != null) {
                opP.setQname(paramType);
                opP.setType(true);
                opP.setEncodingStyleUri("http://schemas.xmlsoap.org/soap/encoding/");
            } else {
                opP.setQname(elementName);
                opP.setType(false);
                opP.setEncodingStyleUri(Factory.getInstance()
                        .getLiteralEncodingStyleURI());
            }
            opParms[i] = opP;
        }
        String targetNS = service.getInstanceXsdConstants().getNamespaceUri();

        // The return value is declared as int in the service's own XSD namespace, and it gets kind
        // 2 where the inputs get kind 1.
        QName result = new QName(targetNS, "int");
        opParms[opParms.length - 1] = new OperationParameter();
        OperationParameter outParm = opParms[opParms.length - 1];
        outParm.setName("return");
        outParm.setKind(2);
        outParm.setQname(result);
        outParm.setType(true);
        outParm.setEncodingStyleUri("http://schemas.xmlsoap.org/soap/encoding/");

        // The template receives the parameter names in the same order as the input entries of
        // opParms, so position i in both arrays refers to the same parameter.
        sqlUpdate = new DxxStatementTemplate(dxxSqlUpdate, parmIds);


        // set encoding style for the operation
        operation.setEncodingStyleUri(Factory.getInstance()
                .getLiteralEncodingStyleURI());

        // set newly built OperationParameter to operation 
        operation.setParameters(opParms);


    }

    /**
     *  Get SQL statement template for UPDATE operation.
     *
     *  @return statement template.
     */
    public DxxStatementTemplate getSqlUpdate() {
        return sqlUpdate;
    }

    /**
     * Make UPDATE DxxExec.
     *
     * @return DxxExecUpdate. 
     */
    public DxxExec makeDxxExec() {
        WORFLogger.getLogger().log((short) 4,
                                     this,
                                     "makeDxxExec()",
                                     "trace entry");
        // Each call creates a new executor bound to this operator.
        return new DxxExecUpdate(this);
    }

}
