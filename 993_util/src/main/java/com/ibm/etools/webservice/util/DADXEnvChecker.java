/*
 * Entry point for the checker tools. validate checks a single DADX file together with its group:
 * the DADX content, the group's NST file if there is one, each referenced DAD and its DTD id
 * declarations, and then the web.xml or .webapp file found by walking up the directory tree.
 * validateServicesModule checks a whole module directory: its web configuration and then its
 * groups. Both methods collect results in checkList, wrap any exception in CheckerException, and
 * return the list as an array. The static message bundle and schema settings are shared with the
 * other checker classes, so the constructor and setProperty affect every instance.
 */
package com.ibm.etools.webservice.util;

import com.ibm.tools.BasicCheckerResult;
import com.ibm.tools.CheckerException;
import com.ibm.tools.CheckerResult;
import com.ibm.tools.DocumentChecker;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

public class DADXEnvChecker implements DocumentChecker {
    // "DADX Checking" results will be one of the following CheckerResult ids:
    public static final int NO_FILE_TO_CHECK = 0;

    public static final int CORRECT_FILE_REFERENCE = 1;

    public static final int BAD_FILE_REFERENCE = 2; // critical

    public static final int BAD_NAMESPACE_REFERENCE = 3; // incorrect schema reference(s)

    public static final int CORRECT_NAMESPACE_REFERENCE = 4;

    public static final int NO_REFERENCE_TO_CHECK = 5;

    public static final int ILLEGAL_SYNTAX = 6; // critical

    public static final int DB_CONNECTION_FAILED = 7;

    public static final int EXCEPTION = 8;

    public static final int PARSING_ERROR = 9;

    public static final int BAD_CLASS_REFERENCE = 10;
    
    public static final int CORRECT_CLASS_REFERENCE = 11;

    public static final int DUPLICATED_REFERENCE = 12;

    public static final int MISSING_DECLARATION = 13;

    public static final int BAD_TYPE_REFERENCE = 14;

    // Constants that determine locations of schemas that are validated against
    public static final String SCHEMAS_DIRECTORY = "shemasDirectory";

    public static final String SCHEMA_LOCATIONS = "schemaLocations";

    // Property that determines whether parser errors and warnings from xhtml
    // schemas are reported
    public static final String VALIDATE_XHTML = "validateXhtml";
    
    /**
     * Replaced at the start of each validate run, so getResults only returns the findings of the
     * latest run.
     */
    private ArrayList checkList;

    /**
     * Read by DADXContentChecker when it builds schema locations; null means the schema file names
     * stay relative.
     */
    public static String schemasDirectory = null;

    public static String schemaLocations = null;

    /**
     * Used by every checker class to format messages, so it must be loaded by the constructor
     * before any check runs.
     */
    public static ResourceBundle msgResources = null;

    /**
     * FileResourceHandler copies this value when it is created, so a change has no effect on
     * handlers that already exist.
     */
    public static boolean validateXhtml = true;
    
    /**
     * Set when a "servlets" directory stands in for WEB-INF; it makes the web configuration check
     * read "<archive>.webapp" instead of web.xml.
     */
    private boolean os390env = false;

    public DADXEnvChecker() {
        // The bundle is static, so the bundle loaded by the most recently constructed instance is
        // the one every instance uses.
        msgResources = ResourceBundle.getBundle("DADXChecker", Locale.getDefault());
    }

