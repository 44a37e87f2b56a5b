/*
 * Resolves the schema objects that map statements refer to (XSD declarations, types and wildcards,
 * and database tables and columns) and records integrity mismatches on statements that are
 * unresolved, misplaced or leave required content missing. setMappablesForContentsOfBlock picks
 * the scope to rework and hands it to a fresh StatementVisitor. That visitor walks down through
 * block-open statements, resolving target-map roots and table columns. For each statement with a
 * complex type, it first runs an ElementContentMappableSetter that walks the children in order,
 * tracks progress through the type's element-group DFA on a stack of states, and matches attribute
 * statements against the type's attributes and wildcards. The static mismatch helpers either
 * create a MapStructureIntegrity or add to the existing one, so callers clear old missing-content
 * records before a structure statement is revisited.
 */
package com.ibm.etools.mapping.emf;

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
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.TypeStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mapping.xsd.ElementGroupDFA;
import com.ibm.etools.mapping.xsd.FindAttributeContentHandler;
import com.ibm.etools.model.emf.AbstractGpStatementVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Holds only the edit domain; every call to setMappablesForContentsOfBlock builds new visitor
 * instances, so no traversal state is carried from one call to the next.
 */
public class SetMappableHelper {
	public static final String copyright = "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
			"5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule" + //$NON-NLS-1$
			" Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Condition text that the qualify handling treats as always true: a condition branch whose
	 * text is exactly this acts like a default branch, and later branches are ignored.
	 */
	private static final String booleanTrue = "fn:true()"; //$NON-NLS-1$
	/**
	 * Condition text treated as never true: such a branch is not visited and contributes no DFA
	 * state stack to the choice made after the branches.
	 */
	private static final String booleanFalse = "fn:false()"; //$NON-NLS-1$

	/**
	 * Label used in missing-content records for an unmapped required attribute that is not an
	 * attribute declaration, since it has no qualified name of its own.
	 */
	private static final String _wcAttribute = MaplangPluginMessages.StmtLabel_Wildcard_Attribute;

