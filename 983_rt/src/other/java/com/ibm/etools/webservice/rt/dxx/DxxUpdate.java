/*
 * Sets up an operation that runs one SQL update statement. The constructor expects an SQL_update
 * child holding the statement text, followed by parameter elements that must all be of kind in and
 * have unique names. It declares one operation parameter per DADX parameter in document order,
 * plus a trailing return value of XSD type int. It then compiles the statement into a
 * DxxStatementTemplate whose variables are the parameter names in the same order. makeDxxExec
 * supplies the DxxExecUpdate that runs it.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dadx.DadxParameter;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExecUpdate;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.xml.XML;
import com.ibm.etools.webservice.rt.xsd.XsdConstants;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.util.xml.DOMUtils;
import org.apache.soap.util.xml.QName;
import org.w3c.dom.Element;

public class DxxUpdate extends DxxOperator {

  private DxxStatementTemplate sqlUpdate;

  public DxxUpdate(DxxOperation operation, Element updateElt) {

    super(operation);

    DxxService service = (DxxService) operation.getService();
    DxxGroup group = (DxxGroup) service.getGroup();

    Element elt = DOMUtils.getFirstChildElement(updateElt);
    if (!XML.matchLocalElement(DADX.E_SQL_UPDATE, elt))
      throw new IllegalArgumentException("expecting SQL_update");

    String sqlStatement = DOMUtils.getChildCharacterData(elt);
    elt = DOMUtils.getNextSiblingElement(elt);

    Hashtable parameterTbl = new Hashtable();
    Vector parameterList = new Vector();

    while (elt != null) {
      if (!DADX.E_PARAMETER.matches(elt))
        throw new IllegalArgumentException("expecting parameter");
      DadxParameter parameter = new DadxParameter(elt);
      String name = parameter.getName();
      if (parameterTbl.get(name) != null)
        throw new IllegalArgumentException("duplicate parameter name: "+name);
      String kind = parameter.getKind();
      if (!kind.equals("in"))
        throw new IllegalArgumentException("only in parameters allowed: "+name);
      parameterTbl.put(name, parameter);
      parameterList.add(parameter);
      elt = DOMUtils.getNextSiblingElement(elt);
    }

    // With two declared parameters the array has three slots: 0 and 1 for inputs and 2 for the
    // return value. parameterNames uses the same indices, which substituteVariables relies on when
    // it checks input names by position.
    int count = parameterList.size() + 1; //one more for return value
    OperationParameter[] parameters = new OperationParameter[count];
    String[] parameterNames = new String[parameterList.size()];

    for (int i = 0; i < parameterList.size(); i++) {
      DadxParameter dadxParam = (DadxParameter) parameterList.elementAt(i);
      String name = dadxParam.getName();
      QName type = dadxParam.getType();
      QName element = dadxParam.getElement();
      parameterNames[i] = name;
      OperationParameter param = parameters[i] = new OperationParameter();
      param.setName(name);
      param.setKind(1);
      // A parameter declared with a type is SOAP-encoded; otherwise it is identified by its
      // element and sent as literal XML.
      if (type != null) {
        param.setQname(type);
        param.setType(true);
        param.setEncodingStyleUri(Constants.NS_URI_SOAP_ENC);
      }
      else {
        param.setQname(element);
        param.setType(false);
        param.setEncodingStyleUri(Constants.NS_URI_LITERAL_XML);
      }
    }

    XsdConstants instanceXsdConstants = service.getInstanceXsdConstants();
    String instanceXsdNamepaceUri = instanceXsdConstants.getNamespaceUri();
    QName intQName = new QName(instanceXsdNamepaceUri, "int");
    OperationParameter returnParam = parameters[count - 1] = new OperationParameter();
    returnParam.setName("return");
    returnParam.setKind(2);
    returnParam.setQname(intQName);
    returnParam.setType(true);
    returnParam.setEncodingStyleUri(Constants.NS_URI_SOAP_ENC);

    // Throws if the statement references a name that is not a declared parameter or contains an
    // unbalanced quote.
    sqlUpdate = new DxxStatementTemplate(sqlStatement, parameterNames);

    operation.setEncodingStyleUri(Constants.NS_URI_LITERAL_XML);
    operation.setParameters(parameters);
  }

  public DxxStatementTemplate getSqlUpdate() {
    return sqlUpdate;
  }

  public DxxExec makeDxxExec() {

    return new DxxExecUpdate(this);
  }
}
