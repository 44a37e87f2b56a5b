/*
 * Base for selection actions that add or change map statements. Its create methods build element,
 * wildcard, attribute, column and stored procedure statements, each holding a MapFrom child,
 * filled with the schema's fixed or default value where one applies. Its hasUnmapped and
 * getRdbCandidates checks compare the statements already present against the attributes, columns
 * or parameters of the target. SiblingMapStructureFinder walks a parent's nested blocks to collect
 * the structure statements that share a level with a given child. The getDFA and getTransitions
 * helpers turn a statement's complex type or model group into an ElementGroupDFA and give each
 * sibling's transitions through it. Namespace names and DFAs come from the edit domain on each
 * call.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.actions.AbstractSelectionAction;
import com.ibm.etools.mapping.dialogs.mappable.util.AddMappableHelper;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.emf.INamespaceProvider;
import com.ibm.etools.mapping.emf.MapStructureIntegrity;
import com.ibm.etools.mapping.emf.MaplangPluginMessages;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureReturnValue;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mapping.rdb.emf.RDBStoredProcedureFunctionHandle;
import com.ibm.etools.mapping.xsd.ElementGroupDFA;
import com.ibm.etools.mapping.xsd.FindAttributeContentHandler;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.mft.rdb.protocol.RDBSPProtocol;
import com.ibm.etools.model.emf.AbstractGpStatementVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Subclasses supply the actual selection handling; the helpers here need getEditDomain() to return
 * a domain with a namespace provider and a DFA provider.
 */
