/*
 * Checks when the composition builder's alignment and snap-to-grid actions become enabled, by
 * handing each action a StructuredSelection of small edit parts and reading isEnabled. It also
 * checks that getActionId maps alignment types to ids and sends out-of-range types to the left id.
 * Part and Plain let a test choose whether a part counts as alignable and whether it shows a grid.
 */
package com.ibm.etools.ocb.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.ocb.editparts.IAlignableEditPart;

/**
 * The alignment and snap-to-grid actions of the composition builder (473's AlignmentAction,
 * SnapToGridAction): when they are enabled for the editor's selection, and the ids of the alignment
 * types. The actions are made without their constructors, which read their texts from the running
 * bundle.
 */
public class AlignmentActionsEnablementTest {

	/**
	 * An alignable edit part whose grid flag is what isShowingGrid reports, so the snap-to-grid
	 * test can set it per part.
	 */
	static class Part implements EditPart, IAlignableEditPart {
		final boolean grid;

		Part(boolean grid) {
			this.grid = grid;
		}

		public List getChildren() {
			return new ArrayList();
		}

		public boolean isShowingGrid() {
			return grid;
		}
	}

	/**
	 * An edit part that is not alignable; adding one to a selection is expected to disable both
	 * actions.
	 */
	static class Plain implements EditPart {
		public List getChildren() {
			return new ArrayList();
		}
	}

	/**
	 * Reads the Unsafe singleton by reflection and calls allocateInstance, which returns an object
	 * whose constructor never ran, so its fields keep default values.
	 */
	static Object make(Class c) throws Exception {
		Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		f.setAccessible(true);
		Object unsafe = f.get(null);
		return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, c);
	}

	@Test
	public void alignmentNeedsTwoAlignableParts() throws Exception {
		AlignmentAction action = (AlignmentAction) make(AlignmentAction.class);
		action.setSelection(new StructuredSelection(new Object[] { new Part(false) }));
		assertFalse(action.isEnabled());
		action.setSelection(new StructuredSelection(new Object[] { new Part(false), new Part(false) }));
		assertTrue(action.isEnabled());
		action.setSelection(new StructuredSelection(new Object[] { new Part(false), new Plain() }));
		assertFalse(action.isEnabled());
		action.setSelection(StructuredSelection.EMPTY);
		assertFalse(action.isEnabled());
	}

	@Test
	public void outOfRangeAlignmentTypeGetsTheLeftAlignId() {
		assertEquals("AlignmentAction.bottom.", AlignmentAction.getActionId(AlignmentAction.BOTTOM_ALIGN));
		// Both 8 and -1 lie outside the alignment types and are expected to get the left id.
		assertEquals("AlignmentAction.left.", AlignmentAction.getActionId(8));
		assertEquals("AlignmentAction.left.", AlignmentAction.getActionId(-1));
	}

	@Test
	public void snapToGridNeedsAlignablePartsAndAShownGrid() throws Exception {
		SnapToGridAction action = (SnapToGridAction) make(SnapToGridAction.class);
		action.setSelection(new StructuredSelection(new Object[] { new Part(true) }));
		assertTrue(action.isEnabled());
		// One part reporting no grid is enough to disable the action, even though the other part
		// shows one.
		action.setSelection(new StructuredSelection(new Object[] { new Part(false), new Part(true) }));
		assertFalse(action.isEnabled());
		action.setSelection(new StructuredSelection(new Object[] { new Part(true), new Plain() }));
		assertFalse(action.isEnabled());
		action.setSelection(StructuredSelection.EMPTY);
		assertFalse(action.isEnabled());
		// no alignable selection: nothing to move
		assertEquals(null, action.createMoveCommand(new ArrayList()));
	}
}
