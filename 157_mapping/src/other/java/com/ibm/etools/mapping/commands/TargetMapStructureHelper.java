package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.FindChildMapStructureVisitor;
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
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.msg.emf.MapXSDHandler;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.xsd.ElementGroupDFA;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.model.emf.AbstractGpStatementVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.util.Assert;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Holds the edit domain and the current command for all helpers. Statement factories build each
 * new statement with an empty map-from child already inside it.
 */
public class TargetMapStructureHelper {

  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002,"
      + " 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Sample Vendor.";

  /**
   * Places one new element or element wildcard among the existing children of a parent, following
   * the parent's element group DFA. create() stores the child description and classifies the DFA
   * transitions. It then visits the parent's block contents in order. The visit callbacks record,
   * per nesting level, which siblings must come before the child, which must follow it and which
   * are alternatives to it. Once a position is chosen, the statement is inserted and the walk
   * stops. All working state lives in fields that create() overwrites, so each instance serves one
   * create() call.
   */
  private  class CreateChildStructureVisitor extends AbstractGpStatementVisitor implements IMapStatementVisitor,
      IMsgMapStatementVisitor {

    /**
     * Per-level placement record, held on the locators stack: the last sibling that must precede
     * the new child, the siblings that stand as alternatives to it, and the first sibling that
     * must follow it.
     */
    private  class ChildLocator {
      BlockOpenStatement previousElement;
      List<BlockOpenStatement> alternativeList;
      BlockOpenStatement nextElement;
      ChildLocator() {
        previousElement = null;
        alternativeList = new ArrayList<BlockOpenStatement>(0);
        nextElement = null;
      }
      /**
       * Copies the alternative list instead of sharing it, so that each qualify branch can add its
       * own alternatives without changing the list of the enclosing level.
       */
      ChildLocator(ChildLocator original) {
        this.previousElement = original.previousElement;
        this.alternativeList = new ArrayList<BlockOpenStatement>(original.alternativeList.size());
        this.alternativeList.addAll(original.alternativeList);
        this.nextElement = original.nextElement;
      }
    }
    private MapStructureStatement parent;
    private XSDConcreteComponent childElement;
    private XSDElementDeclaration childHead;
    private XSDTypeDefinition childType;
    /**
     * Collects every statement created during one create() call. Placement inside several qualify
     * branches can add more than one.
     */
    private Set<MapStructureStatement> childStatements;

    private ElementGroupDFA dfa;
    /**
     * Transitions the DFA lists as ancestors of the child's transitions. A sibling whose first
     * transition is in this set becomes the locator's previous element.
     */
    private Set<Integer> ancestorTransitions;
    /**
     * Transitions the DFA lists as descendants of the child's first transition. A sibling with any
     * transition in this set becomes the locator's next element.
     */
    private Set<Integer> descendantTransitions;

    /**
     * Set once the child has been inserted. Every loop over block contents checks it, so the walk
     * ends early.
     */
    private boolean inserted;
    /**
     * Stack of the qualify statements currently being visited. While it is non-empty, finding a
     * next element only records it, and the enclosing qualify visit decides where to insert.
     */
    private Stack<Object> ifsInProgress;
    /**
     * Stack of ChildLocator objects. The top is the record being filled for the current level or
     * qualify branch, and the bottom is the record for the parent's own block.
     */
    private Stack<Object> locators;

    /**
     * Returns the created statements, or an empty set when no DFA can be obtained for the parent
     * or the DFA has no transition for the child. The parent's DFA is chosen from its EMF
     * classifier id.
     */
    Set<MapStructureStatement> create(MapStructureStatement parent, XSDConcreteComponent childElement,
        XSDElementDeclaration childHead, XSDTypeDefinition childType) {
      this.parent = parent;
      this.childElement = childElement;
      this.childHead = childHead;
      this.childType = childType;

      // classifier ids of the parent statement kinds that can hold element content
      switch (parent.eClass().getClassifierID()) {
        // Here the parent is cast to ElementMsgStatement. Its xsi type wins over the resolved
        // declaration's type, and the type is cast to a complex type before the DFA is fetched.
        case 11: {
          XSDTypeDefinition type = ((ElementMsgStatement) parent).getXsiType();
          if (type == null) {
            type = ((XSDElementDeclaration) parent.getMappable()).getResolvedElementDeclaration().getTypeDefinition();
          }
          dfa = editDomain.getDFAProvider().getElementGroupDFA((XSDComplexTypeDefinition)type);
          break;
        }
        // The parent's mappable is turned into a schema component through the edit domain. Only a
        // model group definition or a complex type yields a DFA; any other kind leaves dfa null.
        case 3: {
          EObject mapRoot = (EObject) editDomain.getMappable((IMsgMapRoot) parent.getMappable());
          if (mapRoot instanceof XSDModelGroupDefinition) {
            dfa = editDomain.getDFAProvider().getElementGroupDFA((XSDModelGroupDefinition) mapRoot);
          } else if (mapRoot instanceof XSDComplexTypeDefinition) {
            dfa = editDomain.getDFAProvider().getElementGroupDFA((XSDComplexTypeDefinition) mapRoot);
          }
          break;
        }
        // The parent's mappable is used directly, and a DFA exists only when it is a complex type
        // definition.
        case 18: {
          EObject spInstanceStruct = (EObject) parent.getMappable();
          if (spInstanceStruct instanceof XSDComplexTypeDefinition) {
            dfa = editDomain.getDFAProvider().getElementGroupDFA((XSDComplexTypeDefinition) spInstanceStruct);
          }
          break;
        }
      }

      // Parents of any other classifier, or whose mappable yields no DFA, get no child: the empty
      // set is returned and nothing is inserted.
      if (dfa == null) {
        return Collections.emptySet();
      }

      // The DFA transitions that can consume the child with this head element and type. If there
      // are none, the child cannot be placed in this parent.
      int[] transitions = dfa.getTransitionsForElement(childElement, childHead, childType);
      if (transitions.length == 0) {
        return Collections.emptySet();
      }

      // Must run before the walk, because the visit callbacks compare sibling transitions against
      // the two sets built here.
      categorizeTransitions(transitions);

      // Resets the walk state. The base locator pushed here collects placement information for the
      // parent's top-level block.
      inserted = false;
      ifsInProgress = new Stack<Object>();
      locators = new Stack<Object>();
      locators.push(new ChildLocator());

      childStatements = new HashSet<MapStructureStatement>();
      // Visits only until a callback inserts the child. Container statements recurse on their own
      // contents, and qualify statements push per-branch locators.
      Iterator iter = parent.getBlockContents().iterator();
      while (!inserted && iter.hasNext()) {
        ((Statement) iter.next()).accept(this);
      }

      // When nothing inserted during the walk, the base locator decides the position. With no
      // previous, next or alternative sibling, the child is appended to the parent.
      if (!inserted) {
        ChildLocator locator = (ChildLocator) locators.pop();
        createChildStructure(locator.previousElement, locator.alternativeList, locator.nextElement);
      }

      return childStatements;
    }

    /**
     * Callers pass the previous element first and the next element third. With no alternatives,
     * the child goes before the next element if one was found, otherwise after the previous
     * element, otherwise at the end of the parent. For example, a locator with previous P, next N
     * and an empty list inserts just before N. One alternative uses the single-alternative
     * builder, and two or more use the list builder, both getting the previous and next element in
     * that order.
     */
    private void createChildStructure(BlockOpenStatement nextElement, List alternativeList,
        BlockOpenStatement previousElement) {
      switch (alternativeList.size()) {
        case 0:
          if (previousElement != null) {
            insertChildStatementBefore(previousElement);
          } else if (nextElement != null) {
            insertChildStatementAfter(nextElement);
          } else {
            appendChildStatement();
          }
          break;
        case 1:
          buildAlternativeChildStructure(nextElement, (BlockOpenStatement) alternativeList.get(0), previousElement);
          break;
        default:
          buildAlternativeChildStructure(nextElement, alternativeList, previousElement);
      }
    }

    /**
     * Builds the descendant set from the first transition's descendants, leaving out the
     * transition itself. The ancestor set gathers the ancestors of every transition, skipping
     * transitions that are descendants of the first one and move to another state. A transition
     * can end up in both lists; the conflict is settled by comparing minimal distances of target
     * states against the first transition's target.
     */
    private void categorizeTransitions(int[] transitions) {
      int firstTransition = transitions[0];
      int[] descendantTransitionArray = dfa.getDescendantTransitions(firstTransition);
      descendantTransitions = new HashSet<Integer>(descendantTransitionArray.length);
      for (int i = 0; i < descendantTransitionArray.length; i++) {
        if (firstTransition != descendantTransitionArray[i]) {
          descendantTransitions.add(new Integer(descendantTransitionArray[i]));
        }
      }

      // Reference distance for resolving conflicts. It always comes from the first transition's
      // target state, even when later transitions are processed.
      int firstTargetState = dfa.getTransitionTargetState(transitions[0]);
      int minimumDistance = dfa.getMinimalDistanceToState(firstTargetState);
      ancestorTransitions = new HashSet<Integer>();
      for (int i = 0; i < transitions.length; i++) {
        int transition = transitions[i];
        // A self-loop keeps its state. Only moving transitions that are already descendants are
        // skipped.
        boolean moving = dfa.getTransitionSourceState(transition) != dfa.getTransitionTargetState(transition);
        if (descendantTransitions.contains(new Integer(transition)) && moving) {
          continue;
        }
        int[] ancestorTransitionArray = dfa.getAncestorTransitions(transition);
        for (int j = 0; j < ancestorTransitionArray.length; j++) {
          if (transition == ancestorTransitionArray[j]) {
            continue;
          }
          int targetState = dfa.getTransitionTargetState(ancestorTransitionArray[j]);
          Integer ancestorTransition = new Integer(ancestorTransitionArray[j]);
          // The transition is already a descendant. It moves to the ancestor set only if its
          // target state is strictly nearer than the reference state, or equally near while the
          // current transition is a self-loop. Example: with reference distance 3, a conflicting
          // ancestor whose target is at distance 2 becomes an ancestor; at distance 4 it stays a
          // descendant.
          if (descendantTransitions.contains(ancestorTransition)) {
            int minimalDistance = dfa.getMinimalDistanceToState(targetState);
            if (minimumDistance > minimalDistance) {
              descendantTransitions.remove(ancestorTransition);
              ancestorTransitions.add(ancestorTransition);
            } else if ((minimumDistance == minimalDistance) && !moving) {
              descendantTransitions.remove(ancestorTransition);
              ancestorTransitions.add(ancestorTransition);
            }
          } else {
            ancestorTransitions.add(ancestorTransition);
          }
        }
      }
    }

    /**
     * Condition, default, for-each, select and stored procedure statements are transparent to
     * placement. Their contents are visited as if they were siblings at the current level.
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

    public void visit(StoredProcedureStatement statement) {
      vistBlockOpenStatement(statement);
    }

    public void visit(StoredProcedureParameterStatement statement) {
      vistBlockOpenStatement(statement);
    }

    /**
     * Recurses without pushing a locator, so nested children update the same record as their
     * container's siblings. Stops as soon as a child has been inserted.
     */
    private void vistBlockOpenStatement(BlockOpenStatement statement) {
      Iterator iter = statement.getBlockContents().iterator();
      while (!inserted && iter.hasNext()) {
        ((Statement) iter.next()).accept(this);
      }
    }

    /**
     * Visits each branch of the qualify with its own copy of the enclosing locator, then merges
     * the branch results. The child is inserted into every branch that found a sibling which must
     * follow it. Otherwise the qualify becomes an alternative or a preceding element at the
     * enclosing level.
     */
    public void visit(QualifyStatement qualifyStatement) {
      // Marks the walk as inside a qualify, so that a branch that finds a next element defers
      // insertion to this method.
      ifsInProgress.push(qualifyStatement);

      ChildLocator parentLocator = (ChildLocator) locators.peek();
      List blockContents = qualifyStatement.getBlockContents();
      int size = blockContents.size();
      for (int i = 0; i < size; i++) {
        Statement statement = (Statement) blockContents.get(i);
        // One copy per branch. Each branch statement, usually a condition or default, fills the
        // copy on top of the stack through its own visit.
        locators.push(new ChildLocator(parentLocator));
        statement.accept(this);
      }

      BlockOpenStatement parentPreviousElement = parentLocator.previousElement;
      int parentAlternativeListSize = parentLocator.alternativeList.size();
      int LocatorAlternativeListSize, LocatorPreviousElementSize;
      boolean nextElementFound = false;
      boolean alternativeListChanged = false;
      boolean newPreviousElementFound = false;
      List childLocators = new ArrayList(size);
      for (int i = 0; i < size; i++) {
        // Branch locators come off the stack in reverse order. Inserting each one at index zero
        // restores branch order in childLocators.
        ChildLocator childLocator = (ChildLocator) locators.pop();

        // Three flags summarise all branches: whether any found a next element, whether any added
        // alternatives beyond the enclosing level's count, and whether any found a previous
        // element different from the enclosing one.
        if (!nextElementFound) {
          nextElementFound = childLocator.nextElement != null;
        }

        if (!alternativeListChanged) {
          LocatorAlternativeListSize = childLocator.alternativeList.size();
          alternativeListChanged = LocatorAlternativeListSize > parentAlternativeListSize;
        }

        if (!newPreviousElementFound) {
          LocatorPreviousElementSize = childLocator.previousElement != null ? 1 : 0;
          newPreviousElementFound = LocatorPreviousElementSize != 0
              && childLocator.previousElement != parentPreviousElement;
        }

        childLocators.add(0, childLocator);
      }

      // Some branch has a following sibling. The child is inserted into each branch that has a
      // next element or its own previous element. The number of alternatives a branch added beyond
      // the enclosing level picks the builder, and every such branch gets its own new statement.
      if (nextElementFound) {
        for (int i = 0; i < size; i++) {
          ChildLocator childLocator = (ChildLocator) childLocators.get(i);
          BlockOpenStatement childPreviousElement = childLocator.previousElement;
          BlockOpenStatement childNextElement = childLocator.nextElement;
          if (childNextElement != null || childPreviousElement != parentPreviousElement) {
            List childAlternativeList = childLocator.alternativeList;
            switch (childAlternativeList.size() - parentAlternativeListSize) {
              case 0:
                createChildStructure(childPreviousElement, childAlternativeList, childNextElement);
                break;
              case 1:
                buildAlternativeChildStructure(childPreviousElement, (BlockOpenStatement) childAlternativeList.get(0),
                    childNextElement);
                break;
              default:
                buildAlternativeChildStructure(childPreviousElement, childAlternativeList, childNextElement);
            }
            inserted = true;
          }
        }
      } else if (alternativeListChanged) {
        if (newPreviousElementFound) {
          for (int i = 0; i < size; i++) {
            ChildLocator childLocator = (ChildLocator) childLocators.get(i);
            List childAlternativeList = childLocator.alternativeList;
            if (childAlternativeList.size() == parentAlternativeListSize) {
              BlockOpenStatement childPreviousElement = childLocator.previousElement;
              if (childPreviousElement != parentPreviousElement) {
                createChildStructure(childPreviousElement, childAlternativeList, childLocator.nextElement);
                inserted = true;
              }
            }
          }
        }

        if (!inserted) {
          parentLocator.alternativeList.add(qualifyStatement);
        }
      } else {
        parentLocator.previousElement = qualifyStatement;
      }

      ifsInProgress.pop();
    }

    /**
     * Map-from statements, map operations, target map roots and the type statements carry no
     * element transitions. They do not affect placement.
     */
    public void visit(MapFromStatement statement) {
      return;
    }

    public void visit(MapOperation mapOperation) {
      return;
    }

    public void visit(MsgTargetMapStatement msgMappableRoot) {
      return;
    }

    public void visit(AttributeMsgStatement attribute) {
      visitNonElementMapStructure(attribute);
    }

    public void visit(WildcardAttributeMsgStatement wildcard) {
      visitNonElementMapStructure(wildcard);
    }

    /**
     * Attributes, attribute wildcards and unplaceable elements are skipped without changing the
     * locator.
     */
    private void visitNonElementMapStructure(MapStructureStatement statement) {
      return;
    }

    /**
     * Siblings whose mappable is unresolved or that are flagged as misplaced are ignored. So are
     * siblings for which the DFA has no transition, so they never anchor the new child's position.
     */
    public void visit(ElementMsgStatement element) {
      MapStructureIntegrity integrity = (MapStructureIntegrity) element.getIntegrity();
      if ((integrity != null) && (integrity.isMappableUnresolved() || integrity.isStatementMisplaced())) {
        visitNonElementMapStructure(element);
        return;
      }
      // Uses the same DFA as the new child, so sibling and child transitions can be compared
      // against the ancestor and descendant sets.
      int[] transitions = dfa.getTransitionsForElement((XSDConcreteComponent) element.getMappable(), element
          .getHeadElement(), element.getXsiType());
      if (transitions.length == 0) {
        visitNonElementMapStructure(element);
        return;
      }

      visitElementMapStructure(element, transitions);
    }

    /**
     * Element wildcards have no head element or xsi type, so only the wildcard component is looked
     * up in the DFA.
     */
    public void visit(WildcardMsgStatement wildcard) {
      MapStructureIntegrity integrity = (MapStructureIntegrity) wildcard.getIntegrity();
      if ((integrity != null) && (integrity.isMappableUnresolved() || integrity.isStatementMisplaced())) {
        visitNonElementMapStructure(wildcard);
        return;
      }

      int[] transitions = dfa.getTransitionsForElement((XSDConcreteComponent) wildcard.getMappable(), null, null);
      if (transitions.length == 0) {
        visitNonElementMapStructure(wildcard);
        return;
      }

      visitElementMapStructure(wildcard, transitions);
    }

    public void visit(ComplexTypeMsgStatement complexType) {
      return;
    }

    public void visit(SimpleTypeMsgStatement simpleType) {
      return;
    }

    /**
     * Classifies one existing sibling for the top locator. Once that locator has a next element,
     * later siblings are ignored. A sibling whose first transition is an ancestor overwrites the
     * previous element, so the last such sibling wins. A sibling with any descendant transition
     * becomes the next element. Anything else is an alternative. Example: siblings A (ancestor), B
     * (neither), C (descendant) outside any qualify give previous A, alternatives [B] and next C,
     * and insertion happens at C.
     */
    private void visitElementMapStructure(MapStructureStatement statement, int[] transitions) {
      ChildLocator locator = (ChildLocator) locators.peek();
      if (locator.nextElement != null) {
        return;
      }

      // is the first transition an ancestor of current element?
      if (ancestorTransitions.contains(transitions[0])) {
        // yes
        locator.previousElement = statement;
        return;
      }
      // is at least one transition a descendant of current element?
      for (int i = 0; i < transitions.length; i++) {
        if (descendantTransitions.contains(new Integer(transitions[i]))) {
          // yes
          locator.nextElement = statement;
          // Outside a qualify the position is final, so the child is inserted at once. Inside a
          // qualify only the record is kept for the merge step.
          if (ifsInProgress.isEmpty()) {
            createChildStructure(locator.previousElement, locator.alternativeList, locator.nextElement);
            inserted = true;
          }
          return;
        }
      }

      // no
      locator.alternativeList.add(statement);
    }

    /**
     * Inserts into the reference sibling's own container, which may be a condition nested below
     * the parent, at the sibling's index so that the child lands just before it. The undo point
     * records that container, nothing removed, the new statement and the index.
     */
    private void insertChildStatementBefore(BlockOpenStatement previousElement) {
      BlockOpenStatement parentToUpdate = previousElement.getBlockOpen();
      EList blockContents = parentToUpdate.getBlockContents();
      int index = blockContents.indexOf(previousElement);
      MapStructureStatement toInsert = createChildStatement();
      blockContents.add(index, toInsert);
      if (command != null) {
        command.addUndoPoint(parentToUpdate, null, toInsert, index);
      }
      childStatements.add(toInsert);
    }

    /**
     * Same as inserting before, but at the index after the reference sibling.
     */
    private void insertChildStatementAfter(BlockOpenStatement nextElement) {
      BlockOpenStatement parentToUpdate = nextElement.getBlockOpen();
      EList blockContents = parentToUpdate.getBlockContents();
      int index = blockContents.indexOf(nextElement);
      MapStructureStatement toInsert = createChildStatement();
      blockContents.add(index + 1, toInsert);
      if (command != null) {
        command.addUndoPoint(parentToUpdate, null, toInsert, index + 1);
      }
      childStatements.add(toInsert);
    }

    /**
     * Used when no sibling constrains the position. The child goes to the end of the parent's own
     * block.
     */
    private void appendChildStatement() {
      EList blockContents = parent.getBlockContents();
      int index = blockContents.size();
      MapStructureStatement toInsert = createChildStatement();
      blockContents.add(index, toInsert);
      if (command != null) {
        command.addUndoPoint(parent, null, toInsert, index);
      }
      childStatements.add(toInsert);
    }

    /**
     * Places the child next to a single alternative sibling. First it finds the nearest enclosing
     * qualify of the previous element, of the alternative (the alternative itself counts if it is
     * a qualify) and of the next element. If the alternative is in no qualify, it is wrapped in a
     * new qualify. If the next element shares the alternative's qualify, the nearest condition or
     * default of each decides between wrapping and inserting before the next element. If only the
     * previous element shares it, the child goes after the previous element.
     */
    private void buildAlternativeChildStructure(BlockOpenStatement previousElement, BlockOpenStatement alternative,
        BlockOpenStatement nextElement) {
      QualifyStatement previousElementsQualify = null;
      if (previousElement != null) {
        BlockOpenStatement ancestor = previousElement.getBlockOpen();
        while (ancestor != null) {
          if (ancestor instanceof QualifyStatement) {
            previousElementsQualify = (QualifyStatement) ancestor;
            break;
          }
          ancestor = ancestor.getBlockOpen();
        }
      }

      QualifyStatement alternativesQualify = null;
      BlockOpenStatement ancestor = alternative;
      while (ancestor != null) {
        if (ancestor instanceof QualifyStatement) {
          alternativesQualify = (QualifyStatement) ancestor;
          break;
        }
        ancestor = ancestor.getBlockOpen();
      }

      QualifyStatement nextElementsQualify = null;
      if (nextElement != null) {
        ancestor = nextElement.getBlockOpen();
        while (ancestor != null) {
          if (ancestor instanceof QualifyStatement) {
            nextElementsQualify = (QualifyStatement) ancestor;
            break;
          }
          ancestor = ancestor.getBlockOpen();
        }
      }

      // Reaching the inner branch with equal qualifies means the next element was found inside a
      // qualify, so it is not null there.
      if (alternativesQualify != null) {
        if (nextElementsQualify == alternativesQualify) {
          BlockOpenStatement nextElementsCondition = null;
          ancestor = nextElement.getBlockOpen();
          while (ancestor != null) {
            if ((ancestor instanceof ConditionStatement) || (ancestor instanceof DefaultStatement)) {
              nextElementsCondition = ancestor;
              break;
            }
            ancestor = ancestor.getBlockOpen();
          }

          BlockOpenStatement alternativesCondition = null;
          ancestor = alternative;
          while (ancestor != null) {
            if ((ancestor instanceof ConditionStatement) || (ancestor instanceof DefaultStatement)) {
              alternativesCondition = ancestor;
              break;
            }
            ancestor = ancestor.getBlockOpen();
          }

          // The alternative and the next element sit in the same branch, so the alternative alone
          // is wrapped. Otherwise the child stays in the next element's branch, just before it.
          if (nextElementsCondition == alternativesCondition) {
            makeConditionalChildStatement(alternative);
          } else {
            insertChildStatementBefore(nextElement);
          }
        } else if (previousElementsQualify == alternativesQualify) {
          insertChildStatementAfter(previousElement);
        } else {
          MapStructureStatement lastStatement = null;

          // When the alternative sits directly inside a map structure statement, a qualify
          // alternative gets a new branch and any other alternative is wrapped. Otherwise a new
          // branch is added to the alternative's enclosing qualify.
          ancestor = alternative.getBlockOpen();
          if (ancestor instanceof MapStructureStatement) {
            // the alternative sits directly inside a map structure statement
            lastStatement = (MapStructureStatement) ancestor;
          } else {
            // look for an enclosing map structure statement below the qualify
            while (lastStatement != null && (lastStatement != alternativesQualify)) {
              if (ancestor instanceof MapStructureStatement) {
                lastStatement = (MapStructureStatement) ancestor;
                break;
              }
              ancestor = ancestor.getBlockOpen();
            }
          }
          if (lastStatement != null) {
            if (alternative instanceof QualifyStatement) {
              insertConditionalChildStatement((QualifyStatement) alternative);
            } else {
              makeConditionalChildStatement(alternative);
            }
          } else {
            insertConditionalChildStatement(alternativesQualify);
          }
        }
      } else {
        makeConditionalChildStatement(alternative);
      }
    }

    /**
     * Places the child beside several alternatives that may sit at different depths. Each
     * alternative's chain of containers is pushed onto a stack, so that the outermost container
     * ends on top. Popping the shared top while every stack still holds at least two entries
     * leaves commonStatement as the deepest shared container. Each remaining top is then the entry
     * directly under it.
     */
    private void buildAlternativeChildStructure(BlockOpenStatement previousElement, List alternativeList,
        BlockOpenStatement nextElement) {
      int size = alternativeList.size();
      List stackList = new ArrayList(size);
      Iterator iter = alternativeList.iterator();
      while (iter.hasNext()) {
        Stack stack = new Stack();
        BlockOpenStatement alternative = (BlockOpenStatement) iter.next();
        stack.push(alternative);
        while (alternative.getBlockOpen() != null) {
          alternative = alternative.getBlockOpen();
          stack.push(alternative);
        }
        stackList.add(stack);
      }

      BlockOpenStatement commonStatement = null;
      boolean done = false;
      do {
        Object top = null;
        iter = stackList.iterator();
        while (!done && iter.hasNext()) {
          Stack stack = (Stack) iter.next();
          // A stack with one entry left is the alternative itself at the current level. Descending
          // further would lose its position inside commonStatement, so the loop stops.
          if (stack.size() < 2) {
            done = true;
          } else {
            if (top == null) {
              top = stack.peek();
            } else {
              if (top != stack.peek()) {
                done = true;
              }
            }
          }
        }
        if (!done) {
          commonStatement = (BlockOpenStatement) top;
          iter = stackList.iterator();
          while (iter.hasNext()) {
            Stack stack = (Stack) iter.next();
            stack.pop();
          }
        }
      } while (!done);

      EList blockContents = commonStatement.getBlockContents();
      // The smallest and largest index of those entries in commonStatement's block. For example,
      // entries at indexes 2 and 4 give the range 2 to 4, and the entry at index 3 is moved with
      // them.
      int startIndex = Integer.MAX_VALUE;
      int endIndex = -1;
      iter = stackList.iterator();
      while (iter.hasNext()) {
        Stack stack = (Stack) iter.next();
        int mapCommandIndex = blockContents.indexOf(stack.peek());
        if (mapCommandIndex < startIndex) {
          startIndex = mapCommandIndex;
        }
        if (mapCommandIndex > endIndex) {
          endIndex = mapCommandIndex;
        }
      }

      QualifyStatement previousElementsQualify = null;
      if (previousElement != null) {
        BlockOpenStatement ancestor = previousElement.getBlockOpen();
        while (ancestor != null) {
          if (ancestor instanceof QualifyStatement) {
            previousElementsQualify = (QualifyStatement) ancestor;
            break;
          }
          ancestor = ancestor.getBlockOpen();
        }
      }

      QualifyStatement commonsQualify = null;
      BlockOpenStatement ancestor = commonStatement;
      while (ancestor != null) {
        if (ancestor instanceof QualifyStatement) {
          commonsQualify = (QualifyStatement) ancestor;
          break;
        }
        ancestor = ancestor.getBlockOpen();
      }

      QualifyStatement nextElementsQualify = null;
      if (nextElement != null) {
        ancestor = nextElement.getBlockOpen();
        while (ancestor != null) {
          if (ancestor instanceof QualifyStatement) {
            nextElementsQualify = (QualifyStatement) ancestor;
            break;
          }
          ancestor = ancestor.getBlockOpen();
        }
      }

      // If the next element shares commonStatement's qualify but sits in a different container
      // from the last alternative, the child goes before it. If the previous element shares the
      // qualify but is not directly in commonStatement, the child goes after it. Every other case
      // wraps the index range.
      if (commonsQualify != null) {
        if (nextElementsQualify == commonsQualify) {
          if (nextElement.getBlockOpen() != ((Statement) alternativeList.get(size - 1)).getBlockOpen()) {
            insertChildStatementBefore(nextElement);
          } else {
            makeConditionalChildStatement(commonStatement, startIndex, endIndex);
          }
        } else if (previousElementsQualify == commonsQualify) {
          if (previousElement.getBlockOpen() != commonStatement) {
            insertChildStatementAfter(previousElement);
          } else {
            makeConditionalChildStatement(commonStatement, startIndex, endIndex);
          }
        } else {
          makeConditionalChildStatement(commonStatement, startIndex, endIndex);
        }
      } else {
        makeConditionalChildStatement(commonStatement, startIndex, endIndex);
      }
    }

    /**
     * Adds a new branch to an existing qualify: a condition whose expression is parsed from 1=1
     * and which holds the new child. The branch is appended, or placed before a trailing default.
     * Example: branches [C1, C2, D] give index 2 and the result [C1, C2, new, D]. The undo point
     * records the new condition only.
     */
    private void insertConditionalChildStatement(QualifyStatement qualifyStatement) {
      ConditionStatement condition = MaplangFactory.eINSTANCE.createConditionStatement();
      condition.setCondition(new MappingExpressionParser("1=1").getExpression());

      MapStructureStatement toInsert = createChildStatement();

      condition.getBlockContents().add(toInsert);

      EList blockContents = qualifyStatement.getBlockContents();
      int index = blockContents.size();
      Object lastObject = blockContents.get(index - 1);
      if (lastObject instanceof DefaultStatement) {
        // If the qualify has a default we need to insert this as the second
        // to the last statement
        index--;
      }

      blockContents.add(index, condition);
      if (command != null) {
        command.addUndoPoint(qualifyStatement, null, condition, index);
      }
      childStatements.add(toInsert);
    }

    /**
     * Replaces one statement with a new qualify of two conditions, the first holding the original
     * statement and the second the new child. The qualify takes the statement's old index. Undo
     * points follow the edit order: removal from the container, addition to the first condition,
     * then insertion of the qualify.
     */
    private void makeConditionalChildStatement(BlockOpenStatement statement) {
      BlockOpenStatement parent = statement.getBlockOpen();
      EList blockContents = parent.getBlockContents();
      int index = blockContents.indexOf(statement);
      blockContents.remove(statement);
      if (command != null) {
        command.addUndoPoint(parent, statement, null, index);
      }

      ConditionStatement condition1 = MaplangFactory.eINSTANCE.createConditionStatement();
      condition1.setCondition(new MappingExpressionParser("1=1").getExpression());

      ConditionStatement condition2 = MaplangFactory.eINSTANCE.createConditionStatement();
      condition2.setCondition(new MappingExpressionParser("1=1").getExpression());

      MapStructureStatement toInsert = createChildStatement();

      condition2.getBlockContents().add(toInsert);

      QualifyStatement newQualifyStatement = MaplangFactory.eINSTANCE.createQualifyStatement();
      newQualifyStatement.getBlockContents().add(condition1);
      newQualifyStatement.getBlockContents().add(condition2);

      condition1.getBlockContents().add(statement);

      if (command != null) {
        command.addUndoPoint(condition1, null, statement, 0);
      }
      blockContents.add(index, newQualifyStatement);
      if (command != null) {
        command.addUndoPoint(parent, null, newQualifyStatement, index);
      }
      childStatements.add(toInsert);
    }

    /**
     * Range form of the wrap. The entries from startIndex to endIndex inclusive are collected
     * before removal, so the indexes stay valid while reading them. Example: start 1 and end 3
     * move three statements into the first condition, and the new qualify takes index 1.
     */
    private void makeConditionalChildStatement(BlockOpenStatement statement, int startIndex, int endIndex) {
      EList blockContents = statement.getBlockContents();
      List toMove = new ArrayList(endIndex - startIndex + 1);
      for (int i = startIndex; i <= endIndex; i++) {
        toMove.add(blockContents.get(i));
      }
      blockContents.removeAll(toMove);
      if (command != null) {
          command.addUndoPoint(statement, toMove, null, startIndex);
      }

      ConditionStatement condition1 = MaplangFactory.eINSTANCE.createConditionStatement();
      condition1.setCondition(new MappingExpressionParser("1=1").getExpression());

      ConditionStatement condition2 = MaplangFactory.eINSTANCE.createConditionStatement();
      condition2.setCondition(new MappingExpressionParser("1=1").getExpression());

      MapStructureStatement toInsert = createChildStatement();

      condition2.getBlockContents().add(toInsert);

      QualifyStatement newQualifyStatement = MaplangFactory.eINSTANCE.createQualifyStatement();
      newQualifyStatement.getBlockContents().add(condition1);
      newQualifyStatement.getBlockContents().add(condition2);

      condition1.getBlockContents().addAll(toMove);

      if (command != null) {
        command.addUndoPoint(condition1, null, toMove, 0);
      }
      blockContents.add(startIndex, newQualifyStatement);
      if (command != null) {
        command.addUndoPoint(statement, null, newQualifyStatement, startIndex);
      }
      childStatements.add(toInsert);
    }

    /**
     * Anything other than an element declaration is cast to an element wildcard. Those are the
     * only two kinds createAndInsertChildStructures sends to this visitor.
     */
    private MapStructureStatement createChildStatement() {
      if (childElement instanceof XSDElementDeclaration) {
        return createElementStatement((XSDElementDeclaration) childElement, childHead, childType);
      } else {
        return createElementStatement((XSDWildcard) childElement);
      }
    }
  }

