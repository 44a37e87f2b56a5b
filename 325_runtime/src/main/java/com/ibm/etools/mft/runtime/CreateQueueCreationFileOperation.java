/*
 * Writes an MQSC script of DEFINE QL commands for a set of queue names into a workspace file, and
 * then, when queue creation is enabled and the host is localhost, runs runmqsc with that file as
 * input. execute builds the script text, writes the file, then calls createQueue. When creation is
 * enabled, execute first probes each queue through isQueueExists and marks the ones that may
 * already exist. Host, port, queue manager name, server channel and the create flag come only from
 * setters, so they must be set before execute, because both the probe and the local run read them.
 */
package com.ibm.etools.mft.runtime;

import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.runtime.plugin.MBRuntimePlugin;
import com.ibm.etools.mft.runtime.plugin.RuntimeMessages;
import com.ibm.etools.mft.runtime.trace.Tr;
import com.ibm.mq.runtime.classloader.MQInstallUtil;
import com.ibm.mq.runtime.classloader.MQInvocationException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * Create a queue definition file. And creates the queue on
 * the local host. 
 * Note that this will only happen on the local host.
 */
public class CreateQueueCreationFileOperation {

	/**
	 * The local runmqsc run happens only when this equals "localhost", ignoring case; the probe in
	 * isQueueExists also connects to this host.
	 */
	private String fHostName;
	/**
	 * Never null after construction; elements that are not Strings are skipped when the script is
	 * built.
	 */
	private Set fQueues;
	private boolean fIsCreateQueue;
	private String fQmgrName;
	private int fPort;
	private String serverChannel;
	private IFile fQueueFile;
	private Integer ccsId;

	/**
	 * Reads one stream of the child process on its own thread, line by line, into messageBuffer,
	 * adding a newline after each line, so stdout and stderr are drained while waitFor blocks.
	 */
	class StreamHandler extends Thread {

		StringBuffer messageBuffer = new StringBuffer();

		InputStream inputStream;

		StreamHandler(InputStream inputStream) {
			this.inputStream = inputStream;
		}

		public String getMessage() {
			return messageBuffer.toString();
		}

		public void run() {
			try {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String line = null;
				while ((line = bufferedReader.readLine()) != null) {
					messageBuffer.append(line + "\n"); //$NON-NLS-1$
				}
				bufferedReader.close();
				inputStreamReader.close();
			} catch (IOException ex) {
				MBRuntimePlugin.getInstance().logErrorConsole(ex.getMessage(), ex);
				ex.printStackTrace();
			}
		}

	}

	public CreateQueueCreationFileOperation(IFile queueFile, Set allQueues, Integer ccsId) {

		// A null set becomes an empty set, so execute then writes only the banner header.
		if (allQueues != null) {
			this.fQueues = allQueues;
		} else {
			this.fQueues = new HashSet();
		}
		this.fQueueFile = queueFile;
		this.ccsId = ccsId;
	}

	public void execute() throws CoreException {
		Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_creatQueuesFile);
		StringBuffer queueFile = new StringBuffer();
		queueFile.append("***************************************************\n"); //$NON-NLS-1$
		queueFile.append("*  Run the following command to create the queues *\n"); //$NON-NLS-1$
		queueFile.append("*  runmqsc <queue manager name> <" + fQueueFile.getName() + " *\n"); //$NON-NLS-1$//$NON-NLS-2$
		queueFile.append("***************************************************\n"); //$NON-NLS-1$

		Iterator iter = fQueues.iterator();
		while (iter.hasNext()) {
			Object ob = iter.next();
			if (ob instanceof String) {
				if (isCreateQueue()) {
					// A line starting with an asterisk is a comment in MQSC, so runmqsc skips the
					// DEFINE for any queue the probe reports as possibly existing.
					if (isQueueExists((String) ob)) {
						queueFile.append("** Queue may already exist ** DEFINE QL('" + (String) ob + "')\n"); //$NON-NLS-1$//$NON-NLS-2$
					} else {
						queueFile.append("DEFINE QL('" + (String) ob + "')\n"); //$NON-NLS-1$//$NON-NLS-2$
					}
				} else {
					queueFile.append("DEFINE QL('" + (String) ob + "')\n"); //$NON-NLS-1$//$NON-NLS-2$
				}
			}

		}
		IProgressMonitor pm = ProgressUtil.getMonitorFor(null);

