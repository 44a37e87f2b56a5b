/*
 * Adapts an Axis SOAP header element to the runtime's Header type, reading name, value, type and
 * mustUnderstand straight from the wrapped element, which getAsDOM hands back as the DOM element
 * itself.
 */
package com.ibm.etools.webservice.rt.framework.axis;

import com.ibm.etools.webservice.rt.framework.abstraction.Header;

import javax.xml.namespace.QName;

import org.apache.axis.message.SOAPHeaderElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Axis implementation of a header
 */
public class AxisHeader extends Header
{

        private SOAPHeaderElement elem = null;

        AxisHeader(SOAPHeaderElement elem) {
                this.elem = elem;
        }

        public QName getName() {
                // Namespace URI and local name both come from the element's Axis name.
                final String uri = elem.getElementName().getURI();
                final String localPart = elem.getElementName().getLocalName();
                return new QName(uri, localPart);
        }

        public Object getValue() {
                // With no child elements, the element's own value is returned; otherwise only the
                // first child is inspected, and any exception while doing so yields null instead
                // of being thrown.
                if (!elem.getChildElements().hasNext())
                        return elem.getValue();
                else
                        try {
                                // a lone text child is returned as its text, anything else as the node
                                Node retNode = (Node) elem.getChildElements().next();
                                return (retNode.getNodeType() == Node.TEXT_NODE && retNode.getNextSibling() == null) ? 
                                        retNode.getNodeValue() : retNode;
                        } catch (Exception ex) {
                                return null;
                        }
        }

        public QName getType() {
                return elem.getType();
        }

        public boolean getMustUnderstand() {
                return elem.getMustUnderstand();
        }

        public Element getAsDOM() {
                return elem;
        }
}
