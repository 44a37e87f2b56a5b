package com.ibm.etools.msg.msgmodel;

import com.ibm.etools.msg.coremodel.MRMessageRep;

import org.eclipse.emf.common.util.EList;

/**
 * 
 * XML-specific logical object representation(LOR) as an extension of the MRMessageRep that
 * provides the ability to externalize additional LOR properties
 * that are specific to the XML format.
 * 
 *
 */
public interface MRXMLMessageRep extends MRMessageRep
{
  /**
   * Get the DOCTYPE SystemID for the message
   * 
   * @return String   <p>
   *                  The DOCTYPE SystemID 
   */
  public String getDoctypeSystemID();


  /**
   * Set the DOCTYPE SystemID for the message
   * 
   * @param doctypeSystemID <p>
   *                        The new DOCTYPE SystemID
   */
  public void setDoctypeSystemID(String doctypeSystemID);


  /**
   * Unset the DOCTYPE SystemID for the message
   */
  public void unsetDoctypeSystemID();


  /**
   * Returns true if the doctype systemID has been set
   * 
   * @return boolean             <p>
   *                             true if the doctype systemID is set, otherwise false is returned
   */
  public boolean isSetDoctypeSystemID();


  /**
   * Get the String representing the DOCTYPE PublicID for the message
   * 
   * @return String   <p>
   *                  The String representing the DOCTYPE PublicID
   */
  public String getDoctypePublicID();


  /**
   * Set the DOCTYPE PublicID for the message
   * 
   * @param doctypePublicID <p>
   *                        The new DOCTYPE PublicID
   */
  public void setDoctypePublicID(String doctypePublicID);


  /**
   * Unset the DOCTYPE PublicID for the message
   */
  public void unsetDoctypePublicID();


  /**
   * Returns true if the doctype PublicID has been set
   * 
   * @return boolean             <p>
   *                             true if the doctype PublicID is set, otherwise false is returned
   */
  public boolean isSetDoctypePublicID();


  /**
   * Gets the Document type text portion as a string for this message.
   * 
   * @return String   <p>
   *                  The String representation of the DOCTYPE stored as a string
   */
  public String getDoctypeText();


  /**
   * Sets the Document type text portion as a string for this message.
   * 
   * @param doctypeText <p>
   *                    The value of the doctype attribute.
   */
  public void setDoctypeText(String doctypeText);


  /**
   * Unsets the Document type text portion for this message.
   */
  public void unsetDoctypeText();


  /**
   * Returns true if the Document type text has been set
   * 
   * @return boolean  <p>
   *                  true if the doctype text is set, otherwise false is returned
   */
  public boolean isSetDoctypeText();


  /**
   * Get the RootTagName that identifies the XML Document.
   * 
   * @return String   <p>
   *                  The name used by the source application for this message, or null if
   *                  no name has been set
   */
  public String getRootTagName();


  /**
   * Sets the root name that identifies the XML Document associated with the message.
   * The RootTagName is the name used by the source application to
   * identify the root XML tag attribute of the XML document.
   * 
   * @param rootTagName <p>
   *                    The tag name used for the root XML element associated with the XML document
   */
  public void setRootTagName(String rootTagName);


  /**
   * Unsets the RootTagName.  A subsequent call to getRootTagName will return
   * the default root name of the XML document.
   * 
   * A subsequent call to isSetRootTagName will return false.
   */
  public void unsetRootTagName();


  /**
   * Returns true if 'RootTagName' has been set so that it returns a value different
   * from its default value.
   * 
   * @return boolean  <p>
   *                  true if 'RootTagName' is set, otherwise false is returned.
   */
  public boolean isSetRootTagName();


  /**
   * Gets the XML Name of this message.
   * The XML Name is the name used by the source application.
   * 
   * @return String   <p>
   *                  The name used by the source application for this message, or null if
   *                  no name has been set.
   *
   * @msg-obsolete This method will be deprecated and replaced by newer XML schema-based
   * renderings of the message set's content and structure.
   */
  public String getXmlName();


