/*
 * Builds a composite with a one-column table of location strings next to a column of Edit, Add,
 * Remove, Move Up and Move Down buttons; subclasses decide how a new location is chosen. Every
 * button and the table report to widgetSelected, which dispatches by event source to the perform
 * methods, and each of those changes the viewer and then calls enableButtons to match button
 * states to the selection. Rows are LibraryTableElement wrappers around strings, fed by a content
 * provider that reads the tableElements field. getTableList reads the strings back from the
 * displayed rows, and editing a row opens EditDialog, whose Browse button reuses the subclass
 * location chooser.
 */
package com.ibm.etools.lang.common.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.pd.security.util.GridUtil;

public abstract class SystemLibraryTable extends Composite implements SelectionListener
{
	private Button addBtn;
	private Button editBtn;
	private Button removeBtn;
	private Button upBtn;
	private Button downBtn;

	/**
	 * Created in createLibraryTableViewer before the buttons attach their listeners to its table.
	 */
	public TableViewer tableViewer;

	/**
	 * Backing list read by the content provider on each refresh; add, remove and insert calls on
	 * the viewer change the displayed rows but not this collection.
	 */
	private Collection tableElements = new ArrayList();
	/**
	 * Column property name shared by the viewer, its cell editors and the cell modifier to
	 * identify the single location column.
	 */
	private final String[] COLUMNS = new String[]{ "STRING" }; //$NON-NLS-1$

	public SystemLibraryTable( Composite parent )
	{
		super( parent, 0 );
		createLibraryTable( parent );
	}

	/**
	 * this(parent) has already given the viewer the initial empty list; the content provider reads
	 * the field, so the supplied collection appears on the next refresh, for example from
	 * setTableInput.
	 */
	public SystemLibraryTable( Composite parent, Collection tableElements )
	{
		this( parent );
		this.tableElements = tableElements;
	}

	/**
	 * Callers treat a null or blank result as no choice: performAdd adds nothing and the Browse
	 * button leaves the text field unchanged.
	 */
	protected abstract String getSystemLibraryLocation();

	private void createLibraryTable( Composite parent )
	{
		// Layout for the table and its buttons
		GridLayout layout = new GridLayout();
		// Two columns: the table fills the first and the button group sits to its right.
		layout.numColumns = 2;
		setLayout( layout );
		setLayoutData( GridUtil.createFill() );

		createLibraryTableViewer( this );

		Composite btnGroup = new Composite( this, 0 );
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 15;
		btnGroup.setLayout( layout );
		btnGroup.setLayoutData( GridUtil.createVerticalFill() );

		editBtn = new Button( btnGroup, SWT.PUSH );
		editBtn.setText( Messages.SystemLibraryTable_Button_Edit );
		editBtn.setLayoutData( GridUtil.createHorizontalFill() );
		// Edit, Remove and both move buttons start disabled because no row is selected yet;
		// enableButtons turns them on once a row is chosen.
		editBtn.setEnabled( false );

		addBtn = new Button( btnGroup, SWT.PUSH );
		addBtn.setText( Messages.SystemLibraryTable_Button_Add );
		addBtn.setLayoutData( GridUtil.createHorizontalFill() );
		addBtn.setEnabled( true );

		removeBtn = new Button( btnGroup, SWT.PUSH );
		removeBtn.setText( Messages.SystemLibraryTable_Button_Remove );
		removeBtn.setLayoutData( GridUtil.createHorizontalFill() );
		removeBtn.setEnabled( false );

		upBtn = new Button( btnGroup, SWT.PUSH );
		upBtn.setText( Messages.SystemLibraryTable_Button_MoveUp );
		upBtn.setLayoutData( GridUtil.createHorizontalFill() );
		upBtn.setEnabled( false );

		downBtn = new Button( btnGroup, SWT.PUSH );
		downBtn.setText( Messages.SystemLibraryTable_Button_MoveDown );
		downBtn.setLayoutData( GridUtil.createHorizontalFill() );
		downBtn.setEnabled( false );

		editBtn.addSelectionListener( this );
		addBtn.addSelectionListener( this );
		removeBtn.addSelectionListener( this );
		upBtn.addSelectionListener( this );
		downBtn.addSelectionListener( this );
		// Table selection changes also go through widgetSelected so the buttons follow the
		// selected row.
		tableViewer.getTable().addSelectionListener( this );
		tableViewer.setInput( tableElements );
	}

