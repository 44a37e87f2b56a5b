package com.ibm.etools.terminal;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.event.BuilderRecordStatusEvent;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;

import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Class to display and maintain the form
 * that enables selection of a screen operations file set as well
 * as specification of the active screen operations file in that set.
 * This is a sub-class of the generic sliding dialog drawer.
 */
public class DialogChooserDrawer extends SlidingDrawerComposite {

	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-B75 AIMCSFM00 (C) Copyright Example Corp. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final int TRACE = 769;

	Group dialogSelectionGroup = null;

	Composite allTheDialogs = null,
		workingDialogs = null;

	Label titleLabel = null;

	Table allDialogsTable = null,
		workingDialogsTable = null;

	Button bUpdateWorkingSet = null,
		bSelectActive = null;

	String activeDialog = null;
	Object activeDialogO = null;

	TerminalEditor tEditor;
	TerminalControllerIntf tController;

	Hashtable allDialogs;		// A hashtable of the available screen ops files for this session
	
	/**
	 * Property to determine if the active screen operations file
	 * is automatically set based on the contents of the working set.
	 */
	private boolean automaticDialogSelection;
	
/**
 * Return the value of the automatic dialog selection flag
 */
public boolean getAutomaticDialogSelection(){
	return this.automaticDialogSelection;
	}
/**
 * Set the value of the automatic dialog selection flag
 */
public void setAutomaticDialogSelection(boolean value){
	this.automaticDialogSelection = value;
	}
/**
 * Constructs the dialog chooser drawer with the specified instances of the (main) composite
 * to which this is a sub-component and the composite that contains the contents for the drawer.
 * @param composite the (main) composite to which this is a subcomponent.
 * @param contentsComposite the composite that contains the contents for the drawer.
 * @param style - Int - the SWT style to apply to this drawer.
 */
public DialogChooserDrawer(Composite composite, Composite contentsComposite, TerminalEditor tEditor, int style) {
	super(composite,contentsComposite,style);
	// Save the provided parameters
	this.tEditor = tEditor;
	// The controller is fetched once at construction and reused. If the editor later switches
	// controllers, this drawer keeps using the old one.
	this.tController = tEditor.getTerminalController();
	// Set drawer control properties
	this.setOpenToolTipText("Open screen operations file selection drawer");
	this.setCloseToolTipText("Close screen operations file selection drawer");
	// Set the background color of the drawer
	this.setDrawerBackground(178,177,228);
	// Attach listener to catch drawer widget disposal
	this.addDisposeListener(new org.eclipse.swt.events.DisposeListener()
		{
			public void widgetDisposed(org.eclipse.swt.events.DisposeEvent e) 
				{
				DialogChooserDrawer.this.widgetDisposed(e);
				}
		});
	// Load the contents for the drawer
	loadDrawerContents();
	if (Ras.debug)
		Ras.exit(TRACE,"DialogChooserDrawer", "<init>", this.toString());
	}

/**
 * @see java.lang.Object#toString()
 */
public String toString()
	{
	return super.toString() + ", open=" + iAmOpen;
	}

/**
 * Event handler called when the drawer is disposed.
 * @param e the disposal event
 */
protected void widgetDisposed(org.eclipse.swt.events.DisposeEvent e) {
	if (Ras.debug)
		Ras.entry(TRACE,"DialogChooserDrawer", "widgetDisposed", e.toString());
	}

/**
 * This method actually populates the contents for the drawer. This drawer
 * contains one group, used for selecting the screen operations files
 * of the working set and the active screen operations file.
 */
protected boolean loadDrawerContents() {
	if (Ras.debug)
		Ras.entry(TRACE,"DialogChooserDrawer", "loadDrawerContents");
	
	try
	{
		// Get the content composite for this drawer
		Composite drawerComposite = this.getContentsComposite();
		FillLayout fl = new FillLayout(SWT.VERTICAL);
		fl.marginWidth = 1;
		fl.marginHeight = 1;
		drawerComposite.setLayout(fl);
		// Create the group that will serve as the set selection drawer
		dialogSelectionGroup = createDialogSelectionGroup(drawerComposite);
		
		// Tell the superclass it can do its work
		super.loadDrawerContents();
	}
	catch(Exception e)
	{
		System.out.println("loadDrawerContents.exception " + e);
		e.printStackTrace();
	}
	// Always returns true, even when building the contents threw and was only printed.
	return true;
	}

/**
 * Helper method to create the main group containing information
 * about dialog file/working set selection, which itself contains two groups:
 * one for the working set table and one for the all set table.
 * @param composite the parent of the composite 
 */
protected Group createDialogSelectionGroup(Composite composite) 
	{
	getContentsComposite();
	
	Group dialogSelectionGroup = new Group(composite, SWT.SHADOW_OUT);
	dialogSelectionGroup.setText("Screen Operations File Selection");
	// Use one composite to manage the whole deal
	dialogSelectionGroup.setLayout(new FormLayout());
	// Set the background color to be the same as the overall color for the drawer
	dialogSelectionGroup.setBackground(this.drawerColor);
	
	// Create the components that are part of this composite
	allTheDialogs = createAllDialogsComposite(dialogSelectionGroup);
	// The all-files composite is created first because building its table pushes the initial
	// working set to the controller. The working set table created here then reads that set back.
	workingDialogs = createWorkingDialogsComposite(dialogSelectionGroup);

	// Lay out the form for the working set composite (top half)
	FormData workingDialogsData = new FormData();
	workingDialogsData.top = new FormAttachment(0, 5);
	workingDialogsData.bottom = new FormAttachment(50, 0);
	workingDialogsData.left = new FormAttachment(3, 0);
	workingDialogsData.right = new FormAttachment(97, 0);
	workingDialogs.setLayoutData(workingDialogsData);

	// Lay out the form for the all screen operations files composite (below the working set)
	FormData allDialogsData = new FormData();
	// This attaches to the bottom edge of workingDialogs, so the working set occupies the top half
	// and the all-files list fills the space below it.
	allDialogsData.top = new FormAttachment(workingDialogs, 10);
	allDialogsData.bottom = new FormAttachment(95, 0);
	allDialogsData.left = new FormAttachment(3, 0);
	allDialogsData.right = new FormAttachment(97, 0);
	allTheDialogs.setLayoutData(allDialogsData);

	return dialogSelectionGroup;
	}

/**
 * Helper method to create the composite containing
 * information about playback-based screen operations files.
 * This consists of a title and a table.
 */
protected Composite createWorkingDialogsComposite(Composite composite) 
	{
	Group composite2 = new Group(composite, SWT.SHADOW_ETCHED_IN);
	composite2.setText("Working Set");
	composite2.setLayout(new FormLayout());
	
	workingDialogsTable = createWorkingDialogsTable(composite2);
	Control buttons = createWorkingDialogsButtons(composite2);

	// Lay out the form for the list
	FormData listData = new FormData();
	listData.top = new FormAttachment(0, 0);
	listData.bottom = new FormAttachment(buttons, 0);
	listData.left = new FormAttachment(0, 0);
	listData.right = new FormAttachment(100, 0);
    workingDialogsTable.setLayoutData(listData);

	// Lay out the form for the button composite
	FormData bottomData = new FormData();
	bottomData.bottom = new FormAttachment(100, 0);
	bottomData.left = new FormAttachment(0, 0);
	bottomData.right = new FormAttachment(100, 0);
	buttons.setLayoutData(bottomData);
	
	return composite2;
	}


/**
 * Helper method to create the table containing the screen operations
 * files of the working set. 
 */
protected Table createWorkingDialogsTable(Composite composite) 
	{
	Table returnTable = new Table(composite, SWT.VIRTUAL | SWT.V_SCROLL | SWT.SINGLE);
	returnTable.setHeaderVisible(false);
	returnTable.setLinesVisible(false);

	// No need for listener on this list

	// column 0
	TableColumn tc0 = new TableColumn(returnTable, SWT.LEFT);
	tc0.setWidth(130);
	// We don't want the user to be able to resize the columns
	tc0.setResizable(false);

	// populate the table
	refreshWorkingDialogs(returnTable);

	return returnTable;
	}

/**
 * Helper method to add the buttons in this composite: one to set the
 * selected screen operations file to active and one to toggle automatic selection.
 */
protected Control createWorkingDialogsButtons(Composite composite)
	{
	// Create the container that will manage these buttons.
	Composite myButtons = new Composite(composite, SWT.NONE);

	// Use a GridLayout for this composite so that the buttons space evenly.
	GridLayout buttonLayout = new GridLayout();
	buttonLayout.numColumns = 1;
	myButtons.setLayout(buttonLayout);

	// Set to active
	bSelectActive = new Button(myButtons, SWT.PUSH);
	bSelectActive.setText("Select active operations file");

	bSelectActive.addSelectionListener(
		new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e) 
			{
			selectActiveDialogButton();
			}
		});
	bSelectActive.setEnabled(false);

	Button bDialogList = new Button(myButtons, SWT.CHECK);
	bDialogList.setText("Automatic Selection");
	bDialogList.setSelection(this.getAutomaticDialogSelection());
	bDialogList.addSelectionListener(new SelectionAdapter()
			{
			public void widgetSelected(SelectionEvent e)
				{
				boolean selectionMode = bDialogList.getSelection();
				bSelectActive.setEnabled(!selectionMode);
				setAutomaticDialogSelection(selectionMode);
				if (selectionMode)
					refreshWorkingDialogIcons();
				}
			});

	return myButtons;
	}

