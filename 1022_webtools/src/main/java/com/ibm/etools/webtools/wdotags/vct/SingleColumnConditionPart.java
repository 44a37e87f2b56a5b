/*
 * A property-page part that builds an SWT form for one column condition: a column, an operator,
 * and a value that is either a listed column or free text bound to a named, typed variable.
 * update() pushes model data into the widgets through updateWidgets, and handleEvent reacts to
 * user edits. Both paths end by sending validatePart's status to observers of one lazily created
 * ObservableClass. getColumnCondition writes the widget state back into the data object kept by
 * the last updateWidgets call, so it returns null until update has received an
 * ISingleColumnConditionData.
 */
package com.ibm.etools.webtools.wdotags.vct;

import com.ibm.etools.webedit.proppage.core.IStringData;
import com.ibm.etools.webedit.proppage.parts.PartsUtil;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;
import com.ibm.etools.webtools.relationtags.nodes.ColumnNode;
import com.ibm.etools.webtools.wdo.ui.nls.ResourceHandler;
import com.ibm.etools.webtools.wdotags.util.internal.SourceEditorUtil;
import com.ibm.etools.webtools.wdotags.vct.data.ISingleColumnConditionData;
import com.ibm.etools.webtools.wdotags.vct.data.SingleColumnConditionData;
import com.ibm.etools.webtools.wdotags.vct.data.Status;

import java.util.List;
import java.util.Observable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The part is its own SWT listener for every control it creates, and handleEvent tells the sources
 * apart by widget identity; its IStringData methods return fixed values.
 */
public class SingleColumnConditionPart extends PropertyPart implements IStringData, Listener {
	
	protected Label fVariableTypeLabel; 
	protected Label fVariableNameLabel; 
	/**
	 * Created read-only; it becomes editable only while the override box is checked.
	 */
	protected Text wtVariableNameText;
	protected Button wtOverRideButton;
	protected Composite wtColumnConditionComposite;
	protected Combo wtColumnNameCombo;
	protected Combo wtColumnOperatorCombo;
	protected Composite wtConditionDetailsComposite;
	/**
	 * The only child it ever shows is wtVariableDetailsComposite; with no topControl set,
	 * StackLayout hides every child, so the details stay hidden until updateWidgets runs.
	 */
	protected StackLayout stackLayout;
	protected Composite wtVariableDetailsComposite;
    protected Combo wtVariableValueComboText;
	protected Button wtVariableBrowseButton;
	protected Combo wtVariableTypeCombo;
	/**
	 * Assigned at the end of updateWidgets; getColumnCondition writes into this same object
	 * instead of creating a new one.
	 */
	protected ISingleColumnConditionData columnConditionData;
	protected ObservableClass fObservable;
	// By default, the variable name is true and correct values will come from the model object
	protected boolean isVariableName = true;
	
	public SingleColumnConditionPart(Composite parent) {
		super(parent);
		// The widgets are built in the constructor, so an override of createControls runs before a
		// subclass's own field initializers.
		createControls();
	}

	public Observable getObservable() {
		return getObservableInstance();
	}
	
	/**
	 * Creates the notifier on first use; getObservable hands out the same instance typed as
	 * Observable, while this class calls setChanged through the concrete type.
	 */
	private ObservableClass getObservableInstance() {
		if (fObservable == null) {
			fObservable = new ObservableClass();
		}
		return fObservable;
	}
	
	protected void createControls() {
		createRoot(1, 4, 1);
		Composite root = getRoot();
		createColumnCondtionControl(root);		//Set a condition where
	}
	
