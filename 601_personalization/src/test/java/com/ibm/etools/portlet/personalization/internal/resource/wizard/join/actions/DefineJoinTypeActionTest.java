/*
 * Checks DefineJoinTypeAction on a left outer join: OK in its dialog writes the type back to the
 * join and redraws the join line. The join, condition and data model are Fakes proxies, so
 * setJoinType lands in the join's answer map under the method name.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.actions;

import static org.junit.Assert.*;

import com.ibm.etools.portlet.personalization.internal.model.IJoin;
import com.ibm.etools.portlet.personalization.internal.model.IJoinCondition;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.dialogs.Fakes;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.editparts.JoinEditPart;
import java.util.Map;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

public class DefineJoinTypeActionTest {

	/**
	 * Searches the widget tree depth-first for the button whose data is the OK id, which is how
	 * JFace dialogs tag their buttons; returns null when there is none.
	 */
	static Button okButton(Composite c) {
		for (Control child : c.getChildren()) {
			if (child instanceof Button && Integer.valueOf(IDialogConstants.OK_ID).equals(child.getData()))
				return (Button) child;
			if (child instanceof Composite && okButton((Composite) child) != null)
				return okButton((Composite) child);
		}
		return null;
	}

	@Test
	public void okOnAnOuterJoinKeepsItOuterAndRedrawsTheArrow() {
		final Display display = Display.getDefault();
		IResourceTable left = Fakes.of(IResourceTable.class, Fakes.map("getDisplayName", "Orders"));
		IResourceTable right = Fakes.of(IResourceTable.class, Fakes.map("getDisplayName", "Customers"));
		Map<String, Object> joinState = Fakes.map("getJoinType", IJoin.LEFT_OUTER, "getOriginatingTable", left, "getTargetTable", right);
		IJoin join = Fakes.of(IJoin.class, joinState);
		IDataModel dm = Fakes.of(IDataModel.class, Fakes.map());
		JoinEditPart part = new JoinEditPart(null, join, Fakes.of(IJoinCondition.class, Fakes.map()), dm);
		DefineJoinTypeAction action = new DefineJoinTypeAction(dm);
		action.setSQLJoin(join);
		action.setJoinEditPart(part);
		// Runs inside the dialog's event loop once run() opens it, firing a selection on OK as a
		// click would.
		display.asyncExec(() -> {
			for (Shell s : display.getShells())
				if (okButton(s) != null)
					okButton(s).notifyListeners(SWT.Selection, new Event());
		});
		action.run();
		assertEquals(IJoin.LEFT_OUTER, joinState.get("setJoinType"));
		// Only a left outer join gets a target decoration in refreshVisuals, and the connection
		// figure holds that decoration as its single child.
		assertEquals(1, part.getFigure().getChildren().size()); // the arrow of an outer join
	}
}
