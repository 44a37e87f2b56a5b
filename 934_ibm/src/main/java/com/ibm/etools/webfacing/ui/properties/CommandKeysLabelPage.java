package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.wizard.common.ITableChanged;
import com.ibm.etools.webfacing.wizard.common.TableStyleInfo;
import com.ibm.etools.webfacing.wizard.common.TableWithButtons;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.DefaultText;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.LookandFeel;
import com.ibm.etools.webfacing.wizard.util.NLText;
import com.ibm.etools.webfacing.wizard.util.WFHelp;
import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Preference page for assigning button text to command keys
 */
public class CommandKeysLabelPage extends ConversionPage { 
	private final static String copyRight = new String(" (C) Copyright Example Vendor 1999, 2003");
	
	protected Button pbAdd = null;
	
	protected TableWithButtons tableWithButtons = null; // see TableWithButtons.java for button and listener defns
	
	protected Combo cbCommandKeys = null; // Commands in a code format
	protected Combo cbButtonText = null; // Button label
	private int originalLabelCount;

	// Set the table column width
	private final int BUTTON_TEXT_COLUMN_WIDTH = 120;
	private final int COMMAND_KEYS_COLUMN_WIDTH = 120;

	// Index values for table columns
	private static final int COMMAND_KEY_TABLE_COLUMN = 0;
	private static final int BUTON_TEXT_TABLE_COLUMN = 1;
	
	private LookandFeel selectedXML = null;
	
	/**
	 * Constructor
	 * @param WFPreferenceDialog prefPage
	 */
	public CommandKeysLabelPage(String sPageTitle, IWebFacingProject wfProject, WFPreferenceDialog prefPage) {
		super(sPageTitle, wfProject, prefPage);
		return;
	}
	
	/**
	 * Add the combo text to the combo's list if it is not there yet
	 * @param Combo myWidget
	 * @return void
	 */
	public void addValueToCombo(Combo myWidget) {
		String myString = myWidget.getText();
		// The lookup uses the trimmed text but the untrimmed text is added. For example, " Exit "
		// is added even when "Exit" is already listed, and whitespace-only text longer than zero
		// characters is added.
		if (myString.length() > 0 && myWidget.indexOf(myString.trim()) == -1) { // Add the String if it doesn't exist yet
			myWidget.add(myString);
		}
		return;
	}
	
