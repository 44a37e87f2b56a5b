/*
 * Preference page for the admin console's configuration-manager proxy settings: three
 * positive-integer fields (retry, timeout, increase), plus two radio groups that pick an MQ client
 * trace mode and a CMP API trace mode, with file paths where a mode writes to a file. The
 * constructor binds the page to the plugin's preference store, and initDefaults registers the
 * default values on a store. createContents builds the widgets and then loads the stored values
 * into them; performDefaults reloads the defaults; performOk writes the widget values back and
 * saves the plugin preferences. Each radio group is stored as an int code, which the get/set
 * selection helpers convert to and from the buttons.
 */
package com.ibm.etools.mft.admin.preferences;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Implements the two constant interfaces so that the label, message and default-path constants can
 * be used without qualification.
 */
public class MBDAConfigMgrProxyPreferencePage extends PreferencePage implements 
		IWorkbenchPreferencePage, IPropertiesConstants, ICMPModelConstants
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private Text retryText;
	private Text timeoutText;
	private Text increaseText;
	
	private Text traceMQFileText;
	private Text traceCMPAPIFileErrorsText, traceCMPAPIFileAllText;
	
	private Button rbTraceMQNone, rbTraceMQFile;
	private Button bBrowseTraceMQFile;
	private Button rbTraceCMPAPINone, rbTraceCMPAPIConsole, rbTraceCMPAPIFileErrors, rbTraceCMPAPIFileAll, rbTraceCMPAPIEclipse;
	private Button bBrowseTraceCMPAPIFileErrors, bBrowseTraceCMPAPIFileAll;
	
	private Group mqClientTraceGroup, cmpAPITraceGroup;
	
	public MBDAConfigMgrProxyPreferencePage()
	{
		super();
		// The store must be set here, before createContents, because setValues and
		// setDefaultValues read it.
		setPreferenceStore(AdminConsolePluginUtil.getPreferenceStore());
	}

	/**
	 * Nothing to do here, because the store is already bound in the constructor.
	 */
	public void init(IWorkbench workbench)
	{
	}



	/**
	 * Widgets are reset to the defaults first; the superclass step then runs its own default
	 * handling. Nothing is written to the store until performOk.
	 */
	protected void performDefaults()
	{	
		setDefaultValues();
		super.performDefaults();
	}

	private void setDefaultValues()
	{
		IPreferenceStore store = getPreferenceStore();
				
		retryText.setText(store.getDefaultString("CMP_MAX_RETRY"));
		timeoutText.setText(store.getDefaultString("CMP_TIMEOUT"));
		increaseText.setText(store.getDefaultString("CMP_INCREASE"));
		
		traceMQFileText.setText(store.getDefaultString("TRACE_MQ_CLIENT_FILE"));
		// An int code drives the radio buttons and the enabled state of the file text through the
		// shared helper, rather than setting the buttons directly.
		setTraceMQSelection(store.getDefaultInt("TRACE_MQ_CLIENT_TYPE"));
		
		traceCMPAPIFileErrorsText.setText(store.getDefaultString("TRACE_CMP_API_FILE_ERRORS"));
		traceCMPAPIFileAllText.setText(store.getDefaultString("TRACE_CMP_API_FILE_ALL"));
		setTraceCMPSelection(store.getDefaultInt("TRACE_CMP_API_TYPE"));

	}
	
	/**
	 * MQ codes are 0 = none and 1 = file. The file path text is enabled only for code 1. Any other
	 * code clears both buttons and disables the text.
	 */
	private void setTraceMQSelection(int selection)
	{
		rbTraceMQNone.setSelection(selection == 0 ? true : false);

		rbTraceMQFile.setSelection(1 == selection ? true : false);
		
		setEnableTraceMQFileRelated(1 == selection ? true : false);
	}
	
	/**
	 * CMP codes are 0 none, 1 console, 2 errors-to-file, 3 all-to-file and 4 Eclipse. For example,
	 * 2 selects the errors button, enables its path text and disables the all-to-file path text.
	 * Only the two file modes have an editable path.
	 */
	private void setTraceCMPSelection(int selection)
	{
		rbTraceCMPAPINone.setSelection(selection == 0 ? true : false);

		rbTraceCMPAPIConsole.setSelection(1 == selection ? true : false);
		rbTraceCMPAPIFileErrors.setSelection(2 == selection ? true : false);
		rbTraceCMPAPIFileAll.setSelection(3 == selection ? true : false);
		rbTraceCMPAPIEclipse.setSelection(4 == selection ? true : false);

		setEnableTraceCMPAPIFileErrorsRelated(2 == selection ? true : false);
		setEnableTraceCMPAPIFileAllRelated(3 == selection ? true : false);
	}
	
	/**
	 * Inverse of setTraceMQSelection. If neither button is selected, it falls back to 0 (none).
	 */
	private int getTraceMQSelection()
	{
		if (rbTraceMQNone.getSelection())
			return 0;

		if (rbTraceMQFile.getSelection())
			return 1;
			
		return 0;
	}
	
	/**
	 * Inverse of setTraceCMPSelection. If no button is selected, it falls back to 4, which is also
	 * the registered default code.
	 */
	private int getTraceCMPSelection()
	{
		if (rbTraceCMPAPINone.getSelection())
			return 0;

		if (rbTraceCMPAPIConsole.getSelection())
			return 1;

		if (rbTraceCMPAPIFileErrors.getSelection())
			return 2;

		if (rbTraceCMPAPIFileAll.getSelection())
			return 3;

		if (rbTraceCMPAPIEclipse.getSelection())
			return 4;

		return 4;
	}

	/**
	 * Mirror of setDefaultValues, but it reads the current stored values instead of the defaults.
	 * It is called once the widgets exist.
	 */
	private void setValues()
	{
		IPreferenceStore store = getPreferenceStore();
				
		retryText.setText(store.getString("CMP_MAX_RETRY"));
		timeoutText.setText(store.getString("CMP_TIMEOUT"));
		increaseText.setText(store.getString("CMP_INCREASE"));
		
		traceMQFileText.setText(store.getString("TRACE_MQ_CLIENT_FILE"));
		setTraceMQSelection(store.getInt("TRACE_MQ_CLIENT_TYPE"));
		
		traceCMPAPIFileErrorsText.setText(store.getString("TRACE_CMP_API_FILE_ERRORS"));
		traceCMPAPIFileAllText.setText(store.getString("TRACE_CMP_API_FILE_ALL"));
		setTraceCMPSelection(store.getInt("TRACE_CMP_API_TYPE"));
	}
	
	/**
	 * Static so it can register defaults on a store before any page is created. The keys and codes
	 * must match those read and written by setValues and storeValues.
	 */
	public static void initDefaults(IPreferenceStore store)
	{
		store.setDefault("CMP_MAX_RETRY", "3");
		store.setDefault("CMP_TIMEOUT", "1000");
		store.setDefault("CMP_INCREASE", "1000");
		
		store.setDefault("TRACE_MQ_CLIENT_FILE", TRACE_MQ_CLIENT_FILE_DEFAULT);
		store.setDefault("TRACE_MQ_CLIENT_TYPE", 0);
		
		store.setDefault("TRACE_CMP_API_FILE_ALL", TRACE_CMP_API_FILE_ALL_DEFAULT);
		store.setDefault("TRACE_CMP_API_FILE_ERRORS", TRACE_CMP_API_FILE_ERRORS_DEFAULT);
		// Code 4 makes the Eclipse button the default CMP trace choice.
		store.setDefault("TRACE_CMP_API_TYPE", 4);
		
		// This default is registered here, but no widget on this page reads or writes it.
		store.setDefault("PREF_MAX_REFRESH_WAITING_TIME", 2000L);		
	}
	
	/**
	 * The numeric fields are stored as the raw text strings, while the trace types are stored as
	 * int codes derived from the radio buttons.
	 */
	private void storeValues()
	{
		IPreferenceStore store = getPreferenceStore();
		
		store.setValue("CMP_MAX_RETRY", retryText.getText());
		store.setValue("CMP_TIMEOUT", timeoutText.getText());
		store.setValue("CMP_INCREASE", increaseText.getText());
		
		store.setValue("TRACE_MQ_CLIENT_FILE", traceMQFileText.getText());
		store.setValue("TRACE_MQ_CLIENT_TYPE", getTraceMQSelection());
		
		store.setValue("TRACE_CMP_API_FILE_ALL", traceCMPAPIFileAllText.getText());
		store.setValue("TRACE_CMP_API_FILE_ERRORS", traceCMPAPIFileErrorsText.getText());
		store.setValue("TRACE_CMP_API_TYPE", getTraceCMPSelection());
	}
	
	public boolean performOk()
	{
		storeValues();

		// storeValues only updates the in-memory store. This call saves the plugin preferences so
		// the values persist.
		AdminConsolePluginUtil.getPluginInstance().savePluginPreferences();

		return true;
	}
	


	protected Control createContents(Composite parent)
	{
		// Three grid columns: each numeric row is a one-column label plus a two-column text, and
		// each file row in a group is radio, path text and browse button.
		int COLUMNS = 3;
		
		Composite comp = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = COLUMNS;
		comp.setLayout(layout);

		GridData data = new GridData(GridData.FILL_BOTH);
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		comp.setLayoutData(data);
		
		createLabel(comp, PREF_CMP_RETRY_MAX_LABEL, 1);
		retryText = createTextInput(comp, true, COLUMNS - 1);
		
		createLabel(comp, PREF_CMP_TIMEOUT_LABEL, 1);
		timeoutText = createTextInput(comp, true, COLUMNS - 1);
		
		createLabel(comp, PREF_CMP_INCREASE_LABEL, 1);
		increaseText = createTextInput(comp, true, COLUMNS - 1);

		// horizontal line
		createEmptyLabel(comp, SWT.HORIZONTAL | SWT.SEPARATOR, COLUMNS, 4);
		
		// empty line
		createEmptyLabel(comp, SWT.HORIZONTAL, COLUMNS, 1);

		// group MQ Client Trace
		mqClientTraceGroup = createGroupComposite(comp, PREF_TRACE_MQ_CLIENT_TYPE_LABEL, COLUMNS, COLUMNS);
		// A radio spanning all columns takes a whole row on its own. The file radio spans one
		// column so that its path text and browse button share its row.
		rbTraceMQNone = createRadioButton(mqClientTraceGroup, PREF_TRACE_MQ_CLIENT_NONE_LABEL, COLUMNS);

		rbTraceMQFile = createRadioButton(mqClientTraceGroup, PREF_TRACE_MQ_CLIENT_FILE_LABEL, 1 );
		// Path fields pass false, so they get no numeric validation.
		traceMQFileText = createTextInput(mqClientTraceGroup, false, 1);
		bBrowseTraceMQFile = createBrowseButton(mqClientTraceGroup, 1);

		// empty line
		createEmptyLabel(comp, SWT.HORIZONTAL, COLUMNS, 1);

		// group CMP API Trace
		cmpAPITraceGroup = createGroupComposite(comp, PREF_TRACE_CMP_API_TYPE_LABEL, COLUMNS, COLUMNS);
		
		rbTraceCMPAPINone = createRadioButton(cmpAPITraceGroup, PREF_TRACE_CMP_API_NONE_LABEL, COLUMNS);
		rbTraceCMPAPIConsole = createRadioButton(cmpAPITraceGroup, PREF_TRACE_CMP_API_CONSOLE_LABEL, COLUMNS);
		// The Eclipse button is shown third, but its code is 4. The on-screen order of these
		// buttons does not follow their int codes.
		rbTraceCMPAPIEclipse = createRadioButton(cmpAPITraceGroup, PREF_TRACE_CMP_API_ECLIPSE_LABEL, COLUMNS);

		rbTraceCMPAPIFileErrors = createRadioButton(cmpAPITraceGroup, PREF_TRACE_CMP_API_FILE_ERRORS_LABEL, 1 );
		traceCMPAPIFileErrorsText = createTextInput( cmpAPITraceGroup, false, 1 );
		bBrowseTraceCMPAPIFileErrors = createBrowseButton( cmpAPITraceGroup, 1 );

		rbTraceCMPAPIFileAll = createRadioButton(cmpAPITraceGroup, PREF_TRACE_CMP_API_FILE_ALL_LABEL, 1 );
		traceCMPAPIFileAllText = createTextInput( cmpAPITraceGroup, false, 1 );
		bBrowseTraceCMPAPIFileAll = createBrowseButton( cmpAPITraceGroup, 1 );
		
		// Called last, because it writes into every widget field created above.
		setValues();
		
		return comp;
	}

	private Group createGroupComposite( Composite parent, String text, int cols, int horSpan )
	{
		Group comp = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = cols;
		comp.setLayout(layout);

		// The group spans horSpan columns of the parent grid and lays out its own children in cols
		// columns.
		GridData data =	new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.horizontalSpan = horSpan;
		comp.setLayoutData(data);
		comp.setText( text );
		
		return comp;
	}
	
	private Button createCheckButton(Composite parent, String label, int horSpan)
	{
		Button button = new Button(parent, SWT.CHECK | SWT.LEFT);
		button.setText(label);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		button.setLayoutData(data);
		data.horizontalSpan = horSpan;
		return button;	
	}
	
	private Button createRadioButton(Composite parent, String label, int horSpan)
	{
		Button button = new Button(parent, SWT.RADIO | SWT.LEFT );
		button.setText(label);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		button.setLayoutData(data);
		data.horizontalSpan = horSpan;
		// Both plain and default selection go to the same handler, which updates which path fields
		// are enabled.
		button.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{ handleRadioButtonSelected(e); }
			
			public void widgetDefaultSelected(SelectionEvent e)
			{ handleRadioButtonSelected(e); }
		});	
		return button;	
	}	
	
	private Button createPushButton(Composite parent, String label, int horSpan)
	{
		Button button = new Button(parent, SWT.PUSH);
		button.setText(label);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		button.setLayoutData(data);
		data.horizontalSpan = horSpan;
		return button;	
	}

	private Button createBrowseButton( Composite parent, int horSpan )
	{
		// Every browse button shares handleBrowse, which tells them apart by the event source.
		Button bBrowse = createPushButton(parent, BROWSE_FILE_DIALOG_BUTTON_LABEL, horSpan);
		
		bBrowse.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{ handleBrowse(e); }
		});
		
		return bBrowse;
	}
	
	private Label createLabel(Composite parent, String text, int horSpan)
	{
		Label label = new Label(parent, SWT.WRAP);
		label.setText(text);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = horSpan;
		label.setLayoutData(data);
		return label;
	}

	private void createEmptyLabel(Composite parent, int style, int horSpan,
		int verticalSpan)
	{
		Label label = new Label(parent, style);
		// A label with no text used only as spacing or as a separator line, depending on the style
		// passed in.
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = horSpan;
		data.verticalSpan = verticalSpan;
		data.verticalAlignment = GridData.FILL;
		label.setLayoutData(data);
	}	
	
	private Text createTextInput(
		Composite parent,
		boolean numeric,
		int horSpan)
	{
		final Text inputText = new Text(parent, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = horSpan;
		// Width hint of 200 pixels; the text still fills the extra horizontal space from
		// FILL_HORIZONTAL.
		data.widthHint = 200;
		inputText.setLayoutData(data);
		if (numeric)
		{
			// The field is checked on every edit, so the error message follows the current text as
			// it is typed.
			inputText.addModifyListener(new ModifyListener()
			{
				public void modifyText(ModifyEvent e)
				{
					validateNumericInput(inputText);
				}
			});
		}

		return inputText;
	}

	/**
	 * The error is cleared first and set again only if the text fails a check. For example, "1000"
	 * leaves no error, "0" or "-5" gives the non-zero message, and "abc" or an empty field fails
	 * parseInt and gives the numeric message.
	 */
	private void validateNumericInput(Text textValue)
	{
		setErrorMessage(null);
		String value = textValue.getText();
		try
		{
			int i = Integer.parseInt(value);
			if (i <= 0)
			{
				setErrorMessage(PREF_ERROR_NUMERIC_FIELD_NON_ZERO_LABEL);
			}
		} catch (NumberFormatException x)
		{
			setErrorMessage(PREF_ERROR_NUMERIC_FIELD_LABEL);
		}
	}
	
	private void handleBrowse(SelectionEvent event)
	{
		// FileDialog.open returns null when the dialog is cancelled. In that case nothing on the
		// page changes.
		String s = null;
		FileDialog fileDialog = new FileDialog(getShell());
		s = fileDialog.open();
		if (s != null)
		{
			if (event.getSource()==bBrowseTraceMQFile)
			{
				// Picking a file also switches the group to the matching file mode, which enables
				// its path text before the path is filled in.
				if (!rbTraceMQFile.getSelection())
					setTraceMQSelection(1);
				
				traceMQFileText.setText(s);
			} 
			else if (event.getSource() == bBrowseTraceCMPAPIFileErrors)
			{
				if (!rbTraceCMPAPIFileErrors.getSelection())
					setTraceCMPSelection(2);
				
				traceCMPAPIFileErrorsText.setText(s);
			}
			else if (event.getSource() == bBrowseTraceCMPAPIFileAll) 
			{
				if (!rbTraceCMPAPIFileAll.getSelection())
					setTraceCMPSelection(3);
				
				traceCMPAPIFileAllText.setText(s);
			}
		}
	}

	/**
	 * SWT radio buttons raise events when they are both selected and deselected. The handler
	 * therefore reads the current selection state of the group's file buttons, instead of using
	 * which button fired, to decide which path texts are enabled.
	 */
	private void handleRadioButtonSelected(SelectionEvent e)
	{		
		if (e.getSource() == rbTraceMQNone ||
			e.getSource() == rbTraceMQFile)
		{
			setEnableTraceMQFileRelated(rbTraceMQFile.getSelection());			
		}
		else if (e.getSource() == rbTraceCMPAPINone || 
				 e.getSource() == rbTraceCMPAPIConsole ||
				 e.getSource() == rbTraceCMPAPIFileErrors ||
				 e.getSource() == rbTraceCMPAPIFileAll ||
				 e.getSource() == rbTraceCMPAPIEclipse)
		{
			setEnableTraceCMPAPIFileErrorsRelated(rbTraceCMPAPIFileErrors.getSelection());
			setEnableTraceCMPAPIFileAllRelated(rbTraceCMPAPIFileAll.getSelection());
		}
	}
	
	/**
	 * Only the path text is enabled or disabled; the browse button stays enabled whatever mode is
	 * selected.
	 */
	private void setEnableTraceMQFileRelated(boolean status)
	{
		traceMQFileText.setEnabled(status);
	}

	private void setEnableTraceCMPAPIFileErrorsRelated(boolean status)
	{
		traceCMPAPIFileErrorsText.setEnabled(status);
	}

	private void setEnableTraceCMPAPIFileAllRelated(boolean status)
	{
		traceCMPAPIFileAllText.setEnabled(status);
	}
}
