/*
 * Finds the Java runtimes on a remote Unix host and collects their Java properties into a
 * caller-supplied set of IHostModelJavaInfo entries. run connects to the host and creates a
 * uniquely named temporary folder. It checks that the connector is a UnixConnectorService, that
 * the server version starts with 8.5., and that the script and JAR exist and are readable. It then
 * optionally writes the list of JRE homes and runs the script with the temporary folder as working
 * directory. populatePropertiesSet reads back every *.sjp file and the application.jre list. Each
 * failure adds an entry that carries only a status code, which getErrMsg maps to a message, and
 * every started run ends by deleting the folder and calling the callback.
 */
package com.ibm.etools.multicore.tuning.views.wizards;

import com.ibm.etools.multicore.tuning.data.api.HostModelJavaInfo;
import com.ibm.etools.multicore.tuning.data.api.IHostModelJavaInfo;
import com.ibm.etools.multicore.tuning.model.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.tools.ScriptUtils;
import com.ibm.etools.multicore.tuning.views.util.ToolRemoteCommand;
import com.ibm.etools.multicore.tuning.views.util.ToolRemoteContext;
import com.ibm.etools.unix.core.connectorservice.UnixConnectorService;
import com.ibm.etools.unix.internal.core.UnixCoreResources;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

public class GetJavaPropertiesRunnable implements IRunnableWithProgress {
	
	// Shared resources needed across the various functions
	private static final String SHELL = "/bin/sh"; //$NON-NLS-1$
	/**
	 * Default temporary base, used when no directory is given or the given one cannot be read and
	 * written on the host.
	 */
	private static final String TMPDIRBASE = "/tmp"; //$NON-NLS-1$
	/**
	 * One JRE home per line, written into the temporary folder only when jreHomes is non-empty.
	 */
	private static final String TMPINFILE = "jrehomes.txt"; //$NON-NLS-1$
	/**
	 * Relative to the server install path; setScriptPath joins the two with '/'.
	 */
	private static final String SCRIPTLOC = "pa/get-jprops.sh"; //$NON-NLS-1$
	private static final String JARFILE = "mctminer.jar"; //$NON-NLS-1$
	/**
	 * Glob pattern passed to rfs.list to pick the per-JRE property files out of the temporary
	 * folder.
	 */
	private static final String EXT = "*.sjp"; //$NON-NLS-1$
	
