package com.ibm.etools.webservice.uddiexplorer.viewmodel;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.actions.ActionGroup;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.actions.OpenRegistryAction;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.etools.webservice.viewmodel.NodeManager;
import java.util.ResourceBundle;

/**
 * The root of the explorer's tree (type 1) over the root element; it becomes its node manager's
 * root, its first child is the favorites node and its action opens a registry.
 */
public class RootNode extends UDDINode {
  private static final HtmlImage htmlImage;
  static {
    ResourceBundle rb = ViewModel.getResourceBundle();
    htmlImage = new HtmlImage(rb.getString("IMAGE_PATH_ROOT"), rb.getString("ALT_ROOT"));
  }
  private final FavoritesNode fFavoritesNode;

  protected void createActionGroup() {
    fActionGroup = new ActionGroup(new Action[] { new OpenRegistryAction(fElement) }, 0);
  }

  public RootNode(NodeManager nodeManager, Element rootElement, Element favoritesElement) {
    super(nodeManager, 0, rootElement, htmlImage);
    fType = 1;
    nodeManager.setRootNode(this);
    fFavoritesNode = new FavoritesNode(nodeManager, favoritesElement, 1);
    addChild(fFavoritesNode);
  }

  public FavoritesNode getFavoritesNode() {
    return fFavoritesNode;
  }
}
