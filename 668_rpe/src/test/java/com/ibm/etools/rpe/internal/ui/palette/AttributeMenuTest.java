/*
 * Builds a real two-column JFace table, with a text cell editor per column and a cell modifier
 * that logs each commit. It then drives the attribute menu's value action and checks three things:
 * the editor opens on the cell's text, applyEditorValue writes the new text into the table and the
 * modifier, and a second apply commits nothing.
 */
package com.ibm.etools.rpe.internal.ui.palette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.junit.Test;

/** The palette's attribute table menu: edit name/value open the column's cell editor and commit into the table. */
public class AttributeMenuTest {

	@Test
	public void editValueCommitsTypedTextToValueColumn() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			final TableViewer viewer = new TableViewer(shell, SWT.FULL_SELECTION);
			// Column 0 holds the attribute name and column 1 its value, matching the String[] rows
			// that Labels reads.
			new TableColumn(viewer.getTable(), SWT.NONE).setWidth(80);
			new TableColumn(viewer.getTable(), SWT.NONE).setWidth(80);
			viewer.setContentProvider(new ArrayContentProvider());
			viewer.setLabelProvider(new Labels());
			// The editor at index 1 belongs to the value column; the test fetches it again after
			// the action runs.
			viewer.setCellEditors(new CellEditor[] { new TextCellEditor(viewer.getTable()), new TextCellEditor(viewer.getTable()) });
			final List<String> modified = new ArrayList<String>();
			// Each commit is logged as property=value, so the assertions see which column property
			// the menu passes and what text.
			viewer.setCellModifier(new ICellModifier() {
				public boolean canModify(Object element, String property) { return true; }
				public Object getValue(Object element, String property) { return null; }
				public void modify(Object element, String property, Object value) { modified.add(property + "=" + value); }
			});
			viewer.setInput(new String[][] { { "href", "a.html" } });
			// Selects the only row so the value action has a row to edit.
			viewer.getTable().setSelection(0);
			shell.open();

			AttributeMenu menu = new AttributeMenu(viewer);
			IContributionItem[] items = menu.getItems();
			// The expected three items are the name action, a separator and the value action, in
			// that order.
			assertEquals("name action, separator, value action", 3, items.length);
			assertTrue(items[1].isSeparator());
			((ActionContributionItem) items[2]).getAction().run();
			CellEditor valueEditor = viewer.getCellEditors()[1];
			assertEquals("editor starts from the cell text", "a.html", valueEditor.getValue());
			valueEditor.setValue("b.html");
			// Committing copies the editor's text into the value cell and calls modify once, here
			// with value=b.html.
			menu.applyEditorValue();

			assertEquals("b.html", viewer.getTable().getItem(0).getText(1));
			assertEquals("[value=b.html]", modified.toString());
			// Once the first commit has closed the editor, a further apply must not call the
			// modifier again.
			menu.applyEditorValue();
			assertEquals("no second commit once the editor is closed", 1, modified.size());
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Each row is a String[] and the column index picks its entry, so the row {"href","a.html"}
	 * shows href in column 0 and a.html in column 1.
	 */
	private static class Labels extends LabelProvider implements ITableLabelProvider {
		public Image getColumnImage(Object element, int column) { return null; }
		public String getColumnText(Object element, int column) { return ((String[]) element)[column]; }
	}
}