	private void createLibraryTableViewer( Composite parent )
	{
		// SINGLE selection keeps getSelectionIndex meaningful for the perform methods, which each
		// act on one row.
		tableViewer = new TableViewer( parent, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION );
		Table table = tableViewer.getTable();
		table.setHeaderVisible( true );
		table.setLinesVisible( true );
		GridData data = GridUtil.createFill();
		data.heightHint = 50;
		table.setLayoutData( data );
		TableLayout tableLayout = new TableLayout();

		//Create each columns
		TableColumn column;
		CellEditor[] cellEditors = new CellEditor[1];

		//Create the column
		column = new TableColumn( table, SWT.LEFT );
		column.setText( Messages.SystemLibraryTable_Table_Column_Location );
		tableLayout.addColumnData( new ColumnWeightData( 100 ) );
		// The text cell editor is registered, but canModify returns false in every case, so
		// in-place editing never starts and edits go through EditDialog instead.
		cellEditors[0] = new TextCellEditor( table );

		table.setLayout( tableLayout );

		tableViewer.setColumnProperties( COLUMNS );
		tableViewer.setContentProvider( new PreferenceContentProvider() );
		tableViewer.setLabelProvider( new PreferenceLabelProvider() );
		tableViewer.setCellModifier( new PreferenceCellModifier( tableViewer ) );
		tableViewer.setCellEditors( cellEditors );

	}

	/**
	 * Compares the event source with each widget by identity; any other source is ignored.
	 */
	public void widgetSelected( SelectionEvent e )
	{
		Object source = e.getSource();

		if( source == tableViewer.getTable() )
		{
			enableButtons();
		}
		else if( source == addBtn )
		{
			performAdd();
		}
		else if( source == editBtn )
		{
			performEdit();
		}
		else if( source == removeBtn )
		{
			performRemove();
		}
		else if( source == upBtn )
		{
			performMoveUp();
		}
		else if( source == downBtn )
		{
			performMoveDown();
		}
	}

	/**
	 * Removes the selected row and inserts a new element with the same text at idx - 1, relying on
	 * enableButtons to disable Move Up at index 0 or with no selection. Example: rows A, B, C with
	 * C selected at index 2 become A, C, B with C selected at index 1, leaving both move buttons
	 * enabled.
	 */
	private void performMoveUp()
	{
		int idx = tableViewer.getTable().getSelectionIndex();
		LibraryTableElement sel = (LibraryTableElement) tableViewer.getElementAt( idx );
		String selectionItemlocation = sel.getText();
		tableViewer.remove( sel );
		LibraryTableElement libraryTableElement = new LibraryTableElement(
				selectionItemlocation );
		tableViewer.insert( libraryTableElement, idx - 1 );
		tableViewer.getTable().select( idx - 1 );
		enableButtons();
	}

	/**
	 * Mirror of performMoveUp; Move Down is only enabled when the selection is not the last row,
	 * so idx + 1 stays inside the table.
	 */
	private void performMoveDown()
	{
		int idx = tableViewer.getTable().getSelectionIndex();
		LibraryTableElement sel = (LibraryTableElement) tableViewer.getElementAt( idx );
		String selectionItemlocation = sel.getText();
		tableViewer.remove( sel );
		LibraryTableElement libraryTableElement = new LibraryTableElement(
				selectionItemlocation );
		tableViewer.insert( libraryTableElement, idx + 1 );
		tableViewer.getTable().select( idx + 1 );
		enableButtons();
	}

	private void performRemove()
	{
		int idx = tableViewer.getTable().getSelectionIndex();
		if( idx != -1 ) // should not be -1
		{
			LibraryTableElement sel = (LibraryTableElement) tableViewer.getElementAt( idx );
			tableViewer.remove( sel );
		}
		// After removal the following row moves into idx, so selecting idx keeps the selection on
		// the next row; removing the last row leaves getElementAt returning null, nothing
		// selected, and enableButtons disables the row buttons. Example: removing B from A, B, C
		// selects C at index 1.
		if( tableViewer.getElementAt( idx ) != null )
		{
			tableViewer.getTable().select( idx );
		}
		enableButtons();
	}