	protected void createColumnCondtionControl(Composite parent) {
		wtColumnConditionComposite = new Composite(parent, SWT.NONE);
		// set the grid data/layout data
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 1;
		wtColumnConditionComposite.setLayoutData(data);
		GridLayout twoColumnGridLayout = new GridLayout();
		twoColumnGridLayout.numColumns= 1;
		wtColumnConditionComposite.setLayout(twoColumnGridLayout);

		// Three-column grid: the label, column combo and operator combo fill the first row, and
		// the details composite spans all three columns below them.
		Group subGroup = new Group(wtColumnConditionComposite, SWT.NONE);
		//"Set a condition where :"
		subGroup.setText(ResourceHandler.getString("SingleColumnConditionPart.Set_a_condition_where___1")); //$NON-NLS-1$
		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 1;
		subGroup.setLayoutData(data);
		
		GridLayout threeColumnGridLayout = new GridLayout();
		threeColumnGridLayout.numColumns= 3;
		subGroup.setLayout(threeColumnGridLayout);
		
		data = new GridData();
		data.horizontalSpan = 1;
		
		//"Column :"
		PartsUtil.createLabel(subGroup, ResourceHandler.getString("SingleColumnConditionPart.Column___2"), SWT.NULL, data); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 1;
		// Both combos start empty and read-only; updateWidgets fills them from the model.
		wtColumnNameCombo = PartsUtil.createCombo(subGroup, new String[]{}, SWT.READ_ONLY, data);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 1;
		wtColumnOperatorCombo = PartsUtil.createCombo(subGroup, new String[]{}, SWT.READ_ONLY, data);
	
		createConditionDetailsComposite(subGroup);
		
		wtColumnNameCombo.addListener(SWT.Selection, this);
		wtColumnOperatorCombo.addListener(SWT.Selection, this);
	}

	protected void createConditionDetailsComposite(Composite parent){
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 3;
		wtConditionDetailsComposite = new Composite(parent, SWT.NONE);
		wtConditionDetailsComposite.setLayoutData(data);
		// The StackLayout has one child, and updateConditionValuesStates raises it.
		stackLayout = new StackLayout();
		wtConditionDetailsComposite.setLayout(stackLayout);
		
		createVariableDetailsComposite(wtConditionDetailsComposite);		
	}
		
	protected void createVariableDetailsComposite(Composite parent){
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 1;
		wtVariableDetailsComposite = new Composite(parent, SWT.NONE);
		wtVariableDetailsComposite.setLayoutData(data);
		
		GridLayout threeColumnGridLayout = new GridLayout();
		threeColumnGridLayout.numColumns= 3;
		threeColumnGridLayout.marginWidth = 0;
		wtVariableDetailsComposite.setLayout(threeColumnGridLayout);

		data = new GridData();
		data.horizontalSpan = 1;
		PartsUtil.createLabel(wtVariableDetailsComposite, ResourceHandler.getString("SingleColumnConditionPart.Value___3"), SWT.NULL, data);  //$NON-NLS-1$
		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 1;
		// Without SWT.READ_ONLY this combo accepts typed text as well as a picked column name;
		// handleEvent tells the two apart by selection index.
		wtVariableValueComboText = PartsUtil.createCombo(wtVariableDetailsComposite, new String[]{}, SWT.BORDER, data);		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 1;
		wtVariableBrowseButton = PartsUtil.createButton(wtVariableDetailsComposite, "...", SWT.PUSH , data);	//$NON-NLS-1$
		
		data = new GridData();
		data.horizontalSpan = 3;
		wtOverRideButton = PartsUtil.createButton(wtVariableDetailsComposite, ResourceHandler.getString("SingleColumnConditionPart.Over-ride_Variable_Name_5"), SWT.CHECK, data);  //$NON-NLS-1$

		data = new GridData();
		data.horizontalSpan = 1;
		//"Name :"
		fVariableNameLabel = PartsUtil.createLabel(wtVariableDetailsComposite, ResourceHandler.getString("SingleColumnConditionPart.Name___6"), SWT.NULL, data); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		wtVariableNameText = PartsUtil.createText(wtVariableDetailsComposite, SWT.BORDER | SWT.READ_ONLY, data);
			
		data = new GridData();
		data.horizontalSpan = 1;
		//"Type :"
		fVariableTypeLabel = PartsUtil.createLabel(wtVariableDetailsComposite, ResourceHandler.getString("SingleColumnConditionPart.Type______7"), SWT.NULL, data);   //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		wtVariableTypeCombo = PartsUtil.createCombo(wtVariableDetailsComposite, new String[]{}, SWT.READ_ONLY, data);		
		// Disabled until the override box is checked.
		wtVariableTypeCombo.setEnabled(false);

		// SWT also sends Modify on programmatic setText, so updateWidgets re-enters handleEvent
		// through these listeners; the name and type listeners only cause revalidation.
		wtVariableValueComboText.addListener (SWT.Modify, this);	
		wtVariableBrowseButton.addListener (SWT.Selection, this);				
		wtOverRideButton.addListener (SWT.Selection, this);				
		wtVariableNameText.addListener (SWT.Modify, this);											
		wtVariableTypeCombo.addListener (SWT.Selection, this);			
	}
			
