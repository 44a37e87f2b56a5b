/*
 * Base class for running a data-collection tool on a remote system through Eclipse RSE, with
 * subclasses supplying the scripts and how they run. prepare() sets up a remote temporary
 * directory and calls createScripts(); collect() calls executeCollection() and then reads two text
 * files the scripts leave in that directory. It forwards each line of the messages file to the
 * listener and stores each line of the data file as a produced file path. Success depends on the
 * completion message appearing in that output, and cleanup() deletes the directory. The temporary
 * directory field ties these steps together, so the intended order is prepare, collect, then
 * cleanup.
 */
package com.ibm.etools.multicore.tuning.tools.hotspots;

import com.ibm.etools.multicore.tuning.data.UserCancelledException;
import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;
import com.ibm.etools.multicore.tuning.model.ui.nl.ToolCollectionMessages;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.tools.ICollectionJobListener;
import com.ibm.etools.multicore.tuning.tools.IToolCollector;
import com.ibm.etools.multicore.tuning.tools.ToolConnection;
import com.ibm.etools.multicore.tuning.views.util.ToolRemoteCommand;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

/**
 * Provides a base implementation of a data collector for any tool that
 * supports remote data collection.
 * 
 * prepare() creates a remote temporary directory and lets the subclass
 * create its collection scripts there. collect() lets the subclass run the
 * collection, then reads the message output of the scripts, sends these
 * messages to the registered listener and reads the list of produced data
 * files. cleanup() removes the remote temporary directory.
 * 
 * Subclasses provide the details of what will be collected and
 * how it will be controlled in createScripts() and executeCollection().
 */
public abstract class AbstractToolCollector implements IToolCollector {

    /**
     * Collector failure carrying the key of the message to report
     */
    public static class ToolException extends Exception {
        /**
         * Failure reported by key: the key is also passed as the exception message, so
         * getLocalizedMessage() returns the key unless a subclass overrides it.
         */
        private static final long serialVersionUID = 6129301448797342753L;

        public String getMessageKey() {
            return key;
        }

        private String key;

        public ToolException(String messageKey, Exception e) {
            super(messageKey, e);
            key = messageKey;
        }

        public ToolException(String messageKey) {
            super(messageKey);
            key = messageKey;
        }

    }

    /**
     * Used as the fallback whenever the remote encoding name is not supported locally.
     */
    protected static final String ENCODING_UTF_8 = "UTF-8"; //$NON-NLS-1$
    protected static final String FILE_NAME_APPLICATION = "application"; //$NON-NLS-1$
    protected static final String MODULES_EXT = ".mod"; //$NON-NLS-1$
	protected static final String JRE_HOMES_EXT = ".jre"; //$NON-NLS-1$

	/**
	 * Files produced by this tool's collection utility
	 */
	private final List<String> _dataFiles = new ArrayList<String>();

	/**
	 * Filled by sendMessages() and parseDataFiles() during collect(); getDataFiles() exposes a
	 * read-only view of it.
	 */
	private final String _toolName;
	private final String _fileNameBase;
	protected final ToolConnection _context;
	private final IRemoteFile _dataDirectory;
	private final ICollectionJobListener _listener;
	private final Map<String, String> _envVars;

	/**
	 * Either given to the constructor or created in prepare(); cleanup() resets it to null, after
	 * which the file-reading methods have no directory to read from.
	 */
	private IRemoteFile _tmpDir;
	private IRemoteFile _collectionScript;
	/**
	 * Set to true only by sendMessages() when the script reports completion; collect() returns
	 * this flag as its result.
	 */
	private boolean _remoteCollectOK;

	/**
	 * The trailing space lets a script path be appended directly to form a shell command.
	 */
	protected static final String BIN_SH = "/bin/sh "; //$NON-NLS-1$
	/**
	 * The trailing space lets the directory name be appended directly; cleanup() runs the command
	 * from the parent directory.
	 */
	private static final String RM_RF = "rm -rf "; //$NON-NLS-1$

	/**
	 * Construct a new data collector.
	 * 
	 * @param connectionContext connection through which the collector will be
	 *            run
	 * @param dataDir directory in which the temporary directory is created
	 * @param envVars string key/value pairs representing environment variables
	 * @param listener listener to receive collection messages
	 * 
	 */
	protected AbstractToolCollector(String toolName, String fileName, ToolConnection connectionContext,
	        IRemoteFile dataDir, IRemoteFile tmpDir, Map<String, String> envVars, ICollectionJobListener listener) {

		_toolName = toolName;
		_fileNameBase = fileName;
		_context = connectionContext;
		_dataDirectory = dataDir;
		_tmpDir = tmpDir;
		_envVars = envVars;
		_listener = listener;
	}

