/*
 * Holds a single shared cache that lets the migration find statements it has already generated.
 * Entries are keyed either by parent block and message element (plus an index or iteration), or by
 * parent block and loop control. reset installs the root block and empties every map, and it must
 * precede getRootStatement. Root blocks form a stack, so inlined submaps can temporarily replace
 * the root; pushes and pops must be paired. storeLoop and findLoop set a one-shot loop context
 * that the next indexed storeStructure uses when checking that indexed elements arrive in
 * sequence.
 */
package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mft.mapping.migration.common.ModelHelperDispatcher;
import com.ibm.etools.mft.mapping.migration.expr.EsqlPath;
import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationLogger;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.eclipse.emf.ecore.EObject;

public class StatementCache {

	public static final String copyright = "Licensed Material - (c) Copyright Example Corp. All Rights Reserved.";
	
	public static final StatementCache INSTANCE = new StatementCache();
	
	/**
	 * The top entry is the current root block; reset leaves exactly one entry.
	 */
	private Stack rootStatements = new Stack();
	/**
	 * Maps a key to its structure block. The two maps below are reverse lookups, kept in step by
	 * storeStructure and removeStructure.
	 */
	private Map structureStatements = new HashMap();
	private Map loopStatements = new HashMap();
	private Map switchStatements = new HashMap();
	private Map branchStatements = new HashMap();
	
	private Map structureStatementsToKeys = new HashMap();
	private Map structureStatementsToMappables = new HashMap();
	
	/**
	 * Set by storeLoop or findLoop and cleared by the next indexed storeStructure, so it applies
	 * to one structure only. findLoop sets it to null when no loop is found.
	 */
	private ForEachStatement currentLoopContext;
	
	/**
	 * Holds the keys of indexed structures already stored, used to warn when index n arrives
	 * without n-1.
	 */
	private Set structuralIntegrity = new HashSet();
	
	private StatementCache() {
		super();
	}
	
	/**
	 * Must be matched by endInlinedSubmap so the outer root becomes current again.
	 */
	public void startNewInlinedSubmap(BlockOpenStatement inlineSubmapStart) {
		rootStatements.push(inlineSubmapStart);
	}
	
	public void endInlinedSubmap() {
		rootStatements.pop();
	}
	
	public void reset(BlockOpenStatement rootStatement) {
		rootStatements.clear();
		rootStatements.push(rootStatement);
		structureStatements.clear();
		loopStatements.clear();
		switchStatements.clear();
		branchStatements.clear();
		structureStatementsToKeys.clear();
		structureStatementsToMappables.clear();
		structuralIntegrity.clear();
	}
	
	/**
	 * Keeps the root stack, the loops, switches and branches, and the loop context.
	 */
	public void resetStructure() {
		structureStatements.clear();
		structureStatementsToKeys.clear();
		structureStatementsToMappables.clear();
		structuralIntegrity.clear();
	}
	
	/**
	 * Peeking an empty stack throws EmptyStackException, so reset must have run first.
	 */
	public BlockOpenStatement getRootStatement() {
		return (BlockOpenStatement)rootStatements.peek();
	}
	
	public void storeStructure(BlockOpenStatement parentStatement, EObject messageElement,
			Long index, BlockOpenStatement statement) {
		
		Key key = new Key(parentStatement, messageElement, index);
		
		structureStatements.put(key, statement);
		structureStatementsToKeys.put(statement, key);
		structureStatementsToMappables.put(statement, messageElement);
		
		// Check structural integrity
		if (index != null && !EsqlPath.INDEX_ITH.equals(index)) {			
			// Sequence is tracked per loop when one was just stored or found, and per parent block
			// otherwise.
			BlockOpenStatement wasCurrentLoopContext = (currentLoopContext != null ? (BlockOpenStatement)currentLoopContext : parentStatement);
			
			// This is a sequence: check the predecessor (if it's not also the first index)
			if (index.longValue() > 1L) {
				Long prevIndex = new Long(index.longValue() - 1);
				if (!structuralIntegrity.contains(new Key(wasCurrentLoopContext, messageElement, prevIndex))) {
					AbstractModelHelperDelegate modelHelper = ModelHelperDispatcher.INSTANCE.getModelHelperForMappable(messageElement);
					MigrationLogger.INSTANCE.log(LogEntryType.WARNING,
							108,
							new Object[] {index, modelHelper.getQName(messageElement)});
				}
			}
			
			structuralIntegrity.add(new Key(wasCurrentLoopContext, messageElement, index));
			// After this, indexed structures fall back to the parent block unless a loop is stored
			// or found again.
			currentLoopContext = null;
		}
		
	}
	
	public BlockOpenStatement findStructure(BlockOpenStatement parentStatement, EObject messageElement, Long index) {
		return (BlockOpenStatement)structureStatements.get(
				new Key(parentStatement, messageElement, index));
	}
	
	public EObject getCorrespondingMappable(Statement statement) {
		EObject eObject = (EObject)structureStatementsToMappables.get(statement);		
		return eObject;
	}
	
