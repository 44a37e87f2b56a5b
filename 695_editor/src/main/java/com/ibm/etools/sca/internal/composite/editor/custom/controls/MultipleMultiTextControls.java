/*
 * Edits a list of literal values as rows, each with a text field and a remove button, plus one add
 * button. Rows are never disposed: they are hidden and cleared, and later reused by index. The
 * visible rows, in list order, make up the current values. createContents must run first, because
 * new rows are created inside controlParent. In multi-text mode every row's text is written as
 * complex values on the first property object. In simple mode each row edits the property object
 * at the same index. Button and text events write through the LiteralValueProcessor and then
 * reload the rows from the model.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import com.ibm.etools.sca.internal.composite.editor.custom.ui.DelayedTextModifyListener;
import com.ibm.etools.sca.internal.composite.editor.custom.util.BasePropertyWrapper;
import com.ibm.etools.sca.internal.composite.editor.custom.util.LiteralValueProcessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledPageBook;

public class MultipleMultiTextControls {
	private BasePropertyWrapper input;
	private Composite mainParent;
	private FormToolkit toolkit;
	private boolean isMultiText;
	private TextListener textListener;
	private AddRemoveButtonListener buttonListener;
	private LiteralValueProcessor processor;
	/**
	 * The rows in display order; list index i is row i.
	 */
	private List<MultipleTextFieldAndRemoveButtonControls> controls;
	private Composite controlParent;
	private GridData controlParentGridData;
	private Button addButton;
	private Label labelTitle;
	private ScrolledPageBook valuePageBook;
	
	/**
	 * @param valuePageBook used to force scroll pane to take into account rendering of new controls 
	 * @param input property wrapper
	 * @param processor helper class
	 * @param parent composite passed
	 * @param toolkit swt toolkit
	 */
	public MultipleMultiTextControls(ScrolledPageBook valuePageBook, BasePropertyWrapper input,LiteralValueProcessor processor,Composite parent,FormToolkit toolkit,boolean isMultiText,Label labelTitle){
		textListener = new TextListener();
		buttonListener = new AddRemoveButtonListener();
		controls = new ArrayList<MultipleTextFieldAndRemoveButtonControls>();
		this.input = input;
		this.processor = processor;
		this.mainParent = parent;
		this.toolkit = toolkit;
		this.isMultiText = isMultiText;
		this.labelTitle = labelTitle;
		this.valuePageBook = valuePageBook;
	}

	public void setInput(BasePropertyWrapper input, boolean refreshWithValues){
		this.input = input;
		refresh(refreshWithValues); //taking refreshWithValues flag into account
	}
	
	/**
	 * Creates the composite holding the text fields and the plus sign button
	 */
	public void createContents(){
		controlParent = toolkit.createComposite(mainParent);
		mainParent.setTabList(new Control[]{labelTitle,controlParent});
		
		GridLayout gl = new GridLayout();
		gl.marginWidth = 0;
		controlParent.setLayout(gl);
		controlParentGridData = new GridData(GridData.FILL_HORIZONTAL);
		controlParent.setLayoutData(controlParentGridData);
		
		//create a plus sign button
		addButton = toolkit.createButton(mainParent, "  +  ", SWT.PUSH);
		addButton.addSelectionListener(buttonListener);
		
		mainParent.layout();
	}
	
	/**
	 * Refresh controls, much as createContents, but for refresh
	 * @param refreshWithValues want refresh flag?
	 */
	public void refresh(boolean refreshWithValues){
		// When refreshWithValues is false the list stays empty, so every existing row is cleared
		// and hidden.
		List<String> values = new ArrayList<String>();
		if(refreshWithValues){
			if(isMultiText)
				values = processor.getComplexValues(input);
			else
				values = processor.getSimpleValues(input);
		}
		
		for(int index = 0; index < values.size(); index++){
			MultipleTextFieldAndRemoveButtonControls control = null;
			// Existing rows are reused and shown; a new row is created only when there are more
			// values than rows.
			if(index < controls.size()){
				control = controls.get(index);
				control.setVisible(true);
			}
			else
				control = createNewControl();
			String stringValue = values.get(index);
			control.setTextFieldText(stringValue);
		}
		
		int valuesCount = values.size();
		int controlsCount = controls.size();
		//should subtract this number of controls
		int extras = controlsCount - valuesCount;
		// Hides surplus rows from the end. Example: 3 rows and 1 value give extras = 2, so rows 2
		// and 1 are cleared and hidden and row 0 holds the value.
		for(int controlsIndex = controls.size() - 1; extras > 0 && controlsIndex >= 0; controlsIndex--, extras--){
			MultipleTextFieldAndRemoveButtonControls item = controls.get(controlsIndex);
			item.setTextFieldText("");
			item.setVisible(false);
		}
		mainParent.layout();
	}
	
	/**
	 * Similar to <code>refresh</code>: the text of all surplus controls is set to "",
	 * but in multi-text mode only the last surplus control is hidden.
	 */
	public void refreshSubtractSingleMultiControl(boolean refreshWithValues){
		List<String> values = new ArrayList<String>();
		if(refreshWithValues){
			if(isMultiText)
				values = processor.getComplexValues(input);
			else
				values = processor.getSimpleValues(input);
		}
		
		for(int index = 0; index < values.size(); index++){
			MultipleTextFieldAndRemoveButtonControls control = null;
			if(index < controls.size()){
				control = controls.get(index);
				control.setVisible(true);
			}
			else 
				control = createNewControl();
			String stringValue = values.get(index);
			control.setTextFieldText(stringValue);
		}
		
		int valuesCount = values.size();
		int controlsCount = controls.size();
		//should subtract this number of controls
		int extras = controlsCount - valuesCount;
		int controlsIndex;
		// First pass: clears the text of every surplus row without hiding any of them.
		for(controlsIndex = controls.size() - 1; extras > 0 && controlsIndex >= 0; controlsIndex--, extras--){
			MultipleTextFieldAndRemoveButtonControls item = controls.get(controlsIndex);
			item.setTextFieldText("");
		}
		
		valuesCount = values.size();
		controlsCount = controls.size();
		//should subtract this number of controls
		extras = controlsCount - valuesCount;
		// Second pass: hides surplus rows from the end. In multi-text mode it stops after the last
		// row, so with 3 rows and 1 value, rows 1 and 2 are cleared but only row 2 is hidden.
		for(controlsIndex = controls.size() - 1; extras > 0 && controlsIndex >= 0; controlsIndex--, extras--){
			MultipleTextFieldAndRemoveButtonControls item = controls.get(controlsIndex);
			item.setVisible(false);
			if(isMultiText)
				break;
		}
		mainParent.layout();
	}
	
	/**
	 * This method sets the text of all controls to ""
	 */
	public void clearAllTextFields(){
		Iterator<MultipleTextFieldAndRemoveButtonControls> it = controls.iterator();
		while(it.hasNext()){
			MultipleTextFieldAndRemoveButtonControls item = it.next();
			item.setTextFieldText("");
		}
	}
	
	/**
	 * This method sets the string value of controls that are not visible to ""
	 */
	public void clearUnusedTextFields(){
		Iterator<MultipleTextFieldAndRemoveButtonControls> it = controls.iterator();
		while(it.hasNext()){
			MultipleTextFieldAndRemoveButtonControls item = it.next();
			// Hidden rows are emptied so they hold no leftover text when they are shown again or
			// read in multi-text mode.
			if(!item.isVisible())
				item.setTextFieldText("");
		}
	}

	private MultipleTextFieldAndRemoveButtonControls createNewControl(){
		//inputList is null
		MultipleTextFieldAndRemoveButtonControls control = new MultipleTextFieldAndRemoveButtonControls(toolkit, controlParent, null,isMultiText);
		controls.add(control);
		control.setTextFieldListener(textListener);
		control.setRemoveButtonListener(buttonListener);
		
		return control;
	}
	
	public List<?> getValues(){
		List<String> values = new ArrayList<String>();
		Iterator<MultipleTextFieldAndRemoveButtonControls> it = controls.iterator();
		while(it.hasNext()){
			MultipleTextFieldAndRemoveButtonControls item = it.next();
			// Hidden rows are left out, so the result holds exactly the values currently shown.
			if(item.isVisible())
				values.add(item.getMultiTextFieldString());
		}
		
		return values;
	}
	
	/**
	 * Sets the text of the control at the given index
	 * @param value
	 * @param index - the index of the structured element
	 */
	public void setValue(String value, int index){
		
		// If the index is in range, that row is filled and shown. If there are no rows yet, one is
		// created and, in simple mode only, an add button is made if none exists. An out-of-range
		// index with existing rows changes nothing.
		if(controls.size() > index && index >=0){
			MultipleTextFieldAndRemoveButtonControls item = controls.get(index);
			item.setTextFieldText(value);
			item.setVisible(true); 
			mainParent.layout(); 
		} else if (controls.size() == 0){
			MultipleTextFieldAndRemoveButtonControls control = createNewControl();
			control.setTextFieldText(value);
			if(addButton == null && !isMultiText){
				addButton = toolkit.createButton(mainParent, "  +  ", SWT.PUSH);
				addButton.addSelectionListener(buttonListener);
			}
			mainParent.layout();
		}
			
	}
	
	private class TextListener extends DelayedTextModifyListener {
		protected void executeHandleEvent(Event event){
			// Finds the edited row by comparing the event's text widget by identity; text from an
			// unknown widget is ignored.
			MultipleTextFieldAndRemoveButtonControls editedControl = getMultipleTextFieldAndRemoveButtonControls((Text)event.widget);
			if(editedControl != null){
				EObject propertyObject = (EObject) getCorrespondingPropertyObject(editedControl);
				
				String value = editedControl.getMultiTextFieldString();
				// In multi-text mode all rows are written, hidden ones included; hidden rows have
				// usually been cleared to empty text.
				if(isMultiText){
					List<String> listOfLiterals = new ArrayList<String>();
					Iterator<MultipleTextFieldAndRemoveButtonControls> it = controls.iterator();
					while(it.hasNext()){
						MultipleTextFieldAndRemoveButtonControls control = it.next();
						listOfLiterals.add(control.getMultiTextFieldString());
					}
					processor.createComplexValues(propertyObject, listOfLiterals);
				}else{
					List<String> existingValues = processor.getSimpleValues(propertyObject);
					List<String> newValueList = new ArrayList<String>(1);
					newValueList.add(value);
					// In simple mode the model is edited only when the property object's current
					// values differ from the single new value, which skips edits that would change
					// nothing.
					if(!existingValues.equals(newValueList))
						processor.editSimpleLiteralValue(input, propertyObject, value);
				}
			}
		}
		
		private MultipleTextFieldAndRemoveButtonControls getMultipleTextFieldAndRemoveButtonControls(Text t){
			Iterator<MultipleTextFieldAndRemoveButtonControls> it = controls.iterator();
			while(it.hasNext()){
				MultipleTextFieldAndRemoveButtonControls item = it.next();
				if(t == item.getTextField())
					return item;
			}
			return null;
		}
		
		private Object getCorrespondingPropertyObject(MultipleTextFieldAndRemoveButtonControls control){
			if(isMultiText)
				return input.getPropertyObjects().get(0); //returns only the first element that was passed in
			else{
				for(int i = 0; i < controls.size(); i++){
					// Matches the row to the property object at the same index; a row beyond the
					// number of property objects yields null.
					if(controls.get(i).equals(control) && i < input.getPropertyObjects().size()){
						return input.getPropertyObjects().get(i);
					}
				}
			}
			return null;
		}
	}
	
	private class AddRemoveButtonListener implements SelectionListener{

		public void widgetDefaultSelected(SelectionEvent e) {
		}

		public void widgetSelected(SelectionEvent e) {
			if(e.widget == addButton){
				// In simple mode an empty model value is added only when the first row exists and
				// is visible. When the first row is hidden, that row is simply shown again and no
				// model value is added.
				if(controls.size() > 0 && controls.get(0).isVisible()){ //when the first control is hidden, no new simple value is added here
					if(!isMultiText){
						processor.addSimpleValue(input, "");
					}
				}
				
				// Reuses the first hidden row, or creates a new row when all rows are visible.
				MultipleTextFieldAndRemoveButtonControls control = getFirstInvisibleControl();
				control.setVisible(true);
				mainParent.layout(true);
				valuePageBook.reflow(true); //need to force the scroll pane to take new controls into account

			}
			else if(e.widget instanceof Button){
				MultipleTextFieldAndRemoveButtonControls removeItem = getMultipleTextFieldAndRemoveButtonControls((Button)e.widget);
				List<String> values = new ArrayList<String>();
				// Collects the text of every visible row except the one being removed, in order.
				for(int index = 0; index < controls.size(); index++){
					MultipleTextFieldAndRemoveButtonControls item = controls.get(index);
					if(item.isVisible() && !item.equals(removeItem)){
						values.add(item.getMultiTextFieldString());
					}
				}
				// The last visible row is hidden, not necessarily the removed one, because the
				// remaining values are rewritten in order. Example: rows a, b, c, removing b
				// leaves values [a, c]; row 2 is hidden, and the refresh shows a and c in rows 0
				// and 1.
				MultipleTextFieldAndRemoveButtonControls control = getLastVisibleControl();
				control.setVisible(false);
				
				if(isMultiText){
					// A removed multi-text row with blank text leaves the model as it is; the
					// row's text is cleared either way.
					if(!removeItem.getMultiTextFieldString().trim().equals("")){
						processor.createComplexValues((EObject)input.getPropertyObjects().get(0), values);
					}
					removeItem.setTextFieldText("");
				}
				else{
					processor.createSimpleValues(input, values);
					clearUnusedTextFields();
				}
				// Reloads the rows from the updated model, so what is shown matches what was
				// written.
				refreshSubtractSingleMultiControl(true); 
				mainParent.layout(true);
				valuePageBook.reflow(true); //force scroll pane to take into account new layout
			}
		}
		
		private MultipleTextFieldAndRemoveButtonControls getFirstInvisibleControl(){
			for(int index = 0; index < controls.size(); index++){
				MultipleTextFieldAndRemoveButtonControls item = controls.get(index);
				if(!item.isVisible())
					return item;
			}
			return (MultipleTextFieldAndRemoveButtonControls) createNewControl();
		}
		
		private MultipleTextFieldAndRemoveButtonControls getLastVisibleControl(){
			// Searches from the end of the list, so it returns the visible row lowest on screen,
			// or null if none is visible.
			for(int index = controls.size(); index - 1 >= 0; index--){
				MultipleTextFieldAndRemoveButtonControls item = controls.get(index - 1);
				if(item.isVisible())
					return item;
			}
			return null;
		}
		
		private MultipleTextFieldAndRemoveButtonControls getMultipleTextFieldAndRemoveButtonControls(Button b){
			Iterator<MultipleTextFieldAndRemoveButtonControls> it = controls.iterator();
			while(it.hasNext()){
				MultipleTextFieldAndRemoveButtonControls item = it.next();
				// Rows are matched to a remove button by identity.
				if(b == item.getRemoveButton())
					return item;
			}
			return null;
		}
	}
	
}
