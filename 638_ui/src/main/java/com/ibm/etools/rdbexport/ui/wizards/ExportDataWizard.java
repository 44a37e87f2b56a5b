/*
 * Drives a three-page export wizard made of a selection page, a commit-options page and a
 * connection page. The constructor attaches a persistent dialog-settings section, which the
 * options page reads when it builds its widgets and writes back when Finish is pressed.
 * performFinish saves the options and connection widget values and runs the first page's runnable
 * against the connection page inside the wizard container. It then commits or rolls back the first
 * page's SQL connection, based on the commit option, the exporter's commit setting and the export
 * log. The window title and the options page mode both depend on whether the first selected
 * element is a workspace resource.
 */
package com.ibm.etools.rdbexport.ui.wizards;

import com.ibm.etools.rdbexport.RDBExportLog;
import com.ibm.etools.rdbexport.RDBExporter;
import com.ibm.etools.rdbexport.ui.RDBExportUIPlugin;
import com.ibm.etools.rdbexport.ui.util.RDBExportCommitDialog;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.core.ui.wizards.NewConnectionWizardPage;
import com.ibm.etools.sqlparse.DOBSQLParser;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Create the Export Data Wizard for Export... and Generate...
 *
 * Contains three pages:
 * <p><ul>
 *   <li>
 *     Extract page.
 *   <li>
 *     Options page.
 *   <li>
 *     Connection page.
 * </ul>
 */
public class ExportDataWizard extends Wizard
{
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002."; //$NON-NLS-1$

	/**
	 * Must hold at least one element: addPages and init call iterator().next(), which throws
	 * NoSuchElementException on an empty collection.
	 */
	private Collection selections;

	private ExportDataWizardPage1 page1;
	private ExportDataWizardOptionsPage page2;
	private NewConnectionWizardPage page3;

	/**
	 * Only stored by setParser and returned by getParser; nothing else in this class reads it.
	 */
	private DOBSQLParser parser;

	/**
	 * One factory per wizard instance, handed out through getWidgetFactory.
	 */
	private RSCCoreUIWidgetFactory iFactory = new RSCCoreUIWidgetFactory();

	/**
	 * Constructor for Export data wizard
	 */
	public ExportDataWizard(Collection selections)
	{
		super();
		this.selections = selections;
		setDefaultPageImageDescriptor(RDBExportUIPlugin.instance().getImageDescriptor("ExportDataWiz")); //$NON-NLS-1$

		// Reuses the "ExportDataWizard" section of the org.eclipse.ui plug-in's dialog settings,
		// so option values survive from one wizard run to the next; pages reach it through
		// getDialogSettings.
		AbstractUIPlugin plugin =
			(AbstractUIPlugin) Platform.getPlugin("org.eclipse.ui"); //$NON-NLS-1$

		IDialogSettings workbenchSettings = plugin.getDialogSettings();
		IDialogSettings setting =
			workbenchSettings.getSection("ExportDataWizard"); //$NON-NLS-1$
		// First run: the section does not exist yet, so it is created empty.
		if (setting == null)
		{
			setting = workbenchSettings.addNewSection("ExportDataWizard"); //$NON-NLS-1$
		}
		setDialogSettings(setting);
	}

	/*
	 * Override method to add in the pages
	 */
	public void addPages()
	{
		page1 = new ExportDataWizardPage1(selections);
		// The options page receives true when the first selection is an IResource; in that mode it
		// shows the script titles and builds no DDL checkboxes.
		page2 = new ExportDataWizardOptionsPage(selections.iterator().next() instanceof IResource);
		page3 = new NewConnectionWizardPage("com.ibm.etools.rdblib.NewConnectionWizardPage", false, 1);

		// Set up each wizard page
		addPage(page1);
		addPage(page2);
		addPage(page3);
	}

