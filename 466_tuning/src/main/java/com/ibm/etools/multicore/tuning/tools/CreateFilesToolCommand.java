package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.views.util.ToolRemoteCommand;
import com.ibm.etools.multicore.tuning.data.UserCancelledException;
import com.ibm.etools.multicore.tuning.data.api.ToolPlatform;
import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;
import com.ibm.etools.multicore.tuning.model.ui.nl.ToolCollectionMessages;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.remote.FileUtils;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.remote.miner.tools.ZipUtil;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.osgi.framework.Bundle;

public class CreateFilesToolCommand extends AbstractToolCommand {

	/**
	 * Source of every copied script, part and platform file; its version also names the marker
	 * file and fills the version comment.
	 */
	private static final Bundle BUNDLE = Activator.getDefault().getBundle();
	private static final String PLUGIN_VERSION = BUNDLE.getVersion().toString();

	private static final String RDRDUMP_SYMBOLIC_NAME = "com.ibm.etools.multicore.tuning.views.rdrdump"; //$NON-NLS-1$
	/**
	 * Null when no installed bundle has this symbolic name. It is declared after BUNDLE because
	 * the lookup walks BUNDLE's context and static initializers run in textual order.
	 */
	private static final String RDRDUMP_PLUGIN_VERSION = getRdrdumpPluginVersion();

	private static final char DASH = '-';
	private static final char COMMENT_CHAR = '#';
	private static final char COLON = ':';
	private static final char DOT = '.';
	private static final char SPACE = ' ';
	private static final char SINGLE_QUOTE = '\'';

	private static final String SH_EXTENSION = ".sh"; //$NON-NLS-1$
	private static final String UTIL_MSGS_SH = "util-msgs.sh"; //$NON-NLS-1$

	private static final String INVOKE_PREFIX = "invoke"; //$NON-NLS-1$
	private static final String COPYRIGHT_SCRIPT = "copyright.sh"; //$NON-NLS-1$

	/**
	 * Appended to every generated script header; for plugin version 1.2.3 it reads "# tools 1.2.3"
	 * plus a newline.
	 */
	private static final String VERSION_COMMENT = "# tools " + PLUGIN_VERSION + '\n'; //$NON-NLS-1$
	/**
	 * Must stay below the rdrdump version field, otherwise it would be computed while that field
	 * is still null.
	 */
	private static final String RDRDUMP_VERSION_COMMENT = getRdrdumpVersionComment();

	private static final String SCRIPT_DIR = "scripts/"; //$NON-NLS-1$
	private static final String PARTS_SCRIPTS_DIR_PATH = SCRIPT_DIR + "parts/"; //$NON-NLS-1$
	private static final String COMMON_SCRIPTS_DIR_PATH = SCRIPT_DIR + "common/"; //$NON-NLS-1$
	private static final String DEFAULT_OUTPUT_ENCODING = "UTF-8"; //$NON-NLS-1$
	private static final String DEFAULT_INPUT_ENCODING = "UTF-8"; //$NON-NLS-1$

	/**
	 * Not final: copyScripts resets it to the default when a writer cannot be built with the
	 * current value.
	 */
	private String _outputEncoding = DEFAULT_OUTPUT_ENCODING;
	private String _inputEncoding = DEFAULT_INPUT_ENCODING;

	private static final String SCRIPTS_ZIP = "scripts.zip"; //$NON-NLS-1$

	/**
	 * Marker file, a dot followed by the plugin version (".1.2.3" for version 1.2.3). Its presence
	 * in the common scripts directory means a complete install for this exact version.
	 */
	private static final String CURRENT_VERSION_FILE = DOT + PLUGIN_VERSION;

	// Strings used to build command to launch script dir unzip utility
	private static final String BIN_SH = "/bin/sh -c "; //$NON-NLS-1$
	private static final String CLASSPATH_OPTION = "-classpath "; //$NON-NLS-1$
	private static final String MCTMINER_JAR = "mctminer.jar "; //$NON-NLS-1$
	private static final String UNZIPUTIL_PATH = "com.ibm.etools.multicore.tuning.remote.miner.tools.UnzipUtil "; //$NON-NLS-1$
	/**
	 * Chained with && so the marker file is created only when the unzip command exits
	 * successfully.
	 */
	private static final String TOUCH_FILE = " && touch "; //$NON-NLS-1$

