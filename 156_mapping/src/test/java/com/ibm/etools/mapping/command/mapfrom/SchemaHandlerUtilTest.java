/*
 * Checks two helpers the map-from schema handlers share: how two optional condition texts are
 * joined, and which for-each loops enclose a statement, counted up to its map operation.
 */
package com.ibm.etools.mapping.command.mapfrom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.SelectStatement;

import java.util.Collections;

import org.junit.Test;

/** Rules the map-from schema handlers build their conditions and loops with. */
public class SchemaHandlerUtilTest {
	@Test
	public void combinesConditionTexts() {
		// Null stands for no condition here. Either text alone passes through unchanged, two nulls
		// stay null, and only two texts are joined with "and".
		assertNull(SchemaHandlerUtil.combineConditionText(null, null));
		assertEquals("b", SchemaHandlerUtil.combineConditionText(null, "b"));
		assertEquals("a", SchemaHandlerUtil.combineConditionText("a", null));
		assertEquals("a and b", SchemaHandlerUtil.combineConditionText("a", "b"));
	}

	@Test
	public void collectsLoopsUpToTheMapOperation() {
		MaplangFactory f = MaplangFactory.eINSTANCE;
		MapOperation op = f.createMapOperation();
		ForEachStatement outer = f.createForEachStatement();
		SelectStatement select = f.createSelectStatement();
		ForEachStatement inner = f.createForEachStatement();
		SelectStatement leaf = f.createSelectStatement();
		// The nesting is op, then outer for-each, select, inner for-each and leaf. The leaf
		// therefore has two loop ancestors and the select only the outer one; the select
		// statements are not loops and are not counted.
		op.getBlockContents().add(outer);
		outer.getBlockContents().add(select);
		select.getBlockContents().add(inner);
		inner.getBlockContents().add(leaf);
		// Only the size is checked for the leaf, so the order of the two loops is left open.
		assertEquals(2, SchemaHandlerUtil.getLoopAncestors(leaf).size());
		assertEquals(Collections.singleton(outer), SchemaHandlerUtil.getLoopAncestors(select));
	}
}
