/*
 * Builds a form for editing one resource column: name, display name, SQL type, nullability,
 * optional default value, length, precision, scale, and lazy or regular initialization.
 * createDialogArea creates the widgets, loads them from the column through initialize, and runs a
 * first validation. createButtonsForButtonBar then applies that result to the OK button. Every
 * text edit, SQL type change or default-value toggle runs enableDisableFields and then
 * validateInput, so each field's enabled state is settled before validation reads it. The error
 * label's text is the shared validity flag: empty means valid and enables OK. okPressed writes the
 * values of enabled fields back into the column.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.ui;

import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.impl.ResourceColumnImpl;
import com.ibm.etools.portlet.personalization.nls.PersonalizationMsg;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class EditColumnDialog extends Dialog
{
	

	/**
	 * Owning table of the edited column, taken in the constructor. validateInput uses it to check
	 * the name against the table's domain columns and to name the table in the uniqueness error.
	 */
	private IResourceTable table;	
	private IResourceColumn column;

	private Composite textAreaComposite;
	private Text columnNameTF;
	private Text displayNameTF;
	private Combo sqlTypeCombo;
	private Button defaultValueCB;
	private Text defaultValueTF;
	private Button isNullableRB;	
	private Button isNotNullableRB;	
	private Text lengthTF;
	private Text precisionTF;
	private Text scaleTF;
	private Button isLazyInitRB;
	private Button isRegularInitRB;
	/**
	 * Its text doubles as the validity state: an empty string means no error. Both validateInput
	 * and createButtonsForButtonBar read it to decide whether OK is enabled.
	 */
	private Label errorMessageLabel;	
	/**
	 * Stays null until the button bar is created, which happens after the dialog area is built.
	 */
	private Button okButton;


//====================================================================
// Construction 
//====================================================================
	
	public EditColumnDialog(Shell parent, IResourceColumn column)
	{
		super(parent);		
		this.column = column;
		// The column must not be null, because its owning table is fetched here.
		this.table = column.getOwningTable();
	}


//====================================================================
// SWT Construction 
//====================================================================
	
	protected void createButtonsForButtonBar(Composite parent)
	{
		okButton = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		// JFace builds the dialog area before the button bar, so validateInput has already run
		// while okButton was still null; this applies that earlier result to the new OK button.
		if( errorMessageLabel != null )
			okButton.setEnabled(errorMessageLabel.getText().length() == 0);
	}

	private Label createLabel(String text, Composite parent)
	{
		Label label = new Label(parent,SWT.NONE);
		label.setText(text);			
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
		return label;					
	}	
	
	private Text createTF(Composite parent)
	{		
		Text tf = new Text(parent,SWT.SINGLE | SWT.BORDER);			
		GridData tfGD = new GridData(GridData.FILL_HORIZONTAL);
		tfGD .horizontalIndent = 10;  
		tfGD .widthHint = 200;  		
		tf.setLayoutData(tfGD);						
		tf.addModifyListener(
				new ModifyListener()
				{
					public void modifyText(ModifyEvent e)
					{
						// enableDisableFields must run before validateInput, because validation
						// skips the length, precision and scale checks for fields that are
						// disabled.
						enableDisableFields();
						validateInput();						
					}
			
				});	
		return tf;
	}
	
	
	private void setErrorMessage(String message)
	{
		// Null becomes the empty string, which the rest of the dialog treats as "no error".
		if( message == null )
			message = "";
			
		errorMessageLabel.setText(message);
		// We need to update the parent composite, because
		// the message will disappear otherwise
		errorMessageLabel.getParent().update();
	}		


