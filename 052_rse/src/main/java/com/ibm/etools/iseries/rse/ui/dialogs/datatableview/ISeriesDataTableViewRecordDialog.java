package com.ibm.etools.iseries.rse.ui.dialogs.datatableview;

import com.ibm.as400.access.Record;
import com.ibm.etools.iseries.rse.ui.view.datatable.ISeriesDataTableColumnAdapter;
import com.ibm.etools.iseries.rse.ui.view.datatable.ISeriesDataTableViewProvider;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog that prompts for one record's column values, for either adding a record or updating the
 * one passed as input object.
 */
public class ISeriesDataTableViewRecordDialog extends ISeriesDataTableViewPromptDialog 
{
	public static final String copyright="(c) Copyright Example Software Co. 2006, 2008."; 
	public static final int ADD_ACTION = 1;
	public static final int UPDATE_ACTION = 2;
	 
	private ISeriesDataTableViewProvider provider;
	private NullCapableFieldPrompt [] fieldPrompts;
	private String [] newFldValues;
	private int actionType;
	private ISeriesDataTableColumnAdapter[] cols;
	
	public ISeriesDataTableViewRecordDialog(Shell shell, ISeriesDataTableViewProvider provider, String title, int actionType)
    {
    	super(shell,title);
    	this.provider = provider;
    	this.actionType = actionType;
    	setBlockOnOpen(true);

    }

	protected Control createInner(Composite parent)
 	{
 		setPageComplete(false);
		if (ADD_ACTION==actionType)
		{
			enableAddButton(true);
			setShowAddButton(true);
		}

    	int  nbrColumns = 3;
        
    	Composite composite = SystemWidgetHelpers.createComposite(parent, nbrColumns);
        
    	// Get the file record for prompting
    	Object inputObject = getInputObject();
    	Record record = (Record)inputObject;
    	  
    	// Create prompts for prompted record columns. 
    	cols = provider.getColumns();
    	// Create an array of prompt column objects for the prompted record that will be 
    	// returned if user hits OK.  Excluding the RRN column of a sequential file...
    	int cbi = cols.length;
    	// A sequential file's column 0 is the RRN, which never gets an entry prompt, so the prompt
    	// array is one shorter than the column list.
    	if (provider.isSequentialFile) cbi-= 1;
    	fieldPrompts = new NullCapableFieldPrompt[cbi];
    	// Display prompts (label, then entry field, then field description)
    	cbi = 0;
    	for (int i = 0; i < cols.length; i++)
    	{
    		// For the RRN column, an update shows its current value as read-only labels and
    		// creates no prompt; an add shows nothing for it.
    		if ((i == 0) && (provider.isSequentialFile))
    		{
    			if (ISeriesDataTableViewRecordDialog.UPDATE_ACTION == actionType)
    			{
    				// RRN column is not editable
    	    		Label labelrn = new Label(composite, SWT.LEFT);
    	    		labelrn.setText(cols[0].fldName);
    	    		GridData datarn = new GridData();
    	    		datarn.horizontalSpan = 1;
    	    		datarn.horizontalAlignment = GridData.FILL;
    	    		labelrn.setLayoutData(datarn);
    	    		labelrn = new Label(composite, SWT.LEFT);
    	    		try
    	    		{
    	    			labelrn.setText(cols[0].getColumnTextForFld(record));
    	    		}
    	    		catch (Exception e)
    	    		{	    			
    	    		}
    	    		datarn = new GridData();
    	    		datarn.horizontalSpan = 1;
    	    		datarn.horizontalAlignment = GridData.FILL;
    	    		labelrn.setLayoutData(datarn);
    	            // This third label fills the description cell so the three-column grid stays
    	            // aligned for the rows that follow.
    	            labelrn = new Label(composite, SWT.LEFT);
    	    	      			    
    			}
    			// add record -- no RRN column prompt
    		}
    		else
    		{
        		Label label = new Label(composite, SWT.LEFT);
        		label.setText(cols[i].getNameLabel());
        		GridData data = new GridData();
        		data.horizontalSpan = 1;
        		data.horizontalAlignment = GridData.FILL;
        		label.setLayoutData(data);
        		label.setToolTipText(cols[i].getNameLabel());
        		// cbi counts prompts only, so with an RRN column fieldPrompts[cbi] lines up with
        		// cols[cbi + 1].
        		fieldPrompts[cbi] = new NullCapableFieldPrompt(composite, cols[i], this);
        		if (ISeriesDataTableViewRecordDialog.UPDATE_ACTION == actionType)
        		{
        			String value;
        			try
        			{
        				// If reading the value throws, the prompt is left empty rather than
        				// failing the whole dialog.
        				value = cols[i].getColumnTextForFld(record);
        			}
        			catch (Exception e)
        			{
        				// set to null so that fld is unset by UPDATE prompt
        				value = null;
        			}
        			if ((value != null) && (value.length() > 0))
        			{
        				fieldPrompts[cbi].setText(value);
        			}
        			else
        			{
        				fieldPrompts[cbi].setText("");
        			}
        			//If the column being displayed is null then place a * null indicator
        			if (cols[i].isNullValueField(record))
        			{
        				// setNull runs after setText, so the text present before null is saved and
        				// comes back if the null button is pressed.
        				fieldPrompts[cbi].setNull();
        			}
        		}
        		label = new Label(composite, SWT.LEFT);
        		label.setText(cols[i].getTypeLabel());
        		data = new GridData();
        		data.horizontalSpan = 1;
        		data.horizontalAlignment = GridData.FILL;
        		label.setLayoutData(data);
        		cbi++;
    		}

    	}
    	// Set up to notify when text is modified
   		for (int i = 0; i < fieldPrompts.length; i++)   
    	{
    		fieldPrompts[i].addModifyListener();
    	}
    	
        return composite;
                
    }

	protected boolean processAdd()
	{
			return super.processAdd();
	}
	
	protected boolean processOK()
	{
		// Values are collected only when every prompt validates; otherwise the dialog stays open.
		boolean closeDialog = verify();
		if (closeDialog)
		{
			// get values from entry fields
			newFldValues = new String[fieldPrompts.length];
			for (int i = 0; i < fieldPrompts.length; i++)    
	    	{
	    		String text = fieldPrompts[i].getText();
	    		// A prompt marked null yields null here, so the output array holds null for null
	    		// columns and text for all others.
	    		newFldValues[i] = text;
	    	}
		  		
	  		setOutputObject(newFldValues);
	  	}
	  	return closeDialog;
	}
   
	/**
	 * Stops at the first failing prompt, shows its message and moves focus to it; returns true
	 * only when no prompt reports an error.
	 */
	protected boolean verify() 
	{
		//Assume that the contents of the prompts will be valid
		clearErrorMessage();
		SystemMessage errorMessage = null;
		Control controlInError = null;
		// Validate that all keys are present and in proper format. 
		// Place an error message at the first problem.
		for (int i = 0; i < fieldPrompts.length && errorMessage == null; i++)   
		{
			if ((errorMessage = fieldPrompts[i].validate())!= null)
			{
				controlInError = fieldPrompts[i].getPromptControl();
			}
		}
		if (errorMessage != null)
		{
			setErrorMessage(errorMessage);
			controlInError.setFocus();
		}
		if (errorMessage == null) return true;
		return false;
	}

	// Override from parent to prevent OK when error.
	public  boolean isPageComplete()
	{
		String em = getErrorMessage();
		// Completion depends only on whether an error message is showing, not on the page-complete
		// flag set earlier.
		if (em == null || em.length() <= 0) return true;
		return false;
	}

}
