package com.ibm.etools.msg.msgmodel;

import com.ibm.etools.msg.coremodel.MRInclusionRep;

/**
 * 
 * XML-specific logical object representation extension to MRInclusionRep, which provides the
 * ability to externalize additional logical object representation(LOR) properties
 * that are specific to the XML format.
 * 
 * MRXMLStructures and MRXMLInclusions contain MRXMLElementRep LOR objects, whilst MRXMLMessages 
 * contain MRXMLMessageRep objects.  A sub-group of the reps may be represented by MRXMLInclusionReps.
 * 
 * 
 * @msg-obsolete This interface will be deprecated and replaced by newer XML schema-based
 * renderings of the message set's content and structure.
 */
public interface MRXMLInclusionRep extends MRInclusionRep
{
  /**
   * Get the XML Name of this inclusionrep.  If it is not set, then we simply use the XML Tag name.
   * The XML Name is the name used by the source application.
   * 
   * @return String   <p>
   *                  The name used by the source application for this inclusionrep, or null if
   *                  no name has been set.
   */
  public String   getXmlName() ;
  
  
  /**
   * Sets the 'XML Name' associated with the inclusionrep.  
   * The XML Name is the name used by the source application.
   * 
   * @param theName <p>
   *                The name used by the source application for this inclusionrep.
   */
  public void  setXmlName(String theName);
  
  
  /**
   * Unsets the 'XML Name', the inclusionrep will then return the default value for 'Xml Name'.
   */
  public void unsetXmlName ();
  
  
  /**
   * Returns true if 'XML Name' has been set so that it returns a value different
   * from its default value.
   * 
   * @return boolean  <p>
   *                  true if 'XML Name' is set, otherwise false is returned.
   */
  public boolean  isSetXmlName();
  
  
  /**
   * Gets the Rendering attribute of the XML Element.
   * If set, this attribute represents how MRXMLElementRep is to be rendered from the MRXMLElement object.
   * 
   * @return MRRenderKind   <p>
   *                        The kind of XML rendering for this element.
   */
  public MRRenderKind getRender();
  
  
  /**
   * Sets the element Rendering attribute.  This attribute specifies how MRXMLElementRep is to be rendered
   * from its source MRXMLElement object.
   * 
   * This method overrides the message's rendering attribute.
   * 
   * @param newRenderValue  <p>
   *                        The new renderValue for this inclusionrep object.
   */
  public void setRender(MRRenderKind newRenderValue);
  
  
  /**
   * Unsets the Rendering attribute of the element rep.  A subsequent call to 'getRender'
   * will return the default Rendering attribute (which is determined by the MRMessage's XML render attribute).
   */
  public void unsetRender();
  
  
  /**
   * Returns true if 'Render' attribute has been set so that it returns a value different
   * from its default value.
   * 
   * @return boolean  <p>
   *                  true if 'Render' is set, otherwise false is returned.
   */
  public boolean isSetRender();
 
  
  /**
   * The name of the Identifier attribute of the inclusionrep, used by an XML consuming application.
   * Used to determine which inclusionrep in an element set is a specific inclusionrep.
   * 
   * @return String   <p>
   *                  The XML attribute name used in the XML that identifies the inclusionrep.
   */
  public String   getIdAttrName();
  
  
  /**
   * Sets the Identifier attribute name of the inclusionrep.
   * 
   * Used to determine which inclusionrep in an element set is a specific inclusionrep.
   * 
   * @param idAttrName <p>
   *                   The XML attribute name used in the XML that identifies
   *                   the Identifier attribute of the inclusionrep.
   */
  public void     setIdAttrName(String idAttrName);
  
  
  /**
   * Gets the Identifier attribute Value for the inclusionrep, if the parent message
   * is composed of many inclusionreps.  This value is used to determine which interface
   * descriptor represents this inclusionrep, if the parent message is a
   * repeating inclusionrep of the specified value and name.
   * 
   * @return String   <p>
   *                  The identifier attribute value associated with the attribute name,
   *                  or null if no idAttrValue as been assigned.
   */
  public String   getIdAttrValue();
  
    
  /**
   * Sets the Identifier attribute Value for this inclusionrep, if the parent message
   * is composed of many inclusionreps.  This value is used to determine which interface
   * descriptor requires this inclusionrep, when the message is an aggregate of the same
   * inclusionrep where the only difference is the identifier value.
   * 
   * Used to determine which inclusionrep in an element set is a specific inclusionrep.
   * 
   * @param idAttrValue <p> 
   *                    The value of the identifier attribute specified by the identifier attribute
   *                    name.
   */
  public void     setIdAttrValue(String idAttrValue);
  
  
  /**
   * Unsets the Identifier attribute Value for the inclusionrep, if the parent message
   * is composed of many inclusionreps.  This value is used to determine which interface
   * descriptor represents this inclusionrep, if the parent message is a
   * repeating inclusionrep of the specified value and name.
   * 
   * A subsequent call to isSetIdAttrValue will return false.
   */
  public void     unsetIdAttrValue();
  
  
  /**
   * Returns true if 'Identifier attribute Value' has been set so that it returns a value different
   * from its default value.
   * 
   * @return boolean  <p>
   *                  true if 'Identifier Attribute Value' is set, otherwise false is returned.
   */
  public boolean  isSetIdAttrValue();
  
  
  /**
   * The name of the Value attribute of the inclusion, used by an XML consuming application.
   * The identifier attribute may represent a non-lexical XML attribute value (for example a
   * date/time field, integer etc.), which is used to determine which
   * inclusionrep in an element set is a specific inclusionrep.  When the idAttrName is set, the
   * valueAttrName also needs to be set.  
   * 
   * @return String   <p>
   *                  The XML attribute name used in the XML that provides a lexical representation of
   *                  the idAttr value
   * 
   */
  public String   getValueAttrName();
  
  
  /**
   * Sets the Value attribute of the inclusion, used by an XML consuming application.
   * The identifier attribute may represent a non-lexical XML attribute value (for example a
   * date/time field, integer etc.), which is used to determine which
   * inclusionrep in an element set is a specific inclusionrep.  When the idAttrName is set, the
   * valueAttrName also needs to be set.  
   *   
   * Used to determine which inclusionrep in an element set is a specific inclusionrep.
   * 
   * @param valueAttrName The XMl attribute of the identifier attribute that determines the value.
   */
  public void     setValueAttrName(String valueAttrName);
  
  
  /**
   * Gets the 'Format' XML attribute.  This optional 'Format' XML 
   * attribute provides extra support to allow an XML consuming application to 
   * determine the format of the data, represented as a lexical string form in a 
   * transmitted XML document.
   * 
   * @return String <p>
   *                The format in which the data value is encoded
   *                in the XML document, or null if no format has been specified.  
   */
  public String getFormat();
  
  
  /**
   * Sets the 'Format' XML attribute.
   * The optional Format attribute provides the ability to allow an XML consuming 
   * application to determine the encoding of the data represented as a lexical 
   * string form in a transmitted XML document.
   * 
   * @param format <p> 
   *               The format in which the data is encoded
   *               in the XML document, or null if no format is to be specified. 
   */
  public void setFormat(String format);
  
  
/**
   * Unsets the 'Format'.  By unsetting the format string, the inherited 
   * format value from the parent message is used instead.
   */
  public void unsetFormat();
  
  
  /**
   * Returns true if 'Format' has been set so that it returns a value different
   * from its default value.
   * 
   * @return boolean  <p>
   *                  true if 'Format' is set, otherwise false is returned.
   */
  public boolean isSetFormat();
  
  
  /**
   * Gets the 'Encoding' property of this element.
   * 
   * @return MREncodingKind  <p>
   *                         The encoding property of this element.
   */
  public MREncodingKind getEncoding ();
  
  
  /**
   * Sets the 'Encoding' property of this element.
   *  
   * @param newEncoding   <p>
   *                      The new encoding property of this element.
   */
  public void  setEncoding (MREncodingKind newEncoding);
  
  
  /**
   * Unsets the 'Encoding' property, returning the element to use the inherited
   * value specified in the parent message.
   */
  public void unsetEncoding();
  
  
  /**
   * Returns true if 'Encoding' has been set so that it returns a value different
   * from its default value.
   * 
   * @return boolean  <p>
   *                  true if 'Encoding' is set, otherwise false is returned.
   */
  public boolean isSetEncoding();
  
