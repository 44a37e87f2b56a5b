package com.ibm.etools.webedit.dialogs.insert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;
import org.junit.Test;

import com.ibm.etools.webedit.utils.IInsertElement;

/**
 * The parameter table of the Insert JSP Include dialog (ParamListEditor on AbstractTableEditor), as the
 * dialog builds it: rows come from the given params, Up swaps the selected row with the one above and
 * keeps each row's node, Remove drops the selected row, and the result is jsp:param elements (an empty
 * value cell gives no value attribute). Needs a display (xvfb-run).
 */
public class ParamListEditorTest {

	@Test
	public void editsAndReturnsTheIncludeParameters() {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		final Shell shell = new Shell(Display.getDefault());
		try {
			IPartContainer container = new IPartContainer() {
				public int horizontalDLUsToPixels(int dialogUnits) {
					return dialogUnits * 2;
				}

				public int verticalDLUsToPixels(int dialogUnits) {
					return dialogUnits * 2;
				}

				public Shell getShell() {
					return shell;
				}
			};
			ParamListEditor editor = new ParamListEditor(container, ParamListEditor.TYPE_JSPINCLUDE);
			editor.setList(Arrays.asList(param("user", "", "node-u"), param("lang", "en", "node-l"), param("x", "1", null)).iterator());
			editor.listTitle = "Parameters";
			editor.opEditName = "Edit Name";
			editor.opEditValue = "Edit Value";
			editor.opMoveUp = "Up";
			editor.opMoveDown = "Down";
			editor.opDelete = "Remove";
			editor.opNew = "Add";
			editor.createArea(shell);

			editor.dataTable.setSelection(1);
			editor.doMoveUp();
			editor.dataTable.setSelection(2);
			editor.doDelete();

			Iterator it = editor.getList();
			IInsertElement first = (IInsertElement) it.next();
			assertEquals("jsp:param", first.getName());
			assertEquals("lang", first.getAttribute("name"));
			assertEquals("en", first.getAttribute("value"));
			assertEquals("node-l", first.getData());
			IInsertElement second = (IInsertElement) it.next();
			assertEquals("user", second.getAttribute("name"));
			assertNull(second.getAttribute("value"));
			assertEquals("node-u", second.getData());
			assertFalse(it.hasNext());
		} finally {
			shell.dispose();
		}
	}

	private static InsertElementImpl param(String name, String value, Object node) {
		InsertElementImpl ie = new InsertElementImpl("jsp:param");
		ie.pushAttribute("name", name);
		ie.pushAttribute("value", value);
		ie.setData(node);
		return ie;
	}
}
