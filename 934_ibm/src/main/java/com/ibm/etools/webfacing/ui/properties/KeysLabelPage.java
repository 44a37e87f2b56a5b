/*
 * Builds a preference page where the user picks a command key, types or chooses a button label,
 * and adds the pair as a row of a table. populatePage loads rows from the preference dialog's
 * command-key array. updateXMLData writes the table rows as DefaultText elements under the
 * LookandFeel's CommandKey element, while copyXMLData writes the dialog's stored pairs instead.
 * setButtonsState is called from combo selection, text edits, Add and table changes, and it keeps
 * Add enabled only for a complete pair whose key is not yet listed. createContents must run before
 * populatePage, setVisible or setButtonsState, because those use the widgets it creates.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.wizard.common.ITableChanged;
import com.ibm.etools.webfacing.wizard.common.TableStyleInfo;
import com.ibm.etools.webfacing.wizard.common.TableWithButtons;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.CommandKey;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.DefaultText;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.LookandFeel;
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Page that maps command keys to the text shown on their buttons.
 */
public class KeysLabelPage extends ConversionPage  {

	private static final String copyRight = new String (" (C) Copyright IBM Corporation 1999, 2003");

	protected Button pbAdd = null;
	protected TableWithButtons tableWithButtons = null;
 
	protected Combo cbKeys = null;
	protected Combo cbButtonText = null;
	
	private int originalLabelCount;
	
