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
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 *
 * The worker class that populates a database in accordance with a script file
 *
 */

public class PopulateDatabaseByJdbcOperation implements IRunnableWithProgress {
    public static final String copyright =
        "Licensed Material - Property of Examplecorp 5724-E11, 5724-E26 (c)Copyright Examplecorp Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";

    /**
     * Each line of the script is run as one statement, so a single statement must not span several
     * lines.
     */
    private String dbDnsName; // data source name to populate
    private String dbCnctAccntName; // the account used to connect to the source
    private Connection dbCon; // database connection
    private BufferedReader fin; // stream for input to database
    private String projectName; // name of the project containing the database script
    private String dbScriptName; // name of the dbScript to use to populate the database
    private EouWizard wizard; // the wizard that this operation is to run on behalf of.

    public PopulateDatabaseByJdbcOperation() {
        super();

    }

    // does nothing; the settings are taken by the other overload
    public void setRunnableSettings(IConfigurationElement dbElement, EouWizard wizard) {

    }

    /**
     * All three attributes and the wizard must be set here before run(), because populateDB reads
     * them without checks.
     */
    public void setRunnableSettings(IConfigurationElement dbElement, String cnctAccntName, EouWizard wizard) {
        this.wizard = wizard;
        this.dbDnsName = dbElement.getAttribute("name"); //$NON-NLS-1$
        this.dbCnctAccntName = cnctAccntName;
        this.projectName = dbElement.getAttribute("project"); //$NON-NLS-1$
        this.dbScriptName = dbElement.getAttribute("setup"); //$NON-NLS-1$
    }

    public void run(IProgressMonitor monitor)
        throws InvocationTargetException, InterruptedException {

        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }
        monitor.beginTask("", 1); //$NON-NLS-1$
        try {
            // The fields are reset so that the finally block closes only resources opened by this
            // run.
            dbCon = null;
            fin = null;
            populateDB();
        } catch (InterruptedException ie) {
            throw ie;
        } catch (Exception e) {
            throw new InvocationTargetException(e);
        } finally {
            monitor.done();
            // The connection and reader are closed after monitor.done(), and close failures are
            // ignored so they cannot hide the first error.
            if (dbCon != null) {
                try {
                    dbCon.close();
                } catch (Exception e) {
                    // ignore any exception that occurs on close
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException ioex) {
                    // ignore any exception that occurs on close
                }
            }
        }
    }

    private void populateDB() throws SQLException, ClassNotFoundException, PatternSyntaxException, IOException, Exception {

        String url;
        Statement stmt;
        String str; // line read from dbScript file
        String objCmdStr; // command string to create a DB object

        Pattern pattern;
        Matcher matcher;

        // Locate the sql script file containing database definition and content
        IFile dbScriptFile = ResourcesPlugin.getWorkspace().getRoot().getProject(this.projectName).getFile(this.dbScriptName);
        // A missing script is reported with the wizard's localized message, so the wizard must be
        // set.
        if (!dbScriptFile.exists()) {
            throw new Exception(wizard.getResourceString("Win32SamplePrepWizPgThree.Win32PopulateDatabaseOperation.noSQLScript")); //$NON-NLS-1$
        }

        // Read the sql script file
        try {
            fin = new BufferedReader(new InputStreamReader(dbScriptFile.getContents(true)));
        } catch (CoreException ce) {
            throw ce;
        }

        // Load the JDBC-ODBC bridge driver, using the DNS
        try {
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            url = "jdbc:odbc:" + this.dbDnsName;
            // The first attempt uses an empty user and password; only SQL state 08001 leads to a
            // retry with the connection account.
            dbCon = DriverManager.getConnection(url, "", ""); //$NON-NLS-1$ //$NON-NLS-2$

        } catch (SQLException sqlex_1) {
            String stateToCompare = sqlex_1.getSQLState();
            // A driver that returns a null SQL state makes this line throw a NullPointerException
            // instead of rethrowing the original error.
            if (stateToCompare.compareToIgnoreCase("08001") != 0) { //$NON-NLS-1$
                throw sqlex_1;
            }

            // The connection was refused (SQL state 08001), so retry with the
            // connection account and the default password "app".
            try {
                url = "jdbc:odbc:" + this.dbDnsName;
                dbCon = DriverManager.getConnection(url, this.dbCnctAccntName, "app"); //$NON-NLS-1$ 
            } catch (SQLException sqlex_2) {
                throw sqlex_2;
            }
        } catch (ClassNotFoundException cnfex) {
            throw cnfex;
        }

        // Execute all command in dbScript until the end of the file or thread interruption
        try {
            stmt = dbCon.createStatement();
        } catch (SQLException excep) {
            throw excep;
        }
        try {
            // Lines starting with "-", "#" or whitespace count as comments or continuations and
            // are skipped.
            pattern = Pattern.compile("^-.*|^#.*|^\\s.*", Pattern.DOTALL); //$NON-NLS-1$
        } catch (PatternSyntaxException pse) {
            throw pse;
        }

        try {
            str = fin.readLine();
            while (str != null) {
                // Interruption is checked once per line, so a long statement runs to the end
                // before the check is made.
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }

                matcher = pattern.matcher(str);
                // Lines of length 0 or 1 are also skipped, for example a lone ";".
                if (!matcher.matches() && str.length() > 1) {
                    objCmdStr = str;
                    try {
                        stmt.executeUpdate(objCmdStr);
                    } catch (SQLException excep) {
                        // ignore any exception where the object to act on does not exist
                        String stateToCompare = excep.getSQLState();
                        // Errors for missing tables, schemas or objects are tolerated so that drop
                        // statements in the script can run against an empty database.
                        if (stateToCompare.compareToIgnoreCase("S0002") != 0 && // base table not found //$NON-NLS-1$
                            stateToCompare.compareToIgnoreCase("42Y07") != 0 && // schema not found //$NON-NLS-1$
                            stateToCompare.compareToIgnoreCase("42Y55") != 0) { // object does not exist //$NON-NLS-1$
                            throw excep;
                        }
                    }
                }
                str = fin.readLine();
            }
        } catch (IOException ex) {
            throw ex;
        }
    }
}