	/**
	 * Opens EditDialog prefilled with the selected row's text; showEditDialog writes the result
	 * back to that row.
	 */
	private void performEdit()
	{
		int idx = tableViewer.getTable().getSelectionIndex();
		if( idx != -1 )
		{
			LibraryTableElement sel = (LibraryTableElement) tableViewer.getElementAt( idx );
			showEditDialog(	Messages.SystemLibraryTable_Button_EditLocation, sel.getText() );
		}
		enableButtons();
	}

	private void performAdd()
	{
		String text = getSystemLibraryLocation();
		LibraryTableElement entry = null;

		// A cancelled or blank choice leaves the table untouched; otherwise the row is appended to
		// the viewer, selected and scrolled into view.
		if( text != null && !text.trim().equals( "" ) ) //$NON-NLS-1$
		{
			entry = new LibraryTableElement( text );
			tableViewer.add( entry );
			tableViewer.setSelection( new StructuredSelection( entry ), true );
			enableButtons();
		}
	}

	/**
	 * Reads strings from the viewer's current rows rather than tableElements, so the result
	 * follows button adds, removals and moves, in displayed order.
	 */
	public Collection getTableList()
	{
		ArrayList list = new ArrayList();
			
		int totalCount = tableViewer.getTable().getItems().length;

		for( int i = 0; i < totalCount; i++ )
		{
			list.add( ( (LibraryTableElement) tableViewer.getElementAt( i ) ).getText() );
		}
		
		return list;
	}

	/**
	 * Appends rather than replaces: each element must be a String, is wrapped in a
	 * LibraryTableElement and added to tableElements, and refresh then rebuilds the rows from that
	 * collection.
	 */
	public void setTableInput( Collection list )
	{
		for ( Iterator iter = list.iterator(); iter.hasNext(); )
		{
			tableElements.add( new LibraryTableElement( (String)iter.next() ) );
		}
		
		tableViewer.refresh();
	}

	public void widgetDefaultSelected( SelectionEvent e )
	{
	}

	private void enableButtons()
	{
		int idx = tableViewer.getTable().getSelectionIndex();
		// Edit and Remove need a selected row; Move Up is then disabled on the first row and Move
		// Down on the last. Example: with a single row selected, index 0 is both first and last,
		// so only Edit and Remove are enabled.
		boolean enable = ( tableViewer.getTable().getItemCount() > 0 && idx != -1 ) ? true
				: false;

		editBtn.setEnabled( enable );
		removeBtn.setEnabled( enable );
		if( enable )
		{
			int totalcount = tableViewer.getTable().getItems().length;
			if( idx == 0 )
			{
				upBtn.setEnabled( false );
			}
			else
			{
				upBtn.setEnabled( true );
			}
			if( idx == totalcount - 1 )
			{
				downBtn.setEnabled( false );
			}
			else
				downBtn.setEnabled( true );
		}
		else
		{
			upBtn.setEnabled( enable );
			downBtn.setEnabled( enable );
		}
	}

	private class PreferenceContentProvider implements IStructuredContentProvider
	{
		public Object[] getElements( Object element )
		{
			// Ignores the input object and returns the current tableElements contents, so
			// replacing the field changes what the next refresh shows.
			return tableElements.toArray();
		}

		public void dispose()
		{
		}

		public void inputChanged( Viewer viewer, Object oldInput, Object newInput )
		{
		}
	}

	private class PreferenceLabelProvider extends LabelProvider implements
			ITableLabelProvider
	{
		public Image getColumnImage( Object element, int columnIndex )
		{
			return null;
		}

		public String getColumnText( Object element, int columnIndex )
		{
			// Only column 0 exists; any other column or any object that is not a
			// LibraryTableElement gets an empty string.
			if( element instanceof LibraryTableElement )
			{
				LibraryTableElement libraryTableElement = (LibraryTableElement) element;

				if( columnIndex == 0 )
				{
					return libraryTableElement.getText();
				}
			}

			return ""; //$NON-NLS-1$
		}
	}

	private class PreferenceCellModifier implements ICellModifier
	{
		private Viewer viewer;

		public PreferenceCellModifier( Viewer viewer )
		{
			this.viewer = viewer;
		}

		public boolean canModify( Object element, String property )
		{
			if( element instanceof LibraryTableElement
					&& property.equals( COLUMNS[0] ) )
			{
				return false;
			}
			return false;
		}

		public Object getValue( Object element, String property )
		{
			if( element instanceof LibraryTableElement )
			{
				LibraryTableElement libraryTableElement = (LibraryTableElement) element;
				if( property.equals( COLUMNS[0] ) )
				{
					return libraryTableElement.getText();
				}
			}
			return null;
		}

