/*
 * Builds the preferences page for the object table view: two checkboxes, a combo that picks the
 * member or object column format, and a pair of list boxes where the user picks and orders that
 * format's columns. The chosen orders for both formats live in static string arrays. Switching the
 * combo copies the visible list into the old format's array before loading the other format.
 * Buttons and a context menu share the canX checks for enabling and the doX methods for editing,
 * each of which ends by refreshing the buttons. OK and Restore Defaults turn both arrays into
 * preference strings in the plugin store, which the static getters read.
 */
package com.ibm.etools.iseries.rse.ui.preferences;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.objtable.IObjectTableConstants;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.actions.ISystemAction;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.propertypages.SystemBooleanFieldEditor;
import org.eclipse.rse.ui.propertypages.SystemComboBoxFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * <p>
 * This class represents a preference page that is contributed to the
 * Preferences dialog. By subclassing
 * <samp>FieldEditorPreferencePage </samp> , we can use the field support built
 * into JFace that allows us to create a page that is small and knows how to
 * save, restore and apply itself.
 * </p>
 */
public class ISeriesTableViewPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage, IObjectTableConstants
{
    public static final String copyright = "\u00a9 Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$
    
    /**
     * Index 0 is the member format and index 1 the object format. The same label text fills the
     * combo and is the stored value of the order preference, so every format test is a string
     * equals against these entries.
     */
    private static final String[] VIEW_TYPES = {IBMiUIResources.RESID_PREF_TABLEVIEW_TYPE_MEMBER_LABEL , IBMiUIResources.RESID_PREF_TABLEVIEW_TYPE_OBJECT_LABEL};        
    /**
     * Static, so it is shared by every instance of the page. The constructor overwrites it with
     * the stored order preference. If it matches neither label, the format branches throughout the
     * page do nothing.
     */
    private static String viewType = VIEW_TYPES[0];
        
    /**
     * Customized member column headers in display order, held as header text rather than indexes.
     * Reassigned by the constructor, by each format switch and by restore defaults.
     */
    private static String[] mbrCustomizedColumnOrder;
    private static String[] objCustomizedColumnOrder;
    
    /**
     * Every available column header for each format, built once per construction from the
     * all-columns mappings and shown in the master list.
     */
    private static String[] mbrMasterColumnOrder;
    private static String[] objMasterColumnOrder;
	/**
	 * Filler labels whose horizontal span adjustGridLayout widens to the page's final column
	 * count.
	 */
	private Label[] labels;
    
    /**
     * The user's ordered columns for the current format. The master list holds every column the
     * user can add from.
     */
    private List columnOrderList;
    private List masterList;
    private Button upBtn , downBtn, removeBtn, addBtn;
    
    /**
     * Created lazily by the menu listener and reused on every later menu show.
     */
    private MenuManager menuMgr;
    private ColumnOrderMoveUpAction moveUpAction;
    private ColumnOrderMoveDownAction moveDownAction;
    private ColumnOrderRemoveAction removeAction;
    private ColumnOrderAddAction addAction;
    
    /**
     * Text control of the format field editor, watched so the lists swap as soon as the format
     * changes.
     */
    private Combo viewTypeCombo;
    
    /**
     * Swaps the two lists when the user picks another format in the combo.
     */
    private class ViewTypeComboListener implements ModifyListener
    {
        public void modifyText(ModifyEvent e)
        {            
            String newViewType = viewTypeCombo.getText();
            // Returning when the text names the current format keeps the lists, and the selection
            // in them, from being reset by setItems.
            if (newViewType.equals(viewType)) return;
            // Must run before viewType changes, because saveColumnOrderList picks the target array
            // by viewType; in the other order the member list would be stored as the object order.
            saveColumnOrderList();
            viewType = newViewType;
            // Text matching neither label leaves the lists as they are, although viewType has
            // already taken the new text.
            if (newViewType.equals(VIEW_TYPES[0]))
            {
                columnOrderList.setItems(mbrCustomizedColumnOrder);
                masterList.setItems(mbrMasterColumnOrder);                
            }
            else if (newViewType.equals(VIEW_TYPES[1]))
            {
                columnOrderList.setItems(objCustomizedColumnOrder);
                masterList.setItems(objMasterColumnOrder);                
            }
            // setItems clears the selection, so the buttons are re-evaluated against the new
            // contents.
            processOrderListSelected();            
        }
    }       
    