    public CheckerResult[] validate(String input) throws CheckerException {
        try {
            checkList = new ArrayList();

            Object[] args = new Object[1];

            // Input that parses as a URL is reduced to its path, e.g. "file:/w/WEB-INF/g/a.dadx"
            // gives "/w/WEB-INF/g/a.dadx"; URL.getPath does not decode percent escapes. Anything
            // that does not parse as a URL is used as a plain file path.
            try {
                URL url = new URL(input);
                input = url.getPath();
            } catch (MalformedURLException e) {
            }

            File dadxFile = new File(input);
            // Anything that is not a regular file ends the run with a CheckerException.
            if (!dadxFile.isFile()) {
                args[0] = input;
                throw new Exception(MessageFormat.format(msgResources.getString("fileCannotBeOpened"),
                                                         args));
            }

            String dadxResourceString = dadxFile.getAbsolutePath();
            // The group directory is the one holding the DADX file; the resource loader resolves
            // DAD and NST resources from there.
            File groupDir = dadxFile.getAbsoluteFile().getParentFile();
            if (groupDir == null) {
                args[0] = dadxResourceString;
                throw new Exception(MessageFormat.format(msgResources.getString("groupDirNotFound"),
                                                         args));
            }
            GroupResourceLoader resLoader = new GroupResourceLoader(groupDir.getAbsolutePath(),
                                                                    checkList);

            DADXContentChecker dadxChecker = new DADXContentChecker(resLoader, dadxResourceString);
            // The DADX check records its own failures and does not throw, so the later steps
            // always run.
            dadxChecker.check(checkList);
            ArrayList dadReferencesList = dadxChecker.getDadReferencesList();

            NSTContentChecker nstChecker = null;
            // The NST file is optional; when it is missing, nstChecker stays null and is passed on
            // as null to every DAD check.
            String nstResource = resLoader.getNSTResource();
            if (nstResource != null) {
                nstChecker = new NSTContentChecker(resLoader, nstResource);
                nstChecker.check(checkList, false);
            }

            if (dadReferencesList != null) {
                int size = dadReferencesList.size();
                ArrayList dadDTDResourcesList = new ArrayList();
                for (int i = 0; i < size; i++) {
                    String dadResourceString = (String) dadReferencesList.get(i);
                    DADContentChecker dadChecker = new DADContentChecker(resLoader, nstChecker,
                                                                         dadResourceString);
                    // A DAD check that finds a DTD returns its resource string; these are
                    // collected for the NST id check.
                    String dtdResourceString = dadChecker.check( checkList);
                    if (dtdResourceString != null)
                        dadDTDResourcesList.add( dtdResourceString);
                }

                // The DTD id check runs only when an NST file exists and at least one DAD named a
                // DTD; without an NST file, an INFO result is filed against the group directory.
                if (nstChecker != null) {
                    if( dadDTDResourcesList.size() > 0)
                    {
                        args[0] = nstResource;
                        String msgForStandardOutput = MessageFormat.format(DADXEnvChecker.msgResources.getString("checkingDTDIDDeclInNST"), args);
                        Check_install.printOutput("\n" + msgForStandardOutput);
                        nstChecker.checkDTDIDList( checkList, dadDTDResourcesList);
                    }
                } else {
                    String msg = msgResources.getString("noNSTFileFound");
                    Check_install.printOutput("\n" + msg);
                    checkList.add(new BasicCheckerResult(groupDir.getAbsolutePath(),
                                                         NO_FILE_TO_CHECK, 1,
                                                         -1, -1, msg));
                }
            }

            // Walks up from the group directory itself to the first ancestor named WEB-INF,
            // ignoring case, e.g. /app/WEB-INF/g gives /app/WEB-INF.
            File webInfDirFile = groupDir;
            while (webInfDirFile != null) {
                if (webInfDirFile.getName().equalsIgnoreCase("WEB-INF"))
                    break;
                webInfDirFile = webInfDirFile.getParentFile();
            }

			// If no WEB-INF is found, the nearest "servlets" ancestor is searched for the same
			// way, and finding one switches to the .webapp layout.
			if( webInfDirFile == null)
			{
				webInfDirFile = groupDir;
				while( webInfDirFile != null)
				{
					if( webInfDirFile.getName().equalsIgnoreCase( "servlets"))
						break;
					webInfDirFile = webInfDirFile.getParentFile();
				}
				if(webInfDirFile != null )
	                os390env = true;
			}

            // When neither directory is found, a level-2 result is recorded and the web
            // configuration check is skipped.
            if( webInfDirFile == null)
            {
				args[0] = dadxResourceString;
                String msg = MessageFormat.format(DADXEnvChecker.msgResources.getString("WEB-INFDirNotFoundAboveDADX"), args);
                Check_install.printOutput("\n" + msg);
                checkList.add(new BasicCheckerResult(groupDir.getAbsolutePath(),
                                                     NO_FILE_TO_CHECK, 2,
                                                     -1, -1, msg));
			}
			else
			{
                if( !os390env)
                {
                    WebXmlContentChecker webXmlChecker = new WebXmlContentChecker(webInfDirFile.getAbsolutePath() + File.separator + "web.xml");
                    webXmlChecker.check( checkList, groupDir.getName(), false);
                }
                else
                {
                    // The archive name is the directory above servlets, e.g. /x/myapp/servlets
                    // gives /x/myapp/servlets/myapp.webapp.
                    String archiveDirString = new File(webInfDirFile.getParent()).getName();
                    WebXmlContentChecker webXmlChecker = new WebXmlContentChecker(webInfDirFile.getAbsolutePath() + File.separator + archiveDirString + ".webapp");
                    webXmlChecker.check( checkList, groupDir.getName(), true);
                }
			}
            return getResults();
        } catch (Exception ex) {
            // Results gathered before the failure stay in checkList, and getResults can still read
            // them.
            throw new CheckerException(ex);
        }
    }