	private final IToolConnection _toolConnection;
	private final ToolPlatform _platform;
	private final String _msgEncoding;
	private final boolean _includeJars;
	private final boolean _includeRdr;
	private final boolean _move;

	/**
	 * Where files are written before any upload: the common scripts directory itself when there is
	 * no connection or it is local, a fresh temporary local directory when it is remote.
	 */
	private IToolFile _tmpScriptsDir;
	/**
	 * Every staged script and platform file to be zipped for upload. Jars are kept apart in
	 * _jarFiles because they are uploaded as-is.
	 */
	private final List<IToolFile> _scriptsToZip = new LinkedList<IToolFile>();
	private final List<IToolFile> _jarFiles = new LinkedList<IToolFile>();

	/**
	 * Set once by runCommand from checkPreviousScripts. While true, the later create steps only
	 * export variables and write no files.
	 */
	private boolean _previousFilesFound = false;

	/**
	 * With a remote connection jars and platform files are included and moved; with a local one
	 * none of the three is enabled.
	 */
	public CreateFilesToolCommand(IToolConnection toolConnection, IToolCommand prevCommand) {
		this(toolConnection, toolConnection.getPlatform(), toolConnection.getDefaultEncoding(), !toolConnection
				.isLocalConnectionType(), !toolConnection.isLocalConnectionType(), !toolConnection
				.isLocalConnectionType(), prevCommand);
	}

	/**
	 * Connectionless form: files land directly in the common scripts directory, jars and platform
	 * files are included, and nothing is moved or uploaded.
	 */
	public CreateFilesToolCommand(ToolPlatform platform, String msgEncoding, IToolCommand prevCommand) {
		this(null, platform, msgEncoding, true, true, false, prevCommand);
	}

	private CreateFilesToolCommand(IToolConnection toolConnection, ToolPlatform platform, String msgEncoding,
			boolean includeJars, boolean includeRdr, boolean move, IToolCommand prevCommand) {
		super(prevCommand);
		this._toolConnection = toolConnection;
		this._platform = platform;
		this._msgEncoding = msgEncoding;
		this._includeJars = includeJars;
		this._includeRdr = includeRdr;
		this._move = move;
		this._previousFilesFound = false;
	}

