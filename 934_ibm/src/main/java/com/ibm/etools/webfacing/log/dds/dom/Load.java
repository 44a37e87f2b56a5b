/*
 * Bean for a Load entry: an optional TimeStamp child element, a repeated list of Error children
 * reached by index, and a numLoadErrors string attribute. Member and Record each hold one Load.
 */
package com.ibm.etools.webfacing.log.dds.dom;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class Load extends ComplexType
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

  public void addError(Error Error)
  {
    // Appends at index getErrorCount(), after the existing Error children.
    setElementValue(sizeOfElement("Error"), "Error", Error);
  }

  public void setError(int index, Error Error)
  {
    setElementValue(index, "Error", Error);
  }

  public Error getError(int index)
  {
    return (Error) getElementValue(
          "Error", "Error", index
          );
  }

  public int getErrorCount()
  {
    return sizeOfElement("Error");
  }

  public boolean removeError(int index)
  {
    return removeElement(index, "Error");
  }

  public void setNumLoadErrors(String numLoadErrors)
  {
    // Stored as given; nothing in this class derives it from the Error children, so callers must
    // keep the two in step.
    setAttributeValue("numLoadErrors", numLoadErrors);
  }

  public String getNumLoadErrors()
  {
    return (String) getAttributeValue(
          "numLoadErrors"
          );
  }

  public boolean removeNumLoadErrors()
  {
    return removeAttribute("numLoadErrors");
  }

}
