package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.commands.MappableReferenceRepeatabilityHelper;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Base class for handling repeat code generation.
 */
abstract class AbstractMessageSourceRepeatHandler implements IRepeatHandler {

	private final static String occurrenceFunctionName = "msgmap:occurrence"; //$NON-NLS-1$
	private final EList sourceMREs; // list of MappableReferenceExpressions
	protected final EditDomain editDomain;
	
	
	/**
	 * Constructor
	 */
	protected AbstractMessageSourceRepeatHandler(EditDomain editDomain, EList sourceMREs) {
		super();
		this.editDomain = editDomain;
		this.sourceMREs = sourceMREs;
	}

	/**
	 * Constructor for single MRE
	 */
	protected AbstractMessageSourceRepeatHandler(EditDomain editDomain, MappableReferenceExpression sourceMRE) {
		super();
		this.editDomain = editDomain;
		this.sourceMREs = new BasicEList(1);
		sourceMREs.add(sourceMRE);
	}

	/**
	 * Compose an expression equivalent to "msgmap:occurrence(sourceMRE[1]) = 1 and ... msgmap:occurrence(sourceMRE[n]) = 1".
	 */
	private Expression composeOccurrenceOneExpression(EList mres) {
		StringBuffer expressionText = new StringBuffer();
		int size = mres.size();
	
		// An empty list yields the empty string literal as the condition rather than an occurrence
		// test.
		if (size == 0) { // special case for MapAll statements with no mappable field on RHS
			expressionText.append("\"\""); //$NON-NLS-1$
		} else if (size == 1) { // special case (does not require "and" function)
			return composeOccurrenceOneExpression((MappableReferenceExpression) mres.get(0));
		} else {
			Iterator iter = mres.iterator();
			// The first term is written without a leading " and "; for three MREs this gives "t1
			// and t2 and t3".
			expressionText.append(composeOccurrenceOneExpressionText((MappableReferenceExpression) iter.next()));
			while (iter.hasNext()) {
				MappableReferenceExpression expr = (MappableReferenceExpression) iter.next();
				expressionText.append(" and ");//$NON-NLS-1$
				expressionText.append(composeOccurrenceOneExpressionText(expr));
			}
		}
	
		return (new MappingExpressionParser(expressionText.toString())).getExpression();
	}

	/**
	 * Compose an expression equivalent to "msgmap:occurrence(sourceMRE) = 1".
	 */
	private Expression composeOccurrenceOneExpression(MappableReferenceExpression mre) {
		String expressionText = composeOccurrenceOneExpressionText(mre);
		return (new MappingExpressionParser(expressionText)).getExpression();
	}

	/**
	 * Compose a string equivalent to "msgmap:occurrence(sourceMRE) = 1".
	 */
	private String composeOccurrenceOneExpressionText(MappableReferenceExpression mre) {
		StringBuffer expressionText = new StringBuffer();
	
		expressionText.append(occurrenceFunctionName);
		expressionText.append('(');
		expressionText.append(mre.getText());
		expressionText.append(')');
		expressionText.append(" = 1");//$NON-NLS-1$
		return expressionText.toString();
	}

	/**
	 * Compose an expression equivalent to
	 * "msgmap:occurrence(sourceMRE[1]) = msgmap:occurrence(sourceMRE[2]) and ... msgmap:occurrence(sourceMRE[n-1]) = msgmap:occurrence(sourceMRE[n])".
	 */
	private Expression composeOccurrencesEqualExpression(EList mres) {
		StringBuffer expressionText = new StringBuffer();
		int size = mres.size();
	
		if (size == 0) { // special case for MapAll statements with no mappable field on RHS
			expressionText.append("\"\""); //$NON-NLS-1$
		} else if (size == 1) { // special case (does not require "and" function)
			// With a single MRE there is no pair to compare, so the condition is the MRE text
			// itself.
			expressionText.append(((MappableReferenceExpression) mres.get(0)).getText());
		} else { // compare each MRE with its successor
			// Adjacent pairs are compared: for MREs p, q, r the text is "occ(p) = occ(q) and
			// occ(q) = occ(r)", which chains equality across all of them with n-1 terms.
			Iterator iter = mres.iterator();
			MappableReferenceExpression a = (MappableReferenceExpression) iter.next();
			MappableReferenceExpression b = (MappableReferenceExpression) iter.next();
			expressionText.append(composeOccurrencesEqualExpressionText(a, b));
			while (iter.hasNext()) {
				a = b;
				b = (MappableReferenceExpression) iter.next();
				expressionText.append(" and ");//$NON-NLS-1$
				expressionText.append(composeOccurrencesEqualExpressionText(a, b));
			}
		}
	
		return (new MappingExpressionParser(expressionText.toString())).getExpression();
	}