	/**
	 * The outer visitor recurses from a map operation or structure statement down through block
	 * contents. For a complex-typed statement it runs the content setter before descending, so
	 * when a child element statement is visited here, its mappable has already been set by the
	 * setter.
	 */
	class StatementVisitor extends AbstractGpStatementVisitor implements IMapStatementVisitor, IMsgMapStatementVisitor,
			IRdbMapStatementVisitor {
		/**
		 * It is the visitor's responsibility to set mappables for the content
		 * of the block open statement passed to the constructor. This is a
		 * little different than other uses of the visitor pattern: mappables
		 * cannot be hooked up until previous statements have been visited.
		 */
		class ElementContentMappableSetter extends AbstractGpStatementVisitor implements IMapStatementVisitor,
				IMsgMapStatementVisitor {
			/**
			 * The statement whose children are matched against the DFA; it also receives every
			 * missing-content record this setter makes.
			 */
			private MapStructureStatement parent;
			/**
			 * Content model of the type being filled; states and transitions are ints, and the
			 * code below uses -1 for "no transition".
			 */
			private ElementGroupDFA dfa;
			/**
			 * Attribute declarations of the type, keyed the same way a statement's mappable name
			 * is compared in visit(AttributeMsgStatement), so lookup by name works directly.
			 */
			private HashMap<String, XSDAttributeDeclaration> name2attribute;
			/**
			 * Attribute wildcards of the type; a wildcard attribute statement without a valid
			 * wildcard takes the first unclaimed one in this set's iteration order.
			 */
			private Set attributeWildcards;
			/**
			 * Attribute statement to the declaration it claimed on the current path. A declaration
			 * already among the values cannot be claimed by a later sibling; qualify handling
			 * removes a branch's entries so alternative branches can claim the same declaration.
			 */
			private HashMap<Object, Object> onStackStatement2Attribute;
			/**
			 * Same as the attribute map, but for wildcard attribute statements and the wildcards
			 * they claimed.
			 */
			private HashMap<Object, Object> onStackStatement2Wildcard;
			/**
			 * Every declaration or wildcard claimed anywhere in this pass, including in discarded
			 * qualify branches; nothing is ever removed. Used only to find required attributes
			 * that no statement mapped.
			 */
			private Set<Object> mappedAttributes;
			/**
			 * DFA states reached so far, with the current one on top; an empty stack means the
			 * initial state. Qualify handling restores a copy of it before each branch.
			 */
			private Stack<Integer> onStackDfaStates;
			/**
			 * Every statement visited in this pass, in order. Earlier siblings stay on it (only
			 * qualify handling pops), which is what hasElementOnStack relies on.
			 */
			private Stack<IIntegrity> visitedStatements;
			/**
			 * Set by the first element, wildcard or attribute statement. If it stays false,
			 * setMappables reports neither missing attributes nor an unfinished DFA.
			 */
			private boolean hasMapStructureChildren;

			// caches
			private Statement firstChildStatement = null;
			/**
			 * The first and last non-map-from children of parent are computed lazily and cached.
			 * While a cache is still null it is searched again on each call, for example when the
			 * block holds only map-from statements.
			 */
			private Statement lastChildStatement = null;

			/**
			 * @param parent
			 *            The statement whose block content will be visited.
			 * @param dfa
			 * @param attributes
			 * @param attributeWildcards
			 */
			ElementContentMappableSetter(MapStructureStatement parent, ElementGroupDFA dfa, Set attributes,
					Set attributeWildcards) {
				this.parent = parent;
				this.dfa = dfa;
				// Keys are the qualified names of the resolved declarations, which is the same
				// form compared against a statement's mappable name when an attribute statement is
				// resolved.
				name2attribute = new HashMap<String, XSDAttributeDeclaration>(attributes.size());
				for (XSDAttributeDeclaration attributeDeclaration : (Set<XSDAttributeDeclaration>) attributes) {
					name2attribute.put(
							editDomain.getNamespaceProvider().getQName(
									attributeDeclaration.getResolvedAttributeDeclaration()), attributeDeclaration);
				}
				this.attributeWildcards = attributeWildcards;
				this.onStackStatement2Attribute = new HashMap<Object, Object>();
				this.onStackStatement2Wildcard = new HashMap<Object, Object>();
				this.mappedAttributes = new HashSet<Object>();
				this.onStackDfaStates = new Stack<Integer>();
				this.visitedStatements = new Stack<IIntegrity>();
				this.hasMapStructureChildren = false;
			}

			/**
			 * Visits the children first, then reports content problems against parent. Each
			 * instance in this file is used for a single call; the claim sets, stacks and caches
			 * are never reset.
			 */
			void setMappables() {
				// Visit the statement contents: recursion begins here and
				// continues for sub-statement contents.
				visitBlockContent(parent);

				if (hasMapStructureChildren) {
					// Report required attributes that were not mapped.
					Set remaining = new HashSet();
					// Everything declared or wildcarded minus what any statement claimed; for
					// example, attributes a and b with only a mapped leaves {b}.
					remaining.addAll(name2attribute.values());
					remaining.addAll(attributeWildcards);
					remaining.removeAll(mappedAttributes);
					if (!remaining.isEmpty()) {
						for (Iterator i = remaining.iterator(); i.hasNext();) {
							XSDConcreteComponent attribute = (XSDConcreteComponent) i.next();

							XSDConcreteComponent container = attribute.getContainer();
							// Only a component whose container is an attribute use with the
							// required category is reported; optional attributes may stay
							// unmapped.
							if (container instanceof XSDAttributeUse
									&& ((XSDAttributeUse) container).getUse() == XSDAttributeUseCategory.REQUIRED_LITERAL) {
								if (attribute instanceof XSDAttributeDeclaration) {
									// The record is anchored between parent itself and its first
									// non-map-from child, and is labelled with the attribute's
									// qualified name.
									createOrAddContentMismatch(
											parent,
											parent,
											getFirstChildStatement(),
											editDomain.getNamespaceProvider().getQName(
													((XSDAttributeDeclaration) attribute)
															.getResolvedAttributeDeclaration()));
								} else {
									createOrAddContentMismatch(parent, parent, getFirstChildStatement(),
											_wcAttribute);
								}
							}
						}
					}

					// If the last DFA state is not an accepting state, then add
					// a content mismatch record.
					int currentDfaState = getCurrentDfaState();
					// A non-accepting state that has no outgoing transitions is not reported,
					// because no more content could be added there anyway.
					if (!dfa.isStateAccepting(currentDfaState) && dfa.getTransitionsFromState(currentDfaState).length > 0) {
						// The record runs from the current state, with -1 as the target state and
						// no statement after the last child.
						createOrAddContentMismatch(parent, getLastChildStatement(), null, dfa, currentDfaState, -1);
					}
				}
			}

			/**
			 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(ConditionStatement)
			 */
			public void visit(ConditionStatement statement) {
				// Pushed so that an enclosing qualify can unwind to it. The children are matched
				// against the same DFA as parent's, since a condition opens no new schema scope.
				visitedStatements.push(statement);
				visitBlockContent(statement);
			}

			/**
			 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(DefaultStatement)
			 */
			public void visit(DefaultStatement statement) {
				// Treated like a condition: the default's contents continue parent's content
				// sequence.
				visitedStatements.push(statement);
				visitBlockContent(statement);
			}

			/**
			 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(ForEachStatement)
			 */
			public void visit(ForEachStatement statement) {
				// A for-each's contents are matched once, as if they appeared directly in parent.
				visitedStatements.push(statement);
				visitBlockContent(statement);
			}

			/**
			 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(MapFromStatement)
			 */
			public void visit(MapFromStatement statement) {
				// Not visited.
			}

			/**
			 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(MapOperation)
			 */
			public void visit(MapOperation operation) {
				// Not visited.
			}

			/**
			 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(QualifyStatement)
			 */
			public void visit(QualifyStatement statement) {
				// Every branch starts from the same DFA stack and the same set of claims. After
				// all branches have run, the stack that got furthest through the DFA is kept, so
				// one branch's elements do not count as a sequence with another branch's.
				visitedStatements.push(statement);
				List blockContents = statement.getBlockContents();
				// Empty qualify statement is an error, so it should not be
				// processed.
				if (!blockContents.isEmpty()) {
					// Save stuff for either a condition statement structure or
					// a condition statement.
					Set savedAttributes = new HashSet();
					// Snapshots are taken before any branch runs: the claims held before the
					// qualify, and a copy of the DFA stack that is restored after each branch.
					savedAttributes.addAll(onStackStatement2Attribute.values());
					Set savedWildcards = new HashSet();
					savedWildcards.addAll(onStackStatement2Wildcard.values());
					Stack initialDfaStates = new Stack();
					initialDfaStates.addAll(onStackDfaStates);

					// According to the MapLang specification, other statements
					// after a default statement are invalid; later statements
					// are skipped.
					List stateStacks = new ArrayList(blockContents.size());
					// The contents are cast to block-open statements; the branches are expected to
					// be condition or default statements.
					for (Iterator i = blockContents.iterator(); i.hasNext();) {
						BlockOpenStatement statement2 = (BlockOpenStatement) i.next();

						// A default branch, or a condition whose text is exactly fn:true(), is
						// taken for certain and ends the loop. A condition with exactly fn:false()
						// is skipped. A missing condition or any other text is visited as an
						// ordinary branch.
						boolean isDefault = false;
						boolean isFalse = false;
						if (statement2 instanceof DefaultStatement) {
							isDefault = true;
						} else if (statement2 instanceof ConditionStatement) {
							Expression condition = ((ConditionStatement) statement2).getCondition();
							// The condition may be missing.
							if (condition != null) {
								String text = condition.getText();
								if (booleanTrue.equals(text)) {
									isDefault = true;
								} else if (booleanFalse.equals(text)) {
									isFalse = true;
								}
							}
						}

						if (!isFalse) {
							// The branch goes through this setter's own visit methods, which push
							// the branch onto visitedStatements before its children.
							statement2.accept(this);
							Stack statesAfter = new Stack();
							statesAfter.addAll(onStackDfaStates);
							stateStacks.add(statesAfter);

							// Pop the statements visited since (and including)
							// this statement.
							for (boolean more = true; more && !visitedStatements.isEmpty();) {
								// Unwinds visitedStatements down to and including this branch,
								// dropping each popped statement's claims. For example, with [Q,
								// C1, E, A] where C1 is the branch, A, E and C1 are popped and Q
								// stays. The next branch can then claim the same attributes again.
								Object previous = visitedStatements.pop();
								onStackStatement2Attribute.remove(previous);
								onStackStatement2Wildcard.remove(previous);
								more = previous != statement2;
							}
							// Restore onStackDfaStates
							onStackDfaStates.clear();
							// The next branch must start from the state the qualify began in, not
							// from where this branch ended.
							onStackDfaStates.addAll(initialDfaStates);

							if (isDefault) {
								break;
							}
						}
					}

					// Restore other stuff.
					removeExtraValues(onStackStatement2Attribute, savedAttributes);
					// Keeps only the map entries whose declaration or wildcard was already claimed
					// before the qualify began.
					removeExtraValues(onStackStatement2Wildcard, savedWildcards);

					// If there were conditions, consider each stack of DFA
					// states, and restore the stack that was most progressed
					// through the DFA.
					Stack bestStates = initialDfaStates;
					// The best stack starts as the pre-qualify one. A candidate replaces it when
					// the candidate's top state is reachable from the current best's top state.
					// For example, starting at 0 with branches ending at 2 and then 1: 2 is
					// reachable from 0 and is taken, and 1 replaces it only if 1 is reachable from
					// 2.
					int maxTeam = getTopDfaState(initialDfaStates);
					for (Iterator i = stateStacks.iterator(); i.hasNext();) {
						Stack candidateStates = (Stack) i.next();
						int candidateState = getTopDfaState(candidateStates);
						if (dfa.canReachStateFromState(maxTeam, candidateState)) {
							maxTeam = candidateState;
							bestStates = candidateStates;
						}
					}
					onStackDfaStates.clear();
					onStackDfaStates.addAll(bestStates);
				}
			}

			/**
			 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(SelectStatement)
			 */
			public void visit(SelectStatement statement) {
				// A select's contents continue parent's content sequence.
				visitedStatements.push(statement);
				visitBlockContent(statement);
			}

			/**
			 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(StoredProcedureStatement)
			 */
			public void visit(StoredProcedureStatement statement) {
				// A stored procedure's contents continue parent's content sequence.
				visitedStatements.push(statement);
				visitBlockContent(statement);
			}

			/**
			 * A parameter's contents are matched first, and then the parameter's own mappable is
			 * fetched from the edit domain.
			 */
			public void visit(StoredProcedureParameterStatement statement) {
				visitedStatements.push(statement);
				visitBlockContent(statement);
				statement.setMappable(editDomain.getMappable(statement));
			}

			/**
			 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(AttributeMsgStatement)
			 */
			public void visit(AttributeMsgStatement statement) {
				// Attribute statements never move the DFA; they only claim a declaration. Because
				// earlier siblings stay on visitedStatements, an attribute that follows any
				// element or wildcard statement in this pass is flagged as misplaced. Otherwise
				// its integrity is cleared so that earlier records do not linger.
				hasMapStructureChildren = true;
				visitedStatements.push(statement);
				if (hasElementOnStack()) {
					createOrAddMisplacedMismatch(statement);
				} else {
					statement.setIntegrity(null);
				}

				// A statement without a name cannot be matched, so it is flagged unresolved
				// further down.
				String mappableName = statement.getMappableName();
				if (mappableName != null) {
					EObject mappable = statement.getMappable();
					if (mappable != null) {
						if (mappable instanceof XSDAttributeDeclaration) {
							// An existing mappable is kept only if it is a declaration whose
							// resolved qualified name equals the statement's name; otherwise
							// resolution falls back to lookup by name.
							if (!mappableName
									.equals(editDomain.getNamespaceProvider().getQName(
											((XSDAttributeDeclaration) mappable)
													.getResolvedAttributeDeclaration()))) {
								// invalid -- mark as unresolved.
								mappable = null;
							} else {
								onStackStatement2Attribute.put(statement, mappable);
								mappedAttributes.add(mappable);
							}
						} else {
							// invalid -- mark as unresolved.
							mappable = null;
						}
					}

					if (mappable == null) {
						// Falls back to a lookup by name among the type's attributes. A name the
						// type does not declare clears the mappable and flags the statement.
						Object attribute = name2attribute.get(mappableName);
						if (attribute == null) {
							// invalid -- mark as unresolved.
							statement.setMappable(null);
							createOrAddUnresolvedMismatch(statement);
						} else {
							// For two sibling statements naming the same attribute, the first
							// claims the declaration and the second is left unresolved.
							if (onStackStatement2Attribute.values().contains(attribute)) {
								// The declaration belongs to an attribute
								// statement on the stack as a prior sibling;
								// mark as unresolved.
								statement.setMappable(null);
								createOrAddUnresolvedMismatch(statement);
							} else {
								statement.setMappable((XSDAttributeDeclaration) attribute);
								onStackStatement2Attribute.put(statement, attribute);
								mappedAttributes.add(attribute);
							}
						}
					}
				} else {
					// invalid -- mark as unresolved.
					statement.setMappable(null);
					createOrAddUnresolvedMismatch(statement);
				}
			}

			/**
			 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(ComplexTypeMsgStatement)
			 */
			public void visit(ComplexTypeMsgStatement statement) {
				// Do nothing: only maplang statments trigger recursive
				// processing.
			}

			/**
			 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(ElementMsgStatement)
			 */
			public void visit(ElementMsgStatement statement) {
				// Element statements match by their current mappable, head element and xsi type,
				// and fall back to their name and xsi type name.
				visitElement(statement, statement.getMappableName(), statement.getXsiTypeName(),
						(XSDConcreteComponent) statement.getMappable(), statement.getHeadElement(),
						statement.getXsiType());
			}

			/**
			 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(MsgTargetMapStatement)
			 */
			public void visit(MsgTargetMapStatement statement) {
				// Not visited.
			}

			/**
			 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(SimpleTypeMsgStatement)
			 */
			public void visit(SimpleTypeMsgStatement statement) {
				// Do nothing: only maplang statments trigger recursive
				// processing.
			}

			/**
			 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(WildcardAttributeMsgStatement)
			 */
			public void visit(WildcardAttributeMsgStatement statement) {
				// Wildcard attribute statements are placement-checked in the same way as attribute
				// statements: misplaced if any element or wildcard statement was visited earlier
				// in this pass.
				hasMapStructureChildren = true;
				visitedStatements.push(statement);
				if (hasElementOnStack()) {
					createOrAddMisplacedMismatch(statement);
				} else {
					statement.setIntegrity(null);
				}

				// The current wildcard is kept only if it belongs to this type and is not claimed
				// on the current path; otherwise a replacement is chosen below.
				Object mappable = statement.getMappable();
				if (mappable != null) {
					if (mappable instanceof XSDWildcard) {
						if (attributeWildcards.contains(mappable)
								&& !onStackStatement2Wildcard.values().contains(mappable)) {
							onStackStatement2Wildcard.put(statement, mappable);
							mappedAttributes.add(mappable);
						} else {
							mappable = null;
						}
					} else {
						// invalid -- mark as unresolved.
						mappable = null;
					}
				}

				if (mappable == null) {
					// Takes the first wildcard of the type not yet claimed on the path. The loop
					// leaves mappable null when the set is empty or every wildcard is taken.
					for (Iterator it = attributeWildcards.iterator(); it.hasNext();) {
						mappable = it.next();
						if (onStackStatement2Wildcard.values().contains(mappable)) {
							mappable = null;
						} else {
							// This attribute wildcard has not been processed.
							break;
						}
					}
				}

				// With no wildcard free, the statement loses its mappable and is flagged
				// unresolved.
				if (mappable == null) {
					// invalid -- mark as unresolved.
					statement.setMappable(null);
					createOrAddUnresolvedMismatch(statement);
				} else {
					statement.setMappable((XSDWildcard) mappable);
					onStackStatement2Wildcard.put(statement, mappable);
					mappedAttributes.add(mappable);
				}
			}

			/**
			 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(WildcardMsgStatement)
			 */
			public void visit(WildcardMsgStatement statement) {
				// An element wildcard has no name, head element or xsi type, so it can be placed
				// only through its existing mappable or through the name lookup with null
				// arguments.
				visitElement(statement, null, null, (XSDConcreteComponent) statement.getMappable(), null, null);
			}

			private int getCurrentDfaState() {
				return getTopDfaState(onStackDfaStates);
			}

			/**
			 * An empty stack means no element has matched yet, so matching starts from the DFA's
			 * initial state.
			 */
			private int getTopDfaState(Stack stack) {
				if (stack.isEmpty()) {
					return dfa.getInitialState();
				} else {
					// Use the state at the top of the stack.
					return ((Integer) stack.peek()).intValue();
				}
			}

			/**
			 * Anchors missing-attribute records; the result is cached once it has been found.
			 */
			private Statement getFirstChildStatement() {
				if (firstChildStatement == null) {
					for (Iterator it = parent.getBlockContents().iterator(); it.hasNext();) {
						// Skip map-from statements.
						Object nextStatement = it.next();
						if (!(nextStatement instanceof MapFromStatement)) {
							firstChildStatement = (Statement) nextStatement;
							break;
						}
					}
				}
				return firstChildStatement;
			}

			/**
			 * Scans backward and anchors the record for an unfinished DFA; the result is cached
			 * once it has been found.
			 */
			private Statement getLastChildStatement() {
				if (lastChildStatement == null) {
					List blockContents = parent.getBlockContents();
					for (int i = blockContents.size() - 1; i > -1; i--) {
						// Skip map-from statements.
						Object nextStatement = blockContents.get(i);
						if (!(nextStatement instanceof MapFromStatement)) {
							lastChildStatement = (Statement) nextStatement;
							break;
						}
					}
				}
				return lastChildStatement;
			}

			/**
			 * Called only when searching for the previous of a valid child
			 * statement.
			 * 
			 * @param statement
			 *            A valid child statement.
			 * @return The previous statement: the block open statement itself
			 *         if the given statement is the first child.
			 * 
			 */
			private Statement getPreviousStatement(Statement statement) {
				// Uses the statement's own block open, which may be a condition inside parent
				// rather than parent itself.
				BlockOpenStatement blockOpen = statement.getBlockOpen();
				List blockContents = blockOpen.getBlockContents();
				int index = blockContents.indexOf(statement);
				Statement previous = statement;
				// Recursion skips runs of map-from statements. For example, in [M, E1, M, E2] with
				// M as map-from, the previous statement of E2 is E1, and the previous statement of
				// E1 is the block open, reached through M.
				if (index == 0) {
					// previous is block open statement
					previous = blockOpen;
				} else {
					// Call recursively if the previous is a
					// map-from statement.
					previous = (Statement) blockContents.get(index - 1);
					if (previous instanceof MapFromStatement) {
						previous = getPreviousStatement(previous);
					}
				}
				return previous;
			}

			/**
			 * Because earlier siblings stay on the stack, this is true once any element or
			 * wildcard statement has been visited in this pass, whether it encloses the current
			 * statement or precedes it.
			 */
			private boolean hasElementOnStack() {
				for (Iterator i = visitedStatements.iterator(); i.hasNext();) {
					Object statement = i.next();
					if (statement instanceof ElementMsgStatement || statement instanceof WildcardMsgStatement) {
						return true;
					}
				}
				return false;
			}

			/**
			 * Removes values from a Map so that the remaining values are all
			 * members of a set; like removing a subset of values from the set.
			 * The values in the given set are not altered, only the given map
			 * is altered.
			 */
			private void removeExtraValues(HashMap<Object, Object> map, Set allowed) {
				// For example, the map {s1→a, s2→b} with allowed {a} becomes {s1→a}; an empty
				// allowed set simply clears the map.
				if (!map.isEmpty()) {
					if (allowed.isEmpty()) {
						map.clear();
					} else {
						// Kept entries are collected into a copy and then put back, so the key set
						// is not changed while it is being iterated.
						HashMap kept = new HashMap(map.size());
						for (Iterator it = map.keySet().iterator(); it.hasNext();) {
							Object nextKey = it.next();
							Object nextValue = map.get(nextKey);
							if (allowed.contains(nextValue)) {
								kept.put(nextKey, nextValue);
							}
						}
						map.clear();
						map.putAll(kept);
					}
				}
			}

			/**
			 * Used when a transition was found by name. The element always comes from the
			 * transition.
			 */
			private void setMappable(MapStructureStatement statement, ElementGroupDFA dfa, int transition) {
				statement.setMappable(dfa.getElement(transition));
				// The check compares exact EClasses. Head element and xsi type are set only when
				// the transition carries them, so a null from the DFA never clears an existing
				// value.
				if (statement.eClass() == MsgPackage.eINSTANCE.getElementMsgStatement()) {
					XSDElementDeclaration headElement = dfa.getHeadElement(transition);
					if (headElement != null) {
						((ElementMsgStatement) statement).setHeadElement(headElement);
					}
					XSDTypeDefinition typeDefinition = dfa.getType(transition);
					if (typeDefinition != null) {
						((ElementMsgStatement) statement).setXsiType(typeDefinition);
					}
				}
			}

			/**
			 * Dispatches each child to this setter's visit methods, which recurse into the
			 * contents of maplang block statements.
			 */
			private void visitBlockContent(BlockOpenStatement statement) {
				for (Iterator i = statement.getBlockContents().iterator(); i.hasNext();) {
					Statement content = (Statement) i.next();
					content.accept(this);
				}
			}

			/**
			 * Finds the DFA transition for an element or wildcard statement and advances the state
			 * stack. A statement can end up exactly placed, placed after missing content,
			 * misplaced, or unresolved.
			 */
			private void visitElement(MapStructureStatement statement, String mappableName, String xsiTypeName,
					XSDConcreteComponent mappable, XSDElementDeclaration headElement, XSDTypeDefinition xsiType) {
				// Integrity is cleared before matching, so a statement that matches cleanly loses
				// any records from an earlier pass.
				hasMapStructureChildren = true;
				visitedStatements.push(statement);
				// Unlike attribute statements, element placement is judged by DFA position, not by
				// what is on visitedStatements.
				statement.setIntegrity(null);

				int transition = -1;
				boolean isMisplaced = false;
				boolean isQueuedMismatch = false;
				boolean isMappableSet = false;
				int currentDfaState = getCurrentDfaState();
				// When the current state has no outgoing transition, no further element can
				// follow, and the statement is flagged unresolved without touching its mappable.
				if (dfa.hasOutGoingTransition(currentDfaState)) {
					if (mappable != null) {
						// Transitions for the current mappable are tried first: one leaving the
						// current state is an exact match, and one reachable only later means
						// required content was skipped.
						int[] transitions = dfa.getTransitionsForElement(mappable, headElement, xsiType);
						if (transitions.length > 0) {
							// Check outgoing transitions.
							for (int i = 0; i < transitions.length; i++) {
								// Here the mappable already matches the transition, so
								// isMappableSet stops setMappable from overwriting it.
								if (currentDfaState == dfa.getTransitionSourceState(transitions[i])) {
									transition = transitions[i];
									isMappableSet = true;
									break;
								}
							}

							// Check reachable transitions.
							if (transition == -1) {
								// A transition reachable only later keeps the statement's
								// mappable, but it is queued as a content mismatch for the
								// elements skipped in between.
								for (int i = 0; i < transitions.length; i++) {
									if (dfa.canReachTransitionFromState(currentDfaState, transitions[i])) {
										transition = transitions[i];
										isMappableSet = true;
										isQueuedMismatch = true;
										break;
									}
								}
							}
						}
					}

					// The name fallback runs when the mappable is null or matched nothing. It
					// tries an outgoing transition labelled with the name and xsi type name, then
					// any reachable transition with that name, and finally the first transition
					// with that name, which is marked misplaced.
					if (transition == -1) {
						// Fall back to matching by name.
						transition = dfa.getStateOutGoingTransition(currentDfaState, mappableName, xsiTypeName);
						if (transition == -1) {
							// may be a misplaced statement
							int[] transitions = dfa.getTransitionsForElement(mappableName, xsiTypeName);
							// An empty result means the type has no element with that name at all,
							// which leaves transition at -1 and the statement unresolved.
							if (transitions.length > 0) {
								for (int i = 0; i < transitions.length; i++) {
									if (dfa.canReachTransitionFromState(currentDfaState, transitions[i])) {
										transition = transitions[i];
										isQueuedMismatch = true;
										break;
									}
								}
								// No transition for this name can be reached from here, so the
								// first one is used only to give the statement a mappable.
								if (transition == -1) {
									// misplaced (statement appearing too early):
									// use the first transition
									transition = transitions[0];
									// A misplaced statement does not push a state, so the
									// following siblings are matched as if it were absent.
									isMisplaced = true;
								}
							}
						}
					}

					// process transition (if there even is one...)
					if (transition == -1) {
						// Head element and xsi type are cleared only if they were passed in
						// non-null, which only the element path does, so the cast is limited to
						// element statements. The DFA state is unchanged.
						statement.setMappable(null);
						if (headElement != null) {
							((ElementMsgStatement) statement).setHeadElement(null);
						}
						if (xsiType != null) {
							((ElementMsgStatement) statement).setXsiType(null);
						}
						createOrAddUnresolvedMismatch(statement);
					} else if (isMisplaced) {
						// A misplaced statement keeps a mappable taken from the transition, so its
						// own content can still be resolved.
						if (!isMappableSet) {
							setMappable(statement, dfa, transition);
						}
						createOrAddMisplacedMismatch(statement);
					} else if (isQueuedMismatch) {
						// A queued mismatch still advances the DFA, so the statements after it are
						// matched normally.
						if (!isMappableSet) {
							setMappable(statement, dfa, transition);
						}
						int targetState = dfa.getTransitionTargetState(transition);
						int sourceState = dfa.getTransitionSourceState(transition);
						// The record on parent runs from the previous non-map-from statement to
						// this one, over states from the current state to the transition's source.
						// For example, from current state 1 with a transition 3→4, it records (1,
						// 3) and then pushes 4.
						createOrAddContentMismatch(parent, getPreviousStatement(statement), statement, dfa,
								currentDfaState, sourceState);
						onStackDfaStates.push(new Integer(dfa.getTransitionTargetState(transition)));
					} else {
						// Exact match: advances to the transition's target.
						if (!isMappableSet) {
							setMappable(statement, dfa, transition);
						}
						onStackDfaStates.push(new Integer(dfa.getTransitionTargetState(transition)));
					}
				} else {
					// This statement reached a final state (accepting or not)
					// in which no statements are allowed.
					createOrAddUnresolvedMismatch(statement);
				}
			}
		}

		/**
		 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(AttributeMsgStatement)
		 */
		public void visit(AttributeMsgStatement statement) {
			// Not visited.
		}

		/**
		 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(ConditionStatement)
		 */
		public void visit(ConditionStatement statement) {
			// Condition, default, for-each, qualify, select, stored-procedure and map-operation
			// statements carry no mappable of their own here; the outer recursion just passes
			// through to their children.
			expandBlockContent(statement);
		}

		/**
		 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(CallOperationStatement)
		 */
		public void visit(CallOperationStatement statement) {
			// The statement is its own mappable.
			statement.setMappable(statement);
		}

		/**
		 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(ComplexTypeMsgStatement)
		 */
		public void visit(ComplexTypeMsgStatement statement) {
			// Only a statement already resolved to a complex type gets its children matched.
			// Otherwise neither the setter nor the descent runs, and the children are left as they
			// are.
			EObject mappable = statement.getMappable();
			if (mappable instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) mappable;
				// The handler collects the type's attribute declarations and attribute wildcards
				// for the setter.
				FindAttributeContentHandler handler = new FindAttributeContentHandler(complexType);

				// Delegate to a new visitor to hook up declarations and types
				final ElementContentMappableSetter setter = new ElementContentMappableSetter(statement, editDomain
						.getDFAProvider().getElementGroupDFA(complexType), handler.getAttributes(), handler
						.getWildcardAttributes());
				// Must run before expandBlockContent: the child element statements visited next
				// read the mappables the setter has just assigned.
				setter.setMappables();

				// Enclosing statements (block open recursion) will update
				// integrity.
				expandBlockContent(statement);
			}
			// else Not resolved; do not hook up type.
		}