	/**
	 * Setup all widget listeners
	 * @return void
	 */
	private void attachListenersAndHandleEvents() {
		cbCommandKeys.addSelectionListener(this);
		cbButtonText.addSelectionListener(this);
		pbAdd.addSelectionListener(this);

		cbButtonText.addModifyListener(
				new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						setButtonsState();
					}
				}
		);

		// All directly under command section are listeners used to manually populate
		//  the combo box from keyboard entry by calling addValueToCombo
		cbButtonText.addListener(SWT.Traverse, new Listener() {
			public void handleEvent(Event  e) {
				Event event = ((Event)e);
				int keyCode = event.keyCode;
				// A traverse event with no key code (for example Enter, as opposed to Tab or arrow
				// keys) commits typed button text into the combo's list so it can be picked again.
				if (keyCode == SWT.NULL && event.widget instanceof Combo) {
					addValueToCombo((Combo)event.widget);
				}
			}
		});

		// If user changes focus instead of hitting Enter
		//  we need to add this and then it gets saved if they press OK
		cbButtonText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// This listener triggers for all widgets, so isolate the one we want to act on
				if (e.widget == cbButtonText) {
					 addValueToCombo((Combo)e.widget);
				}
			}
		});

		return;
	}
	
	protected void buttonSelected (SelectionEvent event) {
		if (event.widget == pbAdd) {
		// Add a new row
			String[] values = new String[2];
			// The values are trimmed. Add is enabled only when the key is not already in the
			// table, so no duplicate key row is added here.
			values = getInputValues(); // Populate the button label array with appropriate values
			tableWithButtons.add(values);
			setButtonsState();
		}
	}
	
	/* (non-Javadoc)
	* @see IConversionRulesUpdate#copyXMLData(IBMXMLElement)
	*/
	public void copyXMLData(IBMXMLElement rootElem) {
		LookandFeel laf = (LookandFeel)rootElem;
		IBMXMLElement commandKeysElement = laf.getCommandKey();
		DefaultText commandKeyText = null;
		
		// Get the User Modified data that is stored in the preference dialog
		WFPreferenceDialog prefDialog = (WFPreferenceDialog)super.preferenceDialog;
		// The dialog passed to the constructor may be null, and then nothing is written.
		if (prefDialog != null)
		{
			String commandKeysTextData[][] = prefDialog.getCommandKeysText();
			
			if (commandKeysTextData != null)
			{
				int nLength = commandKeysTextData.length;
				for(int i = 0; i < nLength; i++) {
					if (commandKeysTextData[i] != null) // Error check in case there is no data
					{
						// One DefaultText child per non-null row of the dialog data. Element [0]
						// of a row is the key and [1] is the text, matching the table column
						// order. A null row is skipped, but a row shorter than two entries would
						// throw.
						commandKeyText = (DefaultText)commandKeysElement.createElement("DefaultText");
						commandKeyText.setKey(commandKeysTextData[i][0]);
						commandKeyText.setText(commandKeysTextData[i][1]);
					}
				}
			}
		}
		
		return;
	}
	
	/**
	 * Create the widgets for the contents of the preference page.
	 * @param Composite parent
	 * @return void
	 */
	protected Control createContents(Composite parent) {
		// Marks that the widgets exist, for the base page's use.
		this.contentCreated = true;

		noDefaultAndApplyButton();
		
		Composite composite = null;

		composite = new Composite(parent, SWT.NONE);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		composite.setLayoutData(gd);
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		gl.verticalSpacing = 20;
		gl.horizontalSpacing = 10;
		gl.marginWidth = 10;
		gl.marginHeight = 5;
		composite.setLayout(gl);

		createPageDescription(composite, NLText.getString("COMMAND_KEYS_TEXT_DESP"));
		createPageDescription(composite, NLText.getString("COMMAND_KEYS_TEXT1")); 
		
		Group commandKeysGroup = new Group(composite, SWT.SHADOW_NONE);
		GridData gdGrp = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		commandKeysGroup.setLayoutData(gdGrp);
		GridLayout glGrp = new GridLayout();
		glGrp.numColumns = 5;
		glGrp.horizontalSpacing = 20;
		glGrp.verticalSpacing = 20;
		glGrp.marginWidth = 10;
		glGrp.marginHeight = 10;
		commandKeysGroup.setLayout(glGrp);

		Label labelCommandKeys = new Label(commandKeysGroup, SWT.NONE);
		GridData gdLabelCommandKeys = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		labelCommandKeys.setLayoutData(gdLabelCommandKeys);
		labelCommandKeys.setText(NLText.getString("COMMAND_KEY") + ":");
		
		cbCommandKeys = new Combo(commandKeysGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData gdComboCommandKeys = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		gdComboCommandKeys.horizontalIndent = 10;
		cbCommandKeys.setLayoutData(gdComboCommandKeys);
		populateCommandKeyCombo(cbCommandKeys);
		
		Label labelButtonText = new Label(commandKeysGroup, SWT.NONE);
		GridData gdLabelButtonText = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		labelButtonText.setLayoutData(gdLabelButtonText);
		labelButtonText.setText(NLText.getString("BUTTON_TEXT") + ":");
		
		cbButtonText = new Combo(commandKeysGroup, SWT.DROP_DOWN);
		GridData gdComboButtonText = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		// The field is sized to about 15 characters of the combo's font, whatever the length of
		// the translated entries.
		gdComboButtonText.widthHint = getCharWidth(cbButtonText) * 15; 
		cbButtonText.setLayoutData(gdComboButtonText);
		populateButtonLabelCombo(cbButtonText);

		pbAdd = new Button(commandKeysGroup, SWT.PUSH); // Add button to add entries into the table
		GridData gd2 = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		gd2.widthHint = 60;
		pbAdd.setLayoutData(gd2);
		pbAdd.setText(NLText.getString("ADD_BUTTON"));
		
		// Setup the headers for the Controls Table
		Vector columnHeaders = new Vector();
		columnHeaders.addElement(new String(NLText.getString("COMMAND_KEY")));
		columnHeaders.addElement(new String(NLText.getString("BUTTON_TEXT")));
		Vector columnWidths = new Vector();
		columnWidths.addElement(new Integer(COMMAND_KEYS_COLUMN_WIDTH)); // Combo Control column
		columnWidths.addElement(new Integer(BUTTON_TEXT_COLUMN_WIDTH)); // Button Text column
		int listFlags = 7;
    	ISelectResource tableListener = new ISelectResource(){ //BEGINNING OF ANONYMOUS INNER CLASS
			public void selectResource(){
				tableEntrySelected();
			}
		};//END OF ANONYMOUS INNER CLASS
    	// Create the table
		TableStyleInfo tableStyleInfo = new TableStyleInfo(columnHeaders, columnWidths, 8, listFlags, 0, 0);
		tableWithButtons = new TableWithButtons(commandKeysGroup, tableListener, tableStyleInfo,
					new ITableChanged() {
						public void tableChanged(int size) {
							setButtonsState();
						}
					}
			);
		GridData tblGd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		// The table spans all 5 columns of the group: label, combo, label, combo and Add button.
		tblGd.horizontalSpan = 5;
		tableWithButtons.setLayoutData(tblGd);
	
		createPageDescription(composite, NLText.getString("COMMAND_KEYS_TEXT_NOTE"));
		
		// Listeners are attached before populatePage, so selecting the last entry while populating
		// does not fire selection events through them.
		attachListenersAndHandleEvents();
		// The initial Add state is set while the fields are still empty, so Add starts disabled.
		setButtonsState();
		
		populatePage();
		
		// Set help context for the page
		WFHelp.setHelp(composite, WebFacingPlugin.HELPPREFIX + "slab0000");
		
		return composite;
	}
	
	/**
	 * Get Command Key and Button Text as a string array
	 * @return String[] containing keys values
	 */
	private String[] getInputValues() {
		String[] values = new String[2];
		
		values[COMMAND_KEY_TABLE_COLUMN] = getInputCmdKey();
		values[BUTON_TEXT_TABLE_COLUMN] = getInputButtonText();

		return values;
	}
	
	/**
	 * Get the input command value
	 * @return String
	 */
	private String getInputCmdKey() {
		String inputData = cbCommandKeys.getText().trim();
		return inputData;
	}

	/**
	 * Get the input value for button text
	 * @return String
	 */
	private String getInputButtonText() {
		String inputData = cbButtonText.getText().trim();
		return inputData;
	}

	/**
	 * Check whether the input fields have text. Return true if they do.
	 * @return boolean
	 */
	private boolean hasText() {
		boolean flag = false;
		// The getters trim, so input made only of spaces counts as empty.
		if (!(getInputCmdKey() == null || getInputCmdKey().length() == 0)) {
			if (!(getInputButtonText() == null || getInputButtonText().length() == 0)) {
				flag = true;
			}
		}
		return flag;
	}
	
	// Individual combo box values
	// We have to use these constants here because the value we store in the table is language independent
	public static void populateCommandKeyCombo(Combo thisCombo) {
		thisCombo.add("F1");
		thisCombo.add("F2");
		thisCombo.add("F3");
		thisCombo.add("F4");
		thisCombo.add("F5");
		thisCombo.add("F6");
		thisCombo.add("F7");
		thisCombo.add("F8");
		thisCombo.add("F9");
		thisCombo.add("F10");
		thisCombo.add("F11");
		thisCombo.add("F12");
		thisCombo.add("F13");
		thisCombo.add("F14");
		thisCombo.add("F15");
		thisCombo.add("F16");
		thisCombo.add("F17");
		thisCombo.add("F18");
		thisCombo.add("F19");
		thisCombo.add("F20");
		thisCombo.add("F21");
		thisCombo.add("F22");
		thisCombo.add("F23");
		thisCombo.add("F24");
	}

	public static void populateButtonLabelCombo(Combo thisCombo) {
		thisCombo.add(NLText.getString("BOTTOM_B"));
		thisCombo.add(NLText.getString("CANCEL_B"));
		thisCombo.add(NLText.getString("COMMAND_B"));
		thisCombo.add(NLText.getString("CREATE_B"));
		thisCombo.add(NLText.getString("EXIT_B"));
		thisCombo.add(NLText.getString("HELP_B"));
		thisCombo.add(NLText.getString("LEFT_B"));
		thisCombo.add(NLText.getString("MKEYS_B"));
		thisCombo.add(NLText.getString("MOPTS_B"));
		thisCombo.add(NLText.getString("PROMPT_B"));
		thisCombo.add(NLText.getString("REFRESH_B"));
		thisCombo.add(NLText.getString("RETRIEVE_B"));
		thisCombo.add(NLText.getString("RIGHT_B"));
		thisCombo.add(NLText.getString("SET_B"));
		thisCombo.add(NLText.getString("TOP_B"));
		thisCombo.add(NLText.getString("MAIN_B"));
	}
	
	/**
	 * Populate from supplied data
	 */
	public void populatePage() {
	
		WFPreferenceDialog prefDialog = ((WFPreferenceDialog)getContainer());
		String[][] commandKeysTextData = prefDialog.getCommandKeysText();
	
		// If we have label data, populate the label fields from it
		if (commandKeysTextData.length > 0) {
			String previousButtonText = null;
			String previousCommandKey = null;
			// Update the Command Key Section with existing data
			String[] rowString = new String[2];
			// The table is cleared before reloading, so showing the page again does not duplicate
			// rows.
			tableWithButtons.removeAll();
			for (int i=0; i<commandKeysTextData.length; i++) {
				rowString[COMMAND_KEY_TABLE_COLUMN] = commandKeysTextData[i][0];
				rowString[BUTON_TEXT_TABLE_COLUMN] = commandKeysTextData[i][1];
				
				// Rows with an empty or null key or text are dropped, so they are not written back
				// by updateXMLData.
				if (rowString[COMMAND_KEY_TABLE_COLUMN] != null && rowString[COMMAND_KEY_TABLE_COLUMN].length() > 0
						&& rowString[BUTON_TEXT_TABLE_COLUMN] != null && rowString[BUTON_TEXT_TABLE_COLUMN].length() > 0) {
					// The same array is reused for every row. This relies on add copying the
					// values rather than keeping the array.
					tableWithButtons.add(rowString);
					previousCommandKey = rowString[COMMAND_KEY_TABLE_COLUMN];
					previousButtonText = rowString[BUTON_TEXT_TABLE_COLUMN];
				}
			}
			
			// Populate the entry field with the last good entry data
			if (previousCommandKey != null && previousButtonText != null) { // If we got something from the list above, populate
				int matchAt = cbCommandKeys.indexOf(previousCommandKey);
				if (matchAt != -1) { // Found the correct Command Key to select
					cbCommandKeys.select(matchAt);
				}
				
				matchAt = cbButtonText.indexOf(previousButtonText);
				if (matchAt != -1) { // Found the correct Button Text to select
					cbButtonText.select(matchAt);

				}
				// The text is set even when it matched no list entry, so custom button text is
				// still shown in the editable combo.
				cbButtonText.setText(previousButtonText);
			}
		}

		// From here on processOK uses the table contents instead of the dialog data.
		setFinishPopulated(true);
		
		return;
	}

	/**
	 * This method is implemented by each page to perform necessary actions when
	 * OK button in the preference dialog is pressed.
	 *
	 */
	public boolean performOk() {
		return true;
	}
	
	/* (non-Javadoc)
	* Change the state of the buttons
	*/
	protected void setButtonsState() {
		String newData [] = getInputValues();

		// An error message on the page also keeps Add disabled, even when both fields have text.
		if (hasText() && getErrorMessage() == null) {
			// A command key may appear only once in the table, so Add stays disabled while the
			// selected key already has a row. The button text is not checked for duplicates.
			if (tableWithButtons.columnEntryExists(newData[COMMAND_KEY_TABLE_COLUMN], COMMAND_KEY_TABLE_COLUMN)) {
				pbAdd.setEnabled(false);	
			}
			else { pbAdd.setEnabled(true); }
		} else {
			pbAdd.setEnabled(false);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * Called when this page is shown or hidden
	 */
	public void setVisible(boolean visible) {
		
		if (visible == true){
			// Remove any error messages
			setErrorMessage(null);
			// The table width is reset each time the page is shown. 240 is the sum of the two
			// 120-pixel columns.
			tableWithButtons.adjustTableWidth(240);
			tableWithButtons.initialSelection();
		}
		
		// Focus is set after the superclass makes the page visible, because focus cannot go to a
		// hidden control.
		super.setVisible(visible);
		
		if (visible == true) {
			cbCommandKeys.setFocus();
		}

		return;
	}
	/**
	 * A row in the table is selected.
	 * @return void
	 */	
	public void tableEntrySelected() {
		
		tableWithButtons.getSelectedValues();
		
	}
	
	/* (non-Javadoc)
	 * Update any data on LookAndFeel.xml
	 */
	public void updateXMLData(IBMXMLElement rootElem) {
		LookandFeel laf = (LookandFeel)rootElem;
		IBMXMLElement commandKeysElement = laf.getCommandKey();
		DefaultText commandKeyText = null;
		
		Table list = tableWithButtons.getTable();
		int count = list.getItemCount();
		TableItem newItem = null;
		
		for (int i = 0; i < count; i++){
           	newItem = list.getItem(i);
           	if (newItem != null) {
           		// Each table row becomes a new DefaultText child, key from column 0 and text from
           		// column 1. Nothing is removed first, so any DefaultText children already under
           		// the command key element are left in place.
           		commandKeyText = (DefaultText)commandKeysElement.createElement("DefaultText");
           		commandKeyText.setKey(newItem.getText(COMMAND_KEY_TABLE_COLUMN));
           		commandKeyText.setText(newItem.getText(BUTON_TEXT_TABLE_COLUMN));
           	}
		}

		return;
		
	}
	
	@Override
	public void widgetDefaultSelected(SelectionEvent arg0) { }

	@Override
	public void widgetSelected(SelectionEvent e) {
		Widget source = e.widget;
		
        if (source == cbCommandKeys || source == cbButtonText)
            setButtonsState();
        
        else if (source == pbAdd) 
        	buttonSelected(e);

        return;
	}

	@Override
	public void textModified(ModifyEvent e) { }

	@Override
	public void textFocusLost(FocusEvent e) { }

	@Override
	public void validateEntries() { }

} // End Class
