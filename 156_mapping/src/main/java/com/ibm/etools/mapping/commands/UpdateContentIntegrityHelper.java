/*
 * Checks the mapped statements inside a block against their schema content and records what is
 * missing on each statement's integrity object. The public entry point picks a visitor from the
 * edit domain's operation kind. The message visitor clears old records, then groups each
 * structure's children with ChildMapStructureIterator. It matches element children against an
 * ElementGroupDFA and checks attribute children against the type's required attributes. The
 * relational visitor only clears records on insert and update statements. Both static helpers
 * append to an existing MapStructureIntegrity or create one, so records from several checks pile
 * up on the same statement.
 */
package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.ChildMapStructureIterator;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.ISchemaIntegrity;
import com.ibm.etools.mapping.emf.MapStructureIntegrity;
import com.ibm.etools.mapping.emf.MaplangPlugin;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IIntegrity;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.msg.emf.MapXSDHandler;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mapping.xsd.ElementGroupDFA;
import com.ibm.etools.model.emf.AbstractGpStatementVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Helper class for computing statement content integrity mismatches.
 */
public class UpdateContentIntegrityHelper {
	/**
	 * Source of the operation kind, DFA provider, namespace provider and mappable lookup; the
	 * nested visitors read it directly through their helper reference.
	 */
	private final EditDomain editDomain;

	/**
	 * Loaded once, when the class is initialised, from the plugin's resource bundle; used as the
	 * name in a missing-content record for an uncovered attribute wildcard.
	 */
	private static final String _wcAttribute = MaplangPlugin.getInstance().getResourceBundle().getString(
			"StmtLabel.Wildcard_Attribute"); //$NON-NLS-1$

	public UpdateContentIntegrityHelper(EditDomain theEditDomain) {
		super();
		editDomain = theEditDomain;
	}

	/**
	 * Updates the content integrity of the statements in the given block.
	 */
	public void setMappablesForContentsOfBlock(BlockOpenStatement statement) {
		// A null block fails here, before the operation kind is read.
		Assert.isNotNull(statement);
		// Values 1, 4, 7 and 9 select the message visitor and 2 and 5 the relational one; any
		// other value leaves the block untouched.
		switch (editDomain.getMapOperation().getOperationKind().getValue()) {
		case 1:
		case 4:
		case 7:
		case 9:
			statement.accept(new UpdateMsgContentIntegrityVisitor(this));
			break;
		case 2:
		case 5:
			statement.accept(new UpdateRDBContentIntegrityVisitor(this));
			break;
		}
	}

	/**
	 * With no integrity yet, a new MapStructureIntegrity holding this DFA-state record is
	 * attached. An existing MapStructureIntegrity gets the record appended. Any other
	 * ISchemaIntegrity is left as it is and the record is dropped. Callers pass -1 as toState when
	 * the children ran out at a non-accepting state.
	 */
	private static void createOrAddContentMismatch(IIntegrity statement, Statement stmtBefore, Statement stmtAfter,
			ElementGroupDFA dfa, int fromState, int toState) {
		ISchemaIntegrity integrity = statement.getIntegrity();
		if (integrity == null) {
			statement.setIntegrity(new MapStructureIntegrity(stmtBefore, stmtAfter, dfa, fromState, toState));
		}
		else {
			if (integrity instanceof MapStructureIntegrity) {
				MapStructureIntegrity msi = (MapStructureIntegrity) integrity;
				msi.addMissingContentRecord(stmtBefore, stmtAfter, dfa, fromState, toState);
			}
		}
		return;
	}

	/**
	 * Name-based variant of the method above with the same create-or-append rule; it is used for
	 * missing attributes, attribute wildcards and submap roots.
	 */
	private static void createOrAddContentMismatch(IIntegrity statement, Statement stmtBefore, Statement stmtAfter,
			String qName) {
		ISchemaIntegrity integrity = statement.getIntegrity();
		if (integrity == null) {
			statement.setIntegrity(new MapStructureIntegrity(stmtBefore, stmtAfter, qName));
		}
		else {
			if (integrity instanceof MapStructureIntegrity) {
				MapStructureIntegrity msi = (MapStructureIntegrity) integrity;
				msi.addMissingContentRecord(stmtBefore, stmtAfter, qName);
			}
		}
		return;
	}