	/**
	 * Finish the wizard by running the export and then committing or
	 * rolling back according to the selected commit option.
	 *
	 * @return boolean if wizard finished properly or not.
	 */
	public boolean performFinish()
	{
		// Settings are saved before the export runs, so the user's choices persist even when the
		// export fails below.
		page2.internalSaveWidgetValues();

		page3.internalSaveWidgetValues();

		try
		{
			// fork=false runs the runnable on the UI thread and cancelable=true allows cancelling;
			// any exception, cancellation included, ends in the error dialog and a false return,
			// which keeps the wizard open.
			getContainer().run(false, true, page1.getRunnable(page3));
		}
		catch (Exception e)
		{
			String message =
				RDBExportUIPlugin.getString("ExportDataWizard.exportFailed_ERROR_"); //$NON-NLS-1$
			// Replaces the %1 placeholder in the localized message with the exception text.
			message = TString.change(message, "%1", e.getMessage()); //$NON-NLS-1$
          MessageDialog.openError(null, RDBExportUIPlugin.getString("RSC_WIZARD_ERRTITLE_UI_"), message); //$NON-NLS-1$
			return false;
		}

		RDBExporter exporter = page1.getRDBExporter();
		RDBExportLog log = exporter.getExportLog();
		
		Connection connection = page1.getSQLConnection();
		
		// PROMPT_COMMIT always asks the user. Otherwise the exporter's own getCommit() value
		// decides: 1 commits when the log reports success and asks the user on failure, and any
		// other value leaves the transaction untouched here. Example: COMMIT_ON_SUCCESS with
		// getCommit()==1 and a failed log opens the dialog; OK commits, anything else rolls back.
		if(page2.getCommitOption() == ExportDataWizardOptionsPage.PROMPT_COMMIT) {
			if(promptForCommit(log)) {
				commit(connection);
			} else {
				rollback(connection);
			}
		} else if(exporter.getCommit() == 1) {
			if(log.success()) {
				commit(connection);				
			} else {
				if(promptForCommit(log)) {
					commit(connection);
				} else {
					rollback(connection);
				}	
			}
		} 
		
		// Returns true even if the commit or rollback threw, because those helpers only print the
		// SQLException.
		return true;
	}
	
	/**
	 * A failed commit is only printed to the console; the user is not told.
	 */
	private void commit(Connection connection) {			
		try {			
			connection.commit();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}		
	}

	private void rollback(Connection connection)  {
		try {
			connection.rollback();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}	
	}	
	
	/**
	 * Closes the connection only when it is still open; a SQLException is printed and swallowed.
	 */
	private void close(Connection connection) {
		try {			
			if(!connection.isClosed()) {
				connection.close();
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}				
	}
	
	/**
	 * Shows the commit dialog modally over the active shell. This needs Display.getCurrent(),
	 * which is non-null only on the UI thread, where performFinish runs.
	 */
	private boolean promptForCommit(RDBExportLog log) {
		RDBExportCommitDialog commitDialog =
			new RDBExportCommitDialog(Display.getCurrent().getActiveShell(), log);
			
		commitDialog.create();
		// create() must come before this so the shell exists; without a parent shell the dialog
		// keeps its default bounds.
		Shell parentShell = (Shell) commitDialog.getShell().getParent();
		
		if (parentShell != null){
			int locX = parentShell.getLocation().x;
			int locY = parentShell.getLocation().y;
			// Places the dialog at the parent's top-left corner with a fixed 690x590 size.
			commitDialog.getShell().setBounds(locX, locY, 690, 590);
		}
		
		// Blocking makes open() return only after the dialog closes, so the return code reflects
		// the user's choice.
		commitDialog.setBlockOnOpen(true);
		int open = commitDialog.open();
		
		// Both values must be 0, the JFace OK code; closing or cancelling the dialog gives false,
		// which the caller treats as a rollback.
		if(open == 0 && commitDialog.getReturnCode()==0) {
			return true;
		} else {
			return false;	
		}
	}

	public void setParser(DOBSQLParser parser)
	{
		this.parser = parser;
	}

	public DOBSQLParser getParser()
	{
		return parser;
	}

	public void init(IWorkbench aWorkbench, IStructuredSelection selection)
	{
		// Picks the script title for resource selections and the data title otherwise.
		if (selections.iterator().next() instanceof IResource)
			setWindowTitle(RDBExportUIPlugin.getString("ExportDataWizard.scripttitle")); //$NON-NLS-1$
		else
			setWindowTitle(RDBExportUIPlugin.getString("ExportDataWizard.datatitle")); //$NON-NLS-1$
	}

	/**
	 * Returns the widget factory.
	 * @return The <code>RSCCoreUIWidgetFactory</code> used by this wizard.
	 */
	public RSCCoreUIWidgetFactory getWidgetFactory()
	{
		return iFactory;
	}

}
