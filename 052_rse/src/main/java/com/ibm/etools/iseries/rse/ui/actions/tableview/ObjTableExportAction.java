/*
 * Asks the export dialog for a target file and options, then writes the table's rows as UTF-8
 * text, one line per row with cells joined by tabs; with headings on, a title line and a heading
 * line come first.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import org.eclipse.jface.window.Window;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.tableview.ISeriesTableViewExportDialog;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

/**
 * Exports the object table's rows (all or the selected ones) to a file, tab-separated, with the
 * table title and column headings when asked (ISeriesTableViewExportDialog).
 */
public class ObjTableExportAction extends SystemBaseAction
{
	private final ObjectTableView tableView;

	public ObjTableExportAction(Shell shell, ObjectTableView tableView)
	{
		super(IBMiUIResources.RESID_ACTION_EXPORT_LABEL, shell);
		this.tableView = tableView;
	}

	public void run()
	{
		ISeriesTableViewExportDialog dlg = new ISeriesTableViewExportDialog(getShell());
		if (dlg.open() != Window.OK)
			return;
		Table table = tableView.getTable();
		// Try-with-resources closes the writer, which flushes it; an existing file at the target
		// path is overwritten.
		try (PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(dlg.getTargetFileName()), StandardCharsets.UTF_8)))
		{
			if (dlg.getWithHeadingAndFooting())
			{
				out.println(tableView.getNewTitle());
				StringBuilder headings = new StringBuilder();
				// A tab goes before every column but the first, so columns Name and Type give the
				// line Name<tab>Type with no trailing tab.
				for (int c = 0; c < table.getColumnCount(); c++)
					headings.append(c > 0 ? "\t" : "").append(table.getColumn(c).getText()); //$NON-NLS-1$ //$NON-NLS-2$
				out.println(headings);
			}
			// With export of the selection on, only selected rows are written; with nothing
			// selected the file holds at most the title and heading lines.
			for (TableItem item : dlg.getExportSelected() ? table.getSelection() : table.getItems())
			{
				StringBuilder row = new StringBuilder();
				for (int c = 0; c < table.getColumnCount(); c++)
					row.append(c > 0 ? "\t" : "").append(item.getText(c)); //$NON-NLS-1$ //$NON-NLS-2$
				out.println(row);
			}
		}
		catch (Exception e)
		{
			// Failures such as a target file that cannot be opened are logged, and their message
			// is shown to the user.
			IBMiRSEPlugin.logError("Export of the table view failed", e); //$NON-NLS-1$
			SystemMessageDialog.displayErrorMessage(getShell(), e.getMessage());
		}
	}
}
