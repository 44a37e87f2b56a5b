package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnections;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.operations.LogonOperation;
import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.UpperCaseVerifier;
import com.ibm.etools.team.sclm.bwb.view.SCLMViewPart;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.team.core.TeamException;

public abstract class SCLMPage extends WizardPage
{
    public static final String copyright =
    "Licensed Materials - Property of Example Vendor "+
    "5724-T07"+
    "(C) Copyright Example Vendor Corp. 2009 "+
    "All Rights Reserved. "+
    "US Government Users Restricted Rights - "+
    "Use, duplication or disclosure restricted by "+
    "GSA ADP Schedule Contract with Example Vendor Corp.";

    protected IDialogSettings dialogSettings;
    protected TitleAreaDialog dialog;

    // The following settings may be used/controlled by SCLMDialog.
    public String dialogTitle = "SCLM";
    public boolean hasCancelButton = true;
    public boolean useYesNo = false;
    public boolean resizable = true;
    
    protected Control defaultFocusControl = null;

    protected boolean systemContextSet = false;
    
    public SCLMPage(String pageName, String title, ImageDescriptor titleImage)
    {
        super(pageName, title, titleImage);
    }

    /**
     * Return novel buttons for wizard dialog.
     * This method does nothing, i.e., returns null.
     * Subclasses should override this method as needed.
     */

    public ArrayList getButtons()
    {
    	return null;
    }
    
    /**
     * Initialize the page.
     * This method does nothing.
     * Subclasses should override this method as needed.
     */
    public void init()
    {
        // Do nothing. Should be overloaded if we need to do something here.
    }

    /**
     * Closes the page.
     * This method does nothing, i.e., returns true (done).
     * Subclasses should override this method as needed.
     */
    public boolean finish()
    {
        // Do nothing. Should be overloaded if we need to do something here.
        // Called from the dialog when "Finish" is pressed.
        return true;
    }
    
    /**
     * Process button event.
     * 
     * @param id		The id of the button pressed.
     */
    public void buttonPressed(int id)
    {
    	// Do nothing.
    	// Subclasses should override this method as appropriate.
    	// Currently this method is called only when OK/Cancel is pressed.    	
    }
    

    protected IDialogSettings getSettings()
    {
        if (dialogSettings == null)
        {
            try
            {
                // The settings are keyed by the page name, so every instance of a page with the
                // same name shares one file named "<pageName>.dat" under the plugin path.
                dialogSettings = new DialogSettings(getName());
                // Try to load global dialog settings.
                IPath path = SCLMTeamPlugin.getPath().append(getName()+".dat");
                // A missing file is the normal first-run case and leaves the settings empty rather
                // than reporting an error.
                if (path.toFile().exists())
                {
                    String filename = path.toOSString();
                    dialogSettings.load(filename);
                }
            }
            catch (IOException ioe)
            {
                // A failed load is logged as a warning only; the page continues with whatever the
                // settings object holds.
                handleException(new SCLMException(IStatus.WARNING,
                    NLS.getString("SCLMPage.diagSetErr"),
                    ioe));
            }
        }
        return dialogSettings;
    }

    protected String[] getStoredValues(String key)
    {
        String[] values = getSettings().getArray(key);
        // Callers always get a non-null array; with no stored value it holds one empty string, so
        // a combo filled from it gets no entry because addItem skips blanks.
        if (values == null)
        {
            values = new String[] { "" };
        }
        return values;
    }


    protected String getStoredValue(String key)
    {
        String value = getSettings().get(key);
        // Missing keys read as the empty string, never null.
        if (value == null)
        {
            value = "";
        }
        return value;
    }


    protected void saveDialogSettings()
    {
        // Nothing is written unless getSettings has been called at least once, so pages that never
        // touched their settings leave no file behind.
        if (dialogSettings != null)
        {
            try
            {
                String file = SCLMTeamPlugin.getPath().append(getName()+".dat").toOSString();;
                getSettings().save(file);
            }
            catch (IOException ioe)
            {
                handleException(new SCLMException(IStatus.WARNING,
                    NLS.getString("SCLMPage.diagSetErr"),
                    ioe));
            }
        }
    }

