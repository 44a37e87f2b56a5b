/*
 * Builds a wizard page whose six-column table lists the host connections for a new project, with
 * buttons to add, edit, remove or import them. The table is the only store: each row carries its
 * HostConnection as item data, and getHosts, getHost and hostExists read the rows back in table
 * order. Add, edit and import get a HostConnection from a dialog or a file, and then
 * insertHostInTable or replaceHostInTable writes the six display strings and the object into a row
 * and re-widens the columns. createControl must run before any other method, because they all use
 * the widget fields it sets.
 */
package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.sfm.dialogs.NeoHostConfigDialog;
import com.ibm.etools.sfm.importers.HostImporter;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.neoPlugin;

import java.io.File;
import java.util.Vector;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The NeoProjectConnectionPage is a page in the new project wizard
 * flow.  This page allows the user to specify the host connections 
 * associated with this project.
 */
public class NeoProjectConnectionPage extends WizardPage {

  public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 (C) Copyright Example Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  /**
   * Row order is the order getHosts returns, and editHost passes a row index to the dialog, so
   * rows are only ever appended at the end, replaced in place or removed.
   */
  private Table hostTable;
  private Button addHost;
  private Button editHost;
  private Button removeHost;
  private Button importHost;
  private String FileName;

  /**
   * Constructor.
   */
  public NeoProjectConnectionPage() {
    super( "NeoProjectConnectionPage" );
    setTitle( neoPlugin.getString( "PROJWIZARD_CONNECTIONS_PAGE_TITLE" ) );
    setDescription( neoPlugin.getString( "PROJWIZARD_CONNECTIONS_PAGE_DESCRIPTION" ) );
  }