    @Override
    public boolean prepare(IProgressMonitor monitor) throws UserCancelledException {
        // The 200 units are split evenly between creating the directory and creating the scripts.
        SubMonitor progress = SubMonitor.convert(monitor, 200);
        boolean success = false;
        try {
            progress.subTask(Messages.NL_Preparing_data_collector_for_target_environment);
            // The directory is stored before createScripts() runs so the subclass can find it
            // through getTmpDir().
            setTmpDir(createTempDirectory(progress.newChild(100)));
            checkCancel(progress);
            createScripts(progress.newChild(100));
            checkCancel(progress);
            success = true;
        } catch (ToolException e) {
            // The listener gets the message key; the underlying cause is logged only when there is
            // one.
            getListener().message(CollectionMessage.error(e.getMessageKey()));
            Throwable cause = e.getCause();
            if (cause != null) {
                Activator.logError(e.getLocalizedMessage(), cause);
            }
        } catch (UserCancelledException e) {
            // Cancellation is rethrown rather than reported as an error, unlike every other
            // failure.
            throw e;
        } catch (Exception e) {
            getListener().message(CollectionMessage.error("NL_Error_unable_to_prepare")); //$NON-NLS-1$
            Activator.logError(ToolCollectionMessages.NL_Error_unable_to_prepare, e);
        }
        // False whenever an error was reported to the listener; cancellation leaves by exception
        // instead.
        return success;
    }

    /**
     * Run the collector, then send its messages to the listener and read its data file list.
     * 
     * @param monitor
     * @return <code>true</code> if collection succeeded, <code>false</code> if it failed.
     */
    @Override
    public boolean collect(IProgressMonitor monitor) throws UserCancelledException {
        // Of 1000 units, 800 go to running the tool and 100 each to reading the messages and data
        // lists.
        SubMonitor progress = SubMonitor.convert(monitor, 1000);
        // Clearing the list and the flag first keeps a repeated collect() from reporting files or
        // success left over from a previous run.
        getInternalDataFiles().clear();
        setRemoteCollectOK(false);
        boolean collectOk = false;
        try {
            progress.subTask(Messages.NL_Running_data_collector);
            executeCollection(progress.newChild(800));
            checkCancel(progress);

            progress.subTask(Messages.NL_Analyzing_data_collection_results);
            sendMessages(progress.newChild(100));
            checkCancel(progress);

            parseDataFiles(progress.newChild(100));
            checkCancel(progress);

            // Success requires the script's own completion message; finishing the steps without
            // exceptions is not enough.
            collectOk = isRemoteCollectOK();
        } catch (ToolException e) {
            getListener().message(CollectionMessage.error(e.getMessageKey()));
            Throwable cause = e.getCause();
            if (cause != null) {
                Activator.logError(e.getLocalizedMessage(), cause);
            }
        } catch (SystemMessageException e) {
            getListener().message(CollectionMessage.error("NL_Error_unknown_collect_exception")); //$NON-NLS-1$
            Activator.logError(ToolCollectionMessages.NL_Error_unknown_collect_exception, e);
        } catch (IOException e) {
            getListener().message(CollectionMessage.error("NL_Error_unknown_collect_exception")); //$NON-NLS-1$
            Activator.logError(ToolCollectionMessages.NL_Error_unknown_collect_exception, e);
        }
        return collectOk;
    }

    /**
     * Checks the flag only once per call, so long operations must call it between steps to react
     * to cancellation.
     */
    protected void checkCancel(IProgressMonitor monitor) throws UserCancelledException {
        if (monitor.isCanceled()) {
            throw new UserCancelledException();
        }
    }

	protected List<String> getInternalDataFiles() {
		return _dataFiles;
	}

	@Override
	public List<String> getDataFiles() {
		// Read-only view of the live list, so it reflects the next collect() rather than a
		// snapshot.
		return Collections.unmodifiableList(_dataFiles);
	}