    /**
     * Unlike validate, this looks for WEB-INF or servlets only directly inside the module
     * directory, not in its ancestors, and passes no group name to the web configuration check.
     */
    public CheckerResult[] validateServicesModule( String fileName) throws CheckerException {
        try {
            checkList = new ArrayList();

            Object[] args = new Object[1];

            try {
                URL url = new URL(fileName);
                fileName = url.getPath();
            } catch (MalformedURLException e) {
            }

            File archiveFile = new File(fileName).getAbsoluteFile();
            if (!archiveFile.isDirectory()) {
                args[0] = archiveFile;
                throw new Exception(MessageFormat.format(msgResources.getString("isNotDirectory"),
                                                         args));
            }

            File webInfDirFile = new File( archiveFile, "WEB-INF");
            // WEB-INF counts only if it exists, is a directory and is readable; otherwise the
            // servlets fallback is tried with the same three tests.
            if( !webInfDirFile.exists() || !webInfDirFile.isDirectory() || !webInfDirFile.canRead())
                webInfDirFile = null;

			if( webInfDirFile == null)
			{
				webInfDirFile = new File( archiveFile, "servlets");
				if( webInfDirFile.exists() && webInfDirFile.isDirectory() && webInfDirFile.canRead())
					os390env = true;
				else
					webInfDirFile = null;
					
				if( webInfDirFile == null)
				{
					args[0] = archiveFile;
					throw new Exception(MessageFormat.format(DADXEnvChecker.msgResources.getString("WEB-INFDirNotFound"), args));
				}
			}

            if( !os390env)
            {
                WebXmlContentChecker webXmlChecker = new WebXmlContentChecker(webInfDirFile + File.separator + "web.xml");
                webXmlChecker.check( checkList, null, false);
            }
            else
            {
                String archiveDirString = new File(webInfDirFile.getParent()).getName();
                WebXmlContentChecker webXmlChecker = new WebXmlContentChecker(webInfDirFile + File.separator + archiveDirString + ".webapp");
                webXmlChecker.check( checkList, null, true);
            }
            // Group checks run after the web configuration check and add their results to the same
            // list.
            GroupsLoader groupsLoader = new GroupsLoader( archiveFile);
            groupsLoader.checkGroupsList( checkList);

            return getResults();
        } catch (Exception ex) {
            throw new CheckerException(ex);
        }
    }

    /**
     * Needs a prior validate or validateServicesModule call, because checkList is only created
     * there.
     */
    public BasicCheckerResult[] getResults() {
        BasicCheckerResult[] checkResults = new BasicCheckerResult[checkList.size()];
        checkList.toArray(checkResults);
        return checkResults;
    }

    /**
     * Unknown names are ignored. The value is cast without a check, so VALIDATE_XHTML needs a
     * Boolean and the other two keys need Strings. Because the fields are static, a change applies
     * to all instances.
     */
    public void setProperty(String name, Object value) 
	{
        if (name.equals(SCHEMAS_DIRECTORY))
            schemasDirectory = (String) value;
        else if (name.equals(VALIDATE_XHTML))
            validateXhtml = ((Boolean) value).booleanValue();
        else if (name.equals(SCHEMA_LOCATIONS))
			schemaLocations = (String) value;
    }

    /**
     * Unknown names give null; validateXhtml is returned as a new Boolean.
     */
    public Object getProperty(String name) {
        if (name.equals(SCHEMAS_DIRECTORY))
            return schemasDirectory;
        else if (name.equals(VALIDATE_XHTML))
            return new Boolean(validateXhtml);
        else if (name.equals(SCHEMA_LOCATIONS))
			return schemaLocations;
        else
            return null;
    }
}
