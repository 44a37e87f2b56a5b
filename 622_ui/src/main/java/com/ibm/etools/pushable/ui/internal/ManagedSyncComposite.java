/*
 * Builds an SWT panel where the user turns managed sync on or off, chooses a host system and a
 * high-level qualifier, and edits a table that maps file extensions to MVS targets. State goes in
 * and out as Properties under four keys, and the table is stored as text lines of the form
 * "ext|mvs|target". createControl builds the checkbox, the two combos and the table in turn and
 * then applies the initial enable state. Each later change flows through setSubEnabled or the
 * button and combo listeners, which end in updateErrorState so the owner's errorListener always
 * receives the current error text. hostSelectable decides whether the combos can be changed at
 * all.
 */
package com.ibm.etools.pushable.ui.internal;

import com.ibm.etools.pushable.ui.Activator;
import com.ibm.ftt.projects.view.ProjectViewResources;
import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.zosphysical.ZOSSystemImage;

import java.util.Properties;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * This is a common widget component to provide an interface for the user to set
 * Managed Sync properties, determine if managed sync is enabled or disabled,
 * set the target MVS system and HLQ as well as the mappings table.
 *
 */

public class ManagedSyncComposite extends Composite {

    /**
     * Used as the width hint for both the system and the directory combo.
     */
    protected static final int SIZING_TEXT_FIELD_WIDTH = 250;

 
	protected Button enableManagedSync;
	protected Composite parent;
	protected Group managedTableGroup;
	protected Table mappingsTable;
	protected Button add;
	protected Button remove;
	protected Button edit;
	protected Combo systemCombo;
	protected Combo directoryCombo;
    protected Listener errorListener;
    /**
     * When false, setSubEnabled and setupSystemCombo keep both combos disabled even with sync
     * enabled, so the host and directory stay fixed.
     */
    protected boolean hostSelectable = true;
	
	
	
	/**
	 * Returns a new Properties object that holds only the four managed-sync keys copied from
	 * props; any other key is dropped, and a key missing from props is also missing from the
	 * result.
	 */
	public static Properties trimProps(Properties props) {
	        Properties retProps = new Properties();
	        trimPropsHelper(retProps,props,"com.ibm.etools.pushable.HLQ");
	        trimPropsHelper(retProps,props,"com.ibm.etools.pushable.hostName");
	        trimPropsHelper(retProps,props,"com.ibm.etools.pushable.enableManagedSync");
	        trimPropsHelper(retProps,props,"com.ibm.etools.pushable.mappingsTable");
	        return retProps;
	}
	
	
	protected static void trimPropsHelper(Properties target, Properties source, String key) {
		String val = source.getProperty(key);
		// Properties cannot hold null values, so missing keys are skipped
		if (val != null) {
			target.setProperty(key, val);
		}
	}

	public void setProperties(Properties props) {
	        // The enable key is expected to be present; any value other than "true", in any letter
	        // case, clears the checkbox.
	        String enabled = props.getProperty("com.ibm.etools.pushable.enableManagedSync");
	        if (enabled.equalsIgnoreCase("TRUE")) {
	            enableManagedSync.setSelection(true);
	        } else {
	            enableManagedSync.setSelection(false);
	        }
	        
	        // Set host system
	        
	        String host = props.getProperty("com.ibm.etools.pushable.hostName");
	        String hlq = props.getProperty("com.ibm.etools.pushable.HLQ");
	        // Both combos are cleared and refilled here, and the stored host and HLQ are
	        // preselected.
	        setupSystemCombo(host, hlq);
	        
	        // mappingsTable is only non-null once createMappingTable has run, so the rows are only
	        // loaded after that.
	        if (mappingsTable != null) {
	        	String mappings = props.getProperty("com.ibm.etools.pushable.mappingsTable");
	        	setupTable(mappings);
	        }
			// An SWT setSelection call sends no Selection event, so enableListener does not run
			// here and the enable cascade has to be applied directly.
			setSubEnabled(enableManagedSync.getSelection());
	}
	