    @Override
    public InputStream getScriptOutput() {
        // Returns null when there is no temporary directory or the remote read fails; the stream
        // is not closed here, so the caller owns it.
        InputStream remoteIn = null;
        if (getTmpDir() != null) {
            IRemoteFileSubSystem fs = getRemoteContext().getFileSubSystem();
            try {
                remoteIn = fs.getInputStream(getTmpDir().getAbsolutePath(), getFileNameOut(), false, null);
            } catch (SystemMessageException e) {
                remoteIn = null;
            }
        }
        return remoteIn;
    }

    /**
     * Called by prepare() once the temporary directory exists; implementations write their scripts
     * into getTmpDir().
     */
    protected abstract void createScripts(IProgressMonitor monitor) throws ToolException, UserCancelledException;

    /**
     * Called by collect(); the run must leave the messages and data files in the temporary
     * directory, since collect() reads them straight afterwards.
     */
    protected abstract void executeCollection(IProgressMonitor monitor) throws ToolException, UserCancelledException;

    protected IRemoteFile createTempDirectory(IProgressMonitor monitor) throws ToolException, UserCancelledException {
        // A directory given to the constructor is reused and created only if missing; otherwise a
        // new uniquely named one is made under the data directory.
        IRemoteFile baseDir = getTmpDir();
        if (baseDir == null) {
            // Each of the 10 attempts gets 100 progress units, 10 for resolving the name and 90
            // for creating the folder.
            int tries = 10;
            SubMonitor progress = SubMonitor.convert(monitor, tries * 100);
            IRemoteFileSubSystem subsys = getRemoteContext().getFileSubSystem();
            Random rnd = new Random();
            while (tries-- > 0) {
                // A random suffix keeps concurrent collections apart, e.g. base "x" plus 123456
                // gives folder "x123456"; a failed create just tries another name.
                String baseName = getFileNameBase() + rnd.nextInt(Integer.MAX_VALUE);
                try {
                    IRemoteFile f = subsys.getRemoteFileObject(getDataDirectory(), baseName, progress.newChild(10));
                    return subsys.createFolder(f, progress.newChild(90));
                } catch (SystemMessageException e) {
                    // Failures are only checked for cancellation so that a cancelled user is not
                    // made to wait for the remaining attempts.
                    checkCancel(progress);
                }
            }
            // Reached after all 10 names failed to be created.
            throw new ToolException("NL_Error_Unable_to_create_output_directory"); //$NON-NLS-1$
        } else if (!baseDir.exists()) {
            try {
                IRemoteFileSubSystem subsys = getRemoteContext().getFileSubSystem();
                subsys.createFolder(baseDir, monitor);
            } catch (SystemMessageException e) {
                throw new ToolException("NL_Error_Unable_to_create_output_directory"); //$NON-NLS-1$
            }
        }
        return baseDir;
    }
    
    protected void sendMessages(IProgressMonitor monitor) throws SystemMessageException, UserCancelledException,
            IOException, ToolException {
        SubMonitor progress = SubMonitor.convert(monitor, 1000);
        LineNumberReader remoteReader = null;
        boolean hadMessages = false;
        IRemoteFileSubSystem fs = getRemoteContext().getFileSubSystem();
        try {
            // Reads the messages file written by the remote scripts, one message per line, using
            // the connection's encoding.
            String encoding = getRemoteEncoding();
            try {
                remoteReader = new LineNumberReader(new InputStreamReader(fs.getInputStream(getTmpDir()
                        .getAbsolutePath(), getFileNameMessages(), false, progress.newChild(100)), encoding));
            } catch (UnsupportedEncodingException exe) {
                Activator.logError("Unsupported input encoding for message files, falling back to default: " //$NON-NLS-1$
                        + encoding, exe);
                // If the remote encoding name is unknown locally, the file is reopened as UTF-8.
                encoding = ENCODING_UTF_8;
                remoteReader = new LineNumberReader(new InputStreamReader(fs.getInputStream(getTmpDir()
                        .getAbsolutePath(), getFileNameMessages(), false, progress.newChild(100)), encoding));
            }
            String l = remoteReader.readLine();
            while (l != null) {
                hadMessages = true;
                // Resetting the remaining work each line keeps the bar moving for a file of
                // unknown length, since each line consumes a small fraction of what is left.
                progress.setWorkRemaining(1000);
                progress.worked(1);
                String key = ToolCollectionMessages.instance().getKeyPart(l);
                String message = ToolCollectionMessages.instance().getMessage(key);
                if (message == null) {
                    key = "NL_Error_Unknown_data_collection_script_error"; //$NON-NLS-1$
                } else if ("NL_Script_Info_Collect_data_collection_complete".equals(key)) { //$NON-NLS-1$
                    setRemoteCollectOK(true);
                }
                // The listener receives the original line, which is parsed into a message whatever
                // its key.
                getListener().message(CollectionMessage.fromFormattedString(l));
                l = remoteReader.readLine();
                // A cancellation thrown here is caught below; because the monitor is cancelled the
                // finally block does not throw, leaving the caller's next checkCancel to report
                // it.
                checkCancel(progress);
            }
        } catch (Exception e) {
            // Any failure, including a missing file, is treated as if the file had no lines, so it
            // ends in the missing-output error below.
            hadMessages = false;
        } finally {
            if (remoteReader != null) {
                try {
                    remoteReader.close();
                } catch (IOException ioe) {
                    // ignore
                }
            }
            // An empty or unreadable messages file is an error unless the user cancelled.
            if (!hadMessages && !progress.isCanceled()) {
                throw new ToolException("NL_Error_missing_expected_collection_script_output"); //$NON-NLS-1$
            }
        }
    }
    
