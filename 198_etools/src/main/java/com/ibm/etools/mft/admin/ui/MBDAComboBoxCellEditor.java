package com.ibm.etools.mft.admin.ui;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * This class provides the editor for combobox cells.
 */
public class MBDAComboBoxCellEditor extends CellEditor {
	
	public static final String copyright =     "Licensed Material - Property of Example Corp " +  //$NON-NLS-1$
		"5724-E11, 5724-E26 " +  //$NON-NLS-1$
		"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users " +  //$NON-NLS-1$
		"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " +  //$NON-NLS-1$
		"Schedule Contract with Example Corp.";  //$NON-NLS-1$

	
	// The list of items to present in the combo box.
    private String[] items;
    
    // The zero-based index of the selected item.
    int selection;
    
    // The combo box controll
    MBDACCombo comboBox;
    

	private static final int defaultStyle = SWT.BORDER | SWT.READ_ONLY;

    /**
     * Default ComboBoxCellEditor style
     */
    public MBDAComboBoxCellEditor() {
        setStyle(defaultStyle);
    }

    /** 
     * Creates a new cell editor with a combo containing the given
     * list of choices and parented under the given control. The cell editor value 
     * is the zero-based index of the selected item.
     * Initially, the cell editor has no cell validator and the first item in the 
     * list is selected. 
     *
     * @param parent the parent control
     * @param items the list of strings for the combo box
     */
    public MBDAComboBoxCellEditor(Composite parent, String[] items) {
        // The single-item constructors use a bordered, read-only combo, so the user can only pick
        // from the list and cannot type free text.
        this(parent, items, defaultStyle);
    }

    /** 
     * Creates a new cell editor with a combo containing the given
     * list of choices and parented under the given control. The cell editor value 
     * is the zero-based index of the selected item.
     * Initially, the cell editor has no cell validator and the first item in the 
     * list is selected. 
     *
     * @param parent the parent control
     * @param items the list of strings for the combo box
     * @param style the style bits
     */
    public MBDAComboBoxCellEditor(Composite parent, String[] items, int style) {
        super(parent, style);
        // Setting items here has no effect on the combo itself, because the superclass constructor
        // has already built it through createControl. The selection is reset to the first item,
        // index 0.
        setItems(items);
    }

