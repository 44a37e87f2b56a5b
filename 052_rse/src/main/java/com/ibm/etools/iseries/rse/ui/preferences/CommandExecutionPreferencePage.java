/*
 * Builds a workbench preference page for how compiles, batch jobs and program calls are run.
 * Checkbox, combo and text field editors store their values in the QSYS subsystem plugin's
 * preference store, and the static getters at the end read those same keys for other code. The
 * compile-only member type order is kept in a plain SWT list, not a field editor. That list is
 * reordered by push buttons or by context menu actions, which all go through canMoveUp/canMoveDown
 * and doMoveUp/doMoveDown. Its order is saved through IBMiCompileUtilities only when OK succeeds,
 * and it is reset to the default order by Restore Defaults.
 */
package com.ibm.etools.iseries.rse.ui.preferences;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.compile.IBMiCompileUtilities;
import com.ibm.etools.iseries.rse.ui.propertypages.LibQualifiedComboBoxFieldEditor;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiJobD;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiSBMJOBParms;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.ui.MassagerFoldCaseOutsideQuotes;
import org.eclipse.rse.ui.MassagerFoldCaseUnlessQuoted;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.actions.ISystemAction;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.propertypages.SystemBooleanFieldEditor;
import org.eclipse.rse.ui.propertypages.SystemComboBoxFieldEditor;
import org.eclipse.rse.ui.propertypages.SystemStringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for command execution options
 */