    /**
     * Adds values to a combo pull-down list.
     * <p>
     * Adds selected items to a combo pull-down list.
     * We iterate from end j to beginning i of the string list,
     * calling addItem for each string in the list.
     * </p>
     * <p>
     * We iterate from end to beginning because addItem prepends items to
     * the beginning of the list.
     * </p>
     * <p>
     * Items not longer than 0 characters and items already at the top of the
     * combo box will not be added.
     * </p>
     * 
     * @param combo the combo box in which the strings are added
     * @param items a string array whose elements are added to the combo box
     */
    protected void addItems(Combo combo, String[] items)
    {
        // Walking backwards matters because addItem inserts at index 0: for items {A, B, C} it
        // adds C, then B, then A, leaving the combo in the order A, B, C with A selected.
        for (int i = items.length - 1; i >= 0; i--)
        {
            addItem(combo, items[i]);
        }
    }

    /**
     * Adds the contents from the text field in the combo box to the list.
     * If <code>toUpper</code> is <code>true</code> then the content is
     * added in uppercase.
     * @param combo
     * @param toUpper
     * @see #addItem(Combo, String)
     */
    protected void addText(Combo combo, boolean toUpper)
    {
        if (toUpper)
        {
            String newValue = combo.getText().trim().toUpperCase();
            addItem(combo, newValue);
        }
        else
        {
            String newValue = combo.getText().trim();
            addItem(combo, newValue);
        }
    }
    
    /**
     * Same as addText, but will also add an empty string into the list
     * of items.
     * 
     * @param combo
     * @param toUpper
     */
    protected void addTextAllowBlank(Combo combo, boolean toUpper) {
        String newValue;
    	    	
        newValue = combo.getText().trim();
        if ( toUpper )
        	newValue = newValue.toUpperCase();

        addItemAllowBlank(combo, newValue);
    }

    /**
     * Adds a string to the top of the combo list.
     * <p>
     * The string is put at the top of the list. If the string
     * already existed in the list, the old entry is deleted.
     * Strings of length 0 are not added.
     * The item will also be selected.
     * </p>
     * @param combo the combo box to which to add item
     * @param item the string to add
     */
    protected void addItem(Combo combo, String item)
    {
        int pos;
        pos = combo.indexOf(item);
        // Position 0 means the item is already on top, so nothing changes, not even the selection;
        // empty items are never added.
        if (pos != 0 && item.length() > 0)
        {
            if (pos > 0)
            {
                // The item is already in the list, so delete it.
                combo.remove(pos);
            }
            combo.add(item, 0);
            combo.select(0);
        }
    }
    
    /**
     * Adds a string to the top of the combo list.  Same as addItem, however
     * will add an empty string.
     * 
     * @param combo
     * @param item
     */
    protected void addItemAllowBlank(Combo combo, String item) {
    	int pos = combo.indexOf(item);
    	// Unlike addItem this accepts an empty string, so a blank entry can become the top and
    	// selected item.
    	if ( pos != 0) {
    		// If pos < 0 then the item was not in the list, so add it;
    		// if pos > 0 then the item is already in the list, so delete
    		// it and add it at the top.
    		if ( pos > 0 ) {
    			combo.remove(pos);
    		}
    		combo.add(item, 0);
    		combo.select(0);
    	}
    }
    

    /**
     * Sort the items in the Combo.
     * 
     * @param combo the combo box to which to sort it's entries
     */
    protected void sort(Combo combo)
    {
        String[] items = combo.getItems();
        Arrays.sort(items);
        combo.setItems(items);
    }

    public void setMessage(String newMessage, int type)
    {
    	// The dialog's title area shows messages separately from the wizard page, so the message
    	// is pushed to both when a dialog has been set.
    	super.setMessage(newMessage, type);
    	// Since messages for WizardPages have the same IDialogPageContainer
    	// as do the messages for TitlePageDialog, we have to do this, ick.
    	if(dialog != null)
    		dialog.setMessage(newMessage, type);
    }
    
    /**
     * Return the SCLMPage of the specified type from the wizard.
     * The page is looked up by the name of the class; if the wizard
     * has no page with that name, null is returned.
     * 
     * @param page   Class which identifies the page to return.
     * @return SCLMPage of the requested page.
     */
    protected SCLMPage getPage(Class page) {
        // Pages are looked up by class name, which only works for pages registered under their
        // class's fully qualified name, as SCLMProjectListPage does in its constructor.
        String pageName = page.getName();
        return (SCLMPage) getWizard().getPage(pageName);
    }

