package com.ibm.etools.msg.wsdl.ui.internal.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.actions.ActionFactory;
import org.junit.Test;

import com.ibm.wbit.visual.editor.directedit.DirectEditPart;
import com.ibm.wbit.visual.editor.directedit.DirectEditText;

/** Cut is enabled only for selected text of one direct-edit part, under the workbench cut id. */
public class CutActionTest {

	@Test
	public void enabledForSelectedTextOfOneDirectEditPart() {
		final DirectEditText text = new DirectEditText();
		text.setText("getOrder"); //$NON-NLS-1$
		DirectEditPart part = new DirectEditPart() {
			public DirectEditText getDirectEditText() {
				return text;
			}
		};
		CutAction action = new CutAction(null) {
			{
				setSelection(new StructuredSelection(part));
				assertFalse(calculateEnabled()); // nothing selected in the text
				text.setSelectionRange(new Point(3, 5));
				assertTrue(calculateEnabled());
				setSelection(new StructuredSelection(new Object[] { part, part }));
				assertFalse(calculateEnabled()); // two parts
			}
		};
		assertEquals(ActionFactory.CUT.getId(), action.getId());
	}
}