	/**
	 * Visitor for RDB source.
	 */
	public static class UpdateRDBContentIntegrityVisitor extends AbstractGpStatementVisitor implements IMapStatementVisitor,

	IRdbMapStatementVisitor

	{
		private final UpdateContentIntegrityHelper helper;

		/**
		 * @param theHelper
		 *            UpdateContentIntegrityHelper
		 */
		public UpdateRDBContentIntegrityVisitor(UpdateContentIntegrityHelper theHelper) {
			helper = theHelper;
		}

		/**
		 * @see CallOperationStatement
		 */
		public void visit(CallOperationStatement statement) {
			return;
		}

		/**
		 * @see ColumnStatement
		 */
		public void visit(ColumnStatement statement) {
			return;
		}

		/**
		 * @see ConditionStatement
		 */
		public void visit(ConditionStatement statement) {
			return;
		}

		/**
		 * @see DefaultStatement
		 */
		public void visit(DefaultStatement statement) {
			return;
		}

		/**
		 * @see DeleteStatement
		 */
		public void visit(DeleteStatement statement) {
			return;
		}

		/**
		 * @see ForEachStatement
		 */
		public void visit(ForEachStatement statement) {
			return;
		}

		/**
		 * @see InsertStatement
		 */
		public void visit(InsertStatement statement) {
			// Clears old missing-content records. This visitor never adds new ones, so after a
			// relational run, insert and update statements carry none.
			ISchemaIntegrity integrity = statement.getIntegrity();
			if (integrity instanceof MapStructureIntegrity) {
				((MapStructureIntegrity) integrity).clearMissingContentRecords();
			}
		}

		/**
		 * @see MapFromStatement
		 */
		public void visit(MapFromStatement statement) {
			return;
		}

		/**
		 * @see MapOperation
		 */
		public void visit(MapOperation statement) {
		}

		/**
		 * @see QualifyStatement
		 */
		public void visit(QualifyStatement statement) {
			return;
		}

		/**
		 * @see SelectStatement
		 */
		public void visit(SelectStatement statement) {
			return;
		}

		/**
		 * @see UpdateStatement
		 */
		public void visit(UpdateStatement statement) {
			// Same clearing as for insert statements.
			ISchemaIntegrity integrity = statement.getIntegrity();
			if (integrity instanceof MapStructureIntegrity) {
				((MapStructureIntegrity) integrity).clearMissingContentRecords();
			}
		}

	}

	/**
	 * Visitor to update content integrity of Message schema
	 */
	public static class UpdateMsgContentIntegrityVisitor extends AbstractGpStatementVisitor implements IMapStatementVisitor,

