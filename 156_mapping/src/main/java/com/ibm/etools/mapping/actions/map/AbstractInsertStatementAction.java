package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.commands.InsertStatementCommand;
import com.ibm.etools.mapping.dialogs.statements.BaseInsertStatementDialog;
import com.ibm.etools.mapping.dialogs.statements.InsertRDBStatementDialog;
import com.ibm.etools.mapping.dialogs.statements.InsertXSDStatementDialog;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.emf.ChildMapStructureIterator;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.MapStructureIntegrity;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;
import com.ibm.etools.mapping.xsd.ElementGroupDFA;
import com.ibm.etools.mapping.xsd.FindAttributeContentHandler;
import com.ibm.etools.mapping.xsd.XSDAttributeDeclarationNameComparator;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public abstract class AbstractInsertStatementAction extends AbstractStatementModificationAction {

	/**
	 * Constructor
	 */
	protected AbstractInsertStatementAction() {
		super();
	}

	/**
	 * Recomputes whether an insert can be offered for the single selected statement; "before"
	 * picks Insert Before over Insert After. Anything but exactly one selected node leaves the
	 * action disabled.
	 */
	protected void refreshEnablement(boolean before) {
		boolean enable = false;
		SelectionProviderMediator commandProvider = getSelectionProvider();
		// only enabled while the command tree is in focus
		if (commandProvider != null && (commandProvider.getViewerInFocusUsage() & 4) > 0) {
			List selection = commandProvider.getCommandTreeSelection();
			if (selection.size() == 1) {
				AbstractMapTreeNode node = (AbstractMapTreeNode)selection.get(0);
				Object selObj = node.getModelObject();
				
				if (selObj instanceof MapStructureStatement) {
					MapStructureStatement structure = (MapStructureStatement)selObj;
					MapStructureIntegrity structureIntegrity = (MapStructureIntegrity)structure.getIntegrity();

					// A statement with no integrity record counts as valid; one whose mappable is
					// unresolved or which is misplaced never enables the action.
					if (structureIntegrity == null || !(structureIntegrity.isMappableUnresolved() || structureIntegrity.isStatementMisplaced())) {
						// get parent structure
						MapStructureStatement parentStructure = getParentStructure(structure);

						if (parentStructure != null && parentStructure.getMappable() != null) {
							// Under a message root, inserting is offered only for the two message
							// kinds below; any other kind leaves the action disabled.
							if (parentStructure instanceof MsgTargetMapStatement) {
								MessageKind kind = ((IMsgMapRoot)((MsgTargetMapStatement)parentStructure).getMappable()).getHandle().getMessageKind();
								if (kind == MessageKind.HEADERS_AND_BODY_LITERAL || kind == MessageKind.PROPERTY_AND_BODY_LITERAL) {
									enable = hasMessageCandidate(parentStructure, structure, before);
								}
							} else {
								enable = parentStructure instanceof AbstractRdbTargetStatement ? hasUnmappedRDBTarget((AbstractRdbTargetStatement)parentStructure) : hasMessageCandidate(parentStructure, structure, before);
							}
						}
					}
				}
			}
		}
		setEnabled(enable);
	}

	/**
	 * Assumes refreshEnablement allowed the action, so the selection holds one node wrapping a
	 * MapStructureStatement with a parent structure; no null checks are repeated here.
	 */
	protected void run(boolean before) {
		// get structure
		MapStructureStatement structure = (MapStructureStatement)((AbstractMapTreeNode)getSelectionProvider().getCommandTreeSelection().get(0)).getModelObject();
		// get parent structure
		MapStructureStatement parentStructure = getParentStructure(structure);
		// Database targets offer columns; every other parent offers attributes and elements of the
		// message model.
		Object[] candidates = parentStructure instanceof AbstractRdbTargetStatement ? getRdbCandidates((AbstractRdbTargetStatement)parentStructure, structure) : getMessageCandidates(parentStructure, structure, before); 

		Shell shell = MappingPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();
		
		BaseInsertStatementDialog dialog;
		if (parentStructure instanceof AbstractRdbTargetStatement)
			 dialog = new InsertRDBStatementDialog(shell, getEditDomain(), candidates, getDisplayName(parentStructure), getDisplayName(structure), before);
		else
			dialog = new InsertXSDStatementDialog(shell, getEditDomain(), candidates, getDisplayName(parentStructure), getDisplayName(structure), before);
		
		// open dialog
		dialog.create();
		// A return code of 0 means the dialog was confirmed; any other result inserts nothing.
		if (dialog.open() == 0) {		    
			EditDomain domain = getEditDomain();
		    
			Object selectedObject = dialog.getSelectedCandidate();
			int instanceNumber = dialog.getNumberOfInstancesToInsert();
			
			// Replaced in every branch that matches, so this list only stays empty when the
			// selected candidate is of none of the four handled kinds.
			List statementsToInsert = new ArrayList(instanceNumber);
			// build element statement list
			if (selectedObject instanceof ElementCandidate) {
			    statementsToInsert = createElementStatements((ElementCandidate)selectedObject, instanceNumber);
			}
			else if (selectedObject instanceof XSDAttributeDeclaration) {
			    statementsToInsert = Collections.singletonList(createAttributeStatement((XSDAttributeDeclaration)selectedObject));
			}
			else if (selectedObject instanceof XSDWildcard) {
			    statementsToInsert = Collections.singletonList(createAttributeStatement((XSDWildcard)selectedObject));
			}
			else if (selectedObject instanceof RDBColumn) {
			    statementsToInsert = Collections.singletonList(createColumnStatement((RDBColumn)selectedObject));
			}
			      
			// An empty list never reaches the command stack, so no empty step is recorded for
			// undo.
			if (!statementsToInsert.isEmpty())
			    domain.getCommandStack().execute(new InsertStatementCommand(getEditDomain(), structure, statementsToInsert, before));
		}
	}
	
	/**
	 * Returns attribute candidates first, then element candidates, in the order the dialog shows
	 * them. If the structure is not found among the parent's child groups the array is empty.
	 */
	private Object[] getMessageCandidates(MapStructureStatement parent, MapStructureStatement structure, boolean before) {
		ChildMapStructureIterator iterator = new ChildMapStructureIterator(parent);
		List statements = iterator.getNextChildStructure();
		// Advances group by group until the group that holds the structure is found; an empty
		// group ends the search.
		while (!statements.isEmpty() && !statements.contains(structure))
			statements = iterator.getNextChildStructure();
		if (statements.isEmpty())
			return new Object[0];
		
		// can insert attributes
		boolean insertAttributes = false;
		// can insert elements
		boolean insertElements = false;
		
		// Under a message root only elements are offered, so the ElementMsgStatement casts below
		// are reached only for other parents.
		if (parent instanceof MsgTargetMapStatement) {
			// always insert element statements
			insertElements = true;
		}
		else if (before) {
			if (structure instanceof AttributeMsgStatement || structure instanceof WildcardAttributeMsgStatement) {
				insertAttributes = true;
			}
			else {
				insertElements = true;
				// if isFirstElementStatement is true, also check whether we can add an attribute
				insertAttributes = isFirstElementStatement(statements, structure);
			}
		}
		else {
			if (structure instanceof ElementMsgStatement || structure instanceof WildcardMsgStatement) {
				insertElements = true;
			}
			else {
				insertAttributes = true;
				// if isLastAttributeStatement is true, also check whether we can add an element
				insertElements = isLastAttributeStatement(statements, structure);
			}
		}
		
		List attributeCandidates = Collections.EMPTY_LIST;
		List elementCandidates = Collections.EMPTY_LIST;
		if (insertAttributes && insertElements) {
			attributeCandidates = getAttributesToInsert((ElementMsgStatement)parent, statements);
			elementCandidates = getElementsToInsert(parent, statements, structure, before);
		}
		else if (insertAttributes) {
			attributeCandidates = getAttributesToInsert((ElementMsgStatement)parent, statements);
		}
		else if (insertElements) {
			elementCandidates = getElementsToInsert(parent, statements, structure, before);
		}
		
		// copy targets to array
		Object[] candidates = new Object[attributeCandidates.size() + elementCandidates.size()];
		int i = 0;
		for (Iterator it = attributeCandidates.iterator(); it.hasNext(); )
			candidates[i++] = it.next();
		for (Iterator it = elementCandidates.iterator(); it.hasNext(); )
			candidates[i++] = it.next();
			
		return candidates;
	}
	
	/**
	 * Must make the same choices as getMessageCandidates so that the action is enabled exactly
	 * when the dialog would have at least one candidate, but stops at the first one found.
	 */
	private boolean hasMessageCandidate(MapStructureStatement parent, MapStructureStatement structure, boolean before) {
		ChildMapStructureIterator iterator = new ChildMapStructureIterator(parent);
		List statements = iterator.getNextChildStructure();
		while (!statements.isEmpty() && !statements.contains(structure))
			statements = iterator.getNextChildStructure();
		if (statements.isEmpty())
			return false;
		
		// can insert attributes
		boolean insertAttributes = false;
		// can insert elements
		boolean insertElements = false;
		if (parent instanceof MsgTargetMapStatement) {
			// always insert element statements
			insertElements = true;
		}
		else if (before) {
			if (structure instanceof AttributeMsgStatement || structure instanceof WildcardAttributeMsgStatement) {
				insertAttributes = true;
			}
			else {
				insertElements = true;
				// if isFirstElementStatement is true, also check whether we can add an attribute
				insertAttributes = isFirstElementStatement(statements, structure);
			}
		}
		else {
			if (structure instanceof ElementMsgStatement || structure instanceof WildcardMsgStatement) {
				insertElements = true;
			}
			else {
				insertAttributes = true;
				// if isLastAttributeStatement is true, also check whether we can add an element
				insertElements = isLastAttributeStatement(statements, structure);
			}
		}
		
		// check whether we have an attribute which is not already mapped
		if (insertAttributes && hasUnmappedAttributeTarget((ElementMsgStatement)parent, statements))
			return true;

		// check whether we can insert a new element without creating an invalid structure
		if (insertElements && hasElementToInsert(parent, statements, structure, before))
			return true;
			
		return false;
	}
	
	/**
	 * True only when the structure is the first element or wildcard statement in the group;
	 * attributes before it are skipped, and a group with no elements gives false.
	 */
	private boolean isFirstElementStatement(List statements, MapStructureStatement structure) {
		for (Iterator it = statements.iterator(); it.hasNext(); ) {
			Object o = it.next();
			if (o instanceof ElementMsgStatement || o instanceof WildcardMsgStatement) {
				if (o == structure)
					return true;
				else
					return false;
			}
		}
		return false;
	}
	
	/**
	 * Scans backwards, so this is true only when the structure is the last attribute statement in
	 * the group.
	 */
	private boolean isLastAttributeStatement(List statements, MapStructureStatement structure) {
		for (int i = statements.size()-1; i > -1; i--) {
			Object o = statements.get(i);
			if (o instanceof AttributeMsgStatement || o instanceof WildcardAttributeMsgStatement) {
				if (o == structure)
					return true;
				else
					return false;
			}
		}
		return false;
	}
	
	/**
	 * Uses the xsi:type override when set, else the resolved declared type. Simple types have no
	 * attributes, so nothing is offered.
	 */
	private List getAttributesToInsert(ElementMsgStatement statement, List statements) {
		// get xsi:type
		XSDTypeDefinition type = statement.getXsiType();
		if (type == null)
			type = ((XSDElementDeclaration)statement.getMappable()).getResolvedElementDeclaration().getType();
		// if type is simple return empty list
		if (type instanceof XSDSimpleTypeDefinition)
			return Collections.EMPTY_LIST;
		
		// get all possible attributes
		FindAttributeContentHandler contentHandler = new FindAttributeContentHandler((XSDComplexTypeDefinition)type);
		// get set of added attributes
		Set addedAttributes = new HashSet();
		// Attributes already mapped in this group are excluded; this relies on mappables being the
		// same objects the content handler returns.
		for (Iterator it = statements.iterator(); it.hasNext(); ) {
			Object o = it.next();
			if (o instanceof AttributeMsgStatement || o instanceof WildcardAttributeMsgStatement)
				addedAttributes.add(((MapStructureStatement)o).getMappable());
		}
		
		// build list of attributes to insert
		List attributesToInsert = new ArrayList();
		// first add all attribute declarations
		for (Iterator it = contentHandler.getAttributes().iterator(); it.hasNext(); ) {
			Object o = it.next();
			// add attribute only if it is not already added
			if (!addedAttributes.contains(o))
				attributesToInsert.add(o);
		}
		// Only the named declarations are sorted; wildcard attributes are appended after them in
		// handler order.
		Collections.sort(attributesToInsert, new XSDAttributeDeclarationNameComparator(getEditDomain()));
		// then add all wildcard attributes
		for (Iterator it = contentHandler.getWildcardAttributes().iterator(); it.hasNext(); ) {
			Object o = it.next();
			// add wildcard attribute only if it is not already added
			if (!addedAttributes.contains(o))
				attributesToInsert.add(o);
		}
		
		return attributesToInsert;
	}

	/**
	 * Finds the elements the content model allows at the insert point. transitions1 belongs to the
	 * nearest mapped element before the point and transitions2 to the nearest one after it; either
	 * may be empty.
	 */
	private List getElementsToInsert(MapStructureStatement parent, List statements, MapStructureStatement structure, boolean before) {
		ElementGroupDFA dfa = getDFA(parent);
		if (dfa == null)
			return Collections.EMPTY_LIST;
			
		// get transitions for the element which defines the insert location
		// For 'Insert Before ...' get the transitions which correspond to the element which defines the insert location
		// For 'Insert After ...' the transitions which correspond to the element which is directly before the insert location
		// or if no such exists the transition which correspond to the next element which defines the insert location.
		int[] transitions1 = new int[0];
		int[] transitions2 = new int[0];
		
		if (before) {
			transitions2 = getTransitions(structure, dfa);

			// Walks back past statements that have no transition, such as attributes, until an
			// earlier element is found.
			int statementIndex = statements.indexOf(structure)-1;
			while (transitions1.length == 0 && statementIndex > -1) {
				transitions1 = getTransitions(statements.get(statementIndex), dfa);
				--statementIndex;
			}
		}
		else {
			transitions1 = getTransitions(structure, dfa);
			
			int statementIndex = statements.indexOf(structure)+1;
			while (transitions2.length == 0 && statementIndex < statements.size()) {
				transitions2 = getTransitions(statements.get(statementIndex), dfa);
				++statementIndex;
			}
		}
		
		// collect candidates in a set to get rid of duplicates
		Set candidatesInsertLocation = new HashSet();
		
		// With both neighbours known, only elements that can lie between them are offered. Only
		// the first transition of the earlier neighbour is used.
		if (transitions1.length > 0 && transitions2.length > 0) {
			// for each transition get the transitions between the transitions
			int index1 = transitions1[0];
			for (int i = 0; i < transitions2.length; ++i) {
				int index2 = transitions2[i];
				int[] transitions = dfa.getTransitionsBetweenTransitions(index1, index2);
				for (int j = 0; j < transitions.length; ++j) {
					int index = transitions[j];
					candidatesInsertLocation.add(new ElementCandidate(dfa.getElement(index), dfa.getHeadElement(index), dfa.getType(index), dfa.getMaxOccurs(index)));
				}
			}
		}
		else if (transitions1.length > 0) {
			// get all descendent transitions
			int index = transitions1[0];
			int[] transitions = dfa.getDescendantTransitions(index);
			for (int i = 0; i < transitions.length; ++i) {
				int descendentIndex = transitions[i];
				candidatesInsertLocation.add(new ElementCandidate(dfa.getElement(descendentIndex), dfa.getHeadElement(descendentIndex), dfa.getType(descendentIndex), dfa.getMaxOccurs(descendentIndex)));
			}
		}
		else if (transitions2.length > 0) {
			// get all ancestor transitions of the next transitions
			for (int i = 0; i < transitions2.length; ++i) {
				int[] ancestorTransitions = dfa.getAncestorTransitions(transitions2[i]);
				for (int j = 0; j < ancestorTransitions.length; ++j) {
					int index = ancestorTransitions[j];
					candidatesInsertLocation.add(new ElementCandidate(dfa.getElement(index), dfa.getHeadElement(index), dfa.getType(index), dfa.getMaxOccurs(index)));
				}
			}
		}
		else {
			// get all transitions from the initial state
			int[] transitions = dfa.getTransitionsFromState(dfa.getInitialState());
			for (int i = 0; i < transitions.length; ++i) {
				int index = transitions[i];
			  	candidatesInsertLocation.add(new ElementCandidate(dfa.getElement(index), dfa.getHeadElement(index), dfa.getType(index), dfa.getMaxOccurs(index)));
			}
		}
		
		// check previous element statement
		if (transitions1.length > 0) {
			int index = transitions1[0];
			// A maxOccurs of -1 means unbounded. A neighbour allowing more than one occurrence can
			// be repeated, e.g. maxOccurs 3 adds another instance of it as a candidate.
			int maxOccurs = dfa.getMaxOccurs(index);
			// if maxOccurs > 1 or is unbounded add a candidate
			if (maxOccurs > 1 || maxOccurs == -1)
				candidatesInsertLocation.add(new ElementCandidate(dfa.getElement(index), dfa.getHeadElement(index), dfa.getType(index), dfa.getMaxOccurs(index)));
		}
			
		// check next element statement
		if (transitions2.length > 0) {
			int index = transitions2[0];
			int maxOccurs = dfa.getMaxOccurs(index);
			// if maxOccurs > 1 or is unbounded add a candidate
			if (maxOccurs > 1 || maxOccurs == -1)
				candidatesInsertLocation.add(new ElementCandidate(dfa.getElement(index), dfa.getHeadElement(index), dfa.getType(index), dfa.getMaxOccurs(index)));
		}
		
		// The set removes candidates found by more than one route; this relies on ElementCandidate
		// equality.
		if (candidatesInsertLocation.isEmpty())
			return Collections.EMPTY_LIST;
		
		// build list
		List elementsToInsert = new ArrayList(candidatesInsertLocation.size());
		elementsToInsert.addAll(candidatesInsertLocation);
		// sort the targets
		Collections.sort(elementsToInsert, new ElementAndWildcardCandidateComparator());
			
		return elementsToInsert;			
	}
	
	/**
	 * Must use the same neighbour search as getElementsToInsert, but answers only whether any
	 * candidate exists; the cheap repeatable-neighbour checks run first.
	 */
	private boolean hasElementToInsert(MapStructureStatement parent, List statements, MapStructureStatement structure, boolean before) {
		ElementGroupDFA dfa = getDFA(parent);
		if (dfa == null)
			return false;
			
		// get transitions for the element which defines the insert location
		// For 'Insert Before ...' get the transitions which correspond to the element which defines the insert location
		// For 'Insert After ...' the transitions which correspond to the element which is directly before the insert location
		// or if no such exists the transition which correspond to the next element which defines the insert location.
		int[] transitions1 = new int[0];
		int[] transitions2 = new int[0];
		
		if (before) {
			transitions2 = getTransitions(structure, dfa);

			int statementIndex = statements.indexOf(structure)-1;
			while (transitions1.length == 0 && statementIndex > -1) {
				transitions1 = getTransitions(statements.get(statementIndex), dfa);
				--statementIndex;
			}
		}
		else {
			transitions1 = getTransitions(structure, dfa);
			
			int statementIndex = statements.indexOf(structure)+1;
			while (transitions2.length == 0 && statementIndex < statements.size()) {
				transitions2 = getTransitions(statements.get(statementIndex), dfa);
				++statementIndex;
			}
		}
		
		// check previous element statement
		if (transitions1.length > 0) {
			int index = transitions1[0];
			int maxOccurs = dfa.getMaxOccurs(index);
			// if maxOccurs > 1 or is unbounded
			if (maxOccurs > 1 || maxOccurs == -1) {
				return true;
			}
		}
			
		// check next element statement
		if (transitions2.length > 0) {
			int index = transitions2[0];
			int maxOccurs = dfa.getMaxOccurs(index);
			// if maxOccurs > 1 or is unbounded
			if (maxOccurs > 1 || maxOccurs == -1) {
				return true;
			}
		}
		
		if (transitions1.length > 0 && transitions2.length > 0) {
			// for each transition get the transitions between the transitions
			int index1 = transitions1[0];
			for (int i = 0; i < transitions2.length; ++i) {
				int index2 = transitions2[i];
				int count = dfa.getTransitionsBetweenTransitions(index1, index2).length;
				if (count > 0)
					return true;
			}
		}
		else if (transitions1.length > 0) {
			// get all descendent transitions
			int index = transitions1[0];
			int count = dfa.getDescendantTransitions(index).length;
			if (count > 0)
				return true;
		}
		else if (transitions2.length > 0) {
			// get all ancestor transitions of the next transitions
			for (int i = 0; i < transitions2.length; ++i) {
				int count = dfa.getAncestorTransitions(transitions2[i]).length;
				if (count > 0)
					return true;
			}
		}
		else {
			// get all transitions from the initial state
			int count = dfa.getTransitionsFromState(dfa.getInitialState()).length;
			if (count > 0)
				return true;
		}
		
		return false;
	}
	
}