    /**
     * operation execution with progress meter.
     * 
     * @param operation - SCLMOperation to execute
     * @param showResult - true/false - show error msg on error.
     * @return boolean
     */
    protected boolean executeOperation(SCLMOperation operation, boolean showResult) {    	
    	// A cancelled operation is not run again and counts as failure.
    	if ( operation.isCancelled() ) {
    		return false;
    	}
        // Runs inside the wizard container when there is one, otherwise in the workbench window
        // context.
        IRunnableContext context = getOrCreateContext();
        boolean rc = SCLMUIAction.executeOperationInWorkbench(operation, true, context);
    	if ( !rc ) {
            Thread.yield(); // Make sure the output Viewer updates.
    		// The result page is shown only on failure; a successful run returns true without any
    		// dialog.
    		if ( showResult ) {
        		OperationResultPage page = new OperationResultPage(operation, false);
                SCLMDialog dlg = new SCLMDialog(getShell(), page, 0.6);
                dlg.open();
    		}
    	}
    	return rc;    	
    }

    /**
     * operation execution with progress meter.
     * 
     * @param operation - SCLMOperation to execute
     * @return boolean
     */
    protected boolean executeOperation(SCLMOperation operation) {
    	return executeOperation(operation, true);
    }

    /** Handle and log an exception. */
    protected void handleException(Throwable t)
    {
        // The cast assumes t is an Exception; passing an Error would throw ClassCastException
        // here.
        Exception e = (Exception) t;
        if (e instanceof InvocationTargetException)
        {
            // Only one level of InvocationTargetException is unwrapped, so the status comes from
            // the actual cause of a runnable failure.
            e = (Exception) ((InvocationTargetException) e).getTargetException();
        }
        IStatus status = null;
        if (e instanceof TeamException)
        {
            status = ((TeamException) e).getStatus();
        }
        else if (e instanceof CoreException)
        {
            status = ((CoreException) e).getStatus();
        }
        else if (e instanceof SCLMException)
        {
            status = ((SCLMException) e).getStatus();
        }
        else
        {
            // Exceptions that carry no status of their own are logged as errors with code 8 and
            // their toString as message.
            status = new Status(IStatus.ERROR,
                SCLMTeamPlugin.ID,
                8,
                e.toString(),
                e);
        }
        SCLMTeamPlugin.getDefault().log(status);
    }

    /**
     * Returns true if string is not a non-empty-string, 
     * i.e., if the string is null or has a trimmed length of 0.
     * 
     * @param str the string
     * @return <code>true</code> if the string is null or
     *		trimmed length of 0
     * @see #isNonEmptyString
     */
    public static final boolean isEmptyString(String str)
    {
        return !isNonEmptyString(str);
    }
    