//====================================================================
// Button Listeners 
//====================================================================

	@Override
	protected void okPressed()
	{
		String columnName = columnNameTF.getText();
		
		// The cast requires the edited column to be a ResourceColumnImpl; any other
		// IResourceColumn throws ClassCastException when OK is pressed.
		ResourceColumnImpl col = (ResourceColumnImpl)column;
		col.setName(columnName);	
		col.setDisplayName(displayNameTF.getText());
		col.setSQLType(sqlTypeCombo.getText());

		// Only enabled fields are written. A disabled field leaves the matching column value as it
		// was.
		if( defaultValueTF.isEnabled() )
		{
			col.setDefaultValue(defaultValueTF.getText());			
		}	
		
		// Lazy initialization is enabled only for BLOB and CLOB. For those types the flag is
		// written only when the radio choice differs from the stored value; for every other type
		// it is forced to false.
		if( isLazyInitRB.isEnabled() )
		{
			if( col.isInitializedWhenNeeded() != isLazyInitRB.getSelection() )
				col.setInitializedWhenNeeded(new Boolean(isLazyInitRB.getSelection()));
		}	
		else
		{
			col.setInitializedWhenNeeded(new Boolean(false));
		}
		
		
		if( lengthTF.isEnabled() )
		{
			col.setLength(lengthTF.getText());
		}	
		if( precisionTF.isEnabled() )
			col.setPrecision(precisionTF.getText());				
		if( scaleTF.isEnabled() )
			col.setScale(scaleTF.getText());				
		if( isNullableRB.isEnabled() )
		{
			col.setNullable(isNullableRB.getSelection());
		}	
					
		super.okPressed();
	}	


//====================================================================
// Validation  
//====================================================================

	private void validateInput()
	{
		// The label is cleared first, then checks run in order. The later checks each begin by
		// testing for an empty label, so the first failure among them is the one shown: an empty
		// display name, for example, keeps the length check from running. The reserved-name and
		// uniqueness loops have no such guard, so a name that is both reserved and already used
		// ends up showing the uniqueness message.
		setErrorMessage(null);
		String columnName = columnNameTF.getText();
		
		if( columnName.length() == 0 )
		   setErrorMessage(PersonalizationMsg.UI_ER_SPECIFY_A_COLUMN_NAME);
		else if( columnName.indexOf(".") < 0 )
		{
			for( int i = 0; i < IResourceColumn.RESERVED_COLUMN_NAMES.length; i++ )
			{
				if( columnName.equalsIgnoreCase(IResourceColumn.RESERVED_COLUMN_NAMES[i]) )
				{
					setErrorMessage(PersonalizationMsg.UI_ER_RESERVED_COLUMN_NAME);
					break;
				}
			}

			IResourceColumn otherColumns[] = table.getDomainColumns();
			for( int i = 0; i < otherColumns.length; i++ )
			{
				// Compares case-insensitively against getName(false,false) of each domain column,
				// skipping the column being edited so its own unchanged name is not reported as a
				// duplicate. For example, "Email" clashes with another column named "EMAIL".
				if( (column == null || !column.equals(otherColumns[i])) && columnName.equalsIgnoreCase(otherColumns[i].getName(false,false)) )
				{
					setErrorMessage(MessageFormat.format(PersonalizationMsg.UI_ER_COLUMN_NAME_IS_NOT_UNIQUE,new String[]{table.getName(true)}));					
					break;
				} 
			}
			
			if( errorMessageLabel.getText().length() == 0 && displayNameTF.getText().length() == 0 )
			{
				setErrorMessage(PersonalizationMsg.UI_ER_SPECIFY_DISPLAY_NAME);
			}
						
			if( errorMessageLabel.getText().length() == 0 && lengthTF.isEnabled() )
			{				
				String length = lengthTF.getText();
				// An empty length is accepted; non-empty text must parse as a Java int, so "12a"
				// fails, and so does "3000000000" because it exceeds Integer.MAX_VALUE. Precision
				// and scale below follow the same rule.
				if( length.length() > 0 )
				{
					try
					{
						Integer.parseInt(length);
					}
					catch( NumberFormatException e )
					{
						setErrorMessage(PersonalizationMsg.UI_ER_NON_INTEGER_LENGTH);		
					}
				}
			}
			
			if( errorMessageLabel.getText().length() == 0 && precisionTF.isEnabled() )
			{
				String precision = precisionTF.getText();				
				if( precision.length() > 0 )
				{
					try
					{
						Integer.parseInt(precision);
					}
					catch( NumberFormatException e )
					{
						setErrorMessage(PersonalizationMsg.UI_ER_NON_INTEGER_PRECISION);		
					}
				}				
			}
			
			if( errorMessageLabel.getText().length() == 0 && scaleTF.isEnabled() )
			{
				String scale = scaleTF.getText();								
				if( scale.length() > 0 )
				{
					try
					{
						Integer.parseInt(scale);
					}
					catch( NumberFormatException e )
					{
						setErrorMessage(PersonalizationMsg.UI_ER_NON_INTEGER_SCALE);		
					}
				}				
			}			
			
		
		}
		else  
			setErrorMessage(PersonalizationMsg.UI_ER_COLUMN_NAME_MUST_BE_UNQUALIFIED);		

		// okButton is null during the first call from createDialogArea; createButtonsForButtonBar
		// covers that case.
		if( okButton != null )
			okButton.setEnabled(errorMessageLabel.getText().length() == 0);
	}	
	
	
