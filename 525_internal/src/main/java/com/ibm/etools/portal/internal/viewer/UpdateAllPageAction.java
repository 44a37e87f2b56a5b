package com.ibm.etools.portal.internal.viewer;

import com.ibm.etools.portal.internal.navigation.NavigationTagManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;

/**
 * This class needs to associate all elements level to the viewer and map the
 * associate navigation tag manager in order to help for selections
 */
public class UpdateAllPageAction extends AbstractPortalViewerAction {
  private NavigationTagManager navigationTagManager;

  @Override
  public void run() {
    // The tag manager is reset before the rebuild so that navigation tags are registered afresh;
    // the whole root edit part is refreshed as a single unit.
    if (navigationTagManager != null) {
      navigationTagManager.reset();
    }

    EditPart root = getRootEditPart();
    if (root != null) {
      // update all page i.e. root edit part
      List list = new ArrayList(1);
      list.add(root);
      updateEditParts(list);
    }
  }

  public void setNavigationTagManager(NavigationTagManager navigationTagManager) {
    this.navigationTagManager = navigationTagManager;
  }
}
