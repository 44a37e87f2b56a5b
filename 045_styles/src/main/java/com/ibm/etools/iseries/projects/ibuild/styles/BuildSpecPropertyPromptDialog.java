package com.ibm.etools.iseries.projects.ibuild.styles;

import java.util.ArrayList;

import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog to add or edit properties to the Advanced Properties table 
 *
 */
public class BuildSpecPropertyPromptDialog extends SystemPromptDialog {
	
	private Text nameTextField = null;
	private Text valueTextField = null;
	
	private String name = null;
	private String value = null;
	
	private ArrayList<BuildSpecProperties> entries = null;
	
	/**
	 * Create a new Dialog window for adding an advanced properties entry
	 * @param shell shell window this dialog will be created in
	 * @param label label that describes this dialog
	 * @param entries  list of existing entries
	 */
	public BuildSpecPropertyPromptDialog(Shell shell, String label, ArrayList<BuildSpecProperties> entries){
		super(shell, label);
		// Empty rather than null because createInner passes these straight to setText.
		this.name = ""; //$NON-NLS-1$
		this.value = ""; //$NON-NLS-1$
		this.entries = entries;
		
	}
	
	/**
	 * Create a new Dialog window to modify an advanced properties entry
	 * @param shell shell window this dialog will be create in
	 * @param label lable that describes this dialog
	 * @param name name that is currently in the entry
	 * @param value value that is currently in the entry
	 * @param entries a list of existing entries (used to validate duplicates)
	 */
	public BuildSpecPropertyPromptDialog(Shell shell, String label, String name, String value, ArrayList<BuildSpecProperties> entries){
		super(shell, label);
		// The original name is kept so processOK can let an edited entry keep its own name without
		// being flagged as a duplicate.
		this.name = name;
		this.value = value;
		this.entries = entries;		
	}
	
	
	/* (non-Javadoc)
	 * Create the new advanced properties dialog
	 * @param parent parent that we are creating it in
	 * @return Control parent that we created it in
	 * @see org.eclipse.rse.ui.dialogs.SystemPromptDialog#createInner(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createInner(Composite parent){
		Composite entryComposite = new Composite(parent, SWT.NONE);
		GridLayout myLayout = new GridLayout();
		myLayout.numColumns = 2;
		myLayout.marginHeight = 0;
		myLayout.marginWidth = 0;
		entryComposite.setLayout(myLayout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		entryComposite.setLayoutData(gd);
		
		Label descLabel = new Label(entryComposite, SWT.NONE);
		descLabel.setText(IBuildStylesResources.RESID_BuildSpecification_ConfigDialog_Advanced_desc);
		gd = new GridData();
		gd.horizontalSpan = 2;
		descLabel.setLayoutData(gd);
		
	
		Label nameLabel = new Label(entryComposite, SWT.NONE);
		nameLabel.setText(IBuildStylesResources.BuildSpecification_ConfigDialog_Add_Dialog_Name_Label);
		gd = new GridData();
		gd.horizontalSpan = 1;
		nameLabel.setLayoutData(gd);
		
		
		nameTextField = new Text(entryComposite, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		nameTextField.setLayoutData(gd);
		((GridData)nameTextField.getLayoutData()).widthHint = 300;
		nameTextField.setToolTipText(IBuildStylesResources.BuildSpecification_ConfigDialog_Add_Dialog_Name_Tooltip);
		nameTextField.setText(this.name);
		
		Label valueLabel = new Label(entryComposite, SWT.NONE);
		valueLabel.setText(IBuildStylesResources.BuildSpecification_ConfigDialog_Add_Dialog_Value_Label);
		gd = new GridData();
		gd.horizontalSpan = 1;
		valueLabel.setLayoutData(gd);
		
		valueTextField = new Text(entryComposite, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		valueTextField.setLayoutData(gd);
		((GridData)valueTextField.getLayoutData()).widthHint = 300;
		valueTextField.setToolTipText(IBuildStylesResources.BuildSpecification_ConfigDialog_Add_Dialog_Value_Tooltip);
		valueTextField.setText(this.value);
		
		new Mnemonics().setMnemonics(entryComposite);
		// Returns the parent, not entryComposite, as the base dialog's control.
		return parent;
	}
	
    /* (non-Javadoc)
     * Returns the control which initially receives focus
     * @return Control control that has initial focus
     * @see org.eclipse.rse.ui.dialogs.SystemPromptDialog#getInitialFocusControl()
     */
    protected Control getInitialFocusControl(){
    	return nameTextField;
    }
    
	/**
	 * @return the name entered 
	 */
	public String getName(){
		return this.name;
	}
	
	/**
	 * @return value entered
	 */
	public String getValue(){
		return this.value;
	}
	
	/* (non-Javadoc)
	 * Validates the fields and assigns the result text fields to the locals
	 * @see org.eclipse.rse.ui.dialogs.SystemPromptDialog#processOK()
	 */
	protected boolean processOK(){
		//name text field - is it blank
		if((nameTextField.getText() == null) || (nameTextField.getText().trim().equals(""))){ //$NON-NLS-1$
			
			setErrorMessage(IBuildStylesResources.BuildSpecification_ConfigDialog_Add_Dialog_Name_Invalid);
			nameTextField.setFocus();
			return false;
			
		}else{
			//what was the name entered
			String textFieldName = nameTextField.getText();
			
			//check for duplicates
			for(int i = 0; i < entries.size(); i++){
				//get the property name
				String entryName = entries.get(i).getName();
				
				//compare to the name entered
				if(textFieldName.equals(entryName) && !(textFieldName.equals(this.name))){
					//it is a duplicate so send error
					setErrorMessage(IBuildStylesResources.BuildSpecification_ConfigDialog_Add_Dialog_Name_Duplicate);
					nameTextField.setFocus();
					return false;
					
				}			
			}
			//no duplicates so set name
			this.name = textFieldName;
		}
		
		//value text entry - is it blank
		if((valueTextField.getText() == null) || (valueTextField.getText().trim().equals(""))){ //$NON-NLS-1$
			setErrorMessage(IBuildStylesResources.BuildSpecification_ConfigDialog_Add_Dialog_Value_Invalid);
			valueTextField.setFocus();
			return false;
			
		}else{
			String textFieldValue = valueTextField.getText();
			
			this.value = textFieldValue;		
			return true;
		}
			
	}
	
}
