package com.ibm.etools.webservice.rt.dadx;

import com.ibm.etools.webservice.rt.dxx.DxxOperation;
import com.ibm.etools.webservice.rt.xml.XML;

import javax.xml.namespace.QName;
import org.w3c.dom.Element;

/**
 * The runtime representation of a DADX XSD element (defined within the DXX
 * Runtime DADX namespace) of the
 * <code>&lt;http://schemas.ibm.com/db2/dxx/dadx&gt;XML_result</code> element.
 *
 */
public class DadxXmlResult
{
  /**
   * The Name Attribute.
   */
  public static final String A_NAME = "name";
  /**
   * The Element Attribute.
   */
  public static final String A_ELEMENT = "element";

  private String name;
  private QName element;
  private DxxOperation operation;

  /**
   * Creates a DadxXmlResult instance.
   */
  public DadxXmlResult()
  {
  }

  /**
   * Creates a DadxXmlResult instance belonging to an operation.
   * @param operation the operation to which this result instance belongs.
   */
  public DadxXmlResult(DxxOperation operation)
  {
    setOperation(operation);
  }

  /**
   * Creates a DadxXmlResult instance from a DADX DOM element.
   * @param operation the operation to which this result instance belongs.
   * @param xmlResultElt the DADX DOM element.
   * @exception IllegalArgumentException the <code>XML_result</code> element
   * contains an invalid value.
   */
  public DadxXmlResult(DxxOperation operation, Element xmlResultElt)
  throws IllegalArgumentException
  {
    // The operation is set before validation, so it is held even if the element check then throws.
    this(operation);
    if (!xmlResultElt.hasAttribute(A_NAME))
    {
      throw new IllegalArgumentException("name attribute is missing");
    }
    this.name = xmlResultElt.getAttribute(A_NAME);
    // Presence is checked here, but the parsed QName may still be null, as getElement documents.
    if (!xmlResultElt.hasAttribute(A_ELEMENT))
    {
      throw new IllegalArgumentException("element attribute is missing");
    }
    element = XML.getQNameAttribute(xmlResultElt, A_ELEMENT);
  }

  /**
   * Returns the element attribute.
   * @return the element attribute (can be <code>null</code>).
   */
  public QName getElement()
  {
    return element;
  }

  /**
   * Returns the name attribute.
   * @return the name attribute (can be <code>null</code> or empty).
   */
  public String getName()
  {
    return name;
  }

  /**
   * Returns the operation to which this result belongs.
   * @return the operation to which this result belongs.
   */
  public DxxOperation getOperation()
  {
    return operation;
  }

  /**
   * Sets the element attribute.
   * @param newElement the new element attribute.
   */
  public void setElement(QName newElement)
  {
    element = newElement;
  }

  /**
   * Sets the name attribute.
   * @param newName the new name attribute.
   */
  public void setName(String newName)
  {
    name = newName;
  }

  /**
   * Sets the operation to which this result belongs.
   * @param newOperation the operation to which this result belongs.
   */
  public void setOperation(DxxOperation newOperation)
  {
    operation = newOperation;
  }
}
