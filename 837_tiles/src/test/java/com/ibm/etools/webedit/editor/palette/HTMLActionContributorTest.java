package com.ibm.etools.webedit.editor.palette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webedit.editor.actions.design.InsertCommentAction;
import com.ibm.etools.webedit.editor.actions.design.InsertJSPIncludeAction;

import org.eclipse.jface.action.IAction;
import org.junit.Test;

/** The page editor's palette action contributor: palette item id to a new action. */
public class HTMLActionContributorTest {

	private final HTMLActionContributor contributor = new HTMLActionContributor();

	@Test
	public void jspIncludeItemGivesTheIncludeActionWithItsId() {
		IAction action = contributor.getAction("jsp.include"); //$NON-NLS-1$
		assertTrue(action instanceof InsertJSPIncludeAction);
		assertEquals("jsp.insert.include", action.getId()); //$NON-NLS-1$
	}

	@Test
	public void shortArgumentMatchesThePrimitiveConstructorParameter() {
		// JSP comment: (id, label, icon, Short 2) must pick InsertCommentAction(String, String, String, short)
		IAction action = contributor.getAction("jsp.comment"); //$NON-NLS-1$
		assertTrue(action instanceof InsertCommentAction);
		assertEquals("jsp.insert.comment", action.getId()); //$NON-NLS-1$
	}

	@Test
	public void unknownIdsGiveNothing() {
		assertNull(contributor.getAction("no.such.item")); //$NON-NLS-1$
		assertNull(contributor.getAction(null));
		assertNull(contributor.getFeedback("html.comment")); //$NON-NLS-1$
		assertNull(contributor.getFeedback("")); //$NON-NLS-1$
	}
}