	/**
	 * Compose a string equivalent to "msgmap:occurrence(sourceMRE[a]) = msgmap:occurrence(sourceMRE[b])".
	 */
	private String composeOccurrencesEqualExpressionText(MappableReferenceExpression a, MappableReferenceExpression b) {
		StringBuffer expressionText = new StringBuffer();
	
		expressionText.append(occurrenceFunctionName);
		expressionText.append('(');
		expressionText.append(a.getText());
		expressionText.append(')');
		expressionText.append(" = ");//$NON-NLS-1$
		expressionText.append(occurrenceFunctionName);
		expressionText.append('(');
		expressionText.append(b.getText());
		expressionText.append(')');
		return expressionText.toString();
	}

	private ForEachStatement findLoopStatement(EList loopStatementList, MappableReferenceExpression sourceMRE) {
		String sourceMREText = sourceMRE.getText();
		// An MRE without text cannot match any loop source, so it counts as having no loop.
		if (sourceMREText == null) { return null; }
		for (Iterator loopIter = loopStatementList.iterator(); loopIter.hasNext();) {
			BlockOpenStatement loopStatement = (BlockOpenStatement) loopIter.next();
			// Only for-each statements whose source is itself an MRE are matched, by exact text
			// equality with the source MRE.
			if (loopStatement.eClass() == MaplangPackage.eINSTANCE.getForEachStatement()) {
				Expression loopExpression = ((ForEachStatement) loopStatement).getSource();
				if (loopExpression != null && loopExpression.eClass() == MaplangPackage.eINSTANCE.getMappableReferenceExpression()) {
					if (sourceMREText.equals(((MappableReferenceExpression) loopExpression).getText())) {
						return (ForEachStatement) loopStatement;
					}
				}
			}
		}
		return null;
	}

	private EList findMresWithoutLoopStatement(EList loopStatementList, EList mres) {
		EList sourceMresWithoutLoopStatements = new BasicEList(mres.size());
		for (Iterator sourceMREIter = mres.iterator(); sourceMREIter.hasNext();) {
			MappableReferenceExpression sourceMRE = (MappableReferenceExpression) sourceMREIter.next();
			ForEachStatement loopStatement = findLoopStatement(loopStatementList, sourceMRE);
			if (loopStatement == null) {
				sourceMresWithoutLoopStatements.add(sourceMRE);
			}
		}
		return sourceMresWithoutLoopStatements;
	}
	
	/**
	 * Get MREs for inner-most repeating ancestors of source MREs.
	 * Note: Which inner-most ancestor is returned is based on whether the target MRE common ancestor is repeating.
	 * @param returnChildOfTargetMRECommonAncestor whether to return the second inner-most repeating ancestor instead of the inner-most one.
	 */
	protected EList getInnerMostRepeatingMappables(EList sourceMRE, boolean returnChildOfTargetMRECommonAncestor) {
		MappableReferenceRepeatabilityHelper repeatabilityHelper = new MappableReferenceRepeatabilityHelper(editDomain);
	
		// Keyed by the chosen repeating path segment, so when two source MREs share that segment
		// the later one overwrites the earlier and only one truncated MRE is built for it.
		Hashtable innerMostRepeatingMappables = new Hashtable(sourceMRE.size());
		for (Iterator sourceMREIter = sourceMRE.iterator(); sourceMREIter.hasNext();) {
			MappableReferenceExpression sourceMappable = (MappableReferenceExpression) sourceMREIter.next();
			List repeatingAncestors = repeatabilityHelper.getAllRepeatingPathSegments(sourceMappable);
			int index = repeatingAncestors.size();
			// With the flag set, at least two repeating ancestors are needed: for ancestors [A, B,
			// C] the entry is B (index 3 - 2), otherwise C (index 3 - 1). A source with too few
			// repeating ancestors is skipped.
			if (returnChildOfTargetMRECommonAncestor && index > 1) {
				innerMostRepeatingMappables.put(repeatingAncestors.get(index - 2), sourceMappable);
			}
			else if (!returnChildOfTargetMRECommonAncestor && index > 0) {
				innerMostRepeatingMappables.put(repeatingAncestors.get(index - 1), sourceMappable);
			}
		}

		EList returnedMREs = new BasicEList(innerMostRepeatingMappables.size());
		// A second pass drops segments that point at the same model object, so distinct segment
		// instances of one mappable give a single MRE. Output order follows Hashtable enumeration,
		// not the input list order.
		Set sourceModelObjects = new HashSet(innerMostRepeatingMappables.size());
		for (Enumeration mappableItems = innerMostRepeatingMappables.keys(); mappableItems.hasMoreElements();) {
			MapPathSegment mappableItem = (MapPathSegment) mappableItems.nextElement();
			EObject mappableObject = mappableItem.getMappable();
			if (!sourceModelObjects.contains(mappableObject)) {
				sourceModelObjects.add(mappableObject);
				MappableReferenceExpression truncatedMRE = createTruncatedMRE((MappableReferenceExpression) innerMostRepeatingMappables.get(mappableItem), mappableItem);
				returnedMREs.add(truncatedMRE);
			}
		}

		return returnedMREs;
	}