	/**
	 * Unknown statements are ignored. If the key now maps to a different statement,
	 * IllegalStateException is thrown and nothing is removed. The integrity set is never touched.
	 */
	public void removeStructure(BlockOpenStatement statement) {
		Key key = (Key)structureStatementsToKeys.get(statement);
		
		if (key == null) {
			return;
		}
		
		Object o = structureStatements.get(key);
		
		if (o != statement) {
			throw new IllegalStateException();
		}
		
		structureStatements.remove(key);
		structureStatementsToKeys.remove(statement);
		structureStatementsToMappables.remove(statement);
	}
	
	/**
	 * Also makes this loop the context for the next indexed storeStructure.
	 */
	public void storeLoop(BlockOpenStatement parentStatement, EObject messageElement, ForEachStatement statement) {
		loopStatements.put(new Key(parentStatement, messageElement, null), statement);
		currentLoopContext = statement;
	}
	
	public ForEachStatement findLoop(BlockOpenStatement parentStatement, EObject messageElement) {
		ForEachStatement result = (ForEachStatement)loopStatements.get(
				new Key(parentStatement, messageElement, null));
		currentLoopContext = result;
		return result;
	}
	
	public void storeSwitch(BlockOpenStatement parentStatement, EObject messageElement, QualifyStatement statement) {
		switchStatements.put(new Key(parentStatement, messageElement, null), statement);
	}
	
	public QualifyStatement findSwitch(BlockOpenStatement parentStatement, EObject messageElement) {
		return (QualifyStatement)switchStatements.get(new Key(parentStatement, messageElement, null));
	}
	
	/**
	 * Loop-control switches share switchStatements with element switches. The two key kinds never
	 * match, because equals checks loopControl for null first.
	 */
	public void storeSwitch(BlockOpenStatement parentStatement, LoopControl loopControl, QualifyStatement statement) {
		switchStatements.put(new Key(parentStatement, loopControl), statement);
	}
	
	public QualifyStatement findSwitch(BlockOpenStatement parentStatement, LoopControl loopControl) {
		return (QualifyStatement)switchStatements.get(new Key(parentStatement, loopControl));
	}
	
	public void storeBranch(BlockOpenStatement parentStatement, EObject messageElement, Long iteration, BlockOpenStatement statement) {
		branchStatements.put(new Key(parentStatement, messageElement, iteration), statement);
	}
	
	public BlockOpenStatement findBranch(BlockOpenStatement parentStatement, EObject messageElement, Long iteration) {
		return (BlockOpenStatement)branchStatements.get(new Key(parentStatement, messageElement, iteration));
	}

	public void storeBranch(BlockOpenStatement parentStatement, LoopControl loopControl, ConditionStatement statement) {
		branchStatements.put(new Key(parentStatement, loopControl), statement);
	}
	
	public ConditionStatement findBranch(BlockOpenStatement parentStatement, LoopControl loopControl) {
		return (ConditionStatement)branchStatements.get(new Key(parentStatement, loopControl));
	}
	
	/**
	 * Parent and mappable are compared by identity and index by value, matching the identity-based
	 * hash. Loop-control keys compare parent by identity and loopControl with equals.
	 */
	private class Key {
		public static final String copyright = "Licensed Material - (c) Copyright Example Corp. All Rights Reserved.";

		private BlockOpenStatement parent;
		
		private EObject mappable;
		private Long index;
		
		private LoopControl loopControl;
		
		private int hashCode;
		
		public Key(BlockOpenStatement parent, EObject mappable, Long index) {
			this.parent = parent;
			this.mappable = mappable;
			this.index = index;
			// For example, the same parent, element and index 2 give the same hash and equal keys;
			// a null index adds 0.
			this.hashCode = System.identityHashCode(parent) + System.identityHashCode(mappable) + (index != null ? index.hashCode() : 0);
		}
		
		public Key(BlockOpenStatement parent, LoopControl loopControl) {
			this.parent = parent;
			this.loopControl = loopControl;
			// The hash ignores parent, so keys sharing a loop control but not a parent collide and
			// are told apart only by equals. loopControl must not be null.
			this.hashCode = loopControl.hashCode();
		}
		
		public Key(Key key, BlockOpenStatement parentOverride) {
			this.parent = parentOverride;
			this.mappable = key.mappable;
			this.index = key.index;
			this.loopControl = key.loopControl;
			this.hashCode = key.hashCode;
		}
	
		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			
			// Requires the exact same class, not merely a subclass.
			if (!obj.getClass().equals(this.getClass())) {
				return false;
			}
			
			Key other = (Key)obj;
			
			boolean equal = (this.parent == other.parent);
			
			if (this.loopControl == null) {
				equal &= other.loopControl == null && this.mappable == other.mappable && (this.index != null ? this.index.equals(other.index) : other.index == null);
			}
			else {
				equal &= this.loopControl.equals(other.loopControl);
			}
			
			return equal;
		}
		
		public int hashCode() {
			return hashCode;
		}
		
	}
	
}
