/*
 * Wraps one target BlockOpenStatement of a map and turns it from a plain assignment into one
 * branch of a conditional. A block starts in assignment mode, and at construction it keeps a copy
 * of the target. convertIntoConditionBlock moves the target under a new ConditionStatement inside
 * a QualifyStatement, which StatementCache shares per parent and target mappable.
 * spawnConditionBlock and spawnDefaultBlock then add sibling branches to that same
 * QualifyStatement, each built from a fresh copy of the saved target. assignValue places the value
 * in a MapFromStatement under the block's own target.
 */
package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Envelops a static structural component of a map (a BlockOpenStatement) and
 * tracks the assignment logic (ConditionStatements, MapFromStatements)
 * associated with it.
 */
public class MapAssignmentBlock {

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Each public operation checks these modes and throws IllegalStateException when the block is
	 * in the wrong one.
	 */
	private final static int MODE_ASSIGNMENT = 0;
	private final static int MODE_CONDITION = 1;
	private final static int MODE_DEFAULT = 2;

	private int currentMode;
	/**
	 * Copy of the target taken when the assignment block is built, before any MapFromStatement is
	 * added to it; spawned blocks share it, so every new branch starts from that snapshot.
	 */
	private EObject targetClone;

	private MappablePath targetPath;
	private BlockOpenStatement target;
	private MapFromStatement mfs;
	private Expression value;
	private QualifyStatement qs;
	private ConditionStatement cs;

	public MapAssignmentBlock(BlockOpenStatement target, MappablePath targetPath) {
		currentMode = MODE_ASSIGNMENT;
		this.target = target;
		this.targetPath = targetPath;
		targetClone = EcoreUtil.copy(target);
	}

	/**
	 * Spawned branches share the QualifyStatement, snapshot and target path of the block they come
	 * from, but own their new target.
	 */
	private MapAssignmentBlock(ConditionStatement cs, BlockOpenStatement target, MapAssignmentBlock from) {
		currentMode = MODE_CONDITION;
		qs = from.qs;
		this.cs = cs;
		this.target = target;
		targetClone = from.targetClone;
		targetPath = from.targetPath;
	}

	private MapAssignmentBlock(DefaultStatement de, BlockOpenStatement target, MapAssignmentBlock from) {
		currentMode = MODE_DEFAULT;
		qs = from.qs;
		this.target = target;
		targetClone = from.targetClone;
		targetPath = from.targetPath;
	}

	/**
	 * Allowed only once, while in assignment mode. Afterwards the target sits inside a
	 * ConditionStatement under a QualifyStatement, in the place the target held in its parent's
	 * contents.
	 */
	public void convertIntoConditionBlock() {
		if (currentMode != MODE_ASSIGNMENT)
			throw new IllegalStateException();

		currentMode = MODE_CONDITION;

		BlockOpenStatement parent = target.getBlockOpen();
		parent.getBlockContents().remove(target);

		// The lookup is keyed by parent and target mappable, so several blocks for the same target
		// under one parent reuse one QualifyStatement; only the first creates and stores it.
		qs = StatementCache.INSTANCE.findSwitch(parent, targetPath.getTarget());
		if (qs == null) {
			qs = MaplangFactory.eINSTANCE.createQualifyStatement();
			parent.getBlockContents().add(qs);
			StatementCache.INSTANCE.storeSwitch(parent, targetPath.getTarget(), qs);
		}

		cs = MaplangFactory.eINSTANCE.createConditionStatement();
		qs.getBlockContents().add(cs);
		cs.getBlockContents().add(target);
		StatementCache.INSTANCE.removeStructure(target);
	}

	/**
	 * Only valid after conversion; it returns a new assignment-mode block on the same target,
	 * which takes its own fresh snapshot, including any MapFromStatement already added, and starts
	 * with no MapFromStatement of its own.
	 */
	public MapAssignmentBlock extractAssignmentBlock() {
		if (currentMode == MODE_ASSIGNMENT)
			throw new IllegalStateException();

		return new MapAssignmentBlock(target, targetPath);
	}

	/**
	 * The result is in condition mode, so it can spawn further sibling branches under the same
	 * QualifyStatement.
	 */
	public MapAssignmentBlock spawnConditionBlock() {
		if (currentMode != MODE_CONDITION)
			throw new IllegalStateException();

		ConditionStatement cs = MaplangFactory.eINSTANCE.createConditionStatement();
		qs.getBlockContents().add(cs);
		BlockOpenStatement target = (BlockOpenStatement) EcoreUtil.copy(targetClone);
		cs.getBlockContents().add(target);
		return new MapAssignmentBlock(cs, target, this);
	}

	/**
	 * The result is in default mode, so no further branches can be spawned from it.
	 */
	public MapAssignmentBlock spawnDefaultBlock() {
		if (currentMode != MODE_CONDITION)
			throw new IllegalStateException();

		DefaultStatement de = MaplangFactory.eINSTANCE.createDefaultStatement();
		qs.getBlockContents().add(de);
		BlockOpenStatement target = (BlockOpenStatement) EcoreUtil.copy(targetClone);
		de.getBlockContents().add(target);
		return new MapAssignmentBlock(de, target, this);
	}

	public void setCondition(Expression expr) {
		cs.setCondition(expr);
	}

	/**
	 * Repeating the same expression object is ignored; the first new value creates one
	 * MapFromStatement under the target, and later values replace the value in that same
	 * statement.
	 */
	public void assignValue(Expression expr) {
		if (this.value == expr)
			return;
		this.value = expr;
		if (mfs == null) {
			mfs = MaplangFactory.eINSTANCE.createMapFromStatement();
			target.getBlockContents().add(mfs);
		}
		mfs.setValue(expr);
	}

	public BlockOpenStatement getTarget() {
		return target;
	}

	public MappablePath getTargetPath() {
		return targetPath;
	}

}
