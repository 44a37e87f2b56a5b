/*
 * The tree node of the favorites element. It is named after that element, shares one image read
 * from the view model's bundle, and its lazily made action group holds a single reload action on
 * the same element.
 */
package com.ibm.etools.webservice.uddiexplorer.viewmodel;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.actions.ActionGroup;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.actions.ReloadFavoritesAction;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.etools.webservice.viewmodel.NodeManager;
import java.util.ResourceBundle;

/** The node of the favorites element (type 10); its action reloads the favorites. */
public class FavoritesNode extends UDDINode {
  private static final HtmlImage htmlImage;
  static {
    ResourceBundle rb = ViewModel.getResourceBundle();
    htmlImage = new HtmlImage(rb.getString("IMAGE_PATH_FAVORITES"), rb.getString("ALT_FAVORITES"));
  }

  protected void createActionGroup() {
    // Node.getActionGroup calls this only on first use, or after clearActionGroup.
    fActionGroup = new ActionGroup(new Action[] { new ReloadFavoritesAction(fElement) }, 0);
  }

  public FavoritesNode(NodeManager nodeManager, Element favoritesElement, int nodeDepth) {
    super(nodeManager, nodeDepth, favoritesElement, htmlImage);
    // The type is set after the superclass constructor has registered the node; addNode does not
    // read it.
    fType = 10;
  }
}
