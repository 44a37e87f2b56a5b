/*
 * Finds or creates the target-side map structure statements (element, wildcard, attribute and
 * column statements) that a mappable reference expression's path refers to, and inserts new ones
 * into the statement tree. getStatements locates the target map for the expression's root, then
 * walks the path one segment at a time: at each step FindChildStructureVisitor searches every
 * current container for statements whose mappable matches the segment, and
 * createAndInsertChildStructures builds them when none are found. New element and element-wildcard
 * children are placed by CreateChildStructureVisitor, which orders them against existing siblings
 * using the parent's element-group DFA and wraps them in qualify branches where needed. Every
 * insertion into or removal from a block already in the tree records an undo point on the shared
 * command.
 */
package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.INamespaceProvider;
import com.ibm.etools.mapping.emf.MapStructureIntegrity;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mapping.xsd.ElementGroupDFA;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.model.emf.AbstractGpStatementVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class TargetMapStructureHelper {
    
    /**
     * Supplies the map operation whose target maps are searched, the namespace provider used to
     * name new statements, the DFA provider for content models, and the lookup from a target
     * statement to its mappable.
     */
    private EditDomain editDomain;
    /**
     * Receives an undo point for every insertion into or removal from a block that is already part
     * of the map tree; the helper edits the model directly and relies on this command to reverse
     * those edits.
     */
    private AbstractMapStatementCommand command;
    
    public TargetMapStructureHelper(EditDomain editDomain, AbstractMapStatementCommand command) {
        super();
        this.editDomain = editDomain;
        this.command = command;
    }
    
    /**
     * Collects the statements below a container whose mappable is the same object (compared with
     * ==) as the search key. It descends through insert, update, select, target, condition,
     * default, for-each and qualify blocks, but does not look inside matched attribute, element or
     * column statements, so only statements at the container's own structural level are found,
     * even when they sit inside loops or qualify branches. Each getStatements call resets the key
     * and starts a new result set.
     */
    private static class FindChildStructureVisitor extends AbstractMsgRdbStatementVisitor {
    
        /**
         * Search key fields, overwritten at the start of each getStatements call; a match must
         * equal mappable, and element statements must also equal type.
         */
        private EObject mappable;
        private XSDElementDeclaration head;
        private XSDTypeDefinition type;
        private Set foundStructures;
    	  private final TargetMapStructureHelper helper;  
    
        private FindChildStructureVisitor(TargetMapStructureHelper helper) {
    		this.helper = helper;
    	}

    	/**
    	 * Derives the key from a path segment. For a message path component the key is its first
    	 * MsgMappable's XSD component and xsi type; when there is no first mappable the key
    	 * becomes null, so only statements with a null mappable could match. Other segments use
    	 * the segment's own mappable with a null type. Only the container's block contents are
    	 * visited, so the container itself is never returned even if it matches.
    	 */
    	Set getStatements(MapStructureStatement statement, MapPathSegment segment) {
            if (segment instanceof MsgPathComponent) {
                MsgMappable childMsgMappable = ((MsgPathComponent) segment).getFirstMappable();
                if (childMsgMappable != null) {
                    this.mappable = childMsgMappable.getXsdComponent();
                    this.head = childMsgMappable.getHeadElement();
                    this.type = childMsgMappable.getXsiType();
                } else {
                    this.mappable = null;
                    this.head = null;
                    this.type = null;
                }
            } else {
                this.mappable = segment.getMappable();
                this.head = null;
                this.type = null;
            }
            this.foundStructures = new HashSet();
            EList content = statement.getBlockContents();
            for (Iterator it = content.iterator(); it.hasNext();) {
                ((Statement) it.next()).accept(this);
            }
            return this.foundStructures;
        }
    
        /**
         * Visits the target statement itself rather than its contents;
         * visit(MsgTargetMapStatement) expands its block, so this searches the top-level
         * statements under the target for the given XSD component, with a null xsi type.
         */
        Set getStatements(MsgTargetMapStatement statement, XSDConcreteComponent mappable) {
            this.mappable = mappable;
            this.head = null;
            this.type = null;
            this.foundStructures = new HashSet();
            statement.accept(this);
            return this.foundStructures;
        }
    
        public void visit(AttributeMsgStatement statement) {
            if (statement.getMappable() == this.mappable) {
                foundStructures.add(statement);
            }
        }
    
        public void visit(ColumnStatement statement) {
            if (statement.getMappable() == this.mappable) {
                foundStructures.add(statement);
            }
        }
    
        public void visit(ElementMsgStatement statement) {
            // Element statements match only when the xsi type is also identical, so statements for
            // the same declaration with different xsi types are kept apart; with a null key type,
            // only statements without an xsi type match.
            if (statement.getMappable() == this.mappable && statement.getXsiType() == this.type) {
                foundStructures.add(statement);
            }
        }
    
        public void visit(InsertStatement statement) {
            expandBlockContent(statement);
        }
    
        public void visit(MsgTargetMapStatement statement) {
            expandBlockContent(statement);
        }
    
        public void visit(SelectStatement statement) {
            expandBlockContent(statement);
        }
    
        public void visit(UpdateStatement statement) {
            expandBlockContent(statement);
        }
    
        public void visit(WildcardAttributeMsgStatement statement) {
            if (statement.getMappable() == this.mappable) {
                foundStructures.add(statement);
            }
        }
    
        public void visit(WildcardMsgStatement statement) {
            if (statement.getMappable() == this.mappable) {
                foundStructures.add(statement);
            }
        }
    
        /**
         * Recurses depth-first through a block, letting each nested statement's own visit decide
         * whether to match it or descend further.
         */
        protected void expandBlockContent(BlockOpenStatement statement) {
            EList blockContent = statement.getBlockContents();
            for (Iterator it = blockContent.iterator(); it.hasNext();) {
                ((Statement) it.next()).accept(this);
            }
        }
    
        public void visit(ConditionStatement statement) {
            expandBlockContent(statement);
        }
    
        public void visit(DefaultStatement statement) {
            expandBlockContent(statement);
        }
    
        public void visit(ForEachStatement statement) {
            expandBlockContent(statement);
        }
    
        public void visit(QualifyStatement statement) {
            expandBlockContent(statement);
        }
    }
    
    /**
     * Decides where a new element or element-wildcard child goes among a parent's existing
     * children, so that the children follow the order of the parent's content model. It walks the
     * parent's block contents in order, classifying each element sibling by its DFA transitions as
     * coming before the new child, after it, or as an alternative, and records these findings in a
     * ChildLocator. The walk stops as soon as the inserted flag is set. Qualify statements get one
     * locator per branch and are resolved afterwards.
     */
    private static class CreateChildStructureVisitor extends AbstractGpStatementVisitor implements IMapStatementVisitor, IMsgMapStatementVisitor {
        
        /**
         * Parameters of the current create call: the structure receiving the child, and the
         * child's XSD component, substitution head and xsi type used to build each new statement.
         */
        private MapStructureStatement parent;
        private XSDConcreteComponent childElement;
        private XSDElementDeclaration childHead;
        private XSDTypeDefinition childType;
        
        /**
         * Every statement created by this call; more than one when qualify processing inserts the
         * child into several branches.
         */
        private Set childStatements;
        
        /**
         * Content model of the parent; only consulted after create has found it non-null.
         */
        private ElementGroupDFA dfa;
        /**
         * Transition ids, boxed as Integer, filled by categorizeTransitions. A sibling whose first
         * transition is in ancestorTransitions must come before the new child; a sibling with any
         * transition in descendantTransitions must come after it.
         */
        private Set ancestorTransitions;
        private Set descendantTransitions;
        
        /**
         * Set once the child has been placed; block iteration loops test it so no further siblings
         * are visited and the fallback in create is skipped.
         */
        private boolean inserted;
        /**
         * Qualify statements currently being visited; while it is non-empty, finding a following
         * sibling only records it and leaves the insertion to the qualify's own processing.
         */
        private Stack ifsInProgress;
        /**
         * Locator stack whose top belongs to the block being walked: the base locator for the
         * parent, or a branch's copy while a qualify branch is visited.
         */
        private Stack locators;
    	private final TargetMapStructureHelper helper;
        
        /**
         * Insertion state for one block: previousElement is the latest sibling that must precede
         * the child, alternativeList holds siblings seen that are neither before nor after it, and
         * nextElement is the first sibling that must follow it.
         */
        private class ChildLocator {
            BlockOpenStatement previousElement;
            List alternativeList;
            BlockOpenStatement nextElement;
            
            ChildLocator() {
                previousElement = null;
                alternativeList = new ArrayList(0);
                nextElement = null;
            }
            
            /**
             * Copies the enclosing locator for one qualify branch; the alternative list is a new
             * list, so alternatives a branch adds do not appear in the enclosing locator or in
             * sibling branches, while the previous and next references start out the same.
             */
            ChildLocator(ChildLocator parent) {
                previousElement = parent.previousElement;
                alternativeList = new ArrayList(parent.alternativeList.size());
                alternativeList.addAll(parent.alternativeList);
                nextElement = parent.nextElement;
            }
        }
    
        private CreateChildStructureVisitor(TargetMapStructureHelper helper) {
    		this.helper = helper;

    	}

        /**
         * Returns an empty set when no DFA is found for the parent or when the DFA has no
         * transition for the child, so no statement is created. Otherwise it classifies the
         * child's transitions, walks the parent's contents until a placement is made, and, if none
         * was made during the walk, places the child using the base locator. The returned set
         * holds the new statements, none of which existed before the call.
         */
        Set create(
            MapStructureStatement parent,
            XSDConcreteComponent child,
            XSDElementDeclaration head,
            XSDTypeDefinition type) {
            this.parent = parent;
            this.childElement = child;
            this.childHead = head;
            this.childType = type;
            
            // Only the two classifier ids handled below produce a DFA; for any other parent class
            // dfa stays null and create returns an empty set. Each create call uses a new visitor,
            // so dfa starts out null.
            switch (parent.eClass().getClassifierID()) {
            case 3:
                //parent maps a message root; its DFA comes from the root's model group
                XSDModelGroupDefinition model = (XSDModelGroupDefinition)
                        helper.editDomain.getMappable((IMsgMapRoot) parent.getMappable());
                this.dfa = helper.editDomain.getDFAProvider().getElementGroupDFA(model);
                break;
            case 11:
                //parent is an element statement; its DFA comes from the element's type
                XSDTypeDefinition structureType = ((ElementMsgStatement) parent).getXsiType();
                // With no xsi type on the element statement, the DFA comes from the declared type
                // of the resolved element declaration, which is cast to a complex type.
                if (structureType == null) {
                    structureType = ((XSDElementDeclaration) parent.getMappable()).getResolvedElementDeclaration().
                        getTypeDefinition();
                }
                this.dfa = helper.editDomain.getDFAProvider().getElementGroupDFA(
                        (XSDComplexTypeDefinition) structureType);
                break;
            default:
                break;
            }
            if (dfa == null) {
                return Collections.EMPTY_SET;
            }
    
            // The first returned transition is the reference transition used to build both
            // transition sets in categorizeTransitions.
            int[] transitions = dfa.getTransitionsForElement(child, head, type);
            if (transitions.length == 0) {
                return Collections.EMPTY_SET;
            }
    
            categorizeTransitions(transitions);
    
            // Per-call state is reset here; the base locator stays at the bottom of the stack for
            // the whole walk because each qualify pops as many locators as it pushes.
            this.inserted = false;
            this.ifsInProgress = new Stack();
            this.locators = new Stack();
            this.locators.push(new ChildLocator());
            this.childStatements = new HashSet();
            EList contents = parent.getBlockContents();
            for (Iterator it = contents.iterator();!inserted && it.hasNext();) {
                ((Statement) it.next()).accept(this);
            }
    
            // No following sibling triggered an insertion, so the base locator's final state
            // decides: with no alternatives and no next element the child goes after the last
            // preceding sibling, or is appended when there is none. For example, if both existing
            // children A and B precede the child, it is inserted right after B.
            if (!inserted) {
                ChildLocator noWayInLocator = (ChildLocator) locators.pop();
                createChildStructure(noWayInLocator.previousElement, noWayInLocator.alternativeList,
                        noWayInLocator.nextElement);
            }
            
            return childStatements;
        }
        
        /**
         * Builds descendantTransitions from the first transition's descendant peers, excluding the
         * first transition itself. Each input transition not in that set then contributes its
         * ancestor peers (excluding itself) to ancestorTransitions. A peer already classified as
         * descendant is moved to the ancestors when its target state's minimal distance is smaller
         * than that of the first transition's target, for example 2 against 3. At equal distances
         * it is moved only when the transition being considered starts and ends in the same state.
         */
        private void categorizeTransitions(int[] transitions) {
            int firstTransition = transitions[0];
            //get descendant transitions of the first valid transition. The result of this
            //calculation should be used without change as if it were from the first
            //valid transition in the input list
            int[] descendantPeers = dfa.getDescendantTransitions(firstTransition);
            this.descendantTransitions = new HashSet(descendantPeers.length);
            for (int i=0; i<descendantPeers.length; i++) {
                if (firstTransition != descendantPeers[i]) {
                    this.descendantTransitions.add(new Integer(descendantPeers[i]));
                }
            }
            //get the minimal distance of the first valid transition's target state.
            //This value will be used when categorizing the ancestor peer transitions.
            int firstValidState = dfa.getTransitionTargetState(transitions[0]);
            int firstMinDistance = dfa.getMinimalDistanceToState(firstValidState);
            this.ancestorTransitions = new HashSet();
            for (int i=0; i<transitions.length; i++) {
                int transition = transitions[i];
                // True when the transition leads to a different state than it starts from; only
                // checked in the equal-distance case below.
                boolean consumingTransition = (dfa.getTransitionSourceState(transition) !=
                        dfa.getTransitionTargetState(transition));
                if (!descendantTransitions.contains(new Integer(transition))) {
                    int[] ancestorPeers = dfa.getAncestorTransitions(transition);
                    for (int j=0; j<ancestorPeers.length; j++) {
                        if (transition != ancestorPeers[j]) {
                            int ancestorTarget = dfa.getTransitionTargetState(ancestorPeers[j]);
                            Integer ancestorTransition = new Integer(ancestorPeers[j]);
                            if (descendantTransitions.contains(ancestorTransition)) {
                                //ancestor transition could already have been found; determine
                                //if it takes precedence over the transition being considered
                                int ancestorMinDistance = dfa.getMinimalDistanceToState(ancestorTarget);
                                if (firstMinDistance > ancestorMinDistance) {
                                    //ancestor peer's minimal distance is shorter;
                                    //share ancestor peer's status with this transition peer
                                    descendantTransitions.remove(ancestorTransition);
                                    ancestorTransitions.add(ancestorTransition);
                                } else if (firstMinDistance == ancestorMinDistance) {
                                    //same minimal distance; only a non-consuming
                                    //transition moves the peer to the ancestors
                                    if (!consumingTransition) {
                                        descendantTransitions.remove(ancestorTransition);
                                        ancestorTransitions.add(ancestorTransition);
                                    }
                                }
                            } else {
                                //this is a new transition found using the first valid
                                //transition so share its status with this transition peer
                                ancestorTransitions.add(ancestorTransition);
                            }
                        }
                    }
                }
            }
        }
    
        /**
         * Condition, default, for-each and select blocks are walked with the same locator, so
         * element statements nested inside them are placed relative to the surrounding siblings as
         * if they were direct children of the parent.
         */
        public void visit(ConditionStatement statement) {
            vistBlockOpenStatement(statement);
        }
    
        public void visit(DefaultStatement statement) {
            vistBlockOpenStatement(statement);
        }
    
        public void visit(ForEachStatement statement) {
            vistBlockOpenStatement(statement);
        }
    
        public void visit(SelectStatement statement) {
            vistBlockOpenStatement(statement);
        }
        
        /**
         * Shared walk for block statements; stops early once a nested visit sets inserted.
         */
        private void vistBlockOpenStatement(BlockOpenStatement statement) {
            EList contents = statement.getBlockContents();
            for (Iterator it = contents.iterator(); !inserted && it.hasNext();) {
                ((Statement) it.next()).accept(this);
            }
        }
    
        /*
         * Each qualify statement is processed through the following phases:
         * 
         * 1. visit each branch of the qualify statement with its own copy of the
         *    current insertion point state.
         *    
         * 2. check the insertion point states returned from all branches of the qualify statements.
         *    If any branch returned a destination insertion point, then create the actual child
         *    structure and set the inserted flag so no further statements are processed
         *    
         * 3. otherwise update the insertion point state of the enclosing block, either by
         *    recording the qualify as an alternative or as the previous element.
         */
        public void visit(QualifyStatement qualify) {
            // Pushing the qualify makes nested element visits only record their next element
            // instead of inserting. locatorIn is the enclosing locator; it is not changed while
            // the branches are visited because every branch works on its own copy.
            ifsInProgress.push(qualify);
            ChildLocator locatorIn = (ChildLocator) locators.peek();
            List branches = qualify.getBlockContents();
            // The number of branches decides how many locators are pushed below and popped
            // afterwards. Nested statements push and pop in matched pairs, so when this loop ends
            // the top branchCount entries are exactly these branch copies.
            int branchCount = branches.size();
            for (int i=0; i<branchCount; i++) {
                Statement branch = (Statement) branches.get(i);
                //each branch gets its own locator, pushed in branch order
                locators.push(new ChildLocator(locatorIn));
                branch.accept(this);
            }
    
            // Reference values from before the branches ran: a branch whose previous element is
            // still outNoIssues met no preceding sibling, and a branch whose alternative list is
            // longer than baseListSize recorded new alternatives.
            BlockOpenStatement outNoIssues = locatorIn.previousElement;
            int baseListSize = locatorIn.alternativeList.size();
            boolean updateNext = false, updateAlt = false;
            List branchLocators = new ArrayList(branchCount);
            for (int i=0; i<branchCount; i++) {
                // Locators come off the stack in reverse branch order; adding each at index 0
                // restores branch order, for example pops C3, C2, C1 give the list [C1, C2, C3].
                ChildLocator childLocator = (ChildLocator) locators.pop();
                if (!updateNext) {
                    updateNext = (childLocator.nextElement != null);
                }
                if (!updateAlt) {
                    updateAlt = (childLocator.alternativeList.size() > baseListSize);
                }
                //prepend so the list follows branch order
                branchLocators.add(0, childLocator);
            }
            
            // At least one branch found a following sibling. Each branch that found a next element
            // or a new previous element gets its own child statement; the number of alternatives
            // it added beyond the inherited ones selects a plain insertion, the single-alternative
            // builder, or the list builder. Branches with neither change receive no child.
            if (updateNext) {
                //at least one branch got a destination from its children;
                //create the child structure for every branch whose state changed
                for (int i=0; i<branchCount; i++) { 
                    ChildLocator childLocator = (ChildLocator) branchLocators.get(i);
                    BlockOpenStatement outPrev = childLocator.previousElement;
                    BlockOpenStatement outNext = childLocator.nextElement;
                    if ((outNext != null) || (!(outPrev == outNoIssues))){
                        List outAlternatives = childLocator.alternativeList;
                        switch (outAlternatives.size() - baseListSize) {
                        case 0:
                            createChildStructure(outPrev, outAlternatives, outNext);
                            break;
                        case 1:
                            buildAlternativeChildStructure(outPrev,
                                    (BlockOpenStatement) outAlternatives.get(0), outNext);
                            break;
                        default:
                            buildAlternativeChildStructure(outPrev, outAlternatives, outNext);
                            break;
                        }
                        // Setting inserted stops the enclosing walks and skips the fallback in
                        // create, so the child is not also placed outside the qualify.
                        this.inserted = true;
                    }
                }
            } else if (updateAlt) {
                //no one found a destination for the new child, but we've managed
                //to narrow it down to a subset of branches; we'll either update
                //the branches to match or make an alternative out of this
                //block of branches
                boolean branchesIrregular = false;
                // The branches count as irregular when any of them found its own preceding
                // sibling.
                for (int i = 0; i<branchCount; i++) {
                    ChildLocator childLocator = (ChildLocator) branchLocators.get(i);
                    if (childLocator.previousElement != outNoIssues) {
                        branchesIrregular = true;
                        break;
                    }
                }
                // Only branches that found a preceding sibling but added no alternatives get a
                // child here, placed using that branch's locator.
                if (branchesIrregular) {
                    //each branch has a valid transition, but the next or previous statements
                    //do not necessarily come from the same branch; fix this up before
                    //making an alternative
                    for (int i = 0; i<branchCount; i++) {
                        ChildLocator childLocator = (ChildLocator) branchLocators.get(i);
                        List outAlternatives = childLocator.alternativeList;
                        if (outAlternatives.size() == baseListSize) {
                            BlockOpenStatement outPrev = childLocator.previousElement;
                            if (outPrev != outNoIssues) {
                                BlockOpenStatement outNext = childLocator.nextElement;
                                createChildStructure(outPrev, outAlternatives, outNext);
                                this.inserted = true;
                            }
                        }
                    }
                }
                // Nothing was placed, so the whole qualify counts as one alternative in the
                // enclosing block and is handled later as a unit.
                if (!inserted) {
                    locatorIn.alternativeList.add(qualify);
                }
            } else {
                // No branch found a following sibling or an alternative, so the whole qualify
                // precedes the new child and becomes the previous element of the enclosing block.
                locatorIn.previousElement = qualify;
            }
            // Pops the entry pushed at the start, so ifsInProgress is empty again once the
            // outermost qualify has been processed.
            ifsInProgress.pop();
        }
            
        /**
         * Map-from, operation and target statements have no effect on where the child is placed.
         */
        public void visit(MapFromStatement statement) {
        }
    
        public void visit(MapOperation parent) {
        }
    
        public void visit(MsgTargetMapStatement statement) {
        }
    
        /**
         * Attributes and wildcard attributes have no place in the element content model, so they
         * change no locator state.
         */
        public void visit(AttributeMsgStatement statement) {
            visitNonElementMapStructure(statement);
        }
    
        public void visit(WildcardAttributeMsgStatement statement) {
            visitNonElementMapStructure(statement);
        }
    
        /**
         * Statements routed here are left out of placement entirely; they become neither previous,
         * next nor alternative.
         */
        private void visitNonElementMapStructure(MapStructureStatement statement) {
        }
    
        /**
         * Element statements flagged by their integrity as having an unresolved mappable or being
         * misplaced, and those for which the DFA has no transition, are skipped; all others are
         * classified by their transitions.
         */
        public void visit(ElementMsgStatement statement) {
            MapStructureIntegrity integrity = (MapStructureIntegrity) statement.getIntegrity();
            if (integrity != null && (integrity.isMappableUnresolved() || integrity.isStatementMisplaced())) {
                visitNonElementMapStructure(statement);
            } else {
                // The sibling's own head element and xsi type are passed so that siblings for
                // substitutes or typed variants of one declaration map to their own transitions.
                int[] transitions = dfa.getTransitionsForElement(
                        (XSDConcreteComponent) statement.getMappable(), statement.getHeadElement(), statement.getXsiType());
                if (transitions.length == 0) {
                    visitNonElementMapStructure(statement);
                } else {
                    visitElementMapStructure(statement, transitions);
                }
            }
        }
    
        public void visit(WildcardMsgStatement statement) {
            MapStructureIntegrity integrity = (MapStructureIntegrity) statement.getIntegrity();
            if (integrity != null && (integrity.isMappableUnresolved() || integrity.isStatementMisplaced())) {
                visitNonElementMapStructure(statement);
            } else {
                // Wildcard siblings have no head element or xsi type, so only the wildcard
                // component identifies their transitions.
                int[] transitions = dfa.getTransitionsForElement(
                        (XSDConcreteComponent) statement.getMappable(), null, null);
                if (transitions.length == 0) {
                    visitNonElementMapStructure(statement);
                } else {
                    visitElementMapStructure(statement, transitions);
                }
            }
        }
            
        /*
         * A statement whose first transition is an ancestor transition becomes the
         * previous element; a statement with any descendant transition becomes the
         * next element (and, outside of qualify statements, triggers the insertion);
         * any other statement is recorded as an alternative.
         */
        private void visitElementMapStructure(MapStructureStatement statement, int[] transitions) {
            // Works on the locator on top of the stack, which is the branch copy while inside a
            // qualify and the base locator otherwise.
            ChildLocator locator = (ChildLocator) locators.peek();
            if (locator.nextElement != null) {
                //already located the child earlier in this if structure; ignore
                return;
            }
            
            // Only the sibling's first transition is checked against the ancestor set, and this
            // check runs before the descendant check. A preceding sibling replaces the previous
            // element but leaves alternatives recorded earlier in place.
            if (ancestorTransitions.contains(new Integer(transitions[0]))) {
                locator.previousElement = statement;
                return;
            }
            
            // A match of any one of the sibling's transitions is enough to make it a following
            // sibling.
            boolean feasable = false;
            for (int i=0; i<transitions.length; i++) {
                if (descendantTransitions.contains(new Integer(transitions[i]))) {
                    feasable = true;
                    break;
                }
            }
            if (feasable) { 
                locator.nextElement = statement;
                //outside of a qualify statement the first valid location can be used
                //right away; inside one, the qualify processing does the insertion
                if (ifsInProgress.isEmpty()) {
                    createChildStructure(locator.previousElement, locator.alternativeList,
                            locator.nextElement);
                    inserted = true;
                }
            } else {
                // A sibling that neither precedes nor follows the child is an alternative; if
                // alternatives remain at insertion time, the child is put into a qualify branch
                // beside them instead of a plain position.
                locator.alternativeList.add(statement);
            }
        }
    
        
        /**
         * Chooses the insertion form by the number of alternatives: with none the child goes
         * before the next element, otherwise after the previous element, otherwise at the end of
         * the parent; with one, the single-alternative builder is used; with more, the builder
         * that finds their common container is used.
         */
        private void createChildStructure(
            BlockOpenStatement previousElement,
            List alternativeList,
            BlockOpenStatement nextElement) {
            switch (alternativeList.size()) {
            case 0:
                if (nextElement != null) {
                    insertChildStatementBefore(nextElement);
                } else if (previousElement != null) {
                    insertChildStatementAfter(previousElement);
                } else {
                    appendChildStatement();
                }
                break;
            case 1:
                buildAlternativeChildStructure(previousElement,
                        (BlockOpenStatement) alternativeList.get(0), nextElement);
                break;
            default:
                buildAlternativeChildStructure(previousElement, alternativeList, nextElement);
                break;
            }
        }
        
        /*
         * Simplest case. Just figure out the position of the next statement
         * and insert before. It is possible that the statement is inside a
         * previous statement's contents, in which case, just go up the tree
         * until the statement's parent is the same statement.
         * 
         * PRECONDITIONS:
         *   - INITIALLY, the location passed in must be a block open statement
         *     in order to handle a for each statement wrapped in a condition
         *   - the block begin should belong to this.parent; it is possible
         *     that statement is in contained in a block beginning off of
         *     this.parent, in which case we'll just walk up the tree
         */
        private void insertChildStatementBefore(BlockOpenStatement statement) {
            // Climbs out of for-each and select blocks while the target is their first child, so
            // the child is inserted before the loop rather than at the start of its body. For
            // example, if the next element E is the first statement of a for-each F inside P, the
            // insertion point becomes F in P. The climb stops at any other container, including
            // condition and default branches.
            BlockOpenStatement parent = statement.getBlockOpen();
            EClass parentEClass = parent.eClass();
            while (parent.getBlockContents().indexOf(statement) == 0) {
                if (parentEClass == MaplangPackage.eINSTANCE.getForEachStatement() ||
                        parentEClass == MaplangPackage.eINSTANCE.getSelectStatement()) {
                    //a for all loop or a condition loop will never be mixed in with a
                    //children list that will cause the new child to change position 
                    //in an if statement, so simply go up the while().end containment
                    //tree until it is no longer effected 
                    statement = parent;
                    parent = statement.getBlockOpen();
                    parentEClass = parent.eClass();
                } else {
                    break;
                }
            }
    
            EList parentContent = parent.getBlockContents();
            int location = parentContent.indexOf(statement);
            // The child is inserted at the target's index, which shifts the target one place
            // later; the undo point records the container, no removed statement, the added child
            // and that index.
            MapStructureStatement childStatement = createChildStatement();
            parentContent.add(location, childStatement);
            helper.command.addUndoPoint(parent, null, childStatement, location);
            childStatements.add(childStatement);
        }
        
        /*
         * A bit more complex than insertChildBefore, but still not
         * really all that bad. Once again, move up the address
         * containment tree until no longer deep in someone else's
         * contents.
         * 
         * PRECONDITIONS:
         *   - INITIALLY, the location passed in must be a block open statement
         *     in order to handle a for each statement wrapped in a condition
         *   - the block begind should belong to this.parent or be contained within a
         *     a child block of this.parent; walk up the tree until the block
         *     begin is this.parent
         */
        private void insertChildStatementAfter(BlockOpenStatement statement) {
            // Mirror of insertChildStatementBefore: climbs out of for-each and select blocks while
            // the target is their last child, so the child lands after the loop instead of at the
            // end of its body.
            BlockOpenStatement parent = statement.getBlockOpen();
            EList parentContent = parent.getBlockContents();
            EClass parentEClass = parent.eClass();
            while (parentContent.indexOf(statement) == parentContent.size() - 1) {
                if (parentEClass == MaplangPackage.eINSTANCE.getForEachStatement() ||
                        parentEClass == MaplangPackage.eINSTANCE.getSelectStatement()) {
                    //a for all loop or a condition loop will never be mixed in with a
                    //children list that will cause the new child to change position 
                    //in an if statement, so simply go up the while().end containment
                    //tree until it is no longer effected 
                    statement = parent;
                    parent = statement.getBlockOpen();
                    parentEClass = parent.eClass();
                    parentContent = parent.getBlockContents();
                } else {
                    break;
                }
            }
            
            parentContent = parent.getBlockContents();
            int location = parentContent.indexOf(statement);
            MapStructureStatement childStatement = createChildStatement();
            // Index plus one puts the child directly after the target; the same index goes into
            // the undo point.
            parentContent.add(location + 1, childStatement);
            helper.command.addUndoPoint(parent, null, childStatement, location + 1);
            childStatements.add(childStatement);
        }
    
        /**
         * Appends to this.parent itself, never to a nested block, so a child with no siblings to
         * order against becomes the parent's last statement.
         */
        private void appendChildStatement() {
            /*
             * this is the easiest case, the new child needs to be added to
             * the end of this.parent and simply go at the end
             */
            EList parentContent = parent.getBlockContents();
            int location = parentContent.size();
            MapStructureStatement childStatement = createChildStatement();
            parentContent.add(location, childStatement);
            helper.command.addUndoPoint(parent, null, childStatement, location);
            childStatements.add(childStatement);
        }
        
        /**
         * Finds the nearest enclosing qualify of the previous and next statements, starting above
         * each, and of the alternative, starting at the alternative itself, so an alternative that
         * is itself a qualify counts as its own enclosing qualify. The child then joins that
         * qualify beside the next statement or after the previous one, gets a new branch in it, or
         * the alternative is wrapped into a new qualify together with the child.
         */
        private void buildAlternativeChildStructure(
                BlockOpenStatement previousStatement,
                BlockOpenStatement alternativeStatement,
                BlockOpenStatement nextStatement) {
            QualifyStatement previousQualify = null;
            if (previousStatement != null) {
                BlockOpenStatement searchToRoot = previousStatement.getBlockOpen();
                while (searchToRoot != null) {
                    if (searchToRoot instanceof QualifyStatement) {
                        previousQualify = (QualifyStatement) searchToRoot;
                        break;
                    }
                    searchToRoot = searchToRoot.getBlockOpen();
                }
            }
            
            QualifyStatement alternativeQualify = null;
            BlockOpenStatement searchToRoot = alternativeStatement;
            while (searchToRoot != null) {
                if (searchToRoot instanceof QualifyStatement) {
                    alternativeQualify = (QualifyStatement) searchToRoot;
                    break;
                }
                searchToRoot = searchToRoot.getBlockOpen();
            }
            
            QualifyStatement nextQualify = null;
            if (nextStatement != null) {
                searchToRoot = nextStatement.getBlockOpen();
                while (searchToRoot != null) {
                    if (searchToRoot instanceof QualifyStatement) {
                        nextQualify = (QualifyStatement) searchToRoot;
                        break;
                    }
                    searchToRoot = searchToRoot.getBlockOpen();
                }
            }
            
            //first deal with the case where the alternative statement is deep within
            //a qualify statement
            if (alternativeQualify != null) {
                // The next statement shares the alternative's qualify. The nearest condition or
                // default branch above each decides whether the alternative can be wrapped in
                // place or the child must go directly in front of the next statement.
                if (nextQualify == alternativeQualify) {
                    //the next alternative is actually a peer of the alternative and will 
                    //just need to go in front of it; first, make sure the condition
                    //is right and just scoot next to it
                    BlockOpenStatement nextAltStatement = null;
                    searchToRoot = nextStatement.getBlockOpen();
                    while (searchToRoot != null) {
                        if (searchToRoot instanceof ConditionStatement ||
                                searchToRoot instanceof DefaultStatement) {
                            nextAltStatement = searchToRoot;
                            break;
                        }
                        searchToRoot = searchToRoot.getBlockOpen();
                    }
                    BlockOpenStatement alternativeAltStatement = null;
                    searchToRoot = alternativeStatement;
                    while (searchToRoot != null) {
                        if (searchToRoot instanceof ConditionStatement ||
                                searchToRoot instanceof DefaultStatement) {
                            alternativeAltStatement = searchToRoot;
                            break;
                        }
                        searchToRoot = searchToRoot.getBlockOpen();
                    }
                    if (nextAltStatement == alternativeAltStatement) {
                        //so far so good, the conditions match
                        makeConditionalChildStatement(alternativeStatement);
                    } else {
                        //the statements sit in different branches; go in front of the next one
                        insertChildStatementBefore(nextStatement);
                    }
                } else if (previousQualify == alternativeQualify) {
                    //the previous alternative statement comes from the same qualify
                    //block and just needs to be appended to just after it
                    insertChildStatementAfter(previousStatement);
                } else {
                    //the alternative statements are deep in unknown territory; add
                    //a new condition branch to the qualify statement
                    insertConditionalChildStatement(alternativeQualify);
                }
            } else {
                //neither alternative statement comes from a qualify; simply create a nested if
                makeConditionalChildStatement(alternativeStatement);
            }
        }
        
        /**
         * Builds, for each alternative, a stack of its containers with the alternative at the
         * bottom and the outermost block on top, then pops levels shared by all routes. For
         * alternatives A and B directly in P, which sits in R, the routes [A,P,R] and [B,P,R]
         * share R and then P, so commonAncestor becomes P and the route tops become A and B.
         * Placement then follows the same choices as the single-alternative builder, using the
         * common container.
         */
        private void buildAlternativeChildStructure(
                BlockOpenStatement previousStatement,
                List alternativeList,
                BlockOpenStatement nextStatement) {
            int branchCount = alternativeList.size();
            List routes = new ArrayList(branchCount);
            for (Iterator it = alternativeList.iterator(); it.hasNext();) {
                Stack path = new Stack();
                BlockOpenStatement current = (BlockOpenStatement) it.next();
                path.push(current);
                while (current.getBlockOpen() != null) {
                    current = current.getBlockOpen();
                    path.push(current);
                }
                routes.add(path);
            }
            
            BlockOpenStatement commonAncestor = null;
            boolean ancestorResolved = false;
            // Each round compares the top of every route; the walk ends when a route has a single
            // entry left or two tops differ, leaving each route's top as the child of
            // commonAncestor that holds its alternative.
            while (!ancestorResolved) {
                BlockOpenStatement lastAncestor = null;
                for (Iterator it = routes.iterator(); !ancestorResolved && it.hasNext();) {
                    Stack thisRoute = (Stack) it.next();
                    if (thisRoute.size()< 2) {
                        //can't go any further down; resolve ancestor
                        ancestorResolved = true;
                    } else if (lastAncestor == null) {
                        lastAncestor = (BlockOpenStatement) thisRoute.peek();
                    } else if (lastAncestor != thisRoute.peek()) {
                        //one of the destination points branches off from another;
                        //no need to continue
                        ancestorResolved = true;
                    }
                }
                if (!ancestorResolved) {
                    //all routes share this ancestor; pop it and move one level down
                    commonAncestor = lastAncestor;
                    for (Iterator it = routes.iterator(); it.hasNext();) {
                        Stack thisRoute = (Stack) it.next();
                        thisRoute.pop();
                    }
                }
            }
    
            //check to see if the alternatives occur in sequence within the ancestor
            EList ancestorContent = commonAncestor.getBlockContents();
            // Records the smallest and largest index in the common container among the route tops;
            // this span is what gets wrapped below.
            int lowestIndex = Integer.MAX_VALUE;
            int highestIndex = -1;
            for (Iterator routeIt = routes.iterator(); routeIt.hasNext();) {
                BlockOpenStatement alt = (BlockOpenStatement) ((Stack) routeIt.next()).peek();
                int location = ancestorContent.indexOf(alt);
                if (location < lowestIndex) {
                    lowestIndex = location;
                }
                if (location > highestIndex) {
                    highestIndex = location;
                }
            }
            boolean ordered = (lowestIndex == 0) && (highestIndex == (ancestorContent.size() - 1));
            
            QualifyStatement previousQualify = null;
            if (previousStatement != null) {
                BlockOpenStatement searchToRoot = previousStatement.getBlockOpen();
                while (searchToRoot != null) {
                    if (searchToRoot instanceof QualifyStatement) {
                        previousQualify = (QualifyStatement) searchToRoot;
                        break;
                    }
                    searchToRoot = searchToRoot.getBlockOpen();
                }
            }
            
            // The search starts at commonAncestor itself, so a common container that is a qualify
            // is used directly.
            QualifyStatement ancestorQualify = null;
            BlockOpenStatement searchToRoot = commonAncestor;
            while (searchToRoot != null) {
                if (searchToRoot instanceof QualifyStatement) {
                    ancestorQualify = (QualifyStatement) searchToRoot;
                    break;
                }
                searchToRoot = searchToRoot.getBlockOpen();
            }
            
            QualifyStatement nextQualify = null;
            if (nextStatement != null) {
                searchToRoot = nextStatement.getBlockOpen();
                while (searchToRoot != null) {
                    if (searchToRoot instanceof QualifyStatement) {
                        nextQualify = (QualifyStatement) searchToRoot;
                        break;
                    }
                    searchToRoot = searchToRoot.getBlockOpen();
                }
            }
            
            //first deal with the case where the alternative statement is deep within
            //a qualify statement
            if (ancestorQualify != null) {
                // Unlike the single-alternative builder, this case inserts before the next
                // statement without comparing condition branches.
                if (nextQualify == ancestorQualify) {
                    //the next alternative is actually a peer of the alternative and will 
                    //just need to go in front of it
                    insertChildStatementBefore(nextStatement);
                } else if (previousQualify == ancestorQualify) {
                    //the previous alternative statement comes from the same qualify
                    //block and just needs to be appended to just after it
                    insertChildStatementAfter(previousStatement);
                } else {
                    //the alternative statements are deep in unknown territory; add
                    //a new condition branch to the qualify statement
                    insertConditionalChildStatement(ancestorQualify);
                }
            } else {
                //neither alternative statement comes from a qualify; simply create a nested if
                makeConditionalChildStatement(commonAncestor, lowestIndex, highestIndex);
            }
        }
        
        /**
         * Adds a new branch holding the child, with an fn:true() condition, to an existing
         * qualify. The branch goes last, but in front of a trailing default branch, so [C1, C2, D]
         * becomes [C1, C2, new, D]. Only the branch insertion records an undo point; the child
         * sits inside the newly created branch.
         */
        private void insertConditionalChildStatement(QualifyStatement qualify) {
            ConditionStatement condition = MaplangFactory.eINSTANCE.createConditionStatement();
            condition.setCondition(new MappingExpressionParser("fn:true()").getExpression());
            MapStructureStatement childStatement = createChildStatement();
            condition.getBlockContents().add(childStatement);
            EList contents = qualify.getBlockContents();
            int location = contents.size();
            if (contents.get(location - 1) instanceof DefaultStatement) {
                location--;
            }
            contents.add(location, condition);
            helper.command.addUndoPoint(qualify, null, condition, location);
            childStatements.add(childStatement);
        }
            
        /**
         * Replaces a statement with a new qualify at the same index. The qualify has two fn:true()
         * branches: the first holds the moved statement and the second the new child. Three undo
         * points are recorded in the order of the edits: the removal from the parent, the addition
         * of the statement to the first branch, and the addition of the qualify to the parent.
         */
        private void makeConditionalChildStatement(BlockOpenStatement statement) {
            /*
             * pull the statement out, create a qualify, then branch.
             * do not forget to add undo points 
             */
            BlockOpenStatement parent = statement.getBlockOpen();
            EList parentContent = parent.getBlockContents();
            int location = parentContent.indexOf(statement);
            parentContent.remove(statement);
            helper.command.addUndoPoint(parent, statement, null, location);
            
            ConditionStatement statementCondition = MaplangFactory.eINSTANCE.createConditionStatement();
            statementCondition.setCondition(new MappingExpressionParser("fn:true()").getExpression());
            ConditionStatement newCondition = MaplangFactory.eINSTANCE.createConditionStatement();
            newCondition.setCondition(new MappingExpressionParser("fn:true()").getExpression());
            MapStructureStatement childStatement = createChildStatement();
            newCondition.getBlockContents().add(childStatement);
            QualifyStatement qualify = MaplangFactory.eINSTANCE.createQualifyStatement();
            qualify.getBlockContents().add(statementCondition);
            qualify.getBlockContents().add(newCondition);
            statementCondition.getBlockContents().add(statement);
            helper.command.addUndoPoint(statementCondition, null, statement, 0);
            parentContent.add(location, qualify);
            helper.command.addUndoPoint(parent, null, qualify, location);
            childStatements.add(childStatement);
        }
            
        /**
         * Range version of the wrapping: the statements at indexes start through end inclusive are
         * removed as a group and re-added together to the first branch, and the qualify takes
         * index start; each step records an undo point carrying the whole list.
         */
        private void makeConditionalChildStatement(BlockOpenStatement parent, int start, int end) {
            /*
             * pull the statements out, create a qualify, then branch.
             * do not forget to add undo points 
             */
            EList parentContent = parent.getBlockContents();
            List ifContent = new ArrayList(end - start + 1);
            for (int i=start; i<=end; i++) {
                ifContent.add(parentContent.get(i));
            }
            parentContent.removeAll(ifContent);
            helper.command.addUndoPoint(parent, ifContent, null, start);
            
            ConditionStatement statementCondition = MaplangFactory.eINSTANCE.createConditionStatement();
            statementCondition.setCondition(new MappingExpressionParser("fn:true()").getExpression());
            ConditionStatement newCondition = MaplangFactory.eINSTANCE.createConditionStatement();
            newCondition.setCondition(new MappingExpressionParser("fn:true()").getExpression());
            MapStructureStatement childStatement = createChildStatement();
            newCondition.getBlockContents().add(childStatement);
            QualifyStatement qualify = MaplangFactory.eINSTANCE.createQualifyStatement();
            qualify.getBlockContents().add(statementCondition);
            qualify.getBlockContents().add(newCondition);
            statementCondition.getBlockContents().addAll(ifContent);
            helper.command.addUndoPoint(statementCondition, null, ifContent, 0);
            parentContent.add(start, qualify);
            helper.command.addUndoPoint(parent, null, qualify, start);
            childStatements.add(childStatement);
        }
            
        /**
         * Each call builds a new statement, so a child inserted into several qualify branches
         * becomes several distinct statements. Any child component that is not an element
         * declaration is cast to a wildcard.
         */
        private MapStructureStatement createChildStatement() {
            MapStructureStatement mapStructure;
            if (childElement instanceof XSDElementDeclaration) {
                mapStructure = helper.createElementStatement((XSDElementDeclaration) childElement,
                        childHead, childType);
            } else {
                mapStructure = helper.createElementStatement((XSDWildcard) childElement);
            }
            return mapStructure;
        }
    }
    
    /**
     * Finds or creates the statements for the expression's last segment directly under the given
     * statement, but only when the expression's earlier step refers to that same statement;
     * otherwise the result is the shared empty set. Element statements, message target statements,
     * and database insert or update statements are handled; any other statement class gets the
     * empty set.
     */
    public Set getChildStatements(MapStructureStatement statement, MappableReferenceExpression expression) {
        Set result = Collections.EMPTY_SET;
        EClass statementClass = statement.eClass();
        if (statementClass == MsgPackage.eINSTANCE.getElementMsgStatement()) {
            ElementMsgStatement parentMsg = (ElementMsgStatement) statement;
            MapPathSegment expressionStep = expression.getLastSegment();
            MapPathSegment msgMappableStep = expressionStep.getPreviousSegment();
            boolean relativeStep = false;
            if (msgMappableStep instanceof MsgPathComponent) {
                MsgMappable suspectFrom = ((MsgPathComponent) msgMappableStep).getFirstMappable();
                // A message step matches the element statement when its first mappable's XSD
                // component, head element and xsi type are all the same objects as the
                // statement's.
                if (suspectFrom != null && suspectFrom.getXsdComponent() == parentMsg.getMappable() &&
                        suspectFrom.getHeadElement() == parentMsg.getHeadElement() &&
                        suspectFrom.getXsiType() == parentMsg.getXsiType()) {
                    relativeStep = true;
                }
            } else if (msgMappableStep instanceof MappableReferenceExpression) {
                // A step that is itself a reference expression matches when it refers to the
                // expression's map root.
                if (msgMappableStep.getMappable() == expression.getMapRoot()) {
                    relativeStep = true;
                }
            }
            if (relativeStep) {
                result = new FindChildStructureVisitor(this).getStatements(statement, expressionStep);
                if (result.isEmpty()) {
                    result = createAndInsertChildStructures(statement, expressionStep);
                }
            }
        } else if (statementClass == MsgPackage.eINSTANCE.getMsgTargetMapStatement()) {
            MsgTargetMapStatement targetParentMsg = (MsgTargetMapStatement) statement;
            // The target statement must belong to the same map root as the expression, looked up
            // through the current map operation.
            if (targetParentMsg.getMapRoot(this.editDomain.getMapOperation()) == expression.getMapRoot()) {
                XSDConcreteComponent mappable = (XSDConcreteComponent)
                        this.editDomain.getMappable(targetParentMsg);
                if (mappable != null) {
                    EClass mappableClass = mappable.eClass();
                    if (mappableClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
                        // A top-level element or attribute is returned only when the expression
                        // stops at its root; a missing statement is appended at the end of the
                        // target's contents and added to the set the visitor just returned.
                        if (expression.getNextSegment() == null) {
                            result = new FindChildStructureVisitor(this).getStatements(targetParentMsg,
                                    mappable);
                            if (result.isEmpty()) {
                                ElementMsgStatement newTopLevelMsg = createElementStatement(
                                        (XSDElementDeclaration) mappable, null, null);
                                EList content = targetParentMsg.getBlockContents();
                                int insertionPoint = content.size();
                                content.add(insertionPoint, newTopLevelMsg);
                                this.command.addUndoPoint(targetParentMsg, null, newTopLevelMsg,
                                        insertionPoint);
                                result.add(newTopLevelMsg);
                            }
                        }
                    } else if (mappableClass == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
                        if (expression.getNextSegment() == null) {
                            result = new FindChildStructureVisitor(this).getStatements(targetParentMsg,
                                    mappable);
                            if (result.isEmpty()) {
                                AttributeMsgStatement newTopLevelMsg = createAttributeStatement(
                                        (XSDAttributeDeclaration) mappable);
                                EList content = targetParentMsg.getBlockContents();
                                int insertionPoint = content.size();
                                content.add(insertionPoint, newTopLevelMsg);
                                this.command.addUndoPoint(targetParentMsg, null, newTopLevelMsg,
                                        insertionPoint);
                                result.add(newTopLevelMsg);
                            }
                        }
                    } else {
                        // For any other root mappable the expression must have exactly one segment
                        // after the root, which is resolved directly under the target statement.
                        MapPathSegment expressionStep = expression.getNextSegment();
                        if (expressionStep != null && expressionStep.getNextSegment() == null) {
                            result = new FindChildStructureVisitor(this).getStatements(statement, expressionStep);
                            if (result.isEmpty()) {
                                result = createAndInsertChildStructures(statement, expressionStep);
                            }
                        }
                    }
                }
            }
        } else if (statementClass == RdbPackage.eINSTANCE.getInsertStatement() ||
                statementClass == RdbPackage.eINSTANCE.getUpdateStatement()) {
            AbstractRdbTargetStatement parentRdb = (AbstractRdbTargetStatement) statement;
            MapPathSegment expressionStep = expression.getLastSegment();
            MapPathSegment rdbMappableStep = expressionStep.getPreviousSegment();
            // The segment before the last must refer to the same mappable as the insert or update
            // statement itself.
            if (statement.getMappable() == rdbMappableStep.getMappable()) {
                result = new FindChildStructureVisitor(this).getStatements(statement, expressionStep);
                if (result.isEmpty()) {
                    result = createAndInsertChildStructures(statement, expressionStep);
                }
            }
        }
        return result;
    }
    
    /**
     * Picks the target map whose mappable, or which itself, is the expression's map root, and
     * returns an empty set when none matches. The starting containers depend on the root's
     * mappable, then each segment is resolved under every current container, creating statements
     * where none exist, and all results become the containers for the next segment. For root/a/b
     * with two existing a statements, b is found or created under both, so the result holds one or
     * more b statements from each.
     */
    public Set getStatements(MappableReferenceExpression expression) {
        AbstractTargetMapStatement parent = null;
        MapRoot mapRoot = expression.getMapRoot();
        for (Iterator it = this.editDomain.getMapOperation().getTargetMaps().iterator(); it.hasNext();) {
            AbstractTargetMapStatement targetRoot = (AbstractTargetMapStatement) it.next();
            if (mapRoot == targetRoot.getMappable()) {
                parent = targetRoot;
                break;
            } else if (mapRoot == targetRoot) {
                parent = targetRoot;
                break;
            }
        }
        if (parent == null) {
            return Collections.EMPTY_SET;
        }
        Set rootStructures = new HashSet();
        MapPathSegment expressionStep = expression.getNextSegment();
        EClass parentClass = parent.eClass();

        if (parentClass == MsgPackage.eINSTANCE.getMsgTargetMapStatement()) {
            EList content;
            MsgTargetMapStatement parentMsg = (MsgTargetMapStatement) parent;
            XSDConcreteComponent mappable = (XSDConcreteComponent)
                    this.editDomain.getMappable(parentMsg);
            if (mappable != null) {
                EClass mappableClass = mappable.eClass();
                // A root that is an element or attribute declaration first gets its top-level
                // statement, found or appended at the end of the target; the walk then starts from
                // the first segment after the root under that statement.
                if (mappableClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
                    rootStructures = new FindChildStructureVisitor(this).getStatements(parentMsg,
                            mappable);
                    if (rootStructures.isEmpty()) {
                        ElementMsgStatement newTopLevelMsg = createElementStatement(
                                (XSDElementDeclaration) mappable, null, null);
                        content = parent.getBlockContents();
                        int insertionPoint = content.size();
                        content.add(insertionPoint, newTopLevelMsg);
                        this.command.addUndoPoint(parent, null, newTopLevelMsg,
                                insertionPoint);
                        rootStructures.add(newTopLevelMsg);
                    }
                } else if (mappableClass == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
                    rootStructures = new FindChildStructureVisitor(this).getStatements(parentMsg,
                            mappable);
                    if (rootStructures.isEmpty()) {
                        AttributeMsgStatement newTopLevelMsg = createAttributeStatement(
                                (XSDAttributeDeclaration) mappable);
                        content = parent.getBlockContents();
                        int insertionPoint = content.size();
                        content.add(insertionPoint, newTopLevelMsg);
                        this.command.addUndoPoint(parent, null, newTopLevelMsg,
                                insertionPoint);
                        rootStructures.add(newTopLevelMsg);
                    }
                } else {
                    // For any other root mappable the target statement itself is the container for
                    // the first segment.
                    rootStructures.add(parentMsg);
                }
            }
        } else if (parentClass == RdbPackage.eINSTANCE.getInsertStatement() ||
                parentClass == RdbPackage.eINSTANCE.getUpdateStatement()) {
            //only the last segment is used below a database statement
            expressionStep = expressionStep.getLastSegment();
            rootStructures.add(parent);
        } else {
            // Target statements of any other class are used directly as the container.
            rootStructures.add(parent);
        }

        // Containers that produce nothing, such as an element the content model does not allow,
        // drop out of the next round; once no containers are left, the final result is empty.
        while (expressionStep != null) {
            Set newRootStructures = new HashSet();
            for (Iterator it = rootStructures.iterator(); it.hasNext();) {
                MapStructureStatement rootContainer = (MapStructureStatement) it.next();
                Set contents = new FindChildStructureVisitor(this).getStatements(rootContainer,
                        expressionStep);
                if (contents.isEmpty()) {
                    contents = createAndInsertChildStructures(rootContainer, expressionStep);
                }
                newRootStructures.addAll(contents);
            }
            rootStructures = newRootStructures;
            expressionStep = expressionStep.getNextSegment();
        }

        return rootStructures;
    }
    
    /**
     * Builds and inserts the statement for one segment, choosing by its mappable: element
     * declarations and element wildcards are placed with CreateChildStructureVisitor; attribute
     * declarations and attribute wildcards go through insertAttriute; columns are appended at the
     * end. Element segments must be message path components with a first mappable, which supplies
     * the head element and xsi type. Any other mappable gives an empty set.
     */
    private Set createAndInsertChildStructures(MapStructureStatement statement,
            MapPathSegment segment) {
        EObject segmentMappable = segment.getMappable();
        if (segmentMappable instanceof XSDElementDeclaration) {
            XSDElementDeclaration resolvedElement = (XSDElementDeclaration) segmentMappable;
            MsgPathComponent msgSegment = (MsgPathComponent) segment;
            MsgMappable msgMappable = msgSegment.getFirstMappable();
            XSDElementDeclaration head = msgMappable.getHeadElement();
            XSDTypeDefinition type = msgMappable.getXsiType();
            return new CreateChildStructureVisitor(this).create(statement,
                    resolvedElement, head, type);
        } else if (segmentMappable instanceof XSDAttributeDeclaration) {
            XSDAttributeDeclaration resolvedAttribute = (XSDAttributeDeclaration) segmentMappable;
            AttributeMsgStatement newStatement = createAttributeStatement(resolvedAttribute);
            insertAttriute(statement, newStatement);
            return Collections.singleton(newStatement);
        } else if (segmentMappable instanceof XSDWildcard) {
            XSDWildcard wildcardComponent = (XSDWildcard) segmentMappable;
            // A wildcard whose container is a particle belongs to an element content model; a
            // wildcard with any other container is treated as an attribute wildcard.
            XSDParticle particle = wildcardComponent.getContainer() instanceof XSDParticle ?
                    (XSDParticle) wildcardComponent.getContainer() : null;
            if (particle != null) {
                return new CreateChildStructureVisitor(this).create(statement,
                        wildcardComponent, null, null);
            } else {
                WildcardAttributeMsgStatement newStatement = createAttributeStatement(wildcardComponent);
                insertAttriute(statement, newStatement);
                return Collections.singleton(newStatement);
            }
        } else if (segmentMappable instanceof RDBColumn) {
            ColumnStatement newStatement = createColumnStatement((RDBColumn) segmentMappable);
            EList content = statement.getBlockContents();
            int insertionPoint = content.size();
            content.add(insertionPoint, newStatement);
            this.command.addUndoPoint(statement, null, newStatement, insertionPoint);
            return Collections.singleton(newStatement);
        }
        return Collections.EMPTY_SET;
    }
    
    /**
     * Creates an attribute statement named by the QName of the resolved declaration, with an empty
     * map-from child to hold its value. The default value is read from the declaration as given
     * and the constraint from the resolved declaration: a fixed constraint sets the value even
     * when it is null, a default constraint only when a value exists, and without a constraint the
     * map-from stays empty.
     */
    private AttributeMsgStatement createAttributeStatement(XSDAttributeDeclaration declaration) {
        AttributeMsgStatement newStatement = MsgFactory.eINSTANCE.createAttributeMsgStatement();
        newStatement.setMappable(declaration);
        INamespaceProvider nsProvider = this.editDomain.getNamespaceProvider();
        newStatement.setMappableName(nsProvider.getQName(declaration.getResolvedAttributeDeclaration()));
        MapFromStatement nullFrom = MaplangFactory.eINSTANCE.createMapFromStatement();
        newStatement.getBlockContents().add(nullFrom);
        Expression defaultExpression = XSDApiHelper.getInstance().getDefaultValue(declaration);
        XSDAttributeDeclaration resolved = (XSDAttributeDeclaration) declaration.getResolvedAttributeDeclaration();
        XSDConstraint constraint = resolved.getConstraint();
        if (XSDConstraint.FIXED_LITERAL.equals(constraint)) {
            nullFrom.setValue(defaultExpression);
        } else if (XSDConstraint.DEFAULT_LITERAL.equals(constraint)) {
            if (defaultExpression != null) {
                nullFrom.setValue(defaultExpression);
            }
        }

        return newStatement;
    }
    
    /**
     * Wildcard attributes get a mappable and an empty map-from child but no name and no default
     * value.
     */
    private WildcardAttributeMsgStatement createAttributeStatement(XSDWildcard declaration) {
        WildcardAttributeMsgStatement newStatement =
                MsgFactory.eINSTANCE.createWildcardAttributeMsgStatement();
        newStatement.setMappable(declaration);
        MapFromStatement nullFrom = MaplangFactory.eINSTANCE.createMapFromStatement();
        newStatement.getBlockContents().add(nullFrom);

        return newStatement;
    }
    
    /**
     * Head element and xsi type are set only when given, and the xsi type also receives its QName
     * from the namespace provider; the value handling matches createAttributeStatement.
     */
    private ElementMsgStatement createElementStatement(XSDElementDeclaration declaration,
            XSDElementDeclaration head, XSDTypeDefinition type) {
        ElementMsgStatement newStatement = MsgFactory.eINSTANCE.createElementMsgStatement();
        newStatement.setMappable(declaration);
        INamespaceProvider nsProvider = this.editDomain.getNamespaceProvider();
        newStatement.setMappableName(nsProvider.getQName(declaration.getResolvedElementDeclaration()));
        if (head != null) {
            newStatement.setHeadElement(head);
        }
        if (type != null) {
            newStatement.setXsiType(type);
            newStatement.setXsiTypeName(nsProvider.getQName(type));
        }
        MapFromStatement nullFrom = MaplangFactory.eINSTANCE.createMapFromStatement();
        newStatement.getBlockContents().add(nullFrom);
        Expression defaultExpression = XSDApiHelper.getInstance().getDefaultValue(declaration);
        XSDElementDeclaration resolved = (XSDElementDeclaration) declaration.getResolvedElementDeclaration();
        XSDConstraint constraint = resolved.getConstraint();
        if (XSDConstraint.FIXED_LITERAL.equals(constraint)) {
            //a fixed constraint sets the value even when it is null
            nullFrom.setValue(defaultExpression);
        } else if (XSDConstraint.DEFAULT_LITERAL.equals(constraint)) {
            if (defaultExpression != null) {
                nullFrom.setValue(defaultExpression);
            }
        }

        return newStatement;
    }
    
    /**
     * Element wildcards likewise receive only a mappable and an empty map-from child.
     */
    private WildcardMsgStatement createElementStatement(XSDWildcard declaration) {
        WildcardMsgStatement newStatement =  MsgFactory.eINSTANCE.createWildcardMsgStatement();
        newStatement.setMappable(declaration);
        MapFromStatement nullFrom = MaplangFactory.eINSTANCE.createMapFromStatement();
        newStatement.getBlockContents().add(nullFrom);

        return newStatement;
    }
    
    /**
     * Column statements are named by the column's own name rather than by a namespace QName.
     */
    private ColumnStatement createColumnStatement(RDBColumn table) {
        ColumnStatement newStatement = RdbFactory.eINSTANCE.createColumnStatement();
        newStatement.setMappable(table);
        newStatement.setMappableName(table.getName());
        MapFromStatement nullFrom = MaplangFactory.eINSTANCE.createMapFromStatement();
        newStatement.getBlockContents().add(nullFrom);

        return newStatement;
    }
    
    private void insertAttriute(MapStructureStatement parent, MapStructureStatement newStatement) {
        EList parentContent = parent.getBlockContents();
        int location = 0;
        for (; location < parentContent.size(); location++) {
            EObject child = (EObject) parentContent.get(location);
            EClass childClass = child.eClass();
            if (childClass != MaplangPackage.eINSTANCE.getMapFromStatement() &&
                    childClass != MsgPackage.eINSTANCE.getAttributeMsgStatement() &&
                    childClass != MsgPackage.eINSTANCE.getWildcardAttributeMsgStatement()) {
                break;
            }
        }
        parentContent.add(location, newStatement);
        this.command.addUndoPoint(parent, null, newStatement, location);
    }
}
