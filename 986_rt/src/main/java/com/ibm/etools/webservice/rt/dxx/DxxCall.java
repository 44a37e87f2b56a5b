/*
 * Turns a DADX call element into an operation. The constructor reads the SQL call text, then the
 * parameter elements, then the result-set elements, and rejects a name that is used twice across
 * both groups. It builds one OperationParameter per entry, with the declared parameters first and
 * the result sets after them, and installs the array on the owning operation. The call text and
 * the parameter names go into a statement template. Java and JDBC types are worked out from the
 * operation's parameters on first request, so they depend on the constructor having called
 * setParameters.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dadx.DadxParameter;
import com.ibm.etools.webservice.rt.dadx.DadxResultSet;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.dxx.exception.DADXSyntaxException;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExecCall;
import com.ibm.etools.webservice.rt.framework.Operation;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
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
 * This class represents (and processes) <call> elements
 * in a DXX file.
 *
 * The <call> element holds an SQL call statement followed by
 * its <parameter> elements and <result-set> elements, which
 * are turned into the parameters of the operation.
 */
public class DxxCall extends DxxOperator {

  /**
   * Copyright header
   */
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  //
  // Derived instance fields
  private DxxStatementTemplate sqlCall;
  /**
   * Cache filled on first request, with one entry per operation parameter, result sets included.
   */
  private Class[] javaTypes;
  /**
   * Runs parallel to javaTypes: entry i is the JDBC type derived from javaTypes[i].
   */
  private int[] sqlTypes;
  private Vector parameterList;
  private Vector resultSetList;

  /**
   *
   * Constructor for DxxCall.
   *
   * @param operation
   * @param xmlElement
   * @throws Exception
   */
  public DxxCall(DxxOperation operation, Element xmlElement) throws Exception {
    super(operation);
    WORFLogger.getLogger().log(
      (short) 4,
      this,
      "DxxCall(DxxOperation, Element)",
      "trace entry");

    // Obtain the service and group objects
    DxxService service = (DxxService) operation.getService();
    // The group's document-style flag later decides the encoding style of parameters declared by
    // type.
    DxxGroup group = (DxxGroup) service.getGroup();

    // Process <SQLCall>
    Element subElement = DOMUtils.getFirstChildElement(xmlElement);
    // The first child element must be the SQL call; a missing or different element raises a syntax
    // error naming both the expected element and the call element.
    if (!(subElement != null
      && XML.matchLocalElement(DADX.E_SQL_CALL, subElement)))
      throw new DADXSyntaxException(
        WORFMessages.getMessage(
          "WORF_MSG_041",
          new String[] {
            DADX.E_SQL_CALL.getLocalPart(),
            DADX.E_CALL.getLocalPart()
    }));

    String sqlEscapeCallValue = DOMUtils.getChildCharacterData(subElement);

    // Process <parameter> elements
    subElement = DOMUtils.getNextSiblingElement(subElement);
    // Parameters and result sets share one name table, so a result set cannot reuse a parameter's
    // name. Because duplicates throw, its final size equals the parameter count plus the
    // result-set count.
    Hashtable names = new Hashtable();
    parameterList = new Vector();
    while (subElement != null) {
      QName qname = new QName(subElement.getNamespaceURI(), subElement.getLocalName());
      // The first non-parameter sibling ends this loop and is handed unchanged to the result-set
      // loop below.
      if (!DADX.E_PARAMETER.equals(qname)) {
        break;
      }
      DadxParameter parameter = new DadxParameter(subElement);
      String name = parameter.getName();
      if (names.get(name) != null)
        throw new DADXRuntimeException(
          WORFMessages.getMessage(
            "WORF_MSG_008",
            new String[] {
              DADX.E_PARAMETER.getLocalPart(),
              name,
              subElement.getTagName()
      }));
      names.put(name, parameter);
      parameterList.add(parameter);
      // Process next element
      subElement = DOMUtils.getNextSiblingElement(subElement);
    }

    // Process <result-set> elements
    resultSetList = new Vector();
    Hashtable metadatas = service.getMetadatas();
    while (subElement != null) {
      QName qname = new QName(subElement.getNamespaceURI(), subElement.getLocalName());
      // Every sibling left after the parameters must be a result set, so a parameter placed after
      // a result set is rejected here as a syntax error.
      if (!DADX.E_RESULT_SET.equals(qname)) {
        throw new DADXSyntaxException(
          WORFMessages.getMessage(
            "WORF_MSG_041",
            new String[] {
              DADX.E_RESULT_SET.getLocalPart(),
              xmlElement.getTagName()
      }));
      }
      DadxResultSet resultSet = new DadxResultSet(subElement, metadatas);
      String name = resultSet.getName();
      if (names.get(name) != null)
        throw new DADXRuntimeException(
          WORFMessages.getMessage(
            "WORF_MSG_008",
            new String[] {
              DADX.E_RESULT_SET.getLocalPart(),
              name,
              subElement.getTagName()
      }));
      names.put(name, resultSet);
      resultSetList.add(resultSet);
      // Process next element
      subElement = DOMUtils.getNextSiblingElement(subElement);
    }

    // Create operation parameters
    OperationParameter[] parameters =
      new OperationParameter[names.size()];
    // Holds the set of parameter names as an array
    String[] parmNames = new String[parameterList.size()];

    // For each parameter ...
    for (int i = 0; i < parameterList.size(); i++) {
      DadxParameter parameter = (DadxParameter) parameterList.elementAt(i);
      OperationParameter operationParameter =
        parameters[i] = new OperationParameter();
      String name = parameter.getName();
      operationParameter.setName(name);
      // parmNames keeps declaration order, the same index i used for parameters[i]; the statement
      // template receives the names in this order.
      parmNames[i] = name;
      // inout, in, out
      String kind = parameter.getKind();
      // Only "in" and "out" are matched exactly; any other kind, including "inout", becomes kind
      // 3.
      if (kind.equals("in"))
        operationParameter.setKind(1);
      else if (kind.equals("out"))
        operationParameter.setKind(2);
      else
        operationParameter.setKind(3);
      // qname
      QName ptype = parameter.getType();
      QName pelem = parameter.getElement();
      // A parameter declared by type uses SOAP encoding unless the group is document style. A
      // parameter declared by element always uses literal encoding.
      if (ptype != null) {
        operationParameter.setQname(ptype);
        operationParameter.setType(true);
        if (!group.getDocumentStyle()) {
          operationParameter.setEncodingStyleUri(
            Factory.getInstance().getSOAPEncodingEncodingStyleURI());
        }
        else {
          operationParameter.setEncodingStyleUri(
            Factory.getInstance().getLiteralEncodingStyleURI());
        }
      }
      else {
        // If the parameter has neither a type nor an element, the qname set here is null.
        operationParameter.setQname(pelem);
        operationParameter.setType(false);
        operationParameter.setEncodingStyleUri(
          Factory.getInstance().getLiteralEncodingStyleURI());
      }
    }

    // Create procedure invocation template
    sqlCall = new DxxStatementTemplate(sqlEscapeCallValue, parmNames);

    // Add operation parameters for result sets
    for (int i = 0; i < resultSetList.size(); i++) {
      DadxResultSet resultSet = (DadxResultSet) resultSetList.elementAt(i);
      // Result sets fill the slots after the declared parameters; with 2 parameters and 1 result
      // set, the result set lands at index 2.
      OperationParameter operationParameter =
        parameters[i + parameterList.size()] = new OperationParameter();
      // The result set's qname combines the service's XSD namespace with the result set's metadata
      // name, not with its own name.
      QName pqname =
        new QName(service.getXsdNamespaceUri(), resultSet.getMetadataName());
      operationParameter.setName(resultSet.getName());
      operationParameter.setKind(2);
      operationParameter.setQname(pqname);
      operationParameter.setType(false);
      operationParameter.setEncodingStyleUri(
        Factory.getInstance().getLiteralEncodingStyleURI());
    }

    // The operation as a whole is marked literal, even when individual parameters were given SOAP
    // encoding above.
    operation.setEncodingStyleUri(
      Factory.getInstance().getLiteralEncodingStyleURI());
    // Set operation parameters for binding
    operation.setParameters(parameters);
  }

