package com.ibm.etools.model2.base.util;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * Text cell editor that also accepts Boolean values, showing them as text.
 * Note: getValue() is not overridden, so the value read back is a String.
 */
public class CheckboxTextCellEditor extends TextCellEditor {

   public CheckboxTextCellEditor(Composite parent) {
      super(parent);
   }

   protected void doSetValue(Object value) {
      Object contents = value;
      // A null value is shown as an empty field rather than passed on to the text widget.
      if (contents == null) {
         contents = ""; //$NON-NLS-1$
      }
      else if (contents instanceof Boolean) {
         // Boolean.toString gives "true" or "false", so the text field shows exactly that word and
         // getValue later returns it as a String.
         contents = ((Boolean) contents).toString();
      }
      else {
         // Anything other than null or a Boolean must already be a String.
         assert contents instanceof String;
      }
      super.doSetValue(contents);
   }
}