		/**
		 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(ColumnStatement)
		 */
		public void visit(ColumnStatement statement) {
			// Not visited: handled by caller.
		}

		/**
		 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(DefaultStatement)
		 */
		public void visit(DefaultStatement statement) {
			expandBlockContent(statement);
		}

		/**
		 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(DeleteStatement)
		 */
		public void visit(DeleteStatement statement) {
			// The table comes from the map root's mappable. The block-content check below runs
			// whether or not a table was found.
			MapRoot mapRoot = statement.getMapRoot();
			EObject mappable = editDomain.getMappable(mapRoot);
			// A root that does not resolve to a table leaves the statement's mappable untouched.
			if (mappable instanceof Table) {
				statement.setMappable(mappable);
			}

			// Enclosing statements (block open recursion) will update
			// integrity.
			if (!statement.getBlockContents().isEmpty()) {
				// A delete statement must not have block content.
				createOrAddUnresolvedMismatch(statement);
			}
		}

		/**
		 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(ElementMsgStatement)
		 */
		public void visit(ElementMsgStatement statement) {
			// Only a resolved element declaration is expanded. A set xsi type takes precedence
			// over the declared type of the resolved declaration.
			EObject mappable = statement.getMappable();
			if (mappable instanceof XSDElementDeclaration) {
				XSDTypeDefinition typeDefinition = statement.getXsiType();
				if (typeDefinition == null) {
					typeDefinition = ((XSDElementDeclaration) mappable).getResolvedElementDeclaration()
							.getTypeDefinition();
				}
				// A simple or missing type means there is no element content to match, so neither
				// the setter nor the descent runs.
				if (typeDefinition instanceof XSDComplexTypeDefinition) {
					XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) typeDefinition;
					FindAttributeContentHandler handler = new FindAttributeContentHandler(complexType);

					// Delegate to a new visitor to hook up declarations and
					// types
					final ElementContentMappableSetter setter = new ElementContentMappableSetter(statement, editDomain
							.getDFAProvider().getElementGroupDFA(complexType), handler.getAttributes(), handler
							.getWildcardAttributes());
					setter.setMappables();

					// Enclosing statements (block open recursion) will update
					// integrity.
					expandBlockContent(statement);
				}
				// else Not resolved; do not hook up declarations.
			}
		}

		/**
		 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(ForEachStatement)
		 */
		public void visit(ForEachStatement statement) {
			expandBlockContent(statement);
		}

		/**
		 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(InsertStatement)
		 */
		public void visit(InsertStatement statement) {
			// Columns are matched only when the map root resolves to a table.
			MapRoot mapRoot = statement.getMapRoot();
			EObject mappable = editDomain.getMappable(mapRoot);
			if (mappable instanceof Table) {
				statement.setMappable(mappable);
				visitTableStatement(statement, (Table) mappable);
			}
		}

		/**
		 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(MapFromStatement)
		 */
		public void visit(MapFromStatement statement) {
			// Not visited.
		}

		/**
		 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(MapOperation)
		 */
		public void visit(MapOperation operation) {
			// A map operation is the outermost scope; its children are visited directly.
			expandBlockContent(operation);
		}

		/**
		 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(MsgTargetMapStatement)
		 */
		public void visit(MsgTargetMapStatement statement) {
			// The root is looked up for the edit domain's current map operation. With no root,
			// nothing is set and the content is not visited.
			MapOperation mapOperation = editDomain.getMapOperation();
			MapRoot mapRoot = statement.getMapRoot(mapOperation);
			if (mapRoot != null) {
				statement.setMappable(mapRoot);

				// Old missing-content records are cleared because the setter below only adds
				// records and never replaces them.
				BlockOpenIntegrity integrity = (BlockOpenIntegrity) statement.getIntegrity();
				if (integrity != null) {
					integrity.clearMissingContentRecords();
				}

				// Model group roots get a setter with no attributes. Element, attribute and type
				// roots are matched by qualified name through the visitMsgTargetMap overloads. Any
				// other kind leaves the content untouched.
				EObject mappable = editDomain.getMappable(mapRoot);
				if (mappable instanceof XSDModelGroupDefinition) {
					final ElementContentMappableSetter setter = new ElementContentMappableSetter(statement, editDomain
							.getDFAProvider().getElementGroupDFA((XSDModelGroupDefinition) mappable),
							Collections.EMPTY_SET, Collections.EMPTY_SET);
					setter.setMappables();

					// Enclosing statements (block open recursion) will update
					// integrity.
					expandBlockContent(statement);
				} else if (mappable instanceof XSDElementDeclaration) {
					// A root whose qualified name is null is not matched at all.
					String mapRootQName = editDomain.getNamespaceProvider().getQName(
							((XSDElementDeclaration) mappable).getResolvedElementDeclaration());
					if (mapRootQName != null) {
						// Specify element declaration as mappable only if the
						// target map's element matches.
						visitMsgTargetMap(statement, (XSDElementDeclaration) mappable, mapRootQName);
					}
				} else if (mappable instanceof XSDAttributeDeclaration) {
					String mapRootQName = editDomain.getNamespaceProvider().getQName(
							((XSDAttributeDeclaration) mappable).getResolvedAttributeDeclaration());
					if (mapRootQName != null) {
						// Specify attribute declaration as mappable only if
						// the target map's attribute matches.
						visitMsgTargetMap(statement, (XSDAttributeDeclaration) mappable, mapRootQName);
					}
				} else if (mappable instanceof XSDComplexTypeDefinition) {
					// Complex and simple type roots both go to the XSDTypeDefinition overload of
					// visitMsgTargetMap.
					String mapRootQName = editDomain.getNamespaceProvider().getQName(
							(XSDComplexTypeDefinition) mappable);
					if (mapRootQName != null) {
						// Specify complex type definition as mappable only if
						// the target map's type matches.
						visitMsgTargetMap(statement, (XSDComplexTypeDefinition) mappable, mapRootQName);
					}
				} else if (mappable instanceof XSDSimpleTypeDefinition) {
					String mapRootQName = editDomain.getNamespaceProvider().getQName(
							(XSDSimpleTypeDefinition) mappable);
					if (mapRootQName != null) {
						// Specify simple type definition as mappable only if
						// the target map's type matches.
						visitMsgTargetMap(statement, (XSDSimpleTypeDefinition) mappable, mapRootQName);
					}
				}
			}
		}

		/**
		 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(QualifyStatement)
		 */
		public void visit(QualifyStatement statement) {
			expandBlockContent(statement);
		}

		/**
		 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(SelectStatement)
		 */
		public void visit(SelectStatement statement) {
			expandBlockContent(statement);
		}

		/**
		 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(StoredProcedureStatement)
		 */
		public void visit(StoredProcedureStatement statement) {
			expandBlockContent(statement);
		}

		/**
		 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(StoredProcedureParameterStatement)
		 */
		public void visit(StoredProcedureParameterStatement statement) {
		}

		public void visit(StoredProcedureResultSet statement) {
		}

		public void visit(StoredProcedureResultSetColumn statement) {
		}

		/**
		 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(SimpleTypeMsgStatement)
		 */
		public void visit(SimpleTypeMsgStatement statement) {
		}

		/**
		 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(UpdateStatement)
		 */
		public void visit(UpdateStatement statement) {
			MapRoot mapRoot = statement.getMapRoot();
			EObject mappable = editDomain.getMappable(mapRoot);
			if (mappable instanceof Table) {
				statement.setMappable(mappable);
				visitTableStatement(statement, (Table) mappable);
			}
		}

		/**
		 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(WildcardAttributeMsgStatement)
		 */
		public void visit(WildcardAttributeMsgStatement statement) {
			// Attribute wildcard mappables should already be set if possible.
		}

		/**
		 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(WildcardMsgStatement)
		 */
		public void visit(WildcardMsgStatement statement) {
		}

		/**
		 * Looks for the element statement naming the root, descending through block opens that are
		 * not structure statements. Other structure statements met on the way are flagged. A
		 * mismatched element name is flagged and the scan goes on, and the first full match ends
		 * this level's scan.
		 */
		private void visitMsgTargetMap(BlockOpenStatement statement, XSDElementDeclaration elementDeclaration,
				String mapRootName) {
			for (Iterator i = statement.getBlockContents().iterator(); i.hasNext();) {
				Statement content = (Statement) i.next();
				// Only element statements can stand for an element root.
				if (content instanceof ElementMsgStatement) {
					ElementMsgStatement elementStatement = (ElementMsgStatement) content;
					String elementDeclarationName = elementStatement.getMappableName();
					// The statement's name must equal the root's qualified name exactly.
					if (!mapRootName.equals(elementDeclarationName)) {
						createOrAddUnresolvedMismatch(elementStatement);
					} else {
						String derivedTypeName = elementStatement.getXsiTypeName();
						// A named xsi type must resolve as a type derived from the declared type;
						// if it does not, the statement is flagged and the scan continues.
						if (derivedTypeName != null) {
							XSDTypeDefinition baseType = elementDeclaration.getResolvedElementDeclaration()
									.getTypeDefinition();
							// The derived-type provider resolves the name against the base type
							// from the resolved declaration.
							XSDTypeDefinition derivedType = editDomain.getDerivedTypeProvider().getQualifiedDerivedType(
									baseType, derivedTypeName);
							if (derivedType == null) {
								// mark as unresolved.
								createOrAddUnresolvedMismatch(elementStatement);
							} else {
								elementStatement.setMappable(elementDeclaration);
								elementStatement.setXsiType(derivedType);
								// Visiting the statement runs visit(ElementMsgStatement), which
								// matches the content of its type, or of its xsi type when one is
								// set.
								elementStatement.accept(this);

								// Only one statement map root should appear in
								// statements: mark the next statement as
								// unresolved.
								if (i.hasNext()) {
									// Only the sibling immediately after the matched statement is
									// flagged; the scan then stops.
									Object next = i.next();
									if (next instanceof IIntegrity) {
										createOrAddUnresolvedMismatch((IIntegrity) next);
									}
								}
								break;
							}
						} else {
							elementStatement.setMappable(elementDeclaration);
							elementStatement.accept(this);

							// Only one statement map root should appear in
							// statements: mark the next statement as
							// unresolved.
							if (i.hasNext()) {
								Object next = i.next();
								if (next instanceof IIntegrity) {
									createOrAddUnresolvedMismatch((IIntegrity) next);
								}
							}
							break;
						}
					}
				} else if (content instanceof MapStructureStatement) {
					// Any other structure statement before the root element is flagged unresolved.
					createOrAddUnresolvedMismatch((MapStructureStatement) content);
				} else if (content instanceof BlockOpenStatement) {
					// Descend.
					visitMsgTargetMap((BlockOpenStatement) content, elementDeclaration, mapRootName);
				}
			}
		}

		/**
		 * At each level the scan stops at the first attribute or other structure statement and
		 * descends into block opens before it. A matching attribute gets the root declaration and
		 * is not visited further.
		 */
		private void visitMsgTargetMap(BlockOpenStatement statement, XSDAttributeDeclaration attributeDeclaration,
				String mapRootName) {
			for (Iterator i = statement.getBlockContents().iterator(); i.hasNext();) {
				Statement content = (Statement) i.next();
				if (content instanceof AttributeMsgStatement) {
					AttributeMsgStatement attributeStatement = (AttributeMsgStatement) content;
					String attributeDeclarationName = attributeStatement.getMappableName();
					if (!mapRootName.equals(attributeDeclarationName)) {
						createOrAddUnresolvedMismatch(attributeStatement);
					} else {
						// The mappable is set directly, because no content under an attribute
						// needs matching.
						attributeStatement.setMappable(attributeDeclaration);
					}
					break;
				} else if (content instanceof MapStructureStatement) {
					createOrAddUnresolvedMismatch((MapStructureStatement) content);
					break;
				} else if (content instanceof BlockOpenStatement) {
					// Descend.
					visitMsgTargetMap((BlockOpenStatement) content, attributeDeclaration, mapRootName);
				}
			}
		}

		/**
		 * The same scan for type roots. On a match the definition is set and the statement is
		 * visited, so its own visit method handles its content.
		 */
		private void visitMsgTargetMap(BlockOpenStatement statement, XSDTypeDefinition typeDefinition,
				String mapRootName) {
			for (Iterator i = statement.getBlockContents().iterator(); i.hasNext();) {
				Statement content = (Statement) i.next();
				if (content instanceof TypeStatement) {
					TypeStatement typeStatement = (TypeStatement) content;
					String typeQName = typeStatement.getMappableName();
					if (!mapRootName.equals(typeQName)) {
						createOrAddUnresolvedMismatch(typeStatement);
					} else {
						// Must be set before the statement is visited, because
						// visit(ComplexTypeMsgStatement) reads this mappable to pick the DFA.
						typeStatement.setMappable(typeDefinition);

						// Visit the type statement to hook up its content.
						typeStatement.accept(this);
					}
					break;
				} else if (content instanceof MapStructureStatement) {
					// Statement does not match the target map (so we don't
					// know about its content).
					createOrAddUnresolvedMismatch((MapStructureStatement) content);
					break;
				} else if (content instanceof BlockOpenStatement) {
					// Descend.
					visitMsgTargetMap((BlockOpenStatement) content, typeDefinition, mapRootName);
				}
			}
		}

		/**
		 * Column statements claim table columns by name, and a claimed name is removed from the
		 * index. For example, with columns ID and NAME and two statements named ID that have no
		 * mappable yet, the first resolves and removes ID, and the second finds nothing and is
		 * flagged.
		 */
		private void visitTableStatement(AbstractRdbTargetStatement statement, Table table) {
			// Index the table's columns by name.
			Map columnsByName = new HashMap(table.getColumns().size());
			for (Iterator i = table.getColumns().iterator(); i.hasNext();) {
				Column column = (Column) i.next();
				// If two columns share a name, the one later in the table's column order wins in
				// the index.
				columnsByName.put(column.getName(), column);
			}

			// Only direct column statements are matched; any other content is skipped.
			for (Iterator i = statement.getBlockContents().iterator(); i.hasNext();) {
				Object statement2 = i.next();
				if (statement2 instanceof ColumnStatement) {
					ColumnStatement column = (ColumnStatement) statement2;
					String mappableName = column.getMappableName();
					if (mappableName != null) {
						EObject mappable = column.getMappable();
						if (mappable != null) {
							// An existing mappable is kept only if it is a column with exactly the
							// statement's name. Keeping it also removes that name from the index.
							if (!(mappable instanceof Column)
									|| !mappableName.equals(((Column) mappable).getName())) {
								// disqualify the mappable
								mappable = null;
							} else {
								// remove mappable name from table so it does
								// not resolve other statements
								columnsByName.remove(mappableName);
							}
						}

						// Fallback lookup among the columns still unclaimed. A miss clears the
						// mappable and flags the statement.
						if (mappable == null) {
							// find column using mappable name
							Object mappable2 = columnsByName.get(mappableName);
							if (mappable2 != null) {
								column.setMappable((Column) mappable2);

								// remove mappable name from table so it does
								// not resolve other statements
								columnsByName.remove(mappableName);
							} else {
								// mark as unresolved.
								column.setMappable(null);
								createOrAddUnresolvedMismatch(column);
							}
						}
					} else {
						// mark as unresolved.
						createOrAddUnresolvedMismatch(column);
					}
				}
			}
		}

		/**
		 * Each child dispatches to its own visit method of the outer visitor, which may run a
		 * content setter and recurse further.
		 */
		private void expandBlockContent(BlockOpenStatement statement) {
			for (Iterator i = statement.getBlockContents().iterator(); i.hasNext();) {
				Statement content = (Statement) i.next();
				content.accept(this);
			}
		}
	}

	/**
	 * Shared by both visitors: it supplies qualified names, DFAs, derived types, the current map
	 * operation and the mappables of roots and parameters.
	 */
	private final EditDomain editDomain;

	public SetMappableHelper(EditDomain editDomain) {
		this.editDomain = editDomain;
	}

	/**
	 * Reruns matching for the smallest scope that owns a content check: the statement itself if it
	 * is a map operation or structure statement, otherwise its nearest such ancestor. If there is
	 * no such ancestor, nothing happens.
	 */
	public void setMappablesForContentsOfBlock(BlockOpenStatement statement) {
		// A null statement fails this assertion before any work is done.
		Assert.isNotNull(statement);
		if (statement instanceof MapOperation) {
			statement.accept(new StatementVisitor());
		} else if (statement instanceof MapStructureStatement) {
			// Structure statements have their missing-content records cleared first, because the
			// setter adds records to the existing integrity rather than replacing it.
			BlockOpenIntegrity integrity = (BlockOpenIntegrity) ((MapStructureStatement) statement).getIntegrity();
			if (integrity != null) {
				integrity.clearMissingContentRecords();
			}
			statement.accept(new StatementVisitor());
		} else {
			// Find the nearest enclosing map structure statement or map
			// operation.
			BlockOpenStatement blockOpen = statement.getBlockOpen();
			// Walks outward through the enclosing block opens until a structure statement or map
			// operation is found.
			while (blockOpen != null) {
				if (blockOpen instanceof MapStructureStatement) {
					BlockOpenIntegrity integrity = (BlockOpenIntegrity) ((MapStructureStatement) blockOpen)
							.getIntegrity();
					if (integrity != null) {
						integrity.clearMissingContentRecords();
					}
					blockOpen.accept(new StatementVisitor());
					break;
				} else if (blockOpen instanceof MapOperation) {
					blockOpen.accept(new StatementVisitor());
					break;
				}

				blockOpen = blockOpen.getBlockOpen();
			}
		}
	}

	/**
	 * With no integrity yet, creates a MapStructureIntegrity for this mismatch. An existing
	 * MapStructureIntegrity gets the unresolved flag added. Any other integrity kind is left
	 * unchanged.
	 */
	private static void createOrAddUnresolvedMismatch(IIntegrity integrity) {
		ISchemaIntegrity schemaIntegrity = integrity.getIntegrity();
		if (schemaIntegrity == null) {
			integrity.setIntegrity(new MapStructureIntegrity(true, false));
		} else if (schemaIntegrity instanceof MapStructureIntegrity) {
			((MapStructureIntegrity) schemaIntegrity).setMappableUnresolved();
		}
	}

	/**
	 * Same pattern for misplacement: creates a new integrity, adds the flag to an existing
	 * MapStructureIntegrity, or leaves any other kind untouched.
	 */
	private static void createOrAddMisplacedMismatch(IIntegrity integrity) {
		ISchemaIntegrity schemaIntegrity = integrity.getIntegrity();
		if (schemaIntegrity == null) {
			integrity.setIntegrity(new MapStructureIntegrity(false, true));
		} else if (schemaIntegrity instanceof MapStructureIntegrity) {
			((MapStructureIntegrity) schemaIntegrity).setStatementMisplaced();
		}
	}

	/**
	 * Adds a missing-content record to the integrity, spanning the DFA states between the before
	 * and after statements. Repeated calls accumulate records on one MapStructureIntegrity.
	 */
	private static void createOrAddContentMismatch(IIntegrity integrity, Statement before, Statement after,
			ElementGroupDFA dfa, int fromState, int toState) {
		ISchemaIntegrity schemaIntegrity = integrity.getIntegrity();
		if (schemaIntegrity == null) {
			integrity.setIntegrity(new MapStructureIntegrity(before, after, dfa, fromState, toState));
		} else if (schemaIntegrity instanceof MapStructureIntegrity) {
			((MapStructureIntegrity) schemaIntegrity).addMissingContentRecord(before, after, dfa, fromState, toState);
		}
	}

	/**
	 * A labelled variant for a missing attribute. The label is either an attribute's qualified
	 * name or the wildcard attribute label.
	 */
	private static void createOrAddContentMismatch(IIntegrity integrity, Statement before, Statement after, String label) {
		ISchemaIntegrity schemaIntegrity = integrity.getIntegrity();
		if (schemaIntegrity == null) {
			integrity.setIntegrity(new MapStructureIntegrity(before, after, label));
		} else if (schemaIntegrity instanceof MapStructureIntegrity) {
			((MapStructureIntegrity) schemaIntegrity).addMissingContentRecord(before, after, label);
		}
	}
}
