/*
 * Exercises the two join dialogs without opening them modally: DefineJoinTypeDialog's initial
 * radio, label text and OK result, and SourceTargetDialog's choice of source and target tables.
 * Each test builds on a fresh parent shell that is disposed afterwards.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.dialogs;

import static org.junit.Assert.*;

import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.After;
import org.junit.Test;

public class JoinDialogsTest {
	private final Shell shell = new Shell(Display.getDefault());

	@After
	public void close() { shell.dispose(); }

	static IResourceTable table(String name) {
		IResourceColumn col = Fakes.of(IResourceColumn.class, Fakes.map("getName", name + "_ID"));
		return Fakes.of(IResourceTable.class, Fakes.map("getName", name, "getDisplayName", "",
				"getResourceColumns", new IResourceColumn[] { col }, "getDomainColumns", new IResourceColumn[] { col }));
	}

	@Test
	public void outerKindPreselectsOuterAndOkTakesTheChosenRadio() {
		// With kind 3 the left outer radio must start selected and the label text must name table
		// A first.
		DefineJoinTypeDialog d = new DefineJoinTypeDialog(shell, 3, null, "A", "B");
		d.setBlockOnOpen(false);
		// Builds the controls without opening the dialog, so the radios can be set directly.
		d.create();
		assertTrue(d.leftOuterJoinRadio.getSelection());
		assertTrue(d.textLabel.getText().startsWith("All rows of A"));
		d.leftOuterJoinRadio.setSelection(false);
		d.innerJoinRadio.setSelection(true);
		d.buttonPressed(IDialogConstants.OK_ID);
		assertEquals(1, d.getJoinType());
		// A null argument formats as empty text: "{0}-{1}" with null and "x" gives "-x".
		assertEquals("-x", DefineJoinTypeDialog.formatText("{0}-{1}", new Object[] { null, "x" }));
	}

	@Test
	public void primaryTableIsAlwaysTheSourceAndFillsCombos() {
		IResourceTable primary = table("P"), other = table("O");
		IDataModel dm = Fakes.of(IDataModel.class, Fakes.map("IResourceDataModelProperties.PrimaryTable", primary,
				"IResourceDataModelProperties.SelectedTables", new IResourceTable[] { primary, other }));
		// The table passed in becomes the target; the data model's primary table is the source.
		SourceTargetDialog d = new SourceTargetDialog(shell, dm, other);
		assertSame(primary, d.getSourceTable());
		assertSame(other, d.getTargetTable());
		d.create();
		d.getShell().dispose();
	}
}
