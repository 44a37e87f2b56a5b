/*
 * Fills an ODBC database from an SQL script stored in a workspace project, running the script one
 * line at a time. setRunnableSettings must be called first to record the data source name,
 * project, script path, account name and wizard. run then calls populateDB, which opens the script
 * reader and the connection into fields so that run's finally block can close them whatever
 * happens. Each non-comment line is sent as its own update, and a few SQL states are tolerated.
 * Interruption is checked between lines and surfaces as InterruptedException; other failures are
 * wrapped in InvocationTargetException.
 */
package com.ibm.etools.mft.eou.operations.sampleprepwiz;

import com.ibm.etools.mft.eou.wizards.EouWizard;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class Win32PopulateDatabaseOperation extends PopulateDatabaseOperation {

    /**
     * ODBC data source name, appended to "jdbc:odbc:" to form the connection URL.
     */
    private String dbDnsName;
    /**
     * User name used only on the retry connection, after the first attempt without credentials
     * fails with SQL state 08001.
     */
    private String dbCnctAccntName;
    /**
     * Set in populateDB and closed in run's finally block; they are fields so the close still
     * happens when populateDB throws partway through.
     */
    private Connection dbCon;
    private BufferedReader fin;
    private String projectName;
    private String dbScriptName;
    private EouWizard wizard;


    /**
     * Must be called before run(), since populateDB reads every field set here.
     */
    public void setRunnableSettings( IConfigurationElement element,
                                     String dbcnctAccntName,
                                     EouWizard myWiz ) {
        wizard = myWiz;
        dbDnsName = element.getAttribute( "name" ); // $NON-NLS-1$
        dbCnctAccntName = dbcnctAccntName;
        projectName = element.getAttribute( "project" ); // $NON-NLS-1$
        dbScriptName = element.getAttribute( "setup" );// $NON-NLS-1$

    }


    public void run( IProgressMonitor monitor ) throws java.lang.reflect.InvocationTargetException,
                                               java.lang.InterruptedException {
        IProgressMonitor pMonitor = monitor;

        if ( pMonitor == null ) 
            pMonitor = new NullProgressMonitor();
        
        // One unit of work is declared but none is reported; done() in the finally block ends the
        // task.
        pMonitor.beginTask( "", 1 );//$NON-NLS-1$

        try{
            // Cleared first so the finally block does not close a connection or reader left over
            // from an earlier run.
            dbCon = null;
            fin = null;
            populateDB();
        }
        catch ( InterruptedException interEx ) {
            // Rethrown unchanged so callers can tell a cancellation from a failure, which is
            // wrapped below.
            throw interEx;
        }
        catch ( Exception ex ) {
            throw new InvocationTargetException( ex );
        }
        finally{
            pMonitor.done();
            // Close failures are swallowed so they cannot replace any exception propagating from
            // the try block.
            if ( dbCon != null )
                try {
                    dbCon.close();
                }
                catch ( Exception ex ) {
                }
            if ( fin != null )
                try {
                    fin.close();
                }
                catch ( IOException ioEx ) {
                }
        }
    } // end run


    private void populateDB() throws Exception {

        // get a handle to the SQL script
        IFile sampleSQLFile = ResourcesPlugin.getWorkspace().getRoot().getProject( projectName )
                .getFile( dbScriptName );

        // A missing script fails with a localized message before any connection is opened.
        if ( !sampleSQLFile.exists() ) {
            throw new Exception( wizard.getResourceString( "Win32SamplePrepWizPgThree.Win32PopulateDatabaseOperation.noSQLScript" ) );//$NON-NLS-1$
        }

        try {
            // getContents(true) forces a read even if the workspace is out of sync with the file
            // system.
            fin = new BufferedReader( new InputStreamReader( sampleSQLFile.getContents( true ) ) );
        }
        catch ( CoreException coreEx ) {
            throw coreEx;
        }

        try {
            // Loads the JDBC-ODBC bridge driver so DriverManager can resolve the jdbc:odbc URL.
            Class.forName( "sun.jdbc.odbc.JdbcOdbcDriver" );//$NON-NLS-1$

            dbCon = DriverManager.getConnection( "jdbc:odbc:" + dbDnsName, "", "" );//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        }
        catch ( SQLException sqE ) {
            // Only state 08001 triggers a second attempt with the configured account name; any
            // other state is rethrown, and if the retry also fails, its SQLException propagates.
            if ( sqE.getSQLState().compareToIgnoreCase( "08001" ) == 0 ) { //$NON-NLS-1$

                // look like the cause of the problem is that the system
                // requires a username/password
                // combination. Lets try again

                dbCon = DriverManager.getConnection( "jdbc:odbc:" + dbDnsName, dbCnctAccntName, //$NON-NLS-1$
                                                     "app" ); //$NON-NLS-1$

            }
            else
                throw (sqE);
        }// end catch
        catch ( ClassNotFoundException nfEx ) {
            throw nfEx;
        }

        Statement dbStmt = null;

        try {
            dbStmt = dbCon.createStatement();

        }
        catch ( SQLException sqE ) {
            throw sqE;
        }

        Pattern p = null;

        try {
            // Matches lines that start with '-', '#' or whitespace, e.g. "-- drop" or "# note", or
            // any line beginning with a space or tab; DOTALL lets .* cover the rest of the line.
            p = Pattern.compile( "^-.*|^#.*|^\\s.*",//$NON-NLS-1$
                                 Pattern.DOTALL );
        }
        catch ( PatternSyntaxException pEx ) {
            throw pEx;
        }

        try {
            String sStr = null;

            // Each line is treated as one statement, so a statement split over several lines would
            // be sent in pieces.
            for ( sStr = fin.readLine(); sStr != null; sStr = fin.readLine() ) {

                // test if interrupted
                if ( Thread.interrupted() ) {
                    // Thread.interrupted() also clears the flag; checking once per line lets a
                    // cancellation stop the script between statements.
                    throw new InterruptedException();
                }

                Matcher matcher = p.matcher( sStr );

                // Lines of length 0 or 1 are skipped as well, so a lone ";" is never executed.
                if ( !matcher.matches() && sStr.length() > 1 ) { // look out
                                                                 // for
                                                                 // comments

                    try {
                        // If the error has one of the listed SQL states, it is ignored and the
                        // loop moves to the next line; any other error stops the script.
                        dbStmt.executeUpdate( sStr );
                    }
                    catch ( SQLException sqE ) {

                        // these SQL states are ignored, any other is rethrown

                        if ( sqE.getSQLState().compareToIgnoreCase( "S0002" ) == 0 || sqE.getSQLState().compareToIgnoreCase( "42Y07" ) == 0 || sqE.getSQLState().compareToIgnoreCase( "42Y55" ) == 0 ) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

                            // just cary on
                        }
                        else {
                            throw sqE;

                        }

                    }// end catch

                } // end if
            } // end for
        }
        catch ( IOException ioEx ) {
            throw ioEx;
        }
    } // end populateDB

} // end Win32PopulateDatabaseOperation
