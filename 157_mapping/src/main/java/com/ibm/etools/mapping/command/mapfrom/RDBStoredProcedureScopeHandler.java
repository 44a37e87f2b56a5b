package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.emf.common.util.EList;

/**
 * Rescopes code with the stored procedure as container
 */
public class RDBStoredProcedureScopeHandler {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private Collection sourceMres;

	private AbstractMapStatementCommand command;

	private String resultSetName;

	RDBStoredProcedureScopeHandler(AbstractMapStatementCommand command, Collection sourceMres) {
		this.command = command;
		this.sourceMres = sourceMres;
	}

	/**
	 * Rescope to make a Stored Procedure the container if the target is within the result set
	 */
	void scopeSp(MapStructureStatement mapTarget) {
		// A column target is rescoped through its enclosing statement.
		if (mapTarget instanceof ColumnStatement) {
			mapTarget = (MapStructureStatement) mapTarget.getBlockOpen();
		}

		for (Iterator iterator = sourceMres.iterator(); iterator.hasNext();) {
			MappableReferenceExpression sourceMre = (MappableReferenceExpression) iterator.next();
			scopeSp(sourceMre, mapTarget);
		}
	}

	private void scopeSp(MappableReferenceExpression sourceMre, MapStructureStatement mapTarget) {
		// This is reset for every source expression because moveSiblingInsideSP reads the field,
		// not a parameter, to choose its placement.
		resultSetName = null;
		MapRoot mapRoot = sourceMre.getMapRoot();
		if (!(mapRoot instanceof StoredProcedureStatement)) {
			return;
		}
		StoredProcedureStatement spStatement = (StoredProcedureStatement) mapRoot;
		// The first segment after the sp root is taken as a candidate result set name.
		MapPathSegment firstSegment = sourceMre.getNextSegment();
		if (firstSegment != null) {
			String resultSetSoughtName = firstSegment.getEntityName();
			for (Iterator iterator = spStatement.getResultSets().iterator(); iterator.hasNext();) {
				StoredProcedureResultSet resultSet = (StoredProcedureResultSet) iterator.next();
				final String resultSetActualName = resultSet.getName();
				// resultSetName is set only when the first path segment names a declared result
				// set; otherwise it stays null and the sp itself is used as the container.
				if (resultSetActualName.equals(resultSetSoughtName)) {
					resultSetName = resultSetSoughtName;
					break;
				}
			}
		}

		boolean ancestorSp = false; // SP is an ancestor of the map target
		BlockOpenStatement sp = mapTarget.getBlockOpen();
		// This walks every ancestor of the target, not just its parent, to learn whether the
		// target already sits somewhere inside this sp.
		while (sp != null) {
			if (sp == spStatement) {
				ancestorSp = true;
				break;
			}
			sp = sp.getBlockOpen();
		}
		if (ancestorSp) {
			// When the target is inside the sp but the source names no result set, the sp already
			// scopes both, so nothing moves.
			if (resultSetName == null) {
				return;
			}
			BlockOpenStatement storedProcedureResultContainer = getStoredProcedureResultContainer(spStatement, resultSetName);
			boolean mapStructureWithinResultSetScope = false;
			if (storedProcedureResultContainer instanceof ForEachStatement) {
				// Both visitors always run because the non-short-circuit | is used; a fresh
				// visitor is needed for each call because foundMapStructure is never reset once
				// set.
				mapStructureWithinResultSetScope = new FindMapStructureVisitor().containsMapStructure((ForEachStatement) storedProcedureResultContainer)
						| new FindMapStructureVisitor().containsMapStructure(spStatement);
			} else if (storedProcedureResultContainer instanceof StoredProcedureStatement) {
				mapStructureWithinResultSetScope = new FindMapStructureVisitor().containsMapStructure(spStatement);
			}
			if (!mapStructureWithinResultSetScope) {
				insertAsContainer(spStatement, mapTarget, resultSetName, ancestorSp);
			} else if (storedProcedureResultContainer instanceof StoredProcedureStatement) {
				expandSpScope(spStatement, mapTarget, resultSetName);
				// mapTarget and source MRE are within the sp and outside a result set loop.
				// makeSetLevel with the sp as the container.
			} else if (storedProcedureResultContainer instanceof ForEachStatement) {
				// Determine which result set loops apply
				ArrayList resultSetsForStatements = getResultSetsForStatements(spStatement);
				// This is true until the source's loop is met in document order. It tells
				// moveTargetFromAnotherRSForLoop whether the target's loop comes after the
				// source's loop, and so whether the moved statement goes first or last.
				boolean forEachSeenForSourceMre = true;
				for (int i = 0; i < resultSetsForStatements.size(); i++) {
					ForEachStatement resultSet = (ForEachStatement) resultSetsForStatements.get(i);
					// The loops are taken in document order. Reaching the source loop with the
					// target inside it means no move is needed.
					if (resultSet.equals(storedProcedureResultContainer)) {
						if (isDescendantOf(resultSet, mapTarget)) {
							return; // already in scope
						}
						forEachSeenForSourceMre = false;
					} else if (isDescendantOf(resultSet, mapTarget)) {
						// the map target is inside another result set loop
						moveTargetFromAnotherRSForLoop(resultSet, mapTarget, (ForEachStatement) storedProcedureResultContainer, forEachSeenForSourceMre);
						return;
					}
				}
				// mapTarget and source MRE are within the sp and within different result set loops.
				// Set target to same result set scope as source. makeSetLevel with the result set loop as the
				// container.
				expandForScope((ForEachStatement) storedProcedureResultContainer, mapTarget, resultSetName);
			}
		} else {
			boolean mapStructureWithinSpScope = new FindMapStructureVisitor().containsMapStructure(spStatement);
			if (!mapStructureWithinSpScope) {
				insertAsContainer(spStatement, mapTarget, resultSetName, ancestorSp);
			} else {
				expandSpScope(spStatement, mapTarget, resultSetName);
				// mapTarget is not within the sp scope.
				// makeSetLevel with the sp as the container.
			}
		}
	}

