package com.ibm.etools.mft.unittest.ui.editor;

import com.ibm.icu.text.MessageFormat;
import com.ibm.wbit.comptest.common.models.parm.ParameterList;
import com.ibm.wbit.comptest.common.models.value.ValueElement;
import com.ibm.wbit.comptest.common.models.value.ValueEnum;
import com.ibm.wbit.comptest.common.models.value.ValueField;
import com.ibm.wbit.comptest.common.models.value.ValueStructure;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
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
import org.eclipse.swt.widgets.Tree;

/**
 * This class creates a cell editor with editable combobox.
 * The combobox is populated with enumerations for the value field for the selected tree item.
 */
public class ComboTextCellEditor extends CellEditor {
	public static final String copyright = "Licensed Material - Property of IBM " +
			" 5724-I66 (C) Copyright IBM Corporation 2005, 2012 - " +
			"All Rights Reserved." + "Note to U.S. Government Users Restricted Rights"+
			" - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.".intern();
	/**
	 * The list of default items for this cell editor; may be <code>null</code>.
	 */
	private String[] items;
	
	/**
	 * The current selection.
	 */
	String selection;
	/**
	 * The list control; initially <code>null</code>.
	 */
	CCombo comboBox;
	private static final int defaultStyle = SWT.NONE;
	/**
	 * Creates a new cell editor with a combo containing no items
	 * and a style of <code>SWT.NONE</code>.
	 * Initial value is <code>null</code>.
	 */
	public ComboTextCellEditor() {
		setStyle(defaultStyle);
	}

	/**
	 * Creates a new cell editor which allows a value to be selected
	 * from the given list of items, and a style of <code>SWT.NONE</code>.
	 * Initial value is <code>null</code>.
	 *
	 * @param parent the parent control
	 * @param items the list of items in the list
	 */
	public ComboTextCellEditor(Composite parent, String[] items) {
		this(parent, items, defaultStyle);
	}

	/**
	 * Create a new cell editor which allows a value to be selected
	 * from the given list of items, and the given style.
	 * Initial value is <code>null</code>.
	 *
	 * @param parent the parent control
	 * @param items the list of items in the list
	 * @param style the style bits
	 */
	public ComboTextCellEditor(Composite parent, String[] items, int style) {
		super(parent, style);
		setItems(items);
	}
	
	
	private boolean isChangeSummary =false;
	public ComboTextCellEditor(Composite parent, String[] items, int style,boolean isChangeSummary) {
		super(parent, style);
		this.isChangeSummary = isChangeSummary;
		setItems(items);
	}
	
	/**
	 * Returns the list of items set on this cell editor.
	 * The returned list is the actual list maintained by the cell editor;
	 * it should not be modified by the client.
	 *
	 * @return the list of items
	 * @see #setItems(String[])
	 */
	public String[] getItems() {
		return items;
	}

	/**
	 * Sets the list of items of this cell editor and repopulates
	 * the combo box.
	 *
	 * @param items the list of items
	 *
	 * @see #getItems
	 */
	public void setItems(String[] items) {
		Assert.isNotNull(items);
		this.items = items;
		populateComboBoxItems();
	}

