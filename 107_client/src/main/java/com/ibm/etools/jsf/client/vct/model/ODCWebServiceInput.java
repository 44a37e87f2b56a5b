/*
 * Models a web service input element, tag wsInput, as a parameter that adds a requestElementName
 * attribute to the id and attributeName handled by ODCWebServiceParameter. setNode fills all three
 * fields from the node's attributes, parent fields first. prepareForUpdate writes them back in the
 * same order, so values given to the setters reach the node only once prepareForUpdate is called.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.nls.ResourceHandler;

import org.w3c.dom.Node;

public class ODCWebServiceInput extends ODCWebServiceParameter {

  private static final String CONTROL_NAME = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebServiceInput_Web_Service_Input_1"); //$NON-NLS-1$

  public static final String TAG_NAME = "wsInput";

  public static final String ATTR_NAME_REQUESTELEMENTNAME="requestElementName";

  /**
   * Field for requestElementName property
   */
  private String fRequestElementName;

  public ODCWebServiceInput() {
    super(CONTROL_NAME);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#getControlName()
   */
  protected String getControlName() {
    return CONTROL_NAME;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.jsf.client.vct.model.ODCControl#getLocalTagName()
   */
  protected String getLocalTagName() {
    return TAG_NAME;
  }

  public String getRequestElementName() {
    return fRequestElementName;
  }

  /**
   * @param requestElementName
   */
  public void setRequestElementName(String requestElementName) {
    fRequestElementName = requestElementName;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#setNode(org.w3c.dom.Node)
   */
  public void setNode(Node node) {
    // The parent reads id and attributeName before this class reads its own attribute.
    super.setNode(node);
    fRequestElementName = getAttribute(ATTR_NAME_REQUESTELEMENTNAME);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#prepareForUpdate()
   */
  public void prepareForUpdate() {
    super.prepareForUpdate();
    setAttribute(ATTR_NAME_REQUESTELEMENTNAME, fRequestElementName);
  }

  /**
   * Returns true, so an input parameter reports that it may carry a literal value.
   */
  protected boolean canHaveLiteralValue() {
    return true;
  }
}