	/**
	 * Update the widget
	 */
	public void update(IStringData data) {
		// setValue is a no-op here, so the data reaches the widgets only through updateWidgets
		// below.
		setValue(data); 		
		super.update();
		// Any other IStringData leaves the widgets untouched and sends no notification from this
		// method.
		if(data instanceof ISingleColumnConditionData) {
			updateWidgets((ISingleColumnConditionData)data);		
		}		
	}
	
	protected void updateWidgets(ISingleColumnConditionData columnConditionData) {

		// refill the drop-down lists from the model
		updateColumnNameCombo(columnConditionData);
		updateVariableValueCombo(columnConditionData);
		updateVariableTypeCombo(columnConditionData);

		// The combo shows the titles while the matching values are kept as its data; the stored
		// operator is selected by the index of its value.
		wtColumnOperatorCombo.setItems(columnConditionData.getOperatorList().getTitles());
		wtColumnOperatorCombo.setData(columnConditionData.getOperatorList().getValues());
		
		if (columnConditionData.getOperator() != null) {
			wtColumnOperatorCombo.select(columnConditionData.getOperatorList().getItemIndexByValue(columnConditionData.getOperator()));
		}
		
		// Setting the text fires Modify and so handleEvent, which may flip isVariableName and
		// clear the name field; the branch below runs afterwards and restores the state from the
		// model, so this order matters.
		if (columnConditionData.getVariableValue() != null) {
			wtVariableValueComboText.setText(columnConditionData.getVariableValue());
		}
		
		// update the variable details
		if (columnConditionData.getVariableName() != null) {
			setIsVariableName(true);
			wtVariableNameText.setText(columnConditionData.getVariableName());
			// Example: value "abc" with a stored name that differs from the name derived from
			// "abc" gives false, so the override box is checked and both the name and the type can
			// be edited.
			boolean isParamsSame = areParamsEqual(columnConditionData);
			wtOverRideButton.setSelection(!isParamsSame);
			wtVariableNameText.setEditable(!isParamsSame);
			wtVariableTypeCombo.setEnabled(wtOverRideButton.getSelection());
		} else {
			setIsVariableName(false);
		}
		
		// update the state and set the appropriate composition at the top
		updateConditionValuesStates();
		// Stored only after the widgets are refreshed, so a nested handleEvent triggered above
		// never sees the new object.
		this.columnConditionData = columnConditionData;
		
		// Notify observers of the current validation status
		getObservableInstance().setChanged();
		getObservable().notifyObservers(validatePart());	
	}
	
	/**
	 * Check the variable name and variable type are corresponding to the variable value
	 */
	protected boolean areParamsEqual(ISingleColumnConditionData data){
		// True only when the stored name equals the name derived from the value and the stored
		// type equals ColumnNode's label for code 4; callers pass data whose variable name is
		// non-null.
		String temp = SingleColumnConditionData.createVariableNameFromValue(data.getVariableValue());
		boolean flag = data.getVariableName().equals(temp);
		if(flag)
			flag = ColumnNode.getLabelForWDODataType(4).equals(data.getVariableType());
		return flag;
	}
	
	/**
	 * Puts the variable details composite on top of the stack layout
	 */
	protected void updateConditionValuesStates() {
		
		stackLayout.topControl = wtVariableDetailsComposite;
		// layout() is what makes the StackLayout apply its new topControl.
		wtConditionDetailsComposite.layout();

	}
	
	/**
	 * Fills the drop down list for column names
	 */
	protected void updateColumnNameCombo(ISingleColumnConditionData columnConditionData) {
		wtColumnNameCombo.removeAll();
		List list = columnConditionData.getColumnList();
		wtColumnNameCombo.setItems((String[])(list.toArray(new String[list.size()])));
		// indexOf returns -1 when the stored name is absent or null; SWT ignores select(-1), so
		// after removeAll no column is selected and validatePart reports the missing column.
		wtColumnNameCombo.select(list.indexOf(columnConditionData.getColumnName()));
		
	}
	