/**
 * Helper method to create the table consisting of all
 * playback-based screen operations files.
 * It consists of a title and a checkable table.
 */
protected Composite createAllDialogsComposite(Composite composite) 
	{
	Group composite2 = new Group(composite, SWT.SHADOW_OUT);
	composite2.setText("Screen Operations Files");
	// Use one composite to manage the whole deal
	composite2.setLayout(new FormLayout());

	// The table is created before the buttons because createAllDialogsButtons reads
	// allDialogs.size(), and allDialogs is first assigned by refreshAllDialogs while the table is
	// built.
	allDialogsTable = createAllDialogsTable(composite2);
	Control buttons = createAllDialogsButtons(composite2);

	// Lay out the form for the list
	FormData listData = new FormData();
	listData.top = new FormAttachment(0, 0);
	listData.bottom = new FormAttachment(buttons, 0);
	listData.left = new FormAttachment(0, 0);
	listData.right = new FormAttachment(100, 0);
    allDialogsTable.setLayoutData(listData);

	// Lay out the form for the button composite
	FormData bottomData = new FormData();
	bottomData.bottom = new FormAttachment(100, 0);
	bottomData.left = new FormAttachment(0, 0);
	bottomData.right = new FormAttachment(100, 0);
	buttons.setLayoutData(bottomData);

	
	return composite2;
	}