	/**
	 * The names are the reverse of the call: destinationRsForLoop is the loop that currently holds
	 * the target, and sourceRsForLoop is the loop over the source's result set that receives it.
	 * The target, or its ancestor that is a direct child of that loop, moves to the front when
	 * forLoopFound, otherwise to the end.
	 */
	private void moveTargetFromAnotherRSForLoop(ForEachStatement destinationRsForLoop, MapStructureStatement mapTarget, ForEachStatement sourceRsForLoop, boolean forLoopFound) {
		BlockOpenStatement mapTargetParent = mapTarget.getBlockOpen();
		BlockOpenStatement commonAncestor = null;
		// commonAncestor ends up as the target's ancestor that is a direct child of
		// destinationRsForLoop, or null when the target itself is that direct child.
		while (mapTargetParent != destinationRsForLoop && mapTargetParent != null) {
			commonAncestor = mapTargetParent;
			mapTargetParent = mapTargetParent.getBlockOpen();
		}
		EList blockContents = destinationRsForLoop.getBlockContents();
		List oldCodeDestination = new ArrayList(blockContents.size());
		oldCodeDestination.addAll(blockContents);
		List newCodeDestination = new ArrayList();
		EList blockContentsSource = sourceRsForLoop.getBlockContents();
		List oldContentsSource = new ArrayList(blockContentsSource.size());
		oldContentsSource.addAll(blockContentsSource);
		List newCodeSource = new ArrayList();
		if (commonAncestor == null) { // mapTarget is a direct child of the destination loop
			for (int i = 0; i < oldCodeDestination.size(); i++) {
				if (!oldCodeDestination.get(i).equals(mapTarget)) {
					newCodeDestination.add(oldCodeDestination.get(i));
				}
			}
			if (forLoopFound) {
				newCodeSource.add(mapTarget);
				if (oldContentsSource.size() > 0) {
					newCodeSource.addAll(sourceRsForLoop.getBlockContents());
				}
			} else {
				if (oldContentsSource.size() > 0) {
					newCodeSource.addAll(sourceRsForLoop.getBlockContents());
				}
				newCodeSource.add(mapTarget);
			}
		} else {
			// Add to the source forLoop the ancestor of the target that is a direct child of the destination loop
			for (int i = 0; i < oldCodeDestination.size(); i++) {
				if (!oldCodeDestination.get(i).equals(commonAncestor)) {
					newCodeDestination.add(oldCodeDestination.get(i));
				}
			}
			if (forLoopFound) {
				newCodeSource.add(commonAncestor);
				if (oldContentsSource.size() > 0) {
					newCodeSource.addAll(sourceRsForLoop.getBlockContents());
				}
			} else {
				if (oldContentsSource.size() > 0) {
					newCodeSource.addAll(sourceRsForLoop.getBlockContents());
				}
				newCodeSource.add(commonAncestor);
			}
		}

		// Update destination for loop
		blockContents.removeAll(oldCodeDestination);
		command.addUndoPoint(destinationRsForLoop, oldCodeDestination, null, 0);

		blockContents.addAll(newCodeDestination);
		command.addUndoPoint(destinationRsForLoop, null, newCodeDestination, 0);

		// Update the source forLoop
		blockContentsSource.removeAll(oldContentsSource);
		command.addUndoPoint(sourceRsForLoop, oldContentsSource, null, 0);

		blockContentsSource.addAll(newCodeSource);
		command.addUndoPoint(sourceRsForLoop, null, newCodeSource, 0);

	}

