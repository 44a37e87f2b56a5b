/*
 * Modal JFace dialog that shows alias/URL pairs in a two-column table, lets the user add, delete
 * and edit rows in place, and on OK copies the non-empty rows into the arrays returned by
 * getAliases and getAliasUrls. The constructor only stores its inputs; createDialogArea builds the
 * table, which initTable fills, and the Add/Delete buttons. Mouse clicks, context-menu actions,
 * Add and Tab traversal all open editing through activateCellEditor, which places a cached
 * per-column TextCellEditor over one cell with a TableEditor. disableCellEditor commits and
 * removes any open editor before another edit or row change starts, so at most one editor is
 * active. Enablement flags are recomputed from the selection each time the buttons or the menu are
 * refreshed.
 */
package com.ibm.etools.webedit.proppage.dialogs;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.Hashtable;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

/**
 * Provides the basic dialog for registering alias.
 * 
 */


public class RegisterAliasDialog extends Dialog implements ICellEditorListener {

	/**
	 * Used as both the id and the text of the table's context MenuManager.
	 */
	private static final String ATABLEEDITOR_CONTEXT_MENU_ID = "AliasTableEditor"; //$NON-NLS-1$

	private static final String TITLE  = ResourceHandler.UI_PROPPAGE_DLG_Register_as_Alias_1; 
	private static final String URL  = ResourceHandler.UI_PROPPAGE_DLG_URL_2;
	private static final String ALIAS  = ResourceHandler.UI_PROPPAGE_DLG_Alias_3;
	private static final String ALIAS_LIST   = ResourceHandler.UI_PROPPAGE_DLG_Alias_list_4;	
	private static final String EDIT_URL   = ResourceHandler.UI_PROPPAGE_DLG_Edit__URL_5;	
	private static final String EDIT_ALIAS   = ResourceHandler.UI_PROPPAGE_DLG_Edit__Alias_6;			
	private static final String BUTTON_ADD  = ResourceHandler.UI_PROPPAGE_DLG__Add_7;	
	private static final String BUTTON_DELETE  = ResourceHandler.UI_PROPPAGE_DLG__Delete_8;	
	
	// widgets 
	private Button addButton;
	private Button deleteButton;
	private Table dataTable;
	
	/**
	 * aliases and aliasUrls are parallel arrays, index i of one pairing with index i of the other;
	 * they hold the caller's input until okPressed replaces them with the edited rows.
	 */
	private String [] aliases = null;
	private String [] aliasUrls = null;
	/**
	 * When not null, url is appended by initTable as an extra row with an empty alias, and that
	 * row's alias is opened for editing.
	 */
	private String url = null;

	/**
	 * tableEditor positions the active editor's control over a cell, and editors caches one
	 * CellEditor per column, created on first use by getCellEditor.
	 */
	private TableEditor tableEditor = null;
	private CellEditor[] editors = null;

	/**
	 * Set by setCanExecute from the selection count. enableAdd is not reassigned anywhere in this
	 * class, so Add is always offered in the menu.
	 */
	private boolean enableEditAlias = false;
	private boolean enableEditUrl = false;
	private boolean enableAdd = true;
	private boolean enableDel = false;

	/**
	 * The editor currently open on a cell, or null when none is open; disableCellEditor and
	 * deactivateCellEditor key on this.
	 */
	private CellEditor cellEditor = null;
	

	
	/**
	 * Menu actions keyed by their label, created on the first menu show and reused afterward, with
	 * only their enabled state refreshed.
	 */
	private Hashtable fActions = new Hashtable(); 
	

	/**
	 * Constructor for RegisterAliasDialog.
	 * @param parentShell
	 */
	public RegisterAliasDialog(Shell parentShell, String url, String[] aliases, String[] aliasurls) {
		super(parentShell);
		// The arrays are kept as passed and may be null; initTable treats a null array as having
		// no entries.
		this.aliases = aliases;
		this.aliasUrls = aliasurls;
		this.url = url;
	}
	