	@Override
	public ToolStatus runCommand(IToolCommandMessageListener listener, IProgressMonitor monitor) {
		// Budget of 100 units: 5 for the marker check, 10 for script copies, 5 for messages, 15
		// for platform files, 15 for jars and 50 for the move.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		boolean complete = false;

		if (_toolConnection != null) {
			listener.addCollectionMessage(CollectionMessage.info(
					"NL_Info_Preparing_data_collection", //$NON-NLS-1$
					new String[] { _toolConnection.getHost().getAliasName() }));
		}

		if (this._toolConnection == null) {
			this._tmpScriptsDir = getCommonScriptsDirectory();
		}

		else {
			// A remote target gets a temporary local staging directory named after the common
			// directory, because its contents are zipped and uploaded later.
			this._tmpScriptsDir = this._toolConnection.isLocalConnectionType() ? getCommonScriptsDirectory()
					: new LocalToolFile(FileUtils.createTempDir(getCommonScriptsDirectory().getName()));
		}

		if (this._tmpScriptsDir == null) {
			Activator.logError("Could not create temp scripts dir"); //$NON-NLS-1$
			return new ToolStatus(false, getClass().getName() + "Could not create temp scripts dir"); //$NON-NLS-1$
		}

		try {

			// For plugin 1.2.3 with rdrdump 4.5.6 the exported value is "1.2.3:4.5.6"; without
			// rdrdump it is just "1.2.3".
			StringBuilder version = new StringBuilder();
			version.append(PLUGIN_VERSION);
			if (RDRDUMP_PLUGIN_VERSION != null) {
				version.append(COLON);
				version.append(RDRDUMP_PLUGIN_VERSION);
			}

			addEnvVar("IBM_RDPPA_TOOL_PLUGIN_VERSION", version.toString()); //$NON-NLS-1$

			// Besides reporting the marker, this wipes and recreates the common directory when the
			// marker is missing.
			this._previousFilesFound = checkPreviousScripts(progress.newChild(5));

			if (!this._previousFilesFound) {
				// without the move step, only 45 units of work are left
				if (!this._move) {
					// Five units are already used, and the remaining non-move steps cost
					// 10+5+15+15 = 45. Shrinking the budget keeps the bar proportional when the
					// 50-unit move is skipped.
					int wkRemaining = 45;
					progress.setWorkRemaining(wkRemaining);
				}

				// A set, so the same URL found more than once is copied only once.
				Set<URL> urls = new HashSet<URL>(100);

				addPluginURLs(urls, COMMON_SCRIPTS_DIR_PATH);
				addPluginURLs(urls, SCRIPT_DIR + this._platform.getOSName());
				this._scriptsToZip.addAll(copyScripts(urls, progress.newChild(10))); // copy
																						// from
																						// source
			}

			// A cancel throws UserCancelledException, which the catch below turns into a failed
			// status.
			checkCancel(progress);

			// Called even when files already exist, because it must still export the messages file
			// path.
			createMessagesScript(progress.newChild(5));
			checkCancel(progress);

			createRdrDumpFiles(progress.newChild(15));
			checkCancel(progress);

			createJarFiles(progress.newChild(15));
			checkCancel(progress);

			// An upload happens only for files copied in this run; a found marker means the target
			// already holds them.
			if (this._move && !this._previousFilesFound) {
				// move remaining work
				if (!moveScripts(progress.newChild(50))) {
					return new ToolStatus(false, getClass().getName() + ": Unable to move scripts."); //$NON-NLS-1$
				}
			}

			checkCancel(progress);

			// mark the installation as complete only once everything is in place
			if (!this._previousFilesFound) {
				// Touched only after every earlier step succeeded. A failure or cancel before this
				// point leaves no marker, so the next run starts over.
				IToolFile versionFile = getCommonScriptsDirectory().getChild(CURRENT_VERSION_FILE);
				versionFile.touch();
			}

			checkCancel(progress);
			complete = true;
		} catch (IOException e) {
			Activator.logError("I/O exception during tool file creation", e); //$NON-NLS-1$
			return new ToolStatus(false, getClass().getName() + ": IOException occured."); //$NON-NLS-1$
		} catch (UserCancelledException e) {
			Activator.logError("Cancel during tool file creation", e); //$NON-NLS-1$
			return new ToolStatus(false, getClass().getName() + ": cancel."); //$NON-NLS-1$
		} finally {
			// The temporary staging directory is removed on every exit path for remote
			// connections. For local ones the staging directory is the final one and must stay.
			if ((this._toolConnection != null) && (!this._toolConnection.isLocalConnectionType())) {
				try {
					this._tmpScriptsDir.deleteDirectory();
				} catch (IOException e) {
					Activator.logError("I/O Exception during run", e); //$NON-NLS-1$
				}
			}

			// No error message is added for a user cancel, and none after success, because
			// complete is set just before leaving the try.
			if ((!complete) && (!progress.isCanceled())) {
				listener.addCollectionMessage(CollectionMessage
						.error("NL_Error_unable_to_prepare")); //$NON-NLS-1$
			}
		}

		return new ToolStatus(true);
	}

	/**
	 * Adds the bundle's direct entries under path, any name, not recursive. findEntries yields
	 * null when nothing matches, which adds nothing.
	 */
	private void addPluginURLs(Set<URL> urls, String path) {
		Enumeration<URL> found = BUNDLE.findEntries(path, "*", false); //$NON-NLS-1$
		if (found != null) {
			while (found.hasMoreElements()) {
				urls.add(found.nextElement());
			}
		}
	}

	/**
	 * Exports the final location of the messages script in the common directory. Unless files were
	 * found, it then generates the script in staging from the header plus shell variables from
	 * ToolCollectionMessages.
	 */
	private void createMessagesScript(IProgressMonitor monitor) throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		IToolFile scriptFile = getCommonScriptsDirectory().getChild(UTIL_MSGS_SH);
		if (scriptFile != null) {
			addEnvVar("IBM_RDPPA_MESSAGES_FILE", scriptFile.getAbsolutePath()); //$NON-NLS-1$
		}