//====================================================================
// Enabling  
//====================================================================

	private void enableDisableFields()
	{
		// length
		String sqlTypeString = sqlTypeCombo.getText();
		// Example: with the initial VARCHAR only length is enabled. Switching to DECIMAL disables
		// length and enables precision and scale, and validateInput then checks those two instead.
		lengthTF.setEnabled(
			 (sqlTypeString.equals("BINARY")) ||
			 (sqlTypeString.equals("BLOB")) ||
			 (sqlTypeString.equals("CHAR")) ||
			 (sqlTypeString.equals("CLOB")) ||
			 (sqlTypeString.equals("VARBINARY")) ||
			 (sqlTypeString.equals("VARCHAR")));
		
		// precision and scale
		precisionTF.setEnabled(
			 (sqlTypeString.equals("DECIMAL")) ||
			 (sqlTypeString.equals("NUMERIC")) );
		scaleTF.setEnabled(
			 (sqlTypeString.equals("DECIMAL")) ||
			 (sqlTypeString.equals("NUMERIC")) );		 
									
		// Setting a checkbox's selection in code fires no selection event, so this line keeps the
		// default-value field in step with the checkbox on every pass.
		defaultValueTF.setEnabled(defaultValueCB.getSelection());
		
		// okPressed reads the enabled state of these radios to decide whether the lazy flag is
		// kept or forced to false.
		boolean isLazyInitable = sqlTypeCombo.getText().equals("BLOB") || 
 							   sqlTypeCombo.getText().equals("CLOB");
		isLazyInitRB.setEnabled(isLazyInitable);			
		isRegularInitRB.setEnabled(isLazyInitable);
	}
	
	private Button createRB(String label, Composite parent)
	{
        Button radioButton = new Button(parent, SWT.RADIO);
		radioButton.setText(label);			
		radioButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
		return radioButton;			
	}	
	