/**
 * Helper method to add the buttons in this composite: one that
 * builds the working set based on the current check selection and
 * one that refreshes the list of all screen operations files.
 */
protected Control createAllDialogsButtons(Composite composite)
	{
	// Create the container that will manage these buttons.
	Composite myButtons = new Composite(composite, SWT.NONE);

	// Use a GridLayout for this composite so that the buttons space evenly.
	GridLayout buttonLayout = new GridLayout();
	buttonLayout.numColumns = 2;
	myButtons.setLayout(buttonLayout);

	// command to update the working set
	bUpdateWorkingSet = new Button(myButtons, SWT.PUSH);
	bUpdateWorkingSet.setText("Update working set");

	bUpdateWorkingSet.addSelectionListener(new org.eclipse.swt.events.SelectionListener() 
		{
		public void widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent e) 
			{
			DialogChooserDrawer.this.widgetDefaultSelected(e);
			}
		public void widgetSelected(org.eclipse.swt.events.SelectionEvent e) 
			{
			updateWorkingSetButton(allDialogsTable);
			}
		} 
		);

	// Only enable if there are items in the list
	bUpdateWorkingSet.setEnabled(allDialogs.size() > 0);

	// command to refresh the list of all screen operations files
	Button bRefresh = new Button(myButtons, SWT.PUSH);
	bRefresh.setText("Refresh");

	bRefresh.addSelectionListener(
		new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e) 
			{
			refreshAllDialogs(null);
			// Only enable if there are items in the list
			bUpdateWorkingSet.setEnabled(allDialogs.size() > 0);
			}
		});

	return myButtons;
	}

final int numProjectDialogsSelected()
	{
	int selected = 0;
	for (int i = 0; i < allDialogsTable.getItemCount(); i++)
		{
		TableItem item = allDialogsTable.getItem(i);
		if (item.getChecked())
			selected++;
		}
	return selected;
	}

/**
 * Helper method to create the checkable table consisting of all
 * playback-based screen operations files.
 */
