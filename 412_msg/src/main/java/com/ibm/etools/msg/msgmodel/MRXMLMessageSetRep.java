package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.common.util.EList;

/**
 * 
 * XML-specific logical object representation(LOR) as an extension of the MRMessageSetRep that
 * provides the ability to externalize additional LOR properties
 * that are specific to the XML format.
 * 
 * 
 * @msg-obsolete XML "wire-format based" rendering of messages, level 1 and level 2 are deprecated
 * and have been replaced by XML schema based rendering, level 3.
 */
public interface MRXMLMessageSetRep extends MRMessageSetWireFormatRep
{
  /**
   * Gets whether the XML document will be rendered as a standalone document.
   * 
   * @return MRStandaloneDocumentKind the value for the state of the STANDALONE declaration
   */
  public MRStandaloneDocumentKind getStandaloneDocument ();


  /**
   * Sets the value of the 'STANDALONE declaration'.
   * 
   * @param nwStandalone the new value for 'Standalone declaration'
   */
  public void setStandaloneDocument (MRStandaloneDocumentKind nwStandalone);


  /**
   * Returns true if the doctype should be suppressed
   * 
   * @return boolean             true if the doctype should be suppressed, otherwise false is returned
   * @see MRXMLMessageSetRep#setSuppressDOCTYPE(boolean)
   */
  public boolean isSuppressDOCTYPE();


  /**
   * Sets whether or not the doctype is to be suppressed
   *
   * @param suppress             <p>
   *                             true if the doctype is to be suppressed, false if a doctype is expected to be used
   */                           
  public void setSuppressDOCTYPE(boolean suppress);


  /**
   * Unsets the 'SuppressDOCTYPE', restoring the default value.
   * After completion, isSetSuppressDOCTYPE is false
   */
  public void unsetSuppressDOCTYPE();


  /**
   * Returns true if 'SuppressDOCTYPE' has been set so that it returns a value different
   * from its default value.
   * 
   * @return boolean             true if 'SuppressDOCTYPE' is set, otherwise false is returned
   * 
   */
  public boolean isSetSuppressDOCTYPE();


  /**
   * Get the DOCTYPE SystemID for the message set
   * 
   * @return String   <p>
   *                  The DOCTYPE SystemID 
   */
  public String getDoctypeSystemID();


  /**
   * Set the DOCTYPE SystemID for the message set
   * 
   * @param doctypeSystemID <p>
   *                        The new DOCTYPE SystemID
   */
  public void setDoctypeSystemID(String doctypeSystemID);


  /**
   * Unset the DOCTYPE SystemID for the message set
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
   * Get the String representing the DOCTYPE PublicID for the message set
   * 
   * @return String   <p>
   *                  The String representing the DOCTYPE PublicID
   */
  public String getDoctypePublicID();


  /**
   * Set the DOCTYPE PublicID for the message set
   * 
   * @param doctypePublicID <p>
   *                        The new DOCTYPE PublicID
   */
  public void setDoctypePublicID(String doctypePublicID);


  /**
   * Unset the DOCTYPE PublicID for the message set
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
   * Gets the Document type text portion as a string for this message set.
   * 
   * @return String <p>
   *                The String representation of the DOCTYPE
   */
  public String getDoctypeText();


  /**
   * Sets the Document type text portion as a string for this message set.
   * 
   * @param doctypeText <p>
   *                    The value of the doctype attribute.
   */
  public void setDoctypeText(String doctypeText);


  /**
   * Get the RootTagName that identifies the XML Document.
   * 
   * @return String   <p>
   *                  The name used by the source application for this message set, or null if
   *                  no name has been set
   */
  public String getRootTagName();


  /**
   * Sets the root name that identifies the XML Document associated with the message set.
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
   * Returns the Message Header tagwrapper for this message set.
   * 
   * @return String   <p>
   *                  The Message Header wrapper of the message set
   * @msg-internal
   *
   * @msg-deprecated This XML-specific handling of a message header is now deprecated and has
   * been replaced with the use of the Header prefix for XSD-based type wrapping.
   * (See MROutputElementNameKind.HEADER in the coremodel.)
   */
  public String getMessageHeaderWrapper_deprecated();


