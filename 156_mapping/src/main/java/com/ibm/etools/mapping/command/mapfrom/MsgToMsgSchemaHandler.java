package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.commands.MappableReferenceRepeatabilityHelper;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.Set;

import org.eclipse.emf.common.util.EList;

/**
 * This class is responsible for modifying source statements 
 * (and target statements when repeatability is involved) as
 * needed to effect a map from operation.
 *
 */
class MsgToMsgSchemaHandler implements ISchemaHandler {

	private final EditDomain editDomain;
	private MappableReferenceExpression targetMre;

	MsgToMsgSchemaHandler(EditDomain editDomain, MappableReferenceExpression targetMre) {
		this.editDomain = editDomain;
		this.targetMre = targetMre;
	}

	public void handleSchemaConstructs(AbstractMapStatementCommand command, 
		                                 EList sources, 
		                                 MapStructureStatement targetMapStatement) {

		Set sourceMappableRefs = SchemaHandlerUtil.getMessageMappableReferences(sources);

		SiblingStatementAnalyzer analyzer = new SiblingStatementAnalyzer(targetMapStatement);
		analyzer.analyze();
		Statement insertionPoint = analyzer.getFirstSiblingOfStatements();
		// Initially consider all sibling statements leading to and including
		// the targetMapStatement.
		int numInsertionSiblings = analyzer.getNumberOfSiblingStatements();

		// The loop ancestors of the target are taken before any climbing and are refreshed
		// whenever the target statement changes.
		Set lsttargetStmtsOrigParentMres = SchemaHandlerUtil.getLoopAncestors(targetMapStatement);
		MappableReferenceRepeatabilityHelper mreRepeatHelper = new MappableReferenceRepeatabilityHelper(editDomain);
		boolean targetMappableIsRepeat = mreRepeatHelper.isReferencedMsgMappableRepeatInContainer(targetMre);
		// While more source references
		while (!sourceMappableRefs.isEmpty()) {
			if (SchemaHandlerUtil.hasRepeatingMappable(editDomain, sourceMappableRefs)) {
				// If the target repeats but not within its container, move up to
				// the first container target that repeats within its container.
				if (!targetMappableIsRepeat && mreRepeatHelper.isReferencedMappableRepeat(targetMre)) {
					// This loop ends only when a repeating container is found; if the container
					// reference is null, nothing changes and it never exits.
					while (!targetMappableIsRepeat) {
						MappableReferenceExpression containerMre = SchemaHandlerUtil.getContainerMappableReference(editDomain, targetMre);
						if (containerMre != null) {
							targetMre = containerMre;
							targetMapStatement = getContainerMapStructure(targetMapStatement);
							targetMappableIsRepeat = mreRepeatHelper.isReferencedMsgMappableRepeatInContainer(targetMre);
						}
					}
					SiblingStatementAnalyzer containerAnalyzer = new SiblingStatementAnalyzer(targetMapStatement);
					containerAnalyzer.analyze();
					insertionPoint = containerAnalyzer.getFirstSiblingOfStatements();
					numInsertionSiblings = containerAnalyzer.getNumberOfSiblingStatements();
					lsttargetStmtsOrigParentMres = SchemaHandlerUtil.getLoopAncestors(targetMapStatement);
				}

				StatementModifierForMsgSourceRepeatAndSubstitution msgSource = new StatementModifierForMsgSourceRepeatAndSubstitution(editDomain,
																					command, 
																					sourceMappableRefs, 
																					insertionPoint,
																					numInsertionSiblings,
																					lsttargetStmtsOrigParentMres,
																					targetMappableIsRepeat);
				msgSource.handle();

				MappableReferenceExpression tempTargetMre = SchemaHandlerUtil.getContainerMappableReference(editDomain, targetMre);
				// Moving up to the container is skipped when the statement is already a target map
				// statement or has no container reference.
				if (!(targetMapStatement instanceof AbstractTargetMapStatement) && tempTargetMre != null) {
					// move up to the parent map structure and its target
					targetMre = tempTargetMre;
					targetMapStatement = getContainerMapStructure(targetMapStatement);
					targetMappableIsRepeat = mreRepeatHelper.isReferencedMsgMappableRepeatInContainer(targetMre);
					SiblingStatementAnalyzer containerAnalyzer = new SiblingStatementAnalyzer(targetMapStatement);
					containerAnalyzer.analyze();
					insertionPoint = containerAnalyzer.getFirstSiblingOfStatements();
					numInsertionSiblings = containerAnalyzer.getNumberOfSiblingStatements();
					lsttargetStmtsOrigParentMres = SchemaHandlerUtil.getLoopAncestors(targetMapStatement);
				} else {
					// For next pass, can only consider one sibling statement.
					insertionPoint = msgSource.getTargetInsertionPoint();
					numInsertionSiblings = 1;
				}
			} else {
				// no repeating source, so just substitute into the map from statements
				StatementModifierForMsgSourceSubstitution sourceStatementModifier = new StatementModifierForMsgSourceSubstitution(editDomain, command, sourceMappableRefs, insertionPoint, numInsertionSiblings);
				sourceStatementModifier.handle();
				insertionPoint = sourceStatementModifier.getTargetInsertionPoint();
				numInsertionSiblings = 1;
			}

			// strip off the maps that have been handled
			sourceMappableRefs = SchemaHandlerUtil.getUniqueContainerMappableReferences(this.editDomain, sourceMappableRefs);
		}
	}

  /**
   * Returns the nearest enclosing map structure, or the given statement itself when there is none.
   */
  private MapStructureStatement getContainerMapStructure(MapStructureStatement targetMapStatement) {
    //starting with the parent of the current statement
    MapStructureStatement mapStatement = targetMapStatement;
    BlockOpenStatement nextParent = targetMapStatement.getBlockOpen();
    
    while(nextParent != null) {
      //stop at the first enclosing map structure
      if (nextParent instanceof MapStructureStatement) {
        mapStatement = (MapStructureStatement)nextParent;
        break;
      }
      nextParent = nextParent.getBlockOpen();
    }
    
    return mapStatement;
  }
}