//====================================================================
// Initialization  
//====================================================================

	@Override
	protected Control createDialogArea(Composite parent)
	{	
		getShell().setText(PersonalizationUI.EditColumnDialog_Title);
		Composite composite = (Composite) super.createDialogArea(parent);		
	
		textAreaComposite = new Composite(composite,SWT.NONE);
		GridLayout textAreaLayout = new GridLayout();
		textAreaLayout.numColumns = 2;
		textAreaComposite.setLayout(textAreaLayout);			
		textAreaComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));								
		
		// Column name
		createLabel(PersonalizationUI.EditColumnDialog_COLUMN_NAME_PROMPT,textAreaComposite);					   
		columnNameTF = createTF(textAreaComposite);		
		columnNameTF.addFocusListener(
		   new FocusAdapter()
		   {
		   	  public void focusLost(FocusEvent e)
		   	  {
		   	  	 // Prefills the display name only when it is empty, the column name is non-empty,
		   	  	 // and the name either has no dot or starts with one (indexOf returns 0 only in
		   	  	 // that case). So "age" is copied but "a.b" is not.
		   	  	 if( columnNameTF.getText().indexOf(".") <= 0 && columnNameTF.getText().length() > 0 && displayNameTF.getText().length() == 0 )
		   	  	 	displayNameTF.setText(columnNameTF.getText());
		   	  }
		   });		

		// Display name
		createLabel(PersonalizationUI.EditColumnDialog_DISPLAY_NAME_PROMPT,textAreaComposite);					   
		displayNameTF = createTF(textAreaComposite);		

		// SQLtype
		createLabel(PersonalizationUI.EditColumnDialog_SQL_TYPE_PROMPT,textAreaComposite);					   
		// The combo is read-only, so its text is always one of the listed types, and
		// enableDisableFields compares it by exact string.
		sqlTypeCombo = new Combo(textAreaComposite,SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN);			
		GridData sqlTypeGD = new GridData(GridData.FILL_HORIZONTAL);
		sqlTypeGD.horizontalIndent = 10;		
		sqlTypeCombo.setLayoutData(sqlTypeGD);			
		
		sqlTypeCombo.add("BIGINT");
		sqlTypeCombo.add("BINARY");
		sqlTypeCombo.add("BIT");
		sqlTypeCombo.add("BLOB");
		sqlTypeCombo.add("CHAR");		
		sqlTypeCombo.add("CLOB");
		sqlTypeCombo.add("DATE");
		sqlTypeCombo.add("DECIMAL");
		sqlTypeCombo.add("DOUBLE");
		sqlTypeCombo.add("FLOAT");		
		sqlTypeCombo.add("INTEGER");
		sqlTypeCombo.add("LONGVARBINARY");
		sqlTypeCombo.add("LONGVARCHAR");
		sqlTypeCombo.add("NUMERIC");
		sqlTypeCombo.add("REAL");		
		sqlTypeCombo.add("SMALLINT");
		sqlTypeCombo.add("TIME");
		sqlTypeCombo.add("TIMESTAMP");
		sqlTypeCombo.add("TINYINT");		
		sqlTypeCombo.add("VARBINARY");
		sqlTypeCombo.add("VARCHAR");			
				
		// The default type is set before the modify listener is attached, so it triggers no enable
		// or validate pass while the later fields do not yet exist.
		sqlTypeCombo.setText("VARCHAR");

		sqlTypeCombo.addModifyListener(
				new ModifyListener()
				{
					public void modifyText(ModifyEvent e)
					{
						enableDisableFields();
						validateInput();						
					}							
				});	

		// Default value
		Label defaultValueSep = new Label(textAreaComposite,SWT.SEPARATOR|SWT.HORIZONTAL);				
		GridData defaultValueSepData = new GridData(GridData.FILL_HORIZONTAL);
		defaultValueSepData.horizontalSpan = 2;
		defaultValueSep.setLayoutData(defaultValueSepData);			
				
		Composite nullableComposite = new Composite(textAreaComposite,SWT.NONE);
		GridData nullableGD = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		nullableGD.horizontalSpan = 2;
		nullableComposite.setLayoutData(nullableGD);			

		GridLayout nullableLayout = new GridLayout();
		nullableLayout.numColumns = 2;
		nullableComposite.setLayout(nullableLayout);
		
		isNullableRB = createRB(PersonalizationUI.EditColumnDialog_NULLABLE_RB,nullableComposite);		
		isNotNullableRB = createRB(PersonalizationUI.EditColumnDialog_NOT_NULLABLE_RB,nullableComposite);
		// These are starting selections for the radios; initialize replaces them from the column.
		isNullableRB.setSelection(true);

		defaultValueCB = new Button(textAreaComposite, SWT.CHECK);
		GridData defaultValueGD = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		defaultValueGD.horizontalSpan = 2;			
		defaultValueCB.setLayoutData(defaultValueGD);
		defaultValueCB.setText(PersonalizationUI.EditColumnDialog_DEFAULT_VALUE_CB);	
		defaultValueCB.addSelectionListener(
			new SelectionAdapter()
			{				
				public void widgetSelected(SelectionEvent event)
				{
					enableDisableFields();
					validateInput();
				}
			});					
		// createTF gives a single-cell layout with an indent of 10. Here the field is changed to
		// span both grid columns with no indent, so it sits beneath the checkbox.
		defaultValueTF = createTF(textAreaComposite);  
		((GridData)defaultValueTF.getLayoutData()).horizontalSpan = 2;						
		((GridData)defaultValueTF.getLayoutData()).horizontalIndent = 0;

		// Length, Precision Scale
		Label lengthSep = new Label(textAreaComposite,SWT.SEPARATOR|SWT.HORIZONTAL);				
		GridData lengthSepData = new GridData(GridData.FILL_HORIZONTAL);
		lengthSepData.horizontalSpan = 2;
		lengthSep.setLayoutData(lengthSepData);			
		
		createLabel(PersonalizationUI.EditColumnDialog_LENGTH_PROMPT,textAreaComposite);					   
		lengthTF = createTF(textAreaComposite);

		createLabel(PersonalizationUI.EditColumnDialog_PRECISION_PROMPT,textAreaComposite);					   
		precisionTF = createTF(textAreaComposite);
			
		createLabel(PersonalizationUI.EditColumnDialog_SCALE_PROMPT,textAreaComposite);					   
		scaleTF= createTF(textAreaComposite);

		// Lazy initialization
		Label lazyInitSep = new Label(textAreaComposite,SWT.SEPARATOR|SWT.HORIZONTAL);				
		GridData lazyInitSepData = new GridData(GridData.FILL_HORIZONTAL);
		lazyInitSepData.horizontalSpan = 2;
		lazyInitSep.setLayoutData(lazyInitSepData);			
			
		Composite lazyInitComposite = new Composite(textAreaComposite,SWT.NONE);
		GridData lazyInitGD = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		lazyInitGD.horizontalSpan = 2;
		lazyInitComposite.setLayoutData(lazyInitGD);			

		GridLayout lazyInitLayout = new GridLayout();
		lazyInitLayout.numColumns = 2;
		lazyInitComposite.setLayout(lazyInitLayout);
		
		isRegularInitRB = createRB(PersonalizationUI.EditColumnDialog_REGULAR_INITIALIZATION_RB,lazyInitComposite);		
		isLazyInitRB = createRB(PersonalizationUI.EditColumnDialog_LAZY_INITIALIZATION_RB,lazyInitComposite);
		isRegularInitRB.setSelection(true);

		// The label goes in the outer composite, below the two-column grid, and wraps within the
		// full dialog width.
		errorMessageLabel = new Label(composite, SWT.WRAP);
		errorMessageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				
		// initialize must come after every widget exists: its setText calls fire the modify
		// listeners, and those touch all the fields.
		initialize(column);	
		validateInput();

		return composite;
	}

	/**
	 * With a null column the widget defaults stay. The final enableDisableFields call is needed
	 * because the checkbox and radio selections set here fire no events of their own.
	 */
	private void initialize(IResourceColumn column)
	{
		if( column != null )
		{
			if( column.getName() != null )
				columnNameTF.setText(column.getName(false,false));	

			if( column.getDisplayName() != null )
				displayNameTF.setText(column.getDisplayName());	
							
			// A missing or empty SQL type keeps the VARCHAR default.
			String sqlTypeString = column.getSQLTypeString();			
			if( sqlTypeString != null && sqlTypeString.length() > 0 )
				sqlTypeCombo.setText(sqlTypeString);		

			isNullableRB.setSelection(column.isNullable());		
			isNotNullableRB.setSelection(!column.isNullable());
			
			if( column.getDefaultValue() != null )
			{
				// The checkbox is selected before the text is set, so when setText fires the
				// modify listener, enableDisableFields sees the box checked and enables the field.
				defaultValueCB.setSelection(true);
				defaultValueTF.setText(column.getDefaultValue());
			}
			else
			{
				defaultValueCB.setSelection(false);
			}

			String length =column.getLength();
			if( length != null )
				lengthTF.setText(length);	
			
			String precision =column.getPrecision();
			if( precision != null )
				precisionTF.setText(precision);	
				
			String scale =column.getScale();
			if( scale != null )
				scaleTF.setText(scale);	
				
			isRegularInitRB .setSelection(!column.isInitializedWhenNeeded());
			isLazyInitRB .setSelection(column.isInitializedWhenNeeded());
		}		
		enableDisableFields();
	}
}
