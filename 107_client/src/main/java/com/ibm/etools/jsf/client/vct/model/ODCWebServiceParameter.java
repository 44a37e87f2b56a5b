/*
 * Shared base for the web service input and output models, holding the id and attributeName
 * properties read from and written to the tag. Each subclass extends setNode and prepareForUpdate
 * by calling these versions first and then handling its own attribute. Both subclasses inherit the
 * insert command and the client binder setting from here.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.vct.command.InsertODCSolidCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

/**
 * Abstract type model for WebServiceInput and WebServiceOutput
 */
public abstract class ODCWebServiceParameter extends AbstractODCControl {

  public static final String ATTR_NAME_ID="id";

  /**
   * Field for id property
   */
  private String fID;

  public static final String ATTR_NAME_ATTRIBUTENAME="attributeName";

  /**
   * Field for attributeName property
   */
  private String fAttributeName;

  /**
   * Constructor.
   */
  public ODCWebServiceParameter(String controlName) {
    super();
  }

  public String getID() {
    return fID;
  }

  /**
   * @param description
   */
  public void setID(String description) {
    fID = description;
  }

  public String getAttributeName() {
    return fAttributeName;
  }

  /**
   * @param description
   */
  public void setAttributeName(String description) {
    fAttributeName = description;
  }

  /**
   * New parameter tags are inserted with InsertODCSolidCommand, while ODCWebService uses
   * InsertODCContainerCommand instead.
   */
  protected HTMLCommand getInsertCommand(NodeFactory factory) {
    return new InsertODCSolidCommand(factory);
  }

  /* (非 Javadoc)
   * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#setNode(org.w3c.dom.Node)
   */
  public void setNode(Node node) {
    super.setNode(node);
    fID = getAttribute(ATTR_NAME_ID);
    fAttributeName = getAttribute(ATTR_NAME_ATTRIBUTENAME);
  }

  /* (非 Javadoc)
   * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#prepareForUpdate()
   */
  public void prepareForUpdate() {
    // The setters only change fields; these calls copy the values onto the tag, id first and then
    // attributeName.
    setAttribute(ATTR_NAME_ID,fID);
    setAttribute(ATTR_NAME_ATTRIBUTENAME,fAttributeName);
  }

  /**
   * Returns true for both input and output, since neither subclass overrides it.
   */
  protected boolean useClientBinder() {
    return true;
  }
}