    /**
     * Returns true if string is a non-empty-string, 
     * i.e., if the string is not null and string length is greater
     * than zero (after trimming).
     * 
     * @param str the string
     * @return <code>true</code> if the string is not null and
     *		trimmed length is greater than zero
     * @see #isEmptyString
     */
    public static final boolean isNonEmptyString(String str)
    {
        if ( (str != null) && (str.trim().length() > 0) ) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns true if string1 is a non-empty-string and
     * string2 is a non-empty-string and both non-empty-strings have the
     * same case insensitive value.
     * 
     * <p>
     * If string1 is an empty-string, the method will return
     * true when string2 is also an empty-string.
     * </p>
     * 
     * @param str1 the first string
     * @param str2 the second string
     * @return <code>true</code> if strings have the same content
     * @see #isNonEmptyString
     */
    public static final boolean areStringsEqual(String str1, String str2)
    {
        boolean eq =false;
        if (isNonEmptyString(str1)) {
            // With a non-empty first string the second is compared ignoring case, so null or blank
            // second strings give false; "abc" and "ABC" are equal, "abc" and " abc" are not.
            eq = str1.equalsIgnoreCase(str2);
        } else {
        	// Null, "" and whitespace-only strings all count as equal to one another.
        	eq = isEmptyString(str2);        	
        }
        return eq;
    }

    protected Button createCheckBox(Composite group, String label)
    {
        Button	button = new Button(group, SWT.CHECK | SWT.LEFT);

        button.setText(label);

        GridData data = new GridData();
        data.horizontalSpan = 2;

        button.setLayoutData(data);

        return button;
    }

    protected Combo createCombo(Composite parent)
    {
        Combo	combo = new Combo(parent, SWT.READ_ONLY);

        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 200;
        combo.setLayoutData(data);

        return combo;
    }

    protected Combo createCombo(Composite parent, int width)
    {
        Combo	combo = new Combo(parent, SWT.READ_ONLY);

        GridData data = new GridData();
        data.widthHint = width;

        combo.setLayoutData(data);

        return combo;
    }

    protected Combo createEditableCombo(Composite parent, boolean forceUpperCase)
    {
        Combo	combo = new Combo(parent, SWT.NULL);

        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 200;
        combo.setLayoutData(data);
        if (forceUpperCase) {
            combo.addVerifyListener(new UpperCaseVerifier());
        }
        return combo;
    }

    /**
     * Creates an editable Combo with forceUpperCase enabled on the content
     * of the combo.
     * @see #createEditableCombo(Composite, boolean)
     */
    protected Combo createEditableCombo(Composite parent)
    {
        return createEditableCombo(parent, true);
    }

    protected Combo createEditableCombo(Composite parent, int width, boolean forceUpperCase)
    {
        Combo	combo = new Combo(parent, SWT.NULL);

        GridData data = new GridData();
        data.widthHint = width;

        combo.setLayoutData(data);
        if (forceUpperCase) {
            combo.addVerifyListener(new UpperCaseVerifier());
        }
        return combo;
    }

    /**
     * Create an editable Combo in the Composite parent with the specified width.
     * The content of the Combo, will automatically be put into uppercase.
     * @see #createEditableCombo(Composite, int, boolean)
     */
    protected Combo createEditableCombo(Composite parent, int width)
    {
        return createEditableCombo(parent, width, true);
    }
    
    protected Composite createComposite(Composite parent, int numColumns)
    {
        Composite	composite = new Composite(parent, SWT.NULL);
        GridLayout	layout = new GridLayout();

        layout.numColumns = numColumns;
        composite.setLayout(layout);

        GridData	data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
        composite.setLayoutData(data);

        return composite;
    }

    protected ScrolledComposite createScrolledComposite(Composite parent)
    {
        ScrolledComposite sc = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
        sc.setExpandHorizontal(true);
        sc.setExpandVertical(true);
        return sc;
    }

    protected static Label createLabel(Composite parent, String text)
    {
        return createLabel(parent, text, 1);
    }

    protected static Label createLabel(Composite parent, String text, int numColumns)
    {
        Label	label = new Label(parent, SWT.LEFT);
        label.setText(text);

        GridData data = new GridData();
        data.horizontalSpan = numColumns;
        data.horizontalAlignment = GridData.FILL;
        data.verticalAlignment = SWT.TOP;
        label.setLayoutData(data);

        return label;
    }

    protected static Text createTextField(Composite parent)
    {
        Text	text = new Text(parent, SWT.SINGLE | SWT.BORDER);

        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.verticalAlignment = GridData.CENTER;
        data.grabExcessVerticalSpace = false;
        data.widthHint = 200;

        text.setLayoutData(data);

        return text;
    }

    protected static Text createTextField(Composite parent, int width, boolean forceUpperCase)
    {
        Text	text = new Text(parent, SWT.SINGLE | SWT.BORDER);

        GridData data = new GridData();
        data.verticalAlignment = GridData.CENTER;
        data.grabExcessVerticalSpace = false;
        data.widthHint = width;

        text.setLayoutData(data);
        if (forceUpperCase) {
            text.addVerifyListener(new UpperCaseVerifier());
        }

        return text;
    }

    protected static Text createTextField(Composite parent, int width)
    {
        return createTextField(parent, width, false);
    }

    protected static Text createTextArea(Composite parent, int height, boolean readOnly, boolean expandBoth)
    {
        Text	text;

        if (readOnly) {
            text = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL);
        }
        else {
	        text = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        }

	    GridData data = new GridData(expandBoth ? 
	    		GridData.FILL_BOTH : GridData.FILL_HORIZONTAL);
	    
	    // Compute the line height based on the font data.  This uses the
	    // fontData for the first font in the list only.
	    FontData[] fontDataArray = text.getFont().getFontData();
	    // The height is the font's point size times the requested number of lines, e.g. a 9-point
	    // font and 10 lines give a hint of 90; it approximates line height and ignores leading.
	    data.heightHint = fontDataArray[0].getHeight() * height;
	    text.setLayoutData(data);

        // Resetting the background to null makes SWT use the default colour, which also applies to
        // read-only areas.
        text.setBackground(null);

        return text;
    }
    