	IMsgMapStatementVisitor {
		/**
		 * Gives access to the edit domain held by the enclosing helper.
		 */
		private final UpdateContentIntegrityHelper helper;

		/**
		 * Constructor for UpdateMsgContentIntegrityVisitor.
		 * 
		 * @param theHelper
		 *            UpdateContentIntegrityHelper
		 */
		public UpdateMsgContentIntegrityVisitor(UpdateContentIntegrityHelper theHelper) {
			helper = theHelper;
		}

		/**
		 * @see AttributeMsgStatement
		 */
		public void visit(AttributeMsgStatement statement) {
		}

		/**
		 * @see ConditionStatement
		 */
		public void visit(ConditionStatement statement) {
			// Non-structure statements re-check the nearest enclosing map structure instead of
			// themselves.
			visitNonMapStructure(statement);
		}

		/**
		 * @see DefaultStatement
		 */
		public void visit(DefaultStatement statement) {
			visitNonMapStructure(statement);
		}

		/**
		 * @see ElementMsgStatement
		 */
		public void visit(ElementMsgStatement statement) {
			// The cast requires the integrity to be null or a MapStructureIntegrity. Old records
			// are cleared first because the helpers append and would otherwise repeat records from
			// earlier runs.
			MapStructureIntegrity integrity = (MapStructureIntegrity) statement.getIntegrity();
			if (integrity != null) {
				integrity.clearMissingContentRecords();
			}

			EObject mappable = statement.getMappable();
			if (mappable instanceof XSDElementDeclaration) {
				// An explicit xsi type overrides the declared type. The resolved declaration is
				// used so that an element reference yields the referenced declaration's type.
				XSDTypeDefinition xsiType = statement.getXsiType();
				if (xsiType == null) {
					xsiType = ((XSDElementDeclaration) mappable).getResolvedElementDeclaration().getTypeDefinition();
				}
				// Simple types have no content model, so they get no content check.
				if (xsiType instanceof XSDComplexTypeDefinition) {
					updateContentIntegrity(statement, (XSDComplexTypeDefinition) xsiType);
				}
			}
		}

		/**
		 * @see ForEachStatement
		 */
		public void visit(ForEachStatement statement) {
			visitNonMapStructure(statement);
		}

		/**
		 * @see MapFromStatement
		 */
		public void visit(MapFromStatement statement) {
			return;
		}

		/**
		 * @see MapOperation
		 */
		public void visit(MapOperation statement) {
		}

		/**
		 * @see MsgTargetMapStatement
		 */
		public void visit(MsgTargetMapStatement statement) {
			// Cleared before re-checking for the same reason as for element statements.
			MapStructureIntegrity integrity = (MapStructureIntegrity) statement.getIntegrity();
			if (integrity != null) {
				integrity.clearMissingContentRecords();
			}
			// The edit domain resolves the map root to its schema target.
			MapRoot mappable = (MapRoot) statement.getMappable();
			EObject target = helper.editDomain.getMappable(mappable);
			// A model group definition is checked by walking its DFA over the children.
			if (target instanceof XSDModelGroupDefinition) {
				updateContentIntegrity(statement, (XSDModelGroupDefinition) target);
			}
			else if (target instanceof XSDElementDeclaration || target instanceof XSDAttributeDeclaration) {
				// match the submap with submap root, otherwise, report a missing
				// content mismatch error
				if (!hasSubmapRootStructure(statement, target)) {
					// The record carries the target's qualified name and no before or after
					// statement.
					createOrAddContentMismatch(statement, null, null, helper.editDomain.getNamespaceProvider().getQName(
							(XSDNamedComponent) target));
				}

			}
		}

		/**
		 * @see QualifyStatement
		 */
		public void visit(QualifyStatement statement) {
			visitNonMapStructure(statement);
		}

		/**
		 * @see SelectStatement
		 */
		public void visit(SelectStatement statement) {
			visitNonMapStructure(statement);
		}

		/**
		 * @see WildcardAttributeMsgStatement
		 */
		public void visit(WildcardAttributeMsgStatement statement) {
		}

		/**
		 * @see WildcardMsgStatement
		 */
		public void visit(WildcardMsgStatement statement) {
		}

		/**
		 * Walks outward through enclosing blocks. The first MapStructureStatement found is visited
		 * by this visitor, which re-checks its children, and the walk stops. Reaching a
		 * MapOperation or running out of parents stops without visiting anything. For example, a
		 * condition inside a for-each inside an element statement skips the for-each and re-checks
		 * the element statement.
		 */
		private void visitNonMapStructure(Statement statement) {
			BlockOpenStatement blockOpen = statement.getBlockOpen();
			for (; blockOpen != null; blockOpen = blockOpen.getBlockOpen()) {
				if (blockOpen instanceof MapStructureStatement) {
					blockOpen.accept(this);
					return;
				}
				if (blockOpen instanceof MapOperation) {
					return;
				}
			}
		}

		/**
		 * Depth-first search, compared by identity (==). A structure statement that maps something
		 * else is not searched inside; only other block openers are descended into.
		 */
		private boolean hasSubmapRootStructure(BlockOpenStatement statement, EObject mappable) {
			for (Iterator it = statement.getBlockContents().iterator(); it.hasNext();) {
				Statement stmtContent = (Statement) it.next();
				if (stmtContent instanceof MapStructureStatement) {
					if (((MapStructureStatement) stmtContent).getMappable() == mappable) {
						return true;
					}
				} else if (stmtContent instanceof BlockOpenStatement && hasSubmapRootStructure((BlockOpenStatement) stmtContent, mappable)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Applies this visitor to each direct child of the block, in order.
		 */
		private void expandBlockContent(BlockOpenStatement statement) {
			for (Iterator j = statement.getBlockContents().iterator(); j.hasNext();) {
				Statement s = (Statement) j.next();
				s.accept(this);
			}
		}

		/**
		 * Only element content is checked for a model group definition; no attribute check runs.
		 */
		private void updateContentIntegrity(MsgTargetMapStatement msgTargetMapStmt, XSDModelGroupDefinition galleonTarget) {
			ElementContentIntegritySetter elementSetter = new ElementContentIntegritySetter();
			ElementGroupDFA dfa = helper.editDomain.getDFAProvider().getElementGroupDFA(galleonTarget);
			ChildMapStructureIterator structureIterator = new ChildMapStructureIterator(msgTargetMapStmt);
			List children = structureIterator.getNextChildStructure();
			// Each list from the iterator is matched independently with a fresh cursor; an empty
			// list ends the loop.
			while (!children.isEmpty()) {
				elementSetter.updateContentIntegrity(dfa, msgTargetMapStmt, children);
				children = structureIterator.getNextChildStructure();
			}
		}

		/**
		 * Checks the attribute and element content of each child structure
		 * against the complex type.
		 */
		private void updateContentIntegrity(final ElementMsgStatement parentStatement, XSDComplexTypeDefinition wrappedType) {

			// Both setters are reused for every child list, and each call resets their per-walk
			// fields.
			AttributeContentIntegritySetter attributeSetter = new AttributeContentIntegritySetter(this);
			ElementContentIntegritySetter elementSetter = new ElementContentIntegritySetter();

			ElementGroupDFA dfa = helper.editDomain.getDFAProvider().getElementGroupDFA(wrappedType);
			ChildMapStructureIterator structureIterator = new ChildMapStructureIterator(parentStatement);

			List children = structureIterator.getNextChildStructure();
			while (!children.isEmpty()) {
				attributeSetter.updateContentIntegrity(wrappedType, parentStatement, children);
				elementSetter.updateContentIntegrity(dfa, parentStatement, children);
				children = structureIterator.getNextChildStructure();
			}
		}

		/**
		 * Walks the DFA over the element children of one list. The fields hold the state of a
		 * single walk and are reset by updateContentIntegrity.
		 */
		class ElementContentIntegritySetter {

			private MapStructureStatement parent;

			private List childStatements;

			/**
			 * Index of the next unread child; after a successful advance, currentStatement sits at
			 * cursor - 1.
			 */
			private int cursor;

			private MapStructureStatement currentStatement;

			/**
			 * Skips every child that is not an ElementMsgStatement or WildcardMsgStatement, such
			 * as attributes and conditions. At the end of the list it nulls currentStatement and
			 * returns false.
			 */
			private boolean advanceStatement() {
				while (cursor < childStatements.size()) {
					Statement cur = (Statement) childStatements.get(cursor);
					++cursor;
					if (cur instanceof ElementMsgStatement) {
						currentStatement = (MapStructureStatement) cur;
						return true;
					}
					else if (cur instanceof WildcardMsgStatement) {
						currentStatement = (MapStructureStatement) cur;
						return true;
					}
				}
				currentStatement = null;
				return false;
			}

			/**
			 * Recursive: each call consumes at least one element statement or stops, so the
			 * recursion depth grows with the number of element children.
			 */
			private void match(ElementGroupDFA dfa, int state) {

				// A state with no outgoing transitions ends the walk; any remaining children are
				// not checked and no record is made.
				if (!dfa.hasOutGoingTransition(state)) {
					// no outgoing transition
					return;
				}

				// Wildcard statements leave name and type null for the DFA lookups.
				String mappableName = null;
				String type = null;
				if (currentStatement.eClass() == MsgPackage.eINSTANCE.getElementMsgStatement()) {
					ElementMsgStatement statementAsEle = (ElementMsgStatement) currentStatement;
					mappableName = statementAsEle.getMappableName();
					type = statementAsEle.getXsiTypeName();
				}
				// -1 means no transition on this name and type leaves the current state.
				int index = dfa.getStateOutGoingTransition(state, mappableName, type);

				if (index != -1) {
					// there is a corresponding outgoing transition, advance
					// to the next statement and state
					int targetState = dfa.getTransitionTargetState(index);
					// On a direct match the statement is consumed. If the list is exhausted at a
					// non-accepting state, a record from that state with toState -1 is anchored
					// after the last child of the whole list, which may not be an element.
					if (advanceStatement()) {
						match(dfa, targetState);
					}
					else {
						if (!dfa.isStateAccepting(targetState)) {
							// actually traversing a trail of unnecessary
							// transitions...ending up with false
							Statement missingStmt = (Statement) childStatements.get(childStatements.size() - 1);
							createOrAddContentMismatch(parent, missingStmt, null, dfa, targetState, -1);
						}
					}
					return;
				}

				// does not support element select
				int[] outGoingTransitions = dfa.getTransitionsForElement(mappableName, type);
				// The element appears nowhere in the DFA, so it is skipped without a record and
				// the walk stays in the same state.
				if (outGoingTransitions.length == 0) {
					// the DFA has no edges with the mappable and type info,
					// advance to the next statement under parent
					if (advanceStatement()) {
						match(dfa, state);
					}
					return;
				}
				else {
					// Picks the first transition on this element whose source can be reached from
					// the current state by at least one transition. Every examined candidate that
					// fails sets index to -1, so after the loop index is either the chosen
					// transition or -1.
					for (int i = 0; i < outGoingTransitions.length; i++) {
						// find the first transition that is reachable from
						// current state
						if (dfa.canReachTransitionFromState(state, outGoingTransitions[i]) == true) {
							if (dfa.getTransitionsBetweenStates(state, dfa.getTransitionSourceState(outGoingTransitions[i])).length > 0) {
								//there is at least one way to go from current
								// state to another state to start this outgoing
								// transition
								index = outGoingTransitions[i];
								break;
							}
							else {
								index = -1;
							}
						}
						else {
							index = -1;
						}
					}

					if (index > -1) {
						// emit a missing content mismatch here
						int targetState = dfa.getTransitionTargetState(index);
						// The current statement is at cursor - 1, so cursor - 2 is the list entry
						// before it; when cursor is 1 the current statement is the first child and
						// the parent is used. For example, cursor 3 gives current index 2 and
						// before index 1.
						Statement stmtBefore = (cursor > 1) ? (Statement) childStatements.get(cursor - (1 + 1)) : parent;
						Statement stmtAfter = currentStatement;
						// Records the skipped span from the current state to the transition's
						// target, then continues from that target as if the element had taken the
						// transition.
						createOrAddContentMismatch(parent, stmtBefore, stmtAfter, dfa, state, targetState);

						// advance the statement if possible
						if (advanceStatement()) {
							match(dfa, dfa.getTransitionTargetState(index));
						}
						else {
							// Same end-of-list rule as for a direct match.
							if (!dfa.isStateAccepting(targetState)) {
								Statement stmt = (Statement) childStatements.get(childStatements.size() - 1);
								createOrAddContentMismatch(parent, stmt, null, dfa, targetState, -1);
							}
						}
						return;
					}
					else {
						// advance to the next statement and follow the same
						// path
						if (advanceStatement()) {
							// No reachable transition exists, so the element is skipped without a
							// record and the walk stays in the current state.
							match(dfa, state);
						}
						return;
					}
				}
			}

			/**
			 * Entry point. It resets the walk and positions on the first element child. With no
			 * element child, a record is made only when the initial state is not accepting and has
			 * outgoing transitions; it is anchored after the last child, which the caller's
			 * non-empty list guarantees exists.
			 */
			void updateContentIntegrity(ElementGroupDFA dfa, MapStructureStatement parentStatement, List children) {
				parent = parentStatement;
				childStatements = children;
				cursor = 0;
				advanceStatement();
				int initialState = dfa.getInitialState();
				if (currentStatement != null) {
					match(dfa, initialState);
				}
				else {
					if (!dfa.isStateAccepting(initialState) && dfa.getTransitionsFromState(initialState).length > 0) {
						// no element children
						Statement stmtAfter = (Statement) children.get(children.size() - 1);
						createOrAddContentMismatch(parent, stmtAfter, null, dfa, initialState, -1);
					}
				}
			}

		}

		/**
		 * Checks attributes through MapXSDHandler callbacks driven by handleComplexTypeDefinition.
		 * The element, particle and model group callbacks are empty, so only attribute content is
		 * examined.
		 */
		static class AttributeContentIntegritySetter extends MapXSDHandler {

			/**
			 * Mappables, either attribute declarations or wildcards, that the current child list
			 * maps.
			 */
			private Set statementAttributes;

			private ElementMsgStatement parent;

			private Statement firstChildStatement;

			private final UpdateMsgContentIntegrityVisitor visitor;

			AttributeContentIntegritySetter(UpdateMsgContentIntegrityVisitor somebody) {
				this.visitor = somebody;
			}

			public void handleAttributeDeclaration(XSDAttributeDeclaration anAttributeDeclaration) {
				// A required declaration not mapped by any child gets a name-based record placed
				// between the parent and its first child.
				if (!statementAttributes.contains(anAttributeDeclaration)) {
					// missing attribute
					createOrAddContentMismatch(parent, parent, firstChildStatement,
							visitor.helper.editDomain.getNamespaceProvider().getQName(anAttributeDeclaration));
				}
			}

			public void handleAttributeWildcard(XSDWildcard aWildcard) {
				// An uncovered wildcard is recorded under the fixed wildcard label rather than a
				// qualified name.
				if (!statementAttributes.contains(aWildcard)) {
					// missing attribute
					createOrAddContentMismatch(parent, parent, firstChildStatement, _wcAttribute);
				}
			}

			public void handleAttributeUse(XSDAttributeUse anAttributeUse) {
				// Only required uses are passed on to the base handler, so optional attributes
				// never produce records.
				if (anAttributeUse.getUse() == XSDAttributeUseCategory.REQUIRED_LITERAL) {
					super.handleAttributeUse(anAttributeUse);
				}
			}

			public void handleElementDeclaration(XSDElementDeclaration anElementDeclaration) {
			}

			public void handleElementWildcard(XSDWildcard aWildcard) {
			}

			public void handleModelGroup(XSDModelGroup aModelGroup) {
			}

			public void handleModelGroupDefinition(XSDModelGroupDefinition aModelGroupDefinition) {
			}

			public void handleParticle(XSDParticle aParticle) {
			}

			/**
			 * Collects the attributes mapped by the children and reports the
			 * required attributes of the type that are missing.
			 */
			void updateContentIntegrity(XSDComplexTypeDefinition type, ElementMsgStatement msgStatement, List children) {
				parent = msgStatement;
				// Assumes a non-empty list, which the caller's loop guarantees; the first child is
				// taken whatever its kind.
				firstChildStatement = (Statement) children.get(0);
				statementAttributes = new HashSet();

				for (Iterator it = children.iterator(); it.hasNext();) {
					EObject ancestor = (EObject) it.next();
					EClass ancestorEClass = ancestor.eClass();

					// Compares exact EClasses, so subclasses of these statement kinds are not
					// collected.
					if (ancestorEClass == MsgPackage.eINSTANCE.getAttributeMsgStatement()) {
						statementAttributes.add(((AttributeMsgStatement) ancestor).getMappable());
					}
					else if (ancestorEClass == MsgPackage.eINSTANCE.getWildcardAttributeMsgStatement()) {
						statementAttributes.add(((WildcardAttributeMsgStatement) ancestor).getMappable());
					}
				}
				// Drives the attribute callbacks above for the given type.
				handleComplexTypeDefinition(type);
			}

		}

	}

}
