package com.ibm.etools.msg.coremodel.utilities.report;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Collects report text and writes it to a workspace file, a file on disk, or a given writer,
 * chosen by reportType.
 */
public class MSGReport implements IMSGReport {
	/**
	 * Copyright
	 */
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * When false, counts stay unchanged and buffered text is dropped on flush instead of being
	 * written.
	 */
	protected boolean serializingToFile = true;

	public final static int COMMAND_LINE_REPORT = 0;
	public final static int WORKBENCH_REPORT = 1;
	public final static int WRITER_REPORT = 2;

	/**
	 * Message numbers posted through the plug-in error log when the report cannot be created or
	 * written.
	 */
	public final static int REPORT_ERROR_EXCEPTION = 137;
	public final static int REPORT_ERROR_CREATION = 135;

	protected boolean verbose = false;
	protected Vector bundles = new Vector();
	protected int externalFileCount = 0;
	protected int objectCount;
	protected int infoCount;
	protected int warningCount;
	protected int errorCount;
	protected long startTimeMilliSeconds;
	protected long endTimeMilliSeconds;
	protected double elapsedSeconds;
	protected PrintWriter writer;
	protected ByteArrayOutputStream out;
	protected FileWriter fileWriter;
	private File reportFile;
	private IFile reportIFile;
	private int reportType;
	// True when the keys passed in are the message texts themselves (no bundles).
	private boolean messageTexts = false;

	public MSGReport(boolean verbose, ResourceBundle bundle, String reportPath,
			int reportType) throws RuntimeException {
		// A single bundle is wrapped in an array so every constructor fills the same bundle list.
		this(verbose, new ResourceBundle[] { bundle }, reportPath, reportType);
	}

	public MSGReport(boolean verbose, ResourceBundle[] bundle,
			String reportPath, int reportType) throws RuntimeException {
		this.verbose = verbose;
		for (int i = 0; i < bundle.length; i++) {
			bundles.addElement((ResourceBundle) bundle[i]);
		}
		this.reportType = reportType;
		// Any type other than WORKBENCH_REPORT, including WRITER_REPORT, is set up as a
		// command-line file report.
		if (reportType == WORKBENCH_REPORT)
			initializeWorkbenchReport(reportPath);
		else
			initializeCommandLineReport(reportPath);
	}

	public MSGReport(boolean verbose, ResourceBundle bundle,
			PrintWriter reportWriter) throws RuntimeException {
		this(verbose, new ResourceBundle[] { bundle }, reportWriter);
	}

	public MSGReport(boolean verbose, ResourceBundle[] bundle,
			PrintWriter reportWriter) throws RuntimeException {
		this.verbose = verbose;
		for (int i = 0; i < bundle.length; i++) {
			bundles.addElement((ResourceBundle) bundle[i]);
		}
		// With a caller-supplied writer nothing is buffered, and flushReportToFile only flushes
		// that writer.
		reportType = WRITER_REPORT;
		initializeWriterReport(reportWriter);
	}

	public MSGReport(boolean verbose, ResourceBundle bundle,
			IFolder msetFolder, IPath reportFilePath)
			throws RuntimeException {
		this(verbose, new ResourceBundle[] { bundle }, msetFolder,
				reportFilePath);
	}

	public MSGReport(boolean verbose, ResourceBundle[] bundle,
			IFolder msetFolder, IPath reportFilePath)
			throws RuntimeException {
		this.verbose = verbose;
		for (int i = 0; i < bundle.length; i++) {
			bundles.addElement((ResourceBundle) bundle[i]);
		}
		reportType = WORKBENCH_REPORT;
		initializeWorkbenchReport(getWorkbenchReportPath(msetFolder,
				reportFilePath));
	}

	/**
	 * Report without resource bundles: callers pass message texts already resolved (NLS fields)
	 * where the other constructors take bundle keys. The report file is reportFilePath within
	 * container.
	 */
	public MSGReport(boolean verbose, IContainer container, IPath reportFilePath)
			throws RuntimeException {
		this.verbose = verbose;
		messageTexts = true;
		reportType = WORKBENCH_REPORT;
		initializeWorkbenchReport(container.getFile(reportFilePath).getFullPath().toString());
	}