  /**
   * Sets the 'XML Name' associated with the message.
   * The XML Name is the name used by the source application to
   * identify the XML representation of the message.
   * 
   * @param xmlName <p>
   *                The name used by the source application for this message.
   * 
   * @msg-obsolete This method will be deprecated and replaced by newer XML schema-based
   * renderings of the message set's content and structure.
   */
  public void setXmlName(String xmlName);


  /**
   * Unsets the 'XML Name'.
   * 
   * A subsequent call to isSetXmlName will return false.
   *
   * @msg-obsolete This method will be deprecated and replaced by newer XML schema-based
   * renderings of the message set's content and structure.
   */
  public void unsetXmlName();


  /**
   * Returns true if 'XML Name' has been set so that it returns a value different
   * from its default value.
   * 
   * @return boolean  <p>
   *                  true if 'XML Name' is set, otherwise false is returned.
   *
   * @msg-obsolete This method will be deprecated and replaced by newer XML schema-based
   * renderings of the message set's content and structure.
   */
  public boolean isSetXmlName();


  /**
   * Gets the value formerly used as the MessageBodyTagWrapper from earlier versions of the XML
   * wire format in which the only supported wrapping scheme was MessageBody element wrapping.
   * This scheme is now deprecated in favor of the use of XSD wrappers via either the Message or
   * the MessageBody XSD prefix types.
   * 
   * @return String   <p>
   *                  The value of the deprecated MessageBodyTagWrapper.
   */
  public String getMessageBodyTagWrapper_Decprcated();


  /**
   * Sets the value formerly used as the MessageBodyTagWrapper from earlier versions of the XML
   * wire format in which the only supported wrapping scheme was MessageBody element wrapping.
   * This scheme is now deprecated in favor of the use of XSD wrappers via either the Message or
   * the MessageBody XSD prefix types.
   * 
   * @param messageBodyTagWrapper The value of the MessageBodyTagWrapper.
   * 
   * @msg-obsolete This scheme is currently deprecated in favor of the use of XSD wrappers via
   * either the Message or the MessageBody XSD prefix types.
   */
  public void setMessageBodyTagWrapper_Decprcated(String messageBodyTagWrapper);


  /**
   * Gets the Rendering attribute of the XML message.
   * 
   * @return MRRenderKind   <p>
   *                        The kind of managed XML rendering for the associatged elements (null if not set).  
   */
  public MRRenderKind getRender();


  /**
   * Sets the Rendering attribute of the XML message.
   * 
   * @param newRenderValue  <p>
   *                        The new renderValue for this message object.
   */
  public void setRender(MRRenderKind newRenderValue);


  /**
   * The name of the Identifier attribute of the Message, used by an XML consuming application.
   * The name of the Identifier attribute name used in conjunction with IdAttrValue,
   * represents an identifier in the XML document.
   * 
   * @return String   <p>
   *                  The XML attribute name used in the XML that identifies the message.
   */
  public String getIdAttrName();


  /**
   * Sets the Identifier attribute name of the message.
   * The identifier attribute name used in conjunction with IdAttrValue,
   * represents an identifier in the XML document.
   * 
   * @param idAttrName <p>
   *                   The XML attribute name used in the XML that identifies
   *                   the Identifier attribute of the message.
   */
  public void setIdAttrName(String idAttrName);


  /**
   * Gets the Identifier attribute value for the message, if the parent message
   * is composed of many messages (i.e. part of an aggregate).  This value is used to determine which
   * consumable interface the message represents in the parent aggregate.
   * The identifier attribute value is used in conjunction with
   * the Identifier attribute name (the attribute containing the identifier), to create
   * a <identifier_attribute_name> = <identifier_attribute_value> XML fragment that
   * is consumed by an XML application.
   * 
   * @return String   <p>
   *                  The identifier attribute value associated with the attribute name,
   *                  or null if no idAttrValue as been assigned.
   */
  public String getIdAttrValue();


