package com.ibm.etools.webservice.uddiexplorer.viewmodel;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.actions.ActionGroup;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.etools.webservice.viewmodel.NodeManager;
import java.util.ResourceBundle;

/**
 * The "find business services" group under a service interface (type 11). No finder of services
 * by a service interface element is held by the explorer, so its action group is empty.
 */
public class SIServiceGroupNode extends UDDINode {
  private static final HtmlImage htmlImage;
  static {
    ResourceBundle rb = ViewModel.getResourceBundle();
    htmlImage = new HtmlImage(rb.getString("IMAGE_PATH_SERVICE_GROUP"), rb.getString("ALT_SERVICE_GROUP"));
  }

  protected void createActionGroup() {
    fActionGroup = new ActionGroup(new Action[0]);
  }

  public SIServiceGroupNode(String name, NodeManager nodeManager, int nodeDepth, Element element) {
    super(name, nodeManager, nodeDepth, element, htmlImage);
    fType = 11;
  }
}
