package com.ibm.etools.portlet.rpcadapter.ui.internal.pagedataview;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.rpcadapter.core.model.Service;

import java.util.List;

/**
 * Class that updates the data in the Page Data Model. 
 * 
 */
public class PageDataModelUpdater {

  private static PageDataModelUpdater singleton;

  /**
   * Updates the PageData Model with the information from the service model.
   * 
   * @param pageDataModel The Page Data Model
   * @param serviceModel The rpcadapter service model
   */
  public static void updatePageDataModel(IPageDataModel pageDataModel, List<Service> serviceModel) {

    // Created lazily without synchronization; it holds no state, so a second instance would be
    // harmless.
    if (singleton == null) {
      singleton = new PageDataModelUpdater();
    }
    (singleton).removeAllPOJOs(pageDataModel.getRoot());
    for (int i = 0; i < serviceModel.size(); i++) {
      Service service = (Service) serviceModel.get(i);
      POJOPageDataNode ppdn = new POJOPageDataNode(pageDataModel, pageDataModel.getRoot(), service);
      ((PageDataNode) pageDataModel.getRoot()).addChildWithoutNotification(ppdn);
    }
  }

  private void removeAllPOJOs(IPageDataNode root) {
    List allChildren = root.getChildren();
    // Iterating backwards keeps the remaining indexes valid while children are removed from the
    // same list.
    for (int i = allChildren.size() - 1; i >= 0; i--) {
      IPageDataNode node = (IPageDataNode) allChildren.get(i);
      if (POJOPageDataNode.CATEGORY_ID.equals(node.getCategory())) {
        ((PageDataNode) root).removeChildWithoutNotification(node);
      }

    }

  }
}
