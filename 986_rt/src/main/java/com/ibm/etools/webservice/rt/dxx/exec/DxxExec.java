/*
 * Shared base for running a mapped SQL operation: a subclass's exec binds web-service request
 * parameters to a JDBC statement and turns the results back into parameters. On the way in,
 * setInputParameters matches each named marker of the statement template to an operation input by
 * name. It converts the value with elementToXmlString or objectTosqlObject, depending on whether
 * the group is document style. On the way out, sqlObjectToXml and xmlDocumentToElement turn SQL
 * values into XML text. getJCCConnectionProperties maps request headers onto client connection
 * properties before a connection is taken, and the operator given at construction supplies the
 * operation, service and group.
 */
package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.dxx.DxxDateTimeFormat;
import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.DxxOperation;
import com.ibm.etools.webservice.rt.dxx.DxxOperator;
import com.ibm.etools.webservice.rt.dxx.DxxService;
import com.ibm.etools.webservice.rt.dxx.DxxStatementTemplate;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.nst.NST;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.XMLEscapeCharacters;
import com.ibm.etools.webservice.rt.xml.XML;
import com.ibm.etools.webservice.rt.xsd.XsdConstants;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * DxxExec.java
 *
 */
public abstract class DxxExec
{
  public final static String copyright = "(c) Copyright Sample Vendor 2000, 2002.";

