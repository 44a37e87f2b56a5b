/*
 * Collects Java system properties from a host by staging a shell script in a fresh temporary
 * folder there, running it and reading back the property files it leaves behind. run opens a
 * connection and creates the folder. It then copies the bundled script with its comment lines
 * stripped and re-encoded to the host's default encoding, optionally writes the requested JRE
 * homes into a list file, and launches the script through /bin/sh. populatePropertiesSet then
 * loads each *.sjp file into a HostModelJavaInfo in the caller's set, passing it the lines of the
 * application*.jre file. Once the connection exists, the finally block always tries to delete the
 * folder and fires the callback.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

import com.ibm.etools.multicore.tuning.data.model.api.IHostModelJavaInfo;
import com.ibm.etools.multicore.tuning.data.model.impl.HostModelJavaInfo;
import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;
import com.ibm.etools.multicore.tuning.tools.IToolConnection;
import com.ibm.etools.multicore.tuning.tools.IToolFile;
import com.ibm.etools.multicore.tuning.tools.LocalToolFile;
import com.ibm.etools.multicore.tuning.tools.RemoteToolFile;
import com.ibm.etools.multicore.tuning.tools.ScriptUtils;
import com.ibm.etools.multicore.tuning.tools.ToolConnection;
import com.ibm.etools.multicore.tuning.views.util.ToolRemoteCommand;
import com.ibm.etools.multicore.tuning.tools.nl.JavaStatusMessages;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.osgi.framework.Bundle;

/**
 * Runnable to search for and collect properties for java instances.
 */
public class GetJavaPropertiesRunnable implements IRunnableWithProgress {

	/**
	 * Interpreter named first in the command built by setRemoteCmd, so the copied script needs no
	 * execute permission or shebang line.
	 */
	private static final String SHELL = "/bin/sh"; //$NON-NLS-1$

	/**
	 * Fallback base folder, used when no tmpDir is given or when the given one is not a readable,
	 * writable directory.
	 */
	private static final String TMPDIRBASE = "/tmp"; //$NON-NLS-1$
	/**
	 * Base name of the JRE list file; an encoding suffix from UNIXPathUtils is appended to it.
	 */
	private static final String TMPINBASE = "jrehomes"; //$NON-NLS-1$
	/**
	 * Pattern for the JRE listing read back after the script runs; only the first match is used.
	 */
	private static final String APPLICATION_JRE_GLOB = "application*.jre"; //$NON-NLS-1$
	private static final String SCRIPT_NAME = "get-jprops.sh"; //$NON-NLS-1$
	/**
	 * Pattern for the property files the script produces; each match becomes one entry in infos.
	 */
	private static final String EXT = "*.sjp"; //$NON-NLS-1$
	/**
	 * A line whose first character other than a space or tab is this one is dropped when the
	 * script is copied.
	 */
	private static final char COMMENT_CHAR = '#';
	private static final String SCRIPT_DIR = "scripts/";
	private static final String COMMON_SCRIPTS_DIR_PATH = SCRIPT_DIR + "common/";

	/**
	 * Used when the host's default encoding is not supported by this JVM.
	 */
	private static final String DEFAULT_OUTPUT_ENCODING = "UTF-8";

	/**
	 * Encoding in which the bundled script is read.
	 */
	private static final String DEFAULT_INPUT_ENCODING = "UTF-8";

	private IHost host;
	private List<String> jreHomes;
	private Set<IHostModelJavaInfo> infos;
	private String tmpDirBase;
	/**
	 * Unique per instance, and may be regenerated in run if the base folder turns out unusable.
	 */
	private String tmpDirPath;
	private IToolConnection context;
	/**
	 * Stays null until run gets past the connection check; deleteTmpDir takes null here as a sign
	 * that there is nothing to clean up.
	 */
	private IRemoteFileSubSystem fileSubSystem;
	private IRemoteCmdSubSystem cmdSubSystem;
	private Callback callback;
	/**
	 * Guards run so that one instance does its work at most once.
	 */
	private boolean isRun;

