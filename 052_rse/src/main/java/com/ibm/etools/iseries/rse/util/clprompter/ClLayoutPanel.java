package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClStatement;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The top panel of the CL prompter: it holds the command string being prompted, loads the
 * command's definition (ClDocument, from the host) and lays out its parameters on the dialog's
 * composite; the dialog's buttons (F-keys, keywords, advanced, all parameters) act through it.
 */
class ClLayoutPanel extends ClPanel
{
	private String m_commandLine;
	private ClStatement m_statement;
	private ClDocument m_doc;
	private SystemPromptDialog m_dialog;
	private boolean m_keywordsShown = false;
	private boolean m_changeExitEnabled = true;

	/** The panel of the command line dialog, for the command string clString on connection conn. */
	ClLayoutPanel(Composite parent, IBMiConnection conn, String clString, boolean showError)
	{
		super(parent, showError);
		if (conn != null)
			setConnection(conn);
		setCommandLine(clString);
	}

	/** The panel of an element dialog; its parameters are laid out by the dialog. */
	ClLayoutPanel(Composite parent, boolean showError)
	{
		super(parent, showError);
	}

	void setDialog(SystemPromptDialog dialog)
	{
		m_dialog = dialog;
	}

	SystemPromptDialog getDialog()
	{
		return m_dialog;
	}

	String getCommandLine()
	{
		return m_commandLine;
	}

	void setCommandLine(String commandLine)
	{
		m_commandLine = commandLine == null ? "" : commandLine; //$NON-NLS-1$
		try
		{
			m_statement = new ClStatement(m_commandLine);
		}
		catch (ClParseException e)
		{
			m_statement = null; // bad CL: nothing to lay out (loadDocument answers false)
		}
	}

	ClStatement getStatement()
	{
		return m_statement;
	}

	/** The library of the command (*LIBL when it is not qualified). */
	String getLibrary()
	{
		return m_statement == null ? "*LIBL" : m_statement.getDefaultLibrary(); //$NON-NLS-1$
	}

	void setChangeExitEnabled(boolean enabled)
	{
		m_changeExitEnabled = enabled;
	}

	/**
	 * Retrieves the command's definition from the host and builds its document. Failures are shown
	 * (or, without a dialog, only logged) and answer false.
	 */
	boolean loadDocument(IProgressMonitor monitor) throws ClParseException, ClCommandException, ClSyntaxException
	{
		if (m_statement == null || m_statement.getCommand().length() == 0)
			return false;
		if (monitor != null)
			monitor.worked(1);
		try
		{
			m_doc = new ClDocument(m_statement, m_connection, this, m_changeExitEnabled, _showError, monitor);
		}
		catch (ClParseException e)
		{
			throw e;
		}
		catch (ClCommandException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			IBMiRSEPlugin.logError("ClLayoutPanel.loadDocument: " + m_statement.getQualifiedCommand(), e); //$NON-NLS-1$
			if (_showError)
				displayException(e);
			m_doc = null;
		}
		if (monitor != null)
			monitor.worked(1);
		return m_doc != null;
	}

	ClDocument getDoc()
	{
		return m_doc;
	}

	/** Lays out the command's parameters for the dialog; false when there is no document. */
	boolean layoutPanel(SystemPromptDialog dialog) throws ClParseException, ClCommandException, ClSyntaxException
	{
		setDialog(dialog);
		if (m_doc == null)
			return false;
		m_doc.layoutPanel(this, m_statement);
		String title = m_doc.getCommandDescription();
		if (title != null)
			setCmdTitle(title);
		return true;
	}

	boolean verify() throws ClSyntaxException
	{
		return m_doc == null || m_doc.verify();
	}

	String getPrdLib()
	{
		return m_doc == null ? null : m_doc.getPrdLib();
	}

	ClHelpId[] getHelpIds()
	{
		return m_doc == null ? new ClHelpId[0] : m_doc.getHelpIds();
	}

	String getCLString()
	{
		return getCLString(false);
	}

	String getCLString(boolean isCommandPreview)
	{
		return m_doc == null ? m_commandLine : m_doc.getCLString(isCommandPreview, getLibrary());
	}

	boolean isBatchCommand()
	{
		return m_doc != null && m_doc.isBatchCommand();
	}

	boolean hasAdvanced()
	{
		return m_doc != null && m_doc.hasAdvanced();
	}

	void showAdvanced(boolean show) throws ClSyntaxException
	{
		if (m_doc != null)
			m_doc.showAdvanced(this, show);
	}

	void showAll(boolean show) throws ClSyntaxException
	{
		if (m_doc != null)
			m_doc.showAll(this, show);
	}

	/** Shows or hides the parameter keywords beside their prompts. */
	void toggleKeywords()
	{
		m_keywordsShown = !m_keywordsShown;
		if (m_doc != null)
			m_doc.showParmNames(m_keywordsShown);
	}

	boolean isKeywordsShown()
	{
		return m_keywordsShown;
	}

	Control assignFocus()
	{
		return m_doc == null ? null : m_doc.assignFocus();
	}

	void refresh()
	{
		if (m_doc != null)
			m_doc.refresh();
	}
}
