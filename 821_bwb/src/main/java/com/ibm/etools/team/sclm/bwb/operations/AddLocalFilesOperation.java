package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTransformProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmMemberInfoParser;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.pages.TextDialogPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.RecordLengthCheck;
import com.ibm.etools.team.sclm.bwb.util.ZipFileOperations;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Display;

/**
 * This class is responsible for adding one or more files to SCLM.
 * 
 */
public class AddLocalFilesOperation extends SCLMOperation {

	static final public String copyright = "Licensed Materials - Property of IBM "//$NON-NLS-1$
			+ "5724-T07"//$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication "//$NON-NLS-1$
			+ "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Files are processed in list order, so the first text-mode file's local encoding decides the
	 * encoding of the whole zip.
	 */
	private ArrayList<File> files; // The files to be added to SCLM
	private String projName; // Project owning file
	private String projDef; // Variation
	private String devGrp; // Group or environment
	private String type; // SCLM type of file
	private String language; // SCLM language of file
	private String changeCode; // SCLM change code to associate with this add
	private String authCode; // Authorization Code to associate with this add
	private SclmProject projectInformation = null; // SCLM definitions
	private ISCLMLocation location; // ISCLMConnection of this operation
	private MemberInfoParser responseParser; // Returned data
	private SclmMemberInfoParser sclmResponseParser;
	
	/**
	 * Filled only when bidi is enabled and the language is not binary; stays null otherwise and is
	 * then passed to the zip step as null.
	 */
	private ArrayList<BidiTransformProperties> memberInfos;

	// Variables for Bidi CCSID support
	
	boolean isBidiEnabled;
	/**
	 * Stays 0 unless bidi is enabled, since the constructor copies the argument only in that case;
	 * -1 from the shorter constructor means no local attributes.
	 */
	private int localAttrs;

	/**
	 * Constructor initializes instance variables for this operation
	 * 
	 * @param files
	 *            An array of local files to add to SCLM
	 * @param projName
	 *            The project definition of the project that this file is part
	 *            of.
	 * @param projDef
	 *            The variation to which to add the file.
	 * @param devGrp
	 *            The group or environment to which the file belongs. For
	 *            example, a development or test group.
	 * @param type
	 *            The SCLM type of the file
	 * @param language
	 *            The SCLM language of the file.
	 * @param authCode
	 *            The SCLM Authorization Code to associate with this operation
	 *            (may be null)
	 * @param projectInformation
	 *            The systems SCLM project definition
	 * @param location
	 *            ISCLMLocation of this files host system connection
	 */
	public AddLocalFilesOperation(ArrayList<File> files, String projName,
			String projDef, String devGrp, String type, String language,
			String authCode, SclmProject projectInformation, ISCLMLocation location) {
		
        // Delegate with no local file attributes
        this( files, projName, projDef, devGrp, type, language, authCode, 
        		projectInformation, location, -1);
		
	}
	
    /**
     * Constructor initializes instance variables for this operation
     * 
     * @param files
     *            An array of local files to add to SCLM
     * @param projName
     *            The project definition of the project that this file is part
     *            of.
     * @param projDef
     *            The variation to which to add the file.
     * @param devGrp
     *            The group or environment to which the file belongs. For
     *            example, a development or test group.
     * @param type
     *            The SCLM type of the file
     * @param language
     *            The SCLM language of the file.
     * @param authCode
     *            The SCLM Authorization Code to associate with this operation
     *            (may be null)
     * @param projectInformation
     *            The systems SCLM project definition
     * @param location
     *            ISCLMLocation of this files host system connection
     * @param localAttrs
     *            Local file's attributes value in integer for passing into BidiTransform code
     */
    public AddLocalFilesOperation(ArrayList<File> files, String projName,
            String projDef, String devGrp, String type, String language,
            String authCode, SclmProject projectInformation, ISCLMLocation location,
                    int localAttrs) {
        // The location is stored here and in the superclass; execute looks up the connection and
        // its lock key through this copy.
        super(location);
        this.files = files;
        this.projName = projName;
        this.projDef = projDef;
        this.devGrp = devGrp;
        this.type = type;
        this.language = language;
        this.authCode = authCode;
        this.projectInformation = projectInformation;
        this.location = location;
        // No constructor takes a change code, so CCODE is never sent by this operation.
        this.changeCode = null;
        this.responseParser = null;

        // The bidi setting is read once here, so a preference change after construction does not
        // affect this operation.
        if (
                SCLMTeamPlugin
                        .getSCLMData()
                        .getBoolean(
                                "sclm bidi enabled")) //$NON-NLS-1$
        {
            isBidiEnabled = true;
            this.localAttrs = localAttrs;
        }
    }