protected Table createAllDialogsTable(Composite composite) 
	{
	Table returnTable = new Table(composite, SWT.VIRTUAL | SWT.V_SCROLL | SWT.CHECK | SWT.MULTI);
	returnTable.setHeaderVisible(false);
	returnTable.setLinesVisible(false);

	// Listener on the list so can enable or disable the update working set button
	// Only if selected
	returnTable.addSelectionListener(
		new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e) 
			{
			if (Ras.debug)
				Ras.trace(TRACE, "DialogChooserDrawer", "createAllDialogsTable.widgetSelected", e.toString());
			// Only enable if there are items checked
			int selectedProjectDialogs = numProjectDialogsSelected();
			// Every selection event recounts the check marks across all rows. Unchecking the last
			// item disables the update button.
			bUpdateWorkingSet.setEnabled(selectedProjectDialogs > 0);
			}
		});

	// column 0
	TableColumn tc0 = new TableColumn(returnTable, SWT.LEFT);
	tc0.setWidth(130);
	// We don't want the user to be able to resize the columns
	tc0.setResizable(false);

	// populate the table
	refreshAllDialogs(returnTable);

	// Default to checking the first item
	returnTable.getItem(0).setChecked(true);
	// This runs while the working set composite does not exist yet, which is why
	// updateWorkingSetButton guards bSelectActive against null. It also runs before
	// createWorkingDialogsTable, so that table is filled from the working set pushed to the
	// controller here.
	updateWorkingSetButton(returnTable);

	return returnTable;
	}


/**
 * Overridden method that clears out the drawer contents so that they are not
 * shown when wanting to update the contents or when the drawer is closed.
 * @return boolean true if the contents are unloaded, false otherwise
 */
protected boolean unloadDrawerContents() 
	{
	if (Ras.debug)
		Ras.entry(TRACE,"DialogChooserDrawer", "unloadDrawerContents");
	this.disposeOfChildren(this.getContentsComposite());
	super.unloadDrawerContents();
	return true;
	}

/**
 * Utility method to dispose of all the children of the passed in composite.
 */
protected void disposeOfChildren(Composite parentContent)
	{
	Control[] children = parentContent.getChildren();
	for (int i = 0; i < children.length; i++)
		children[i].dispose();
	}

/**
 * Method called by TerminalController to update the drawer state.
 * @param recoState the internal TerminalController recognition state
 * @param mode the editor mode
 */
public void updateState(int recoState, int mode){
	if (Ras.debug)
		Ras.entry(TRACE,"DialogChooserDrawer", "updateState", "state=" + TerminalController.stateToString(recoState) + ",mode=" + TerminalEditor.MODE_STRING[mode]);

	// Show the drawer only if the reco state is not 4 and the editor is in mode 1
	boolean visible = recoState != 4 && mode == 1;
	showVisible(visible);
	if (visible)
		refreshWorkingDialogIconsInDisplayThread();
	}

/**
 * Method that will make the drawer hidden (false) or
 * visible based on the passed in value. 
 * The change is made asynchronously in the display thread.
 */
public void showVisible(final boolean vis){
	if (Ras.debug)
		Ras.entry(TRACE,"DialogChooserDrawer", "showVisible", "(" + vis + ")");

	// The callers may be on non-UI threads, so the change is posted to the display thread and
	// takes effect later, not before this method returns.
	Display.getDefault().asyncExec(new Runnable()
		{
		public void run() 
			{
			try
			{
			// Only do the work necessary if different than the current setting
			if (getVisible() != vis)
				setVisible(vis);
			}
			catch (Error err)
				{
				System.out.println("Exception in showVisible" + err);
				err.printStackTrace();
				}
			}
		});
	}


/**
 * Event handler called when the drawer widgets' default selections occur.
 * @param e the SelectionEvent instance fired by the clicking of the widget.
 */
private void widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent e){
	if (Ras.debug)
		Ras.entry(TRACE,"DialogChooserDrawer", "widgetDefaultSelected", "(" + e.getSource() + ")");
	}

/**
 * Event handler for the drawer widgets' value selections; only traces the event.
 * @param e the SelectionEvent instance fired by the clicking of the widget.
 */
private void widgetSelected(org.eclipse.swt.events.SelectionEvent e){
	if (Ras.debug)
		Ras.entry(TRACE,"DialogChooserDrawer", "widgetSelected", "(" + e.getSource() + "," + e.detail + ")");
	}


/**
 * Listener that should get called when the update working set button is
 * clicked. This then changes the current working set to contain
 * the checked screen operations files.
 * @param table the table to read the checked items from; the all dialogs table if null.
 */
