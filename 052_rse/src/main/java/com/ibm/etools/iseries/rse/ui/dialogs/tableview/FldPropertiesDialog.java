/*
 * Shows the properties of one file field as a read-only dialog. createInner reads the field from
 * the input object, formats its type, text, length and alias through FldUtil, and lays each value
 * out as a label and value pair in a two-column grid under two section headings. Nothing is
 * editable: OK just closes the dialog and the initial focus goes to the Cancel button.
 */
package com.ibm.etools.iseries.rse.ui.dialogs.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.fldtable.FldUtil;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/**
 * Each String field starts as "" and is filled in by createInner before the labels are built.
 */
public class FldPropertiesDialog extends SystemPromptDialog 
{
	public static final String Copyright = "(C) Copyright Example Software Co. 2002, 2008.  All Rights Reserved."; //$NON-NLS-1$
	private String name="";
	private String alias="";
	private String length="";
	private String type="";
	private String text="";
	private String editing="";
	private String columnHeading1="";
	private String columnHeading2="";
	private String columnHeading3="";
	Shell shell;

    public FldPropertiesDialog(Shell parent, Object inputObject)
    {
    	super(parent,IBMiUIResources.ACTION_NFS_DISPLAYFLDPROPERTY_TITLE,inputObject,false);
    	shell = parent;
    	
    }		
	protected Control createInner(Composite parent)
	{
		IQSYSFileField element = (IQSYSFileField) getInputObject();
		name  = element.getName();
		type  = FldUtil.getTranslatedFieldType(element);
		text  = FldUtil.getTextValue(element);
		length = FldUtil.getLengthValue(element);
		alias = FldUtil.getAliasValue(element);

		columnHeading1 = element.getColumnHeading1();
		columnHeading2 = element.getColumnHeading2();
		columnHeading3 = element.getColumnHeading3();
		
			// The edit code is used when present; only when it is empty is the edit word shown
			// instead, wrapped in single quotes, and an empty edit word stays empty.
			editing = element.getEditCode();
		if (editing.equals(""))
	    {
			editing = element.getEditWord();
			if (!editing.equals("")) editing = "'" + editing + "'";
	    }

	    	Composite composite = new Composite(parent,SWT.NONE);

    	composite.setLayout(new GridLayout());
    	GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
    	composite.setLayoutData(gd);
    	
    	// The prompts grid has two columns, so labels must be created in pairs or every later row
    	// shifts over by one cell.
    	Composite composite_prompts = SystemWidgetHelpers.createComposite(composite, 2);
    	
    	((GridLayout)composite_prompts.getLayout()).marginWidth = 0;	  	

		// General tag............................................................
		SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_GENERAL_LABEL);		
		
		// Blank partner for the section heading, keeping the next label in the first column.
		SystemWidgetHelpers.createLabel(composite_prompts, "   "); //$NON-NLS-1$
		// Name label..............................................................
		SystemWidgetHelpers.createLabel(composite_prompts, "  "+IBMiUIResources.RESID_PP_PROPERTY_NAME_LABEL+": ");
		SystemWidgetHelpers.createLabel(composite_prompts, name);
		// Alias label..............................................................
		SystemWidgetHelpers.createLabel(composite_prompts, "  "+IBMiUIResources.RESID_PP_PROPERTY_ALIAS_LABEL+": ");
		SystemWidgetHelpers.createLabel(composite_prompts, alias);
		// Type label..............................................................
		SystemWidgetHelpers.createLabel(composite_prompts, "  "+IBMiUIResources.RESID_PP_PROPERTY_TYPE_LABEL+": ");
		SystemWidgetHelpers.createLabel(composite_prompts, type);
		// Length label..............................................................
		SystemWidgetHelpers.createLabel(composite_prompts, "  "+IBMiUIResources.RESID_PP_PROPERTY_LENGTH_LABEL+": ");
		SystemWidgetHelpers.createLabel(composite_prompts, length);
		// Text label..............................................................
		SystemWidgetHelpers.createLabel(composite_prompts, "  "+IBMiUIResources.RESID_PP_PROPERTY_TEXT_LABEL+": ");
		SystemWidgetHelpers.createLabel(composite_prompts, text);
		// Keywords tag............................................................
		SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_PP_PROPERTY_KEYWORDS_LABEL);
		// Blank partner for the Keywords heading, for the same two-column pairing.
		SystemWidgetHelpers.createLabel(composite_prompts, "   "); //$NON-NLS-1$
		// ColHdg label..............................................................
		SystemWidgetHelpers.createLabel(composite_prompts, "  "+IBMiUIResources.RESID_PP_PROPERTY_COLUMNHEADINGS_LABEL+": ");
		SystemWidgetHelpers.createLabel(composite_prompts, columnHeading1);
		// gap labels fill the first column for the remaining headings
		SystemWidgetHelpers.createLabel(composite_prompts, " ");
		SystemWidgetHelpers.createLabel(composite_prompts, columnHeading2);
		SystemWidgetHelpers.createLabel(composite_prompts, " ");
		SystemWidgetHelpers.createLabel(composite_prompts, columnHeading3);
		// Editing label..............................................................
		SystemWidgetHelpers.createLabel(composite_prompts, "  "+IBMiUIResources.RESID_PP_PROPERTY_EDITING_LABEL+": ");
		SystemWidgetHelpers.createLabel(composite_prompts, editing);

    	SystemWidgetHelpers.setHelp(parent, "com.ibm.etools.iseries.rse.ui.nfde0000"); //$NON-NLS-1$
		return composite;
	}
    
	/**
	 * Focus starts on Cancel since the dialog has no input fields.
	 */
	protected Control getInitialFocusControl() 
    { 
    	return cancelButton;
    }
    
	public void handleEvent(Event e) 
    {
        super.handleEvent(e);
        Widget widget = e.widget;
    }

	/**
	 * Returns true with no checks or output, so OK simply closes the dialog.
	 */
	public boolean processOK()
    {
    	return true;
    }	      
}
