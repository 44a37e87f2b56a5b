package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.command.InsertODCContainerCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

/**
 * Model for the webService tag; it holds the wsInput and wsOutput child models built from its
 * node.
 */
public class ODCWebService extends AbstractODCControl {

  private static final String CONTROL_NAME = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebService_Web_Service_1"); //$NON-NLS-1$

  public static final String TAG_NAME = "webService";

  public static final String ATTR_NAME_ID="id";
  public static final String ATTR_NAME_MODELNAME="modelName";
  public static final String ATTR_NAME_WSDLURL="wsdlURL";
  public static final String ATTR_NAME_WSALIAS="wsAlias";
  public static final String ATTR_NAME_WEBSERVICEOPERATION="webServiceOperation";

  /**
   * ID
   */
  private String fId;

    /**
    * Index for target child component
    */
  private int fFocusedChildIndex;
  /**
   * wsdlURL
   */
  private String fWsdlURL;

  /**
   * Field for wsAlias property
   */
  private String fWsAlias;

  /**
   * Field for webServiceOperation property
   */
  private String fWebServiceOperation;

  public ODCWebService() {
    super();
  }

  /**
   * @return the id
   */
  public String getId() {
    return fId;
  }

  /**
   * @param id the id to set
   */
  public void setId(String id) {
    fId = id;
  }

  public String getWsdlURL() {
    return fWsdlURL;
  }

  /**
   * @param wsdlURL the wsdlURL to set.
   */
  public void setWsdlURL(String wsdlURL) {
    fWsdlURL = wsdlURL;
  }

  /**
   * @return Returns the wsAlias.
   */
  public String getWsAlias() {
    return fWsAlias;
  }

  /**
   * @param wsAlias The wsAlias to set.
   */
  public void setWsAlias(String wsAlias) {
    fWsAlias = wsAlias;
  }

  /**
   * @return Returns the webServiceOperation.
   */
  public String getWebServiceOperation() {
    return fWebServiceOperation;
  }

  /**
   * @param webServiceOperation The webServiceOperation to set.
   */
  public void setWebServiceOperation(String webServiceOperation) {
    fWebServiceOperation = webServiceOperation;
  }

  protected HTMLCommand getInsertCommand(NodeFactory factory) {
    return new InsertODCContainerCommand(factory);
  }

  protected String getControlName() {
    return CONTROL_NAME;
  }

  protected String getLocalTagName() {
    return TAG_NAME;
  }

  /**
   * Called when new node is set.
   * @param node org.w3c.dom.Node
   */
  public void setNode(Node node) {
    // The base class must take the node first, since getAttribute reads from it; the fields below
    // are then refreshed from the element's attributes.
    super.setNode(node);
    // Set property
    fId = getAttribute(ATTR_NAME_ID);
    fWsdlURL = getAttribute(ATTR_NAME_WSDLURL);
    fWsAlias = getAttribute(ATTR_NAME_WSALIAS);
    fWebServiceOperation = getAttribute(ATTR_NAME_WEBSERVICEOPERATION);

    // Generate child models
    ODCWebServiceModelFactory factory = ODCWebServiceModelFactory.getInstance();
    // Only direct children are scanned; the factory returns null for text nodes and for elements
    // not matching a web service tag, and those are skipped without a model.
    Node child = node.getFirstChild();
    while (child != null) {
      ODCControl control = factory.attachNewModel(child);
      if(control != null) {
        addChild(control);
      }
      child = child.getNextSibling();
    }
  }

  /**
   * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#prepareForUpdate()
   */
  public void prepareForUpdate() {
    // Writes every field back to the element, including fields never set, so callers should fill
    // all properties before an update.
    setAttribute(ATTR_NAME_ID,fId);
    setAttribute(ATTR_NAME_WSDLURL,fWsdlURL);
    setAttribute(ATTR_NAME_WSALIAS,fWsAlias);
    setAttribute(ATTR_NAME_WEBSERVICEOPERATION,fWebServiceOperation);
  }


  /**
   * @return int
   */
  public int getFocusedChildIndex() {
    return fFocusedChildIndex;
  }

  /**
   * @param index
   */
  public void setFocusToChild(int index) {
    fFocusedChildIndex = index;
  }

}
