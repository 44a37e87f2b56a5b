/*
 * Expands the navigation path down to an element and slides the navigation tag manager's window of
 * shown pages so the element falls inside it. updateNavigationBars first marks each collapsed
 * ancestor as expanded in the page view state and stops there if any was collapsed. Otherwise it
 * checks the element lies under the active parent, looks up the tag data for its level, computes a
 * flat position id and shifts the window. The boolean result reports whether anything changed.
 */
package com.ibm.etools.portal.internal.viewer;

import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.navigation.NavigationTagManager;
import com.ibm.etools.portal.internal.navigation.NavigationTagManagerData;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.selection.PageViewState;
import com.ibm.etools.portal.internal.selection.PortalSelectionManagerImpl;
import com.ibm.etools.portal.internal.selection.TopologyModelUtil;
import com.ibm.etools.webedit.viewer.vct.OptionSet;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This class is responsible to update the viewer in response to the selection
 */
public class RevealFocusAction extends UpdateNavigationElementAction {
  RevealFocusAction(NavigationElement navigationElement) {
    super(navigationElement);
  }

  /**Reveal the action by making sure that the navigation hierarchy is expanded and ensure also the navigation tag manager
   * correctness and continuities
   */
  @Override
  protected boolean updateNavigationBars(NavigationElement eNavElement) {
    if (eNavElement == null) {
      return false;
    }
    boolean changed = false;

    boolean updated = false;
    // The page view state must be a PortalSelectionManagerImpl here, or the cast throws.
    PortalSelectionManagerImpl viewState = (PortalSelectionManagerImpl) viewerSelectionManager.getPageViewState();

    EObject eObject = eNavElement;
    // The walk starts at the element itself, then climbs eContainer links until the first
    // non-navigation ancestor.
    while (eObject instanceof NavigationElement) {
      String uniqName = ((NavigationElement) eObject).getUniqueName();
      if (viewState.getExpansionState(uniqName) == false) {
        viewState.setExpansionState(uniqName, true);
        if (updated == false) {
          updated = true;
        }
      }
      // Goto parent
      eObject = eObject.eContainer();
    }

    // When expansion state changed, the window shift below is skipped for this call.
    if (updated) {
      return true;
    }

    int level = TopologyModelUtil.getLevel(eNavElement);

    // Limit the level not to call on the navigation element of a the hierarchy position is unknow
    // this will take place when the selection from outside like a  portlet is selection at deep down level
    // level has not yet being selected.
    if (level > ProjectUtil.getNavigationRootLevel(eNavElement)) {
      // If the active element one level up does not hold this element among its children, its
      // place in the hierarchy is unknown, so nothing is changed.
      NavigationElement ne = viewState.getActiveNavigationElement(level - 1);

      if (ne != null && ne.getNavigationElement().contains(eNavElement) == false) {
        return false;
      }
    }

    NavigationTagManagerData data = getNavigationData(level);

    if (data != null && data.isShift()) {
      // getNavigationData only returns data whose range holds the level, so level becomes
      // startLevel and the id is just the element's index among its siblings.
      if (level >= data.startLevel && level <= data.stopLevel) {
        level = data.startLevel;
      }

      int id = getCurrentNavigationId(data, level, eNavElement);
      int dispStartId = data.getDispStartId();
      int dispEndId = data.getDispEndId();

      if (id < dispStartId && data.getByPrevious() < 0) {
        // move start
        while (id < dispStartId) {
          // For example, dispStartId 5, byPrevious -3 and id 1 give 2, then -1; the start is
          // clamped to startId further down.
          dispStartId += data.getByPrevious();
        }
      } else if (id > dispEndId && data.getByNext() > 0) {
        // move end
        while (id > dispEndId) {
          // For example, byNext 3, window 5..9 and id 11 give a window of 8..12.
          dispEndId += data.getByNext();
          dispStartId += data.getByNext();
        }
      }

      int diff = data.getEndId() - dispStartId + 1;
      if (diff < data.getMaxPages()) {
        // This keeps the window full near the end: with endId 12, maxPages 5 and start 10, diff is
        // 3, so the start moves back to 8.
        dispStartId = dispStartId - (data.getMaxPages() - diff);
      }

      if (dispStartId < data.getStartId()) {
        dispStartId = data.getStartId();
      }

      if (dispStartId != data.getDispStartId()) {
        changed = true;
        data.setDispStartId(dispStartId);
      }

      // The end is always recomputed from the start and clamped to endId.
      dispEndId = dispStartId + data.getMaxPages() - 1;
      if (dispEndId > data.getEndId()) {
        dispEndId = data.getEndId();
      }

      if (dispEndId != data.getDispEndId()) {
        changed = true;
        data.setDispEndId(dispEndId);
      }
    }
    return changed;
  }

  /**
   * Returns the first entry whose start and stop levels enclose the level, or null if none does or
   * the list is null.
   */
  private NavigationTagManagerData getNavigationData(int level) {
    OptionSet optionSet = (OptionSet) viewer.getAdapter(OptionSet.class);
    NavigationTagManager navigationTagManager = (NavigationTagManager) optionSet.getOption("navigationTagManager");
    List list = navigationTagManager.getValueList();

    NavigationTagManagerData data = null;
    if (list != null) {
      Iterator itr = list.iterator();
      while (itr.hasNext()) {
        data = (NavigationTagManagerData) itr.next();

        if (data.getStartLevel() <= level && level <= data.getStopLevel()) {
          return data;
        }
      }
    }
    return null;
  }

  /**
   * Sums the sibling counts of the active elements from the start level up to, but not including,
   * the given level. It then adds the element's own sibling index, which indexOf gives as -1 when
   * the element is absent.
   */
  private int getCurrentNavigationId(NavigationTagManagerData data, int level, NavigationElement eNavElement) {
    int index = 0;
    PageViewState viewState = viewerSelectionManager.getPageViewState();

    for (int i = data.getStartLevel(); i < level; i++) {
      NavigationElement eNav = viewState.getActiveNavigationElement(i);
      if (eNav != null) {
        index += TopologyModelUtil.getSiblingList(eNav).size();
      }
    }

    EList eList = TopologyModelUtil.getSiblingList(eNavElement);
    index += eList.indexOf(eNavElement);

    return index;
  }

}