public class CommandExecutionPreferencePage
                extends FieldEditorPreferencePage
                implements IWorkbenchPreferencePage, IIBMiConstants
{
	public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$


	// Static...
	private static final String[] JOBD_NAMES = {"*USRPRF", "QBATCH"}; //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Drop-down choices offered for the compile target library combo.
	 */
	private static final String[] OBJLIB_NAMES = {"*SRCLIB", "*CURLIB"}; //$NON-NLS-1$ //$NON-NLS-2$
	// Instance variables...
	private Label[] labels;
	/**
	 * Compile type order shown to the user; since it is not a field editor, performOk saves its
	 * items and performDefaults resets them by hand.
	 */
	private List mbrList;
	private Button upBtn;
	private Button downBtn;
	/**
	 * Its menu is emptied and refilled by MbrListMenuListener each time it is shown.
	 */
	private MenuManager menuMgr;
	/**
	 * Created lazily on the first context menu and reused after that; only its shell and selection
	 * are refreshed.
	 */
	private MbrTypesMoveUpAction moveUpAction;
	private MbrTypesMoveDownAction moveDownAction;
	// Actions...
	private class MbrTypesMoveUpAction extends SystemBaseAction {
		public MbrTypesMoveUpAction()
		{
			super(IBMiUIResources.RESID_PREF_CMDEXE_COMPILEONLY_TYPES_MOVEUP_ROOT_LABEL,
			      IBMiUIResources.RESID_PREF_CMDEXE_COMPILEONLY_TYPES_MOVEUP_ROOT_TOOLTIP,
			      QSYSSubSystemPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.upIcon"), null); //$NON-NLS-1$
		}

		/**
		 * Ignores the passed selection and asks the list directly, so the action is disabled when
		 * the top item or nothing is selected.
		 */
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
	 * Context menu action that moves the selected compile type one position down, the mirror of
	 * MbrTypesMoveUpAction.
	 */
	private class MbrTypesMoveDownAction extends SystemBaseAction {
		public MbrTypesMoveDownAction()
		{
			super(IBMiUIResources.RESID_PREF_CMDEXE_COMPILEONLY_TYPES_MOVEDOWN_ROOT_LABEL,
			      IBMiUIResources.RESID_PREF_CMDEXE_COMPILEONLY_TYPES_MOVEDOWN_ROOT_TOOLTIP,
			      QSYSSubSystemPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.downIcon"), null); //$NON-NLS-1$
		}

		/**
		 * Ignores the passed selection; it is disabled when the last item or nothing is selected.
		 */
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
	 * Constructor
	 */
	public CommandExecutionPreferencePage()
	{
		// GRID layout lets the superclass set the parent's column count from the field editors,
		// which adjustGridLayout then builds on.
		super(FieldEditorPreferencePage.GRID);

		// Same store that getOurPreferenceStore gives the static getters, so saved values are
		// visible to them at once.
		setPreferenceStore(getOurPreferenceStore());
	}

	/**
	 * Get access to our preference store.
	 */
	private static IPreferenceStore getOurPreferenceStore()
	{
		return QSYSSubSystemPlugin.getDefault().getPreferenceStore();
	}


	/**
	 * @see org.eclipse.jface.preference.PreferencePage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) 
	{
		// Help is attached after super.createControl, because getControl has no control before
		// that call.
		super.createControl(parent);
		SystemWidgetHelpers.setHelp(getControl(), "com.ibm.etools.iseries.rse.ui.icep0000"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */	
    protected void createFieldEditors()
    {
    	Composite parent = getFieldEditorParent();
    	SystemStringFieldEditor stringEditor;
    	LibQualifiedComboBoxFieldEditor libEditor;
        SystemComboBoxFieldEditor comboEditor;
        SystemBooleanFieldEditor boolEditor;

        // Sized for exactly the three filler lines stored below; the filler inside the button
        // column is not stored and keeps its own span.
        labels = new Label[3]; int sepLineIdx = 0;

    	// Validator of choice for iSeries objet library nams
    	ValidatorIBMiLibrary libValidator = new ValidatorIBMiLibrary(false, false);
    	// One library validator instance is shared by the compile target combo and the job
    	// description library part.
    	libValidator.setAllSpecialNamesAllowed(false);
    	// Folds the typed library name's case unless it is quoted; it is used only for the compile
    	// target.
    	MassagerFoldCaseUnlessQuoted iSeriesNameMassager = new MassagerFoldCaseUnlessQuoted();
    	//-------------------
    	// Compile section
    	//-------------------
    	Group group = SystemWidgetHelpers.createGroupComposite(parent,2,IBMiUIResources.RESID_PREF_CMDEXE_COMPILE_SEPARATOR_LABEL);
		((GridData)group.getLayoutData()).horizontalSpan = 2;
    	// column 1 row 1
        comboEditor = new SystemComboBoxFieldEditor("com.ibm.etools.iseries.subsystems.qsys.compile.target", IBMiUIResources.RESID_PREF_CMDEXE_COMPILE_TARGET_ROOT_LABEL, OBJLIB_NAMES, false, group); //$NON-NLS-1$
        comboEditor.setToolTipText(IBMiUIResources.RESID_PREF_CMDEXE_COMPILE_TARGET_ROOT_TOOLTIP);
          comboEditor.setValidator(libValidator);
          comboEditor.setMassager(iSeriesNameMassager);
        addField(comboEditor);
        // column 1 row 2
		boolEditor = new SystemBooleanFieldEditor("com.ibm.etools.iseries.subsystems.qsys.compile.replace", IBMiUIResources.RESID_PREF_CMDEXE_COMPILE_REPLACE_ROOT_LABEL, group); //$NON-NLS-1$
		boolEditor.setToolTipText(IBMiUIResources.RESID_PREF_CMDEXE_COMPILE_REPLACE_ROOT_TOOLTIP);
		addField(boolEditor);
        // column 1 row 3
		boolEditor = new SystemBooleanFieldEditor("com.ibm.etools.iseries.subsystems.qsys.compile.batch", IBMiUIResources.RESID_PREF_CMDEXE_COMPILE_INBATCH_ROOT_LABEL, group); //$NON-NLS-1$
		addField(boolEditor);
		boolEditor.setToolTipText(IBMiUIResources.RESID_PREF_CMDEXE_COMPILE_INBATCH_ROOT_TOOLTIP);
		((GridLayout)group.getLayout()).marginHeight = 5;
		((GridLayout)group.getLayout()).marginWidth = 5;
		((GridLayout)group.getLayout()).numColumns = 2;
		((GridData)group.getLayoutData()).horizontalSpan = 2;

		// separator line
		labels[sepLineIdx++] = addFillerLine(parent, 1);
	
    	// -------------------
    	// Batch job section
    	// -------------------
    	group = SystemWidgetHelpers.createGroupComposite(parent,2,IBMiUIResources.RESID_PREF_CMDEXE_SBMJOB_SEPARATOR_LABEL);
		((GridData)group.getLayoutData()).horizontalSpan = 2;
    	// column 1 row 1
        libEditor = new LibQualifiedComboBoxFieldEditor("com.ibm.etools.iseries.subsystems.qsys.jobd", IBMiUIResources.RESID_PREF_CMDEXE_JOBD_LIB_ROOT_LABEL, JOBD_NAMES, false, group); //$NON-NLS-1$
          libEditor.setLibValidator(libValidator);
          libEditor.setObjValidator(new ValidatorIBMiJobD(false, false));
          // Lets "*USRPRF" stand alone without a library, since it names no job description
          // object.
          libEditor.setUnqualifiedObjectNames(new String [] { "*USRPRF" }); //$NON-NLS-1$
        addField(libEditor);
        // column 1 row 2
        stringEditor =  new SystemStringFieldEditor("com.ibm.etools.iseries.subsystems.qsys.sbmjob.parms", IBMiUIResources.RESID_PREF_CMDEXE_SBMJOB_PARMS_ROOT_LABEL, IBMiUIResources.RESID_PREF_CMDEXE_SBMJOB_PARMS_ROOT_TOOLTIP, group); //$NON-NLS-1$
        // SBMJOB parameters are validated as a parameter string, and case is folded only outside
        // quoted text.
        stringEditor.setValidator(new ValidatorIBMiSBMJOBParms());
        stringEditor.setMassager(new MassagerFoldCaseOutsideQuotes());
        addField(stringEditor);
        // column 1 row 3
		SystemBooleanFieldEditor addBatchCompilesToJobMonitor = new SystemBooleanFieldEditor("com.ibm.etools.iseries.subsystems.qsys.batchcompile.jobmonitor", IBMiUIResources.RESID_PREF_CMDEXE_JOBMONITOR_BATCH_COMPILE_ROOT_LABEL, group); //$NON-NLS-1$
		addBatchCompilesToJobMonitor.setToolTipText(IBMiUIResources.RESID_PREF_CMDEXE_JOBMONITOR_BATCH_COMPILE_ROOT_TOOLTIP);
		addField(addBatchCompilesToJobMonitor);
        // column 1 row 4
		SystemBooleanFieldEditor addBatchProgramsToJobMonitor = new SystemBooleanFieldEditor("com.ibm.etools.iseries.subsystems.qsys.batchpgm.jobmonitor", IBMiUIResources.RESID_PREF_CMDEXE_JOBMONITOR_BATCH_RUN_ROOT_LABEL, group); //$NON-NLS-1$
		addBatchProgramsToJobMonitor.setToolTipText(IBMiUIResources.RESID_PREF_CMDEXE_JOBMONITOR_BATCH_RUN_ROOT_TOOLTIP);
		addField(addBatchProgramsToJobMonitor);
		((GridLayout)group.getLayout()).marginHeight = 5;
		((GridLayout)group.getLayout()).marginWidth = 5;
		((GridLayout)group.getLayout()).numColumns = 2;
      	labels[sepLineIdx++] = addFillerLine(parent, 1);

      	// -----------------------
     	// Compile only section
      	// -----------------------
    	group = SystemWidgetHelpers.createGroupComposite(parent,2,IBMiUIResources.RESID_PREF_CMDEXE_COMPILEONLY_SEPARATOR_LABEL);
		((GridData)group.getLayoutData()).horizontalSpan = 2;
		// column 1 row 1
    	MbrListandButtonListener listener = new MbrListandButtonListener();
		mbrList = SystemWidgetHelpers.createListBox(group,listener,false,IBMiUIResources.RESID_PREF_CMDEXE_COMPILEONLY_TYPES_ROOT_LABEL, IBMiUIResources.RESID_PREF_CMDEXE_COMPILEONLY_TYPES_ROOT_TOOLTIP);
		GridData data = (GridData)mbrList.getLayoutData();
		// Fixed height hint so that the list shows a few rows instead of growing to hold every
		// type.
		data.heightHint = 75;
		mbrList.setLayoutData(data);

		// Starts from the saved order supplied by IBMiCompileUtilities; performOk writes the
		// edited order back there.
		final String[] types = IBMiCompileUtilities.getDefault().getAllCompileTypesInOrder();
		mbrList.setItems(types);
		SystemWidgetHelpers.setHelp(mbrList, "com.ibm.etools.iseries.rse.ui.mbrorder0001"); //$NON-NLS-1$
		// create the context menu
		menuMgr = new MenuManager("#MemberTypesListMenu"); //$NON-NLS-1$
		// Menu is cleared before each show so fillContextMenu can rebuild it for the current
		// selection.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new MbrListMenuListener());
		Menu menu = menuMgr.createContextMenu(mbrList);
		mbrList.setMenu(menu);

		// right side.....buttons
		Composite btnComp = SystemWidgetHelpers.createComposite(group, 1);
		GridLayout btnCompLayout = (GridLayout) btnComp.getLayout();
		btnCompLayout.verticalSpacing = 20;
		btnComp.setLayout(btnCompLayout);
		// Empty filler row pushes the buttons down beside the list.
		addFillerLine(btnComp, 1);
		upBtn = SystemWidgetHelpers.createPushButton(btnComp,listener,IBMiUIResources.RESID_PREF_CMDEXE_COMPILEONLY_TYPES_MOVEUP_ROOT_LABEL, IBMiUIResources.RESID_PREF_CMDEXE_COMPILEONLY_TYPES_MOVEUP_ROOT_TOOLTIP);
		downBtn = SystemWidgetHelpers.createPushButton(btnComp,listener,IBMiUIResources.RESID_PREF_CMDEXE_COMPILEONLY_TYPES_MOVEDOWN_ROOT_LABEL, IBMiUIResources.RESID_PREF_CMDEXE_COMPILEONLY_TYPES_MOVEDOWN_ROOT_TOOLTIP);
	  
		// setup initial state of buttons
	  	processMbrListSelected();
		// separator line
		labels[sepLineIdx++] = addFillerLine(parent, 1);
	
	    // -------------------
	    // Program call section
	    // -------------------
	    group = SystemWidgetHelpers.createGroupComposite(parent,1,IBMiUIResources.RESID_PREF_CMDEXE_RUN_SEPARATOR_LABEL);
		// Only this section's group is created with one column.
		SystemBooleanFieldEditor runInBatchEditor = new SystemBooleanFieldEditor("com.ibm.etools.iseries.subsystems.qsys.run.batch", IBMiUIResources.RESID_PREF_CMDEXE_RUN_INBATCH_ROOT_LABEL, group); //$NON-NLS-1$
		runInBatchEditor.setToolTipText(IBMiUIResources.RESID_PREF_CMDEXE_RUN_INBATCH_ROOT_TOOLTIP);
		((GridLayout)group.getLayout()).marginHeight = 5;
		((GridLayout)group.getLayout()).marginWidth = 5;
	    addField(runInBatchEditor);

	    // Process the '&' mnemonics of all labels and checkboxes on this page
    	new Mnemonics().setOnPreferencePage(true).setMnemonics(parent);
    }
   
	protected Label addSeparatorLine(Composite parent, int nbrColumns) {
		Label separator = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData data = new GridData();
		data.horizontalSpan = nbrColumns;
		data.horizontalAlignment = GridData.FILL;
		separator.setLayoutData(data);
		return separator;
	}
	
	/**
	 * Empty label used as vertical spacing; the span given here is overwritten by adjustGridLayout
	 * for the three stored fillers.
	 */
	protected Label addFillerLine(Composite parent, int nbrColumns) {
		Label filler = new Label(parent, SWT.LEFT);
		GridData data = new GridData();
		data.horizontalSpan = nbrColumns;
		data.horizontalAlignment = GridData.FILL;
		filler.setLayoutData(data);
		return filler;
	}
	
	// set the enabled state of the move up/down push buttons on the member types page
	protected void processMbrListSelected() {
		// Called after every selection change and every move, so button states always follow the
		// current index.
		upBtn.setEnabled(canMoveUp());
		downBtn.setEnabled(canMoveDown());
	}
	
	/**
	 * False for no selection (index -1) or the first item (index 0); for example, with index 2 in
	 * a list of 5 it returns true.
	 */
	protected boolean canMoveUp() {
		int idx = mbrList.getSelectionIndex();
		if ((idx == -1) || (idx == 0))
			return false;
		return true;
	}
	
	// flip the selected item in the member types list up one position
	protected void doMoveUp() {	
		// Repeats the bounds check, so the method is a no-op when called from the context menu
		// action in a state that cannot move.
		int idx = mbrList.getSelectionIndex();
		if ((idx == -1) || (idx == 0))
			return;
		String[] selection = mbrList.getSelection();
		if ((selection == null) || (selection.length == 0))
			return ;
		
		// remove and add the item
		mbrList.remove(idx);
		mbrList.add(selection[0], idx-1);
		// The moved item is selected again explicitly, because it was removed and reinserted; the
		// button update then reads its new index.
		mbrList.select(idx-1);
		mbrList.setSelection(idx-1);
		
		// redraw the list and process buttons state
		mbrList.showSelection();
		processMbrListSelected();
	}
	
	/**
	 * False for no selection or the last item; an empty list gives size 0 and index -1, so it
	 * returns false.
	 */
	protected boolean canMoveDown() {
		int idx = mbrList.getSelectionIndex();
		int size = mbrList.getItemCount();
		if ((idx == -1) || (idx == size-1))
			return false;
		return true;
	}
	
	// flip the selected item in the member types list down one position
	protected void doMoveDown() {
		int idx = mbrList.getSelectionIndex();
		int size = mbrList.getItemCount();
		if ((idx == -1) || (idx == size-1))
			return;
		String[] selection = mbrList.getSelection();
		if ((selection == null) || (selection.length == 0))
			return ;
		
		// remove and add the item
		mbrList.remove(idx);
		// For example, with [A, B, C] and B at index 1: removing gives [A, C] and inserting at 2
		// gives [A, C, B], then index 2 is selected.
		mbrList.add(selection[0], idx+1);
		mbrList.select(idx+1);
		mbrList.setSelection(idx+1);

		// redraw the list and process buttons state
		mbrList.showSelection();
		processMbrListSelected();
	}
	
	/**
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#adjustGridLayout()
	 */
	protected void adjustGridLayout() 
	{
		// The superclass first sets numColumns from the field editors; the stored filler labels
		// then span that full width. This needs createFieldEditors to have filled labels first.
		super.adjustGridLayout();
		
		Composite parent = getFieldEditorParent();
		GridLayout layout = (GridLayout) parent.getLayout();
		int numColumns = layout.numColumns;
		for (int idx=0; idx<labels.length; idx++) {
			GridData gd = (GridData) labels[idx].getLayoutData();
			gd.horizontalSpan = numColumns;
		}
	}
	
	/**
	 * Nothing to set up; the store is bound in the constructor.
	 */
	public void init(IWorkbench workbench) 
	{		
	}
	
	/**
	 * Save field values in our preference store (automatically loaded into the actual preferenceStore by superclass code)
	 * This now also saves the ordering of the mbr types.
	 */
	public boolean performOk() 
	{
		// Recomputes validity from all field editors, so an invalid field blocks the save below.
		checkState();
	    boolean ok = isValid();
	    if (ok) {
	    
	      // Tell superclass to do its thing
	      super.performOk();
	  
	      // Save the specific fields
	      savePreferenceStore();      
	  
		 // save the ordering of the member types
		 IBMiCompileUtilities.getDefault().saveTypesInOrder(mbrList.getItems());
		}
	    
	  // Returning false leaves the preference dialog open.
	  return ok;
	}
	
	/**
	 * Restore recommended default values.  
	 * This also puts the compile types in the list box back into default order
	 */
	protected void performDefaults()
	{
		// Resets the field editors to their defaults; the stored values change only when OK is
		// pressed.
		super.performDefaults();

		// Set list box values to default values
        savePreferenceStore();
		// Reorders the current items in place; the new order is persisted only by a later
		// performOk.
		mbrList.setItems(IBMiCompileUtilities.getDefault().putCompileTypesInDefaultOrder(mbrList.getItems()));
	}
	
	/**
	 * Save our preference store
	 */
	private void savePreferenceStore()
	{
		QSYSSubSystemPlugin.getDefault().savePluginPreferences();
	}
	

	// ---------------------
	// STATIC QUERY methods
	// ---------------------
    /**
     * Get object library preference
     */
    public static String getObjectLibraryPreference()
    {
      // Reads the stored value, or the store's default when none is set; unsaved edits on an open
      // page are not seen.
      IPreferenceStore store = getOurPreferenceStore();
      return store.getString("com.ibm.etools.iseries.subsystems.qsys.compile.target"); //$NON-NLS-1$
    }
	
    
    /**
     * Get whether to replace object preference on create, if exists.
     */
    public static boolean getReplaceObjectPreference()
    {
      IPreferenceStore store = getOurPreferenceStore();       
      return store.getBoolean("com.ibm.etools.iseries.subsystems.qsys.compile.replace"); //$NON-NLS-1$
    }
    
    /**
     * Get whether to compile source in a batch job.
     */
    public static boolean getCompileInBatchPreference()
    {
      IPreferenceStore store = getOurPreferenceStore();       
      return store.getBoolean("com.ibm.etools.iseries.subsystems.qsys.compile.batch"); //$NON-NLS-1$
    }
    
    /**
     * Get whether to run commands in a batch job.
     */
    public static boolean getRunInBatchPreference()
    {
      IPreferenceStore store = getOurPreferenceStore();       
      return store.getBoolean("com.ibm.etools.iseries.subsystems.qsys.run.batch"); //$NON-NLS-1$
    }
    

    /**
     * Get jobd preference in standard "lib/obj" qualified format
     */
    public static String getJobDescriptionPreference()
    {
      IPreferenceStore store = getOurPreferenceStore();       
      return store.getString("com.ibm.etools.iseries.subsystems.qsys.jobd"); //$NON-NLS-1$
    }

    /**
     * Get SBMJOB parms preference in standard "command" format
     */
    public static String getSBMJOBParmsPreference()
    {
      IPreferenceStore store = getOurPreferenceStore();       
      return store.getString("com.ibm.etools.iseries.subsystems.qsys.sbmjob.parms"); //$NON-NLS-1$
    }
 

	   // ---------------------------------------
	    // DISPLAY FIELDS
	    // ---------------------------------------
		private class MbrListandButtonListener implements Listener
		{
			/**
			 * Only selection events are handled: a list selection refreshes the buttons and a
			 * button press moves the item.
			 */
			public void handleEvent(Event event)
			{
				if (event.type == SWT.Selection)
				{
					if (event.widget == mbrList)
						processMbrListSelected();
					else if (event.widget == upBtn) {
						// Rechecks before moving, although the button should already be disabled
						// when a move is impossible.
						if (canMoveUp()) doMoveUp();
					} else if (event.widget == downBtn) {
						if (canMoveDown()) doMoveDown();
					}
				}
			}
		}


	    // ---------------------------------------
	    // Member types LIST MENU ACTIONS
	    // ---------------------------------------
		private class MbrListMenuListener implements IMenuListener {
			public void menuAboutToShow(IMenuManager menu) {
				fillContextMenu(menu);
			}
			/**
			 * Only the first selected item is wrapped; with no selection the menu stays empty,
			 * because it was cleared before showing.
			 */
			public void fillContextMenu(IMenuManager menu) {
				String[] selections = mbrList.getSelection();
				StructuredSelection selection = null;
				if ((selections != null) && (selections.length != 0))
					selection = new StructuredSelection(selections[0]);
				
				ISystemAction action = null;
				if (selection != null) {
					action = getMoveUpAction(selection);
					menu.add((IAction) action);
					action = getMoveDownAction(selection);
					menu.add((IAction) action);
				}
			}
			/**
			 * Refreshes the shell and selection on the shared action each time the menu is built.
			 */
			private MbrTypesMoveUpAction getMoveUpAction(ISelection selection)
			{
				if (moveUpAction == null)
				{
					moveUpAction = new MbrTypesMoveUpAction();
				}

				moveUpAction.setShell(getShell());
				moveUpAction.setSelection(selection);

				return moveUpAction;
			}
			private MbrTypesMoveDownAction getMoveDownAction(ISelection selection)
			{
				if (moveDownAction == null)
				{
					moveDownAction = new MbrTypesMoveDownAction();
				}

				moveDownAction.setShell(getShell());
				moveDownAction.setSelection(selection);

				return moveDownAction;
			}
		}
}
