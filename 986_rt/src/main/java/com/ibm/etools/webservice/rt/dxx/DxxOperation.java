/*
 * Builds one DADX operation from its DOM element and forwards schema generation and invocation to
 * a DxxOperator. The constructor requires a name attribute, accepts one optional leading
 * documentation element, passes the next child element to DxxOperator.makeOperator, and rejects
 * any further child with DADXSyntaxException. addSchemaDefinitions lets the operator add its own
 * types first, then adds request and response definitions in RPC or document style according to
 * the owning group.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dxx.exception.DADXSyntaxException;
import com.ibm.etools.webservice.rt.framework.OperationSupport;
import com.ibm.etools.webservice.rt.framework.Schema;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.framework.abstraction.ServiceProvider;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.util.Vector;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class DxxOperation extends OperationSupport {
    public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

    /**
     * Set by the constructor through setOperator; invoke and addSchemaDefinitions both rely on it.
     */
    private DxxOperator operator;
    /**
     * Only stored and returned by this class; setImplementsElt is its only writer here.
     */
    private Element implementsElt;

    public DxxOperation(DxxService t_service, Element t_element) throws Exception {
        super(t_service);

        WORFLogger logger = WORFLogger.getLogger();
        logger.log((short) 4, this, "DxxOperation(DxxService, Element)", "trace entry");

        if (!t_element.hasAttribute("name"))
            throw new DADXSyntaxException(WORFMessages.getMessage("WORF_MSG_066" , DADX.E_OPERATION.getLocalPart()));

        setName(t_element.getAttribute("name"));

        // Only element children are considered, so text and comments between children are skipped.
        Element element = DOMUtils.getFirstChildElement(t_element);

        if (element != null) {
            // A documentation element is recognised in either of two namespaces, but only in first
            // position; placed later it would reach the operator or the extra-element check
            // instead.
            if (DADX.E_DOCUMENTATION.equals(new QName(element.getNamespaceURI(), element.getLocalName()))
            	|| DADX.E_DADXDOCUMENTATION.equals(new QName(element.getNamespaceURI(), element.getLocalName()))) {
            	wsdlDocumentation.setDocumentationElt(element);
                element = DOMUtils.getNextSiblingElement(element);
            }
        }

        setOperator(DxxOperator.makeOperator(this, element));

        // Nothing may follow the operator's element; e.g. a second operator element raises
        // WORF_MSG_108 with its tag name.
        element = DOMUtils.getNextSiblingElement(element);

        if (element != null)
            throw new DADXSyntaxException(WORFMessages.getMessage("WORF_MSG_108", element.getTagName()));
    }

    public void addSchemaDefinitions(Schema t_schema) throws Exception {
        WORFLogger logger = WORFLogger.getLogger();
        logger.log((short) 4, this, "addSchemaDefinitions(Schema)", "trace entry");

        operator.addSchemaDefinitions(t_schema);

    	// The style comes from the group that owns the operator's operation; each style adds its
    	// response definition before its request definition.
    	if (!operator.getOperation().getService().getGroup().getDocumentStyle()) {
        	addRPCStyleResponseDefinition(t_schema);
        	addRPCStyleRequestDefinition(t_schema);
    	}
    	else {
    		addDocStyleResponseDefinition(t_schema);
    	    addDocStyleRequestDefinition(t_schema);
    	}
    }

    public Element getImplementsElt() {
        return implementsElt;
    }

    public DxxOperator getOperator() {
        return operator;
    }

    public Parameter invoke(ServiceProvider t_serviceProvider, Vector t_parameters) throws Exception {
        WORFLogger logger = WORFLogger.getLogger();
        logger.log((short) 4, this, "invoke(ServiceProvider, Vector)", "trace entry");

        return getOperator().invoke(t_serviceProvider, t_parameters);
    }

    public void setImplementsElt(Element t_implementsElt) {
        implementsElt = t_implementsElt;
    }

    public void setOperator(DxxOperator t_operator) {
        operator = t_operator;
    }
}
