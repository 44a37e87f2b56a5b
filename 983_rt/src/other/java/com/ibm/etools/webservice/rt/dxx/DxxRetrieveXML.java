package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExecRetrieveXML;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.Schema;
import com.ibm.etools.webservice.rt.xml.NamespaceEnvironment;
import com.ibm.etools.webservice.rt.xml.XML;

import java.util.Vector;

import org.apache.soap.util.xml.QName;
import org.w3c.dom.Element;

/**
 * Operator that returns documents from a DAD source. It optionally applies an SQL or XML override
 * built from the operation's input parameters.
 */
public class DxxRetrieveXML extends DxxOperator {
    private DxxStatementTemplate override_tokens;
    private int overrideType;
    private DxxDadSource dadSource;

    public DxxRetrieveXML(DxxOperation operation, Element elt)
            throws Exception {
        super(operation);
        // Process the children of the specified retrieveXML element to
        // define the SQL statement for this instance, and to
        // define SOAP parameters and a SOAP result for the 
        // enclosing operation.

        DxxService service = (DxxService) operation.getService();
        DxxGroup group = (DxxGroup) service.getGroup();
        // Children are read in a fixed order: DAD source, then the override choice, then
        // parameters.
        this.elt = elt;
        firstChildElt();
        dadSource = processDadSourceElt();
        String xSqlOverride;
        // override types: 0 = none, 1 = SQL override, 2 = XML override
        xSqlOverride = processTextElt(DADX.E_SQL_OVERRIDE, false);
        if (xSqlOverride != null) {
            overrideType = 1;
        } else {
            xSqlOverride = processTextElt(DADX.E_XML_OVERRIDE, false);
            if (xSqlOverride != null) {
                overrideType = 2;
            } else {
                processTextElt(DADX.E_NO_OVERRIDE, true);
                overrideType = 0;
            }
        }
        // Every remaining child must be an "in" parameter.
        Vector parameters = processParameterElts(true);

        // Create operation parameters to represent all the DAD
        // parameters of the retrieveXML operation.
        int parameterCount = parameters.size();
        int operationParameterCount = parameterCount + 1;
        OperationParameter[] operationParameters =
            new OperationParameter[operationParameterCount];
        String[] parameterNames =
            createOperationParameters(parameters, operationParameters);

        // the operation itself uses literal XML encoding
        operation.setEncodingStyleUri(
            "http://xml.apache.org/xml-soap/literalxml");

        override_tokens = null;
        // The template exists only when there is an override. With overrideType 0 it stays null.
        if (getOverrideType() != 0)
            override_tokens = new DxxStatementTemplate(xSqlOverride, parameterNames);

        // construct an XSD element having anonymous complexType which is a 
        // document/literal sequence of references to the DAD source element
        String opName = operation.getName();
        String xmlResultName = opName + "Result";
        final String XSD_NS = "http://www.w3.org/2001/XMLSchema";
        Schema schema = service.getSchema();
        // <xsd:element name=opNameResult>
        Element eltGlobalDef = schema.addElement(xmlResultName, "element");
        //   <xsd:complexType>
        Element eltComplexType =
            XML.addElement(eltGlobalDef, XSD_NS, "complexType");
        //     <xsd:sequence>
        Element eltComplexTypeSequence =
            XML.addElement(eltComplexType, XSD_NS, "sequence");
        //       <xsd:element ref="globalRetrieve" minOccurs=0 maxOccurs=unbounded>
        QName dadSourceQname = dadSource.getQname();
        // a good NamespaceEnvironment qualifier for dealing with mutiple namespaces
        NamespaceEnvironment nsEnv = schema.getNamespaceEnvironment();
        String refName = nsEnv.qualifyName(dadSourceQname);
        Element eltRef =
            XML.addElement(eltComplexTypeSequence, XSD_NS, "element");
        // The result repeats the DAD source's element zero or more times, so an empty retrieval is
        // still valid.
        eltRef.setAttribute("ref", refName);
        eltRef.setAttribute("minOccurs", "0");
        eltRef.setAttribute("maxOccurs", "unbounded");
        // set the return result 

        QName xmlResultQName =
            new QName(service.getXsdNamespaceUri(), xmlResultName);

        // add return attribute to operation definition
        OperationParameter result = new OperationParameter();
        // The return value takes the last slot, after the parameters filled by
        // createOperationParameters.
        operationParameters[operationParameterCount - 1] = result;
        OperationParameter returnResultHolder = result;
        returnResultHolder.setQname(xmlResultQName);
        returnResultHolder.setName("return");
        returnResultHolder.setKind(2); // out
        // by definition xsd element is not a type since it is a retrieve_xml result
        returnResultHolder.setType(false);
        returnResultHolder.setEncodingStyleUri(
            "http://xml.apache.org/xml-soap/literalxml");

        operation.setParameters(operationParameters);
    }
    public DxxDadSource getDadSource() {
        return dadSource;
    }
    public DxxStatementTemplate getOverride_tokens() {
        return override_tokens;
    }
    public int getOverrideType() {
        return overrideType;
    }
    public DxxExec makeDxxExec() {
        return new DxxExecRetrieveXML(this);
    }
}