  /**
   * Fills a freshly created element with the content it needs: required attributes, and elements
   * on the DFA's minimal path, in each case only when the schema gives them a fixed or default
   * value.
   */
  class CreateRequiredElementContentHelper {

    private ElementMsgStatement parent;

    /**
     * Walks a complex type's attribute content only. Element, particle, model group and wildcard
     * callbacks do nothing, and only required attribute uses are passed on to the base handling.
     */
    class AttributesCreator extends MapXSDHandler {

      public void handleAttributeDeclaration(XSDAttributeDeclaration attributeDeclaration) {
        // For an attribute reference the value comes from the resolved declaration; otherwise it
        // comes from the attribute use. A null value means no fixed or default value, so no
        // statement is made. New statements are appended after the element's existing contents,
        // with no undo point recorded.
        XSDAttributeUse use = (XSDAttributeUse) attributeDeclaration.eContainer();
        if (attributeDeclaration.isAttributeDeclarationReference()) {
          XSDAttributeDeclaration resolved = attributeDeclaration.getResolvedAttributeDeclaration();
          String value = resolved.getLexicalValue();
          // Don't stub in attributes that don't have fixed or default values
          if (value != null) {
            AttributeMsgStatement attribute = createAttributeStatement(attributeDeclaration);
            EList blockContents = parent.getBlockContents();
            blockContents.add(attribute);
          }
        } else {
          String value = use.getLexicalValue();
          // Don't stub in attributes that don't have fixed or default values
          if (value != null) {
            AttributeMsgStatement attribute = createAttributeStatement(attributeDeclaration);
            EList blockContents = parent.getBlockContents();
            blockContents.add(attribute);
          }
        }
      }