  /**
   * Sets the Message Header tagwrapper for this message set.
   * 
   * @param headerwrapper The value for the HeaderWrapper.
   * @msg-internal
   *
   * @msg-deprecated This XML-specific handling of a message header is now deprecated and has
   * been replaced with the use of the Header prefix for XSD-based type wrapping.
   * (See MROutputElementNameKind.HEADER in the coremodel.)
   */
  public void setMessageHeaderWrapper_deprecated(String headerwrapper);


  /**
   * Returns the MessageBodyTagWrapper, including a namespace qualifier if one is present.
   * 
   * @return String   <p>
   *                  The message body tagwrapper for the message
   *
   * @msg-internal
   *
   * @msg-deprecated This XML-specific handling of a message body is now deprecated and has
   * been replaced with the use of the MessageBody prefix for XSD-based type wrapping.
   * (See MROutputElementNameKind.MESSAGEBODY in the coremodel.)
   */
  public String getMessageBodyTagWrapper_deprecated();


  /**
   * Sets the MessageBodyTagWrapper including a namespace qualifier if one is present. 
   * 
   * @param messagebodywrapper The value for the MessageBodyTagWrapper.
   *
   * @msg-internal
   *
   * @msg-deprecated This XML-specific handling of a message Body is now deprecated and has
   * been replaced with the use of the MessageBody prefix for XSD-based type wrapping.
   * (See MROutputElementNameKind.MESSAGEBODY in the coremodel.)
   */
  public void setMessageBodyTagWrapper_deprecated(String messagebodywrapper);


  /**
   * Returns whether versioning support is enabled for the message set.
   *
   * @return boolean <p>
   *                 true if versioning is in use, false otherwise
   */
  public boolean isEnableVersioningSupport();


  /**
   * Sets whether versioning support is enabled for this message set.
   * 
   * @param enableVersioningSupport - set to true if versioning is enabled, false otherwise 
   */
  public void setEnableVersioningSupport(boolean enableVersioningSupport);


  /**
   * Unsets the EnableVersioningSupport value, restoring the default value.
   * After completion, isSetEnableVersioningSupport is false
   */
  public void unsetEnableVersioningSupport();


  /**
   * Returns true if the 'Versioning Enabled' value is set to a non-default value
   * 
   * @return boolean true if VersioningEnabled field is set, otherwise false.
   */
  public boolean isSetEnableVersioningSupport();


  /**
   * sets the boolean True value for this message set
   * 
   * @param booleanTrueValue string for the true value to be used for this message set.
   */
  public void setBooleanTrueValue(String booleanTrueValue);


  /**
   * gets the boolean True value for this message set
   * 
   * @return String for the true value to be used for this message set.
   */
  public String getBooleanTrueValue();


  /**
   * sets the boolean False value for this message set
   * 
   * @param booleanFalseValue string for the false value to be used for this message set.
   */
  public void setBooleanFalseValue(String booleanFalseValue);


  /**
   * gets the boolean False value for this message set
   * 
   * @return String for the false value to be used for this message set.
   */
  public String getBooleanFalseValue();


  /**
   * gets the encoding kind for numeric NULL values of this message set
   * @return MRNullNumericEncodingKind the encoding kind
   */
  public MRNullNumericEncodingKind getEncodingNullNumeric();


  /**
   * sets the encoding kind for numeric NULL encoding of this message set
   * @param mrNullNumericEncodingKind the kind of encoding for numeric null values
   */
  public void setEncodingNullNumeric(MRNullNumericEncodingKind mrNullNumericEncodingKind);


  /**
   * gets the string being used to represent NULL's for numeric 'nil' strings
   * @return the string being used to represent NULL's for numeric 'nil' strings
   */
  public String getEncodingNullNumericVal();


  /**
   * sets the string being used to represent NULL's for numeric 'nil' strings
   * @param encodingnullvalnumeric the new string being used to represent NULL's for numeric 'nil' strings
   */
  public void setEncodingNullNumericVal(String encodingnullvalnumeric);