  /**
   * Operator whose operation, service and group drive every lookup here; it is set in the
   * constructor and never reassigned in this class.
   */
  private DxxOperator operator;

/**
 * construct a DxxExec.
 *
 * @param operator DxxOperator
 */
public DxxExec(DxxOperator operator)
{
  super();
  WORFLogger.getLogger().log(
      (short) 4,
      this,
      "DxxExec(DxxOperator)",
      "trace entry");
  this.operator = operator;
}

/**
 * Reads the whole CLOB character stream into one string; a null CLOB gives null and an empty
 * stream gives an empty string.
 */
public static String clobToString(Clob clob)
  throws Exception
{
  WORFLogger.getLogger().log(
      (short) 4,
      "DxxExec",
      "clobToString(Clob)",
      "trace entry");
  if (clob == null) return null;
  Reader reader = clob.getCharacterStream();
  int sz = 1024;
  char[] chars = new char[sz];
  StringBuffer sb = new StringBuffer();
  // read returns -1 at end of stream, which ends the loop; for example, 2500 characters arrive as
  // chunks of 1024, 1024 and 452.
  for (int i = reader.read(chars,0,sz); i > 0; i = reader.read(chars,0,sz)) {
    sb.append(chars,0,i);
  }
  return sb.toString();
}

/**
 * transfer DOM to DOM2DTDPrinter and then to String  
 *
 * @param element Element
 * @param qname QName
 * @return String
 */
public String elementToXmlString(Element element, QName qname)
  throws Exception
{
  WORFLogger.getLogger().log(
      (short) 4,
      this,
      "elementToXmlString(Element, QName)",
      "trace entry");
  String localName = qname.getLocalPart();
  String nameSpace = qname.getNamespaceURI();

  // Unlike setInputParameters, this lookup has no try block, so any exception from getNst reaches
  // the caller; the DTD id found for the namespace is handed to the printer.
  DxxGroup group = (DxxGroup) ((DxxService) getOperator().getOperation().getService()).getGroup();
  String dtdId = group.getNst().namespace_dtdid(nameSpace);
  DOM2DTDPrinter out = new DOM2DTDPrinter(localName, nameSpace, dtdId);
  return out.elementToString(element);
}

/**
 * exec.
 *
 * @param parameters Parameter[]
 * @param headers Header[]
 * @return parameters Parameter[]
 */
public abstract com.ibm.etools.webservice.rt.framework.abstraction.Parameter[] exec(Parameter[] parameters, com.ibm.etools.webservice.rt.framework.abstraction.Header[] headers)
  throws Exception;

/**
 * getOperator. 
 *
 * @return DxxOperator the current operator 
 */
public DxxOperator getOperator()
{
  return operator;
}

/**
 *  populate the arguments of the SQL statement with the matching parameters 
 *  from the invoking operation.
 *  <code>
 *  SELECT * FROM TABLE WHERE COL1 = $1
 *  </code>
 *
 * @param statement PreparedStatement the statement to populate
 * @param template DxxStatementTemplate the statement template
 * @param parameters Parameter[] the parameters passed to the PreparedStatement 
 */
public void setInputParameters(PreparedStatement statement, DxxStatementTemplate template, com.ibm.etools.webservice.rt.framework.abstraction.Parameter[] parameters)
  throws Exception
{
  WORFLogger.getLogger().log(
      (short) 4,
      this,
      "setInputParameters(PreparedStatement, DxxStatementTemplate, Parameter[])",
      "trace entry");

  // Only input parameters are candidates, and the same index is used for opParms and the incoming
  // parameters array, so both must list the inputs in the same order.
  DxxOperation op = this.getOperator().getOperation();
  OperationParameter[] opParms = OperationParameter.getInputs(op.getParameters());

  // The namespace table is optional; without it no DTD id is passed on
  NST nst = null;
  // Any exception while fetching the group or table leaves nst null, so document-style values are
  // converted with a null DTD id.
  try {
    DxxGroup group = (DxxGroup) op.getService().getGroup();
    nst = group.getNst();
  } catch (Exception e) {
  }

  // Markers are walked in statement order, so the JDBC index is the marker position plus one; for
  // CALL P($a, $b) where only $a is an input, index 1 gets $a's value and index 2 is left for the
  // caller to register or bind.
  String[] sqlParmNames = template.getParameterList();
  for (int i = 0; i < sqlParmNames.length; i++) {
    String sqlParmName = sqlParmNames[i];

    int opParmIndx = OperationParameter.find(opParms, sqlParmName);
    if (opParmIndx != -1) {
      OperationParameter opParm = opParms[opParmIndx];
      Parameter parameter = parameters[opParmIndx];
      // Just to be safe verify the same order exist
      if (!(sqlParmName.equals(parameter.getName())))
      {
        // Fails with WORF_MSG_073, naming the received and the expected parameter, when the
        // parameter at the matched input index has a different name.
        String[] msgInserts = { parameter.getName(), sqlParmName };
        throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_073", msgInserts));        
      }

      Object obj = null;
      Object objval = parameter.getValue();
      // A null value skips conversion and is bound as setObject(index, null).
      if (objval != null) {
        // RPC style: simple-typed inputs are bound as received, and element-typed inputs are
        // serialized to an XML string for their qname.
        if (!(op.getService().getGroup()).getDocumentStyle()) {
          if (opParm.isType())
            obj = objval;
          else
            obj = elementToXmlString((Element) objval, opParm.getQname());
        }
        else {
          // Document style: the value arrives as a string or DOM node and is converted to the Java
          // type named by the parameter's XSD qname.
          String dtdId = null;
          if (nst != null)
            // DTDID Must not pass PrefixName
            dtdId = nst.namespace_dtdid(opParm.getQname().getNamespaceURI());
          obj = objectTosqlObject(objval, opParm.getQname(), opParm.getName(), op, dtdId);
        }
      }
      statement.setObject(i + 1, obj);
    }
  }
}

/**
 * Convert an SQL value to its XML string form 
 */

public static String sqlObjectToXml(Object value, int sqlType, String nameSpace, String dtdId) throws Exception
  {
    WORFLogger.getLogger().log((short) 4, "DxxExec",
        "sqlObjectToXml(Object, int, String)", "trace entry");

    // Null stays null; dates, times and timestamps are formatted with DxxDateTimeFormat, CLOBs are
    // read fully, and anything else uses toString. The value's runtime class must match sqlType,
    // or the cast throws ClassCastException.
    if (value  == null) return null;

    String strValue;
    switch (sqlType)
    {
      case Types.DATE:
        DxxDateTimeFormat dF = new DxxDateTimeFormat();
        
        strValue = dF.format((Date) value);
        break ;
      case Types.TIME:
     	dF = new DxxDateTimeFormat();
     	strValue = dF.format((Time) value);
     	break ;
      case Types.TIMESTAMP:
        dF = new DxxDateTimeFormat();
        strValue = dF.format((java.sql.Timestamp) value);
        break ;
      case Types.CLOB:
        strValue = DxxExec.clobToString((Clob) value);
        break ;
      default:
        strValue = value.toString();
    }

    // With a namespace, the string is handled as an XML document and reduced to its root element,
    // with xmlns added only when a DTD id is known; without a namespace, the text goes through
    // XMLEscapeCharacters.insert.
    if (nameSpace != null)
    {
      strValue = xmlDocumentToElement(strValue, nameSpace, dtdId != null);
    }
    else
    {
        strValue = XMLEscapeCharacters.insert(strValue);
    }

    return(strValue);
  }
  
/**
 * Starts at the offset returned by XML.removeXMLdeclaration, skips a DOCTYPE if one follows, and
 * can add a default namespace to the first tag; for example, '<a b="1"/>' with urn:n becomes '<a
 * b="1" xmlns="urn:n"/>'.
 */
public static String xmlDocumentToElement(String xmlDocument, String nameSpace, boolean inclNameSpace)
  {
    WORFLogger.getLogger().log((short) 4, "DxxExec",
        "xmlDocumentToElement(String, String)", "trace entry");

    // If DOCTYPE exist then skip over it
    final String startDoctype = "<!DOCTYPE";
    final String endDoctype   = ">";
    int index = 0;
    int beginIndex = XML.removeXMLdeclaration(xmlDocument);
    index = xmlDocument.indexOf(startDoctype, beginIndex);
    if (index !=-1)
    {
      // The DOCTYPE is taken to end at the first '>' after '<!DOCTYPE', and the returned text
      // starts just past it.
      beginIndex = xmlDocument.indexOf(endDoctype, index+startDoctype.length())+endDoctype.length();
    }
    String returnValue = xmlDocument.substring(beginIndex);
    // Find the end of the first tag after skipping over xml and dtd
    int endTagIndex = returnValue.indexOf("/>");
    int gtTagIndex  = returnValue.indexOf('>');
    // For a self-closing first tag, '/>' comes before the first '>', so the insertion point moves
    // before the slash; in '<a b="1"/>' that is index 8 rather than 9. A later '/>' inside content
    // is ignored because '>' comes first.
    if (endTagIndex !=-1 && endTagIndex < gtTagIndex) {
      gtTagIndex = endTagIndex;
    }
    
    // Nothing is inserted when no '>' is found, the namespace is null, or inclNameSpace is false;
    // the callers pass whether a DTD id was found.
    if (gtTagIndex != -1 && nameSpace != null && inclNameSpace)
    {
      returnValue = returnValue.substring(0,gtTagIndex) + " xmlns=\"" + nameSpace +"\"" + returnValue.substring(gtTagIndex);
    }
    return(returnValue);
  }

/**
 * Convert an XML value to the SQL object for its XSD type.
 */
public static Object objectTosqlObject(Object value, javax.xml.namespace.QName qname, String parmName, DxxOperation op, String dtdId)
  throws IllegalArgumentException, Exception
{
  WORFLogger.getLogger().log(
      (short) 4,
      "DxxExec",
      "objectTosqlObject(Object, QName, String, DxxOperation)",
      "trace entry");
  // Only strings, DOM text nodes and elements are converted; any other object, such as a value the
  // framework has already typed, is returned unchanged.
  if ((!   (value instanceof java.lang.String)) && (! (value instanceof org.w3c.dom.Text) && (! (value instanceof org.w3c.dom.Element))))
  {
    return value;
  }
  String xsdlocalname;
  String strValue = null;
  Object returnSQLObject = null;

  Node node=null;
  if (value instanceof java.lang.String) {
    strValue = (String) value;
  }
  else if (value instanceof org.w3c.dom.Text) {
    strValue = ((Text) value).getNodeValue();
  }
  else {
    // An element with a child element is complex content: it is serialized from that first child
    // element and returned as an XML string, with no XSD type conversion.
    Element firstElement = DOMUtils.getFirstChildElement((Element) value);
    if (firstElement != null) {
      String localName = qname.getLocalPart();
      String nameSpace = qname.getNamespaceURI();
      DOM2DTDPrinter out = new DOM2DTDPrinter(localName, nameSpace, dtdId);
      return out.elementToString(firstElement);
    }

    // Otherwise the element's first child must be text, which supplies the value, and any other
    // node kind fails with WORF_MSG_108; an element with no children falls back to its toString.
    node = ((Element)value).getFirstChild();
    if (node != null) {
      if (node instanceof org.w3c.dom.Text) {
        strValue = ((Text)node).getNodeValue();
      }
      else {
        throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_108", parmName));
      }
    } else
      strValue = value.toString();
  }

  // Only qnames in one of the three XSD namespace versions are accepted; any other namespace fails
  // with WORF_MSG_121 naming the namespace and local part.
  if (   qname.getNamespaceURI().equals((new XsdConstants(1999)).getNamespaceUri())
     ||  qname.getNamespaceURI().equals((new XsdConstants(2000)).getNamespaceUri())
     ||  qname.getNamespaceURI().equals((new XsdConstants(2001)).getNamespaceUri()))
  {
    xsdlocalname = qname.getLocalPart();
  }
  else
  {
    String[] objArray = { qname.getNamespaceURI(), qname.getLocalPart() };
    String msgid = WORFMessages.getMessage("WORF_MSG_121", objArray);
    throw new IllegalArgumentException(msgid);
  }

  // Maps the XSD local name to a Java value; the numeric constructors throw NumberFormatException
  // on bad text, such as '12a' for int, and an unlisted type such as boolean also fails with
  // WORF_MSG_121.
  if (xsdlocalname.equals("string"))
    returnSQLObject = strValue;
  else if (xsdlocalname.equals("int"))
    returnSQLObject = new Integer(strValue);
  else if (xsdlocalname.equals("long"))
    returnSQLObject = new Long(strValue);
  else if (xsdlocalname.equals("float"))
    returnSQLObject = new Float(strValue);
  else if (xsdlocalname.equals("double"))
    returnSQLObject = new Double(strValue);
  else if (xsdlocalname.equals("decimal"))
    returnSQLObject = new BigDecimal(strValue);
  else if (xsdlocalname.equals("dateTime"))
  {
    DxxDateTimeFormat dF = new DxxDateTimeFormat();
    returnSQLObject = dF.parseDateTime(strValue);
  }
  else if (xsdlocalname.equals("time"))
  {
    DxxDateTimeFormat dF = new DxxDateTimeFormat();
    returnSQLObject = dF.parseTime(strValue);
  }
  else if (xsdlocalname.equals("date"))
  {
    DxxDateTimeFormat dF = new DxxDateTimeFormat();
    returnSQLObject = dF.parseDate(strValue);
  }
  else if (xsdlocalname.equals("short"))
  {
    returnSQLObject = new Short(strValue);
  }
  else
  {
    String[] objArray = { qname.getNamespaceURI(), qname.getLocalPart() };
    String msgid = WORFMessages.getMessage("WORF_MSG_121", objArray);
    throw new IllegalArgumentException(msgid);
  }

  return returnSQLObject;
}

