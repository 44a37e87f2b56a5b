/*
 * Installs a pattern archive from the command line as an Eclipse application, showing a progress
 * dialog and keeping an in-memory log. run first sets up the log buffer and a timestamped log
 * file. It then takes the archive path or http URL from the arguments and makes a patternTemp
 * folder under the system temp directory. Inside a cancellable progress dialog the archive is
 * downloaded and unzipped there, feature folder names select a base and an optional NL feature
 * group, and each is installed by a separate p2 director Java process whose exit code is polled.
 * returnCode ends each run that does not throw: it shows a result dialog, writes the log to disk
 * and clears temporary files.
 */
package com.ibm.etools.mft.pattern.community.cmdline;

import com.ibm.etools.mft.pattern.community.Messages;
import com.ibm.etools.mft.pattern.community.PatternCommunityUIConstants;
import com.ibm.etools.mft.pattern.community.install.operations.DownloadAndUnzipOperation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Application that installs a pattern archive from the command line.
 */
public class SilentPatternInstaller implements IApplication {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
    "Copyright Example Corp. 2002, 2010 - All Rights Reserved. US Government Users Restricted Rights - " +//$NON-NLS-1$
    "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Set only in start; run and returnCode take their dialog parent shell from it, so start must
	 * run first.
	 */
	private Display display;
	/**
	 * Local file path or http URL of the archive, set in start and again by argumentValidFileURI.
	 */
	public String patternArchive;
	/**
	 * Every writeMessage line collects here; nothing reaches logFile until returnCode copies the
	 * buffer out.
	 */
	private ByteArrayOutputStream logFileStream;
	private File logFile;
	private URL repoURL;
	/**
	 * p2 installable unit ids, each a feature base name plus ".feature.group"; the NL one stays
	 * null when no NL feature folder is found.
	 */
	private String installableUnitBase;
	private String installableUnitNL;
	private String featureBase, featureNL;
	/**
	 * Starts as the system temp directory; parseArgs appends patternTemp, and that folder receives
	 * the unzipped repository.
	 */
	private String reposStr;
	
