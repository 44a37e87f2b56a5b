/*
 * Installs a logging extension on an iSeries host from a console, signing on through the host
 * access library. It rejects hosts older than V5R4, then checks for an existing agent install and
 * asks whether to update it. It uploads the agent save files by FTP if needed, then uploads a
 * utility save file, a jar and a setup script into the IFS. Finally it runs the script under QSH
 * and passes a flag saying whether the agent should be installed.
 */
package com.ibm.etools.iseries.logging.adapter.installer;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400FTP;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.FTP;
import com.ibm.as400.access.IFSFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ResourceBundle;

public class ISeriesGLAInstaller{

	public static final String copyright = "(c) Copyright IBM Corporation 2005."; //$NON-NLS-1$

	private static ResourceBundle resourceBundle = null;
	
	/**
	 * Shared connection, created in install and used by ACExisted through this field rather than a
	 * parameter.
	 */
	private AS400 system = null;
	private CommandCall commandCall = null;
	/**
	 * Set from console input before copyAC runs, since copyAC reads this field instead of a
	 * parameter.
	 */
	private String ACFolder = null;		//windows folder containing ibmrac savf and hyadesdc.savf			
	private String ACIFSFolder = "/opt/hyadesdc";
	
	
	private String HYADESDC_BASE_LIB = "HYADESDC";
	private String RAC_BASE_LIB = "IBMRAC";
	/**
	 * Integrated file system path of the library, for example /QSYS.LIB/IBMRAC.LIB, used as the
	 * FTP upload target.
	 */
	private String RAC_LIB = "/QSYS.LIB/" + RAC_BASE_LIB + ".LIB";
	private String HYADESDC_LIB = "/QSYS.LIB/" + HYADESDC_BASE_LIB + ".LIB";
	private String RAC_SAVF = "ibmrac.savf";
	private String HYADESDC_SAVF = "hyadesdc.savf";
	private String ISERIESGLA_QLOGUTIL_SAVF = "qlogutil.savf";
	private String ISERIESGLA_SETUP_FOLDER = "iseries_setup";
	/**
	 * The jar, script and utility save file names are relative, so they resolve against the local
	 * working directory at upload time.
	 */
	private String ISERIESGLA_JAR = "iseriesgla.jar";
	private String ISERIESGLA_SH = "iseriesgla_setup.sh";

	/**
	 * Console messages are hard-coded English strings printed directly.
	 */
	private String AC_INSTALL_ACFOLDER = "Specify the local folder where the Agent Controller save files are located:"; //$NON-NLS-1$
	private String AC_INSTALL_INF_CONFIRM = "Agent controller is already installed on your iSeries system. Do you want to update it<Y, N>?"; //$NON-NLS-1$
	private String AC_INSTALL_INF_ACFOLDER_NOTACCESSIBLE = "Error occurred: IFS folder /opt/hyadesdc in your iSeries is not accessible"; //$NON-NLS-1$
	private String AC_INSTALL_INF_COPING_AC = "Copying Agent Controller save file to iSeries:"; //$NON-NLS-1$
	private String AC_INSTALL_INF_INSTALLING = "Please wait, installing..."; //$NON-NLS-1$
	private String AC_INSTALL_INF_COMPLETED = "Installation completed successfully on iSeries system."; //$NON-NLS-1$
	private String AC_INSTALL_INF_COPING_LTA = "Copying iSeries extension of Log and Trace Analyzer...";

	private String AC_INSTALL_ERR_ACNOTFOUND = "Failed to find Agent Controller for iSeries."; //$NON-NLS-1$
	private String AC_INSTALL_ERR_TRANSFER = "Error occurred when copying file."; //$NON-NLS-1$
	private String AC_INSTALL_ERR_INSTALL = "Error occurred when installing Agent Controller for iSeries."; //$NON-NLS-1$
	private String AC_INSTALL_ERR_INVALIDCON = "Connection must be V5R4 or higher."; //$NON-NLS-1$
	private String AC_INSTALL_FILL = "Please sign on to your iSeries system";
	private String AC_INSTALL_ERR_INCORRECTANS = "Please enter either Y or N.";
	private String AC_INSTALL_ERR_FAILED_CREATEIFS = "Failed to create IFS folder";
	
	public static void main(String[] args){
		ISeriesGLAInstaller installer = new ISeriesGLAInstaller();
		// The exit code is 0 whether install succeeds or fails.
		installer.install();
		System.exit(0);
	}
	
