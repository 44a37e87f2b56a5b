package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.pages.TextDialogPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.RecordLengthCheck;
import com.ibm.etools.team.sclm.bwb.util.SCLMLog;
import com.ibm.etools.team.sclm.bwb.util.SynchronizeWithLocalFileSystem;
import com.ibm.etools.team.sclm.bwb.util.ZipFileOperations;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Display;

/**
 * This class is responsible for adding one file to SCLM.
 *
 */
public class AddOneMemberOperation extends SCLMOperation {
    
    /**
     * Unlike the multi-file add, this operation sends the migrate in FORCE mode and saves the
     * member data back onto the workspace file.
     */
    static final public String copyright =
        "Licensed Materials - Property of IBM " //$NON-NLS-1$
        + "5724-T07" //$NON-NLS-1$
        + "(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights" //$NON-NLS-1$
        + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
	private IFile file;				// The file to be added to SCLM
	private String projName;		// Project owning file
	private String projDef;			// Variation
	private String devGrp;			// Group or environment
	private String type;			// SCLM type of file
	private String language;		// SCLM language of file
	private String changeCode;		// SCLM change code to associate with ADD
	private String authCode;		// SCLM Authorization Code to associate with ADD
	/**
	 * Sent as SUBPROJ only when non-empty.
	 */
	private String securitySubproject;// Resource Manager subproject to associate with add
	private SclmProject projectInformation = null;	// SCLM definitions

	private ISCLMLocation location;	// ISCLMLocation of this operation
	/**
	 * Stays null unless the host returned data with return code 0; getMemberInformation depends on
	 * it being set.
	 */
	private MemberInfoParser responseParser;  // Returned data

	
	
	/**
	 * Constructor initializes instance variables for this operation.
	 * @param file		The file to add to SCLM
	 * @param projName	The project definition
	 * @param projDef	The variation to which to add the file.
	 * @param devGrp	The group or environment to which the file belongs.
	 * @param type		The SCLM type of the file
	 * @param language	The SCLM language of the file.
	 * @param projectInformation	The system's SCLM project definition
	 * @param location	The ISCLMConnection for this file's host system.
	 */
	public AddOneMemberOperation(
			IFile file, String projName, String projDef, 
			String devGrp, String type, String language,
			SclmProject projectInformation, ISCLMLocation location) {
		super(location);
		this.file = file;
		this.projName = projName;
		this.projDef = projDef;
		this.devGrp = devGrp;
		this.type = type;
		this.language = language;
		this.projectInformation = projectInformation;
		this.location = location;
		this.changeCode = null;
		this.authCode = null;
		this.securitySubproject = null;
	}
	
	
	
	/**
	 * Constructor initializes instance variables for this operation.
	 * @param file					The file to add to SCLM
	 * @param projName				The project definition
	 * @param projDef				The variation to which to add the file.
	 * @param devGrp				The group or environment to which the file belongs.
	 * @param type					The SCLM type of the file
	 * @param language				The SCLM language of the file.
	 * @param projectInformation	The system's SCLM project definition
	 * @param location				The ISCLMConnection for this file's host system.
	 * @param changeCode			The SCLM change code to associate with this ADD
	 */
	public AddOneMemberOperation(
			IFile file, String projName, String projDef, 
			String devGrp, String type, String language,
			SclmProject projectInformation, ISCLMLocation location, String changeCode) {
		super(location);
		this.file = file;
		this.projName = projName;
		this.projDef = projDef;
		this.devGrp = devGrp;
		this.type = type;
		this.language = language;
		this.projectInformation = projectInformation;
		this.location = location;
		this.changeCode = changeCode;
		this.authCode = null;
		this.securitySubproject = null;
	}


	
	/**
	 * Constructor initializes instance variables for this operation.
	 * @param file					The file to add to SCLM
	 * @param projName				The project definition
	 * @param projDef				The variation to which to add the file.
	 * @param devGrp				The group or environment to which the file belongs.
	 * @param type					The SCLM type of the file
	 * @param language				The SCLM language of the file.
	 * @param projectInformation	The system's SCLM project definition
	 * @param location				The ISCLMConnection for this file's host system.
	 * @param changeCode			The SCLM change code to associate with this ADD
	 * @param authCode				The SCLM authorization code to associate with this ADD
	 */
	public AddOneMemberOperation(
			IFile file, String projName, String projDef, 
			String devGrp, String type, String language,
			SclmProject projectInformation, ISCLMLocation location, 
			String changeCode, String authCode) {
		super(location);
		this.file = file;
		this.projName = projName;
		this.projDef = projDef;
		this.devGrp = devGrp;
		this.type = type;
		this.language = language;
		this.projectInformation = projectInformation;
		this.location = location;
		this.changeCode = changeCode;
		this.authCode = authCode;
		this.securitySubproject = null;
	}
	
	
	