	/**
	 * Appended to the install root, so the child process runs the JDK shipped under the product
	 * folder.
	 */
	private static final String JAVA_CMD = File.separator + "jdk" + File.separator + "bin" + File.separator + "java";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private static final String LAUNCHER_PATH = File.separator + "plugins/org.eclipse.equinox.launcher_1.0.101.R34x_v20081125.jar";//$NON-NLS-1$
	private static final String LAUNCHER_MAIN = "org.eclipse.equinox.launcher.Main";//$NON-NLS-1$
	private static final String APPLICATION = "-application";//$NON-NLS-1$
	private static final String P2_APP_NAME = "org.eclipse.equinox.p2.director.app.application";//$NON-NLS-1$
	private static final String META_REPO = "-metadataRepository";//$NON-NLS-1$
	private static final String ARTIFACT_REPO = "-artifactRepository";//$NON-NLS-1$
	private static final String IU = "-installIU";//$NON-NLS-1$
	private static final String DEST = "-destination";//$NON-NLS-1$
	private static final String PROFILE = "-profile";//$NON-NLS-1$
	private static final String BOOT_PROFILE = "bootProfile";//$NON-NLS-1$
	private static final String VM_ARGS = "-vmArgs";//$NON-NLS-1$
	private static final String VM_ARGS_VALUE = "-Declipse.p2.data.area=";//$NON-NLS-1$
	private static final String P2_SUFFIX = "p2";//$NON-NLS-1$
	private static final String CP = "-cp";//$NON-NLS-1$
	/**
	 * Returns 0 on success, or the nonzero code from setup or -1 from the install, always by way
	 * of returnCode.
	 */
	public Object run(Object args, IApplicationContext context) throws Exception {
		
		PlatformUI.createDisplay();
		Integer parseResult = new Integer(-1);
		reposStr = System.getProperty("java.io.tmpdir");//$NON-NLS-1$

		// Initialize the Log File
		parseResult = initLogFile();

		// A log file that cannot be written ends the run before any argument is read.
		if (!parseResult.equals(new Integer(0))) {
			return returnCode(parseResult);
		}
		
		// Parse the arguments
		parseResult = parseArgs(args);

		if (!parseResult.equals(new Integer(0))) {
			return returnCode(parseResult);
		}
		
		//Creating a progress monitor for the progress dialog, so that it shows up
		ProgressMonitorDialog dialog = 
			new ProgressMonitorDialog(display.getActiveShell());
		try {
			//The boolean flags are to make the Download operation cancellable
			dialog.run(true, true, new IRunnableWithProgress() {
				
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {

					// 410 ticks split as 10 for download and unzip, then 200 each for the base and
					// NL feature installs.
					SubMonitor progressMonitor = SubMonitor.convert(monitor, 410);
					progressMonitor.beginTask(
							Messages.InstallPatternTask, 410);
					DownloadAndUnzipOperation op = new DownloadAndUnzipOperation(patternArchive, reposStr, logFileStream);
					SubMonitor sub = progressMonitor.newChild(10);

					op.run(sub);
					// Cancelling during the download throws InterruptedException, which leaves
					// dialog.run and reaches the catch that returns -1.
					checkProgressMonitor(progressMonitor);
					checkProgressMonitor(sub);
			
					try {
						// createApplicationArgs puts this URL in the command, so it must be set
						// before the first command is built.
						repoURL = getReposLocationAsURL();
					} catch (MalformedURLException e) {
						// Removes the unzipped files before failing, because this exception skips
						// the rest of the install.
						cleanFileSystem(reposStr);
						throw new InvocationTargetException(e);
					} 
					
					String[] cmd;
					
					// Must run before createApplicationArgs, since it fills installableUnitBase
					// from the unzipped feature folders.
					createFeatureIU();
					cmd = createApplicationArgs(installableUnitBase);

					SubMonitor baseMonitor = progressMonitor.newChild(200);
					baseMonitor.beginTask(
								Messages.InstallPatternTask, 200);
					baseMonitor.subTask(Messages.InstallingBaseFeatureSubTask + 
								featureBase);
					
					try {						
						Process archiveProcess = Runtime.getRuntime().exec(cmd);
						boolean install = true;
						int exit = 0;
						// exitValue throws IllegalThreadStateException while the child is still
						// running, so this loop polls once a second until it has ended.
						while (install){
						    try {
						        exit = archiveProcess.exitValue();
						        if(exit == 0){
						            writeMessage("INFO",NLS.bind(Messages.InstalledFeature, featureBase));//$NON-NLS-1$
						            install = false;
						            break;
						        } else {
						            // This exception is not an IOException, so it skips the catch
						            // below and ends the install with the exit code in its
						            // message.
						            throw new InvocationTargetException(new Exception(NLS.bind(Messages.FailedInstalledFeature,new String[]{featureBase,Integer.toString(exit)})));
						        }
						    } catch (IllegalThreadStateException e) {
						        Thread.sleep(1000);
						        // One tick per second of waiting; an install longer than 200
						        // seconds uses up the child monitor's share.
						        baseMonitor.worked(1);
						    }
						}
					} catch (IOException e) {
						e.printStackTrace();
						writeMessage("ERROR",e.getMessage());//$NON-NLS-1$
						throw new InvocationTargetException(e);
					}
					baseMonitor.done();
					
					SubMonitor nlMonitor = progressMonitor.newChild(200);
					nlMonitor.beginTask(
							Messages.InstallPatternTask, 200);
					nlMonitor.subTask(Messages.InstallingBaseFeatureSubTask+
							featureNL);
					
					// The NL install follows the base install in the same way, and only when
					// createFeatureIU found a folder name containing ".NL".
					if(installableUnitNL != null){	// assumes that the featureNL base name will always correspond to NL unit, if exists
						cmd = createApplicationArgs(installableUnitNL);				
						try {						
							Process archiveProcess = Runtime.getRuntime().exec(cmd);
							boolean install = true;
							int exit = 0;
							while (install){
							    try {
							        exit = archiveProcess.exitValue();
							        if(exit == 0){
							            writeMessage("INFO",NLS.bind(Messages.InstalledFeature, featureNL));//$NON-NLS-1$
							            install = false;
							            break;
							        } else {
							            throw new InvocationTargetException(new Exception(NLS.bind(Messages.FailedInstalledFeature,new String[]{featureNL,Integer.toString(exit)})));
							        }
							    } catch (IllegalThreadStateException e) {
							        Thread.sleep(1000);
							        nlMonitor.worked(1);
							    }
							}
						} catch (IOException e) {
							e.printStackTrace();
							writeMessage("ERROR",e.getMessage());//$NON-NLS-1$
							throw new InvocationTargetException(e);
						}			
					}
					nlMonitor.done();				
				}
			});
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			parseResult = -1;
			// A malformed repository URL is reported with the temp folder path rather than the
			// exception text.
			if (e.getCause() instanceof MalformedURLException) {
				writeMessage("ERROR", //$NON-NLS-1$
						NLS.bind(Messages.URLFormatError, reposStr));
			} else if (e.getTargetException().getMessage() != null) {
				writeMessage("ERROR", //$NON-NLS-1$
						e.getTargetException().getMessage());
			} else { 
				writeMessage("ERROR", //$NON-NLS-1$
						e.getTargetException().getClass().getName());
			}
			return returnCode(parseResult);
		} catch (InterruptedException e) {
			// Reached when the user cancels the dialog or a cancelled monitor is checked.
			writeMessage("INFO", Messages.PatternInstallInterrupted);//$NON-NLS-1$
			writeMessage("ERROR", e.getMessage());//$NON-NLS-1$
			return returnCode(-1);
		}
	
		return returnCode(parseResult);
	}
	