	/**
	 * Fills the drop down list for value column names
	 */	
	protected void updateVariableValueCombo(ISingleColumnConditionData columnConditionData) {
		wtVariableValueComboText.removeAll();
		List list = columnConditionData.getColumnList();
		if (list != null) {
			wtVariableValueComboText.setItems((String[])(list.toArray(new String[list.size()])));
		}
	}

	/**
	 * Fills the drop down list for variable types
	 */
	protected void updateVariableTypeCombo(ISingleColumnConditionData columnConditionData) {
		wtVariableTypeCombo.removeAll();
		List list = columnConditionData.getVariableTypeList();
		if (list != null) {
			wtVariableTypeCombo.setItems((String[])(list.toArray(new String[list.size()])));
			// As with columns, an unknown type leaves nothing selected, which validatePart flags
			// when a variable name is in use.
			wtVariableTypeCombo.select(list.indexOf(columnConditionData.getVariableType()));
		}
	}

	
	public void handleEvent(Event event) {
		if (event.widget == wtVariableBrowseButton) {
			handleVariableBrowseButtonPressed();
		} else if (event.widget == wtVariableValueComboText) {
			// No list item selected and non-empty text means typed free text; picking a listed
			// column, or clearing the field, takes the column path.
			if ((wtVariableValueComboText.getSelectionIndex() == -1) && (wtVariableValueComboText.getText() != null) && !(wtVariableValueComboText.getText().equals (""))) {
				handleValueEntered();
			} else {
				handleColumnSelected();
			}
		} else if (event.widget == wtOverRideButton) {
			// The override box alone controls whether the name can be edited and the type chosen.
			wtVariableNameText.setEditable(wtOverRideButton.getSelection());
			wtVariableTypeCombo.setEnabled(wtOverRideButton.getSelection());
		}
		
		// Every event, including name edits and type selection, which have no branch above, ends
		// with a fresh status sent to observers.
		getObservableInstance().setChanged();
		getObservable().notifyObservers(validatePart());
	}	

	private void handleColumnSelected() {
		// This disables the name and type controls; clearing the name text fires that field's
		// Modify, which causes one more validation pass.
		setIsVariableName(false);
		wtOverRideButton.setSelection(false);
		wtVariableNameText.setText("");
		
	}

	private void handleValueEntered() {
		setIsVariableName(true);
		// With the override box checked, the name the user typed is kept; otherwise the name is
		// derived again from the value on every change.
		if(!wtOverRideButton.getSelection()) {
			wtVariableNameText.setText(SingleColumnConditionData.createVariableNameFromValue(wtVariableValueComboText.getText()));
		}		
	}
	
	
	protected void enableVariableNameComposite(boolean enabled){
		wtOverRideButton.setEnabled(enabled);
		
		// When enabled, the name's editability and the type combo follow the override box; when
		// disabled, all of them are greyed out, whatever the box shows.
		if(enabled) {
			fVariableNameLabel.setEnabled(enabled);		
			wtVariableNameText.setEnabled(enabled);	
			wtVariableNameText.setEditable(wtOverRideButton.getSelection());	
			fVariableTypeLabel.setEnabled(enabled);		
			wtVariableTypeCombo.setEnabled(wtOverRideButton.getSelection());
		} else {
			fVariableNameLabel.setEnabled(enabled);		
			wtVariableNameText.setEnabled(enabled);			
			fVariableTypeLabel.setEnabled(enabled);		
			wtVariableTypeCombo.setEnabled(enabled);
		}
	}
	