	/**
	 * Returns true only when every step runs without an exception and no early check fails; any
	 * exception prints its message and returns false.
	 */
	public boolean install(){
		try {
			this.system = new AS400();
			if (system==null)
				return false;
			FTP ftpClient = new AS400FTP(system);
			commandCall = getCommandCall(system);
						
			System.out.println(AC_INSTALL_FILL);
			
			//make sure the V5R4 or above
			int targetVRM = system.getVRM();		//current AS400 VRM
			// VRM packs version, release and modification into one int, so V5R4M0 is 0x050400 and
			// a V5R3M0 host at 0x050300 compares lower and is rejected.
			int requiredVRM = AS400.generateVRM(5,4,0);	//required V5R4
			if (targetVRM < requiredVRM) {
				System.out.println(AC_INSTALL_ERR_INVALIDCON);
				return false;
			}

			boolean needInstallAC = true;
			
			BufferedReader bufferReader = new BufferedReader(new InputStreamReader(System.in));
			boolean repeat = true; 
			String answer = null;
			needInstallAC = true;
			// Needs the connection in the system field, which is set above.
			boolean isACExisted = ACExisted();
			
			//if AC already exists, ask the user whether to update it
			if (isACExisted){
				// Loops until the answer is Y or N, case-insensitively; any other text prints a
				// hint and asks again.
				while(repeat){
					System.out.print(AC_INSTALL_INF_CONFIRM);
					answer =  bufferReader.readLine();					
					// Answering Y keeps needInstallAC true and uploads fresh save files before the
					// setup script runs.
					if (answer.equalsIgnoreCase("Y") ){
						repeat = false;
						needInstallAC = true;
						System.out.print(AC_INSTALL_ACFOLDER);
						ACFolder = bufferReader.readLine();
						if (!isValid(ACFolder)){
							System.out.println(AC_INSTALL_ERR_ACNOTFOUND); 
							return false;
						}
						copyAC(system, ftpClient, commandCall);
					}
					else if (answer.equalsIgnoreCase("N")){
						repeat = false;
						needInstallAC = false;
					}
					else{
						System.out.println(AC_INSTALL_ERR_INCORRECTANS);
					}
				}
			}
			else{
				//AC not found: ask for the save file folder and install it
				needInstallAC = true;
				System.out.print(AC_INSTALL_ACFOLDER);
				ACFolder = bufferReader.readLine();
				
				if (!isValid(ACFolder)){
					System.out.println(AC_INSTALL_ERR_ACNOTFOUND); 
					return false;
				}
				copyAC(system, ftpClient, commandCall );
			}
			
			// The IFS base folder is created with parents if absent, whether or not the agent step
			// ran.
			IFSFile acIFS = new IFSFile(system, ACIFSFolder);
			if (!acIFS.exists()){
				if (!acIFS.mkdirs()){
					System.out.println(AC_INSTALL_ERR_FAILED_CREATEIFS + " " + ACIFSFolder);
					return false;
				}
			}
			
			System.out.println(AC_INSTALL_INF_COPING_LTA);
			copyQLOGUTIL(system, ftpClient, commandCall );
			
			// For example /opt/hyadesdc/iseries_setup, created as a single level because its
			// parent now exists.
			String iseriesGLAIFSFolder = ACIFSFolder + "/" + ISERIESGLA_SETUP_FOLDER;
			IFSFile iseriesGLAIFS = new IFSFile(system, iseriesGLAIFSFolder);
			if (!iseriesGLAIFS.exists()){
				if (!iseriesGLAIFS.mkdir()){
					System.out.println(AC_INSTALL_ERR_TRANSFER);
					return false;
				}
			}

			// NAMEFMT 1 makes the FTP server take path-style names, so the /opt/... targets below
			// are accepted.
			ftpClient.issueCommand("QUOTE SITE NAMEFMT 1");		//use Unix filepath
			ftpClient.put(ISERIESGLA_JAR, iseriesGLAIFSFolder + "/" + ISERIESGLA_JAR);
			ftpClient.put(ISERIESGLA_SH, iseriesGLAIFSFolder + "/" + ISERIESGLA_SH );
						
			System.out.println(AC_INSTALL_INF_INSTALLING);
			
			//invoke potential AC installation and iSeriesGLA installation.
			//before call iseriesgla_setup.sh, needInstallAC should be set
			String script = "";
			if (needInstallAC){
				// For example, with Y this runs QSH CMD('export
				// AC_INSTALL_REQUESTED=Y;/opt/hyadesdc/iseries_setup/iseriesgla_setup.sh'), and
				// the script reads that variable.
				script = "QSH CMD('export AC_INSTALL_REQUESTED=Y;" + iseriesGLAIFSFolder + "/" + ISERIESGLA_SH + "')";
			}else{
				script = "QSH CMD('export AC_INSTALL_REQUESTED=N;" + iseriesGLAIFSFolder + "/" + ISERIESGLA_SH + "')";				
			}
			// The boolean result of run is not examined, so success is reported whatever the
			// script does.
			commandCall.run(script);
			
			ftpClient.disconnect();
			system.disconnectAllServices();
						
			System.out.println(AC_INSTALL_INF_COMPLETED);
			
			return true;
		} catch (Exception e) {
			System.out.println(AC_INSTALL_ERR_TRANSFER + " " + e.getMessage());
			return false;
		}
	}
	