	/**
	 * Deletes everything under filePath recursively but keeps filePath itself; a file or folder
	 * that will not delete now is queued with deleteOnExit.
	 */
	private void cleanFileSystem(String filePath) {
		File file=new File(filePath);
		if (file.exists() && file.listFiles().length >0)
		{
				File[] files=file.listFiles();
				for (int i=0;i<files.length;i++)
				{
					if (files[i].isFile() && files[i].exists())
					{
						if (!files[i].delete())
							files[i].deleteOnExit(); 
					} else if (files[i].isDirectory() && files[i].exists()) {
						cleanFileSystem(files[i].getAbsolutePath());
						if (!files[i].delete())
							files[i].deleteOnExit();
					}
				}			
		}
	}
	
	/**
	 * Builds the 18 strings for a java launcher call to the p2 director, which installs unit name
	 * from repoURL into the product install location. For an install URL file of "/C:/tools/app/",
	 * the text after the first slash gives "C:/tools/app/"; the trailing slash is dropped and on
	 * Windows the result becomes "C:\tools\app", so cmd[0] is "C:\tools\app\jdk\bin\java".
	 */
	private String[] createApplicationArgs(String name) {

		String absolutePath = Platform.getInstallLocation().getURL().getFile().substring(Platform.getInstallLocation().getURL().getFile().indexOf("/")+1);//$NON-NLS-1$
		if(absolutePath.endsWith("/")){ //string as file separator if Windows OS //$NON-NLS-1$
		    absolutePath=absolutePath.substring(0, absolutePath.lastIndexOf("/")); //$NON-NLS-1$
            if(PatternCommunityUIConstants.isWin )
                absolutePath = absolutePath.replace('/', File.separatorChar);
		    writeMessage("INFO",Messages.InstallRoot + absolutePath);//$NON-NLS-1$
		}
		
		String[] cmd = new String[18];
		cmd[0] =  absolutePath + JAVA_CMD;
		cmd[1] = CP;
		cmd[2] = absolutePath + LAUNCHER_PATH; 
		cmd[3] = LAUNCHER_MAIN;
		cmd[4] = APPLICATION;
		cmd[5] = P2_APP_NAME;
		cmd[6] = META_REPO;
        // The same local folder serves as both metadata and artifact repository.
        cmd[7] = repoURL.toString(); 
		cmd[8] = ARTIFACT_REPO;
		cmd[9] = repoURL.toString();
		cmd[10] = IU;
		cmd[11] = name; 
		cmd[12] = DEST;		

		// Unlike absolutePath, this keeps the trailing slash and forward slashes, e.g.
		// "C:/tools/app/".
		String tempLocation = Platform.getInstallLocation().getURL().getFile().substring(Platform.getInstallLocation().getURL().getFile().indexOf('/')+1);		
		cmd[13] = tempLocation; 
		writeMessage("INFO","Product install location : " + cmd[13]);//$NON-NLS-1$ //$NON-NLS-2$

		cmd[14] = PROFILE;
		cmd[15] = BOOT_PROFILE;
		cmd[16] = VM_ARGS;
		String tmpLocation = Platform.getInstallLocation().getURL().getFile().substring(Platform.getInstallLocation().getURL().getFile().indexOf("/")+1);   //$NON-NLS-1$
		// With the example above this gives "-Declipse.p2.data.area=C:/tools/app/p2".
		cmd[17] = VM_ARGS_VALUE + tmpLocation + P2_SUFFIX;
		
		StringBuffer strbuf = new StringBuffer("Feature install command being invoked: ");//$NON-NLS-1$
		for (int i = 0; i < cmd.length; i++) { 
			strbuf.append(cmd[i]+" ");//$NON-NLS-1$
		}
		writeMessage("INFO",strbuf.toString());//$NON-NLS-1$
		return cmd;
	}
	
