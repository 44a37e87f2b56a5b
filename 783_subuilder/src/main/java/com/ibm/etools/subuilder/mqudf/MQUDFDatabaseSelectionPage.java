/*
 * Lets the user pick a database schema through a Browse dialog and accepts it only if that
 * schema's database has a DB2MQ schema. handleEvent drives the flow: queryForSchema returns the
 * user's choice, then the page opens a connection to that schema's database and queries the DB2
 * catalog. Only when DB2MQ is found is the choice stored in selectedSchema and the page marked
 * complete. The getters and getSummaryData read the shared fields selectedSchema and sqlCon, so
 * other pages should call them only after this page is complete.
 */
package com.ibm.etools.subuilder.mqudf;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.impl.RDBConnectionImpl;
import com.ibm.etools.rsc.ui.util.DBASelectionDialog;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mqudf.table.SummaryTableElement;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/* wizard page to select database and schema */

public class MQUDFDatabaseSelectionPage
        extends WizardPage
        implements Listener {
    // the selected Schema object
    private RDBSchema selectedSchema = null;
    // widgets displaying database and schema
    private Text txtDatabase;
    private Text txtSchema;
    // schema selection button
    private Button btnSchemaBrowse;
    /**
     * JDBC connection taken from the last database opened by a browse; it is assigned before the
     * DB2MQ check, so it can belong to a database whose schema was not accepted.
     */
    private Connection sqlCon;

    /**
	 * Constructor sets title and description for wizard page and sets
	 * pageComplete to false.
	 */
    public MQUDFDatabaseSelectionPage( String sPageName ) {
        // construct wizard page
        super( sPageName );
        // set the title and description
        setTitle( SUBuilderPlugin.getPlugin( ).getResourceBundle( ).getString( "MQ_WIZARD_NAME" ) ); 
        setDescription( SUBuilderPlugin.getPlugin( ).getResourceBundle( ).getString( "MQ_DB_PAGE_DESC" ) ); 
        // page is never complete initially (requires browsing)
        setPageComplete( false );
    }

    /**
	 * Creates the widgets
	 */
    public void createControl( Composite pageParent ) {
        // Three-column grid: label, read-only field, and a third cell that holds the Browse button
        // on the schema row.
        Composite composite = new Composite( pageParent, SWT.NULL );

        // set help context
        WorkbenchHelp.setHelp( composite, "com.ibm.etools.subuilder.mqudf_default" ); //$NON-NLS-1$

        GridData gridData = new GridData( );
        gridData.horizontalAlignment = GridData.FILL;
        gridData.verticalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        composite.setLayoutData( gridData );

        GridLayout gridLayout = new GridLayout( );
        // Each row needs three cells; the database row fills its third cell with an empty label.
        gridLayout.numColumns = 3;
        composite.setLayout( gridLayout );

        // Database label and associated text field
        Label lblDatabase = new Label( composite, SWT.NONE );
        lblDatabase.setText( SUBuilderPlugin.getString( "STARTPAGE_SCHEMA_LBL_DATABASE" ) );
        txtDatabase = new Text( composite, SWT.BORDER | SWT.SINGLE );

        // The text fields are read-only, so the Browse button is the only way to fill them and
        // complete the page.
        txtDatabase.setEditable( false );
        gridData = new GridData( );
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        txtDatabase.setLayoutData( gridData );
        // Empty filler in the database row's third cell, so the schema label starts on a new row.
        new Label( composite, SWT.NONE );

        // Schema label and associated text field
        Label lblSchema = new Label( composite, SWT.NONE );
        lblSchema.setText( SUBuilderPlugin.getString( "STARTPAGE_SCHEMA_LBL_SCHEMA" ) ); //$NON-NLS-1$
        txtSchema = new Text( composite, SWT.BORDER | SWT.SINGLE );

        txtSchema.setEditable( false );
        gridData = new GridData( );
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        txtSchema.setLayoutData( gridData );

        // Browse button for browsing for Schema
        btnSchemaBrowse = new Button( composite, SWT.PUSH );
        btnSchemaBrowse.setText( SUBuilderPlugin.getString( "STARTPAGE_SCHEMA_BTN_BROWSE" ) ); //$NON-NLS-1$
        // This page is the button's listener, so handleEvent must check which widget fired.
        btnSchemaBrowse.addListener( SWT.Selection, this );
        btnSchemaBrowse.setToolTipText( SUBuilderPlugin.getString( "TT_MQ_DBSELECTIONPAGE_BROWSE" ) ); //$NON-NLS-1$

        // Clears any error message so the page starts without one.
        setErrorMessage( null );
        this.setControl( composite );
    }

    /**
     * Cancelling the dialog, a failed connection or a missing DB2MQ schema all leave the earlier
     * selectedSchema unchanged. When the method reaches the field update, the text fields and
     * page-complete state are refreshed from whatever selection still stands.
     */
    public void handleEvent( Event event ) {
        // the Browse button is pressed
        // invoke the Schema selection dialog and set the text fields
        // to reflect the selected schema
        if ( event.widget == btnSchemaBrowse ) {
            RDBSchema schemaNew = queryForSchema( );
            if ( schemaNew != null ) {
                // Looks up the model connection for the chosen schema's own database; with no
                // connection the handler returns and leaves the fields as they were.
                RDBConnection connectionNew = SUBuilderUtilityImpl.getRDBConnection( SUBuilderUtilityImpl.getRLDBConnection( schemaNew.getDatabase( ) ),
                                                                                     schemaNew.getDatabase( ) );
                if ( connectionNew == null ) {
                    return;
                }
                RDBConnectionAPI connAPI = RDBConnectionAPI.getInstance( ); 
                try {
                    // The connection must be open before its JDBC connection is read below; a
                    // failure shows an error and keeps the previous selection.
                    connAPI.openConnection( connectionNew );
                } catch (Exception ex) {
                    MessageDialog.openError(
                        this.getShell( ),
                        SUBuilderPlugin.getPlugin( ).getResourceBundle( ).getString( "MQ_UDF_ERROR_TITLE" ), 
                        SUBuilderPlugin.getPlugin( ).getResourceBundle( ).getString( "MQ_DB_FAIL" ) ); 
                    return;
                }
                // The cast requires the connection returned above to be an RDBConnectionImpl.
                sqlCon = ((RDBConnectionImpl) connectionNew).getSQLConnection( );
                // the MQ functions are only available when the DB2MQ schema exists
                String sql = "SELECT SCHEMANAME FROM SYSCAT.SCHEMATA WHERE SCHEMANAME='DB2MQ'"; //$NON-NLS-1$
                ResultSet rs;
                boolean mqSchemaFound=false;
                try {
                    // Any returned row means the DB2MQ schema exists. An SQLException is ignored,
                    // which leaves mqSchemaFound false, so the user sees the "no MQ functions"
                    // error.
                    rs = sqlCon.createStatement( ).executeQuery( sql );
                    if (rs.next( )){
                        mqSchemaFound=true;
                    }
                    rs.close( );
                }
                catch (SQLException e) {
                }         
                // Only an accepted schema replaces the stored selection; a rejected one is
                // dropped.
                if (mqSchemaFound==true) {
                    selectedSchema = schemaNew;
                } else {
                    MessageDialog.openError(
                        this.getShell( ),
                        SUBuilderPlugin.getPlugin( ).getResourceBundle( ).getString( "MQ_UDF_ERROR_TITLE" ), 
                        SUBuilderPlugin.getPlugin( ).getResourceBundle( ).getString( "MQ_DB_PAGE_NO_MQFUNCTIONS" ) ); 
                }
            }
            // set the text fields to the selected database and
            // schema
            if ( selectedSchema != null ) {
                // Page completion depends on selectedSchema alone, so an earlier valid choice
                // stays complete after a later rejected browse.
                txtDatabase.setText( selectedSchema.getDatabase( ).getName( ) );
                txtSchema.setText( selectedSchema.getName( ) );
                setPageComplete( true );
            } else {
                // no schema selected so blank the text fields
                txtDatabase.setText( "" ); //$NON-NLS-1$
                txtSchema.setText( "" ); //$NON-NLS-1$
                setPageComplete( false );
            }
        }
    }

    /**
	 * Performs the schema selection.
	 */
    protected RDBSchema queryForSchema( ) {
        // bring up a schema selection dialog and return the user selection
        int ANY_DATABASE_TYPE = 4;
        int ONLY_SCHEMA_SELECTION = 2;
        DBASelectionDialog schemaPicker = new DBASelectionDialog( this.getShell( ),
                                                                  SUBuilderPlugin.getString( "UDF_WIZ_STARTPAGE_SCHEMADIALOG_DESCR" ), //$NON-NLS-1$
                                                                  ANY_DATABASE_TYPE,
                                                                  ONLY_SCHEMA_SELECTION );

        schemaPicker.setTitle( SUBuilderPlugin.getString( "STARTPAGE_SCHEMADIALOG_TITLE" ) ); //$NON-NLS-1$
        schemaPicker.open( );
        Object[] results = (Object[]) schemaPicker.getResult( );
        // Returns null on cancel or unless exactly one object is selected; handleEvent treats null
        // as "no new choice".
        if ( (results == null) || (results.length != 1) )
            return null;
        // The cast relies on the dialog, in schema-only mode, returning RDBSchema objects.
        RDBSchema sel = (RDBSchema) results[0];
        return sel;

    }

    /** Returns the database selected in this page. */
    protected RDBDatabase getRDBDatabase( ) {
        // Dereferences selectedSchema, so call only after a schema has been accepted; otherwise
        // this throws a NullPointerException.
        return selectedSchema.getDatabase( );
    }

    /** Returns the schema selected in this page. */
    protected RDBSchema getRDBSchema( ) {
        return selectedSchema;
    }

    /**
     * Shares the open JDBC connection with other pages; the page does not close it.
     */
    protected Connection getConnection( ) {
        return sqlCon;
    }

    /**
     * Builds two label/value rows, database then schema, for a summary table. It goes through
     * getRDBDatabase, so the same precondition applies.
     */
    protected Vector getSummaryData( ) {
        Vector data = new Vector( );
        data.add( new SummaryTableElement( SUBuilderPlugin.getPlugin( ).getResourceBundle( ).getString( "STARTPAGE_SCHEMA_LBL_DATABASE" ),
                                           getRDBDatabase( ).getName( ) ) ); //$NON-NLS-1$
        data.add( new SummaryTableElement( SUBuilderPlugin.getPlugin( ).getResourceBundle( ).getString( "STARTPAGE_SCHEMA_LBL_SCHEMA" ),
                                           getRDBSchema( ).getName( ) ) ); //$NON-NLS-1$
        return data;
    }

}
