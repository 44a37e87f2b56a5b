package com.ibm.etools.mapping.msg.emf;

import com.ibm.etools.mapping.emf.BlockOpenIntegrity;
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
import com.ibm.etools.mapping.xsd.ElementGroupDFA;
import com.ibm.etools.model.emf.AbstractGpStatementVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class StatementMappableSetter {

	private static final String _wcAttribute =
		MaplangPlugin.getInstance().getResourceBundle().getString(
			"StmtLabel.Wildcard_Attribute"); //$NON-NLS-1$

	// updated when setMsgMappablesVisitor is invoked
	private EditDomain editDomain;

	/**
	 * Inner, not static, so it must be created with owner.new. It keeps a cursor over one list of
	 * sibling statements and matches them, in order, against the element-group DFA of the parent's
	 * type.
	 */
	class ElementMappableSetter {
		// parent of the list of the child statements
		private MapStructureStatement parent;

		// List of child statements being examined
		private List childStatements;

		// The index to childStatements pointing at the next statement to be
		// considered
		private int cursor;

		// The candidate statement currently under examination
		private MapStructureStatement currentStatement;

		// Point currentStatement to the next candidate statement in childStatements
		// Returns true if currentStatement is not null, and false otherwise.  If the
		// returned value is false, currentStatement is set to null as well.
		private boolean advanceStatement() {
			while (cursor < childStatements.size()) {
				Statement stmt = (Statement) childStatements.get(cursor++);
				if (stmt instanceof ElementMsgStatement) {
					currentStatement = (MapStructureStatement) stmt;
					return true;
				} else if (stmt instanceof WildcardMsgStatement) {
					currentStatement = (MapStructureStatement) stmt;
					return true;
				}
			}
			currentStatement = null;
			return false;
		}

		/**
		 * Walks the DFA with currentStatement from dfaState, then recurses once per remaining
		 * statement, so recursion depth grows with the number of element and wildcard siblings. If
		 * dfaState has no outgoing transition it returns with currentStatement still set, and
		 * setMappables() then passes that statement and the rest to markUnmatchedStatements().
		 */
		private void match(ElementGroupDFA dfa, int dfaState) {
			// Return if there is no outgoing transition from the state.
			if (!dfa.hasOutGoingTransition(dfaState))
				return;

			// Find the transition matching currentStatement, first by its
			// current mappable and then by its name/type pair.  A transition
			// leaving dfaState is a direct match; one only reachable from
			// dfaState is a content mismatch; one not reachable at all is a
			// misplaced statement.  If no transition is found, the mappable
			// of currentStatement is cleared and it is marked unresolved.
			ElementMsgStatement msgStmt = null;
			if (currentStatement.eClass() == MsgPackage.eINSTANCE.getElementMsgStatement()) {
				msgStmt = (ElementMsgStatement) currentStatement;
			}

			int iMatchingTransition = -1;
			boolean bMisplaced = false, bReachable = false, bLocatedTransition = false;

			EObject mappable = currentStatement.getMappable();
			if (mappable != null) {
				XSDElementDeclaration headElement = null;
				XSDTypeDefinition xsiType = null;
				if (msgStmt != null) {
					headElement = msgStmt.getHeadElement();
					xsiType = msgStmt.getXsiType();
				}
				
				// Find a transition to which the current (expected) mappable
				// matches.  If more than one transition leaves the current
				// state, the first one is used.
				int[] iTransitions = dfa.getTransitionsForElement((XSDConcreteComponent) mappable, headElement, xsiType); 
				if (iTransitions.length > 0) {

					for (int i = 0; i < iTransitions.length; i++) {
						if (dfaState == dfa.getTransitionSourceState(iTransitions[i])) {
							iMatchingTransition = iTransitions[i];
							bLocatedTransition = true;
							break;
						}
					}
					// No transition on the expected mappable leaves dfaState itself. Take the
					// first one that can still be reached from dfaState; skipping to it means some
					// content was left out.
					if (iMatchingTransition == -1) {
						// One or more transitions on which the current mappable
						// is found; try to transition from the current
						// state on one of these transition points to see if a
						// "reachable" transition exists.
						for (int i = 0; i < iTransitions.length; i++) {
							if (dfa.canReachTransitionFromState(dfaState, iTransitions[i])) {
								iMatchingTransition = iTransitions[i];
								bLocatedTransition = true;
								bReachable = true;
								break;
							}
						}
					}
				}
			}
			
			// The stored mappable gave no usable transition, or there is none. Fall back to the
			// name and xsi:type written on the statement. A WildcardMsgStatement has neither, so
			// both stay null for it.
			if (iMatchingTransition == -1) {

				String name = null, xsiTypeName = null;
				if (msgStmt != null) {
					name = msgStmt.getMappableName();
					xsiTypeName = msgStmt.getXsiTypeName();
				}
				
				// First try to locate a transition that matches the name/type
				// pair given explicitly.
				iMatchingTransition = dfa.getStateOutGoingTransition(dfaState, name, xsiTypeName);

				if (iMatchingTransition == -1) {
					// No transition leaving the current state matches the
					// name/type pair.

					int[] iTransitions = dfa.getTransitionsForElement(name, xsiTypeName);						
					
					// See if a transition matching the name/type pair is
					// reachable from the current state.
					if (iTransitions.length > 0) {

						for (int i = 0; i < iTransitions.length; i++) {
							if (dfa.canReachTransitionFromState(dfaState, iTransitions[i])) {
								iMatchingTransition = iTransitions[i];
								bReachable = true;
								break;
							}
						}
						
						// Even if reachable transitions are not found, use the first one.
						if (iMatchingTransition == -1) {
							// The name/type pair is valid somewhere in the content model but not
							// after dfaState. The statement still gets a mappable, but it is
							// reported as misplaced.
							iMatchingTransition = iTransitions[0];
							bMisplaced = true;
						}
					}
				}
			}

			// Unresolved and misplaced statements do not advance the DFA. The next statement is
			// matched from the same dfaState, so one stray statement does not throw off its
			// siblings.
			if (iMatchingTransition == -1) {
				currentStatement.setMappable(null);
				if (msgStmt != null) {
					msgStmt.setHeadElement(null);
					msgStmt.setXsiType(null);
				}
				
				createOrAddUnresolvedMismatch(currentStatement);
				if (advanceStatement()) {
					match(dfa, dfaState);
				}
			}
			else if (bMisplaced) {
				// bLocatedTransition is true only when the existing mappable already matched. In
				// that case it is left as it is rather than replaced by the transition's element.
				if (!bLocatedTransition) {
					setMappable(dfa, iMatchingTransition);
				}
				createOrAddMisplacedMismatch(currentStatement);

				if (advanceStatement()) {
					match(dfa, dfaState);

				}
			}
			else if (bReachable) {
				if (!bLocatedTransition) {
					setMappable(dfa, iMatchingTransition);
				}
				int targetState = dfa.getTransitionTargetState(iMatchingTransition);
				// cursor has already moved past currentStatement, so cursor - 1 is the current
				// statement and cursor - 2 is the one before it. For the first sibling (cursor ==
				// 1) the gap is reported against the parent.
				Statement prevStatement = (cursor > 1) ? 
					(Statement) childStatements.get(cursor - 2) : parent;
				// The content mismatch covers the DFA states skipped between dfaState and the
				// source of the reached transition. Matching then goes on from that transition's
				// target.
				createOrAddContentMismatch(parent, 
						prevStatement, currentStatement, dfa, dfaState, dfa.getTransitionSourceState(iMatchingTransition));

				// Keep matching if there are more statements yet to be
				// examined.
				//
				if (advanceStatement()) {
					match(dfa, dfa.getTransitionTargetState(iMatchingTransition));
				} else if (!dfa.isStateAccepting(targetState)) {
					// Runs out of statements in a non-accepting state, so required content is
					// missing after the last child statement. The -1 means there is no next DFA
					// state.
					Statement lastStatement = (Statement) childStatements.get(childStatements.size() - 1);
					createOrAddContentMismatch(parent, 
							lastStatement, null, dfa, targetState, -1);
				}
			}
			else {
				if (!bLocatedTransition) {
					setMappable(dfa, iMatchingTransition);
				}
				int targetState = dfa.getTransitionTargetState(iMatchingTransition);
				// Keep matching if there are more statements yet to be
				// examined.
				//
				if (advanceStatement()) {
					match(dfa, targetState);
				}
				// There are no more statements to be examined.  If the target
				// state of the matched transition is not an accepting state,
				// content is missing after the last child statement.
				else if (!dfa.isStateAccepting(targetState)) {
					Statement lastStatement = (Statement) childStatements.get(childStatements.size() - 1);
					createOrAddContentMismatch(parent, 
							lastStatement, null, dfa, targetState, -1);
				}
			}
		}

		// setMappables() matched the child statements as much as possible
		// and found that currentStatement and the statements following it
		// in childStatements remain unmatched.  The task of this method is
		// to set appropriate mappables to these remaining child statements
		// and charactertize the mismatches.
		//
		//
		private void markUnmatchedStatements(ElementGroupDFA dfa) {
			// Every remaining statement gets a mappable if any transition in the whole DFA matches
			// its name/type, and is marked misplaced. Otherwise it is marked unresolved. The DFA
			// state is not used here.
			String name, xsiTypeName;

			while (true) {
				name = null;
				xsiTypeName = null;
				
				if (currentStatement.eClass() == MsgPackage.eINSTANCE.getElementMsgStatement()) {
					ElementMsgStatement msgStmt = (ElementMsgStatement) currentStatement;
					name = msgStmt.getMappableName();
					xsiTypeName = msgStmt.getXsiTypeName();
				}

				int[] iTransitions = dfa.getTransitionsForElement(name, xsiTypeName);
				
				// Some transitions match to the current statement
				if (iTransitions.length > 0) {
					setMappable(dfa, iTransitions[0]);
					createOrAddMisplacedMismatch(currentStatement);
				}
				else {
					createOrAddUnresolvedMismatch(currentStatement);
				}
				if (!advanceStatement())
					break;
			}
		}

		/**
		 * Copies the element, head element and xsi:type of the transition onto currentStatement.
		 * Head element and type are only written when they are non-null, so a null value from the
		 * DFA leaves any earlier value in place.
		 */
		private void setMappable(ElementGroupDFA dfa, int iTransition) {
			XSDConcreteComponent mappable = dfa.getElement(iTransition);
			currentStatement.setMappable(mappable);

			if (currentStatement.eClass() == MsgPackage.eINSTANCE.getElementMsgStatement()) {
				XSDElementDeclaration headElement = dfa.getHeadElement(iTransition);
				if (( headElement) != null) {
					((ElementMsgStatement) currentStatement).setHeadElement(headElement);
				}
				XSDTypeDefinition xsiType = dfa.getType(iTransition);
				if (( xsiType) != null) {
					((ElementMsgStatement) currentStatement).setXsiType(xsiType);
				}
			}
		}

		// Sets the mappable field in each of the element and wildcard
		// statements in siblingStatements by running them through the DFA
		// of the parent, and records the mismatches found on the way.
		void setMappables(ElementGroupDFA dfa, MapStructureStatement statement, List siblingStatements) {

			this.parent = statement;
			this.childStatements = siblingStatements;
			cursor = 0;
			// Positions currentStatement on the first element or wildcard statement, or sets it to
			// null if there is none.
			advanceStatement();

			int initialState = dfa.getInitialState();

			// At least one element or wildcard statement exists.
			if (currentStatement != null) {
				match(dfa, initialState);
			}
			// No element or wildcard statement among the siblings.
			else if (!dfa.isStateAccepting(initialState) &&
				(dfa.getTransitionsFromState(initialState).length > 0)) {
				createOrAddContentMismatch(parent, 
						(Statement) childStatements.get(childStatements.size() - 1), null, dfa,
					initialState, -1);
			}
			if (currentStatement != null) {
				// At this point, currentStatement must point to a
				// statement that should not exist in the given parent
				markUnmatchedStatements(dfa);
			}
		}
	}

	/**
	 * Matches attribute and wildcard-attribute child statements against the attribute uses of a
	 * complex type. Element content is ignored here because the handlers for it do nothing.
	 */
	static class AttributeMappableSetter extends MapXSDHandler {

		// For reporting errors against parent statement
		private ElementMsgStatement parent;

		// Attribute statements by name; matched statements are removed
		// so that the remaining ones can be reported as unresolved.
		private Map attributeName2Statement;

		// Wildcard attribute statements
		private Set wildcardAttributeStatements;

		// the first child statement used for error reporting.
		private Statement firstChildStatement;

		private final StatementMappableSetter owner;
		
		AttributeMappableSetter(StatementMappableSetter owner) {
			this.owner = owner;
		}

		public void handleAttributeDeclaration(XSDAttributeDeclaration attrDecl) {
			String name = owner.editDomain.getNamespaceProvider().getQName(attrDecl.getResolvedAttributeDeclaration());
			// Each attribute declaration consumes its statement, so a second declaration with the
			// same name finds no statement and is treated as missing content if it is required.
			if (attributeName2Statement.containsKey(name)) {
				((AttributeMsgStatement) attributeName2Statement.get(name)).setMappable(attrDecl);
				attributeName2Statement.remove(name);
			}
			// Content is missing if the attribute required.
			else {
				XSDConcreteComponent xsdNode = attrDecl.getContainer();
				if (xsdNode instanceof XSDAttributeUse
					&& ((XSDAttributeUse) xsdNode).getUse() == XSDAttributeUseCategory.REQUIRED_LITERAL) {
					createOrAddContentMismatch(parent, parent, firstChildStatement, name);
				}
			}
		}

		public void handleAttributeWildcard(XSDWildcard attrWC) {
			if (!wildcardAttributeStatements.isEmpty()) {
				// Any one wildcard statement is taken; HashSet iteration order is not defined.
				// Each attribute wildcard consumes one statement, and any left over are reported
				// as unresolved below.
				WildcardAttributeMsgStatement wStmt =
					(WildcardAttributeMsgStatement) wildcardAttributeStatements.iterator().next();
				wildcardAttributeStatements.remove(wStmt);
				wStmt.setMappable(attrWC);
			}
			// Content is missing if the Wilcard is required.
			else {
				XSDConcreteComponent xsdNode = attrWC.getContainer();
				if (xsdNode instanceof XSDAttributeUse
					&& ((XSDAttributeUse) xsdNode).getUse() == XSDAttributeUseCategory.REQUIRED_LITERAL) {
					createOrAddContentMismatch(parent, parent,
						firstChildStatement, _wcAttribute);
				}
			}
		}

		public void handleAttributeUse(XSDAttributeUse attrUse) {
			// Prohibited attributes are skipped.
			if (attrUse.getUse() != XSDAttributeUseCategory.PROHIBITED_LITERAL)
				super.handleAttributeUse(attrUse);
		}

		public void handleElementDeclaration(XSDElementDeclaration elemDecl) {
			// NO OP
		}

		public void handleElementWildcard(XSDWildcard elemWC) {
			// NO OP
		}

		public void handleModelGroup(XSDModelGroup modelGroup) {
			// NO OP
		}

		public void handleModelGroupDefinition(XSDModelGroupDefinition modelGroupDefn) {
			// NO OP
		}

		public void handleParticle(XSDParticle particle) {
			// NO OP
		}

		void setMappables(ElementMsgStatement parent, List childStatements, XSDComplexTypeDefinition xsiType) {

			this.parent = parent;
			// childStatements must be non-empty. Missing required attributes are reported against
			// the parent, anchored before the first child.
			this.firstChildStatement = (Statement) childStatements.get(0);

			attributeName2Statement = new HashMap();
			wildcardAttributeStatements = new HashSet();
			
			for (Iterator iter = childStatements.iterator(); iter.hasNext(); ) {
				EObject child = (EObject) iter.next();
				EClass eClass = child.eClass();
				if (eClass == MsgPackage.eINSTANCE.getAttributeMsgStatement()) {
					// Keyed by mappable name. If two statements share a name, only the last one is
					// kept in the map.
					attributeName2Statement.put(((AttributeMsgStatement) child).getMappableName(), child);
				}
				else if (eClass == MsgPackage.eINSTANCE.getWildcardAttributeMsgStatement()) {
					wildcardAttributeStatements.add(child);
				}
			}

			// Drives the handle* callbacks above, which remove matched statements from both
			// collections.
			handleComplexTypeDefinition(xsiType);

			// At this point, any attribute statement left over was not
			// matched against an attribute of the schema type.
			if (!attributeName2Statement.isEmpty()) {
				Iterator attributeStmts = attributeName2Statement.values().iterator();
				while (attributeStmts.hasNext()) {
					createOrAddUnresolvedMismatch((AttributeMsgStatement) attributeStmts.next());
				}
			}
			
			if (wildcardAttributeStatements.size() > 0) {
				Iterator statements = wildcardAttributeStatements.iterator();
				while (statements.hasNext()) {
					createOrAddUnresolvedMismatch((WildcardAttributeMsgStatement) statements.next());
				}
			}
		}
	}

	static class StatementVisitor extends AbstractGpStatementVisitor implements
			IMapStatementVisitor, IMsgMapStatementVisitor {
		private final StatementMappableSetter owner;

		StatementVisitor(final StatementMappableSetter owner) {
			this.owner = owner;
		}

		public void visit(AttributeMsgStatement statement) {
			// NO OP
		}

		public void visit(ConditionStatement statement) {
			expandBlockContent(statement);
		}

		public void visit(DefaultStatement statement) {
			expandBlockContent(statement);
		}

		/**
		 * Child mappables can only be set once this statement resolves to an element declaration
		 * with complex content. An explicit xsi:type takes priority over the declared type.
		 */
		public void visit(ElementMsgStatement statement) {
			EObject mappable = statement.getMappable();
			if (mappable instanceof XSDElementDeclaration) {
				XSDTypeDefinition xsiType = statement.getXsiType();
				if (xsiType == null) {
					xsiType =
						((XSDElementDeclaration) mappable)
							.getResolvedElementDeclaration()
							.getTypeDefinition();
				}
				if (xsiType instanceof XSDComplexTypeDefinition) {
					setChildMappables(statement, (XSDComplexTypeDefinition) xsiType);
					expandBlockContent(statement);
				}
			}
		}

		public void visit(ForEachStatement forEachStmt) {
			expandBlockContent(forEachStmt);
		}

		public void visit(MapFromStatement statement) {
			// NO OP
		}

		public void visit(MapOperation mapOp) {
			expandBlockContent(mapOp);
		}

		public void visit(MsgTargetMapStatement msgTargetMapStmt) {
			// The target statement's mappable is reset from the map root each time. Old
			// missing-content records are cleared first, because the createOrAdd helpers append to
			// existing integrity.
			MapRoot mapRoot = msgTargetMapStmt.getMapRoot(owner.editDomain.getMapOperation());
			if (mapRoot != null) {
				msgTargetMapStmt.setMappable(mapRoot);
	
				BlockOpenIntegrity integrity =
					(BlockOpenIntegrity) msgTargetMapStmt.getIntegrity();
				if (integrity != null) {
					integrity.clearMissingContentRecords();
				}

				// target is a model group definition, an element declaration
				// or an attribute declaration.
				EObject mappable = owner.editDomain.getMappable(mapRoot);
				if (mappable instanceof XSDModelGroupDefinition) {
					setChildMappables(msgTargetMapStmt, (XSDModelGroupDefinition) mappable);
					expandBlockContent(msgTargetMapStmt);
				}
				else if (mappable instanceof XSDElementDeclaration) {
					String name = owner.editDomain.getNamespaceProvider().getQName(
							((XSDElementDeclaration) mappable).getResolvedElementDeclaration());
					if (name != null) {
						visitMsgTargetMap(msgTargetMapStmt, (XSDElementDeclaration) mappable, name);
					}
				}
				else if (mappable instanceof XSDAttributeDeclaration) {
					String name = owner.editDomain.getNamespaceProvider().getQName(
							((XSDAttributeDeclaration) mappable).getResolvedAttributeDeclaration());
					if (name != null) {
						visitMsgTargetMap(msgTargetMapStmt,
								(XSDAttributeDeclaration) mappable, name);
					}
				}
			}
		}

		public void visit(QualifyStatement statement) {
			expandBlockContent(statement);
		}

		public void visit(SelectStatement statement) {
			expandBlockContent(statement);
		}

		public void visit(WildcardAttributeMsgStatement statement) {
			// NO OP
		}

		public void visit(WildcardMsgStatement statement) {
			// NO OP
		}

		private void visitMsgTargetMap(
			BlockOpenStatement msgMapStmt,
			XSDElementDeclaration elemDecl,
			String name) {
			// Only the first structure statement found, searching down through nested
			// non-structure blocks, is matched against the declaration. A break inside a nested
			// block does not stop the outer loop, so later siblings of that block are still
			// examined.
			for (Iterator iter = msgMapStmt.getBlockContents().iterator();
				iter.hasNext();
				) {
				Statement statement = (Statement) iter.next();
				if (statement instanceof ElementMsgStatement) {
					ElementMsgStatement elemMsgStmt = (ElementMsgStatement) statement;
					if (name.equals(elemMsgStmt.getMappableName())) {
						String type = elemMsgStmt.getXsiTypeName();
						// With an xsi:type, the statement resolves only if that name is a derived
						// type of the declaration's type. Otherwise it is unresolved and its
						// children are not visited.
						if (type != null) {
							// Resolve the xsi:type against the type of the
							// element declaration.
							XSDTypeDefinition headType =
								elemDecl
									.getResolvedElementDeclaration()
									.getTypeDefinition();
							XSDTypeDefinition elemType =
								owner.editDomain.getDerivedTypeProvider().getQualifiedDerivedType(
										headType,
										type);
							if (elemType != null) {
								elemMsgStmt.setMappable(elemDecl);
								elemMsgStmt.setXsiType(elemType);
								// Visit the nested statement.
								elemMsgStmt.accept(this);
							}
							else {
								createOrAddUnresolvedMismatch(elemMsgStmt);
							}
						}
						else {
							elemMsgStmt.setMappable(elemDecl);
							elemMsgStmt.accept(this);
						}
					}
					else {
						createOrAddUnresolvedMismatch(elemMsgStmt);
					}
					// Quit visiting because only the first statement under
					// Msg:Target:Map is matched against the element
					// declaration.
					break;
				}
				// If there is a MapStructureStatement other than
				// ElementMsgStatement, the MapStructureStatement has no chance
				// to match elemDecl.
				//
				else if (statement instanceof MapStructureStatement) {
					createOrAddUnresolvedMismatch((MapStructureStatement) statement);
					break;
				}
				else if (statement instanceof BlockOpenStatement) {
					// Dive into nested block statements
					visitMsgTargetMap(
						(BlockOpenStatement) statement,
						elemDecl,
						name);
				}
			}
		}

		private void visitMsgTargetMap(
			BlockOpenStatement msgMapStmt,
			XSDAttributeDeclaration attrDecl,
			String name) {
			for (Iterator iter = msgMapStmt.getBlockContents().iterator();
				iter.hasNext();
				) {
				Statement statement = (Statement) iter.next();
				if (statement instanceof AttributeMsgStatement) {
					AttributeMsgStatement attrMsgStmt = (AttributeMsgStatement) statement;
					if (name.equals(attrMsgStmt.getMappableName())) {
						attrMsgStmt.setMappable(attrDecl);
					}
					else {
						createOrAddUnresolvedMismatch(attrMsgStmt);
					}
					// Quit visiting because only the first statement under
					// Msg:Target:Map is matched against the attribute
					// declaration.
					break;
				}
				// Attribute decl can only match AttributeMsgStatement; any
				// other MapStructureStatement is an unresolved mismatch.
				//
				else if (statement instanceof MapStructureStatement) {
					createOrAddUnresolvedMismatch((MapStructureStatement) statement);
					break;
				}
				else if (statement instanceof BlockOpenStatement) {
					// Dive into nested block statements
					visitMsgTargetMap(
						(BlockOpenStatement) statement,
						attrDecl,
						name);
				}
			}
		}

		private void expandBlockContent(BlockOpenStatement stmt) {
			for (Iterator iter = stmt.getBlockContents().iterator();
				iter.hasNext();
				) {
				((Statement) iter.next()).accept(this);
			}
		}

		private void setChildMappables(
			ElementMsgStatement parentElemMsgStmt,
			XSDComplexTypeDefinition complexType) {
			AttributeMappableSetter attributeMappableSetter = new AttributeMappableSetter(owner);
			// Uses owner.new because ElementMappableSetter is an inner class of
			// StatementMappableSetter.
			ElementMappableSetter elementMappableSetter = owner.new ElementMappableSetter();

			ElementGroupDFA dfa = owner.editDomain.getDFAProvider().getElementGroupDFA(complexType);
			ChildMapStructureIterator iterator = new ChildMapStructureIterator(parentElemMsgStmt);
			
			// Each list from the iterator is one group of sibling statements, such as those in one
			// nested block, and is matched separately. An empty list ends the loop.
			List statements = iterator.getNextChildStructure();
			while (!statements.isEmpty()) {
				// Erase existing integrity analysis prior to the updates.
				clearSchemaIntegrity(statements);
				// Runs before the attribute setter. Both may mark the same statement, and the
				// createOrAdd helpers combine their flags on one integrity object.
				checkAttributeLocationIntegrity(statements);
				attributeMappableSetter.setMappables(
					parentElemMsgStmt,
					statements,
					complexType);
				elementMappableSetter.setMappables(dfa, parentElemMsgStmt, statements);
					
				statements = iterator.getNextChildStructure();
			}
		}

		private void setChildMappables(
			MsgTargetMapStatement parent,
			XSDModelGroupDefinition modelDefn) {
			// Model group definitions have no attributes, so only element statements are matched
			// here.
			ElementMappableSetter elementMappableSetter = owner.new ElementMappableSetter();

			ElementGroupDFA dfa = owner.editDomain.getDFAProvider().getElementGroupDFA(modelDefn);
			ChildMapStructureIterator iterator = new ChildMapStructureIterator(parent);

			List statements = iterator.getNextChildStructure();
			while (!statements.isEmpty()) {
				// Erase existing integrity analysis prior to the updates.
				clearSchemaIntegrity(statements);
				elementMappableSetter.setMappables(dfa, parent, statements);
				statements = iterator.getNextChildStructure();
			}
		}

		// Statements in stmtList are child statements of a statement.
		// AttributeMsgStatement and WildcardAttributeMsgStatement
		// statements will be marked "misplaced" unless they
		// appear before the first ElementMsgStatement or
		// WildcardMsgStatement in stmtList.
		//
		private void checkAttributeLocationIntegrity(List stmtList) {
			// The flag becomes true at the first element or wildcard statement. Every attribute or
			// wildcard-attribute statement after it is marked misplaced.
			boolean bSatisfied = false;
			for (Iterator iter = stmtList.iterator(); iter.hasNext();) {
				Object next = iter.next();
				if (bSatisfied) {
					if (next instanceof AttributeMsgStatement
						|| next instanceof WildcardAttributeMsgStatement) {
						createOrAddMisplacedMismatch((IIntegrity) next);
					}
				}
				else if (next instanceof ElementMsgStatement
					|| next instanceof WildcardMsgStatement) {
					bSatisfied = true;
				}
			}
		}

		private void clearSchemaIntegrity(List statements) {
			for (Iterator iter = statements.iterator(); iter.hasNext(); ) {
				Object next = iter.next();
				if (next instanceof IIntegrity) {
					((IIntegrity) next).setIntegrity(null);
				}
			}
		}	
	}

	public StatementMappableSetter() {
		super();
	}
	
	/**
	 * Stores editDomain for the visitors to use, then starts from startStatement when it is a map
	 * operation or structure statement. Otherwise it starts from the nearest enclosing one. If
	 * none encloses it, nothing is visited.
	 */
	public void setMsgMappablesVisitor(EditDomain editDomain, Statement startStatement) {
		this.editDomain = editDomain;
		if (startStatement instanceof MapOperation) {
			startStatement.accept(new StatementVisitor(this));
		}
		else if (startStatement instanceof MapStructureStatement) {
			// The missing content records of the MapStructureStatement
			// are cleared before its children are visited.

			BlockOpenIntegrity blkIntegrity =
				(BlockOpenIntegrity) ((MapStructureStatement) startStatement)
					.getIntegrity();
			if (blkIntegrity != null) {
				blkIntegrity.clearMissingContentRecords();
			}

			startStatement.accept(new StatementVisitor(this));
		}
		else {
			// Visit from the nearest enclosing MapStructureStatement or
			// MapOperation.
			BlockOpenStatement blockStmt = startStatement.getBlockOpen();
			while (blockStmt != null) {
				if (blockStmt instanceof MapStructureStatement) {
					BlockOpenIntegrity blkIntegrity =
						(BlockOpenIntegrity) ((MapStructureStatement) blockStmt)
							.getIntegrity();
					if (blkIntegrity != null) {
						blkIntegrity.clearMissingContentRecords();
					}
					((BlockOpenStatement) blockStmt).accept(new StatementVisitor(this));
					break;
				}
				else if (blockStmt instanceof MapOperation) {
					((BlockOpenStatement) blockStmt).accept(new StatementVisitor(this));
					break;
				}
				blockStmt = blockStmt.getBlockOpen();
			}
		}
	}

	/**
	 * Only MapStructureIntegrity can be updated. If the statement holds another kind of integrity,
	 * it is left unchanged.
	 */
	private static void createOrAddUnresolvedMismatch(IIntegrity iStatement) {
		ISchemaIntegrity integrity = iStatement.getIntegrity();
		if (integrity == null) {
			iStatement.setIntegrity(new MapStructureIntegrity(true, false));
		}
		else if (integrity instanceof MapStructureIntegrity) {
			((MapStructureIntegrity) integrity).setMappableUnresolved();
		}
	}

	/**
	 * Same rule as the unresolved case, with the misplaced flag set instead.
	 */
	private static void createOrAddMisplacedMismatch(IIntegrity iStatement) {
		ISchemaIntegrity integrity = iStatement.getIntegrity();
		if (integrity == null) {
			iStatement.setIntegrity(new MapStructureIntegrity(false, true));
		}
		else if (integrity instanceof MapStructureIntegrity) {
			((MapStructureIntegrity) integrity).setStatementMisplaced();
		}
	}

	// A content mismatch is added when there is matched, partial MapStructureStatement
	// child statements are found and the FSM encounters null transition.
	//
	private static void createOrAddContentMismatch(IIntegrity iStatement,
		Statement prevStatement,
		Statement currentStatement,
		ElementGroupDFA dfa, 
		int prevDFAState, 
		int updatedDFAState) {
		// prevDFAState and updatedDFAState bound the missing content. An updatedDFAState of -1
		// means content is missing at the end, with no next statement.
		ISchemaIntegrity integrity = iStatement.getIntegrity();
		if (integrity == null) {
			iStatement.setIntegrity(new MapStructureIntegrity(
				prevStatement, currentStatement, dfa, prevDFAState, updatedDFAState));
		}
		else if (integrity instanceof MapStructureIntegrity) {
			((MapStructureIntegrity) integrity).addMissingContentRecord(
				prevStatement, currentStatement, dfa, prevDFAState, updatedDFAState);
		}
	}
	
	// A content mismatch is added when a required attribute has no
	// matching statement; just report the name of the missing attribute
	// at currentStatetement
	//
	private static void createOrAddContentMismatch(IIntegrity iStatement,
		Statement prevStatement,
		Statement currentStatement,
		String mismatchNodeName) {
		ISchemaIntegrity integrity = iStatement.getIntegrity();
		if (integrity == null) {
			iStatement.setIntegrity(
				new MapStructureIntegrity(prevStatement, currentStatement,
					mismatchNodeName));
		}
		else if (integrity instanceof MapStructureIntegrity) {
			((MapStructureIntegrity) integrity).addMissingContentRecord(
				prevStatement, currentStatement, mismatchNodeName);
		}
	}
}