	/**
	 * Constructor initializes instance variables for this operation.
	 * @param file					The file to add to SCLM
	 * @param projName				The project definition
	 * @param projDef				The variation to which to add the file.
	 * @param devGrp				The group or environment to which the file belongs.
	 * @param type					The SCLM type of the file
	 * @param language				The SCLM language of the file.
	 * @param projectInformation	The system's SCLM project definition
	 * @param location				The ISCLMConnection for this file's host system.
	 * @param changeCode			The SCLM change code to associate with this ADD
	 * @param authCode				The SCLM authorization code to associate with this ADD
	 * @param securitySubproject	The Resource Manager Subproject to associate with this ADD
	 */
	public AddOneMemberOperation(
			IFile file, String projName, String projDef, 
			String devGrp, String type, String language,
			SclmProject projectInformation, ISCLMLocation location, 
			String changeCode, String authCode, String securitySubproject) {
		super(location);
		this.file = file;
		this.projName = projName;
		this.projDef = projDef;
		this.devGrp = devGrp;
		this.type = type;
		this.language = language;
		this.projectInformation = projectInformation;
		this.location = location;
		this.changeCode = changeCode;
		this.authCode = authCode;
		this.securitySubproject = securitySubproject;
	}
	
/**
 * Run the AddOneMember operation.
 * @param monitor	A monitor for checking cancellation and notifying progress.
 */
	@Override
    public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
    	// The connection is checked before anything else, which differs from the multi-file add
    	// where it is checked after validation.
    	if ( isFailedConnection() ) return;
    	monitor.beginTask("", 5); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ //$NON-NLS-2$
	    
    	// The workspace resource is refreshed from disk first, so the record-length check and the
    	// zip read the current file content.
    	SynchronizeWithLocalFileSystem.synch(file);	// Ensure file is same as local
    	
    	// check the record length of the data
        if ( !projectInformation.getLanguageByName(language).isStoredAsBinary() ){
    	    int recordLength;
    	    
    	    recordLength = projectInformation.getTypeByName(type).getRecordLength();
    	    // Binary languages skip the check because their content is not split into records.
    	    if ( !checkRecordLength ( file, recordLength ) ) {
    	        // if user cancels add or there is a problem checking the record length then stop processing the add
    	        this.setRC( 8 );
    	        this.getMessage().append( NLS.getFormattedString("InvalidRecordLength", //$NON-NLS-1$
    	                                                         file.getProjectRelativePath().toString() ) );
    	        return;
    	    }
        }
	    
	    monitor.worked(1);
		
		// Get the ISCLMConnection to be used
		connection = SCLMTeamPlugin.getConnections().getConnection(location);		
		