  /**
   * Constructs the UI controls for this page.
   * 
   * @param parent  The parent composite for the UI controls.
   */
  public void createControl( Composite parent ) {

    Table table = null;
    TableColumn column = null;

        /*
         * Create the main content composite for this page.
         */
    Composite container = new Composite( parent, SWT.NONE );
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    container.setLayout( layout );

        /*
         * Create host table.
         */

    final int HOST_TABLE_HEIGHT = 140;

    // SWT.SINGLE limits the selection to one row, so getSelectionIndex in editHost and removeHost
    // gives that row or -1 when nothing is selected.
    hostTable = new Table( container, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL
        | SWT.BORDER | SWT.FULL_SELECTION );
    GridData data = new GridData( GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING );
    data.heightHint = HOST_TABLE_HEIGHT;
    hostTable.setLayoutData( data );

        /*
         * Add columns to the host table.
         */
    final int SESSION_COL = 0;
    final int HOST_COL = 1;
    final int PORT_COL = 2;
    final int TYPE_COL = 3;
    final int CODEPAGE_COL = 4;
    final int SCREEN_COL = 5;

    column = new TableColumn( hostTable, SWT.LEFT, SESSION_COL );
    column.setText( neoPlugin.getString( "PROJWIZARD_CONNECTIONS_PAGE_CONNECTION" ) );
    // There are no rows yet, so pack fits each column to its header text; adjustTableColumnWidths
    // widens the columns later as rows arrive.
    column.pack();

    column = new TableColumn( hostTable, SWT.LEFT, HOST_COL );
    column.setText( neoPlugin.getString( "PROJWIZARD_CONNECTIONS_PAGE_HOST" ) );
    column.pack();

    column = new TableColumn( hostTable, SWT.LEFT, PORT_COL );
    column.setText( neoPlugin.getString( "PROJWIZARD_CONNECTIONS_PAGE_PORT" ) );
    column.pack();

    column = new TableColumn( hostTable, SWT.LEFT, TYPE_COL );
    column.setText( neoPlugin.getString( "PROJWIZARD_CONNECTIONS_PAGE_TYPE" ) );
    column.pack();

    column = new TableColumn( hostTable, SWT.LEFT, CODEPAGE_COL );
    column.setText( neoPlugin.getString( "PROJWIZARD_CONNECTIONS_PAGE_CODEPAGE" ) );
    column.pack();

    column = new TableColumn( hostTable, SWT.LEFT, SCREEN_COL );
    column.setText( neoPlugin.getString( "PROJWIZARD_CONNECTIONS_PAGE_SCREENSIZE" ) );
    column.pack();

    hostTable.setHeaderVisible( true );

        /*
         * Add selection listener to host table.
         */
    hostTable.addSelectionListener( new SelectionListener() {

      public void widgetSelected( SelectionEvent e ) {
      }

      // A default selection on a row, such as a double-click or Enter, opens the edit dialog for
      // that row.
      public void widgetDefaultSelected( SelectionEvent e ) {
        editHost();
      }
    } );

    hostTable.addKeyListener(new KeyListener() {

      public void keyPressed(KeyEvent e) {
        // Delete removes the selected row only while the Remove button is enabled, so the key
        // follows the same rule as the button.
        if (removeHost.isEnabled() && e.character == (char) 127) //delete
        {
          removeHost();
        }
      }

      public void keyReleased(KeyEvent e) {

      }
    });

        /*
         * Create composite to contain the add, edit and remove buttons..
         */
    Composite addButtonComposite = new Composite( container, 0 );
    // FILL_VERTICAL makes the button column in the second grid cell as tall as the table beside
    // it.
    addButtonComposite.setLayoutData( new GridData( GridData.FILL_VERTICAL ) );
    GridLayout columnLayout = new GridLayout();
    columnLayout.numColumns = 1;
    addButtonComposite.setLayout( columnLayout );

        /*
         * Add the button to add a host.
         */
    addHost = new Button( addButtonComposite, SWT.PUSH );
    addHost.setText( neoPlugin.getString( "PROJWIZARD_CONNECTIONS_PAGE_ADD" ) );
    addHost.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
    addHost.addSelectionListener( new SelectionListener() {

      // Keyboard activation is routed to the same handler as a mouse click.
      public void widgetDefaultSelected( SelectionEvent e ) {
        widgetSelected( e );
      }

      public void widgetSelected( SelectionEvent e ) {
        addHost();
      }
    } );

        /*
         * Add the edit host button.
         */
    editHost = new Button( addButtonComposite, SWT.PUSH );
    editHost.setText( neoPlugin.getString( "PROJWIZARD_CONNECTIONS_PAGE_EDIT" ) );
    editHost.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
    editHost.addSelectionListener( new SelectionListener() {

      public void widgetDefaultSelected( SelectionEvent e ) {
        widgetSelected( e );
      }

      public void widgetSelected( SelectionEvent e ) {
        editHost();
      }
    } );

        /*
         * Add the remove host button.
         */
    removeHost = new Button( addButtonComposite, SWT.PUSH );
    removeHost.setText( neoPlugin.getString( "PROJWIZARD_CONNECTIONS_PAGE_REMOVE" ) );
    removeHost.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
    removeHost.addSelectionListener( new SelectionListener() {

      public void widgetDefaultSelected( SelectionEvent e ) {
        widgetSelected( e );
      }

      public void widgetSelected( SelectionEvent e ) {
        removeHost();
      }
    } );

        /*
         * Add a separator label for better readablity.
         */
    Label importMoreLabel = new Label( addButtonComposite, SWT.HORIZONTAL | SWT.SEPARATOR );

    importHost = new Button( addButtonComposite, SWT.PUSH );
    importHost.setText( neoPlugin.getString( "PROJWIZARD_CONNECTIONS_PAGE_IMPORT" ) );
    importHost.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
    importHost.addSelectionListener( new SelectionListener() {

      public void widgetDefaultSelected( SelectionEvent e ) {
        widgetSelected( e );
      }

      public void widgetSelected( SelectionEvent e ) {
        importHost();
      }
    } );

        /*
         * Display the composite.
         */
    setControl( container );
    WorkbenchHelp.setHelp(container, "com.ibm.etools.sfm.neow0001");
    WorkbenchHelp.setHelp(parent, "com.ibm.etools.sfm.neow0001");
    // The page is complete as soon as it is built, so the wizard accepts a project with no host
    // connections.
    setPageComplete( true );
  }

