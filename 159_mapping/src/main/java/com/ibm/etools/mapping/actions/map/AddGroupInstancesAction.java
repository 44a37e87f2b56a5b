package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.commands.AddGroupInstancesCommand;
import com.ibm.etools.mapping.dialogs.elements.AddGroupInstancesDialog;
import com.ibm.etools.mapping.dialogs.elements.ElementGroup;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.MapStructuralContentProvider;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;
import com.ibm.etools.mapping.xsd.XSDGroupVisitor;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDWildcard;

/**
 * Action to add one or more instances of an element group to a Map component.
 * User selects the group to add as well as number of instances.
 */
public class AddGroupInstancesAction extends AbstractElementAction {
	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.addGroupInstances";	//$NON-NLS-1$

	/**
	 * Constructor
	 */
	public AddGroupInstancesAction() {
		super();
		setEnabled(false);
		setText(bundle.getString("EditorAction.Map.Commands.AddGroupInstances.label")); //$NON-NLS-1$
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
	}
	
	/**
	 * Compute the position of the map statement where we need 
	 * to insert an instance of an "all" group.
	 * 
	 * If every particle of the group has minOccurs equal to one, the
	 * position is moved forward to the last statement of the current
	 * group instance.  Otherwise the selected statement is used.
	 */
	private Statement getAllGroupInsertionPosition( MapStructureStatement child, MapStructureStatement parent, XSDModelGroup modelGroup ) {
		boolean allMinOccurs1 = true; 

		EList particles = modelGroup.getContents();
		int particleCount = particles.size();
		// The loop stops at the first particle whose minOccurs is not exactly one. An empty group
		// leaves the flag true with a particleCount of zero, and the modulo below would then
		// divide by zero.
		for( int i=0; allMinOccurs1 && i<particleCount; i++ ) {
			allMinOccurs1 = ((XSDParticle)particles.get(i)).getMinOccurs() == 1;
		}
	
		if( allMinOccurs1 ) {
			List siblings = MapStructuralContentProvider.getInstance().getStructuralChildrenFor( parent );
			int childIdx = siblings.indexOf(child);
			int insertIdx = childIdx;
		
			// If we aren't in a position to add one group case
			int remainder = (childIdx + 1) % particleCount;
			if( remainder != 0 ) {
				// Find position where we can add an instance of entire group
				insertIdx = (childIdx + particleCount) - remainder;
				// An index past the end of the siblings is not adjusted here, so the get call
				// below throws IndexOutOfBoundsException when the last run is incomplete.
				if( insertIdx >= siblings.size() ) {
					// TODO add duplicate statements
				}
			}
			return (Statement)siblings.get(insertIdx);
		}
		
		return child;
	}
	
	/**
	 * Compute statement where we need to stick the new group instance.
	 * 
	 * Choice group:  Insert after the selected child.
	 * 
	 * @param child
	 * @return Statement to insert after
	 */
	private Statement getChoiceGroupInsertionPosition( MapStructureStatement child ) {
		return child;
	}
	
