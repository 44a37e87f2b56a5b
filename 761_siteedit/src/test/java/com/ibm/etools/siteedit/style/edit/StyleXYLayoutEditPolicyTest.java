/*
 * Checks the style layout policy. A create request gets a null command. Each child part gets a
 * constraint policy that makes exactly one selection handle.
 */
package com.ibm.etools.siteedit.style.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.gef.EditPolicy;
import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.gef.requests.CreateRequest;

public class StyleXYLayoutEditPolicyTest {

	@Test
	public void childrenMoveWithOneHandleAndNothingIsCreated() {
		StyleXYLayoutEditPolicy layout = new StyleXYLayoutEditPolicy();
		assertNull(layout.getCommand(new CreateRequest()));
		// This is a minimal host part that overrides only these two methods: it reports no
		// children and a null figure.
		GraphicalEditPart part = new GraphicalEditPart() {
			public List getChildren() {
				return Collections.EMPTY_LIST;
			}

			public IFigure getFigure() {
				return null;
			}
		};
		EditPolicy child = layout.createChildEditPolicy(part);
		assertTrue(child instanceof StyleXYConstraintEditPolicy);
		StyleXYConstraintEditPolicy c = (StyleXYConstraintEditPolicy) child;
		// The host is set before handles are asked for, because the policy builds its handles for
		// the host.
		c.setHost(part);
		assertEquals(1, c.createSelectionHandles().size());
	}
}