	/**
	 * Run the AddLocalFiles operation. This operation creates a JAR that
	 * contains the local files to be added to SCLM and uses a
	 * ConnectionHandler to transmit the JAR to the host system. Once the JAR
	 * has been uploaded, the Connection handler sends a put command with an
	 * embedded migrate function that processes the jar file.
	 * 
	 * @param monitor
	 *            A monitor for checking cancellation and notifying progress.
	 * @throws SCLMException
	 * @throws InterruptedException
	 * 
	 */
	@Override
	public void execute(IProgressMonitor monitor) throws SCLMException,
			InterruptedException {
		// Seven units are declared but execute and sendZipFile report only two, so the bar does
		// not reach the end through this method alone.
		monitor.beginTask("", 7); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " //$NON-NLS-1$
				+ NLS.getString("SCLM.InProgress")); //$NON-NLS-1$
		
		// In bidi environment check every file if its record length valid, then add the file to array to be processed during ZipFileOperations.zip()
	    if ( !projectInformation.getLanguageByName(language).isStoredAsBinary() ) 
	    {
	        int recordLength;
	        // Every file is checked against the record length of the one SCLM type given, because
	        // all files share that type.
	        recordLength = projectInformation.getTypeByName(type).getRecordLength();
	        if ( isBidiEnabled )
	        {
	            // A fresh list per run, so a repeated execute does not keep properties from an
	            // earlier run.
	            memberInfos = new ArrayList();
	        }
	        for ( int i = 0; i < files.size(); i++ )
	        {
	               File file = files.get(i);
	               // The first file that fails stops the whole add before any connection is made,
	               // so no file is sent when one is too long.
	               if ( !checkRecordLength ( file, recordLength ) ) 
	               {
	                   setRC(8);
	                   getMessage().append(
	                           NLS.getFormattedString("InvalidRecordLength", //$NON-NLS-1$
	                                                  file.getName()));
	                   // Return code 8 with a message is how callers learn of the failure; no
	                   // parser result is set on this path.
	                   return;
	               }
	               if ( isBidiEnabled )
	               {
	                   memberInfos.add(new BidiTransformProperties ( projectInformation,language,type,file,false,localAttrs ));
	               }
	        }    
	    }
		monitor.worked(1);

		// Get the ISCLMConnection to be used
		connection = SCLMTeamPlugin.getConnections().getConnection(location);
		// Check the connection before taking the lock, so a failed connection returns without
		// blocking other operations on the same location.
		if (isFailedConnection()) {
			return;
		}

