package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

/**
 * Abstract base class for all remote script creators. These helpers are used to create shell
 * scripts that will be executed by tools at either launch time or collection time.
 *
 */
public abstract class AbstractToolScriptCreator implements IToolScriptCreator {

	/* The tool name is used to help identify various tool scripts. */
	private String _toolName;

	/*
	 * The directory on the RSE system where the script will be created.
	 */
	private IRemoteFile _directory;

	/**
	 * The script name. This name will be in a path relative to {@link #getDirectory()}.
	 */
	private String _scriptName;

	/** Configurable output encoding */
	private String _outputEncoding = DEFAULT_OUTPUT_ENCODING;

	/**
	 * Configurable input encoding. (Use the workbench encoding, which is UTF-8, and use
	 * &#92&#117 escapes in resource bundles for any non-ASCII characters.)
	 */
	private String _inputEncoding = DEFAULT_INPUT_ENCODING;

	/** Suffix for shell scripts. */
	protected final static String SCRIPT_SUFFIX = ".sh";

	/** Name of directory in plug-in where scripts are stored. */
	protected final static String SCRIPT_DIR = "scripts/";

	/**
	 * Both encodings default to UTF-8, and a rejected configured encoding falls back to this
	 * value, so it must always be a name the JVM accepts.
	 */
	protected final static String DEFAULT_OUTPUT_ENCODING = "UTF-8";
	protected final static String DEFAULT_INPUT_ENCODING = "UTF-8";

	/**
	 * A line whose first non-blank characters are "##" is dropped by copyScript; a single "#"
	 * shell comment is copied through unchanged.
	 */
	protected final static String DEVELOPER_COMMENT = "##";

	/** Protect the constructor. */
	protected AbstractToolScriptCreator() {
	}

	/**
	 * Create a script in the passed output stream, which corresponds to the remote script file.
	 * 
	 * @param out
	 *            The {@link OutputStream} on which the script should be written.
	 * @param monitor
	 *            A {@link IProgressMonitor}
	 * @exception IOException
	 */
	protected abstract void createScript(OutputStream out, IProgressMonitor monitor)
			throws IOException;

	/**
	 * Copy a script into the overall executable script that is being constructed.
	 * 
	 * This method strips out development-only comments delimited by DEVELOPER_COMMENT.
	 * 
	 * @param url
	 *            The input {@link URL} for a file in the plug-in.
	 * @param output
	 *            The {@link OutputStream} where the result is to be written.
	 * @param monitor
	 *            A {@link IProgressMonitor}
	 * @throws IOException
	 */
	protected void copyScript(URL url, OutputStream output, IProgressMonitor monitor)
			throws IOException {
		// With no total set, the loop below resets the remaining work to 100 on every line and
		// consumes 1, so the bar keeps advancing however many lines the file has.
		SubMonitor progress = SubMonitor.convert(monitor);

		BufferedWriter out;

		try {
			out = new BufferedWriter(new OutputStreamWriter(output, _outputEncoding));
		} catch (UnsupportedEncodingException e) {
			Activator.logError("Unsupported output encoding, falling back to default: " //$NON-NLS-1$
					+ _outputEncoding, e);
			// The field is overwritten, so after the first failure this creator and every later
			// call use the default encoding.
			_outputEncoding = DEFAULT_OUTPUT_ENCODING;
			out = new BufferedWriter(new OutputStreamWriter(output, _outputEncoding));
		}

		// The reader stays null until it opens, so the finally block closes only a stream that was
		// actually opened.
		LineNumberReader in = null;

		try {
			try {
				in = new LineNumberReader(new BufferedReader(new InputStreamReader(url.openStream(),
						_inputEncoding)));
			} catch (UnsupportedEncodingException e) {
				Activator.logError("Unsupported input encoding, falling back to default: " //$NON-NLS-1$
						+ _inputEncoding, e);
				_inputEncoding = DEFAULT_INPUT_ENCODING;
				in = new LineNumberReader(new BufferedReader(new InputStreamReader(url.openStream(),
						_inputEncoding)));
			}

			String line = in.readLine();

			// On cancellation, copying stops at a line boundary, and the lines already read are
			// still flushed.
			while (line != null && !progress.isCanceled()) {
				progress.setWorkRemaining(100);
				progress.worked(1);

				if (!isDeveloperComment(line)) {
					out.write(line);
					// Lines are always written with a bare LF, so CRLF files in the plug-in come
					// out with Unix line endings for the shell.
					out.write('\n');
				}
				line = in.readLine();
			}
			// Only the writer's buffer is flushed; the caller's stream is left open, so later
			// fragments can still be appended to it.
			out.flush();
		} finally {
			if (in != null) {
				in.close();
			}
		}

	}