	/**
	 * Feature folder names take the form base_version; the text before the first underscore
	 * becomes the base name. For "com.x.pattern.nl_1.0.0" featureNL is "com.x.pattern.nl" and the
	 * unit is "com.x.pattern.nl.feature.group". When several folders match, the last one listed
	 * wins.
	 */
	private void createFeatureIU(){
		File file=new File(new StringBuilder(reposStr).append(PatternCommunityUIConstants.FEATURES_FOLDER).toString());
		if (!file.exists())
			return;
		
		String[] featureNames = file.list();
		for (int i = 0; featureNames != null && i < featureNames.length; i++) {
			if (featureNames[i].toUpperCase().indexOf(".NL") != -1 ) //Using .NL instead of NL_ to avoid avoid the directory nl where NL related content is stored
			{
				featureNL = featureNames[i].substring(0, featureNames[i].indexOf("_")); //Feature base name form the Nl featureName
				if(featureNL != null)
					installableUnitNL = featureNL + ".feature.group";  //$NON-NLS-1$
			} else {
				featureBase = featureNames[i].substring(0, featureNames[i].indexOf("_")); //Feature base name form the featureName
				installableUnitBase = featureBase + ".feature.group"; //$NON-NLS-1$
			}
		}
	}

	/**
	 * Nonzero parseResult shows an error dialog naming the log file and marks failure; zero shows
	 * a success dialog. Either way the buffered log overwrites logFile, the temp repository folder
	 * is emptied and trash files beside the log are removed.
	 */
	private Object returnCode(Integer parseResult) throws IOException {
		boolean f = false;
		if (!parseResult.equals(new Integer(0))) {
			writeMessage(
					"ERROR", //$NON-NLS-1$
					Messages.PatternInstallFailed_ErrorMsg);
			MessageDialog.openError(
					display.getActiveShell(), 
					Messages.PatternInstallFailed_Title, 
					NLS.bind(
							Messages.PatternInstallFailed_Msg,
							logFile.getAbsolutePath()));
			f = true;
		}
		else {
			writeMessage(
					"COMPLETED", //$NON-NLS-1$
					Messages.PatternInstalled_Msg);
			MessageDialog.openInformation(
					display.getActiveShell(), 
					Messages.PatternInstalledTitle, 
					Messages.PatternInstalledCmdLineMsg);
		}
		// logFile has a relative name, so its parent is the working directory it was created in.
		File installDir = logFile.getAbsoluteFile().getParentFile();
		FileOutputStream fileStream = new FileOutputStream(logFile);
		logFileStream.writeTo(fileStream);
		fileStream.close();
		logFileStream.close();
		//On windows open logfile
		if (f && PatternCommunityUIConstants.isWin)
			Runtime.getRuntime().exec(new String[]{"notepad",logFile.getAbsolutePath()});
		cleanFileSystem(reposStr);
		cleanFileSystemTrace(installDir);
		return parseResult;
	}
	
	/**
	 * Deletes plain files in path whose lower-cased name contains ".trash"; directories that match
	 * are left alone.
	 */
	private void cleanFileSystemTrace(File path){
		File fi[] = path.listFiles(new FilenameFilter() {

			public boolean accept(File dir, String name) {
				String temp = name.toLowerCase();
				if(temp.indexOf(".trash") != -1)
					return true;
				else
					return false;
			}
		});
		
		if(fi == null)
			return;
		for (int i = 0; i < fi.length; i++) {
			if(!fi[i].isDirectory()){ // assumes that there are no directories
				if (!fi[i].delete()) 
					fi[i].deleteOnExit();				
			}
		}
	}

	private Integer initLogFile() throws IOException {
		logFileStream = new ByteArrayOutputStream();
		// The millisecond timestamp gives each run its own log file in the working directory, e.g.
		// InstallPattern_1700000000000.log.
		logFile = new File("InstallPattern_" + Calendar.getInstance().getTimeInMillis()+".log"); //$NON-NLS-1$ //$NON-NLS-2$
		if (!logFile.exists()) {
			logFile.createNewFile();
		}

		if (logFile.exists() && logFile.canWrite()) {
			writeMessage(
					"COMPLETED", //$NON-NLS-1$
					NLS.bind(
							Messages.LogFileCreated_Msg,
							logFile.getAbsolutePath()));
			return new Integer(0);
		}
		
		writeMessage(
				"ERROR", //$NON-NLS-1$
				NLS.bind(
						Messages.LogFileNotCreated_Msg,
						logFile.getAbsolutePath()));
		return new Integer(1);
	}

