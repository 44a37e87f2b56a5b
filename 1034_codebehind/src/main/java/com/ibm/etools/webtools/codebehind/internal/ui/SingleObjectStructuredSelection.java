/*
 * Presents one object, which may be null, as a structured selection. size and the iterator report
 * no items for a null element and exactly that element otherwise.
 */
package com.ibm.etools.webtools.codebehind.internal.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;

public class SingleObjectStructuredSelection extends SingleObjectSelection implements IStructuredSelection {

  public SingleObjectStructuredSelection(Object element) {
    super(element);
  }
  
  public Object getFirstElement() {
    return element;
  }

  public Iterator iterator() {
    Iterator iter = new Iterator() {
        // Set once when the iterator is created, so a single next() call ends the iteration, and
        // an empty selection yields nothing.
        boolean next = !isEmpty();//the case where selection is empty object
          public boolean hasNext() {
          return next;
        }
        public Object next() {
          next = false;
          return element;
        }
        public void remove() {
          // Clears the selection's own element, so the selection itself is empty afterwards.
          element = null;
        }
    };
    return iter;
    }

  public int size() {
    return element == null ? 0 : 1;
  }

  public Object[] toArray() {
    if (isEmpty()) {
      return (Object[])null;
    }
    return new Object[] { element };
  }

  public List toList() {
    if (isEmpty()) {
      return (List) null;
    }
    ArrayList tmp = new ArrayList(1);
    tmp.add(element);
    return tmp;
  }
}