  /**
   * Launch the dialog to add a host connection to the table.
   */
  private void addHost() {
    // The dialog gets the current connections in table order, built fresh from the rows.
    NeoHostConfigDialog hostDialog = new NeoHostConfigDialog( getShell(), getHosts() );
    hostDialog.create();
    // On Cancel nothing is added and the table is unchanged.
    if ( hostDialog.open() == Dialog.OK ) {
      HostConnection hostConnection = hostDialog.getHostConnection();
      // The port is held as an int and is shown as decimal text; the new row goes at the end of
      // the table.
      insertHostInTable( hostConnection.getSessionName(),
          hostConnection.getHost(), Integer.toString( hostConnection.getPort() ),
          hostConnection.getSessionType(), hostConnection.getCodePage(),
          hostConnection.getScreenSize(), hostConnection );
    }
  }

  /**
   * Launch a dialog to edit a host connection.
   */
  private void editHost() {
    int index = hostTable.getSelectionIndex();
    if ( index != -1 ) {

      TableItem item = hostTable.getItem( index );

      HostConnection hcon = (HostConnection) item.getData();
      // The dialog works on the result of cloneHostConnection, not on the row's stored object, and
      // the row's data is replaced only when the dialog returns OK.
      hcon = hcon.cloneHostConnection();

      // The index of the row being edited is passed along with the full host list, which still
      // holds that row's original object.
      NeoHostConfigDialog hostDialog = new NeoHostConfigDialog( getShell(), hcon, getHosts(), index );
      hostDialog.create();
      if ( hostDialog.open() == Dialog.OK ) {
        HostConnection hostConnection = hostDialog.getHostConnection();
        replaceHostInTable( index, hostConnection.getSessionName(),
            hostConnection.getHost(), Integer.toString( hostConnection.getPort() ),
            hostConnection.getSessionType(), hostConnection.getCodePage(),
            hostConnection.getScreenSize(), hostConnection );
      }
    }
  }

  /**
   * Remove the selected host connection from the table.
   */
  private void removeHost() {
    int index = hostTable.getSelectionIndex();
    if ( index != -1 ) {
      // Later rows move up one place; the columns are then recomputed, but they never shrink below
      // their packed width.
      hostTable.remove( index );
      adjustTableColumnWidths();
    }
  }

