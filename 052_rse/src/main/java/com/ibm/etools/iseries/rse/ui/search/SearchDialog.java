/*
 * Gathers the settings for a text search over source and data members: the search string, case
 * sensitivity, which member kinds to search and which columns to look in. The chosen targets are
 * shown in a tree for reference. The constructor stores the targets and flags, and createInner
 * builds the controls. initialize then restores the choices kept in static fields from the last
 * accepted dialog, and only after that does addListeners route changes to handleEvent. handleEvent
 * validates the edited field and then every field through checkAll, which drives the error line
 * and page completion. processOK copies the final values into fields read through the getters, and
 * into the static fields for the next dialog.
 */
package com.ibm.etools.iseries.rse.ui.search;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorHex;
import com.ibm.etools.iseries.rse.ui.view.SystemViewQSYSAdapterFactory;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import java.util.Hashtable;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.SystemFilterReference;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.internal.core.filters.SystemFilterStringReference;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.subsystems.ISubSystemConfigurationAdapter;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/** 
 * IBM iSeries specific "file Search" dialog
 */
public class SearchDialog 
  extends SystemPromptDialog 
{
    public static final String Copyright = " \u00a9  Copyright IBM Corporation 2003, 2008.";
    protected boolean okPressed = false;
    protected Object inputObject, outputObject;
    protected ResourceBundle rb;

    // Results of evaluating a column text field
    public static final int INPUT_VALID = 0;
    public static final int INPUT_EMPTY = -1;
    public static final int INPUT_NOT_NUMERIC = -2;
    public static final int INPUT_NOT_POSITIVE = -3;

    /**
     * Lowest column number; it only seeds the default text of the start field and the
     * single-column field.
     */
    private static final int MIN_COLUMN = 1;
    /**
     * Only seeds the default end-column text; the column fields themselves are bounded only by
     * their five-character limit.
     */
    private static final int MAX_COLUMN = 80;

  /**
   * When true, each tree entry gets its connection name in angle brackets so targets on different
   * systems can be told apart.
   */
  private boolean mixedConnection;
  /**
   * Stays false until the history combo has an entry to preselect or the user edits the search
   * string, so placeholder text alone never completes the page.
   */
  private boolean readyToSearch = false;
	
  // Controls
	private SystemHistoryCombo stringCombo;
	private Button caseButton;
	private Button allColumnsButton;
	/**
	 * Static, like the other *Selected and *TextStr fields: they outlive the dialog, hold the last
	 * values accepted in processOK, and are put back by initialize in the next dialog. By default
	 * the all-columns mode is selected.
	 */
	private static boolean allColumnsButtonSelected = true;
	private Button bothColumnsButton;
	private static boolean bothColumnsButtonSelected = false;
	private Text startColumnText;
	private Text endColumnText;
	/**
	 * Together these defaults give the range 1 to 80 for the between mode.
	 */
	private static String startColumnTextStr = String.valueOf(MIN_COLUMN);
	private static String endColumnTextStr = String.valueOf(MAX_COLUMN);
	private Button oneColumnButton;
	private static boolean oneColumnButtonSelected = false;
	private Text oneColumnText;
	private static String oneColumnTextStr = String.valueOf(MIN_COLUMN);
	private Button dataCheckBox;
	private Button sourceCheckBox;
	/**
	 * Source members are searched by default and data members are not; both flags are only read
	 * and written when searchByLibrary is true.
	 */
	private static boolean sourceCheckBoxSelected = true;
	private static boolean dataCheckBoxSelected = false;

  /**
   * Set by the constructor; when false the member-type checkboxes are never created, so every
   * access to them is guarded by this flag.
   */
  private boolean searchByLibrary = false;

	// Search data members
	private String searchString;
	/**
	 * Static, so the case choice carries over to the next dialog and getCaseSensitive returns the
	 * last accepted value.
	 */
	private static boolean caseSensitive = false;
	/**
	 * Defaults reported when not searching by library, because processOK then leaves these
	 * untouched.
	 */
	private boolean searchSrcMbr = true;
	private boolean searchDtaMbr = false;
  /**
   * Filled only by processOK: 1 means all columns, 2 a start-end range, 3 a start column only, and
   * 0 that no radio was selected. Bounds that do not apply are -1.
   */
  private int columnSelection;
  private int startColumn;
  private int endColumn;

	// Particularities
	private SystemMessage errorMessage = null;

    /**
     * Override of parent
     */
    protected Control createInner(Composite parent) 
    {
        // Stacks three areas in one column (the string row, the scope group and the column group)
        // and returns them to SystemPromptDialog as the dialog body.
        Composite main = new Composite(parent, SWT.NONE);
        GridLayout mainLayout = new GridLayout();
        main.setLayout(mainLayout);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        main.setLayoutData(gd);
        
        // Create search string area by area
        Composite stringComposite = new Composite(main, SWT.NONE);
        // Three columns hold the label, the combo and the case checkbox on one row; the 450 width
        // hint sets the row's preferred width.
        GridLayout stringLayout = new GridLayout(3, false);
        stringLayout.marginWidth = 0;
        stringLayout.marginHeight = 0;
        stringComposite.setLayout(stringLayout);
        gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.grabExcessHorizontalSpace = true;
        gd.widthHint = 450;
        stringComposite.setLayoutData(gd);
        
        Label stringLabel = new Label(stringComposite, SWT.LEFT);
        stringLabel.setText(IBMiUIResources.RESID_SEARCH_SEARCHSTRINGFLD_LABEL);
        stringLabel.setToolTipText(IBMiUIResources.RESID_SEARCH_STRING_LABEL_TOOLTIP);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        stringLabel.setLayoutData(gd);
        
        // The history key ties the remembered strings to this find feature, and processOK records
        // each accepted string with updateHistory; the search string is capped at 40 characters.
        stringCombo = new SystemHistoryCombo(stringComposite, SWT.NONE, 
        		"com.ibm.etools.iseries.rse.ui.findString", 10, false);
        stringCombo.setTextLimit(40);
        stringCombo.setToolTipText(IBMiUIResources.RESID_SEARCH_STRING_COMBO_TOOLTIP);
        
        caseButton = new Button(stringComposite, SWT.CHECK);
        caseButton.setText(IBMiUIResources.RESID_SEARCH_CASE_BUTTON_LABEL);
        caseButton.setToolTipText(IBMiUIResources.RESID_SEARCH_CASE_BUTTON_TOOLTIP);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gd.grabExcessHorizontalSpace = false;
        caseButton.setLayoutData(gd);
        
        // Scope group
        Group scopeGroup = new Group(main, SWT.SHADOW_ETCHED_IN);
        scopeGroup.setText(IBMiUIResources.RESID_SEARCH_DIALOG_SCOPE_LABEL);
        scopeGroup.setToolTipText(IBMiUIResources.RESID_SEARCH_DIALOG_SCOPE_TOOLTIP);
        GridLayout scopeLayout = new GridLayout();
        scopeGroup.setLayout(scopeLayout);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        scopeGroup.setLayoutData(gd);

        // The tree only displays the targets; nothing in this class reads its selection.
        final Tree    treeRoot      = new Tree(scopeGroup, (SWT.MULTI | SWT.BORDER));
        // Both sizes come from the empty tree's default size, measured before any item is added:
        // twice its height and three times its width. This keeps the hint independent of the
        // number of targets.
        final int     minHeight     = ((treeRoot.computeSize(-1,-1)).y)*2;
        final int     minWidth      = ((treeRoot.computeSize(-1,-1)).x)*3;
        // Existing layout data would be edited in place; only newly created data has to be
        // attached to the tree.
        GridData data               = (GridData) treeRoot.getLayoutData();
        boolean newData             = false;
        if (data == null)
        {
            newData = true;
            data = new GridData();
        }

        data.heightHint             = minHeight;
        data.widthHint              = minWidth;
        data.grabExcessVerticalSpace   = true;
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment    = GridData.FILL;
        data.verticalAlignment      = GridData.FILL;
        if (newData)
        {
            treeRoot.setLayoutData(data);
        }

        // Each target becomes one top-level item. Anything that is neither IQSYSResource nor
        // SystemFilterReference is cast to SystemFilterStringReference, so the array may hold only
        // these three kinds.
        int targetListSize = targetList.length;
        String targetListEntryName = "";
        for (int i = 0; i < targetListSize; i++) 
        {
            final TreeItem item = new TreeItem(treeRoot, SWT.LEFT);
            if (targetList[i] instanceof IQSYSResource)
            {
                IQSYSResource element = (IQSYSResource) targetList[i];
                // The QSYS adapter factory supplies the element's image; an adapter of another
                // kind leaves the item without an image.
                SystemViewQSYSAdapterFactory adapterFactory = IBMiRSEPlugin.getSystemViewQSYSAdapterFactory();
                Object adapter = adapterFactory.getAdapter(element, null);
                if (adapter instanceof AbstractSystemViewAdapter)
                {
                    AbstractSystemViewAdapter viewAdapter = (AbstractSystemViewAdapter) adapter;
                    item.setImage(getImageFromDescriptor(viewAdapter.getImageDescriptor(element)));
                }
                // The element must also be an IRemoteObjectContextProvider, whose object
                // subsystem's host resolves the connection; the connection is used only for the
                // mixed-connection suffix.
                IBMiConnection connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider) element)
                        .getRemoteObjectContext().getObjectSubsystem().getHost());
                targetListEntryName = element.getFullName();
                if (mixedConnection)
                {
                    // Example: full name LIB/FILE on connection SYS1 shows as LIB/FILE<SYS1>; the
                    // filter branches put a space before the bracket.
                    targetListEntryName = targetListEntryName + "<" + connection.getConnectionName() + ">";
                }
                item.setText(targetListEntryName);
            }
            else if (targetList[i] instanceof SystemFilterReference)
            {
                SystemFilterReference filterRef = (SystemFilterReference) targetList[i];
                ISystemFilter filter = filterRef.getReferencedFilter();
                // The filter pool reference manager's provider is the owning subsystem, and its
                // configuration adapter supplies the filter's icon.
                SubSystem subsystem = (SubSystem) filterRef.getFilterPoolReferenceManager().getProvider();
                ISubSystemConfigurationAdapter configAdapter = (ISubSystemConfigurationAdapter) subsystem
                        .getSubSystemConfiguration().getAdapter(ISubSystemConfigurationAdapter.class);
                ImageDescriptor imageDescriptor = configAdapter.getSystemFilterImage(filter);
                item.setImage(getImageFromDescriptor(imageDescriptor));
                targetListEntryName = filterRef.getName();
                if (mixedConnection)
                {
                    targetListEntryName = targetListEntryName + " <" + IBMiConnection.getConnection(
                            ((SubSystem) filterRef.getFilterPoolReferenceManager().getProvider()).getHost())
                            .getConnectionName() + ">";
                }
                item.setText(targetListEntryName);
                // Show the filter strings below the filter
                String[] filterStrings = filterRef.getReferencedFilter().getFilterStrings();
                for (int j = 0; j < filterStrings.length; j++)
                {
                    TreeItem stringItem = new TreeItem(item, SWT.LEFT);
                    stringItem.setText(filterStrings[j]);
                }
            }
            else
            {
                // A single filter string is shown under its parent filter's name and image, and
                // the child items list every string of that parent filter.
                SystemFilterStringReference filterStrRef = (SystemFilterStringReference) targetList[i];
                ISystemFilter filter = filterStrRef.getParentSystemFilter();
                SubSystem subsystem = (SubSystem) filterStrRef.getFilterPoolReferenceManager().getProvider();
                ISubSystemConfigurationAdapter configAdapter = (ISubSystemConfigurationAdapter) subsystem
                        .getSubSystemConfiguration().getAdapter(ISubSystemConfigurationAdapter.class);
                ImageDescriptor imageDescriptor = configAdapter.getSystemFilterImage(filter);
                item.setImage(getImageFromDescriptor(imageDescriptor));
                targetListEntryName = filterStrRef.getParent().getName();
                if (mixedConnection)
                {
                    targetListEntryName = targetListEntryName + " <" + IBMiConnection.getConnection(
                            ((SubSystem) filterStrRef.getFilterPoolReferenceManager().getProvider()).getHost())
                            .getConnectionName() + ">";
                }
                item.setText(targetListEntryName);
                // Show the filter strings of the parent filter
                String[] filterStrings = filterStrRef.getParent().getReferencedFilter().getFilterStrings();
                for (int j = 0; j < filterStrings.length; j++)
                {
                    TreeItem stringItem = new TreeItem(item, SWT.LEFT);
                    stringItem.setText(filterStrings[j]);
                }
            }
        }
        
        // Only if searching by library we show the member type list
        if (searchByLibrary)
        {
            // Two equal-width columns place the source and data checkboxes side by side inside the
            // scope group.
            Composite fileTypeComposite = new Composite(scopeGroup, SWT.NONE);
            GridLayout fileTypeLayout = new GridLayout(2, false);
            fileTypeLayout.marginWidth = 0;
            fileTypeLayout.makeColumnsEqualWidth = true;
            fileTypeComposite.setLayout(fileTypeLayout);
            gd = new GridData(GridData.FILL_HORIZONTAL);
            gd.grabExcessHorizontalSpace = true;
            fileTypeComposite.setLayoutData(gd);

            sourceCheckBox = new Button(fileTypeComposite, SWT.CHECK);
            sourceCheckBox.setText(IBMiUIResources.RESID_SEARCH_DIALOG_SRCMRB_LABEL);
            sourceCheckBox.setToolTipText(IBMiUIResources.RESID_SEARCH_DIALOG_SRCMRB_TOOLTIP2);
            
            dataCheckBox = new Button(fileTypeComposite, SWT.CHECK);
            dataCheckBox.setText(IBMiUIResources.RESID_SEARCH_DIALOG_DTAMRB_LABEL);
            dataCheckBox.setToolTipText(IBMiUIResources.RESID_SEARCH_DIALOG_DTAMRB_TOOLTIP2);
        }

        // Column switches group
        Group columnGroup = new Group(main, SWT.SHADOW_ETCHED_IN);
        columnGroup.setText(IBMiUIResources.RESID_SEARCH_COLUMNSGROUP_LABEL);
        columnGroup.setToolTipText(IBMiUIResources.RESID_SEARCH_COLUMNSGROUP_TOOLTIP);
        GridLayout columnLayout = new GridLayout(1, false);
        columnGroup.setLayout(columnLayout);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        columnGroup.setLayoutData(gd);
        
        // The three mode radios have different parents (the group and two inner composites), and
        // SWT makes radios exclusive only within one parent, so the process*Selected methods clear
        // the other two by hand.
        allColumnsButton = new Button(columnGroup, SWT.RADIO);
        allColumnsButton.setText(IBMiUIResources.RESID_SEARCH_ALLCOLUMNSLABEL_LABEL);
        allColumnsButton.setToolTipText(IBMiUIResources.RESID_SEARCH_ALLCOLUMNSLABEL_TOOLTIP);
        
        Composite bothColumnsComposite = new Composite(columnGroup, SWT.NONE);
        // Four columns: the radio, the start field, the "and" label and the end field.
        GridLayout bothColumnsLayout = new GridLayout(4, false);
        bothColumnsLayout.marginWidth = 0;
        bothColumnsComposite.setLayout(bothColumnsLayout);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        bothColumnsComposite.setLayoutData(gd);
        
        bothColumnsButton = new Button(bothColumnsComposite, SWT.RADIO);
        bothColumnsButton.setText(IBMiUIResources.RESID_SEARCH_BETWEENLABEL_LABEL);
        bothColumnsButton.setToolTipText(IBMiUIResources.RESID_SEARCH_BOTHCOLUMNSLABEL_TOOLTIP);
        
        startColumnText = new Text(bothColumnsComposite, SWT.SINGLE | SWT.BORDER);
        // Each column field accepts at most five characters.
        startColumnText.setTextLimit(5);
        startColumnText.setToolTipText(IBMiUIResources.RESID_SEARCH_FIRSTCOLUMN_TOOLTIP);
        gd = new GridData();
        gd.widthHint = 30;
        startColumnText.setLayoutData(gd);
        
        Label andLabel = new Label(bothColumnsComposite, SWT.LEFT);
        andLabel.setText(IBMiUIResources.RESID_SEARCH_ANDLABEL_LABEL);
        andLabel.setToolTipText(IBMiUIResources.RESID_SEARCH_BOTHCOLUMNSLABEL_TOOLTIP);
        
        endColumnText = new Text(bothColumnsComposite, SWT.SINGLE | SWT.BORDER);
        endColumnText.setTextLimit(5);
        endColumnText.setToolTipText(IBMiUIResources.RESID_SEARCH_SECONDCOLUMN_TOOLTIP);
        gd = new GridData();
        gd.widthHint = 30;
        endColumnText.setLayoutData(gd);
        
        Composite startColumnComposite = new Composite(columnGroup, SWT.NONE);
        // Four columns: the radio, the field, and the trailing label, which spans the last two.
        GridLayout startColumnLayout = new GridLayout(4, false);
        startColumnLayout.marginWidth = 0;
        startColumnComposite.setLayout(startColumnLayout);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        startColumnComposite.setLayoutData(gd);
        
        oneColumnButton = new Button(startColumnComposite, SWT.RADIO);
        oneColumnButton.setText(IBMiUIResources.RESID_SEARCH_BETWEENLABEL_LABEL);
        oneColumnButton.setToolTipText(IBMiUIResources.RESID_SEARCH_STARTCOLUMNLABEL_TOOLTIP);
        
        oneColumnText = new Text(startColumnComposite, SWT.SINGLE | SWT.BORDER);
        oneColumnText.setTextLimit(5);
        oneColumnText.setToolTipText(IBMiUIResources.RESID_SEARCH_FIRSTCOLUMN_TOOLTIP);
        gd = new GridData();
        gd.widthHint = 30;
        oneColumnText.setLayoutData(gd);
        
        Label eolLabel = new Label(startColumnComposite, SWT.LEFT);
        eolLabel.setText(IBMiUIResources.RESID_SEARCH_EOLLABEL_LABEL);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        gd.grabExcessHorizontalSpace = true;
        eolLabel.setLayoutData(gd);
        
        // initialize must run before addListeners. Restoring text fires Modify events, and with no
        // listener registered yet they neither mark the search ready nor set an error. The page
        // state is then computed once from the restored values.
        initialize();
        addListeners();
				setPageComplete(isPageComplete());
				
		// Passing true flushes cached sizes, so the groups are laid out with their final content.
		main.layout(true);
		
        return main;
    }

    
    // ------------------
    // INITIALIZE METHODS
    // ------------------
	
	/*
	 * Initialize controls
	 */
	private void initialize()
	{
		// Initialize Search string combo
		if (stringCombo.getItems().length == 0)
		{
	        // With no history the combo shows placeholder text and readyToSearch stays false, so
	        // the page is incomplete until the user edits the string. Otherwise the first history
	        // entry is preselected and counts as ready.
	        stringCombo.getCombo().setText(IBMiUIResources.RESID_SEARCH_INITSEARCHSTR);
		}
    else
		{
			readyToSearch = true;
			stringCombo.select(0);
		}
		
		// Initialize Case button
		caseButton.setSelection(caseSensitive);
		
		// Initialize scope buttons
    if (searchByLibrary)
    {
		  // Guarded because these checkboxes exist only when searching by library.
		  dataCheckBox.setSelection(dataCheckBoxSelected);
      sourceCheckBox.setSelection(sourceCheckBoxSelected);
    }
		
		// Initialize column switches
		allColumnsButton.setSelection(allColumnsButtonSelected);
		bothColumnsButton.setSelection(bothColumnsButtonSelected);
		oneColumnButton.setSelection(oneColumnButtonSelected);
		startColumnText.setText(startColumnTextStr);
		endColumnText.setText(endColumnTextStr);
		oneColumnText.setText(oneColumnTextStr);
						
		// Particularities
		if (allColumnsButtonSelected)
		{
			processAllColumnsButtonSelected();
		}
		else if (bothColumnsButtonSelected)
		{
			processBothColumnsButtonSelected();
		}
		else
		{
			processStartColumnButtonSelected();
		}
		
		// Check if entered string is a hexadecimal string
		String searchString = stringCombo.getText();
		
   		// A string counts as hex when it starts with X' in either case, ends with a quote and is
   		// longer than two characters. For example x'c1' qualifies, and so does X'', while X' alone
   		// is rejected only by the length test. For hex strings the case checkbox is disabled but
   		// keeps its setting.
   		if (searchString.toUpperCase().startsWith("X'") &&
   			searchString.length() > 2 &&
   			searchString.endsWith("'"))
		{
			caseButton.setEnabled(false);
		}
		else
		{
			caseButton.setEnabled(true);
		}
	}
	
 	private void addListeners()
	{
    	// This dialog is the Listener for the string combo and every column control, so all their
    	// changes arrive at handleEvent. The case button and member checkboxes get no listener and
    	// are only read in processOK.
    	stringCombo.getCombo().addListener(SWT.Modify, this);
    	allColumnsButton.addListener(SWT.Selection, this);
    	bothColumnsButton.addListener(SWT.Selection, this);
    	startColumnText.addListener(SWT.Modify, this);
    	endColumnText.addListener(SWT.Modify, this);
    	oneColumnButton.addListener(SWT.Selection, this);
    	oneColumnText.addListener(SWT.Modify, this);
    }

    protected Control getInitialFocusControl() 
    {
        return stringCombo.getCombo();
    }
    
	public void handleEvent(Event event) 
	{
		// The field-specific step runs first. Combo edits mark the search ready and check the
		// string, range field edits check the range, and radio selections switch which fields are
		// enabled.
		Widget widget = event.widget;
		int type = event.type;
		boolean result = true;
		
		if ((widget == stringCombo.getCombo()) && (type == SWT.Modify))
		{
			// Any edit counts as ready, even one back to the placeholder; from then on the blank
			// and hex checks alone guard completion.
			readyToSearch = true;
			result = processStringComboModified();
			errorMessage = checkComboBox();
		}
		else if ((widget == allColumnsButton) && (type == SWT.Selection))
		{
			processAllColumnsButtonSelected();
		}
		else if ((widget == bothColumnsButton) && (type == SWT.Selection))
		{
			processBothColumnsButtonSelected();
		}
		else if ((widget == startColumnText) && (type == SWT.Modify))
		{
			result = processStartColumnTextModified();
			errorMessage = checkBothColumns();
		}
		else if ((widget == endColumnText) && (type == SWT.Modify))
		{
			result = processEndColumnTextModified();
			errorMessage = checkBothColumns();
		}
		else
		{
			// Events from the single-column radio or field, or from any other widget, all end in
			// checkStartColumn, which returns null unless that radio is selected.
			if ((widget == oneColumnButton) && (type == SWT.Selection))
			{
				processStartColumnButtonSelected();
			}
			else
			{
				if ((widget == oneColumnText) && (type == SWT.Modify))
				{
					result = processOneColumnTextModified();
				}
			}
			
			errorMessage = checkStartColumn();
		}
		
        // A field-specific error takes priority. Only when it is clear does checkAll re-run every
        // check, so an error in another field (for example a blank search string while a column is
        // being edited) is still shown and keeps the page incomplete.
        if (errorMessage != null)
        {
			setErrorMessage(errorMessage);
    		result = false;
        }
        else
        {
        	errorMessage = checkAll();
        	if (errorMessage != null)
        	{
				setErrorMessage(errorMessage);
    			result = false;
        	}
        	else
        	{
    			clearErrorMessage();
        	}
        }
		
		// result is false on any error or when the edited field itself is not a positive number or
		// non-blank string; after a radio selection with no error it stays true.
		setPageComplete(result);
	}
	
    // ------------------------------------------------
	// GETTERS AND SETTERS
	// ------------------------------------------------
    
    /*
	 * Called when OK button pressed
	 */
	public boolean processOK()
    {
		// Get search string, update combo box
		boolean closeDialog = true; // Default
		
		// Trimmed, so leading and trailing blanks never reach the search; the combo's history is
		// then updated with the entry.
		searchString = stringCombo.getText().trim();
		stringCombo.updateHistory(true);
		
		// Get case sensitive
		caseSensitive = caseButton.getSelection();
		
		// Get scope
    if (searchByLibrary)
    {
		// Member kinds are saved statically for the next dialog, and also in the instance fields
		// the getters read.
		dataCheckBoxSelected = dataCheckBox.getSelection();
		sourceCheckBoxSelected = sourceCheckBox.getSelection();
		searchDtaMbr = dataCheckBoxSelected;
		searchSrcMbr = sourceCheckBoxSelected;
    }
		
		// Get column switches
		allColumnsButtonSelected = allColumnsButton.getSelection();
		bothColumnsButtonSelected = bothColumnsButton.getSelection();
		oneColumnButtonSelected = oneColumnButton.getSelection();
		startColumnTextStr = startColumnText.getText();
		endColumnTextStr = endColumnText.getText();
		oneColumnTextStr = oneColumnText.getText();
		
		// Get the whole parameters
		columnSelection  = 0;
		startColumn = 0;
		endColumn = 0;
		
		if (allColumnsButtonSelected)
		{
			// -1 marks a bound that does not apply.
			columnSelection = 1;
			startColumn = -1; 
			endColumn = -1;
		}
		else if (bothColumnsButtonSelected)
		{
			columnSelection = 2;
			// Parsing needs numeric text, which checkBothColumns requires in this mode before the
			// page is complete. Example: 5 and 20 give selection 2, start 5 and end 20.
			startColumn = (new Integer(startColumnText.getText())).intValue();
			endColumn = (new Integer(endColumnText.getText())).intValue();
		}
		else if (oneColumnButtonSelected)
		{
			columnSelection = 3;
			// Example: 12 gives selection 3, start 12 and end -1.
			startColumn = (new Integer(oneColumnText.getText())).intValue();
			endColumn = -1;
		}
		
		// Always true, so an accepted OK always closes the dialog.
		return closeDialog;
    }
    
    /**
     * Returns the search string the user entered. 
     * Can be null if the cancel button was pressed
     */
    public String getSearchString() 
    {
		 return searchString;
    }
    
    /**
     * Returns the case sensitive flag
     */
    public boolean getCaseSensitive() 
    {
		 // Returns the static value, so it reflects the last accepted dialog, or false if none has
		 // been accepted yet.
		 return caseSensitive;
    }
    
    
	/*
	 * Getters for the search parameters
	 */
	public int getColumnSelection()
	{
		// Meaningful only after processOK; the codes 0 to 3 are set there.
		return columnSelection;
	}

	/**
	 * Positive in modes 2 and 3, -1 in mode 1, 0 when no mode was selected.
	 */
	public int getStartColumn()
	{
		return startColumn;
	}

	/**
	 * Positive only in mode 2, -1 in modes 1 and 3, 0 when no mode was selected.
	 */
	public int getEndColumn()
	{
		return endColumn;
	}

	/**
	 * Without library search these stay at their defaults of true for source and false for data.
	 */
	public boolean getSearchSrcMbr()
	{
		return searchSrcMbr;
	}	
	
	public boolean getSearchDtaMbr()
	{
		return searchDtaMbr;
	}
		
	/**
	 * Do the page completion logic
	 */
	public boolean isPageComplete()
    {
		// All three conditions are required: no pending error, a non-blank string, and
		// readyToSearch, which keeps untouched placeholder text from counting as input.
		if ((errorMessage == null) && 
			(stringCombo.getText().trim().length() > 0) &&
			(readyToSearch))
    	{
			return true;
    	}
		else
		{
			return false;
		}
    }

	
    // ------------------------------------
	// EVENT RELATED PRIVATE UTILITY METHODS
	// ------------------------------------
	
	/*
	 * Return true if the string combo is empty
	 */
	private boolean isStringComboEmpty()
	{
		// Trimming makes a string of only blanks count as empty.
		if (stringCombo.getText().trim().length() == 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/*
	 * Evaluate a text field editbox to determine if it is empty, not a number, or not positive
 	 * Returns one of the INPUT_* constants
 	 */
	private int queryTextFieldContents(Text textField)
	{		
		// Blank-only text is not INPUT_EMPTY here; it fails parsing and yields INPUT_NOT_NUMERIC.
		// Examples: 12 is valid, 0 or -3 is not positive, and 1a is not numeric.
		String text = textField.getText();

		if (text.equals(""))
		{
			return INPUT_EMPTY;
		}
		
		int number = 0;
		
		try
		{
			number = (new Integer(text)).intValue();
		
			if (number > 0)
			{
				return INPUT_VALID;
			}
			else
			{
				return INPUT_NOT_POSITIVE;
			}
		}
		catch (NumberFormatException e)
		{
			return INPUT_NOT_NUMERIC;
		}
	}
	
	/*
	 * Process string combo modified
	 * Return true if page complete
	 */
	private boolean processStringComboModified()
	{
		// Check if entered string is a hexadecimal string
		String searchString = stringCombo.getText();
		// Same hex test as in initialize, re-run on every edit so the case checkbox follows the
		// text.
		if (searchString.toUpperCase().startsWith("X'") &&
			searchString.length() > 2 &&
			searchString.endsWith("'"))
		{
			caseButton.setEnabled(false);
		}
		else
		{
			caseButton.setEnabled(true);
		}
		
		// The returned flag depends only on the string being non-blank; hex syntax is checked
		// separately by checkComboBox.
		return !(isStringComboEmpty());
	}
	
	/*
	 * Process allColumnsButton selected
	 */
	private void processAllColumnsButtonSelected()
	{		
		// The other radios must be cleared by hand because they have different parents; the
		// disabled fields keep their text.
		bothColumnsButton.setSelection(false);
		oneColumnButton.setSelection(false);
		startColumnText.setEnabled(false);
		endColumnText.setEnabled(false);
		oneColumnText.setEnabled(false);
	}	

	/*
	 * Process bothColumnsButton selected
	 */
	private void processBothColumnsButtonSelected()
	{
		allColumnsButton.setSelection(false);
		oneColumnButton.setSelection(false);
		// Both range fields are enabled together, since the between mode needs a start and an end.
		startColumnText.setEnabled(true);
		endColumnText.setEnabled(true);
		oneColumnText.setEnabled(false);
	}	

	/*
	 * Process start column text modification
	 * Return true if page complete
	 */
	private boolean processStartColumnTextModified()
	{
		// Only says whether this field alone is a positive integer; the start-end ordering is left
		// to checkBothColumns.
		if (queryTextFieldContents(startColumnText) == INPUT_VALID)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/*
	 * Process end column text modification
	 * Return true if page complete
	 */
	private boolean processEndColumnTextModified()
	{
		if (queryTextFieldContents(endColumnText) == INPUT_VALID)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/*
	 * Process starColumnButton selected
	 */
	private void processStartColumnButtonSelected()
	{
		// Only the single-column field is enabled; the range fields keep their text while
		// disabled.
		allColumnsButton.setSelection(false);
		bothColumnsButton.setSelection(false);
		oneColumnText.setEnabled(true);
		startColumnText.setEnabled(false);
		endColumnText.setEnabled(false);
	}

	/*
	 * Process oneColumnText modified
	 * Return true if page complete
	 */
	private boolean processOneColumnTextModified()
	{
		// Only says whether the field holds a positive integer; the error message comes from
		// checkStartColumn.
		if (queryTextFieldContents(oneColumnText) == INPUT_VALID)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	

    // ------------------------------------
	// VALIDATION RELATED PRIVATE UTILITY METHODS
	// ------------------------------------
	
	/*
	 * Do page complete checking
	 * Return message if not page complete
	 */
	private SystemMessage checkAll()
	{
		// Checks the string, then the range, then the single column, stopping at the first error
		// so only one message shows. The column checks return null unless their mode's radio is
		// selected.
		SystemMessage error;
		
		error = checkComboBox();
		
		if (error == null)
		{
			error = checkBothColumns();
		}

		if (error == null)
		{
			error = checkStartColumn();
		}
		
		return error;
	}
	
	/*
	 * Perform check on the combo box
	 * Return message if not page complete
	 */	
	private SystemMessage checkComboBox()
	{
		// 1. check if the hex string is valid
		SystemMessage error = _hexValidator.validate(stringCombo.getText());
		// 2. Check if string is empty
		if ((error == null) && (isStringComboEmpty()))
		{
			// The blank test runs only when the hex validator returned null, so a validator
			// message takes priority.
			error = new SimpleSystemMessage("EVFF9001",
										    IStatus.ERROR,
											IBMiUIResources.MSG_SEARCH_SEARCHSTRING_EMPTY,
											IBMiUIResources.MSG_SEARCH_SEARCHSTRING_EMPTY_DETAILS);
			
		}
		return error;
	}

    /**
	 * Perform check on both starting and ending columns
	 * Return message if not page complete
	 */
	private SystemMessage checkBothColumns()
	{
		SystemMessage error = null;
		
		// Nothing is checked unless the between mode is selected.
		if (bothColumnsButton.getSelection())
		{
			// Checks run in this order: a blank field (EVFF9002), a non-numeric start and then end
			// (EVFF9003), a start not positive or an end negative (EVFF9004), and a start after
			// the end (EVFF9005). Example: start 10 with end 5 passes the first three and fails
			// with EVFF9005, while start 5 with end 5 passes.
			if (startColumnText.getText().trim().length() == 0 || endColumnText.getText().trim().length() == 0)
			{
				error = new SimpleSystemMessage("EVFF9002",
										        IStatus.ERROR,
										        IBMiUIResources.MSG_SEARCH_COLUMNNUMBER_EMPTY,
										        IBMiUIResources.MSG_SEARCH_COLUMNNUMBER_EMPTY_DETAILS);				
			}
			else
			{
				int start = -1;
				int end = -1;
				
				try
				{
					// Text with surrounding blanks passes the blank test but fails parsing here,
					// so " 5" gives EVFF9003.
					start = new Integer(startColumnText.getText()).intValue();
				}
				catch (NumberFormatException e)
				{
					error = new SimpleSystemMessage("EVFF9003",
													IStatus.ERROR,
											    	IBMiUIResources.MSG_SEARCH_INPUT_NUMBER,
											    	IBMiUIResources.MSG_SEARCH_INPUT_NUMBER_DETAILS);
				}
	
				if (error == null)
				{
					try
					{
						end = new Integer(endColumnText.getText()).intValue();
					}
					catch (NumberFormatException e)
					{
						error = new SimpleSystemMessage("EVFF9003",
														IStatus.ERROR,
														IBMiUIResources.MSG_SEARCH_INPUT_NUMBER,
												    	IBMiUIResources.MSG_SEARCH_INPUT_NUMBER_DETAILS);
					}

					if (error == null)
					{
						// An end of 0 passes this test but fails the next one, because any start
						// that got this far is greater than 0.
						if (start <= 0 || end < 0)
						{
							error = new SimpleSystemMessage("EVFF9004",
															IStatus.ERROR,
															IBMiUIResources.MSG_SEARCH_INPUT_POSITIVE_NUMBER,
															IBMiUIResources.MSG_SEARCH_INPUT_POSITIVE_NUMBER_DETAILS);
				
						}
						else if (start > end)
						{
							error = new SimpleSystemMessage("EVFF9005",
															IStatus.ERROR,
															IBMiUIResources.MSG_SEARCH_INPUT_BOTH,
															IBMiUIResources.MSG_SEARCH_INPUT_BOTH_DETAILS);
						}
					}
				}
			}
		}
		
		return error;
	}
	
   /**
	 * Perform check on the starting column
	 * Return message if not page complete
	 */
	private SystemMessage checkStartColumn()
	{
		SystemMessage error = null;
		
		// Checked only in the single-column mode: blank gives EVFF9002, non-numeric gives
		// EVFF9003, and zero or negative gives EVFF9004.
		if (oneColumnButton.getSelection())
		{
			if (oneColumnText.getText().trim().length() == 0)
			{
				error = new SimpleSystemMessage("EVFF9002",
										 	    IStatus.ERROR,
										 	    IBMiUIResources.MSG_SEARCH_COLUMNNUMBER_EMPTY,
										 	    IBMiUIResources.MSG_SEARCH_COLUMNNUMBER_EMPTY_DETAILS);				
			}
			else
			{
				int start = -1;
				
				try
				{
					start = new Integer(oneColumnText.getText()).intValue();
				}
				catch (NumberFormatException e)
				{
					error = new SimpleSystemMessage("EVFF9003",
													IStatus.ERROR,
											    	IBMiUIResources.MSG_SEARCH_INPUT_NUMBER,
											    	IBMiUIResources.MSG_SEARCH_INPUT_NUMBER_DETAILS);
				}
	
				if (error == null)
				{
					if (start <= 0)
					{
						error = new SimpleSystemMessage("EVFF9004",
														IStatus.ERROR,
														IBMiUIResources.MSG_SEARCH_INPUT_POSITIVE_NUMBER,
														IBMiUIResources.MSG_SEARCH_INPUT_POSITIVE_NUMBER_DETAILS);				
					}
				}
			}
		}
		
		return error;
	}	
	
	/**
	 * Does nothing; every registered change reaches the dialog through handleEvent instead.
	 */
	public void modifyText(ModifyEvent e) 
	{
	}

    /**
     * Cache of images created from descriptors, keyed by descriptor
     */
    private Map imageTable = new Hashtable(20);
    /**
     * The targets given to the constructor, read by createInner to fill the tree.
     */
    private Object[] targetList;

    private Image getImageFromDescriptor(ImageDescriptor descriptor) 
    {
		// A null descriptor yields no image, and the tree item is then left without one.
		if (descriptor == null)
		{
			return null;
		}
        // Each descriptor's image is created once and reused, so targets sharing an icon share one
        // Image for the life of this dialog.
        Image image = (Image) this.imageTable.get(descriptor);
        if (image == null)
		{
            image = descriptor.createImage();
            this.imageTable.put(descriptor, image);
        }
        return image;
    }
    
    /**
     * Stores the targets and flags for createInner, which runs later when the dialog contents are
     * built; the help id and the hex validator used by checkComboBox are also set up here.
     */
    public SearchDialog(Shell parent, 
		  	Object[] targetListArray,
		  	boolean mixedConnection,
	    	boolean searchByLibrary)
	{
	    super(parent, IBMiUIResources.RESID_SEARCH_SEARCHSTRING_TITLE);
        this.targetList = targetListArray;
        this.mixedConnection = mixedConnection;
        this.searchByLibrary = searchByLibrary;
        setHelp("com.ibm.etools.iseries.rse.ui.nfag0007");
        _hexValidator = new ValidatorHex();
	}
	
	/**
	 * The specific hex validator for process.
	 */
	private ValidatorHex _hexValidator;
}