	private String getWorkbenchReportPath(IFolder msetFolder,
			IPath reportFile) {
		String reportPath;
		// The report always goes into the "log" folder of the project that holds msetFolder, not
		// into msetFolder itself.
		IContainer container = msetFolder.getProject();
		IFolder logFolder = container.getFolder(new Path("log")); //$NON-NLS-1$
		reportPath = logFolder.getFile(reportFile).getFullPath().toString();
		return reportPath;
	}

	private void initializeCommandLineReport(String reportPath)
			throws RuntimeException {
		try {
			reportFile = new File(reportPath);
			// Passing false truncates any existing file. Text is gathered in out and copied to
			// fileWriter on each flush.
			fileWriter = new FileWriter(reportPath, false);
			out = new ByteArrayOutputStream();
			writer = new PrintWriter(out);
		} catch (IOException e) {
			CoreModelUtilitiesPlugin.getPlugin().postError(REPORT_ERROR_CREATION,
					null, null, new Object[] { reportPath }, null);
			throw new RuntimeException();
		}
	}

	private void initializeWorkbenchReport(String reportPath)
			throws RuntimeException {
		// create a new empty report file
		IPath rPath = new Path(reportPath);
		reportIFile = WorkbenchUtil.getFile(rPath);
		try {
			// An existing report file is emptied so each run starts from an empty report before
			// text is appended.
			if (!reportIFile.exists()) {
				CoreModelResourceHelper.createEmptyNewFile(null, reportIFile);
			} else {
				reportIFile.setContents(new ByteArrayInputStream(
						new byte[0]), true, false, null);
			}
			// Text is kept in memory and appended to the workspace file on each flush.
			out = new ByteArrayOutputStream();
			writer = new PrintWriter(out);
		} catch (CoreException e) {
			CoreModelUtilitiesPlugin.getPlugin().postError(REPORT_ERROR_CREATION,
					null, null, new Object[] { reportPath }, e, e.getStatus());
			// The cause is only posted to the error log; the exception thrown carries no message.
			throw new RuntimeException();
		}
	}

	private void initializeWriterReport(PrintWriter reportWriter) {
		writer = reportWriter;
	}

	/**
	 * This method sets returns the resource bundles.
	 * 
	 */
	public ResourceBundle[] getBundles() {
		ResourceBundle[] ret = new ResourceBundle[bundles.size()];
		// A copy is returned, so changes to the array do not affect the bundles used for lookups.
		bundles.copyInto(ret);
		return ret;
	}

	public void clearAndSetNewBundle(ResourceBundle bundle) {
		// Replaces all earlier bundles, so keys found only in them will no longer resolve.
		bundles = new Vector();
		bundles.addElement(bundle);
	}

