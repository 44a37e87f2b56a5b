package com.ibm.etools.rmxeditor.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.junit.Test;

import com.ibm.etools.rmx.JoinConditionElement;
import com.ibm.etools.rmx.impl.RMXFactoryImpl;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;
import com.ibm.etools.rmxeditor.action.RemoveJoinConditionAction;

/** The join-condition table's rows and its Remove Join Condition action. */
public class RemoveJoinConditionTest {

	static JoinConditionElement condition(String lhs, String rhs) {
		JoinConditionElement c = RMXFactoryImpl.getActiveFactory().createJoinConditionElement();
		c.setLhs(lhs);
		c.setOperator("=");
		c.setRhs(rhs);
		return c;
	}

	@Test
	public void removesSelectedConditionButNotTheBlankRow() {
		if (RMXEditorPlugin.getPlugin() == null)
			new RMXEditorPlugin();
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			TableViewer viewer = new TableViewer(shell, SWT.MULTI);
			for (int i = 0; i < 4; i++)
				new TableColumn(viewer.getTable(), SWT.NONE);
			viewer.setContentProvider(new JoinConditionContentProvider());
			viewer.setLabelProvider(new JoinConditionLabelProvider());
			List conditions = new ArrayList();
			JoinConditionElement first = condition("DEPT.ID", "EMP.DEPT");
			JoinConditionElement second = condition("EMP.ID", "PAY.EMP");
			conditions.add(first);
			conditions.add(second);
			viewer.setInput(conditions);

			// two conditions joined by AND, then the blank row for a new one
			assertEquals(3, viewer.getTable().getItemCount());
			assertEquals("AND", viewer.getTable().getItem(0).getText(3));
			assertEquals("", viewer.getTable().getItem(1).getText(3));
			assertEquals("EMP.DEPT", viewer.getTable().getItem(0).getText(2));
			Object blankRow = viewer.getElementAt(2);

			RemoveJoinConditionAction remove = new RemoveJoinConditionAction(viewer);
			viewer.setSelection(new StructuredSelection(blankRow));
			remove.run();
			assertEquals(2, conditions.size());

			viewer.setSelection(new StructuredSelection(first));
			remove.run();
			assertEquals(1, conditions.size());
			assertSame(second, conditions.get(0));
			assertEquals(2, viewer.getTable().getItemCount());
		} finally {
			shell.dispose();
		}
	}
}