	/**
	 * Get MRE for inner-most repeating ancestors of source MRE.
	 * Note: Which inner-most ancestor is returned is based on whether the target MRE common ancestor is repeating.
	 * @param returnChildOfTargetMRECommonAncestor whether to return the second inner-most repeating ancestor instead of the inner-most one.
	 */
	protected MappableReferenceExpression getInnerMostRepeatingMappable(MappableReferenceExpression sourceMRE, boolean returnChildOfTargetMRECommonAncestor) {
		MappableReferenceRepeatabilityHelper repeatabilityHelper = new MappableReferenceRepeatabilityHelper(editDomain);
		MapPathSegment repeatingAncestor = null;
	
		List repeatingAncestors = repeatabilityHelper.getAllRepeatingPathSegments(sourceMRE);
		int index = repeatingAncestors.size();
		if (returnChildOfTargetMRECommonAncestor && index > 1) {
			repeatingAncestor = (MapPathSegment) repeatingAncestors.get(index - 2);
		}
		else if (!returnChildOfTargetMRECommonAncestor && index > 0) {
			repeatingAncestor = (MapPathSegment) repeatingAncestors.get(index - 1);
		}

		if (repeatingAncestor != null) {
			return createTruncatedMRE(sourceMRE, repeatingAncestor);
		}
		return null;
	}

	/**
	 * Create a new MRE by truncating the specified MRE after the specified inner-most repeating ancestor. 
	 */
	protected MappableReferenceExpression createTruncatedMRE(MappableReferenceExpression sourceMRE, MapPathSegment firstNonRepeatingAncestor) {
		/* temporarily cut the path after the inner-most repeating ancestor and parse a new MRE from it */

		MapPathSegment extractRepeatingAncestor = firstNonRepeatingAncestor.getNextSegment();
		// The segment chain is cut at the ancestor so getPath() yields only the prefix up to it;
		// both forward and reverse links are cleared to keep the chain consistent while parsing.
		firstNonRepeatingAncestor.setNextSegment(null); // adjust extract to have no extra ancestors
		if (extractRepeatingAncestor != null) { // remove reverse link
			extractRepeatingAncestor.setPreviousSegment(null);
		}
		MappableReferenceExpression newMappable = (MappableReferenceExpression) (new MappingExpressionParser(sourceMRE.getPath())).getExpression();
		// The cut is undone right after parsing, so the source MRE is left linked as before; any
		// failure in the parser between these steps would leave it truncated.
		firstNonRepeatingAncestor.setNextSegment(extractRepeatingAncestor); // restore truncated path
		if (extractRepeatingAncestor != null) { // and reverse link
			extractRepeatingAncestor.setPreviousSegment(firstNonRepeatingAncestor);
		}

		/* copy mapping details from the original MRE to the truncated one */

		newMappable.setMappable(sourceMRE.getMappable());
		// Walks the parsed copy and the original in step. The copy is a prefix of the original, so
		// the original chain is at least as long and existingNode is not null while sourceNode is
		// not.
		MapPathSegment sourceNode = newMappable.getNextSegment();
		MapPathSegment existingNode = sourceMRE.getNextSegment();
		while (sourceNode != null) {
			sourceNode.setMappable(existingNode.getMappable());
			// Head element and xsi type are copied only when set on the original, leaving the
			// parsed values otherwise.
			if (existingNode instanceof MsgPathComponent) {
				if (((MsgPathComponent) existingNode).getHeadElement() != null) {
					((MsgPathComponent) sourceNode).setHeadElement(((MsgPathComponent) existingNode).getHeadElement());
				}
				if (((MsgPathComponent) existingNode).getXsiType() != null) {
					((MsgPathComponent) sourceNode).setXsiType(((MsgPathComponent) existingNode).getXsiType());
				}
			}
			sourceNode.setMappable(existingNode.getMappable());
			sourceNode = sourceNode.getNextSegment();
			existingNode = existingNode.getNextSegment();
		}

		return newMappable;
	}

