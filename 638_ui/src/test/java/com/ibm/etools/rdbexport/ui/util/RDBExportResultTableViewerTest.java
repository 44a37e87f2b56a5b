package com.ibm.etools.rdbexport.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.After;
import org.junit.Test;

import com.ibm.etools.rdbexport.RDBExportLog;
import com.ibm.etools.rdbexport.RDBExportMessage;
import com.ibm.etools.rdbexport.ui.TestPlugin;

/**
 * The export's result table, as the commit dialog shows it: one row per message of the export log,
 * the failed task marked with the error image, later messages shown on refresh.
 */
public class RDBExportResultTableViewerTest {

	private Shell shell;

	@After
	public void close() {
		if (shell != null)
			shell.dispose();
	}

	@Test
	public void logMessagesBecomeRowsWithTheirStatus() throws Exception {
		TestPlugin plugin = TestPlugin.install();
		shell = new Shell(Display.getDefault());
		RDBExportLog log = new RDBExportLog();
		log.addMessage("INSERT INTO STAFF", RDBExportMessage.PASS, RDBExportMessage.noErrorCode, "1 row inserted");
		// the harmless mistake: a statement on a table the database lacks
		log.addMessage("INSERT INTO STAF", RDBExportMessage.FAIL, -204, "STAF is an undefined name");

		RDBExportResultTableViewer viewer = new RDBExportResultTableViewer(shell, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION, log);
		viewer.setInput(log);
		Table table = viewer.getTable();

		assertEquals(3, table.getColumnCount());
		assertEquals("Task", table.getColumn(1).getText());
		assertEquals("Message", table.getColumn(2).getText());
		assertEquals(2, table.getItemCount());
		assertEquals("INSERT INTO STAFF", table.getItem(0).getText(1));
		assertEquals("1 row inserted", table.getItem(0).getText(2));
		assertEquals("", table.getItem(0).getText(0));
		assertSame(plugin.getImage("completedtask"), table.getItem(0).getImage(0));
		assertSame(plugin.getImage("errortask"), table.getItem(1).getImage(0));
		assertEquals("STAF is an undefined name", table.getItem(1).getText(2));
		assertNull(table.getItem(1).getImage(2));

		// the rows come from the log on each refresh
		log.addMessage("COMMIT", RDBExportMessage.INFO, RDBExportMessage.noErrorCode, "changes committed");
		viewer.refresh();
		assertEquals(3, table.getItemCount());
		assertSame(plugin.getImage("completedtask"), table.getItem(2).getImage(0));
	}
}
