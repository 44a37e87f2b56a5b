package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CharConverter;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClStatement;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.model.ISystemRegistryUI;
import org.eclipse.swt.widgets.Display;

/**
 *
 * This class loads information specific to the given CL command. It will be
 * loaded from a file if the related command xml document is cached locally;
 * otherwise, it will be retrieved from the system and, if caching is enabled,
 * it will be cached in the appropriate location.
 *
 */

class ClCommand {
	public static final String Copyright = "\u00a9 Copyright Acme Corporation 2003, 2006.";
	private ClStatement m_statement = null;
	private byte[] m_xml;
	private ClPanel m_panel; // Panel that called this command, used
								// for getting CL statement, etc

	// The path and file name for the cache.
	private String m_cacheFileName = null;

	/**
	 *
	 * Runnable used to retrieve the command xml from the system while a
	 * progress monitor is shown.
	 *
	 */
	protected class RunnableDownload implements IRunnableWithProgress {

		private AS400 m_as400System = null;
		private Exception e = null;

		RunnableDownload(AS400 as400System) {
			m_as400System = as400System;
		}

		public Exception getException() {
			return e;
		}

		/**
		 * Retrieves the command xml using the QCDRCMDD API. Any error is kept
		 * and can be obtained with getException().
		 *
		 * @param monitor
		 * @throws InvocationTargetException
		 * @throws InterruptedException
		 */
		public void run(IProgressMonitor monitor)
				throws InvocationTargetException, InterruptedException {
			try {
				// This represents the status of the last PCML Call.


				boolean succeeded = false;

				IBMiRSEPlugin.logInfo("ClCommand.  Beginning PCML Call.."); //$NON-NLS-1$

				// Construct the PCML request.

				IBMiRSEPlugin
						.logInfo("ClCommand.     Constructing ProgramCallDocument for QCDRCMDD API..."); //$NON-NLS-1$

				// Names are uppercased here and padded below, so the API receives the same
				// spelling the cache timestamp is later recorded under.
				String library = ClSyntax.upperCase(4, m_statement.getDefaultLibrary());
				String command = ClSyntax.upperCase(4, m_statement.getCommand());

				String message = NLS.bind(CLPrompterResources.UI_IFS_EDIT_RETRIEVE, m_as400System.getSystemName());
				monitor.beginTask(message, IProgressMonitor.UNKNOWN);


				// Make sure that string length is correct.
				command = pad(command);
				library = pad(library);

				ProgramCallDocument pcml;
				try {

					pcml = new ProgramCallDocument(m_as400System,
							"com.ibm.as400.ui.util.qcdrcmdd"); //$NON-NLS-1$


					// Set the name parameter.
					pcml.setValue("qcdrcmdd.name", command + library); //$NON-NLS-1$

					IBMiRSEPlugin.logInfo("ClCommand.     Calling QCDRCMDD API."); //$NON-NLS-1$

					succeeded = pcml.callProgram("qcdrcmdd"); //$NON-NLS-1$

				} catch (PcmlException e_) {
					// If InspectPCMLException turns the failure into a ClCommandException, that
					// exception is the result and nothing below runs.
					try {
						m_panel.InspectPCMLException(e_);
					} catch (ClCommandException e2_) {
						e = e2_;
						return;
					}
					IBMiRSEPlugin.logInfo("ClCommand.  " + e_.getLocalizedMessage()); //$NON-NLS-1$
					e_.printStackTrace();
					IBMiRSEPlugin
							.logInfo("ClCommand.  *** Call to QCDRCMDD failed. ***"); //$NON-NLS-1$
					if (e_.getException() instanceof ObjectDoesNotExistException) {
						try {
							String serverName = m_as400System.getSystemName();
							int os400Version = m_as400System.getVersion();
							int os400Release = m_as400System.getRelease();
							// True for any version below 4 and for version 4 releases 0 to 3. For
							// example, 4.3 gives NOT_SUPPORTED, while 4.4 and 5.x take the PTF
							// branch.
							if (((os400Version == 4) && (os400Release < 4))
									|| (os400Version < 4)) {
								e = new ClCommandException(
										ClCommandException.NOT_SUPPORTED);
								try {
									SystemMessage error = ClPanel.getMessage(
											CLPrompterResources.CLPROMPTER_ERROR_NOT_SUPPORTED,
											CLPrompterResources.CLPROMPTER_ERROR_NOT_SUPPORTED_DETAILS,
											"EVFCL10008", //$NON-NLS-1$
											4, serverName);
									((ClCommandException) e).setSystemMessage(error);
								} catch (Exception x_) {
								}
								monitor.done();
							} else {
								// Shows the PTF message, with a syntax check result, before the
								// exception is stored.
								ptfRequired(serverName);
								e = new ClCommandException(
										ClCommandException.REQUIRES_PTF);
								monitor.done();
							}
							return;
						} catch (AS400SecurityException ase) {
							e = new ClCommandException(ase.getMessage());
							monitor.done();
							return;
						} catch (IOException ioe) {
							e = new ClCommandException(ioe.getMessage());
							monitor.done();
							return;
						}
					}
					// Any other PcmlException becomes a ClCommandException with no type and no
					// message.
					e = new ClCommandException();
					monitor.done();
					return;
				}
				// All messages are scanned first. Only one error is reported, in this order:
				// command not found, library not found, not authorized, program error, otherwise
				// every message is shown.
				if (succeeded == false) {
					boolean commandNotFound = false;
					boolean libraryNotFound = false;
					boolean programError = false;
					boolean notAuthorized = false;
					AS400Message[] msgs = pcml.getMessageList("qcdrcmdd"); //$NON-NLS-1$
					for (int x = 0; ((msgs != null) && (x < msgs.length)); x++) {
						String msgID = msgs[x].getID();
						String msgText = msgs[x].getText();
						if ((msgID != null) && (msgID.equals("CPF9802"))) { //$NON-NLS-1$
							notAuthorized = true;
							// If the library is a special value (contains *),
							// replace it with the actual library, which the
							// message substitution data holds in bytes 10 to 19.
							if (library.indexOf("*") >= 0) { //$NON-NLS-1$
								try {
									CharConverter converter = new CharConverter(
											m_as400System.getCcsid(), m_as400System);
									library = converter.byteArrayToString(
											msgs[0].getSubstitutionData(), 10, 10)
											.trim();
								} catch (UnsupportedEncodingException e) {
									// Here e is the catch parameter and not the stored field, so
									// the stored result is not touched. On failure the special
									// value stays in the message.
									IBMiRSEPlugin.logInfo("ClCommand:CPF9802: "
											+ e.toString());
								}
							}
						}

						// If the command was not found, take the command name
						// from the message substitution data so that the error
						// message shows the command that was searched for.
						if ((msgID != null) && (msgID.equals("CPF9801"))) { //$NON-NLS-1$
							try {
								CharConverter converter = new CharConverter(
										m_as400System.getCcsid(), m_as400System);
								// The command name is taken from offset 0, 10 bytes.
								command = converter.byteArrayToString(
										msgs[0].getSubstitutionData(), 0, 10).trim();
							} catch (UnsupportedEncodingException e) {
								IBMiRSEPlugin.logInfo("ClCommand:CPF9801: "
										+ e.toString());
							}
							commandNotFound = true;
						}
						if ((msgID != null) && (msgID.equals("CPF9810"))) //$NON-NLS-1$
						{
							libraryNotFound = true;
						}
						if ((msgID != null) && (msgID.equals("CPF3CF2"))) //$NON-NLS-1$
						{
							programError = true;
						}
						IBMiRSEPlugin.logInfo("ClCommand.     " + msgID + " - " //$NON-NLS-1$ //$NON-NLS-2$
								+ msgText);
					}
					// Trimming removes the padding added above so the names read cleanly in the
					// message text.
					if (commandNotFound) {
						command = command.trim();
						library = library.trim();
						e = new ClCommandException(
								ClPanel.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_COMMAND_NOT_FOUND,
										CLPrompterResources.CLPROMPTER_MESSAGE_COMMAND_NOT_FOUND_DETAILS,
										"EVFCL0030", //$NON-NLS-1$
										4, command, library));

						monitor.done();
						return;
					} else if (libraryNotFound) {
						command = command.trim();
						library = library.trim();
						e = new ClCommandException(
								ClPanel.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_LIBRARY_NOT_FOUND,
										CLPrompterResources.CLPROMPTER_MESSAGE_LIBRARY_NOT_FOUND_DETAILS,
										"EVFCL0028", //$NON-NLS-1$
										4, library));
						monitor.done();
						return;
					} else if (notAuthorized) {
						command = command.trim();
						library = library.trim();
						e = new ClCommandException(
								ClPanel.getMessage(
										CLPrompterResources.CLPROMPTER_MESSAGE_NOT_AUTHORIZED_CMD,
										CLPrompterResources.CLPROMPTER_MESSAGE_NOT_AUTHORIZED_CMD_DETAILS,
										"EVFCL0032", //$NON-NLS-1$
										4, command, library));

						monitor.done();
						return;
					} else if (programError) {
						e = new ClCommandException(
								ClPanel.getMessage(
										CLPrompterResources.CLPROMPTER_ERROR_RUNNING_PROGRAM,
										CLPrompterResources.CLPROMPTER_ERROR_RUNNING_PROGRAM_DETAILS,
										"EVFCL10006", //$NON-NLS-1$
										4, "QCDRCMDD")); //$NON-NLS-1$
						monitor.done();
						return;
					} else {
						// The dialog opens from inside the runnable. load() runs it with fork
						// false, so this happens on the thread that called load().
						ClMessageViewerDialog msgViewer = new ClMessageViewerDialog(
								m_panel.getComposite().getShell());
						msgViewer.addMessages("QCDRCMDD", msgs); //$NON-NLS-1$
						msgViewer.show();
						e = new ClCommandException();
						monitor.done();
						return;
					}
				}

