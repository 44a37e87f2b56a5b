package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.commands.MappableReferenceRepeatabilityHelper;
import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mapping.xsd.XSDGroupVisitor;
import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Carries repeats from a message source onto a message target. Each repeating source level is
 * paired with a repeating target path segment, working outward from the innermost one.
 */
class MsgToMsgRepeatHandler extends AbstractMessageSourceRepeatHandler {

	/**
	 * Helper class that encapsulates finding sibling statements for related
	 * map statements.
	 */
	private static class SiblingStatementAnalyzer {
		
		/**
		 * Finds target map statements for elements in a model group.
		 */
		private static class FindElementStatementsVisitor
								extends AbstractMsgRdbStatementVisitor {
			
			private final List elements;
			private final List elementStatements;
			
			
			/**
			 * Main constructor.
			 * 
			 * @param analyzer	Specific instance of the sibling statement
			 * 					analyzer using this visitor.
			 * @param elements List of elements that we're looking for.  Note
			 * 				   that this list should contain the XSD element
			 * 				   declarations themselves, not references to
			 * 				   them.
			 */
			public FindElementStatementsVisitor(SiblingStatementAnalyzer analyzer,
												List elements) {
				this.elements = elements;
				elementStatements = new ArrayList();
			}
	
			/**
			 * Gets the list of map statements that the visitor found.
			 *  
			 * @param container Block that the map statements will be in.
			 * 
			 * @return List of map statements found, which in the set {@link ElementMsgStatement},
			 * 		   {@link WildcardMsgStatement}.
			 */
			public List getElementStatements(MapStructureStatement container) {
				// Only the block kinds whose visit methods expand are descended into. Leaf
				// statements and RDB statements stop the walk.
				expandBlockContent(container);
				return elementStatements;
			}
	
			public void visit( AttributeMsgStatement element ) {
			}
	
			public void visit( CallOperationStatement element ) {
			}
	
			public void visit( ColumnStatement element ) {
			}
	
			public void visit( ConditionStatement element ) {
				expandBlockContent(element);
			}
	
			public void visit( DefaultStatement element ) {
				expandBlockContent(element);
			}
	
			public void visit( DeleteStatement element ) {
			}
	
			/**
			 * The head element takes precedence over the mappable, the same rule
			 * getContextualElement uses, so both sides compare the same declaration.
			 */
			public void visit( ElementMsgStatement element ) {
				EObject mappable = element.getHeadElement();
				if ( mappable==null ) {
					mappable = element.getMappable();
				}
				// Uses equals-based contains, so the list must hold the declarations themselves,
				// not references to them.
				if ( elements.contains(mappable) ) {
					elementStatements.add(element);
				}
			}
	
			public void visit( ForEachStatement element ) {
				expandBlockContent(element);
			}
	
			public void visit( InsertStatement element ) {
			}
	
			public void visit( MapOperation element ) {
			}
	
			public void visit( MsgTargetMapStatement element ) {
				expandBlockContent(element);
			}
	
			public void visit( QualifyStatement element ) {
				expandBlockContent(element);
			}
	
			public void visit( SelectStatement element ) {
			}
	
			public void visit( UpdateStatement element ) {
			}
	
			public void visit( WildcardAttributeMsgStatement element ) {
			}
	
			public void visit( WildcardMsgStatement element ) {
				EObject mappable = element.getMappable();
				if ( elements.contains(mappable) ) {
					elementStatements.add(element);
				}
			}
	
		}
	
		/**
		 * Walks an XSD particle and gathers up all of the element declarations that
		 * are in it.
		 */
		private class XSDParticleContentVisitor implements IXSDModelHandler {
	
			private final AcyclicXSDWalker walker;
			private List elementContents;
			
			XSDParticleContentVisitor() {
				walker = new AcyclicXSDWalker(this);
				elementContents = new ArrayList();
			}
			
			/**
			 * Each call appends to the same list, so a fresh visitor is created for every group
			 * that is gathered.
			 */
			List getElementContents(XSDParticle groupParticle) {
				walker.walkParticle(groupParticle);
				return elementContents;
			}
			
			public void handleAttributeDeclaration(
					XSDAttributeDeclaration msgAttributeDeclaration) {
			}
	
			public void handleAttributeGroupDefinition(
					XSDAttributeGroupDefinition msgAttributeGroupDefinition) {
			}
	