	public void setErrorListener(Listener eListener) {
		this.errorListener = eListener;
	}

	
	/**
	 * setup Extension - MVS Target mappings table
	 * 
	 * 
	 */
	protected void setupTable(String mappings) {
    	// The table is cleared first, so a second call replaces the rows rather than adding to
    	// them.
    	mappingsTable.removeAll();
    	if (mappings != null) {
        	String[] lines = mappings.split("\\n");
        	for (String line : lines) {
        		// only well-formed "extension|mvs|target" lines are shown
        		String[] tokens = line.split("\\|",-1);     		
        		// Split with limit -1 keeps trailing empty fields: "cbl|MVS|A.B" becomes the row
        		// {cbl, A.B}, "cbl|mvs|" becomes a row with an empty target, and "cbl|mvs" or
        		// "cbl|uss|A" is skipped.
        		if (tokens.length >= 3 &&
        			tokens[1].equalsIgnoreCase("mvs")) {
        			TableItem ti = new TableItem(mappingsTable, SWT.NONE);
        			ti.setText(new String [] {tokens[0], tokens[2]});  
        		}
        	}
    	}
	}
	
	/**
	 * Does the reverse of setupTable: two rows {cbl, A.B} and {cpy, C.D} give
	 * "cbl|mvs|A.B\ncpy|mvs|C.D\n", and an empty table gives "". The trailing newline does no harm
	 * because String.split drops trailing empty strings.
	 */
	public String mappingsTableAsString() {
		TableItem [] tableItems = mappingsTable.getItems();
		String mappings = "";
		for (TableItem ti : tableItems) {
			mappings += ti.getText(0) + "|mvs|" + ti.getText(1) + "\n";
		}
		return mappings;
	}
	
	
	/**
	 * The enable key is always written as "true" or "false" and the mappings key is always
	 * written, even when empty. Host and HLQ are left out when their combo text is empty.
	 */
	public Properties getProperties() {
			Properties props = new Properties();
			if (this.enableManagedSync.getSelection()) {
				props.setProperty("com.ibm.etools.pushable.enableManagedSync", "true");
			}
			else {
				props.setProperty("com.ibm.etools.pushable.enableManagedSync", "false");
			}
			if (this.systemCombo.getText().length() > 0) {
				props.setProperty("com.ibm.etools.pushable.hostName", this.systemCombo.getText());
			}
			if (this.directoryCombo.getText().length() > 0) {
				props.setProperty("com.ibm.etools.pushable.HLQ", this.directoryCombo.getText());
			}
			props.setProperty("com.ibm.etools.pushable.mappingsTable", mappingsTableAsString());

			return props;	

	}

	/**
	 * Modal dialog that, on OK, adds a row to or changes a row in the outer mappingsTable itself;
	 * the caller only opens it.
	 */
	protected class MappingDialog extends Dialog {

		protected Text extension;
		protected String ext = null;
		protected Text mvsTarget;
		protected String mvsT = null;
		/**
		 * True when the dialog was built from an existing row; in that case the extension is
		 * prefilled and made read-only.
		 */
		protected boolean edit = false;

		public MappingDialog(Shell parentShell ) {
			super(parentShell);
			this.edit = false;

		}
		
		/**
		 * Copies the row's extension and target so createDialogArea can prefill both fields.
		 */
		public MappingDialog(Shell parentShell, TableItem ti) {
			super(parentShell);
			this.ext = ti.getText(0);
			this.mvsT = ti.getText(1);
			this.edit = true;

		}

		protected Control createDialogArea(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			getShell().setText(PushableUINLS.MAP_EXTENSION);
			
			composite.setLayoutData(new GridData(SWT.FILL));
			composite.setLayout(new GridLayout(2, false));

			Label label = new Label(composite, SWT.NONE);
			label.setText(PushableUINLS.EXTENSION);
			
			label.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false,
					false));

			extension = new Text(composite, SWT.NONE);

			// Making the extension read-only in edit mode keeps it equal to the row's key, so
			// okPressed finds that same row again.
			if (edit) {
				extension.setText(ext);
				extension.setEditable(false);
			}
			else {
			extension.addVerifyListener(new VerifyListener() {
				public void verifyText(VerifyEvent event) {
					char ch = event.character;
					// Accepts Java identifier characters except '.', plus backspace and delete;
					// for example "cbl" or "c_2" can be typed, but not ".cbl".
					event.doit = (Character.isJavaIdentifierPart(ch) && ch != '.') ||
					ch == '\b' || ch == 0x7F;
				}
			});
			}
			