	/**
	 * Needs a non-empty String array, or returns 1. Each argument is logged and the first one
	 * accepted by argumentValidFileURI stops the loop; an unreadable file argument throws instead.
	 * The temp path then gains patternTemp, e.g. "/tmp" becomes "/tmp/patternTemp", and 0 is
	 * returned only if that folder exists and is writable.
	 */
	private Integer parseArgs(Object args) throws IOException {
		if (args == null || !(args instanceof String[]) || ((String[])args).length == 0){
			writeMessage("ERROR",Messages.NoArgumentsPassed_Msg);//$NON-NLS-1$
			return new Integer(1);			
		}
		for (int i = 0; i < ((String[])args).length; i++) {
			String tmp = ((String[])args)[i];
			writeMessage(
					"INFO", //$NON-NLS-1$
					NLS.bind(Messages.ArgumentsPassed_Msg,tmp));
					if (argumentValidFileURI(tmp))
						break;
		}
		if (!reposStr.endsWith(File.separator))
			reposStr+=File.separator+"patternTemp";
		else
			reposStr+="patternTemp";
		File targetDir = new File(reposStr);
		if (!targetDir.exists())
			targetDir.mkdirs();
		if (targetDir.exists() && targetDir.canWrite()) {
			writeMessage(
					"COMPLETED", //$NON-NLS-1$
					NLS.bind(
							Messages.TargetDirCreated_Msg,
							reposStr));
			return new Integer(0);
		}
		
		writeMessage(
				"ERROR", //$NON-NLS-1$
				NLS.bind(Messages.InvalidTargetDir_Msg,reposStr));
		return new Integer(1);

		
	}

	/**
	 * Returns false only for a null or empty string; otherwise it sets patternArchive and returns
	 * true, or throws. Only an http prefix, in any case, takes the URL branch, where
	 * MalformedURLException is an IOException too.
	 */
	private boolean argumentValidFileURI(String s) throws IOException {
		if (s == null || s.length() <= 0)
			return false;
		if (s.toUpperCase().startsWith("HTTP://")) { //$NON-NLS-1$
			// Throws MalformedURLException if the URL is not well formed
			new URL(s);
			patternArchive = s;
		} else {
			File f = new File(s);
			if (!f.exists() || !f.canRead() || !f.isFile())
				throw new IOException(NLS.bind(Messages.NotValidPatternArchive_Msg,s));
			patternArchive = s;
		}
		return true;
	}

	private void writeMessage (String level, String message){
		// Each entry is "LEVEL:message" ending in CRLF, encoded with the platform default charset.
		StringBuffer strbuf = new StringBuffer(level).append(":").append(message).append("\r\n");//$NON-NLS-1$ //$NON-NLS-2$
		try {
			logFileStream.write(strbuf.toString().getBytes());
		} catch (IOException e) {
			System.out.println(e);
		}

	}
	
	/**
	 * Turns a cancelled monitor into InterruptedException so that the install stops at this point.
	 */
	public void checkProgressMonitor(IProgressMonitor monitor)throws InterruptedException{
		if(monitor.isCanceled()){
			throw new InterruptedException(Messages.ExportPatternPluginWizardPage_UserCancelled);
		}
	}

	public URL getReposLocationAsURL() throws MalformedURLException {		
		File reposFile = new File(reposStr);
		// File.toURI adds a trailing slash for an existing directory, e.g. file:/tmp/patternTemp/.
		URL repoURL = reposFile.toURI().toURL();
		return repoURL;
	}

	/**
	 * Takes the first application argument as the archive. The code returned by run is dropped, so
	 * start returns EXIT_OK even after a failed install.
	 */
	public Object start(IApplicationContext context) throws Exception {
		display = PlatformUI.createDisplay();
		patternArchive = ((String[])context.getArguments().get(IApplicationContext.APPLICATION_ARGS))[0]; // Pattern archive is the first argument passed
		run(new String[]{patternArchive},context);			
		return EXIT_OK;
	}

	public void stop() {
		display.dispose();
	}	
	
}