	private final int BUTTON_TEXT_COLUMN_WIDTH = 120;
	private final int KEYS_COLUMN_WIDTH = 120;
	// The columns in the table
	private static final int KEY_TABLE_COLUMN  = 0;
	private static final int BUTON_TEXT_TABLE_COLUMN = 1;	
	private LookandFeel selectedXML = null;

public KeysLabelPage(String title, IWebFacingProject wfProject, WFPreferenceDialog dlg)
{
	super(title, wfProject, dlg);
}
/**
 * Adds the combo's current text as a list entry so a typed label can be picked later. Empty text
 * is skipped. The duplicate check looks for the trimmed text, but the entry added is the text as
 * typed, so "Exit " is not added if "Exit" is already listed.
 */
public void addValueToCombo(Combo combo) {
	String text = combo.getText();
	
	if((text.length() > 0) && (combo.indexOf(text.trim()) == -1))
		combo.add(text);
}

/**
 * Routes selections on both combos and on Add to widgetSelected. Edits in the button-text combo
 * re-check the Add button. Traversal and focus loss both store typed text in that combo's list.
 */
private void attachListenersAndHandleEvents() {
	cbKeys.addSelectionListener(this);
	cbButtonText.addSelectionListener(this);
	pbAdd.addSelectionListener(this);
	cbButtonText.addModifyListener(new ModifyListener(){
		public void modifyText(ModifyEvent e){
  			setButtonsState();
		}
	});
	
	cbButtonText.addListener(SWT.Traverse, new Listener() {
	 	public void handleEvent(Event e) {
	 		
			if(e.keyCode == 0 && e.widget instanceof Combo)
				addValueToCombo((Combo)e.widget);
	 	}
	 });
	
	FocusAdapter focusListener = new FocusAdapter() {
	 	public void focusLost(FocusEvent event) {
	 		if (event.widget == cbButtonText)
	 			addValueToCombo((Combo)event.widget);
	 	}
	 };
	 
	 cbButtonText.addFocusListener(focusListener);
}
/**
 * Adds the trimmed key and label pair as a row. The following state check then disables Add,
 * because the key now exists in the key column.
 */
protected void buttonSelected(SelectionEvent event){
	Widget widget = event.widget;

	// Add a value
	if (widget == pbAdd) 
	{
		tableWithButtons.add(getInputValues());
		setButtonsState();
	}
}
/**
 * Uses the dialog's stored pairs rather than the table rows. Each non-null row gives the key from
 * index 0 and the text from index 1, one DefaultText per row. Nothing is written when the dialog
 * or its array is null.
 */
public void copyXMLData(IBMXMLElement rootElement)
{
	CommandKey cmdKey = ((LookandFeel)rootElement).getCommandKey();
	String[][] ckData = null;
	DefaultText defText = null;
	if (preferenceDialog != null)
	{
		ckData = preferenceDialog.getCommandKeysText();
		if (ckData != null)
		{
		 	for (int i = 0; i < ckData.length; i++)
		 	{
		 		if (ckData[i] != null)
		 		{
		 			defText = (DefaultText)cmdKey.createElement("DefaultText");
		 			defText.setKey(ckData[i][0]);
		 			defText.setText(ckData[i][1]);		 				 				
		 		}
		 	}	/* end for */	 		
		}  /* end if */
		else
			return;
	} /* end if */	
}
/**
 * Puts two description lines above a five-column group. The group holds the key label, the
 * read-only key combo, the label for button text, the editable text combo and Add, with the table
 * spanning all five columns below them. Listeners are attached only after every widget exists,
 * because their handlers use pbAdd and tableWithButtons.
 */
protected Control createContents(Composite parent) {
	
	contentCreated = true;
	noDefaultAndApplyButton();
	GridData gd = null;
	
	// Create the Composite and its layout
	Composite composite = new Composite(parent, 0);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	composite.setLayoutData(gd);
	
	GridLayout gridLayout = new GridLayout();
	gridLayout.numColumns = 1;
	gridLayout.verticalSpacing = 20;
	gridLayout.horizontalSpacing = 10;
	gridLayout.marginWidth = 10;
	gridLayout.marginHeight = 5;
	composite.setLayout(gridLayout);

	// Create the Group Box to enter the keys and text information
	createPageDescription(composite, WFResourceBundle.COMMAND_KEYS_TEXT_DESP1);
	createPageDescription(composite, WFResourceBundle.COMMAND_KEYS_TEXT2);
	
	Group compEntry = new Group(composite, SWT.SHADOW_NONE);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	compEntry.setLayoutData(gd);
	gridLayout = new GridLayout();
	gridLayout.numColumns = 5;
	gridLayout.horizontalSpacing = 20;
	gridLayout.verticalSpacing = 20;
	gridLayout.marginWidth = 10;
	gridLayout.marginHeight = 10;
	compEntry.setLayout(gridLayout);

	// Command key
	Label lFKeys = new Label(compEntry, SWT.NONE);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	lFKeys.setLayoutData(gd);
	lFKeys.setText(WFResourceBundle.COMMAND_KEY1 + ":");
	
   	cbKeys = new Combo(compEntry, SWT.DROP_DOWN | SWT.READ_ONLY);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.horizontalIndent = 10;
	cbKeys.setLayoutData(gd);
	populateCommandKeyCombo(cbKeys, true);
			
	// Button text
	Label lText = new Label(compEntry, SWT.NONE);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	lText.setLayoutData(gd);
	lText.setText(WFResourceBundle.BUTTON_TEXT + ":");
	
	cbButtonText = new Combo(compEntry, SWT.DROP_DOWN);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	// Sizes the text combo to about 15 characters of its own font.
	gd.widthHint = getCharWidth(cbButtonText) * 15;
	cbButtonText.setLayoutData(gd);
	populateButtonLabelCombo(cbButtonText);

    // Add
    pbAdd = new Button(compEntry, SWT.PUSH);
	gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
	gd.widthHint = 60;
	pbAdd.setLayoutData(gd);
	pbAdd.setText(WFResourceBundle.ADD_BUTTON);

	Vector titles = new Vector();
	titles.addElement(new String(WFResourceBundle.COMMAND_KEY1));
	titles.addElement(new String(WFResourceBundle.BUTTON_TEXT));
	
	Vector titleWidth = new Vector();
	titleWidth.addElement(new Integer(KEYS_COLUMN_WIDTH));
	titleWidth.addElement(new Integer(BUTTON_TEXT_COLUMN_WIDTH));

	int buttons = 7; 

	SelectionAdapter selectionListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent event) {
			tableEntrySelected();
	  	}
	};
	
	TableStyleInfo tableStyleInfo = new TableStyleInfo(titles, titleWidth, 8, buttons, 0, 0);
	
	// Details table
	tableWithButtons = new TableWithButtons(compEntry, selectionListener, tableStyleInfo,new ITableChanged() {
		 public void tableChanged(int action) {
		 	setButtonsState();
		 }
	});

	gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
	gd.horizontalSpan = 5;
	tableWithButtons.setLayoutData(gd);
	
	// Perform the event handling 
	attachListenersAndHandleEvents();
	// The initial state check comes before populatePage, so Add starts disabled even when the
	// dialog holds no rows.
	setButtonsState();
	populatePage();
	WFHelp.setHelp(parent, WebFacingPlugin.HELPPREFIX + "slab0000");
	return composite;
}
private String[] getInputValues() {
	
	String[] text = new String[2];
	text[0] = getInputCmdKey();
	text[1] = getInputButtonText();
	return text;
}
private String getInputCmdKey() {

	return cbKeys.getText().trim();
}
private String getInputButtonText() {

	return cbButtonText.getText().trim();
}
/**
 * True only when both trimmed inputs are non-empty, so whitespace-only text counts as missing.
 */