      public void handleAttributeWildcard(XSDWildcard wildcard) {
        return;
      }

      public void handleAttributeUse(XSDAttributeUse attributeUse) {
        if (attributeUse.getUse() == XSDAttributeUseCategory.REQUIRED_LITERAL) {
          super.handleAttributeUse(attributeUse);
        }
      }

      public void handleElementDeclaration(XSDElementDeclaration element) {
        return;
      }

      public void handleElementWildcard(XSDWildcard wildcard) {
        return;
      }

      public void handleModelGroup(XSDModelGroup modelGroup) {
        return;
      }

      public void handleModelGroupDefinition(XSDModelGroupDefinition modelGroupDefinition) {
        return;
      }

      public void handleParticle(XSDParticle particle) {
        return;
      }

      void create(XSDComplexTypeDefinition complexType) {
        handleComplexTypeDefinition(complexType);
      }
    }

    CreateRequiredElementContentHelper(ElementMsgStatement parent) {
      this.parent = parent;
    }

    /**
     * The element must already have a map-from statement, which every element factory here adds. A
     * non-null value means the element already got a fixed or default value when it was created,
     * and nothing more is added.
     */
    void create() {
      MapFromStatement mapFrom = parent.getMapFrom();
      if (mapFrom.getValue() != null) {
        // Element already contains something useful
        return;
      }

      // As in element placement, an xsi type overrides the resolved declaration's type. A simple
      // type is skipped, and any other type is treated as complex.
      XSDTypeDefinition type = parent.getXsiType();
      if (type == null) {
        type = ((XSDElementDeclaration) parent.getMappable()).getResolvedElementDeclaration().getTypeDefinition();
      }
      if (type instanceof XSDSimpleTypeDefinition) {
        // Simple types have no children
        return;
      }

      XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;
      new AttributesCreator().create(complexType);
      ElementGroupDFA dfa = editDomain.getDFAProvider().getElementGroupDFA(complexType);
      // Each minimal transition's element is placed with its own CreateChildStructureVisitor.
      // Placement therefore follows the same DFA rules as any other new child. Wildcards and
      // elements without a fixed or default value are skipped.
      int[] minimalTransitions = dfa.getMinimalTransitions();
      for (int i = 0; i < minimalTransitions.length; i++) {
        int minimalTransition = minimalTransitions[i];
        XSDConcreteComponent element = dfa.getElement(minimalTransition);
        if (element instanceof XSDElementDeclaration) {
          XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) element;
          XSDElementDeclaration resolved = elementDeclaration.getResolvedElementDeclaration();
          String value = resolved.getLexicalValue();
          // Don't stub in elements that don't have fixed or default values
          if (value != null) {
            CreateChildStructureVisitor visitor = new CreateChildStructureVisitor();
            visitor.create(parent, element, dfa.getHeadElement(minimalTransition), dfa.getType(minimalTransition));
          }
        }
      }
    }
  }

  /**
   * Supplies DFAs, qualified names, derived types, mappables of roots and the current map
   * operation.
   */
  private EditDomain editDomain;

  /**
   * Receives the undo points for all edits. Set by the two entry points that take a command; the
   * others keep whatever was last set.
   */
  private AbstractMapStatementCommand command = null;
  
  /**
   * When true, required content is also created for the statements made for the last path segment,
   * not only for intermediate ones.
   */
  private boolean alwaysCreateRequiredChildren;

  public TargetMapStructureHelper(EditDomain editDomain) {
    this.editDomain = editDomain;
    alwaysCreateRequiredChildren = false;
  }

  /**
   * @param editDomain
   * @param alwaysCreateRequiredChildren if true, required content is also created for statements
   * created for the last path segment.
   */
  public TargetMapStructureHelper(EditDomain editDomain, boolean alwaysCreateRequiredChildren) {
    this.editDomain = editDomain;
    this.alwaysCreateRequiredChildren = alwaysCreateRequiredChildren;
  }
  
  /**
   * Handles a single step. The child for the last segment of the reference is returned only if the
   * parent matches the segment before it, or is the root when the parent is a target map root. An
   * existing child is reused; otherwise one is created. The parent's EClass selects the rules, and
   * parents of any other class return the empty set.
   */
  public Set<MapStructureStatement> getChildStatements(MapStructureStatement parent, MappableReferenceExpression targetMapReferenceExpr,
      AbstractMapStatementCommand command) {
    Assert.isNotNull(command);
    this.command = command;
    Set<MapStructureStatement> childStatements = Collections.emptySet();
    EClass parentsClass = parent.eClass();
    if (parentsClass == MsgPackage.eINSTANCE.getElementMsgStatement()) {
      // parent is a ElementMsgStatement
      ElementMsgStatement parentElement = (ElementMsgStatement) parent;
      MapPathSegment lastSegment = targetMapReferenceExpr.getLastSegment();
      MapPathSegment segmentToMatch = lastSegment.getPreviousSegment();
      boolean match = false;
      // An element parent matches only when the segment's first mappable has the same schema
      // component, head element and xsi type, compared by identity.
      if (segmentToMatch instanceof MsgPathComponent) {
        MsgMappable firstMappable = ((MsgPathComponent) segmentToMatch).getFirstMappable();
        if ((firstMappable != null)
          && (firstMappable.getXsdComponent() == parentElement.getMappable())
          && (firstMappable.getHeadElement() == parentElement.getHeadElement())
          && (firstMappable.getXsiType() == parentElement.getXsiType())) {
          match = true;
        }
      } else if (segmentToMatch instanceof MappableReferenceExpression) {
        if (segmentToMatch.getMappable() == targetMapReferenceExpr.getMapRoot()) {
          match = true;
        }
      }
      if (match) {
        FindChildMapStructureVisitor visitor = new FindChildMapStructureVisitor();
        childStatements = visitor.getStatements(parent, lastSegment);
        if (childStatements.isEmpty()) {
          childStatements = createAndInsertChildStructures(parent, lastSegment);
        }
      }
    } else if (parentsClass == MsgPackage.eINSTANCE.getComplexTypeMsgStatement()) {
      // parent is a ComplexTypeMsgStatement
      MapPathSegment lastSegment = targetMapReferenceExpr.getLastSegment();
      MapPathSegment segmentToMatch = lastSegment.getPreviousSegment();
      boolean match = false;
      
      if (segmentToMatch instanceof MappableReferenceExpression) {
        if (segmentToMatch.getMappable() == targetMapReferenceExpr.getMapRoot()) {
          match = true;
        }
      }
      
      if (match) {
        FindChildMapStructureVisitor visitor = new FindChildMapStructureVisitor();
        childStatements = visitor.getStatements(parent, lastSegment);
        if (childStatements.isEmpty()) {
          childStatements = createAndInsertChildStructures(parent, lastSegment);
        }
      }
    } else if (parentsClass == MsgPackage.eINSTANCE.getMsgTargetMapStatement()) {
      MsgTargetMapStatement parentRoot = (MsgTargetMapStatement) parent;
      // Only acts when this root statement belongs to the reference's map root. The reference must
      // have no further segment for the top component itself to be the target.
      if (parentRoot.getMapRoot(editDomain.getMapOperation()) == targetMapReferenceExpr.getMapRoot()) {
        XSDConcreteComponent topComponent = (XSDConcreteComponent) editDomain.getMappable(parentRoot);
        if (topComponent == null) {
          // Missing target/sourceType for this top level object, so
          // don't do anything
        } else {
          EClass topComponentEClass = topComponent.eClass();
          if (topComponentEClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
            if (targetMapReferenceExpr.getNextSegment() == null) {
              MessageHandle derivedTypeHandle = ((IMsgMapRoot) targetMapReferenceExpr.getMapRoot()).getHandle()
                  .getDerivedTypeHandle();
              // Without a derived type handle the top element is looked up plainly. With one, the
              // derived type is resolved by qualified name against the declared type, and lookup
              // and creation use the element, head element and derived type.
              if (derivedTypeHandle == null) {
                FindChildMapStructureVisitor visitor = new FindChildMapStructureVisitor();
                childStatements = visitor.getStatements(parentRoot, topComponent);
                if (childStatements.isEmpty()) {
                  ElementMsgStatement newChild = createElementStatement((XSDElementDeclaration) topComponent,
                      null, null);
                  EList blockContents = parentRoot.getBlockContents();
                  int index = blockContents.size();
                  blockContents.add(index, newChild);
                  command.addUndoPoint(parentRoot, null, newChild, index);
                  childStatements.add(newChild);
                }
              } else {
                INamespaceProvider namespaceProvider = editDomain.getNamespaceProvider();
                String derivedTypeName = namespaceProvider.getQName(derivedTypeHandle);
                XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) topComponent;
                XSDElementDeclaration headElement = elementDeclaration.getResolvedElementDeclaration();
                XSDTypeDefinition defaultType = headElement.getTypeDefinition();
                XSDTypeDefinition derivedTypeDefinition = editDomain.getDerivedTypeProvider().getQualifiedDerivedType(
                    defaultType, derivedTypeName);
                FindChildMapStructureVisitor visitor = new FindChildMapStructureVisitor();
                childStatements = visitor.getStatements(parentRoot, elementDeclaration, headElement,
                    derivedTypeDefinition);
                if (childStatements.isEmpty()) {
                  ElementMsgStatement newChild = createElementStatement(elementDeclaration, headElement,
                      derivedTypeDefinition);
                  EList blockContents = parentRoot.getBlockContents();
                  int index = blockContents.size();
                  blockContents.add(index, newChild);
                  command.addUndoPoint(parentRoot, null, newChild, index);
                  childStatements.add(newChild);
                }
              }
            }
          } else if (topComponentEClass == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
            if (targetMapReferenceExpr.getNextSegment() == null) {
              FindChildMapStructureVisitor visitor = new FindChildMapStructureVisitor();
              childStatements = visitor.getStatements(parentRoot, topComponent);
              if (childStatements.isEmpty()) {
                AttributeMsgStatement newChild = createAttributeStatement((XSDAttributeDeclaration) topComponent);
                EList blockContents = parentRoot.getBlockContents();
                int index = blockContents.size();
                blockContents.add(index, newChild);
                command.addUndoPoint(parentRoot, null, newChild, index);
                childStatements.add(newChild);
              }
            }
          } else if (topComponentEClass == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
            if (targetMapReferenceExpr.getNextSegment() == null) {
              FindChildMapStructureVisitor visitor = new FindChildMapStructureVisitor();
              childStatements = visitor.getStatements(parentRoot, topComponent);
              if (childStatements.isEmpty()) {
                ComplexTypeMsgStatement newChild = createComplexTypeStatement((XSDComplexTypeDefinition) topComponent);
                EList blockContents = parentRoot.getBlockContents();
                int index = blockContents.size();
                blockContents.add(index, newChild);
                command.addUndoPoint(parentRoot, null, newChild, index);
                childStatements.add(newChild);
              }
            }
          } else if (topComponentEClass == XSDPackage.eINSTANCE.getXSDSimpleTypeDefinition()) {
            if (targetMapReferenceExpr.getNextSegment() == null) {
              FindChildMapStructureVisitor visitor = new FindChildMapStructureVisitor();
              childStatements = visitor.getStatements(parentRoot, topComponent);
              if (childStatements.isEmpty()) {
                SimpleTypeMsgStatement newChild = createSimpleTypeStatement((XSDSimpleTypeDefinition) topComponent);
                EList blockContents = parentRoot.getBlockContents();
                int index = blockContents.size();
                blockContents.add(index, newChild);
                command.addUndoPoint(parentRoot, null, newChild, index);
                childStatements.add(newChild);
              }
            }
          } else {
            // For other top components, only a reference with exactly one further segment is
            // served. Its statement is searched and created directly under the root.
            MapPathSegment nextSegment = targetMapReferenceExpr.getNextSegment();
            if (nextSegment != null) {
              if (nextSegment.getNextSegment() != null) {
                // only a single further segment is handled here
              } else {
                FindChildMapStructureVisitor visitor = new FindChildMapStructureVisitor();
                childStatements = visitor.getStatements(parent, nextSegment);
                if (childStatements.isEmpty()) {
                  childStatements = createAndInsertChildStructures(parent, nextSegment);
                }
              }
            }
          }
        }
      }
    } else if (parentsClass == RdbPackage.eINSTANCE.getInsertStatement()
        || parentsClass == RdbPackage.eINSTANCE.getUpdateStatement()) {
      // For insert and update parents, the parent must map the same object as the segment before
      // the last one.
      MapPathSegment lastSegment = targetMapReferenceExpr.getLastSegment();
      MapPathSegment segmentToMatch = lastSegment.getPreviousSegment();
      if (parent.getMappable() == segmentToMatch.getMappable()) {
        FindChildMapStructureVisitor visitor = new FindChildMapStructureVisitor();
        childStatements = visitor.getStatements(parent, lastSegment);
        if (childStatements.isEmpty()) {
          childStatements = createAndInsertChildStructures(parent, lastSegment);
        }
      }
    }
    // else parent does not support child elements
    return childStatements;
  }
  
  /**
   * @param targetMapReferenceExpr
   * @return the statements this target map reference addresses; missing statements along the
   * path are created and inserted.
   */
  public Set getStatements(MappableReferenceExpression targetMapReferenceExpr, AbstractMapStatementCommand command) {
    Assert.isNotNull(command);
    this.command = command;
    MapRoot targetMapRoot = targetMapReferenceExpr.getMapRoot();
    Set statements = new HashSet();
    Set topStatements = new HashSet();
    List targetMaps = editDomain.getMapOperation().getTargetMaps();
    Iterator iter = targetMaps.iterator();
    while (iter.hasNext()) {
      AbstractTargetMapStatement targetRoot = (AbstractTargetMapStatement) iter.next();
      if (targetMapRoot == targetRoot.getMappable()) {
        topStatements.add(targetRoot);
      } else if (targetMapRoot == targetRoot) {
        topStatements.add(targetRoot);
      }
    }
    iter = topStatements.iterator();
    while (iter.hasNext()) {
      Set tempStatements = new HashSet();
      AbstractTargetMapStatement parent = (AbstractTargetMapStatement) iter.next();
      // The first segment after the root. It is null when the reference addresses the root's top
      // component itself.
      MapPathSegment nextSegment = targetMapReferenceExpr.getNextSegment();

      EClass parentsClass = parent.eClass();
      if (parentsClass == MsgPackage.eINSTANCE.getMsgTargetMapStatement()) {
        MsgTargetMapStatement parentRoot = (MsgTargetMapStatement) parent;
        XSDConcreteComponent topComponent = (XSDConcreteComponent) editDomain.getMappable(parentRoot);
        if (topComponent == null) {
          // Missing target/sourceType for this top level object, so
          // don't do anything
        } else {
          EClass topComponentEClass = topComponent.eClass();
          if (topComponentEClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
            MessageHandle derivedTypeHandle = ((IMsgMapRoot) targetMapRoot).getHandle().getDerivedTypeHandle();
            if (derivedTypeHandle == null) {
              FindChildMapStructureVisitor visitor = new FindChildMapStructureVisitor();
              tempStatements = visitor.getStatements(parentRoot, topComponent);
              if (tempStatements.isEmpty()) {
                ElementMsgStatement newChild = createElementStatement((XSDElementDeclaration) topComponent, null,
                    null);
                EList blockContents = parent.getBlockContents();
                int index = blockContents.size();
                blockContents.add(index, newChild);
                command.addUndoPoint(parent, null, newChild, index);
                // A new top element that the path continues into gets its required content. A top
                // element that is itself the target is left with just its map-from.
                if (nextSegment != null) {
                  // Populate the newly created element with all
                  // required children
                  CreateRequiredElementContentHelper mastubber = new CreateRequiredElementContentHelper(newChild);
                  mastubber.create();
                }
                tempStatements.add(newChild);
              }
            } else {
              String derivedTypeName = editDomain.getNamespaceProvider().getQName(derivedTypeHandle);
              XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) topComponent;
              XSDElementDeclaration headElement = elementDeclaration.getResolvedElementDeclaration();
              XSDTypeDefinition defaultType = headElement.getTypeDefinition();
              XSDTypeDefinition derivedTypeDefinition = editDomain.getDerivedTypeProvider().getQualifiedDerivedType(
                  defaultType, derivedTypeName);
              FindChildMapStructureVisitor visitor = new FindChildMapStructureVisitor();
              tempStatements = visitor.getStatements(parentRoot, elementDeclaration, headElement, derivedTypeDefinition);
              if (tempStatements.isEmpty()) {
                ElementMsgStatement newChild = createElementStatement(elementDeclaration, headElement,
                    derivedTypeDefinition);
                EList blockContents = parent.getBlockContents();
                int index = blockContents.size();
                blockContents.add(index, newChild);
                command.addUndoPoint(parent, null, newChild, index);
                if (nextSegment != null) {
                  // Populate the newly created element with all
                  // required children
                  CreateRequiredElementContentHelper mastubber = new CreateRequiredElementContentHelper(newChild);
                  mastubber.create();
                }
                tempStatements.add(newChild);
              }
            }
          } else if (topComponentEClass == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
            FindChildMapStructureVisitor visitor = new FindChildMapStructureVisitor();
            tempStatements = visitor.getStatements(parentRoot, topComponent);
            if (tempStatements.isEmpty()) {
              AttributeMsgStatement newChild = createAttributeStatement((XSDAttributeDeclaration) topComponent);
              EList blockContents = parent.getBlockContents();
              int index = blockContents.size();
              blockContents.add(index, newChild);
              command.addUndoPoint(parent, null, newChild, index);
              tempStatements.add(newChild);
            }
          } else if (topComponentEClass == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
            FindChildMapStructureVisitor visitor = new FindChildMapStructureVisitor();
            tempStatements = visitor.getStatements(parentRoot, topComponent);
            if (tempStatements.isEmpty()) {
              ComplexTypeMsgStatement newChild = createComplexTypeStatement((XSDComplexTypeDefinition) topComponent);
              EList blockContents = parent.getBlockContents();
              int index = blockContents.size();
              blockContents.add(index, newChild);
              command.addUndoPoint(parent, null, newChild, index);
              tempStatements.add(newChild);
            }
          } else if (topComponentEClass == XSDPackage.eINSTANCE.getXSDSimpleTypeDefinition()) {
            FindChildMapStructureVisitor visitor = new FindChildMapStructureVisitor();
            tempStatements = visitor.getStatements(parentRoot, topComponent);
            if (tempStatements.isEmpty()) {
              SimpleTypeMsgStatement newChild = createSimpleTypeStatement((XSDSimpleTypeDefinition) topComponent);
              EList blockContents = parent.getBlockContents();
              int index = blockContents.size();
              blockContents.add(index, newChild);
              command.addUndoPoint(parent, null, newChild, index);
              tempStatements.add(newChild);
            }
          } else {
            // For top components of other kinds, the root statement itself is the start of the
            // segment walk.
            tempStatements.add(parent);
          }
        }
      } else if ((parentsClass == RdbPackage.eINSTANCE.getInsertStatement())
          || (parentsClass == RdbPackage.eINSTANCE.getUpdateStatement())
          || (parentsClass == RdbPackage.eINSTANCE.getDeleteStatement())) {
        
        // For insert, update and delete parents, only the reference's last segment is walked, and
        // only when it maps a column; otherwise no segment is walked and the parent itself is
        // returned.
        nextSegment = nextSegment.getLastSegment();
        if (!(nextSegment.getMappable() instanceof Column)) {
          nextSegment = null;
        }
        tempStatements.add(parent);
      } else
        tempStatements.add(parent);
        
      MapPathSegment lastSegment = targetMapReferenceExpr.getLastSegment();
      // Find or create the statements for each remaining segment
      while (nextSegment != null) {
        Set childStatements = new HashSet();
         Iterator tempIter = tempStatements.iterator();
         while (tempIter.hasNext()) {
          MapStructureStatement statement = (MapStructureStatement) tempIter.next();
          FindChildMapStructureVisitor visitor = new FindChildMapStructureVisitor();
          Set foundChildStatements = visitor.getStatements(statement, nextSegment);
          if (foundChildStatements.isEmpty()) {
            foundChildStatements = createAndInsertChildStructures(statement, nextSegment);
            if (nextSegment != lastSegment || alwaysCreateRequiredChildren) {
              // Populate the newly created element with all required children
              Iterator tempIter2 = foundChildStatements.iterator();
              while (tempIter2.hasNext()) {
                Object obj = tempIter2.next();
                if (obj instanceof ElementMsgStatement) {
                  ElementMsgStatement element = (ElementMsgStatement) obj;
                  CreateRequiredElementContentHelper mastubber = new CreateRequiredElementContentHelper(element);
                  mastubber.create();
                }
              }
            }
          }
          childStatements.addAll(foundChildStatements);
        }
        nextSegment = nextSegment.getNextSegment();
        tempStatements = childStatements;
      }

      statements.addAll(tempStatements);
    }

    return statements;
  }

  /**
   * Finds or creates the statements below parent that the given path segments address.
   */
  public Set getStatements(MapStructureStatement parent, MapPathSegment targetMapReferenceExpr) {
    Set tempStatements = Collections.singleton(parent);
    MapPathSegment lastSegment = targetMapReferenceExpr.getLastSegment();
    MapPathSegment nextSegment = targetMapReferenceExpr;
    while (nextSegment != null) {
      Set childStatements = new HashSet();
      Iterator tempIter = tempStatements.iterator();
      while (tempIter.hasNext()) {
        MapStructureStatement statement = (MapStructureStatement) tempIter.next();
        FindChildMapStructureVisitor visitor = new FindChildMapStructureVisitor();
        Set foundChildStatements = visitor.getStatements(statement, nextSegment);
        if (foundChildStatements.isEmpty()) {
          foundChildStatements = createAndInsertChildStructures(statement, nextSegment);
          if (nextSegment != lastSegment || alwaysCreateRequiredChildren) {
            // Populate the newly created element with all required children
            Iterator tempIter2 = foundChildStatements.iterator();
            while (tempIter2.hasNext()) {
              Object obj = tempIter2.next();
              if (obj instanceof ElementMsgStatement) {
                ElementMsgStatement element = (ElementMsgStatement) obj;
                CreateRequiredElementContentHelper mastubber = new CreateRequiredElementContentHelper(element);
                mastubber.create();
              }
            }
          }
        }
        childStatements.addAll(foundChildStatements);
      }
      nextSegment = nextSegment.getNextSegment();
      tempStatements = childStatements;
    }

    return tempStatements;
  }

  /**
   * Creates the statement(s) for the mappable of the given segment and inserts them below parent.
   * Elements are placed according to the element group DFA of the parent; attributes are placed
   * after the existing map-from and attribute statements; columns are appended.
   */
  private Set<MapStructureStatement> createAndInsertChildStructures(MapStructureStatement parent, MapPathSegment targetMapRefExpr) {
    EObject topComponent = targetMapRefExpr.getMappable();
    if (topComponent instanceof XSDElementDeclaration) {
      // If the child is an element
      XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) topComponent;
      // An element segment is expected to be a MsgPathComponent. Its first mappable supplies the
      // head element and xsi type that the DFA lookup and the new statement use.
      MsgPathComponent elementReferenceExpr = (MsgPathComponent) targetMapRefExpr;
      MsgMappable firstMappable = elementReferenceExpr.getFirstMappable();
      XSDElementDeclaration headElement = firstMappable.getHeadElement();
      XSDTypeDefinition derivedTypeDefinition = firstMappable.getXsiType();
      CreateChildStructureVisitor visitor = new CreateChildStructureVisitor();
      return visitor.create(parent, elementDeclaration, headElement, derivedTypeDefinition);
    } else if (topComponent instanceof XSDAttributeDeclaration) {
      // If the child is an attribute.
      // reuse the insertStatement method.
      return insertAttributeStatement(parent, (XSDAttributeDeclaration) topComponent);
    } else if (topComponent instanceof XSDWildcard) {
      XSDWildcard wildcard = (XSDWildcard) topComponent;
      // A wildcard held by a particle is element content and goes through DFA placement. Any other
      // wildcard is handled as an attribute wildcard.
      if (wildcard.getContainer() instanceof XSDParticle)
        // If the child is an element wildcard
        return new CreateChildStructureVisitor().create(parent, wildcard, null, null);
      else
        // If the child is an attribute wildcard
        return insertAttributeStatement(parent, wildcard);
    } else if (topComponent instanceof Column) {
      // If the child is a column
      Column column = (Column) topComponent;
      // Columns have no ordering rules here, so they are appended at the end of the parent with an
      // undo point.
      ColumnStatement newChild = createColumnStatement(column);
      EList blockContents = parent.getBlockContents();
      int index = blockContents.size();
      blockContents.add(index, newChild);
      if (command != null) {
        command.addUndoPoint(parent, null, newChild, index);
      }
      return Collections.singleton(newChild);
    } else {
      return Collections.emptySet();
    }
  }

  /**
   * The name is the qualified name of the resolved declaration, but the default value is read
   * through the helper from the declaration as given. A fixed constraint always copies that value
   * into the map-from, even when it is null; a default constraint copies it only when it is
   * non-null.
   */
  private AttributeMsgStatement createAttributeStatement(XSDAttributeDeclaration attributeDeclaration) {
    AttributeMsgStatement attribute = MsgFactory.eINSTANCE.createAttributeMsgStatement();
    attribute.setMappable(attributeDeclaration);
    String mappableName = editDomain.getNamespaceProvider().getQName(
        attributeDeclaration.getResolvedAttributeDeclaration());
    attribute.setMappableName(mappableName);
    MapFromStatement mapFromCommand = MaplangFactory.eINSTANCE.createMapFromStatement();
    attribute.getBlockContents().add(mapFromCommand);
    XSDApiHelper helper = XSDApiHelper.getInstance(); 
    XSDAttributeDeclaration resolved = attributeDeclaration.getResolvedAttributeDeclaration();
    Expression defaultValue = helper.getDefaultValue(attributeDeclaration);
    XSDConstraint constraint = resolved.getConstraint();
    if (XSDConstraint.FIXED_LITERAL.equals(constraint))
      // Schema specifies a fixed value, so use it
      mapFromCommand.setValue(defaultValue);
    else if (XSDConstraint.DEFAULT_LITERAL.equals(constraint) && defaultValue != null) {
      // Schema specifies a default value and we have one so use it
      mapFromCommand.setValue(defaultValue);
    }
    return attribute;
  }

  private WildcardAttributeMsgStatement createAttributeStatement(XSDWildcard wildcard) {
    WildcardAttributeMsgStatement attribute = MsgFactory.eINSTANCE.createWildcardAttributeMsgStatement();
    attribute.setMappable(wildcard);
    MapFromStatement mapFromCommand = MaplangFactory.eINSTANCE.createMapFromStatement();
    attribute.getBlockContents().add(mapFromCommand);
    return attribute;
  }

  /**
   * Head element and xsi type are set only when supplied. The xsi type name is its qualified name
   * from the namespace provider. Value handling matches the attribute factory, reading the
   * constraint from the resolved declaration.
   */
  private ElementMsgStatement createElementStatement(XSDElementDeclaration elementDeclaration,
      XSDElementDeclaration headElement, XSDTypeDefinition derivedType) {
    ElementMsgStatement element = MsgFactory.eINSTANCE.createElementMsgStatement();
    element.setMappable(elementDeclaration);
    INamespaceProvider namespaceProvider = editDomain.getNamespaceProvider();
    String elementName = namespaceProvider.getQName(elementDeclaration.getResolvedElementDeclaration());
    element.setMappableName(elementName);
    if (headElement != null) {
      element.setHeadElement(headElement);
    }
    if (derivedType != null) {
      element.setXsiType(derivedType);
      String xsiTypeName = namespaceProvider.getQName(derivedType);
      element.setXsiTypeName(xsiTypeName);
    }
    MapFromStatement mapFromCommand = MaplangFactory.eINSTANCE.createMapFromStatement();
    element.getBlockContents().add(mapFromCommand);
    XSDApiHelper helper = XSDApiHelper.getInstance(); 
    XSDElementDeclaration resolved = elementDeclaration.getResolvedElementDeclaration();
    Expression defaultValue = helper.getDefaultValue(elementDeclaration);
    XSDConstraint constraint = resolved.getConstraint();
    if (XSDConstraint.FIXED_LITERAL.equals(constraint))
      // Schema specifies a fixed value, so use it
      mapFromCommand.setValue(defaultValue);
    else if (XSDConstraint.DEFAULT_LITERAL.equals(constraint) && defaultValue != null) {
      // Schema specifies a default value and we have one so use it
      mapFromCommand.setValue(defaultValue);
    }
    return element;
  }

  /**
   * Element wildcards get no name, head element or type, only the mappable and an empty map-from.
   */
  private WildcardMsgStatement createElementStatement(XSDWildcard wildcard) {
    WildcardMsgStatement element = MsgFactory.eINSTANCE.createWildcardMsgStatement();
    element.setMappable(wildcard);
    MapFromStatement mapFromCommand = MaplangFactory.eINSTANCE.createMapFromStatement();
    element.getBlockContents().add(mapFromCommand);
    return element;
  }

  /**
   * Column statements use the column's plain name, not a namespace-qualified one.
   */
  private ColumnStatement createColumnStatement(Column column) {
    ColumnStatement columnStatement = RdbFactory.eINSTANCE.createColumnStatement();
    columnStatement.setMappable(column);
    String mappableName = column.getName();
    columnStatement.setMappableName(mappableName);
    MapFromStatement mapFromCommand = MaplangFactory.eINSTANCE.createMapFromStatement();
    columnStatement.getBlockContents().add(mapFromCommand);
    return columnStatement;
  }
  
  /**
   * Top-level complex and simple type statements are named by the type's qualified name and start
   * with an empty map-from.
   */
  private ComplexTypeMsgStatement createComplexTypeStatement(XSDComplexTypeDefinition complexType) {
    ComplexTypeMsgStatement ctj = MsgFactory.eINSTANCE.createComplexTypeMsgStatement();
    ctj.setMappable(complexType);
    
    String mappableName = editDomain.getNamespaceProvider().getQName(complexType);
    ctj.setMappableName(mappableName);
    
    MapFromStatement mapFromCommand = MaplangFactory.eINSTANCE.createMapFromStatement();
    ctj.getBlockContents().add(mapFromCommand);
    
    return ctj;
  }
  
  private SimpleTypeMsgStatement createSimpleTypeStatement(XSDSimpleTypeDefinition simpleType) {
    SimpleTypeMsgStatement stj = MsgFactory.eINSTANCE.createSimpleTypeMsgStatement();
    stj.setMappable(simpleType);
    
    String mappableName = editDomain.getNamespaceProvider().getQName(simpleType);
    stj.setMappableName(mappableName);
    
    MapFromStatement mapFromCommand = MaplangFactory.eINSTANCE.createMapFromStatement();
    stj.getBlockContents().add(mapFromCommand);
    
    return stj;
  }

  /**
   * Leading map-from statements are skipped. If the first other entry is also the last entry and
   * is a select, the attribute goes inside the select. If it is a qualify, one attribute is
   * created per branch and all are returned. Any other layout puts a single attribute into the
   * parent itself. Example: [MapFrom, Qualify(C1, C2)] yields two attributes, while [MapFrom,
   * Elem, Qualify] stops at Elem and inserts into the parent.
   */
  private Set<MapStructureStatement> insertAttributeStatement(MapStructureStatement parent, XSDAttributeDeclaration attributeDeclaration) {
    EList blockContents = parent.getBlockContents();
    int size = blockContents.size();
    Set<MapStructureStatement> attributeStatementSet = Collections.emptySet();
    boolean done = false;

    for (int i = 0; i < size && !done; i++) {
      Object contents = blockContents.get(i);
      EClass contentsEClass = ((EObject) contents).eClass();
      if (contentsEClass == MaplangPackage.eINSTANCE.getMapFromStatement()) {
        continue;
      } else if (i != size - 1) {
        break;
      } else {
        if (contentsEClass == MaplangPackage.eINSTANCE.getSelectStatement()) {
          AttributeMsgStatement attribute = createAttributeStatement(attributeDeclaration);
          insertAttributeStatement((SelectStatement) contents, attribute);
          attributeStatementSet = Collections.<MapStructureStatement>singleton(attribute);
          done = true;
        } else if (contentsEClass == MaplangPackage.eINSTANCE.getQualifyStatement()) {
          Iterator alternatives = ((QualifyStatement) contents).getBlockContents().iterator();
          attributeStatementSet = new HashSet<MapStructureStatement>();
          while (alternatives.hasNext()) {
            MapStructureStatement attribute = createAttributeStatement(attributeDeclaration);
            insertAttributeStatement((BlockOpenStatement) alternatives.next(), attribute);
            attributeStatementSet.add(attribute);
          }
          done = true;
        }
      }
    }

    if (!done) {
      AttributeMsgStatement attribute = createAttributeStatement(attributeDeclaration);
      insertAttributeStatement(parent, attribute);
      attributeStatementSet = Collections.<MapStructureStatement>singleton(attribute);
    }
    return attributeStatementSet;
  }

  /**
   * Same layout rules as for attribute declarations, creating wildcard attribute statements
   * instead.
   */
  private Set<MapStructureStatement> insertAttributeStatement(MapStructureStatement parent, XSDWildcard wildcard) {
    EList blockContents = parent.getBlockContents();
    int size = blockContents.size();
    Set<MapStructureStatement> attributeStatementSet = Collections.emptySet();
    boolean done = false;

    for (int i = 0; i < size && !done; i++) {
      Object contents = blockContents.get(i);
      EClass contentsEClass = ((EObject) contents).eClass();
      if (contentsEClass == MaplangPackage.eINSTANCE.getMapFromStatement()) {
        continue;
      } else if (i != size - 1) {
        break;
      } else {
        if (contentsEClass == MaplangPackage.eINSTANCE.getSelectStatement()) {
          WildcardAttributeMsgStatement attribute = createAttributeStatement(wildcard);
          insertAttributeStatement((SelectStatement) contents, attribute);
          attributeStatementSet = Collections.<MapStructureStatement>singleton(attribute);
          done = true;
        } else if (contentsEClass == MaplangPackage.eINSTANCE.getQualifyStatement()) {
          Iterator alternatives = ((QualifyStatement) contents).getBlockContents().iterator();
          attributeStatementSet = new HashSet<MapStructureStatement>();
          while (alternatives.hasNext()) {
            MapStructureStatement attribute = createAttributeStatement(wildcard);
            BlockOpenStatement alternative = (BlockOpenStatement) alternatives.next();
            insertAttributeStatement(alternative, attribute);
            attributeStatementSet.add(attribute);
          }
          done = true;
        }
      }
    }

    if (!done) {
      WildcardAttributeMsgStatement attribute = createAttributeStatement(wildcard);
      insertAttributeStatement(parent, attribute);
      attributeStatementSet = Collections.<MapStructureStatement>singleton(attribute);
    }
    return attributeStatementSet;
  }

  /**
   * Attributes follow the leading run of map-from, attribute and wildcard attribute statements,
   * keeping them ahead of element content. Example: [MapFrom, Attr, Elem] gives index 2, so the
   * new attribute lands just before Elem.
   */
  private void insertAttributeStatement(BlockOpenStatement parent, MapStructureStatement attribute) {
    EList blockContents = parent.getBlockContents();
    int size = blockContents.size();
    int i;
    for (i = 0; i < size; i++) {
      EClass contentsEClass = ((EObject) blockContents.get(i)).eClass();
      if (contentsEClass == MaplangPackage.eINSTANCE.getMapFromStatement()) {
        continue;
      } else if (contentsEClass == MsgPackage.eINSTANCE.getAttributeMsgStatement()) {
        continue;
      } else if (contentsEClass == MsgPackage.eINSTANCE.getWildcardAttributeMsgStatement()) {
        continue;
      } else {
        break;
      }
    }
    blockContents.add(i, attribute);
    if (command != null) {
      command.addUndoPoint(parent, null, attribute, i);
    }
  }
}