	/**
	 * run calls done() on every run that gets past the isRun guard, including failures, early
	 * returns and cancellation.
	 */
	public static interface Callback {
		void done();
	}
	// errorStatusMap is a static map containing the human readable descriptions
	// of all of the error status codes that could be passed back from the server.
	private final static Map<String, String> errorStatusMap = new HashMap<String, String>(22);
	static {
		errorStatusMap.put(
				"OK", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_OK);
		errorStatusMap.put(
				"ERROR_JRE_FAILURE", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR_JRE_FAILURE);
		errorStatusMap.put(
				"ERROR_NO_SUCH_FILE", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR_NO_SUCH_FILE);
		errorStatusMap.put(
				"ERROR_NO_EXEC_PERMISSION", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR_NO_EXEC_PERMISSION);
		errorStatusMap.put(
				"ERROR_EMPTY_FILE", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR_EMPTY_FILE);
		errorStatusMap.put(
				"ERROR_JAR_NO_READ_PERMISSION", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR_JAR_NO_READ_PERMISSION);
		errorStatusMap.put(
				"ERROR_JAR_EMPTY", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR_JAR_EMPTY);
		errorStatusMap.put(
				"ERROR", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR);
		errorStatusMap.put(
				"ERROR_DID_NOT_GET_STATUS", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR_DID_NOT_GET_STATUS);
		errorStatusMap.put(
				"ERROR_SCRIPT_CHECK_FAILED", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_CHECK_FAILED);
		errorStatusMap.put(
				"ERROR_SCRIPT_NO_SUCH_FILE", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_NO_SUCH_FILE);
		errorStatusMap.put(
				"ERROR_SCRIPT_NOT_A_FILE", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_NOT_A_FILE);
		errorStatusMap.put(
				"ERROR_SCRIPT_NO_READ_PERMISSION", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_NO_READ_PERMISSION);
		errorStatusMap.put(
				"ERROR_SCRIPT_NO_JRE_LIST_FILE", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_NO_JRE_LIST_FILE);
		errorStatusMap.put(
				"ERROR_SCRIPT_USAGE", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_USAGE);
		errorStatusMap.put(
				"ERROR_JAR_CHECK_FAILED", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR_JAR_CHECK_FAILED);
		errorStatusMap.put(
				"ERROR_JAR_NO_SUCH_FILE", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR_JAR_NO_SUCH_FILE);
		errorStatusMap.put(
				"ERROR_JAR_NOT_A_FILE", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR_JAR_NOT_A_FILE);
		errorStatusMap.put(
				"SEARCH_FOUND_NONE", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_SEARCH_FOUND_NONE);
		// Catch-all bucket for error scenarios where no status was returned.
		errorStatusMap.put(
				"ERROR_UNKNOWN", //$NON-NLS-1$
				Messages.NL_JavaWizardPage_Properties_Status_ERROR_UNKNOWN);
		// These two codes, and the script and JAR check codes, are also produced locally through
		// outputErrorProperty.
		errorStatusMap.put(
			"WARN_SERVER_VER_INCOMPAT", //$NON-NLS-1$
			Messages.NL_JavaWizardPage_Properties_Status_WARN_SERVER_VER_INCOMPAT);
		errorStatusMap.put(
			"ERROR_SERVER_INST", //$NON-NLS-1$
			Messages.NL_JavaWizardPage_Properties_Status_ERROR_SERVER_INST);
	}

	// Index of the server version within the server info properties, or -1 if not available
	private static int IDX_RDP_SVR_VER;
	
	static {
		// The lookup happens once, at class load. The position found is later used to index the
		// list returned by queryPropertyValues. For example, if the version key is third in the
		// array, run reads attrs.get(2).
		if (UnixConnectorService._serverInfoProperties.length == 0) {
			IDX_RDP_SVR_VER = -1; // That is, don't look for it...
		}
		else {
			int i;
			// When the key is absent the loop leaves i equal to the array length, which the next
			// test detects.
			for (i = 0; i < UnixConnectorService._serverInfoProperties.length; i++) {
				String content = UnixConnectorService._serverInfoProperties[i];
				if (content.equals(UnixCoreResources.SERVER_INFO_PROPERTY_RDP_SERVER_VERSION))
					break;
			}
			if (i < UnixConnectorService._serverInfoProperties.length) {
				IDX_RDP_SVR_VER = i;
			}
			else {
				IDX_RDP_SVR_VER = -1; // That is, don't look for it...
			}
			
		}
	}
	
	private IHost host;
	/**
	 * A null or empty list selects the search progress message, and no list file is written, so
	 * the script gets an empty last argument.
	 */
	private List<String> jreHomes;
	/**
	 * Output set shared with the caller; run adds both parsed results and status-only error
	 * entries to it.
	 */
	private Set<IHostModelJavaInfo> infos;
	/**
	 * The base and path can be replaced in run when the requested base is unusable; deleteTmpDir
	 * uses whatever values are current.
	 */
	private String tmpDirBase;
	private String tmpDirPath;
	private ToolRemoteContext remContext;
	/**
	 * Set only during run; deleteTmpDir checks this and remCmdSubSys for null, so cleanup is
	 * skipped when run stopped before obtaining them.
	 */
	private IRemoteFileSubSystem rfs;
	private IRemoteCmdSubSystem remCmdSubSys;
	private Callback callback;
	/**
	 * Makes run a one-shot: a second call returns at once, without calling the callback.
	 */
	private boolean isRun;