	/* (non-Javadoc)
	 * Method declared on CellEditor.
	 */
	protected Control createControl(Composite parent) {

		comboBox = new CCombo(parent, getStyle());
		comboBox.setFont(parent.getFont());

		comboBox.addKeyListener(new KeyAdapter() {
			// hook key pressed
			public void keyPressed(KeyEvent e) {
				keyReleaseOccured(e);
			}
		});

		comboBox.addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent e) {
				applyEditorValueAndDeactivate();
			}
			public void widgetSelected(SelectionEvent e) {
				// Keeps the chosen item in selection, because doGetValue returns it whenever an
				// item is selected rather than the text field.
				selection = comboBox.getItem(comboBox.getSelectionIndex());
			}
		});

		// Consume escape and return traversals
		comboBox.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_ESCAPE || e.detail == SWT.TRAVERSE_RETURN) {
					// Vetoing these traversals keeps Escape and Return inside the combo, where the
					// key and default-selection listeners handle cancel and apply.
					e.doit = false;
				}
			}
		});	
		
		comboBox.addFocusListener(new FocusAdapter() {
			// hook focus lost
			public void focusLost(FocusEvent e) {
				ComboTextCellEditor.this.focusLost();
			}
		});
		return comboBox;
	}
	
	/* (non-Javadoc)
	 * Method declared on CellEditor.
	 */
	protected Object doGetValue() {
		// A negative selection index means the text was typed rather than picked, so the typed
		// text is the value.
		if (comboBox.getSelectionIndex() < 0) {
			return comboBox.getText();
		}
		return selection;
	}

	/* (non-Javadoc)
	 * Method declared on CellEditor.
	 */
	protected void doSetFocus() {
		populateComboBoxItems();
		comboBox.setFocus();
	}

	/* (non-Javadoc)
	 * Method declared on CellEditor.
	 */
	public LayoutData getLayoutData() {
		LayoutData layoutData = super.getLayoutData();
		if ((comboBox == null) || comboBox.isDisposed()) {
			// Without a live combo there are no font metrics to measure, so a fixed minimum of 60
			// is used.
			layoutData.minimumWidth = 60;
		} else { // make the comboBox big enough to hold the combo's editable text field.
			GC gc = new GC(comboBox);
			// Sized for about ten average characters plus ten pixels of padding; with an average
			// width of 7 this gives 80.
			layoutData.minimumWidth = gc.getFontMetrics().getAverageCharWidth() * 10 + 10;
			gc.dispose();
		}
		return layoutData;
	}

	/* (non-Javadoc)
	 * Method declared on CellEditor.
	 */
	protected void doSetValue(Object value) {
		// Only String values are accepted, and the control must already exist before a value is
		// set.
		Assert.isTrue(comboBox != null && (value instanceof String));
		comboBox.setText((String) value);
		selection = (String) value;
	}

	
	/**
	 * populates the combo box items, for value field show list of enumerations for the
	 * selected value field, for value structure show list of verbs and also null and unsettable value
	 * based on the value element.
	 */
	private void populateComboBoxItems(){
		if (comboBox != null){
			// removeAll clears the text, so it is saved here and put back after the items are
			// rebuilt.
			String oldValue = comboBox.getText();
			comboBox.removeAll();
			// Assumes the combo sits directly inside a Tree whose first selected item carries a
			// ValueElement as its data.
			if (comboBox.getParent() != null && comboBox.getParent().getParent() != null
					&& ((Tree)comboBox.getParent()).getSelection().length > 0){
				ValueElement vElement = (ValueElement)((Tree)comboBox.getParent()).getSelection()[0].getData();
				if (vElement instanceof ValueField){
					ValueField vf = (ValueField)vElement;
					// In change-summary mode the verb field of a business graph is read-only and
					// gets no items.
					if (isChangeSummary && isVerbOnBG(vf)){
						comboBox.setEditable(false);
					}
					else if (vf.getEnumerations().size()==0){
						comboBox.setEditable(true);
					}else{
						comboBox.setEditable(false);
						if (vf.getEnumerations().size()>0){
							comboBox.removeAll();
							for(Iterator itr = vf.getEnumerations().iterator();itr.hasNext();){
								ValueEnum venum = (ValueEnum)itr.next();
								comboBox.add(venum.getValue());
							}
						}
					}
				}
				else if (vElement instanceof ValueStructure){
					if (isChangeSummary){
						// Verb choices are offered for nested structures only; the root business
						// graph gets no items.
						if (!isRootBG(vElement)){
							comboBox.add("");
							comboBox.add("<create>");
							comboBox.add("<update>");
							comboBox.add("<delete>");
						}
					}else{
						comboBox.add("<new>");
					}
					comboBox.setEditable(false);
				}
				else{
					comboBox.add("");
					comboBox.setEditable(false);
				}
				// The null and unset choices are offered only outside change-summary mode, and
				// only if the element allows them.
				if (!isChangeSummary){
					if (vElement != null && vElement.isTypeNullable()){						
						comboBox.add("<null>");
					}
					if (vElement != null && vElement.isUnsettable()){
						comboBox.add("<unset>");
					}
				}
			}
			comboBox.setText(oldValue);
		}
		// Mark the value as valid
		setValueValid(true);
	}
	
	/**
	 * Applies the currently selected value and deactivates the cell editor
	 */
	void applyEditorValueAndDeactivate() {
		// must set the selection before getting value
		if (comboBox.getSelectionIndex() >= 0){
			selection = comboBox.getItem(comboBox.getSelectionIndex());
		}
		Object newValue = doGetValue();
		markDirty();
		boolean isValid = isCorrect(newValue);
		setValueValid(isValid);

		if (!isValid) {
			// try to insert the current value into the error message.
			setErrorMessage(MessageFormat.format(getErrorMessage(), new Object[] { selection }));
		}
		// Listeners are notified even when the value is invalid; validity is reported through
		// setValueValid.
		fireApplyEditorValue();
		deactivate();
	}

	
	/* (non-Javadoc)
	 * Method declared on CellEditor.
	 */
	protected void focusLost() {
		if (isActivated()) {
			applyEditorValueAndDeactivate();
		}
	}


	/* (non-Javadoc)
	 * Method declared on CellEditor.
	 */
	protected void keyReleaseOccured(KeyEvent keyEvent) {
		// Escape cancels the edit, while Tab applies and closes it like Return.
		if (keyEvent.character == '\u001b') { // Escape character
			fireCancelEditor();
		}else if (keyEvent.character == '\t') { // like pressing Return
			applyEditorValueAndDeactivate();
		}
	}
	/**
	 * @param vElement
	 * @return true if the value element belongs to a parameter list whose only
	 * parameter is a business graph structure, otherwise false
	 */
	protected boolean isBG(ValueElement vElement){
		EObject element = vElement;
		// Climbs past all nested value elements to reach the owning container, which must be a
		// ParameterList.
		while(element instanceof ValueElement){
			element = element.eContainer();
		}
		if (element instanceof ParameterList){
			ParameterList parameterList = (ParameterList)element;
			// A business graph is recognised only when the list has exactly one parameter, that
			// parameter is a structure, and its type name ends with "BG".
			if (parameterList.getParameters().size()==1){
				ValueElement el = (ValueElement)parameterList.getParameters().get(0);
				if (el instanceof ValueStructure){
					if ((el.getType() != null) && el.getType().endsWith("BG")){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * @param vElement
	 * @return true if the vElement is the business graph structure that is the only
	 * parameter of its parameter list, false otherwise.
	 */
	protected boolean isRootBG(ValueElement vElement){
		// Only the direct container is checked, so nested structures are never treated as the
		// root.
		EObject element = vElement.eContainer();
		if (element instanceof ParameterList){
			ParameterList parameterList = (ParameterList)element;
			if (parameterList.getParameters().size()==1){
				ValueElement el = (ValueElement)parameterList.getParameters().get(0);
				if (el instanceof ValueStructure){
					if ((el.getType() != null) && el.getType().endsWith("BG")){
						if (el == vElement){
							return true;
						}else{
							return false;
						}
					}
				}
			}
		}
		return false;
	}
	/**
	 * @param vf
	 * @return true if vf is the first element (the verb) of the business graph
	 * parameter, otherwise false
	 */
	protected boolean isVerbOnBG(ValueField vf){
		EObject element = vf;
		while(element instanceof ValueElement){
			element = element.eContainer();
		}
		if (element instanceof ParameterList){
			ParameterList parameterList = (ParameterList)element;
			if (parameterList.getParameters().size()==1){
				ValueElement el = (ValueElement)parameterList.getParameters().get(0);
				if (el instanceof ValueStructure){
					if ((el.getType() != null) && el.getType().endsWith("BG")){
						// The verb is taken to be the first element of the business graph
						// structure; this fails on a structure with no elements.
						if (vf == ((ValueStructure)el).getElements().get(0)){
							return true;
						}else{
							return false;
						}
					}
				}
			}
		}
		return false;
	}
}