private boolean hasText() {
	boolean allHaveText = false;
	
	if (getInputCmdKey() != null && getInputCmdKey().length() != 0 &&
			getInputButtonText() != null && getInputButtonText().length() != 0)
		allHaveText = true;
	
	return allHaveText;
}
/**
 * Static so other pages can fill a combo the same way. It adds F1 through F24 in order, and when
 * functionKeys is true it adds six named keys after them, for 30 entries in all.
 */
public static void populateCommandKeyCombo(Combo cbCmdKeys, boolean functionKeys) 
{
	cbCmdKeys.add("F1");
	cbCmdKeys.add("F2");
	cbCmdKeys.add("F3");
	cbCmdKeys.add("F4");
	cbCmdKeys.add("F5");
	cbCmdKeys.add("F6");
	cbCmdKeys.add("F7");
	cbCmdKeys.add("F8");
	cbCmdKeys.add("F9");
	cbCmdKeys.add("F10");
	cbCmdKeys.add("F11");
	cbCmdKeys.add("F12");
	cbCmdKeys.add("F13");
	cbCmdKeys.add("F14");
	cbCmdKeys.add("F15");
	cbCmdKeys.add("F16");
	cbCmdKeys.add("F17");
	cbCmdKeys.add("F18");
	cbCmdKeys.add("F19");
	cbCmdKeys.add("F20");
	cbCmdKeys.add("F21");
	cbCmdKeys.add("F22");
	cbCmdKeys.add("F23");
	cbCmdKeys.add("F24");
	
	if (functionKeys)
	{
		cbCmdKeys.add("CLEAR");
		cbCmdKeys.add("HOME");
		cbCmdKeys.add("HELP");
		cbCmdKeys.add("PRINT");
		cbCmdKeys.add("PAGEUP");
		cbCmdKeys.add("PAGEDOWN");		
	}
}
/**
 * Adds 16 localized labels in fixed order. The combo is not read-only, so any other text can still
 * be typed.
 */
public static void populateButtonLabelCombo(Combo cbButtonLabel){
	cbButtonLabel.add(WFResourceBundle.BOTTOM_B);
	cbButtonLabel.add(WFResourceBundle.CANCEL_B);
	cbButtonLabel.add(WFResourceBundle.COMMAND_B);
	cbButtonLabel.add(WFResourceBundle.CREATE_B);
	cbButtonLabel.add(WFResourceBundle.EXIT_B);
	cbButtonLabel.add(WFResourceBundle.HELP_B);
	cbButtonLabel.add(WFResourceBundle.LEFT_B);
	cbButtonLabel.add(WFResourceBundle.MKEYS_B);
	cbButtonLabel.add(WFResourceBundle.MOPTS_B);
	cbButtonLabel.add(WFResourceBundle.PROMPT_B);
	cbButtonLabel.add(WFResourceBundle.REFRESH_B);
	cbButtonLabel.add(WFResourceBundle.RETRIEVE_B);
	cbButtonLabel.add(WFResourceBundle.RIGHT_B);
	cbButtonLabel.add(WFResourceBundle.SET_B);
	cbButtonLabel.add(WFResourceBundle.TOP_B);	
	cbButtonLabel.add(WFResourceBundle.MAIN_B);				
}
/**
 * Rebuilds the table only when the dialog's array is non-empty; otherwise the current rows stay.
 * Rows with a null or empty key or text are skipped. Afterwards the combos show the last pair that
 * was kept: for rows {F3, Exit} and {F12, ""}, F3 and Exit are shown. setText makes the text
 * appear even when it is not in the list. Either way the page is marked as populated.
 */