    /**
     * One listener serves both lists and all four buttons, dispatching on the widget that fired.
     * Remove and add have no guard here: their buttons are enabled only when canRemove or canAdd
     * holds, and doRemove repeats its own checks.
     */
    private class ColumnOrderListandButtonListener implements Listener
    {
        public void handleEvent(Event event)
        {
            // Only plain selection events are handled; other event types reach here and are
            // ignored.
            if (event.type != SWT.Selection) return;
            if ((event.widget == columnOrderList) || (event.widget == masterList))
                processOrderListSelected();                
            else if (event.widget == upBtn)
            {
                if (ISeriesTableViewPreferencePage.this.canMoveUp())                                  
                    doMoveUp();                                  
            }
            else if (event.widget == downBtn)
            {
                if (ISeriesTableViewPreferencePage.this.canMoveDown())                
                    doMoveDown();
            }
            else if (event.widget == removeBtn)
                doRemove();
            else if (event.widget == addBtn)
                doAdd();                            
        }
    }        
        
    /**
     * Rebuilds the order list's context menu each time it opens, because the menu manager removes
     * all items before showing.
     */
    private class OrderListMenuListener implements IMenuListener
    {
        public void menuAboutToShow(IMenuManager manager)
        {
            fillContextMenu(manager);
        }

        public void fillContextMenu(IMenuManager manager)
        {
            // Only the first selected entry is wrapped in the selection handed to the actions.
            String[] selections = columnOrderList.getSelection();
            StructuredSelection selection = null;
            if (selections == null || selections.length == 0)
                selection = null;
            else
                selection = new StructuredSelection(selections[0]);
            
            // The menu offers move up, move down and remove; add is available only through its
            // button.
            ISystemAction actionMoveUp = getMoveUpAction(selection);            
            manager.add((IAction)actionMoveUp);
            ISystemAction actionMoveDown = getMoveDownAction(selection);            
            manager.add((IAction)actionMoveDown);
            ISystemAction actionRemove = getRemoveAction(selection);            
            manager.add((IAction)actionRemove);
            // With nothing selected all three actions are disabled; otherwise they use the same
            // checks that enable the matching buttons.
            if (selection == null)
            {
                actionMoveUp.setEnabled(false);
                actionMoveDown.setEnabled(false);
                actionRemove.setEnabled(false);
            }
            else
            {
                actionMoveUp.setEnabled(canMoveUp());
                actionMoveDown.setEnabled(canMoveDown());            
                actionRemove.setEnabled(canRemove());            
            }
        }

        /**
         * Creates the action once, then refreshes its shell and selection on every menu show so a
         * reused action never acts on a stale selection.
         */
        private ColumnOrderMoveUpAction getMoveUpAction(ISelection selection)
        {
            if (moveUpAction == null)
                moveUpAction = new ColumnOrderMoveUpAction();
            moveUpAction.setShell(getShell());
            moveUpAction.setSelection(selection);
            return moveUpAction;
        }
        
        private ColumnOrderMoveDownAction getMoveDownAction(ISelection selection)
        {
            if (moveDownAction == null)
                moveDownAction = new ColumnOrderMoveDownAction();
            moveDownAction.setShell(getShell());
            moveDownAction.setSelection(selection);
            return moveDownAction;
        }
        
        private ColumnOrderRemoveAction getRemoveAction(ISelection selection)
        {
            if (removeAction == null)
                removeAction = new ColumnOrderRemoveAction();
            removeAction.setShell(getShell());
            removeAction.setSelection(selection);
            return removeAction;
        }

