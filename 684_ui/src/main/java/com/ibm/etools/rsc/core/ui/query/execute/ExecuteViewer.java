package com.ibm.etools.rsc.core.ui.query.execute;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlquery.SQLPrinter;
import com.ibm.etools.sqlquery.SQLStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * The dialog that runs a statement against its database: the statement's SQL text above the result. The statement
 * runs over getConnection() when the dialog is built; the result lists the rows of a query, or the update count, or
 * the error.
 */
public class ExecuteViewer extends Dialog {

	/** The statement run (an SQLStatement, or the SQL text itself). */
	protected Object inputElement;
	/** The database the statement runs on. */
	protected RDBDatabase database;

	private Text sqlText;
	private Table resultTable;

	public ExecuteViewer(Shell parentShell, Object statement, RDBDatabase database) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
		this.inputElement = statement;
		this.database = database;
	}

	/** The JDBC connection of the database's first connection, opened when it is not live; null when it has none. */
	public Connection getConnection() throws SQLException, Exception {
		if (database == null || database.getConnection().isEmpty())
			return null;
		return RDBConnectionAPI.getInstance().provideSQLConnection((RDBConnection) database.getConnection().get(0));
	}

	/** The SQL text run: the statement printed for execution, or the input text. */
	protected String getSQLText() {
		if (inputElement instanceof SQLStatement) {
			boolean old = SQLPrinter.isStringForExecute();
			SQLPrinter.setStringForExecute(true);
			try {
				SQLPrinter printer = new SQLPrinter();
				printer.visitSQLStatement((SQLStatement) inputElement);
				return printer.getString();
			} finally {
				SQLPrinter.setStringForExecute(old);
			}
		}
		return inputElement == null ? "" : inputElement.toString(); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		area.setLayout(new GridLayout(1, false));
		sqlText = new Text(area, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.READ_ONLY);
		GridData textData = new GridData(GridData.FILL_HORIZONTAL);
		textData.heightHint = 80;
		sqlText.setLayoutData(textData);
		sqlText.setText(getSQLText());
		resultTable = new Table(area, SWT.BORDER | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		resultTable.setHeaderVisible(true);
		resultTable.setLinesVisible(true);
		resultTable.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The dialog is opened to run the statement: it runs as soon as the dialog is built.
		execute();
		return area;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, org.eclipse.jface.dialogs.IDialogConstants.CLOSE_ID, org.eclipse.jface.dialogs.IDialogConstants.CLOSE_LABEL, true);
	}

	protected void buttonPressed(int buttonId) {
		if (buttonId == org.eclipse.jface.dialogs.IDialogConstants.CLOSE_ID)
			close();
		else
			super.buttonPressed(buttonId);
	}

	/** Runs the SQL text and shows its rows, its update count, or the error. */
	protected void execute() {
		resultTable.removeAll();
		TableColumn[] old = resultTable.getColumns();
		for (int i = 0; i < old.length; i++)
			old[i].dispose();
		Statement statement = null;
		try {
			Connection connection = getConnection();
			if (connection == null)
				return;
			statement = connection.createStatement();
			if (statement.execute(getSQLText())) {
				ResultSet rows = statement.getResultSet();
				ResultSetMetaData meta = rows.getMetaData();
				int count = meta.getColumnCount();
				for (int i = 1; i <= count; i++) {
					TableColumn column = new TableColumn(resultTable, SWT.LEFT);
					column.setText(meta.getColumnLabel(i));
					column.setWidth(100);
				}
				while (rows.next()) {
					String[] values = new String[count];
					for (int i = 1; i <= count; i++) {
						Object value = rows.getObject(i);
						values[i - 1] = value == null ? "" : value.toString(); //$NON-NLS-1$
					}
					new TableItem(resultTable, SWT.NONE).setText(values);
				}
				rows.close();
			} else {
				showLine(String.valueOf(statement.getUpdateCount()));
			}
		} catch (Exception e) {
			showLine(e.getMessage() == null ? e.toString() : e.getMessage());
		} finally {
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					// the statement is done with either way
				}
			}
		}
	}

	private void showLine(String line) {
		TableColumn column = new TableColumn(resultTable, SWT.LEFT);
		column.setWidth(600);
		new TableItem(resultTable, SWT.NONE).setText(line);
	}
}