  // -----------------------------------------------
  // DxxCall methods
  // -----------------------------------------------

  /**
   * Obtains the Java types of the operation parameters.
   *
   * @return Java types of the operation parameters.
   * @throws WORFRuntimeException if failure is detected.
   */
  public Class[] getJavaTypes() throws WORFRuntimeException {
    WORFLogger.getLogger().log(
      (short) 4,
      this,
      "getJavaTypes()",
      "trace entry");
    // Computed only once; a later change to the operation's parameters is not reflected. Unlike
    // getSqlTypes, this method is not synchronized.
    if (javaTypes == null) {
      Operation operation = this.getOperation();
      OperationParameter[] parameters = operation.getParameters();
      Service service = operation.getService();
      javaTypes = new Class[parameters.length];
      for (int i = 0; i < parameters.length; i++) {
        // The service maps each parameter to a Java class, including the out parameters added for
        // result sets.
        javaTypes[i] = service.javaType(parameters[i]);
      }
    }
    return javaTypes;
  }

  /**
   * Gets the parameterList.
   * @return Returns a Vector
   */
  public Vector getParameterList() {
    return parameterList;
  }

  /**
   * Gets the resultSetList.
   * @return Returns a Vector
   */
  public Vector getResultSetList() {
    return resultSetList;
  }

  /**
   * Gets the sqlCall.
   * @return Returns a DxxStatementTemplate
   */
  public DxxStatementTemplate getSqlCall() {
    return sqlCall;
  }

  /**
   * Get the JDBC parameter types.
   *
   */
  public synchronized int[] getSqlTypes() throws WORFRuntimeException {
    WORFLogger.getLogger().log(
      (short) 4, this,
      "getSqlTypes()",	"trace entry");

    if (sqlTypes == null) {
      // Reuses the getJavaTypes cache, so both arrays share one length and index order.
      javaTypes = getJavaTypes();
      sqlTypes = new int[javaTypes.length];
      for (int i = 0; i < javaTypes.length; i++) {
        sqlTypes[i] = sqlType(javaTypes[i]);
      }
    }
    return sqlTypes;
  }

  // -----------------------------------------------
  // DxxOperator methods
  // -----------------------------------------------

  /**
   * Returns a new DxxExec object associated
   * with this DxxCall.
   *
   * @return DxxExec
   */
  public DxxExec makeDxxExec() {
    WORFLogger.getLogger().log(
      (short) 4,
      this,
      "makeDxxExec()",
      "trace entry");
    // Each call creates a new executor bound to this call definition.
    return new DxxExecCall(this);
  }

}
