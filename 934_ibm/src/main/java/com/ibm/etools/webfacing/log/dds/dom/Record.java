/*
 * Bean for one Record under a Member. It has single Load and Conversion children, plus string
 * attributes for the record name, an isConverted flag, and load and conversion error flags. Unlike
 * Member, it has no TimeStamp child and no repeated children.
 */
package com.ibm.etools.webfacing.log.dds.dom;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class Record extends ComplexType
{

  public final static String COPYRIGHT = 
    "(c) Copyright IBM Corporation 2005.";

  public void setLoad(Load Load)
  {
    // Takes a Load built by ProblemsFactory.createLoad, the same bean type that Member uses.
    setElementValue("Load", Load);
  }

  public Load getLoad()
  {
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

  public void setRecordName(String recordName)
  {
    setAttributeValue("recordName", recordName);
  }

  public String getRecordName()
  {
    return (String) getAttributeValue(
          "recordName"
          );
  }

  public boolean removeRecordName()
  {
    return removeAttribute("recordName");
  }

  public void setIsConverted(String isConverted)
  {
    // isConverted is a free string attribute; nothing here limits it to particular values.
    setAttributeValue("isConverted", isConverted);
  }

  public String getIsConverted()
  {
    return (String) getAttributeValue(
          "isConverted"
          );
  }

  public boolean removeIsConverted()
  {
    return removeAttribute("isConverted");
  }

  public void setHasLoadErrors(String hasLoadErrors)
  {
    // The error flags are set apart from the Load and Conversion children; nothing here checks
    // them against those children.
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

}