  /**
   * Returns the Properties object containing JCC 'connection property' name value pairs
   */
  public static Properties getJCCConnectionProperties(Header[] headers, DxxGroup group)
  {
    WORFLogger logger = WORFLogger.getLogger();
    final String mname = "getJCCConnectionProperties(Header[], DxxGroup)";
    logger.log((short) 4, null, mname, "trace entry");

    // No headers means no properties, and the group is not consulted.
    if (headers == null)
      return null;

    Properties props = null;
    group.getProperties();
    // The group maps each of the four client property keys to the header qname that supplies it; a
    // null table leaves props null, and a key with no mapped header is never filled.
    Hashtable jccProperties = group.getJCCProperties();

    if (jccProperties != null)
    {
      props = new Properties();

      // Each header is tested against the four qnames in a fixed order and fills at most one
      // property; when several headers have the same name, the last one wins because put
      // overwrites.
      QName userHeader  = (QName)jccProperties.get(Group.JCC_DB2_CLIENT_USER);
      QName workHeader  = (QName)jccProperties.get(Group.JCC_DB2_CLIENT_WORKSTATION);
      QName appInfoHeader  = (QName)jccProperties.get(Group.JCC_DB2_CLIENT_APPLICATION_INFO);
      QName accountInfoHeader = (QName)jccProperties.get(Group.JCC_DB2_CLIENT_ACCOUNTING_INFO);
  
      // Loop through &lt;header&gt; entries
      for (int indx = 0; indx < headers.length; indx++)
      {
        // group->access model->JCC properties->headers
        if (userHeader != null && headers[indx].getName().equals(userHeader))
        {
  	      props.put(Group.JCC_DB2_CLIENT_USER, headers[indx].getValue());
  	      logger.log((short) 6, null, mname, "found header: "+userHeader+props.get(Group.JCC_DB2_CLIENT_USER));
        }
        else if (workHeader != null && headers[indx].getName().equals(workHeader))
        {
  	      props.put(Group.JCC_DB2_CLIENT_WORKSTATION, headers[indx].getValue());
  	      logger.log((short) 6, null, mname, "found header: "+workHeader+props.get(Group.JCC_DB2_CLIENT_WORKSTATION));
        }
        else if (appInfoHeader != null && headers[indx].getName().equals(appInfoHeader))
        {
  	      props.put(Group.JCC_DB2_CLIENT_APPLICATION_INFO, headers[indx].getValue());
  	      logger.log((short) 6, null, mname, "found header: "+appInfoHeader+props.get(Group.JCC_DB2_CLIENT_APPLICATION_INFO));
        }
        else if (accountInfoHeader != null && headers[indx].getName().equals(accountInfoHeader))
        {
  	      props.put(Group.JCC_DB2_CLIENT_ACCOUNTING_INFO, headers[indx].getValue());
  	      logger.log((short) 6, null, mname, "found header: "+accountInfoHeader+props.get(Group.JCC_DB2_CLIENT_ACCOUNTING_INFO));
        }

      }
      // Must return null if no properties are addded
      if (props.isEmpty())
        props = null;
    }

    return(props);
  }

}