	/**
	 * @return the validation status of the entered condition
	 */
	public IStatus validatePart() {
		
		// The checks run in order and the first failure wins; for example, with no column selected
		// the column error is returned even if the operator is also missing. A blank value is an
		// error only in column mode, whereas in variable mode a blank name or an unselected type
		// is.
		Status status = new Status(IStatus.OK, "");
		
		if (wtColumnNameCombo.getSelectionIndex() == -1) {
			//"Please select a Column"
			status = new Status(IStatus.ERROR, ResourceHandler.getString("SingleColumnConditionPart.Please_select_a_Column_9")); //$NON-NLS-1$
		} else if (wtColumnOperatorCombo.getSelectionIndex() == -1) {
			//"Please select an Operator Type"
			status = new Status(IStatus.ERROR, ResourceHandler.getString("SingleColumnConditionPart.Please_select_an_Operator_Type_10")); //$NON-NLS-1$
		} else if (wtVariableValueComboText.getText() == null) {
			//"Please enter a Value" 
			status = new Status(IStatus.ERROR, ResourceHandler.getString("SingleColumnConditionPart.Please_enter_a_Value_11")); //$NON-NLS-1$
		} else if (isVariableName()) {			
			if ((wtVariableNameText.getText() == null) || wtVariableNameText.getText().trim().equals("")) { //$NON-NLS-1$
				//"Variable Name cannot be empty"
				status = new Status(IStatus.ERROR, ResourceHandler.getString("SingleColumnConditionPart.Variable_Name_cannot_be_empty_13")); //$NON-NLS-1$
			} else if (wtVariableTypeCombo.getSelectionIndex() == -1) { 
				//"A Value Type should be entered"
				status = new Status(IStatus.ERROR, ResourceHandler.getString("SingleColumnConditionPart.A_Value_Type_should_be_entered_14")); //$NON-NLS-1$				
			}  
		} else if (wtVariableValueComboText.getText().trim().equals("")) {	//$NON-NLS-1$
			//"Value entered is empty"
			status = new Status(IStatus.ERROR, ResourceHandler.getString("SingleColumnConditionPart.Value_entered_is_empty_16")); //$NON-NLS-1$
		}
		
		
		return status;
	}
	
	protected void handleVariableBrowseButtonPressed() {
		if (wtVariableBrowseButton != null) {
			// After OK with a non-empty reference string, the string becomes the value; setText
			// fires Modify, and handleValueEntered then derives the variable name.
			SelectPageDataDialog dialog = new SelectPageDataDialog(wtVariableBrowseButton.getShell(), SourceEditorUtil.getPageDataModel());
			wtVariableBrowseButton.getText();
			if (dialog.open() == Window.OK) {
				String variableName = dialog.getReferenceString();
				if (variableName != null && variableName.length() > 0) {
					wtVariableValueComboText.setText(variableName);
					handleValueEntered();
							
				}
			}
		}	
	}

	/**
	 * Fixed IStringData answers; this part keeps its state in the widgets and in
	 * columnConditionData instead.
	 */
	public String getString() {
		return null;
	}

	public String getValue() {
		return null;
	}

	public boolean isSpecified() {
		return false;
	}

	public boolean compare(IStringData other) {
		return false;
	}
	
	public void setValue(IStringData value) {
	}

	public Composite getComposite() {
		return getRoot();
	}

	/**
	 * @return Returns the data.
	 */
	public ISingleColumnConditionData getColumnCondition() {

		// Returns null before the first updateWidgets call.
		if (columnConditionData != null) {
			if (wtColumnNameCombo.getSelectionIndex() != -1) {
				columnConditionData.setColumnName(wtColumnNameCombo.getItem(wtColumnNameCombo.getSelectionIndex()));
			}
			
			// The operator is read back by its combo index in the operator list, the reverse of
			// how updateWidgets filled it.
			columnConditionData.setOperator(columnConditionData.getOperatorList().getValue(wtColumnOperatorCombo.getSelectionIndex()));
			
			columnConditionData.setVariableValue(wtVariableValueComboText.getText());
			
			if (isVariableName()) {
				columnConditionData.setVariableName(wtVariableNameText.getText());
				if (wtVariableTypeCombo.getSelectionIndex() != -1) {
					columnConditionData.setVariableType(wtVariableTypeCombo.getItem(wtVariableTypeCombo.getSelectionIndex()));
				}
			} else {
				// In column mode the variable name is cleared, and the stored type is left as it
				// was.
				columnConditionData.setVariableName(null);
			}
		}

		return columnConditionData;
	}

	public boolean isVariableName() {
		return isVariableName;
	}
	
	/**
	 * Besides storing the flag, this enables or disables the name and type controls.
	 */
	public void setIsVariableName(boolean isVaribaleName) {
		this.isVariableName = isVaribaleName;
		enableVariableNameComposite(isVaribaleName);		
	}	
}
