package com.ibm.etools.msg.validation.type;

/**
 * xs:NOTATION represents the NOTATION attribute type from XML 1.0. 
 * The xs:NOTATION type is similar to xs:QName in that it is used to associate a namespace-qualified local name with an action or interpretation. 
 * The xs:NOTATION type is used to provide a standard way to reference notation representations of unparsed entities.<br/>
 */
public class XSDNotationType extends XSDAnySimpleType {

  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  public XSDNotationType() {
    super();
  }

  /** 
   * Valid literals are the exact same as the xs:QName one. So just use this implementation.
   * @return boolean - 
   * @param  literal - 
   */
  public boolean isValidLiteral(String literal) {
    // The QName implementer is looked up on every call, so it must already be registered under
    // "QName".
    return XSDSimpleTypeRegister.getTypeImplementer("QName").isValidLiteral(literal);
  }

}