	/**
	 * Return a list of element groups for user to choose.
	 * 
	 * @param source Schema component for which we will pick element groups (could be map componet or element decl).
	 * @param mapComplexType Complex type corresponding to map component being edited.
	 * @param decl Element declaration that replaces the source in the groups, could be null
	 * @return
	 */
	private List getElementGroups( XSDConcreteComponent source, XSDConcreteComponent mapComplexType, XSDElementDeclaration decl ) {
		ArrayList list = new ArrayList();
		
		XSDConcreteComponent containingParticle = source.getContainer();
		
		if( containingParticle.eClass() == XSDPackage.eINSTANCE.getXSDParticle() ) {
			int containerMax = ((XSDParticle)containingParticle).getMaxOccurs();
			
			// XSDParticle.UNBOUNDED is checked apart from the "> 1" test because unbounded is not
			// stored as a large positive number.
			if( containerMax > 1 || containerMax == XSDParticle.UNBOUNDED) {
				// The source itself is a repeatable group of one
				EClass sourceEClass = source.eClass();
				if( sourceEClass == XSDPackage.eINSTANCE.getXSDElementDeclaration() ) {
					// For a substitution group member the member declaration stands in for the
					// head, so the group of one offers the element the user actually selected.
					if( decl != null ) {
						list.add( new ElementGroup( decl, containerMax ));
					}
					else {
						list.add( new ElementGroup( (XSDElementDeclaration)source, containerMax ));
					}
				}
				else if( sourceEClass == XSDPackage.eINSTANCE.getXSDWildcard()) {
					list.add( new ElementGroup( (XSDWildcard)source, containerMax ));
				}
			}
	
			XSDParticle parentParticle = (XSDParticle)containingParticle;
			
			XSDGroupVisitor visitor = new XSDGroupVisitor( mapComplexType, parentParticle );
			List eligibleGroups = visitor.getElementGroups();
			Iterator iter = eligibleGroups.iterator();
			
			while ( iter.hasNext() ) {
				Object obj = iter.next();
				XSDModelGroup modelGroup = null;
				int maxOccurs = 1;
				
				if( obj instanceof XSDModelGroup ) {
					modelGroup = (XSDModelGroup)obj;
					XSDConcreteComponent particleContainer = modelGroup.getContainer();
					// Only a group that sits directly in a particle carries an occurrence count.
					// Other groups keep maxOccurs 1 and are skipped below.
					if( particleContainer.eClass() == XSDPackage.eINSTANCE.getXSDParticle() ) {
						maxOccurs = ((XSDParticle)particleContainer).getMaxOccurs();
					}
				}
				else if( obj instanceof XSDModelGroupDefinition ) {
					XSDConcreteComponent particleContainer = ((XSDModelGroupDefinition)obj).getContainer();
					if( particleContainer.eClass() == XSDPackage.eINSTANCE.getXSDParticle() ) {
						maxOccurs = ((XSDParticle)particleContainer).getMaxOccurs();
						// A model group definition is a reference, so its contents come from the
						// resolved definition. The group's maxOccurs still comes from the particle
						// of the reference.
						modelGroup = ((XSDModelGroupDefinition)obj).getResolvedModelGroupDefinition().getModelGroup();
					}
				}
				
				// Every ordering of a repeatable group becomes its own choice in the dialog, and
				// each choice shares the group's maxOccurs.
				if( maxOccurs > 1 || maxOccurs == XSDParticle.UNBOUNDED ) {
					ModelGroupContentHelper helper = new ModelGroupContentHelper();
					List elementLists = helper.getElementLists((XSDComponent)obj);
					Iterator listIter = elementLists.iterator();
					while( listIter.hasNext() ) {
						
						List elementList = (List)listIter.next();
						// Swaps the head element for the member in each ordering, in the same
						// position, so the inserted instances use the member that was mapped.
						if( decl != null ) {
							int index = elementList.indexOf(source);
							if( index > -1 ) {
								elementList.remove(index);
								elementList.add(index, decl);
							}
						}
						list.add(new ElementGroup(elementList, maxOccurs, modelGroup));
					}
				}
			}
		}
		
		return list;
	}
	

	/**
	 * Returns a list of lower level elements which the user could theoretically add 
	 * as a part of a group insertion operation above this level.
	 * @param group
	 * @param visitedGroupDefs
	 * @return
	 */
	private List getPotentialMappablesRecursive( XSDModelGroup group, Set visitedGroupDefs ) {
		List list = new ArrayList();
		
		Iterator particleIter = group.getContents().iterator();
		while( particleIter.hasNext() ) {
			XSDParticle particle = (XSDParticle)particleIter.next();
			XSDParticleContent content = particle.getContent();
			if( content instanceof XSDModelGroup ) {
				list.addAll(getPotentialMappablesRecursive((XSDModelGroup)content, visitedGroupDefs));
			}
			else if ( content instanceof XSDModelGroupDefinition ) {
				XSDModelGroupDefinition groupDef = ((XSDModelGroupDefinition)content).getResolvedModelGroupDefinition();
				// Tracking visited definitions stops a group that references itself from recursing
				// forever. Each definition is expanded at most once per call chain.
				if( !visitedGroupDefs.contains(groupDef)) {
					// Add this group def to our set of visited defs
					visitedGroupDefs.add(groupDef);
					list.addAll(getPotentialMappablesRecursive(groupDef.getModelGroup(), visitedGroupDefs));
				}
			}
			else {
				// Element declarations and wildcards are leaves, so their position in this list
				// serves as their rank in schema order.
				list.add(content);
			}
		}
		
		return list;
	}
	