	protected EList getLoopAncestors(Statement statement) {
		EList loopAncestors = new BasicEList();
		BlockOpenStatement ancestor = statement.getBlockOpen();
		// Collects enclosing for-each loops from innermost outward, stopping at the map operation;
		// other block kinds are passed over.
		while (ancestor != null && ancestor.eClass() != MaplangPackage.eINSTANCE.getMapOperation()) {
			if (ancestor.eClass() == MaplangPackage.eINSTANCE.getForEachStatement()) {
				loopAncestors.add(ancestor);
			}
			ancestor = ancestor.getBlockOpen();
		}
		return loopAncestors;
	}

	protected EList getSourceMres() {
		return sourceMREs;
	}

	/**
	 * Insert a series of nested loop statements and a conditional within a qualify statement around the target statement. 
	 * A loop is created for each of the given source MREs that has no loop statement yet.
	 * It returns the outer-most inserted loop.
	 */
	private Statement insertConditionalLoops(AbstractMapStatementCommand command, Statement statement, int statementCount, EList sourceMREsWithoutLoopStatements, Expression conditionalExpression) {
		// create nested loops with an outer loop for the first source mappable
		//   and all other source mappables nested as inner loops
		// create qualify statement containing conditional expression as the inner-most contained statement
		// move the target statement inside the qualified block
		// put the outer-most loop in the step where the target statement was removed
		
		Iterator sourceMREIter = sourceMREsWithoutLoopStatements.iterator();
		// The list must not be empty; callers pass it only after checking isEmpty. The first MRE
		// becomes the outermost loop and each later one is nested inside the previous.
		MappableReferenceExpression loopExpression = (MappableReferenceExpression) sourceMREIter.next();
		ForEachStatement outerLoop = MaplangFactory.eINSTANCE.createForEachStatement();
		outerLoop.setSource((new MappingExpressionParser(loopExpression.getPath())).getExpression());
		ForEachStatement innerLoop = outerLoop;
		while (sourceMREIter.hasNext()) {
			loopExpression = (MappableReferenceExpression) sourceMREIter.next();
			ForEachStatement nextLoop = MaplangFactory.eINSTANCE.createForEachStatement();
			nextLoop.setSource((new MappingExpressionParser(loopExpression.getPath())).getExpression());
			innerLoop.getBlockContents().add(nextLoop);
			innerLoop = nextLoop;
		}

		ConditionStatement conditionStatement = MaplangFactory.eINSTANCE.createConditionStatement();
		conditionStatement.setCondition(conditionalExpression);

		QualifyStatement qualifyStatement = MaplangFactory.eINSTANCE.createQualifyStatement();
		qualifyStatement.getBlockContents().add(conditionStatement);
		innerLoop.getBlockContents().add(qualifyStatement);

		// The target statement and the statementCount peers after it move into the condition
		// statement before the outer loop is inserted at the freed index, so the new loop takes
		// the target's position.
		BlockOpenStatement parent = statement.getBlockOpen();
		EList peerStepList = parent.getBlockContents();
		int index = peerStepList.indexOf(statement);

		reparentStatements(command, parent, conditionStatement, index, 0, statementCount);

		peerStepList.add(index, outerLoop);
		// An undo point is recorded for each structural change on the parent, in the order the
		// changes were made.
		command.addUndoPoint(parent, null, outerLoop, index);


		return outerLoop;
	}

	private Statement insertLoop(AbstractMapStatementCommand command, Statement statement, int statementCount, MappableReferenceExpression loopExpression) {
		ForEachStatement outerLoop = MaplangFactory.eINSTANCE.createForEachStatement();
		outerLoop.setSource((new MappingExpressionParser(loopExpression.getPath())).getExpression());
	
		BlockOpenStatement parent = statement.getBlockOpen();
		EList peerStepList = parent.getBlockContents();
		int index = peerStepList.indexOf(statement);

		reparentStatements(command, parent, outerLoop, index, 0, statementCount);

		peerStepList.add(index, outerLoop);
		command.addUndoPoint(parent, null, outerLoop, index);

		return outerLoop;
	}

