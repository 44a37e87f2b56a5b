package com.ibm.etools.msg.validation.type;

import org.apache.xerces.util.XMLChar;

/**
 * xs:QName represents XML namespace-qualified attribute values. <br/>
 * The localPart of the value (and of the ·lexical space· of xs:QName) is an xs:NCName. <br/>
 * <br/>
 * A value in the xs:QName space maps to multiple representations in the lexical space.<br/>
 * <br/>
 * example: {http://www.example.com/ns}:Elem is mapped to "a:Elem" if "xmlns:a=http://www.example.com/ns" is declared and is mapped to "Elem" if "xmlns=http://www.example.com/ns" is declared.<br/>
 */
public class XSDQNameType extends XSDAnySimpleType {

  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  public XSDQNameType() {
    super();
  }

  /** 
   * Is the specified string a valid lexical representation of this type?
   * @return boolean - true if the literal is valid
   * @param  literal - 
   */
  public boolean isValidLiteral(String literal) {
    // The split is at the first colon only. "a:b:c" leaves "b:c" as the local part, which fails
    // the NCName check. A null literal throws here.
    int i = literal.indexOf(":");
    if( i < 0){
      return XMLChar.isValidNCName(literal);
    }
    String afterColon = literal.substring(i+1);
    String beforeColon = literal.substring(0,i);
    // Both sides must be non-empty NCNames, so ":x" and "x:" are rejected.
    if( XMLChar.isValidNCName(beforeColon) && XMLChar.isValidNCName(afterColon) ){
      return true;
    }
    return false;
  }

}
