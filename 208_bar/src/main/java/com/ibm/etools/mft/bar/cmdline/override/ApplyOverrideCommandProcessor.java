/*
 * Runs the command that applies a properties file of overrides to a broker archive. It parses the
 * -b and -p arguments, loads the archive and the properties, runs ApplyOverrideOperation on them,
 * prints each child status message, and writes the archive back over the same file. process drives
 * this sequence and must call parseArgs first, because the load steps read the file names that
 * parseArgs stores in fields. Every error helper posts its messages through UtilityPlugin and then
 * throws MqsiApplyOverrideException, which process catches without further output because the user
 * has already been told.
 */
package com.ibm.etools.mft.bar.cmdline.override;

import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.override.ApplyOverrideOperation;
import com.ibm.etools.mft.util.ConsoleWriter;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.core.runtime.IStatus;

public class ApplyOverrideCommandProcessor {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Raw application arguments; parseArgs uses them only when they are a String array.
     */
    private Object fArgs;
    /**
     * Replaced in process by the archive loaded from fBarname, so the empty instance made by the
     * constructor is never the one saved.
     */
    private BrokerArchiveIOFile fBaf = null;
    // bar file and properties file name
    private String fBarname = null;
    private String fPropertiesFile = null;
    private java.util.Properties fProperties = null;

	
    public static final String STR_colon = ": "; //$NON-NLS-1$

	public static String SITUATION_PREFIX = "SIT"; //$NON-NLS-1$
	public static String REASON_PREFIX = "REA"; //$NON-NLS-1$

    // message constants
	public static final int COMMAND_COMPLETE_SUCCESSFULLY = 986;
	
	public static final int APPLY_OVERRIDE_COMMAND_DESC = 1000;
	public static final int APPLY_OVERRIDE_COMMAND_NO_ARGS = 1001;
	public static final int APPLY_OVERRIDE_COMMAND_NO_B_ARG = 1002;
	public static final int APPLY_OVERRIDE_COMMAND_NO_P_ARG = 1003;
	public static final int UNABLE_TO_READ_BAR_FILE = 1004;
	public static final int UNABLE_TO_READ_PROPERTIES_FILE = 1005;
	public static final int ERROR_SAVING_BAR = 1007;
	public static final int ERROR_APPLYING_OVERRIDES = 1008;
	

	public ApplyOverrideCommandProcessor(Object args) {
		fArgs = args;
        fBaf = new BrokerArchiveIOFile();
	}

	/**
	 * Returns EXIT_OK when the operation reports no error and 2 when it does. saveBar runs whether
	 * or not the operation reported an error; only the posted message differs.
	 */
	public Object process() {
		Integer plugInRunStatus = IApplication.EXIT_OK;
		try {
			parseArgs();
			fBaf = getBarFile();
			fProperties = getPropertiesFile();
			
			ApplyOverrideOperation operation = new ApplyOverrideOperation(fBaf,fProperties,fPropertiesFile);
			boolean operationCompletedWithoutError = operation.execute();
			
			// Each child status supplies one message line, and displayResults skips null messages.
			IStatus[] resultChildren = operation.getResultStatus().getChildren();
			for (int i = 0; i < resultChildren.length; i++)
				displayResults(resultChildren[i]);
				
			if (fBarname != null){
				// save the barfile
				saveBar();
				if (!operationCompletedWithoutError)
					displaySituationAndReason(ERROR_APPLYING_OVERRIDES,null,null,null,null);
				else
					UtilityPlugin.getInstance().postError(COMMAND_COMPLETE_SUCCESSFULLY, null, null, null, null);
			} 
			if (!operationCompletedWithoutError)
				plugInRunStatus = new Integer(2);
			else
				plugInRunStatus = IApplication.EXIT_OK;
			
			
			return plugInRunStatus;
		}
		catch (MqsiApplyOverrideException e) {
			// UI messages have already been displayed
		}
		catch (Throwable e) {
			// Programming error -- display special message
			String message = e.getLocalizedMessage();
			// A throwable with no localized text still gets an insert, a pair of quote characters,
			// and is posted as message 1006 along with the throwable.
			if (message == null)
				message = "\"\""; //$NON-NLS-1$
			Object[] msgArgs = new Object[] { message };
			UtilityPlugin.getInstance().postError(1006, null, null, msgArgs, e);
		}
	
		// Reached only after a caught exception, so the status still holds its initial EXIT_OK.
		return plugInRunStatus;
	}
	
	private void displayResults(IStatus status){
		String message = status.getMessage();
		displayResults(message);
	}
	
	private void displayResults(String results){
		if (results != null)
			ConsoleWriter.out.println(results);
	}
	
	/**
	 * Scans tokens left to right: a -b or -p takes the next token as its value, the first
	 * occurrence wins (for -b a.bar -b b.bar the name stays a.bar), and any other token is
	 * ignored. A value starting with '-' counts as missing, so -b -p x.properties fails on -b.
	 * Because each post helper throws, a flag at the end of the array never reads args[i] out of
	 * range.
	 */
	private void parseArgs() throws MqsiApplyOverrideException {
		// split the args into tokens
		String[] args = new String[0]; // null implies no args
		if (fArgs == null || !(fArgs instanceof String[]))
			postNoParametersPassed();
		else
			args = (String[]) fArgs;

		for (int i = 0; i < args.length; i++) {
			String str = args[i];
			if ("-b".equals(str)) { //$NON-NLS-1$
				i++;
				if (i >= args.length)
					postInvalidBARParameterPassed();
				if (fBarname == null) { // not yet set, so set it
					fBarname = args[i];
				}
				//Invalid parameter passed
				if (fBarname.charAt(0) == '-') {
					postInvalidBARParameterPassed();
				}
            } else if ("-p".equals(str)){//$NON-NLS-1$
                i++;
                if (i >= args.length)
                    postInvalidPropertiesParameterPassed();
                if (fPropertiesFile == null) { // not yet set, so set it
                    fPropertiesFile = args[i];
                }
                //Invalid parameter passed
                if (fPropertiesFile.charAt(0) == '-') {
                    postInvalidPropertiesParameterPassed();
                }
			}
		}

		// Both names are required, and a missing one ends the command before any file is opened.
		if (fBarname == null)
			postInvalidBARParameterPassed();

        if (fPropertiesFile == null)
            postInvalidPropertiesParameterPassed();
	}

