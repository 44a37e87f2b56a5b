package com.ibm.etools.iseries.webtools.javabean;

import java.text.MessageFormat;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A cell editor whose value is the zero-based Integer index of the selected combo item, not its
 * text.
 */
public class WTComboBoxCellEditor extends CellEditor
{
   /**
    * The list of items to present in the combo box.
    */
   protected String[] fItems;

   /**
    * The zero-based index of the selected item.
    */
   protected int fSelection;

   /**
    * The control for this cell editor.
    */
   protected CCombo fComboBox;
   
   /**
    * The style to apply to the control of this cell editor.
    */
   protected int fStyle;

   /**
    * The default style for this cell editor;
    * with a list and a read-only text field.
    */
   private static final int defaultStyle = SWT.READ_ONLY;
   
   
   /**
    * Creates a new cell editor with a combo viewer containing the given
    * list of choices and parented under the given control. The cell
    * editor value is the zero-based index of the selected item.
    * Initially, the cell editor has no cell validator and the first item in
    * the list as the current value.
    *
    * @param parent the parent control
    * @param items the list of strings for the combo box
    */
   public WTComboBoxCellEditor(Composite parent, String[] items) {
      this(parent, items, defaultStyle);
   }

   /**
    * Creates a new cell editor with a combo control containing the given
    * list of choices and parented under the given control. The cell
    * editor value is the zero-based index of the selected item.
    * Initially, the cell editor has no cell validator and the first item in
    * the list as the current value.
    *
    * @param parent the parent control
    * @param items the list of strings for the combo
    * @param style the style bits to apply to this control
    */
   public WTComboBoxCellEditor(Composite parent, String[] items, int style) {
      super(parent);
      fStyle = style;
      fItems = items;
      fSelection = 0;
      // Items are added here, which relies on the control already existing after super(parent) has
      // called createControl.
      populateComboBoxItems();
   }

   /**
    * Creates and returns the SWT combo box control for this cell editor.
    * The style of the combo box is based on the value of style passed
    * into the constructor.
    *
    * @see org.eclipse.jface.viewers.CellEditor#createControl
    */
   protected Control createControl(Composite parent) {
      fComboBox = new CCombo(parent, fStyle);

      fComboBox.setFont(parent.getFont());
      
      fComboBox.addKeyListener(new KeyAdapter() {
					public void keyReleased(KeyEvent e) {
						keyReleaseOccured(e);
					}
				});

      fComboBox.addSelectionListener(new SelectionAdapter() {
         public void widgetSelected(SelectionEvent event) {
            // A selection of -1 is possible if nothing is selected, and the error path would then
            // index fItems with -1.
            fSelection = fComboBox.getSelectionIndex();
            Object newValue = doGetValue();
            boolean newValidState = isCorrect(newValue);
            if (newValidState) {
               doSetValue(newValue);
            } else {
               // try to insert the current value into the error message.
			   // Some text might be set in the combo.
               setErrorMessage(MessageFormat.format(getErrorMessage(), fItems[fSelection]));
            }
            // Apply is fired even when the value was invalid.
            fireApplyEditorValue();
         }
      });

      fComboBox.addTraverseListener(new TraverseListener() {
         public void keyTraversed(TraverseEvent e) {
            if (e.detail == SWT.TRAVERSE_ESCAPE
                 || e.detail == SWT.TRAVERSE_RETURN) {
               // Escape and Return do not move focus away, so the combo stays the active editor.
               e.doit = false;
            }
         }
      });
      return fComboBox;
   }

   /**
    * The <code>CCombo</code> cell editor's value will be the corresponding zero-based
    * index of the selected item.
    *
    * @return the selected item in the combo box
    */
   protected Object doGetValue() {
    	// Value is always an Integer index, starting at 0 until a selection is made.
    	return new Integer(fSelection);
   }

   /* (non-Javadoc)
	 * Method declared on CellEditor.
	 */
   protected void doSetFocus() {
      fComboBox.setFocus();
   }

   /**
    * The <code>CCombo</code> cell editor's value must be the zero-based index of
    * the selected item.
    *
    * @param value the zero-based index of selected item
    */
   protected void doSetValue(Object value) {
			// Accepts only Integer values; any other object fails the cast.
			fSelection = (Integer)value;
			fComboBox.select(fSelection);
	}

	/**
	 * Call the super class so that it can be called from the listeners
	 * of this cell editor.
	 */	
	protected void fireApplyEditorValue() {
		super.fireApplyEditorValue();
	}

	
	/**
	 * Call super class and return result.
	 * @see org.eclipse.jface.viewers.CellEditor#isCorrect(java.lang.Object)
	 */
	protected boolean isCorrect(Object value) {
		return super.isCorrect(value);
	}
     
	
	/**
	 * @see CellEditor#keyReleaseOccured(KeyEvent)
	 */
	protected void keyReleaseOccured(KeyEvent keyEvent) {
		// Call the super
		super.keyReleaseOccured(keyEvent);		
	}
	
	/**
	 * Populate the combo box with the list of items passed in in the 
	 * constructor.
	 */
	private void populateComboBoxItems() {
		if (fComboBox != null && fItems != null) {
			for (int i = 0; i < fItems.length; i++) {			
				// Items are inserted at their array index, so combo indices match fItems indices.
				fComboBox.add(fItems[i], i);
			}
			// The initial value, index 0, is marked valid once items are present.
			setValueValid(true);
		}
	}
	
	/**
	 * Calls super class and sets error message in status line.
	 * @see org.eclipse.jface.viewers.CellEditor#setErrorMessage(String)
	 */
	protected void setErrorMessage(String message) {
		super.setErrorMessage(message);
	}
	
}
