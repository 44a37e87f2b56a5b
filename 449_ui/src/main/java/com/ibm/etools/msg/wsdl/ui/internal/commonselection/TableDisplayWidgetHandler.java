/*
 * Wraps an SWT table with a name column and a qualifier column, turns supplied objects into
 * DisplayObject rows, and maps selected row indices back to their base objects. createControl
 * builds the table once. fDisplayObjects holds the rows in table order, so every index-based
 * lookup relies on that list and the table staying in step. In virtual mode, fillDisplay and
 * addToDisplay only set the item count, and handleSetData fills each row when SWT asks for it,
 * widening columns as needed; otherwise rows are created eagerly and the columns packed. Most
 * operations first check isOkToUse and do nothing, or return null, when it fails.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class TableDisplayWidgetHandler extends BaseDisplayWidgetHandler {

  public static final String copyright = "Licensed Material - Property of Acme Software  5724-I66 (C) Copyright Acme Software 2005, 2012 - All Rights Reserved. " //$NON-NLS-1$
    + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
    + "restricted by GSA ADP Schedule Contract with Acme Software.".intern(); //$NON-NLS-1$

  protected Table fTable;
  /**
   * Entry i describes table row i; fillDisplay replaces the list and addToDisplay appends to it.
   */
  protected List<DisplayObject> fDisplayObjects;
  protected TableColumn nameColumn;
  protected TableColumn qualifierColumn;
  /**
   * Set from the SWT.VIRTUAL bit of the style passed to createControl.
   */
  protected boolean isVirtual;

  /**
   * Measures with a temporary GC using the control's font: average character width times
   * characterCount, and the GC is disposed before returning.
   */
  protected int calculateWidthInPixels(Control control, int characterCount) {
    GC gc = new GC(control);
    gc.setFont(control.getFont());
    int width = Dialog.convertWidthInCharsToPixels(gc.getFontMetrics(), characterCount);
    gc.dispose();
    return width;
  }

  public TableDisplayWidgetHandler() {}

  public TableDisplayWidgetHandler(Composite parent, int control_style) {
    super(parent, control_style);
  }

  /**
   * Returns the base object of the first selected row, or null when nothing is selected or the
   * table is unusable.
   */
  public Object getSelection() {
    if (isOkToUse()) {
      Object[] results = getAllSelections();
      if (results != null && results.length > 0) {
        return results[0];
      }
    }
    return null;
  }

  public boolean setSelection(Object selection) {
    // Each list entry is wrapped in a DisplayObject with the current qualifier and image provider
    // and located by equality in fDisplayObjects; entries with no matching row are skipped, and
    // true is returned even if none matched.
    if (selection instanceof List) {
      List selectionList = (List) selection;
      ArrayList selectionIndex = new ArrayList();
      for (int i = 0; i < selectionList.size(); i++) {
        DisplayObject displayable = new DisplayObject(selectionList.get(i), getQualifier(), fImageProvider);
        if (fDisplayObjects.contains(displayable)) {
          int itemIndex = fDisplayObjects.indexOf(displayable);
          selectionIndex.add(new Integer(itemIndex));
        }
      }
      // Table.select and setSelection take a primitive int array, so the collected Integer indices
      // are unboxed here.
      int[] selectionValues = new int[selectionIndex.size()];
      for (int i = 0; i < selectionValues.length; i++) {
        selectionValues[i] = ((Integer) selectionIndex.get(i)).intValue();
      }
      fTable.select(selectionValues);
      // setSelection clears any earlier selection, so only the listed rows end up selected.
      fTable.setSelection(selectionValues);
      return true;
    }

    // A single object is selected and scrolled into view; false means no row matches it.
    DisplayObject displayable = new DisplayObject(selection, getQualifier(), fImageProvider);
    if (fDisplayObjects.contains(displayable)) {
      int itemIndex = fDisplayObjects.indexOf(displayable);
      fTable.select(itemIndex);
      fTable.setSelection(itemIndex);
      fTable.showItem(fTable.getItem(itemIndex));
      return true;
    }
    return false;
  }

  /*
   * Returns the base objects of the selected table rows.
   */
  public Object[] getAllSelections() {
    // Returns null when the table is unusable and an empty array when no row is selected.
    if (!isOkToUse()) {
      return null;
    }

    int[] selectionIndex = fTable.getSelectionIndices();
    Object[] selections = new Object[selectionIndex.length];
    for (int i = 0; i < selectionIndex.length; i++) {
      selections[i] = ((DisplayObject)fDisplayObjects.get(selectionIndex[i])).getBaseObject();
    }
    return selections;
  }

  public void addEventListener(Listener listener) {
    // Shorthand for a selection listener.
    addEventListener(SWT.Selection, listener);

  }

  public void removeEventListener(Listener listener) {
    removeEventListener(SWT.Selection, listener);
  }

  public Control getControl() {
    return fTable;
  }

  /**
   * With no annotations this is the base name. Otherwise the annotations follow two spaces with no
   * separator between them: base "Order" with annotations "[a]" and "[b]" gives "Order  [a][b]".
   */
  protected String getDisplayableLocalName(DisplayObject item) {
    String result;
    if (item.getNameAnnotations() == null || item.getNameAnnotations().size() == 0) {
      result = item.getBaseName();
    } else {
      StringBuilder displayName = new StringBuilder();
      displayName.append(item.getBaseName());
      displayName.append("  ");
      Iterator it = item.getNameAnnotations().iterator();
      while (it.hasNext()) {
	        displayName.append((String)it.next());
      }
      result = displayName.toString();
    }
    return result;
  }

  public void fillDisplay(Object[] displayList) {
    if (!isOkToUse()) {
      return;
    }
    // The current selection must be read before the list is replaced, because getAllSelections
    // indexes into the old list.
    Object[] selectedItems = getAllSelections();
    fDisplayObjects = createDisplayObjectList(displayList);

    if (isVirtual) {
      // Virtual tables drop their cached rows and only learn the new count; rows are filled later
      // through SetData.
      fTable.clearAll();
      fTable.setItemCount(fDisplayObjects.size());
    } else {
      fTable.removeAll();
      TableItem tableItem = null;
      DisplayObject item = null;
      int style = SWT.NONE;
      // Each row stores its base object as item data, the name in column 0 and the qualifier in
      // column 1. Only this non-virtual path reapplies the earlier selection.
      for (int i = 0; i < fDisplayObjects.size(); i++) {
        item = (DisplayObject) fDisplayObjects.get(i);
        tableItem = new TableItem(fTable, style);
        tableItem.setData(item.getBaseObject());
        tableItem.setText(0, getDisplayableLocalName(item));
        if (item.getImage() != null) {
          tableItem.setImage(item.getImage());
        }
        if (item.getSelectedQualifier() != null) {
          tableItem.setText(1, item.getSelectedQualifier());
        }
      }
      nameColumn.pack();
      qualifierColumn.pack();
      if (selectedItems != null) {
        for (int i = 0; i < selectedItems.length; i++) {
          setSelection(selectedItems[i]);
        }
      }
    }
  }

  /**
   * Fills a virtual row from fDisplayObjects at the row's table index, ignoring indices outside
   * the item count. Column widths only grow: each is compared with the text length plus 10
   * characters, so a 12-character name asks for the width of 22. An empty qualifier yields 0 and
   * never widens its column.
   */
  protected void handleSetData(TableItem item) {
    if (!isOkToUse()) {
      return;
    }

    if (item != null) {
      int index = fTable.indexOf(item);
      if (index >= 0 && index < fTable.getItemCount()) {
        DisplayObject displayObject = (DisplayObject) fDisplayObjects.get(index);
        item.setData(displayObject.getBaseObject());
        item.setText(0, getDisplayableLocalName(displayObject));
        if (displayObject.getSelectedQualifier() != null) {
          item.setText(1, displayObject.getSelectedQualifier());
        }
        if (displayObject.getImage() != null) {
          item.setImage(displayObject.getImage());
        }
        int firstColumnWidth = calculateWidthInPixels(fTable, item.getText(0).length() + 10);
        int secondColumWidth = 0;
        String qualifier = item.getText(1);
        if (qualifier != null && qualifier.length() > 0) {
          secondColumWidth = calculateWidthInPixels(fTable, qualifier.length() + 10);
        }
        if (firstColumnWidth > nameColumn.getWidth()) {
          nameColumn.setWidth(firstColumnWidth);
          fTable.redraw();
        }
        if (secondColumWidth > qualifierColumn.getWidth()) {
          qualifierColumn.setWidth(secondColumWidth);
          fTable.redraw();
        }
      }
    }
  }

  public void addToDisplay(Object[] objectList) {
    if (!isOkToUse()) {
      return;
    }
    List displayItems = createDisplayObjectList(objectList);
    // fDisplayObjects is still null if no fill has happened yet, so the new rows become the whole
    // list.
    if (fDisplayObjects == null) {
      fDisplayObjects = displayItems;
    } else {
      fDisplayObjects.addAll(displayItems); //appending the new values to the previous values
    }

    if (isVirtual) {
      fTable.setItemCount(fDisplayObjects.size());
    } else {
      TableItem tableItem = null;
      DisplayObject item = null;
      int style = SWT.NONE;
      // Only the new rows are created; TableItem appends them at the end, matching their position
      // in fDisplayObjects.
      for (int i = 0; i < displayItems.size(); i++) {
        item = (DisplayObject) displayItems.get(i);
        tableItem = new TableItem(fTable, style);
        tableItem.setText(0, getDisplayableLocalName(item));
        if (item.getImage() != null) {
          tableItem.setImage(item.getImage());
        }
        if (item.getSelectedQualifier() != null) {
          tableItem.setText(1, item.getSelectedQualifier());
        }
      }
      nameColumn.pack();
      qualifierColumn.pack();
    }
  }

  /**
   * Returns (0, 0) when unusable; passing true for changed makes the table recompute rather than
   * reuse a cached size.
   */
  public Point recalculateDisplaySize() {
    if (!isOkToUse()) {
      return new Point(0, 0);
    }
    return fTable.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
  }

  public void createControl(Composite parentComposite, int styleConstants) {
    // Only the first call builds the table; later calls are ignored whatever style they pass.
    if (fTable == null) {
      isVirtual = ((styleConstants & SWT.VIRTUAL) == SWT.VIRTUAL);
      fTable = new Table(parentComposite, styleConstants);
      fTable.setFont(parentComposite.getFont());
      fTable.setHeaderVisible(false);
      fTable.setLinesVisible(false);
      fTable.addSelectionListener(new SelectionListener() {
        public void widgetSelected(SelectionEvent e) {
          int i = -1;

          if (i < 0) {
            i = fTable.getSelectionIndex();
          }
          if (i >= 0) {
            // The tooltip shows the first selected row's DisplayObject text, or is emptied when
            // getSelectionIndex reports -1.
            fTable.setToolTipText(fDisplayObjects.get(i).toString());
          } else {
            fTable.setToolTipText("");
          }
        }

        // A default selection updates the tooltip the same way as a normal selection.
        public void widgetDefaultSelected(SelectionEvent e) {
          widgetSelected(e);
        }
      });

      if (isVirtual) {
        // SetData events fire only for virtual tables, so this listener is added only in that
        // mode.
        fTable.addListener(SWT.SetData, new Listener() {
          public void handleEvent(Event event) {
            TableItem item = (TableItem) event.item;
            handleSetData(item);
          }
        });
      }

      // name and qualifier columns
      nameColumn = new TableColumn(fTable, SWT.NONE);
      nameColumn.setAlignment(SWT.LEFT);
      nameColumn.setResizable(true);
      // Created second so it has index 1, the column the fill methods write the qualifier to.
      qualifierColumn = new TableColumn(fTable, SWT.NONE);
      qualifierColumn.setAlignment(SWT.LEFT);
      qualifierColumn.setResizable(true);
    }
  }

  public void setEnabled(boolean enabled) {
    if (isOkToUse()) {
      fTable.setEnabled(enabled);
    }
  }

  /**
   * The listener goes straight to the table and is silently dropped when the table is unusable.
   */
  public void addEventListener(int id, Listener listener) {
    if (isOkToUse()) {
      fTable.addListener(id, listener);
    }
  }

  public void removeEventListener(int id, Listener listener) {
    if (isOkToUse()) {
      fTable.removeListener(id, listener);
    }
  }
}
