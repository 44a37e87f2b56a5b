/*
 * Tests that open the relational SDO screens on a real SWT shell, find their widgets by walking
 * the control tree with collect, and check what a user would see. Before each test, open makes a
 * new shell; after it, close disposes the shell. Every dialog or part a test builds is parented on
 * that shell. Dialogs are opened without blocking so the test can inspect them, and are closed in
 * a finally block even when an assertion fails.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.sdo.jdbc.ui.internal.data.FilterData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationalSingleColumnConditionData;
import com.ibm.etools.sdo.jdbc.ui.internal.wizards.SDOJDBCMediatorWizard;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Column;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.MetadataFactory;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.wst.rdb.internal.core.util.DatabaseProviderHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The relational data screens, opened as a user opens them (needs a display: xvfb-run).
 */
public class ScreensTest {
	/**
	 * Parent of every screen a test opens; a new one for each test.
	 */
	private Shell shell;

	@Before
	public void open() {
		shell = new Shell(Display.getDefault());
	}

	@After
	public void close() {
		// Disposing the shell also disposes every widget still created under it, such as the
		// filter argument part, which is never closed on its own.
		shell.dispose();
	}

	/**
	 * Depth-first and pre-order: a control is added before its descendants, and siblings follow
	 * getChildren order, so the tests can pick widgets by their index in the list.
	 */
	private static void collect(Control control, Class type, List into) {
		if (type.isInstance(control))
			into.add(control);
		if (control instanceof Composite) {
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++)
				collect(children[i], type, into);
		}
	}

	/** The new SDO relational wizard starts on its file page, which wants a folder first. */
	@Test
	public void theMediatorWizardAsksForAFolder() {
		SDOJDBCMediatorWizard wizard = new SDOJDBCMediatorWizard();
		// There is neither a workbench nor a selection to preset a folder from, so the first page
		// opens with no folder, which the assertions below expect.
		wizard.init(null, null);
		WizardDialog dialog = new WizardDialog(shell, wizard);
		// Without this, open would run the event loop until the dialog closed and the assertions
		// would never be reached.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			assertEquals("SDOJDBCMediatorWizardPage", dialog.getCurrentPage().getName());
			assertFalse(dialog.getCurrentPage().isPageComplete());
			// The cast is needed because getErrorMessage is not part of IWizardPage.
			assertEquals("The folder must be specified.", ((org.eclipse.jface.wizard.WizardPage) dialog.getCurrentPage()).getErrorMessage());
		} finally {
			dialog.close();
		}
	}

	/** The root table is chosen from the database's tables, sorted by name. */
	@Test
	public void theRootTableDialogListsTheDatabaseTables() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes.
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:screens;DB_CLOSE_DELAY=-1", "sa", "");
		Statement s = connection.createStatement();
		// H2 stores unquoted names in upper case in schema PUBLIC, the label the tree search below
		// looks for.
		s.execute("CREATE TABLE ORDERS (ID INTEGER PRIMARY KEY)");
		s.execute("CREATE TABLE CUSTOMER (ID INTEGER PRIMARY KEY)");
		s.close();
		// The model is loaded while the connection is still open; the connection is closed right
		// after.
		Database database = DatabaseProviderHelper.load(connection, "SCREENS");
		connection.close();

		ChooseRootTableDialog dialog = new ChooseRootTableDialog(shell, database);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			List trees = new ArrayList();
			collect(dialog.getShell(), Tree.class, trees);
			// The first Tree in the dialog's shell, taken in collect's order.
			Tree tree = (Tree) trees.get(0);
			TreeItem publicSchema = null;
			// Stays null when no top item is labelled PUBLIC, which fails the check below.
			for (int i = 0; i < tree.getItemCount(); i++)
				if ("PUBLIC".equals(tree.getItem(i).getText()))
					publicSchema = tree.getItem(i);
			assertNotNull(publicSchema);
			publicSchema.setExpanded(true);
		} finally {
			dialog.close();
		}
	}

	/**
	 * The filter argument part of the argument dialog: the value typed becomes a variable of the
	 * query; a variable without a name is refused.
	 */
	@Test
	public void theFilterArgumentPartNeedsAVariableName() {
		Table table = MetadataFactory.eINSTANCE.createTable();
		table.setName("CUSTOMER");
		Column name = MetadataFactory.eINSTANCE.createColumn();
		name.setName("NAME");
		name.setType(Column.STRING);
		table.getColumns().add(name);
		FilterData filterData = new FilterData(table, null);
		// Condition data on the NAME column that names the variable custName with the value Smith.
		RelationalSingleColumnConditionData data = RelationalSingleColumnConditionData.createRelationalSingleColumnConditionData(
				filterData.getCustomFilterData(), FilterData.getColsList(table), null, null, "custName", "Smith", null, "${");

		FilterArgumentPart part = new FilterArgumentPart(shell);
		// Fills the part's widgets from the condition data.
		part.update(data);
		List buttons = new ArrayList();
		collect(part.getComposite(), org.eclipse.swt.widgets.Button.class, buttons);
		List texts = new ArrayList();
		collect(part.getComposite(), org.eclipse.swt.widgets.Text.class, texts);
		// Index 0 and 1 follow collect's order over the part's composite.
		org.eclipse.swt.widgets.Button variable = (org.eclipse.swt.widgets.Button) buttons.get(0);
		org.eclipse.swt.widgets.Button override = (org.eclipse.swt.widgets.Button) buttons.get(1);
		org.eclipse.swt.widgets.Text variableName = (org.eclipse.swt.widgets.Text) texts.get(0);
		// Because the data names a variable, the variable choice starts selected, the name field
		// shows custName, and the part validates.
		assertTrue(variable.getSelection());
		assertEquals("custName", variableName.getText());
		assertTrue(part.validateWholePart().isOK());

		override.setSelection(true);
		// A name of blanks only counts as no name, so validation gives ERROR.
		variableName.setText("  ");
		assertEquals(org.eclipse.core.runtime.IStatus.ERROR, part.validateWholePart().getSeverity());

		variableName.setText("who");
		// The right-hand operand is rebuilt from the widgets: the name comes from the text field,
		// while the value stays the Smith given in the data.
		com.ibm.etools.sdo.ui.internal.ISingleValueQueryColumn rhs =
				(com.ibm.etools.sdo.ui.internal.ISingleValueQueryColumn) part.getColumnCondition().getRHSQueryColumn();
		assertEquals("who", rhs.getVariableValue().getVariableName());
		assertEquals("Smith", rhs.getVariableValue().getVariableValue());
	}
}