	/* 
	 * Method declared on Dialog.
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(TITLE);
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		
		// Attaches the workbench help context id to the dialog area.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.misc0130"); //$NON-NLS-1$
		
        GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.marginWidth= convertHorizontalDLUsToPixels(7);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		layout.numColumns = 1;
        layout.makeColumnsEqualWidth = true;
        composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);
        composite.setFont(parent.getFont()); 
    
		createAliasListGroup(composite);
		createButtonsGroup(composite);
		// Must run after both groups exist, because it reads dataTable and writes deleteButton.
		enableButtons();
		return composite;
	}

	/**
	 * Compacts the table rows into new arrays, dropping rows whose alias and URL are both empty.
	 * For example, rows ("a","x"), ("",""), ("","y") give aliases {"a",""} and aliasUrls
	 * {"x","y"}.
	 */
	protected void okPressed() {
		TableItem ti[] = dataTable.getItems();
		String aliasesNew[] = new String[ti.length];
		String aliasUrlsNew[] = new String[ti.length];
		
		int j = 0;
		for ( int i = 0; i < ti.length; i++ ) {
			String value0 = ti[ i ].getText(0);
			String value1 = ti[ i ].getText(1);

			// A row with only one side filled is kept, so an alias may pair with an empty URL or
			// the reverse.
			if ( !( value0.length() == 0 && value1.length() == 0 ) ) {
				aliasesNew[ j ] = value0;         
				aliasUrlsNew[ j ] = value1;
				j++;
			}
		}

		// j is the number of kept rows; the result arrays are sized exactly to j so they have no
		// trailing null slots.
		aliases = new String[ j ];
		aliasUrls = new String[ j ];

		for ( int i = 0; i < j; i++ ) {
			aliases[ i ] = aliasesNew[ i ];
			aliasUrls[ i ] = aliasUrlsNew[ i ];
		}

		super.okPressed();
	}


