/*
 * Parses an operation's SQL query definition from the DADX document and records what is needed to
 * describe and run it. The constructor reads the child elements in a fixed order: one SQL query
 * element, then zero or more named XML result declarations, then input parameters. It turns those
 * into the operation's parameter list, with one slot per input plus a result slot at the end. It
 * also builds a statement template from the SQL text and the parameter names in document order,
 * and creates the result-set metadata used for schemas. The other methods hand these pieces to
 * schema generation and execution; execution goes through a DxxExecQuery built on this object.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dadx.DadxParameter;
import com.ibm.etools.webservice.rt.dadx.DadxXmlResult;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.dxx.exception.DADXSyntaxException;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExecQuery;
import com.ibm.etools.webservice.rt.dxx.exec.DxxResultSetMetaData;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.Schema;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.xml.XML;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.util.Hashtable;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class DxxQuery extends DxxOperator
{
  public static final String copyright =
   "(c) Copyright IBM Corporation 2000, 2002.";

  /**
   * Tokenized SQL template; its parameter names follow the order in which the parameter elements
   * appear.
   */
  private DxxStatementTemplate sqlQuery;
  /**
   * Maps each XML result declaration's name to the qualified element it names; a duplicate name
   * aborts construction.
   */
  private Hashtable xmlResultTbl = new Hashtable();
  private DxxResultSetMetaData dxxMetaData;

  // Construct from the DOM tree.
  public    DxxQuery(DxxOperation operation, Element elt)
       throws Exception
  {
    super(operation);
    WORFLogger.getLogger().log((short) 4, this,
                             "DxxQuery(DxxOperation, Element)",
                             "trace entry");

    DxxService svc = (DxxService) operation.getService();

    DxxGroup group = (DxxGroup) svc.getGroup();

    String literalEncodingStyle = Factory.getInstance().getLiteralEncodingStyleURI();

    // Process the sqlQuery element
    String sql = null;
    // The SQL query element must be the very first child element; a missing child or any other
    // element is a syntax error.
    Element sqlQueryElt = DOMUtils.getFirstChildElement(elt);
    if (sqlQueryElt == null ||
        !XML.matchLocalElement(DADX.E_SQL_QUERY, sqlQueryElt))
    {
      String[] args = new String[2];
      args[0] = DADX.E_SQL_QUERY.getLocalPart();
      args[1] = elt.getTagName();
      throw new DADXSyntaxException(WORFMessages.getMessage("WORF_MSG_041", args));
    }
    sql = DOMUtils.getChildCharacterData(sqlQueryElt);

    Element xmlResultElt = DOMUtils.getNextSiblingElement(sqlQueryElt);
    // XML result declarations are optional and must come directly after the SQL query; the loop
    // stops at the first sibling that is not one. That sibling is where parameter processing
    // starts.
    while (xmlResultElt != null && DADX.E_XML_RESULT.equals(
                                 new QName(xmlResultElt.getNamespaceURI(),
                                           xmlResultElt.getLocalName())))
    {
        DadxXmlResult xmlResult = new DadxXmlResult(operation, xmlResultElt);
        String xmlResultName = xmlResult.getName();

        if (xmlResultTbl.get(xmlResultName) != null)
        {
          String[] args = new String[3];
          args[0] = DADX.E_XML_RESULT.getLocalPart();
          args[1] = xmlResultName;
          args[2] = xmlResultElt.getTagName();
          throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_008", args));
        }

        QName xmlResultQualifiedName = xmlResult.getElement();

        xmlResultTbl.put(xmlResultName, xmlResultQualifiedName);

        xmlResultElt = DOMUtils.getNextSiblingElement(xmlResultElt);
    }
    // Process input Parameters

    Hashtable     parmTbl   = new Hashtable();
    Vector        parmVec   = new Vector();

    Element parameterElt = xmlResultElt;

    // Every element left after the XML results must be a parameter element. Anything else, a
    // repeated name, or a kind other than "in" makes the constructor throw.
    while (parameterElt != null)
    {
      if (!DADX.E_PARAMETER.equals(
            new QName(parameterElt.getNamespaceURI(), parameterElt.getLocalName())))
      {
        String[] arg = new String[2];
        arg[0] = DADX.E_PARAMETER.getLocalPart();
        arg[1] = elt.getTagName();
        throw new DADXSyntaxException(WORFMessages.getMessage("WORF_MSG_041", arg));
      }
      DadxParameter parameter = new DadxParameter(parameterElt);

      String parmName = parameter.getName();

      if (parmTbl.get(parmName) != null)
      {
        String[] arg = new String[3];
        arg[0] = DADX.E_PARAMETER.getLocalPart();
        arg[1] = parmName;
        arg[2] = parameterElt.getTagName();
        throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_008", arg));
      }
      String parameterKind = parameter.getKind();
      // Only input parameters are accepted here, so a query operation never exposes output
      // parameters.
      if (!parameterKind.equals("in"))
      {
        throw new DADXSyntaxException(WORFMessages.getMessage("WORF_MSG_070", parmName));
      }
      parmTbl.put(parmName, parameter);
      parmVec.add(parameter);

      // Iterate
      parameterElt = DOMUtils.getNextSiblingElement(parameterElt);
    }

    // Make room for the (mandatory) result element, in addition to the input parms.

    int parmCnt = parmVec.size() + 1;
    // The array is one longer than the input list. For example, two parameters give parmCnt 3:
    // slots 0 and 1 hold the inputs and slot 2 is reserved for the result filled in below.
    OperationParameter[]  opParms     = new OperationParameter[parmCnt];
    String[]              parmNames   = new String[parmVec.size()];
    OperationParameter    opParm      = null;
    DadxParameter         parameter   = null;
    String                namePart    = null;
    QName                 typePart    = null;
    QName                 elementPart = null;

    for (int index = 0; index < parmVec.size(); index++)
    {
      // Grab DADX input parameter info.
      parameter   = (DadxParameter) parmVec.elementAt(index);
      namePart    = parameter.getName();
      typePart    = parameter.getType();
      elementPart = parameter.getElement();
      parmNames[index] = namePart;

      // Set up WSDL input parameter info.
      opParm = new OperationParameter();
      opParms[index] = opParm;

      opParm.setName(namePart);
      opParm.setKind(1);
      // A parameter declared by type gets the SOAP encoding style and setType(true). One declared
      // by element is marked as an element and uses the factory's literal encoding style.
      if (typePart != null)
      {
        opParm.setQname(typePart);
        opParm.setType(true);
        opParm.setEncodingStyleUri("http://schemas.xmlsoap.org/soap/encoding/");
      }
      else
      {
        opParm.setQname(elementPart);
        opParm.setType(false);
        opParm.setEncodingStyleUri(literalEncodingStyle);
      }
    }


    // Set the operation binding attributes
    operation.setEncodingStyleUri(literalEncodingStyle);


    // save some information away

    sqlQuery   = new DxxStatementTemplate(sql, parmNames);

    // Set up optimized metadata
    dxxMetaData = new DxxResultSetMetaData(this);

    String XsdNamespaceUri = svc.getXsdNamespaceUri();
    String localName = this.getResultName();
    QName returnTypeQname = new QName(XsdNamespaceUri, localName);

    // Set up the (mandatory) result element
    OperationParameter    resultParm   = new OperationParameter();
    // The result always takes the last slot, after every input, and uses kind 2 where the inputs
    // use kind 1.
    opParms[parmCnt - 1] = resultParm;

    resultParm.setQname(returnTypeQname);
    resultParm.setName("return");
    resultParm.setKind(2);
    resultParm.setType(false);
    resultParm.setEncodingStyleUri(literalEncodingStyle);
     // save all operation parameters in this operation

    operation.setParameters(opParms);
  }


  /**
   * Hands schema generation to the result-set metadata built in the constructor.
   */
  public void  addSchemaDefinitions(Schema schema)
  {
     WORFLogger.getLogger().log((short) 4, this,
                             "addSchemaDefinitions(Schema)",
                             "trace entry");

    dxxMetaData.addSchemaDefinitions(schema);

    return;
  }



  /**
   * Looks up a declared XML result by name and returns its qualified element. It returns null when
   * no declaration with that name exists; a null name throws, as Hashtable does.
   */
  public QName findXmlResult(String nested) {
          WORFLogger.getLogger().log((short) 4, this,
                             "findXmlResult(String)",
                             "trace entry");

       QName nestedQname = (QName)xmlResultTbl.get(nested);
       return nestedQname;
  }

  public DxxResultSetMetaData getDxxMetaData() {
    return dxxMetaData;
  }



    // Get a pre-parsed SQL template
  public DxxStatementTemplate getSqlQuery()
  {
     WORFLogger.getLogger().log((short) 4, this,
                             "getSqlQuey()",
                             "trace entry");

    return sqlQuery;
  }


  // Let the factory build the appropriate exec object

  public DxxExec makeDxxExec()
  {
    return new DxxExecQuery(this);
  }

}
