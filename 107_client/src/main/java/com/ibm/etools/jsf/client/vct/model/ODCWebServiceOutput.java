/*
 * Models a web service output element, tag wsOutput, the response-side counterpart of
 * ODCWebServiceInput. It adds responseElementName to the id and attributeName handled by
 * ODCWebServiceParameter. Fields are loaded from the node in setNode and copied back only when
 * prepareForUpdate runs, with parent attributes handled first in both directions.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.nls.ResourceHandler;

import org.w3c.dom.Node;

public class ODCWebServiceOutput extends ODCWebServiceParameter {

  /**
   * Localized display name, looked up once when the class loads and returned by getControlName.
   */
  private static final String CONTROL_NAME = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebServiceOutput_Web_Service_Output_1"); //$NON-NLS-1$

  public static final String TAG_NAME = "wsOutput";

  public static final String ATTR_NAME_RESPONSEELEMENTNAME="responseElementName";


  /**
   * Field for responseElementName property
   */
  private String fResponseElementName;

  public ODCWebServiceOutput() {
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

  public String getResponseElementName() {
    return fResponseElementName;
  }

  /**
   * @param responseElementName
   */
  public void setResponseElementName(String responseElementName) {
    fResponseElementName = responseElementName;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#setNode(org.w3c.dom.Node)
   */
  public void setNode(Node node) {
    super.setNode(node);
    fResponseElementName = getAttribute(ATTR_NAME_RESPONSEELEMENTNAME);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#prepareForUpdate()
   */
  public void prepareForUpdate() {
    // Writes id and attributeName through the parent before responseElementName, the same order
    // setNode reads them in.
    super.prepareForUpdate();
    setAttribute(ATTR_NAME_RESPONSEELEMENTNAME, fResponseElementName);
  }

}
