package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.wizard.common.ITableChanged;
import com.ibm.etools.webfacing.wizard.common.TableStyleInfo;
import com.ibm.etools.webfacing.wizard.common.TableWithButtons;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.EDTCDE;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.LookandFeel;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.Mapping;
import com.ibm.etools.webfacing.wizard.util.WFHelp;
import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

import java.util.Vector;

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
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Preference page that maps user-defined edit codes (5-9) to system edit codes, shown as a
 * two-column table with an Add button.
 */
public class EditCodeOptionsPage extends ConversionPage{

	private static final String copyRight = new String(" (C) Copyright Sample Software Co. 1999, 2003");

	protected Button pbAdd = null;

	protected TableWithButtons tableWithButtons = null;
	protected Combo cbUserEdit = null;
	protected Combo cbSystemEdit = null;
	// Width of user edit column
	private static final int    USER_EDIT_COLUMN_WIDTH = 120;
	private static final int    SYSTEM_EDIT_COLUMN_WIDTH = 120;

    // Column numbers in table
    private static final int USER_EDIT_TABLE_COLUMN = 0;
    private static final int SYSTEM_EDIT_TABLE_COLUMN = 1;

	private LookandFeel   selectedXML=null;
	/**
	 * Constructor
	 * @param title java.lang.String
	 * @param wfProject the WebFacing project
	 * @param dlg the owning preference dialog
	 */
	public EditCodeOptionsPage(String title, IWebFacingProject wfProject, WFPreferenceDialog dlg) {
		super(title, wfProject, dlg);
	}
	
    /**
     * Adds the current text of the given combo box to its
     * list when it is not already there.
     * @param combo - the Combo box with a key value.
     */
    public void addValueToCombo(Combo combo)
    {
        // A value that is only whitespace passes the length check; the lookup uses the trimmed
        // text while the untrimmed text is added.
        String text = combo.getText();
        if((text.length() > 0) &&
           (combo.indexOf(text.trim()) == -1))
        {
            combo.add(text);
        }
    }//addValueToCombo

