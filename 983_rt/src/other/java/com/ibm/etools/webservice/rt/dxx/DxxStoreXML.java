/*
 * Sets up an operation that stores an XML document. The constructor reads the DAD source from the
 * operation's element and declares one literal-XML input parameter named input, whose element name
 * is the QName taken from that source. It also sets the operation's encoding to literal XML.
 * makeDxxExec supplies a DxxExecStoreXML built on this operator.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExecStoreXML;
import com.ibm.etools.webservice.rt.framework.OperationParameter;

import org.apache.soap.Constants;
import org.apache.soap.util.xml.QName;
import org.w3c.dom.Element;

public class DxxStoreXML extends DxxOperator {

  public DxxStoreXML(DxxOperation operation, Element storeXMLElt) {
    super(operation);
    // elt is assigned before firstChildElt and processDadSourceElt, which take no arguments.
    elt = storeXMLElt;
    firstChildElt();

    DxxService service = (DxxService) operation.getService();
    DxxGroup group = (DxxGroup) service.getGroup();

    dadSource = processDadSourceElt();

    //Set up the WS Operation info

    //parameters
    QName inputQName = dadSource.getQname();
    OperationParameter[] parameters = new OperationParameter[1];
    parameters[0] = new OperationParameter();
    parameters[0].setName("input");
    parameters[0].setKind(1);
    parameters[0].setQname(inputQName);
    parameters[0].setType(false);
    parameters[0].setEncodingStyleUri(Constants.NS_URI_LITERAL_XML);
    operation.setParameters(parameters);

    //encoding style
    operation.setEncodingStyleUri(Constants.NS_URI_LITERAL_XML);
  }

  public DxxDadSource getDadSource() {
    return dadSource;
  }

  public DxxExec makeDxxExec() {

    return new DxxExecStoreXML(this);
  }

  private DxxDadSource dadSource;
}
