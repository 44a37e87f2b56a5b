/*
 * Groups the log messages for one record and writes them as XML. Messages arrive either as built
 * objects or as DOM message elements, which addMessage(Node) converts. createXMLStructure turns
 * the root set by setXmlRoot into a Record element with Load and Conversion children. It places
 * each message's Error element under one of them by the message's type. setXmlRoot must therefore
 * be called before createXMLStructure.
 */
package com.ibm.etools.webfacing.core.logs;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class DDSLogNodeRecordMessages
{
  String recordName;
  /**
   * Stays -1 until a constructor or setter supplies a row.
   */
  int fromRow = -1;
  int toRow = -1;
  /**
   * Messages in arrival order; starts with capacity 10 and grows by 10.
   */
  Vector messages = null;
  private int conversion = 0; // 0 => not converted; 1 => Converted
  int numLoadErrors = 0;
  int numConversionErrors = 0;
  private int hasConvErrors = 0; //0 = no conversion errors
  private int hasLoadErrors = 0; //0 = no load errors
  /**
   * Shown as the Load timestamp, and as the Conversion timestamp when the record is converted.
   */
  private String loadTimeStamp = null;
  private DDSLogNodeElement xmlRoot = null;

  DDSLogNodeRecordMessages()
  {
    messages = new Vector(10, 10);
  }

  DDSLogNodeRecordMessages(String name, int fromRow)
  {
    messages = new Vector(10, 10);
    recordName = name;
    this.fromRow = fromRow;
  }

  void addMessage(DDSLogNodeMessage message)
  {
    messages.add(message);
  }

  /**
   * Rewrites xmlRoot itself as the Record element instead of adding a child. The four flags become
   * decimal strings, so with conversion 0 the result has isConverted "0". Load and Conversion each
   * get an error-count attribute and a TimeStamp child.
   */
  void createXMLStructure()
  {
    Enumeration en = messages.elements();
    DDSLogNodeMessage message = null;

    DDSLogNodeAttribute[] attributes = new DDSLogNodeAttribute[4];
    DDSLogNodeAttribute[] attribLoad = new DDSLogNodeAttribute[1];
    DDSLogNodeAttribute[] attribConv = new DDSLogNodeAttribute[1];

    DDSLogNodeElement xmlElementLoad = null;
    DDSLogNodeElement timeStampChildLoad = null;
    DDSLogNodeElement xmlElementConv = null;
    DDSLogNodeElement timeStampChildConv = null;

    attributes[0] = new DDSLogNodeAttribute();
    attributes[0].name = "recordName";
    attributes[0].value = recordName;

    attributes[1] = new DDSLogNodeAttribute();
    attributes[1].name = "isConverted";
    attributes[1].value = new Integer(this.conversion).toString();

    attributes[2] = new DDSLogNodeAttribute();
    attributes[2].name = "hasLoadErrors";
    attributes[2].value = new Integer(this.hasLoadErrors).toString();

    attributes[3] = new DDSLogNodeAttribute();
    attributes[3].name = "hasConvErrors";
    attributes[3].value = new Integer(this.hasConvErrors).toString();

    xmlRoot.setElement("Record", attributes, null);

    attribLoad[0] = new DDSLogNodeAttribute();
    attribLoad[0].name = "numLoadErrors";
    attribLoad[0].value = new Integer(this.numLoadErrors).toString();

    xmlElementLoad = xmlRoot.addChild();
    xmlElementLoad.setElement("Load", attribLoad, null);

    timeStampChildLoad = xmlElementLoad.addChild();
    timeStampChildLoad.setElement("TimeStamp", null, this.loadTimeStamp);

    attribConv[0] = new DDSLogNodeAttribute();
    attribConv[0].name = "numConvErrors";
    attribConv[0].value = new Integer(this.numConversionErrors).toString();

    xmlElementConv = xmlRoot.addChild();
    xmlElementConv.setElement("Conversion", attribConv, null);

    timeStampChildConv = xmlElementConv.addChild();
    // Only a conversion value of exactly 1 shows the stored timestamp; any other value shows
    // "Never Converted".
    if (this.conversion == 1)
      timeStampChildConv.setElement(
        "TimeStamp",
        null,
        this.loadTimeStamp);
    else
      timeStampChildConv.setElement(
        "TimeStamp",
        null,
        "Never Converted");

    // Each message needs a non-null type, or getType().equals throws. A type other than "load" or
    // "conversion" keeps whatever root the message already had.
    while (en.hasMoreElements())
    {
      message = (DDSLogNodeMessage) en.nextElement();
      if (message.getType().equals("load"))
        message.setXmlRoot(xmlElementLoad);
      else if (message.getType().equals("conversion"))
        message.setXmlRoot(xmlElementConv);
      // Runs after the root is set so each Error element lands under the matching Load or
      // Conversion node.
      message.createXMLStructure();
    }

  }

  int getFromRow()
  {
    return fromRow;
  }

  public int getHasConvErrors()
  {
    return hasConvErrors;
  }

  public int getHasLoadErrors()
  {
    return hasLoadErrors;
  }

  public String getLoadTimeStamp()
  {
    return loadTimeStamp;
  }

  Vector getMessages()
  {
    return messages;
  }

  int getNumConversionErrors()
  {
    return numConversionErrors;
  }

  int getNumLoadErrors()
  {
    return numLoadErrors;
  }

  String getRecordName()
  {
    return recordName;
  }

  int getToRow()
  {
    return toRow;
  }

  int isConversion()
  {
    return conversion;
  }

  /**
   * Calls printMessage on each message in order; its body in DDSLogNodeMessage is empty.
   */
  void printRecordMessages()
  {
    Enumeration en = messages.elements();
    DDSLogNodeMessage message = null;
    while (en.hasMoreElements())
    {
      message = (DDSLogNodeMessage) en.nextElement();
      message.printMessage();
    }
  }

  void setConversion(int newConversion)
  {
    conversion = newConversion;
  }

  void setFromRow(int newFromRow)
  {
    fromRow = newFromRow;
  }

  public void setHasConvErrors(int newHasConvErrors)
  {
    hasConvErrors = newHasConvErrors;
  }

  public void setHasLoadErrors(int newHasLoadErrors)
  {
    hasLoadErrors = newHasLoadErrors;
  }

  public void setLoadTimeStamp(String newLoadTimeStamp)
  {
    loadTimeStamp = newLoadTimeStamp;
  }

  void setMessages(Vector newMessages)
  {
    messages = newMessages;
  }

  void setNumConversionErrors(int newNumConversionErrors)
  {
    numConversionErrors = newNumConversionErrors;
  }

  void setNumLoadErrors(int newNumLoadErrors)
  {
    numLoadErrors = newNumLoadErrors;
  }

  void setRecordName(String newRecordName)
  {
    recordName = newRecordName;
  }

  void setToRow(int newToRow)
  {
    toRow = newToRow;
  }

  public void setXmlRoot(DDSLogNodeElement newXmlRoot)
  {
    xmlRoot = newXmlRoot;
  }

  /**
   * Builds a new message from a DOM message element, the same way
   * DDSLogNodeMessage.createMessage(Node) does. Unlike that method, it does not trim the
   * MessageID, FirstLvlTxt and Severity text. It also sets the second-level help URL from the href
   * attribute of the Link child.
   */
  void addMessage(Node messageNode)
  {
    NodeList childNodes = null;
    NodeList children = null;
    NamedNodeMap attributes = null;
    NamedNodeMap messageAttributes = messageNode.getAttributes();
    Node child = null;
    Node childNode = null;
    Node parent = null;

    DDSLogNodeMessage logMessage = new DDSLogNodeMessage();
    if (messageAttributes != null)
    {
      Node node = messageAttributes.getNamedItem("errorLine");
      if (node != null)
        logMessage.setErrorLine(node.getNodeValue().trim());
    }
    parent = messageNode.getParentNode();
    if (parent.getNodeName().equals("Load"))
    {
      logMessage.setType("load");
    }
    else if (parent.getNodeName().equals("Conversion"))
    {
      logMessage.setType("conversion");
    }

    childNodes = messageNode.getChildNodes();
    for (int i = 0; i < childNodes.getLength(); i++)
    {
      childNode = childNodes.item(i);
      if (childNode.getNodeName().equals("MessageID"))
      {
        logMessage.setMessageID(childNode.getFirstChild().getNodeValue());
      }
      else if (childNode.getNodeName().equals("FirstLvlTxt"))
      {
        logMessage.setFirstLevelHelp(
          childNode.getFirstChild().getNodeValue());
      }
      else if (childNode.getNodeName().equals("SecondLvlTxt"))
      {
        children = childNode.getChildNodes();
        // Expects a Link child carrying an href attribute; if none is named Link, the last child
        // examined supplies the attributes.
        for (int j = 0; j < children.getLength(); j++)
        {
          child = children.item(j);
          if (child.getNodeName().equals("Link"))
            break;
        }
        attributes = child.getAttributes();
        logMessage.setSecondLevelHelpURL(
          attributes.getNamedItem("href").getNodeValue());
      }
      else if (childNode.getNodeName().equals("Severity"))
      {
        logMessage.setSeverity(childNode.getFirstChild().getNodeValue());
      }
    }
    // Appended at the end so createXMLStructure emits messages in the order they were added.
    this.messages.add(logMessage);
  }
}
