/*
 * Tests getFlattenedChanges and the empty cases of FacesDeleteParticipant. A tree of composite
 * changes is replaced by one composite of its leaf changes, in depth-first order, and the leaves
 * are reparented to it. A null input or a tree without leaves yields null. An element that is not
 * a resource is accepted by initialize but produces no change.
 */
package com.ibm.etools.webtools.codebehind.java.refactoring;

import static org.junit.Assert.*;

import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.NullChange;
import org.junit.Test;

public class FacesDeleteParticipantTest {

	@Test
	public void flattensNestedChangesIntoOneLevel() {
		// The tree outer{a, inner{b}} must flatten to [a, b].
		NullChange a = new NullChange("a"), b = new NullChange("b");
		CompositeChange inner = new CompositeChange("inner", new Change[] { b });
		CompositeChange outer = new CompositeChange("outer", new Change[] { a, inner });
		CompositeChange flat = new FacesDeleteParticipant().getFlattenedChanges(outer);
		assertArrayEquals(new Change[] { a, b }, flat.getChildren());
		// b's parent moves from inner to the new flat composite.
		assertSame(flat, b.getParent());
	}

	@Test
	public void noLeavesOrNoInputGiveNoChange() throws Exception {
		FacesDeleteParticipant p = new FacesDeleteParticipant();
		assertNull(p.getFlattenedChanges(null));
		// Composites nested without any leaf count as empty.
		assertNull(p.getFlattenedChanges(new CompositeChange("x", new Change[] { new CompositeChange("y") })));
		// an element that is no resource contributes nothing
		assertTrue(p.initialize("not a resource"));
		assertNull(p.createChange(null));
	}
}