	private void postInvalidBARParameterPassed() throws MqsiApplyOverrideException {
		// detail
		displaySituationAndReason(APPLY_OVERRIDE_COMMAND_NO_B_ARG,null,null,null,null);
		// summary
		displaySituationAndReason(APPLY_OVERRIDE_COMMAND_DESC,null,null,null,null);
		throw new MqsiApplyOverrideException();
	}
    
    private void postInvalidPropertiesParameterPassed() throws MqsiApplyOverrideException {
        // detail
        displaySituationAndReason(APPLY_OVERRIDE_COMMAND_NO_P_ARG,null,null,null,null);
        // summary
        displaySituationAndReason(APPLY_OVERRIDE_COMMAND_DESC, null, null, null, null);
        throw new MqsiApplyOverrideException();
    }    

	private void postNoParametersPassed() throws MqsiApplyOverrideException {
		// detail
		displaySituationAndReason(APPLY_OVERRIDE_COMMAND_NO_ARGS,null,null,null,null);
		// summary
		displaySituationAndReason(APPLY_OVERRIDE_COMMAND_DESC, null, null, null, null);
		throw new MqsiApplyOverrideException();
	}

	private void postUnableToReadBARFile(String barFileName)
		throws MqsiApplyOverrideException {
		// detail
		Object[] msgArgs = new Object[] { barFileName };
		displaySituationAndReason(UNABLE_TO_READ_BAR_FILE,null,null,msgArgs,null);
		throw new MqsiApplyOverrideException();
	}
    
    private void postUnableToReadPropertiesFile(String propertiesFileName)
        throws MqsiApplyOverrideException {
        // detail
        Object[] msgArgs = new Object[] { propertiesFileName };
        displaySituationAndReason(UNABLE_TO_READ_PROPERTIES_FILE,null,null,msgArgs,null);
        throw new MqsiApplyOverrideException();
    }    

	/**
	 * Opening the stream first makes a missing or unreadable file surface as
	 * FileNotFoundException. Either that or a false exists() posts message 1004 with the bare name
	 * and throws, so process never receives null. The archive is built with the absolute path, and
	 * saveBar later overwrites that file through fBarname.
	 */
	private BrokerArchiveIOFile getBarFile() throws MqsiApplyOverrideException {
		
		File barFile = new File(fBarname);
		InputStream barFileIS = null;
		try { 
			barFileIS = new FileInputStream(barFile);
			// if we got here then the file could be opened
			// if the file doesn't exist, or errors were encountered
			// we catch the exception (not_found) and post the msg
			// load the contents of the bar
			if (barFile.exists()) {
				BrokerArchiveIOFile barIO = new BrokerArchiveIOFile(barFile.getAbsolutePath());
				barIO.load(barFileIS);
				return barIO;
			} else {
				// not found
			postUnableToReadBARFile(barFile.getName());
			return null;
		}
		} catch (FileNotFoundException e) {
			//not found
			postUnableToReadBARFile(barFile.getName());
			return null;
		}
	}	
	
    /**
     * Any exception from opening or loading posts message 1005 and throws, so the return is
     * reached only with a fully loaded Properties. The finally block closes the stream on both
     * paths and ignores close failures.
     */
    private Properties getPropertiesFile() throws MqsiApplyOverrideException
    {
        Properties properties = new Properties();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(fPropertiesFile);
            properties.load(inputStream);
        }
        catch (Exception e) {
          //not found
          postUnableToReadPropertiesFile(fPropertiesFile);
        } finally{
            try {
                if (inputStream != null){
                    inputStream.close();
                }
            }
            catch (Exception e) {
                // nothing to do here
            }
        }
        return properties;
    }

	/**
	 * Opens fBarname for writing, which replaces the archive that was read, and saves the
	 * in-memory archive with its overrides. An IOException posts 1007 with the file name and the
	 * exception text, then throws.
	 */
	private void saveBar() throws MqsiApplyOverrideException {

		try {
			OutputStream barOut = new FileOutputStream(fBarname);
			fBaf.save(barOut);
		} catch (IOException e) {
			displaySituationAndReason(ERROR_SAVING_BAR, null, null, new Object[]{fBarname,e.getLocalizedMessage() }, e);
			throw new MqsiApplyOverrideException();
		}
	}
	
	/**
	 * Forwards the message number and both insert arrays to postError, with a null format and no
	 * throwable.
	 */
	private void displaySituationAndReason(int msgNumber, String fmtString, Object[] msgInsertParms,
										   Object[] sitMsgInsertParm, Throwable dupTrace) {
		UtilityPlugin.getInstance().postError(msgNumber, null, msgInsertParms, sitMsgInsertParm, null);
	}

}