				int bytesReturned = ((Integer) pcml.getValue(
						"qcdrcmdd.receiver.bytesReturned", new int[1]))
						.intValue(); //$NON-NLS-1$
				int bytesAvailable = ((Integer) pcml.getValue(
						"qcdrcmdd.receiver.bytesAvailable", new int[1]))
						.intValue(); //$NON-NLS-1$

				IBMiRSEPlugin.logInfo("ClCommand. Bytes returned: " //$NON-NLS-1$
						+ bytesReturned);
				IBMiRSEPlugin.logInfo("ClCommand. Bytes available: " //$NON-NLS-1$
						+ bytesAvailable);

				// Bytes returned should = bytes available if the full buffer
				// was passed. If not, then make another call with buffer equal
				// to bytes available.
				if (bytesReturned < bytesAvailable) {
					// Modify the buffer length.
					pcml.setIntValue("qcdrcmdd.length", bytesAvailable + 8); //$NON-NLS-1$
					IBMiRSEPlugin
							.logInfo("ClCommand.    Calling QCDRCMDD API Second Time."); //$NON-NLS-1$
					succeeded = pcml.callProgram("qcdrcmdd"); //$NON-NLS-1$

					if (succeeded == false) {
						AS400Message[] msgs = pcml.getMessageList("qcdrcmdd"); //$NON-NLS-1$
						for (int x = 0; ((msgs != null) && (x < msgs.length)); x++) {
							String msgID = msgs[x].getID();
							String msgText = msgs[x].getText();
							IBMiRSEPlugin.logInfo("ClCommand.    " + msgID + //$NON-NLS-1$
									" - " + msgText); //$NON-NLS-1$
						}
						IBMiRSEPlugin
								.logInfo("ClCommand. ** Call to QCDRCMDD failed. See messages above **"); //$NON-NLS-1$
						e = new ClCommandException();
						monitor.done();
						return;
					}
					bytesReturned = ((Integer) pcml.getValue(
							"qcdrcmdd.receiver.bytesReturned", new int[1]))
							.intValue(); //$NON-NLS-1$
					bytesAvailable = ((Integer) pcml.getValue(
							"qcdrcmdd.receiver.bytesAvailable", new int[1]))
							.intValue(); //$NON-NLS-1$
					IBMiRSEPlugin.logInfo("ClCommand. Bytes returned: " //$NON-NLS-1$
							+ bytesReturned);
					IBMiRSEPlugin.logInfo("ClCommand. Bytes available: " //$NON-NLS-1$
							+ bytesAvailable);
				}