		/**
		 * JFace passes the TableItem here rather than the model element, so the element is taken
		 * from the item's data before its text is set and the viewer refreshed.
		 */
		public void modify( Object element, String property, Object value )
		{
			if( element instanceof TableItem )
			{
				Object myElement = ( (TableItem) element ).getData();
				if( myElement instanceof LibraryTableElement )
				{
					LibraryTableElement libraryTableElement = (LibraryTableElement) myElement;

					if( property.equals( COLUMNS[0] ) )
					{
						libraryTableElement.setText( (String) value );
					}
					viewer.refresh();
				}
			}
		}
	}

	/**
	 * Mutable wrapper, so a row's text can change while the viewer keeps the same element; rows
	 * with equal text are still distinct elements.
	 */
	private class LibraryTableElement
	{
		private String text;

		public LibraryTableElement( String text )
		{
			setText( text );
		}

		public String getText()
		{
			return text;
		}

		public void setText( String text )
		{
			this.text = text;
		}
	}

	/**
	 * Writes the dialog's location into whichever row is selected when the dialog closes with OK,
	 * and update relabels only that row; Cancel leaves it unchanged.
	 */
	private void showEditDialog( String title, String location )
	{
		EditDialog dialog = new EditDialog( getShell(), title, location );

		dialog.open();

		if( dialog.getReturnCode() == Window.OK )
		{
			int idx = tableViewer.getTable().getSelectionIndex();
			if( idx != -1 )
			{
				LibraryTableElement tableElem = (LibraryTableElement) tableViewer.getElementAt( idx );
				tableElem.setText( dialog.getLocation() );
				tableViewer.update( tableElem, null );
			}
		}
	}

	/**
	 * Location editor with a text field and a Browse button; getLocation holds the result after
	 * OK.
	 */
	private class EditDialog extends Dialog implements
			SelectionListener
	{
		private String _location;
		private String _title;

		private Text locationText;
		private Button browseBtn;

		public EditDialog( Shell shell, String title, String location )
		{
			super( shell );
			_location = location;
			_title = title;
		}

		protected void configureShell( Shell shell )
		{
			super.configureShell( shell );
			shell.setText( _title );
		}

		public void setLocation( String location )
		{
			_location = location;
		}

		public String getLocation()
		{
			return _location;
		}

		protected Control createDialogArea( Composite parent )
		{
			Composite result = (Composite) super.createDialogArea( parent );

			// Layout for the dialog area
			GridLayout layout = new GridLayout();
			// Three columns put the label, the stretching text field and the Browse button on one
			// row; widthHint gives the area a preferred width of 400 pixels.
			layout.numColumns = 3;
			result.setLayout( layout );
			GridData data = GridUtil.createFill();
			data.widthHint = 400;
			result.setLayoutData( data );

			// Disk location Choice
			Label label = new Label( result, SWT.NONE );
			label.setText( Messages.SystemLibraryTable_Label_Location );
			locationText = new Text( result, SWT.BORDER );
			locationText.setLayoutData( GridUtil.createHorizontalFill() );

			browseBtn = new Button( result, SWT.PUSH );
			browseBtn.setText( Messages.SystemLibraryTable_Button_Browse );
			browseBtn.setEnabled( true );

			browseBtn.addSelectionListener( this );

			// A null location leaves the field empty.
			if( _location != null )
			{
				locationText.setText( _location );
			}
			return result;
		}

		protected void okPressed()
		{
			// A blank entry keeps the previous location, so OK never stores an empty string; other
			// text is stored trimmed, for example "  /opt/lib  " becomes "/opt/lib".
			if( !locationText.getText().trim().equals( "" ) ) //$NON-NLS-1$
			{
				_location = locationText.getText().trim();
			}

			super.okPressed();
		}

		public void widgetSelected( SelectionEvent e )
		{
			Object source = e.getSource();

			if( source == browseBtn )
			{
				// Reuses the outer table's location chooser and fills the field only when a
				// non-blank value comes back.
				String text = getSystemLibraryLocation();
				if( text != null && !text.trim().equals( "" ) ) //$NON-NLS-1$
				{
					locationText.setText( text );
				}
			}
		}

		public void widgetDefaultSelected( SelectionEvent e )
		{
		}
	}
}