	/**
	 * The Stored procedure will become a new container for mapTarget and source MREs.
	 */
	private void insertAsContainer(StoredProcedureStatement sp, MapStructureStatement mapTarget, String resultSetName, boolean mapTargetWithinSp) {

		// Determine where the map target needs to move to
		BlockOpenStatement targetParent = mapTarget.getBlockOpen();
		EList targetParentContents = targetParent.getBlockContents();
		// Both indexes are read before anything is removed, so they still describe the original
		// positions when recorded for undo and reused for reinsertion.
		int targetContentsIndex = targetParentContents.indexOf(mapTarget);

		BlockOpenStatement rsParent = sp.getBlockOpen();
		EList rsParentContents = rsParent.getBlockContents();
		int rsContentsIndex = rsParentContents.indexOf(sp);

		// When the target and the sp share a parent, the sp stays where it is; only the target
		// moves into it.
		boolean spParentsAreTheSame = targetParent == rsParent;

		BlockOpenStatement resultLoopContainer = getStoredProcedureResultContainer(sp, resultSetName);
		// resultLoopContainer is a ForEachStatement or the StoredProcedureStatement

		// Remove map target
		targetParentContents.remove(mapTarget);
		command.addUndoPoint(targetParent, mapTarget, null, targetContentsIndex);

		if (resultLoopContainer instanceof StoredProcedureStatement) {

			// Insert after the stored procedure parameters
			int contentsIndex = getStoredProcedureParameterCount(sp);

			// Add map target to the new container
			resultLoopContainer.getBlockContents().add(contentsIndex, mapTarget);
			command.addUndoPoint(resultLoopContainer, null, mapTarget, contentsIndex);

			if (!spParentsAreTheSame) { // the sp and the map target have different parents

				// Remove sp where it was
				rsParentContents.remove(sp);
				command.addUndoPoint(rsParent, sp, null, rsContentsIndex);

				// Add sp where the map target was
				targetParentContents.add(targetContentsIndex, sp);
				command.addUndoPoint(targetParent, null, sp, targetContentsIndex);
			}
		} else {
			// Add map target to the new container
			resultLoopContainer.getBlockContents().add(0, mapTarget);
			command.addUndoPoint(resultLoopContainer, null, mapTarget, 0);

			// If the target was already within the sp, moving the sp into the target's old parent
			// would place the sp inside itself, so that move is skipped.
			if (!mapTargetWithinSp && !spParentsAreTheSame) { // the sp and the map target have different parents

				// Remove sp where it was
				rsParentContents.remove(sp);
				command.addUndoPoint(rsParent, sp, null, rsContentsIndex);

				// Add sp where the map target was
				targetParentContents.add(targetContentsIndex, sp);
				command.addUndoPoint(targetParent, null, sp, targetContentsIndex);
			}
		}
	}

	/**
	 * The Stored procedure will become an ancestor of mapTarget and source MREs. mapTarget is not within the rs block
	 * scope.
	 * 
	 * @param sp - the sp statement
	 */
	private void expandSpScope(StoredProcedureStatement sp, MapStructureStatement mapTarget, String resultSetName) {
		BlockOpenStatement commonAncestor = getLowestCommonAncestor(sp, mapTarget);
		if (commonAncestor == null) {
			return;
		}
		// Rescope above a qualify statement
		if (commonAncestor instanceof QualifyStatement) {
			commonAncestor = commonAncestor.getBlockOpen();
		}
		// locate upwards so the sp becomes a direct child of commonAncestor
		BlockOpenStatement curStatement = sp.getBlockOpen();
		while (curStatement != commonAncestor) {
			BlockOpenStatement lastStatement = curStatement;
			curStatement = curStatement.getBlockOpen();
			rescopeAncestor(lastStatement, sp);
		}

		// Siblings need rescoping only when the common ancestor has more than the sp itself.
		if (commonAncestor.getBlockContents().size() > 1) {
			rescopeAncestorSiblings(commonAncestor, sp, mapTarget);
		}

		// Take the non-parameter contents out of the result container
		BlockOpenStatement resultLoopContainer = getStoredProcedureResultContainer(sp, resultSetName);
		EList resultLoopContainerContents = resultLoopContainer.getBlockContents();
		List oldResultLoopContainerContents = new ArrayList(resultLoopContainerContents.size());
		// contentsIndex counts the parameters that stay in place; it becomes the undo index of the
		// removed block and the position where the new contents start.
		int contentsIndex = 0;
		if (resultLoopContainer instanceof StoredProcedureStatement) {
			// Retain parameters
			for (int i = 0; i < resultLoopContainerContents.size(); i++) {
				if (resultLoopContainerContents.get(i) instanceof StoredProcedureParameterStatement) {
					contentsIndex += 1;
				} else {
					oldResultLoopContainerContents.add(resultLoopContainerContents.get(i));
				}
			}
		} else {
			oldResultLoopContainerContents.addAll(resultLoopContainerContents);
		}

		resultLoopContainerContents.removeAll(oldResultLoopContainerContents);
		command.addUndoPoint(resultLoopContainer, oldResultLoopContainerContents, null, contentsIndex);

		// Replace the sp by its former contents
		BlockOpenStatement rsParent2 = sp.getBlockOpen();
		EList rsParentContents2 = rsParent2.getBlockContents();
		int rsContentsIndex = rsParentContents2.indexOf(sp);

		rsParentContents2.remove(sp);
		command.addUndoPoint(rsParent2, sp, null, rsContentsIndex);

		// The sp's former non-parameter contents take its place in its parent at the same index,
		// so the sp can be lifted out without losing them.
		rsParentContents2.addAll(rsContentsIndex, oldResultLoopContainerContents);
		command.addUndoPoint(rsParent2, null, oldResultLoopContainerContents, rsContentsIndex);

		EList commonAncestorContents = commonAncestor.getBlockContents();
		// min starts at the size, so the first non-skipped child sets it. For a sp common ancestor
		// with 2 leading parameters, min becomes 2, the index of the first collected statement.
		int index = commonAncestorContents.size();
		int min = index;
		List toAdd = new ArrayList();
		boolean skipParams = false;
		// When the common ancestor is itself a sp, its leading parameters stay put; only the
		// children after them are collected.
		if (commonAncestor instanceof StoredProcedureStatement) {
			skipParams = true;
		}
		for (int i = 0; i < index; i++) {
			Object st = commonAncestorContents.get(i);
			if (skipParams) {
				if (st instanceof StoredProcedureParameterStatement) {
					continue;
				} else {
					skipParams = false;
				}
			}
			if (i > min) {
				toAdd.add(st);
			} else {
				min = i;
				toAdd.add(st);
			}
		}
		commonAncestorContents.removeAll(toAdd);
		command.addUndoPoint(commonAncestor, toAdd, null, min);

		resultLoopContainerContents.addAll(toAdd);
		command.addUndoPoint(resultLoopContainer, null, toAdd, contentsIndex);

		// Put the sp at the front of the common ancestor
		commonAncestorContents.add(0, sp);
		command.addUndoPoint(commonAncestor, null, sp, 0);
	}