	/**
	 * Insert a loop containing a qualify-if around the specified target statement. 
	 * Return the loop statement.
	 */
	private Statement insertConditionalLoop(AbstractMapStatementCommand command, Statement statement, int statementCount, MappableReferenceExpression loopExpression, Expression conditionalExpression) {
		ForEachStatement loopStatement = MaplangFactory.eINSTANCE.createForEachStatement();
		loopStatement.setSource((new MappingExpressionParser(loopExpression.getPath())).getExpression());

		ConditionStatement conditionStatement = MaplangFactory.eINSTANCE.createConditionStatement();
		conditionStatement.setCondition(conditionalExpression);

		QualifyStatement qualifyStatement = MaplangFactory.eINSTANCE.createQualifyStatement();
		qualifyStatement.getBlockContents().add(conditionStatement);
		loopStatement.getBlockContents().add(qualifyStatement);

		BlockOpenStatement parent = statement.getBlockOpen();
		EList peerStepList = parent.getBlockContents();
		int index = peerStepList.indexOf(statement);

		reparentStatements(command, parent, conditionStatement, index, 0, statementCount);

		peerStepList.add(index, loopStatement);
		command.addUndoPoint(parent, null, loopStatement, index);

		return loopStatement;
	}

	/**
	 * Insert a qualify-if around the specified target statement. 
	 * Return the qualify statement.
	 */
	private Statement insertCondition(AbstractMapStatementCommand command, Statement statement, int statementCount, Expression conditionalExpression) {
		ConditionStatement conditionStatement = MaplangFactory.eINSTANCE.createConditionStatement();
		conditionStatement.setCondition(conditionalExpression);
		
		QualifyStatement qualifyStatement = MaplangFactory.eINSTANCE.createQualifyStatement();
		qualifyStatement.getBlockContents().add(conditionStatement);

		BlockOpenStatement parent = statement.getBlockOpen();
		EList peerStepList = parent.getBlockContents();
		int index = peerStepList.indexOf(statement);

		reparentStatements(command, parent, conditionStatement, index, 0, statementCount);

		peerStepList.add(index, qualifyStatement);
		command.addUndoPoint(parent, null, qualifyStatement, index);

		return qualifyStatement;
	}

	/**
	 * Map all instances of a repeating source to its target without a wrapping item total check.
	 * Returns insertion point for mapping.
	 */
	protected Statement mapAllInstancesInLoop(AbstractMapStatementCommand command, Statement statementToInternalize, int stepCount, EList sourceMres, EList existingLoopStatements) {
		int listSize = sourceMres.size();

		// With no source MREs nothing is wrapped and the target statement stays the insertion
		// point.
		if (listSize == 0) {
			return statementToInternalize;
		} else if (listSize == 1) {
			// special case (does not require "and" function)
			return mapAllInstancesInLoop(command, statementToInternalize, stepCount, (MappableReferenceExpression) sourceMres.get(0), existingLoopStatements);
		} else { // listSize > 1
			// Loops are created only for MREs not already looped over by an enclosing statement,
			// but the equality condition covers every MRE.
			EList sourceMresWithoutLoopStatements = findMresWithoutLoopStatement(existingLoopStatements, sourceMres);
			Expression occurrencesEqualExpression = composeOccurrencesEqualExpression(sourceMres);

			if (sourceMresWithoutLoopStatements.isEmpty()) {
				return insertCondition(command, statementToInternalize, stepCount, occurrencesEqualExpression);
			} else {
				return insertConditionalLoops(command, statementToInternalize, stepCount, sourceMresWithoutLoopStatements, occurrencesEqualExpression);
			}
		}
	}

	/**
	 * Map all instances of a repeating source to its target without a wrapping item total check.
	 * Returns insertion point for mapping.
	 */
	protected Statement mapAllInstancesInLoop(AbstractMapStatementCommand command, Statement statementToInternalize, int stepCount, MappableReferenceExpression sourceMRE, EList existingLoopStatements) {

		/* look in existing loop statement list for one that wraps its body around the source MRE referent */
		ForEachStatement loopStatement = findLoopStatement(existingLoopStatements, sourceMRE);

		/* if no loop statement already wraps its body around the source MRE referent */
		if (loopStatement == null) {
			/* create a "for-each" loop from the closest repeating ancestor to the context element referenced by the source MRE and nest the target statement in it */
			return insertLoop(command, statementToInternalize, stepCount, sourceMRE);
		}
		// An existing enclosing loop already iterates this source, so no new statement is added.
		return statementToInternalize;
	}