			public void handleAttributeUse(
					XSDAttributeUse msgAttributeUse) {
			}
	
			public void handleAttributeWildcard(
					XSDWildcard msgAttributeWildcard) {
			}
	
			public void handleComplexTypeDefinition(
					XSDComplexTypeDefinition msgComplexTypeDefinition) {
			}
	
			public void handleElementDeclaration(
					XSDElementDeclaration msgElementDeclaration) {
				// Declarations are added in walk order, which is the order they appear in the
				// group.
				elementContents.add(msgElementDeclaration);
			}
	
			public void handleElementWildcard(
					XSDWildcard msgElementWildcard) {
			}
	
			public void handleIdentityConstraintDefinition(
					XSDIdentityConstraintDefinition msgIdentityConstraintDefinition) {
			}
	
			/**
			 * Recursing into nested groups, definitions and particles collects elements at any
			 * depth inside the group particle.
			 */
			public void handleModelGroup(XSDModelGroup msgModelGroup) {
				walker.walkModelGroup(msgModelGroup);
			}
	
			public void handleModelGroupDefinition(
					XSDModelGroupDefinition msgModelGroupDefinition) {
				walker.walkModelGroupDefinition(msgModelGroupDefinition);
			}
	
			public void handleParticle(XSDParticle msgParticle) {
				walker.walkParticle(msgParticle);
			}
	
			public void handleSimpleTypeDefinition(
					XSDSimpleTypeDefinition msgSimpleTypeDefinition) {
			}
		}
	
		private Statement firstSibling;
		private int numberOfSiblings;

		private Statement statement;
		private final MsgToMsgRepeatHandler handler;
	
		/**
		 * Construct a sibling statement analyzer with a statement that you want
		 * to analyze.
		 * 
		 * @param handler Repeat handler for which find target statements.
		 * 
		 * @param statement Statement we're finding the associated statement for.
		 */
		SiblingStatementAnalyzer(MsgToMsgRepeatHandler handler,
								 Statement statement ) {
			this.handler = handler;
			this.statement = statement;
		}
	
		/**
		 * Analyze the statement and get the sibling statements.
		 */
		void analyze() {
			// These defaults mean "just this statement, count 1". They stand whenever no group or
			// no sibling is found.
			firstSibling = statement;
			numberOfSiblings = 1;
			if (statement instanceof MapStructureStatement) {
				MapStructureStatement structureStatement = (MapStructureStatement)statement;
				EObject element = getContextualElement(structureStatement);
				// Only an element whose particle has maxOccurs of 0 or 1 qualifies. An unbounded
				// particle (-1) or one with maxOccurs > 1 leaves the defaults in place.
				if (targetMayBeGrouped(element)) {
					MapStructureStatement parent = getStructualParentStatement(structureStatement);
					// With no enclosing structure statement below the map operation there is no
					// container to search, so the defaults stand.
					if ( parent != null ) {
						getStatementsForMappablesInGroup(structureStatement,parent);
					}
				}
			}
		}

		/**
		 * Get the first element in the group of statements that may be 
		 * repeating.  You should call {@link #analyze()} before using this.
		 * 
		 * @return Returns the sibling statements that we found.
		 */
		Statement getFirstSiblingOfStatements() {
			return firstSibling;
		}
		
		/**
		 * Get the number of repeating statements.  You should call {@link #analyze()}
		 * before using this.
		 * 
		 * @return Returns the number of contextual siblings.
		 */
		int getNumberOfSiblingStatements() {
			return numberOfSiblings;
		}
		