	/**
	 * The For loop will become an ancestor of mapTarget and source MREs. mapTarget is not within the rs block scope.
	 * 
	 * @param forLoop - the result set loop
	 * @param mapTarget - The MapTarget that needs to be put in scope with the SP
	 * @param resultSetName - The result Set defined in the database
	 */
	private void expandForScope(ForEachStatement forLoop, MapStructureStatement mapTarget, String resultSetName) {
		BlockOpenStatement commonAncestor = getLowestCommonAncestor(forLoop, mapTarget);
		if (commonAncestor == null) {
			return;
		}
		// Rescope above a qualify statement
		if (commonAncestor instanceof QualifyStatement) {
			commonAncestor = commonAncestor.getBlockOpen();
		}
		// Getting the statements under the forLoop
		EList blockContents = forLoop.getBlockContents();
		List oldResultLoopContainerContents = new ArrayList(blockContents.size());
		oldResultLoopContainerContents.addAll(blockContents);

		BlockOpenStatement parent = forLoop.getBlockOpen();
		// Only handled when the forLoop's parent is the common ancestor
		if (parent != commonAncestor) {
			return;
		}
		// All the parent's children located in a List
		EList parentContentsList = parent.getBlockContents();

		// Locate mapTarget parent child and forLoop child of the parent children list
		int mapIndex = 0;
		int forIndex = -1;
		if (parent instanceof StoredProcedureStatement) {
			// If the target is never found, mapIndex defaults to the first position after the
			// parent's parameters.
			mapIndex = getStoredProcedureParameterCount((StoredProcedureStatement) parent);
		}

		for (int i = 0; i < parentContentsList.size(); i++) {
			if (parentContentsList.get(i) instanceof BlockOpenStatement) {
				BlockOpenStatement child = (BlockOpenStatement) parentContentsList.get(i);
				if (child == mapTarget) {
					mapIndex = i;
				} else if (child == forLoop) {
					forIndex = i;
				} else if (!(child instanceof StoredProcedureParameterStatement) && child instanceof BlockOpenStatement) {
					if (isDescendantOf(child, mapTarget)) {
						mapIndex = i;
					}
				}
			}
		}

		if (forIndex == -1) {
			return;
		}

		// Marking beginning and end of the children collection
		int end = 0;
		int start = 0;
		int insertIndex = -1;
		// Locate the positions of the elements to be modified
		if (mapIndex < forIndex) {
			end = forIndex;
			start = mapIndex;
			insertIndex = forIndex - mapIndex;
		} else {
			end = mapIndex;
			start = forIndex;
			insertIndex = 0;
		}
		// All the elements from start to end includes the forLoop
		List modifiedChildrenList = new ArrayList(end - start + 1);

		// Collect the children from start to end
		for (int i = start; i <= end; i++) {
			Object st = parentContentsList.get(i);
			modifiedChildrenList.add(st);
		}

		// We need to remove the statements to be moved
		for (int i = end; i >= start; i--) {
			Statement st = (Statement) parentContentsList.get(i);
			parentContentsList.remove(i);
			command.addUndoPoint(commonAncestor, st, null, i);
		}

		// We want to remove the forLoop and reintroduce it with the new contents at the correct end of the collection
		modifiedChildrenList.remove(insertIndex);

		// We insert the statements that were under the forLoop starting from the correct index
		// and not from the beginning else all statements starts in reverse order
		for (int i = oldResultLoopContainerContents.size() - 1; i >= 0; i--) {
			int index = insertIndex;
			modifiedChildrenList.add(index, oldResultLoopContainerContents.get(i));
		}

		// Replace the forLoop contents
		blockContents.removeAll(oldResultLoopContainerContents);
		command.addUndoPoint(forLoop, oldResultLoopContainerContents, null, 0);

		blockContents.addAll(modifiedChildrenList);
		command.addUndoPoint(forLoop, null, modifiedChildrenList, 0);

		// The loop goes back at start, in place of the whole run that now lives inside it.
		parentContentsList.add(start, forLoop);
		command.addUndoPoint(commonAncestor, null, forLoop, start);

	}

	/**
	 * This is a recursive search for target anywhere below the block. It is false when the block
	 * is the target itself, and it descends only through block statements.
	 */
	private boolean isDescendantOf(BlockOpenStatement blockOpenStatement, BlockOpenStatement target) {
		EList blockContentsList = blockOpenStatement.getBlockContents();
		for (int i = 0; i < blockContentsList.size(); i++) {
			Object child = blockContentsList.get(i);
			if (child instanceof BlockOpenStatement) {
				if (child == target) {
					return true;
				}
				boolean descendant = isDescendantOf((BlockOpenStatement) child, target);
				if (descendant) {
					return true;
				}
			}
		}
		return false;
	}

