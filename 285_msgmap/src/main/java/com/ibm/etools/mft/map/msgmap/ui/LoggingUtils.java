/*
 * Writes a project's conversion log into a timestamped text file at the project root, and turns
 * exceptions into display text. ConvertMsgmapsOperation calls logToFile once per project and uses
 * the separator between file entries. The dialog uses getExceptionText for its error message.
 */
package com.ibm.etools.mft.map.msgmap.ui;

import com.ibm.etools.mft.map.msgmap.MsgmapConverterPluginMessages;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.osgi.util.NLS;

public class LoggingUtils {
	final static String logEntrySeparator = "------------------------------------------------------------\n";

	static IFile logToFile(IProject project, String projectLog) {
		// log to project
		String fileName = "log_convert_msgmaps_" + (new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())) + ".txt";
		IFile logFile = project.getFile(fileName);
		try {
			// If creation fails, for example because the file already exists, the error goes to
			// standard error and the handle is still returned.
			logFile.create(new ByteArrayInputStream(projectLog.toString().getBytes()), true, new NullProgressMonitor());
		} catch (CoreException e) {
			System.err.println(NLS.bind(MsgmapConverterPluginMessages.Log_Exception_CreatingLogFile, new Object[] {
					fileName, project.getName() }));
			System.err.println(getExceptionText(e));
		}
		return logFile;
	}
	
	/**
	 * @return descriptive text of the exception passed in.
	 */
	public static String getExceptionText(Throwable e) {
		String text = null;
		if (e instanceof InvocationTargetException) {

			// Try to get the inner most target
			Throwable inner = ((InvocationTargetException) e).getTargetException();

			// Nested InvocationTargetExceptions are unwrapped until the innermost target, so the
			// reported text comes from the real cause.
			while (inner instanceof InvocationTargetException) {
				inner = ((InvocationTargetException) inner).getTargetException();
			}

			text = composeExceptionLog(inner);
		} else {
			text = composeExceptionLog(e);
		}
		return text;
	}

	private static String composeExceptionLog(Throwable e) {
		// The localized message is preferred, and getMessage is used when it is null or empty.
		String text = e.getLocalizedMessage();
		if (text == null || text.length() == 0) {
			text = e.getMessage();
		}

		// Check for null again since getMessage() could return null as well. If both getMessage() and getLocalizedMessage() return
		// null, we don't want to do text.length()
		if (text == null || text.length() == 0) {
			// With no usable message, a fixed no-text string is returned; otherwise the message is
			// inserted into a template.
			text = MsgmapConverterPluginMessages.Exception_NoText;
		} else {
			text = NLS.bind(MsgmapConverterPluginMessages.Exception_WithText, new Object[] { text });
		}
		return text;
	}
}
