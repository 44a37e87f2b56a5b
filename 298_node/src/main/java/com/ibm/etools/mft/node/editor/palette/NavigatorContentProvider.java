/*
 * Supplies the palette tree's structure from a category's groups, flattening them into a single
 * level under the category.
 */
package com.ibm.etools.mft.node.editor.palette;

import com.ibm.etools.gef.emf.palette.CategoryCmp;
import com.ibm.etools.gef.emf.palette.GroupCmp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;

public class NavigatorContentProvider extends ArrayContentProvider
    implements ITreeContentProvider {
  public NavigatorContentProvider() {
    super();
  }

  public Object[] getChildren(Object parentElement) {
    if (parentElement instanceof CategoryCmp)  {
	  List elements = new ArrayList();
	  Iterator it = ((CategoryCmp)parentElement).getCmpGroups().iterator();
	  // The first group gets no row of its own, and later groups appear as rows followed by their
	  // entries as siblings. For example, groups G1 [a, b] and G2 [c] yield [a, b, G2, c].
	  boolean firstTime = true;
	  while (it.hasNext()) {
	     Object component = it.next();
		 if (component instanceof GroupCmp) {
			if (!firstTime) {
				elements.add(component);
			} else {
				firstTime = false;
			}
			Iterator entryIterator = ((GroupCmp)component).getCmpEntries().iterator();
			while (entryIterator.hasNext()) {
			   elements.add(entryIterator.next());
			}		 
		 }
	  }
	  return elements.toArray();
	}

    return new Object[0];
  }

  public Object getParent(Object element) {
    return null;
  }

  /**
   * The full child list is built just to test whether it is empty, so group rows and entry rows
   * are always leaves.
   */
  public boolean hasChildren(Object element) {
    if (this.getChildren(element).length > 0)
      return true;
    else
      return false;
  }
}