			label = new Label(composite, SWT.NONE);
			label.setText(PushableUINLS.MVS_MAPPING);
			label.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false,
					false));

			mvsTarget = new Text(composite, SWT.NONE);
			if (edit) {
				mvsTarget.setText(mvsT);
			}
			// The target accepts letters, digits, '.', '<', '>', '#' and '$', so a placeholder
			// such as "<HLQ>.COBOL" can be typed; backspace and delete are allowed too.
			mvsTarget.addVerifyListener(new VerifyListener() {
				public void verifyText(VerifyEvent event) {
					char ch = event.character;
					event.doit = (Character.isLetterOrDigit(ch) ||
					   ch == '.' || ch == '<' || ch == '>'||ch == '#' ||ch == '$') ||
						ch == '\b' || ch == 0x7F;
					
				}

			});
			
			return composite;
		}
		
		@Override
		protected void okPressed() {
			ext = extension.getText();
			// The target is stored in upper case, while the extension is kept as typed.
			mvsT= mvsTarget.getText().toUpperCase();
			
			// check to see if this extension is already in the mappings table
			for (TableItem ti : mappingsTable.getItems()) {
				// Extensions match case-insensitively, so "CBL" finds an existing "cbl" row. In
				// edit mode the matched row is overwritten at once; in add mode the user is first
				// asked whether to overwrite it.
				if (ti.getText(0).equalsIgnoreCase(ext)) {
					if (edit) {
						ti.setText(new String[]{ext,mvsT});
					} else {
					MessageDialog replaceDialog = new MessageDialog(getShell(), PushableUINLS.WARN_EXT_EXISTS_TITLE, null,
							PushableUINLS.WARN_EXT_EXISTS,
							MessageDialog.WARNING, new String[]{PushableUINLS.OVERWRITE,PushableUINLS.CANCEL},0);
					replaceDialog.open();
					
					if (replaceDialog.getReturnCode() != Window.OK) {
						// Returning before super.okPressed leaves the dialog open, so the user can
						// change the extension or cancel.
						return;
					}
					ti.setText(new String[]{ext,mvsT});
					}
					super.okPressed();
					return;
				}
			}
			// No row had this extension, so a new row is appended.
			TableItem item = new TableItem(mappingsTable, SWT.NONE);
			item.setText(new String[]{ext,mvsT});
			super.okPressed();
		}
	}
	
	/**
	 * Ignores its event argument, which is why createControl can call it directly with null.
	 */
	protected Listener enableListener = new Listener() {
		public void handleEvent(Event event) {
			setSubEnabled(enableManagedSync.getSelection());
		}
	};
	
	protected SelectionListener systemListener = new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent event) {
			// Both the default selection and the normal selection reload the HLQ list for the
			// chosen system and then recompute the error.
			setUpComboWithSelectedSystemHLQs(directoryCombo, (ZOSSystemImage) PBResourceMvsUtils.findSystem(systemCombo.getText()));
			updateErrorState();
		}
	
		public void widgetSelected(SelectionEvent event) {
			setUpComboWithSelectedSystemHLQs(directoryCombo, (ZOSSystemImage) PBResourceMvsUtils.findSystem(systemCombo.getText()));
			updateErrorState();
		}
	};
		
	
	protected Listener addListener = new Listener() {
		public void handleEvent(Event event) {
			MappingDialog md = new MappingDialog(getShell());
			md.open();
			updateErrorState();
		}
	};
	
	protected Listener removeListener = new Listener() { 
		public void handleEvent(Event event) {
			// Removes every selected row in one call; the selection is then empty, so the buttons
			// are refreshed.
			mappingsTable.remove(mappingsTable.getSelectionIndices()); 
			enableEditRemoveButtons();
			updateErrorState();
		}
	};
	
	protected Listener editListener = new Listener() {
		public void handleEvent(Event event) {
			// Matches enableEditRemoveButtons, which enables Edit only when exactly one row is
			// selected.
			if (mappingsTable.getSelectionCount() == 1) {
				MappingDialog md = new MappingDialog(getShell(),mappingsTable.getSelection()[0]); 
				md.open();
				updateErrorState();
			}
		}
	};
	
	
	protected SelectionListener mTableListener = new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent event) {
			enableEditRemoveButtons();
		}

		public void widgetSelected(SelectionEvent event) {
			enableEditRemoveButtons();
		}
	};
	
	
	protected void setSubEnabled(boolean enable) {
		// Each widget is null-checked, so this can run before all the widgets exist. The combos
		// are enabled only if sync is on and hostSelectable is true; the table controls follow the
		// sync state alone.
		if (systemCombo != null) {
		   systemCombo.setEnabled(enable && hostSelectable);
		}
		if (directoryCombo != null) { 
		    directoryCombo.setEnabled(enable && hostSelectable);
		}  
		if (mappingsTable != null) { 
		    managedTableGroup.setEnabled(enable);
		    mappingsTable.setEnabled(enable);
		    add.setEnabled(enable);
		    if (!enable) {
		        remove.setEnabled(false);
		        edit.setEnabled(false);
		    } else {
		    	// When enabled, Remove and Edit still depend on the current selection rather than
		    	// simply turning on.
		    	enableEditRemoveButtons();
		    }
		} 
		updateErrorState();
		
	}
	
	protected void enableEditRemoveButtons() {
		// Remove needs at least one selected row and Edit needs exactly one: with 3 rows selected,
		// Remove is enabled and Edit is not.
		if (mappingsTable.getSelectionCount() > 0) {
			remove.setEnabled(true);
			if (mappingsTable.getSelectionCount() == 1) {
				edit.setEnabled(true);
			} else {
				edit.setEnabled(false);
			}
		} else {
			remove.setEnabled(false);
			edit.setEnabled(false);
		}
	}
	
	private Combo setUpComboWithSelectedSystemHLQs(Combo directoryCombo, ZOSSystemImage system) {
		
		// Clears the HLQ list and refills it from the filter strings of the system's file
		// subsystem, adding each HLQ once. The list stays empty if the system is not connected or
		// has no such subsystem.
		directoryCombo.removeAll();
		String firstHlq = null;
		if(!system.isConnected())
			return directoryCombo;

		ISubSystem ss = PBResourceMvsUtils.getFileSubSystem(system);
		if(ss == null){
			return directoryCombo;
		}
		ISystemFilter[] filters = PBResourceMvsUtils.getFilters(ss);

		String[] filterStrings = null;
		for(int i = 0; i < filters.length; i++){
			filterStrings = filters[i].getFilterStrings();

			for(int j = 0; j < filterStrings.length; j++){
				String hlq = PBResourceMvsUtils.hlq(filterStrings[j]);
				// indexOf returns -1 when the HLQ is not yet listed, so each duplicate is skipped.
				if(directoryCombo.indexOf(hlq) <=  -1){
					directoryCombo.add( hlq );
					if(firstHlq == null) {
					   firstHlq = hlq;
					}
					
				}
			}
		}		

		String selection = firstHlq;
		// firstHlq is set by the first add, so it is only null when nothing was added; the combo
		// is then empty and the fallback is "".
		if(selection == null){
			selection = (directoryCombo.getItemCount() > 0)? directoryCombo.getItem(0): "";
		}

		directoryCombo.setText( selection );
		return directoryCombo;
	}
	
	/**
	 * system/directory combo boxes
	 */
	
	protected void setupSystemCombo(String host, String directory) {
		
		// Lists every system whose host configuration type is not 2, and preselects the one whose
		// name matches host, ignoring case, or else the first listed. After that it loads that
		// system's HLQs, adds and selects the given directory, and enables the combos according to
		// hostSelectable.
		systemCombo.removeAll();
		directoryCombo.removeAll();
		ZOSSystemImage system;
		
		// Get list of systems
        int systemLoc = 0;
		ZOSSystemImage[] systems = PBResourceMvsUtils.getAllMVSSubSystems(); 
		for (int i = 0; i < systems.length; i++){
			system = systems[i];
			if(system.getHostConfigurationType() != 2
					)
			{
				systemCombo.add(systems[i].getName());
                if (host != null && host != "" && systems[i].getName().equalsIgnoreCase(host)) {
                    // Records the position within the combo, not within systems, because
                    // filtered-out systems are not added and the two indexes can differ.
                    systemLoc = systemCombo.getItemCount()-1;
                }
			}
		}

		systemCombo.setVisible(true);
		// Both combos start disabled and are enabled only below, when at least one system is
		// listed.
		systemCombo.setEnabled(false);
		directoryCombo.setEnabled(false);

		if(systemCombo.getItemCount() > 0){
			systemCombo.setEnabled(hostSelectable);
			systemCombo.setText(systemCombo.getItem(systemLoc));
			systemCombo.select(systemLoc);

			system = (ZOSSystemImage) PBResourceMvsUtils.findSystem(systemCombo.getText());
			if( system.isConnected() ){
				directoryCombo = setUpComboWithSelectedSystemHLQs(directoryCombo, system);
			}
			if (directory != null) {
				// In a read-only SWT combo setText only takes effect for text that matches an
				// item, so a stored directory that is not among the HLQs is added to the list
				// first.
				if ( directoryCombo.indexOf(directory) == -1 ){
					directoryCombo.add(directory);
				}
				directoryCombo.setText(directory);
				directoryCombo.select(directoryCombo.indexOf(directory));
			}
			if (directoryCombo.getItemCount() > 0) {
				// The directory combo is enabled only when it has at least one HLQ to choose from.
				directoryCombo.setEnabled(hostSelectable);
			}
		}
		
		systemCombo.addSelectionListener(systemListener);
	}
	
	
	
	protected void createEnableButton(Composite parent, IPreferenceStore prefStore) {
		enableManagedSync = new Button(parent,  SWT.CHECK);
		enableManagedSync.setText(PushableUINLS.ENABLE_MANG_SYNC);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		
		enableManagedSync.setLayoutData(gd);
		// The checkbox starts from the preference store; setProperties can overwrite it later.
		enableManagedSync.setSelection(prefStore.getBoolean("com.ibm.etools.pushable.enableManagedSync"));
	}
	
	protected void createSystemAndDirCombos(Composite parent, String host, String directory) {
		
		Label projectLabel2 = new Label(parent, SWT.NONE);
		projectLabel2.setText( ProjectViewResources.NewPBProjectWizardPage_system );
		projectLabel2.setVisible(true);
		projectLabel2.setEnabled(true);
		
		// Read-only, so the user can only pick from the listed systems.
		systemCombo = new Combo(parent,SWT.READ_ONLY);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = SIZING_TEXT_FIELD_WIDTH;
		systemCombo.setLayoutData(gd);

		Label projectLabel3 = new Label(parent, SWT.NONE);
		projectLabel3.setText( ProjectViewResources.NewPBProjectWizardPage_directory );
		projectLabel3.setVisible(true);
		projectLabel3.setEnabled(true);

		// The directory combo must exist before setupSystemCombo runs below, because that method
		// fills both combos.
		directoryCombo = new Combo(parent,SWT.READ_ONLY);
		GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
		data3.widthHint = SIZING_TEXT_FIELD_WIDTH;
		directoryCombo.setLayoutData(data3);
		directoryCombo.setVisible(true);
		setupSystemCombo(host, directory);		

	}
	
	
	protected void createMappingTable(Composite parent, IPreferenceStore prefStore) {
		
		this.managedTableGroup = new Group(parent, SWT.NONE);
		managedTableGroup.setText(PushableUINLS.MAPPINGS_TABLE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		managedTableGroup.setLayoutData(gd);
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 3;
		managedTableGroup.setLayout(layout2);
		
		// MULTI selection lets removeListener delete several rows at once.
		this.mappingsTable = new Table(managedTableGroup, SWT.MULTI | SWT.FULL_SELECTION);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		mappingsTable.setLayoutData(gd);
		mappingsTable.setHeaderVisible(true);
		mappingsTable.setLinesVisible(true);
		
		TableLayout tLayout = new TableLayout();
		mappingsTable.setLayout(tLayout);
		// The extension column gets 25 and the target column 75 of the width, each at least 15
		// pixels and resizable.
		tLayout.addColumnData(new ColumnWeightData(25, 15, true));
		tLayout.addColumnData(new ColumnWeightData(75, 15, true));
		
		TableColumn tc1 = new TableColumn(mappingsTable, SWT.BORDER);
		tc1.setText(PushableUINLS.EXTENSION);
		TableColumn tc2 = new TableColumn(mappingsTable, SWT.BORDER);
		tc2.setText(PushableUINLS.MVS_REMOTE_LOC);
	 
		
		// Add buttons
		Composite buttons = new Composite(managedTableGroup, SWT.NONE);
		gd = new GridData(GridData.FILL_VERTICAL);
		gd.horizontalSpan = 1;
		buttons.setLayoutData(gd);
		buttons.setLayout(new GridLayout(1, false));
		
		add = new Button(buttons, SWT.NONE);
		add.setText(PushableUINLS.MANG_SYNC_ADD);
		add.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		remove = new Button(buttons, SWT.NONE);
		remove.setText(PushableUINLS.MANG_SYNC_REMOVE);
		remove.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		edit = new Button(buttons, SWT.NONE);
		edit.setText(PushableUINLS.MANG_SYNC_EDIT);
		edit.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Initial rows come from the preference store's mappings string, in the same
		// "ext|mvs|target" line format.
		setupTable(prefStore.getString("com.ibm.etools.pushable.mappingsTable"));
		
		add.addListener(SWT.Selection, addListener);
		remove.addListener(SWT.Selection, removeListener);
		edit.addListener(SWT.Selection, editListener);
		
		mappingsTable.addSelectionListener(mTableListener);
	}
	
	
	protected void createControl(String host, String directory) {
		
		
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The widgets are built in order: checkbox, then combos, then the mappings table, each
		// placed in this panel's two-column grid.
		IPreferenceStore prefStore = Activator.getDefault().getPreferenceStore();
		
		// master Enable button
		createEnableButton(this, prefStore);
				
		// system/directory combos
		createSystemAndDirCombos(this, host,directory);
		
		// Mappings widgets
		createMappingTable(this, prefStore);

		// Need to establish initial enable state
		enableManagedSync.addListener(SWT.Selection, enableListener);
		
		// Initial state 
		enableListener.handleEvent(null);
		updateErrorState();
		
	}

	
	/**
	 * Creates the component with a host system the user can select.
	 * @param parent
	 * @param style
	 * @param errorListener
	 */
	
	public ManagedSyncComposite(Composite parent, int style, Listener errorListener) {
		super(parent, style);
		this.errorListener = errorListener;
		this.hostSelectable = true;
		// With a null host and directory, setupSystemCombo preselects the first listed system and
		// its first HLQ.
		createControl(null,null);
	}
	
	/**
	 * Creates the component with the host system and directory fixed to the given values.
	 * 
	 * @param parent
	 * @param style
	 * @param errorListener
	 * @param host
	 * @param directory
	 */
	public ManagedSyncComposite(Composite parent, int style, Listener errorListener, String host, String directory) {
		
		super(parent,style);
		this.errorListener = errorListener;
		// hostSelectable is set before createControl, so the combos are built disabled from the
		// start.
		this.hostSelectable = false;
		createControl(host, directory);

	}
	
	/**
	 * Notifies the error listener of the current error state; the event text is null when there is no error.
	 */
	protected void updateErrorState() {
		Event e = new Event();
		// text stays null unless sync is enabled and either no systems are listed, or the HLQ
		// combo is empty with no text while some target contains "<HLQ>". For example, a target
		// "<HLQ>.COBOL" with no HLQ available reports ERROR_NO_HLQ.
		e.text = null;
		if (errorListener != null) {
			if (systemCombo != null){
				if(enableManagedSync.getSelection()){
					if(systemCombo.getItemCount() ==0){
        				e.text = PushableUINLS.ERROR_MANG_SYNC_NO_SYSTEMS;
        			} else if (directoryCombo.getItemCount() == 0 && 
    				     (directoryCombo.getText() == null || directoryCombo.getText().equals("")) ) {
						TableItem [] items = mappingsTable.getItems();
        				for (TableItem ti : items) {
        					if (ti.getText(1).contains("<HLQ>")) {
        						e.text = PushableUINLS.ERROR_NO_HLQ;
        						break;
        					}
        				}
        			}
        		}
        	}
       		// The listener is called every time, including when text is null, so it can clear an
       		// earlier error.
       		errorListener.handleEvent(e);
        }
    }

		public void lockHost(String host, String directory) {
			// Switches to fixed-host mode for good; setupSystemCombo then clears and refills both
			// combos and preselects host and directory.
			this.hostSelectable = false;
			if (systemCombo != null) {
			   systemCombo.setText(host);
			}
			if (directoryCombo != null) {
			   directoryCombo.setText(directory);
			}
			setupSystemCombo(host, directory);
			updateErrorState();

		}
}
