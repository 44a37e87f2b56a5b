/*
 * Parses a retrieve-XML operation from its DADX element and records how it will be run. The
 * constructor walks the element's children through the inherited cursor helpers, in this order:
 * the DAD source, then at most one of an SQL override, an XML override or a no-override marker,
 * then the input parameters. From these it builds the operation's parameter list with the result
 * in the last slot. When an override string is present, it is tokenized against the parameter
 * names. addSchemaDefinitions declares the result element as a sequence referring to the DAD
 * source's element, and makeDxxExec wraps this object in a DxxExecRetrieveXML for execution.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExecRetrieveXML;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.Schema;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.xml.NamespaceEnvironment;
import com.ibm.etools.webservice.rt.xml.XML;

import java.util.Vector;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class DxxRetrieveXML
  extends DxxOperator
{
  public static final String copyright =
   "(c) Copyright IBM Corporation 2000, 2002.";

  private DxxStatementTemplate override_tokens;    // tokenized template
  /**
   * 1 means an SQL override, 2 an XML override and 0 no override, as assigned in the constructor.
   */
  private int overrideType;
  private DxxDadSource dadSource;

  // Construct from the DOM tree.
  public    DxxRetrieveXML(DxxOperation operation, Element elt)
       throws Exception
  {
    super(operation);

    WORFLogger.getLogger().log((short) 4, this,
                             "DxxRetrieveXML(DxxOperation, Element)",
                             "trace entry");

    // Grab other useful objects
    DxxService svc = (DxxService) operation.getService();
    DxxGroup gp    = (DxxGroup)   svc.getGroup();

    // Store the passed element locally
    this.elt = elt;

    // Now process the various ReplXmlOperation elements

    // dadSource must come first
    firstChildElt();
    dadSource   = processDadSourceElt();

    String overrideString = null;

  // The three override forms are tried in turn; only the last attempt passes true, and reaching it
  // sets overrideType to 0.
  overrideString = processTextElt(DADX.E_SQL_OVERRIDE, false);
  if(overrideString != null)
    overrideType = 1;
  else
  {
    overrideString = processTextElt(DADX.E_XML_OVERRIDE, false);
    if(overrideString != null)
      overrideType = 2;
    else
     {
       processTextElt(DADX.E_NO_OVERRIDE, true);
       overrideType = 0;
     }
  }

    // input  parameters
    Vector parmVec = processParameterElts(true);

    // build the operation parameters

    int parmCnt = 1 + parmVec.size();
    OperationParameter[]  opParms    = new OperationParameter[parmCnt];
    // The helper fills the input slots of opParms and returns their names. The names are used to
    // tokenize the override, so the placeholders match the parameter order.
    String[] parmNames = createOperationParameters(parmVec, opParms);

    // Set the operation binding attributes
    operation.setEncodingStyleUri(Factory.getInstance().getLiteralEncodingStyleURI());

    override_tokens = null;
    // With overrideType 0 no template is built and getOverride_tokens returns null.
    if (getOverrideType() != 0 /* has override string */) {
        override_tokens = new DxxStatementTemplate(overrideString, parmNames);
    }
    String XsdNamespaceUri = svc.getXsdNamespaceUri();
    String localName = this.getResultName();
    QName returnTypeQname = new QName(XsdNamespaceUri, localName);

    // Set up the (mandatory) result element
    OperationParameter    resultParm   = new OperationParameter();
    opParms[parmCnt-1] = resultParm;
    resultParm.setQname(returnTypeQname);
    resultParm.setName("return");
    resultParm.setKind(2);
    resultParm.setType(false);
    resultParm.setEncodingStyleUri(
        Factory.getInstance().getLiteralEncodingStyleURI());

    // save all operation parameters in this operation

    operation.setParameters(opParms);
  }

  public void  addSchemaDefinitions(Schema schema)
  {
     WORFLogger.getLogger().log((short) 4, this,
                             "addSchemaDefinitions(Schema)",
                             "trace entry");

    String xsdNamespace = ((DxxService) getOperation().
                        getService()).getSchemaXsdConstants().getNamespaceUri();

    String localName = getResultName();

    // Adds a result element whose content is a single optional reference to the DAD source's
    // element, with minOccurs 0.
    Element  result = schema.addElement(localName, "element");
    Element complexType = XML.addElement(result, xsdNamespace, "complexType");
    Element sequence = XML.addElement(complexType, xsdNamespace, "sequence");

    String  prefixedName = "";
    QName   qname        = dadSource.getQname();

    NamespaceEnvironment nst = schema.getNamespaceEnvironment();

    try
    {
      // The DAD source's qualified name must be expressible with a prefix known to this schema.
      // Any failure is reported as an IllegalArgumentException naming its local part.
      prefixedName = nst.qualifyName(qname);
    } catch(Exception e)
    {

      throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_101", qname.getLocalPart()));
    }

    Element ref = XML.addElement(sequence, xsdNamespace, "element");
    ref.setAttribute("ref", prefixedName);
    ref.setAttribute("minOccurs", "0");

    return;
  }

  // Accessor methods

  public DxxDadSource getDadSource() {

    return dadSource;
  }

  public DxxStatementTemplate getOverride_tokens() {
    return override_tokens;
  }

  public int getOverrideType() {
    return overrideType;
  }


  // Let the factory build the appropriate exec object

  public DxxExec makeDxxExec() {
     WORFLogger.getLogger().log((short) 4, this,
                             "makeDxxExec()",
                             "trace entry");

    return new DxxExecRetrieveXML(this);
  }
}