	/**
	 * Called from createContents after all widgets exist, since every field used here is still
	 * null before that.
	 */
	private void attachListenersAndHandleEvents() {
		cbUserEdit.addSelectionListener(this);
		cbSystemEdit.addSelectionListener(this);
		pbAdd.addSelectionListener(this);

		cbSystemEdit.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setButtonsState();
			}
		});
		/*
		 * A traverse event without a key code adds the
		 * typed value to the list
		 */
		cbSystemEdit.addListener (SWT.Traverse, new Listener ()
		{
			public void handleEvent (Event e)
			{
				// Only traversals with key code 0 are treated as commit events here; key-driven
				// traversals leave the list unchanged.
				if (e.keyCode == 0)
				{
					if (e.widget instanceof Combo)
						addValueToCombo((Combo)e.widget);
				}
			}
		});//Listener
		/*
		 * When the combo loses focus, the typed value
		 * is added to the list
		 */
		FocusAdapter focusListener = new FocusAdapter()
		{
			public void focusLost(FocusEvent event)
			{
				if (event.widget == cbSystemEdit)
					addValueToCombo((Combo)event.widget);
			}
		};//FocusAdapter
		cbSystemEdit.addFocusListener(focusListener);
	}
	/**
	 * The button state is refreshed right after adding, so the same user code cannot be added
	 * twice in a row.
	 */
	protected void buttonSelected(SelectionEvent event) {
		Widget widget = event.widget;
		if (widget == pbAdd) {
			tableWithButtons.add(getInputValues());
			setButtonsState();
		}
	}
	/**
	 * Rebuilds the EDTCDE mappings from the dialog's held data, not from the table; null rows are
	 * skipped, and each row needs at least two entries or indexing fails.
	 */
	public void copyXMLData(IBMXMLElement rootElement) 
	{
		String[][] data=null;
		if (preferenceDialog != null) {
			data = preferenceDialog.getEDTCDEMappingData();
			EDTCDE edtcde = ((LookandFeel)rootElement).getEDTCDE();
			if (data != null) {
				for (int i=0; i<data.length; i++) {
					if (data[i]!=null) {
						Mapping mapping = (Mapping)edtcde.createElement("Mapping");
						mapping.setUserDefined(data[i][0]);
						mapping.setSystemCode(data [i][1]);
					}
				}	
			}
		}
	}

	protected Control createContents(Composite parent) {

		// Marks that the controls now exist, so code elsewhere can tell whether the page was ever
		// built.
		contentCreated = true;
		// Disable 'Default' and "Apply' buttons
		noDefaultAndApplyButton();

		// main composite for this control
		Composite composite = null;
		GridData gd = null;

		composite = new Composite(parent, SWT.NULL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gd);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.verticalSpacing = 20;
		// set horizontal spacing
		gridLayout.horizontalSpacing = 10;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 5;
		composite.setLayout(gridLayout);
		createPageDescription(composite, WFPropResourceBundle.EDIT_CODE_TEXT);
		/*-----------------------------------------------------
		* build the entry widgets for this page
		* ----------------------------------------------------*/

		// start construction with a composite so we can attach to all form in entry area.
		Composite compEntry = new Composite(composite, 32);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		compEntry.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.horizontalSpacing = 15;
		gridLayout.verticalSpacing = 10;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10;

		compEntry.setLayout(gridLayout);

		// Create the prompts
		Label lUserEdit = new Label(compEntry, SWT.NULL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lUserEdit.setLayoutData(gd);
		lUserEdit.setText(WFPropResourceBundle.USER_DEFINED_EDIT_CODE + ":");// NON-NLS
		Label lSystemEdit = new Label(compEntry, SWT.NULL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lSystemEdit.setLayoutData(gd);
		lSystemEdit.setText(WFPropResourceBundle.SYSTEM_EDIT_CODE + ":");// NON-NLS
		
		Label lBlk = new Label(compEntry, SWT.NULL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lBlk.setLayoutData(gd);
		lBlk.setText(" ");// NON-NLS

		// Create the data entry fields
		cbUserEdit = new Combo(compEntry, SWT.DROP_DOWN|SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		int charWidth = getCharWidth(cbUserEdit);
		// Width hint of five characters; with an 8-pixel character width this gives 40 pixels.
		gd.widthHint = charWidth * 5;
		cbUserEdit.setLayoutData(gd);
		// Both combos are read-only, so only the listed codes can be chosen.
		populateUserEditCodeCombo();
		cbSystemEdit = new Combo(compEntry,  SWT.DROP_DOWN|SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = charWidth * 5;
		cbSystemEdit.setLayoutData(gd);
		populateSystemEditCodeCombo();

		pbAdd = new Button(compEntry, SWT.PUSH);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		gd.widthHint = 60;
		pbAdd.setLayoutData(gd);
		pbAdd.setText(WFResourceBundle.ADD_BUTTON);

		// Create TableStyle data utilities
		// names of the columns
		Vector titles = new Vector();
		titles.addElement(new String(WFPropResourceBundle.USER));
		titles.addElement(new String(WFPropResourceBundle.SYSTEM));

		// widths of the columns
		// 	must be objects
		Vector titleWidth = new Vector();
		titleWidth.addElement(new Integer(USER_EDIT_COLUMN_WIDTH));
		titleWidth.addElement(new Integer(SYSTEM_EDIT_COLUMN_WIDTH));

		// Button-style value passed to TableStyleInfo; its meaning is defined there.
		int buttons = 7;

		SelectionAdapter selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				tableEntrySelected();
			}
		};
		// Create that TableStyleInfo object
		TableStyleInfo tableStyleInfo = new TableStyleInfo(titles, titleWidth, 8, buttons, 0, 0);

		tableWithButtons = new TableWithButtons(compEntry, selectionListener, tableStyleInfo, new ITableChanged() {
			public void tableChanged(int count) {
				setButtonsState();
			}
		});
		gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		// Span of 5 in a 3-column grid; the table takes its own row below the entry fields.
		gd.horizontalSpan = 5;
		tableWithButtons.setLayoutData(gd);

		// Attach listeners to controls and handle widget events
		attachListenersAndHandleEvents();

		// Runs before populatePage, so the Add state first reflects empty combos; populatePage may
		// then select values without refreshing it.
		setButtonsState();
		populatePage();

		WFHelp.setHelp(parent, WebFacingPlugin.HELPPREFIX + "sedt0000"); //$NON-NLS-1$

		return composite;
	}
	/**
	 * Answer the user and system edit codes entered.
	 * @return java.lang.String[], user edit code and system edit code
	 */
	private String[] getInputValues() {
		String[] text = new String[2];
		text[0] = getInputUserEditCode();
		text[1] = getInputSystemEditCode();
		return text;
	}

	/**
	* Extract the input text string from the UserEdit field
	* @return java.lang.String
	*/
	private String getInputUserEditCode() {
		return cbUserEdit.getText().trim();
	}
	/**
	 * Extract the input text string from the SystemEdit field
	 * @return java.lang.String
	 */
	private String getInputSystemEditCode() {
		return cbSystemEdit.getText().trim();
	}

	/**
	 * Answer whether both fields have text in them
	 * @return true if and only if both fields have text in them
	 */
	private boolean hasText() {
		// Both codes must be non-empty after trimming; getText never returns null, so the null
		// checks never fail.
		boolean allHaveText = false;
		if ((getInputUserEditCode() != null && getInputUserEditCode().length() != 0)
				&& (getInputSystemEditCode() != null && getInputSystemEditCode().length() != 0)) {
			allHaveText = true;
		}
		return allHaveText;
	}

	/** initialize elements of the Combo to legitimate values of  "User Edit Code" */
	private void populateUserEditCodeCombo() {
		cbUserEdit.add("5");
		cbUserEdit.add("6");
		cbUserEdit.add("7");
		cbUserEdit.add("8");
		cbUserEdit.add("9");
	}
	/** initialize elements of the Combo to legitimate values of  "System Edit Code" */
	private void populateSystemEditCodeCombo() {
		cbSystemEdit.add("1");
		cbSystemEdit.add("2");
		cbSystemEdit.add("3");
		cbSystemEdit.add("4");
		cbSystemEdit.add("A");
		cbSystemEdit.add("B");
		cbSystemEdit.add("C");
		cbSystemEdit.add("D");
		cbSystemEdit.add("J");
		cbSystemEdit.add("K");
		cbSystemEdit.add("L");
		cbSystemEdit.add("M");
		cbSystemEdit.add("N");
		cbSystemEdit.add("O");
		cbSystemEdit.add("P");
		cbSystemEdit.add("Q");
		cbSystemEdit.add("W");
		cbSystemEdit.add("X");
		cbSystemEdit.add("Y");
		cbSystemEdit.add("Z");
	}

	/**
	 * populate the page's controls with the mapping data held by the preference dialog.
	 */
	public void populatePage() {

		// Assumes the container is a WFPreferenceDialog; any other container causes a
		// ClassCastException.
		WFPreferenceDialog prefDlg = (WFPreferenceDialog) getContainer();
		String[][] edtcde = prefDlg.getEDTCDEMappingData();
		// Always true for a non-null array; a null array throws here.
		if (edtcde.length >= 0) {
            String lastKey = null;
            String lastText = null;
            // One array is reused for every row, so this relies on add copying the values rather
            // than keeping the array.
            String[] text = new String[2];
			tableWithButtons.removeAll();
			for (int i = 0; i < edtcde.length; i++) {
				text[0] = (edtcde[i][0]);
				text[1] = (edtcde[i][1]);
				// Rows whose user or system code is null or empty are not shown.
				if (text[0] != null && text[0].length() > 0) {
					if (text[1] != null && text[1].length() > 0) {

						tableWithButtons.add(text);
                        lastKey = text[0];
                        lastText = text[1];
					}
				}
			}
            //initialize the field entry boxes to support
            //the case where the last key in the table is removed
            if(lastKey != null && lastText != null){
                int index = cbUserEdit.indexOf(lastKey);
                if(index != -1){
                    cbUserEdit.select(index);
                }
                index = cbSystemEdit.indexOf(lastText);
                if(index != -1){
                    cbSystemEdit.select(index);
                }    
                cbSystemEdit.setText(lastText); 
            }
		}
		// Set the finish populated flag
		setFinishPopulated(true);
	}

	public boolean performOk() {
		boolean rv = true;
	
		return rv;
	}
	
	protected void setButtonsState() {
		String[] inputValues = getInputValues();
		if (hasText() && getErrorMessage() == null) {
			// A user code may appear only once in the table; duplicate system codes are allowed.
			if (tableWithButtons.columnEntryExists(inputValues[0], USER_EDIT_TABLE_COLUMN))				
				pbAdd.setEnabled(false);
			else
				pbAdd.setEnabled(true);
		} else {
			pbAdd.setEnabled(false);
		}
	}

	public void setVisible(boolean visible) {

		if (visible == true) {
			// Reset the error message
			setErrorMessage(null);
			// Sizes the table to the combined column widths, 120 + 120 = 240.
			tableWithButtons.adjustTableWidth(USER_EDIT_COLUMN_WIDTH + SYSTEM_EDIT_COLUMN_WIDTH);
			
			tableWithButtons.initialSelection();

		}

		// Focus is set only after the superclass makes the page visible, because a hidden control
		// cannot take focus.
		super.setVisible(visible);
		// Set the cursor focus
		if (visible == true) {
			cbUserEdit.setFocus();
		}

	}

	public void tableEntrySelected() {
		String [] selectedValues = tableWithButtons.getSelectedValues();
	}

	/**
	 * Writes one Mapping per table row in table order; column 0 becomes the user code and column 1
	 * the system code.
	 */
	public void updateXMLData(IBMXMLElement rootElement)
	{
		EDTCDE edtcde = ((LookandFeel)rootElement).getEDTCDE();
		Table table = tableWithButtons.getTable();
		int items = table.getItemCount();
		TableItem tableItem = null;
		for (int i = 0; i < items; i++) {
			tableItem = table.getItem(i);
			if (tableItem != null) {
				Mapping mapping = (Mapping)edtcde.createElement("Mapping");
				mapping.setUserDefined(tableItem.getText(USER_EDIT_TABLE_COLUMN));
				mapping.setSystemCode(tableItem.getText(SYSTEM_EDIT_TABLE_COLUMN));
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Combo changes only refresh the Add state; the Add button adds the entry.
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget widget = event.widget;
		if (widget == cbUserEdit || widget == cbSystemEdit) {
			setButtonsState();
		} else if (widget == pbAdd) {
			buttonSelected(event);
		}
	}

	public void textModified(ModifyEvent event) {
	
	}

	public void textFocusLost(org.eclipse.swt.events.FocusEvent event) {
		
	}

	public void validateEntries() {
		
	}
}