private void updateWorkingSetButton(Table table){
	if (table == null)
		table = allDialogsTable;
	if (Ras.debug)
		{
		Ras.entry(TRACE,"DialogChooserDrawer", "updateWorkingSetButton", "table=" + 
			table.toString() +
			"selectionCount()=" +
			table.getSelectionCount() +
			"selectionIndices()=" +
			table.getSelectionIndices());
		for (int i = 0; i < table.getSelectionCount(); i++)
			{
			int idx = table.getSelectionIndices()[i];
			if (Ras.debug)
			    Ras.trace(TRACE,"DialogChooserDrawer", "updateWorkingSetButton", "indices[" + i + "]=" + idx + "= " + table.getItem(idx).getText());
			}
		}
	
	// Create a new table for the results
	Hashtable newWorkingDialogs = new Hashtable(table.getItemCount());
	
	// Put every checked dialog in the new working set
	for (int i = 0; i < table.getItemCount(); i++)
		{
		if (table.getItem(i).getChecked())
			{
			if (Ras.debug)
				Ras.trace(TRACE,"DialogChooserDrawer", "updateWorkingSetButton", "Checked: " + table.getItem(i).getText());
			// The row text is the key, and the value is whatever the provider stored for that
			// file. Two rows with the same text would collapse into one entry.
			newWorkingDialogs.put(table.getItem(i).getText(), table.getItem(i).getData());
			}
		}
	if (null != bSelectActive){
		// Manual activation only makes sense with more than one file to choose from. The button
		// stays disabled while automatic selection is on.
		bSelectActive.setEnabled(newWorkingDialogs.size() > 1 && !getAutomaticDialogSelection());	
	}

	
	// This replaces the controller's working set as a whole; entries that were not checked are
	// dropped.
	tController.setFlowRecordWorkingSet(newWorkingDialogs);
	if (Ras.debug)
		Ras.exit(TRACE,"DialogChooserDrawer", "updateWorkingSetButton");
	}


/**
 * Listener that when the select active button is pressed
 * will cause the currently selected working dialog item to become the active
 * one.
 */
final void selectActiveDialogButton()
	{
	// Nothing to activate if no working dialog is selected
	if (workingDialogsTable.getSelectionCount() == 0)
		return;
	if (Ras.debug)
		Ras.trace(TRACE,"DialogChooserDrawer", "selectActiveDialogButton", workingDialogsTable.getSelection()[0].getText());
	Builder builder = tController.getBuilder();
	// instanceof is false for null, so the cast below only runs on a FlowBuilder.
	if (builder != null & builder instanceof FlowBuilder)
		((FlowBuilder)builder).setTerminalDialog(workingDialogsTable.getSelection()[0].getText());
	}


/** 
 * The active dialog has changed.
 * This method is a no-op.
 */
public void activeDialogChanged()
	{}

/**
 * Helper method that fills the table with the current working set.
 */
public void refreshWorkingDialogs(Table table)
	{
	refreshDialogTable(table, tController.getFlowRecordWorkingSet());
	}

/**
 * Method that rebuilds the contents of the table.
 */
private void refreshDialogTable(Table table, Hashtable dialogs)
	{
	if (Ras.debug)
		Ras.entry(TRACE,"DialogChooserDrawer", "refreshDialogTable", "(" + table + ")");
		
	try
	{
	// If the dialogs argument is not null
	if (dialogs != null)
		{
	
		// If need to remove stuff in order to get a fresh table
		// Do so
		if (table.getItemCount() > 0)
			table.removeAll();
	
		// Allocate the keys so can sort them and get the corresponding dialog
		// Note the keys are the TerminalDialog names
		Vector v = new Vector(dialogs.keySet());
	    Collections.sort(v, new Comparator() {
	      public int compare(Object o1, Object o2) 
	      	{
	      	// Equal keys compare as 0 first, so "[ Untitled ]" against itself never returns -1.
	      	// Other keys must be mutually Comparable, such as the String names cast below.
	      	if (o1.equals(o2))
	      		return 0;
	      	else if (o1.equals("[ Untitled ]"))
	      		return -1;
	      	else if (o2.equals("[ Untitled ]"))
	      		return 1;
	      	else
	        	return ((Comparable)o1).compareTo(o2);
		    }
	    });	

	
		for (Iterator iter = v.iterator(); iter.hasNext();)
			{
			Object key = iter.next();
			Object value = dialogs.get(key);
			TableItem newItem = new TableItem(table, SWT.NONE);
			// Keys are cast to String, so a non-String key in the map would throw
			// ClassCastException here, which the catch of Error below does not handle.
			newItem.setText((String)key);
			// The data is the value stored for the dialog in the working set.
			newItem.setData(value);

			if (Ras.debug)
				Ras.trace(TRACE,"DialogChooserDrawer", "refreshDialogTable", 
						" (" + value + "):(" + (value == null ? "null" : value.getClass().getName()) + ")");
			
			}
		// Cause working set to be refresh so that the screen operation files show icons
		if (tEditor.getMode() == 1)
			refreshWorkingDialogIcons();
		}
	else
		{
		System.out.println("refreshDialogTable() ERROR - dialogs null");
		}
	}
		catch (Error err)
			{
			System.out.println("Exception in refreshDialogTable" + err);
			err.printStackTrace();
			}
		
	}