		// Get a lock for the ISCLMConnection
		Object l = SCLMTeamPlugin.getConnections().getConnectorKey(location);
		// Holding the per-location key makes the whole upload, migrate and reply one unbroken
		// exchange on the shared connection.
		synchronized(l) { // --- Synchronized on a getConnections().getConnectorKey
			// Create a CommandHandler for this communications thread.
			con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
			con.setMonitor(monitor);
			
			//Add the files, then send the jar to SCLM.
			if ( sendZipFile(monitor) )
				setRC( 0 );
			else
				setRC( 8 );
		}
    }
    
    /**
	 * This method creates a Jar file, uploads it and sends it to the host system 
	 * @param monitor An IProgressMonitor
	 * @return boolean true means successful, false means an error occurred
	 * @throws SCLMException
	 * @throws InterruptedException
	 */
	private boolean sendZipFile(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		// Zip the files (Necessary so special characters in long names won't change characters)
		String jarFileName = "JARFILE-" + System.currentTimeMillis(); //$NON-NLS-1$
		File zipFile = SCLMTeamPlugin.getTmpPath().append( jarFileName ).toFile();
		ArrayList<IFile> files = new ArrayList<IFile>();
		files.add( file );
		// One file, starting offset 0 and an empty exclusion list; bidi member properties are
		// never used on this path.
		ZipFileOperations.zip(files, zipFile, 0, new ArrayList<IFile> (), projectInformation, language);
		monitor.worked(1);		// Jar file completed.
		
		// Send the Jar file
		con.connect(connection, "/J2EEPUT/" + jarFileName); //$NON-NLS-1$
		con.doPut( zipFile );
		
		// Send the request for a Migrate with Force command
		funcProps = new SCLMFunctionProperties();	// Create a function property object
		funcProps.setProperties(projName, projDef, devGrp, type, language);
		if (changeCode != null && changeCode.length() > 0)
			funcProps.setProperty("CCODE", changeCode); //$NON-NLS-1$
 		if (authCode != null && authCode.length() > 0)
                    funcProps.setProperty("AUTHCODE", authCode); //$NON-NLS-1$
 		if (securitySubproject != null && securitySubproject.length() > 0)
                    funcProps.setProperty("SUBPROJ", securitySubproject); //$NON-NLS-1$
		funcProps.setProperty("SCLMFUNC", "J2EEMIG"); //$NON-NLS-1$ //$NON-NLS-2$
		// FORCE is sent here but not by the multi-file add.
		funcProps.setProperty("MIGMODE", "FORCE"); //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("J2EEFILE", jarFileName); //$NON-NLS-1$
		con.connect(connection);
		con.doPut(funcProps);
		
		// Retrieve the response data
		con.doGet(connection);

		// Stricter than the multi-file add: any nonzero return code, including a warning, counts
		// as failure, and no properties are saved.
		if (getInfo().length() > 0 && getRC() == 0 ) {
			responseParser = new MemberInfoParser(getInfo(), true, this.getHostMajorVersion());
			// Success also needs the member to appear in the reply, so a zero return code alone is
			// not enough.
			return setData(file, responseParser);
		}
		
		return false;
	}
	
	
	
	/**
	 * Set persistent properties for a file from returned data.
	 * @param file			The file to add properties to
	 * @param responseData	Returned data
	 * @return true 		Persistent information was set
	 */
	private boolean setData(IFile file, MemberInfoParser responseData) throws SCLMException {
		// The reply is matched by project-relative path, so it must use the same path form that
		// was zipped.
		MemberInformation member = responseData.getMember(file.getProjectRelativePath().toString());

		// The member was not found, so the file keeps its old properties and the operation reports
		// return code 8.
		if (member == null) {
			SCLMLog.getLog().println(
					NLS.getString("SCLM.Failed")  + ": " + //$NON-NLS-1$ //$NON-NLS-2$
					file.getFullPath());
			return false;
		}
		

		// The file is marked available and its access key and modified flag are cleared, so it no
		// longer appears changed or locked.
		PrptyMng.setPersistentProperty(file, PrptyMng.Qstatus, PrptyMng.AVAILABLE);
        PrptyMng.setPersistentProperty(file, PrptyMng.Qgroup, member.getGroup());
        PrptyMng.setPersistentProperty(file, PrptyMng.Qtype, member.getType());
        PrptyMng.setPersistentProperty(file, PrptyMng.Qmember, member.getShortName());
        PrptyMng.setPersistentProperty(file, PrptyMng.Qlanguage, member.getLanguage());
        PrptyMng.setPersistentProperty(file, PrptyMng.QaccessKey, null);
        PrptyMng.setPersistentProperty(file, PrptyMng.Qmodified, null);
        PrptyMng.setPersistentProperty(file, PrptyMng.QtimeStamp, member.getTimeStamp());
        PrptyMng.setPersistentProperty(file, PrptyMng.QlongName, member.getLongName());
        // Refresh the decorator after all properties are written so the label shows the new state
        // at once.
        PrptyMng.updateDecorator(file);
        return true;
	}
    
    
	/**
	 * Check the record length of the member and show an error message dialog
	 * @param recordFile The file object on which to perform the recordLength check
	 * @param recordLength The number of characters per line of the SCLM type
	 * @return true if the record length is valid, false if the record length is incorrect
	 */
    private boolean checkRecordLength ( IFile recordFile, int recordLength ) {
    	try {
	        ArrayList<String> invalidLines = RecordLengthCheck.checkLength( recordFile, recordLength );
	        if ( invalidLines.size() > 0 ) {
	            String warningMessage=NLS.getString("SCLM.Record") + " = " + recordLength + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
	            warningMessage += NLS.getString("InvalidRecordLengthMessageHeader")  + "\n\n"; //$NON-NLS-1$ //$NON-NLS-2$
	            for ( int i=0; i<invalidLines.size(); i++ ) {
	                warningMessage += invalidLines.get( i ) + "\n"; //$NON-NLS-1$
	            }
	            
                String warningTitle = NLS.getString("SCLM.InvalidRecordLen") + ": " + recordFile.getProjectRelativePath().toString(); //$NON-NLS-1$  //$NON-NLS-2$
                TextDialogPage dialog = new TextDialogPage(warningTitle, warningMessage, 50, 100, 0, true);
                DialogThread dialogThread= new DialogThread(dialog);
	            // The dialog must run on the UI thread; syncExec blocks this worker thread until
	            // the user closes it.
	            Display.getDefault().syncExec(dialogThread);
	            return false;
	        }
	        return true;
	        
        } catch (Exception e) {
            // A check that fails with an error falls through to return false, so the add stops
            // rather than sending data that was not checked.
            SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("CheckRecordLengthError"), e); //$NON-NLS-1$
        }
    	return false;
    }
    
    
     /**
     * Cancel current operation by disconnecting the CommandHandler to terminate current communication
     * (this should cause a current connection error during communication).
     */
    @Override
    public void cancel() {
    	con.disconnect(); 
    }
	
    
    /**
     * Get the member information for files added to SCLM.
     * @return MemberInformation object holding the member information
     */
    public MemberInformation getMemberInformation() throws SCLMException {
    	// This throws a NullPointerException if execute did not reach a successful reply, because
    	// responseParser is then null.
    	return responseParser.getMember(file.getProjectRelativePath().toString());
    }

}
