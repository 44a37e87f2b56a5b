package com.ibm.etools.rmxeditor.wizards.GenerateDADWizard;

import com.ibm.etools.b2b.gui.FlatViewUtility;
import com.ibm.etools.b2b.gui.ViewUtility;
import com.ibm.etools.b2b.util.ValidateHelper;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This Advanced Options page will always be generated before the Generate
 * Test Harness page. It will allow the user to specify whether the generated
 * xml document should be enclosed within a wrapper tag. By default, the
 * value of this option is false.
 */
public class DADAdvancedOptionsPage extends WizardPage
{
	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

	// Flags that will be set based on the users selection
	boolean wrapperSelected;
	String wrapperTagName;
	
	// Controls of the page
	Button wrapperCheckBox;
	Text wrapperText;

	// Listeners for user input
	WrapperCheckBoxListener wrapperCheckBoxListener;
	TagNameModifier tagNameModifier;

	/**
	 * Constructor for this class. Sets the title and description
	 * of this wizard page. Also initializes listeners, interface
	 * controls and flags.
	 */
	public DADAdvancedOptionsPage()
	{
		super("DADAdvancedOptionsPage");
		setTitle(RMXEditorPlugin.getRMXString("_UI_WIZARD_ADVANCED_DAD_TITLE"));
		setDescription(RMXEditorPlugin.getRMXString("_UI_WIZARD_ADVANCED_DAD_HEADING"));
		
		// Create Listeners
		wrapperCheckBoxListener = new WrapperCheckBoxListener();
		tagNameModifier = new TagNameModifier();

		// Initialize interfaces, flags
		wrapperCheckBox = null;
		wrapperText = null;

		wrapperSelected = false;
		// Empty name with the wrapper off means no wrapper tag is used and the page starts
		// complete.
		wrapperTagName = "";
	}
	
	/**
	* Returns whether or not the xml wrapper tag option was selected.
	**/
	public boolean wrapperSelected()
	{
		return wrapperSelected;
	}

	/**
	* Returns the name of the wrapper tag which was entered by the user.
	**/
	public String getWrapperTagName()
	{
		return wrapperTagName;
	}
	
	/**
	* Creates the user interface. Called as a result of showing the page.
	**/
	public void createControl(Composite parent)
	{
		Composite composite = ViewUtility.createComposite(parent, 1);
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.mapping.rmxeditor.rmxg0300");

		Control intro = new FlatViewUtility(false).createLabel(composite, SWT.WRAP, RMXEditorPlugin.getRMXString("_UI_WIZARD_ADVANCED_LABEL"));
		GridData introData = (GridData) intro.getLayoutData();
 		FontData fontData[] = intro.getFont().getFontData();
 		introData.widthHint = 400;
 		// Height is 15 lines of the intro label's first font, e.g. a 9-point font gives a hint of
 		// 135.
 		introData.heightHint = 15 * fontData[0].getHeight();

		Group wrapperGroup = ViewUtility.createGroup(composite, 2, "", false);

		// User may specify a wrapper tag to enclose the xml data
		// The wrapper tag must be a legal xml name
		wrapperCheckBox = ViewUtility.createCheckBox(wrapperGroup, RMXEditorPlugin.getRMXString("_UI_CHECKBOX_ENCLOSE_TAG"));
		WorkbenchHelp.setHelp(wrapperCheckBox, "com.ibm.etools.mapping.rmxeditor.rmxg0310");
		if (wrapperCheckBox.getLayoutData() instanceof GridData)
			((GridData)wrapperCheckBox.getLayoutData()).horizontalSpan = 2;
		ViewUtility.createLabel(wrapperGroup, RMXEditorPlugin.getRMXString("_UI_LABEL_ENCLOSED_TAG_NAME"));

		// A fresh listener is registered here; the instance made in the constructor is not the one
		// attached.
		wrapperCheckBox.addSelectionListener(new WrapperCheckBoxListener());
		wrapperText = ViewUtility.createTextField(wrapperGroup, 50);		
		WorkbenchHelp.setHelp(wrapperText, "com.ibm.etools.mapping.rmxeditor.rmxg0320");
		// Stays disabled until the checkbox is ticked, matching wrapperSelected starting false.
		wrapperText.setEnabled(false);
		wrapperText.addModifyListener(tagNameModifier);
		
		setControl(composite);
	}




	/**************************************************************************/	
	class TagNameModifier implements ModifyListener
	{
		public void modifyText(ModifyEvent e)
		{
			// The cached name tracks every keystroke; getWrapperTagName() returns whatever was
			// last typed, valid or not.
			wrapperTagName = wrapperText.getText();

			// Valid only if wrapper name is in the correct XML format
			String message = ValidateHelper.checkXMLName(wrapperTagName, true);
			if (message != null)
			{
				setErrorMessage(message);
				setPageComplete(false);
			}
			else
			{
				setErrorMessage(null);
				setPageComplete(true);
			}
			
			// Runs after the XML name check so that an empty name with the box ticked always ends
			// incomplete, even if checkXMLName accepted the empty string.
			if (wrapperTagName.compareTo("") == 0 && wrapperSelected == true)
			{
				setErrorMessage(RMXEditorPlugin.getRMXString("_ERROR_NO_TAG_NAME"));
				setPageComplete(false);
			}
		}
	}

	
	
	/**************************************************************************/
	class WrapperCheckBoxListener implements SelectionListener
	{
		public void widgetDefaultSelected(SelectionEvent e){} // No default selection

		public void widgetSelected(SelectionEvent e)
		{
			if (wrapperCheckBox.getSelection())
			{			
				wrapperText.setEnabled(true); 
				// Ticking the box blocks Finish until a name is typed, because the text field
				// starts empty.
				setErrorMessage(RMXEditorPlugin.getRMXString("_ERROR_NO_TAG_NAME")); 
				setPageComplete(false);
				wrapperSelected = true;
			}
			else
			{
				// Clearing the text fires TagNameModifier, which briefly sets page state; the
				// calls below then override it because wrapperSelected is not yet false.
				wrapperText.setText("");
				wrapperText.setEnabled(false);	
				setErrorMessage(null); 
				setPageComplete(true);
				wrapperSelected = false;
			}

			// Reset after setText so the name is empty whichever way the box moved, including when
			// ticking it keeps old text in the field.
			wrapperTagName = "";		
		}
	}

}