  /**
   * launch a file selection dialog to import a HATS host connection file.
   */
  private void importHost() {
    String[] filterNames = { neoPlugin.getString( "IMPORT_HOST_HATS_HCO" ) };
    String[] filterExtensions = { "*.hco" };
    FileDialog dialog = new FileDialog( getShell(), SWT.OPEN | SWT.SINGLE );

    // The chooser opens in the workspace root folder on disk.
    dialog.setFilterPath( ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString() );

    dialog.setFilterExtensions( filterExtensions );
    dialog.setFilterNames( filterNames );
    String result = dialog.open();

    // open returns null when the user cancels, and then nothing happens.
    if ( result != null && result.length() != 0 ) {
      File file = new File( result );

      if ( file != null ) {
        try {
          HostConnection hostConnection = HostImporter.loadHostFromFile( file );
          // A file that yields no connection is ignored without any message.
          if ( hostConnection == null ) {
            return;
          }
          String sessionName = hostConnection.getSessionName();
          // Duplicates are found by exact, case-sensitive session name, so an imported connection
          // whose name is already in the table is reported and not added.
          if ( !hostExists( sessionName ) ) {
            insertHostInTable( sessionName, hostConnection.getHost(),
                Integer.toString( hostConnection.getPort() ), hostConnection.getSessionType(),
                hostConnection.getCodePage(), hostConnection.getScreenSize(), hostConnection );
          } else {
            MessageDialog.openError( getShell(), neoPlugin.getString( "IMPORT_WIZARD_FILE_ALREADY_LISTED_TITLE" ),
                neoPlugin.getString( "IMPORT_WIZARD_FILE_ALREADY_LISTED", sessionName ) );
          }
        } catch ( Exception e ) {
          // Any failure while loading or inserting is only printed to the error stream; the user
          // sees no dialog and the table keeps whatever it held.
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * add a row to the host table.
   */
  private void insertHostInTable( String sessionName, String host, String port, String type,
      String CCSID, String screenSize, HostConnection data ) {
    // Using the item count as the index appends the row after all existing rows.
    int index = hostTable.getItemCount();
    String[] strings = { sessionName, host, port, type, CCSID, screenSize };
    TableItem item = new TableItem( hostTable, SWT.NULL, index );
    item.setText( strings );
    item.setData( data );
    adjustTableColumnWidths();
  }

  /**
   * Replace the information in the table.
   */
  private void replaceHostInTable( int index, String sessionName, String host, String port, String type,
      String CCSID, String screenSize, HostConnection data ) {
    // index must be a valid row; SWT's getItem throws IllegalArgumentException for an index
    // outside the range.
    TableItem item = hostTable.getItem( index );
    String[] strings = { sessionName, host, port, type, CCSID, screenSize };
    item.setText( strings );
    item.setData( data );
    adjustTableColumnWidths();
  }

  /**
   * Auto-resize the colums based the width of text in the table.
   */
  private void adjustTableColumnWidths() {
    // Each column is first packed, and then its width becomes the larger of that packed width and
    // the widest cell text plus 12 pixels. For example, a widest cell 80 px wide gives 92; with a
    // packed width of 70 the column is set to 92, and with a packed width of 100 it stays at 100.
    TableColumn[] columns = hostTable.getColumns();
    // The GC measures text in the table's font and holds a native resource, which is why it is
    // disposed after the loop.
    GC gc = new GC( hostTable );
    for ( int colIndex = 0; colIndex < hostTable.getColumnCount(); colIndex++ ) {
      columns[colIndex].pack();
      int minWidth = 0;
      for ( int rowIndex = 0; rowIndex < hostTable.getItemCount(); rowIndex++ ) {
        minWidth = Math.max( gc.textExtent(
            hostTable.getItem( rowIndex ).getText( colIndex ) ).x + 12, minWidth );
      }
      minWidth = Math.max( minWidth, columns[colIndex].getWidth() );
      columns[colIndex].setWidth( minWidth );
    }
    gc.dispose();
  }

  /**
   * Retrieve a list of the connections contained in the table as
   * a Vector of HostConnection objects.
   * 
   * @return Vector of hosts
   */
  public Vector getHosts() {
    // The Vector holds the row data objects themselves, in table order, and is empty when the
    // table has no rows.
    Vector hosts = new Vector();
    for ( int index = 0; index < hostTable.getItemCount(); index++ ) {
      TableItem item = hostTable.getItem( index );
      HostConnection hostConnection = (HostConnection) item.getData();
      hosts.add( hostConnection );
    }
    return hosts;
  }

  /**
   * Get a host row in the table by name
   * 
   * @param nameStr  The host connection name.
   * @return  The table item associated with the named connection.
   */
  public TableItem getHost( String nameStr ) {
    // The search is linear, returns the first row whose session name equals nameStr, and returns
    // null when no row matches.
    TableItem subItem = null;
    for ( int index = 0; index < hostTable.getItemCount(); index++ ) {
      TableItem item = hostTable.getItem( index );
      HostConnection hostConnection = (HostConnection) item.getData();
      if ( hostConnection.getSessionName().equals( nameStr ) ) {
        subItem = item;
        break;
      }
    }
    return subItem;
  }

  /**
   * Returns whether the host exists in the table.
   */
  public boolean hostExists( String nameStr ) {
    TableItem row = getHost( nameStr );
    return ( row != null );
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
   */
  public void setVisible( boolean visible ) {
    super.setVisible( visible );
    if ( visible ) {
      // Each time the page is shown, focus goes to the Add button.
      addHost.setFocus();
    }
  }

}