	public GetJavaPropertiesRunnable(IHost host, String tmpDir, 
			List<String> jreHomes, Set<IHostModelJavaInfo> infos, Callback callback) {
		this.host = host;
		this.jreHomes = jreHomes;
		this.infos = infos;
		this.callback = callback;
		
		if (tmpDir == null || tmpDir.isEmpty()) {
			tmpDirBase = TMPDIRBASE;
		}
		else {
			tmpDirBase = tmpDir;
		}
		
		// A random UUID keeps concurrent runs from sharing a folder. For example, a null tmpDir
		// gives "/tmp/IBM_RDPPA-" followed by the UUID.
		this.tmpDirPath = tmpDirBase + "/" + "IBM_RDPPA-" + UUID.randomUUID(); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public void run(IProgressMonitor monitor) throws InterruptedException {
		if (isRun) {
			return;
		}
		
		isRun = true;
		
		String progressMsg = Messages.NL_JavaWizardPage_Adding_JRE_Task; 
		if (jreHomes == null || jreHomes.isEmpty()) {
			progressMsg = Messages.NL_JavaWizardPage_Searching_JREs_Task; 
		}
		// The main steps each take 10 of the 110 ticks; the finally block then resets the
		// remaining work to 100 and hands all of it to deletion.
		monitor.beginTask(progressMsg, 110);
		SubMonitor subMonitor = SubMonitor.convert(monitor, progressMsg, 110);
		OutputStream ostream = null;
		
		// If no context can be built, the method returns before the try/finally below, so there is
		// no cleanup. Callback and monitor are therefore finished here.
		try {
			remContext = new ToolRemoteContext(host);
		} catch (Exception e) {
			Activator.logError(e.getLocalizedMessage(), e);
			callback.done();
			monitor.done();
			return;
		}
		try {
			remContext.checkIsConnected(subMonitor.newChild(10));
			
			// Each remote step is followed by this cancellation check. The resulting
			// InterruptedException leaves run, but only after the finally block has cleaned up.
			if (subMonitor.isCanceled()) {
				throw new InterruptedException();
			}
			
			rfs = remContext.getFileSubSystem();
			
			// Check to see if tmpDir can be created/written to first before re-setting
			// to default /tmp and continuing...
			IRemoteFile base = rfs.getRemoteFileObject(tmpDirBase, subMonitor.newChild(10));
			if (subMonitor.isCanceled()) {
				throw new InterruptedException();
			}
			
			// The base is only checked, never created; any failing test switches to /tmp and draws
			// a fresh UUID so the path matches the new base.
			if (!base.exists() || !base.isDirectory() || !base.canRead() || !base.canWrite()){
				tmpDirBase = TMPDIRBASE;
				tmpDirPath = tmpDirBase + "/" + "IBM_RDPPA-" + UUID.randomUUID(); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			remCmdSubSys = remContext.getCmdSubSystem();
			IRemoteFile pwd = rfs.getRemoteFileObject(tmpDirPath, subMonitor.newChild(10));
			if (subMonitor.isCanceled()) {
				throw new InterruptedException();
			}
			// The folder exists from here on, so every later early return depends on the finally
			// block to remove it.
			rfs.createFolder(pwd, subMonitor.newChild(10));
			if (subMonitor.isCanceled()) {
				throw new InterruptedException();
			}
			
			String srvrInstallPath = ""; //$NON-NLS-1$
			IConnectorService cs = remCmdSubSys.getConnectorService();
			if (!(cs instanceof UnixConnectorService)) {
				// A non-Unix connector cannot report its install path or version, so the run ends
				// with only this status entry.
				outputErrorProperty("ERROR_SERVER_INST"); //$NON-NLS-1$
				return;
			}
			
			UnixConnectorService ucs = (UnixConnectorService)cs;
			srvrInstallPath = ucs.getServerInstallPath();
			List<String> attrs = ucs.queryPropertyValues(subMonitor.newChild(10));
			// Missing attributes, an index that was not found, or a list too short for the index
			// all give the same status.
			if (attrs == null || IDX_RDP_SVR_VER < 0 || attrs.size() <= IDX_RDP_SVR_VER) {
				outputErrorProperty("ERROR_SERVER_INST"); //$NON-NLS-1$
				return;
			}
			
			String version = attrs.get(IDX_RDP_SVR_VER);
			
			// For example, "8.5.1" passes, while "8.5" or "9.0.0" add WARN_SERVER_VER_INCOMPAT and
			// stop the run.
			boolean okVersion = isCompatibleVersion(version);
			if (!okVersion) {
				outputErrorProperty("WARN_SERVER_VER_INCOMPAT"); //$NON-NLS-1$
				return;
			}
			
			// Short-circuit order: checkJAR runs only when checkScript passed, so at most one
			// check failure is recorded.
			if (!checkScript(srvrInstallPath, subMonitor.newChild(10)) || !checkJAR(srvrInstallPath, subMonitor.newChild(10))) {
				// In this case, checkScript or checkJAR has already output error property object
				return;
			}

			// Stays empty when no homes were given, leaving the command's last argument empty.
			String jreListPath = "";
			if (jreHomes != null && !jreHomes.isEmpty()) {
				// Create file containing list of manually added JREs 
				ostream = rfs.getOutputStream(tmpDirPath, TMPINFILE, 2, subMonitor.newChild(10));
				if (subMonitor.isCanceled()) {
					throw new InterruptedException();
				}
				
				for (String jreHome: jreHomes) {
					// Use default platform encoding for writing.
					ostream.write(jreHome.getBytes());
					ostream.write('\n');
				}
				// Flushed and closed here, before the command that reads the file runs.
				ostream.flush();
				ostream.close();
				jreListPath = setJREListPath(tmpDirPath, TMPINFILE);
			}
			else {
				subMonitor.worked(10);
			}
			
			String scriptPath = setScriptPath(srvrInstallPath, SCRIPTLOC);
			String jarPath = setJARPath(srvrInstallPath, JARFILE);
			
			// For example, "/bin/sh <install>/pa/get-jprops.sh <install>/mctminer.jar
			// <tmpDirPath>/jrehomes.txt", where each path is quoted by ScriptUtils.quote.
			String remoteCmd = setRemoteCmd(scriptPath, jarPath, jreListPath);
			
			// The temporary folder is the working directory; populatePropertiesSet later reads the
			// output files from that same folder.
			ToolRemoteCommand cmd = new ToolRemoteCommand(remCmdSubSys, pwd, remoteCmd, null);
			cmd.run(subMonitor.newChild(10));
			
			if (subMonitor.isCanceled()) {
				throw new InterruptedException();
			}
			
			populatePropertiesSet(subMonitor.newChild(10));
			
		} catch (SystemMessageException e) {
			// The error is only logged. Entries already added to infos stay, and the finally block
			// still cleans up and notifies.
			Activator.logError(e.getLocalizedMessage(), e);
			return; // Not much else we can do at this point, other than bolt.
		} catch (IOException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			return;
		}
		finally {
			// Closes the list file if the write loop failed partway, then removes the folder,
			// notifies the callback and ends the monitor, in that order.
			closeStream(ostream);
			
			subMonitor.setWorkRemaining(100);
			deleteTmpDir(subMonitor.newChild(100));
			callback.done();
			monitor.done();
		}
	}

	/**
	 * Check to see if we have a version 8.5 server
	 */
	protected boolean isCompatibleVersion(String version) {

		if (version == null || version.isEmpty()) return false;
		if (version.startsWith("8.5.")) return true;
		return false;
	}

	/**
	 * Outputs an error property when any errors occur
	 * during execution
	 */
	private void outputErrorProperty(String errStatCode) {
		Properties property = new Properties();
		// The entry holds just the status code; callers can turn it into text with getErrMsg.
		property.setProperty("com.ibm.etools.multicore.tuning.remote.miner.javascorecard.DumpProperties.Status", errStatCode); //$NON-NLS-1$
		IHostModelJavaInfo info = new HostModelJavaInfo(property);
		// Add all properties found to the model
		infos.add(info);
	}

	protected String setJREListPath(String baseDir, String file) {
		// String.valueOf turns a null base into "null". For example, "/tmp/IBM_RDPPA-x" and
		// "jrehomes.txt" give "/tmp/IBM_RDPPA-x/jrehomes.txt".
		StringBuilder sb = new StringBuilder(String.valueOf(baseDir));
		sb.append('/');
		sb.append(file);
		return sb.toString();
	}

	public static String getErrMsg(String errorStatusCode) {
		// An unknown code yields null. Every lookup is logged as an error, including "OK".
		String msg = errorStatusMap.get(errorStatusCode);
		Activator.logError(errorStatusCode + ':' + msg);
		return msg;
	}

	private void populatePropertiesSet(IProgressMonitor monitor) throws InterruptedException {
		try {
			// Work split: 10 to locate the folder, 10 to list files, 10 for the JRE list, and 70
			// shared among the property files.
			SubMonitor subMonitor = SubMonitor.convert(monitor, 100);
			IRemoteFileSubSystem rfs = remContext.getFileSubSystem();
			IRemoteFile dir = rfs.getRemoteFileObject(tmpDirPath, subMonitor.newChild(10));
			if (subMonitor.isCanceled()) {
				throw new InterruptedException();
			}
			
			// The sjp extension tells us these are Java property output files
			// the tool makes.
			IRemoteFile[] files = rfs.list(dir, EXT, 1, subMonitor.newChild(10));
			if (subMonitor.isCanceled()) {
				throw new InterruptedException();
			}

			// Get the JRE list that was actually used, to map the indexes in the
			// property files back to JRE paths.
			List<String> jreList = acquireJREList(rfs, dir, subMonitor.newChild(10));
			if (subMonitor.isCanceled()) {
				throw new InterruptedException();
			}
			
			for (IRemoteFile file: files) {
				InputStream inStream = null;
				try {
					String fileName= file.getName();
					
					// Split the remaining progress evenly across the property files.
					int ticks = 70 / files.length;
					
					inStream = rfs.getInputStream(tmpDirPath, fileName, false, subMonitor.newChild(ticks));
					if (subMonitor.isCanceled()) {
						throw new InterruptedException();
					}
					Properties property = new Properties();
					property.load(inStream);
					IHostModelJavaInfo info = new HostModelJavaInfo(property);
					
					// Add all properties found to the model
					infos.add(info);
					
					// Finally, substitute the index (e.g. "JRELOCATION0") for the actual JRE path
					HostModelJavaInfo.substituteIndexWithJRELocation(property, jreList);			
					
				} catch (SystemMessageException e) {
					Activator.logError(e.getLocalizedMessage(), e);
				} catch (IOException e) {
					Activator.logError(e.getLocalizedMessage(), e);
				}
				finally {
					closeStream(inStream);
				}
			}
		} catch (SystemMessageException e) {
			Activator.logError(e.getLocalizedMessage(), e);
		}
		
	}

	private List<String> acquireJREList(IRemoteFileSubSystem rfs, IRemoteFile dir, IProgressMonitor monitor) throws InterruptedException {
		// Returns null on null arguments, on any count of application.jre other than exactly one,
		// and on any read or decode error. Otherwise it returns the lines in file order.
		if (rfs == null || dir == null) {
			return null;
		}
		SubMonitor subMonitor = SubMonitor.convert(monitor, 100);
		List<String> jreList = null;
		InputStream inputStream = null;
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		LineNumberReader lineNumberReader = null;
		try {
			// The jre extension indicates it is the list of JREs the tool found
			IRemoteFile[] files = rfs.list(dir, "application.jre", 1, subMonitor.newChild(20)); //$NON-NLS-1$
			if (subMonitor.isCanceled()) {
				throw new InterruptedException();
			}
			// rfs.list is given the exact file name, so anything but one match means the list
			// cannot be used to map indexes.
			if (files.length != 1) {
				return null;
			}
			inputStream = rfs.getInputStream(dir.getAbsolutePath(), "application.jre", false, subMonitor.newChild(80)); //$NON-NLS-1$
			if (subMonitor.isCanceled()) {
				throw new InterruptedException();
			}
			
			// Read the JRE list file using the host's default encoding.
			String encoding = remContext.getHost().getDefaultEncoding(true);
			inputStreamReader = new InputStreamReader(inputStream, encoding);
			bufferedReader = new BufferedReader(inputStreamReader);
			lineNumberReader = new LineNumberReader(bufferedReader);
            jreList = new LinkedList<String>();
            for (String jre = lineNumberReader.readLine(); jre != null; jre = lineNumberReader.readLine()) {
            	jreList.add(jre);
            }
		} catch (SystemMessageException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			return null;
		} catch (UnsupportedEncodingException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			return null;
		} catch (IOException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			return null;
		} finally {
			// Each reader wraps the one below it, so they are closed from the outermost inwards;
			// closeStream logs rather than throws, so every close is attempted.
			closeStream(lineNumberReader);
            closeStream(bufferedReader);
            closeStream(inputStreamReader);
            closeStream(inputStream);
		}
		return jreList;
	}
	
	/**
	 * Confirm the get-jprops.sh file is present on the server and has read permissions
	 * 
	 * @param srvrInstallPath Full path to server installation
	 * 
	 * @return true if the get-jprops.sh file is present and readable
	 */
	protected boolean checkScript(String srvrInstallPath, IProgressMonitor monitor) throws InterruptedException {
		try {
			SubMonitor subMonitor = SubMonitor.convert(monitor, 100);
			// A null install path or an unset file subsystem counts as a failed check rather than
			// a missing script.
			if (srvrInstallPath == null || rfs == null) {
				outputErrorProperty("ERROR_SCRIPT_CHECK_FAILED"); //$NON-NLS-1$
	            return false;
			}
			String scriptPath = setScriptPath(srvrInstallPath, SCRIPTLOC);
			IRemoteFile scriptFile = rfs.getRemoteFileObject(scriptPath, subMonitor.newChild(100));
			if (subMonitor.isCanceled()) {
				throw new InterruptedException();
			}
			// The tests run in order: exists, is a file, readable. Only the first failing one is
			// recorded.
			if (!scriptFile.exists()) {
	            outputErrorProperty("ERROR_SCRIPT_NO_SUCH_FILE"); //$NON-NLS-1$
				return false;
			} 
			if (!scriptFile.isFile()) {
	            outputErrorProperty("ERROR_SCRIPT_NOT_A_FILE"); //$NON-NLS-1$
				return false;
			} 
			if (!scriptFile.canRead()) {
	            outputErrorProperty("ERROR_SCRIPT_NO_READ_PERMISSION"); //$NON-NLS-1$
				return false;
			}
		} catch (SystemMessageException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			outputErrorProperty("ERROR_SCRIPT_CHECK_FAILED"); //$NON-NLS-1$
            return false;
		}
		return true;
	}

	protected String setScriptPath(String srvrInstallPath, String scriptLoc) {
		// For example, "<install>" and "pa/get-jprops.sh" give "<install>/pa/get-jprops.sh"; a
		// null install path becomes "null".
		StringBuilder sb = new StringBuilder(String.valueOf(srvrInstallPath));
		sb.append('/');
		sb.append(scriptLoc);
		return sb.toString();
	}

	/**
	 * Confirm the mctminer.jar file is present on the server and has read permissions
	 * 
	 * @param srvrInstallPath Full path to server installation
	 * 
	 * @return true if the mctminer.jar file is present and readable
	 */
	protected boolean checkJAR(String srvrInstallPath, IProgressMonitor monitor) throws InterruptedException {
		try {
			SubMonitor subMonitor = SubMonitor.convert(monitor, 100);
			if (srvrInstallPath == null || rfs == null) {
				outputErrorProperty("ERROR_JAR_CHECK_FAILED"); //$NON-NLS-1$
	            return false;
			}
			String jarPath = setJARPath(srvrInstallPath, JARFILE);
			IRemoteFile jarFile = rfs.getRemoteFileObject(jarPath, subMonitor.newChild(100));
			if (subMonitor.isCanceled()) {
				throw new InterruptedException();
			}
			// Same order as the script check: existence, then file type, then read permission, and
			// only the first failure is recorded.
			if (!jarFile.exists()) {
	            outputErrorProperty("ERROR_JAR_NO_SUCH_FILE"); //$NON-NLS-1$
				return false;
			} 
			if (!jarFile.isFile()) {
	            outputErrorProperty("ERROR_JAR_NOT_A_FILE"); //$NON-NLS-1$
				return false;
			} 
			if (!jarFile.canRead()) {
	            outputErrorProperty("ERROR_JAR_NO_READ_PERMISSION"); //$NON-NLS-1$
				return false;
			}
		} catch (SystemMessageException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			outputErrorProperty("ERROR_JAR_CHECK_FAILED"); //$NON-NLS-1$
            return false;
		}
		return true;
	}
	
	protected String setJARPath(String srvrInstallPath, String jarFile) {
		// For example, "<install>" and "mctminer.jar" give "<install>/mctminer.jar".
		StringBuilder sb = new StringBuilder(String.valueOf(srvrInstallPath));
		sb.append('/');
		sb.append(jarFile);
		return sb.toString();
	}
	
	protected String setRemoteCmd(String scriptPath, String jarPath, String jreListPath) {
		// Null or empty parts are left unquoted. A null is appended as "null", and an empty JRE
		// list path leaves a trailing space.
		if (scriptPath != null && !scriptPath.isEmpty()) {
			scriptPath = ScriptUtils.quote(scriptPath);
		}
		if (jarPath != null && !jarPath.isEmpty()) {
			jarPath = ScriptUtils.quote(jarPath);
		}
		if (jreListPath != null && !jreListPath.isEmpty()) {
			jreListPath = ScriptUtils.quote(jreListPath);
		}
		return new StringBuilder(SHELL).append(' ').append(scriptPath).append(' ').append(jarPath).append(' ').append(jreListPath).toString();
	}
	
	private void deleteTmpDir(IProgressMonitor monitor) {
		SubMonitor subMonitor = SubMonitor.convert(monitor, 100);
		try {
			if (rfs != null && remCmdSubSys != null) {
				// The removal runs from the base directory, outside the folder it deletes.
				IRemoteFile pwd = rfs.getRemoteFileObject(tmpDirBase, subMonitor.newChild(20));
				String rmCmd = "rm -rf " + ScriptUtils.quote(tmpDirPath); //$NON-NLS-1$
				ToolRemoteCommand cmd = new ToolRemoteCommand(remCmdSubSys, pwd, rmCmd, null);
				cmd.run(subMonitor.newChild(80));
			}
		} catch (SystemMessageException e) {
			Activator.logError(e.getLocalizedMessage(), e);
		}
	}
	
	private void closeStream(Closeable stream) {
		if (stream == null) return;
		try {
            // Flushable streams are flushed before closing. Null is ignored, and an IOException is
            // logged, not thrown.
            if (stream instanceof Flushable) {
			    ((Flushable) stream).flush();
            }
			stream.close();
		} catch (IOException ioe) {
			Activator.logError(ioe.getLocalizedMessage(), ioe);
		}
	}
}