	/**
	 * Compute the position of the map statement where we need 
	 * to insert the group of elements.
	 * 
	 * Sequence Groups
	 * Compute all lower level elements contained under the group and
	 * use their order of occurrence as a ranking.  Starting after the
	 * selected statement, walk the sibling map statements and stop right
	 * before the first statement whose schema component ranks at or before
	 * the source component.  If none is found, insert at the end.
	 * 
	 * @param child
	 * @param parent
	 * @param source
	 * @param modelGroup - Group that we would like to insert
	 * @return
	 */
	private Statement getSequenceGroupInsertionPosition( MapStructureStatement child, 
															 MapStructureStatement parent,
															 XSDConcreteComponent source, 
															 XSDModelGroup modelGroup ) {
		// Get all lower level elements contained in the group
		List contents = getPotentialMappablesRecursive( modelGroup, new HashSet(1) );

		int destIndex = contents.indexOf(source);
		
		if( destIndex > -1 ) {
			List siblings = MapStructuralContentProvider.getInstance().getStructuralChildrenFor( parent );
			
			int childIdx = siblings.indexOf(child);
			// Defaults to the last sibling, so the group goes at the end when no later sibling
			// ranks at or before the source.
			int insertIdx = siblings.size() - 1;
			for( int i=childIdx+1; i<siblings.size(); i++ ) {
				// A sibling whose component is not in the group gets rank -1, so it always stops
				// the walk.
				int idx = contents.indexOf(getContainedComponentBySchema((MapStructureStatement)siblings.get(i)));
				// Stops before the first later sibling that starts a new group instance or falls
				// outside the group, keeping the new instance after the run the selection belongs
				// to.
				if( idx <= destIndex ) {
					insertIdx = i - 1;
					break;
				}
			}
		
			// If the selection is the last sibling, the loop does not run and the result is the
			// selection itself.
			return (Statement)siblings.get(insertIdx);
		}
		// Source not found in the group - insert after the selection
		return child;
	}
	