        private ColumnOrderAddAction getAddAction(ISelection selection)
        {
            if (addAction == null)
                addAction = new ColumnOrderAddAction();
            addAction.setShell(getShell());
            addAction.setSelection(selection);
            return addAction;
        }
    }    
    
    /**
     * Context menu action moving the selected column one place up. Like the other actions,
     * updateSelection ignores its argument and asks the list box directly.
     */
    private class ColumnOrderMoveUpAction extends SystemBaseAction
    {
        public ColumnOrderMoveUpAction()
        {
            super(IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_MOVEUP_LABEL,
                        IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_MOVEUP_TOOLTIP,
                        RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.upIcon"), //$NON-NLS-1$
                        null);
        }
        
        public boolean updateSelection(IStructuredSelection selection)
        {
            return canMoveUp();
        }
        
        public void run()
        {
            doMoveUp();                                  
        }
    }
    
    /**
     * Context menu action moving the selected column one place down; enabled and run through the
     * same methods as the down button.
     */
    private class ColumnOrderMoveDownAction extends SystemBaseAction
    {
        public ColumnOrderMoveDownAction()
        {
            super(IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_MOVEDOWN_LABEL,
                        IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_MOVEDOWN_TOOLTIP,
                        RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.downIcon"), //$NON-NLS-1$
                        null);
        }
        
        public boolean updateSelection(IStructuredSelection selection)
        {
            return canMoveDown();
        }
        
        public void run()
        {
            doMoveDown();
        }
    }
    
    /**
     * Context menu action removing the selected column; it has no image, unlike the move actions.
     */
    private class ColumnOrderRemoveAction extends SystemBaseAction
    {
        public ColumnOrderRemoveAction()
        {
            super(IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_REMOVE_LABEL,
                        IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_REMOVE_TOOLTIP,
                        null);
        }
        
        public boolean updateSelection(IStructuredSelection selection)
        {
            return canRemove();
        }
        
        public void run()
        {
            doRemove();
        }
    }   

    /**
     * Add action built the same way as the others and backed by canAdd and doAdd.
     */
    private class ColumnOrderAddAction extends SystemBaseAction
    {
        public ColumnOrderAddAction()
        {
            super(IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_ADD_LABEL,
                        IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_ADD_TOOLTIP,
                        null);
        }
        
        public boolean updateSelection(IStructuredSelection selection)
        {
            return canAdd();
        }
        
        public void run()
        {
            doAdd();
        }
    }
    
    /**
     * Loads both customized orders from their preference strings by turning each string into
     * column indexes and then into header text. The master lists come from the all-columns
     * mappings, and viewType is taken from the stored order preference.
     */
    public ISeriesTableViewPreferencePage() 
    {
        super(FieldEditorPreferencePage.GRID);
        setPreferenceStore(getOurPreferenceStore());
        mbrCustomizedColumnOrder = ObjectTableView.getOrderedColumnHeaders(ObjectTableView.convertColumnOrderPreferenceToColumnIndexes(getMemberCustomizedlOrderPreference()));  
        objCustomizedColumnOrder = ObjectTableView.getOrderedColumnHeaders(ObjectTableView.convertColumnOrderPreferenceToColumnIndexes(getObjectCustomizedOrderPreference()));
        mbrMasterColumnOrder = ObjectTableView.getOrderedColumnHeaders(COLUMN_MAPPINGS_MBR_ALL);
        objMasterColumnOrder = ObjectTableView.getOrderedColumnHeaders(COLUMN_MAPPINGS_OBJ_ALL);        
        viewType = ISeriesTableViewPreferencePage.getOrderStatePreference();        
    }        
    
    /**
     * Sets the help id again after the superclass has created the page control that getControl
     * returns.
     */
    public void createControl(Composite parent)
    {
    	super.createControl(parent);
    	 //set the context-sensitive help id for controls on this page.     	 
	     SystemWidgetHelpers.setHelp(getControl(), "com.ibm.etools.iseries.rse.ui.tblv0022"); //$NON-NLS-1$
    }	
    