	private void rescopeAncestor(BlockOpenStatement parent, StoredProcedureStatement sp) {
		// The ancestor of the sp becomes part of the sp: it moves either into a result set loop holding map
		// structures or directly under the sp.
		EList children = sp.getBlockContents();
		// The sp's non-parameter children start right after the parameter count.
		int contentsIndex = getStoredProcedureParameterCount(sp);
		// if the sp has children besides its parameters
		if (children.size() >= contentsIndex + 1) {
			for (int i = 0; i < children.size(); i++) {
				Object child = children.get(i);
				if (child instanceof StoredProcedureParameterStatement) {
					continue;
				}
				// The ancestor goes into the first loop that holds map structures; the first
				// non-loop child sends it directly under the sp instead. If only loops without map
				// structures exist, nothing moves.
				if (child instanceof ForEachStatement) {
					// If the loop contains map structures then move the ancestor inside that forLoop
					FindMapStructureVisitor visitor = new FindMapStructureVisitor();
					if (visitor.containsMapStructure((ForEachStatement) child)) {
						moveAncestorInsideForEach(parent, sp, (ForEachStatement) child);
						return;
					}
				} else {
					moveAncestorInsideSP(parent, sp);
					return;
				}
			}
		}
	}

	/**
	 * Moves parent into the result set loop of sp and puts sp where parent was.
	 */
	private void moveAncestorInsideForEach(BlockOpenStatement parent, StoredProcedureStatement sp, ForEachStatement forLoop) {
		// The parent takes the forLoop contents in place of the sp
		EList parentContents = parent.getBlockContents();
		List oldParentContents = new ArrayList(parentContents.size());
		oldParentContents.addAll(parentContents);

		EList forLoopContents = forLoop.getBlockContents();
		List oldForLoopContents = new ArrayList(forLoopContents.size());
		oldForLoopContents.addAll(forLoopContents);

		int contentsIndex = 0;
		for (int i = 0; i < parentContents.size(); i++) {
			// If sp is not found, contentsIndex stays 0, so the first child is dropped in its
			// place.
			if ((parentContents.get(i)).equals(sp)) {
				contentsIndex = i;
				break;
			}
		}

		List newParentContents = new ArrayList();

		for (int i = 0; i < contentsIndex; i++) {
			newParentContents.add(parentContents.get(i));
		}
		for (int i = 0; i < forLoopContents.size(); i++) {
			newParentContents.add(forLoopContents.get(i));
		}
		for (int i = contentsIndex + 1; i < parentContents.size(); i++) {
			newParentContents.add(parentContents.get(i));
		}

		BlockOpenStatement grandParent = parent.getBlockOpen();

		// Replace the parent by the sp in the grandparent
		EList grandParentContents = grandParent.getBlockContents();
		List oldGrandParentContents = new ArrayList(grandParentContents.size());
		oldGrandParentContents.addAll(grandParentContents);

		int contentsGIndex = 0;
		for (int i = 0; i < grandParentContents.size(); i++) {
			if ((grandParentContents.get(i)).equals(parent)) {
				contentsGIndex = i;
				break;
			}
		}

		List newGrandParentContents = new ArrayList();

		for (int i = 0; i < contentsGIndex; i++) {
			newGrandParentContents.add(grandParentContents.get(i));
		}
		newGrandParentContents.add(sp);
		for (int i = contentsGIndex + 1; i < grandParentContents.size(); i++) {
			newGrandParentContents.add(grandParentContents.get(i));
		}

		parentContents.removeAll(oldParentContents);
		command.addUndoPoint(parent, oldParentContents, null, 0);

		parentContents.addAll(newParentContents);
		command.addUndoPoint(parent, null, newParentContents, 0);

		forLoopContents.removeAll(oldForLoopContents);
		command.addUndoPoint(forLoop, oldForLoopContents, null, 0);

		// The loop keeps only the moved ancestor, which now holds the loop's old contents, so the
		// nesting becomes loop, then ancestor, then that content.
		forLoopContents.add(parent);
		command.addUndoPoint(forLoop, null, parent, 0);

		grandParentContents.removeAll(oldGrandParentContents);
		command.addUndoPoint(grandParent, oldGrandParentContents, null, 0);

		grandParentContents.addAll(newGrandParentContents);
		command.addUndoPoint(grandParent, null, newGrandParentContents, 0);
	}