    /** 
     * Creates a new cell editor with a combo containing the given
     * list of choices and parented under the given control. The cell editor value 
     * is the zero-based index of the selected item.
     * Initially, the cell editor has no cell validator and the first item in the 
     * list is selected. 
     *
     * @param parent the parent control
     * @param items the list of strings for the combo box
     * @param labelProvider is used on the items to determine the strings to present in the combo box.
     *  The labelProvider is not disposed by this ComboBoxCellEditor, this is the responsibility of the caller.
     */
    public MBDAComboBoxCellEditor(Composite parent, List items, ILabelProvider labelProvider) {
        super(parent, defaultStyle);
        // Each label comes from labelProvider.getText on the matching list element, so the display
        // strings keep the list's order and the value stays the list index.
        String[] textItems = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
			textItems[i] = labelProvider.getText(items.get(i));	
        }
        setItems(textItems);
    }
    
    /** 
     * Returns the list of choices for the combo box
     *
     * @return the list of choices for the combo box
     */
    public String[] getItems() {
        return this.items;
    }
    
    /** 
     * Sets the list of choices for the combo box
     *
     * @param items the list of choices for the combo box
     */
    public void setItems(String[] items) {
        Assert.isNotNull(items);
        this.items = items;
        populateComboBoxItems();
    }

    /** 
     * (non-Javadoc)
     * Method declared on CellEditor.
     */
    protected Control createControl(Composite parent) {

        comboBox = new MBDACCombo(parent, getStyle());

        comboBox.setFont(parent.getFont());

        // Key presses are sent to keyReleaseOccured, so Escape cancels the edit and Tab applies it
        // while the key is still going down.
        comboBox.addKeyListener(new KeyAdapter() {
            // hook key pressed
            public void keyPressed(KeyEvent e) {
                keyReleaseOccured(e);
            }
        });

        comboBox.addSelectionListener(new SelectionAdapter() {
	        // The default selected is called when the select key is pressed
	        // on a combo.
        	public void widgetDefaultSelected(SelectionEvent event) {
        		applyEditorValue();
        	}
            public void widgetSelected(SelectionEvent event) {
                // Only the cached index is updated here. The value is committed later, on default
                // selection, Tab or focus loss.
                selection = comboBox.getSelectionIndex();
            }
        });
        
        // Return and Escape are kept in the combo instead of traversing out of it
        comboBox.addTraverseListener(new TraverseListener() {
             public void keyTraversed(TraverseEvent e) {
		            // Vetoing Return and Escape traversal keeps focus in the combo. Escape is then
		            // handled as a key event, and Return as a default selection.
		            if (e.detail == SWT.TRAVERSE_RETURN) {
		            	e.doit = false;
		            } else if (e.detail == SWT.TRAVERSE_ESCAPE) {
		            	e.doit = false;		            	
		            }
             }
        });
        
        comboBox.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                MBDAComboBoxCellEditor.this.focusLost();
            }
        });
        
 		comboBox.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
        
        return comboBox;
    }

    /** 
     * (non-Javadoc)
     * Method declared on CellEditor.
     */
    protected Object doGetValue() {
        // The editor value is always an Integer index into items, never the item text.
        return new Integer(selection);
    }

    /** 
     * (non-Javadoc)
     * Method declared on CellEditor.
     */
    protected void doSetFocus() {
        comboBox.setFocus();
 		// Opening the popup as soon as focus arrives lets the user pick in a single step.
 		comboBox.expandPopup();
   }

	 /** 
     * Method declared on CellEditor.
     */
    public LayoutData getLayoutData() {
        LayoutData layoutData = super.getLayoutData();
		if ((comboBox == null) || comboBox.isDisposed()) {
            // With no live combo there is no font to measure, so a fixed minimum of 60 pixels is
            // used.
            layoutData.minimumWidth = 60;
        } else {
            // Make the cell wide enough to show ten characters of the current selection
            GC gc = new GC(comboBox);
            // For example, an average character width of 7 gives 7*10+10 = 80 pixels.
            layoutData.minimumWidth = (gc.getFontMetrics()
                    .getAverageCharWidth() * 10) + 10;
            gc.dispose();
        }
        return layoutData;
    }

    /** 
     * (non-Javadoc)
     * Method declared on CellEditor.
     */
    protected void doSetValue(Object value) {
        // The precondition is that the control already exists and the value is an Integer. Any
        // other type fails the assertion.
        Assert.isTrue(comboBox != null && (value instanceof Integer));
        selection = ((Integer)value).intValue();
        comboBox.select(selection);
    }

    /**
     * Refills the combo box with the current items and resets the selection index.
     */
    private void populateComboBoxItems() {
        // Before the control exists this method returns early and leaves the selection and
        // validity as they were.
        if (comboBox != null && items != null) {
            comboBox.removeAll();
            for (int i = 0; i < items.length; i++) {
                // Items are inserted by position, so index i in the combo matches items[i].
                comboBox.add(items[i], i);
            }
            selection = 0;
        }
        else {
            return;
        }
        setValueValid(true);
		selection = 0;
    }

    /**
     * Applies the current selection to the cell and notifies that you 
     * are done editing.
     */
    void applyEditorValue() {
    	// the combo widget controls the selection index of the items, we
    	// keep this information in a private field as well.
        selection = comboBox.getSelectionIndex();

        Object newValue = doGetValue();
        markDirty();
        boolean isValid = isCorrect(newValue);
        setValueValid(isValid);

        // ensure we display the selected item if there is an error
        if (!isValid){
        	// The error message is expected to be a MessageFormat pattern, and the selected item
        	// text fills {0}. If nothing is selected, getSelectionIndex returns -1 and items[-1]
        	// throws.
        	setErrorMessage(MessageFormat.format(getErrorMessage(), 
				new Object[] { items[selection] }));
        }
        fireApplyEditorValue();
    }

    /**
     * Handles a focus lost event by applying the editor value.
     */
    protected void focusLost() {
        // A focus loss after the editor has been deactivated must not apply the value a second
        // time.
        if (isActivated()) {
            applyEditorValue();
        }
    }

    /** 
     * (non-Javadoc)
     * Method declared on CellEditor.
     */
    protected void keyReleaseOccured(KeyEvent keyEvent) {
        if (keyEvent.character == '\u001b') { // Escape
            fireCancelEditor();
        }
        else if (keyEvent.character == '\t') { // tab
        	applyEditorValue();
        }
    }
    
    /** 
     * Deselects all selection on the current item in the list
     */
    public void deselectAll() {
        comboBox.clearSelection();
        // Clearing the text leaves the cached selection index unchanged, so doGetValue can still
        // return the old index.
        comboBox.setText("");
    }
    
    /** 
     * Sets the state of the controll
     * param the status false for disabled, true for enabled
     */
	public void setEnabled(boolean enabled) {
		comboBox.setEnabled(enabled);
	}

    /** 
     * Selects the index
     */
    public void select(int index) {
		comboBox.select(index);
	}

  	public void activate() {
  		if(!isActivated()) {
			// This only makes the combo visible. It does not go through the superclass activation.
			comboBox.setVisible(true);
  		}
    }

	/**
	 * Gets the current cursor selection.
	 * 
	 * @return the index of the selection
	 */
	public int getSelectionIndex() {
		return comboBox.getSelectionIndex();
	}

}
