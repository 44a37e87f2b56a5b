package com.ibm.etools.iseries.rse.ui.resources;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.systems.editor.IRemoteResourceProperties;
import com.ibm.etools.systems.editor.RemoteResourcePropertiesFactoryManager;
import com.ibm.etools.systems.editor.SystemTextEditorProfileDefault;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexStringTokenizer;
import com.ibm.lpex.core.LpexView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * LPEX Command to compare two files in a local resource.
 * This command is similar to Lpex compare command, 
 * but it examines whether the file is a source file and adds the
 * sequence number and encoding parameters as needed.
 */
public class QSYSRemoteCompareCommand implements LpexCommand {

	/**
	 * Constructor for QSYSRemoteCompareCommand.
	 */
	public QSYSRemoteCompareCommand() {
		super();
	}

	public static final String Copyright =
		"(C) Copyright IBM Corp. 2003  All Rights Reserved.";

	/**
	 * @see com.ibm.lpex.core.LpexCommand#doCommand(LpexView, String)
	 */
	public boolean doCommand(LpexView lpexView, String parameters) {

		// Only the last token matters: it is taken as the quoted local file path; the tokens
		// before it are only checked for the short-circuit keywords.
		LpexStringTokenizer st = new LpexStringTokenizer(parameters);
		String token;
		boolean isValid;

		// Walk to the last token
		do {
			// Empty or blank parameters go straight to the default compare command unchanged.
			if (!st.hasMoreTokens())
				return lpexView.doDefaultCommand("compare " + parameters); //$NON-NLS-1$

			token = st.nextToken();

			//Should we short-circuit the parm verification?
			if (token.equals("clear") //$NON-NLS-1$
				|| token.equals("refresh") //$NON-NLS-1$
				|| token.equals("next") //$NON-NLS-1$
				|| token.equals("previous") //$NON-NLS-1$
				|| token.equals("prompt")) { //$NON-NLS-1$
				return lpexView.doDefaultCommand("compare " + parameters); //$NON-NLS-1$
			}

		} while (st.hasMoreTokens());

		// The last token must be a valid quoted string, or no sequence number or encoding
		// parameters are added.
		isValid = LpexStringTokenizer.isValidQuotedString(token);

		if (isValid) {
			//Sequence numbers already specified: pass the parameters through unchanged
			if (parameters.indexOf("sequenceNumbers") != -1) //$NON-NLS-1$
				return lpexView.doDefaultCommand("compare " + parameters); //$NON-NLS-1$

			// Strips the surrounding quotes, so "\"C:\\a.txt\"" becomes C:\a.txt.
			String localPath = token.substring(1, token.length() - 1);
			
			//Scan the local resource and see if there is sequence numbers...
			FileInputStream stream = null;
			try {
				boolean hasEncoding = false; 
				String encoding = null;
					//Determine the encoding of the file so it can be passed on
					IFile file =
						IBMiRSEPlugin
							.getWorkspaceRoot()
							.getFileForLocation(
							new Path(localPath));
					// Encoding is only looked up for files inside the workspace; for other paths
					// no encoding parameter is added.
					if (file != null && file.exists())
					{
					try
					{
							encoding = file.getCharset();
					} catch (CoreException e)
					{
						IBMiRSEPlugin.logError(
							"Error trying to get warning", //$NON-NLS-1$
							e);
					}
					// If the workspace charset is empty, fall back to the remote resource
					// properties and then to UTF-8.
					if (encoding == null || encoding.equals(""))
					{
							IRemoteResourceProperties props = 
								RemoteResourcePropertiesFactoryManager.getInstance().getRemoteResourceProperties(file);
							encoding = props.getEncoding();
					}
					if (encoding == null || encoding.equals(""))
					{
							encoding = "UTF-8"; //$NON-NLS-1$
					}
					hasEncoding = true;
					}
					String encodingParam = null;
				if (hasEncoding) {
					encodingParam = "encoding "  + encoding + " "; //$NON-NLS-1$
					}
													
						// Any FileNotFoundException or IOException from here on falls back to the
						// plain compare with the original parameters.
						stream = new FileInputStream(localPath);
				int hasSequenceNumbers =
					SystemTextEditorProfileDefault.hasSequenceNumbers(
						stream);
				stream.close();
				// Result 1 means the file has sequence numbers, 0 means it has none, and any other
				// value adds only the encoding.
				if (hasSequenceNumbers == 1) {
					//Sequence Number Data...
					StringBuffer newParameters =
						new StringBuffer(parameters);
					String seqNumStr =
						"sequenceNumbers 1 6 7 6 "; //$NON-NLS-1$
					// Inserting just before the quoted path keeps the path as the last token.
					// Inserting the encoding afterwards at the same spot puts it ahead of
					// sequenceNumbers, so the result reads "encoding X sequenceNumbers ...
					// \"path\"".
					int idx = newParameters.lastIndexOf(token);
					newParameters =
						newParameters.insert(idx, seqNumStr);
					if (encodingParam != null) {
						idx = newParameters.lastIndexOf(token);
						newParameters =
							newParameters.insert(
								idx,
								encodingParam);
					}
					return lpexView.doDefaultCommand(
						"compare " + newParameters); //$NON-NLS-1$
				} else if (hasSequenceNumbers == 0) {
					//NO sequence number data...
					StringBuffer newParameters =
						new StringBuffer(parameters);
					String seqNumStr =
						"sequenceNumbers 1 0 1 0 "; //$NON-NLS-1$
					int idx = newParameters.lastIndexOf(token);
					newParameters =
						newParameters.insert(idx, seqNumStr);
					if (encodingParam != null) {
						idx = newParameters.lastIndexOf(token);
						newParameters =
							newParameters.insert(
								idx,
								encodingParam);
					}
					return lpexView.doDefaultCommand(
						"compare " + newParameters); //$NON-NLS-1$
				} else {
					StringBuffer newParameters =
						new StringBuffer(parameters);
					if (encodingParam != null) {
						int idx = newParameters.lastIndexOf(token);
						newParameters =
							newParameters.insert(
								idx,
								encodingParam);
					}
					return lpexView.doDefaultCommand(
						"compare " + newParameters); //$NON-NLS-1$
				}
			} catch (FileNotFoundException e) {
				//OK to continue on...
				IBMiRSEPlugin.logError(
					"File not found for " + localPath, //$NON-NLS-1$
					e);
				return lpexView.doDefaultCommand(
					"compare " + parameters); //$NON-NLS-1$
			} catch (IOException e) {
				//OK to continue on...
				IBMiRSEPlugin.logError(
					"I/O exception for " + localPath, //$NON-NLS-1$
					e);
				return lpexView.doDefaultCommand(
					"compare " + parameters); //$NON-NLS-1$
			}
		}
		return lpexView.doDefaultCommand("compare " + parameters); //$NON-NLS-1$
	}
}