public abstract class AbstractStatementModificationAction extends
		AbstractSelectionAction {
	
	/**
	 * Display labels returned by getDisplayName for the wildcard statements, which carry no
	 * mappable name of their own.
	 */
	private static final String _wcElement = MaplangPluginMessages.StmtLabel_Wildcard_Element;
	private static final String _wcAttribute = MaplangPluginMessages.StmtLabel_Wildcard_Attribute;
	
	/**
	 * Condition texts that the qualify visitor treats as always true (like a default branch) or
	 * always false (a branch to skip).
	 */
	private static final String booleanTrue = "fn:true()"; //$NON-NLS-1$
	private static final String booleanFalse = "fn:false()"; //$NON-NLS-1$

	/**
	 * Candidate for adding a map statement.
	 */
	public class ElementCandidate {
		/**
		 * Either an element declaration or, when it is anything else, treated as a wildcard by
		 * createElementStatement and createElementStatements.
		 */
		private XSDConcreteComponent element;
		/**
		 * Set as the head element on each created element statement when not null.
		 */
		private XSDElementDeclaration head;
		/**
		 * Written as the xsi type and xsi type name of created element statements when not null.
		 */
		private XSDTypeDefinition type;
		/**
		 * Stored as given; createElementStatements takes its own count argument rather than
		 * reading this field.
		 */
		private int maxOccurs;

		ElementCandidate(XSDConcreteComponent anElement,
				XSDElementDeclaration aHeadElement, XSDTypeDefinition aType,
				int aMaxOccurs) {
			element = anElement;
			head = aHeadElement;
			type = aType;
			maxOccurs = aMaxOccurs;
		}

		public XSDConcreteComponent getElement() {
			return element;
		}

		public XSDTypeDefinition getType() {
			return type;
		}

		public int getMaxOccurs() {
			return maxOccurs;
		}

		public XSDElementDeclaration getHeadElement() {
			return head;
		}

		/**
		 * ORs the element and type hashes so that it stays consistent with equals, which compares
		 * only those two fields; with a null type only the element hash is used.
		 */
		public int hashCode() {
			return (type == null) ? element.hashCode() : element.hashCode()
					| type.hashCode();
		}

		/**
		 * Compares element and type by identity and ignores head and maxOccurs, so two candidates
		 * that differ only in head element count as equal and one of them is dropped from a hash
		 * set.
		 */
		public boolean equals(Object obj) {

			if (obj == this)
				return true;

			if (obj instanceof ElementCandidate) {
				ElementCandidate ecObj = (ElementCandidate) obj;

				if (element == ecObj.element && 
						type == ecObj.type) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Finder for sibling map structure statements.
	 */
	class SiblingMapStructureFinder extends AbstractGpStatementVisitor implements
		IMapStatementVisitor, IMsgMapStatementVisitor {
		
		/**
		 * Finder state is single use: siblingStatements only ever grows outside the qualify
		 * unwinding, so each call to getSiblingMapStructureStatements builds a new finder.
		 */
		private final MapStructureStatement parent;
		private final MapStructureStatement child;	
		/**
		 * Holds, in visit order, the structure statements accepted so far plus the condition or
		 * default block markers pushed by the qualify visit.
		 */
		private Stack<BlockOpenStatement> siblingStatements;
		
		SiblingMapStructureFinder(MapStructureStatement aParent, 
									MapStructureStatement aChild) {
			parent = aParent;
			child = aChild;
			siblingStatements = new Stack<BlockOpenStatement>();
		}

		/**
		 * Visits the parent's contents and then keeps only the MapStructureStatement entries,
		 * which drops the branch markers pushed while walking qualify blocks. For example, a stack
		 * of [e1, A, e2] with A a condition block yields [e1, e2].
		 */
		List getSiblingMapStructures() {
			visitBlockContent(parent);			
			List list = new ArrayList(siblingStatements.size());
			for (Object o: siblingStatements) {
				if (o instanceof MapStructureStatement) {
					list.add(o);
				}
			}
			return list;
		}

		/**
		 * Condition, default, for-each, select and stored procedure blocks are transparent: their
		 * contents count as siblings at the parent's level.
		 */
		public void visit(ConditionStatement statement) {
			visitBlockContent(statement);
		}

		public void visit(DefaultStatement statement) {
			visitBlockContent(statement);
		}

		public void visit(ForEachStatement statement) {
			visitBlockContent(statement);
		}

		/**
		 * A MapFrom statement holds no structure statements, so there is nothing to collect.
		 */
		public void visit(MapFromStatement statement) {
			
		}

		public void visit(MapOperation statement) {
			
		}

		/**
		 * Only one branch of a qualify contributes siblings. The branch containing the child wins.
		 * If no branch contains it, the first visited branch wins. For example, with condition A
		 * holding e1 and e2 and a default holding e3, and the child elsewhere: A pushes A, e1, e2
		 * and that stack is saved; unwinding then pops back past A; the default pushes D and e3,
		 * is unwound, and stops the loop; the saved stack is restored, so e1 and e2 become
		 * siblings.
		 */
		public void visit(QualifyStatement statement) {
			List children = statement.getBlockContents();
			
			if (!children.isEmpty()) {
				Stack backup = null;
				boolean changed = false;
				for (BlockOpenStatement child : (List<BlockOpenStatement>) children) {
					
					// Assume successfully validated qualify block
					boolean isDefault = false, isFalse = false;
					if (child instanceof DefaultStatement) {
						isDefault = true;
					} else {
						// Relies on a validated qualify block, where every branch other than the
						// default is a ConditionStatement; any other type fails this cast.
						ConditionStatement condition = (ConditionStatement) child;

						Expression expression = condition.getCondition();

						if (expression != null) {
							String expressionText = expression.getText();
							if (booleanTrue.equals(expressionText)) {
								isDefault = true;
							} else if (booleanFalse.equals(expressionText)) {
								isFalse = true;
							}
						}
					}
					
					// Don't visit condition blocks that evaluate to false
					if (isFalse) {
						continue;
					}
					
					// The branch itself is pushed as a marker so the unwinding below knows where
					// this branch's entries start.
					siblingStatements.push(child);					
					child.accept(this);

					// Searches the whole stack, so a child found in this branch keeps every entry
					// pushed so far, including this branch's marker, which getSiblingMapStructures
					// later filters out.
					if (isChildStatementFound()) {
						changed = true;
						break;
					}

					// The snapshot is taken only once, after the first visited branch that did not
					// contain the child, so that branch becomes the fallback.
					if (backup == null) {
						backup = new Stack();
						backup.addAll(siblingStatements);
					}
					
					// Unwind the sibling list for the next block of statements
					while (!siblingStatements.isEmpty()) {
						BlockOpenStatement sibling = siblingStatements.pop();
						if (sibling == child) break;			
					}

					// A default branch, or a condition of fn:true(), matches whenever it is
					// reached, so branches after it are unreachable and are not visited.
					if (isDefault) break;
					
				}
				
				// Applies only when some branch was visited and none contained the child; if every
				// branch was skipped, the stack is left as it was before the qualify.
				if (!changed && backup != null) {
					siblingStatements.clear();
					siblingStatements.addAll(backup);
				}
			}
		}

		public void visit(SelectStatement statement) {
			visitBlockContent(statement);			
		}

		public void visit(StoredProcedureStatement statement) {
			visitBlockContent(statement);
		}

		public void visit(StoredProcedureParameterStatement statement) {
			visitBlockContent(statement);
		}

		/**
		 * Structure statements are recorded but not descended into: their nested contents belong
		 * to a deeper level, not to the parent's siblings.
		 */
		public void visit(AttributeMsgStatement statement) {
			visitMapStructure(statement);			
		}

		public void visit(ElementMsgStatement statement) {
			visitMapStructure(statement);			
		}

		/**
		 * Target map statements are neither recorded nor descended into.
		 */
		public void visit(MsgTargetMapStatement statement) {			
		}

		public void visit(WildcardAttributeMsgStatement statement) {
			visitMapStructure(statement);
		}

		public void visit(WildcardMsgStatement statement) {
			visitMapStructure(statement);
		}

		public void visit(ComplexTypeMsgStatement statement) {
			visitMapStructure(statement);
		}

		public void visit(SimpleTypeMsgStatement statement) {
			visitMapStructure(statement);
		}
		
		/**
		 * Dispatches each contained statement back through this visitor, which gives the recursion
		 * through nested blocks.
		 */
		private void visitBlockContent(BlockOpenStatement block) {
			for (Iterator i = block.getBlockContents().iterator(); i.hasNext(); ) {
				Statement statement = (Statement) i.next();
				statement.accept(this);
			}			
		}
		
		/**
		 * The child is always pushed, even when its integrity flags are set, so that
		 * isChildStatementFound can detect it. Other statements are pushed only when they have no
		 * integrity object or are neither mappable-unresolved nor misplaced.
		 */
		private void visitMapStructure(MapStructureStatement structStatement) {
			// structure statements are added to the siblings list as a side-effect
			if (structStatement == child) {
				siblingStatements.push(structStatement);
				return;
			}
			
			MapStructureIntegrity integrity = (MapStructureIntegrity) structStatement.getIntegrity();
			if (integrity == null ||
			    (!integrity.isMappableUnresolved() && !integrity.isStatementMisplaced())) {
				siblingStatements.push(structStatement);
			} 
		}
		
		/**
		 * Identity search over the stack; it is linear in the number of entries collected so far.
		 */
		private boolean isChildStatementFound() {
			for (BlockOpenStatement statement : siblingStatements) {
				if (statement == child) return true;
			}
			return false;
		}
	}
	
	/*
	 * This class is used to sort the different variations of candidates for adding
	 * <element> mapping statements. 
	 */
	protected class ElementAndWildcardCandidateComparator implements Comparator {
		
		/**
		 * Taken from the edit domain once, when the comparator is built, and reused for every
		 * comparison.
		 */
		private INamespaceProvider nsProvider;
		
		ElementAndWildcardCandidateComparator() {
			nsProvider = getEditDomain().getNamespaceProvider();
		}
				
		/**
		 * Orders candidates by the qualified name of the resolved declaration, so element
		 * references sort under their target's name. Candidates whose component is not an element
		 * declaration, such as wildcards, get an empty key and sort before all named elements; for
		 * example "" sorts before "ns:item".
		 */
		public int compare(Object o1, Object o2) {
			
			XSDConcreteComponent concreteComponent1 = ((ElementCandidate) o1).getElement();			
			String qName1 = (concreteComponent1 instanceof XSDElementDeclaration) ? 
					nsProvider.getQName(((XSDElementDeclaration) concreteComponent1).getResolvedElementDeclaration()) : ""; //$NON-NLS-1$
			
			XSDConcreteComponent concreteComponent2 = ((ElementCandidate) o2).getElement();
			String qName2 = (concreteComponent2 instanceof XSDElementDeclaration) ? 
					nsProvider.getQName(((XSDElementDeclaration) concreteComponent2).getResolvedElementDeclaration()) : ""; //$NON-NLS-1$
					
			return qName1.compareTo(qName2);
		}
	}
	
	/*
	 * This class is used to sort the different variations of candidates for adding
	 * RDB <column> mapping statements. 
	 */
	protected class RDBColumnComparator implements Comparator {
			
		/**
		 * Plain String.compareTo on column names, so the order is case sensitive: "Zip" sorts
		 * before "addr".
		 */
		public int compare(Object o1, Object o2) {
			
			String name1 = ((Column) o1).getName();
			String name2 = ((Column) o2).getName();
			
			return name1.compareTo(name2);
		}
	}
		
	protected AbstractStatementModificationAction() {
	}

	/**
	 * True only when the flag value 4 is set in the viewer's tree usage; for example a usage of 6
	 * gives true and 3 gives false.
	 */
	public boolean onContextMenu(IMappingViewer viewer) {

		if ((viewer.getTreeUsage() & 4) > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Uses the statement's xsi type when present and otherwise the type of the resolved element
	 * declaration; assumes the mappable is an element declaration. A simple type can have no
	 * attributes, so it gives false at once; any other type is cast to a complex type.
	 */
	protected boolean hasUnmappedAttributeTarget(
							ElementMsgStatement elementStatement,
							List mapStatementsInSelection) {
		
		XSDComplexTypeDefinition ct = null;
					
		XSDTypeDefinition type = elementStatement.getXsiType();
		
		if (type == null) {			
			type = ((XSDElementDeclaration) 
					elementStatement.getMappable()).getResolvedElementDeclaration().getType();
		}
		
		if (type instanceof XSDSimpleTypeDefinition) {
			return false;
		}
		
		ct = (XSDComplexTypeDefinition) type;
		
		return hasUnmappedAttributeTarget(ct, mapStatementsInSelection);			
	}
	
	/**
	 * Only a complex type definition mappable is checked; any other mappable gives false.
	 */
	protected boolean hasUnmappedAttributeTarget(
							ComplexTypeMsgStatement ctMappableStatement,
							List mapStatementsInSelection) {
		
		EObject mappable = ctMappableStatement.getMappable();
		
		if (mappable instanceof XSDComplexTypeDefinition) {
			return hasUnmappedAttributeTarget((XSDComplexTypeDefinition) mappable, mapStatementsInSelection);
		}
		
		return false;
	}

	/**
	 * Gathers the mappables of the attribute and wildcard attribute statements in the selection,
	 * then returns true as soon as one attribute or wildcard attribute of the type is missing from
	 * that set. With an empty selection the result is true exactly when the type declares at least
	 * one attribute or attribute wildcard.
	 */
	private boolean hasUnmappedAttributeTarget(
			XSDComplexTypeDefinition targetComplexType,
			List mapStatementsInSelection) {
	
		FindAttributeContentHandler fach = new FindAttributeContentHandler(targetComplexType);
		Set mappedAttributes = new HashSet();
		Iterator selectedMapStatements = mapStatementsInSelection.iterator();
		
		while (selectedMapStatements.hasNext()) {
			Object next = selectedMapStatements.next();
			
			if ((next instanceof AttributeMsgStatement)
				|| (next instanceof WildcardAttributeMsgStatement)) {
				
				MapStructureStatement attributeStatement = (MapStructureStatement) next;
				mappedAttributes.add(attributeStatement.getMappable());
			}
		}
		
		Iterator complexTypeAttr = fach.getAttributes().iterator();
		while (complexTypeAttr.hasNext()) {
			
			Object attrUse = complexTypeAttr.next();
			
			if (!mappedAttributes.contains(attrUse)) {
				return true;
			}
		}

		Iterator pseudoAttr = fach.getWildcardAttributes().iterator();

		while (pseudoAttr.hasNext()) {
			Object attrWildcard = pseudoAttr.next();
			
			if (!mappedAttributes.contains(attrWildcard)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * For insert and update statements, true when some column of the target table has no column
	 * statement in the block. For stored procedures, true as soon as one parameter statement has a
	 * mode other than "OUT", such as "IN" or "INOUT". Any other statement type gives false.
	 */
	protected boolean hasUnmappedRDBTarget(
			AbstractRdbTargetStatement rdbTargetStatement) {
		
		if ( (rdbTargetStatement instanceof InsertStatement) ||
			 (rdbTargetStatement instanceof UpdateStatement) ) {
			
			Set mappedColumns = new HashSet();		
			Iterator blockContents = rdbTargetStatement.getBlockContents().iterator();
			
			while (blockContents.hasNext()) {
				
				Object blockStatement = blockContents.next();
				
				if (!(blockStatement instanceof ColumnStatement)) continue;
				
				ColumnStatement columnStatement = (ColumnStatement) blockStatement;
			
				mappedColumns.add(columnStatement.getMappable());
				
			}
			// Assumes insert and update statements always have a Table as their mappable.
			Table table = (Table) rdbTargetStatement.getMappable();
			
			Iterator columnsIterator = table.getColumns().iterator(); 
			while (columnsIterator.hasNext()) {
				Object col = columnsIterator.next();
				if (!mappedColumns.contains(col)){
					return true;
				}
			}
		} 
		// check for unmapped input parameters
		else if (rdbTargetStatement instanceof StoredProcedureStatement){
			
			Set mappedParameters = new HashSet();
			Iterator blockContents = rdbTargetStatement.getBlockContents().iterator();

			while (blockContents.hasNext()) {

				Object blockStatement = blockContents.next();

				if (!(blockStatement instanceof StoredProcedureParameterStatement)) continue;
				
				StoredProcedureParameterStatement parameterStatement = 
					(StoredProcedureParameterStatement) blockStatement;
				
				if ( !parameterStatement.getMode().equals("OUT") ) 
					return true;
			}	
		}
		
		return false;
	}
	
	
	/**
	 * Returns the target table's columns that no existing column statement maps, sorted by name,
	 * and only when the parent is an insert or update and the sibling is a column statement; every
	 * other case gives an empty array.
	 */
	protected Object[] getRdbCandidates(AbstractRdbTargetStatement parentStatement,
			MapStructureStatement sibling) {
		
		Object[] children;
		
		if (((parentStatement instanceof InsertStatement)||(parentStatement instanceof UpdateStatement))
				&& (sibling instanceof ColumnStatement)) {
			
			Set mappedColumns = new HashSet();
			for (Iterator i = parentStatement.getBlockContents().iterator(); i.hasNext(); ) {
			
				// Assumes the insert or update block holds only column statements; any other
				// statement type fails this cast.
				ColumnStatement columnStmt = (ColumnStatement) i.next();
				EObject mappable = columnStmt.getMappable();
				
				// Column statements without a resolved mappable are skipped, so they do not hide
				// any table column.
				if (mappable != null) mappedColumns.add(mappable);
			}
			List unmappedColumns = new ArrayList();
			
			for (Iterator j = ((Table)parentStatement.getMappable()).getColumns().iterator(); j.hasNext(); ) {
				Object o = j.next();
				if (!mappedColumns.contains(o)) unmappedColumns.add(o);					
			}
			Collections.sort(unmappedColumns, new RDBColumnComparator());
			
			children = new Object[unmappedColumns.size()];
			int index = 0;
			for (Iterator child = unmappedColumns.iterator(); child.hasNext(); ) {
				children[index++] = child.next();
			}
			
		} else {
			children = new Object[] {};
		}
		return children;		
	}
	
	/**
	 * Sets the mappable to the attribute as given but takes the name from its resolved
	 * declaration. A fixed constraint always copies the schema value, even a null one; a default
	 * constraint copies it only when it is not null.
	 */
	protected MapStructureStatement createAttributeStatement(XSDAttributeDeclaration attribute) {

		AttributeMsgStatement aStmt =
			MsgFactory.eINSTANCE.createAttributeMsgStatement();
		aStmt.setMappable(attribute);
		aStmt.setMappableName(getEditDomain().getNamespaceProvider().getQName(
				attribute.getResolvedAttributeDeclaration()));
		MapFromStatement mapFromStmt =
			MaplangFactory.eINSTANCE.createMapFromStatement();
		
		aStmt.getBlockContents().add(mapFromStmt);
		
		// Check for fixed and default values
		Expression value = XSDApiHelper.getInstance().getDefaultValue(attribute);		
		XSDConstraint constraint = 
			attribute.getResolvedAttributeDeclaration().getConstraint();
				
		if (XSDConstraint.FIXED_LITERAL.equals(constraint))
			mapFromStmt.setValue(value);
		else if (XSDConstraint.DEFAULT_LITERAL.equals(constraint)
				&& value != null)
					mapFromStmt.setValue(value);
		
		return aStmt;		
	}
	
	/**
	 * Wildcard attribute statements get no mappable name; getDisplayName shows the wildcard
	 * attribute label for them instead.
	 */
	protected MapStructureStatement createAttributeStatement(XSDWildcard wildcard) {

		WildcardAttributeMsgStatement aStmt =
			MsgFactory.eINSTANCE.createWildcardAttributeMsgStatement();
		
		aStmt.setMappable(wildcard);
		MapFromStatement mapFromStmt =
			MaplangFactory.eINSTANCE.createMapFromStatement();
		
		aStmt.getBlockContents().add(mapFromStmt);
		
		return aStmt;		
	}
	
	/**
	 * An element declaration candidate becomes an ElementMsgStatement that carries the candidate's
	 * head element and xsi type when they are set, and the fixed or default value rule of
	 * createAttributeStatement. Any other component becomes a WildcardMsgStatement with an empty
	 * MapFrom.
	 */
	protected MapStructureStatement createElementStatement(ElementCandidate candidate) {
		
		XSDConcreteComponent localElement = candidate.getElement();
		
		if (localElement instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = (XSDElementDeclaration) localElement;
			XSDElementDeclaration resolvedElement = element.getResolvedElementDeclaration();
			ElementMsgStatement eStmt =
				MsgFactory.eINSTANCE.createElementMsgStatement();
			eStmt.setMappable(localElement);
			
			INamespaceProvider provider = getEditDomain().getNamespaceProvider();
			eStmt.setMappableName(provider.getQName(resolvedElement));

			XSDElementDeclaration head = candidate.getHeadElement();
			XSDTypeDefinition type = candidate.getType();
			
			if (head != null)
				eStmt.setHeadElement(head);

			if (type != null) {
				eStmt.setXsiType(type);
				eStmt.setXsiTypeName(provider.getQName(type));
			}
			
			MapFromStatement mapFromStmt =
				MaplangFactory.eINSTANCE.createMapFromStatement();
			
			eStmt.getBlockContents().add(mapFromStmt);
			
			// Check for fixed and default values
			Expression value = XSDApiHelper.getInstance().getDefaultValue(element);		
			XSDConstraint constraint = 
				element.getResolvedElementDeclaration().getConstraint();
					
			if (XSDConstraint.FIXED_LITERAL.equals(constraint))
				mapFromStmt.setValue(value);
			else if (XSDConstraint.DEFAULT_LITERAL.equals(constraint)
					&& value != null)
						mapFromStmt.setValue(value);
			
			return eStmt;
		}
		else {
			
			WildcardMsgStatement wcStmt =
				MsgFactory.eINSTANCE.createWildcardMsgStatement();
			wcStmt.setMappable(localElement);
			MapFromStatement mapFromStmt =
				MaplangFactory.eINSTANCE.createMapFromStatement();
			wcStmt.getBlockContents().add(mapFromStmt);
			
			return wcStmt;
		} 		
	}
	
	/**
	 * Builds maxOccurs identical statements for one candidate, for example three
	 * ElementMsgStatements for maxOccurs 3. A count of zero gives an empty list; a negative count
	 * makes the ArrayList constructor throw IllegalArgumentException.
	 */
	protected List createElementStatements(ElementCandidate mappable, int maxOccurs) {
	
		List elementStatements = new ArrayList(maxOccurs);
		XSDConcreteComponent localElement = mappable.getElement();
	
		// Set up maplang Map Statement parameters
		if (localElement instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = (XSDElementDeclaration) localElement;
			XSDElementDeclaration resolvedElement = element.getResolvedElementDeclaration();	

			// Check for fixed and default values
			Expression value = null;
			XSDConstraint constraint = 
				resolvedElement.getConstraint();
			if (XSDConstraint.FIXED_LITERAL.equals(constraint)) {
				value = XSDApiHelper.getInstance().getDefaultValue(element);			
			} else if (XSDConstraint.DEFAULT_LITERAL.equals(constraint)) {
				value = XSDApiHelper.getInstance().getDefaultValue(element);
			}

			INamespaceProvider provider = getEditDomain().getNamespaceProvider();
			String qname = provider.getQName(resolvedElement);
			XSDElementDeclaration head = mappable.getHeadElement();
			XSDTypeDefinition type = mappable.getType();
			// The type's qualified name is resolved once, outside the loops, and is null when
			// there is no xsi type.
			String typeName = (type == null) ? null : provider.getQName(type);
		// First write out the statements 

			if (head == null && type == null) {
				
				for (int j = 0; j < maxOccurs; j++) {		
					
					ElementMsgStatement eStmt =
						MsgFactory.eINSTANCE.createElementMsgStatement();
					eStmt.setMappable(localElement);
					eStmt.setMappableName(qname);
					MapFromStatement mapFromStmt =
						MaplangFactory.eINSTANCE.createMapFromStatement();												
					eStmt.getBlockContents().add(mapFromStmt);
					
					// Add the fixed or default value.
					if (value != null)
						mapFromStmt.setValue(value);
					elementStatements.add(eStmt);
				}
			}
			else if (head != null && type == null) {
				for (int j = 0; j < maxOccurs; j++) {
					
					ElementMsgStatement eStmt =
						MsgFactory.eINSTANCE.createElementMsgStatement();
					eStmt.setMappable(localElement);
					eStmt.setMappableName(qname);
					eStmt.setHeadElement(head);
					MapFromStatement mapFromStmt =
						MaplangFactory.eINSTANCE.createMapFromStatement();												
					eStmt.getBlockContents().add(mapFromStmt);
					
					// Add the fixed or default value.
					if (value != null)
						mapFromStmt.setValue(value);
					elementStatements.add(eStmt);
				}
			}	
			else if (head == null && type != null) {
				for (int j = 0; j < maxOccurs; j++) {
					
					ElementMsgStatement eStmt =
						MsgFactory.eINSTANCE.createElementMsgStatement();
					eStmt.setMappable(localElement);
					eStmt.setMappableName(qname);
					eStmt.setXsiType(type);
					eStmt.setXsiTypeName(typeName);
					MapFromStatement mapFromStmt =
						MaplangFactory.eINSTANCE.createMapFromStatement();												
					eStmt.getBlockContents().add(mapFromStmt);
					
					// Add the fixed or default value.
					if (value != null)
						mapFromStmt.setValue(value);
					elementStatements.add(eStmt);
				}
			}
			else {
				for (int j = 0; j < maxOccurs; j++) {
					
					ElementMsgStatement eStmt =
						MsgFactory.eINSTANCE.createElementMsgStatement();
					eStmt.setMappable(localElement);
					eStmt.setMappableName(qname);
					eStmt.setHeadElement(head);
					eStmt.setXsiType(type);
					eStmt.setXsiTypeName(typeName);
					MapFromStatement mapFromStmt =
						MaplangFactory.eINSTANCE.createMapFromStatement();												
					eStmt.getBlockContents().add(mapFromStmt);
					
					// Add the fixed or default value.
					if (value != null)
						mapFromStmt.setValue(value);
					elementStatements.add(eStmt);
				}
			}
			
		} else {
			
			// Wildcard copies carry no value, name, head element or xsi type, only the mappable
			// and an empty MapFrom.
			for (int j = 0; j < maxOccurs; j++) {
				
				WildcardMsgStatement wcStmt =
					MsgFactory.eINSTANCE.createWildcardMsgStatement();
				wcStmt.setMappable(localElement);
				MapFromStatement mapFromStmt =
					MaplangFactory.eINSTANCE.createMapFromStatement();
				wcStmt.getBlockContents().add(mapFromStmt);
				
				elementStatements.add(wcStmt);
			}
		}	
			
		return elementStatements;		
	}
	
	/**
	 * The column's own name becomes the mappable name, and an empty MapFrom is attached to receive
	 * the mapped value.
	 */
	protected MapStructureStatement createColumnStatement(Column candidate) {
		ColumnStatement columnStatement =
			RdbFactory.eINSTANCE.createColumnStatement();
		
		columnStatement.setMappable(candidate);
		columnStatement.setMappableName(candidate.getName());
		
		MapFromStatement mapFromStatement =
			MaplangFactory.eINSTANCE.createMapFromStatement();
		
		columnStatement.getBlockContents().add(mapFromStatement);
		
		return columnStatement;
	}
	
	/**
	 * Builds a replacement statement from the procedure handle while keeping the old statement's
	 * node name. Parameters come from the handle's symbol data. A return value is added only when
	 * a type number of zero or more is found. Each result set is reused from the old statement
	 * when the name matches, or else created new with its own for-each block.
	 */
	protected StoredProcedureStatement createStoredProcedureStatement(
			RDBStoredProcedureFunctionHandle pHandle, 
			StoredProcedureStatement oldSPStatement) {

		StoredProcedureStatement newSPStatement = 
			MaplangFactory.eINSTANCE.createStoredProcedureStatement();

		newSPStatement.setSchemaName(pHandle.getSchemaName());
		newSPStatement.setProcedureName(pHandle.getProcedureName());
		newSPStatement.setDsnName(pHandle.getDsnName());
		newSPStatement.setSignature(pHandle.getSignature());
		int maxResultSets = pHandle.getMaxResultSets();
		newSPStatement.setIsUDF(pHandle.isUDF());
		newSPStatement.setNodeName(oldSPStatement.getNodeName());
		
		AddMappableHelper.addSourceRDBProcedureParameters(getEditDomain(),
				newSPStatement, pHandle.getPublicSymbolData());

		// check for return value and add StoredProcedureReturnValue object to new statement
		int returnTypeNo = -2;
		String returnTypeName = "";
		// Any failure while reading the return type leaves the number at -2, so no return value is
		// added. If the number is read but the type name lookup fails, the number is kept and the
		// name stays empty.
		try {
			returnTypeNo = new Integer(
					RDBSPProtocol.getReturnValuePrimitiveType(pHandle.getPublicSymbolData())).intValue();
			// Get the return value type name
			returnTypeName = RDBSPProtocol.getReturnValueTypeName(pHandle.getPublicSymbolData());
		} catch (Exception e) {
			//do nothing here
		}
		
		if (returnTypeNo >= 0) {
			StoredProcedureReturnValue returnValue = MaplangFactory.eINSTANCE.createStoredProcedureReturnValue();
			returnValue.setName("ReturnValue");
			returnValue.setTypeNo(new Integer(returnTypeNo));
			returnValue.setTypeName(returnTypeName);
			newSPStatement.setReturnValue(returnValue);
		}

		
		// extract result set name info from symbol data
		ArrayList resultSetNames = RDBSPProtocol
				.getResultSetNamesFromData(pHandle.getPublicSymbolData());

		// To determine the result set names, we check the symbol data before reverting back to
		// automatically generated names.
		//
		// It may be possible that this procedure has been mapped before and we at least should 
		// keep the originally specified result set names even if for some reason the name cannot
		// be found in the symbol data.
		
		searchResultSets: for (int i = 0; i < maxResultSets; i++) {
			
			// Names from the symbol data are used by position, and generated names fill the rest;
			// for example, three result sets with symbol names [a, b] become a, b and ResultSet3.
			String resultSetName = null;
			if ((resultSetNames.size() > 0) && (i < resultSetNames.size())) {
				resultSetName = (String) resultSetNames.get(i);
			} else {
				resultSetName = "ResultSet" + (i + 1);
			}

			// check in original sp if another result set rs exists with same name
			// => copy it to new sp statement
			for (Iterator iter2 = oldSPStatement.getResultSets().iterator(); iter2.hasNext();) {
				StoredProcedureResultSet oldSPResultSet = (StoredProcedureResultSet) iter2
						.next();
				String resultSetName2 = oldSPResultSet.getName();
				if (resultSetName2.equals(resultSetName)) {
					newSPStatement.getResultSets().add(oldSPResultSet);
					continue searchResultSets;
				}
			}

			// if we get here, result set rs did not exist in original sp
			// create new result set and an associated map statement
			StoredProcedureResultSet newSPResultSet = MaplangFactory.eINSTANCE
					.createStoredProcedureResultSet();
			newSPResultSet.setName(resultSetName);

			newSPStatement.getResultSets().add(newSPResultSet);

			// The for-each source is the expression "<node name>.<result set name>", for example
			// "SP1.ResultSet2", parsed into an Expression.
			ForEachStatement forEachStatement = MaplangFactory.eINSTANCE
					.createForEachStatement();
			MappingExpressionParser parser = new MappingExpressionParser(
					newSPStatement.getNodeName() + "." + newSPResultSet.getName());
			forEachStatement.setSource(parser.getExpression());
			newSPStatement.getBlockContents().add(forEachStatement);
		}

		return newSPStatement;	
	}
	
	/**
	 * Finds the DFA that describes the element content of a statement's type. Element statements
	 * use the xsi type when set, which must then be complex. Otherwise they use the resolved
	 * declaration's type, giving null for a missing mappable or a simple type. Target and complex
	 * type statements use their mappable. Any other statement class throws
	 * UnsupportedOperationException.
	 */
	protected ElementGroupDFA getDFA(MapStructureStatement mappable) {
		
		ElementGroupDFA dfa = null;
		
		if (mappable instanceof ElementMsgStatement) {
						
			ElementMsgStatement eStmt = (ElementMsgStatement) mappable; 			
			XSDTypeDefinition type = eStmt.getXsiType();
			
			if (type == null) {
				
				XSDElementDeclaration mappableDecl = (XSDElementDeclaration) mappable.getMappable();
				if (mappableDecl != null){

					XSDTypeDefinition typeDef = 
						mappableDecl.getResolvedElementDeclaration().getTypeDefinition();
					
					if (typeDef instanceof XSDComplexTypeDefinition) {
						dfa = getEditDomain().getDFAProvider().getElementGroupDFA((XSDComplexTypeDefinition)typeDef);
					}
				}	
			} else {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;
				dfa = getEditDomain().getDFAProvider().getElementGroupDFA(complexType);
			}
		} else if (mappable instanceof MsgTargetMapStatement) {
			// Target statements get their mappable through the edit domain; an element
			// declaration's type is cast to a complex type without a check.
			EObject eObject = getEditDomain().getMappable((MsgTargetMapStatement) mappable);
			
			if (eObject != null) {
				
				if (eObject instanceof XSDElementDeclaration) {
					
					XSDComplexTypeDefinition ct = (XSDComplexTypeDefinition)
					((XSDElementDeclaration) eObject).getResolvedElementDeclaration().getTypeDefinition();
					
					dfa = getEditDomain().getDFAProvider().getElementGroupDFA(ct);	
				}
				
				else if (eObject instanceof XSDModelGroupDefinition) {
					dfa = getEditDomain().getDFAProvider().getElementGroupDFA((XSDModelGroupDefinition) eObject);
				} 
				
				else if (eObject instanceof XSDComplexTypeDefinition) {
					dfa = getEditDomain().getDFAProvider().getElementGroupDFA((XSDComplexTypeDefinition) eObject);
				}
			}
		} else if (mappable instanceof ComplexTypeMsgStatement) {
			
			EObject eObject = ((ComplexTypeMsgStatement) mappable).getMappable();
			
			if (eObject instanceof XSDComplexTypeDefinition) {
				dfa = getEditDomain().getDFAProvider().getElementGroupDFA((XSDComplexTypeDefinition) eObject);
			}
		} else {
			throw new UnsupportedOperationException(mappable.getClass().toString());
		}
		
		return dfa;
	}
	
	/**
	 * Only element and wildcard statements whose integrity is absent or neither unresolved nor
	 * misplaced produce transitions. Wildcards are looked up with null head element and xsi type.
	 * Every other case gives an empty array, never null.
	 */
	protected int[] getTransitions(Object stmt, ElementGroupDFA dfa) {
	
		int[] trans = null;
		
		if (stmt instanceof ElementMsgStatement) {
			ElementMsgStatement sibElement = (ElementMsgStatement)stmt;
			
			MapStructureIntegrity integrity = (MapStructureIntegrity) sibElement.getIntegrity();
			if (integrity == null ||
			    !(integrity.isMappableUnresolved() || integrity.isStatementMisplaced())) {
				trans = dfa.getTransitionsForElement((XSDConcreteComponent)
					sibElement.getMappable(), sibElement.getHeadElement(),
					sibElement.getXsiType());
			}
		} else if (stmt instanceof WildcardMsgStatement) {
			WildcardMsgStatement sibWildcard = (WildcardMsgStatement) stmt;
			MapStructureIntegrity i = (MapStructureIntegrity) sibWildcard.getIntegrity();
			
			if (i == null || 
			    !(i.isMappableUnresolved() || i.isStatementMisplaced())) {
				trans = dfa.getTransitionsForElement((XSDConcreteComponent)
					sibWildcard.getMappable(), null, null);
			}
		}	
		if (trans == null) {
			trans = new int[] {};
		}
		return trans;
	}
	
	/**
	 * Checks run in this order, so a statement that matches more than one type takes the first
	 * label; an unmatched statement gives an empty string.
	 */
	protected String getDisplayName(BlockOpenStatement statement) {
		if (statement instanceof AbstractTargetMapStatement) {
			return ((AbstractTargetMapStatement) statement).getTargetMapName();
		} else if (statement instanceof NamedMapStructureStatement) {
			return ((NamedMapStructureStatement) statement).getMappableName();
		} else if (statement instanceof WildcardMsgStatement){
			return _wcElement;
		} else if (statement instanceof WildcardAttributeMsgStatement) {
			return _wcAttribute;
		} else if (statement instanceof MapOperation){
			return ((MapOperation) statement).getName();
		}
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * A new finder is built on each call because the finder's collected stack is not reset between
	 * searches.
	 */
	protected List getSiblingMapStructureStatements(MapStructureStatement parent,
			MapStructureStatement child) {
	
		SiblingMapStructureFinder finder = new SiblingMapStructureFinder(parent, child);
		return finder.getSiblingMapStructures();
	}
}