  /**
   * Gets the Namespace URI of the IdAttrName (Identifier attribute/argument)
   * of the element. This is returned in the case the idAttrNameNSURI does not 
   * have the same value as the default namespace as for the 'element set' this 
   * element belongs to. 
   * 
   * @return String  <p>
   *                 The XML Namespace URI of the IdAttrName, or null if it is not set.
   */
  public String getIdAttrNameNSURI();



  /**
   * Sets the Namespace URI of the IdAttrName (Identifier attribute/argument)
   * of the inclusionrep. This value should only be set if it is different
   * to the default namespace as specified by the 'element set' this 
   * inclusion belongs to. 
   * 
   * @param idAttrNameNSURI <p>
   *        The Namespace URI of the IdAttrName, or null to unset it
   */
  public void setIdAttrNameNSURI(String idAttrNameNSURI);

  /**
   * Gets the Namespace URI of the ValueAttrName of the element. This attribute is 
   * returned in the case where the ValueAttrName does not have the same value as 
   * the default namespace of current element set context.  
   * 
   * @return String  <p>
   *                 The XML Namespace URI of the attribute being qualified, or null if it is not set.
   */
   public String getValueAttrNameNSURI();


  /**
   * Sets the Namespace URI of the ValueAttrName of the element. This value should
   * only be set if it is different to the default namespace, as specified by the 
   * 'element set' this element belongs to. 
   * 
   * @param valueAttrNameNSURI <p>
   *        The Namespace URI of the ValueAttrName, or null to unset it
   */
  public void setValueAttrNameNSURI(String valueAttrNameNSURI);
  
} // MRXMLInclusionRep