	/**
	 * Adds an entry with empty properties that carries only a status code, so the caller's set
	 * shows the failure; used when no command could be built.
	 */
	private void outputErrorProperty(String errStatCode) {
		Properties property = new Properties();
		IHostModelJavaInfo info = new HostModelJavaInfo(property, errStatCode);
		infos.add(info);
	}

	/**
	 * Public Constructor for the Runnable
	 * 
	 * @param host
	 *            - The host being tested
	 * @param tmpDir
	 *            - The temporary directory location
	 * @param jreHomes
	 *            - list of JRE's to explicitly scan
	 * @param infos
	 *            - output location for the property models
	 * @param callback
	 *            - Callback to use when the runnable is done.
	 * 
	 */
	public GetJavaPropertiesRunnable(IHost host, String tmpDir, List<String> jreHomes, Set<IHostModelJavaInfo> infos,
			Callback callback) {
		this.host = host;
		this.jreHomes = jreHomes;
		this.infos = infos;
		this.callback = callback;
		// A null or empty tmpDir falls back to /tmp.
		if (tmpDir != null && !tmpDir.isEmpty()) {
			tmpDirBase = tmpDir;
		} else {
			tmpDirBase = TMPDIRBASE;
		}
		// The random suffix keeps concurrent runs apart, e.g. /tmp/IBM_RDPPA- followed by a new
		// UUID each time.
		tmpDirPath = tmpDirBase + "/IBM_RDPPA-" + UUID.randomUUID();
	}