		/**
		 * Searches for all the statements that refer to the model group
		 * that is part of the "contextual statement".
		 * 
		 * @param contextualParent Statement that contains directly or indirectly the
		 * 							model group for which to find all of the associated
		 * 							statements.
		 */
		private void getStatementsForMappablesInGroup(
				MapStructureStatement contextualParent,
				MapStructureStatement siblingContainer) {
			// Get the list of element declarations that are in the model group
			// starting with the first model group found, backwards, whose child
			// is actually repeating or can repeat.
			XSDElementDeclaration eltParent = (XSDElementDeclaration)getContextualElement(contextualParent);
			XSDConcreteComponent container = getContextualElement(siblingContainer);
			if ( container==null ) {
				return;
			}
			XSDGroupVisitor groupVisitor = new XSDGroupVisitor(container,eltParent);
			List elts = new ArrayList();
			List groupStack = groupVisitor.getElementGroups();
            // Scans the group stack from its last entry down and stops at the first group whose
            // particle can repeat. If none repeats, elts stays empty, nothing is matched, and the
            // defaults stand.
            for ( int i = groupStack.size()-1; i>-1; i-- ) {
            	XSDParticle particle = (XSDParticle)((XSDConcreteComponent)groupStack.get(i)).getContainer();
            	int maxOccurs = particle.getMaxOccurs();
            	if ( maxOccurs==XSDParticle.UNBOUNDED || maxOccurs>1 ) {
            		// This will gather up all the element contents for the group
            		// in the order that they appear in the group.
            		XSDParticleContentVisitor groupContentVisitor = new XSDParticleContentVisitor();
            		elts = groupContentVisitor.getElementContents(particle);
            		break;
            	}
            }
			// Find the statements that are in the container statement for the
			// group particle and whose mappable is one of the element
			// declarations.  This will be out of order.
			FindElementStatementsVisitor finder = new FindElementStatementsVisitor(this,elts);
			Collection elementStatements = finder.getElementStatements(siblingContainer);
			// Find the statements that belong to the context statement's
			// parent, making sure that they're not contained by the context
			// statement itself.
			BlockOpenStatement contextStatementBlockOpen = contextualParent.getBlockOpen();
			// Several element statements can share the same ancestor in the context block. The set
			// stores that ancestor only once.
			Collection siblingStatements = new HashSet();
			for ( Iterator it = elementStatements.iterator(); it.hasNext(); ) {
				Statement s = (Statement)it.next();
				// Climbs from each matched statement to its ancestor that sits directly in the
				// context statement's block. The climb stops at the map operation, so statements
				// outside that block are dropped.
				while ( s!=null && s.eClass()!=MaplangPackage.eINSTANCE.getMapOperation() ) {
					BlockOpenStatement blockOpen = s.getBlockOpen();
					if ( blockOpen==contextStatementBlockOpen ) {
						siblingStatements.add(s);
						break;
					}
					s = blockOpen;
				}
			}
			if ( !siblingStatements.isEmpty() ) {
				EList contextStatementBlockContents = contextStatementBlockOpen.getBlockContents();
				// low starts past the end and high before the start, so any found index replaces
				// them.
				int low = contextStatementBlockContents.size();
				int high = -1;
				for ( Iterator it = siblingStatements.iterator(); it.hasNext(); ) {
					int index = contextStatementBlockContents.indexOf(it.next());
					if ( index<low ) low = index;
					if ( index>high ) high = index;
				}
				firstSibling = (BlockOpenStatement)contextStatementBlockContents.get(low);
				// The span covers everything between the outermost matches. Example: indices 2, 5
				// and 3 give firstSibling at 2 and a count of 4, which includes index 4 even
				// though it was not matched.
				numberOfSiblings = high-low+1;
			}
		}
		
		/**
		 * Returns the nearest enclosing structure statement. Non-structure blocks are skipped.
		 * Returns null when the map operation is reached first.
		 */
		private MapStructureStatement getStructualParentStatement(MapStructureStatement statement) {
			MapStructureStatement parent = null;
			BlockOpenStatement s = statement.getBlockOpen();
			while ( s!=null && s.eClass()!=MaplangPackage.eINSTANCE.getMapOperation() ) {
				if ( s instanceof MapStructureStatement ) {
					parent = (MapStructureStatement)s;
					break;
				}
				s = s.getBlockOpen();
			}
			return parent;
		}

		/**
		 * Checks for XSD element declarations that may be part of a
		 * model group.
		 * 
		 * @param element XSD object to check.
		 * 
		 * @return Returns true if the element may be part of a model group.
		 */
		private boolean targetMayBeGrouped(EObject element) {
			if ( element!=null && element.eClass()==XSDPackage.eINSTANCE.getXSDElementDeclaration() ) {
				XSDElementDeclaration elt = (XSDElementDeclaration)element;
				XSDConcreteComponent contain = elt.getContainer();
				if ( contain.eClass()==XSDPackage.eINSTANCE.getXSDParticle() ) {
					int maxOccurs = ((XSDParticle)contain).getMaxOccurs();
					return ( maxOccurs > -1 && maxOccurs < 2 );
				}
			}
			return false;
		}
		