		if (fQueueFile != null) {

			// IFile.setContents fails on a file that does not exist, so an empty file is created
			// first.
			if (!fQueueFile.exists()) {
				WorkbenchUtil.createEmptyNewFile(pm, fQueueFile);
			}
			// The script text is encoded with the platform default charset.
			fQueueFile.setContents(new ByteArrayInputStream(queueFile.toString().getBytes()), true, true, pm);
		}
		createQueue();
	}

	public void createQueue() throws CoreException {
		//	create the queues for local deployment
		if ("localhost".equalsIgnoreCase(fHostName) && isCreateQueue()) { //$NON-NLS-1$
			try {
				Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_creatQueues);
				// The "<" redirection works only because cmd.exe /c runs the command line;
				// Runtime.exec does not interpret redirection itself.
				String[] cmds = new String[] { "cmd.exe", "/c", "runmqsc", getQmgrName(), "<", fQueueFile.getLocation().toString() }; //$NON-NLS-2$ //$NON-NLS-3$
				Process childProcess = Runtime.getRuntime().exec(cmds);
				StreamHandler errorHandler = new StreamHandler(childProcess.getErrorStream());
				StreamHandler outputHandler = new StreamHandler(childProcess.getInputStream());
				errorHandler.start();
				outputHandler.start();
				// Blocks until runmqsc exits; a non-zero exit code logs the error message followed
				// by any non-blank captured output and error text.
				int exitVal = childProcess.waitFor();
				Tr.deploy(getClass(),"createQueue","errorStream" + errorHandler.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
				Tr.deploy(getClass(),"createQueue","outputStream" + outputHandler.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
				if (exitVal != 0) {
					String errorMessage = NLS.bind(RuntimeMessages.cannotCreateQueue, getQmgrName(), fQueueFile.getLocation().toString());
					Tr.consoleAndTraceErrorTC(errorMessage);

					String errorStream = errorHandler.getMessage();
					String outputStream = outputHandler.getMessage();

					if (outputStream != null && outputStream.trim().length() > 0) {
						Tr.consoleAndTraceErrorTC(outputStream);
					}
					if (errorStream != null && errorStream.trim().length() > 0) {
						Tr.consoleAndTraceErrorTC(errorStream);
					}
				}

			} catch (Exception ex) {
				// Any failure, such as a failed exec or an interrupted wait, is only logged, so
				// execute still returns normally.
				Tr.deployError(getClass(),"createQueue","Error creating queues: " + ex.getMessage(),ex); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	/**
	 * @return Returns the hostName.
	 */
	public String getHostName() {
		return fHostName;
	}

	/**
	 * @param hostName
	 *            The hostName to set.
	 */
	public void setHostName(String hostName) {
		this.fHostName = hostName;
	}

	/**
	 * @return Returns the isCreateQueue.
	 */
	public boolean isCreateQueue() {
		return fIsCreateQueue;
	}

	/**
	 * @param isCreateQueue
	 *            The isCreateQueue to set.
	 */
	public void setIsCreateQueue(boolean isCreateQueue) {
		this.fIsCreateQueue = isCreateQueue;
	}

	/**
	 * @return Returns the qmgrName.
	 */
	public String getQmgrName() {
		return fQmgrName;
	}

	/**
	 * @param qmgrName
	 *            The qmgrName to set.
	 */
	public void setQmgrName(String qmgrName) {
		this.fQmgrName = qmgrName;
	}

	/**
	 * @return Returns the port.
	 */
	public int getPort() {
		return fPort;
	}

	/**
	 * @param port
	 *            The port to set.
	 */
	public void setPort(int port) {
		this.fPort = port;
	}

	/**
	 * Connects to the queue manager, opens the queue for input with its default options, and
	 * closes both. It returns false only when an MQException message contains the queue-missing
	 * reason code. A successful open, or any other error, returns true.
	 */
	public boolean isQueueExists(String queueName) {

		try {
			Hashtable properties = new Hashtable();
			properties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "HOST_NAME_PROPERTY").toString(), getHostName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			properties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "PORT_PROPERTY").toString(), new Integer(getPort())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			properties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "CHANNEL_PROPERTY").toString(), getServerChannel()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// CCSID is added only when one was given to the constructor; otherwise the library
			// default applies.
			if (ccsId != null) {
				properties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "CCSID_PROPERTY").toString(), ccsId); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			// A port of 0 switches to the bindings transport, so the connection goes to a local
			// queue manager instead of through a client channel.
			if (getPort() == 0) {
				properties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "TRANSPORT_PROPERTY").toString(), MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "TRANSPORT_MQSERIES_BINDINGS").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			}
			// The MQ classes are reached only through MQInstallUtil reflection, so this class has
			// no compile-time dependency on the MQ client jars.
			Object queueManager = MQInstallUtil.getInstance("com.ibm.mq.MQQueueManager", getQmgrName(), properties); //$NON-NLS-1$
			Integer openOptions = (Integer) MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQOO_INPUT_AS_Q_DEF"); //$NON-NLS-1$ //$NON-NLS-2$
			Object queue = MQInstallUtil.invokeReturningMethod("accessQueue", queueManager, new Object[] { new Integer(openOptions.intValue()) }); //$NON-NLS-1$
			MQInstallUtil.invokeMethod("close", queue, new Object[] {}); //$NON-NLS-1$
			MQInstallUtil.invokeMethod("close", queueManager, new Object[] {}); //$NON-NLS-1$
		} catch (MQInvocationException e) {
			Throwable wrappedError = e.getLocalWrappedError();
			if (wrappedError.getClass().getName().endsWith("com.ibm.mq.MQException")) { //$NON-NLS-1$
				String message = e.getLocalWrappedError().getMessage();
				// reason code 2085: the queue does not exist
				if (message.indexOf("2085") > 0) { //$NON-NLS-1$
					return false;
				} else {
					Tr.error("Error connecting to qmgr:" + getQmgrName() + ",queue:" + queueName + ",port:" + getPort() + ",hostname:" + getHostName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					Tr.error(e.toString());
				}
			} else {
				Tr.error("Error connecting to qmgr:" + getQmgrName() + ",queue:" + queueName + ",port:" + getPort() + ",hostname:" + getHostName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				Tr.error(e.getLocalWrappedError().toString());
			}

		}

		// Also reached after a logged connection error, so a failed probe counts as existing and
		// the queue gets the "may already exist" line.
		return true;
	}

	public void setServerChannel(String channelName) {
		this.serverChannel = channelName;
	}

	public String getServerChannel() {
		return serverChannel;
	}

}
