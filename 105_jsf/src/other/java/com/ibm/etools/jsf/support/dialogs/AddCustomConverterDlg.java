/*
 * Dialog that collects a tag prefix, a tag name and free-text attribute/value pairs, then inserts
 * the resulting prefix:name element at the edit domain's current selection. On OK the fields are
 * validated first; only then is the attribute text parsed into pairs, which are pushed onto a
 * custom tag factory and run as one compound command that may first remove an existing node with
 * the same tag name and ends by restoring the selection. setDomain must be called before OK is
 * pressed, because okPressed reads the selection and executes the command through that domain.
 */
package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.webedit.commands.factories.AbstractNodeFactory;
import com.ibm.etools.webedit.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.selection.RangeMediator;

import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class AddCustomConverterDlg  extends Dialog
{
	private Text prefixText = null;
	private Text tagNameText = null;	
	private Text tagAttrsText = null;
	
	/**
	 * Edit domain supplied through setDomain; okPressed casts it to HTMLCommandTarget to reach the
	 * range mediator and also executes the compound command on it.
	 */
	HTMLEditDomain domain = null;
	
	public AddCustomConverterDlg(Shell parentShell) {
		super(parentShell);
	}

	protected Control createDialogArea(Composite parent) {
	
		Composite composite = (Composite) super.createDialogArea(parent);

		GridLayout compositeLayout = new GridLayout(); 
		compositeLayout.marginHeight = 7;
		compositeLayout.marginWidth = 7;		
		compositeLayout.numColumns = 2;
		composite.setLayout(compositeLayout);
		
		// Add Custom Converter Prefix Label and Text Widget
		
		Label customConverterPrefixLabel = new Label(composite, SWT.NONE);
		customConverterPrefixLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		customConverterPrefixLabel.setText(ResourceHandler.getString("AddCustomConverterDlg.&Prefix"));
		
		prefixText = new Text(composite, SWT.BORDER);
		prefixText.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));

		// Add Custom Converter Tag Name Label and Text Widget
		
		Label customConverterTagNameLabel = new Label(composite, SWT.NONE);
		customConverterTagNameLabel.setText(ResourceHandler.getString("AddCustomConverterDlg.&Tag_Name"));
		
		tagNameText = new Text(composite, SWT.BORDER);
		tagNameText.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		// Add Custom Converter Tag Attributes Label and Text Widget
		Label customConverterTagAttrsLabel = new Label(composite, SWT.WRAP);
		GridData customConverterTagAttrsLabelData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		String customConverterTagAttrsLabelText = ResourceHandler.getString("AddCustomConverterDlg.Tag_Attributes_(attribute/value_pairs)");
		customConverterTagAttrsLabelData.horizontalSpan = 2;
		// The label spans both columns, and its width hint is the measured pixel width of its text
		// plus 5, so the wrapping label is sized to its full text.
		customConverterTagAttrsLabelData.widthHint = DialogUtil.getTextLenInPix(parent, customConverterTagAttrsLabelText) + 5;	
		customConverterTagAttrsLabelData.heightHint = 15;		
		customConverterTagAttrsLabel.setLayoutData(customConverterTagAttrsLabelData);
		customConverterTagAttrsLabel.setText(customConverterTagAttrsLabelText);
		
		tagAttrsText = new Text(composite, SWT.BORDER);
		GridData tagAttrsTextData = new GridData(GridData.FILL_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL);
		tagAttrsTextData.heightHint = 45;
		tagAttrsTextData.horizontalSpan = 2;
		tagAttrsTextData.verticalSpan = 2;
		tagAttrsText.setLayoutData(tagAttrsTextData);
		
		return composite;
	}
	
	protected void okPressed()
	{
		// Validation has already shown an error dialog; returning without calling super.okPressed
		// keeps this dialog open so the user can correct the fields.
		if (!validateRequiiredFields())
		{
			return;
		}
			
		Range range = ((RangeMediator)((HTMLCommandTarget)domain).getSelectionMediator()).getRange();
					
		// Without an end container there is no insertion point, so nothing is inserted and the
		// dialog stays open.
		if (range.getEndContainer() == null) {
			return;
		}
		Node currentNode = ((RangeMediator)((HTMLCommandTarget)domain).getSelectionMediator()).getFocusedNode();
		
		
		Range restoreRange = null;
		restoreRange = ((RangeMediator)((HTMLCommandTarget)domain).getSelectionMediator()).getRange();
		
		JsfCompoundCommand compoundCommand = new JsfCompoundCommand(ResourceHandler.getString("AddCustomConverterDlg.insert_converter_1"));
				
		String newOBTagName = tagNameText.getText().trim();
		// If a node is found for this tag name, it is removed inside the same compound command, so
		// the new element replaces it instead of being added beside it.
		Node previouslyInsertedOB = FindNodeUtil.findValidatorNode(currentNode, newOBTagName);
		
		String custConverterPrefix = prefixText.getText().trim();
		// For example, prefix f and tag name myConv give the tag f:myConv.
		String custConverterTag = custConverterPrefix + ":" + newOBTagName;
		
		// Node already exists with this tagname
		AbstractNodeFactory factory = null;			
		if (previouslyInsertedOB != null) 
		{
			compoundCommand.append(new RemoveNodeCommand(ResourceHandler.getString("AddCustomConverterDlg.Remove_Node_5"), previouslyInsertedOB));
			factory = new CustomTagFactory(custConverterTag.toString());
		}
		else		
		{
			factory = new CustomTagFactory(custConverterTag.toString());			
		}
					
		InsertAsChildCommand insertAsChild = null;
		
		// set the attribute values
		String attrString = tagAttrsText.getText().trim();
		
		// parse out the attribute names and values
		
		boolean done = false;
		Vector attrNameValuePairings = new Vector();
		// Consumes the text one pair at a time: for a = "1" b="2" the first pass takes name a and
		// value 1 and leaves b="2", the second takes b and 2 and leaves an empty string, and the
		// third finds no '=' and stops.
		while (!done)
		{
			String attrName = null;
			String attrValue = null;
			
			int index = attrString.indexOf("=");
			
			int endQuote = 0;
			if (index != -1)
			{			
				attrName = attrString.substring(0, index).trim();
				attrString = attrString.substring(index + 1);

				int startQuote = attrString.indexOf("\"");
				// endQuote starts equal to startQuote, so a missing opening quote also sets it to
				// -1 and ends the loop; a name read without a quoted value is dropped.
				endQuote = startQuote;
				if (startQuote != -1)
				{
					attrString = attrString.substring(startQuote + 1);
					
					endQuote = attrString.indexOf("\"");
					if (endQuote != -1)
					{
						attrValue = attrString.substring(0, endQuote);
						attrString = attrString.substring(endQuote + 1);
						attrNameValuePairings.add(new AttributeValue(attrName, attrValue, false));
					}
				}	
			}	
		 	if (index == -1 || endQuote == -1)
		 		done = true;
		}
		
		for (int ii = 0; ii < attrNameValuePairings.size(); ii++)
		{
			if (attrNameValuePairings.get(ii) != null)
			{
				AttributeValue av = (AttributeValue) attrNameValuePairings.get(ii);				
				// Pairs with an empty value, such as a="", were parsed but are not pushed onto the
				// factory.
				if (av.getValue() != null && av.getValue().length() > 0)
					factory.pushAttribute(av.getAttribute(), av.getValue());
			}
		}

		insertAsChild = new InsertAsChildCommand(factory);

		if(insertAsChild != null){
			// Order matters: the optional removal, then the insertion, then restoring the saved
			// range and focused node, all executed as one undoable unit through the domain.
			compoundCommand.append(insertAsChild);
			compoundCommand.append(new RestoreRangeCommand(restoreRange, currentNode));	
			domain.execCommand(compoundCommand);
		}

		// Closes the dialog only after the command has been executed.
		super.okPressed();
	}
	
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
	
		shell.setText(ResourceHandler.getString("AddCustomConverterDlg.Add_Custom_Converter_16"));
	}

	private boolean validateRequiiredFields()
	{
		// Checks the raw, untrimmed text, so each of the two fields needs at least one character.
		if (prefixText.getText() == null || tagNameText.getText() == null || prefixText.getText().length() < 1 || tagNameText.getText().length() < 1)
		{
			popupError(ResourceHandler.getString("AddCustomConverterDlg.Required_Fields_Missing_9"), ResourceHandler.getString("AddCustomConverterDlg.The_Prefix_and_Tag_Name_fields_are_required_fields._They_must_be_non_null_values_in_order_to_proceed._10"));
			return false;
		}
		else
		{
			// check that the quotes in the attributes are paired, as in:  attrib1 = "value1" attrib2 = "value2"
			
			int numOfQuotes = 0;
			String attrString = tagAttrsText.getText().trim();
			
			// Counts every double quote in the attribute text; a="1" b="2 has three quotes, so the
			// odd count fails validation before okPressed ever parses the text.
			while (true)
			{
				int nextQuote = attrString.indexOf("\"");
				if (nextQuote == -1)
					break;
				else
				{
					numOfQuotes++;
					attrString = attrString.substring(nextQuote + 1);
				}
			}
				
			if ((numOfQuotes % 2) != 0)
			{
				popupError(ResourceHandler.getString("AddCustomConverterDlg.Syntax_Error_14"), ResourceHandler.getString("AddCustomConverterDlg.A_syntax_error_has_been_detected._Please_ensure_that_the_attribute/value_pairs_are_of_the_form__attr1___value1___attr2___value2__15"));
				return false;	
			}
		}
		return true;
	}
	
	private void popupError(String title, String message)
	{
		// Shows a modal error over the parent shell; the caller then returns false.
		MessageDialog.openError(this.getParentShell(), title, message);
	}
		
	/**
	 * Must be called before OK is pressed, since okPressed reads the selection and runs its
	 * command through this domain.
	 */
	public void setDomain(HTMLEditDomain domain)
	{
		this.domain = domain;
	}
}
