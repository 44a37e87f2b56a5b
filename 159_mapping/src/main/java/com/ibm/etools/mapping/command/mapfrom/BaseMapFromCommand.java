package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.expansion.PathExpansionHelper;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;

/**
 * <p>BaseMapFromCommand is the base class for map-from operations.
 * It finds the statement for the target, returns if a map-from statement with a value already
 * exists there, otherwise removes an empty map-from statement, if any, and lets the map-from
 * and repeat handlers create the new statements.</p> 
 */
class BaseMapFromCommand extends AbstractMapStatementCommand {
	private final MappableReferenceExpression target;

	protected IMapFromHandler mapFromHandler;
	protected IRepeatHandler repeatHandler;
	
	/**
	 * <code>Constructor for BaseMapFromCommand</code>
	 * 
	 * @param editDomain
	 * @param targetMRE
	 * @param mapFromHandler
	 * @param repeatHandler
	 */
	public BaseMapFromCommand(EditDomain editDomain, MappableReferenceExpression targetMRE, IMapFromHandler mapFromHandler, IRepeatHandler repeatHandler) {
		super(editDomain);
		Assert.isNotNull(targetMRE);
		this.target = targetMRE;
		Assert.isNotNull(mapFromHandler);
		this.mapFromHandler = mapFromHandler;
		Assert.isNotNull(repeatHandler);
		this.repeatHandler = repeatHandler;
	}
	

	/**
	 * Prepare the model to create a new statement as a result of the map-from operation.
	 */
	protected void prepareStatements() {

		/* get the statement currently assigned to the map-from command */
		PathExpansionHelper expansionHelper = new PathExpansionHelper(editDomain, target, this);
		// Only a map structure statement found for the target is prepared; any other result leaves
		// the model unchanged.
		EObject targetCommand = expansionHelper.findCommandInModel(editDomain.getMapOperation());
		if (targetCommand instanceof MapStructureStatement) {
			MapStructureStatement oldMapFrom = (MapStructureStatement) targetCommand;

			EList blockContents = oldMapFrom.getBlockContents();
			// Only the first map-from statement is examined: a valued one stops the command, while
			// an empty one is removed and recorded for undo, which is why the loop breaks after
			// the removal.
			for (int sourceStatementIndex = 0; sourceStatementIndex < blockContents.size(); sourceStatementIndex++) {
				Object statementObject = blockContents.get(sourceStatementIndex);
				if (statementObject instanceof MapFromStatement) {
					MapFromStatement sourceStatement = (MapFromStatement) statementObject; 
					if (sourceStatement.getValue() != null) {
						return; // nothing to do - the specified value is already mapped
					}
					else {
						blockContents.remove(sourceStatementIndex); // remove empty map from statement
						addUndoPoint(oldMapFrom, sourceStatement, null, sourceStatementIndex);
						break;
					}
				}
			}

			// The handlers run only after any empty map-from is removed, so the new statement
			// replaces it rather than sitting beside it.
			Statement oldTargetStatement = mapFromHandler.mapTargetInExistingStatement(this, oldMapFrom);
			repeatHandler.handleRepeat(this, oldTargetStatement);
		}
	}

	/**
	 * Replace an existing statement with a block of statements.
	 */
	private void replaceBlock(BlockOpenStatement oldBlockToReplace, BlockOpenStatement newBlock) {
		BlockOpenStatement oldBlocksParent = oldBlockToReplace.getBlockOpen();
		if (oldBlocksParent != null) {
			EList peerStepList = oldBlocksParent.getBlockContents();
			int childStepIndex = peerStepList.indexOf(oldBlockToReplace);
			// A block not found among its parent's contents is left in place without an undo
			// point.
			if (childStepIndex >= 0) {
				Object previousStatement = peerStepList.remove(childStepIndex);
				Assert.isTrue(previousStatement == oldBlockToReplace);
				peerStepList.add(childStepIndex, newBlock);
				addUndoPoint(oldBlocksParent, oldBlockToReplace, newBlock, childStepIndex); 
			}
			
		}
		
	}
	
}
