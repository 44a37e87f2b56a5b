/*
 * Combo-box cell editor whose value is a string instead of the selection index the base class
 * uses. fAdjustedItems mirrors the combo's items so that an index can be turned into its string
 * and back again. doGetValue returns the selected item, or the typed text when nothing is
 * selected. doSetValue selects the matching item, or clears the selection and shows the string as
 * text. setItems replaces the widget items and the mirror list together.
 */
package com.ibm.etools.rmxeditor.presentation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

public class StringComboBoxCellEditor extends ComboBoxCellEditor {
   public static final String copyright = "(c) Copyright Acme Widgets Ltd 2000, 2001, 2002."; //$NON-NLS-1$

   protected List fAdjustedItems = null;

   public StringComboBoxCellEditor(Composite parent, String[] items) {
      super(parent, items);
      // items must be non-null here, because its length is read.
      fAdjustedItems = new ArrayList(items.length);
      for (int i = 0; i < items.length; i++) {
         fAdjustedItems.add(items[i]);
      }
   }

   protected Object doGetValue() {
      Object raw = super.doGetValue();
      int selection = -1;
      if (raw instanceof Integer) {
         selection = ((Integer) raw).intValue();
      }
      if (selection >= 0) {
         // With items {"A","B"}, selection 1 returns "B"; -1 falls through to the typed text.
         return fAdjustedItems.get(selection);
      } else if (getControl() instanceof CCombo) {
         return ((CCombo) getControl()).getText();
      }
      return null;
   }

   protected void doSetValue(Object value) {
      if (value instanceof Integer) {
         super.doSetValue(value);
      } else {
         // Integers pass straight through as indices; other values are matched by toString. With
         // items {"A","B"}, "B" selects index 1, while "C" clears the selection and puts "C" in
         // the text.
         String str = value.toString();
         int selection = fAdjustedItems.indexOf(str);
         if (selection >= 0) {
            super.doSetValue(new Integer(selection));
         } else {
            super.doSetValue(new Integer(-1));
            if (getControl() instanceof CCombo)
               if (!str.equals(((CCombo) getControl()).getText()))
                  ((CCombo) getControl()).setText(str);
         }
      }
   }

   /**
    * Returns list of the choices for the combo box
    * 
    * @return list of the choices for the combo box
    */
   public String[] getItems() {
      // Reads the widget's items, not fAdjustedItems, and relies on the control being a CCombo.
      return ((CCombo) getControl()).getItems();
   }

   /**
    * Set the items for the combo box
    * 
    * @param items
    *            list of items for the combo box
    */
   public void setItems(String[] items) {
      // With no control, or a disposed one, neither list changes.
      if (getControl() == null || getControl().isDisposed())
         return;
      if (getControl() instanceof CCombo) {
         CCombo combo = (CCombo) getControl();
         String selection = combo.getText();
         // Removing all of the list from itself empties it before it is refilled.
         fAdjustedItems.removeAll(fAdjustedItems);
         if (items != null) {
            combo.setItems(items);
            for (int i = 0; i < items.length; i++) {
               fAdjustedItems.add(items[i]);
               // If the earlier text matches more than one item, the last match stays selected,
               // since each select replaces the one before.
               if (items[i].equals(selection))
                  combo.select(i);
            }
         }
      }
   }
}
