/*
 * Holds one diagnostic message from a DDS log and writes it out as XML nodes. parseERROR fills the
 * fields from a whitespace-separated ERROR record, and createMessage(Node) fills them from a DOM
 * message element instead. setSecondLevelHelpURL looks the message ID up in a help index file
 * chosen by its three-letter prefix. Each index file's characters are cached in a static buffer
 * shared by every instance. createXMLStructure needs setXmlRoot to have been called, and a
 * non-null severity, before it appends an Error element under that root.
 */
package com.ibm.etools.webfacing.core.logs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class DDSLogNodeMessage
{
  private static final String copyRight = new String("(C) Copyright Example Software Ltd 1999-2003 all rights reserved");
  String preceedingErrorData;
  String messageID;
  String severity;
  String middleEventData;
  String firstLevelHelp;
  String linkToSecondLevelHelp;
  String type;
  
  /**
   * Prefixes tried in order by setSecondLevelHelpURL; each one selects its own index file and
   * static buffer.
   */
  String[] messagePrefixes =
    {
      "DDS",
      "DDX",
      "DSU" };
  /**
   * Message IDs for which parseERROR stops after reading the ID and returns false.
   */
  String[] excludedMessages = { "DDS7865" };
  static String HELP_SYSTEM_HOME = "http://localhost:49213/cgi-bin/vahwebx.exe/vahelp/va400/Extract/0/";
  static String WDT_HOME = null;
  static String DDS_IDM_FILE = "evfdds40.idm";
  static String DDX_IDM_FILE = "evfwf01.idm";
  static String DSU_IDM_FILE = "evfdmsgs.idm";
  static String DDS_DUMMY_ID = "DDS0026";
  static String DDX_DUMMY_ID = "DDX0003";
  static String MEMBER_SEPARATOR = ":";
  static String RECORD_SEPARATOR = "::";
  /**
   * Static caches of the index files: the first lookup for a prefix fills one, and later lookups
   * from any instance reuse it without reading the file again.
   */
  static char[] ddsBuffer = null;
  static char[] ddxBuffer = null;
  private String errorLine;
  BufferedReader idmBufferedFileReader = null;
  File idmFile = null;
  FileReader idmFileReader = null;
  private DDSLogNodeElement xmlRoot = null;
  static char[] dsuBuffer = null;
  public static String END_OF_LINE = "\r\n";
  public static String END_OF_LINE_DELIM = "!!!EOL!!!";

  public DDSLogNodeMessage()
  {
	  preceedingErrorData = null;
	  messageID = null;
	  severity = null;
	  middleEventData = null;
	  // Starts as an empty string rather than null because parseERROR appends tokens to it; a null
	  // start would put the text "null" in front of the first token.
	  firstLevelHelp = "";
	  linkToSecondLevelHelp = null;
	  type = null;
	  
	  errorLine = null;
	  idmBufferedFileReader = null;
	  idmFile = null;
	  idmFileReader = null;
	  xmlRoot = null;

  }

  /**
   * Appends one Error element under xmlRoot, carrying the middle data, preceding data and error
   * line as attributes. It then adds MessageID, FirstLvlTxt and Severity children in that order. A
   * background child with the text "red" is added only when the severity is "Terminal".
   */
  void createXMLStructure()
  {
    DDSLogNodeElement xmlElementError = null;
    DDSLogNodeElement xmlMessage = null;
    DDSLogNodeElement xmlFirstLvlH = null;
    DDSLogNodeElement xmlSev = null;

    DDSLogNodeAttribute[] attributes = new DDSLogNodeAttribute[3];

    attributes[0] = new DDSLogNodeAttribute();
    attributes[1] = new DDSLogNodeAttribute();
    attributes[2] = new DDSLogNodeAttribute();

    attributes[0].name = "middleEventData";
    attributes[0].value = middleEventData;

    attributes[1].name = "preceedingEventData";
    attributes[1].value = preceedingErrorData;

    attributes[2].name = "errorLine";
    attributes[2].value = errorLine;

    xmlElementError = xmlRoot.addChild();
    xmlElementError.setElement("Error", attributes, null);

    xmlMessage = xmlElementError.addChild();
    xmlMessage.setElement("MessageID", null, messageID);

    xmlFirstLvlH = xmlElementError.addChild();
    xmlFirstLvlH.setElement("FirstLvlTxt", null, firstLevelHelp);

    xmlSev = xmlElementError.addChild();
    xmlSev.setElement("Severity", null, severity);
    // Throws NullPointerException if severity was never set, for example after parseERROR met an
    // unknown severity letter.
    if (severity.equals("Terminal"))
    {
      DDSLogNodeElement xmlChild;
      xmlChild = xmlElementError.addChild();
      xmlChild.setElement("background", null, "red");
    }
  }
  
  public String getSeverity()
  {
    return severity;
  }

  String getType()
  {
    return type;
  }

  void printMessage()
  {
  }

  /**
   * Requires the message ID to be set.
   */
  void setSecondLevelHelpURL()
  {
    String idmFileName;
    String line;
    String messagePrefix = null;

    StringTokenizer st = null;
    boolean prefixFound = false;

    // The loop ends after the first matching prefix; messageID must be at least three characters
    // or substring throws.
    for (int i = 0; i < messagePrefixes.length && !prefixFound; i++)
    {
      messagePrefix = messagePrefixes[i];
      if (messageID.substring(0, 3).equals(messagePrefix)
        && messagePrefix.equals("DSU"))
      {
        // The index path joins WDT_HOME and the file name with backslash separators.
        idmFileName = WDT_HOME + "\\help\\" + DSU_IDM_FILE;
        prefixFound = true;

        if (dsuBuffer == null)
        {
          try
          {
            idmFile = new File(idmFileName);
            idmFileReader = new FileReader(idmFile);
            idmBufferedFileReader = new BufferedReader(idmFileReader);

            // Reads at most 64000 characters in one call; any unfilled tail of the buffer stays as
            // zero characters and is tokenized with the rest.
            dsuBuffer = new char[64000];
            idmBufferedFileReader.read(dsuBuffer, 0, 64000);
            idmBufferedFileReader.close();
            idmFileReader.close();
          }
          catch (IOException e)
          {
          }
        }
        st = new StringTokenizer(new String(dsuBuffer), "\n");
        while (st.hasMoreElements())
        {
          line = (String) st.nextElement();
          // DSU index lines begin with the full message ID. For a 7-character ID on a 20-character
          // line, characters 8 through 18 are appended to the help base. This skips one separator
          // after the ID and drops the final character of the line.
          if (line.startsWith(messageID))
          {
            // Ignore the preceeding message ID
            linkToSecondLevelHelp =
              HELP_SYSTEM_HOME
                + line.substring(messageID.length() + 1, line.length() - 1);
            break;
          }
        }
      }
      if (messageID.substring(0, 3).equals(messagePrefix)
        && messagePrefix.equals("DDS"))
      {
        idmFileName = WDT_HOME + "\\help\\" + DDS_IDM_FILE;
        prefixFound = true;

        if (ddsBuffer == null)
        {
          try
          {
            idmFile = new File(idmFileName);
            idmFileReader = new FileReader(idmFile);
            idmBufferedFileReader = new BufferedReader(idmFileReader);

            ddsBuffer = new char[54000];
            idmBufferedFileReader.read(ddsBuffer, 0, 54000);
            idmBufferedFileReader.close();
            idmFileReader.close();
          }
          catch (IOException e)
          {
          }
        }
        String messageSuffix;
        st = new StringTokenizer(new String(ddsBuffer), "\n");
        while (st.hasMoreElements())
        {
          line = (String) st.nextElement();
          // DDS and DDX index lines begin only with the part after the prefix. For "DDS1234" the
          // suffix is "1234", so the link text starts at index 5 and again stops before the last
          // character.
          messageSuffix = messageID.substring(messagePrefix.length());
          if (line.startsWith(messageSuffix))
          {
            // Ignore the preceeding message ID
            linkToSecondLevelHelp =
              HELP_SYSTEM_HOME
                + line.substring(messageSuffix.length() + 1, line.length() - 1);
            break;
          }
        }
      }
      if (messageID.substring(0, 3).equals(messagePrefix)
        && messagePrefix.equals("DDX"))
      {
        idmFileName = WDT_HOME + "\\help\\" + DDX_IDM_FILE;
        prefixFound = true;

        if (ddxBuffer == null)
        {
          try
          {
            idmFile = new File(idmFileName);
            idmFileReader = new FileReader(idmFile);
            idmBufferedFileReader = new BufferedReader(idmFileReader);

            // The DDX cache is the smallest, reading at most 1200 characters.
            ddxBuffer = new char[1200];
            idmBufferedFileReader.read(ddxBuffer, 0, 1200);
            idmBufferedFileReader.close();
            idmFileReader.close();
          }
          catch (IOException e)
          {
          }
        }
        String messageSuffix;
        st = new StringTokenizer(new String(ddxBuffer), "\n");
        while (st.hasMoreElements())
        {
          line = (String) st.nextElement();
          messageSuffix = messageID.substring(messagePrefix.length());
          if (line.startsWith(messageSuffix))
          {
            // Ignore the preceeding message ID
            linkToSecondLevelHelp =
              HELP_SYSTEM_HOME
                + line.substring(messageSuffix.length() + 1, line.length() - 1);
            break;
          }
        }
      }
    }
  }

  public void setSeverity(String newSeverity)
  {
    severity = newSeverity;
  }

  void setType(String newType)
  {
    type = newType;
  }

  public void setXmlRoot(DDSLogNodeElement newXmlRoot)
  {
    xmlRoot = newXmlRoot;
  }

  public String getErrorLine()
  {
    return errorLine;
  }

  public String getFirstLevelHelp()
  {
    return firstLevelHelp;
  }

  public String getLinkToSecondLevelHelp()
  {
    return linkToSecondLevelHelp;
  }

  public String getMessageID()
  {
    return messageID;
  }

  public String getMiddleEventData()
  {
    return middleEventData;
  }

  public String getPreceedingErrorData()
  {
    return preceedingErrorData;
  }

  public void setErrorLine(String newErrorLine)
  {
    errorLine = newErrorLine;
  }

  public void setFirstLevelHelp(String newFirstLevelHelp)
  {
    firstLevelHelp = newFirstLevelHelp;
  }

  public void setLinkToSecondLevelHelp(String newLinkToSecondLevelHelp)
  {
    linkToSecondLevelHelp = newLinkToSecondLevelHelp;
  }

  public void setMessageID(String newMessageID)
  {
    messageID = newMessageID;
  }

  public void setMiddleEventData(String newMiddleEventData)
  {
    middleEventData = newMiddleEventData;
  }

  public void setPreceedingErrorData(String newPreceedingErrorData)
  {
    preceedingErrorData = newPreceedingErrorData;
  }

  void setSecondLevelHelpURL(String url)
  {
    linkToSecondLevelHelp = url;
  }

  /**
   * Always returns null; the Node overload fills this instance instead.
   */
  public DDSLogNodeMessage createMessage()
  {
    return null;
  }
  
  /**
   * Fills this message from a DOM message element. The errorLine attribute is trimmed. The type is
   * "load" or "conversion" from the parent element's name, and any other parent leaves it
   * unchanged. MessageID, FirstLvlTxt and Severity each take the trimmed text of their first
   * child, so each of those elements must have one.
   */
  public void createMessage(Node messageNode)
  {
    NodeList childNodes = null;
    NodeList children = null;
    NamedNodeMap attributes = messageNode.getAttributes();
    Node child = null;
    Node childNode = null;
    Node parent = null;

    if (attributes != null)
    {
      Node node = attributes.getNamedItem("errorLine");
      if (node != null)
      {
        this.setErrorLine(node.getNodeValue().trim());
      }
    }
    parent = messageNode.getParentNode();
    if (parent.getNodeName().equals("Load"))
    {
      this.setType("load");
    }
    else if (parent.getNodeName().equals("Conversion"))
    {
      this.setType("conversion");
    }

    childNodes = messageNode.getChildNodes();
    for (int i = 0; i < childNodes.getLength(); i++)
    {
      childNode = childNodes.item(i);
      if (childNode.getNodeName().equals("MessageID"))
      {
        this.setMessageID(childNode.getFirstChild().getNodeValue().trim());
      }
      else if (childNode.getNodeName().equals("FirstLvlTxt"))
      {
        this.setFirstLevelHelp(childNode.getFirstChild().getNodeValue().trim());
      }
      else if (childNode.getNodeName().equals("SecondLvlTxt"))
      {
        children = childNode.getChildNodes();
        // Stops at the first Link child; if none is named Link, child is left at the last node
        // examined.
        for (int j = 0; j < children.getLength(); j++)
        {
          child = children.item(j);
          if (child.getNodeName().equals("Link"))
            break;
        }
        attributes = child.getAttributes();
      }
      else if (childNode.getNodeName().equals("Severity"))
      {
        this.setSeverity(childNode.getFirstChild().getNodeValue().trim());
      }
    }
  }  
  
  /**
   * Tokens are split on whitespace. The first is skipped, tokens 2 to 9 are joined with spaces
   * into preceedingErrorData, and token 6 is also kept as errorLine. Token 10 is the message ID.
   * For a non-excluded ID, the first character of token 11 picks the severity, tokens 12 and 13
   * form middleEventData, and every later token is appended to firstLevelHelp with a trailing
   * space. Too few tokens cause NoSuchElementException.
   */
  boolean parseERROR(String ERRORRecord)
  {
    StringTokenizer st = new StringTokenizer(ERRORRecord);
    char severityCode;
    boolean validMessage = true;

    st.nextToken();

    preceedingErrorData = st.nextToken();
    preceedingErrorData = preceedingErrorData + " " + st.nextToken();
    preceedingErrorData = preceedingErrorData + " " + st.nextToken();
    preceedingErrorData = preceedingErrorData + " " + st.nextToken();
    errorLine = st.nextToken();
    preceedingErrorData = preceedingErrorData + " " + errorLine;
    preceedingErrorData = preceedingErrorData + " " + st.nextToken();
    preceedingErrorData = preceedingErrorData + " " + st.nextToken();
    preceedingErrorData = preceedingErrorData + " " + st.nextToken();

    messageID = st.nextToken();

    for (int i = 0; i < excludedMessages.length && validMessage; i++)
    {
      if (messageID.equals(excludedMessages[i]))
      {
        validMessage = false;
      }
    }
    if (validMessage)
    {

      // Only the first character counts, so "W" and "Warn" both map to "Warning"; an unlisted
      // letter leaves severity unchanged.
      severityCode = st.nextToken().charAt(0);
      switch (severityCode)
      {

      case 'W' :
        severity = "Warning";
        break;

      case 'S' :
        severity = "Severe";
        break;

      case 'T' :
        severity = "Terminal";
        break;

      case 'I' :
        severity = "Informational";
        break;

      case 'E' :
        severity = "Error";
        break;

      default :
      }

      middleEventData = st.nextToken() + " " + st.nextToken();
      while (st.hasMoreTokens())
        firstLevelHelp = firstLevelHelp + st.nextToken() + " ";
        
        
      if(this.messageID.equals("DDX0099"))
        replaceEndOfLine(this.firstLevelHelp);

      return validMessage;
    }
    else
    {
      return validMessage;
    }
  }
  
  // replace all occurrences of 'subOld' in 'msg' with 'subNew'
  public static String replace(String msg, String subOld, String subNew)
  {
  	StringBuffer temp = new StringBuffer();
  	int lastHit = 0; 
  	int newHit = 0; 
  	newHit = msg.indexOf(subOld,lastHit);
  	while(newHit != -1) {
      if(newHit >= 0)
  		temp.append(msg.substring(lastHit,newHit));
      
      temp.append(subNew);
      newHit += subOld.length(); 
      lastHit = newHit;
      newHit = msg.indexOf(subOld,lastHit); 
  	} 
  	if(lastHit >=0)
  	{
      temp.append(msg.substring(lastHit)); 
  	}
  	
  	return temp.toString(); 
  }
  

  public static void replaceEndOfLine(String msg)
  {
  	msg = replace(msg, END_OF_LINE, END_OF_LINE_DELIM);
  }  
}
