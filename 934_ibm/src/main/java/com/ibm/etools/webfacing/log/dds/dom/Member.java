/*
 * Bean for one Member entry under a File. It has a TimeStamp child, single Load and Conversion
 * children, a repeated list of Record children, and string attributes for the member name and four
 * flag values. The Record list grows through addRecord and is read and changed by index. File
 * matches memberName case-insensitively when it looks up or removes a Member.
 */
package com.ibm.etools.webfacing.log.dds.dom;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class Member extends ComplexType
{

  public final static String COPYRIGHT = 
    "(c) Copyright IBM Corporation 2005.";

  public void setTimeStamp(String TimeStamp)
  {
    setElementValue("TimeStamp", TimeStamp);
  }

  public String getTimeStamp()
  {
    return (String) getElementValue(
          "TimeStamp"
          );
  }

  public boolean removeTimeStamp()
  {
    return removeElement("TimeStamp");
  }

  public void setLoad(Load Load)
  {
    setElementValue("Load", Load);
  }

  public Load getLoad()
  {
    // Unlike the string getters, this passes a second name argument, and the result is cast to the
    // Load bean type.
    return (Load) getElementValue(
          "Load", "Load"
          );
  }

  public boolean removeLoad()
  {
    return removeElement("Load");
  }

  public void setConversion(Conversion Conversion)
  {
    setElementValue("Conversion", Conversion);
  }

  public Conversion getConversion()
  {
    return (Conversion) getElementValue(
          "Conversion", "Conversion"
          );
  }

  public boolean removeConversion()
  {
    return removeElement("Conversion");
  }

  public void addRecord(Record Record)
  {
    // New records go at index getRecordCount(), so the list keeps insertion order.
    setElementValue(sizeOfElement("Record"), "Record", Record);
  }

  public void setRecord(int index, Record Record)
  {
    setElementValue(index, "Record", Record);
  }

  public Record getRecord(int index)
  {
    return (Record) getElementValue(
          "Record", "Record", index
          );
  }

  public int getRecordCount()
  {
    return sizeOfElement("Record");
  }

  public boolean removeRecord(int index)
  {
    return removeElement(index, "Record");
  }

  public void setMemberName(String memberName)
  {
    // File.getMemberIndex compares this value with equalsIgnoreCase, so two members whose names
    // differ only in case count as the same name there.
    setAttributeValue("memberName", memberName);
  }

  public String getMemberName()
  {
    return (String) getAttributeValue(
          "memberName"
          );
  }

  public boolean removeMemberName()
  {
    return removeAttribute("memberName");
  }

  public void setHasLoadErrors(String hasLoadErrors)
  {
    // The flag attributes are plain strings and no boolean conversion happens here, so readers
    // must agree on the text used.
    setAttributeValue("hasLoadErrors", hasLoadErrors);
  }

  public String getHasLoadErrors()
  {
    return (String) getAttributeValue(
          "hasLoadErrors"
          );
  }

  public boolean removeHasLoadErrors()
  {
    return removeAttribute("hasLoadErrors");
  }

  public void setHasConvErrors(String hasConvErrors)
  {
    setAttributeValue("hasConvErrors", hasConvErrors);
  }

  public String getHasConvErrors()
  {
    return (String) getAttributeValue(
          "hasConvErrors"
          );
  }

  public boolean removeHasConvErrors()
  {
    return removeAttribute("hasConvErrors");
  }

  public void setHasMemLoadMsg(String hasMemLoadMsg)
  {
    setAttributeValue("hasMemLoadMsg", hasMemLoadMsg);
  }

  public String getHasMemLoadMsg()
  {
    return (String) getAttributeValue(
          "hasMemLoadMsg"
          );
  }

  public boolean removeHasMemLoadMsg()
  {
    return removeAttribute("hasMemLoadMsg");
  }

  public void setHasMemConvMsg(String hasMemConvMsg)
  {
    setAttributeValue("hasMemConvMsg", hasMemConvMsg);
  }

  public String getHasMemConvMsg()
  {
    return (String) getAttributeValue(
          "hasMemConvMsg"
          );
  }

  public boolean removeHasMemConvMsg()
  {
    return removeAttribute("hasMemConvMsg");
  }

}