	/**
	 * Moves parent directly under sp, after its parameters, and puts sp where parent was.
	 */
	private void moveAncestorInsideSP(BlockOpenStatement parent, StoredProcedureStatement sp) {
		// The parent takes the non-parameter sp contents in place of the sp
		EList parentContents = parent.getBlockContents();
		List oldParentContents = new ArrayList(parentContents.size());
		oldParentContents.addAll(parentContents);

		EList oldSp = sp.getBlockContents();
		List oldSpContents = new ArrayList(oldSp.size());
		oldSpContents.addAll(oldSp);

		int contentsIndex = 0;
		for (int i = 0; i < parentContents.size(); i++) {
			if ((parentContents.get(i)).equals(sp)) {
				contentsIndex = i;
				break;
			}
		}

		List newParentContents = new ArrayList();

		for (int i = 0; i < contentsIndex; i++) {
			newParentContents.add(parentContents.get(i));
		}
		int countParams = getStoredProcedureParameterCount(sp);

		for (int i = countParams; i < oldSp.size(); i++) {
			newParentContents.add(oldSp.get(i));
		}
		for (int i = contentsIndex + 1; i < parentContents.size(); i++) {
			newParentContents.add(parentContents.get(i));
		}

		BlockOpenStatement grandParent = parent.getBlockOpen();

		// Replace the parent by the sp in the grandparent
		EList grandParentContents = grandParent.getBlockContents();
		List oldGrandParentContents = new ArrayList(grandParentContents.size());
		oldGrandParentContents.addAll(grandParentContents);

		int contentsGIndex = 0;
		for (int i = 0; i < grandParentContents.size(); i++) {
			if ((grandParentContents.get(i)).equals(parent)) {
				contentsGIndex = i;
				break;
			}
		}

		List newGrandParentContents = new ArrayList();

		for (int i = 0; i < contentsGIndex; i++) {
			newGrandParentContents.add(grandParentContents.get(i));
		}
		newGrandParentContents.add(sp);
		for (int i = contentsGIndex + 1; i < grandParentContents.size(); i++) {
			newGrandParentContents.add(grandParentContents.get(i));
		}

		List newSpContents = new ArrayList();
		for (int i = 0; i < countParams; i++) {
			newSpContents.add(oldSpContents.get(i));
		}
		// The sp keeps its parameters and then holds only the ancestor, which carries the sp's
		// former non-parameter contents.
		newSpContents.add(parent);

		parentContents.removeAll(oldParentContents);
		command.addUndoPoint(parent, oldParentContents, null, 0);

		parentContents.addAll(newParentContents);
		command.addUndoPoint(parent, null, newParentContents, 0);

		oldSp.removeAll(oldSpContents);
		command.addUndoPoint(sp, oldSpContents, null, 0);

		oldSp.addAll(newSpContents);
		command.addUndoPoint(sp, null, newSpContents, 0);

		grandParentContents.removeAll(oldGrandParentContents);
		command.addUndoPoint(grandParent, oldGrandParentContents, null, 0);

		grandParentContents.addAll(newGrandParentContents);
		command.addUndoPoint(grandParent, null, newGrandParentContents, 0);
	}

	/**
	 * Moves the siblings of sp inside sp, except map from statements and the ancestors of mapTarget.
	 */
	private void rescopeAncestorSiblings(BlockOpenStatement commonAncestor, StoredProcedureStatement sp, MapStructureStatement mapTarget) {
		EList children = commonAncestor.getBlockContents();

		boolean moveDown = true; // true until sp is reached

		for (int i = 0; i < children.size(); i++) {
			Statement st = (Statement) children.get(i);
			// Children before the sp are moved to the front of the sp, and children after it to
			// the end, so their order relative to the sp's code is kept.
			if (st.equals(sp)) {
				moveDown = false;
			} else {
				// Map Statements do not get scope but every other Ancestor do.
				if (st instanceof MapFromStatement) {
					continue;
				} else if (st instanceof BlockOpenStatement) {
					if (isDescendantOf((BlockOpenStatement) st, mapTarget)) {
						continue;
					}
				}
				moveSiblingInsideSP(st, sp, moveDown);
				// Removing shifts later children down by one, so i is decremented to revisit the
				// same index.
				children.remove(st);
				command.addUndoPoint(commonAncestor, st, null, i);
				// the next sibling now sits at index i
				i--;
			}
		}

	}

