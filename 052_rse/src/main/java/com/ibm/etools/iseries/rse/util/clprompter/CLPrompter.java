package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class CLPrompter {
	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";
	/* instance variable declarations */
	private Shell m_parent;
	private String m_commandString;
	private String m_startingString;
	private IBMiConnection m_connection;
	private int m_dateFormat;
	private boolean m_usePromptPrograms;
	private boolean m_promptInteractiveCommands;
	private boolean m_wasBatchCommand;
	/**
	 * 0 means no CCSID was set; only nonzero values are passed to the dialog.
	 */
	private int m_ccsid = 0;
	private String m_prefix = "";

	/* property change support */
	private transient PropertyChangeSupport m_changes;
	private transient VetoableChangeSupport m_vetos;

	/* return codes */

	// OK was selected.
	public static final int OK = 0;
	// cancel was selected.
	public static final int CANCEL = 1;
	// an error occurred.
	public static final int ERROR = 2;
	// PTF required
	public static final int PTF_REQUIRED = 3;

	/* Date constants */

	// unknown or No date format.
	public static final int DATE_NONE = 0;
	// day, month, year
	public static final int DATE_DAY_MONTH_YEAR = 1;
	// Julian date
	public static final int DATE_JULIAN = 2;
	// month, day, year
	public static final int DATE_MONTH_DAY_YEAR = 3;
	// year, month, day
	public static final int DATE_YEAR_MONTH_DAY = 4;

	/* FromDialog "marker" constants */

	public static final int EDIT_MODE = 0;

	public static final int EXECUTE_MODE = 1;

	public static final int NON_EXECUTE_MODE = 2;

	protected static final int NESTED_EDIT_MODE = 3;

	/**
	 * Mode defaults to execute; setMode stores any int without checking it against the mode
	 * constants.
	 */
	private int m_mode = EXECUTE_MODE;

	/**
	 * CLPrompter Default constructor
	 */
	public CLPrompter() throws SystemMessageException {
		this(null, null, null, true, true);
	}

	/*
	 * Runs the syntax check on the display thread, picking an enabled and
	 * visible shell as the parent when none is set.
	 */
	protected class RunnableConfigure implements Runnable {
		public SystemMessage sm = null;

		RunnableConfigure() {
		}

		/**
		 * Run method.
		 */
		@Override
		public void run() {
			// When no parent is set, the first shell that is both enabled and visible is used; if
			// none qualifies, m_parent stays null and the dialog gets no parent.
			if (m_parent == null) {
				Shell[] shells = Display.getCurrent().getShells();
				for (int loop = 0; (m_parent == null) && (loop < shells.length); loop++) {
					if (shells[loop].isEnabled() && shells[loop].isVisible()) {
						m_parent = shells[loop];
					}
				}
			}
			sm = syntaxCheck();
			// The borrowed shell is cleared after the check so a later call on this instance does
			// not keep using a shell picked only for this run.
			m_parent = null;
		}

		/**
		 * Gets the message produced by the syntax check.
		 */
		public SystemMessage getSystemMessage() {
			return sm;
		}
	}

	/**
	 * CLPrompter constructor. Constructor for a CL Prompter that will, when its
	 * {@link #showDialog() showDialog} method is called, display the command
	 * prompter dialog and let the user enter a command string. This version
	 * forces the default for CL prompt commands mode. See
	 * <I>setPromptInteractiveCommands(boolean)</i>.
	 * 
	 * @param parentShell
	 *            the composite to be the parent of the created shell
	 * @param system
	 *            the <CODE>IBMiConnection</CODE> object that the retrieved lists
	 *            are based on
	 * @param commandString
	 *            the command string to be used as a starting point
	 */
	public CLPrompter(Shell parentShell, IBMiConnection system, String commandString)
			throws SystemMessageException {
		this(parentShell, system, commandString, true, true);
	}

	/**
	 * CLPrompter constructor. Constructor for a CL Prompter that will, when its
	 * {@link #showDialog() showDialog} method is called, display the command
	 * prompter dialog and let the user enter a command string. This takes an
	 * IBMiConnection.
	 * 
	 * @param parentShell
	 *            the composite to be the parent of the created shell
	 * @param system
	 *            the <CODE>IBMiConnection</CODE> object that the retrieved lists
	 *            are based on
	 * @param commandString
	 *            the command string to be used as a starting point
	 * @param usePromptPrograms
	 *            flag indicating whether VCP's should be checked for prompt
	 *            enablement
	 * @param promptInteractiveCommands
	 *            flag indicating whether commands that send messages to the user
	 *            during execution should be run in a compatibility mode.
	 */
	public CLPrompter(Shell parentShell, IBMiConnection system, String commandString, boolean usePromptPrograms,
			boolean promptInteractiveCommands) throws SystemMessageException {
		this.m_parent = parentShell;

		if (commandString != null) {
			// A leading "//" is split off into m_prefix so the dialog only sees the command
			// itself; getCommandString puts it back. Example: "//DSPLIB QGPL" stores prefix "//"
			// and command "DSPLIB QGPL". A string of exactly "//" is kept whole, since the length
			// must exceed 2.
			if ((commandString.length() > 2) && (commandString.startsWith("//"))) {
				this.m_prefix = "//";
				commandString = commandString.substring(2);
			}
		}
		this.m_commandString = commandString;
		// The starting string is what every dialog is built from, while m_commandString is
		// replaced by the user's result after a successful prompt, so the two can differ.
		this.m_startingString = commandString;

		this.m_connection = system;
		this.m_dateFormat = DATE_NONE;
		this.m_usePromptPrograms = usePromptPrograms;
		this.m_promptInteractiveCommands = promptInteractiveCommands;
		// Starts out true, so isBatch reports batch until a prompt says otherwise or a type 1
		// command exception clears it.
		m_wasBatchCommand = true;
		this.m_vetos = new VetoableChangeSupport(this);
		this.m_changes = new PropertyChangeSupport(this);
	}

	/**
	 * Adds a property listener
	 * 
	 * @param listener
	 *            the property listener to be added.
	 **/
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Null listeners are rejected here with a named exception rather than passed on to the
		// support object.
		if (listener == null) {
			throw new NullPointerException("listener");
		}
		this.m_changes.addPropertyChangeListener(listener);
	}

	/**
	 * Adds a vetoable property listener
	 * 
	 * @param listener
	 *            the vetoable property listener to be added.
	 **/
	public void addVetoableChangeListener(VetoableChangeListener listener) {
		if (listener == null) {
			throw new NullPointerException("listener");
		}
		this.m_vetos.addVetoableChangeListener(listener);
	}

	/**
	 * Gets the property commandString
	 * 
	 * @return the command string that has been entered by the user.
	 **/
	public String getCommandString() {
		// Any "//" stripped in the constructor is restored here, so callers get back the same form
		// they passed in. setCommandString does not strip or reset the prefix, so a prefix from
		// the constructor stays attached to later strings.
		return m_prefix + this.m_commandString;
	}

	/**
	 * <BR>
	 * <BR>
	 * Gets the property dateFormat
	 * 
	 * @return the date format stored as a job attribute on the host system.
	 **/
	public int getDateFormat() {
		return this.m_dateFormat;
	}

	/**
	 * <BR>
	 * <BR>
	 * Gets the property parent
	 * 
	 * @return the parent shell of the dialog.
	 **/
	public Shell getParent() {
		return this.m_parent;
	}

	/**
	 * Gets the property promptInteractiveCommands.
	 * 
	 * @return whether user want to run interactive commands in compatibility
	 *         mode.
	 **/
	public boolean getPromptInteractiveCommands() {
		return this.m_promptInteractiveCommands;
	}

	/**
	 * Gets the property system
	 * 
	 * @return the IBMiConnection
	 **/
	public IBMiConnection getConnection() {
		return this.m_connection;
	}

	/**
	 * Gets the property usePromptPrograms
	 * 
	 * @return the value of the flag indicating whether VCP's should be checked
	 *         for command prompt enablement.
	 **/
	public boolean getUsePromptPrograms() {
		return this.m_usePromptPrograms;
	}

	/**
	 * Does the last run command string or default one constist of only CL batch
	 * commands
	 * 
	 * @return T/F if it contains all batch commands
	 */
	public boolean isBatch() {
		return m_wasBatchCommand;
	}

	/**
	 * Removes a property listener
	 * 
	 * @param listener
	 *            the property listener to be removed.
	 **/
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (listener == null) {
			throw new NullPointerException("listener");
		}
		this.m_changes.removePropertyChangeListener(listener);
	}

	/**
	 * Removes a vetoable property listener
	 * 
	 * @param listener
	 *            the vetoable property listener to be removed.
	 **/
	public void removeVetoableChangeListener(VetoableChangeListener listener) {
		if (listener == null) {
			throw new NullPointerException("listener");
		}
		this.m_vetos.removeVetoableChangeListener(listener);
	}

	/**
	 * Sets the property commandString
	 * 
	 * @param commandString
	 *            the string that will be used as the default command.
	 **/
	public void setCommandString(String commandString) {
		this.m_startingString = commandString;
		this.m_commandString = commandString;
	}

	/**
	 * Sets the property parent
	 * 
	 * @param parent
	 *            the shell to be used as the parent of the prompt dialog.
	 **/
	public void setParent(Shell parent) {
		this.m_parent = parent;
	}

	/**
	 * Sets the property promptInteractiveCommands.
	 * 
	 * @param promptInteractiveCommands
	 *            whether prompter should generate interactive commands or
	 *            compatibility commands
	 **/
	public void setPromptInteractiveCommands(boolean promptInteractiveCommands) throws PropertyVetoException {
		// Vetoable listeners see the change first; if one throws PropertyVetoException, the field
		// is left unchanged and no property change is fired.
		this.m_vetos.fireVetoableChange("promptInteractiveCommands", new Boolean(this.m_promptInteractiveCommands), new Boolean(
				promptInteractiveCommands));
		Boolean oldVal = new Boolean(this.m_promptInteractiveCommands);

		this.m_promptInteractiveCommands = promptInteractiveCommands;

		this.m_changes.firePropertyChange("promptInteractiveCommands", oldVal, new Boolean(this.m_promptInteractiveCommands));

	}

	/**
	 * Sets the property connection.
	 * 
	 * @param system
	 *            the connection to prompt against
	 **/
	public void setConnection(IBMiConnection system) {
		this.m_connection = system;
	}

	/**
	 * Sets the property usePromptPrograms.
	 * 
	 * @param usePromptPrograms
	 *            whether VCP's should be checked for prompt enablement
	 **/
	public void setUsePromptPrograms(boolean usePromptPrograms) throws PropertyVetoException {
		// Same order as setPromptInteractiveCommands: veto check, then assignment, then
		// notification with the old value kept beforehand.
		this.m_vetos.fireVetoableChange("usePromptPrograms", new Boolean(this.m_usePromptPrograms), new Boolean(usePromptPrograms));
		Boolean oldVal = new Boolean(this.m_usePromptPrograms);

		this.m_usePromptPrograms = usePromptPrograms;

		this.m_changes.firePropertyChange("usePromptPrograms", oldVal, new Boolean(this.m_usePromptPrograms));

	}

	/**
	 * Display the prompter dialog.
	 * <P>
	 * This method displays the command prompter dialog and allows the user to
	 * prompt a command.
	 * 
	 * @return the return code based on the user's actions (OK, CANCEL, ERROR,
	 *         PTF_REQUIRED).
	 **/
	public int showDialog() {
		ClCommandLineDialog commandDialog = null;
		try {
			checkConnection();
			commandDialog = new ClCommandLineDialog(this.m_parent, this.m_connection, this.m_startingString,
					this.m_usePromptPrograms, this.m_promptInteractiveCommands, this.m_mode);

			// The dialog reports a cancelled sign-on instead of throwing, so it is freed here and
			// a connect-cancelled error naming the host is shown before returning ERROR.
			if (commandDialog.getSigonCancelled()) {
				if (commandDialog != null) {
					commandDialog.cleanup();
					commandDialog.dispose();
				}
				ClPanel.m_dateFormat = null;

				String msgTxt = NLS.bind(QSYSResources.MSG_CONNECT_CANCELLED, m_connection.getHostName());
				SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "RSEG1058", IStatus.ERROR, msgTxt, "");
				SystemMessageDialog smd = new SystemMessageDialog(this.m_parent, msg);
				smd.open();

				return ERROR;
			} else {
				// A CCSID of 0 means none was set, and the dialog keeps its own default.
				if (m_ccsid != 0) {
					commandDialog.setCCSID(m_ccsid);
				}

		        boolean result = commandDialog.prompt();
				if (result) {
					// Batch flag, date format and command line are read before cleanup and
					// dispose, since the dialog holds them only until it is torn down.
					m_wasBatchCommand = commandDialog.isBatchCommand();
					this.m_dateFormat = commandDialog.getDateFormat();
					this.m_commandString = commandDialog.getCommandLine();
					commandDialog.cleanup();
					commandDialog.dispose();
					commandDialog = null;
					// The shared static date format on ClPanel is cleared after every run, so the
					// next prompter does not start with this one's value.
					ClPanel.m_dateFormat = null;
					System.gc();
					return OK;
				} else {
					commandDialog.cleanup();
					commandDialog.dispose();
					commandDialog = null;
					ClPanel.m_dateFormat = null;
					System.gc();
					return CANCEL;
				}
			}

		} catch (ClParseException pe) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
			}
			ClPanel.m_dateFormat = null;
			System.gc();

			SystemMessage sm = pe.getSystemMessage();
			if (sm != null) {
				SystemMessageDialog smd = new SystemMessageDialog(m_parent, sm);

				smd.open();
				return ERROR;
			}

			// With no message to show, the error is only logged and control falls through to the
			// final cleanup and ERROR return.
			IBMiRSEPlugin.logInfo("CLPrompter error:" + pe.toString());
		} catch (ClSyntaxException se) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
			}
			ClPanel.m_dateFormat = null;
			System.gc();

			SystemMessage sm = se.getSystemMessage();
			if (sm != null) {
				SystemMessageDialog smd = new SystemMessageDialog(m_parent, sm);

				smd.open();
				return ERROR;
			}

			IBMiRSEPlugin.logInfo("CLPrompter error:" + se.toString());
		} catch (ClCommandException ce) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
			}
			ClPanel.m_dateFormat = null;
			System.gc();

			// Type 1 marks the command as not batch-only, type 3 maps to PTF_REQUIRED and type 4
			// returns ERROR without a message dialog; any other type shows its message if it has
			// one.
			if (ce.getType() == 1) {
				this.m_wasBatchCommand = false;
				return ERROR;
			} else if (ce.getType() == 3) {
				return PTF_REQUIRED;
			} else if (ce.getType() == 4) {
				return ERROR;
			} else {
				SystemMessage sm = ce.getSystemMessage();
				if (sm != null) {
					SystemMessageDialog smd = new SystemMessageDialog(m_parent, sm);

					smd.open();
					return ERROR;
				}

				IBMiRSEPlugin.logInfo("CLPrompter error:" + ce.toString());
			}
		} catch (InvocationTargetException ie) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
			}

			IBMiRSEPlugin.logInfo("CLPrompter error:" + ie.getLocalizedMessage());
		} catch (InterruptedException te) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
			}

			IBMiRSEPlugin.logInfo("CLPrompter error:" + te.getLocalizedMessage());
		}
		// Reached only when a catch block returned nothing itself; a second cleanup and dispose
		// may hit a dialog already cleaned up in that catch.
		if (commandDialog != null) {
			commandDialog.cleanup();
			commandDialog.dispose();
		}
		return ERROR;
	}

	/**
	 * Show help for this command.
	 * 
	 * @return Message or null if no problems
	 **/
	public SystemMessage showHelp() {
		// Help is looked up for the command name alone, i.e. the text up to the first blank;
		// "DSPLIB QGPL" becomes "DSPLIB". m_startingString must not be null here.
		String command = m_startingString;
		int blank = m_startingString.indexOf(" ");
		if (blank != -1) {
			command = m_startingString.substring(0, blank);
		}

		ClCommandLineDialog commandDialog = null;
		try {
			checkConnection();
			// Help builds the dialog with prompt programs off and interactive prompting on,
			// whatever this prompter's own settings are.
			commandDialog = new ClCommandLineDialog(this.m_parent, this.m_connection, command, false, true, this.m_mode);
			commandDialog.showHelp();
			commandDialog.cleanup();
			commandDialog.dispose();
			commandDialog = null;
			ClPanel.m_dateFormat = null;
			System.gc();
			return null;

		} catch (ClParseException pe) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
				commandDialog = null;
			}
			ClPanel.m_dateFormat = null;
			System.gc();

			pe.printStackTrace();
			return pe.getSystemMessage();
		} catch (ClSyntaxException se) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
				commandDialog = null;
			}
			ClPanel.m_dateFormat = null;
			System.gc();

			se.printStackTrace();
			return se.getSystemMessage();
		} catch (ClCommandException ce) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
				commandDialog = null;
			}
			ClPanel.m_dateFormat = null;
			System.gc();

			// Both branches return the same message; type 1 also marks the command as not
			// batch-only.
			if (ce.getType() == 1) {
				this.m_wasBatchCommand = false;
				return ce.getSystemMessage();
			}
			return ce.getSystemMessage();
		} catch (InvocationTargetException ie) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
			}

			IBMiRSEPlugin.logInfo("CLPrompter error:" + ie.getLocalizedMessage());
			return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "", IStatus.ERROR, ie.getLocalizedMessage());
		} catch (InterruptedException te) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
			}

			IBMiRSEPlugin.logInfo("CLPrompter error:" + te.getLocalizedMessage());
			return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "", IStatus.ERROR, te.getLocalizedMessage());
		}
	}

	/**
	 * Get help URL for this prompter.
	 * 
	 * @return URL
	 **/
	public String getHelpURL() throws SystemMessageException {
		// Same command-name extraction as showHelp; a null starting string fails here before any
		// connection check.
		String command = m_startingString;
		int blank = m_startingString.indexOf(" ");
		if (blank != -1) {
			command = m_startingString.substring(0, blank);
		}

		ClCommandLineDialog commandDialog = null;
		try {
			checkConnection();
			commandDialog = new ClCommandLineDialog(this.m_parent, this.m_connection, command, false, true, this.m_mode);
			String url = commandDialog.getHelpURL();
			commandDialog.cleanup();
			commandDialog.dispose();
			commandDialog = null;
			ClPanel.m_dateFormat = null;
			System.gc();
			return url;

		} catch (ClParseException pe) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
				commandDialog = null;
			}
			ClPanel.m_dateFormat = null;
			System.gc();

			pe.printStackTrace();
			// Every failure is rethrown as a SystemMessageException wrapping the dialog's message,
			// so callers get either a URL or an exception.
			throw new SystemMessageException(pe.getSystemMessage());
		} catch (ClSyntaxException se) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
				commandDialog = null;
			}
			ClPanel.m_dateFormat = null;
			System.gc();

			se.printStackTrace();
			throw new SystemMessageException(se.getSystemMessage());
		} catch (ClCommandException ce) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
				commandDialog = null;
			}
			ClPanel.m_dateFormat = null;
			System.gc();

			if (ce.getType() == 1) {
				this.m_wasBatchCommand = false;
			}
			throw new SystemMessageException(ce.getSystemMessage());
		} catch (InvocationTargetException ie) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
			}

			IBMiRSEPlugin.logInfo("CLPrompter error:" + ie.getLocalizedMessage());
			SystemMessage sm = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "", IStatus.ERROR, ie.getLocalizedMessage());
			throw new SystemMessageException(sm);
		} catch (InterruptedException te) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
			}

			IBMiRSEPlugin.logInfo("CLPrompter error:" + te.getLocalizedMessage());
			SystemMessage sm = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "", IStatus.ERROR, te.getLocalizedMessage());
			throw new SystemMessageException(sm);
		}
	}

	/**
	 * Get help for this command without checking the connection first.
	 * 
	 * @return Message or null if no problems
	 **/
	public SystemMessage getHelp() {
		String command = m_startingString;
		int blank = m_startingString.indexOf(" ");
		if (blank != -1) {
			command = m_startingString.substring(0, blank);
		}

		// The dialog is built before the try and without calling checkConnection, so a failure
		// while constructing it is not caught by the handlers below.
		ClCommandLineDialog commandDialog = new ClCommandLineDialog(this.m_parent, this.m_connection, command, false, false,
				this.m_mode);
		try {
			commandDialog.showHelp();
			commandDialog.cleanup();
			commandDialog.dispose();
			commandDialog = null;
			ClPanel.m_dateFormat = null;
			System.gc();
			return null;
		} catch (ClParseException pe) {
			commandDialog.cleanup();
			commandDialog.dispose();
			commandDialog = null;
			ClPanel.m_dateFormat = null;
			System.gc();

			pe.printStackTrace();
			return pe.getSystemMessage();
		} catch (ClSyntaxException se) {
			commandDialog.cleanup();
			commandDialog.dispose();
			commandDialog = null;
			ClPanel.m_dateFormat = null;
			System.gc();

			se.printStackTrace();
			return se.getSystemMessage();
		} catch (ClCommandException ce) {
			commandDialog.cleanup();
			commandDialog.dispose();
			commandDialog = null;
			ClPanel.m_dateFormat = null;
			System.gc();

			ce.printStackTrace();
			return ce.getSystemMessage();
		} catch (InvocationTargetException ie) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
			}

			IBMiRSEPlugin.logInfo("CLPrompter error:" + ie.getLocalizedMessage());
			return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "", IStatus.ERROR, ie.getLocalizedMessage());
		} catch (InterruptedException te) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
			}

			IBMiRSEPlugin.logInfo("CLPrompter error:" + te.getLocalizedMessage());
			return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "", IStatus.ERROR, te.getLocalizedMessage());
		}
	}

	/**
	 * The "to string" method override.
	 **/
	@Override
	public String toString() {
		// Shows m_commandString without the "//" prefix that getCommandString adds.
		return this.getClass().getName() + "[" + this.m_commandString + "]";
	}

	/**
	 * Test syntax
	 * 
	 * @return Message or null if no problems
	 **/
	public SystemMessage testSyntax() {
		// With a parent set, the check runs on the calling thread; without one, it is pushed onto
		// the display thread, where RunnableConfigure can list the shells and pick one as parent.
		if (this.m_parent != null) {
			return syntaxCheck();
		} else {
			RunnableConfigure rc = new RunnableConfigure();
			Display.getDefault().syncExec(rc);
			return rc.getSystemMessage();
		}
	}

	/**
	 * Test syntax
	 * 
	 * @return Message or null if no problems
	 **/
	private SystemMessage syntaxCheck() {
		ClCommandLineDialog commandDialog = null;
		try {
			checkConnection();
			// This constructor takes an extra false argument that the interactive prompt does not
			// pass, and the result of prompt() is ignored; only a thrown exception counts as a
			// syntax error.
			commandDialog = new ClCommandLineDialog(this.m_parent, this.m_connection, this.m_startingString,
					this.m_usePromptPrograms, this.m_promptInteractiveCommands, false, this.m_mode);

			if (m_ccsid != 0) {
				commandDialog.setCCSID(m_ccsid);
			}

			commandDialog.prompt();
			commandDialog.cleanup();
			commandDialog.dispose();
			commandDialog = null;
			commandDialog = null;
			ClPanel.m_dateFormat = null;
			System.gc();

			return null;

		} catch (ClParseException pe) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
			}
			commandDialog = null;
			ClPanel.m_dateFormat = null;

			SystemMessage sm = pe.getSystemMessage();
			return sm;
		} catch (ClCommandException ce) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
			}
			commandDialog = null;
			ClPanel.m_dateFormat = null;

			SystemMessage sm = ce.getSystemMessage();
			return sm;
		} catch (ClSyntaxException se) {
			if (commandDialog != null) {
				commandDialog.cleanup();
				commandDialog.dispose();
			}
			commandDialog = null;
			ClPanel.m_dateFormat = null;
			System.gc();

			SystemMessage sm = se.getSystemMessage();
			return sm;
		} catch (Exception e) {
			IBMiRSEPlugin.logError("CLPrompter:" + e.toString(), e);
			return null;
		}
	}

	/**
	 * Sets the CCSID to use this command with.
	 * 
	 * @param ccsid
	 */
	public void setCCSID(int ccsid) {
		m_ccsid = ccsid;
	}

	/**
	 * Sets the FromDialog "marker" constants
	 * 
	 * @param mode
	 *            of the dialog (edit, execute, nonexecute)
	 */
	public void setMode(int mode) {
		m_mode = mode;
	}

	/**
	 * A missing connection or a null command subsystem becomes a ClCommandException, so each
	 * caller handles it in its usual ClCommandException path.
	 */
	private void checkConnection() throws ClCommandException {
		if (m_connection == null) {
			IBMiRSEPlugin.logError("CLPrompter. Unexpected error. No connection provided.");
			throw new ClCommandException();
		}

		try {
			// Getting the subsystem may throw; that is logged with the connection and turned into
			// the same exception as a null result.
			if (this.m_connection.getCommandSubSystem() != null) {
				return;
			}
		} catch (Exception e) {
			IBMiRSEPlugin.logError("CLPrompter. Unexpected error. Connection error:" + m_connection.toString(), e);
			throw new ClCommandException();
		}
		IBMiRSEPlugin.logError("CLPrompter. Unexpected error. Connection error:" + m_connection.toString());
		throw new ClCommandException();
	}
}
