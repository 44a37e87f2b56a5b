package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.webtools.wizards.util.RGB;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * An <code>IPropertySheetEntry</code> that uses a Color Cell Editor.
 */
public class WTColorPropertySheetEntry extends WTFieldPropertySheetEntry {
   // The RGB value backup.
   protected RGB wtRGB = null;

   /**
    * WTColorPropertySheetEntry constructor comment.
    * @param displayName The label for this property in the property sheet.
    */
   public WTColorPropertySheetEntry(String displayName) {
      this(displayName, new RGB(0, 0, 0)); // black
   }

   /**
    * WTColorPropertySheetEntry constructor comment.
    * @param displayName The label for this property in the property sheet.
    * @param init_value Initial Value for field
    */
   public WTColorPropertySheetEntry(String displayName, RGB init_value) {
      super(displayName);
      wtRGB = init_value;
      if (wtRGB != null) {
         // A null initial value leaves the entry's values unset.
         setValues(new Object[]{wtRGB});
      }
   }

   /**
    * @see org.eclipse.ui.views.properties.IPropertySheetEntryListener#editorValueChanged(boolean,
    *      boolean)
    */
   public void editorValueChanged(boolean oldValidState, boolean newValidState) {
   }

   /**
    * @see IWTPropertySheetEntry#getEditor(Composite)
    */
   public CellEditor getEditor(Composite parent) {
      // A new editor is built on every call, replacing any earlier one.
      this.wtCellEditor = new ColorCellEditor(parent);
      this.wtCellEditor.getControl();
      // Seeds the editor with the stored colour so it opens showing the current value.
      if (wtRGB != null) {
         ((ColorCellEditor) wtCellEditor).setValue(wtRGB.getSWTRGB());
      }
      return super.getEditor(parent);
   }

   /**
    * @return The RGB Value of this color object.
    */
   public RGB getRGB() {
      // The editor, once created, is the source of truth; the stored value is refreshed from it.
      if (wtCellEditor != null) {
         try {
            wtRGB = new RGB((org.eclipse.swt.graphics.RGB) ((ColorCellEditor) wtCellEditor)
               .getValue());
         } catch (NullPointerException e) {
            wtRGB = null;
         }
      }
      return wtRGB;
   }

   /**
    * Set the RGB value for the property.
    * @param newRGB The RGB value of the color.
    */
   public void setRGB(RGB newRGB) {
      wtRGB = newRGB;
      // Throws if called before getEditor has created the cell editor, or with a null colour.
      wtCellEditor.setValue(newRGB.getSWTRGB());
   }
}