public void populatePage()
{
	WFPreferenceDialog prefDlg =(WFPreferenceDialog)getContainer(); 
	String[][] ckData = prefDlg.getCommandKeysText();

	if (ckData.length > 0)
	{
		String lastKey = null;
		String lastText = null;
		String[] text = new String[2];
		tableWithButtons.removeAll();
	 	for (int i = 0; i < ckData.length; i++)
	 	{
	 		text[KEY_TABLE_COLUMN] = ckData[i][KEY_TABLE_COLUMN];
	 		text[BUTON_TEXT_TABLE_COLUMN] = ckData[i][BUTON_TEXT_TABLE_COLUMN];
	 		if ((text[KEY_TABLE_COLUMN] != null && text[KEY_TABLE_COLUMN].length() > 0) &&	 			
	 			(text[BUTON_TEXT_TABLE_COLUMN] != null && text[BUTON_TEXT_TABLE_COLUMN].length() > 0) )
	 		{
	 			tableWithButtons.add(text);
	 			lastKey = text[KEY_TABLE_COLUMN];
	 			lastText = text[BUTON_TEXT_TABLE_COLUMN];
	 		}
	 	}
	 	if (lastKey != null && lastText != null)
	 	{
	 		int index = cbKeys.indexOf(lastKey);
	 		if (index != -1)
	 			cbKeys.select(index);
	 		index = cbButtonText.indexOf(lastText);
	 		if (index != -1)
	 			cbButtonText.select(index);
	 		cbButtonText.setText(lastText);
	 	}
	}
	this.setFinishPopulated(true);
}
public boolean performOk()
{
	return true;
}
/**
 * Add is enabled only when both inputs have text, no error message is set, and the key column does
 * not already hold the key. For example, with F3 already listed, Add stays disabled for F3
 * whatever the text, so Add never creates a second row for the same key.
 */
protected void setButtonsState()
{
	String[] inputValues = getInputValues();
	
	// Sets Add button enable/disable states
	if (hasText() && getErrorMessage() == null)
	{
		if (tableWithButtons.columnEntryExists(inputValues[KEY_TABLE_COLUMN], KEY_TABLE_COLUMN )) 
	    	pbAdd.setEnabled(false);
	    else 
	    	pbAdd.setEnabled(true);
	    
	} 
	else{
		pbAdd.setEnabled(false);
	}
}
/**
 * On show, it clears any error, widens the table to the sum of both column widths (120 + 120 =
 * 240) and sets the table's first selection before the page is made visible. The key combo gets
 * focus only after super.setVisible.
 */
public void setVisible(boolean visible) {
	
	if (visible)
	{
		setErrorMessage(null);
		tableWithButtons.adjustTableWidth(KEYS_COLUMN_WIDTH + BUTTON_TEXT_COLUMN_WIDTH);
		tableWithButtons.initialSelection();
	}
	
    super.setVisible(visible);
    
    if (visible) {
    	cbKeys.setFocus();
    }
}
public void tableEntrySelected()
{
	tableWithButtons.getSelectedValues();
}
/**
 * Writes one DefaultText per current table row, with the key from column 0 and the text from
 * column 1. Unlike copyXMLData, this reflects the user's edits. An empty table writes nothing.
 */
public void updateXMLData(IBMXMLElement rootElement)
{
	CommandKey cmdKey = ((LookandFeel)rootElement).getCommandKey();
	DefaultText defText = null;
	Table table = tableWithButtons.getTable();
	int items = table.getItemCount();
	TableItem tableItem = null;
	for (int i = 0; i < items; i++)
	{
		tableItem = table.getItem(i);
		if (tableItem != null)
		{
			defText = (DefaultText)cmdKey.createElement("DefaultText");
			defText.setKey(tableItem.getText(KEY_TABLE_COLUMN));
			defText.setText(tableItem.getText(BUTON_TEXT_TABLE_COLUMN));
		}
	}
}
public void widgetDefaultSelected(SelectionEvent event) {}
/**
 * Selecting in either combo re-checks Add, and pressing Add adds the row.
 */
public void widgetSelected(SelectionEvent event) {
	Widget widget = event.widget;

	if (widget == cbKeys || widget == cbButtonText)
	    setButtonsState();
	else if (widget == pbAdd) 
	    buttonSelected(event);
}
public void textModified(ModifyEvent event) {//This interface method has to be nullified since this event is handled by anonymous class attached independently in attachListeners method
}
public void textFocusLost(FocusEvent event) {}

public void validateEntries() {	}
} /* end of class */