/**
 * Method that exists because the selected files may become out of date
 * or the table is first being created.
 * @param table the table to fill; the all dialogs table if null.
 */
final void refreshAllDialogs(Table table)
	{
	if (Ras.debug)
		Ras.entry(TRACE,"DialogChooserDrawer", "refreshAllDialogs");
		
	if (table == null)
		table = allDialogsTable;

	// If need to remove stuff in order to get a fresh table
	// Do so
	if (table.getItemCount() > 0)
		table.removeAll();
	
	// Put in a record that represents the new screen ops file
	TableItem newItem = new TableItem(table, SWT.NONE);
	newItem.setText("[ Untitled ]");
	// The data equals the text so that the untitled row also carries a non-null value into the
	// working set.
	newItem.setData("[ Untitled ]");	// Data should be '[ Untitled ]'
	
	// Get the available screen operations files from the model's provider
	allDialogs = tEditor.getTerminalModel().getProvider().getMacroFiles();
	if (allDialogs != null)
		{

		Vector v = new Vector(allDialogs.keySet());
	    Collections.sort(v, new Comparator() {
	      public int compare(Object o1, Object o2) {
	      	if (o1.equals(o2))
	      		return 0;
	      	else if (o1.equals("[ Untitled ]"))
	      		return -1;
	      	else if (o2.equals("[ Untitled ]"))
	      		return 1;
	      	else
	        	return ((Comparable)o1).compareTo(o2);
	      }
	    });
		
		for(Iterator iter=v.iterator(); iter.hasNext();)
			{
			Object key = iter.next();
			Object value = allDialogs.get(key);
			newItem = new TableItem(table, SWT.NONE);
			newItem.setText((String)key);
			newItem.setData(value);
	
			if (Ras.debug)
				Ras.trace(TRACE,"DialogChooserDrawer", "refreshAllDialogs", "(" + value + "):(" + value.getClass().getName() + ")");
			}
		// Now refresh the icons
		if (tEditor.getMode() == 1)
			refreshAllDialogIcons();
		}
	else
		{
		System.out.println("ERROR - dialogs null");
		}
	}

/**
 * Refreshes the icons of the all dialogs table if the current builder
 * is a flow builder.
 */
private void refreshAllDialogIcons()
	{
	Builder builder = tController.getBuilder();
	if (builder != null & builder instanceof FlowBuilder)
		refreshAllDialogIcons((FlowBuilder)builder);
	}
	
/**
 * This method loops through every screen operation file and determines
 * if it is a dirty one. If so puts up the save icon.
 */ 
private void refreshAllDialogIcons(FlowBuilder builder) {
	if (builder != null) {
		// Loop through every item in the all dialogs table
		TableItem[] items = allDialogsTable.getItems();

		for (int i = 0; i < items.length; i++) {
			TableItem item = items[i];
			// The lookup is by row name with an empty second argument. A row without a matching
			// dialog builder, including the untitled row when none exists, gets no image.
			DialogBuilder dialogBuilder = builder.findDialogBuilder(item.getText(), "");
			if (dialogBuilder != null && dialogBuilder.isDirty())
				item.setImage(TerminalPlugin.getDefault().getImage("icons/savescreenops.gif"));
			else
				item.setImage((Image)null);
			}
		}
	}

/**
 * Refreshes the working set icons asynchronously in the display thread.
 */
