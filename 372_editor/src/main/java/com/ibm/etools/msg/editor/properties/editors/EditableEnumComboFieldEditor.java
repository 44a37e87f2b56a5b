package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class EditableEnumComboFieldEditor extends BaseWidgetEditor {
	public static final String copyright = "Licensed Material - Property of ExampleSoft 5724-E11, 5724-E26 (c)Copyright ExampleSoft Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Inc."; //$NON-NLS-1$

	/**
	 * Entries stay parallel to the combo items, so index i in this list labels combo item i. Only
	 * addEntry and removeAll keep the two in step.
	 */
	private List fLabelValuePairs;// [LabelValuePair]
	
	public EditableEnumComboFieldEditor(EditorWidgetFactory widgetFactory, Composite parent){
		super();
		fLabelValuePairs = new ArrayList();
		
		fEditor = widgetFactory.createEditableCombo(parent, SWT.NONE); 
		getCombo().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		getCombo().addModifyListener(this);
		fEditor.addFocusListener(this);
	}
		
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e)
	{
//		 This modify event gets sent when the user enters a value into the combo box that's not in the list. This 
//       value does not get set into the model until the changes are applied, e.g. when the focus
//       is lost in the combo box.
		if (e.getSource() == fEditor)
			// index will be set to -1 if the user entered a value into the combo box that is not in the list
			if ((this.getSelectionIndex() < 0))
			{
				// Typed text only marks the field modified; it reaches the model on focus loss
				// through focusLost.
				this.fireFieldEditorModifyListener(); 
			}
			else // If the user picked something else out of the list...
				 // ...we commit it to the model
				{
					// Picking an item from the list commits it straight away.
					this.fireApplyPropertyChanges();
				}
	}    
	
	public void addEntry(LabelValuePair lpair){	
		fLabelValuePairs.add(lpair);
		getCombo().add(lpair.getLabel());	
	}
	
	public boolean isSet() {
		boolean retVal = false;
		if (getCombo().getText().length()!=0){
			retVal = true;
		}
		return retVal;
	}
	
	public void unSet() {
		setText("");
	}
	
	/**
	 * @return Returns the combo.
	 */
	public Combo getCombo() {
		return (Combo)fEditor;
	}
	
	/**
	 * @return String, Returns String value corresponding to the selected LabelValuePair.
	 */
	/*
	 * 1. call the getSelectedLabelValuePair() method
	 * 2. if that fails get the value of by getting the combo text
	 *    then looking into the label value pair list
	 * 3. if that fails simply return the text of the combo 
	 */
	public Object getValue() {
		return getSelectedValueAsString();		
	}
	
	/**
	 * @return String, Returns String specified by the selected LabelValuePair, or null if the combo is empty.
	 */
	/*
	 * 1. call the getSelectedLabelValuePair() method
	 * 2. if that fails get the value of by getting the combo text
	 *    then looking into the label value pair list
	 * 3. if that fails simply return the text of the combo 
	 */
	public String getSelectedValueAsString() {
		String ret = null;
		// 1. call the getSelectedLabelValuePair() method
		if (getSelectedLabelValuePair() != null){
			// Preference order: the selected entry's value, then an entry whose label matches the
			// typed text, then the raw trimmed text. An empty combo gives null.
			ret = getSelectedLabelValuePair().getValue().toString().trim();
		} else {
			// Combo was set by user but was not picked from list
			if (this.isSet()){
				// 2. if that fails get the value of by getting the combo text
				// then looking into the label value pair list
				LabelValuePair tempLPair = getLabelValuePairFromComboText();
				if (tempLPair != null){
					ret = tempLPair.getValue().toString().trim();	
				}else 
					ret = getCombo().getText().trim();
			}
		}
		
		return ret;
	}
		
	/**
	 * @return LabelValuePair, Returns the selected LabelValuePair, or null if nothing in the list is selected.
	 */
	public LabelValuePair getSelectedLabelValuePair(){
		LabelValuePair lpair = null;
		int index = getSelectionIndex();
		if (index >= 0) 
			lpair = (LabelValuePair) fLabelValuePairs.get(index);
		return lpair;
		
	}
	
	public void setText(String text){
		// Filter Nulls. Java does not like them.
		if (text == null)
			text = "";
			
		((Combo)fEditor).setText(text);
	}
	
	public int getSelectionIndex(){
		return ((Combo)fEditor).getSelectionIndex();
	}
	
	public void removeAll(){
		((Combo)fEditor).removeAll();
		fLabelValuePairs.clear();
	}
	
	
	
	public boolean selectValue(String value){
		if (value != null){
			for (int i = 0; i < fLabelValuePairs.size(); i++){
				LabelValuePair lpair = (LabelValuePair) fLabelValuePairs.get(i);
				// This compares against values, not labels; the first match wins when values
				// repeat.
				if (value.equals(lpair.getValue())){
					selectIndex(i);
					return true;
				}
					
			}
			
			// We did not match the value, the value is not in the list, 
			// so we simply show it as the combo text.
			this.setText(value);
			return false;
		}
		
		return false;
	}
	
	private LabelValuePair getLabelValuePairFromComboText(){
		LabelValuePair lpair = null;
		String comboText = getCombo().getText().trim();
		
		// getText never returns null here, so this check always passes. Labels are compared
		// exactly against the trimmed text.
		if (comboText != null){
			for (int j = 0; j < fLabelValuePairs.size(); j++){
				LabelValuePair tempLPair = (LabelValuePair) fLabelValuePairs.get(j);
				if (comboText.equals(tempLPair.getLabel())){
						lpair = tempLPair;
						break;
				}										
			}
		} else 
			return null;
			
		return lpair;
	}
	
		
	/**
	 * @param i
	 *            index of the entry whose label is shown in the combo
	 */
	public void selectIndex(int i) {
		// Only the label text is set, not the combo selection index. An index past the item count
		// is ignored, but a negative index throws.
		if (i < ((Combo)fEditor).getItemCount()){
			LabelValuePair lpair = (LabelValuePair) fLabelValuePairs.get(i);
			String label = lpair.getLabel();
			getCombo().setText(label);			
		} 
	}
	
	public void populateAndTranslateCombo(String [] stringList){
		List lpairList = LabelValuePairHelper.getTranslatedLabelValuePairList(stringList);
		populateCombo(lpairList);
	}
	
	public void populateAndTranslateEMFEnumsCombo(String [] stringList){
		List lpairList = LabelValuePairHelper.getTranslatedEMFEnums(stringList);
		populateCombo(lpairList);
	}
	
	/*
	 * no translation occurs for this list
	 */
	public void populateStringListCombo(List stringList){
		List lpairList = LabelValuePairHelper.getStringLabelValuePairList(stringList);
		
		populateCombo(lpairList);
		
		
	}
	
	/*
	 * no translation occurs for this list
	 */
	public void populateCombo(String [] stringList){
		List lpairList = LabelValuePairHelper.getStringLabelValuePairList(stringList);
		
		populateCombo(lpairList);
		
		
	}
	
	
	/**
	 * Replaces the combo entries with the LabelValuePairs in the given list.
	 * @param lpairList
	 */
	public void populateCombo(List lpairList){
		
		// remove any existing elements in combo
		this.removeAll();
		
		Iterator iter = lpairList.iterator();
			
		// add each LabelValuePair as a combo entry
		while (iter.hasNext()) {
			Object o = iter.next();
			// Items that are not LabelValuePair are skipped, so the combo and list stay aligned.
			if (o instanceof LabelValuePair){
				this.addEntry((LabelValuePair)o);
			}
		}
		
	}
	
	public void setVisible(boolean b) {
		((Combo)fEditor).setVisible(b);
	}
	
	public GridData getLayoutData() {
		return (GridData)((Combo)fEditor).getLayoutData();
	}
	/**
	 * @param listener
	 */
	public void addSelectionListener(SelectionListener listener) {
		((Combo)fEditor).addSelectionListener(listener);
	}

	/**
	 * @param listener
	 */
	public void removeSelectionListener(SelectionListener listener) {
		((Combo)fEditor).removeSelectionListener(listener);
	}
	
}