    // This form of the createTextArea method will not allow the text area to
    // grow vertically when the containing dialog/wizard page changes size.
    protected static Text createTextArea(Composite parent, int height, boolean readOnly)
    {
    	return createTextArea(parent, height, readOnly, false);
    }

    protected static List createList(Composite parent, int size)
    {
        List list = new List(parent, SWT.SIMPLE);
        GridData data = new GridData(GridData.FILL_VERTICAL);
        // A size of 0 or less leaves the height to the layout.
        if (size > 0) {
            // Height is based on the font size.
            FontData[] fontDataArray = list.getFont().getFontData();
            data.heightHint = fontDataArray[0].getHeight() * size;
        }
        list.setLayoutData(data);
        return list;
    }

    protected static Button createRadioButton(Composite parent, String label, int span)
    {
        Button button = new Button(parent, SWT.RADIO);

        button.setText(label);

        GridData data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        data.horizontalSpan = span;

        button.setLayoutData(data);

        return button;
    }
    
    protected Table createTable(Composite composite, int height) {
        Table table =
            new Table(
                composite,
                SWT.SINGLE
                    | SWT.BORDER
                    | SWT.FULL_SELECTION);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        // The extra 2 pixels leave room for the border so that the requested number of rows fits
        // fully.
        gd.heightHint = table.getItemHeight() * height + 2;
        table.setLayoutData(gd);
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        return table;
    }
    
    protected TableColumn createTableColumn(Table table, int column, String text, int width)
    {
        TableColumn tc =
            new TableColumn(table, SWT.LEFT, column);
        tc.setText(text);
        tc.setWidth(width);
        return tc;
    }
    
    protected TableColumn createTableColumnAutoSize(Table table, int column, String text)
    {
        TableColumn tc =
            new TableColumn(table, SWT.LEFT, column);
        tc.setText(text);
        // Packing sizes the column to its header text, since no rows exist yet when columns are
        // created.
        tc.pack();
        return tc;
    }
    
    public SCLMDialog getSCLMDialog() {
    	if ( dialog instanceof SCLMDialog ) {
    		return (SCLMDialog) dialog;
    	}
    	return null;
    }    
        
    public void setDialog(TitleAreaDialog dialog) {
    	this.dialog = dialog;
    }
    
    protected static Group createGroup(Composite parent, int numColumns, String title)
    {
    	Group group = new Group(parent, SWT.SHADOW_IN);
    	group.setText(title);
    	group.setEnabled(true);

        // Set gridding.
        GridLayout layout = new GridLayout();
        layout.numColumns = numColumns;
        group.setLayout(layout);
        GridData data = new GridData();
        data.verticalAlignment = GridData.FILL;
        data.horizontalAlignment = GridData.FILL;
        group.setLayoutData(data);	        
        return group;
    }
        