	/**
	 * This method sets verbose mode.
	 * 
	 */
	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}

	/**
	 * This method returns the elapsed number of seconds since the timer was
	 * reset.
	 * 
	 * @return double elapsedSeconds
	 */
	public double getElapsedSeconds() {
		long now = System.currentTimeMillis();
		// Measured from the last resetFileStats; before any reset the start time is 0, so the
		// result is seconds since the epoch. For example, 2500 ms gives 2.5.
		return (double) (now - startTimeMilliSeconds) / (double) 1000.0;
	}

	/**
	 * This method sets up the reporter to process a new external file.
	 */
	public void resetFileStats() {
		// Only the file count carries over between files; the other counts and the timer start
		// again for each file.
		if (isSerializingToFile())
			externalFileCount++;
		errorCount = 0;
		warningCount = 0;
		infoCount = 0;
		objectCount = 0;

		startTimeMilliSeconds = System.currentTimeMillis();
	}

	/**
	 * This method writes a message showing that an external file has just been
	 * imported or exported.
	 * 
	 * @param externalFileName
	 *            A String specifying the fully qualified external file name
	 * @return A String array of messages
	 */
	public String[] addInfoExternalFile(String msgKey, String externalFileName) {
		// Starting a new external file resets the counts before the file message is written, so
		// that message is the first counted info.
		resetFileStats();

		String[] args = new String[] { externalFileName };

		writer.println();
		writer.println();
		String[] msgs = addInfo(msgKey, args);
		writer.println();
		flushReportToFile();
		return msgs;
	}

	/**
	 * This method writes a message showing that a new object has just been
	 * created from an existing object.
	 * 
	 * @param sourceName
	 *            A String specifying the name of the selected object
	 * @param targetName
	 *            A String specifying the name of the new object
	 * @return A String array of messages
	 */
	public String[] addInfoObject(String msgKey, String sourceName,
			String targetName) {
		if (isSerializingToFile())
			objectCount++;
		// The object count still goes up when not verbose; only the message is skipped, and null
		// is returned instead of an array.
		if (!verbose)
			return null;
		String[] args = new String[] { sourceName, targetName };
		String[] msgs = addInfo(msgKey, args);
		return msgs;
	}

	/**
	 * This method writes a message showing that a new object has just been
	 * created from an existing object.
	 * 
	 * @param args
	 *            A String array specifying the args to substitute in the
	 *            message
	 * @return A String array of messages
	 */
	public String[] addInfoObject(String msgKey, String[] args) {
		if (isSerializingToFile())
			objectCount++;
		if (!verbose)
			return null;
		String[] msgs = addInfo(msgKey, args);
		return msgs;
	}

	/**
	 * This method writes a message showing that a new object has just been
	 * created from an existing object.
	 * 
	 * @param sourceName
	 *            A String specifying the name of the selected object
	 * @param targetName
	 *            A String specifying the name of the new object
	 * @param parentName
	 *            A String specifying the name of the parent object
	 * @return A String array of messages
	 */
	public String[] addInfoMember(String msgKey, String sourceName,
			String targetName, String parentName) {
		if (isSerializingToFile())
			objectCount++;
		if (!verbose)
			return null;
		String[] args = new String[] { sourceName, targetName, parentName };
		String[] msgs = addInfo(msgKey, args);
		return msgs;
	}

	/**
	 * This method writes an informational message.
	 * 
	 * @param msgKey
	 *            A String specifying the message Key
	 * @param args
	 *            A String specifying the value to substitute in the message
	 * @return A String array of messages
	 */
	public String[] addInfo(String msgKey, String[] args) {
		// The info count goes up even if no bundle holds the key.
		if (isSerializingToFile())
			infoCount++;

		String msg = null;

		if (messageTexts) {
			try {
				msg = MessageFormat.format(msgKey, (Object[]) args);
				writer.println(msg);
				flushReportToFile();
			} catch (RuntimeException e) {
				msg = null;
			}
		}

		// step through the resource bundles until one of them
		// holds the message key; a missing key throws and the
		// next bundle is tried
		for (int i = 0; i < bundles.size(); i++) {
			ResourceBundle bundle = (ResourceBundle) bundles.elementAt(i);
			try {
				MessageFormat msgfmt = new MessageFormat(bundle
						.getString(msgKey));
				msg = msgfmt.format(args);
				// A failure in formatting, writing or flushing is caught like a missing key, so
				// the next bundle is tried.
				writer.println(msg);
				flushReportToFile();
			} catch (RuntimeException e) {
				continue;
			}
			// message located, don't bother checking the rest
			break;
		}
		// An empty array means no bundle held the key and nothing was written.
		if (msg == null)
			return new String[0];
		else
			return new String[] { msg };
	}

	/**
	 * This method writes an informational message.
	 * 
	 * @param msgKey
	 *            A String specifying the message Key
	 * @return A String array of messages
	 */
	public String[] addInfo(String msgKey) {
		return addInfo(msgKey, new String[0]);
	}

	/**
	 * This method writes an informational message.
	 * 
	 * @param msgKey
	 *            A String specifying the message Key
	 * @param arg1
	 *            A String specifying the first substitution arg in the message
	 * @return A String array of messages
	 */
	public String[] addInfo(String msgKey, String arg1) {
		return addInfo(msgKey, new String[] { arg1 });
	}

	/**
	 * This method writes an informational message.
	 * 
	 * @param msgKey
	 *            A String specifying the message Key
	 * @param arg1
	 *            A String specifying the first substitution arg in the message
	 * @param arg2
	 *            A String specifying the second substitution arg in the message
	 * @return A String array of messages
	 */
	public String[] addInfo(String msgKey, String arg1, String arg2) {
		return addInfo(msgKey, new String[] { arg1, arg2 });
	}

	/**
	 * This method writes an informational message.
	 * 
	 * @param msgKey
	 *            A String specifying the message Key
	 * @param arg1
	 *            A String specifying the first substitution arg in the message
	 * @param arg2
	 *            A String specifying the second substitution arg in the message
	 * @param arg3
	 *            A String specifying the third substitution arg in the message
	 * @return A String array of messages
	 */
	public String[] addInfo(String msgKey, String arg1, String arg2, String arg3) {
		return addInfo(msgKey, new String[] { arg1, arg2, arg3 });
	}

	/**
	 * This method writes a warning message on the report.
	 * 
	 * @param msgNum
	 *            An int specifying the message number
	 * @param args
	 *            A String array specifying the substitution args in the message
	 * @return A String array of messages
	 */
	public String[] addWarning(int msgNum, String[] args) {
		if (isSerializingToFile())
			warningCount++;

		String msgSituation = Messages.getInstance().getSituation(msgNum, args);
		// Unlike addError, only the situation is written to the report; the reason is just
		// returned.
		String msgReason = Messages.getInstance().getReason(msgNum, args);

		writer.println(msgSituation);
		flushReportToFile();
		return new String[] { msgSituation, msgReason };
	}

	/**
	 * This method writes a warning message on the report.
	 * 
	 * @param msgNum
	 *            An int specifying the message number
	 * @param arg1
	 *            A String specifying the first substitution arg in the message
	 * @return A String array of messages
	 */
	public String[] addWarning(int msgNum, String arg1) {
		return addWarning(msgNum, new String[] { arg1 });
	}

	/**
	 * This method writes a warning message on the report.
	 * 
	 * @param msgNum
	 *            An int specifying the message number
	 * @param arg1
	 *            A String specifying the first substitution arg in the message
	 * @param arg2
	 *            A String specifying the second substitution arg in the message
	 * @return A String array of messages
	 */
	public String[] addWarning(int msgNum, String arg1, String arg2) {
		return addWarning(msgNum, new String[] { arg1, arg2 });
	}

	/**
	 * This method writes a warning message on the report.
	 * 
	 * @param msgNum
	 *            An int specifying the message number
	 * @param arg1
	 *            A String specifying the first substitution arg in the message
	 * @param arg2
	 *            A String specifying the second substitution arg in the message
	 * @param arg3
	 *            A String specifying the third substitution arg in the message
	 * @return A String array of messages
	 */
	public String[] addWarning(int msgNum, String arg1, String arg2,
			String arg3) {
		return addWarning(msgNum, new String[] { arg1, arg2, arg3 });
	}

	/**
	 * This method writes an error message on the report.
	 * 
	 * @param msgNum
	 *            An int specifying the message number
	 * @param args
	 *            A String array specifying the substitution args in the message
	 * @return A String array of messages
	 */
	public String[] addError(int msgNum, String[] args) {
		if (isSerializingToFile())
			errorCount++;

		String msgSituation = Messages.getInstance().getSituation(msgNum, args);
		String msgReason = Messages.getInstance().getReason(msgNum, args);

		writer.println(msgSituation);
		writer.println(msgReason);
		flushReportToFile();
		return new String[] { msgSituation, msgReason };
	}

	/**
	 * This method writes an error message on the report.
	 * 
	 * @param msgNum
	 *            An int specifying the message number
	 * @param arg1
	 *            A String specifying the first substitution arg in the message
	 * @return A String array of messages
	 */
	public String[] addError(int msgNum, String arg1) {
		return addError(msgNum, new String[] { arg1 });
	}

	/**
	 * This method writes an error message on the report.
	 * 
	 * @param msgNum
	 *            An int specifying the message number
	 * @param arg1
	 *            A String specifying the first substitution arg in the message
	 * @param arg2
	 *            A String specifying the second substitution arg in the message
	 * @return A String array of messages
	 */
	public String[] addError(int msgNum, String arg1, String arg2) {
		return addError(msgNum, new String[] { arg1, arg2 });
	}

	/**
	 * This method writes an error message on the report.
	 * 
	 * @param msgNum
	 *            An int specifying the message number
	 * @param arg1
	 *            A String specifying the first substitution arg in the message
	 * @param arg2
	 *            A String specifying the second substitution arg in the message
	 * @param arg3
	 *            A String specifying the third substitution arg in the message
	 * @return A String array of messages
	 */
	public String[] addError(int msgNum, String arg1, String arg2, String arg3) {
		return addError(msgNum, new String[] { arg1, arg2, arg3 });
	}

	/**
	 * This method writes an exception message on the report.
	 * 
	 * @param methodName
	 *            A String specifying the name of the method in which the
	 *            exception occurred
	 * @param ex
	 *            An exception object
	 * @return A String array of messages
	 */
	public String[] addException(String methodName, Exception ex) {

		// The exception text becomes the second substitution argument of the
		// REPORT_ERROR_EXCEPTION message.
		String[] args = new String[] { methodName, ex.toString() };
		String[] msgs = addError(REPORT_ERROR_EXCEPTION, args);
		// The exception is also posted to the plug-in error log as well as written to the report.
		CoreModelUtilitiesPlugin.getPlugin().postError(REPORT_ERROR_EXCEPTION, null, null,
				args, ex);
		return msgs;
	}

	/**
	 * This method writes the given text on the report. This method should be
	 * called for each "gather" or "load" operation. Whereas close() should be
	 * called for a "report" or "serialization" operation.
	 */
	public void addText(String msg_key) {
		endTimeMilliSeconds = System.currentTimeMillis();
		// Sets the elapsed time that addSummary reports, measured from the last resetFileStats.
		elapsedSeconds = (double) (endTimeMilliSeconds - startTimeMilliSeconds)
				/ (double) 1000.0;
		try {
			writer.println(msg_key);
			flushReportToFile();
		} catch (RuntimeException e) {
			// if writing fails just proceed without the text
		}

	}

	/**
	 * This method writes a summary message on the report. This method should be
	 * called for each "gather" or "load" operation. Whereas close() should be
	 * called for a "report" or "serialization" operation.
	 */
	public void addSummary(String[] msg_keys) {
		endTimeMilliSeconds = System.currentTimeMillis();
		elapsedSeconds = (double) (endTimeMilliSeconds - startTimeMilliSeconds)
				/ (double) 1000.0;
		try {
			String str = getMsgForKey(msg_keys[0]);
			MessageFormat msgfmt = new MessageFormat(str);
			// Format pattern 0 with the error count.
			String msg1 = msgfmt.format(new String[] { new Integer(errorCount)
					.toString() });

			str = getMsgForKey(msg_keys[1]);
			msgfmt = new MessageFormat(str);
			String msg2 = msgfmt.format(new String[] { new Integer(
					warningCount).toString() });

			// msg_keys needs at least four entries; index 2 is never read, and a shorter array
			// ends the summary at once through the catch below.
			str = getMsgForKey(msg_keys[3]);
			msgfmt = new MessageFormat(str);
			String msg4 = msgfmt.format(new String[] { new Double(
					elapsedSeconds).toString() });

			writer.println();
			// The error line is printed only when there were errors; the time and warning lines
			// are always printed.
			if (errorCount > 0) {

				writer.println(msg4);
				writer.println(msg1);
				writer.println(msg2);
			} else {
				writer.println(msg4);
				writer.println(msg2);
			}
			flushReportToFile();
		} catch (RuntimeException e) {
			// if there is no resource bundle then just proceed without
			// printing a summary record
		}

	}

	/**
	 * This method writes a summary message on the report and closes it. This
	 * method should be called for each "report" or "serialization" operation.
	 * Whereas addSummary() should be called for a "gather" or "load" operation.
	 */
	public void close(String msgKey) {
		try {
			String str = getMsgForKey(msgKey);
			MessageFormat msgfmt = new MessageFormat(str);
			// The count is of external files since this report was created, not reset per file.
			String msg = msgfmt.format(new String[] { new Integer(
					externalFileCount).toString() });

			writer.println();
			writer.println();
			writer.println(msg);
			flushReportToFile();
		} catch (RuntimeException e) {
			// if there is no resource bundle then just proceed without
			// printing a summary record
		}
		// The writer is closed even if the summary failed; for WRITER_REPORT this also closes the
		// caller's writer.
		writer.close();
		if (reportType == COMMAND_LINE_REPORT) {
			try {
				// Only command-line reports own a separate file writer that must be closed here.
				fileWriter.close();
			} catch (IOException e) {
				CoreModelUtilitiesPlugin.getPlugin().postError(REPORT_ERROR_EXCEPTION,
						null, null, new Object[] { "close", e.toString() },
						null); //$NON-NLS-1$
				throw new RuntimeException();
			}
		}
	}

	private String getMsgForKey(String msgKey) {
		String ret = null;
		if (messageTexts)
			return msgKey;
		for (int i = 0; i < bundles.size(); i++) {
			try {
				ResourceBundle bundle = (ResourceBundle) bundles.elementAt(i);
				ret = bundle.getString(msgKey);
			} catch (RuntimeException e) {
				continue;
			}
			// message located, don't bother checking the rest
			break;
		}
		// Null when no bundle holds the key.
		return ret;
	}

	/**
	 * This method flushes the stream to file.
	 */
	protected void flushReportToFile() {
		// Pushes the writer's text into out (or into the caller's writer) before out is read.
		writer.flush();
		if (reportType == WORKBENCH_REPORT) {
			try {
				if (isSerializingToFile()) {
					ByteArrayInputStream source = new ByteArrayInputStream(out
							.toByteArray());

					// Only what was written since the last flush is appended, because out is reset
					// after every flush.
					reportIFile
							.appendContents(source, true, true, null);
				} // fi isSerializingToFile
				// out is reset even when not serializing, so text written while serializingToFile
				// is false is dropped for good.
				out.reset();
			} catch (CoreException e) {
				CoreModelUtilitiesPlugin.getPlugin().postError(REPORT_ERROR_EXCEPTION,
						null, null, new Object[] { "flushReportToFile",
								e.toString() }, null); //$NON-NLS-1$
				throw new RuntimeException();
			}

		} else if (reportType == COMMAND_LINE_REPORT) {
			try {
				if (isSerializingToFile()) {
					fileWriter.write(out.toString());
					fileWriter.flush();
				} // fi isSerializingToFile
				out.reset();
			} catch (IOException e) {
				CoreModelUtilitiesPlugin.getPlugin().postError(REPORT_ERROR_EXCEPTION,
						null, null, new Object[] { "flushReportToFile",
								e.toString() }, null); //$NON-NLS-1$
				// A write failure is logged and then thrown again without its cause, stopping the
				// caller.
				throw new RuntimeException();
			}

		}
	}

	public boolean isSerializingToFile() {
		return serializingToFile;
	}

	public void setSerializingToFile(boolean serializingToFile) {
		this.serializingToFile = serializingToFile;
	}

}
