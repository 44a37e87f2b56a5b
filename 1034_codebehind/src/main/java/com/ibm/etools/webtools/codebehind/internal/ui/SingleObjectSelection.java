/*
 * Selection of at most one object, which counts as empty only when that object is null.
 */
package com.ibm.etools.webtools.codebehind.internal.ui;

import org.eclipse.jface.viewers.ISelection;

public class SingleObjectSelection implements ISelection {
  protected Object element;
  public SingleObjectSelection(Object element){
    this.element = element;
  }
  public boolean isEmpty() {
    if (element == null) {
      return true;
    }
    return false;
  }

}
