package com.ibm.etools.webservice.rt.dadx;

import com.ibm.etools.webservice.rt.xml.XML;

import javax.xml.namespace.QName;
import org.w3c.dom.Element;

/**
 * The runtime representation of a DADX XSD element (defined within the DXX
 * Runtime DADX namespace) of the
 * <code>&lt;http://schemas.ibm.com/db2/dxx/dadx&gt;parameter</code> element.
 *
 */
public class DadxParameter
{
  /**
   * The Name Attribute.
   */
  public static final String A_NAME = "name";
  /**
   * The Type Attribute.
   */
  public static final String A_TYPE = "type";
  /**
   * The Element Attribute.
   */
  public static final String A_ELEMENT = "element";
  /**
   * The kind attribute.
   */
  public static final String A_KIND = "kind";
  /**
   * The IN Value for the kind attribute.
   */
  public static final String V_KIND_IN = "in";
  /**
   * The IN OUT Value for the kind attribute.
   */
  public static final String V_KIND_IN_OUT = "in/out";
  /**
   * The OUT Value for the kind attribute.
   */
  public static final String V_KIND_OUT = "out";

  private String name;
  private QName element;
  private QName type;
  private String kind;

  /**
   * Creates a DadxParameter instance from a DADX DOM element.
   * @param parameterElt the DADX DOM element.
   * @exception IllegalArgumentException the parameter element contains
   * an invalid value.
   */
  public DadxParameter(Element parameterElt)
  throws IllegalArgumentException
  {
    // Only presence is checked, so an empty name is accepted.
    if (!parameterElt.hasAttribute(A_NAME))
    {
      throw new IllegalArgumentException("name attribute is missing");
    }
    this.name = parameterElt.getAttribute(A_NAME);
    // Defaults to in when the kind attribute is absent. Any other value than in, in/out or out is
    // rejected.
    kind = V_KIND_IN;
    if (parameterElt.hasAttribute(A_KIND))
    {
      kind = parameterElt.getAttribute(A_KIND);
    }
    if (!V_KIND_IN.equals(kind)
        && !V_KIND_IN_OUT.equals(kind)
        && !V_KIND_OUT.equals(kind))
    {
      throw new IllegalArgumentException("kind value is invalid");
    }
    type = XML.getQNameAttribute(parameterElt, A_TYPE);
    element = XML.getQNameAttribute(parameterElt, A_ELEMENT);
    // Exactly one of type and element must be given
    if ((type == null) == (element == null))
    {
      throw new IllegalArgumentException("element and type attributes are missing or conflict");
    }
  }

  /**
   * Returns the element attribute.
   * @return the element attribute (can be <code>null</code>).
   */
  public QName getElement() { return element; }

  /**
   * Returns the kind attribute.
   * @return the kind attribute.
   */
  public String getKind() { return kind; }

  /**
   * Returns the name attribute.
   * @return the name attribute (can be empty).
   */
  public String getName() { return name; }

  /**
   * Returns the type attribute.
   * @return the type attribute (can be <code>null</code>).
   */
  public QName getType() { return type; }
}