private void refreshWorkingDialogIconsInDisplayThread()
	{
	Display.getDefault().asyncExec(new Runnable()
		{
		public void run() 
			{
			try
			{
			refreshWorkingDialogIcons();
			}
			catch (Error err)
				{
				System.out.println("Exception in refreshWorkingDialogIconsInDisplayThread" + err);
				err.printStackTrace();
				}
			}
		});
	}
	
/**
 * Helper method that will determine which recognition icons to put on the screen based on currently displayed screen.
 */ 
final void refreshWorkingDialogIcons() {
	Builder builder = tController.getBuilder();
	if (builder != null & builder instanceof FlowBuilder) {
		// Only controller state 8 is mapped to 1, the single value for which
		// refreshWorkingDialogIcons lights any icons. Every other state maps to 3, which clears
		// them.
		refreshWorkingDialogIcons((FlowBuilder)builder, tController.getRecoState() == 8 ? 1 : 3);
		}
	}

/**
 * Method that will be called indirectly to get the icons on the dialog file table refreshed
 * because the builder has changed it's notion of what dialog is the active one.
 */
private void refreshWorkingDialogIcons(FlowBuilder builder, int recoState)
	{
	if (Ras.debug)
		Ras.entry(TRACE,"DialogChooserDrawer", "refreshWorkingDialogIcons", "builder=" + builder + ", recostate=" + TerminalModelRecoEvent.stateToString(recoState));

	// If the table exists
	if (workingDialogsTable != null)
		{
		// Define the screen identifier to be looked for
		String currentScreenId = tEditor.getTerminalModel().getCurrentScreenUUID();
		if (Ras.debug)
			Ras.trace(TRACE,"DialogChooserDrawer", "refreshWorkingDialogIcons", "Trying to find which dialogs refer to screen: " + currentScreenId + ", active dialog=" + tController.getTerminalDialog().getName());
	
		// If we are in reco state with a current screen then want 
		// to indicate that in UI for the dialogs that apply
		// OR remove those items if either not active reco 
		// OR there is no term model reco or curr screen id
		Image captureIcon = TerminalPlugin.getDefault().getImage("icons/capturescreen.gif");
		// This represents the dialog to switch to in automatic mode
		TerminalDialog toSwitchTo = null;
		// This flag determines if there was something missing from the active dialog
		boolean currentScreenNoLongerInActiveDialog = false;
	
		// Loop through every item in the working set
		TableItem[] items = workingDialogsTable.getItems();
		for (int i = 0; i < items.length; i++)
			{
			Image icon = null;
			TableItem item = items[i];
	
			// Indicates the terminal dialog
			String name = item.getText();
	
			if (Ras.debug)
				Ras.trace(TRACE,"DialogChooserDrawer", "refreshWorkingDialogIcons", "Processing dialog table: " + name);
	
			// If not active reco 
			// OR there is no term model reco or curr screen id
			// Don't add an icon
			// Else check if the dialog has this screen
			if (builder != null && 
				recoState == 1 &&
				currentScreenId != null)
				{
				DialogBuilder dialogBuilder = builder.findDialogBuilder(name, "");
	
				if (dialogBuilder != null)
					{
					TerminalDialog dialog = dialogBuilder.getDialog();
					if (dialog != null)
						{
						if (Ras.debug)
							Ras.trace(TRACE,"DialogChooserDrawer", "refreshWorkingDialogIcons", "Found TerminalDialog " + dialog.getName());
	
						// Find the screen with the current screen id in the dialog
						MacroScreen screen = TerminalUtils.getDialogMacroScreenFromUUID(dialog.getDialog(), currentScreenId);
						if (screen != null)
							{
							if (Ras.debug)
								Ras.trace(TRACE,"DialogChooserDrawer", "refreshWorkingDialogIcons", "Found " + currentScreenId + " in " + dialog.getName());
	
							// Create the 'stamp'
							icon = captureIcon;
	
							// If toSwitchTo is still null, then use this dialog as a candidate
							if (toSwitchTo == null)
								toSwitchTo = dialog;
							}
						
						// For the active dialog, this determines
						// if there is a mismatch between the current screen and the active dialog
						if (dialog == tController.getTerminalDialog())
							currentScreenNoLongerInActiveDialog = screen == null;
						}
					}
				}
			// A null image is set deliberately, so rows that no longer match lose a previously
			// shown capture icon.
			item.setImage(icon);
			}
	
		// The switch happens only when the active dialog lacks the current screen, automatic mode
		// is on, and some working set dialog has the screen. For example, if the active dialog
		// lacks the screen and dialogs "A" and "B" both have it, "A" becomes active.
		if (currentScreenNoLongerInActiveDialog && getAutomaticDialogSelection() && toSwitchTo != null)
			{
			if (Ras.debug)
				Ras.trace(TRACE,"DialogChooserDrawer", "refreshWorkingDialogIcons", "Automatic changing of the active dialog to " +
				           toSwitchTo.getName() + 
				           " because " + tController.getTerminalDialog().getName() + " does not include the current screen.");
			builder.setTerminalDialog(toSwitchTo.getName());
			}
		}
	if (Ras.debug)
		Ras.exit(TRACE,"DialogChooserDrawer", "refreshWorkingDialogIcons");
	}