		/**
		 * Gets the contextual message element for the child statement.
		 * 
		 * @param child Child statement to get the contextual element for.
		 * 
		 * @return Returns the contextual element or null if there is no
		 * 			contextual parent.
		 */
		protected XSDConcreteComponent getContextualElement( MapStructureStatement child ) {
			// Yields an element declaration for element statements and a wildcard for wildcard
			// statements. Any other statement kind, or an unexpected mappable type, gives null.
			XSDConcreteComponent parent = null;
			if ( child!=null ) {
				EClass cls = child.eClass();
				if ( cls==MsgPackage.eINSTANCE.getElementMsgStatement()) {
					EObject parentObject = ((ElementMsgStatement)child).getHeadElement();
					if ( parentObject==null ) {
						parentObject = child.getMappable();
						if ( parentObject!=null && parentObject.eClass()==XSDPackage.eINSTANCE.getXSDElementDeclaration() ) {
							parent = (XSDElementDeclaration)parentObject;
						}
					}
					else if ( parentObject.eClass()==XSDPackage.eINSTANCE.getXSDElementDeclaration() ) {
						parent = (XSDElementDeclaration)parentObject;
					}
				}
				else if ( cls==MsgPackage.eINSTANCE.getWildcardMsgStatement()) {
					EObject parentObject = child.getMappable();
					if ( parentObject!=null && parentObject.eClass()==XSDPackage.eINSTANCE.getXSDWildcard() ) {
						parent = (XSDWildcard)parentObject;
					}
				}
			}
			return parent;
		}
	}

	private MappableReferenceExpression targetMre;

	MsgToMsgRepeatHandler(EditDomain editDomain, EList sources, MappableReferenceExpression targetMre) {
		super(editDomain,sources);
		this.targetMre = targetMre;
	}
	
	MsgToMsgRepeatHandler(EditDomain editDomain, MappableReferenceExpression sourceMre, MappableReferenceExpression targetMre) {
		super(editDomain,sourceMre);
		this.targetMre = targetMre;
	}

	/**
	 * Walks up from the given statement to the structure statement whose
	 * mappable is the mappable of the given segment.
	 * 
	 * @param targetOperation Target operation statement to get the statement
	 * 						  for the given segment.
	 * @param segment Mapping path segment to find the statement for under the
	 * 				  target operation statement parent.
	 * 
	 * @return Returns the target statement the represents the given mapping
	 * 		   path segment or just returns the target operation statement if
	 * 		   no better match is found.
	 */
	private Statement getStructureStatementForSegment(Statement targetOperation, MapPathSegment segment) {
		// Mappables are compared by identity. An element statement is compared through its head
		// element when it has one.
		EObject segMapping = segment.getMappable();
		Statement current = targetOperation;
		while ( current!=null && current.eClass()!=MaplangPackage.eINSTANCE.getMapOperation() ) {
			EObject mappable = null;
			if ( current.eClass()==MsgPackage.eINSTANCE.getElementMsgStatement() ) {
				ElementMsgStatement eltStatement = (ElementMsgStatement)current;
				mappable = eltStatement.getMappable();
				XSDElementDeclaration head = eltStatement.getHeadElement();
				if ( head!=null ) {
					mappable = head;
				}
			}
			else if ( current instanceof MapStructureStatement ) {
				mappable = ((MapStructureStatement)current).getMappable();
			}
			if ( segMapping==mappable ) {
				return (MapStructureStatement)current;
			}
			current = current.getBlockOpen();
		}
		// With no match below the map operation, the caller keeps working from the statement it
		// passed in.
		return targetOperation;
	}