	private void moveSiblingInsideSP(Statement sourceLoopToBeMoved, StoredProcedureStatement sp, boolean moveDown) {
		EList contentsSP = sp.getBlockContents();
		List oldContentsSp = new ArrayList(contentsSP.size());
		oldContentsSp.addAll(contentsSP);

		int contentsIndex = getStoredProcedureParameterCount(sp);
		// Placement is chosen by the first non-parameter child (or the last, when moving up) of
		// the sp: a loop with map structures, a loop over the current result set, or otherwise a
		// plain statement position.
		if (moveDown) {
			// Sibling above the sp: place it first
			for (int i = contentsIndex; i < contentsSP.size(); i++) {
				Object spInArgs = contentsSP.get(i);
				if (spInArgs instanceof StoredProcedureParameterStatement) {
					continue;
				} else if (spInArgs instanceof ForEachStatement) {
					// Prepend to the result set loop that holds map structures
					ForEachStatement rsForLoop = (ForEachStatement) spInArgs;
					FindMapStructureVisitor visitor = new FindMapStructureVisitor();
					if (visitor.containsMapStructure(rsForLoop)) {
						EList loopBlockContents = rsForLoop.getBlockContents();
						List oldLoopContents = new ArrayList(loopBlockContents.size());
						oldLoopContents.addAll(loopBlockContents);

						List newLoopContents = new ArrayList();
						newLoopContents.add(sourceLoopToBeMoved);
						newLoopContents.addAll(oldLoopContents);

						loopBlockContents.removeAll(oldLoopContents);
						command.addUndoPoint(rsForLoop, oldLoopContents, null, 0);

						loopBlockContents.addAll(newLoopContents);
						command.addUndoPoint(rsForLoop, null, newLoopContents, 0);
						return;
					} else if (resultSetName != null) {
						// Append to the loop over the current result set
						Expression source = rsForLoop.getSource();
						EList loopContent = rsForLoop.getBlockContents();
						// A loop matches the current result set when the result set name appears
						// anywhere in its source text, not only on an exact match.
						if (source instanceof MappableReferenceExpression && ((MappableReferenceExpression) source).getText().indexOf(resultSetName) >= 0) {
							// We position the statement move as the last statement of the For forLoop
							int statementIndex = loopContent.size();
							loopContent.add(statementIndex, sourceLoopToBeMoved);
							command.addUndoPoint(rsForLoop, null, sourceLoopToBeMoved, statementIndex);
							return;
						}
					}
				} else if (resultSetName == null) {
					// Insert the statement before the first statement following the parameters
					List newFollowingSiblingContents = new ArrayList();
					for (int j = i; j < oldContentsSp.size(); j++) {
						newFollowingSiblingContents.add(oldContentsSp.get(j));
						// The list shrinks on every removal, so removing at the fixed index i
						// takes each following child in turn.
						contentsSP.remove(i);
						command.addUndoPoint(sp, (Statement) oldContentsSp.get(j), null, i);
					}
					contentsSP.add(sourceLoopToBeMoved);
					command.addUndoPoint(sp, null, sourceLoopToBeMoved, i);

					for (int j = 0; j < newFollowingSiblingContents.size(); j++) {
						contentsSP.add(newFollowingSiblingContents.get(j));
						command.addUndoPoint(sp, null, (Statement) newFollowingSiblingContents.get(j), j + i + 1);
					}
					return;
				}
			}
		} else {
			// Sibling below the sp: place it last
			for (int i = contentsSP.size() - 1; i >= contentsIndex; i--) {
				Object spInArgs = contentsSP.get(i);
				if (spInArgs instanceof StoredProcedureParameterStatement) {
					continue;
				} else if (spInArgs instanceof ForEachStatement) {
					// Append to the result set loop that holds map structures
					ForEachStatement rsForLoop = (ForEachStatement) spInArgs;
					FindMapStructureVisitor visitor = new FindMapStructureVisitor();
					if (visitor.containsMapStructure(rsForLoop)) {
						EList loopBlockContents = rsForLoop.getBlockContents();
						List oldLoopContents = new ArrayList(loopBlockContents.size());
						oldLoopContents.addAll(loopBlockContents);

						List newLoopContents = new ArrayList();
						newLoopContents.addAll(oldLoopContents);
						newLoopContents.add(sourceLoopToBeMoved);

						loopBlockContents.removeAll(oldLoopContents);
						command.addUndoPoint(rsForLoop, oldLoopContents, null, 0);

						loopBlockContents.addAll(newLoopContents);
						command.addUndoPoint(rsForLoop, null, newLoopContents, 0);
						return;
					} else if (resultSetName != null) {
						// Append to the loop over the current result set
						Expression source = rsForLoop.getSource();
						EList loopContent = rsForLoop.getBlockContents();
						if (source instanceof MappableReferenceExpression && ((MappableReferenceExpression) source).getText().indexOf(resultSetName) >= 0) {
							// We position the statement move as the last statement of the For forLoop
							int statementIndex = loopContent.size();
							loopContent.add(statementIndex, sourceLoopToBeMoved);
							command.addUndoPoint(rsForLoop, null, sourceLoopToBeMoved, statementIndex);
							return;
						}
					}
				} else {
					// Insert the statement right after the last statement that is not a loop
					List newFollowingSiblingContents = new ArrayList();
					for (int j = i + 1; j < oldContentsSp.size(); j++) {
						newFollowingSiblingContents.add(oldContentsSp.get(j));
						contentsSP.remove(i + 1);
						command.addUndoPoint(sp, (Statement) oldContentsSp.get(j), null, i + 1);
					}
					contentsSP.add(sourceLoopToBeMoved);
					command.addUndoPoint(sp, null, sourceLoopToBeMoved, i + 1);

					for (int j = 0; j < newFollowingSiblingContents.size(); j++) {
						contentsSP.add(newFollowingSiblingContents.get(j));
						command.addUndoPoint(sp, null, (Statement) newFollowingSiblingContents.get(j), j + i + 2);
					}
					return;
				}
			}
		}
	}

	/**
	 * Returns null when the two chains do not share a root. Callers treat null as "nothing to
	 * rescope".
	 */
	private BlockOpenStatement getLowestCommonAncestor(BlockOpenStatement sp, MapStructureStatement mapTarget) {

		Stack spAnc = new Stack();
		BlockOpenStatement curStatement = sp.getBlockOpen();
		while (curStatement != null) {
			spAnc.push(curStatement);
			curStatement = curStatement.getBlockOpen();
		}

		BlockOpenStatement lastCurStatement = null;
		curStatement = mapTarget.getBlockOpen();
		Stack targetAnc = new Stack();
		while (curStatement != null) {
			targetAnc.push(curStatement);
			curStatement = curStatement.getBlockOpen();
		}

		BlockOpenStatement lca = null;
		// This pop assumes both statements have at least one ancestor; an empty stack throws
		// EmptyStackException.
		curStatement = (BlockOpenStatement) spAnc.pop();
		lastCurStatement = (BlockOpenStatement) targetAnc.pop();
		// Both stacks pop from the root down, so the loop walks the shared path until the two
		// chains diverge. It stops when either chain runs out, and the last shared node is the
		// lowest common ancestor.
		while (curStatement == lastCurStatement) {
			lca = curStatement;
			if (spAnc.isEmpty())
				break;
			curStatement = (BlockOpenStatement) spAnc.pop();
			if (targetAnc.isEmpty())
				break;
			lastCurStatement = (BlockOpenStatement) targetAnc.pop();
		}
		return lca;
	}

