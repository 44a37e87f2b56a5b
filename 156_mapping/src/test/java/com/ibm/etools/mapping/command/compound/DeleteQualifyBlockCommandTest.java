/*
 * Builds a select holding a qualify with a condition branch and then a select branch, and drives
 * the command with no edit domain, checking the model directly after execute and undo.
 */
package com.ibm.etools.mapping.command.compound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;

import java.util.Arrays;

import org.junit.Test;

/** A qualify whose last branch is no condition is deleted whole: earlier conditions go, then the qualify; undo restores both. */
public class DeleteQualifyBlockCommandTest {
	@Test
	public void deletesConditionsThenQualifyAndUndoes() {
		MaplangFactory f = MaplangFactory.eINSTANCE;
		SelectStatement parent = f.createSelectStatement();
		QualifyStatement qualify = f.createQualifyStatement();
		ConditionStatement condition = f.createConditionStatement();
		SelectStatement other = f.createSelectStatement();
		qualify.getBlockContents().addAll(Arrays.asList(condition, other));
		parent.getBlockContents().add(qualify);

		DeleteQualifyBlockCommand command = new DeleteQualifyBlockCommand(null, qualify);
		// Planned at construction: one deletion for the single condition before the last branch,
		// one for the qualify.
		assertEquals(2, command.getCommandList().size());
		command.execute();
		assertTrue(parent.getBlockContents().isEmpty());
		// The qualify leaves its parent but keeps its last branch inside it.
		assertEquals(Arrays.asList(other), qualify.getBlockContents());
		command.undo();
		assertEquals(Arrays.asList(qualify), parent.getBlockContents());
		// Undo reverses the steps, so the condition returns ahead of the kept branch.
		assertEquals(Arrays.asList(condition, other), qualify.getBlockContents());
	}
}