				// Get data into local storage.
				m_xml = (byte[]) pcml.getValue("qcdrcmdd.receiver.xml"); //$NON-NLS-1$

				// Cache the command XML file.
				if (!ClCacheUtilities.isCachingDisabled(ClPanel.m_connection)) {
					ClCacheUtilities.setCommandTimeStamp(ClPanel.m_connection,
							library, command, "*CMD"); //$NON-NLS-1$
					ClCacheUtilities.setCacheFileContents(m_cacheFileName, m_xml);
				}
			} catch (PcmlException pcmlError) {
				try {
					m_panel.InspectPCMLException(pcmlError);
				} catch (ClCommandException e2_) {
					e = e2_;
					monitor.done();
					return;
				}
				IBMiRSEPlugin.logError(
						"ClCommand: " + pcmlError.getLocalizedMessage(), pcmlError); //$NON-NLS-1$
				IBMiRSEPlugin
						.logError("ClCOmmand: *** Call to QCDRCMDD failed. ***"); //$NON-NLS-1$
				// Stored as a PcmlException rather than a ClCommandException, so load() does not
				// rethrow it.
				e = pcmlError;
			}
			monitor.done();
		}
	};

	private boolean _showError = true;

	/**
	 * Constructor for ClCommand.
	 */
	ClCommand() {
		m_xml = null;
		m_panel = null;

	}

	/**
	 * Constructor for ClCommand with ClStatement and ClPanel.
	 */
	ClCommand(ClStatement statement, ClPanel panel, boolean showError) {
		m_statement = statement;
		m_panel = panel;
		_showError = showError;

	}

	/**
	 * Adds blank padding to a name so that it is 10 characters long; no more,
	 * no less. The name is assumed to be 10 or less characters long.
	 *
	 * @param string
	 *            The string to be padded.
	 * @return The padded string.
	 */
	String pad(String string) {
		String temp = string;
		// Strings of 10 or more characters come back unchanged. An empty string becomes 10 blanks.
		while (temp.length() < 10) {
			temp = temp + " "; //$NON-NLS-1$
		}
		return temp;
	}

	/**
	 * Loads the command xml from the cache or from the system.
	 *
	 * @throws ClCommandException
	 *             No command document is available.
	 */
	void load() throws ClCommandException {
		try {
			// Locale.ENGLISH keeps the case mapping independent of the user's locale.
			String command = m_statement.getCommand().toUpperCase(Locale.ENGLISH);

			// get the library from cache or from the system
			String library = ClCacheUtilities.getCommandLibraryUsingCache(
					command, m_statement.getDefaultLibrary().toUpperCase(Locale.ENGLISH),ClPanel.m_connection, m_panel);

			// If caching is enabled and the library is not a wild card value (*xxx)
			// then try and load the file from cache.
			if (!ClCacheUtilities.isCachingDisabled(ClPanel.m_connection)
					&& (library.indexOf("*") == -1)) //$NON-NLS-1$
			{
				// See if the file is cached. If it is, then update the member variable
				// with the file contents and return.
				m_cacheFileName = ClCacheUtilities.getCacheDir(ClPanel.m_connection)
						+ library.trim() + File.separatorChar + command.trim()
						+ ".xml"; //$NON-NLS-1$

				// Try to load the file but only if a check on the object shows that it
				// hasn't been modified since it was downloaded.
				if (!ClCacheUtilities.isObjectModified(ClPanel.m_connection, library,
						command, "*CMD")) { //$NON-NLS-1$
					m_xml = ClCacheUtilities
							.getCacheFileContentsBytes(m_cacheFileName);
					// A missing or empty cache file falls through to a download from the system.
					if ((m_xml != null) && (m_xml.length > 0)) // The cache file was
																// successfully loaded.
					{
						return;
					}
				}
			}

			// Get the AS400 object which corresponds to the connection - taking care to
			// make sure the system actually is connected.
			AS400 as400System = null;
			try {
				// An offline connection fails here, before any call to the system.
				if (ClPanel.m_connection.isOffline()) {
					throw new ClCommandException(ClPanel
							.getMessage(
									CLPrompterResources.MESSAGE_INFO_NOT_AVAILABLE,
									CLPrompterResources.MESSAGE_INFO_NOT_AVAILABLE_DETAILS,
									"EVFC3020", //$NON-NLS-1$
									2, null,
									null, null, null));
				} else {
					as400System = ClPanel.getAS400Object();
					if (as400System == null) {
						throw new ClCommandException(
								ClPanel.getMessage(
										CLPrompterResources.MESSAGE_CONNECTION_NOT_BE_ESTABLISHED,
										CLPrompterResources.MESSAGE_CONNECTION_NOT_BE_ESTABLISHED_DETAILS,
										"EVFC9112", //$NON-NLS-1$
										4,
										ClPanel.m_connection.getConnectionName(), null,
										null, null));
					}
				}
			} catch (SystemMessageException exc_) {
				// Rethrown unchanged. The outer catch turns it into a ClCommandException that
				// carries the same system message.
				throw exc_;
			}

			// Find a runnable context to show the progress in
			ISystemRegistryUI registry = RSEUIPlugin
					.getTheSystemRegistryUI();
			// Context lookup order: the registry's context, then the active workbench window, then
			// a new ProgressMonitorDialog on the current display.
			Object runnableContext = null;
			if (registry != null) {
				runnableContext = registry.getRunnableContext();
			}
			if (runnableContext == null) {
				runnableContext = IBMiRSEPlugin.getActiveWorkbenchWindow();
			}

			// Validate that we have a valid run context
			if (runnableContext == null) {
				Display display = Display.getCurrent();
				if (display != null) {
					runnableContext = new ProgressMonitorDialog(display
							.getActiveShell());
				}
			}

			RunnableDownload runnableDownload = new RunnableDownload(as400System);
			try {
				// Run in the calling thread, not cancelable
				((IRunnableContext) runnableContext).run(false, false,
						runnableDownload);

				Exception e = runnableDownload.getException();
				// Only a stored ClCommandException is rethrown. Other stored exceptions let load()
				// return normally.
				if ((e != null) && (e instanceof ClCommandException)) {
					throw (ClCommandException) e;
				}

			}

			catch (InterruptedException e) {
				// These are logged only, and load() returns without throwing.
				IBMiRSEPlugin.logError("ClCommand load:", e); //$NON-NLS-1$
			} catch (InvocationTargetException e) {
				IBMiRSEPlugin.logError("ClCommand load:", e); //$NON-NLS-1$
			}
		} catch (SystemMessageException exc) {
			throw new ClCommandException(exc.getSystemMessage());

		}
	}

	/**
	 * Getter method for the xml.
	 *
	 * @return The field m_xml.
	 */
	byte[] getXML() {
		return m_xml;
	}

	/**
	 * Setter method for the xml.
	 *
	 * @param xml
	 *            The m_xml to set.
	 */
	void setXML(byte[] xml) {
		m_xml = xml;
	}

	/**
	 * Checks the command syntax with QCAPCMD (processing type 1) and shows the PTF-required
	 * message with the result. If getAS400Object returns null, no message is shown.
	 */
	private void ptfRequired(String systemName) {

		AS400 as400System = null;
		try {
			// Get the AS400 object for the connection.
			as400System = ClPanel.getAS400Object();
			if (as400System == null) {
				return;
			}
		} catch (SystemMessageException exc_) {
			m_panel.displayException(exc_);
			return;
		}

		String syntax = null;

		try {
			// Construct the PCML request to check the command syntax.
			IBMiRSEPlugin
					.logInfo("ClCommand.    PTF Required. Checking Syntax."); //$NON-NLS-1$
			ProgramCallDocument pcml = new ProgramCallDocument(as400System,
					"com.ibm.as400.ui.util.qcapcmd"); //$NON-NLS-1$

			// Set the source command parameter.
			pcml.setValue("qcapcmd.sourceCommand", m_statement.getCommand()); //$NON-NLS-1$

			// Set the source command length parameter.
			pcml.setValue("qcapcmd.length", new Integer(m_statement //$NON-NLS-1$
					.getCommand().length()));

			// Set processing type parameter.
			pcml.setValue("qcapcmd.controlblock.commandProcessing", //$NON-NLS-1$
					new Integer(1));

			IBMiRSEPlugin.logInfo("ClCommand.    Calling QCAPCMD API."); //$NON-NLS-1$

			boolean succeeded = pcml.callProgram("qcapcmd"); //$NON-NLS-1$
			if (succeeded) {
				syntax = CLPrompterResources.COMMANDPROMPTER_SYNTAX_VALID;
			} else {
				syntax = CLPrompterResources.COMMANDPROMPTER_SYNTAX_NOT_VALID;
			}
		} catch (PcmlException e) {
		}

		m_panel
				.displayMessage(
						CLPrompterResources.CLPROMPTER_ERROR_PTF_REQUIRED,
						CLPrompterResources.CLPROMPTER_ERROR_PTF_REQUIRED_DETAILS,
						"EVFCL10007", //$NON-NLS-1$
						4,
						null,
						syntax,
						as400System.getSystemName(),
						"II12532", //$NON-NLS-1$
						"http://www.acme.example/servers/eserver/iseries/oper_nav/infoapars.htm"); //$NON-NLS-1$
	}
}