    /**
     * This method will check the Connections to see if there is a connection,
     * if not, then it queries for the username and password.
     * If no connections have yet been found, then we prompt the user for their
     * username and password.
     */
    public boolean noLogon(ISCLMLocation location)
    {
		// If already a logon, just return false.
		ISCLMConnections connections = SCLMTeamPlugin.getConnections();
		
		/*
		 * Check for existing connection
		 */
		if(connections.hasLogon(location)){
			return false;
		}
		
    	PreferenceStore prop = SCLMTeamPlugin.getSCLMData();
        // Any non-zero transport stops the retry loop after the first failed logon attempt.
        int transport = prop.getInt("transport mechanism");
		/*
		 * Retrieve username/password for location from
    	 * secure storage engine. If no password, then get
    	 * password from user ui
		 */
    	boolean getLogonResult = connections.getLogon(location, false);
    	// Retries as long as the user supplies credentials; getLogon returning false ends the
    	// loop.
    	while (getLogonResult)
    	{
    		// In Preferences, may have reset secure storage, and will
    		// want new connection:
    		connections.getConnection(location);
    		// Do a dummy operation, so we can connect.
    		LogonOperation operation = new LogonOperation(location);
    		boolean rc = executeOperation(operation);
    		if( operation.isCancelled() ){
    			// User cancel Logon operation
    			getLogonResult = false;
    			break;
    		}
    		if( rc )
    		{
				// Check the version of the CONNECT exit transmitted from the server.
				// If it's incompatible, notify the user.
				String versionInfo = operation.getInfo().toString().trim();
				// The version check applies only when the logon reply mentions "SCLM Developer";
				// other replies count as success without comparison.
				if (versionInfo.indexOf("SCLM Developer") != -1)
				{				
					// Retrieve version of plugin jar (i.e. 4.0.1.2)
					String pluginVersion = SCLMTeamPlugin.getVersion();
					pluginVersion = pluginVersion.substring(0, pluginVersion.lastIndexOf('.'));
					// Retrieve version of connect exit (i.e. 4.0.1.2)
					String serverVersion = versionInfo.substring(versionInfo.indexOf("=")+1, versionInfo.length());
					serverVersion = serverVersion.substring(0, serverVersion.lastIndexOf('.'));
					// Compare strings.  If not same, issue warning message
					if(!serverVersion.equals(pluginVersion)){						
						String message = NLS.getString("PluginVer") + " " + pluginVersion + ".*\n" +
										  NLS.getString("ServerVer") + " " + serverVersion + ".*";
						MessageDialog.openWarning(getShell(), 
													NLS.getString("SCLM.WrongVer"),
													NLS.getString("WrongVersion.message") + "\n\n" + message );
					}					
				}
				// A version mismatch only warns; logon still counts as successful.
				return false; 
    		}
    		else
    		{	// Ip transport does not require re-logon.		
        		if ( transport != 0 ) {
        			getLogonResult = false;
        			break;
        		}
    			
    			// If the password has expired, prompt for a new one.
        		if ( operation.getMessage().toString().indexOf(NLS
					.getString("SCLMConnector.ExpiredPassword")) != -1 )
    				getLogonResult = connections.getLogon(location, true);
    			else {
    				getLogonResult = connections.getLogon(location, false);
    			}
    		}
    	}
    	
    	// Logon failed or was cancelled.
    	MessageDialog.openInformation(getShell(), NLS.getString("SCLM.Error"), NLS
    			.getString("SCLM.noLogonMsg"));
    	connections.remove(location); // Remove non existing connection.
		return true;
    }


	public Control getDefaultFocusControl() {
		return defaultFocusControl;
	}


	public void setDefaultFocusControl(Control defaultFocusControl) {
		this.defaultFocusControl = defaultFocusControl;
	}


	public void setVisible(boolean visible) {
		// Focus is set before the page is shown, and only when the page becomes visible.
		if (visible && getDefaultFocusControl() != null) {
			getDefaultFocusControl().setFocus();
		}
		super.setVisible(visible);
	}
	
	
	/**
	 * Returns the wizard container as the runnable context, or the workbench
	 * window context if the page has no container.
	 */
	protected IRunnableContext getOrCreateContext() {
		IRunnableContext context = null;
		if(getContainer() != null) {
			context = getContainer();
		}
		else { 
			context = SCLMViewPart.getWorkbenchWindowContext();
		}
		return context;
	}


	/**
	 * @see org.eclipse.jface.dialogs.DialogPage#dispose()
	 */
	public void dispose() {
		// The shared runnable context on the connections is cleared only if this page set it.
		if(isSystemContextSet()) {
			SCLMTeamPlugin.getConnections().clearRunnableContext();			
		}
		super.dispose();
	}
	
	public boolean isSystemContextSet() {
		return systemContextSet;
	}
	
}