	/**
	 * Public Constructor for the Runnable
	 * 
	 * @param host
	 *            - The host being tested
	 * @param tmpDir
	 *            - The temporary directory location
	 * @param jreHomes
	 *            - list of JRE's to explicitly scan
	 * @param infos
	 *            - output location for the property models
	 * 
	 *            NOTE: This new Callback will do nothing. To supply a callback
	 *            use {@link #GetJavaPropertiesRunnable(IHost, String, List, Set, Callback)}
	 */
	public GetJavaPropertiesRunnable(IHost host, String tmpDir, List<String> jreHomes, Set<IHostModelJavaInfo> infos) {
		// Delegates with a callback whose done does nothing.
		this(host, tmpDir, jreHomes, infos, new Callback() {

			@Override
			public void done() {
				// do nothing

			}

		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core
	 * .runtime.IProgressMonitor)
	 */
	@Override
	public void run(IProgressMonitor monitor) throws InterruptedException {
		// Lets make sure that we are only run once
		if (isRun)
			return;
		// Set before any work, so a second call returns at once even if the first one failed, and
		// it then calls neither the callback nor monitor.done.
		isRun = true;
		String progressMsg = Messages.NL_JavaWizardPage_Adding_JRE_Task;
		if (jreHomes == null || jreHomes.isEmpty())
			progressMsg = Messages.NL_JavaWizardPage_Searching_JREs_Task;
		// 110 ticks in all; each remote step below takes a 10-tick child, and the finally block
		// resets the remainder to 100 for the deletion.
		monitor.beginTask(progressMsg, 110);
		SubMonitor subMonitor = SubMonitor.convert(monitor, progressMsg, 110);
		Writer writer = null;
		try {
			// A connection failure is logged and the callback still fires, but no cleanup runs
			// because no folder has been created yet.
			context = new ToolConnection(host);
		} catch (Exception e) {
			Activator.logError(e.getLocalizedMessage(), e);
			callback.done();
			monitor.done();
			return;
		}
		try {
			context.checkIsConnected(subMonitor.newChild(10));
			// Cancellation is turned into InterruptedException, which escapes run only after the
			// finally block has cleaned up.
			if (subMonitor.isCanceled())
				throw new InterruptedException();
			fileSubSystem = context.getFileSubSystem();
			IRemoteFile base = fileSubSystem.getRemoteFileObject(tmpDirBase, subMonitor.newChild(10));
			if (subMonitor.isCanceled())
				throw new InterruptedException();
			// If the base folder cannot be used, fall back to /tmp and build a fresh unique path
			// under it; /tmp itself is not checked.
			if (!base.exists() || !base.isDirectory() || !base.canRead() || !base.canWrite()) {
				tmpDirBase = TMPDIRBASE;
				tmpDirPath = tmpDirBase + "/IBM_RDPPA-" + UUID.randomUUID();
			}
			cmdSubSystem = context.getCmdSubSystem();

			IRemoteFile pwd = fileSubSystem.getRemoteFileObject(tmpDirPath, subMonitor.newChild(10));
			if (subMonitor.isCanceled())
				throw new InterruptedException();
			// The folder is created only after both subsystems are set, so deleteTmpDir always
			// sees them once the folder exists.
			fileSubSystem.createFolder(pwd, subMonitor.newChild(10));
			if (subMonitor.isCanceled())
				throw new InterruptedException();
			String toolsClasspath = context.getToolsClasspath();

			String encoding = context.getDefaultEncoding();
			// The script is written in the host's encoding so that the host shell reads it
			// correctly.
			IToolFile scriptFile = copyScripts(pwd, DEFAULT_INPUT_ENCODING, encoding, subMonitor.newChild(10));
			String scriptPath = scriptFile.getAbsolutePath();
			// The script receives a dash when no explicit JREs are given.
			String jreListPath = "-";
			if (jreHomes != null && !jreHomes.isEmpty()) { // We have some
															// explicit JREs to
															// specify
				String filename = TMPINBASE + UNIXPathUtils.getNamedEncodingSuffix(encoding);
				OutputStream out = fileSubSystem.getOutputStream(tmpDirPath, filename, 0,
						subMonitor.newChild(10));
				try {
					// If the JVM does not support the host encoding, the first stream is closed
					// and the file is reopened under a UTF-8 suffixed name; encoding also changes,
					// so the script is told UTF-8.
					writer = new OutputStreamWriter(out, encoding);
				} catch (UnsupportedEncodingException e) {
					try {
						out.close();
					} catch (IOException ie) {
					}
					encoding = DEFAULT_OUTPUT_ENCODING;
					filename = TMPINBASE + UNIXPathUtils.getNamedEncodingSuffix(encoding);
					out = fileSubSystem.getOutputStream(tmpDirPath, filename, 0,
							new NullProgressMonitor());
					writer = new OutputStreamWriter(out, encoding);
				}
				if (subMonitor.isCanceled())
					throw new InterruptedException();

				// One JRE home per line, always ended with '\n'.
				for (String jreHome : jreHomes) {
					writer.write(jreHome);
					writer.write('\n');
				}
				writer.flush();
				writer.close();
				// Cleared after closing, so closeStream in the finally block does not close it
				// again.
				writer = null;
				jreListPath = setJREListPath(tmpDirPath, filename);
			} else
				subMonitor.worked(10);
			String remoteCmd = setRemoteCmd(scriptPath, toolsClasspath, jreListPath, encoding);
			// This happens only if an argument is null, e.g. the tools classpath is null.
			if (remoteCmd == null) {
				outputErrorProperty("ERROR_SCRIPT_USAGE");
				return;
			}
			// Runs in the temporary folder, so the script's output files land where
			// populatePropertiesSet looks for them.
			ToolRemoteCommand cmd = new ToolRemoteCommand(cmdSubSystem, pwd, remoteCmd, null);
			cmd.run(subMonitor.newChild(10));
			if (subMonitor.isCanceled())
				throw new InterruptedException();

			populatePropertiesSet(subMonitor.newChild(10));
		} catch (SystemMessageException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			return;
		} catch (IOException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			return;
		} finally {
			// Closes the list writer if a failure left it open, then deletes the folder before
			// notifying the callback.
			closeStream(writer);
			subMonitor.setWorkRemaining(100);
			deleteTmpDir(subMonitor.newChild(100));
			callback.done();
			monitor.done();
		}
	}

	/**
	 * Sets the Path of the JRE list that the script will use if any have been
	 * specified.
	 * 
	 * @param baseDir
	 *            - The temp directory, basically the shell's "pwd output.
	 * @param file
	 *            - The file name of the JRE list
	 * @return the path of the JRE list for the script
	 */
	protected String setJREListPath(String baseDir, String file) {
		// E.g. a base folder and a file name are joined as base + "/" + name; protected so
		// subclasses can change the form.
		return baseDir + '/' + file;
	}

	/**
	 * Resolves the error status code to the message string.
	 * 
	 * @param errorStatusCode
	 * @return the resolved message string
	 */
	public static String getErrMsg(String errorStatusCode) {
		// Each lookup is also logged as an error with the code as prefix.
		String msg = JavaStatusMessages.instance().getMessage(errorStatusCode);
		Activator.logError(errorStatusCode + ':' + msg);
		return msg;
	}

	/**
	 * Splits its 100 ticks as 10 for the folder lookup, 10 for the listing, 10 for the JRE list
	 * and 70 shared across the property files.
	 */
	private void populatePropertiesSet(IProgressMonitor monitor) throws InterruptedException {
		try {
			SubMonitor subMonitor = SubMonitor.convert(monitor, 100);

			IRemoteFileSubSystem rfs = context.getFileSubSystem();
			IRemoteFile dir = rfs.getRemoteFileObject(tmpDirPath, subMonitor.newChild(10));
			if (subMonitor.isCanceled())
				throw new InterruptedException();

			IRemoteFile[] files = rfs.list(dir, EXT, 1, subMonitor.newChild(10));
			if (subMonitor.isCanceled())
				throw new InterruptedException();
			// With no *.sjp files nothing is added, and the caller's set is left unchanged.
			if (files == null || files.length == 0)
				return;
			// May be null if there is no application*.jre file or it cannot be read; it is passed
			// along as is.
			List<String> jreList = acquireJREList(rfs, dir, subMonitor.newChild(10));
			if (subMonitor.isCanceled())
				throw new InterruptedException();

			for (IRemoteFile file : files) {
				InputStream inStream = null;
				try {
					String fileName = file.getName();
					// Integer division, e.g. 3 files get 23 ticks each; above 70 files each child
					// gets 0.
					int ticks = 70 / files.length;
					inStream = rfs.getInputStream(tmpDirPath, fileName, false, subMonitor.newChild(ticks));
					if (subMonitor.isCanceled())
						throw new InterruptedException();

					Properties property = new Properties();
					// Properties.load with a byte stream decodes as ISO-8859-1.
					property.load(inStream);
					HostModelJavaInfo.substituteIndexWithJRELocation(property, jreList);
					IHostModelJavaInfo info = new HostModelJavaInfo(property);
					infos.add(info);
				} catch (SystemMessageException e) {
					Activator.logError(e.getLocalizedMessage(), e);
					continue;
				} catch (IOException e) {
					Activator.logError(e.getLocalizedMessage(), e);
					continue;
				} finally {
					closeStream(inStream);
				}
			}
		} catch (SystemMessageException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			return;
		}
	}

	/**
	 * Returns the lines of the first application*.jre file in order, or null if the arguments are
	 * null, no such file exists, or reading fails.
	 */
	private List<String> acquireJREList(IRemoteFileSubSystem rfs, IRemoteFile dir, IProgressMonitor monitor)
			throws InterruptedException {
		if (rfs == null || dir == null)
			return null;
		SubMonitor subMonitor = SubMonitor.convert(monitor, 100);
		List<String> jreList = null;
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		LineNumberReader lineNumberReader = null;

		try {
			String encoding = context.getDefaultEncoding();
			inputStreamReader = getJREInputStreamReader(rfs, dir, encoding, subMonitor.newChild(100));
			if (subMonitor.isCanceled())
				throw new InterruptedException();

			if (inputStreamReader == null)
				return null;
			bufferedReader = new BufferedReader(inputStreamReader);
			lineNumberReader = new LineNumberReader(bufferedReader);
			jreList = new LinkedList<String>();
			String jre = lineNumberReader.readLine();
			while (jre != null) {
				jreList.add(jre);
				jre = lineNumberReader.readLine();
			}
			return jreList;
		} catch (SystemMessageException e) {
			Activator.logError(e.getLocalizedMessage(), e);
		} catch (UnsupportedEncodingException e) {
			Activator.logError(e.getLocalizedMessage(), e);
		} catch (IOException e) {
			Activator.logError(e.getLocalizedMessage(), e);
		} finally {
			closeStream(lineNumberReader);
			closeStream(bufferedReader);
			closeStream(inputStreamReader);
		}
		return null;
	}

	/**
	 * Returns null when no application*.jre file exists; otherwise a reader on the first match,
	 * with the charset from UNIXPathUtils.getNamedEncoding for the file name and host encoding,
	 * falling back to UTF-8.
	 */
	private InputStreamReader getJREInputStreamReader(IRemoteFileSubSystem rfs, IRemoteFile dir, String encoding,
			IProgressMonitor monitor) throws SystemMessageException {
		SubMonitor subMonitor = SubMonitor.convert(monitor, 200);
		InputStream in = null;
		InputStreamReader reader = null;
		IRemoteFile[] files = rfs.list(dir, APPLICATION_JRE_GLOB, 1,
				subMonitor.newChild(100));
		if (files.length > 0) {
			IRemoteFile file = files[0];
			String filename = file.getName();
			String fnenc = UNIXPathUtils.getNamedEncoding(filename, encoding);
			in = rfs.getInputStream(dir.getAbsolutePath(), filename, true, subMonitor.newChild(100));
			try {
				reader = new InputStreamReader(in, fnenc);
			} catch (UnsupportedEncodingException e) {
				try {
					reader = new InputStreamReader(in, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
				}
			}
		}
		return reader;
	}

	/**
	 * Sets the whole cmd to execute the get-jprops.sh script
	 * 
	 * @param scriptPath
	 *            - The script path
	 * @param jarPath
	 *            - The ToolsClasspath
	 * @param jreListPath
	 *            - The JRE List Path
	 * @param encoding
	 *            - The encoding being used
	 * @return The whole cmd to execute the get-jprops.sh script
	 */
	protected String setRemoteCmd(String scriptPath, String jarPath, String jreListPath, String encoding) {
		// Each argument goes through ScriptUtils.quote and is joined by single spaces after
		// /bin/sh, in the order script, classpath, JRE list path, encoding.
		if (scriptPath == null || jarPath == null || jreListPath == null || encoding == null)
			return null;
		scriptPath = ScriptUtils.quote(scriptPath);
		jarPath = ScriptUtils.quote(jarPath);
		jreListPath = ScriptUtils.quote(jreListPath);
		encoding = ScriptUtils.quote(encoding);
		return SHELL + ' ' + scriptPath + ' ' + jarPath + ' ' + jreListPath + ' ' + encoding;
	}

	/**
	 * Runs rm -rf from the parent folder on the last path component only; errors are logged, not
	 * thrown.
	 */
	private void deleteTmpDir(IProgressMonitor monitor) {
		SubMonitor subMonitor = SubMonitor.convert(monitor, 100);
		try {
			// Null subsystems mean run stopped before creating the folder.
			if (fileSubSystem == null || cmdSubSystem == null)
				return;
			IRemoteFile tmpDir = fileSubSystem.getRemoteFileObject(tmpDirPath, subMonitor.newChild(20));
			IRemoteFile wd = tmpDir.getParentRemoteFile();
			String rmCmd = "rm -rf " + ScriptUtils.quote(tmpDir.getName());
			ToolRemoteCommand cmd = new ToolRemoteCommand(cmdSubSystem, wd, rmCmd, null);
			cmd.run(subMonitor.newChild(80));
		} catch (SystemMessageException e) {
			Activator.logError(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Flushes Flushable streams before closing; both failures are logged rather than thrown, so
	 * cleanup of later streams continues.
	 */
	private void closeStream(Closeable stream) {
		if (stream == null)
			return;
		if (stream instanceof Flushable) {
			Flushable fs = (Flushable) stream;
			try {
				fs.flush();
			} catch (IOException e) {
				Activator.logError("Error flushing stream", e);
			}
		}
		try {
			stream.close();
		} catch (IOException e) {
			Activator.logError("Error closing stream", e);
		}
	}

	/**
	 * Copies the script from the plugin bundle into dir through a local or remote file wrapper,
	 * chosen by connection type; throws IOException if the bundle lacks the script or the folder
	 * gives no child file.
	 */
	private IToolFile copyScripts(IRemoteFile dir, String inputEncoding, String outputEncoding, IProgressMonitor monitor)
			throws IOException, SystemMessageException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		IToolFile outputDir = null;

		if (context.isLocalConnectionType()) {
			outputDir = new LocalToolFile(dir.getAbsolutePath());
		} else {
			outputDir = new RemoteToolFile(dir.getAbsolutePath(), fileSubSystem);
		}

		Bundle bundle = Activator.getDefault().getBundle();
		URL scriptURL = bundle.getEntry(COMMON_SCRIPTS_DIR_PATH + SCRIPT_NAME);
		IToolFile scriptFile = null;
		OutputStream scriptOS = null;
		InputStream scriptIS = null;
		if (scriptURL != null) {
			try {
				scriptFile = outputDir.getChild(SCRIPT_NAME);
				if (scriptFile != null) {
					scriptOS = scriptFile.getOutputStream(progress.newChild(1));
					scriptIS = scriptURL.openStream();
					copyScript(scriptIS, scriptOS, inputEncoding, outputEncoding, progress.newChild(5));
					return scriptFile;
				} else {
					throw new IOException("Could not get outscript file, output script directory invalid.");
				}
			} finally {
				// Failures closing the input are ignored, but closing the output may throw, since
				// that is where remote writes complete.
				try {
					if (scriptIS != null) {
						scriptIS.close();
						scriptIS = null;
					}
				} catch (IOException e) {
				}
				if (scriptOS != null) {
					scriptOS.close();
					scriptOS = null;
				}
			}
		} else {
			throw new IOException("Could not get File URL for " + COMMON_SCRIPTS_DIR_PATH + SCRIPT_NAME);
		}
	}

	/**
	 * Re-encodes the script line by line, dropping comment lines (including any leading #! line)
	 * and ending each kept line with '\n'; it neither closes the streams nor reports cancellation.
	 */
	private void copyScript(InputStream inputStream, OutputStream outputStream, String inputEncoding,
			String outputEncoding, IProgressMonitor monitor) throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		BufferedWriter out;
		try {
			out = new BufferedWriter(new OutputStreamWriter(outputStream, outputEncoding));
		} catch (UnsupportedEncodingException e) {
			Activator.logError("Unsupported output encoding, falling back to default: " + outputEncoding, e);
			outputEncoding = DEFAULT_OUTPUT_ENCODING;
			out = new BufferedWriter(new OutputStreamWriter(outputStream, outputEncoding));
		}

		LineNumberReader in = null;
		try {
			in = new LineNumberReader(new BufferedReader(new InputStreamReader(inputStream, inputEncoding)));
		} catch (UnsupportedEncodingException e) {
			Activator.logError("Unsupported input encoding, falling back to default: " + inputEncoding, e);
			inputEncoding = DEFAULT_INPUT_ENCODING;
			in = new LineNumberReader(new BufferedReader(new InputStreamReader(inputStream, inputEncoding)));
		}
		progress.worked(10);
		// Stops early if cancelled, leaving a partial script.
		for (String line = in.readLine(); line != null && !progress.isCanceled(); line = in.readLine()) {
			// Resetting the remaining work on each line makes every line take one percent of what
			// is left, so the progress never runs out however long the script is.
			progress.setWorkRemaining(100);
			if (!isComment(line)) {
				out.write(line);
				out.write('\n');
			}
			progress.worked(1);
		}
		// Needed because the BufferedWriter is never closed here.
		out.flush();
	}

	/**
	 * E.g. "  # x" is a comment, while "a#" and blank or whitespace-only lines are not.
	 */
	private boolean isComment(String line) {
		for (int i = 0; i < line.length(); i++) {
			char ch = line.charAt(i);
			if (ch == ' ' || ch == '\t')
				continue; // preceding whitespace
			if (ch == COMMENT_CHAR)
				return true;
			return false;
		}
		return false;
	}

	/**
	 * Interface used as a callback when the get-java runnable is complete
	 */
	public interface Callback {
		/**
		 * Called after cleanup at the end of run, and also when the connection cannot be made.
		 */
		public void done();
	}

}