  /**
   * Sets the Identifier attribute Value for the message, if the parent message
   * is composed of many messages (i.e. part of an aggregate).  This value is used to determine which
   * consumable interface the message represents in the parent aggregate.
   * The identifier attribute value is used in conjunction with
   * the Identifier attribute name (the attribute containing the identifier), to create
   * a <identifier_attribute_name> = <identifier_attribute_value> XML fragment that
   * is consumed by an XML application.
   * 
   * @param idAttrValue <p> 
   *                    The value of the identifier attribute specified by the identifier attribute
   *                    name.
   */
  public void setIdAttrValue(String idAttrValue);


  /**
   * Unsets 'IdAttrValue'
   * 
   */
  public void unsetIdAttrValue();


  /**
   * Returns true if the IdAttrValue has been set 
   * 
   * @return boolean             <p>
   *                             true if the IdAttrValue is set, otherwise false is returned
   */
  public boolean isSetIdAttrValue();


  /**
   * Gets the identifier attribute namespace URI for the message, if the parent message
   * is from a namespace.
   * 
   * @return String  <p>
   *                 The XML Namespace URI of the identifier attribute,
   *                 or null if no IdAttrNameNSURI as been assigned.
   */
  public String getIdAttrNameNSURI();


  /**
   * Sets the identifier attrute namespace URI for the message If the parent message
   * is from a namespace. 
   * 
   * @param idAttrNameNSURI <p>
   *        The Namespace URI to use the identifier attribute name, or null 
   *        to unset it
   */
  public void setIdAttrNameNSURI(String idAttrNameNSURI);


  /**
   * Gets the 'Output Namespace Declaration' property of the message.
   * 
   * @return MROutputNamespaceDeclarationKind  <p>
   *                                           The Output Namespace Declaration kind of this message.
   */
  public MROutputNamespaceDeclarationKind getOutputNamespaceDeclaration();


  /**
   * Sets the 'Output Namespace Declaration' property of the message.
   *  
   * @param newValue <p>
   *                 The new Output Namespace Declaration.
   */
  public void setOutputNamespaceDeclaration(MROutputNamespaceDeclarationKind newValue);


  /**
   * Unsets the 'Output Namespace Declaration' property.
   */
  public void unsetOutputNamespaceDeclaration();


  /**
   * Returns true if 'Output Namespace Declaration' has been set so that it returns a 
   * value different from its default value.
   * 
   * @return boolean  <p>
   *                  true if 'Output Namespace Declaration' is set, otherwise false is returned.
   */
  public boolean isSetOutputNamespaceDeclaration();

  /**
   * Gets the 'xsi:type Attribute' property of the message.
   * 
   * @return MROutputPolicyForXsiTypeAttributeKind  <p>
   *                                                The Output Policy For Xsi Type Attribute kind of this message.
   */
  public MROutputPolicyForXsiTypeAttributeKind getOutputPolicyForXsiTypeAttribute();

  /**
   * Sets the 'xsi:type Attribute' property of the message.
   * 
   * @param newValue <p>
   *                 The new Output Policy For Xsi Type Attribute kind
   */
  public void setOutputPolicyForXsiTypeAttribute(MROutputPolicyForXsiTypeAttributeKind newValue);

  /**
   * Unsets the 'xsi:type Attribute' property.
   */
  public void unsetOutputPolicyForXsiTypeAttribute();


  /**
   * Returns true if 'xsi:type Attribute' has been set so that it returns a
   * value different from its default value.
   * 
   * @return boolean  <p>
   *                  true if 'xsi:type Attribute' is set, otherwise false is returned.
   */
  public boolean isSetOutputPolicyForXsiTypeAttribute();


  /**
   * Returns an EList containing the namespace prefix preference entries for this XML message.
   * 
   * @return EList <p>
   *               An Elist of preference entries that are to be used to determine namespace prefixes
   *               for any namespaces that are used in the physical XML format.
   */
  public EList getMsgNSPreference();

} // MRXMLMessageRep
