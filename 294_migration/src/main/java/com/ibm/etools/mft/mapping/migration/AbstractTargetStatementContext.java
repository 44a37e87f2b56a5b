/*
 * Builds the nested maplang statement tree that a target path needs, under a caller-supplied root
 * block, reusing statements through the shared StatementCache so that repeated calls for the same
 * parent and mappable return the same loops, branches and structures. generateParentContext walks
 * the target's parent mappables one level at a time, and each level can fan out into several
 * parent blocks. Repeating elements are wrapped in a loop, then a qualify statement, then a
 * branch. A LoopContext records which mappable and index pairs already have an open loop on the
 * current path, so each pair is entered only once.
 */
package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mft.mapping.migration.common.ModelHelperDispatcher;
import com.ibm.etools.mft.mapping.migration.expr.EsqlPath;
import com.ibm.etools.mft.mapping.migration.expr.ExpressionHelper;
import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationException;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public abstract class AbstractTargetStatementContext {

	public final static String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
		"(c)Copyright Acme Ltd. 2002, 2005 - All Rights Reserved. US Government " +
		"Users Restricted Rights - Use,duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Acme Ltd.";
	
	protected MappablePath targetPath;
	protected MappablePath[] sourcePaths;
	protected LoopControl loopControl;
	protected AbstractStatementFactory statementFactory;
	protected ExpressionHelper expr;
	
	/**
	 * Records the mappable and index pairs whose loop and branch this context has already entered;
	 * a parent context's pairs can be copied in through setParentStatementContext.
	 */
	protected LoopContext loopContext;
	
	/**
	 * When a loop control is given, consolidateWithSourcePaths runs first, so its variables become
	 * the matching source path instances before the same control is attached to the target and to
	 * every source path. getVariables throws until that consolidation has happened.
	 */
	protected AbstractTargetStatementContext(
		MappablePath targetPath,
		MappablePath[] sourcePaths,
		LoopControl loopControl,
		AbstractStatementFactory statementFactory)
	{
		this.targetPath = targetPath;
		this.sourcePaths = sourcePaths;
		this.loopControl = loopControl;
		this.statementFactory = statementFactory;
		this.expr = ExpressionHelper.INSTANCE;
		this.loopContext = new LoopContext();
		
		if (loopControl != null) {
			loopControl.consolidateWithSourcePaths(sourcePaths);
			targetPath.setLoopControl(loopControl);
			for (MappablePath mp : sourcePaths) {
				mp.setLoopControl(loopControl);
			}
		}
	}
	
	/**
	 * Copies the parent's loop records so that loops the enclosing context already opened are not
	 * opened again here; a null parent leaves the records unchanged.
	 */
	public void setParentStatementContext(AbstractTargetStatementContext context) {
		if (context == null) {
			return;
		}
		loopContext.setParentLoopContext(context.loopContext);
	}
	
	public abstract List getParents();
	
	public abstract List getTargets();
	
	/**
	 * Starts from the single list [rootStatement] and replaces it level by level with the
	 * statements for each target parent. A list of two blocks at one level becomes four if the
	 * next level makes two structures per block.
	 */
	protected List generateParentContext(BlockOpenStatement rootStatement) {
		List rv = new LinkedList();
		rv.add(rootStatement);
		for (Iterator it = targetPath.parents(); it.hasNext();) {
			EObject eo = (EObject)it.next();
			rv = getStatementList(eo, rv);
		}
		return rv;
	}
	
	/**
	 * Makes one new block of the given maplang class per parent, in the same order, and places
	 * each inside the parent's qualify statement for that mappable. doInsertBranch throws
	 * IllegalStateException if the class is not from the maplang package.
	 */
	protected List extendContextWithBranchStatements(
		EClass eClass,
		List parentContext,
		EObject correspondingMappable)
	{
		List rv = new LinkedList();
		for (Iterator it = parentContext.iterator(); it.hasNext();) {
			BlockOpenStatement parent = (BlockOpenStatement)it.next();
			BlockOpenStatement branch = (BlockOpenStatement) MaplangFactory.eINSTANCE.create(eClass);
			insertBranch(parent, correspondingMappable, branch);
			rv.add(branch);
		}
		return rv;
	}
	
	/**
	 * For each parent, first enters any repeating-target loop, then finds or creates the structure
	 * for the mappable. The result can be longer than parentList when a constant loop control
	 * expands one parent into several structures.
	 */
	protected List getStatementList(
			EObject correspondingMappable,
			List parentList)
	{
		List rv = new LinkedList();
		for (Iterator it = parentList.iterator(); it.hasNext();) {
			BlockOpenStatement parent = (BlockOpenStatement)it.next();
			
			parent = extendContextForRepeatingTarget(parent, correspondingMappable);
			Long index = targetPath.getIndex(correspondingMappable);
			// [i] with a variable loop control keeps one structure per parent, keyed by the [i]
			// index itself. With a constant control, for example a constant of 3, structures keyed
			// 1, 2 and 3 are made. A constant of 0 makes none, so that parent adds nothing to the
			// result.
			if (EsqlPath.INDEX_ITH.equals(index)) {
				// [i]
				LoopControl loopControl = targetPath.getLoopControl(correspondingMappable);
				if (loopControl.isVariable()) {
					BlockOpenStatement statement = getStructure(parent, correspondingMappable, index);
					rv.add(statement);
				} else {
					long upTo = loopControl.getConstant();
					// loop upTo times
					for(long i=1; i<=upTo; i++) {
						BlockOpenStatement statement = getStructure(parent, correspondingMappable, new Long(i));
						rv.add(statement);
					}
				}
				
			} else {
				BlockOpenStatement statement = getStructure(parent, correspondingMappable, index);
				rv.add(statement);
			}
		}
		return rv;
	}
	
	/**
	 * Returns the parent unchanged when the mappable does not repeat (null index) or its loop is
	 * already entered. This method only reuses an existing cached loop and enters its branch. When
	 * no loop is cached and the index is [i] with a variable control, it opens loops over the
	 * control's variables instead.
	 */
	private BlockOpenStatement extendContextForRepeatingTarget(
			BlockOpenStatement parentStatement,
			EObject correspondingMappable)
	{
		Long index = targetPath.getIndex(correspondingMappable);
		if (index == null) {
			return parentStatement;
		}
		
		if (loopContext.contains(correspondingMappable, index)) {
			return parentStatement;
		}
		
    	ForEachStatement forEachStatement = StatementCache.INSTANCE.findLoop(parentStatement, correspondingMappable);
    	if (forEachStatement == null) {
    		if (EsqlPath.INDEX_ITH.equals(index)) {
    			LoopControl loopControl = targetPath.getLoopControl(correspondingMappable);
    			if (loopControl.isVariable()) {
    				MappablePath[] variables = loopControl.getVariables();
    				parentStatement = doExtendContextForRepeatingSources(parentStatement, variables);
    			}
    		}
    	} else {
    		BlockOpenStatement branchStatement = getBranch(forEachStatement, correspondingMappable, index);
    		parentStatement = branchStatement;
			loopContext.add(correspondingMappable, index);
    	}
    	
    	return parentStatement;
	}

	/**
	 * Applies the single-statement overload to each parent and keeps the input order.
	 */
	protected List extendContextForRepeatingSources(List parentStatements, MappablePath[] mappables) {
		List result = new LinkedList();
		for (Iterator it = parentStatements.iterator(); it.hasNext();) {
			BlockOpenStatement parentStatement = (BlockOpenStatement)it.next();
			result.add(extendContextForRepeatingSources(parentStatement, mappables));
		}
		return result;
	}
	
	/**
	 * Order matters here. Loops for this context's variable loop-control paths open first, so they
	 * enclose the loops for the given mappables, and LoopContext then skips any mappable already
	 * entered. Last, when several sources were traversed, a joint occurrence condition is added
	 * around the innermost block.
	 */
	protected BlockOpenStatement extendContextForRepeatingSources(
			BlockOpenStatement parentStatement,
			MappablePath[] mappables)
	{
		boolean haveLoopControl = loopControl != null && loopControl.isVariable();
		
		if (haveLoopControl) {
			MappablePath[] loopControlVariables = loopControl.getVariables();
			parentStatement = doExtendContextForRepeatingSources(parentStatement, loopControlVariables);
		}
		
		BlockOpenStatement theStatement = doExtendContextForRepeatingSources(parentStatement, mappables);
		
		if (haveLoopControl) {
			theStatement = extendContextForLoopControl(theStatement, loopControl);
		}
		
		return theStatement;
	}

	/**
	 * For every repeating mappable along each path that has not been entered yet, this nests one
	 * level deeper: loop, then branch. Each new branch becomes the parent for the next mappable,
	 * so the loops nest in path order.
	 */
	private BlockOpenStatement doExtendContextForRepeatingSources(BlockOpenStatement parentStatement, MappablePath[] mappables) {
		for(MappablePath mappable : mappables) {
			for (Iterator it2 = mappable.allMappables(); it2.hasNext();) {
				EObject correspondingMappable = (EObject) it2.next();
				Long index = mappable.getIndex(correspondingMappable);
				if (index == null) {
					continue;
				}
				
				if (loopContext.contains(correspondingMappable, index)) {
					continue;
				}
				
		    	ForEachStatement forEachStatement = getLoop(parentStatement, mappable, correspondingMappable);
		    	BlockOpenStatement branchStatement = getBranch(forEachStatement, correspondingMappable, index);
		    	parentStatement = branchStatement;
				loopContext.add(correspondingMappable, index);
				if (EsqlPath.INDEX_ITH.equals(index)) {
					// Records the source path that was walked, so that extendContextForLoopControl
					// can later tell whether more than one source drove the [i] loop.
					loopControl.consolidateWithTraversedSource(mappable.getUpto(correspondingMappable));
				}
			}
		}
		return parentStatement;
	}
	
	/**
	 * Only when two or more sources were traversed: it wraps the block in a condition built from
	 * an occurrence check over all traversed sources. The condition is cached by the loop control,
	 * whose equals and hashCode depend only on its traversed-source set, so controls with equal
	 * sets share one branch.
	 */
	private BlockOpenStatement extendContextForLoopControl( 
		BlockOpenStatement parentStatement,
		LoopControl loopControl)
	{
		if (!loopControl.haveMultipleSourcesBeenTraversed()) {
			return parentStatement;
		}
		
		ConditionStatement branch = StatementCache.INSTANCE.findBranch(parentStatement, loopControl);
		if (branch == null) {
			branch = MaplangFactory.eINSTANCE.createConditionStatement();
			MappablePath[] traversedSources = loopControl.getTraversedSources();
			Expression condition = expr.createOccurrenceCheck(traversedSources);
			branch.setCondition(condition);
			insertBranch(parentStatement, loopControl, branch);
			StatementCache.INSTANCE.storeBranch(parentStatement, loopControl, branch);
		}
		
		parentStatement = branch;
    	
    	return parentStatement;
	}
    
    /**
     * Finds or creates the loop for this mappable under the parent. A new loop is appended to the
     * parent and cached, and its source is a reference to the mappable path cut off at that
     * mappable. getBranch later relies on that source being a MappableReferenceExpression.
     */
    private ForEachStatement getLoop(BlockOpenStatement parentStatement, MappablePath mappablePath, EObject correspondingMappable) {
    	ForEachStatement forEachStatement = StatementCache.INSTANCE.findLoop(parentStatement, correspondingMappable);
    	if (forEachStatement == null) {
    		forEachStatement = MaplangFactory.eINSTANCE.createForEachStatement();
    		parentStatement.getBlockContents().add(forEachStatement);
    		StatementCache.INSTANCE.storeLoop(parentStatement, correspondingMappable, forEachStatement);
    		MappableReferenceExpression source = expr.createMappableReference(mappablePath.getUpto(correspondingMappable));
    		forEachStatement.setSource(source);
    	}
    	return forEachStatement;
    }

    /**
     * Creates the structure through the subclass's statement factory only on a cache miss keyed by
     * parent, mappable and index, so repeated calls return the same instance.
     */
    private BlockOpenStatement getStructure(
		BlockOpenStatement parentStatement,
		EObject correspondingMappable,
		Long index)
	{
    	BlockOpenStatement statement = StatementCache.INSTANCE.findStructure(parentStatement, correspondingMappable, index);
    	if (statement == null) {
    		statement = statementFactory.createStatement(correspondingMappable);
    		insertStructure(parentStatement, correspondingMappable, statement);
			StatementCache.INSTANCE.storeStructure(parentStatement, correspondingMappable, index, statement);
    	}
    	return statement;
	}

	/**
	 * With no leading-sibling set, the statement is appended. Otherwise it goes before the first
	 * child that has a corresponding mappable that is not a leading sibling. Children with no
	 * mappable are passed over. For contents [A leading, X unmapped, B not leading], index becomes
	 * 2, before B. If no child stops the scan, the statement is appended at the end.
	 */
	private void insertStructure(BlockOpenStatement parentStatement, EObject correspondingMappable, Statement newStatement) {
		Set leadingSiblings = targetPath.getLeadingSiblings(correspondingMappable);
		if (leadingSiblings == null) {
			parentStatement.getBlockContents().add(newStatement);
		} else {
			int index = 0;
			for (Iterator it = parentStatement.getBlockContents().iterator(); it.hasNext();) {
				Statement statement = (Statement)it.next();
				EObject childMappable = StatementCache.INSTANCE.getCorrespondingMappable(statement);
				if (childMappable != null && !leadingSiblings.contains(childMappable)) {
					// insert here
					break;
				}
				index++;
			}
			parentStatement.getBlockContents().add(index, newStatement);
		}
	}

    /**
     * Finds or creates the branch inside a loop, cached per loop, mappable and index.
     */
    private BlockOpenStatement getBranch(
            ForEachStatement forEachStatement,
            EObject correspondingMappable,
            Long index)
    {
    	BlockOpenStatement statement = StatementCache.INSTANCE.findBranch(forEachStatement, correspondingMappable, index);
    	if (statement == null) {
    		// [i] gets a default statement. A fixed index, for example 2, gets a condition that
    		// checks the loop source's occurrence 2.
    		if (EsqlPath.INDEX_ITH.equals(index)) {
    			statement = MaplangFactory.eINSTANCE.createDefaultStatement();
    		} else {
	            MappableReferenceExpression ref = (MappableReferenceExpression)forEachStatement.getSource();
	            Expression condition = expr.createOccurrenceCheck(ref, index.longValue());
	            ConditionStatement conditionStatement = MaplangFactory.eINSTANCE.createConditionStatement();
	            conditionStatement.setCondition(condition);
	            statement = conditionStatement;
    		}
            insertBranch(forEachStatement, correspondingMappable, statement);
    		StatementCache.INSTANCE.storeBranch(forEachStatement, correspondingMappable, index, statement);
    	}
    	return statement;
    }
    
    /**
     * Each branch sits inside a qualify statement that is created once per root and mappable,
     * appended to the root, and cached.
     */
    private void insertBranch(BlockOpenStatement toRoot, EObject correspondingMappable, Statement newStatement) {
    	QualifyStatement qualifyStatement = StatementCache.INSTANCE.findSwitch(toRoot, correspondingMappable);
    	if (qualifyStatement == null) {
    		qualifyStatement = MaplangFactory.eINSTANCE.createQualifyStatement();
    		toRoot.getBlockContents().add(qualifyStatement);
    		StatementCache.INSTANCE.storeSwitch(toRoot, correspondingMappable, qualifyStatement);
    	}
    	doInsertBranch(qualifyStatement, newStatement);
    }
    
    /**
     * Same as the overload above, but the qualify statement is keyed by the loop control instead
     * of a mappable.
     */
    private void insertBranch(BlockOpenStatement toRoot, LoopControl loopControl, Statement newStatement) {
    	QualifyStatement qualifyStatement = StatementCache.INSTANCE.findSwitch(toRoot, loopControl);
    	if (qualifyStatement == null) {
    		qualifyStatement = MaplangFactory.eINSTANCE.createQualifyStatement();
    		toRoot.getBlockContents().add(qualifyStatement);
    		StatementCache.INSTANCE.storeSwitch(toRoot, loopControl, qualifyStatement);
    	}
    	doInsertBranch(qualifyStatement, newStatement);
    }
    
    /**
     * Keeps default statements at the end of the qualify block. With contents [C, C, D] the scan
     * stops at index 1, so the new statement goes in at index 2, before D. When the block is empty
     * or all default, it goes in at 0.
     */
    private void doInsertBranch(QualifyStatement qualifyStatement, Statement newStatement) {
   		EClass eClass = newStatement.eClass();
   		if (eClass.getEPackage() != MaplangPackage.eINSTANCE) {
   			throw new IllegalStateException();
   		}
   		switch (eClass.getClassifierID()) {
   		case 18:
   		{
   			// place directly after the last statement that is not a default statement
   			int index = 0;
   			List contents = qualifyStatement.getBlockContents();
   			for (int i=contents.size()-1; i>=0; i--) {
   				EClass containedClass = ((EObject)contents.get(i)).eClass();
   				if (containedClass != MaplangPackage.eINSTANCE.getDefaultStatement()) {
   					index = i+1;
   					break;
   				}
   			}
			qualifyStatement.getBlockContents().add(index, newStatement);
   			break;
   		}
   		// This classifier is simply appended, after any default statements already present.
   		case 1:
   			qualifyStatement.getBlockContents().add(newStatement);
   			break;
   		}
    }
    
    /**
     * Two maps from mappable to index. uptoParent holds records copied from or shared with parent
     * contexts, and beyondParent holds records added after resetBeyondParent. add writes to
     * whichever map is current.
     */
    protected class LoopContext {
    	
    	private Map uptoParent;
    	private Map beyondParent;
    	private Map current;
    	
    	public LoopContext() {
    		uptoParent = new HashMap();
    		beyondParent = new HashMap();
    		current = uptoParent;
    	}
    	
    	public void setParentLoopContext(LoopContext parentLoopContext) {
    		uptoParent.clear();
    		uptoParent.putAll(parentLoopContext.uptoParent);
    		beyondParent.clear();
    		beyondParent.putAll(parentLoopContext.beyondParent);
    	}
    	
    	/**
    	 * After this call, new records go to beyondParent, and records already in uptoParent stay
    	 * visible to contains.
    	 */
    	public void resetBeyondParent() {
    		beyondParent.clear();
    		current = beyondParent;
    	}
    	
    	public void add(EObject correspondingMappable, Long index) {
    		current.put(correspondingMappable, index);
    	}
    	
    	/**
    	 * Checks uptoParent first, then beyondParent. The same mappable seen with a different
    	 * index is an error. For example, if index 2 was recorded, asking with index 3 throws
    	 * MigrationException 102 with the new index, the mappable's qualified name and the old
    	 * index.
    	 */
    	public boolean contains(EObject correspondingMappable, Long index) {
    		boolean found = false;
    		Object containedIndex = null;
    		if (uptoParent.containsKey(correspondingMappable)) {
    			found = true;
    			containedIndex = uptoParent.get(correspondingMappable);
    		} else if (beyondParent.containsKey(correspondingMappable)) {
    			found = true;
    			containedIndex = beyondParent.get(correspondingMappable);
    		}
    		if (found && !index.equals(containedIndex)) {
    			AbstractModelHelperDelegate mhd = ModelHelperDispatcher.INSTANCE.getModelHelperForMappable(correspondingMappable);
    			Object[] inserts = new Object[] {
    				index,
    				mhd.getQName(correspondingMappable),
    				containedIndex
    			};
    			throw new MigrationException(LogEntryType.ERROR, 102, inserts);
    		}
   			return found;
    	}
    	
    }
	
}
