/*
 * Bean for one Error entry in the problems log, built on the ComplexType XML bean base. MessageID,
 * FirstLvlTxt and Severity are kept as child elements, and errorLine, middleEventData and
 * preceedingEventData as attributes of the same element. Each property has a set, get and remove
 * method that passes the property name to the base class. Load.addError attaches instances, and
 * ProblemsFactory.createError builds them.
 */
package com.ibm.etools.webfacing.log.dds.dom;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Inside this package the simple name Error resolves to this class, not java.lang.Error, so code
 * here needs the full name to mean the JVM error type.
 */
public class Error extends ComplexType
{

  public final static String COPYRIGHT = 
    "(c) Copyright IBM Corporation 2005.";

  public void setMessageID(String MessageID)
  {
    setElementValue("MessageID", MessageID);
  }

  public String getMessageID()
  {
    // The cast assumes the base class hands back a String for this child element.
    return (String) getElementValue(
          "MessageID"
          );
  }

  public boolean removeMessageID()
  {
    return removeElement("MessageID");
  }

  public void setFirstLvlTxt(String FirstLvlTxt)
  {
    setElementValue("FirstLvlTxt", FirstLvlTxt);
  }

  public String getFirstLvlTxt()
  {
    return (String) getElementValue(
          "FirstLvlTxt"
          );
  }

  public boolean removeFirstLvlTxt()
  {
    return removeElement("FirstLvlTxt");
  }

  public void setSeverity(String Severity)
  {
    setElementValue("Severity", Severity);
  }

  public String getSeverity()
  {
    return (String) getElementValue(
          "Severity"
          );
  }

  public boolean removeSeverity()
  {
    return removeElement("Severity");
  }

  public void setErrorLine(String errorLine)
  {
    setAttributeValue("errorLine", errorLine);
  }

  public String getErrorLine()
  {
    return (String) getAttributeValue(
          "errorLine"
          );
  }

  public boolean removeErrorLine()
  {
    return removeAttribute("errorLine");
  }

  public void setMiddleEventData(String middleEventData)
  {
    setAttributeValue("middleEventData", middleEventData);
  }

  public String getMiddleEventData()
  {
    return (String) getAttributeValue(
          "middleEventData"
          );
  }

  public boolean removeMiddleEventData()
  {
    return removeAttribute("middleEventData");
  }

  public void setPreceedingEventData(String preceedingEventData)
  {
    setAttributeValue("preceedingEventData", preceedingEventData);
  }

  public String getPreceedingEventData()
  {
    return (String) getAttributeValue(
          "preceedingEventData"
          );
  }

  public boolean removePreceedingEventData()
  {
    return removeAttribute("preceedingEventData");
  }

}