    /**
     * Builds the checkboxes, the format combo, the two list boxes with the button column between
     * them, and the context menu, then fills the lists for the current format.
     */
    protected void createFieldEditors()
    {        
        SystemBooleanFieldEditor saveStateEditor = null;        
                     
        Composite parent = getFieldEditorParent();     	       

        // Any exception here is printed and ignored, so the rest of the page is still built.
        try
		{
		 //set the context-sensitive help id for controls on this page.     	 
	     SystemWidgetHelpers.setHelp(getControl(), "com.ibm.etools.iseries.rse.ui.tblv0022"); //$NON-NLS-1$
		} catch (Exception e) {e.printStackTrace();}        
	        
		// Sized for the one filler line added below; sepLineIdx counts filled slots.
		labels = new Label[1];
		int sepLineIdx = 0;		
        // Field editors added with addField load and store their values through the store set in
        // the constructor, here under the restore key.
        saveStateEditor = new SystemBooleanFieldEditor("com.ibm.etools.iseries.rse.ui.preferences.tableview.restore", //$NON-NLS-1$
                IBMiUIResources.RESID_PREF_TABLEVIEW_RESTORE_LABEL,                
                parent);
        saveStateEditor.setToolTipText(IBMiUIResources.RESID_PREF_TABLEVIEW_RESTORE_TOOLTIP);
        addField(saveStateEditor);
        
        SystemBooleanFieldEditor showCmdLineEditor = new SystemBooleanFieldEditor("com.ibm.etools.iseries.rse.ui.preferences.tableview.usecmdline", //$NON-NLS-1$
                IBMiUIResources.RESID_PREF_TABLEVIEW_USE_CMD_LINE_LABEL,                
                parent);
        showCmdLineEditor.setToolTipText(IBMiUIResources.RESID_PREF_TABLEVIEW_USE_CMD_LINE_TOOLTIP);
        addField(showCmdLineEditor);
        
		// Blank line between the checkboxes and the column order group.
		labels[sepLineIdx++] = addFillerLine(parent, 1);
        
        Group group = SystemWidgetHelpers.createGroupComposite(parent, 1, IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_SEPARATOR_LABEL);
    
	    // view type combo
        ViewTypeComboListener typeModifyListener = new ViewTypeComboListener();        
    	// Stores the chosen label text under the order key, the same value the constructor reads
    	// back into viewType.
    	SystemComboBoxFieldEditor viewTypeEditor = new SystemComboBoxFieldEditor("com.ibm.etools.iseries.rse.ui.preferences.tableview.order", //$NON-NLS-1$
    			IBMiUIResources.RESID_PREF_TABLEVIEW_FORMAT_LABEL, VIEW_TYPES, true, 
    			group);
		viewTypeEditor.setToolTipText(IBMiUIResources.RESID_PREF_TABLEVIEW_FORMAT_TOOLTIP);
		viewTypeCombo = viewTypeEditor.getTextControl(group);
		viewTypeCombo.addModifyListener(typeModifyListener);
		addField(viewTypeEditor); 	            	            	            	        
        
        // Three columns: master list, button column, ordered list, spanning two columns of the
        // group.
        Composite comp = SystemWidgetHelpers.createComposite(group, 3);
        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        comp.setLayoutData(gridData);        
				
        ((GridLayout)comp.getLayout()).marginHeight = 0;
        ((GridLayout)comp.getLayout()).marginWidth = 0;

        ColumnOrderListandButtonListener listener = new ColumnOrderListandButtonListener(); 
        // Both list boxes share the one listener with the buttons, so a selection in either list
        // re-evaluates all four buttons.
        masterList = SystemWidgetHelpers.createListBox(comp,
                listener,false , IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMN_ALLLIST_LABEL,
                IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMN_ALLLIST_TOOLTIP);
        GridData data = (GridData) masterList.getLayoutData();
        // Fixed 75-pixel height hint for the master list; the ordered list below gets the same.
        data.heightHint = 75;
        masterList.setLayoutData(data);        
                               
        Composite btnComp = SystemWidgetHelpers.createComposite(comp, 1);
        GridLayout btnCompLayout = (GridLayout)btnComp.getLayout();
        btnCompLayout.verticalSpacing = 10;
        btnComp.setLayout(btnCompLayout);
        upBtn = SystemWidgetHelpers.createPushButton(btnComp, listener, IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_MOVEUP_LABEL, IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_MOVEUP_TOOLTIP);
        downBtn = SystemWidgetHelpers.createPushButton(btnComp, listener, IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_MOVEDOWN_LABEL, IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_MOVEDOWN_TOOLTIP);
        removeBtn = SystemWidgetHelpers.createPushButton(btnComp, listener, IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_REMOVE_LABEL, IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_REMOVE_TOOLTIP);
        addBtn = SystemWidgetHelpers.createPushButton(btnComp, listener, IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_ADD_LABEL, IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_ADD_TOOLTIP);

        columnOrderList = SystemWidgetHelpers.createListBox(comp,
                listener,false , IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMN_LIST_LABEL,
                IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMN_LIST_TOOLTIP);
        data = (GridData) columnOrderList.getLayoutData();
        data.heightHint = 75;
        columnOrderList.setLayoutData(data);
        
        // Fills the lists for the stored format; a format matching neither label leaves both
        // empty.
        if (viewType.equals(VIEW_TYPES[0]))
        {
            masterList.setItems(mbrMasterColumnOrder);
            columnOrderList.setItems(mbrCustomizedColumnOrder);            
        }
        else if (viewType.equals(VIEW_TYPES[1]))
        {
            masterList.setItems(objMasterColumnOrder);
            columnOrderList.setItems(objCustomizedColumnOrder);            
        }
        SystemWidgetHelpers.setHelp(columnOrderList, "com.ibm.etools.iseries.rse.ui.tblv0022"); //$NON-NLS-1$
        SystemWidgetHelpers.setHelp(masterList, "com.ibm.etools.iseries.rse.ui.tblv0022"); //$NON-NLS-1$
        
        // Context menu
        menuMgr = new MenuManager("#MemberTypesListMenu"); //$NON-NLS-1$
        // Together with the listener, this makes the menu reflect the current selection each time
        // it opens.
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new OrderListMenuListener());
        Menu menu = menuMgr.createContextMenu(columnOrderList);
        columnOrderList.setMenu(menu);
        