/**
 * Method that is hooked up to when the working set changes. Causes a refresh
 * of the working set table.
 */
public void workingSetChanged()
	{
	refreshWorkingDialogs(workingDialogsTable);
	}


/**
 * Respond to when the dialog starts or stops recording.
 */
public void dialogRecordingStatusChanged(BuilderRecordStatusEvent event){
	if (Ras.debug)
		Ras.entry(TRACE,"DialogChooserDrawer", "dialogRecordingStatusChanged", event);
	
	try{
		switch(event.getStatus()){
		case 1:
			// If recording has just begun refresh the icons in the table
			refreshWorkingDialogIcons();
			break;
		case 2:
			// Without a builder no icons are lit
			refreshWorkingDialogIcons(null, 3);
			break;
		default:
		}
	}
	catch(Exception e){
		System.out.println("dialogRecordingStatusChanged().exception = " + e);
		e.printStackTrace();
		 }
	
	if (Ras.debug)
		Ras.exit(TRACE,"DialogChooserDrawer", "dialogRecordingStatusChanged");
	}

/** 
 * Called every time a new recognition event occurs. Updates the
 * icons on the working set table with the event's type as reco state.
 */
public void terminalRecoEvent(TerminalModelRecoEvent eventObj){
	if (Ras.debug)
		Ras.trace(TRACE,"DialogChooserDrawer", "terminalRecoEvent", "(" + eventObj + ")");

	final TerminalModelRecoEvent event = eventObj;
	// The builder is captured now, so the posted refresh uses this builder even if the controller
	// swaps it before the runnable runs.
	final Builder builder = tController.getBuilder();
	if (builder != null && builder instanceof FlowBuilder)
		{
		Display.getDefault().asyncExec(new Runnable()
			{
			public void run() 
				{
				try
				{
				// The event type is passed straight through as the reco state. Only a type equal
				// to 1 lights icons.
				refreshWorkingDialogIcons((FlowBuilder)builder, event.getEventType());
				}
				catch (Error err)
					{
					System.out.println("Exception in DialogChooserDrawer.terminalRecoEvent" + err);
					err.printStackTrace();
					}
				}
			});
		}
	}


/**
 * PropertyChange Event Handler: called when any of the dialogs in a flow builder
 * make a change to their dirty state. This method then causes a refresh
 * of the dialog file table icons.
 */
public void propertyChange(PropertyChangeEvent event)
	{
	if (Ras.debug)
		Ras.trace(TRACE,"DialogChooserDrawer", "propertyChange", "(" + event + ",property=" + event.getProperty() + 
					",new=" + event.getNewValue() + ",old=" + event.getOldValue());

	// Only DIRTY changes coming from a TerminalDialog refresh the save icons. All other property
	// events are traced and ignored.
	if (event.getSource() instanceof TerminalDialog && 
		event.getProperty().equals("DIRTY"))
		{
		final Builder builder = tController.getBuilder();
		if (builder != null && builder instanceof FlowBuilder)
			{
			Display.getDefault().asyncExec(new Runnable()
				{
				public void run() 
					{
					try
					{
					refreshAllDialogIcons((FlowBuilder)builder);
					}
					catch (Error err)
						{
						System.out.println("Exception in propertyChange" + err);
						err.printStackTrace();
						}
					}
				});
			}
		}
	}

/** 
 * This method is called when the save of the contributing
 * file has been performed. 
 * Cause the all dialogs table to be updated.
 */
public void saveProcessed()
	{
	// Passing null targets allDialogsTable. This rebuilds the rows from the provider and clears
	// their check marks.
	refreshAllDialogs(null);
	}
}