  /**
   * gets the Encoding for non-Numeric Strings of this message set
   * @return MRNullNumericEncodingKind the encoding kind
   */
  public MRNullNumericEncodingKind getEncodingNullNonNumeric();


  /**
   * sets the encoding kind for non-numeric NULL encoding of this message set
   * @param mrNullNonNumericEncodingKind the kind of encoding for null values i.e. Not Null, or
   * a specified literal representation.
   */
  public void setEncodingNullNonNumeric(MRNullNumericEncodingKind mrNullNonNumericEncodingKind);


  /**
   * gets the string being used to represent NULL's for non-numeric 'nil' strings
   * @return the string being used to represent NULL's for non-numeric 'nil' strings
   */
  public String getEncodingNullNonNumericVal();


  /**
   * sets the string being used to represent NULL's for non-numeric 'nil' strings
   * @param encodingnullvalalphanumeric the new string being used to represent NULL's 
   * for non-numeric 'nil' strings
   */
  public void setEncodingNullNonNumericVal(String encodingnullvalalphanumeric);


  /**
   * Returns true if the XML declaration should be suppressed in the resulting XML
   * 
   * @return boolean             true if the XML declaration should be suppressed, otherwise false is returned
   */
  public boolean isSuppressXMLDeclaration();


  /**
   * Sets whether or not the XML declaration should be suppressed or not in the resulting xml
   * 
   * @param suppress             true if the xml declaration should be suppressed in the resulting XML, otherwise false
   */
  public void setSuppressXMLDeclaration(boolean suppress);


  /**
   * Returns true if the timestamp comment should be suppressed in the resulting XML
   * 
   * @return boolean             true if the timestamp comment should be suppressed, otherwise false is returned
   */
  public boolean isSuppressTimestampComment();


  /**
   * Sets whether or not the XML timestamp comment should be suppressed or not
   * 
   * @param suppress             true if the timestamp comment should be suppressed in the resulting XML, otherwise false
   */
  public void setSuppressTimestampComment(boolean suppress);


  /**
   * Gets the 'Output Namespace Declaration' property of the message set.
   * 
   * @return MROutputNamespaceDeclarationKind  <p>
   *                                                The Output Namespace Declaration kind of this message set.
   */
  public MROutputNamespaceDeclarationKind getOutputNamespaceDeclaration();


  /**
   * Sets the 'Output Namespace Declaration' property of the message set.
   *  
   * @param newValue The new Output Namespace Declaration.
   */
  public void setOutputNamespaceDeclaration(MROutputNamespaceDeclarationKind newValue);


  /**
   * Gets the 'xsi:type Attribute' property of the message set.
   * 
   * @return MROutputPolicyForXsiTypeAttributeKind  <p>
   *                                                The Output Policy For Xsi Type Attribute kind of this message set.
   */
  public MROutputPolicyForXsiTypeAttributeKind getOutputPolicyForXsiTypeAttribute();


  /**
   * Sets the 'xsi:type Attribute' property of the message set.
   * 
   * @param newValue <p>
   *                 The new Output Policy For Xsi Type Attribute kind
   */
  public void setOutputPolicyForXsiTypeAttribute(MROutputPolicyForXsiTypeAttributeKind newValue);


  /**
   * Get the XML Version for this message set
   * 
   * @return String <p>
   *                The Xml version string
   */
  public String getXmlVersion();


  /**
   * Set the XML Version for this message set
   */
  public void setXmlVersion(String xmlVersion);


  /**
   * Get the XML Encoding for this message set
   * 
   * @return MRXMLEncodingKind <p>
   *                           The XML Encoding value
   */
  public MRXMLEncodingKind getXmlEncoding();


  /**
   * Set the XML Encoding for this message set.
   * 
   * @param xmlEncoding - the encoding value for the message set
   */
  public void setXmlEncoding(MRXMLEncodingKind xmlEncoding);


  /**
   * Returns an EList containing the namespace prefix preference entries for this XML message set.
   * 
   * @return EList <p>
   *               An Elist of preference entries that are to be used to determine namespace prefixes
   *               for any namespaces that are used in the physical XML format.
   */
  public EList getMsetNSPreference();


} // MRXMLMessageSetRep