	private Composite createAliasListGroup( Composite parent ) {
		Composite composite = parent;

		Label label = new Label( composite, SWT.NONE );
		label.setText( ALIAS_LIST );
	
		// FULL_SELECTION highlights whole rows. Without SWT.MULTI the table allows a single
		// selection, which the one-row checks elsewhere rely on.
		dataTable = new Table( composite, SWT.FULL_SELECTION
								| SWT.BORDER | SWT.V_SCROLL );
		dataTable.setHeaderVisible( true);
		dataTable.setLinesVisible( true );
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.heightHint = convertVerticalDLUsToPixels( 40 );

		dataTable.setLayoutData( gridData );		
			
		TableColumn col = new TableColumn( dataTable, SWT.NONE    );
		col.setText( ALIAS );
		col.setWidth( 150 );

		col = new TableColumn( dataTable, SWT.NONE    );
		col.setText( URL );
		col.setWidth( 150 );

		// Runs after both columns exist, since each row sets text for columns 0 and 1.
		initTable();

		dataTable.addSelectionListener( new SelectionAdapter() {
		        public void widgetSelected( SelectionEvent e ) {
		                listItemSelected( e );
		        }
		        public void widgetDefaultSelected( SelectionEvent e ) {
		                listDefalutSelected( e );
		        }

		} ); 

		dataTable.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent event) {
			}
			// Any mouse button first commits an open edit; handleMouseDown then starts a new edit
			// only for the left button.
			public void mouseDown(MouseEvent event) {
				handleMouseDown( event );
			}
		});
		
		tableEditor = new TableEditor( dataTable );
		MenuManager manager = new MenuManager(ATABLEEDITOR_CONTEXT_MENU_ID, ATABLEEDITOR_CONTEXT_MENU_ID);

		// The menu is emptied before each showing, so internalMenuAboutToShow re-adds the cached
		// actions with current enablement every time.
		manager.setRemoveAllWhenShown(true);

		manager.addMenuListener( new IMenuListener() {
			public void menuAboutToShow( IMenuManager mgr ) {
				internalMenuAboutToShow( mgr );
			}
		});

		Menu menu = manager.createContextMenu( dataTable );
		dataTable.setMenu( menu );
			
		return composite;

	}

	private Composite createButtonsGroup( Composite parent ) {

		Composite composite = new Composite( parent, SWT.NONE );
		GridLayout gLayout = new GridLayout();
		gLayout.numColumns = 3;
		composite.setLayout(gLayout);
		addButton = new Button( composite, SWT.PUSH );
		addButton.setText( BUTTON_ADD );

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		addButton.setLayoutData( gridData);
		addButton.addSelectionListener( new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				addPressed();
			}
		});

		deleteButton = new Button( composite, SWT.PUSH );
		deleteButton.setText( BUTTON_DELETE );
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		deleteButton.setLayoutData( gridData );
		// Starts disabled until enableButtons evaluates the selection.
		deleteButton.setEnabled( false );
		deleteButton.addSelectionListener( new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				deletePressed();
			}
		});
		return composite;
    }

	private void addPressed() {
		doAdd();
	}
		
	private void deletePressed() {
		doDelete();
	}


	/**
	 * Creates one row per index up to the longer array's length. For example, 3 aliases and 2 URLs
	 * give 3 rows, and the third row's URL column is left unset.
	 */
	private void initTable() {
		if ( aliases == null && aliasUrls == null) {
			return;
		}

		int aliasesNum = 0;
		int aliasUrlsNum = 0;
		if (aliases != null ) {
			aliasesNum = aliases.length;
		}
		if (aliasUrls != null ) {
			aliasUrlsNum = aliasUrls.length;
		}
		int max = Math.max(aliasesNum, aliasUrlsNum);
		TableItem ti = null;

		for ( int i = 0; i < max; i++ ) {	  			
			String[] stringLine = new String[2];
  			
			if (i < aliasesNum) {
				stringLine[ 0 ] = aliases[ i ];
			}
  					
			if (i < aliasUrlsNum) {
				stringLine[ 1 ] = aliasUrls[ i ];
			}
			ti = new TableItem( dataTable, SWT.NONE  );
			ti.setText( stringLine );
		}

		if ( url != null ) {	  			
			String[] stringLine = new String[2];
		
			stringLine[ 0 ] = "";
			stringLine[ 1 ] = url;	
			
			ti = new TableItem( dataTable, SWT.NONE  );
			ti.setText( stringLine );

			// Select the new row and start editing its alias.
			dataTable.getDisplay().asyncExec( new Runnable() {
	        	
	    		public void run() {
	    			if( ! dataTable.isDisposed() ) {
	    				// The url row is the last one added, so the last index selects it.
	    				dataTable.setSelection( dataTable.getItemCount() - 1);
						enableButtons();			
						doEditAlias();
	    			}
	    		}
	        } );	
		}
	}

	public void listDefalutSelected( SelectionEvent e ) {
	}

	protected void listItemSelected( SelectionEvent e ) {
		// A selection change can switch Delete between enabled and disabled.
		enableButtons();
	}

	protected void enableButtons() {
		setCanExecute();
		deleteButton.setEnabled( enableDel );
	}


	/**
	 * Exactly one selected row enables Delete, Edit Alias and Edit URL. No selection disables all
	 * three.
	 */
	protected void setCanExecute() {
		int[] sels = dataTable.getSelectionIndices();

		if ( sels.length == 1 ) {	
			enableDel = true; 
			enableEditAlias = true;
			enableEditUrl = true;
		} else {
			enableDel = false; 
			enableEditAlias = false;
			enableEditUrl = false;
		}
	}

	/**
	 * Menu order is Edit Alias, Edit URL, Add, Delete. Each action is looked up in fActions and
	 * created only when absent.
	 */
	private	void internalMenuAboutToShow( IMenuManager mgr ) {

		setCanExecute();
		Action action = null;
		Object obj;

		obj = fActions.get(EDIT_ALIAS);
		if (obj == null) {
			action = new EditAliasAction(EDIT_ALIAS);
			fActions.put(EDIT_ALIAS, action);
		} else {
			action = (Action) obj;
		}
		action.setEnabled(enableEditAlias);
		mgr.add(action);

		obj = fActions.get(EDIT_URL);
		if (obj == null) {
			action = new EditUrlAction(EDIT_URL);
			fActions.put(EDIT_URL, action);
		} else {
			action = (Action) obj;
		}
		action.setEnabled(enableEditUrl);
		mgr.add(action);
  		
		obj = fActions.get(BUTTON_ADD);
		if (obj == null) {
			action = new AddAliasAction(BUTTON_ADD);
			fActions.put(BUTTON_ADD, action);
		} else {
			action = (Action) obj;
		}
		action.setEnabled(enableAdd);
		mgr.add(action);

		obj = fActions.get(BUTTON_DELETE);
		if (obj == null) {
			action = new DeleteAliasAction(BUTTON_DELETE);
			fActions.put(BUTTON_DELETE, action);
		} else {
			action = (Action) obj;
		}
		action.setEnabled( enableDel );
		mgr.add(action);
	}

	/**
	 * These menu actions forward to the same methods the buttons and other handlers use, so both
	 * paths commit open edits and update state the same way.
	 */
	class AddAliasAction extends Action {
		protected AddAliasAction(String text) {
			super(text);
		}
		public void run() {
			addPressed();
		}
	}

	class DeleteAliasAction extends Action {
		protected DeleteAliasAction(String text) {
			super(text);
		}
		public void run() {
			doDelete();
		}
	}

	class EditAliasAction extends Action {
		protected EditAliasAction(String text) {
			super(text);
		}
		public void run() {
			doEditAlias();
		}
	}

	class EditUrlAction extends Action {
		protected EditUrlAction(String text) {
			super(text);
		}
		public void run() {
			doEditUrl();
		}
	}

	private void handleMouseDown( MouseEvent  event ) {
		disableCellEditor();

		// Only the left button opens an editor; a right click has already committed the edit and
		// then shows the context menu.
		if ( event.button != 1 ) {
			return;
		}
				
		TableItem tableItem = null;	
		TableItem[ ] items = dataTable.getSelection();
		
		if ( items.length == 1 ) {
			tableItem = items[ 0 ];
		} else {
			return;
		}	

		// Finds the column whose cell bounds in the selected row contain the click. For example, a
		// click inside column 1 opens the URL editor. A click outside every cell opens nothing.
		int columns = dataTable.getColumnCount();	  		  
		Rectangle bounds = null;
		for ( int i = 0; i < columns; i++ ){
			bounds = tableItem.getBounds( i );
			if ( bounds.contains( event.x, event.y ) ){
				fColumnNumber = i;
				activateCellEditor( tableItem, i );
				return;
			}
		}
	} 

	
	/**
	 * Commits the open editor's text to its cell and removes the editor. Does nothing when no
	 * editor is open.
	 */
	private void disableCellEditor() {
		if ( cellEditor != null ){
			applyEditorValue();
			deactivateCellEditor();
		}
	}
	

	/**
	 * Rejects columns outside 0..editorsNum-1. Otherwise it loads the cell's text into the editor
	 * and lays its control over the cell, at least as wide as the column.
	 */
	private void activateCellEditor( TableItem item, int columnToEdit ) {
 		if ( columnToEdit < 0 || columnToEdit >= editorsNum ) {
			return;
		}
		
		cellEditor = getCellEditor( columnToEdit );
		if ( cellEditor == null ) {
			return;
		}

		cellEditor.setValue( item.getText( columnToEdit ) );
		cellEditor.activate();
		Control control = cellEditor.getControl();
		// Without a control the editor cannot be placed, so it is abandoned and cellEditor stays
		// null.
		if ( control == null ) {
			cellEditor.deactivate();
			cellEditor = null;
			return;
		} else {
			dataTable.showSelection();
		}
		
		CellEditor.LayoutData layout = cellEditor.getLayoutData();
		tableEditor.horizontalAlignment = layout.horizontalAlignment;
		tableEditor.grabHorizontal = layout.grabHorizontal;
		tableEditor.minimumWidth = item.getBounds( columnToEdit ).width;
		tableEditor.setEditor( control, item, columnToEdit );
		cellEditor.setFocus();
		// Registers this dialog for apply and cancel callbacks, plus focus and Tab handling;
		// deactivateCellEditor removes these same three listeners.
		cellEditor.addListener( this );
		cellEditor.getControl().addFocusListener( focusListener );
		cellEditor.getControl().addTraverseListener( traverseListener );
	}


	/**
	 * Also serves as the ICellEditorListener apply callback. It writes the editor's value into the
	 * cell being edited when it differs, then closes the editor.
	 */
	public void applyEditorValue(){
		
		
		int columnToEdit = tableEditor.getColumn();
		if ( columnToEdit < 0 ) {
			return;
		}

		if (cellEditor == null) {
			return;
		}
		
		TableItem ti = tableEditor.getItem();
		if (ti != null) {
			String newText = (String )cellEditor.getValue();
			String oldText = ti.getText( columnToEdit );
			boolean modified = false;
			if ( newText != oldText || oldText == null || ! newText.equals( oldText ) ) {
				modified = true;
			}
	
			if ( modified ){
				ti.setText( columnToEdit, newText);
			}
		}
		deactivateCellEditor();
 	} 

	private void deactivateCellEditor(){
		// Detaches the control from the table before unregistering listeners. The editors are
		// cached and reused, so listeners must be removed here or they would accumulate across
		// activations.
		tableEditor.setEditor( null, null, tableEditor.getColumn() );
		if ( cellEditor != null ) {
			cellEditor.removeListener( this );
			cellEditor.getControl().removeFocusListener( focusListener );	
			cellEditor.getControl().removeTraverseListener( traverseListener );
			cellEditor.deactivate();
			cellEditor = null;
		}
	}

	/**
	 * Allocates the cache of editorsNum slots on first call and creates each column's
	 * TextCellEditor once, as a child of the table. Later calls return the same instance.
	 */
	protected CellEditor getCellEditor( int columnToEdit ) {
		
		if ( editors == null ) {
			editors = new CellEditor[ editorsNum ];
		}
		Object o = editors[ columnToEdit ];

		if ( o != null ) {
			return ( CellEditor )o;
		}
		
		switch ( columnToEdit ) {
			case 0: // alias
				o = new TextCellEditor( dataTable );
				break;
			case 1: // url
				o = new TextCellEditor( dataTable );
				break;
		}
		editors[ columnToEdit ] = ( CellEditor )o;
		return ( CellEditor ) o;
	}

	// Implements ICellEditorListener interface
	public void cancelEditor() {
		// Cancelling, for example with Escape in the text editor, closes the editor without
		// applyEditorValue, so the cell keeps its old text.
		deactivateCellEditor();
	}

	// Implements ICellEditorListener interface
	public void editorValueChanged( boolean oldValidState, boolean newValidState ) {
	}

	private FocusListener focusListener = new FocusListener() {
		public void focusGained(FocusEvent e) {
		}
		// Clicking elsewhere commits the typed text instead of discarding it.
		public void focusLost(FocusEvent e) {
			disableCellEditor();
		}
	};

	private TraverseListener traverseListener = new TraverseListener() {
		
		public void keyTraversed(TraverseEvent e) {
			// Tab and Shift+Tab commit the current cell, then pick the column to edit next. Other
			// traversals keep their default behaviour.
			if ( e.detail == SWT.TRAVERSE_TAB_NEXT ) {
				applyEditorValue();
				handleTabNext(e); 
			} else if ( e.detail == SWT.TRAVERSE_TAB_PREVIOUS ) {
				applyEditorValue();
				handleTabPrevious(e);
			}
		}
	};

	/**
	 * Before OK this returns the array given to the constructor, which may be null. After OK it
	 * returns the compacted result.
	 */
	public String[] getAliases() {
		return this.aliases;
	}

	public String[] getAliasUrls() {
		return this.aliasUrls;
	}

    /**
     * fColumnNumber and fTableItem record the cell to edit next. They are read when the deferred
     * activation in startActivationThread runs.
     */
    int fColumnNumber;
    private TableItem fTableItem;

	/**
	 * The number of editable columns. It sizes the editors cache and bounds the column check in
	 * activateCellEditor.
	 */
	private static int editorsNum = 2;

	/**
	 * Appends an empty row, makes it the only selection and opens its alias cell. If the row is
	 * left empty on both sides, okPressed drops it.
	 */
	private void doAdd() {
        disableCellEditor();

		dataTable.deselectAll();
		TableItem ti= new TableItem(dataTable, SWT.NONE);
		ti.setText(new String[] {"",""}); //$NON-NLS-1$ //$NON-NLS-2$
		TableItem[] tis = new TableItem[1];
		tis[0] = ti;
		dataTable.setSelection(tis);
		enableButtons();

		fColumnNumber=0;
		activateCellEditor(ti, 0);
	}

	/**
	 * Removes the selected rows; with no selection the removal is empty and only the button state
	 * is refreshed.
	 */
	public void doDelete() {
		disableCellEditor();
		
		int[] sels = dataTable.getSelectionIndices();
		dataTable.remove( sels );
		enableButtons();
	}

	/**
	 * Edits column 0 of the selected row, and only when exactly one row is selected.
	 */
	public void doEditAlias() {
		disableCellEditor();
				
		TableItem tableItem = null;	
		TableItem[ ] items = dataTable.getSelection();
		
		if ( items.length == 1 ) {
			tableItem = items[ 0 ];
		} else {
			return;
		}	

		fColumnNumber=0;
		activateCellEditor(tableItem, 0);
	}


	public void doEditUrl() {
		disableCellEditor();
				
		TableItem tableItem = null;	
		TableItem[ ] items = dataTable.getSelection();
		
		if ( items.length == 1 ) {
			tableItem = items[ 0 ];
		} else {
			return;
		}	
		
		fColumnNumber=1;
		activateCellEditor(tableItem, 1);
	}

	private void handleTabNext(TraverseEvent e) {
		if ( editors != null ) {
			// The next column wraps around. From column 0 the start is 1; from column 1 the start
			// is 0, because 2 is not less than the column count of 2.
			int start = ( fColumnNumber + 1 < dataTable.getColumnCount() ) ? fColumnNumber + 1 : 0;
			for ( int i = start; i <= dataTable.getColumnCount(); i++ ) {
				if ( getCellEditor( i ) != null ) {
					TableItem[ ] items = dataTable.getSelection();
					if ( items.length == 1 ) {
						fColumnNumber = i;
						fTableItem = items[ 0 ];
						// Cancels the default traversal so focus stays in the table, and marks
						// that a new editor should be opened.
						e.doit = false;
						break;
					}
				}
			}
		}
		else {
			return;
		}
		if ( !e.doit ) {
			startActivationThread();
		}
	}


	 
	private void handleTabPrevious(TraverseEvent e) {
		if ( editors != null ) {
			// The previous column wraps around. From column 1 the start is 0; from column 0 the
			// start is the last column, 1.
			int start = ( fColumnNumber - 1 >= 0 ) ? fColumnNumber - 1 : dataTable.getColumnCount()-1;

			for ( int i = start; i >= 0; i-- ) {
				if ( getCellEditor( i ) != null ) {
					TableItem[ ] items = dataTable.getSelection();
					if ( items.length == 1 ) {
						fColumnNumber = i;
						fTableItem = items[ 0 ];
						e.doit = false;
						break;
					}
				}
			}
		} else {
			return;
		}
		if ( !e.doit ) {
			startActivationThread();
		}
	}

	/**
	 * The background thread only posts the activation back to the UI thread. It therefore runs
	 * after the current traverse event and the commit made in the traverse listener have finished,
	 * using fTableItem and fColumnNumber as they are at that time.
	 */
	private void startActivationThread() {
		Thread thread = new Thread() {
			public void run() {
				Display.getDefault().asyncExec( new Runnable() {
					
					public void run() {
						activateCellEditor( fTableItem, fColumnNumber );
					}
				});		
			}
		}; 
		thread.start();		
	}

}
