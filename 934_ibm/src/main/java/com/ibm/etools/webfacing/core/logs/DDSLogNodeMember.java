package com.ibm.etools.webfacing.core.logs;

import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.comm.bridge.CommAliasManager;
import com.ibm.etools.webfacing.WFTrace;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class DDSLogNodeMember
{
  public static final String COPYRIGHT =
    "\u00a9 Copyright IBM Corp. 2001, 2008.  All Rights Reserved."; //$NON-NLS

  String heading = null;
  String timeStamp = null;
  String serverName = null;
  String libraryName = null;
  String fileName = null;
  String memberName = null;
  String preceedingEventData = null;
  String trailingEventData = null;
  Vector recordMessages = null;
  Vector memberMessages = null;
  Vector unknownMessages = null;

  private String filePath = null;
  private int hasConvErrors = 0;
  private int hasLoadErrors = 0;
  private DDSLogNodeElement xmlRoot = null;
  private int hasMemLoadMsg = 0;
  private int hasMemConvMsg = 0;
  private int numConversionErrors = 0;
  private int numLoadErrors = 0;

  DDSLogNodeMember()
  {
    recordMessages = new Vector(10, 10);
    memberMessages = new Vector(10, 10);
    unknownMessages = new Vector(10, 10);
  }

  /*
   *  Adds a message to every record whose rows contain the message's line
   *  number, or to this Member itself when no record contains it.
   *
   *  @param message - the message to add
   */
  void addMessage(DDSLogNodeMessage message)
  {
    int lineNumber = 0;
    boolean memberLevelError = true;
    StringTokenizer st =
      new StringTokenizer(message.preceedingErrorData);
    DDSLogNodeRecordMessages oneRecord = null;
    // skip the tokens in front of the line number
    st.nextToken();
    st.nextToken();
    st.nextToken();
    // The fourth whitespace token of preceedingErrorData must be an integer line number; fewer
    // tokens throw NoSuchElementException and a non-numeric token throws NumberFormatException,
    // neither caught here.
    lineNumber = new Integer(st.nextToken()).intValue();
    Enumeration en = recordMessages.elements();

    // find the records whose rows contain this message's line
    while (en.hasMoreElements())
    {
      oneRecord = (DDSLogNodeRecordMessages) en.nextElement();
      // A record with toRow -1 has no known end, so it matches every line at or after its fromRow;
      // one message can therefore land in several records, and each match bumps that record's
      // counts.
      if (oneRecord.getFromRow() <= lineNumber
        && (lineNumber <= oneRecord.getToRow() || oneRecord.getToRow()
          == -1))
      {
        memberLevelError = false;

        /* Check if the current message is equal to any of the
         		   already existing messages, if so, do not add 
         		   this message to the oneRecord
         	      */        
        boolean addMessage = true;
        try
        {
          // Only load and conversion messages are checked for duplicates; any other type is always
          // added to a matching record.
          if (message.getType().equals("conversion") || message.getType().equals("load"))
          {
        	  Vector v = oneRecord.getMessages();
        	  for (int i = 0; i < v.size(); i++)
        	  {
        	  	DDSLogNodeMessage tmpMessage = (DDSLogNodeMessage)v.elementAt(i);
        	  	// A duplicate is one with the same message ID and first-level help text, ignoring
        	  	// case, already held by this record; it is then neither added nor counted.
        	  	if (tmpMessage.getMessageID().equalsIgnoreCase(message.getMessageID())
        	  		&&
        	      tmpMessage.getFirstLevelHelp().equalsIgnoreCase(message.getFirstLevelHelp()))
        	  	{
        	  	  addMessage = false;
        	  	  break;	
        	  	}
        	  }
          }
        }
        catch (Throwable e)
        {
          WFTrace.logError(
            "WFLogMember.addMessage()", e);
        }

        if (addMessage) {
	        oneRecord.addMessage(message);
	        if (message.getType().equals("load")) {
	          oneRecord.setNumLoadErrors(oneRecord.getNumLoadErrors() + 1);
	          // The hasLoadErrors flag is a severity level: 2 for Error, Terminal or Severe, 1 for
	          // anything milder, 0 for none. It only rises, so a later milder message never lowers
	          // a 2 to 1.
	          if (message
	            .getSeverity()
	            .equals("Error")
	            || message.getSeverity().equals("Terminal")
	            || message.getSeverity().equals("Severe")) {
	            hasLoadErrors = 2;
	            oneRecord.setHasLoadErrors(2);
	          } else {
	            if (hasLoadErrors != 2) {
	              hasLoadErrors = 1;
	            }
	            if (oneRecord.getHasLoadErrors() != 2) {
	              oneRecord.setHasLoadErrors(1);
	            }
	          }
	        } else if (message.getType().equals("conversion")) {
	          oneRecord.setNumConversionErrors(oneRecord.getNumConversionErrors() + 1);
	          if (message
	            .getSeverity()
	            .equals("Error")
	            || message.getSeverity().equals("Terminal")
	            || message.getSeverity().equals("Severe")) {
	            hasConvErrors = 2;
	            oneRecord.setHasConvErrors(2);
	          } else {
	            if (hasConvErrors != 2) {
	              hasConvErrors = 1;
	            }
	            if (oneRecord.getHasConvErrors() != 2) {
	              oneRecord.setHasConvErrors(1);
	            }
	          }
	        }
        } //END addMessage
      }
    } // while
    // Only messages that matched no record count at member level; a message that matched any
    // record never reaches memberMessages or the member totals numLoadErrors and
    // numConversionErrors.
    if (memberLevelError)
    {
      // if the message preceeding information does not point to any of the records	
      memberMessages.add(message);
      if (message.getType().equals("load"))
      {
        hasMemLoadMsg = 1;
        numLoadErrors++;
        if (message
          .getSeverity()
          .equals("Error")
          || message.getSeverity().equals("Terminal")
          || message.getSeverity().equals("Severe"))
          hasLoadErrors = 2;
        else if (hasLoadErrors != 2)
          hasLoadErrors = 1;
      }
      else if (message.getType().equals("conversion"))
      {
        hasMemConvMsg = 1;
        numConversionErrors++;
        if (message
          .getSeverity()
          .equals("Error")
          || message.getSeverity().equals("Terminal")
          || message.getSeverity().equals("Severe"))
          hasConvErrors = 2;
        else if (hasConvErrors != 2)
          hasConvErrors = 1;
      }
    }
  }

  /*
   *  This method is called once the Member has been created and we are
   *  filling up its RecordMessage components
   *
   * @param name - name of the record; fromRow -the row in the
   *					DDS file at which this record begins.
   * @return DDSLogNodeRecordMessages -the created RecordMessages object
   */
  DDSLogNodeRecordMessages addRecord(String name, int fromRow)
  {
    // Records added here carry no toRow until one is set elsewhere; until then addMessage sees
    // getToRow() as given by DDSLogNodeRecordMessages.
    DDSLogNodeRecordMessages recordMessage =
      new DDSLogNodeRecordMessages(name, fromRow);
    recordMessages.add(recordMessage);
    recordMessage.setLoadTimeStamp(timeStamp);
    return recordMessage;
  }

  /*
   *  This method is called when the XML structure has to be created for the
   *  this DDSLogNodeMember object. This method has to travers the DDSLogNodeMember
   *  and its children to create the corresponding nodes
   *
   */
  void createXMLStructure()
  {
    DDSLogNodeRecordMessages record = null;
    DDSLogNodeAttribute[] attributes = new DDSLogNodeAttribute[5];
    DDSLogNodeElement xmlElement = null;
    DDSLogNodeElement xmlElementLoad = null;
    DDSLogNodeElement xmlElementConv = null;
    DDSLogNodeElement timeStampChildLoad = null;
    DDSLogNodeElement timeStampChildConv = null;
    DDSLogNodeAttribute[] loadAttributes = new DDSLogNodeAttribute[1];
    DDSLogNodeAttribute[] convAttributes = new DDSLogNodeAttribute[1];
    Enumeration memberMessagesEnum = memberMessages.elements();
    DDSLogNodeMessage message = null;
    Enumeration en = recordMessages.elements();
    // First pass only tallies failed records for the generator-wide totals; a record fails when
    // either flag is 2. The static totals grow on every call, so calling this twice counts the
    // member twice.
    while (en.hasMoreElements())
    {
      record = (DDSLogNodeRecordMessages) en.nextElement();
      if (record.getHasLoadErrors() == 2
        || record.getHasConvErrors() == 2)
        DDSLogGenerator.numFailedRecords++;
    }
    // The enumeration is restarted because the first pass used it up; the second walk builds the
    // record elements after the member-level ones.
    en = recordMessages.elements();
    DDSLogGenerator.numRecords += recordMessages.size();
    // Requires setXmlRoot to have been called first; otherwise xmlRoot is null and this throws.
    xmlElementLoad = xmlRoot.addChild();
    loadAttributes[0] = new DDSLogNodeAttribute();
    loadAttributes[0].name = "numLoadErrors";
    loadAttributes[0].value = new Integer(numLoadErrors).toString();
    xmlElementLoad.setElement("Load", loadAttributes, null);
    timeStampChildLoad = xmlElementLoad.addChild();
    timeStampChildLoad.setElement(
      "TimeStamp",
      null,
      timeStamp);

    xmlElementConv = xmlRoot.addChild();
    convAttributes[0] = new DDSLogNodeAttribute();
    convAttributes[0].name = "numConvErrors";
    convAttributes[0].value =
      new Integer(numConversionErrors).toString();
    xmlElementConv.setElement("Conversion", convAttributes, null);
    timeStampChildConv = xmlElementConv.addChild();
    timeStampChildConv.setElement(
      "TimeStamp",
      null,
      timeStamp);
    while (memberMessagesEnum.hasMoreElements())
    {
      message =
        (DDSLogNodeMessage) memberMessagesEnum.nextElement();
      if (message.getType().equals("load"))
      {
        message.setXmlRoot(xmlElementLoad);
        if (message.getSeverity().equals("Terminal"))
          DDSLogGenerator.numCompileTerminalMsgs++;
        else if (message.getSeverity().equals("Severe"))
          DDSLogGenerator.numCompileSevereMsgs++;
        else if (message.getSeverity().equals("Error"))
          DDSLogGenerator.numCompileErrorMsgs++;
        else if (message.getSeverity().equals("Warning"))
          DDSLogGenerator.numCompileWarnMsgs++;
        else if (message.getSeverity().equals("Informational"))
          DDSLogGenerator.numCompileSevereMsgs++;
      }
      else if (message.getType().equals("conversion"))
      {
        message.setXmlRoot(xmlElementConv);
        if (message.getSeverity().equals("Terminal"))
          DDSLogGenerator.numConvertTerminalMsgs++;
        else if (message.getSeverity().equals("Severe"))
          DDSLogGenerator.numConvertSevereMsgs++;
        else if (message.getSeverity().equals("Error"))
          DDSLogGenerator.numConvertErrorMsgs++;
        else if (message.getSeverity().equals("Warning"))
          DDSLogGenerator.numConvertWarnMsgs++;
        else if (message.getSeverity().equals("Informational"))
          DDSLogGenerator.numConvertInfoMsgs++;
      }
      message.createXMLStructure();
    }

    attributes[0] = new DDSLogNodeAttribute();
    attributes[1] = new DDSLogNodeAttribute();
    attributes[2] = new DDSLogNodeAttribute();
    attributes[3] = new DDSLogNodeAttribute();
    attributes[4] = new DDSLogNodeAttribute();
    attributes[0].name = "memberName";
    attributes[0].value = memberName;
    attributes[1].name = "hasLoadErrors";
    attributes[1].value = new Integer(hasLoadErrors).toString();
    attributes[2].name = "hasConvErrors";
    attributes[2].value = new Integer(hasConvErrors).toString();
    attributes[3].name = "hasMemLoadMsg";
    attributes[3].value = new Integer(hasMemLoadMsg).toString();
    attributes[4].name = "hasMemConvMsg";
    attributes[4].value = new Integer(hasMemConvMsg).toString();
    // The Member element is named and given attributes only after its Load and Conversion children
    // exist, since the counts and flags are final by now.
    xmlRoot.setElement("Member", attributes, null);
    xmlElement = xmlRoot.addChild();
    xmlElement.setElement("TimeStamp", null, timeStamp);

    while (en.hasMoreElements())
    {
      record = (DDSLogNodeRecordMessages) en.nextElement();
      xmlElement = xmlRoot.addChild();
      record.setXmlRoot(xmlElement);
      record.createXMLStructure();
    }
  }

  /**
   * Returns the fileName.
   * @return String
   */
  public String getFileName()
  {
    return fileName;
  }

  /**
   * Returns the filePath.
   * @return String
   */
  public String getFilePath()
  {
    return filePath;
  }

  /**
   * Returns the hasConvErrors.
   * @return int
   */
  public int getHasConvErrors()
  {
    return hasConvErrors;
  }

  /**
   * Returns the hasLoadErrors.
   * @return int
   */
  public int getHasLoadErrors()
  {
    return hasLoadErrors;
  }

  /**
   * Returns the hasMemConvMsg.
   * @return int
   */
  public int getHasMemConvMsg()
  {
    return hasMemConvMsg;
  }

  /**
   * Returns the hasMemLoadMsg.
   * @return int
   */
  public int getHasMemLoadMsg()
  {
    return hasMemLoadMsg;
  }

  /**
   * Returns the heading.
   * @return String
   */
  public String getHeading()
  {
    return heading;
  }

  /**
   * Returns the libraryName.
   * @return String
   */
  public String getLibraryName()
  {
    return libraryName;
  }

  /**
   * Returns the memberMessages.
   * @return Vector
   */
  public Vector getMemberMessages()
  {
    return memberMessages;
  }

  /**
   * Returns the memberName.
   * @return String
   */
  public String getMemberName()
  {
    return memberName;
  }

  /**
   * Returns the numConversionErrors.
   * @return int
   */
  public int getNumConversionErrors()
  {
    return numConversionErrors;
  }

  /**
   * Returns the numLoadErrors.
   * @return int
   */
  public int getNumLoadErrors()
  {
    return numLoadErrors;
  }

  /**
   * Returns the preceedingEventData.
   * @return String
   */
  public String getPreceedingEventData()
  {
    return preceedingEventData;
  }

  /**
   * Returns the recordMessages.
   * @return Vector
   */
  public Vector getRecordMessages()
  {
    return recordMessages;
  }

  /**
   * Returns the serverName.
   * @return String
   */
  public String getServerName()
  {
    return serverName;
  }

  /**
   * Returns the timeStamp.
   * @return String
   */
  public String getTimeStamp()
  {
    return timeStamp;
  }

  /**
   * Returns the trailingEventData.
   * @return String
   */
  public String getTrailingEventData()
  {
    return trailingEventData;
  }

  /**
   * Returns the unknownMessages.
   * @return Vector
   */
  public Vector getUnknownMessages()
  {
    return unknownMessages;
  }

  /**
   * Returns the true if the filepath supplied matches with the filepath of this member.
   * @param path
   * @return boolean
   */
  public boolean isEqualToFilePath(String path)
  {
    // Throws NullPointerException if parsePathName has not set filePath yet.
    if (filePath.equals(path))
      return true;
    else
      return false;
  }

  /**
   * Extracts information from the FILEID record.
   * @param FILEIDRecord -record in the DDS Source that contains the vital information.
   *The format of this record has to be understood and known at the time of development.
   *Presence of all the information can never be guaranted.  
   */
  void parseFILEID(String FILEIDRecord)
  {
    StringTokenizer st = new StringTokenizer(FILEIDRecord);
    st.nextToken(); // FILEID
    // Joins the four tokens after FILEID, separated by single spaces; a record with fewer than six
    // tokens throws NoSuchElementException.
    preceedingEventData =
      (new StringBuffer(String.valueOf(st.nextToken())))
        .append(" ")
        .append(st.nextToken())
        .append(" ")
        .append(st.nextToken())
        .append(" ")
        .append(st.nextToken())
        .toString();
    st.nextToken();
    // the time stamp is the 14 characters ending 2 before the end of the record
    timeStamp =
      FILEIDRecord.substring(
        FILEIDRecord.length() - 16,
        FILEIDRecord.length() - 2);
    // The last 16 characters, that is the raw time stamp plus the two closing characters.
    trailingEventData =
      FILEIDRecord.substring(FILEIDRecord.length() - 16);
    timeStamp =
      (new StringBuffer(String.valueOf(timeStamp.substring(0, 4))))
        .append("-")
        .append(timeStamp.substring(4, 6))
        .append("-")
        .append(timeStamp.substring(6, 8))
        .append("-")
        .append(timeStamp.substring(8, 10))
        .append(":")
        .append(timeStamp.substring(10, 12))
        .append(":")
        .append(timeStamp.substring(12, 14))
        .toString();
  }

  /**
   * Extracts the information out of the path supplied.
   * @param path -full absolute path. 
   */
  void parsePathName(String path)
  {
    String fullMemberPath = path;
    int rightAngled = fullMemberPath.indexOf(">");
    int slash = fullMemberPath.indexOf("/");
    int leftParanthesis = fullMemberPath.indexOf("(");

    // Expects the form <alias>LIB/FILE(MEMBER); the alias starts after the first character and
    // ends before the first '>'. If '>', '/', '(' or ')' is missing or out of order, substring
    // throws.
    String serverAliasName = fullMemberPath.substring(1, rightAngled);
    // An alias with no known connection gives an empty name, so serverName becomes "<>".
    setServerName(getConnName(serverAliasName));
    // serverName holds the connection name, not the CommAlias name (serverAliasName)

    libraryName =
      fullMemberPath.substring(rightAngled + 1, slash);

    fileName =
      fullMemberPath.substring(slash + 1, leftParanthesis);

    // The path is the bracketed server name, then library/file with no separator after the '>',
    // for example <conn>LIB/FILE; isEqualToFilePath compares against this exact form.
    filePath = (new StringBuffer(String.valueOf(serverName)))
      .append(libraryName).append("/").append(fileName).toString();

    memberName =
      fullMemberPath.substring(
        leftParanthesis + 1,
        fullMemberPath.indexOf(")"));

  }

  /**
   * This method is used to test the Member's data 
   */
  void printMember()
  {
    System.out.println(new StringBuffer(String.valueOf(serverName))
        .append(" ").append(libraryName).append(" ")
        .append(fileName).append(" ").append(memberName).append(":")
        .toString());
    System.out.println(timeStamp);
    Enumeration en = recordMessages.elements();
    while (en.hasMoreElements())
    {
      ((DDSLogNodeRecordMessages) en
        .nextElement()).printRecordMessages();
    }
  }

  /**
   * Sets the fileName.
   * @param newFileName The fileName to set
   */
  public void setFileName(String newFileName)
  {
    fileName = newFileName;
  }

  /**
   * Sets the filePath.
   * @param newFilePath The filePath to set
   */
  public void setFilePath(String newFilePath)
  {
    filePath = newFilePath;
  }

  /**
   * Sets the hasConvErrors.
   * @param newHasConvErrors The hasConvErrors to set
   */
  public void setHasConvErrors(int newHasConvErrors)
  {
    hasConvErrors = newHasConvErrors;
  }

  /**
   * Sets the hasLoadErrors.
   * @param newHasLoadErrors The hasLoadErrors to set
   */
  public void setHasLoadErrors(int newHasLoadErrors)
  {
    hasLoadErrors = newHasLoadErrors;
  }

  /**
   * Sets the hasMemConvMsg.
   * @param newHasMemConvMsg The hasMemConvMsg to set
   */
  public void setHasMemConvMsg(int newHasMemConvMsg)
  {
    hasMemConvMsg = newHasMemConvMsg;
  }

  /**
   * Sets the hasMemLoadMsg.
   * @param newHasMemLoadMsg The hasMemLoadMsg to set
   */
  public void setHasMemLoadMsg(int newHasMemLoadMsg)
  {
    hasMemLoadMsg = newHasMemLoadMsg;
  }

  /**
   * Sets the heading.
   * @param newHeading The heading to set
   */
  public void setHeading(String newHeading)
  {
    heading = newHeading;
  }

  /**
   * Sets the libraryName.
   * @param newLibraryName The libraryName to set
   */
  public void setLibraryName(String newLibraryName)
  {
    libraryName = newLibraryName;
  }

  /**
   * Sets the memberMessages.
   * @param newMemberMessages The memberMessages to set
   */
  public void setMemberMessages(Vector newMemberMessages)
  {
    memberMessages = newMemberMessages;
  }

  /**
   * Sets the memberName.
   * @param newMemberName The memberName to set
   */
  public void setMemberName(String newMemberName)
  {
    memberName = newMemberName;
  }

  /**
   * Sets the numConversionErrors.
   * @param newNumConversionErrors The numConversionErrors to set
   */
  public void setNumConversionErrors(int newNumConversionErrors)
  {
    numConversionErrors = newNumConversionErrors;
  }

  /**
   * Sets the numLoadErrors.
   * @param newNumLoadErrors The numLoadErrors to set
   */
  public void setNumLoadErrors(int newNumLoadErrors)
  {
    numLoadErrors = newNumLoadErrors;
  }

  /**
   * Sets the preceedingEventData.
   * @param newPreceedingEventData The preceedingEventData to set
   */
  public void setPreceedingEventData(String newPreceedingEventData)
  {
    preceedingEventData = newPreceedingEventData;
  }

  /**
   * Sets the record as converted.
   * @param recordName -name of the record which is to be converted.
   */
  void setRecordConverted(String recordName)
  {
    DDSLogNodeRecordMessages rm = null;
    Enumeration en = recordMessages.elements();
    while (en.hasMoreElements())
    {
      rm = (DDSLogNodeRecordMessages) en.nextElement();
      // Marks every record with that name, not just the first, as converted.
      if (rm.getRecordName().equals(recordName))
        rm.setConversion(1);
    }
  }

  /**
   * Sets the recordMessages.
   * @param newRecordMessages The recordMessages to set
   */
  public void setRecordMessages(Vector newRecordMessages)
  {
    recordMessages = newRecordMessages;
  }

  /**
   * Sets the serverName to the connection name wrapped in angle brackets.
   * @param connName The connection name
   */
  public void setServerName(String connName)
  {
    // The name is always wrapped, so a getServerName result already has angle brackets and must
    // not be passed back in.
    serverName = (new StringBuffer("<")).append(connName).append(">").toString();
  }

  /**
   * Gets the connection name for the given server alias name.
   * @param serverAliasName -connection alias name
   */
  public String getConnName(String serverAliasName)
  {
	  String connName = "";
	  // A null result leaves the name empty instead of failing.
	  IBMiConnection conn = CommAliasManager.getConnection(serverAliasName);
	  if (conn != null)
	  {
		  connName = conn.getConnectionName();
	  }
	  return connName;
  }

  
  /**
   * Sets the timeStamp.
   * @param newTimeStamp The timeStamp to set
   */
  public void setTimeStamp(String newTimeStamp)
  {
    timeStamp = newTimeStamp;
  }

  /**
   * Sets the trailingEventData.
   * @param newTrailingEventData The trailingEventData to set
   */
  public void setTrailingEventData(String newTrailingEventData)
  {
    trailingEventData = newTrailingEventData;
  }

  /**
   * Sets the unknownMessages.
   * @param newUnknownMessages The unknownMessages to set
   */
  public void setUnknownMessages(Vector newUnknownMessages)
  {
    unknownMessages = newUnknownMessages;
  }

  /**
   * Sets the xmlRoot.
   * @param newXmlRoot The xmlRoot to set
   */
  public void setXmlRoot(DDSLogNodeElement newXmlRoot)
  {
    xmlRoot = newXmlRoot;
  }

  /*
   * This method adds a recordMessage object for the given record node and
   * fills it with the Error messages of its Load and Conversion children.
   *
   * @param recordNode - the record node to convert.
   */
  void addRecord(Node recordNode)
  {
    NodeList recordChildren = null; // Load and Conversion groups
    NodeList groupChildren = null; // messages of one group
    NamedNodeMap childAttributes = null;

    NamedNodeMap recordAttributes = recordNode.getAttributes();
    // The recordName, isConverted, hasLoadErrors and hasConvErrors attributes must all be present
    // and, apart from recordName, integer; a missing one throws NullPointerException and a bad
    // number throws NumberFormatException.
    String name =
      recordAttributes.getNamedItem("recordName").getNodeValue().trim();

    // A toRow of -1 makes addMessage match this record for every line from its fromRow on.
    DDSLogNodeRecordMessages recordMsg =
      new DDSLogNodeRecordMessages(name, -1);
    Node child = null;
    Node groupChild = null;
    recordMessages.add(recordMsg);
    recordMsg.setLoadTimeStamp(timeStamp);
    recordMsg.setConversion(
      Integer
        .parseInt(
          recordAttributes
            .getNamedItem("isConverted")
            .getNodeValue()
            .trim()));
    recordMsg.setHasLoadErrors(
      Integer
        .parseInt(
          recordAttributes
            .getNamedItem("hasLoadErrors")
            .getNodeValue()
            .trim()));

    recordMsg.setHasConvErrors(
      Integer
        .parseInt(
          recordAttributes
            .getNamedItem("hasConvErrors")
            .getNodeValue()
            .trim()));

    recordChildren = recordNode.getChildNodes();
    for (int i = 0; i < recordChildren.getLength(); i++)
    {
      child = recordChildren.item(i);
      // Text and other non-element children return null here, which is fine because only Load and
      // Conversion elements read the attributes.
      childAttributes = child.getAttributes();

      if (child.getNodeName().equals("Load"))
      {
        recordMsg.setNumLoadErrors(
          Integer.parseInt(
            childAttributes.getNamedItem("numLoadErrors").getNodeValue()
              .trim()));
        groupChildren = child.getChildNodes();
        for (int j = 0; j < groupChildren.getLength(); j++)
        {
          groupChild = groupChildren.item(j);
          // Only Error children are copied, while the count comes from the stored attribute, so
          // the count can exceed the messages copied.
          if (groupChild.getNodeName().equals("Error"))
          {
            recordMsg.addMessage(groupChild);
          }

        }

      }
      else if (child.getNodeName().equals("Conversion"))
      {
        recordMsg.setNumConversionErrors(
          Integer.parseInt(
            childAttributes.getNamedItem("numConvErrors").getNodeValue()
              .trim()));

        groupChildren = child.getChildNodes();
        for (int k = 0; k < groupChildren.getLength(); k++)
        {
          groupChild = groupChildren.item(k);
          if (groupChild.getNodeName().equals("Error"))
          {
            recordMsg.addMessage(groupChild);
          }

        }

      }

    }
  }

}