	/**
	 * Repeating target segments are consumed from the last, innermost one outward. Each step also
	 * moves the source one repeat level outward. The loop ends when either side runs out.
	 */
	public void handleRepeat(AbstractMapStatementCommand command, Statement statement ) {
		EList sourceMres = getSourceMres();
		MappableReferenceRepeatabilityHelper helper = new MappableReferenceRepeatabilityHelper(editDomain);
		List segments = helper.getAllRepeatingPathSegments(targetMre);
		int segIx = segments.size()-1;
		Statement nextParentStatement = statement;
		EList currentMres = getInnerMostRepeatingMappables(sourceMres,false);
		int numMappables = 0;
		// numMappables keeps the size from the final check, so a value above zero after the loop
		// means source repeats are left over.
		while ( (numMappables=currentMres.size())>0 && segIx>=0 ) {
			MapPathSegment segment = (MapPathSegment)segments.get(segIx);
			nextParentStatement = getStructureStatementForSegment(nextParentStatement,segment);
			// The returned statement becomes the start for the next, outer segment.
			nextParentStatement = mapRepeatingSourceAndTarget(command,nextParentStatement,currentMres,getLoopAncestors(nextParentStatement));
			--segIx;
			currentMres = getInnerMostRepeatingMappables(currentMres,true);
		}
		if ( numMappables>0 ) {
			// Source repeats left without a matching target segment are all mapped onto the last
			// target reached.
			mapUntilExhaustSourceRepeats(command,nextParentStatement,currentMres,getLoopAncestors(nextParentStatement));
		}
	}

	/**
	 * 
	 * @param command		Command this helper is being used with.
	 * @param targetStatement	First of the target statements to get the repeating value for.
	 * @param sourceMappables	Array of the (repeating) source mappable reference
	 * 							expressions that are mapped to the target.
	 * @param loopAncestors	Repeating statements that are currently containing
	 * 						the target and source being mapped together.
	 * 
	 * @return Returns the target statement that contains the mappable
	 * 		   that is repeating.  Note that it may be a qualify or attribute
	 * 		   element statement.
	 */
	private Statement mapRepeatingSourceAndTarget(AbstractMapStatementCommand command,
												   Statement targetStatement,
												   EList sourceMappables,
												   EList loopAncestors) {
		SiblingStatementAnalyzer targetAnalyzer = new SiblingStatementAnalyzer(this,targetStatement );
		targetAnalyzer.analyze();
		Statement firstMatchingTarget = targetAnalyzer.getFirstSiblingOfStatements();
		int numTargets = targetAnalyzer.getNumberOfSiblingStatements();
		int numSourceMappables = sourceMappables.size();
		// A single source takes the single-expression overload. Several sources are mapped
		// together. An empty list maps nothing.
		if ( numSourceMappables==1 ) {
			Object sourceMre = (Object)sourceMappables.iterator().next();
			return mapAllInstancesInLoop(command,firstMatchingTarget,numTargets,(MappableReferenceExpression)sourceMre,loopAncestors);
		}
		if ( numSourceMappables>1 ) {
			// Map over all instances of the source and target.
			return mapAllInstancesInLoop(command,firstMatchingTarget,numTargets,sourceMappables,loopAncestors);
		}
		// Empty source list: the target is returned unchanged.
		return targetStatement;
	}

	private void mapUntilExhaustSourceRepeats(AbstractMapStatementCommand command,
												   Statement targetStatement,
												   EList sourceMappables,
												   EList loopAncestors) {
		SiblingStatementAnalyzer targetAnalyzer = new SiblingStatementAnalyzer(this,targetStatement );
		targetAnalyzer.analyze();
		Statement firstMatchingTarget = targetAnalyzer.getFirstSiblingOfStatements();
		int numTargets = targetAnalyzer.getNumberOfSiblingStatements();
		EList currentMappables = getInnerMostRepeatingMappables(sourceMappables,false);
		// Repeats until no repeating source level remains. Only the first pass uses the sibling
		// count. Every later level maps onto the single statement the previous pass returned.
		while ( true ) {
			int numSourceMappables = currentMappables.size();
			if ( numSourceMappables==1 ) {
				MappableReferenceExpression sourceMre = (MappableReferenceExpression)currentMappables.iterator().next();
				firstMatchingTarget = mapFirstInstanceInLoop(command,firstMatchingTarget,numTargets,sourceMre,loopAncestors);
				numTargets = 1;
				sourceMre = getInnerMostRepeatingMappable(sourceMre,true);
				if ( sourceMre!=null ) {
					currentMappables = new BasicEList(1);
					currentMappables.add(sourceMre);
					continue;
				}
			}
			else if ( numSourceMappables>1 ) {
				firstMatchingTarget = mapFirstInstanceInLoop(command,firstMatchingTarget,numTargets,currentMappables,loopAncestors);
				numTargets = 1;
				currentMappables = getInnerMostRepeatingMappables(currentMappables,true);
				continue;
			}
			break;
		}
	}

}
