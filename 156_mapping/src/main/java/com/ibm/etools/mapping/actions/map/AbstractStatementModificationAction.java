/*
 * Builds new mapping statements and works out what can still be mapped under an existing one. The
 * builders cover message elements, attributes, wildcards and database columns, and each new
 * statement gets one empty map-from child. The checks find attributes of an element's type or
 * columns of an insert or update table that no child statement yet uses. getParentStructure,
 * getDFA and getTransitions together find the enclosing structure, the content-model automaton of
 * an element or group, and the transitions an existing child takes in it. ElementCandidate carries
 * one insertable choice, and the two comparators sort candidate lists by qualified element name or
 * by column name.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.actions.AbstractSelectionAction;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.emf.INamespaceProvider;
import com.ibm.etools.mapping.emf.MapStructureIntegrity;
import com.ibm.etools.mapping.emf.MaplangPlugin;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mapping.xsd.ElementGroupDFA;
import com.ibm.etools.mapping.xsd.FindAttributeContentHandler;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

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

public abstract class AbstractStatementModificationAction extends AbstractSelectionAction {
	/**
	 * Both labels are read once, when the class is loaded, from the plugin's resource bundle; if a
	 * key is missing, ResourceBundle.getString throws and class initialization fails.
	 * getDisplayName returns them for wildcard statements, which carry no mappable name.
	 */
	private static final String _wcElement = MaplangPlugin.getInstance().getResourceBundle().getString("StmtLabel.Wildcard_Element");
	private static final String _wcAttribute = MaplangPlugin.getInstance().getResourceBundle().getString("StmtLabel.Wildcard_Attribute");

	
	/**
	 * Sorts ElementCandidate objects by the qualified name of the resolved element declaration. A
	 * candidate whose component is not an element declaration gets the empty string, so it sorts
	 * before every named element. The namespace provider is taken from the edit domain when the
	 * comparator is built, so the edit domain must be available at that point.
	 */
	protected class ElementAndWildcardCandidateComparator implements Comparator {
		private INamespaceProvider nsProvider;
		ElementAndWildcardCandidateComparator() {
			nsProvider = getEditDomain().getNamespaceProvider();
		}
		public int compare(Object o1, Object o2) {
			XSDConcreteComponent component1 = ((ElementCandidate)o1).getElement();
			String name1 = component1 instanceof XSDElementDeclaration ? nsProvider.getQName(((XSDElementDeclaration)component1).getResolvedElementDeclaration()) : "";
			XSDConcreteComponent component2 = ((ElementCandidate)o2).getElement();
			String name2 = component2 instanceof XSDElementDeclaration ? nsProvider.getQName(((XSDElementDeclaration)component2).getResolvedElementDeclaration()) : "";
			return name1.compareTo(name2);
		}
	}
	
	/**
	 * Sorts RDBColumn objects by name with String.compareTo, which is case-sensitive, so for
	 * example "Zip" sorts before "age".
	 */
	protected class RDBColumnComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			RDBColumn col1 = (RDBColumn)o1;
			RDBColumn col2 = (RDBColumn)o2;
			return col1.getName().compareTo(col2.getName());
		}
	}
	
	protected AbstractStatementModificationAction() {
	
	}
	
	/**
	 * Shows the action only when bit 4 of the viewer's tree usage flags is set: usage 6 (binary
	 * 110) gives 6 & 4 = 4 and the action is shown, while usage 3 gives 0 and it is hidden.
	 */
	public boolean onContextMenu(IMappingViewer viewer) {
		return (viewer.getTreeUsage() & 4) > 0;
	}
	
	/**
	 * Returns true when the element's effective type declares an attribute or attribute wildcard
	 * that no attribute statement in candidateStatements maps. The effective type is the xsi type
	 * if one is set, otherwise the type of the resolved declaration. Simple types have no
	 * attributes, so they return false. Any non-simple type is cast to a complex type, and with no
	 * xsi type the mappable must be an element declaration.
	 */
	protected boolean hasUnmappedAttributeTarget(ElementMsgStatement eMap, List candidateStatements) {
		XSDTypeDefinition tDef = eMap.getXsiType();
		if (tDef == null) {
			tDef = ((XSDElementDeclaration)eMap.getMappable()).getResolvedElementDeclaration().getType();
		}
		if (tDef instanceof XSDSimpleTypeDefinition) {
			return false;
		}
		FindAttributeContentHandler aHandler = new FindAttributeContentHandler((XSDComplexTypeDefinition)tDef);
		// Attribute and wildcard-attribute mappables go into one set, so both loops below test
		// membership against the same set; other statement kinds in the list are ignored.
		Set mappedAttributes = new HashSet();
		for (Iterator i=candidateStatements.iterator(); i.hasNext(); ) {
			Object candidate = i.next();
			if (candidate instanceof AttributeMsgStatement || candidate instanceof WildcardAttributeMsgStatement) {
				mappedAttributes.add(((MapStructureStatement)candidate).getMappable());
			}
		}
		for (Iterator i=aHandler.getAttributes().iterator(); i.hasNext(); ) {
			if (!mappedAttributes.contains(i.next())) {
				return true;
			}
		}
		for (Iterator i=aHandler.getWildcardAttributes().iterator(); i.hasNext(); ) {
			if (!mappedAttributes.contains(i.next())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Only insert and update statements hold one child per column, so every other kind of target
	 * reports nothing unmapped. Every block child is cast to ColumnStatement. For example, a table
	 * with columns A, B and C whose children map A and C returns true because B is missing.
	 */
	protected boolean hasUnmappedRDBTarget(AbstractRdbTargetStatement rMap) {
		if (rMap instanceof InsertStatement || rMap instanceof UpdateStatement) {
			Set mappedColumns = new HashSet();
			for (Iterator i=rMap.getBlockContents().iterator(); i.hasNext(); ) {
				ColumnStatement col = (ColumnStatement)i.next();
				mappedColumns.add(col.getMappable());
			}
			for (Iterator i=((RDBTable)rMap.getMappable()).getColumns().iterator(); i.hasNext(); ) {
				if (!mappedColumns.contains(i.next())) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Lists the table columns that are still unmapped, sorted by name. They are offered only when
	 * the target is an insert or update statement and the candidate is a column statement;
	 * otherwise the result is an empty array. For example, columns ID, NAME and AGE with ID
	 * already mapped give [AGE, NAME].
	 */
	protected Object[] getRdbCandidates(AbstractRdbTargetStatement rMap, MapStructureStatement candidate) {
		Object[] candidateArray;
		if ((rMap instanceof InsertStatement || rMap instanceof UpdateStatement) && candidate instanceof ColumnStatement) {
			Set mappedColumns = new HashSet();
			for (Iterator i=rMap.getBlockContents().iterator(); i.hasNext(); ) {
				ColumnStatement col = (ColumnStatement)i.next();
				EObject map = col.getMappable();
				// A column statement with no mappable does not count as using a column, so it does
				// not hide any table column from the result.
				if (map != null) {
					mappedColumns.add(map);
				}
			}
			List columns = new ArrayList();
			for (Iterator i=((RDBTable)rMap.getMappable()).getColumns().iterator(); i.hasNext(); ) {
				Object o = i.next();
				if (!mappedColumns.contains(o)) {
					columns.add(o);
				}
			}
			// Sorting before the copy fixes the order of the returned array, which is by
			// case-sensitive column name.
			Collections.sort(columns, new RDBColumnComparator());
			candidateArray = new Object[columns.size()];
			int index = 0;
			for (Iterator i=columns.iterator(); i.hasNext(); ) {
				candidateArray[index++] = i.next();
			}
		} else {
			candidateArray = new Object[0];
		}
		return candidateArray;
	}
	
	/**
	 * Names the attribute statement with the qualified name of the resolved declaration. With a
	 * fixed constraint the value from getDefaultValue is assigned as returned, even when it is
	 * null. With a default constraint it is assigned only when it is non-null. With no constraint
	 * the map-from child is left without a value.
	 */
	protected MapStructureStatement createAttributeStatement(XSDAttributeDeclaration aDecl) {
		AttributeMsgStatement attrMsgStmt = MsgFactory.eINSTANCE.createAttributeMsgStatement();
		attrMsgStmt.setMappable(aDecl);
		attrMsgStmt.setMappableName(getEditDomain().getNamespaceProvider().getQName(aDecl.getResolvedAttributeDeclaration()));
		MapFromStatement mapFromStmt = MaplangFactory.eINSTANCE.createMapFromStatement();
		attrMsgStmt.getBlockContents().add(mapFromStmt);
				
		Expression defaultValue = XSDApiHelper.getInstance().getDefaultValue(aDecl);
		// The constraint is read from the resolved declaration, while the value comes from the
		// declaration as referenced, so a reference to a global attribute takes its constraint
		// from the global declaration.
		XSDConstraint attrConstraint = aDecl.getResolvedAttributeDeclaration().getConstraint();
		if (XSDConstraint.FIXED_LITERAL.equals(attrConstraint)) {
			mapFromStmt.setValue(defaultValue);
		} else if (XSDConstraint.DEFAULT_LITERAL.equals(attrConstraint) && defaultValue != null) {
			mapFromStmt.setValue(defaultValue);
		}
		return attrMsgStmt;
	}
	
	/**
	 * A wildcard attribute has no name and no default, so the statement gets only its mappable and
	 * an empty map-from child.
	 */
	protected MapStructureStatement createAttributeStatement(XSDWildcard wcDecl) {
		WildcardAttributeMsgStatement attrMsgStmt = MsgFactory.eINSTANCE.createWildcardAttributeMsgStatement();
		attrMsgStmt.setMappable(wcDecl);
		MapFromStatement mapFromStmt = MaplangFactory.eINSTANCE.createMapFromStatement();
		attrMsgStmt.getBlockContents().add(mapFromStmt);
		return attrMsgStmt;
	}
	
	/**
	 * An element declaration becomes an element statement. It is named by the resolved
	 * declaration's qualified name, gets the candidate's substitution head and xsi type (with the
	 * type's qualified name) when they are set, and is given a fixed or default value as in
	 * createAttributeStatement. Any other component becomes a wildcard statement with only an
	 * empty map-from child.
	 */
	protected MapStructureStatement createElementStatement(ElementCandidate candidate) {
		XSDConcreteComponent eDecl = candidate.getElement();
		if (eDecl instanceof XSDElementDeclaration) {
			XSDElementDeclaration xeDecl = (XSDElementDeclaration)eDecl;
			XSDElementDeclaration resolvedElement = xeDecl.getResolvedElementDeclaration();
			
			ElementMsgStatement elMsgStmt = MsgFactory.eINSTANCE.createElementMsgStatement();
			elMsgStmt.setMappable(eDecl);
			
			INamespaceProvider nsProvider = getEditDomain().getNamespaceProvider();
			String mappableName = nsProvider.getQName(resolvedElement);
			elMsgStmt.setMappableName(mappableName);
			
			XSDElementDeclaration headElement = candidate.getHeadElement();
			XSDTypeDefinition type = candidate.getType();
			if (headElement != null) {
				elMsgStmt.setHeadElement(headElement);
			}
			if (type != null) {
				elMsgStmt.setXsiType(type);
				elMsgStmt.setXsiTypeName(nsProvider.getQName(type));
			}
			
			MapFromStatement mapFromStmt = MaplangFactory.eINSTANCE.createMapFromStatement();
			elMsgStmt.getBlockContents().add(mapFromStmt);
			
			Expression defaultValue = XSDApiHelper.getInstance().getDefaultValue(xeDecl);
			XSDConstraint elConstraint = xeDecl.getResolvedElementDeclaration().getConstraint();
			if (XSDConstraint.FIXED_LITERAL.equals(elConstraint)) {
				mapFromStmt.setValue(defaultValue);
			} else if (XSDConstraint.DEFAULT_LITERAL.equals(elConstraint) && defaultValue != null) {
				mapFromStmt.setValue(defaultValue);
			}
			return elMsgStmt;
		} else {
			WildcardMsgStatement wcMsgStmt = MsgFactory.eINSTANCE.createWildcardMsgStatement();
			wcMsgStmt.setMappable(eDecl);
			MapFromStatement mapFromStmt = MaplangFactory.eINSTANCE.createMapFromStatement();
			wcMsgStmt.getBlockContents().add(mapFromStmt);
			return wcMsgStmt;
		}
	}
	
	/**
	 * Builds numberOfStatements separate statements for one candidate. The name, type name and
	 * default value are worked out once before the loops. The four element branches differ only in
	 * whether the head element and the xsi type are set. A count of 0 gives an empty list, and a
	 * negative count makes the ArrayList constructor throw IllegalArgumentException.
	 */
	protected List createElementStatements(ElementCandidate candidate, int numberOfStatements) {
		List statements = new ArrayList(numberOfStatements);
		
		XSDConcreteComponent eDecl = candidate.getElement();
		if (eDecl instanceof XSDElementDeclaration) {
			XSDElementDeclaration xeDecl = (XSDElementDeclaration)eDecl;
			XSDElementDeclaration resolvedElement = xeDecl.getResolvedElementDeclaration();
			
			// The value is fetched only for fixed or default constraints; otherwise it stays null
			// and no map-from child gets a value. The same defaultValue reference is passed to
			// every statement's map-from child.
			Expression defaultValue = null;
			XSDConstraint elConstraint = resolvedElement.getConstraint();
			if (XSDConstraint.FIXED_LITERAL.equals(elConstraint)) {
				defaultValue = XSDApiHelper.getInstance().getDefaultValue(xeDecl);
			} else if (XSDConstraint.DEFAULT_LITERAL.equals(elConstraint)) {
				defaultValue = XSDApiHelper.getInstance().getDefaultValue(xeDecl);
			}
					
			INamespaceProvider nsProvider = getEditDomain().getNamespaceProvider();
			String mappableName = nsProvider.getQName(resolvedElement);
			
			XSDElementDeclaration headElement = candidate.getHeadElement();
			XSDTypeDefinition type = candidate.getType();
			// The type's qualified name is looked up once here rather than once for each statement
			// in the loops.
			String typeName = type == null ? null : nsProvider.getQName(type);
			
			// The branch is chosen by which of the head element and the type are set: neither,
			// only the head, only the type, or both in the final else.
			if (headElement == null && type == null) {
				for (int i=0; i<numberOfStatements; i++) {
					ElementMsgStatement elMsgStmt = MsgFactory.eINSTANCE.createElementMsgStatement();
					elMsgStmt.setMappable(eDecl);
					elMsgStmt.setMappableName(mappableName);
		
					MapFromStatement mapFromStmt = MaplangFactory.eINSTANCE.createMapFromStatement();
					elMsgStmt.getBlockContents().add(mapFromStmt);
					
					if (defaultValue != null) {
						mapFromStmt.setValue(defaultValue);
					}
					statements.add(elMsgStmt);
				}
			} else if (headElement != null && type == null) {
				for (int i=0; i<numberOfStatements; i++) {
					ElementMsgStatement elMsgStmt = MsgFactory.eINSTANCE.createElementMsgStatement();
					elMsgStmt.setMappable(eDecl);
					elMsgStmt.setMappableName(mappableName);
					elMsgStmt.setHeadElement(headElement);
		
					MapFromStatement mapFromStmt = MaplangFactory.eINSTANCE.createMapFromStatement();
					elMsgStmt.getBlockContents().add(mapFromStmt);
					
					if (defaultValue != null) {
						mapFromStmt.setValue(defaultValue);
					}
					statements.add(elMsgStmt);
				}
			}  else if (headElement == null && type != null) {
				for (int i=0; i<numberOfStatements; i++) {
					ElementMsgStatement elMsgStmt = MsgFactory.eINSTANCE.createElementMsgStatement();
					elMsgStmt.setMappable(eDecl);
					elMsgStmt.setMappableName(mappableName);
					elMsgStmt.setXsiType(type);
					elMsgStmt.setXsiTypeName(typeName);
		
					MapFromStatement mapFromStmt = MaplangFactory.eINSTANCE.createMapFromStatement();
					elMsgStmt.getBlockContents().add(mapFromStmt);
					
					if (defaultValue != null) {
						mapFromStmt.setValue(defaultValue);
					}
					statements.add(elMsgStmt);
				}
			} else {
				for (int i=0; i<numberOfStatements; i++) {
					ElementMsgStatement elMsgStmt = MsgFactory.eINSTANCE.createElementMsgStatement();
					elMsgStmt.setMappable(eDecl);
					elMsgStmt.setMappableName(mappableName);
					elMsgStmt.setHeadElement(headElement);
					elMsgStmt.setXsiType(type);
					elMsgStmt.setXsiTypeName(typeName);
		
					MapFromStatement mapFromStmt = MaplangFactory.eINSTANCE.createMapFromStatement();
					elMsgStmt.getBlockContents().add(mapFromStmt);
					
					if (defaultValue != null) {
						mapFromStmt.setValue(defaultValue);
					}
					statements.add(elMsgStmt);
				}
			}
		} else {
			// A candidate that is not an element declaration, such as an element wildcard, gets
			// wildcard statements with no name, type or default.
			for (int i=0; i<numberOfStatements; i++) {
				WildcardMsgStatement wcMsgStmt = MsgFactory.eINSTANCE.createWildcardMsgStatement();
				wcMsgStmt.setMappable(eDecl);
		
				MapFromStatement mapFromStmt = MaplangFactory.eINSTANCE.createMapFromStatement();
				wcMsgStmt.getBlockContents().add(mapFromStmt);
				
				statements.add(wcMsgStmt);
			}
		}
		
		return statements;
	}
	
	/**
	 * Columns are named by their plain name, with no namespace qualification, unlike element and
	 * attribute statements.
	 */
	protected MapStructureStatement createColumnStatement(RDBColumn column) {
		ColumnStatement colStmt = RdbFactory.eINSTANCE.createColumnStatement();
		colStmt.setMappable(column);
		colStmt.setMappableName(column.getName());
		MapFromStatement mapFromStmt = MaplangFactory.eINSTANCE.createMapFromStatement();
		colStmt.getBlockContents().add(mapFromStmt);
		return colStmt;
	}
	
	/**
	 * Walks up the chain of enclosing blocks from srcStmt and returns the first
	 * MapStructureStatement it finds. It returns null if it reaches the top or a block whose
	 * eClass is exactly MapOperation first. For example, a column statement nested in a
	 * non-structure block inside an insert statement skips that block and returns the insert
	 * statement.
	 */
	protected MapStructureStatement getParentStructure(MapStructureStatement srcStmt) {
		MapStructureStatement parentStmt = null;
		
		BlockOpenStatement prospectiveParent = srcStmt.getBlockOpen();
		while (prospectiveParent != null && prospectiveParent.eClass() != MaplangPackage.eINSTANCE.getMapOperation()) {
			if (prospectiveParent instanceof MapStructureStatement) {
				parentStmt = (MapStructureStatement)prospectiveParent;
				break;
			}
			prospectiveParent = prospectiveParent.getBlockOpen();
		}
		
		return parentStmt;
	}
	
	/**
	 * Picks the content-model automaton for a structure statement. An element statement uses its
	 * xsi type, or else the resolved declared type of its element, and either is cast to a complex
	 * type. A message target statement gets its mappable through the edit domain: an element
	 * declaration's type is used, and anything else is treated as a model group definition. A null
	 * mappable gives a null result, and any other statement kind throws
	 * UnsupportedOperationException naming its class.
	 */
	protected ElementGroupDFA getDFA(MapStructureStatement stmt) {
		ElementGroupDFA dfa = null;
		
		if (stmt instanceof ElementMsgStatement) {
			ElementMsgStatement elStmt = (ElementMsgStatement)stmt;
			XSDTypeDefinition xsiType = elStmt.getXsiType();
			if (xsiType == null) {
				XSDElementDeclaration eDecl = (XSDElementDeclaration)stmt.getMappable();
				if (eDecl != null) {
					XSDComplexTypeDefinition cDef = 
						(XSDComplexTypeDefinition)eDecl.getResolvedElementDeclaration().getTypeDefinition();
					dfa = getEditDomain().getDFAProvider().getElementGroupDFA(cDef);
				}
			} else {
				XSDComplexTypeDefinition cDef = (XSDComplexTypeDefinition)xsiType;
				dfa = getEditDomain().getDFAProvider().getElementGroupDFA(cDef);
			}
		} else if (stmt instanceof MsgTargetMapStatement) {
			XSDConcreteComponent decl = (XSDConcreteComponent)getEditDomain().getMappable((MsgTargetMapStatement)stmt);
			if (decl != null) {
				if (decl instanceof XSDElementDeclaration) {
					XSDComplexTypeDefinition cDef = 
						(XSDComplexTypeDefinition)((XSDElementDeclaration)decl).getResolvedElementDeclaration().getTypeDefinition();
					dfa = getEditDomain().getDFAProvider().getElementGroupDFA(cDef);
				} else {
					dfa = getEditDomain().getDFAProvider().getElementGroupDFA((XSDModelGroupDefinition)decl);
				}
			}
		} else {
			throw new UnsupportedOperationException(stmt.getClass().toString());
		}
		return dfa;
	}
	
	/**
	 * Asks the automaton which transitions an existing child statement takes. Only element and
	 * wildcard statements are asked, and only when they have no integrity object or one that
	 * reports neither an unresolved mappable nor a misplaced statement. Wildcard statements pass
	 * null for the head element and the type.
	 */
	protected int[] getTransitions(Object candidate, ElementGroupDFA dfa) {
		int[] transitions = null;
		
		if (candidate instanceof ElementMsgStatement) {
			ElementMsgStatement candStmt = (ElementMsgStatement)candidate;
			MapStructureIntegrity candInteg = (MapStructureIntegrity)candStmt.getIntegrity();
			if (candInteg == null || (!candInteg.isMappableUnresolved() && !candInteg.isStatementMisplaced())) {
				transitions = dfa.getTransitionsForElement((XSDConcreteComponent)candStmt.getMappable(),
					candStmt.getHeadElement(), candStmt.getXsiType());
			}
		} else if (candidate instanceof WildcardMsgStatement) {
			WildcardMsgStatement candStmt = (WildcardMsgStatement)candidate;
			MapStructureIntegrity candInteg = (MapStructureIntegrity)candStmt.getIntegrity();
			if (candInteg == null || (!candInteg.isMappableUnresolved() && !candInteg.isStatementMisplaced())) {
				transitions = dfa.getTransitionsForElement((XSDConcreteComponent)candStmt.getMappable(), null, null);
			}
		}
		
		// Turning null into an empty array means callers always get an array. This covers unasked
		// statements, children with integrity problems, and a null result from the automaton.
		if (transitions == null) {
			transitions = new int[0];
		}
		
		return transitions;
	}
	
	/**
	 * The checks run in order and the first match wins, so a target map statement shows its target
	 * map name before any mappable name is looked at; unknown kinds show as the empty string.
	 */
	protected String getDisplayName(MapStructureStatement stmt) {
		if (stmt instanceof AbstractTargetMapStatement) {
			return ((AbstractTargetMapStatement)stmt).getTargetMapName();
		} else if (stmt instanceof NamedMapStructureStatement) {
			return ((NamedMapStructureStatement)stmt).getMappableName();
		} else if (stmt instanceof WildcardMsgStatement) {
			return _wcElement;
		} else if (stmt instanceof WildcardAttributeMsgStatement) {
			return _wcAttribute;
		} else {
			return "";
		}
	}
	
	/**
	 * Holds one insertable choice: the schema component, an optional substitution head, an
	 * optional xsi type and the max occurs value it was built with. Equality compares only the
	 * element and the type, by reference, so two candidates that differ only in head or max occurs
	 * are equal. The hash ORs the element and type hashes, which stays consistent with equals
	 * because equal candidates share both references.
	 */
	public class ElementCandidate {
		private XSDConcreteComponent element;
		private XSDElementDeclaration head;
		private XSDTypeDefinition type;
		private int maxOccurs;
		
		ElementCandidate(XSDConcreteComponent element, XSDElementDeclaration head, XSDTypeDefinition type, int maxOccurs) {
			this.element = element;
			this.head = head;
			this.type = type;
			this.maxOccurs = maxOccurs;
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
		
		public int hashCode() {
			return type == null ? element.hashCode() : element.hashCode() | type.hashCode();
		}
		
		public boolean equals(Object obj) {
			if (obj == this) {
				return true;
			} else if (obj instanceof ElementCandidate) {
				ElementCandidate ec = (ElementCandidate)obj;
				return this.element == ec.element && this.type == ec.type;
			} else {
				return false;
			}
		}
	}
}
