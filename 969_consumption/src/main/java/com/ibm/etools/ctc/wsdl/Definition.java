package com.ibm.etools.ctc.wsdl;

/**
 * A WSDL definition of the tools' WSDL model: a JSR 110 (javax.wsdl) definition. The consumption
 * model only keeps it (WebServiceElement's WSDL definition element).
 */
public interface Definition extends javax.wsdl.Definition {
}