		// Get a lock for the ISCLMConnection
		Object l = SCLMTeamPlugin.getConnections().getConnectorKey(location);
		// All operations on one location share this key, so only one uses the connection's command
		// handler at a time.
		synchronized (l) {
			// --- Synchronized on a
			// getConnections().getConnectorKey
			// Create a CommandHandler for this communications thread.
			con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
			con.setMonitor(monitor);

			// Add the files, then send the jar to SCLM.
			if (sendZipFile(monitor)) {
				setRC(0);
			} else {
				setRC(8);
			}
		}
	}

	/**
	 * This method creates a local Jar file, uploads it and sends it to the
	 * server.
	 * 
	 * @param monitor
	 *            An IProgressMonitor
	 * 
	 * @return boolean true means successful, false means an error occurred
	 * @throws SCLMException
	 * @throws InterruptedException
	 */
	private boolean sendZipFile(IProgressMonitor monitor) throws SCLMException, InterruptedException {

		// Zip the files (Necessary so special characters in long names won't
		// change characters)
		String jarFileName = "JARFILE-" + System.currentTimeMillis(); //$NON-NLS-1$
		// The name uses the current time in milliseconds; the same name is used for the upload
		// path and for J2EEFILE, so both must stay in step.
		File zipFile = SCLMTeamPlugin.getTmpPath().append(jarFileName).toFile();

		String realEncoding;
		if (projectInformation.getLanguageByName(language).isStoredAsBinary())
		    realEncoding = null;
		else
		{
		    // When bidi is off, memberInfos is null, and when the list is empty get(0) throws;
		    // either way the catch falls back to the JVM default encoding.
		    try {
		        BidiTransformProperties props = (BidiTransformProperties) memberInfos.get(0);
		        realEncoding = props.getLocalEncoding();
		    } catch (Exception e) {
		        realEncoding = System.getProperty("file.encoding");
		    }
		}
		// Pass in member properties as {@link BidiTransformProperties}
		ZipFileOperations.zip(files, zipFile, this.projectInformation,this.language,memberInfos,realEncoding);

		monitor.worked(1); // Jar file completed.

		// Send the Jar file
		con.connect(connection, "/J2EEPUT/" + jarFileName); //$NON-NLS-1$
		// The zip must be fully uploaded before the migrate request that names it is sent.
		con.doPut(zipFile);

		// Send the request for a Migrate command
		funcProps = new SCLMFunctionProperties(); // Create a function property
													// object
		funcProps.setProperties(projName, projDef, devGrp, type, language);
		// Empty codes are left out rather than sent as empty properties.
		if (changeCode != null && changeCode.length() > 0)
			funcProps.setProperty("CCODE", changeCode); //$NON-NLS-1$
		if (authCode != null && authCode.length() > 0)
			funcProps.setProperty("AUTHCODE", authCode); //$NON-NLS-1$
		funcProps.setProperty("SCLMFUNC", "J2EEMIG"); //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("J2EEFILE", jarFileName); //$NON-NLS-1$
		// The asterisk asks the host to migrate every member in the uploaded zip.
		funcProps.setProperty("MEMBER", "*"); // this is a generic filter to get them all
		
		con.connect(connection);
		con.doPut(funcProps);

		// Retrieve the response data
		con.doGet(connection);

		// Success needs both returned data and a return code below 8, so a warning code such as 4
		// still counts as success.
		if (getInfo().length() > 0 && getRC() < 8) {
			responseParser = new MemberInfoParser(getInfo(), true, this.getHostMajorVersion());
			// The second parser is built from the filter selected at this moment, so its content
			// depends on the selection when the response arrives.
			sclmResponseParser = new SclmMemberInfoParser(SclmSelectionListener.getSelectedFilter(), getInfo(), true, this.getHostMajorVersion());
			return true;
		}

		return false;
	}

	/**
	 * Check the record length of the member and show an error message dialog
	 * 
	 * @param lengthFile
	 *            The file object on which to perform the recordLength check
	 * @param recordLength
	 *            The number of characters per line of the SCLM type
	 * @return true if the record length is valid, false if the record length is
	 *         incorrect
	 */
	private boolean checkRecordLength(File lengthFile, int recordLength) {
		try {
			ArrayList<String> lines = RecordLengthCheck.checkLength(lengthFile, recordLength);
			// Each entry in the list is an offending line, and any entry at all rejects the file.
			if (lines.size() > 0) {
				String warning = NLS.getString("SCLM.Record") + " = " + recordLength + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
				warning += NLS.getString("InvalidRecordLengthMessageHeader") + "\n\n"; //$NON-NLS-1$ //$NON-NLS-2$
				for (int i = 0; i < lines.size(); i++) {
					warning += lines.get(i) + "\n"; //$NON-NLS-1$
				}

				String warningTitle = NLS.getString("SCLM.InvalidRecordLen") + ": " + lengthFile.getName(); //$NON-NLS-1$ //$NON-NLS-2$
				TextDialogPage dialog = new TextDialogPage(warningTitle, warning, 50, 100, 0, true);
				DialogThread dialogThread = new DialogThread(dialog);
				// syncExec runs the dialog on the UI thread and blocks this worker thread until it
				// finishes, since SWT widgets may only be used on that thread.
				Display.getDefault().syncExec(dialogThread);
				return false;
			}

			return true;

		} catch (Exception e) {
			// A file that cannot be read or checked is treated as invalid, so the add stops
			// instead of sending data that was not checked.
			SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("CheckRecordLengthError"), e); //$NON-NLS-1$
			return false;
		}
	}

	/**
	 * Cancel current operation by disconnecting the CommandHandler to terminate
	 * current communication (this should cause a current connection error
	 * during communication).
	 */
	@Override
	public void cancel() {
		// Disconnecting makes the current send or receive fail; if execute has not yet created the
		// handler, con is still unset at this point.
		con.disconnect();
	}

	/**
	 * Get the file information for files added to SCLM.
	 * 
	 * @return MemberInfoParser object holding the file information
	 */
	public MemberInfoParser getResults() {
		return responseParser;
	}
	
	/**
	 * Null until a successful execute.
	 */
	public SclmMemberInfoParser getResults2(){
		return sclmResponseParser;
	}
}