	/**
	 * Map the first instance of a repeating source to its target without a wrapping item total check.
	 * Returns insertion point for mapping.
	 */
	protected Statement mapFirstInstanceInLoop(AbstractMapStatementCommand command, Statement statementToInternalize, int stepCount, EList firstSourceMres, EList existingLoopStatements) {
		int listSize = firstSourceMres.size();

		if (listSize == 0) {
			return statementToInternalize;
		} else if (listSize == 1) {
			// special case (does not require "and" function)
			return mapFirstInstanceInLoop(command, statementToInternalize, stepCount, (MappableReferenceExpression) firstSourceMres.get(0), existingLoopStatements);
		} else { // listSize > 1
			EList sourceMresWithoutLoopStatements = findMresWithoutLoopStatement(existingLoopStatements, firstSourceMres);
			Expression occurrenceOneExpression = composeOccurrenceOneExpression(firstSourceMres);

			if (sourceMresWithoutLoopStatements.isEmpty()) {
				return insertCondition(command, statementToInternalize, stepCount, occurrenceOneExpression);
			} else {
				return insertConditionalLoops(command, statementToInternalize, stepCount, sourceMresWithoutLoopStatements, occurrenceOneExpression);
			}
		}
	}

	/**
	 * Map the first instance of a repeating source to its target without a wrapping item total check.
	 * Returns insertion point for mapping.
	 */
	protected Statement mapFirstInstanceInLoop(AbstractMapStatementCommand command, Statement statementToInternalize, int stepCount, MappableReferenceExpression sourceMRE, EList existingLoopStatements) {

		/* look in existing loop statement list for one that wraps its body around the source MRE referent */
		ForEachStatement loopStatement = findLoopStatement(existingLoopStatements, sourceMRE);
		// Whether or not a loop already exists, the body is restricted to the first occurrence by
		// the qualify-if.
		boolean internalizedLoop = (loopStatement != null);

		Expression occurrenceOneExpression = composeOccurrenceOneExpression(sourceMRE);

		/* if no loop statement already wraps its body around the source MRE referent */
		if (!internalizedLoop) {
			/* create a "for-each" loop from the closest repeating ancestor to the context element referenced by the source MRE and nest a qualify-if containing the target statement in it */
			return insertConditionalLoop(command, statementToInternalize, stepCount, sourceMRE, occurrenceOneExpression);
		} else {
			/* wrap a qualify-if around the target statement */
			return insertCondition(command, statementToInternalize, stepCount, occurrenceOneExpression);
		}

	}

	/**
	 * Utility method for moving a sub-set of a step's peer statements into a child step. 
	 */
	private void reparentStatements(AbstractMapStatementCommand command, BlockOpenStatement oldParent, BlockOpenStatement newParent, int moveIndex, int referenceIndex, int moveCount) {
		// A count of zero or less moves nothing. Several statements are gathered first and removed
		// together so that indices do not shift while reading.
		if (moveCount == 1) {
			EList peerStepList = oldParent.getBlockContents();
			Statement oldStatement = (Statement) peerStepList.get(moveIndex);
			if (oldStatement != null) {
				peerStepList.remove(oldStatement);
				command.addUndoPoint(oldParent, oldStatement, null, moveIndex); 

				EList childStepList = newParent.getBlockContents();
				childStepList.add(referenceIndex, oldStatement);
				command.addUndoPoint(newParent, null, oldStatement, referenceIndex); 
			}
		}
		else if (moveCount > 1) {
			EList peerStepList = oldParent.getBlockContents();
			EList oldStatements = new BasicEList(moveCount);
			int limit = moveIndex + moveCount;  
			for (int index = moveIndex; index < limit; index++) {
				oldStatements.add(peerStepList.get(index));
			}
			// removeAll removes by equality, so this assumes the moved statements appear only once
			// in the peer list.
			peerStepList.removeAll(oldStatements);
			command.addUndoPoint(oldParent, oldStatements, null, moveIndex); 

			EList childStepList = newParent.getBlockContents();
			childStepList.addAll(referenceIndex, oldStatements);
			command.addUndoPoint(newParent, null, oldStatements, referenceIndex); 
		}
	
	}
}