	/**
	 * See if a line in a script is a comment that is only relevant when the tool is being developed
	 * / debugged. These comments must follow optional leading whitespace and be proceeded with
	 * {@link #DEVELOPER_COMMENT}
	 * 
	 * @param line
	 * @return
	 */
	protected boolean isDeveloperComment(String line) {
		// An empty or all-blank line is never a developer comment and is copied through.
		for (int i = 0; i < line.length(); i++) {
			final char ch = line.charAt(i);

			// Only spaces and tabs count as leading whitespace; any other character ends the scan.
			if (ch == ' ' || ch == '\t') {
				/* White space so far */
				continue;
			} else {
				/* Is this the comment ? */
				return line.substring(i).startsWith(DEVELOPER_COMMENT);
			}
		}

		return false;
	}

	/**
	 * Get a readable URL that specifies where a file is located inside this plug-in.
	 * 
	 * @param filename
	 *            The name of a file in the plug-in which should be used as source for one or more
	 *            scripts.
	 * @return An {@link URL} which can be used to read the file, or null if there is no such
	 *         entry.
	 * @see #copyScript(URL, OutputStream, IProgressMonitor)
	 * @throws IOException
	 */
	protected URL getPluginFileURL(String filename) throws IOException {
		URL url = Activator.getDefault().getBundle().getEntry(filename);
		// The bundle entry is resolved to a file URL, so the entry may be extracted to disk first;
		// a missing entry returns null instead of throwing.
		return url == null ? null : FileLocator.toFileURL(url);
	}

	/**
	 * Get the tool name for this script.
	 * 
	 * @return null, or the tool name.
	 */
	protected String getToolName() {
		return _toolName;
	}

	/**
	 * Get the remote directory that contains the script.
	 * 
	 * @return A {@link IRemoteFile}
	 */
	protected IRemoteFile getDirectory() {
		return _directory;
	}

	/**
	 * Get the script name.
	 * 
	 * @return a string (without slashes)
	 */
	protected String getScriptName() {
		return _scriptName;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolScriptCreator#setToolName(java.lang.String)
	 */
	@Override
	public void setToolName(String name) {
		_toolName = name;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolScriptCreator#setScriptName(java.lang.String)
	 */
	@Override
	public void setScriptName(String name) {
		_scriptName = name;
	}

	/**
	 * Set the directory in which the script will be created.
	 * 
	 * @param remoteFile
	 *            The remote directory that will contain the script.
	 */
	@Override
	public void setDirectory(IRemoteFile remoteFile) {
		_directory = remoteFile;
	}

	/**
	 * Create the script.
	 * 
	 * @param monitor
	 *            A {@link IProgressMonitor}
	 * @return The {@link IRemoteFile} that was created, or null if cancelled.
	 * @throws SystemMessageException
	 * @throws IOException
	 */
	@Override
	public IRemoteFile create(IProgressMonitor monitor) throws SystemMessageException, IOException {

		/*
		 * This is an internal error, either a collector bug, or a launcher / collector
		 * configuration problem.
		 */
		Assert.isNotNull(_directory);
		// Both the directory and the script name must be set before create; the tool name is not
		// checked here.
		Assert.isNotNull(_scriptName);

		IRemoteFileSubSystem fss = _directory.getParentRemoteFileSubSystem();

		// The 100 units are split 5 + 5 + 5 + 85, and the subclass's createScript gets most of the
		// budget.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		fss.checkIsConnected(progress.newChild(5));

		// The handle is taken before writing so that it can be returned afterwards; the file
		// itself is written through the output stream below.
		IRemoteFile script = fss.getRemoteFileObject(_directory, _scriptName, progress.newChild(5));
		OutputStream out = null;
		try {

			/* 0: no special transfer options */
			out = new BufferedOutputStream(fss.getOutputStream(_directory.getAbsolutePath(),
					_scriptName, 0, progress.newChild(5)));

			createScript(out, progress.newChild(85));

			// The explicit flush sends any buffered bytes to the remote stream before close.
			out.flush();
		} finally {
			if (out != null) {
				out.close();
			}
		}

		// A cancelled run still leaves a partly written file on the remote host; only the return
		// value shows the cancellation.
		return progress.isCanceled() ? null : script;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolScriptCreator#setOutputEncoding(java.lang.String)
	 */
	@Override
	public void setOutputEncoding(String encoding) {
		if (encoding == null) {
			_outputEncoding = DEFAULT_OUTPUT_ENCODING;
		} else {
			_outputEncoding = encoding;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolScriptCreator#getOutputEncoding()
	 */
	@Override
	public String getOutputEncoding() {
		return _outputEncoding;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolScriptCreator#setInputEncoding(java.lang.String)
	 */
	@Override
	public void setInputEncoding(String encoding) {
		if (encoding == null) {
			_inputEncoding = DEFAULT_INPUT_ENCODING;
		} else {
			_inputEncoding = encoding;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolScriptCreator#getInputEncoding()
	 */
	@Override
	public String getInputEncoding() {
		return _inputEncoding;
	}
}
