package com.ibm.etools.msg.importer.framework.wizards;

import java.util.Vector;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;

/**
 * It only has one tree, one that can be checked.
 */

public class CheckedSingleBox extends Composite {

  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  Label rightLabel;
  CheckboxTreeViewer rightList;
  Vector rightContents = new Vector();

  /**
   * Composite with a label above a flat checkbox tree; the tree's items come from rightContents,
   * not from the viewer input.
   */
  public CheckedSingleBox(Composite parent, int style) {

    super(parent, style);

    GridLayout gd = new GridLayout();
    gd.numColumns = 1;
    gd.marginWidth = 0;
    gd.marginHeight = 0;

    this.setLayout(gd);

    LabelProvider labelProvider = new LabelProvider();

    rightLabel = new Label(this, SWT.NONE);
    rightLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_END));

    // SWT.MULTI lets several rows be selected at once; checking is separate from selection.
    rightList = new CheckboxTreeViewer(this, SWT.BORDER | SWT.MULTI);
    rightList.getTree().setLayoutData(new GridData(GridData.FILL_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL));

    rightList.setLabelProvider(labelProvider);
    rightList.setContentProvider(new ITreeContentProvider() {

      // The input object is ignored; the viewer always shows the current rightContents, so any
      // non-null input just triggers a refresh.
      public Object[] getElements(Object input) {
        return rightContents.toArray();
      }

      public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
      }

      public void dispose() {
      }

      // Returning null children and false for hasChildren keeps the tree one level deep, so
      // getItems() on the tree sees every element.
      public Object[] getChildren(Object element) {
        return null;
      }

      public Object getParent(Object element) {
        return null;
      }

      public boolean hasChildren(Object element) {
        return false;
      }
    });

  }

  public void setLabelText(String right) {

    rightLabel.setText(right);

  }

  /**
   * Replaces the whole list; a null array leaves it empty. The vector is filled before setInput
   * because the content provider reads it during the refresh.
   */
  public void setRightContents(Object[] contents) {

    synchronized (rightContents) {
      rightContents.removeAllElements();

      if (contents != null) {
        for (int i = 0; i < contents.length; i++) {
          rightContents.add(contents[i]);
        }
      }

      rightList.setInput(contents);
    }

  }

  public void addCheckStateListener(ICheckStateListener listener) {
    rightList.addCheckStateListener(listener);
  }

  public Object[] getRightContents() {

    return rightContents.toArray();

  }

  /**
   * @return an array of objects representing those items which are checked in the right list.
   */

  public synchronized Object[] getCheckedContents() {
    // Relies on tree item i showing rightContents element i, which holds because the viewer has no
    // sorter or filter and the tree is flat.
    TreeItem[] items = rightList.getTree().getItems();
    Object[] contents = rightContents.toArray();
    Vector v = new Vector(items.length);

    for (int i = 0; i < items.length; i++) {
      if (items[i].getChecked()) {
        v.add(contents[i]);
      }
    }

    return v.toArray();
  }

  /**
   * Select all, or select none depending on the "arg".
   * 
   * @param arg if true then select all boxes, if false, then select none.
   */
  public synchronized void selectAll(boolean arg) {
    // Only top-level items exist, so this covers every row; no check-state events are sent to
    // listeners.
    TreeItem[] items = rightList.getTree().getItems();

    for (int i = 0; i < items.length; i++)
      items[i].setChecked(arg);
  }

  /**
   * Set the checkbox state of the given item. 
   * 
   * 
   * @param element - an object from the list given in the input.
   * @param checked - true if this item should be checked. False otherwise.
   */
  public synchronized void selectItem(Object element, boolean checked) {
    // Element must be one of the objects in rightContents, matched by the viewer's element
    // comparison; an unknown element leaves every box as it is.
    rightList.setChecked(element, checked);
  }

  public void setLabelProvider(ILabelProvider provider) {
    rightList.setLabelProvider(provider);
  }
}