    /**
     * Reads the data file written by the remote scripts and records each line, unchanged, as a
     * produced data file path.
     */
    protected void parseDataFiles(IProgressMonitor monitor) throws SystemMessageException, UserCancelledException, IOException, ToolException {
        
        SubMonitor progress = SubMonitor.convert(monitor, 1000);
        boolean hadMessages = false;
        IRemoteFileSubSystem fs = getRemoteContext().getFileSubSystem();
        LineNumberReader remoteReader = null;
        try {
            String encoding = getRemoteEncoding();
            try {
                remoteReader = new LineNumberReader(new InputStreamReader(fs.getInputStream(getTmpDir()
                        .getAbsolutePath(), getFileNameData(), false, progress.newChild(100)), encoding));
            } catch (UnsupportedEncodingException exe) {
                Activator.logError("Unsupported input encoding for data files, falling back to default: " //$NON-NLS-1$
                        + encoding, exe);
                // Same UTF-8 fallback as for the messages file.
                encoding = ENCODING_UTF_8;
                remoteReader = new LineNumberReader(new InputStreamReader(fs.getInputStream(getTmpDir()
                        .getAbsolutePath(), getFileNameData(), false, progress.newChild(100)), encoding));
            }
            String l = remoteReader.readLine();
            while (l != null) {
                hadMessages = true;
                // Lines are stored in file order; blank or duplicate lines are kept as they are.
                getInternalDataFiles().add(l);
                progress.setWorkRemaining(1000);
                progress.worked(1);
                l = remoteReader.readLine();
                checkCancel(progress);
            }
        } catch (Exception e) {
            // A read failure drops to the missing-output error, but paths already added stay in
            // the list.
            hadMessages = false;
        } finally {
            if (remoteReader != null) {
                try {
                    remoteReader.close();
                } catch (IOException ioe) {
                    // ignore
                }
            }
            // An empty or unreadable data file is an error unless the user cancelled.
            if (!hadMessages && !progress.isCanceled()) {
                throw new ToolException("NL_Error_missing_expected_collection_script_output"); //$NON-NLS-1$
            }
        }
    }

	/**
	 * Free up any remaining resources after collection
	 */
	@Override
	public void cleanup() {
		IRemoteFile tmpDir = getTmpDir();
		if (tmpDir != null) {
			// The field is cleared before the delete runs, so a second cleanup() does nothing even
			// if the delete failed.
			setTmpDir(null);
			IRemoteCmdSubSystem rcss = getRemoteContext().getCmdSubSystem();
			// When the command subsystem is not connected the remote directory is left in place,
			// although the field is still cleared.
			if (rcss.isConnected()) {
				IRemoteFile wDir = ((IRemoteFile) tmpDir).getParentRemoteFile();
				String tmpName = tmpDir.getName();
				// Removes the directory by name from within its parent, e.g. "rm -rf x123456".
				ToolRemoteCommand cleanCommand = new ToolRemoteCommand(rcss, wDir, RM_RF + tmpName);
				cleanCommand.run(null);
			}
		}
	}