	/**
	 * Returns the loop over the given result set within the StoredProcedureStatement, or the StoredProcedureStatement
	 * itself if there is none.
	 */
	private BlockOpenStatement getStoredProcedureResultContainer(StoredProcedureStatement sp, String resultSetName) {
		BlockOpenStatement blockOpen = sp;
		// The loop source path must equal "<sp node name>.<result set name>" exactly. Without a
		// result set name, no loop is searched and the sp itself is returned.
		String quotedResultSetName = sp.getNodeName();
		if (resultSetName != null) {
			quotedResultSetName += "." + resultSetName; //$NON-NLS-1$
		}
		EList contents = sp.getBlockContents();
		int contentsIndex = getStoredProcedureParameterCount(sp);

		// Look for forEach statement in sp children, skipping the parameters
		if (resultSetName != null && contents.size() >= contentsIndex + 1) {
			for (int i = 0; i < contents.size(); i++) {
				Object rsLoop = contents.get(i);
				if (rsLoop instanceof StoredProcedureParameterStatement) {
					continue;
				}
				if (rsLoop instanceof ForEachStatement) {
					Expression source = ((ForEachStatement) rsLoop).getSource();
					if (source instanceof MappableReferenceExpression) {
						String sourceText = ((MappableReferenceExpression) source).getPath();
						if (quotedResultSetName.equals(sourceText)) {
							return (ForEachStatement) rsLoop;
						}
					}
				}
			}
		}
		return blockOpen;
	}

	private ArrayList getResultSetsForStatements(StoredProcedureStatement sp) {
		ArrayList resultSetsForStatements = new ArrayList();

		EList contents = sp.getBlockContents();
		int contentsIndex = getStoredProcedureParameterCount(sp);

		// Collect the forEach statements among the sp children
		if (contents.size() >= contentsIndex + 1) {
			for (int i = 0; i < contents.size(); i++) {
				Object rsLoop = contents.get(i);
				if (rsLoop instanceof ForEachStatement) {
					resultSetsForStatements.add(rsLoop);
				}
			}
		}
		return resultSetsForStatements;
	}

	/**
	 * Counts only the leading parameter statements and stops at the first non-parameter, so the
	 * result is also the index of the first non-parameter child. For example, [param, param, loop,
	 * param] gives 2.
	 */
	public static int getStoredProcedureParameterCount(StoredProcedureStatement sp) {
		int parameterCount = 0;

		Iterator iterator = sp.getBlockContents().iterator();
		while (iterator.hasNext()) {
			Object curBlockContent = iterator.next();
			if (curBlockContent instanceof StoredProcedureParameterStatement) {
				parameterCount++;
			} else {
				break;
			}
		}
		return parameterCount;
	}

	/**
	 * Reports whether a subtree holds a map structure. Message, column, call, insert and update
	 * statements set the flag; block statements are expanded only while nothing has been found.
	 * The flag stays set after a hit, so use each instance for one query only.
	 */
	class FindMapStructureVisitor extends AbstractMsgRdbStatementVisitor {

		private boolean foundMapStructure = false;

		boolean containsMapStructure(StoredProcedureStatement sp) {
			sp.accept(this);
			return foundMapStructure;
		}

		boolean containsMapStructure(ForEachStatement rsForLoop) {
			rsForLoop.accept(this);
			return foundMapStructure;
		}

		@Override
		public void visit(AttributeMsgStatement statement) {
			foundMapStructure = true;
		}

		@Override
		public void visit(CallOperationStatement statement) {
			foundMapStructure = true;
		}

		@Override
		public void visit(ColumnStatement statement) {
			foundMapStructure = true;
		}

		@Override
		public void visit(ElementMsgStatement statement) {
			foundMapStructure = true;
		}

		@Override
		public void visit(InsertStatement statement) {
			foundMapStructure = true;
		}

		@Override
		public void visit(MsgTargetMapStatement statement) {
			foundMapStructure = true;
		}

		@Override
		public void visit(SelectStatement statement) {
			if (!foundMapStructure) {
				expandBlockContent(statement);
			}
		}

		@Override
		public void visit(StoredProcedureStatement statement) {
			if (!foundMapStructure) {
				expandBlockContent(statement);
			}
		}

		@Override
		public void visit(UpdateStatement statement) {
			foundMapStructure = true;
		}

		@Override
		public void visit(WildcardAttributeMsgStatement statement) {
			foundMapStructure = true;
		}

		@Override
		public void visit(WildcardMsgStatement statement) {
			foundMapStructure = true;
		}

		@Override
		public void visit(ConditionStatement statement) {
			if (!foundMapStructure) {
				expandBlockContent(statement);
			}
		}

		@Override
		public void visit(DefaultStatement statement) {
			if (!foundMapStructure) {
				expandBlockContent(statement);
			}
		}

		@Override
		public void visit(ForEachStatement statement) {
			if (!foundMapStructure) {
				expandBlockContent(statement);
			}
		}

		@Override
		public void visit(MapFromStatement statement) {
			// A map from statement is neither counted as a map structure nor expanded, so nothing
			// nested under it is searched.
			;
		}

		@Override
		public void visit(QualifyStatement statement) {
			if (!foundMapStructure) {
				expandBlockContent(statement);
			}
		}

		@Override
		public void visit(ComplexTypeMsgStatement statement) {
			foundMapStructure = true;
		}

		@Override
		public void visit(SimpleTypeMsgStatement statement) {
			foundMapStructure = true;
		}

	}

}