	/**
	 * Returns true if the passed in statement can be repeated.
	 * Either selected element has maxOccurs > 1 or the map statement's 
	 * containing complex type has an eligible model group containing
	 * the passed in element. 
	 * @param statement
	 * @return
	 */
	private boolean possibleRepeat( MapStructureStatement statement ) {
		MapStructureStatement parent = getParentStructure(statement);
		XSDConcreteComponent mappable = getContainedComponentBySchema(statement);
		
		if( mappable != null && parent != null ) {
			XSDConcreteComponent mapComplexType = getContainerComplexType( parent );
			
			if( mapComplexType != null ) {
				EObject mappableContainer = mappable.eContainer();
				// Only particle contents carry occurrence bounds. A global or top-level component
				// is never repeatable here.
				if( mappableContainer instanceof XSDParticle ) {
					
					int containerMax = ((XSDParticle)mappableContainer).getMaxOccurs();
					
					if( containerMax > 1 || containerMax == XSDParticle.UNBOUNDED) {
						return true;
					}
		
					// Look for a repeatable model group between the map complex type
					// and the particle containing the mappable.
					XSDParticle parentParticle = (XSDParticle)mappableContainer;
				
					XSDGroupVisitor visitor = new XSDGroupVisitor( mapComplexType, parentParticle );
					List eligibleGroups = visitor.getElementGroups();
					Iterator iter = eligibleGroups.iterator();
					
					while ( iter.hasNext() ) {
						XSDConcreteComponent xsdObj = (XSDConcreteComponent) iter.next();
						XSDConcreteComponent particleContainer = xsdObj.getContainer();
						
						if( particleContainer instanceof XSDParticle ) {
							int maxOccurs = ((XSDParticle)particleContainer).getMaxOccurs();
							if( maxOccurs > 1 || maxOccurs == XSDParticle.UNBOUNDED ) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Determine whether action should be enabled
	 */
	protected void refreshEnablement() {
		boolean enabled = false;
		
		SelectionProviderMediator mediator = getSelectionProvider();
		// Bit 4 of the focus usage must be set, meaning the focused viewer is the map command
		// tree. Any other viewer leaves the action disabled.
		if( mediator != null && (mediator.getViewerInFocusUsage() & 4) > 0 ) {
			List selection = mediator.getCommandTreeSelection();
			if(selection.size() == 1) {
				AbstractMapTreeNode selectedNode = (AbstractMapTreeNode)selection.get(0);
				Object obj = selectedNode.getModelObject();
				
				if( obj instanceof ElementMsgStatement ) {
					ElementMsgStatement statement = (ElementMsgStatement)obj;
					
					// The map root and message body are excluded because they are not instances
					// that can be repeated.
					if( statement.getMappable() != null && !isMappableMapRootOrMessageBody((ElementMsgStatement)obj) ) {
						if( possibleRepeat(statement)) {
							enabled = true;
						}
					}
				}
				else if( obj instanceof WildcardMsgStatement &&
						 possibleRepeat((MapStructureStatement)obj)) {
					enabled = true;
				}
			}
		}
		setEnabled(enabled);
	}

	/**
	 * Let the user pick an element group and number of instances,
	 * then add those instances at the computed position.
	 */
	public void run() {
		SelectionProviderMediator mediator = getSelectionProvider();
		if( mediator != null ) {
			List selection = mediator.getCommandTreeSelection();
			if( selection.size() == 1 ) {
				AbstractMapTreeNode selectedNode = (AbstractMapTreeNode)selection.get(0);
				Object obj = selectedNode.getModelObject();
				
				if( obj instanceof MapStructureStatement ) {
					MapStructureStatement statement = (MapStructureStatement)obj;
					MapStructureStatement parent = getParentStructure(statement);
					XSDConcreteComponent mapComplexType = getContainerComplexType( parent );
					XSDElementDeclaration headElement = null;
					XSDElementDeclaration memberElement = null;
					XSDConcreteComponent source = (XSDConcreteComponent)statement.getMappable();
					
					// For a substitution group member, work with its head element
					if( statement.eClass() == MsgPackage.eINSTANCE.getElementMsgStatement() ) {
						headElement = ((ElementMsgStatement)statement).getHeadElement();
						if( headElement != null ) {
							memberElement = (XSDElementDeclaration)statement.getMappable();
							source = headElement;
						}
					}
					
					Shell shell = MappingPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();
					List elementGroups = getElementGroups( source, mapComplexType, memberElement );
					AddGroupInstancesDialog dialog = new AddGroupInstancesDialog( shell, getEditDomain(), elementGroups,
							headElement, memberElement, mapComplexType );
					dialog.create();
					// Zero is the OK return code of a JFace dialog. Cancel adds nothing.
					if( dialog.open() == 0 ) {
						EditDomain editDomain = getEditDomain();
						ElementGroup groupToAdd = dialog.getElementGroupToAdd();
						List items = groupToAdd.getItems();
						Statement insertAfter = statement;
						
						XSDModelGroup modelGroup = groupToAdd.getModelGroup();
						// A group of one has no model group, so the instances go directly after
						// the selection.
						if( modelGroup != null ) {
							XSDCompositor compositor = modelGroup.getCompositor();
							if( compositor == XSDCompositor.CHOICE_LITERAL ) {
								insertAfter = getChoiceGroupInsertionPosition( statement );
							}
							else if( compositor == XSDCompositor.ALL_LITERAL ) {
								insertAfter = getAllGroupInsertionPosition( statement, parent, modelGroup );
							}
							else {
								insertAfter = getSequenceGroupInsertionPosition( statement, parent, source, modelGroup );
							}
						}
						
						int instanceCount = dialog.getNumberInstancesToCreate();
						editDomain.getCommandStack().execute(
								new AddGroupInstancesCommand( editDomain, insertAfter, items, instanceCount ));
					}
				}
			}
		}
	}

	/**
	 * A simple helper class to compute the orderings of lower level elements
	 * inside the passed in model group based on occurrence.
	 */
	private class ModelGroupContentHelper {
		/**
		 * One set is shared across the whole expansion of a single top-level group, so each
		 * definition is expanded at most once even when it is referenced from separate branches.
		 */
		private Set visitedModelGroupDefs = new HashSet(1);
			
		/**
		 * List of orderings, there might be multiple.
		 * Each ordering is represented as a List.
		 * @param comp
		 * @return
		 */
		List getElementLists( XSDComponent comp ) {
			if( comp instanceof XSDModelGroup ) {
				return getElementListsForModelGroup((XSDModelGroup)comp);
			}
			else if( comp instanceof XSDModelGroupDefinition ) {
				XSDModelGroupDefinition defn = ((XSDModelGroupDefinition)comp).getResolvedModelGroupDefinition();
				visitedModelGroupDefs.add(defn);
				return getElementListsForModelGroup(defn.getModelGroup());
			}
			
			// Anything other than a group or a definition yields no orderings.
			return Collections.EMPTY_LIST;
		}
	
		/**
		 * Get one or more element lists for Model group.
		 * This implies that we follow the model group down 
		 * the tree.
		 * 
		 * @param modelGroup
		 * @return
		 */
		private List getElementListsForModelGroup( XSDModelGroup modelGroup ) {
			if( modelGroup.getCompositor() == XSDCompositor.CHOICE_LITERAL ) {
				return getElementListsForChoiceGroup(modelGroup);
			}
			// sequence or all
			else {
				return getElementListsForSequenceOrAllGroup(modelGroup);
			}
		}
	
		/**
		 * Choice group: each particle yields its own orderings.
		 * @param modelGroup
		 * @return Returns a list of Lists of occurrences
		 */
		private List getElementListsForChoiceGroup( XSDModelGroup modelGroup ) {
			EList particles = modelGroup.getContents();
			int particleCount = particles.size();
				
			List occurrences = new ArrayList(particleCount);
			
			// Walk all particles in the group
			for( int i=0; i<particleCount; i++ ) {
				XSDParticle particle = (XSDParticle)particles.get(i);
	
				int minOccurs = particle.getMinOccurs();
				
				/* If min occurs == 0 count this object once, because
				 * the chosen particle occurs at least once.
				 */
				if( minOccurs == 0 ) minOccurs = 1;
	
				XSDParticleContent particleContent = particle.getContent();
				
				EClass eClass = particleContent.eClass();

				if( eClass == XSDPackage.eINSTANCE.getXSDElementDeclaration() ||
					eClass == XSDPackage.eINSTANCE.getXSDWildcard() ) {
	
					ArrayList tempList = new ArrayList(minOccurs);
					for( int j=0; j<minOccurs; j++ ) {
						tempList.add(particleContent);
					}
					
					occurrences.add(tempList);
				}
				else {
					List currentExpansion = Collections.EMPTY_LIST;
					if( eClass == XSDPackage.eINSTANCE.getXSDModelGroup() ) {
						currentExpansion = getElementListsForModelGroup((XSDModelGroup)particleContent);
					}
					else if( eClass == XSDPackage.eINSTANCE.getXSDModelGroupDefinition() ) {
						XSDModelGroupDefinition groupDef = ((XSDModelGroupDefinition)particleContent).getResolvedModelGroupDefinition();
						if( !visitedModelGroupDefs.contains(groupDef)) {
							visitedModelGroupDefs.add(groupDef);
							currentExpansion = getElementListsForModelGroup(groupDef.getModelGroup());
						}
					}
		
					if( minOccurs == 1 ) {
						// Each alternative inside a nested group becomes a separate choice. A
						// nested choice of 2 inside a choice of 3 can give 4 orderings.
						occurrences.addAll(currentExpansion);
					}
					else {
						Iterator exIter = currentExpansion.iterator();
						while( exIter.hasNext() ) {
							ArrayList ordering = (ArrayList)exIter.next();
							int exCount = ordering.size();
							
							// With minOccurs 2 and the ordering [a, b], the result is [a, b, a,
							// b].
							ArrayList newSeq = new ArrayList(exCount * minOccurs);
						
							// Add our minOccurs occurrences
							for( int j=0; j<minOccurs; j++ ) {
								newSeq.addAll(ordering);
							}	
							
							occurrences.add(newSeq);				
						}
					}
				}
			}
			
			return occurrences;
		}
	
		/**
		 * The interesting part about sequence groups is the number
		 * of orderings that can exist inside.
		 * @param modelGroup
		 * @return
		 */
		private List getElementListsForSequenceOrAllGroup( XSDModelGroup modelGroup ) {
			List occurrences = new ArrayList(1);
		
			// Starts with one ordering, and grows as we add an element at least once.
			occurrences.add(new ArrayList());
			
			EList particles = modelGroup.getContents();
			int particleCount = particles.size();
		
			// Walk all particles in the group
			for( int i=0; i<particleCount; i++ ) {
				XSDParticle particle = (XSDParticle)particles.get(i);
				
				/* If min occurs == 0, count this object once.
				 */
				int min = particle.getMinOccurs();
				// Optional particles are counted once, so every ordering contains every particle
				// of a sequence or all group at least once.
				if( min == 0 ) min = 1;
		
				XSDParticleContent particleContent = particle.getContent();
				
				EClass eClass = particleContent.eClass();

				if( eClass == XSDPackage.eINSTANCE.getXSDElementDeclaration() ||
					eClass == XSDPackage.eINSTANCE.getXSDWildcard() ) {
		
					Iterator oIter = occurrences.iterator();
					while( oIter.hasNext() ) {
						ArrayList seq = (ArrayList)oIter.next();
		
						for( int j=0; j<min; j++ ) {
							// Appends to every existing ordering in place, so all current
							// orderings grow by the same element.
							seq.add(particleContent);
						}
					}
				}
				else {
					List currentExpansion = Collections.EMPTY_LIST;
					boolean refGroup = false;
					if( eClass == XSDPackage.eINSTANCE.getXSDModelGroup() ) {
						currentExpansion = getElementListsForModelGroup((XSDModelGroup)particleContent);
					}
					else if( eClass == XSDPackage.eINSTANCE.getXSDModelGroupDefinition() ) {
						XSDModelGroupDefinition groupDef = ((XSDModelGroupDefinition)particleContent).getResolvedModelGroupDefinition();
						if( !visitedModelGroupDefs.contains(groupDef)) {
							visitedModelGroupDefs.add(groupDef);
							currentExpansion = getElementListsForModelGroup(groupDef.getModelGroup());
						}
						else {
							refGroup = true;
						}
					}
		
					int expansionCount = currentExpansion.size();
							
					// Change number of current orderings based on nested group
					switch( expansionCount ) {
						case 0: 
							// Nothing in nested expansion - drop all orderings unless the group was already visited
							if( !refGroup ){
								// A nested group with no orderings makes the whole sequence
								// unrealizable, so every ordering is dropped. A definition that
								// was already visited is skipped instead, leaving the orderings
								// unchanged.
								occurrences.clear();
							}
							break;
							
						case 1:
							// The single nested ordering is appended to every current ordering in
							// turn and is shared, not copied.
							ArrayList expansionOrdering = (ArrayList)currentExpansion.iterator().next();
							// Simple case when nested group contains only one ordering.  Has same effect as if group weren't there.  Let's not bother making a copy of the expansion.
							Iterator oIter = occurrences.iterator();
							while( oIter.hasNext() ) {
								ArrayList seq = (ArrayList)oIter.next();
								
								// Add our min occurrences
								for( int j=0; j<min; j++ ) {
									seq.addAll(expansionOrdering);
								}	
							}	
							break;	
							
						default:
							// Forms the cross product. With 2 current orderings and 3 nested
							// orderings the result has 6, each being a current ordering followed
							// by min copies of a nested one.
							int ocCount = occurrences.size();
							
							List newOcGroup = new ArrayList(ocCount * expansionCount);
							oIter = occurrences.iterator();
							
							// Current ordering
							while( oIter.hasNext() ) {
								ArrayList order = (ArrayList)oIter.next();
								int currOrderCount = order.size();
								
								// Nested ordering
								Iterator exIter = currentExpansion.iterator();
								while( exIter.hasNext() ) {
									ArrayList ordering = (ArrayList)exIter.next();
									int exCount = ordering.size();
									
									ArrayList newSeq = new ArrayList(currOrderCount + exCount);
									
									newSeq.addAll(order);
								
									// Add our minOccurrences
									for( int j=0; j<min; j++ ) {
										newSeq.addAll(ordering);
									}	
									
									newOcGroup.add(newSeq);				
								}
							
							}
			
							occurrences.clear();
							occurrences.addAll(newOcGroup);
					}
				}
			}
				
			return occurrences;
		}
	}	
}