	/**
	 * Write a list of input files, one per line, into the temporary directory
	 * for use by the remote collection script.
	 * 
	 * @param baseName
	 * @param encoding
	 * @param ext
	 * @param inputFiles
	 * @param monitor
	 * @throws IOException
	 * @throws SystemMessageException
	 */
	protected void createInputList(String baseName, String encoding, String ext, Collection<String> inputFiles,
	        IProgressMonitor monitor) throws IOException, SystemMessageException {

		IRemoteFile tmpDir = getTmpDir();
		IRemoteFileSubSystem fss = tmpDir.getParentRemoteFileSubSystem();
		// Work is 100 for the connection check, 100 for opening the file and 100 per entry; three
		// files give 500 units.
		SubMonitor progress = SubMonitor.convert(monitor, 200 + (inputFiles.size() * 100));
		fss.checkIsConnected(progress.newChild(100));
		OutputStreamWriter out = null;
		try {
			// The encoding is part of the file name so the remote script can tell how to read the
			// list, e.g. base "application" with ext ".mod".
			String dataFileName = baseName + UNIXPathUtils.getNamedEncodingSuffix(encoding) + ext;
			try {
				out = new OutputStreamWriter(new BufferedOutputStream(fss.getOutputStream(tmpDir.getAbsolutePath(),
				        dataFileName, 0, progress.newChild(100))), encoding);
			} catch (UnsupportedEncodingException e) {
				Activator.logError("Unsupported output encoding for file list " + dataFileName //$NON-NLS-1$
				        + ", falling back to default: " + encoding, e); //$NON-NLS-1$
				encoding = ENCODING_UTF_8;
				// The name is rebuilt so its encoding suffix matches the UTF-8 content actually
				// written.
				dataFileName = baseName + UNIXPathUtils.getNamedEncodingSuffix(encoding) + ext;
				out = new OutputStreamWriter(new BufferedOutputStream(fss.getOutputStream(tmpDir.getAbsolutePath(),
				        dataFileName, 0, progress.newChild(100))), encoding);

			}
			for (String file : inputFiles) {
				// Null entries are skipped but still count toward progress, so the bar completes.
				if (file != null) {
					out.write(file);
					// Unix newlines are written whatever the local platform, matching the remote
					// script's line reading.
					out.write('\n');
				}
				progress.worked(100);
			}
			out.flush();
		} finally {
			if (out != null) {
				// Closing here also flushes and releases the remote output stream when writing
				// fails partway.
				out.close();
			}
		}
	}

	/**
	 * Getter method for the remote collection process default encoding,
	 * falling back to UTF-8.
	 */
	protected String getRemoteEncoding() {
		// We use UTF-8 as the default encoding for remote strings
		return getRemoteContext().getDefaultEncoding(ENCODING_UTF_8);
	}

	@Override
	public String getTmpDirectoryPath() {
		// Null before prepare() and after cleanup().
		return (getTmpDir() != null ? getTmpDir().getAbsolutePath() : null);
	}

	/** Name used as a prefix for all collection files */
	protected String getFileNameBase() {
		return _fileNameBase;
	}

	private String getFileNameMessages() {
		// File the remote scripts write their messages to, one per line; read by sendMessages().
		return getFileNameBase() + ".msgs"; //$NON-NLS-1$
	}

	private String getFileNameOut() {
		// Script output file returned by getScriptOutput().
		return getFileNameBase() + ".out"; //$NON-NLS-1$
	}
	
	private String getFileNameData() {
		// File listing the produced data files, one per line; read by parseDataFiles().
		return getFileNameBase() + ".data"; //$NON-NLS-1$
	}

	protected void setTmpDir(IRemoteFile tmpDir) {
		_tmpDir = tmpDir;
	}

	protected IRemoteFile getTmpDir() {
		return _tmpDir;
	}

	protected ToolConnection getRemoteContext() {
		return _context;
	}

	protected IRemoteFile getDataDirectory() {
		return _dataDirectory;
	}

	protected String getToolName() {
		return _toolName;
	}

	protected ICollectionJobListener getListener() {
		return _listener;
	}

	protected Map<String, String> getEnvVars() {
		return _envVars;
	}

	protected void setCollectionScript(IRemoteFile collectionScript) {
		_collectionScript = collectionScript;
	}

	protected IRemoteFile getCollectionScript() {
		return _collectionScript;
	}

	protected void setRemoteCollectOK(boolean collectOK) {
		_remoteCollectOK = collectOK;
	}

	protected boolean isRemoteCollectOK() {
		return _remoteCollectOK;
	}

}