        // Nothing is selected yet, so canMoveUp, canMoveDown and canRemove see index -1 and canAdd
        // finds no master selection: all four buttons start disabled.
        processOrderListSelected();

        ((GridLayout) group.getLayout()).marginHeight = 5;
        ((GridLayout) group.getLayout()).marginWidth = 5;
                
        // Runs last so mnemonics are assigned across every control created above.
        new Mnemonics().setOnPreferencePage(true).setMnemonics(parent);
    }
    
    /**
     * Add separator line. 
     */
    protected Label addSeparatorLine(Composite parent, int nbrColumns)
    {
        Label separator = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);

        GridData data = new GridData();
        data.horizontalSpan = nbrColumns;
        data.horizontalAlignment = GridData.FILL;
        separator.setLayoutData(data);
        return separator;
    }
    
    /**
     * Add an empty label as filler line. 
     */
	protected Label addFillerLine(Composite parent, int nbrColumns)
	{
		Label filler = new Label(parent, SWT.LEFT);

		GridData data = new GridData();
		data.horizontalSpan = nbrColumns;
		data.horizontalAlignment = GridData.FILL;
		filler.setLayoutData(data);
		return filler;
	}

	/**
	 * Must follow every change to either list's contents or selection; the buttons exist only
	 * after createFieldEditors.
	 */
	protected void processOrderListSelected()
	{
	    upBtn.setEnabled(canMoveUp());
	    downBtn.setEnabled(canMoveDown());	    
	    removeBtn.setEnabled(canRemove());
	    addBtn.setEnabled(canAdd());    	     
	}
	
	/**
	 * False with no selection or when only one column is left, so the ordered list can never be
	 * emptied. Example: a list of one entry with it selected gives size 1 and false.
	 */
	protected boolean canRemove()
	{
	    int idx = columnOrderList.getSelectionIndex();
	    int size = columnOrderList.getItemCount();
	    if (idx == -1 || size == 1)
	        return false;
	    else
	        return true;
	}

	/**
	 * A full ordered list, with as many entries as the format's all-columns mapping, rules out
	 * adding. Otherwise a master entry must be selected and not already in the ordered list,
	 * compared by header text.
	 */
	protected boolean canAdd()
	{	    
	    int size = columnOrderList.getItemCount();
	    if (viewType.equals(VIEW_TYPES[0]))
	    {
	        if (size == COLUMN_MAPPINGS_MBR_ALL.length)
	            return false;	        
	    }
	    else if (viewType.equals(VIEW_TYPES[1]))
	    {
	        if (size == COLUMN_MAPPINGS_OBJ_ALL.length)
	            return false;	        
	    }
	    int idx = masterList.getSelectionIndex();
	    if (idx == -1) return false;
	    String columnTobeAdded = masterList.getItem(idx);
	    for (int idx2 = 0; idx2 < size; idx2++)
	       	if (columnTobeAdded.equals(columnOrderList.getItem(idx2)))
	       	    return false;	    
	    return true;
	}

	/**
	 * False with no selection (-1) or when the top entry (0) is selected.
	 */
	protected boolean canMoveUp()
	{	    
	    int idx = columnOrderList.getSelectionIndex();	    
	    if (idx == -1 || idx == 0)
	        return false;
	    else
	        return true;	    
	}

	/**
	 * Removes the selected entry and reinserts it one place higher, keeping it selected. Example:
	 * [A,B,C] with C at 2 becomes [A,C,B] with C selected at 1.
	 */
	protected void doMoveUp()
	{
        int idx = columnOrderList.getSelectionIndex();        
        if (idx == -1 || idx == 0)
            return;
        // The text is read before the remove below, which would drop it from the list.
        String[] selection = columnOrderList.getSelection();
        if (selection == null || selection.length == 0)
            return;
        columnOrderList.remove(idx);
        columnOrderList.add(selection[0],idx - 1);
        columnOrderList.select(idx - 1);
        columnOrderList.setSelection(idx -1);
        columnOrderList.showSelection();
        processOrderListSelected();
	}
	
	/**
	 * False with no selection or when the last entry is selected; for an empty list size-1 is -1,
	 * which the first test already covers.
	 */
	protected boolean canMoveDown()
	{
	    int idx = columnOrderList.getSelectionIndex();
	    int size = columnOrderList.getItemCount();
	    if (idx == -1 || idx == size -1)
	        return false;
	    else
	        return true;		    
	}

	/**
	 * After removing the entry at idx, the next entry slides into idx, so reinserting at idx+1
	 * puts the moved entry just after it. Example: [A,B,C] with A at 0 becomes [B,C] and then
	 * [B,A,C].
	 */
	protected void doMoveDown()
	{
	    int idx = columnOrderList.getSelectionIndex();
	    int size = columnOrderList.getItemCount();
	    if (idx == -1 || idx == size - 1)
	        return;
        String[] selection = columnOrderList.getSelection();
        if (selection == null || selection.length == 0)
            return;
        columnOrderList.remove(idx);
        columnOrderList.add(selection[0],idx + 1);
        columnOrderList.select(idx + 1);
        columnOrderList.setSelection(idx + 1);
        columnOrderList.showSelection();
	    processOrderListSelected();
	}
	
	/**
	 * Removes the selected column and clears the selection, so the next action needs a new pick.
	 * The refresh then disables remove, up and down.
	 */
	protected void doRemove()
	{
	    int idx = columnOrderList.getSelectionIndex();	    
	    int size = columnOrderList.getItemCount();
	    if (idx == -1 || size == 1)
	        return;
        String[] selection = columnOrderList.getSelection();
        if (selection == null || selection.length == 0)
            return;
	    columnOrderList.remove(idx);
	    columnOrderList.deselectAll();
	    processOrderListSelected();	    
	}
	
	/**
	 * Appends the selected master column to the end of the ordered list. It returns without change
	 * when the header is already present. Deselecting the master list disables the add button
	 * until another entry is picked.
	 */
	protected void doAdd()
	{	
	    int idx = masterList.getSelectionIndex();
	    String columnTobeAdded = masterList.getItem(idx);
	    int count = columnOrderList.getItemCount();
	    for (int idx2 = 0; idx2 < count; idx2++)
       	{
       		if (columnTobeAdded.equals(columnOrderList.getItem(idx2)))
       		    return;
       	}
	    columnOrderList.add(columnTobeAdded);
	    masterList.deselectAll();
		processOrderListSelected();
	}

	/**
	 * Runs after the superclass settles the page's column count, so each filler label spans the
	 * full width. Needs labels to have been filled by createFieldEditors.
	 */
	protected void adjustGridLayout()
	{
		super.adjustGridLayout();
		Composite parent = getFieldEditorParent();
		GridLayout layout = (GridLayout) parent.getLayout();
		int numColumns = layout.numColumns;
		for (int idx = 0; idx < labels.length; idx++)
		{
			GridData gd = (GridData) labels[idx].getLayoutData();
			gd.horizontalSpan = numColumns;
		}
	}		
	
	/**
	 * Needs no workbench setup; all state is loaded in the constructor.
	 */
	public void init(IWorkbench workbench)
	{
	}
	
	/**
	 * Override from PreferencePage to handle when user clicks OK
	 */
	public boolean performOk()
	{
		checkState();
		boolean ok = isValid();
		if (ok)
		{
			super.performOk();
			savePreferenceStore();
			// tell table view to update its column order
            IWorkbenchPage page = PlatformUI.getWorkbench()
			        .getActiveWorkbenchWindow().getActivePage();
            // The table view is notified only if it is open in the active page.
            ObjectTableView view = (ObjectTableView)page.findView("com.ibm.etools.iseries.rse.ui.ObjectTableView"); //$NON-NLS-1$
            if (view != null)
            {                
                view.setColumnOrderChanged();
            }
		}
		return ok;
	}
	
    /**
     * Called when user clicks "Restore Default" button
     */
    protected void performDefaults()
    {
        super.performDefaults();
        mbrCustomizedColumnOrder = ObjectTableView.getOrderedColumnHeaders(DEFAULT_CUSTOM_COLUMN_ORDER_MBR);
        objCustomizedColumnOrder = ObjectTableView.getOrderedColumnHeaders(DEFAULT_CUSTOM_COLUMN_ORDER_OBJ);
        if (viewType.equals(VIEW_TYPES[0]))
        {
            columnOrderList.setItems(mbrCustomizedColumnOrder);
        }
        else if (viewType.equals(VIEW_TYPES[1]))
        {
            columnOrderList.setItems(objCustomizedColumnOrder);
        }        
        savePreferenceStore();
    }
    
	/**
	 * The plugin's store, shared by the page and every static getter below.
	 */
	private static IPreferenceStore getOurPreferenceStore() {
		return IBMiRSEPlugin.getDefault().getPreferenceStore();
	}

	/**
	 * saveColumnOrderList runs first so unsaved edits in the visible list reach their array; the
	 * other format's array was updated when the user last switched away from it. Each array
	 * becomes a preference string, and the plugin preferences are then saved.
	 */
	private void savePreferenceStore()
	{
		IPreferenceStore store = getOurPreferenceStore();
		saveColumnOrderList();
	    String numArray = ObjectTableView.convertOrderedHeadersToPreference(mbrCustomizedColumnOrder);
        store.setValue("com.ibm.etools.iseries.rse.ui.preferences.tableview.mbradd", numArray); //$NON-NLS-1$
	    numArray = ObjectTableView.convertOrderedHeadersToPreference(objCustomizedColumnOrder);
        store.setValue("com.ibm.etools.iseries.rse.ui.preferences.tableview.objadd", numArray); //$NON-NLS-1$
        IBMiRSEPlugin.getDefault().savePluginPreferences();        		
	}	
	
	
	/**
	 * Initialize default preferences.
	 */
	public static void initDefaults()
	{
		IPreferenceStore store = getOurPreferenceStore();
        store.setDefault("com.ibm.etools.iseries.rse.ui.preferences.tableview.mbradd" , ObjectTableView.convertOrderedHeadersToPreference(ObjectTableView.getOrderedColumnHeaders(DEFAULT_CUSTOM_COLUMN_ORDER_MBR))); //$NON-NLS-1$
        store.setDefault("com.ibm.etools.iseries.rse.ui.preferences.tableview.objadd" , ObjectTableView.convertOrderedHeadersToPreference(ObjectTableView.getOrderedColumnHeaders(DEFAULT_CUSTOM_COLUMN_ORDER_OBJ))); //$NON-NLS-1$
        store.setDefault("com.ibm.etools.iseries.rse.ui.preferences.tableview.restore", //$NON-NLS-1$
        true);
        store.setDefault("com.ibm.etools.iseries.rse.ui.preferences.tableview.usecmdline", //$NON-NLS-1$
        true);        
		store.setDefault("com.ibm.etools.iseries.rse.ui.preferences.tableview.order", VIEW_TYPES[0]); //$NON-NLS-1$
	}     
	
	/**
	 * Preference value for view customized member columns order
	 */
	public static String getMemberCustomizedlOrderPreference()
	{
		IPreferenceStore store = getOurPreferenceStore();
	    return store.getString("com.ibm.etools.iseries.rse.ui.preferences.tableview.mbradd"); //$NON-NLS-1$
	}
	
	/**
	 * Preference value for view customized object columns order
	 */
	public static String getObjectCustomizedOrderPreference()
	{
		IPreferenceStore store = getOurPreferenceStore();
	    return store.getString("com.ibm.etools.iseries.rse.ui.preferences.tableview.objadd"); //$NON-NLS-1$
	}
	
	/**
	 * Preference value for current order state
	 */
	public static String getOrderStatePreference()
	{
		IPreferenceStore store = getOurPreferenceStore();
	    return store.getString("com.ibm.etools.iseries.rse.ui.preferences.tableview.order"); //$NON-NLS-1$
	}
	
	/**
	 * Preference value for restore state on start preference 
	 */
	public static boolean getRestoreStatePreference()
	{
		IPreferenceStore store = getOurPreferenceStore();
		return store.getBoolean("com.ibm.etools.iseries.rse.ui.preferences.tableview.restore"); //$NON-NLS-1$
	}
	
	/** Flips the stored preference whether the table view uses its quick filter panel. */
	public static void toggleUseQuickFilterPreference()
	{
		IPreferenceStore store = getOurPreferenceStore();
		String key = "com.ibm.etools.iseries.rse.ui.preferences.tableview.usequickfilter"; //$NON-NLS-1$
		store.setValue(key, !store.getBoolean(key));
	}

	/**
	 * Defaults to true through initDefaults; backed by the command line checkbox on this page.
	 */
	public static boolean getUseCmdLinePreference()
	{
		IPreferenceStore store = getOurPreferenceStore();
		return store.getBoolean("com.ibm.etools.iseries.rse.ui.preferences.tableview.usecmdline"); //$NON-NLS-1$
	}
    
    /**
     * Copies the visible list into a new array and stores it as the order for viewType, so it must
     * run while viewType still names the format on screen.
     */
    private void saveColumnOrderList()
    {
        int count = columnOrderList.getItemCount();
        String[] orderArray = new String[count];
        for (int idx = 0; idx < count; idx++)
            orderArray[idx] = columnOrderList.getItem(idx);
        if (viewType.equals(VIEW_TYPES[0]))
        {
            mbrCustomizedColumnOrder = orderArray;            
        }
        else if (viewType.equals(VIEW_TYPES[1]))
        {
            objCustomizedColumnOrder = orderArray;           
        }                         
    }   
}