	//copy windows folder AC files (hyadesdc.savf and ibmrac.savf) to iSeries libraries; always returns true
	private boolean copyAC(AS400 system,FTP ftpClient, CommandCall commandCall) throws Exception{
		// Neither CRTLIB result is checked, so the uploads go ahead whatever either command
		// reports.
		commandCall.run("CRTLIB " + HYADESDC_BASE_LIB);
		commandCall.run("CRTLIB " + RAC_BASE_LIB);
		ftpClient.setDataTransferType(1);	//binary transfer
		File file = new File(ACFolder);
		String[] entries = file.list();
		// Names match case-insensitively and keep their local spelling, so IBMRAC.SAVF goes to
		// /QSYS.LIB/IBMRAC.LIB/IBMRAC.SAVF; other files in the folder are skipped.
		for (int i=0; i<entries.length; i++){
			if (entries[i].equalsIgnoreCase(RAC_SAVF)){
				System.out.println(AC_INSTALL_INF_COPING_AC + " " + ACFolder + "\\" + entries[i] + "-->" + RAC_LIB + "/" + entries[i]);
				ftpClient.put(ACFolder + "\\" + entries[i], RAC_LIB + "/" + entries[i]);
			}
			if (entries[i].equalsIgnoreCase(HYADESDC_SAVF)){
				System.out.println(AC_INSTALL_INF_COPING_AC + " " + ACFolder + "\\" + entries[i] + "-->" + HYADESDC_LIB + "/" + entries[i]);
				ftpClient.put(ACFolder + "\\" + entries[i], HYADESDC_LIB + "/" + entries[i]);
			}
		}
		return true;
	}
	
	/**
	 * Uploads the utility save file into the same library as the agent save file and returns true
	 * even when the upload throws.
	 */
	private boolean copyQLOGUTIL(AS400 system,FTP ftpClient, CommandCall commandCall ) throws Exception{
		ftpClient.setDataTransferType(1);	//binary transfer
		try{		
			ftpClient.put(ISERIESGLA_QLOGUTIL_SAVF, RAC_LIB + "/" + ISERIESGLA_QLOGUTIL_SAVF);
		}catch(Exception e){
			//do nothing
		}
		return true;
	}
	
	/**
	 * Accepts a folder only if both save files are readable regular files in it; for C:\ac it
	 * checks C:\ac\hyadesdc.savf and C:\ac\ibmrac.savf, and it rejects null or blank input first.
	 */
	private boolean isValid(String folder){		
		if (folder == null){
			return false;
		}		
		if (folder.trim().length() == 0){			
			return false;
		}
		
		// The backslash separator assumes a Windows-style local path.
		File file = new File	(folder + "\\" + HYADESDC_SAVF);
		if (!(file.isFile() && file.canRead())){
			return false;
		}
	
		file = new File(folder + "\\" + RAC_SAVF);
		if (!(file.isFile() && file.canRead())){
			return false;
		}
		
		return true;
	}
	
	/**
	 * Reports the agent as present only when the server program object and the IFS base folder
	 * both exist; an IOException on either check counts as absent.
	 */
	private boolean ACExisted(){
		// check /qsys.lib/hyadesdc.lib/raserver.pgm is existed on System i
		String[] pgmList = { "/qsys.lib/hyadesdc.lib/raserver.pgm" };
		IFSFile pgm = null;
		for (int i = 0; i < pgmList.length; i++){
			pgm = new IFSFile(system, pgmList[i]);
			try {
				if (!pgm.exists()){
					return false;
				}
			} catch (IOException e) {
				return false;
			}
		}
		// check /opt/hyadesdc is existed on System i
		IFSFile acIFS = new IFSFile(system, ACIFSFolder);
		try {
			if (!acIFS.exists()) {
				return false;
			}
		} catch (IOException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns the cached field if already set, otherwise a new CommandCall that is not stored
	 * here; install stores it.
	 */
	private CommandCall getCommandCall(AS400 system){
		if (commandCall != null)
			return commandCall;
		return new CommandCall(system);
	}
	
	private AS400 getSystem(){
		if (system == null)
			return system;
		return null;
	}
}
