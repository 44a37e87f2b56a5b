/*
 * Holds the ordered rows of a filter table as DBAFilterTableElement objects and offers insert,
 * reorder, remove and lookup by field values. The add, move and remove methods change only the
 * Vector. fireElementChanged is the only method that tells anyone about a change: it passes the
 * element and property to every registered DBAFilterListContentProvider, and each one refreshes
 * its viewer. elements and getFilters return copies, while uiElements enumerates the live Vector.
 */
package com.ibm.etools.rsc.core.ui.filter;

import com.ibm.etools.rdbschema.FilterElement;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.IBasicPropertyConstants;
import org.eclipse.jface.viewers.TableViewer;

public class DBAFilterList implements IBasicPropertyConstants {
 
  /**
   * Row order in this Vector is the order that elements and getElementAt report.
   */
  Vector filters = new Vector();
  TableViewer fViewer;
  /**
   * Created on the first registration, so it stays null until a listener is added.
   */
  private List listeners;

  public DBAFilterList(TableViewer tableViewer) {
    fViewer = tableViewer;
  }

  public void add(DBAFilterTableElement filter) {
    add(filter, -1);

  }

  /**
   * A negative index appends the row. Otherwise it is inserted at i and later rows shift down;
   * Vector throws if i is greater than the current size.
   */
  public void add(DBAFilterTableElement filter, int i) {
    if (i < 0)
      filters.add(filter);
    else
      filters.add(i, filter);

  }

  public void moveDown(DBAFilterTableElement filter) {

    // For [A,B,C], moveDown(A) gives newOrder 1 and swap B; removing both leaves [C], then
    // inserting B at 0 and A at 1 gives [B,A,C]. For the last row newOrder equals the size, and
    // nothing changes.
    int newOrder = getPosition(filter) + 1;
    if (newOrder <= filters.size() - 1) {
      Object swap = filters.elementAt(newOrder);
      filters.remove(filter);
      filters.remove(swap);
      filters.add(newOrder - 1, swap);
      filters.add(newOrder, filter);
    }
  }

  public void moveUp(DBAFilterTableElement filter) {

    // For [A,B,C], moveUp(C) gives newOrder 1 and swap B; removing both leaves [A], then inserting
    // C at 1 and B at 2 gives [A,C,B]. For the first row newOrder is -1, and nothing changes.
    int newOrder = getPosition(filter) - 1;
    if (newOrder >= 0) {
      Object swap = filters.elementAt(newOrder);
      filters.remove(filter);
      filters.remove(swap);
      filters.add(newOrder, filter);
      filters.add(newOrder + 1, swap);
    }

  }

  public int getPosition(DBAFilterTableElement element) {
    return filters.indexOf(element);

  }

  /**
   * A null listener is ignored, and a listener already in the list is not added again.
   */
  public void addElementChangedListener(DBAFilterListContentProvider listener) {
    if (listener == null)
      return;
    if (listeners == null)
      listeners = new ArrayList();
    if (!listeners.contains(listener))
      listeners.add(listener);
  }

  public Object[] elements() {
    return filters.toArray();
  }

  public void fireElementChanged(DBAFilterTableElement element, String property) {
    if (listeners != null) {
      int size = listeners.size();
      for (int i = 0; i < size; i++)
        ((DBAFilterListContentProvider) listeners.get(i)).elementChanged(element, property);
    }

  }

  public Object getElementAt(int i) {
    return filters.elementAt(i);
  }

  /**
   * Returns a copy of the filter list.
   */
  public Vector getFilters() {
    // A shallow copy: adding to or removing from the returned Vector does not change this list,
    // but the row objects are the same instances.
    Vector newFilters = new Vector();
    for (Enumeration e = filters.elements(); e.hasMoreElements();)
      newFilters.addElement(e.nextElement());
    return newFilters;
  }

  public int getSize() {
    return filters.size();
  }

  public void removeAll() {
    Object[] removedElements = new Object[filters.size()];
    filters.copyInto(removedElements);
    filters.clear();
  }

  /**
   * Vector.elementAt throws for an index outside the list. The row is then removed with
   * remove(Object), which drops the first entry equal to it.
   */
  public Object removeElementAt(int i) {
    Object removedElement = filters.elementAt(i);
    if (removedElement == null)
      return null;
    filters.remove(removedElement);
    return removedElement;
  }

  public void removeElementChangedListener(DBAFilterListContentProvider listener) {
    if (listeners != null)
      listeners.remove(listener);
  }

  /**
   * Enumerates the live Vector rather than a snapshot.
   */
  public Enumeration uiElements() {
    return filters.elements();
  }

  public int indexOf(FilterElement filter) {
    return indexOf(filter, true);
  }

  public int indexOf(FilterElement filter, boolean checkOperator) {
    return indexOf(filter.getTarget().getName(), filter.getPredicate().getName(), filter.getText(),
     filter.getOperator().getName(), checkOperator);
  }

  public int indexOf(String target, String predicate, String text,
   String operator, boolean checkOperator) {
    Object[] filters = elements();
    for (int i = 0; i < filters.length; ++i) {
      DBAFilterTableElement filterElem = (DBAFilterTableElement) filters[i];
      // Model names use underscores where the table shows spaces, so target and predicate are
      // converted before comparing; "A_B" matches a row showing "A B". Text must match exactly,
      // and the operator is compared only when checkOperator is true. Returns the first matching
      // position, or -1.
      if (filterElem.getTarget().equals(target.replace('_', ' '))
       && filterElem.getPredicate().equals(predicate.replace('_', ' '))
       && filterElem.getText().equals(text)
       && ((!checkOperator) || (filterElem.getOperator().equals(operator)))) {
        return i;
      }
    }
    return -1;
  }

}