		if (this._previousFilesFound) {
			return;
		}

		Writer w = null;

		try {
			IToolFile destFile = this._tmpScriptsDir.getChild(UTIL_MSGS_SH);
			// Written in the connection's message encoding, not _outputEncoding.
			w = new BufferedWriter(new OutputStreamWriter(destFile.getOutputStream(progress.newChild(5)),
					this._msgEncoding));

			writeScriptPrefix(UTIL_MSGS_SH, w, progress.newChild(10));
			ToolCollectionMessages.generateShellVars(w, progress.newChild(85));
			// Queued for zipping only after generation finished; an exception skips this and still
			// closes the writer.
			this._scriptsToZip.add(destFile);
		} finally {
			if (w != null) {
				w.close();
			}
		}
	}

	/**
	 * The tool directory variable points to the connection's tools path when platform files are
	 * excluded or the bundle has none. Otherwise it points to the common directory where they are
	 * copied.
	 */
	private void createRdrDumpFiles(IProgressMonitor monitor) throws IOException {
		if (!this._includeRdr) {
			if (this._toolConnection != null) {
				addEnvVar("IBM_RDPPA_TOOL_DIR", this._toolConnection.getToolsPath()); //$NON-NLS-1$
			}

			return;
		}

		// Platform files come from a bundle folder named by the platform's name, while scripts use
		// its OS name.
		Enumeration<URL> rdrURLs = BUNDLE.findEntries(this._platform.getName(), "*", false); //$NON-NLS-1$
		if ((rdrURLs == null) || (!rdrURLs.hasMoreElements())) {
			if (this._toolConnection != null) {
				addEnvVar("IBM_RDPPA_TOOL_DIR", this._toolConnection.getToolsPath()); //$NON-NLS-1$
			}
			return;
		}

		addEnvVar("IBM_RDPPA_TOOL_DIR", getCommonScriptsDirectory().getAbsolutePath()); //$NON-NLS-1$

		// this was previously checked in previousFilesFound
		if (this._previousFilesFound) {
			return;
		}

		Set<URL> toCopy = new HashSet<URL>();

		while (rdrURLs.hasMoreElements()) {
			URL url = rdrURLs.nextElement();
			// Files ending in ".unstripped" are never copied.
			if (!url.getPath().endsWith(".unstripped")) { //$NON-NLS-1$
				toCopy.add(url);
			}
		}

		// Copied byte for byte through copyURLs, so they get no header and no comment stripping.
		this._scriptsToZip.addAll(copyURLs(toCopy, monitor));
	}

	/**
	 * Jar URLs map to their final paths in the common directory, followed by the connection's
	 * server tools classpath, joined with colons. For a.jar and b.jar plus server path S this
	 * gives "<dir>/a.jar:<dir>/b.jar:S". The variable is set only when the result is non-empty.
	 */
	private void createJarFiles(IProgressMonitor monitor) throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		if (!this._includeJars) {
			return;
		}

		Set<URL> urls = ToolConnection.getClientClasspathURLs();

		if (!this._previousFilesFound) {
			// Cleared first so a repeated run on the same instance does not queue jars twice.
			this._jarFiles.clear();
			this._jarFiles.addAll(copyURLs(urls, progress));
		}

		// Capacity guess of 200 characters per entry.
		StringBuilder toolClassPath = new StringBuilder(urls.size() * 200);

		for (URL url : urls) {
			String name = getURLName(url);
			// Same filter as copyURLs, so the classpath names the same files that get copied.
			if ((name == null) || (name.isEmpty()) || (isDirectoryURL(url))) {
				continue;
			}

			IToolFile remote = getCommonScriptsDirectory().getChild(name);
			if (remote != null) {
				if (toolClassPath.length() > 0) {
					toolClassPath.append(COLON);
				}

				toolClassPath.append(remote.getAbsolutePath());
			}
		}

		if (this._toolConnection != null) {
			String serverToolsClassPath = this._toolConnection.getToolsClasspath();
			if ((serverToolsClassPath != null) && (!serverToolsClassPath.isEmpty())) {
				if (toolClassPath.length() > 0) {
					toolClassPath.append(COLON);
				}

				toolClassPath.append(serverToolsClassPath);
			}
		}

		if (toolClassPath.length() > 0) {
			addEnvVar("IBM_RDPPA_TOOL_CLASSPATH", toolClassPath.toString()); //$NON-NLS-1$
		}
	}

	/**
	 * Copies raw bytes at 10 units per URL: 1 to open the target, 9 to copy. Skipped URLs still
	 * report 10 so the total is reached. Only files actually written are returned.
	 */
	private Collection<IToolFile> copyURLs(Set<URL> urls, IProgressMonitor monitor) throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, urls.size() * 10);

		List<IToolFile> copied = new ArrayList<IToolFile>(urls.size());
		for (URL url : urls) {
			OutputStream destOut = null;
			InputStream srcIn = null;

			try {
				String name = getURLName(url);
				if ((name == null) || (name.isEmpty()) || (isDirectoryURL(url))) {
					progress.worked(10);
					continue;
				}

				IToolFile destFile = this._tmpScriptsDir.getChild(name);
				if (destFile != null) {
					destOut = destFile.getOutputStream(progress.newChild(1));

					srcIn = url.openStream();
					FileUtils.copyStream(srcIn, destOut, progress.newChild(9));
					copied.add(destFile);
				} else {
					progress.worked(10);
				}
			} finally {
				// Errors closing the source are ignored so the target is still closed. Errors
				// closing the target propagate, because that file may be incomplete.
				try {
					if (srcIn != null) {
						srcIn.close();
						srcIn = null;
					}
				} catch (IOException e) {
				}

				if (destOut != null) {
					destOut.close();
					destOut = null;
				}
			}
		}
		return copied;
	}

	private Collection<IToolFile> copyScripts(Set<URL> urls, IProgressMonitor monitor) throws IOException {

		// Each file costs 5 units to open, 10 for the header and 85 for the body.
		SubMonitor progress = SubMonitor.convert(monitor, urls.size() * 100); // 100
																					// units
																					// of
																					// work
																					// per
																					// file
		List<IToolFile> copied = new ArrayList<IToolFile>(urls.size());
		for (URL url : urls) {
			Writer destOut = null;

			try {
				String name = getURLName(url);
				if ((name == null) || (name.isEmpty()) || (isDirectoryURL(url))) {
					progress.worked(100);
					continue;
				}

				IToolFile destFile = this._tmpScriptsDir.getChild(name);
				if (destFile != null) {
					OutputStream out = destFile.getOutputStream(progress.newChild(5));
					try {
						destOut = new BufferedWriter(new OutputStreamWriter(out, this._outputEncoding));
					} catch (UnsupportedEncodingException e) {
						Activator.logError("Unsupported output encoding, falling back to default: " + this._outputEncoding, e); //$NON-NLS-1$
						this._outputEncoding = DEFAULT_OUTPUT_ENCODING;
						destOut = new BufferedWriter(new OutputStreamWriter(out, this._outputEncoding));
					}
					writeScriptPrefix(name, destOut, progress.newChild(10));
					// Comment stripping applies to the body only. A "#!" line also counts as a
					// comment here, so only the header parts keep such lines.
					copyScript(url, destOut, true, progress.newChild(85));
					copied.add(destFile);
				} else {
					progress.worked(100);
				}
			} finally {
				if (destOut != null) {
					destOut.close();
					destOut = null;
				}
			}
		}

		return copied;
	}

	/**
	 * Returns the last path segment after dropping a trailing slash. "/scripts/common/foo.sh"
	 * gives "foo.sh", but "/scripts/common/" gives "common", which is why callers also test
	 * isDirectoryURL. Null, empty or root paths give null.
	 */
	private String getURLName(URL url) {
		if (url == null) {
			return null;
		}

		String urlPath = url.getPath();
		if (urlPath.isEmpty()) {
			return null;
		}

		IPath path = new Path(urlPath).removeTrailingSeparator();
		String name = null;

		if (!path.isRoot()) {
			name = path.lastSegment();
		}

		return name;
	}

	/**
	 * Directory entries are recognized only by a trailing slash in the URL path.
	 */
	private boolean isDirectoryURL(URL url) {
		return (url == null ? false : url.getPath().endsWith("/")); //$NON-NLS-1$
	}

	private void writeScriptPrefix(String name, Writer writer, IProgressMonitor monitor) throws IOException {
		String scriptExtension = UNIXPathUtils.getFileExtension(name);
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		if (scriptExtension != null) {
			URL invoke = BUNDLE
					.getEntry(PARTS_SCRIPTS_DIR_PATH + INVOKE_PREFIX + DASH + this._platform + scriptExtension);
			if (invoke == null) {
				// see if the platform agnostic file exists instead...
				invoke = BUNDLE.getEntry(PARTS_SCRIPTS_DIR_PATH + INVOKE_PREFIX + scriptExtension);
			}

			if (invoke == null) {
				Activator.logError(getClass().getName() + ": invoke script was not found for " + name); //$NON-NLS-1$
			} else {
				copyScript(invoke, writer, false, progress.newChild(45));
			}
		}
		URL copyright = BUNDLE.getEntry(PARTS_SCRIPTS_DIR_PATH + COPYRIGHT_SCRIPT);

		if (copyright == null) {
			Activator.logError(getClass().getName() + ": copyright script was not found for " + name); //$NON-NLS-1$
		} else {
			copyScript(copyright, writer, false, progress.newChild(45));
		}

		writer.write(VERSION_COMMENT);

		if (RDRDUMP_VERSION_COMMENT != null) {
			writer.write(RDRDUMP_VERSION_COMMENT);
		}

		writer.write('\n');
	}

	/**
	 * Copies text line by line, rewriting every line ending as '\n' and optionally dropping
	 * comment lines. A cancel stops copying early without an exception. The writer is flushed but
	 * left open, because the caller owns it and may append more.
	 */
	private void copyScript(URL url, Writer writer, boolean removeComments, IProgressMonitor monitor)
			throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		InputStream is = url.openStream();
		LineNumberReader in = null;

		try {
			in = new LineNumberReader(new BufferedReader(new InputStreamReader(is, this._inputEncoding)));
		} catch (UnsupportedEncodingException e) {
			Activator.logError("Unsupported input encoding, falling back to default: " + this._outputEncoding, e); //$NON-NLS-1$
			this._inputEncoding = DEFAULT_INPUT_ENCODING;
			in = new LineNumberReader(new BufferedReader(new InputStreamReader(is, this._inputEncoding)));
		}
		try {
			String line = in.readLine();

			while ((line != null) && (!progress.isCanceled())) {
				// The line count is unknown, so each line consumes 1% of what is left: the bar
				// approaches full without ever overshooting.
				progress.setWorkRemaining(100);
				if ((!removeComments) || (!isComment(line))) {
					writer.write(line);
					writer.write('\n');
				}
				progress.worked(1);
				line = in.readLine();
			}

			writer.flush();
		}

		finally {
			// Closing the reader also closes the URL stream it wraps.
			in.close();
		}
	}

	/**
	 * True when the first character other than a space or tab is '#'. "  # x" is a comment, "echo
	 * # x" is not, and an empty or blank line is not, so blank lines are kept.
	 */
	private boolean isComment(String line) {
		for (int i = 0; i < line.length(); i++) {
			char ch = line.charAt(i);

			if ((ch == SPACE) || (ch == '\t')) {
				continue;
			} else if (ch == COMMENT_CHAR) {
				return true;
			} else {
				return false;
			}
		}

		return false;
	}

	/**
	 * True when the version marker exists. Otherwise the common directory is deleted and
	 * recreated, so files from another version or an interrupted run are gone before copying.
	 */
	private boolean checkPreviousScripts(IProgressMonitor monitor) throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		IToolFile scriptsDir = getCommonScriptsDirectory();
		IToolFile versionFile = scriptsDir.getChild(CURRENT_VERSION_FILE);

		boolean status = true;

		if (!versionFile.exists()) {
			status = false;
			scriptsDir.deleteDirectory();
			scriptsDir.mkdirs();
		}
		progress.worked(100);

		return status;
	}

	/**
	 * Zips the staged files, uploads the jars and the zip into the common directory in one batch,
	 * then unzips it remotely. Progress is 25 for the zip, 50 for the upload and 25 for the unzip.
	 * Returns false when zipping or uploading fails; the cleanup below runs in every case after
	 * the zip is built.
	 */
	private boolean moveScripts(IProgressMonitor monitor) throws IOException, UserCancelledException {
		if (this._toolConnection == null) {
			Activator.logError("internal error: null tool connection in moveScripts()"); //$NON-NLS-1$
			return false;
		}

		SubMonitor progress = SubMonitor.convert(monitor, 100);
		IToolFile commonScriptsDir = getCommonScriptsDirectory();
		IToolFile localZipFile = this._tmpScriptsDir.getChild(SCRIPTS_ZIP);
		IToolFile remoteZipFile = commonScriptsDir.getChild(SCRIPTS_ZIP);

		// Construct list of files to be zipped. Paths must be relative to
		// temporary scripts directory
		List<String> localScriptFilesPathnames = new LinkedList<String>();
		Path filePath = null;
		IPath dirPath = new Path(this._tmpScriptsDir.getAbsolutePath());
		for (IToolFile scriptToZip : this._scriptsToZip) {
			filePath = new Path(scriptToZip.getAbsolutePath());
			// Paths are relative to staging, so entries unpack straight into the common directory:
			// "<tmp>/util-msgs.sh" is stored as "util-msgs.sh".
			localScriptFilesPathnames.add(filePath.makeRelativeTo(dirPath).toOSString());
		}

		OutputStream out = new BufferedOutputStream(localZipFile.getOutputStream(progress.newChild(25)));

		int response = ZipUtil.createZip(out, new File(this._tmpScriptsDir.getAbsolutePath()),
				localScriptFilesPathnames.toArray(new String[0]));

		// A non-zero result is the zip utility's error code.
		if (response != 0) {
			// The scripts dir did not exist or the calling process does not
			// have access permissions to create the zip or any of the
			// files to be zipped
			Activator.logError("Unable to create scripts zip file: " + response); //$NON-NLS-1$
			return false;
		}

		checkCancel(monitor);

		// Upload jar files and scripts zip file
		List<String> filesToUploadLocalPathnames = new ArrayList<String>(this._jarFiles.size() + 1);
		List<String> filesToUploadRemotePathnames = new ArrayList<String>(this._jarFiles.size() + 1);
		for (IToolFile jarFile : this._jarFiles) {
			filesToUploadLocalPathnames.add(jarFile.getAbsolutePath());
			filesToUploadRemotePathnames.add(commonScriptsDir.getChild(jarFile.getName()).getAbsolutePath());
		}
		filesToUploadLocalPathnames.add(localZipFile.getAbsolutePath());
		filesToUploadRemotePathnames.add(remoteZipFile.getAbsolutePath());

		try {
			if (!RemoteUtils.uploadFiles(this._toolConnection.getHost(), filesToUploadLocalPathnames,
					filesToUploadRemotePathnames, progress.newChild(50, SubMonitor.SUPPRESS_ALL_LABELS))) {
				Activator.logError("Error uploading scripts from \"" //$NON-NLS-1$
						+ this._tmpScriptsDir.getAbsolutePath() + "\" to \"" + commonScriptsDir.getAbsolutePath() + "\""); //$NON-NLS-1$ //$NON-NLS-2$
				return false;
			}
			checkCancel(monitor);

			// Launch script to unzip scripts dir on remote system
			launchUnzipCommand(remoteZipFile, commonScriptsDir, progress.newChild(25));
			checkCancel(monitor);

		} finally {
			// Runs after success, failure or cancel, so neither the temporary directory nor the
			// remote zip outlives the move.
			if (!this._tmpScriptsDir.deleteDirectory()) {
				Activator.logWarning(getClass().getName() + ": the temporary scripts" //$NON-NLS-1$
						+ " dir \"" + this._tmpScriptsDir.getAbsolutePath() + "\" was not" //$NON-NLS-1$ //$NON-NLS-2$
						+ " deleted. "); //$NON-NLS-1$
			}
			if (!remoteZipFile.delete()) {
				Activator.logWarning(getClass().getName() + ": the scripts zip file" //$NON-NLS-1$
						+ " \"" + remoteZipFile.getAbsolutePath() + "\" was not " //$NON-NLS-1$ //$NON-NLS-2$
						+ "deleted. "); //$NON-NLS-1$
			}
		}

		return true;
	}

	/**
	 * Runs the unzip class with the remote JVM and mctminer.jar, then touches a marker whose name
	 * carries the current time in milliseconds. The marker exists afterwards only if the unzip
	 * succeeded, and the timestamp keeps an older marker from being mistaken for this one. Files
	 * are named bare, relative to outputDir, which is the zip's parent here.
	 */
	private void launchUnzipCommand(IToolFile zipFile, IToolFile outputDir, IProgressMonitor monitor)
			throws IOException, UserCancelledException {

		SubMonitor progress = SubMonitor.convert(monitor, 100);

		IToolFile unzipSuccessfulFile = null;
		unzipSuccessfulFile = zipFile.getParent().getChild(
				zipFile.getName() + ".unzipSuccessful" + System.currentTimeMillis()); //$NON-NLS-1$
		String command = null;

		try {
			// Quoted as a single sh -c argument, for example: /bin/sh -c '<jvm> -classpath
			// mctminer.jar <UnzipUtil class> scripts.zip && touch
			// scripts.zip.unzipSuccessful<millis>'.
			command = BIN_SH + '\'' + this._toolConnection.getJVMpath() + SPACE + CLASSPATH_OPTION + MCTMINER_JAR
					+ UNZIPUTIL_PATH + zipFile.getName() + TOUCH_FILE + unzipSuccessfulFile.getName() + '\'';

			IRemoteCmdSubSystem css = this._toolConnection.getCmdSubSystem();

			ToolRemoteCommand cmd = new ToolRemoteCommand(css, RemoteUtils.getRemoteFile(
					this._toolConnection.getHost(), outputDir.getAbsolutePath()), command);

			if (!cmd.run(progress.newChild(100, SubMonitor.SUPPRESS_ALL_LABELS))) {
				Activator.logError("Unable to launch script unzip"); //$NON-NLS-1$
				return;
			}

			checkCancel(progress);

			if (!unzipSuccessfulFile.exists()) {
				Activator.logError(getClass().getName() + ": unzip failed."); //$NON-NLS-1$
				return;
			}

		} finally {
			// The success marker is removed so such files do not pile up in the common directory.
			if ((unzipSuccessfulFile != null) && (unzipSuccessfulFile.exists())) {
				unzipSuccessfulFile.delete();
			}
		}
	}

	/**
	 * Logs and throws UserCancelledException; callers pass either a SubMonitor or the monitor they
	 * were given.
	 */
	private void checkCancel(IProgressMonitor monitor) throws UserCancelledException {
		if (monitor.isCanceled()) {
			Activator.logError(getClass().getName() + ": command was cancelled. "); //$NON-NLS-1$
			throw new UserCancelledException();
		}
	}

	/**
	 * Scans every installed bundle and stops at the first one with the rdrdump symbolic name.
	 * Returns null when none is found.
	 */
	private static String getRdrdumpPluginVersion() {
		Bundle rdrdump = null;

		String version = null;

		for (Bundle bundle : BUNDLE.getBundleContext().getBundles()) {
			String name = bundle.getSymbolicName();

			if (RDRDUMP_SYMBOLIC_NAME.equals(name)) {
				rdrdump = bundle;
				break;
			}
		}

		if (rdrdump != null) {
			version = rdrdump.getVersion().toString();
		}

		return version;
	}

	/**
	 * Null when rdrdump is absent, so writeScriptPrefix omits the line; otherwise "# rdrdump
	 * <version>" plus a newline.
	 */
	private static String getRdrdumpVersionComment() {
		return RDRDUMP_PLUGIN_VERSION == null ? null : ("# rdrdump " + RDRDUMP_PLUGIN_VERSION + '\n'); //$NON-NLS-1$
	}

}
